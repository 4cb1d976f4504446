/*
 * Maps a JSON object holding a title and an array of skull definitions to public fields and back.
 * parseFromJson walks the members and lets processSingleField fill the known ones. Each skulls
 * element is handed to BnetDestinySkullDefinition.parseFromJson, and serializeToJson likewise
 * writes each definition as a complete object through BnetDestinySkullDefinition.serializeToJson.
 * toString and DESERIALIZER wrap the two directions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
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

public class BnetDestinySkullCategory extends BnetDataModel {
    public List<BnetDestinySkullDefinition> skulls;
    public String title;

    /**
     * Requires the current token to be START_OBJECT and returns with the parser on its matching
     * END_OBJECT. Any other value is skipped and yields null.
     */
    public static BnetDestinySkullCategory parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinySkullCategory instance = new BnetDestinySkullCategory();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Consumes an unknown member's object or array so the next nextToken reaches the
                // following name.
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinySkullCategory instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        if ("title".equals(fieldName)) {
            // The title is HTML-unescaped, so "A &lt; B" is stored as "A < B".
            instance.title = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("skulls".equals(fieldName)) {
            // skulls becomes an empty list when the member is not an array, including JSON null. A
            // repeated "skulls" member replaces the earlier list.
            List<BnetDestinySkullDefinition> tempList = new ArrayList<BnetDestinySkullDefinition>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // The element parser starts on the element's own token. The loop needs it to
                    // end on that element's last token, so that nextToken reaches the next element
                    // or END_ARRAY. Null results are left out, so the list holds no null entries.
                    BnetDestinySkullDefinition val = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySkullDefinition.parseFromJson(jp));
                    if (val != null) {
                        tempList.add(val);
                    }
                }
            }
            instance.skulls = tempList;
            return true;
        }
        return false;
    }

    public static String serializeToJson(BnetDestinySkullCategory object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Passing false for writeStartAndEnd writes only the title and skulls members, for a caller
     * that opens and closes the object itself. Null fields are omitted.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinySkullCategory object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.title != null) {
            jsonGenerator.writeFieldName("title");
            jsonGenerator.writeString(object.title);
        }
        if (object.skulls != null) {
            jsonGenerator.writeFieldName("skulls");
            jsonGenerator.writeStartArray();
            for (BnetDestinySkullDefinition val : object.skulls) {
                // Each definition is written with its own braces, because array elements must be
                // complete objects.
                BnetDestinySkullDefinition.serializeToJson(jsonGenerator, val, true);
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            // Returns the JSON text, or null after logging a warning when the generator throws
            // IOException.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinySkullCategory", "Failed to serialize ");
        }
        return null;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinySkullCategory> {
        @Override
        public BnetDestinySkullCategory deserializer(JsonParser jp) {
            BnetDestinySkullCategory result = null;
            try {
                // IOException and JSONException are printed and become null, so null covers both
                // failures and non-object input.
                result = BnetDestinySkullCategory.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
