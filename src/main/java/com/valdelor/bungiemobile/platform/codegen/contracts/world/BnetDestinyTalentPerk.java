/*
 * Maps a JSON object with up to three known keys onto the public fields below, and writes those
 * fields back as JSON. parseFromJson walks the object's keys and hands each value to
 * processSingleField, which fills the matching field. serializeToJson writes only the non-null
 * fields, and toString and the nested Deserializer both reuse these two paths.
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

public class BnetDestinyTalentPerk extends BnetDataModel {
    private static final String TAG = "BnetDestinyTalentPerk";
    public static final Deserializer DESERIALIZER = new Deserializer();

    public String iconPath;
    public Long perkHash;
    public Boolean isActive;

    // Parsing
    public static BnetDestinyTalentPerk parseFromJson(final JsonParser jp) throws IOException, JSONException {
        // The parser must already sit on START_OBJECT. Any other token yields null after skipping
        // that value, so in both cases the parser is left on the value's last token.
        BnetDestinyTalentPerk instance = new BnetDestinyTalentPerk();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            // Each pass reads a key and steps onto its value. skipChildren then jumps past any
            // object or array that processSingleField left unread, so unknown keys are dropped and
            // the loop ends on this object's own END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                final String fieldName = jp.getCurrentName();
                jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Expects the parser on the value of fieldName and returns whether the key was known. A
     * repeated key overwrites the earlier value.
     */
    public static boolean processSingleField(BnetDestinyTalentPerk instance, String fieldName, final JsonParser jp) throws IOException, JSONException {
        boolean handled = false;
        switch (fieldName) {
            // getText gives the text of any scalar token, so a number value 42 is stored as "42".
            case "iconPath":
                // Entities are decoded on read, so "a &amp; b" becomes "a & b". The serializer
                // writes the decoded text back as it is.
                instance.iconPath = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : HtmlEscape.unescapeHtml(jp.getText());
                handled = true;
                break;
            case "perkHash":
                // A non-numeric value makes getLongValue throw, which aborts the whole parse
                // rather than just this field.
                instance.perkHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Long.valueOf(jp.getLongValue());
                handled = true;
                break;
            case "isActive":
                // Only JSON true or false are read; a quoted "true" makes getBooleanValue throw.
                instance.isActive = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : Boolean.valueOf(jp.getBooleanValue());
                handled = true;
                break;
            default:
                handled = false;
        }
        return handled;
    }

    // Serialization
    public static String serializeToJson(final BnetDestinyTalentPerk object) throws IOException {
        final StringWriter writer = new StringWriter();
        final JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(gen, object, true);
        // Closing the generator flushes its buffered output into the writer, so the writer is read
        // only after this.
        gen.close();
        return writer.toString();
    }

    public static void serializeToJson(final JsonGenerator gen, final BnetDestinyTalentPerk object, final boolean shouldWriteStartAndEndObject) throws IOException {
        // Passing false lets a caller that has already opened an object write these keys into it.
        // Null fields below are omitted rather than written as null.
        if (shouldWriteStartAndEndObject) gen.writeStartObject();
        if (object.iconPath != null) {
          gen.writeFieldName("iconPath");
          gen.writeString(object.iconPath);
        }
        if (object.perkHash != null) {
          gen.writeFieldName("perkHash");
          gen.writeNumber(object.perkHash);
        }
        if (object.isActive != null) {
          gen.writeFieldName("isActive");
          gen.writeBoolean(object.isActive);
        }
        if (shouldWriteStartAndEndObject) gen.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (final IOException e) {
            Log.w(TAG, "Failed to serialize ");
            return null;
        }
    }

    // Class Deserializer
    public static class Deserializer implements ClassDeserializer<BnetDestinyTalentPerk> {
        @Override
        public BnetDestinyTalentPerk deserializer(final JsonParser jp) {
            // A thrown parse error is printed and turned into null. That is the same result as a
            // non-object value, so callers cannot tell the two apart.
            try {
                return BnetDestinyTalentPerk.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
