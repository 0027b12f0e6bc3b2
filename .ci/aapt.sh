#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (classes into target/classes, res kept for aapt)
# and runs aapt to make R for com.cyrabex and for every AAR package that has resources.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar" "$t/classes" "$t/gen"
res_args=(); pkgs=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$t/aar/$n"
  if [[ ! -d $d ]]; then
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [[ -f $j ]] || continue
      unzip -q -o "$j" -d "$t/classes" -x "META-INF/*" || [[ $? == 11 ]]   # 11: no META-INF to leave out
    done
  fi
  if [[ -d $d/res ]] && [[ -n "$(ls -A "$d/res")" ]]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/gen" -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" -I "$framework" --extra-packages "$extra" -A src/main/assets -F "$t/resources.ap_"
