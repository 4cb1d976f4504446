/*
 * Maps a JSON object with an item hash, an item instance id and an integer value to and from this
 * model with Jackson's streaming API. parseFromJson loops over the object's fields and lets
 * processSingleField set the matching public field. serializeToJson writes only the non-null
 * fields back in a fixed order: itemHash, itemInstanceId, value. toString and the nested
 * Deserializer wrap these calls and turn failures into null. Parsing must start with the parser on
 * the object's START_OBJECT token.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyItemQuantity extends BnetDataModel {
    public Long itemHash;
    public String itemInstanceId;
    public Integer value;

    /**
     * A current token other than START_OBJECT is skipped and null is returned; otherwise the
     * parser is left on the matching END_OBJECT.
     */
    public static BnetDestinyItemQuantity parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyItemQuantity instance = new BnetDestinyItemQuantity();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Steps from the field name onto its value token; the skipChildren after the
                // handler passes over nested structures under names the handler does not know.
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // skip any value the field handler left unconsumed
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Unknown names return false and leave the instance unchanged; the caller does not check the
     * result.
     */
    public static boolean processSingleField(BnetDestinyItemQuantity instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
            case "itemHash":
                instance.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                break;
            case "itemInstanceId":
                // Unescaped on read but written back as is, so "a&amp;b" reads as "a&b" and
                // serializes as "a&b". A numeric token is kept as its text.
                instance.itemInstanceId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            case "value":
                // Numbers outside the int range make getIntValue throw, as does a non-numeric
                // token, and the exception ends the whole parse.
                instance.value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }

    /**
     * close() flushes buffered output into the StringWriter before its contents are returned.
     */
    public static String serializeToJson(BnetDestinyItemQuantity object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGen, object, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    /**
     * With false, only the field entries are written, for embedding in an enclosing object. A
     * field holding null is skipped rather than written as JSON null.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyItemQuantity object, boolean writeStartAndEndObj) throws IOException {
        if (writeStartAndEndObj) {
            jsonGen.writeStartObject();
        }
        if (object.itemHash != null) {
            jsonGen.writeFieldName("itemHash");
            jsonGen.writeNumber(object.itemHash);
        }
        if (object.itemInstanceId != null) {
            jsonGen.writeFieldName("itemInstanceId");
            // Always written as a JSON string, so an id that arrived as the number 123 comes back
            // as "123".
            jsonGen.writeString(object.itemInstanceId);
        }
        if (object.value != null) {
            jsonGen.writeFieldName("value");
            jsonGen.writeNumber(object.value);
        }
        if (writeStartAndEndObj) {
            jsonGen.writeEndObject();
        }
    }

    /**
     * Produces the JSON form; on an IOException it logs a warning and returns null.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyItemQuantity.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyItemQuantity", "Failed to serialize ");
        }
        return result;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Exposes parseFromJson through ClassDeserializer, printing and swallowing exceptions so the
     * result is null on any failure.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyItemQuantity> {
        @Override
        public BnetDestinyItemQuantity deserializer(JsonParser jp) {
            BnetDestinyItemQuantity result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
