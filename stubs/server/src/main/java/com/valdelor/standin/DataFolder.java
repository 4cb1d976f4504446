package com.valdelor.standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Part of the server stand-in ({@link StandInServer}): its data folder: a file per URL path. {@code /platform/User/GetTorrinoNetUser/} is
 * {@code <root>/platform/User/GetTorrinoNetUser.json}; a JSON file holds what the platform's envelope carries as
 * {@code Response}.
 */
final class DataFolder {
    private final Path m_root;

    DataFolder(Path root) {
        m_root = root;
    }

    Path root() {
        return m_root;
    }

    private Path base(String urlPath) {
        String p = urlPath;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        Path base = m_root.resolve(p).normalize();
        if (!base.startsWith(m_root)) throw new IllegalArgumentException("outside the data folder: " + urlPath);
        return base;
    }

    /** The data file for a URL path: the path itself, or with .json or .xml added; null if none. */
    Path file(String urlPath) {
        Path base = base(urlPath);
        for (Path candidate : new Path[] { base, base.resolveSibling(base.getFileName() + ".json"),
                base.resolveSibling(base.getFileName() + ".xml") }) {
            if (Files.isRegularFile(candidate)) return candidate;
        }
        return null;
    }

    /** The folder at a URL path (a content database's tables); null if none. */
    Path folder(String urlPath) {
        Path base = base(urlPath);
        return Files.isDirectory(base) ? base : null;
    }

    /** The JSON data of a URL path, or null. */
    JsonNode read(String urlPath) {
        Path file = file(urlPath);
        try {
            return file != null && file.toString().endsWith(".json") ? StandInServer.JSON.readTree(file.toFile()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void write(String urlPath, JsonNode data) {
        Path file = file(urlPath);
        if (file == null) file = base(urlPath).resolveSibling(base(urlPath).getFileName() + ".json");
        try {
            Files.createDirectories(file.getParent());
            // whole files only: a GET reading at the same time sees the old or the new data
            Path temp = Files.createTempFile(file.getParent(), ".write", ".tmp");
            StandInServer.JSON.writerWithDefaultPrettyPrinter().writeValue(temp.toFile(), data);
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The URL paths of the JSON files under a URL path prefix (its folder), e.g. every page of a list. */
    List<String> under(String urlPrefix) {
        Path dir = base(urlPrefix);
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".json"))
                    .map(f -> "/" + m_root.relativize(f).toString().replace('\\', '/').replaceAll("\\.json$", "") + "/")
                    .sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The table file of a content database found anywhere in the folder, e.g. DestinyInventoryItemDefinition. */
    JsonNode table(String table) {
        try (Stream<Path> files = Files.walk(m_root)) {
            Path file = files.filter(f -> f.getFileName().toString().equals(table + ".json")).findFirst().orElse(null);
            return file != null ? StandInServer.JSON.readTree(file.toFile()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The signed-in user's membership id, from the current-user data; "0" when there is none. */
    String currentUserId() {
        JsonNode user = read("/platform/User/GetTorrinoNetUser/");
        if (user == null) return "0";
        JsonNode id = user.has("user") ? user.path("user").path("membershipId") : user.path("membershipId");
        return id.isMissingNode() ? "0" : id.asText();
    }

    /** The signed-in user as the user-info card that lists (members, authors) carry. */
    JsonNode currentUserCard() {
        JsonNode user = read("/platform/User/GetTorrinoNetUser/");
        if (user != null && user.has("user")) user = user.get("user");
        com.fasterxml.jackson.databind.node.ObjectNode card = StandInServer.JSON.createObjectNode();
        card.put("membershipId", currentUserId());
        card.put("membershipType", 254);
        card.put("displayName", user != null ? user.path("displayName").asText("") : "");
        return card;
    }
}
