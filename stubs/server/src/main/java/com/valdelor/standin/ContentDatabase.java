package com.valdelor.standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the server stand-in ({@link StandInServer}). Builds a content database (world, gear asset, clan banner) from a folder of table files, as the app's
 * BnetDatabase queries it: a table per {@code <Table>.json} ({@code {"<id>": {definition}, ...}}), with the
 * columns {@code id INTEGER} (the hash as a signed 32-bit number) and {@code json TEXT}; a table whose keys are
 * not numbers (DestinyHistoricalStatsDefinition) has {@code key TEXT} instead of id. Served as a zip holding the
 * SQLite file under the content path's last segment.
 */
final class ContentDatabase {
    private ContentDatabase() {
    }

    static byte[] zip(Path folder, String fileName) throws IOException {
        Path db = Files.createTempFile("stand-in", ".sqlite");
        try {
            Files.delete(db);
            build(folder, db);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(fileName));
                Files.copy(db, zip);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } finally {
            Files.deleteIfExists(db);
        }
    }

    private static void build(Path folder, Path db) throws IOException {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Stream<Path> files = Files.list(folder)) {
            c.setAutoCommit(false);
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".json")) continue;
                String table = name.substring(0, name.length() - ".json".length());
                if (!table.matches("[A-Za-z0-9_]+")) throw new IOException("not a table name: " + table);
                JsonNode rows = StandInServer.JSON.readTree(file.toFile());
                boolean numeric = true;
                for (Iterator<String> keys = rows.fieldNames(); keys.hasNext(); ) {
                    numeric &= keys.next().matches("-?\\d+");
                }
                try (Statement s = c.createStatement()) {
                    s.execute("CREATE TABLE " + table + (numeric ? " (id INTEGER PRIMARY KEY, json TEXT)" : " (key TEXT PRIMARY KEY, json TEXT)"));
                }
                try (PreparedStatement insert = c.prepareStatement("INSERT INTO " + table + " VALUES (?, ?)")) {
                    for (Iterator<Map.Entry<String, JsonNode>> it = rows.fields(); it.hasNext(); ) {
                        Map.Entry<String, JsonNode> row = it.next();
                        if (numeric) insert.setInt(1, (int) Long.parseLong(row.getKey()));
                        else insert.setString(1, row.getKey());
                        insert.setString(2, StandInServer.JSON.writeValueAsString(row.getValue()));
                        insert.executeUpdate();
                    }
                }
            }
            c.commit();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }
}
