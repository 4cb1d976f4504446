/*
 * Maps a JSON object holding a list of perk hashes, a result-count string, two flags and a nested
 * paged query to and from public fields. Reading runs through parseFromJson, which walks the
 * object's fields and hands each value to processSingleField. The nested query is read and written
 * by BnetPagedQuery's own methods. Writing emits only the non-null fields, in a fixed order.
 * toString and the shared DESERIALIZER are thin wrappers over these two paths.
 */
package com.valdelor.bungiemobile.platform.codegen;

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
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

public class BnetDestinyExplorerPerks extends BnetDataModel {
    public List<Long> perkHashes;
    public String totalResults;
    public Boolean hasMore;
    public BnetPagedQuery query;
    public Boolean useTotalResults;

    /**
     * Moves the parser onto the first token before delegating. Any IOException or JSONException is
     * swallowed, so malformed text, an empty string or a top-level value that is not an object all
     * give null.
     */
    public static BnetDestinyExplorerPerks parseFromJson(String jsonString) {
        BnetDestinyExplorerPerks instance = null;
        try {
            JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);

            jsonParser.nextToken();
            instance = BnetDestinyExplorerPerks.parseFromJson(jsonParser);
        } catch (JSONException e) {
        } catch (IOException e) {
        }

        return instance;
    }

    /**
     * The parser must already sit on the object's opening token, and it is left on the matching
     * closing token. A non-object value is skipped whole and null is returned.
     */
    public static BnetDestinyExplorerPerks parseFromJson(JsonParser jsonParser) throws IOException, JSONException {
        BnetDestinyExplorerPerks instance = new BnetDestinyExplorerPerks();

        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();

                // Steps from the field name onto its value, which is where every branch of
                // processSingleField expects the parser to be.
                jsonParser.nextToken();
                // The boolean result is ignored. An unknown field has no handler, and the
                // skipChildren call below passes over its whole value, whether nested or scalar.
                processSingleField(instance, fieldName, jsonParser);
                // Skip whatever the field handler left unconsumed
                jsonParser.skipChildren();
            }
        }

        return instance;
    }

    /**
     * Returns false only for an unrecognised name, and then leaves the parser on the value's first
     * token. For a known name, the parser ends on the value's last token, so the caller's
     * skipChildren does nothing more.
     */
    static public boolean processSingleField(BnetDestinyExplorerPerks instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException {
        boolean successful = true;

        if ("perkHashes".equals(fieldName)) {
            // A value that is not an array, including JSON null, still gives an empty list rather
            // than null, so a later write emits "perkHashes":[].
            List<Long> toArray0 = new ArrayList<>();

            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Long collectionItem = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue();
                    // Null items are dropped, so [1, null, 3] is stored as [1, 3].
                    if (collectionItem != null) {
                        toArray0.add(collectionItem);
                    }
                }
            }
            instance.perkHashes = toArray0;
        } else if ("totalResults".equals(fieldName)) {
            // The text is HTML-unescaped on read but written back as is, so "&amp;" comes back out
            // as "&".
            instance.totalResults = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
        } else if ("hasMore".equals(fieldName)) {
            // getBooleanValue throws on a non-boolean token such as a string, and that aborts the
            // whole parse.
            instance.hasMore = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
        } else if ("query".equals(fieldName)) {
            instance.query = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPagedQuery.parseFromJson(jsonParser);
        } else if ("useTotalResults".equals(fieldName)) {
            instance.useTotalResults = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getBooleanValue();
        } else {
            successful = false;
        }

        return successful;
    }

    public static String serializeToJson(BnetDestinyExplorerPerks instance) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGenerator, instance, true);

        // Closing flushes the generator's buffered output into the writer. Reading the writer
        // before this could return partial text.
        jsonGenerator.close();
        return writer.toString();
    }

    /**
     * The flag only controls the enclosing braces: with false, the fields are written into an
     * object the caller has already opened. Null fields are left out, so a field that was absent
     * and one that was JSON null produce the same output.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyExplorerPerks instance, boolean writeFieldName) throws IOException {
        if (writeFieldName) {
            jsonGenerator.writeStartObject();
        }

        if (instance.perkHashes != null) {
            jsonGenerator.writeFieldName("perkHashes");
            jsonGenerator.writeStartArray();

            for (Long listItem : instance.perkHashes) {
                // Each item is unboxed, so the list must hold no null. Parsing never adds one.
                jsonGenerator.writeNumber(listItem.longValue());
            }

            jsonGenerator.writeEndArray();
        }

        if (instance.totalResults != null) {
            jsonGenerator.writeFieldName("totalResults");
            jsonGenerator.writeString(instance.totalResults);
        }

        if (instance.hasMore != null) {
            jsonGenerator.writeFieldName("hasMore");
            jsonGenerator.writeBoolean(instance.hasMore);
        }

        if (instance.query != null) {
            jsonGenerator.writeFieldName("query");
            BnetPagedQuery.serializeToJson(jsonGenerator, instance.query, true);
        }

        if (instance.useTotalResults != null) {
            jsonGenerator.writeFieldName("useTotalResults");
            jsonGenerator.writeBoolean(instance.useTotalResults);
        }

        if (writeFieldName) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            // Gives the JSON text, or null with a warning if generation fails.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyExplorerPerks", "Failed to serialize " );
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyExplorerPerks> {
        @Override
        public BnetDestinyExplorerPerks deserializer(JsonParser jp) {
            BnetDestinyExplorerPerks value = null;
            try {
                // Unlike the String overload, this does not advance the parser first, so the
                // caller must leave it on the object's first token. Failures are printed and give
                // null.
                value = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return value;
        }
    }

}
