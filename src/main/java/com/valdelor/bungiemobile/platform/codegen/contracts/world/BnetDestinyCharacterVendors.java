/*
 * Converts a JSON object holding a vendors array of full vendor records to and from this model,
 * using Jackson's streaming API. processSingleField builds the list by calling
 * BnetDestinyCharacterVendor.parseFromJson for each element, and serialization calls that type's
 * serializer for each element. toString and the Deserializer wrap these paths and turn their
 * exceptions into null.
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

public class BnetDestinyCharacterVendors extends BnetDataModel {
    /**
     * Shared instance with no state of its own, so one object can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * After a parse that saw the key, this is a list, possibly empty, and never null.
     */
    public List<BnetDestinyCharacterVendor> vendors;
    /**
     * Expects jp on the value token of fieldName. Returns true only for "vendors"; any other name
     * leaves obj and jp as they were.
     */
    public static boolean processSingleField(com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendors obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, org.json.JSONException {
        boolean handled = false;

        switch (fieldName)
        {
        
            case "vendors":
            {
                handled = true;
                    // This is a list
                    java.util.List<BnetDestinyCharacterVendor> list = new ArrayList<BnetDestinyCharacterVendor>();

                    // A vendors value that is not an array, JSON null included, leaves the list
                    // empty. For example, "vendors": null gives [].
                    if (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            // Each element is parsed as a full vendor, so jp ends on that
                            // element's END_OBJECT before the next nextToken. Null elements and
                            // elements that are not objects are dropped.
                            BnetDestinyCharacterVendor arrayItem = (jp.getCurrentToken() == JsonToken.VALUE_NULL)
                                    ? null : BnetDestinyCharacterVendor.parseFromJson(jp);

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

    public static BnetDestinyCharacterVendors parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterVendors obj = new BnetDestinyCharacterVendors();

        // A token other than START_OBJECT is skipped and null is returned. A normal return leaves
        // jp on END_OBJECT.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        // Iterate over object fields:
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String fieldName = jp.getCurrentName();
            // Let's move to value
            jp.nextToken();

            processSingleField(obj, fieldName, jp);

            // Skips the object or array value of an unrecognised field. After vendors, jp is
            // already on END_ARRAY, so nothing is skipped.
            jp.skipChildren();
        }
        return obj;
    }

    public static String serializeToJson(BnetDestinyCharacterVendors obj) throws IOException {
        StringWriter sw = new StringWriter();

        // close flushes buffered output into sw, so the string is read only after it.
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, obj, true);

        jsonGen.close();

        return sw.toString(); // contains the json string
    }

    /**
     * writeObject false writes only the entries into an object the caller has already started. A
     * null vendors list is omitted entirely, while an empty one is written as [].
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyCharacterVendors obj, boolean writeObject) throws IOException {
        if (writeObject) jsonGen.writeStartObject();

        // iterate through fields:
        {
                    if (obj.vendors != null) {
                        jsonGen.writeFieldName("vendors");
                                    jsonGen.writeStartArray(); // list
                                    for (com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor elemInList : obj.vendors) {
                                        BnetDestinyCharacterVendor.serializeToJson(jsonGen, elemInList, true);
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
            Log.w("BnetDestinyCharacterVendors", "Failed to serialize ");

            return null;
        }
    }

    /**
     * Turns checked exceptions from parseFromJson into a printed trace and null. Unchecked
     * exceptions thrown inside a vendor parse still propagate.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterVendors> {
        @Override
        public BnetDestinyCharacterVendors deserializer(JsonParser jp) {
            try {
                return com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendors.parseFromJson(jp);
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
