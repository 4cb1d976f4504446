/*
 * Builds a SQLite file in a temporary folder with one DestinyClassDefinition row, then gives the
 * open handle to BnetDatabaseWorld. The tests look definitions up by unsigned hash, check the
 * placeholder returned and the report made for an absent hash, and read through a closed handle.
 * The listener records each missed lookup as "table hash", so the tests can count the reports.
 */
package com.valdelor.bungienet.platform.codegen.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungienet.platform.database.BnetDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Definitions read from a world database file laid out as the platform ships it: one table per
 * definition type, rows keyed by the hash as a signed 32-bit id, the definition as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class BnetDatabaseWorldTest {
    /**
     * This value is above Integer.MAX_VALUE (2147483647), so its row id must be stored in signed
     * 32-bit form.
     */
    private static final long WARLOCK_HASH = 2271682572L;

    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private final List<String> m_missing = new ArrayList<>();
    private BnetDatabaseWorld m_world;

    @Before
    public void setUp() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(m_folder.newFile("world.content"), null);
        db.execSQL("CREATE TABLE DestinyClassDefinition (id INTEGER PRIMARY KEY NOT NULL, json BLOB)");
        // The (int) cast turns 2271682572 into 2271682572 − 4294967296 = −2023284724 for the id,
        // while the hash inside the JSON stays unsigned.
        db.execSQL("INSERT INTO DestinyClassDefinition VALUES (" + (int) WARLOCK_HASH + ", '{\"classType\": 2,"
                + " \"displayProperties\": {\"name\": \"Warlock\"}, \"hash\": " + WARLOCK_HASH + "}')");

        // The "?" given here is the display name that the placeholder definition carries in the
        // missing-hash test.
        m_world = new BnetDatabaseWorld("?", new BnetDatabase.StatusListener() {
            @Override
            public void onDatabaseDeleted() {
            }

            @Override
            public void onDatabaseQueryResultMissing(String tableName, long hash) {
                m_missing.add(tableName + " " + hash);
            }
        });
        // The world reads through this handle, and tearDown closes it through the world.
        m_world.setDatabase(db);
    }

    @After
    public void tearDown() {
        m_world.closeDatabase();
    }

    @Test
    public void aHashAboveTheSignedRangeFindsItsRow() {
        // Passed as the unsigned long, so the lookup has to convert it to the signed id to find
        // the row.
        BnetDestinyClassDefinition warlock = m_world.getDestinyClassDefinition(WARLOCK_HASH);

        assertEquals(BnetDestinyClass.Warlock, warlock.getClassType());
        assertEquals("Warlock", warlock.getDisplayProperties().getName());
        assertEquals(Long.valueOf(WARLOCK_HASH), warlock.getHash());
        // A found row reports nothing to the listener.
        assertTrue(m_missing.isEmpty());
    }

    @Test
    public void aMissingHashGivesThePlaceholderAndIsReported() {
        BnetDestinyClassDefinition missing = m_world.getDestinyClassDefinition(3655393761L);

        assertEquals("?", missing.getDisplayProperties().getName());
        // The list's toString wraps the single recorded "table hash" entry in brackets.
        assertEquals("[DestinyClassDefinition 3655393761]", m_missing.toString());

        // 0 is no hash at all: the placeholder again, but nothing is reported.
        m_world.getDestinyClassDefinition(0L);
        // Still one entry: the zero hash added no report.
        assertEquals(1, m_missing.size());
    }

    @Test
    public void aListReadThroughAClosedHandleGivesAnEmptyList() throws Exception {
        // Corruption handling closes the handle and keeps it.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(m_folder.newFile("closed.content"), null);
        // The handle is given to the world and closed afterwards, so the world still holds it in
        // its closed state.
        m_world.setDatabase(db);
        db.close();

        // This file has no tables at all, yet the read gives an empty list rather than throwing.
        assertTrue(m_world.getGetAllDestinyActivityModeDefinition().isEmpty());
    }
}
