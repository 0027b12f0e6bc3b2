#!/usr/bin/env bash
# Rewrites the one exclusion list in pom.xml: compiles every source with javac, leaves out each file
# that fails (and what fails only because of it), until the rest compiles. Needs one `mvn generate-sources` first.
# Usage: bash .ci/exclusions.sh [workdir]
set -uo pipefail
cd "$(dirname "$0")/.."
w=${1:-target/exclusions}; mkdir -p "$w"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$w/cp.txt" >/dev/null
cp="$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | tr '\n' :)$(cat "$w/cp.txt")"
find src/main/java stubs -name '*.java' 2>/dev/null | sort > "$w/all.txt"
: > "$w/bad-all.txt"
while :; do
  comm -23 "$w/all.txt" <(sort -u "$w/bad-all.txt") > "$w/in.txt"
  rm -rf "$w/out"; mkdir -p "$w/out"
  javac -d "$w/out" -cp "$cp" -proc:none -Xmaxerrs 100000 -nowarn -encoding UTF-8 -source 8 -target 8 \
    -implicit:none -XDshould-stop.ifNoError=FLOW $(find target/gen -name '*.java') @"$w/in.txt" > "$w/javac.log" 2>&1 && break
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$w/javac.log" | cut -d: -f1 | sort -u > "$w/bad.txt"
  [[ -s $w/bad.txt ]] || { cat "$w/javac.log"; exit 1; }
  [[ -s $w/bad-all.txt ]] || cp "$w/javac.log" "$w/javac-first.log"
  cat "$w/bad.txt" >> "$w/bad-all.txt"
done
sort -u "$w/bad-all.txt" | grep '^src/main/java/' | sed 's#^src/main/java/#            <exclude>#; s#$#</exclude>#' > "$w/excludes.xml"
python3 - "$w/excludes.xml" <<'PY'
import re, sys
ex = open(sys.argv[1]).read()
p = open('pom.xml').read()
p = re.sub(r'(<!-- first-commit files that do not compile yet; this list only shrinks -->\n).*?(          </excludes>)',
           lambda m: m.group(1) + ex + m.group(2), p, flags=re.S)
open('pom.xml', 'w').write(p)
PY
echo "excluded: $(wc -l < "$w/excludes.xml") of $(grep -c '^src/main/java/' "$w/all.txt")"
grep '^stubs/' "$w/bad-all.txt" | sed 's/^/stub that fails: /' || true
