/*
 * Converts a JSON object holding a vendors array of vendor summaries to and from this model, using
 * Jackson's streaming API. The parse loop passes each field to processSingleField, which builds
 * the list by calling BnetDestinyCharacterVendorSummary.parseFromJson for each element.
 * Serialization writes the list back by calling that type's serializer for each element. toString
 * and the Deserializer wrap these paths and turn their exceptions into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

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

public class BnetDestinyCharacterVendorSummaries extends BnetDataModel {
    /**
     * Shared instance with no state of its own, used wherever a ClassDeserializer for this type is
     * needed.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * After a parse that saw the key, this is never null: a value that is not an array gives an
     * empty list.
     */
    public List<BnetDestinyCharacterVendorSummary> vendors;
    /**
     * Expects jp on the value of fieldName. Returns true only for "vendors"; any other name
     * changes nothing and returns false.
     */
    public static boolean processSingleField(com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, org.json.JSONException {
        boolean handled = false;

        switch (fieldName)
        {
        
            case "vendors":
            {
                handled = true;
                    // This is a list
                    java.util.List<BnetDestinyCharacterVendorSummary> list = new ArrayList<BnetDestinyCharacterVendorSummary>();

                    // For example, "vendors": null or "vendors": {} both leave the list empty.
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            // Null elements, and elements that are not objects (the summary parser
                            // returns null for those), are left out of the list.
                            BnetDestinyCharacterVendorSummary arrayItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? null : BnetDestinyCharacterVendorSummary.parseFromJson(jp);

                            if (arrayItem != null) {
                                list.add(arrayItem);
                            }
                        }
                    }

                    obj.vendors = list;
                
            }
            break;
        
        }

        return handled;
    }

    public static BnetDestinyCharacterVendorSummaries parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterVendorSummaries obj = new BnetDestinyCharacterVendorSummaries();

        // Any token other than START_OBJECT is skipped and gives null. Otherwise the loop ends
        // with jp on the matching END_OBJECT.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        // Iterate over object fields:
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String fieldName = jp.getCurrentName();
            // Let's move to value
            jp.nextToken();

            processSingleField(obj, fieldName, jp);

            // Moves past the whole object or array of an unrecognised field, so the next nextToken
            // is the following field name. It does nothing after the vendors list, because jp
            // already sits on END_ARRAY.
            jp.skipChildren();
        }
        return obj;
    }

    public static String serializeToJson(BnetDestinyCharacterVendorSummaries obj) throws IOException {
        StringWriter sw = new StringWriter();

        // close flushes the generator's buffer into sw, so the string is read only after it.
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, obj, true);

        jsonGen.close();

        return sw.toString(); // contains the json string
    }

    /**
     * Pass writeObject false only when the caller has already opened the enclosing object. A null
     * vendors list is omitted, and an empty one is written as [].
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyCharacterVendorSummaries obj, boolean writeObject) throws IOException {
        if (writeObject) jsonGen.writeStartObject();

        // iterate through fields:
        {
                    if (obj.vendors != null) {
                        jsonGen.writeFieldName("vendors");
                                    jsonGen.writeStartArray(); // list
                                    for (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary elemInList : obj.vendors) {
                                        BnetDestinyCharacterVendorSummary.serializeToJson(jsonGen, elemInList, true);
                                    }
                                    jsonGen.writeEndArray();
                                }
                    }

        if (writeObject) jsonGen.writeEndObject();
    }

    /**
     * Returns the JSON text, or null after logging a warning if writing fails.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyCharacterVendorSummaries", "Failed to serialize ");

            return null;
        }
    }

    /**
     * Turns the checked exceptions from parseFromJson into a printed stack trace and a null
     * result, so a failed parse and input that is not an object look the same to the caller.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterVendorSummaries> {
        @Override
        public BnetDestinyCharacterVendorSummaries deserializer(JsonParser jp) {
            try {
                return com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
