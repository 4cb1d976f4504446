/*
 * Represents one player's row in a post-game report: standing, score, the player, character id, a
 * map of named stat values and extended data. parseFromJson reads each field through
 * processSingleField. That method hands nested objects to BnetDestinyHistoricalStatsValue,
 * BnetDestinyPlayer and BnetDestinyPostGameCarnageReportExtendedData, and builds the values map
 * key by key. serializeToJson writes the fields back in declaration order, with the map as a JSON
 * object, and omits null properties. BnetDestinyPostGameCarnageReportData uses both directions for
 * its entries list.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/*
* Contract
*/
public class BnetDestinyPostGameCarnageReportEntry extends BnetDataModel {

    // Properties
    public Integer standing;
    public BnetDestinyHistoricalStatsValue score;
    public BnetDestinyPlayer player;
    public String characterId;
    public Map<String, BnetDestinyHistoricalStatsValue> values;
    public BnetDestinyPostGameCarnageReportExtendedData extended;

    // Parsing
    public static BnetDestinyPostGameCarnageReportEntry parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyPostGameCarnageReportEntry item = new BnetDestinyPostGameCarnageReportEntry();

        // Only an object can be parsed. Anything else is skipped, including all of an array's
        // contents, and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(item, fieldName, jp);
            // After a nested object or map the parser is on its closing token and this does
            // nothing. It only matters for unknown fields whose value is an object or array.
            jp.skipChildren();
        }

        return item;
    }

    public static boolean processSingleField(BnetDestinyPostGameCarnageReportEntry item, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyParsed = true;

        switch (fieldName) {
            case "standing":
                // A null standing stays null. Numbers are read through getIntValue, which
                // truncates fractions and throws when out of int range.
                item.standing = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "score":
                // A score that is not an object parses to null, the same as a JSON null.
                item.score = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                break;
            case "player":
                item.player = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPlayer.parseFromJson(jp);
                break;
            case "characterId":
                // The id text is HTML-unescaped, for example "&lt;" becomes "<", and it is later
                // written back unescaped.
                item.characterId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "values": {
                // entries with a null key or value are skipped; a non-object value yields an empty map
                Map<String, BnetDestinyHistoricalStatsValue> values = new HashMap<>();
                // An array in this place is not read here. The caller's skipChildren steps over
                // it, and the map stays empty.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // On a FIELD_NAME token getText returns the key itself. Keys are
                        // HTML-unescaped, so "a&amp;b" and "a&b" collide, and the later one wins.
                        String key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        // Moves from the key to its value. The nested parse must end on the
                        // value's own last token so that the loop's nextToken lands on the next
                        // key or END_OBJECT.
                        jp.nextToken();
                        BnetDestinyHistoricalStatsValue statsValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsValue.parseFromJson(jp);
                        // A value that is not an object also parses to null, so it is dropped
                        // together with its key.
                        if (key != null && statsValue != null) {
                            values.put(key, statsValue);
                        }
                    }
                }
                // A present values field always gives a map, possibly empty. An absent field
                // leaves values null.
                item.values = values;
                break;
            }
            case "extended":
                // Extended data is delegated whole. Non-object input there gives null.
                item.extended = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyPostGameCarnageReportExtendedData.parseFromJson(jp);
                break;
            default:
                propertyParsed = false;
                break;
        }

        return propertyParsed;
    }



    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer  implements ClassDeserializer<BnetDestinyPostGameCarnageReportEntry> {
        @Override
        public BnetDestinyPostGameCarnageReportEntry deserializer(JsonParser jp) {
            BnetDestinyPostGameCarnageReportEntry obj = null;
            try {
                obj = BnetDestinyPostGameCarnageReportEntry.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // Errors are printed rather than thrown, and the method returns null.
                e.printStackTrace();
            }
            return obj;
        }
    };

    // Serialization
    public static String serializeToJson(final BnetDestinyPostGameCarnageReportEntry obj) throws IOException {
        // create a writer
        StringWriter stringWriter = new StringWriter();

        // create a basic JsonGenerator
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // The object is written with its own braces into a fresh generator, which is closed to
        // flush the text before it is read.
        serializeToJson(generator, obj, true);
        generator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator g, final BnetDestinyPostGameCarnageReportEntry obj, boolean writeFields) throws  IOException {
        // writeFields false lets a caller merge these pairs into an object it has already started.
        if (writeFields) {
            g.writeStartObject();
        }
        if (obj.standing != null) {
            g.writeFieldName("standing");
            g.writeNumber(obj.standing);
        }

        if (obj.score != null) {
            g.writeFieldName("score");
            BnetDestinyHistoricalStatsValue.serializeToJson(g, obj.score, true);
        }

        if (obj.player != null) {
            g.writeFieldName("player");
            BnetDestinyPlayer.serializeToJson(g, obj.player, true);
        }

        if (obj.characterId != null) {
            g.writeFieldName("characterId");
            g.writeString(obj.characterId);
        }

        if (obj.values != null) {
            g.writeFieldName("values");
            g.writeStartObject();
            // Keys are written as stored, already unescaped, and each value as a full object.
            // HashMap iteration decides their order in the output, not the input order.
            for (Map.Entry<String, BnetDestinyHistoricalStatsValue> mapEntry : obj.values.entrySet()) {
                g.writeFieldName(mapEntry.getKey().toString());
                BnetDestinyHistoricalStatsValue.serializeToJson(g, mapEntry.getValue(), true);
            }
            g.writeEndObject();
        }

        if (obj.extended != null) {
            g.writeFieldName("extended");
            BnetDestinyPostGameCarnageReportExtendedData.serializeToJson(g, obj.extended, true);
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
            result = BnetDestinyPostGameCarnageReportEntry.serializeToJson(this);
        } catch (IOException e) {
            // A failure here is logged, and toString then returns null.
            Log.w("BnetDestinyPostGameCarnageReportEntry", "Failed to serialize ");
        }
        return result;
    }
}
