package com.valdelor.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.InetAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StandInServerTest {
    private final TemporaryFolder m_temp = new TemporaryFolder();
    private final HttpClient m_client = HttpClient.newHttpClient();
    private Path m_data;
    private StandInServer m_server;

    @Before
    public void start() throws Exception {
        m_temp.create();
        m_data = m_temp.newFolder("data").toPath();
        m_server = new StandInServer(() -> m_data);
        m_server.start(InetAddress.getByName("127.0.0.1"), 0, -1);
    }

    @After
    public void stop() {
        m_server.stop();
        m_temp.delete();
    }

    private void put(String file, String text) throws Exception {
        Path path = m_data.resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
    }

    private HttpResponse<byte[]> send(String method, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("https://localhost:" + m_server.httpsPort() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
        return m_client.send(request, HttpResponse.BodyHandlers.ofByteArray());
    }

    private JsonNode json(String method, String path, String body) throws Exception {
        return StandInServer.JSON.readTree(send(method, path, body).body());
    }

    @Test
    public void getAnswersTheDataFileInTheEnvelopeOrNotFound() throws Exception {
        put("platform/User/GetTorrinoNetUser.json", "{\"user\": {\"membershipId\": \"42\"}}");

        JsonNode found = json("GET", "/platform/User/GetTorrinoNetUser/?lc=en", null);
        assertEquals(1, found.get("ErrorCode").asInt());
        assertEquals("42", found.at("/Response/user/membershipId").asText());

        HttpResponse<byte[]> missing = send("GET", "/platform/User/GetTorrinoNetUser/7/?lc=en", null);
        assertEquals(21, StandInServer.JSON.readTree(missing.body()).get("ErrorCode").asInt());
        assertTrue(Files.readString(m_data.resolve(StandInServer.REQUEST_LOG)).contains("GetTorrinoNetUser/7/"));
    }

    @Test
    public void transferToTheVaultShowsInTheNextProfileRead() throws Exception {
        put("platform/Destiny2/3/Profile/9.json", "{\"characterInventories\": {\"data\": {\"c1\": {\"items\": "
                + "[{\"itemHash\": 5, \"itemInstanceId\": \"i1\", \"bucketHash\": 1498876634, \"location\": 1}]}}}}");

        JsonNode post = json("POST", "/platform/Destiny2/Actions/Items/TransferItem/",
                "{\"itemReferenceHash\": 5, \"stackSize\": 1, \"transferToVault\": true, \"itemId\": \"i1\", \"characterId\": \"c1\", \"membershipType\": 3}");
        assertEquals(1, post.get("ErrorCode").asInt());

        JsonNode profile = json("GET", "/platform/Destiny2/3/Profile/9/?components=102,201", null).get("Response");
        assertEquals(0, profile.at("/characterInventories/data/c1/items").size());
        assertEquals("i1", profile.at("/profileInventory/data/items/0/itemInstanceId").asText());
        assertEquals(138197802L, profile.at("/profileInventory/data/items/0/bucketHash").asLong());
    }

    @Test
    public void contentPathServesAZippedSqliteWorldDatabase() throws Exception {
        put("platform/Destiny2/Manifest.json", "{\"mobileWorldContentPaths\": {\"en\": \"/common/content/world_1.content\"}}");
        put("common/content/world_1.content/DestinyInventoryItemDefinition.json", "{\"4294967295\": {\"hash\": 4294967295, \"name\": \"A\"}}");

        String worldPath = json("GET", "/platform/Destiny2/Manifest/", null).at("/Response/mobileWorldContentPaths/en").asText();
        Path db = m_temp.getRoot().toPath().resolve("world.db");
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(send("GET", worldPath, null).body()))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("world_1.content", entry.getName());
            Files.copy(zip, db);
        }
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
             ResultSet row = c.createStatement().executeQuery("SELECT DISTINCT * FROM DestinyInventoryItemDefinition WHERE id=-1")) {
            assertTrue(row.next());
            assertEquals("A", StandInServer.JSON.readTree(row.getString(2)).get("name").asText());
        }
    }

    @Test
    public void signInRedirectsWithACodeThatBuysTokensOnce() throws Exception {
        HttpResponse<byte[]> page = send("GET", "/en/oauth/authorize?client_id=1&response_type=code&state=abc", null);
        assertEquals(302, page.statusCode());
        String location = page.headers().firstValue("Location").get();
        assertTrue(location, location.startsWith("bungiemobile://oauth-redirect/bungienet?code=") && location.endsWith("&state=abc"));
        String code = location.substring(location.indexOf("code=") + 5, location.indexOf("&state"));

        JsonNode tokens = json("POST", "/platform/app/oauth/token/", "client_id=1&code=" + code + "&grant_type=authorization_code");
        assertEquals("Bearer", tokens.get("token_type").asText());
        JsonNode refreshed = json("POST", "/platform/app/oauth/token/",
                "client_id=1&client_secret=s&grant_type=refresh_token&refresh_token=" + tokens.get("refresh_token").asText());
        assertTrue(refreshed.has("access_token"));

        HttpResponse<byte[]> again = send("POST", "/platform/app/oauth/token/", "client_id=1&code=" + code + "&grant_type=authorization_code");
        assertEquals(400, again.statusCode());
        assertEquals("invalid_grant", StandInServer.JSON.readTree(new String(again.body(), StandardCharsets.UTF_8)).get("error").asText());
    }
}
