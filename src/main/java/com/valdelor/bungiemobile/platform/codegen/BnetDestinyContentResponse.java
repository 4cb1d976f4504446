/*
 * Models a response made of one content item and a list of content buckets, and reads and writes
 * it as JSON through Jackson streaming calls. Parsing starts either from a JSON string or from an
 * already positioned parser. It loops over the object's fields and dispatches each by name in
 * processSingleField, and the loop then skips the value of any name that matches nothing.
 * Serialization writes only the non-null fields, with the list written as a JSON array of bucket
 * objects. The nested types handle their own parsing and writing through their static methods.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;

// ----------------------------------------------------------------------------
// GENERATED -- Do not hand-modify -- GENERATED 
// ----------------------------------------------------------------------------
public class BnetDestinyContentResponse extends BnetDataModel {
    /**
     * Null when the JSON omits the field or gives null for it, and while null it is left out of
     * the output.
     */
    public BnetContentItemPublicContract aboutContent = null;
    /**
     * Set to a list, possibly empty, whenever "mediaBuckets" appears in the input, and left null
     * otherwise.
     */
    public List<BnetContentBucket> mediaBuckets = null;



    // ------------------------------------------------------------------------
    // Json Serialization and Deserialization
    // ------------------------------------------------------------------------
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapter for generic deserialization; it expects the parser on START_OBJECT and returns null
     * after printing the stack trace if reading fails.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyContentResponse> {
        @Override
        public BnetDestinyContentResponse deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // Parsing
    public static BnetDestinyContentResponse parseFromJson(String json) {
        BnetDestinyContentResponse result = null;
        JsonFactory df = JsonFactoryHolder.APP_FACTORY;

        JsonParser jp;
        try {
            jp = df.createParser(json);

            // Moves onto the first token, because the overload below checks the current token
            // rather than advancing to it.
            jp.nextToken();
            result = BnetDestinyContentResponse.parseFromJson(jp);
        }
        catch (JSONException e) {
            return null;
        }
        catch (IOException e) {
            return null;
        }
        return result;
    }

    public static BnetDestinyContentResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyContentResponse instance = new BnetDestinyContentResponse();

        // Any value other than an object is skipped with its children and yields null, not an
        // empty response.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // Moves past the field name so the handler starts on the value's first token.
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // Consumes any unread object or array, for example the value of an unrecognised field,
            // keeping the loop on field-name boundaries.
            jp.skipChildren();
        }

        return instance;
    }

    public static boolean processSingleField(BnetDestinyContentResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        if ("aboutContent".equals(fieldName)) {
            // A JSON null leaves the field null; otherwise the nested parser reads the object
            // starting at the current token.
            instance.aboutContent = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentItemPublicContract.parseFromJson(jp);
        } else if ("mediaBuckets".equals(fieldName)) {
            // A fresh list is used on every match, so a repeated field keeps its last value, and a
            // value that is not an array gives an empty list.
            List<BnetContentBucket> listHolder = new ArrayList<BnetContentBucket>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    BnetContentBucket newHolder = null;
                    newHolder = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetContentBucket.parseFromJson(jp);
                    // Null entries, and any entry the bucket parser returns as null, are dropped,
                    // so [null, {…}] becomes a one-element list.
                    if (newHolder != null) {
                        listHolder.add(newHolder);
                    }
                }
            }
            instance.mediaBuckets = listHolder;
        } else {
            parsed = false;
        }

        return parsed;
    }


    // Serialization
    public static String serializeToJson(BnetDestinyContentResponse object) throws IOException {
        JsonFactory df = JsonFactoryHolder.APP_FACTORY;
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = df.createGenerator(stringWriter);

        BnetDestinyContentResponse.serializeToJson(jg, object, true);
        jg.close();
        return stringWriter.toString();
    }

    /**
     * With top false, only the field entries are written, which lets a caller add them inside an
     * object it has already opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyContentResponse object, boolean top) throws IOException {
        if (top) {
            jg.writeStartObject();
        }

        if (object.aboutContent != null) {
            jg.writeFieldName("aboutContent");
            BnetContentItemPublicContract.serializeToJson(jg, object.aboutContent, true);
        }
        if (object.mediaBuckets != null) {
            jg.writeFieldName("mediaBuckets");
            List<BnetContentBucket> listHolder = object.mediaBuckets;
            // Writes the list as an array, in the list's iteration order, with each element
            // written as a full object.
            jg.writeStartArray();
            for (BnetContentBucket element : listHolder) {
                BnetContentBucket.serializeToJson(jg, element, true);
            }
            jg.writeEndArray();
        }
        
        if (top) {
            jg.writeEndObject();
        }
    }





    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        }
        catch (IOException e) {
            Log.w("BnetDestinyContentResponse", "Failed to serialize ");
            // Returns null after logging a warning if writing fails.
            return null;
        }
    }
}
