/*
 * Holds a stat identifier and an ordered list of leaderboard entries, and converts both to and
 * from JSON through Jackson's streaming API. parseFromJson walks an object's fields and hands each
 * one to processSingleField, which decodes HTML entities in the id and reads each entry through
 * the entry type's parseFromJson. serializeToJson writes the non-null fields back, with the
 * entries as an array in list order. toString and the nested Deserializer turn failures into null.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyLeaderboard extends BnetDataModel {
    public String statId;
    /**
     * Null only when the field was absent; otherwise a list, possibly empty, that never holds null
     * elements.
     */
    public List<BnetDestinyLeaderboardEntry> entries;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must already be on the opening brace; a scalar or an array yields null, and an
     * array is skipped to its end.
     */
    public static BnetDestinyLeaderboard parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetDestinyLeaderboard instance = new BnetDestinyLeaderboard();
        if( parser.getCurrentToken() == JsonToken.START_OBJECT ) {
            while( parser.nextToken() != JsonToken.END_OBJECT ) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                // Known names set a field; unknown names fall through the switch and their values
                // are skipped by the next line.
                processSingleField(instance, fieldName, parser);
                parser.skipChildren();
            }
        } else {
            parser.skipChildren();
            instance = null;
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyLeaderboard instance, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;

        switch( fieldName ) {
            case "statId":
                {
                    String tmp;
                    if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                        tmp = null;
                    } else {
                        // Entities are decoded, so "a&amp;b" is stored as "a&b", and serialization
                        // writes the decoded text unchanged.
                        tmp = HtmlEscape.unescapeHtml(parser.getText());
                    }
                    instance.statId = tmp;
                }
                handled = true;
                break;
            case "entries":
                {
                    List<BnetDestinyLeaderboardEntry> tmp = new ArrayList<>();
                    // A value that is not an array, such as null, leaves the list empty instead of
                    // null.
                    if( parser.getCurrentToken() == JsonToken.START_ARRAY ) {
                        while( parser.nextToken() != JsonToken.END_ARRAY ) {
                            BnetDestinyLeaderboardEntry element;
                            if( parser.getCurrentToken() == JsonToken.VALUE_NULL ) {
                                element = null;
                            } else {
                                element = BnetDestinyLeaderboardEntry.parseFromJson(parser);
                            }
                            // Null entries are dropped, so [null, {...}] keeps one entry and later
                            // positions shift down by one.
                            if( element != null ) {
                                tmp.add(element);
                            }
                        }
                    }
                    instance.entries = tmp;
                }
                handled = true;
                break;
        }

        return handled;
    }

    public static String serializeToJson(BnetDestinyLeaderboard instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * With includeStartAndEndObject false, only the statId and entries pairs are written, for
     * embedding in an object the caller has opened.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyLeaderboard instance, boolean includeStartAndEndObject) throws IOException {
        if( includeStartAndEndObject ) {
            jsonGenerator.writeStartObject();
        }

        if( instance.statId != null ) {
            jsonGenerator.writeFieldName("statId");
            jsonGenerator.writeString(instance.statId);
        }

        // An empty list is still written as "entries":[]; only null omits the field.
        if( instance.entries != null ) {
            jsonGenerator.writeFieldName("entries");
            jsonGenerator.writeStartArray();
            for( BnetDestinyLeaderboardEntry element : instance.entries ) {
                BnetDestinyLeaderboardEntry.serializeToJson(jsonGenerator, element, true);
            }
            jsonGenerator.writeEndArray();
        }

        if( includeStartAndEndObject ) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null with a logged warning if the generator throws.
     */
    @Override
    public String toString() {
        String json = null;
        try {
            json = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyLeaderboard", "Failed to serialize ");
        }
        return json;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyLeaderboard> {
        @Override
        public BnetDestinyLeaderboard deserializer(JsonParser parser) {
            BnetDestinyLeaderboard result;
            try {
                result = BnetDestinyLeaderboard.parseFromJson(parser);
            } catch (IOException | JSONException e) {
                // Exceptions are printed and mapped to null, the same result as non-object input.
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }
}
