/*
 * Models a request about one item instance, adding itemId to the character id and membership type
 * it inherits. Field names are tried here first and then passed up through
 * BnetDestinyCharacterActionRequest to BnetDestinyActionRequest; names none of them know are
 * skipped by the parse loop. Writing follows the same chain, so output order is itemId,
 * characterId, then membershipType, each only when non-null.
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
 * The parameters to an action that is to be performed on a specific item instance.
 */
@SuppressWarnings("all")
public class BnetDestinyItemActionRequest extends BnetDestinyCharacterActionRequest  {

    /**
     * The id of the item.
     */
    public String itemId;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyItemActionRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyItemActionRequest instance = new BnetDestinyItemActionRequest();
        // Anything but an object start yields null; for example a bare string or array is skipped
        // entirely.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else { // iterate over the fields of the object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String field = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, field, jp);
                // Skips any array or object value that no handler consumed, so the loop resumes at
                // the next field name.
                jp.skipChildren();
            }
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyItemActionRequest instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
        case "itemId":
            // The same decoding applies as for characterId. Entities are unescaped on read and
            // written back unescaped, so "&lt;" returns as "<".
            instance.itemId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
            return true;
        default:
            // characterId and membershipType are handled by the parent classes on this same
            // instance.
            return BnetDestinyCharacterActionRequest.processSingleField(instance, field, jp);
        }
    }

    public static String serializeToJson(BnetDestinyItemActionRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyItemActionRequest object, boolean writeStartEnd) throws IOException {
        if(writeStartEnd) jsonGenerator.writeStartObject();

        // A null itemId is left out rather than written as a JSON null.
        if (object.itemId != null) {
            jsonGenerator.writeFieldName("itemId");
            jsonGenerator.writeString(object.itemId);
        }

        // Passing false keeps the parent from writing its own braces inside this object. An
        // instance with itemId "9" and characterId "2" writes {"itemId":"9","characterId":"2"}.
        BnetDestinyCharacterActionRequest.serializeToJson(jsonGenerator, object, false);

        if(writeStartEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        String jsonStr = null;
        try {
            jsonStr = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyItemActionRequest", "Failed to serialize ");
        }
        return jsonStr;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyItemActionRequest>{
        @Override
        public BnetDestinyItemActionRequest deserializer(JsonParser jp) {
            BnetDestinyItemActionRequest dataModelObject;     
            try {
                // Exceptions from parsing are printed and turned into null, the same result as for
                // a non-object value.
                dataModelObject = BnetDestinyItemActionRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                dataModelObject = null;
            }
            return dataModelObject;
        }
    }
}
