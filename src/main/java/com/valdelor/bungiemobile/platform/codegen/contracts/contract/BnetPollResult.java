/*
 * Holds one poll choice (its text, slot, last vote time, vote count and whether the requesting
 * user voted for it) and converts it to and from JSON with Jackson's streaming API. parseFromJson
 * walks an object's fields and passes each one to processSingleField, which fills the matching
 * field and stores null for a JSON null. serializeToJson writes the non-null fields back.
 * BnetPollResponse calls both methods for each element of its results list.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
    * Represents a single choice that can be selected in a Poll.
    */
public class BnetPollResult extends BnetDataModel {

    /**
     * The slot is just a way to order the answers.
     */
    public Integer answerSlot;

    /**
     * The text representing the given choice.
     */
    public String answerText;

    /**
     * The date on which the last vote for this choice was cast.
     */
    public DateTime lastVoteDate;

    /**
     * True if this choice was selected by the current user.
     */
    public Boolean requestingUserVoted;

    /**
     * The number of votes for this given choice.
     */
    public Integer votes;

    //region Private Methods and Deserialization
    public static class Deserializer implements ClassDeserializer<BnetPollResult> {
         /**
          * Prints the stack trace and returns null when parsing throws an IOException or
          * JSONException.
          */
         @Override
         public BnetPollResult deserializer(JsonParser jp) {
             BnetPollResult result = null;
             try {
                 result = BnetPollResult.parseFromJson(jp);
             } catch (IOException | JSONException e) {
                 e.printStackTrace();
             }
             return result;
        }
     }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must be on this object's START_OBJECT; any other token, such as a bare number
     * inside an array, is skipped and null is returned, which lets BnetPollResponse drop such
     * entries. On success the parser is left on the object's END_OBJECT.
     */
    public static BnetPollResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetPollResult instance = new BnetPollResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();

            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
              String propertyNameString = jp.getCurrentName();
              jp.nextToken();
              processSingleField(instance, propertyNameString, jp);

              // Passes over a nested object or array under an unknown name so its inner fields are
              // not read as this object's; for scalars it does nothing.
              jp.skipChildren();
            }

        }
        return instance;
    }

    /**
     * Reports whether the name is known; an unknown name leaves the instance and the parser
     * untouched.
     */
    public static boolean processSingleField(BnetPollResult instance, String propertyNameString, JsonParser jp) throws IOException, JSONException {
        boolean handled = false;

        switch (propertyNameString) {
    
            case "answerText":
                handled = true;
                
                // HTML entities are decoded on read, but serialization writes the decoded text as
                // it is, so the input "A &lt; B" is stored and written out as "A < B".
                instance.answerText = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "answerSlot":
                handled = true;
                
                instance.answerSlot = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "lastVoteDate":
                handled = true;
                
                // Joda parses the text as an ISO 8601 date-time; DateTime.toString writes it back
                // in ISO 8601 as well, so the output names the same instant, though its text may
                // not match the input exactly.
                instance.lastVoteDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;
            case "votes":
                handled = true;
                
                instance.votes = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            case "requestingUserVoted":
                handled = true;
                
                // getBooleanValue reads JSON true or false; for any other token Jackson throws.
                instance.requestingUserVoted = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;
        }

        return handled;
    }

    /**
     * close flushes the generator into the writer and must come before the string is read.
     */
    public static String serializeToJson(BnetPollResult object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return writer.toString();
    }

    /**
     * With writeObjectStartEnd false only the fields are written, for a caller that opened the
     * enclosing object itself; BnetPollResponse passes true, so each array element is a complete
     * object. Fields are written only when non-null, in the order text, slot, date, votes, voted,
     * and parseFromJson accepts them in any order.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetPollResult object, boolean writeObjectStartEnd) throws IOException {
        if (writeObjectStartEnd) {
            jsonGen.writeStartObject();
        }

        // region "answerText" 
        if (object.answerText != null) {
            jsonGen.writeFieldName("answerText");
            jsonGen.writeString(object.answerText);
        }
        // endregion

        // region "answerSlot" 
        if (object.answerSlot != null) {
            jsonGen.writeFieldName("answerSlot");
            jsonGen.writeNumber(object.answerSlot);
        }
        // endregion

        // region "lastVoteDate" 
        if (object.lastVoteDate != null) {
            jsonGen.writeFieldName("lastVoteDate");
            jsonGen.writeString(object.lastVoteDate.toString());
        }
        // endregion

        // region "votes" 
        if (object.votes != null) {
            jsonGen.writeFieldName("votes");
            jsonGen.writeNumber(object.votes);
        }
        // endregion

        // region "requestingUserVoted" 
        if (object.requestingUserVoted != null) {
            jsonGen.writeFieldName("requestingUserVoted");
            jsonGen.writeBoolean(object.requestingUserVoted);
        }
        // endregion

        if (writeObjectStartEnd) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Gives the JSON text, or null after logging a warning when serialization fails.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetPollResult.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetPollResult", "Failed to serialize ");
        }

        return result;
    }
    //endregion
}
