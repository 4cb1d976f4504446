/*
 * Converts one vendor summary, with scalar fields and a nested acknowledgement state, between JSON
 * and public fields using Jackson's streaming API. parseFromJson walks the object's fields and
 * hands each one to processSingleField. serializeToJson writes the non-null fields back in a fixed
 * order. BnetDestinyCharacterVendorSummaries calls both methods for each element of its list, so
 * each method starts and ends on this object's braces. toString and the Deserializer wrap these
 * paths and return null on checked exceptions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetDestinyCharacterVendorSummary extends BnetDataModel {
    /**
     * Shared instance with no state of its own, so one object can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    public BnetAckState ackState;
    public Boolean canPurchase;
    public Boolean enabled;
    public DateTime nextRefreshDate;
    /**
     * Stays null when the key is absent or its value is JSON null, and in both cases the
     * serializer omits it.
     */
    public Long vendorHash;
    /**
     * Expects jp on the value token of fieldName. Sets the matching field and returns true, or
     * returns false and leaves obj unchanged for an unknown name, whose value the caller then
     * skips.
     */
    public static boolean processSingleField(com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary obj, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, org.json.JSONException {
        boolean handled = false;

        switch (fieldName)
        {
        
            case "vendorHash":
            {
                handled = true;
                    // JSON null gives null rather than 0, keeping "absent" distinct from a real
                    // hash of 0.
                    obj.vendorHash = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : jp.getLongValue();
                
            }
            break;
        
            case "ackState":
            {
                handled = true;
                    // The nested parser leaves jp on the acknowledgement object's closing token,
                    // ready for the caller's next nextToken.
                    obj.ackState = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetAckState.parseFromJson(jp);
                
            }
            break;
        
            case "nextRefreshDate":
            {
                handled = true;
                    // Reads ISO-8601 text, matching what the serializer writes. Unparseable text
                    // throws IllegalArgumentException out of the parse.
                    obj.nextRefreshDate = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : new org.joda.time.DateTime(jp.getText());
                
            }
            break;
        
            case "enabled":
            {
                handled = true;
                    // getBooleanValue needs a true or false token; a string such as "true" makes
                    // it throw a JSON parse exception.
                    obj.enabled = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : jp.getBooleanValue();
                
            }
            break;
        
            case "canPurchase":
            {
                handled = true;
                    obj.canPurchase = (jp.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL)
                    ? null
                    : jp.getBooleanValue();
                
            }
            break;
        
        }

        return handled;
    }

    public static BnetDestinyCharacterVendorSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterVendorSummary obj = new BnetDestinyCharacterVendorSummary();

        // A value that is not an object is skipped and gives null, which is how the summaries list
        // drops such elements. On a normal return, jp is on END_OBJECT.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) { jp.skipChildren(); return null; }
        // Iterate over object fields:
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String fieldName = jp.getCurrentName();
            // Let's move to value
            jp.nextToken();

            processSingleField(obj, fieldName, jp);

            // Skips the whole value of an unknown field that is an object or array. After the
            // handled fields, jp is on a scalar or an end token, so this does nothing.
            jp.skipChildren();
        }
        return obj;
    }

    public static String serializeToJson(BnetDestinyCharacterVendorSummary obj) throws IOException {
        StringWriter sw = new StringWriter();

        // The generator buffers its output, so close must run before sw.toString or the string may
        // be incomplete.
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jsonGen, obj, true);

        jsonGen.close();

        return sw.toString(); // contains the json string
    }

    /**
     * writeObject false writes only the field entries inside an object the caller has opened. Each
     * null field is skipped, so a summary with every field null is written as {}.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyCharacterVendorSummary obj, boolean writeObject) throws IOException {
        if (writeObject) jsonGen.writeStartObject();

        // iterate through fields:
        {
                    if (obj.vendorHash != null) {
                        jsonGen.writeFieldName("vendorHash");

                        jsonGen.writeNumber(obj.vendorHash);
                    }
                }
                    {
                    if (obj.ackState != null) {
                        jsonGen.writeFieldName("ackState");

                        BnetAckState.serializeToJson(jsonGen, obj.ackState, true);
                    }
                }
                    {
                    if (obj.nextRefreshDate != null) {
                        jsonGen.writeFieldName("nextRefreshDate");

                        // Joda's toString output is ISO-8601, which new DateTime(String) in the
                        // parser accepts.
                        jsonGen.writeString(obj.nextRefreshDate.toString());
                    }
                }
                    {
                    if (obj.enabled != null) {
                        jsonGen.writeFieldName("enabled");

                        jsonGen.writeBoolean(obj.enabled);
                    }
                }
                    {
                    if (obj.canPurchase != null) {
                        jsonGen.writeFieldName("canPurchase");

                        jsonGen.writeBoolean(obj.canPurchase);
                    }
                }

        if (writeObject) jsonGen.writeEndObject();
    }

    /**
     * Returns the JSON text of this summary, or null after logging a warning on an IOException.
     */
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyCharacterVendorSummary", "Failed to serialize ");

            return null;
        }
    }

    /**
     * Wraps parseFromJson for ClassDeserializer, printing and swallowing IOException and
     * JSONException so the caller receives null instead.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterVendorSummary> {
        @Override
        public BnetDestinyCharacterVendorSummary deserializer(JsonParser jp) {
            try {
                return com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummary.parseFromJson(jp);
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
