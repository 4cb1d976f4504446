/*
 * Converts one equip result between JSON and an object holding an item instance ID and an
 * error-code status. parseFromJson reads the object under the parser and passes each field name to
 * processSingleField, ending on the object's closing brace. serializeToJson writes the same two
 * fields back and leaves out any that are null. The Deserializer and toString wrap these two paths
 * and turn their exceptions into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Describes the results of an equip request for a single item.
 */
public class BnetDestinyEquipItemResult extends BnetDataModel {

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapter for code that takes a ClassDeserializer. It prints any IOException or JSONException
     * and returns null, so a null result can come from a failed parse or from a value that is not
     * an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyEquipItemResult> {
        @Override
        public BnetDestinyEquipItemResult deserializer(JsonParser jp) {
            BnetDestinyEquipItemResult result = null;
            try {
                result = BnetDestinyEquipItemResult.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * The ID of the item being equipped.
     */
    public String itemInstanceId;

    /**
     * The error code related to the equip operation on the individual item.
     */
    public BnetPlatformErrorCodes equipStatus;

    /**
     * The parser must already be on the value's first token. A value that is not an object, such
     * as a bare number, is skipped and null is returned instead of an empty instance.
     */
    public static BnetDestinyEquipItemResult parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyEquipItemResult result = new BnetDestinyEquipItemResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Steps from the field name onto its value, which processSingleField expects as
                // the current token.
                jp.nextToken();

                processSingleField(result, fieldName, jp);
                // Skips the object or array value of a field nobody read. After a field that was
                // read, the parser sits on a scalar or closing token, where this call has no
                // effect.
                jp.skipChildren();
            }
        }

        return result;
    }

    /**
     * Returns false for unknown names and leaves their value unread, so parseFromJson's skip can
     * step over it.
     */
    public static boolean processSingleField(BnetDestinyEquipItemResult result, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        switch (fieldName) {
            // Processing "itemInstanceId"
            case "itemInstanceId": {
                // Entities are unescaped on read, e.g. "A&amp;B" becomes "A&B", and serialization
                // writes that unescaped text back.
                result.itemInstanceId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }

            // Processing "equipStatus"
            case "equipStatus": {
                // The status is accepted either as a JSON number, through fromInt, or as a string,
                // through fromString.
                result.equipStatus = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetPlatformErrorCodes.fromInt(jp.getIntValue()) : BnetPlatformErrorCodes.fromString(jp.getText())));
                return true;
            }

            default:
                return false;
        }
    }

    public static String serializeToJson(BnetDestinyEquipItemResult value) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, value, true);
        gen.close();
        return writer.toString();
    }

    /**
     * value must be non-null. With includeStartEnd false only the fields are written, so a caller
     * can add them to an object it has already opened. equipStatus is always written as its
     * number, even when it was read from a string.
     */
    public static void serializeToJson(JsonGenerator generator, BnetDestinyEquipItemResult value, boolean includeStartEnd) throws IOException {
        if (includeStartEnd) generator.writeStartObject();
        if (value.itemInstanceId != null) {
            generator.writeFieldName("itemInstanceId");
            generator.writeString(value.itemInstanceId);
        }

        if (value.equipStatus != null) {
            generator.writeFieldName("equipStatus");
            generator.writeNumber(value.equipStatus.getValue());
        }

        if (includeStartEnd) generator.writeEndObject();
    }

    /**
     * Returns the JSON text, e.g. {"itemInstanceId":"42"} when equipStatus is null. If
     * serialization fails, it logs a warning and returns null.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyEquipItemResult.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyEquipItemResult", "Failed to serialize ");
        }
        return result;
    }
}
