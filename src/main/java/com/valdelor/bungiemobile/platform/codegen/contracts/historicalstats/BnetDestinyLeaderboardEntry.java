/*
 * Maps one leaderboard row between JSON and a plain object holding a rank, a player, a character
 * id and a stat value. parseFromJson walks the object's fields with a Jackson parser and passes
 * each one to processSingleField, which fills the matching property and hands nested objects to
 * BnetDestinyPlayer and BnetDestinyHistoricalStatsValue. Deserializer wraps this for the
 * ClassDeserializer interface. Serialization writes the same field names back through a
 * JsonGenerator and leaves out null properties, so a null field and an absent field both come back
 * as absent.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/*
* Contract
*/
public class BnetDestinyLeaderboardEntry extends BnetDataModel {

    // Properties
    public Integer rank;
    public BnetDestinyPlayer player;
    public String characterId;
    public BnetDestinyHistoricalStatsValue value;

    // Parsing
    public static BnetDestinyLeaderboardEntry parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyLeaderboardEntry item = new BnetDestinyLeaderboardEntry();

        // The parser must already sit on the object's START_OBJECT token. Any other value is
        // skipped whole and null is returned, so an array here does not leave the parser partway
        // through it.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(item, fieldName, jp);
            // A nested value the switch already read leaves the parser on its END token, where
            // skipChildren does nothing. For an unknown field that opens an object or array, this
            // skips the whole subtree so the loop resumes at the next field name.
            jp.skipChildren();
        }

        return item;
    }

    public static boolean processSingleField(BnetDestinyLeaderboardEntry item, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyParsed = true;

        switch (fieldName) {
            case "rank":
                // A JSON null clears the rank. A number outside int range makes getIntValue throw,
                // which ends the whole parse.
                item.rank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "player":
                item.player = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlayer.parseFromJson(jp);
                break;
            case "characterId":
                // Stored unescaped and written back as is, so "&amp;" in the input is serialized
                // as "&".
                item.characterId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "value":
                item.value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                break;
            // Unknown fields are not read here. The caller's skipChildren steps over them, and
            // parseFromJson ignores the false result.
            default:
                propertyParsed = false;
                break;
        }

        return propertyParsed;
    }



    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer  implements ClassDeserializer<BnetDestinyLeaderboardEntry> {
        @Override
        public BnetDestinyLeaderboardEntry deserializer(JsonParser jp) {
            BnetDestinyLeaderboardEntry obj = null;
            try {
                obj = BnetDestinyLeaderboardEntry.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // A parse failure prints the stack trace and returns null, the same result as
                // non-object input, so callers cannot tell the two apart.
                e.printStackTrace();
            }
            return obj;
        }
    };

    // Serialization
    public static String serializeToJson(final BnetDestinyLeaderboardEntry obj) throws IOException {
        // create a writer
        StringWriter stringWriter = new StringWriter();

        // create a basic JsonGenerator
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(generator, obj, true);
        // Closing the generator flushes its buffered output into the StringWriter. Reading the
        // string before this could give incomplete text.
        generator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator g, final BnetDestinyLeaderboardEntry obj, boolean writeFields) throws  IOException {
        // With writeFields false only the fields are written, without braces, so a caller can add
        // them to an object it has already opened.
        if (writeFields) {
            g.writeStartObject();
        }
        if (obj.rank != null) {
            g.writeFieldName("rank");
            g.writeNumber(obj.rank);
        }

        if (obj.player != null) {
            g.writeFieldName("player");
            BnetDestinyPlayer.serializeToJson(g, obj.player, true);
        }

        if (obj.characterId != null) {
            g.writeFieldName("characterId");
            g.writeString(obj.characterId);
        }

        if (obj.value != null) {
            g.writeFieldName("value");
            BnetDestinyHistoricalStatsValue.serializeToJson(g, obj.value, true);
        }

        if (writeFields) {
            g.writeEndObject();
        }
    }

    /*
    * Overrides
    */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyLeaderboardEntry.serializeToJson(this);
        } catch (IOException e) {
            // On failure the warning is logged and toString returns null instead of throwing.
            Log.w("BnetDestinyLeaderboardEntry", "Failed to serialize ");
        }
        return result;
    }
}
