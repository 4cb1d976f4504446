/*
 * Maps the top-level careers response, a single categories array, between JSON and an object.
 * parseFromJson loops over the object's fields and passes each value to processSingleField, which
 * builds the list by calling BnetCareerCategory.parseFromJson for every element, and that call in
 * turn parses each category's BnetCareerSummary entries. serializeToJson reverses the path,
 * nesting BnetCareerCategory.serializeToJson for each element.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.careers;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.json.JSONException;

public class BnetCareerSetResponse
    extends BnetDataModel
{
    /**
     * Tag for the warning logged when toString cannot serialize.
     */
    private static final String LOG_TAG = "BnetCareerSetResponse";
    public static final Deserializer DESERIALIZER = new Deserializer();
    public java.util.List<BnetCareerCategory> categories;

    /**
     * Wraps parseFromJson and swallows IOException and JSONException after printing them,
     * returning null instead.
     */
    public static class Deserializer
        implements ClassDeserializer<BnetCareerSetResponse>
    {
        @Override
        public BnetCareerSetResponse deserializer(JsonParser jp) {
            BnetCareerSetResponse object = null;
            try {
                object = BnetCareerSetResponse.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    /**
     * A null categories field means the input had no categories field, and serialization then
     * omits it.
     */
    public BnetCareerSetResponse() {
        categories = null;
    }

    /**
     * The parser must already be on the value token; names other than categories return false and
     * their values are skipped by the caller.
     */
    public static boolean processSingleField(BnetCareerSetResponse result, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "categories":
            {
                // Created ahead of the START_ARRAY check, so a null or scalar categories value
                // still produces an empty list.
                java.util.List<BnetCareerCategory> list = new java.util.ArrayList<BnetCareerCategory>();

                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null entries, and entries that are not objects, come back null here and
                        // are not added; for example [null, {...}] gives a list of size one.
                        BnetCareerCategory listItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetCareerCategory.parseFromJson(jp);

                        if (listItem != null) {
                            list.add(listItem);
                        }
                    }
                }

                result.categories = list;
                break;
            }
            default:
                parsed = false;
        }

        return parsed;
    }

    /**
     * Requires the current token to be START_OBJECT and leaves the parser on that object's
     * END_OBJECT.
     */
    public static BnetCareerSetResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetCareerSetResponse result = new BnetCareerSetResponse();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                // Steps past the field name onto its value before dispatch.
                jp.nextToken();

                processSingleField(result, fieldName, jp);

                // Skips any object or array value left unread, for example one under an unknown
                // name; it has no effect on scalars or on the END_ARRAY left after the categories
                // list.
                jp.skipChildren();
            }
        } else {
            // Skipping the unexpected value keeps an enclosing parse in step before null is
            // returned.
            jp.skipChildren();
            result = null; // For some reason we didn't get our expected start token
        }

        return result;
    }

    @Override
    public String toString() {
        // Stays null if serialization throws, so toString can return null.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w(LOG_TAG, "Failed to serialize " );
        }

        return result;
    }

    /**
     * Passing false writes only the field into an object the caller has opened; a null list is
     * left out entirely.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetCareerSetResponse object, boolean includeStartAndEnd) throws IOException {
        if (includeStartAndEnd) { jgen.writeStartObject(); }
        if (object.categories != null) {
            jgen.writeFieldName("categories");
            jgen.writeStartArray();
            for (BnetCareerCategory listItem : object.categories) {
                BnetCareerCategory.serializeToJson(jgen, listItem, true);
            }
            jgen.writeEndArray();
        }
        if (includeStartAndEnd) { jgen.writeEndObject(); }
    }

    public static String serializeToJson(BnetCareerSetResponse object) throws IOException {
        final java.io.StringWriter sw = new java.io.StringWriter();
        final JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jgen, object, true);

        // Flushes buffered output into the StringWriter before its contents are read.
        jgen.close();
        return sw.toString();
    }
}
