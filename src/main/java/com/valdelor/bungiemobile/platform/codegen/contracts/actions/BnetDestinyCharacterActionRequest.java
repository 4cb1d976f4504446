/*
 * Models a request made on behalf of one character, adding a characterId string to the inherited
 * membership type. It sits in the middle of the parse and write chains: subclasses delegate
 * unknown field names and their parent fields here, and this class in turn delegates to
 * BnetDestinyActionRequest. Fields are read through parseFromJson's object loop and written
 * without wrapping markers when called from a subclass.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.actions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * The parameters to an action to be performed by a user's character.
 */
@SuppressWarnings("all")
public class BnetDestinyCharacterActionRequest extends BnetDestinyActionRequest  {

    public String characterId;

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Returns null when the parser is not on START_OBJECT, after skipping that value; the
     * Deserializer also returns null when parsing throws.
     */
    public static BnetDestinyCharacterActionRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyCharacterActionRequest instance = new BnetDestinyCharacterActionRequest();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else { // iterate over the fields of the object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String field = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, field, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyCharacterActionRequest instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
        case "characterId":
            // HTML entities are decoded on read, but writeString below writes the text unchanged.
            // So "a&amp;b" parses to "a&b" and serializes back as "a&b".
            instance.characterId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            return true;
        default:
            // Anything other than characterId is offered to the base class, which handles
            // membershipType and reports false otherwise.
            return BnetDestinyActionRequest.processSingleField(instance, field, jp);
        }
    }

    public static String serializeToJson(BnetDestinyCharacterActionRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * writeStartEnd is true only for a top-level call; subclasses pass false so their fields and
     * these share one object.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyCharacterActionRequest object, boolean writeStartEnd) throws IOException {
        if(writeStartEnd) jsonGenerator.writeStartObject();

        if (object.characterId != null) {
            jsonGenerator.writeFieldName("characterId");
            jsonGenerator.writeString(object.characterId);
        }

        // The base class's membershipType follows characterId, so output order is characterId then
        // membershipType.
        BnetDestinyActionRequest.serializeToJson(jsonGenerator, object, false);

        if(writeStartEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        // toString returns the JSON text, or null if writing throws an IOException, which is only
        // logged.
        String jsonStr = null;
        try {
            jsonStr = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyCharacterActionRequest", "Failed to serialize ");
        }
        return jsonStr;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterActionRequest>{
        @Override
        public BnetDestinyCharacterActionRequest deserializer(JsonParser jp) {
            // Parse errors are printed and become null; a non-object value also yields null, so
            // callers must handle null either way.
            BnetDestinyCharacterActionRequest dataModelObject;     
            try {
                dataModelObject = BnetDestinyCharacterActionRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                dataModelObject = null;
            }
            return dataModelObject;
        }
    }
}
