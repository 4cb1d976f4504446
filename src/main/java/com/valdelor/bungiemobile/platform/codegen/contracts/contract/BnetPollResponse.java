/*
 * Holds a poll's topic id, its list of per-choice results and the vote total, and converts it to
 * and from JSON with a streaming Jackson parser and generator. parseFromJson walks an object's
 * fields and hands each name and value to processSingleField, which fills the matching field and
 * builds the results list through BnetPollResult.parseFromJson. serializeToJson writes the fields
 * back, passing each list element to BnetPollResult.serializeToJson. toString and the Deserializer
 * wrap these calls and turn failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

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

/**
 * Represents the results of a poll.
 * @see BnetPollResult
 */
public class BnetPollResponse extends BnetDataModel {

    /**
     * The topic ID of the poll these results represent.
     */
    public String topicId;

    /**
     * The list of possible options that can be taken.
     */
    public List<BnetPollResult> results;

    /**
     * The total number of votes tallied in the results.
     */
    public Integer totalVotes;

    //region Private Methods and Deserialization
    public static class Deserializer implements ClassDeserializer<BnetPollResponse> {
         /**
          * Prints the stack trace and returns null instead of throwing when parsing fails with an
          * IOException or JSONException.
          */
         @Override
         public BnetPollResponse deserializer(JsonParser jp) {
             BnetPollResponse result = null;
             try {
                 result = BnetPollResponse.parseFromJson(jp);
             } catch (IOException | JSONException e) {
                 e.printStackTrace();
             }
             return result;
        }
     }
    /**
     * The Deserializer keeps no fields, so this one shared instance can serve every call.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Expects the parser to sit on the object's opening token. If the current token is not
     * START_OBJECT (for example a JSON null or an array), skipChildren passes over it and null is
     * returned.
     */
    public static BnetPollResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetPollResponse instance = new BnetPollResponse();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            // Each pass starts on a FIELD_NAME token, moves to its value and lets
            // processSingleField read it; the loop stops on this object's END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              String propertyNameString = jp.getCurrentName();
              jp.nextToken();
              processSingleField(instance, propertyNameString, jp);

              // A value under an unknown name is not read, so a nested object or array would
              // otherwise be taken as fields of this object; skipChildren jumps to its closing
              // token, and it does nothing for scalars or for a results array already read to its
              // end.
              jp.skipChildren();
            }

        }
        return instance;
    }

    /**
     * Returns whether the name is known, though parseFromJson ignores the result; an unknown name
     * leaves the instance unchanged and the parser on the value.
     */
    public static boolean processSingleField(BnetPollResponse instance, String propertyNameString, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;

        switch (propertyNameString) {
    
            case "topicId":
                handled = true;
                
                // Entities are decoded here, but serialization writes the text unchanged, so
                // "&amp;" reads back and writes out as "&".
                instance.topicId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "results":
                handled = true;
                
                // A results value that is not an array, JSON null included, leaves an empty list;
                // only a missing field leaves results null.
                List<BnetPollResult> i_results = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetPollResult item;

                        
                        // Null entries, and entries that are not objects (parseFromJson returns
                        // null for them), are dropped, so [{...}, null, 5] yields a list of one
                        // element.
                        item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetPollResult.parseFromJson(jp);

                        if (item != null) {
                            i_results.add(item);
                        }
                    }
                }
                instance.results = i_results;
                break;
            case "totalVotes":
                handled = true;
                
                // getIntValue reads numeric tokens; for a non-numeric value Jackson throws, and
                // the Deserializer then returns null.
                instance.totalVotes = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
        }

        return handled;
    }

    /**
     * close flushes the generator's buffer into the writer, so it must run before the string is
     * read.
     */
    public static String serializeToJson(BnetPollResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return writer.toString();
    }

    /**
     * Passing false writes only the fields, for a caller that has already opened the enclosing
     * object. Null fields are left out, so parsing the output gives null for them, and a null
     * results list comes back as null, not as an empty list.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetPollResponse object, boolean writeObjectStartEnd) throws IOException {
        if (writeObjectStartEnd) {
            jsonGen.writeStartObject();
        }

        // region "topicId" 
        if (object.topicId != null) {
            jsonGen.writeFieldName("topicId");
            jsonGen.writeString(object.topicId);
        }
        // endregion

        // region "results" 
        if (object.results != null) {
            jsonGen.writeFieldName("results");
            jsonGen.writeStartArray();
            // Each element is written as a complete object of its own inside the array.
            for (BnetPollResult element : object.results) {
                // start the child object
                BnetPollResult.serializeToJson(jsonGen, element, true);
            }

            jsonGen.writeEndArray();
        }
        // endregion

        // region "totalVotes" 
        if (object.totalVotes != null) {
            jsonGen.writeFieldName("totalVotes");
            jsonGen.writeNumber(object.totalVotes);
        }
        // endregion

        if (writeObjectStartEnd) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning if writing fails.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetPollResponse.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetPollResponse", "Failed to serialize ");
        }

        return result;
    }
    //endregion
}
