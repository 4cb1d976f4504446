/*
 * Extends the content query with filters: content type names, an included and an excluded tag, a
 * sort order, and creation and modification date ranges. JSON parsing and writing follow the base
 * class: parseFromJson walks the object and routes each field through this class's
 * processSingleField, which also handles the three inherited fields itself. Strings are
 * HTML-unescaped on read and written unchanged. The sort order and date ranges are accepted as
 * either a number or a name and are always written as numbers. toString and the Deserializer wrap
 * these and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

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
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentDateRange;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetLocalizerSettings;

// Content query filtered by content types, tags, sort order and date ranges.
public class BnetContentQueryPublic extends BnetContentQueryBase {

    /**
     * Type names to match. Once the field appears in the input it is never null, even when its
     * value is not an array.
     */
    public List<String> contentTypes;
    public String tag;
    public String notTag;
    /**
     * Enum-like filters decoded from number or name; null when absent or JSON null.
     */
    public BnetContentSortBy sortBy;
    public BnetContentDateRange creationDate;
    public BnetContentDateRange modifiedDate;

    /**
     * The protocol matches the base class: the parser must be on START_OBJECT, otherwise the value
     * is skipped and null is returned.
     */
    public static BnetContentQueryPublic parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetContentQueryPublic objRet = new BnetContentQueryPublic();

        // Current token should be START_OBJECT
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            objRet = null;
        }
        else {
            // While it isn't the END_OBJECT for this object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Get the field name and move the current token to its value
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The argument is a BnetContentQueryPublic, so Java picks this class's more
                // specific static overload, not the base one.
                processSingleField(objRet, fieldName, jp);
                // Skip whatever the field handler left unconsumed
                jp.skipChildren();
            }
        }
        return objRet;
    }

    /**
     * Repeats the base class's field names at indices 6 to 8, because this overload does not call
     * the base one. A field added to the base query must also be added here, or it is silently
     * skipped when this class is parsed.
     */
    public static boolean processSingleField(BnetContentQueryPublic objRet, String fieldName, JsonParser jp) throws IOException, JSONException {
        int fieldIndex;
        switch(fieldName) {
            case "contentTypes":
                fieldIndex = 0;
                break;
            case "tag":
                fieldIndex = 1;
                break;
            case "notTag":
                fieldIndex = 2;
                break;
            case "sortBy":
                fieldIndex = 3;
                break;
            case "creationDate":
                fieldIndex = 4;
                break;
            case "modifiedDate":
                fieldIndex = 5;
                break;
            case "locSettings":
                fieldIndex = 6;
                break;
            case "itemsPerPage":
                fieldIndex = 7;
                break;
            case "currentPage":
                fieldIndex = 8;
                break;
            default:
                return false;
        }
        switch (fieldIndex) {
            case 0:
                // Deserialize a List of String
                List<String> cls = new ArrayList<String>();
                // A value that is not an array leaves the list empty, not null:
                // "contentTypes":"News" gives [], and the following skipChildren does nothing for
                // a scalar.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // While it isn't the END_ARRAY for this list
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        String s;
                        // Null elements are dropped, so [null,"News"] becomes ["News"]. Entries
                        // are HTML-unescaped: "a&amp;b" becomes "a&b".
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            s = null;
                        } else {
                            s = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        if (s != null) {
                            cls.add(s);
                        }
                    }
                }
                objRet.contentTypes = cls;


                break;
            case 1:

            // Text is unescaped on read but written raw by serializeToJson. A value read as
            // "&amp;" is sent back as "&".
            objRet.tag = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));


                break;
            case 2:

            objRet.notTag = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));


                break;
            case 3:

            // Accepts either form. 1 and "CmsPath" both give CmsPath, while 7 or "cmspath" give
            // Unknown through BnetContentSortBy's defaults.
            objRet.sortBy = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetContentSortBy.fromInt(jp.getIntValue()) : BnetContentSortBy.fromString(jp.getText())));


                break;
            case 4:

            // Uses the same number-or-name decoding, through BnetContentDateRange's own fromInt
            // and fromString.
            objRet.creationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetContentDateRange.fromInt(jp.getIntValue()) : BnetContentDateRange.fromString(jp.getText())));


                break;
            case 5:

            objRet.modifiedDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetContentDateRange.fromInt(jp.getIntValue()) : BnetContentDateRange.fromString(jp.getText())));


                break;
            case 6:

            objRet.locSettings = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetLocalizerSettings.parseFromJson(jp));


                break;
            case 7:

            objRet.itemsPerPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());


                break;
            case 8:

            objRet.currentPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());


                break;
        }
        return true;
    }

    /**
     * Close flushes the generator into the writer before the text is read.
     */
    public static String serializeToJson(BnetContentQueryPublic objIn) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, objIn, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Null fields are omitted. Pass false to append the fields to an object the caller has already
     * started.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetContentQueryPublic objIn, boolean writeOpenAndClose) throws IOException {
        if (writeOpenAndClose) {
            jgen.writeStartObject();
        }

        // Only a null list is skipped, so an empty list is written as "contentTypes":[].
        if (objIn.contentTypes != null) {
            jgen.writeFieldName("contentTypes");

            jgen.writeStartArray();
            for (String entry : objIn.contentTypes) {
                jgen.writeString(entry);
            }

            jgen.writeEndArray();
        }
        if (objIn.tag != null) {
            jgen.writeFieldName("tag");
            jgen.writeString(objIn.tag);
        }
        if (objIn.notTag != null) {
            jgen.writeFieldName("notTag");
            jgen.writeString(objIn.notTag);
        }
        // Enums are always written as numbers through getValue. A sortBy read as "ModifiedDate" is
        // sent back as 2, and Unknown is sent as 3.
        if (objIn.sortBy != null) {
            jgen.writeFieldName("sortBy");
            jgen.writeNumber(objIn.sortBy.getValue());
        }
        if (objIn.creationDate != null) {
            jgen.writeFieldName("creationDate");
            jgen.writeNumber(objIn.creationDate.getValue());
        }
        if (objIn.modifiedDate != null) {
            jgen.writeFieldName("modifiedDate");
            jgen.writeNumber(objIn.modifiedDate.getValue());
        }
        if (objIn.locSettings != null) {
            jgen.writeFieldName("locSettings");
            BnetLocalizerSettings.serializeToJson(jgen, objIn.locSettings, true);
        }
        if (objIn.itemsPerPage != null) {
            jgen.writeFieldName("itemsPerPage");
            jgen.writeNumber(objIn.itemsPerPage);
        }
        if (objIn.currentPage != null) {
            jgen.writeFieldName("currentPage");
            jgen.writeNumber(objIn.currentPage);
        }

        if (writeOpenAndClose) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the JSON form, or null after logging a warning if serialization throws.
     */
    @Override
    public String toString() {
        String strRet = null;
        try {
            strRet = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentQueryPublic", "Failed to serialize ");
        }

        return strRet;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Returns null when the input is not an object or when parsing throws.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentQueryPublic> {
        @Override
        public BnetContentQueryPublic deserializer(JsonParser jp) {
            BnetContentQueryPublic objRet = null;
            try {
                objRet = BnetContentQueryPublic.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return objRet;
        }
    }
}
