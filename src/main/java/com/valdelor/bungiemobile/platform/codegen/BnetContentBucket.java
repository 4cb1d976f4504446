/*
 * Converts a content bucket, made of an id, a title and a list of content items, between JSON text
 * and public fields. Parsing enters through the string overload, moves to the parser overload that
 * loops over keys, and uses processSingleField to fill each field. Items are built by the item
 * type's own parser. Serialization writes non-null fields in a fixed order through a generator,
 * and toString and DESERIALIZER wrap both directions and return null on errors.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

public class BnetContentBucket extends BnetDataModel {
    public String ContentId;
    public String Title;
    /**
     * After parsing this is never null when the key was present, even if its value was null or not
     * an array.
     */
    public List<BnetContentItemPublicContract> Items;

    // Parse from a json string
    public static BnetContentBucket parseFromJson(String json) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // Positions the parser on the first token, which must be the opening brace for parsing
            // to succeed.
            jp.nextToken();
            return parseFromJson(jp);
        } catch (JSONException | IOException e) {
            // Failures produce null rather than a partly filled bucket.
            return null;
        }
    }

    // Parse from a json parser
    public static BnetContentBucket parseFromJson(JsonParser jp) throws IOException, JSONException {
        final BnetContentBucket newObject = new BnetContentBucket();
        // A top-level array or scalar is skipped and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves from the key to its value, where processSingleField expects the parser to be.
            jp.nextToken();
            processSingleField(newObject, fieldName, jp);
            // Keeps the loop aligned by skipping an unknown key's nested object or array.
            jp.skipChildren();
        }

        return newObject;
    }

    public static boolean processSingleField(BnetContentBucket newObject, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        // Keys are matched case-sensitively, so "contentId" or "title" would be ignored.
        if ("ContentId".equals(fieldName)) {
            newObject.ContentId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("Title".equals(fieldName)) {
            newObject.Title = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
        } else if ("Items".equals(fieldName)) {
            List<BnetContentItemPublicContract> newList = new ArrayList<>();
            // A non-array value, JSON null included, gives an empty list. For example "Items":
            // null is later written as "Items": [].
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Null entries and entries whose parser returns null are dropped, so [a, null,
                    // b] yields two items.
                    BnetContentItemPublicContract listItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetContentItemPublicContract.parseFromJson(jp));

                    if (listItem != null) {
                        newList.add(listItem);
                    }
                }
            }
            newObject.Items = newList;
        } else {
            parsed = false;
        }
        return parsed;
    }

    // Serialize to json
    public static String serializeToJson(BnetContentBucket obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(g, obj, true);
        // Closing flushes the generator so the writer holds the complete JSON.
        g.close();
        return writer.toString();
    }

    // Write the object out as json
    // If closeObject is true, the current object will be closed
    public static void serializeToJson(JsonGenerator g, BnetContentBucket obj, boolean closeObject) throws IOException {
        // closeObject false writes the fields without braces, so they can be merged into an
        // enclosing object.
        if (closeObject) {
            g.writeStartObject();
        }

        // Fields that are null are omitted from the output.
        if (obj.ContentId != null) {
            g.writeFieldName("ContentId");
            g.writeString(obj.ContentId);
        }

        if (obj.Title != null) {
            g.writeFieldName("Title");
            g.writeString(obj.Title);
        }

        if (obj.Items != null) {
            g.writeFieldName("Items");
            g.writeStartArray();

            // Each item is written as its own complete object.
            for (BnetContentItemPublicContract item : obj.Items) {
                BnetContentItemPublicContract.serializeToJson(g, item, true);
            }

            g.writeEndArray();
        }

        if (closeObject) {
            g.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String retVal = null;
        try {
            // On an IOException this logs a warning and toString returns null.
            retVal = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentBucket", "Failed to serialize ");
        }
        return retVal;
    }

    public static class Deserializer implements ClassDeserializer<BnetContentBucket> {
        @Override
        public BnetContentBucket deserializer(JsonParser jp) {
            try {
                // Exceptions are printed and reported as null to the caller.
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    public final static Deserializer DESERIALIZER = new Deserializer();
}
