package com.valdelor.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the game's web platform and its content server (the platform API under /platform, its OAuth
 * sign-in, the world/asset/clan-banner database downloads, the older versions' XML API): a plain server on a
 * loopback address that lets the app's code run. Nothing of the real service is rebuilt.
 * <ul>
 * <li>GET answers from a data folder, a file per URL path (query ignored): {@code /platform/Destiny2/Manifest/}
 * reads {@code <data>/platform/Destiny2/Manifest.json} (or {@code Manifest.xml}, or a file of that exact name). A
 * platform path's JSON is the {@code Response} of the platform's envelope; a file whose object has an
 * {@code ErrorCode} is sent as the whole envelope. A path with no file answers the platform's NotFound error
 * (21). A folder at a non-platform path (a content path such as {@code /common/.../world.content}) holds a
 * {@code <Table>.json} per table ({@code {"<id or key>": {definition}}}) and is served as a zip of a SQLite
 * file built from it.</li>
 * <li>POST applies the rules in {@link Actions} (item transfer, equip, lock, postmaster, loadouts, messages,
 * forum posts, friends, ignores, clan admin, clan fireteams, Fireteam Finder lobbies) to those files; other POSTs answer the file at their
 * path, or 0.</li>
 * <li>{@code /<locale>/oauth/authorize} redirects to the app's redirect URI with a code and the state;
 * {@code /platform/app/oauth/token/} answers authorization-code and refresh-token grants with tokens.</li>
 * <li>{@code /platform/Notification/Events/<seq>/<cursor>/} with no file is held (long poll) until a file appears
 * or the {@code timeout} passes, then answers an empty batch.</li>
 * <li>Each request is appended to {@code <data>/.requests} (a JSON object per line: method, path, query,
 * authorization, body), so a test can see what reached it.</li>
 * </ul>
 * Serves HTTPS (a self-signed certificate made by the build, stand-in.p12) and plain HTTP on one address.
 * By hand: {@code java -cp ... com.valdelor.standin.StandInServer DATA_FOLDER [ADDRESS [HTTPS_PORT [HTTP_PORT]]]}
 * (a file in place of DATA_FOLDER names the data folder, read again at each request).
 */
public final class StandInServer {
    static final ObjectMapper JSON = new ObjectMapper();
    static final String REQUEST_LOG = ".requests";
    private static final Pattern AUTHORIZE = Pattern.compile("/[^/]+/oauth/authorize/?");
    private static final Pattern EVENTS = Pattern.compile("/platform/Notification/Events/(-?\\d+)/.*", Pattern.CASE_INSENSITIVE);

    private final Supplier<Path> m_data;
    private final Object m_lock = new Object();
    private final Map<String, String> m_grants = new LinkedHashMap<>();
    private String m_redirectUri = "bungiemobile://oauth-redirect/bungienet";
    private HttpsServer m_https;
    private HttpServer m_http;
    private ExecutorService m_executor;

