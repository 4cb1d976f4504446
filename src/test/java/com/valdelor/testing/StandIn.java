package com.valdelor.testing;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.robolectric.RuntimeEnvironment;

/**
 * The game's server stand-in (stubs/server, com.valdelor.standin.StandInServer) for Robolectric tests.
 * <pre>
 *   StandIn standIn = StandIn.start();   // in @Before, after Robolectric made the app
 *   standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"1\"}}");
 *   ... run the job ...
 *   standIn.requests()                    // what reached the server: method, path, query, authorization, body
 *   standIn.get("/platform/Destiny2/3/Profile/9/")   // a data file as the POST rules left it
 * </pre>
 * {@code start()} starts the server once per test JVM, as a child process (HTTPS on 443 and HTTP on 80 of a random
 * 127.x.y.z, named in the hosts file that the surefire argLine gives as jdk.net.hosts.file), gives each call a fresh data folder
 * (holding only a {@code /platform/Settings/} with no systems listed, so every feature flag reads as on), and points
 * the app at it through its own preferences: TorrinoNetEnvironment "Local", TorrinoNetDevelopmentSubdomain
 * "standin", so the app calls https://standin.torrino.bng.local/platform/... The data folder has a file per URL
 * path: see the README.
 */
public final class StandIn {
    public static final String HOST = "standin.torrino.bng.local";
    private static final String CONTROL_PROPERTY = "standin.control";
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Path m_data;

    private StandIn(Path data) {
        m_data = data;
    }

    /** A request as it reached the server. */
    public static final class Request {
        public final String method, path, query, authorization, body;

        Request(JsonNode line) {
            method = line.path("method").asText();
            path = line.path("path").asText();
            query = line.path("query").isNull() ? null : line.path("query").asText();
            authorization = line.path("authorization").isNull() ? null : line.path("authorization").asText();
            body = line.path("body").asText();
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    public static StandIn start() {
        try {
            // one server per test JVM, whichever Robolectric sandbox's copy of this class starts it: its state is
            // in system properties, and it runs in a JVM of its own (Robolectric's security provider would break
            // the JDK's TLS server)
            synchronized (System.class) {
                if (System.getProperty(CONTROL_PROPERTY) == null) startServer();
            }
            Path data = Files.createTempDirectory(Paths.get("target"), "stand-in-").toAbsolutePath();
            Files.writeString(Paths.get(System.getProperty(CONTROL_PROPERTY)), data.toString());
            StandIn standIn = new StandIn(data);
            standIn.put("/platform/Settings/", "{\"systems\": {}}");

            Context app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("TorrinoNetEnvironment", "Local")
                    .putString("TorrinoNetDevelopmentSubdomain", "standin")
                    .commit();
            resetCachedEnvironment();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void startServer() throws IOException {
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile == null) throw new IllegalStateException("run with -Djdk.net.hosts.file (the app's surefire argLine)");
        Path control = Files.createTempFile(Paths.get("target"), "stand-in-", ".data").toAbsolutePath();
        for (int attempt = 0; ; attempt++) {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            String address = "127." + random.nextInt(1, 255) + "." + random.nextInt(1, 255) + "." + random.nextInt(2, 255);
            Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-Dstandin.exitWithStdin=true", "-Dstandin.keystore=" + System.getProperty("standin.keystore"), "-cp", System.getProperty("java.class.path"),
                    "com.valdelor.standin.StandInServer", control.toString(), address, "443", "80")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // the server prints a line once it listens, and ends when this JVM closes its stdin
            String started = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (started != null) {
                // also keeps the process (and its stdin) reachable for the JVM's life
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
                Files.writeString(Paths.get(hostsFile), "127.0.0.1 localhost\n" + address + " " + HOST + " standin.torrino.net\n");
                System.setProperty(CONTROL_PROPERTY, control.toString());
                return;
            }
            if (attempt == 20) throw new IOException("the stand-in did not start; see its error output");
        }
    }

    /** TorrinoNetSettings keeps the environment it read first; the next read takes the stand-in's. */
    private static void resetCachedEnvironment() {
        try {
            Class.forName("com.valdelor.bungienet.platform.TorrinoNetSettings").getMethod("reset").invoke(null);
        } catch (ClassNotFoundException e) {
            // not in the build yet
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Path dataFolder() {
        return m_data;
    }

    /** Writes the data of a URL path: JSON (a platform path's Response, or a whole envelope with ErrorCode) or XML. */
    public void put(String path, String data) {
        Path file = file(path, data.trim().startsWith("<") ? ".xml" : ".json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The JSON data of a URL path as it is now (after the POST rules), or null. */
    public JsonNode get(String path) {
        Path file = file(path, ".json");
        try {
            return Files.exists(file) ? JSON.readTree(file.toFile()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path file(String path, String extension) {
        String p = path.replaceAll("^/+|/+$", "");
        return m_data.resolve(p + extension);
    }

    public List<Request> requests() {
        List<Request> requests = new ArrayList<>();
        Path log = m_data.resolve(".requests");
        try {
            if (Files.exists(log)) {
                for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) requests.add(new Request(JSON.readTree(line)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return requests;
    }
}
