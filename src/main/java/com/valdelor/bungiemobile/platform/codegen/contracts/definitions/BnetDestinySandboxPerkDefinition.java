/*
 * Converts a sandbox perk definition between JSON and public fields with a streaming Jackson
 * parser and generator. parseFromJson walks one JSON object and passes each value to
 * processSingleField, which fills the matching field, including the inherited hash.
 * serializeToJson writes the non-null fields back out. toString and DESERIALIZER wrap these paths
 * for callers that want a string, or a parse that never throws. perkGroups is handed to
 * BnetDestinyTalentNodeStepGroups in both directions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinySandboxPerkDefinition extends BnetDestinyDefinition {
    /**
     * Every field is a boxed type, so null marks a value that was missing or JSON null;
     * serialization skips such fields.
     */
    public Long perkHash;
    public String displayName;
    public String displayDescription;
    public String displayIcon;
    public String perkIdentifier;
    public Boolean isDisplayable;
    public BnetDestinyTalentNodeStepGroups perkGroups;

    /**
     * Expects the parser to sit on this object's START_OBJECT; any other token is skipped with its
     * children and null is returned. On a normal return the parser sits on the matching
     * END_OBJECT.
     */
    public static BnetDestinySandboxPerkDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinySandboxPerkDefinition instance = new BnetDestinySandboxPerkDefinition();
         if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
         }
         // Each pass starts on a FIELD_NAME: its name is read first, then the parser steps onto
         // the value before processSingleField sees it.
         while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldname, jp);
            // Skips an object or array that processSingleField left unread, such as an unknown
            // field's value, so the next nextToken lands on the following field name; on scalars
            // and END tokens it does nothing.
            jp.skipChildren();
         }
         return instance;
    }

    /**
     * Returns true only for a known name; parseFromJson ignores the result. A value that
     * getLongValue or getBooleanValue cannot read makes Jackson throw.
     */
    public static boolean processSingleField(BnetDestinySandboxPerkDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "perkHash":
                instance.perkHash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                return true;
            case "displayName":
                // Text fields are stored HTML-unescaped, so "&amp;" becomes "&". Serialization
                // writes them back as they are, without re-escaping.
                instance.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "displayDescription":
                instance.displayDescription = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "displayIcon":
                instance.displayIcon = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "perkIdentifier":
                instance.perkIdentifier = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "isDisplayable":
                instance.isDisplayable = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
                return true;
            case "perkGroups":
                // The nested parse consumes the whole perkGroups object and leaves the parser on
                // its END_OBJECT, so the caller's skipChildren has nothing left to skip.
                instance.perkGroups = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetDestinyTalentNodeStepGroups.parseFromJson(jp) : null;
                return true;
            case "hash":
                instance.hash = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getLongValue() : null;
                return true;
            default:
            	return false;
        }
    }

    /**
     * Closing the generator flushes its buffer into the StringWriter, so the string is read only
     * after close.
     */
    static public String serializeToJson(BnetDestinySandboxPerkDefinition bnetDestinySandboxPerkDefinition) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetDestinySandboxPerkDefinition.serializeToJson(gen, bnetDestinySandboxPerkDefinition, true);
        gen.close();
        return stringWriter.toString();
    }

    /**
     * With writeWrapperObject false only the field entries are written, so a caller that has
     * already opened an object can put these fields inside it. A parsed null and a missing field
     * produce the same output.
     */
    static public void serializeToJson(JsonGenerator gen, BnetDestinySandboxPerkDefinition bnetDestinySandboxPerkDefinition, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) {
            gen.writeStartObject();
        }
        if (bnetDestinySandboxPerkDefinition.perkHash != null) {
            gen.writeFieldName("perkHash");
            gen.writeNumber(bnetDestinySandboxPerkDefinition.perkHash.longValue());
        }
        if (bnetDestinySandboxPerkDefinition.displayName != null) {
            gen.writeFieldName("displayName");
            gen.writeString(bnetDestinySandboxPerkDefinition.displayName);
        }
        if (bnetDestinySandboxPerkDefinition.displayDescription != null) {
            gen.writeFieldName("displayDescription");
            gen.writeString(bnetDestinySandboxPerkDefinition.displayDescription);
        }
        if (bnetDestinySandboxPerkDefinition.displayIcon != null) {
            gen.writeFieldName("displayIcon");
            gen.writeString(bnetDestinySandboxPerkDefinition.displayIcon);
        }
        if (bnetDestinySandboxPerkDefinition.perkIdentifier != null) {
            gen.writeFieldName("perkIdentifier");
            gen.writeString(bnetDestinySandboxPerkDefinition.perkIdentifier);
        }
        if (bnetDestinySandboxPerkDefinition.isDisplayable != null) {
            gen.writeFieldName("isDisplayable");
            gen.writeBoolean(bnetDestinySandboxPerkDefinition.isDisplayable.booleanValue());
        }
        if (bnetDestinySandboxPerkDefinition.perkGroups != null) {
            gen.writeFieldName("perkGroups");
            BnetDestinyTalentNodeStepGroups.serializeToJson(gen, bnetDestinySandboxPerkDefinition.perkGroups, true);
        }
        if (bnetDestinySandboxPerkDefinition.hash != null) {
            gen.writeFieldName("hash");
            gen.writeNumber(bnetDestinySandboxPerkDefinition.hash.longValue());
        }
        if (writeWrapperObject) {
            gen.writeEndObject();
        }
    }

    /**
     * Returns null after logging a warning if serialization throws.
     */
    @Override
    public String toString() {
        String jsonString = null;
        try {
            jsonString = BnetDestinySandboxPerkDefinition.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinySandboxPerkDefinition", "Failed to serialize ");
        }
        return jsonString;
    }

    static public final Deserializer DESERIALIZER = new Deserializer();
    static public class Deserializer implements ClassDeserializer<BnetDestinySandboxPerkDefinition> {
        /**
         * Returns null when the parser is not on an object or when parsing throws; the exception
         * is only printed and any partly filled instance is dropped.
         */
        public BnetDestinySandboxPerkDefinition deserializer(JsonParser jp) {
            BnetDestinySandboxPerkDefinition bnetDestinySandboxPerkDefinition = null;
            try {
                bnetDestinySandboxPerkDefinition = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return bnetDestinySandboxPerkDefinition;
        }
    }
}
