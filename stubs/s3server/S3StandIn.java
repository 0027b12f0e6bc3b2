// Stand-in for Amazon S3 and the Cognito Identity service, as the app's AWS SDK (2.6.30) calls
// them: Cognito GetCredentialsForIdentity (fresh random session credentials), S3 PutObject (single
// and multipart, answering the MD5 ETag the SDK checks), DeleteObject, and GET (presigned or
// public) of what was stored, and of the picture filter art it starts with. Objects live in
// memory. It runs in-process on 127.0.0.1; the app reaches it through the s3_endpoint /
// cognito_endpoint string resources. Signatures and expiry are not checked.
package s3server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class S3StandIn {

    /** A stored object: its bytes and the content type it was put with. */
    public static final class StoredObject {
        public final byte[] data;
        public final String contentType;

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    /**
     * Objects the media bucket holds from the start: the picture filter art the app server's filter
     * list names. The files lie beside this class, under the same bucket/key.
     */
    private static final String[] PRELOADED = {
            "cyrabex-media/filters/warm.png", "cyrabex-media/filters/cool.png", "cyrabex-media/filters/mono.png"};

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final Map<String, SortedMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static S3StandIn start(int port) throws IOException {
        S3StandIn standIn = new S3StandIn();
        for (String objectId : PRELOADED) {
            try (InputStream in = S3StandIn.class.getResourceAsStream(objectId)) {
                // Put without a content type, so S3's default: the app reads this art through
                // URL.getContent(), which on Android hands the stream on, while this JVM host
                // would turn an image/* reply into an AWT image source.
                standIn.objects.put(objectId, new StoredObject(readAll(in), "binary/octet-stream"));
            }
        }
        standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        standIn.server.createContext("/", standIn::handle);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        S3StandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 18092);
        System.out.println("S3/Cognito stand-in on http://127.0.0.1:" + standIn.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The object stored under bucket/key, or null. */
    public StoredObject get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Every stored "bucket/key". */
    public Set<String> keys() {
        return objects.keySet();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
            if (target != null) {
                handleCognito(exchange, target);
            } else {
                handleS3(exchange);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "application/xml", error("InternalError", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- Cognito

    private void handleCognito(HttpExchange exchange, String target) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        // Only GetCredentialsForIdentity is answered; real Cognito also answers GetId and its
        // other operations, which get UnknownOperationException here.
        if (!target.endsWith(".GetCredentialsForIdentity")) {
            reply(exchange, 400, "application/x-amz-json-1.1",
                    bytes("{\"__type\":\"UnknownOperationException\",\"message\":\"" + target + "\"}"));
            return;
        }
        String identityId = jsonString(body, "IdentityId");
        // Any IdentityId is accepted here, and any body naming "Logins" passes, whatever it holds.
        // Real Cognito checks that the identity exists and validates the login tokens. Without
        // Logins, it serves only unauthenticated identities, and only where the pool allows them.
        if (identityId == null || !body.contains("\"Logins\"")) {
            reply(exchange, 400, "application/x-amz-json-1.1",
                    bytes("{\"__type\":\"NotAuthorizedException\",\"message\":\"Missing identity or logins\"}"));
            return;
        }
        String accessKey = "ASIA" + random(16).toUpperCase();
        String secretKey = random(40);
        String sessionToken = random(64);
        long expiration = System.currentTimeMillis() / 1000L + 3600L;
        String json = "{\"IdentityId\":\"" + identityId + "\",\"Credentials\":{"
                + "\"AccessKeyId\":\"" + accessKey + "\","
                + "\"SecretKey\":\"" + secretKey + "\","
                + "\"SessionToken\":\"" + sessionToken + "\","
                + "\"Expiration\":" + expiration + "}}";
        reply(exchange, 200, "application/x-amz-json-1.1", bytes(json));
    }

    // ---------------------------------------------------------------- S3

    private void handleS3(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // Path style: /bucket/key (the SDK uses it for an IP endpoint).
        String trimmed = path.replaceFirst("^/+", "");
        int slash = trimmed.indexOf('/');
        // Only path-style addressing is understood, unlike S3, which also routes virtual-hosted
        // requests where the bucket is in the host name.
        if (slash <= 0 || slash == trimmed.length() - 1) {
            reply(exchange, 400, "application/xml", error("InvalidRequest", "Expected /bucket/key"));
            return;
        }
        String bucket = trimmed.substring(0, slash);
        String key = trimmed.substring(slash + 1);
        String objectId = bucket + "/" + key;

        switch (method) {
            case "PUT":
                if (query.containsKey("uploadId")) {
                    putPart(exchange, query);
                } else {
                    byte[] data = readBody(exchange);
                    // No bucket is checked. An unknown bucket stores the object, where S3 answers
                    // NoSuchBucket.
                    objects.put(objectId, new StoredObject(data, contentType(exchange)));
                    exchange.getResponseHeaders().set("ETag", "\"" + hex(md5(data)) + "\"");
                    reply(exchange, 200, null, null);
                }
                break;
            case "POST":
                if (query.containsKey("uploads")) {
                    String uploadId = random(32);
                    uploads.put(uploadId, new TreeMap<>());
                    reply(exchange, 200, "application/xml", bytes(xml("InitiateMultipartUploadResult",
                            "<Bucket>" + bucket + "</Bucket><Key>" + escape(key) + "</Key><UploadId>" + uploadId + "</UploadId>")));
                } else if (query.containsKey("uploadId")) {
                    completeUpload(exchange, query.get("uploadId"), bucket, key, objectId);
                } else {
                    reply(exchange, 400, "application/xml", error("InvalidRequest", "Unsupported POST"));
                }
                break;
            case "DELETE":
                if (query.containsKey("uploadId")) {
                    // Aborting an upload id that is not open still gives 204 here, where S3
                    // answers 404 NoSuchUpload.
                    uploads.remove(query.get("uploadId"));
                } else {
                    objects.remove(objectId);
                }
                reply(exchange, 204, null, null);
                break;
            case "GET":
            case "HEAD":
                // Range headers are ignored and the whole object is always sent. S3 answers a
                // range with 206 and just those bytes.
                StoredObject object = objects.get(objectId);
                if (object == null) {
                    reply(exchange, 404, "application/xml", "HEAD".equals(method) ? null : error("NoSuchKey", key));
                    return;
                }
                String type = query.containsKey("response-content-type") ? query.get("response-content-type") : object.contentType;
                exchange.getResponseHeaders().set("ETag", "\"" + hex(md5(object.data)) + "\"");
                if ("HEAD".equals(method)) {
                    exchange.getResponseHeaders().set("Content-Type", type);
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    reply(exchange, 200, type, object.data);
                }
                break;
            default:
                reply(exchange, 405, "application/xml", error("MethodNotAllowed", method));
        }
    }

    private void putPart(HttpExchange exchange, Map<String, String> query) throws IOException {
        SortedMap<Integer, byte[]> parts = uploads.get(query.get("uploadId"));
        if (parts == null) {
            reply(exchange, 404, "application/xml", error("NoSuchUpload", query.get("uploadId")));
            return;
        }
        byte[] data = readBody(exchange);
        // Part numbers are not checked against S3's range of 1 to 10000. A missing or non-numeric
        // partNumber throws here and reaches the 500 InternalError reply, not S3's
        // InvalidArgument.
        parts.put(Integer.parseInt(query.get("partNumber")), data);
        exchange.getResponseHeaders().set("ETag", "\"" + hex(md5(data)) + "\"");
        reply(exchange, 200, null, null);
    }

    private void completeUpload(HttpExchange exchange, String uploadId, String bucket, String key, String objectId) throws IOException {
        // The part list in the request body is read and discarded. Every uploaded part is joined
        // in part-number order. S3 joins only the listed parts, checks their ETags, and rejects
        // any part but the last that is under 5 MB.
        readAll(exchange.getRequestBody());
        SortedMap<Integer, byte[]> parts = uploads.remove(uploadId);
        if (parts == null) {
            reply(exchange, 404, "application/xml", error("NoSuchUpload", uploadId));
            return;
        }
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        ByteArrayOutputStream partDigests = new ByteArrayOutputStream();
        for (byte[] part : parts.values()) {
            whole.write(part);
            partDigests.write(md5(part));
        }
        objects.put(objectId, new StoredObject(whole.toByteArray(), "application/octet-stream"));
        // S3's multipart ETag: MD5 of the part MD5s, then the part count.
        String etag = "\"" + hex(md5(partDigests.toByteArray())) + "-" + parts.size() + "\"";
        String location = "http://127.0.0.1:" + getPort() + "/" + objectId;
        reply(exchange, 200, "application/xml", bytes(xml("CompleteMultipartUploadResult",
                "<Location>" + escape(location) + "</Location><Bucket>" + bucket + "</Bucket><Key>" + escape(key)
                        + "</Key><ETag>" + escape(etag) + "</ETag>")));
    }

    /** The stored bytes: aws-chunked bodies (SigV4 streaming) lose their chunk framing. */
    private byte[] readBody(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        boolean chunked = (encoding != null && encoding.contains("aws-chunked"))
                || (sha != null && sha.startsWith("STREAMING-"));
        return chunked ? decodeAwsChunked(raw) : raw;
    }

    static byte[] decodeAwsChunked(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < raw.length) {
            int lineEnd = indexOfCrlf(raw, pos);
            if (lineEnd < 0) {
                break;
            }
            String header = new String(raw, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int semicolon = header.indexOf(';');
            int size = Integer.parseInt((semicolon >= 0 ? header.substring(0, semicolon) : header).trim(), 16);
            pos = lineEnd + 2;
            if (size == 0) {
                break;
            }
            out.write(raw, pos, size);
            pos += size + 2;
        }
        return out.toByteArray();
    }

    private static int indexOfCrlf(byte[] data, int from) {
        for (int i = from; i + 1 < data.length; i++) {
            if (data[i] == '\r' && data[i + 1] == '\n') {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static String contentType(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        return type != null ? type : "application/octet-stream";
    }

    private static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.getResponseHeaders().set("x-amz-request-id", random(16));
        if (body == null || body.length == 0) {
            // -1: no body (Content-Length: 0).
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
            String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
            query.put(name, value);
        }
        return query;
    }

    private static String jsonString(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String random(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return sb.substring(0, length);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String xml(String root, String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root
                + " xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">" + content + "</" + root + ">";
    }

    private static byte[] error(String code, String message) {
        return bytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + escape(message) + "</Message><RequestId>" + random(16) + "</RequestId></Error>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
