/*
 * Converts a grimoire theme between JSON and public fields using Jackson's streaming API.
 * parseFromJson walks one object's fields and hands each name to processSingleField, with the
 * parser resting on its value; processSingleField fills the matching field and calls the image and
 * page types' own parseFromJson for nested objects. serializeToJson goes the other way, writing
 * only non-null fields in a fixed order and again handing nested objects to their types. toString
 * and the shared Deserializer wrap these two paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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

public class BnetDestinyGrimoireThemeDefinition extends BnetDataModel {
    public String themeId;
    public String themeName;
    public String themeIntro;
    public String themeDescription;
    public BnetDestinyGrimoireImageDefinition normalResolution;
    public BnetDestinyGrimoireImageDefinition highResolution;
    public List<BnetDestinyGrimoirePageDefinition> pageCollection;

    /**
     * The parser must already be on this object's START_OBJECT token. Any other value yields null:
     * an array or object is skipped whole, while a scalar is left as the current token for the
     * caller to step over. On success the parser ends on the matching END_OBJECT.
     */
    public static BnetDestinyGrimoireThemeDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyGrimoireThemeDefinition instance = new BnetDestinyGrimoireThemeDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Passes over fields processSingleField did not handle: for "extra": {"a": [1]} the
            // parser is still on the inner START_OBJECT, and skipping that subtree keeps the loop
            // from taking the inner END_OBJECT as its own. After a handled field the parser
            // already sits on the value's last token, where this call does nothing.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Expects the parser on the field's value token and leaves it on that value's last token.
     * Returns false for an unknown name without moving the parser; parseFromJson ignores the
     * result, so unknown fields are dropped.
     */
    public static boolean processSingleField(BnetDestinyGrimoireThemeDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        switch (fieldName) {
            case "themeId":
                // Text is HTML-unescaped on read but written back as is, so a read and write does
                // not keep the escaping: "&amp;" comes back as "&".
                instance.themeId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "themeName":
                instance.themeName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "themeIntro":
                instance.themeIntro = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "themeDescription":
                instance.themeDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "normalResolution":
                // A JSON null gives null, and so does any other non-object value, because the
                // nested parseFromJson rejects it.
                instance.normalResolution = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireImageDefinition.parseFromJson(jp);
                return true;
            case "highResolution":
                instance.highResolution = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoireImageDefinition.parseFromJson(jp);
                return true;
            case "pageCollection":
                {
                    // The field is always assigned a list, so "pageCollection": null or a
                    // non-array value ends up as an empty list rather than null. Entries that are
                    // null or not objects are dropped: [{...}, null, 5] gives a list of one page.
                    List<BnetDestinyGrimoirePageDefinition> collection = new ArrayList<BnetDestinyGrimoirePageDefinition>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyGrimoirePageDefinition item = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyGrimoirePageDefinition.parseFromJson(jp));

                            if (item != null) {
                                collection.add(item);
                            }
                        }
                    }
                    instance.pageCollection = collection;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Passes true so the outer braces are written; closing the generator flushes its buffered
     * output into the writer before the text is read.
     */
    public static String serializeToJson(BnetDestinyGrimoireThemeDefinition object) throws IOException {
        StringWriter stringWriter = new StringWriter();

        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);

        jg.close();
        return stringWriter.toString();
    }

    /**
     * With canIgnore true the fields get their own braces; with false they are written bare, so
     * the caller must already have opened an object. Null fields are left out rather than written
     * as null, so a theme with only themeId set becomes {"themeId":"..."}.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyGrimoireThemeDefinition object, boolean canIgnore) throws IOException {
        if (canIgnore) {
            jg.writeStartObject();
        }

        // themeId
        if (object.themeId != null) {
            jg.writeFieldName("themeId");
            jg.writeString(object.themeId);
        }

        // themeName
        if (object.themeName != null) {
            jg.writeFieldName("themeName");
            jg.writeString(object.themeName);
        }

        // themeIntro
        if (object.themeIntro != null) {
            jg.writeFieldName("themeIntro");
            jg.writeString(object.themeIntro);
        }

        // themeDescription
        if (object.themeDescription != null) {
            jg.writeFieldName("themeDescription");
            jg.writeString(object.themeDescription);
        }

        // normalResolution
        if (object.normalResolution != null) {
            jg.writeFieldName("normalResolution");
            BnetDestinyGrimoireImageDefinition.serializeToJson(jg, object.normalResolution, true);
        }

        // highResolution
        if (object.highResolution != null) {
            jg.writeFieldName("highResolution");
            BnetDestinyGrimoireImageDefinition.serializeToJson(jg, object.highResolution, true);
        }

        // pageCollection
        if (object.pageCollection != null) {
            jg.writeFieldName("pageCollection");
            jg.writeStartArray();

            for (BnetDestinyGrimoirePageDefinition i : object.pageCollection) {
                BnetDestinyGrimoirePageDefinition.serializeToJson(jg, i, true);
            }

            jg.writeEndArray();
        }

        if (canIgnore) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null after logging a warning if writing throws.
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyGrimoireThemeDefinition", "Failed to serialize ");
            return null;
        }
    }

    public static final BnetDestinyGrimoireThemeDefinition.Deserializer DESERIALIZER = new BnetDestinyGrimoireThemeDefinition.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyGrimoireThemeDefinition>
    {
        /**
         * Catches parser and JSON errors, prints the stack trace and returns null, so a caller
         * cannot tell a failed read from a value that was not an object.
         */
        public BnetDestinyGrimoireThemeDefinition deserializer (JsonParser jp)
        {
            try {
                return BnetDestinyGrimoireThemeDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }
}