    /** @param data the data folder, asked for again at each request (a test switches it per test) */
    public StandInServer(Supplier<Path> data) {
        m_data = data;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StandInServer DATA_FOLDER [ADDRESS [HTTPS_PORT [HTTP_PORT]]]");
            System.exit(2);
        }
        // a file in place of the folder names the data folder, read at each request (the tests switch it)
        Path arg = Paths.get(args[0]).toAbsolutePath();
        StandInServer server = new StandInServer(Files.isDirectory(arg) ? () -> arg : () -> {
            try {
                return Paths.get(Files.readString(arg).trim());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        try {
            server.start(InetAddress.getByName(args.length > 1 ? args[1] : "127.0.0.1"),
                    args.length > 2 ? Integer.parseInt(args[2]) : 443, args.length > 3 ? Integer.parseInt(args[3]) : 80);
        } catch (BindException e) {
            System.err.println(e);
            System.exit(3);
        }
        System.out.println("stand-in serving " + arg + " on https://" + server.address().getHostAddress() + ":"
                + server.httpsPort() + " and http://" + server.address().getHostAddress() + ":" + server.httpPort());
        if (Boolean.getBoolean("standin.exitWithStdin")) {
            // started by a test JVM: ends when that JVM closes the pipe (or dies)
            while (System.in.read() != -1) {
                // nothing to read
            }
            System.exit(0);
        }
    }

    /** The app's redirect URI that the authorize page sends the code to (when the request names none). */
    public void setRedirectUri(String redirectUri) {
        m_redirectUri = redirectUri;
    }

    /** Binds HTTPS and HTTP on a loopback address (port 0: any free port; http port -1: none). */
    public void start(InetAddress address, int httpsPort, int httpPort) throws IOException {
        if (!address.isLoopbackAddress()) {
            throw new IllegalArgumentException("the stand-in listens on loopback only: " + address);
        }
        m_executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        try {
            https.createContext("/", this::handle);
            https.setExecutor(m_executor);
            if (httpPort >= 0) {
                m_http = HttpServer.create(new InetSocketAddress(address, httpPort), 50);
                m_http.createContext("/", this::handle);
                m_http.setExecutor(m_executor);
                m_http.start();
            }
        } catch (IOException e) {
            https.stop(0);
            m_executor.shutdownNow();
            throw e;
        }
        https.start();
        m_https = https;
    }

    public void stop() {
        if (m_http != null) m_http.stop(0);
        if (m_https != null) m_https.stop(0);
        if (m_executor != null) m_executor.shutdownNow();
    }

    public InetAddress address() {
        return m_https.getAddress().getAddress();
    }

    public int httpsPort() {
        return m_https.getAddress().getPort();
    }

    public int httpPort() {
        return m_http != null ? m_http.getAddress().getPort() : -1;
    }

    private static SSLContext sslContext() throws IOException {
        // -Dstandin.keystore names the build's own file (the certificate its trust store holds); else the jar's copy
        String file = System.getProperty("standin.keystore");
        try (InputStream in = file != null ? new java.io.FileInputStream(file)
                : StandInServer.class.getResourceAsStream("/stand-in.p12")) {
            if (in == null) throw new IOException("stand-in.p12 missing: the module's build makes it");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(keyStore, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    //---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) {
        try {
            dispatch(exchange);
        } catch (Actions.PlatformError e) {
            sendQuietly(exchange, 200, envelope(e.code, e.status, e.getMessage(), null));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            sendQuietly(exchange, 500, envelope(3, "UnhandledException", String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        DataFolder data = new DataFolder(m_data.get());
        record(data, method, exchange, body);
        boolean platform = path.toLowerCase().startsWith("/platform/");

        Matcher events;
        if (path.equalsIgnoreCase("/platform/app/oauth/token/") || path.equalsIgnoreCase("/platform/app/oauth/token")) {
            token(exchange, parseForm(body));
        } else if (AUTHORIZE.matcher(path).matches()) {
            authorize(exchange, query);
        } else if (method.equals("POST")) {
            JsonNode response;
            synchronized (m_lock) {
                response = Actions.apply(data, path, jsonOrNull(body));
            }
            if (response != null) {
                sendPlatform(exchange, response);
            } else if (platform && data.file(path) == null) {
                sendPlatform(exchange, JSON.getNodeFactory().numberNode(0));
            } else {
                serveFile(exchange, data, path);
            }
        } else if ((events = EVENTS.matcher(path)).matches() && data.file(path) == null) {
            longPoll(exchange, data, path, events.group(1), query.get("timeout"));
        } else {
            serveFile(exchange, data, path);
        }
    }

    private static JsonNode jsonOrNull(String body) {
        try {
            return body.isBlank() ? null : JSON.readTree(body);
        } catch (IOException e) {
            return null;
        }
    }

    private void serveFile(HttpExchange exchange, DataFolder data, String path) throws IOException {
        Path file = data.file(path);
        boolean platform = path.toLowerCase().startsWith("/platform/");
        if (file == null && !platform && data.folder(path) != null) {
            byte[] zip = ContentDatabase.zip(data.folder(path), path.substring(path.lastIndexOf('/') + 1));
            send(exchange, 200, "application/zip", zip);
        } else if (file == null && platform) {
            sendJson(exchange, 404, envelope(21, "NotFound", "No data for " + path, null));
        } else if (file == null) {
            send(exchange, 404, "text/plain", ("No data for " + path).getBytes(StandardCharsets.UTF_8));
        } else if (platform && file.toString().endsWith(".json")) {
            sendPlatform(exchange, JSON.readTree(file.toFile()));
        } else {
            send(exchange, 200, contentType(file), Files.readAllBytes(file));
        }
    }

    /** Holds an events request until its file appears or the timeout passes; then answers an empty batch. */
    private void longPoll(HttpExchange exchange, DataFolder data, String path, String seq, String timeout) throws IOException {
        long end = System.currentTimeMillis() + 1000L * (timeout != null ? Integer.parseInt(timeout) : 30);
        while (System.currentTimeMillis() < end) {
            if (data.file(path) != null) {
                serveFile(exchange, data, path);
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        ObjectNode batch = JSON.createObjectNode();
        batch.put("seq", Integer.parseInt(seq));
        batch.putArray("events");
        sendPlatform(exchange, batch);
    }

    //---------------------------------------------------------------------------------------------
    // OAuth

    private void authorize(HttpExchange exchange, Map<String, String> query) throws IOException {
        String code = UUID.randomUUID().toString().replace("-", "");
        synchronized (m_grants) {
            m_grants.put("code:" + code, query.get("client_id"));
        }
        String redirect = query.getOrDefault("redirect_uri", m_redirectUri);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (query.containsKey("state") ? "&state=" + query.get("state") : "");
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, "text/html", ("<a href=\"" + location + "\">continue</a>").getBytes(StandardCharsets.UTF_8));
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grant = form.get("grant_type");
        String key = "authorization_code".equals(grant) ? "code:" + form.get("code")
                : "refresh_token".equals(grant) ? "refresh:" + form.get("refresh_token") : null;
        boolean known;
        synchronized (m_grants) {
            known = key != null && m_grants.remove(key) != null;
        }
        ObjectNode answer = JSON.createObjectNode();
        if (!known) {
            answer.put("error", "invalid_grant");
            answer.put("error_description", "AuthorizationCodeInvalid");
            sendJson(exchange, 400, answer);
            return;
        }
        String refresh = UUID.randomUUID().toString().replace("-", "");
        synchronized (m_grants) {
            m_grants.put("refresh:" + refresh, form.get("client_id"));
        }
        answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        answer.put("token_type", "Bearer");
        answer.put("expires_in", 3600);
        answer.put("refresh_token", refresh);
        answer.put("refresh_expires_in", 7776000);
        answer.put("membership_id", new DataFolder(m_data.get()).currentUserId());
        sendJson(exchange, 200, answer);
    }

    //---------------------------------------------------------------------------------------------

    private void record(DataFolder data, String method, HttpExchange exchange, String body) throws IOException {
        ObjectNode line = JSON.createObjectNode();
        line.put("method", method);
        line.put("path", exchange.getRequestURI().getPath());
        line.put("query", exchange.getRequestURI().getRawQuery());
        line.put("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
        line.put("body", body);
        synchronized (m_lock) {
            Files.createDirectories(data.root());
            Files.write(data.root().resolve(REQUEST_LOG), (JSON.writeValueAsString(line) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }

    static ObjectNode envelope(int code, String status, String message, JsonNode response) {
        ObjectNode envelope = JSON.createObjectNode();
        if (response != null) envelope.set("Response", response);
        envelope.put("ErrorCode", code);
        envelope.put("ThrottleSeconds", 0);
        envelope.put("ErrorStatus", status);
        envelope.put("Message", message);
        envelope.putObject("MessageData");
        return envelope;
    }

    private static void sendPlatform(HttpExchange exchange, JsonNode data) throws IOException {
        sendJson(exchange, 200, data.isObject() && data.has("ErrorCode") ? data : envelope(1, "Success", "Ok", data));
    }

    private static void sendQuietly(HttpExchange exchange, int status, JsonNode json) {
        try {
            sendJson(exchange, status, json);
        } catch (IOException | RuntimeException e) {
            // the answer had begun, or the client is gone
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonNode json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", JSON.writeValueAsBytes(json));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString().toLowerCase();
        if (name.endsWith(".json") || name.endsWith(".js")) return "application/json; charset=utf-8";
        if (name.endsWith(".xml")) return "text/xml; charset=utf-8";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                map.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
