/*
 * Parses fireteam JSON with the app's shared JsonFactory and the contract's generated
 * DESERIALIZER, then checks the typed getters. The tests cover numeric and named enum values, an
 * HTML entity in a string, unknown fields, null list entries, and how empty and absent lists
 * differ.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.core.JsonParser;
import com.valdelor.bungienet.platform.JsonFactoryHolder;

import org.junit.Test;

/**
 * A fireteam as the platform sends it, read by the contract's own DESERIALIZER.
 */
public class BnetFireteamResponseParseTest {

    private static BnetFireteamResponse parse(String json) throws Exception {
        JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(json);
        // Moves the parser onto the object's opening brace before the deserializer reads it.
        parser.nextToken();
        return BnetFireteamResponse.Companion.getDESERIALIZER().deserializer(parser);
    }

    @Test
    public void readsTheSummaryAndTheMembers() throws Exception {
        // The summary carries an unknown "extra" object with a nested array, which the parse must
        // skip over, and Members holds a null entry ahead of the real one.
        BnetFireteamResponse response = parse("{"
                + "\"Summary\": {\"fireteamId\": \"77\", \"platform\": 4, \"title\": \"Raid &amp; more\","
                + " \"playerSlotCount\": 6, \"isPublic\": true, \"extra\": {\"nested\": [1, 2]}},"
                + "\"Members\": [null, {\"characterId\": \"21\", \"hasMicrophone\": false}],"
                + "\"Alternates\": []}");

        BnetFireteamSummary summary = response.getSummary();
        assertEquals("77", summary.getFireteamId());
        // The number 4 decodes to the Steam constant.
        assertEquals(BnetFireteamPlatform.Steam, summary.getPlatform());
        // The "&amp;" entity in the title comes back unescaped as "&".
        assertEquals("Raid & more", summary.getTitle());
        assertEquals(Integer.valueOf(6), summary.getPlayerSlotCount());
        assertEquals(Boolean.TRUE, summary.isPublic());
        // The null entry is dropped.
        assertEquals(1, response.getMembers().size());
        assertEquals("21", response.getMembers().get(0).getCharacterId());
        // An empty JSON array gives an empty list, while an absent one gives null, as the next
        // test shows.
        assertEquals(0, response.getAlternates().size());
    }

    @Test
    public void readsAnEnumByNameAndLeavesAbsentFieldsNull() throws Exception {
        // Here the enum arrives as its constant name rather than its number.
        BnetFireteamResponse response = parse("{\"Summary\": {\"platform\": \"XboxOne\"}}");

        assertEquals(BnetFireteamPlatform.XboxOne, response.getSummary().getPlatform());
        assertNull(response.getSummary().getTitle());
        assertNull(response.getMembers());
    }
}
