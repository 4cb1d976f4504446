/*
 * Holds account-wide historical stats: two merged summaries and a per-character list, each
 * converted by its own type's Jackson streaming methods. parseFromJson iterates over the object's
 * fields and routes each name through processSingleField. That method parses a nested merged
 * object, builds the character list, or reports the name as unknown. The serializers emit the same
 * three fields in declaration order, skipping nulls, and the Deserializer and toString wrappers
 * reduce any failure to null.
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

public class BnetDestinyHistoricalStatsAccountResult extends BnetDataModel {
    public BnetDestinyHistoricalStatsWithMerged mergedDeletedCharacters;
    public BnetDestinyHistoricalStatsWithMerged mergedAllCharacters;
    public List<BnetDestinyHistoricalStatsPerCharacter> characters;

    public static BnetDestinyHistoricalStatsAccountResult parseFromJson(JsonParser jp) throws IOException, JSONException{
        BnetDestinyHistoricalStatsAccountResult obj = new BnetDestinyHistoricalStatsAccountResult();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken();
            // The boolean result is unused here; unknown names are handled by the skipChildren
            // that follows.
            processSingleField(obj, name, jp);
            jp.skipChildren();
        }
        return obj;
    }

    public static boolean processSingleField(BnetDestinyHistoricalStatsAccountResult obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "mergedDeletedCharacters":
            // The nested type's parseFromJson is called with the parser on the value token. Only a
            // JSON null is mapped to null here without calling it.
            obj.mergedDeletedCharacters = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsWithMerged.parseFromJson(jp);
            return true;
            case "mergedAllCharacters":
            obj.mergedAllCharacters = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsWithMerged.parseFromJson(jp);
            return true;
            case "characters":
            // The list is always replaced with a new one when the field is present, even if the
            // value is not an array. In that case the result is empty rather than null, and the
            // serializer writes "characters": [].
            obj.characters = new ArrayList<BnetDestinyHistoricalStatsPerCharacter>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetDestinyHistoricalStatsPerCharacter item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyHistoricalStatsPerCharacter.parseFromJson(jp);
                    // Null entries, and entries the element parser returns as null, are skipped,
                    // so indexes may not match array positions: for [null, {..}] the first parsed
                    // object lands at index 0.
                    if (item != null) obj.characters.add(item);
                }
            }
            return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyHistoricalStatsAccountResult obj) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, obj, true);
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator g, BnetDestinyHistoricalStatsAccountResult obj, boolean writeFieldName) throws IOException {
        if (writeFieldName) g.writeStartObject();
        if (obj.mergedDeletedCharacters != null) {
            g.writeFieldName("mergedDeletedCharacters");
            // Passing true makes the nested serializer open and close its own object after the
            // field name written here.
            BnetDestinyHistoricalStatsWithMerged.serializeToJson(g, obj.mergedDeletedCharacters, true);
        }
        if (obj.mergedAllCharacters != null) {
            g.writeFieldName("mergedAllCharacters");
            BnetDestinyHistoricalStatsWithMerged.serializeToJson(g, obj.mergedAllCharacters, true);
        }
        if (obj.characters != null) {
            g.writeFieldName("characters");
            // An empty list still produces an empty array; only a null list omits the field.
            g.writeStartArray();
            for (BnetDestinyHistoricalStatsPerCharacter item : obj.characters) {
                BnetDestinyHistoricalStatsPerCharacter.serializeToJson(g, item, true);
            }
            g.writeEndArray();
        }
        if (writeFieldName) g.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsAccountResult> {
        @Override
        public BnetDestinyHistoricalStatsAccountResult deserializer(JsonParser p) {
            try { return BnetDestinyHistoricalStatsAccountResult.parseFromJson(p); } catch(IOException | JSONException e) { e.printStackTrace(); }
            return null;
        }
    }

    @Override
    public String toString() {
        String value = null;
        try { value = serializeToJson(this); } catch(IOException e) { Log.w("BnetDestinyHistoricalStatsAccountResult", "Failed to serialize "); }
        return value;
    }
}
