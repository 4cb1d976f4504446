/*
 * Holds an acknowledgement flag and its id, read from and written to JSON with Jackson's streaming
 * API. parseFromJson walks one JSON object and hands each field to processSingleField, which fills
 * the matching public field. serializeToJson writes the non-null fields back out, and toString and
 * the shared DESERIALIZER wrap those two paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetAckState extends BnetDataModel {
    
    public Boolean needsAck;
    public String ackId;
    
    public static BnetAckState parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetAckState instance = new BnetAckState();

        // The parser must already sit on START_OBJECT. Any other value is skipped whole and null
        // is returned, so {"needsAck":true} gives an instance but [1,2] gives null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // Jackson only skips when the current token is START_OBJECT or START_ARRAY, so this
            // consumes nested values of unrecognised fields and leaves handled scalars alone.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetAckState instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    	boolean processed = false;

		switch (fieldName) {
            case "needsAck":
                // getBooleanValue accepts only true/false tokens. A string such as "true" makes
                // Jackson throw, and the Deserializer turns that into null.
                instance.needsAck = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                processed = true;
                break;
            case "ackId":
                // Entities are unescaped on read but written back unchanged, so "a&amp;b" reads in
                // as "a&b" and serializes as "a&b".
                instance.ackId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                processed = true;
                break;
        	default:
        		processed = false;
        		break;
        }
        return processed;
    }
    
    public static String serializeToJson(BnetAckState object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        // Closing flushes the generator's buffer into the StringWriter, so it must come before
        // toString.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * With isParent false only the fields are written, into an object the caller already opened.
     * Null fields are omitted, so null and absent read back alike.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetAckState object, boolean isParent) throws IOException {

        if (isParent) {
            jsonGenerator.writeStartObject();
        }

        if (object.needsAck != null) {
            jsonGenerator.writeFieldName("needsAck");
            jsonGenerator.writeBoolean(object.needsAck);
        }

        if (object.ackId != null) {
            jsonGenerator.writeFieldName("ackId");
            jsonGenerator.writeString(object.ackId);
        }

        if (isParent) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch(IOException ex) {
            Log.w("BnetAckState", "Failed to serialize ");
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetAckState> {

        @Override
        public BnetAckState deserializer(JsonParser jp) {
            // Errors are printed and swallowed, so a caller gets null both for malformed input and
            // for a non-object value.
            try {
                return BnetAckState.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

}
