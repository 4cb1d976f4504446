/*
 * Maps one JSON object of advisor display data to public fields and back, using a streaming parser
 * rather than data binding. parseFromJson walks the object's members and hands each name, with the
 * parser sitting on its value, to processSingleField, which fills the matching field or leaves the
 * value for the caller to skip. The itemCategories array is parsed element by element through
 * BnetDestinyAdvisorItemCategory. serializeToJson writes the fields back out, leaving out any that
 * are null, and toString and the shared DESERIALIZER are thin wrappers around the two directions.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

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

public class BnetDestinyAdvisorDisplayData extends BnetDataModel {
    public String about;
    public String advisorTypeCategory;
    /**
     * Hash and text fields stay null when their member is missing or JSON null, and
     * serializeToJson leaves null fields out, so an absent member stays absent across a round
     * trip.
     */
    public Long activityHash;
    public Long categoryHash;
    public Long destinationHash;
    public Long eventHash;
    public Long factionHash;
    public String flavor;
    public String icon;
    public String image;
    /**
     * A list field becomes an empty list rather than null whenever its member is present but not
     * an array, even when the member is JSON null.
     */
    public List<BnetDestinyAdvisorItemCategory> itemCategories;
    public Long placeHash;
    public Long playlistHash;
    public List<String> recruitmentIds;
    public String status;
    public List<String> tips;

    /**
     * Expects the parser's current token to be the object's START_OBJECT, so a caller reading from
     * the top normally calls nextToken once first. On success the parser is left on the matching
     * END_OBJECT. Any other current token is skipped with skipChildren and yields null, so a
     * string or array value gives no instance rather than an error.
     */
    public static BnetDestinyAdvisorDisplayData parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorDisplayData instance = new BnetDestinyAdvisorDisplayData();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each loop turn starts on a FIELD_NAME token, so the name must be captured before
                // nextToken moves onto the value.
                final String fieldName = jp.getCurrentName();
                jp.nextToken();
                // A member that appears twice overwrites the earlier value, because each known
                // name simply reassigns its field.
                processSingleField(instance, fieldName, jp);
                // Consumes an object or array that processSingleField left unread, such as an
                // unknown "extra": {"a": [1]}, so the next nextToken lands on the following name.
                // For scalars, and for values already read up to their closing token, it does
                // nothing.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Reads the value under the current token into the matching field and returns false for an
     * unknown name, leaving that value unread. Text is HTML-unescaped, so "A &amp; B" is stored as
     * "A & B". Hash fields throw if the token is not a number that fits in a long.
     */
    public static boolean processSingleField(BnetDestinyAdvisorDisplayData instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        if ("categoryHash".equals(fieldName)) {
            instance.categoryHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
            return true;
        }
        if ("icon".equals(fieldName)) {
            instance.icon = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("image".equals(fieldName)) {
            instance.image = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("flavor".equals(fieldName)) {
            instance.flavor = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("advisorTypeCategory".equals(fieldName)) {
            instance.advisorTypeCategory = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("activityHash".equals(fieldName)) {
            instance.activityHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
            return true;
        }
        if ("eventHash".equals(fieldName)) {
            instance.eventHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
            return true;
        }
        if ("playlistHash".equals(fieldName)) {
            instance.playlistHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
            return true;
        }
        if ("destinationHash".equals(fieldName)) {
            instance.destinationHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
            return true;
        }
        if ("factionHash".equals(fieldName)) {
            instance.factionHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
            return true;
        }
        if ("placeHash".equals(fieldName)) {
            instance.placeHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue());
            return true;
        }
        if ("about".equals(fieldName)) {
            instance.about = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("status".equals(fieldName)) {
            instance.status = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            return true;
        }
        if ("tips".equals(fieldName)) {
            // The list is built fresh on each call and assigned whole, so a repeated "tips" member
            // replaces the earlier list rather than adding to it.
            List<String> tempList = new ArrayList<String>();
            // A non-array value leaves the list empty. The loop stops on END_ARRAY, which the
            // caller's skipChildren then ignores.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // getText returns a scalar's text, so a number 5 inside tips is stored as the
                    // string "5". JSON null elements are dropped, so ["a", null, "b"] gives two
                    // entries.
                    String val = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                    if (val != null) {
                        tempList.add(val);
                    }
                }
            }
            instance.tips = tempList;
            return true;
        }
        if ("itemCategories".equals(fieldName)) {
            List<BnetDestinyAdvisorItemCategory> tempList = new ArrayList<BnetDestinyAdvisorItemCategory>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // Non-object elements make BnetDestinyAdvisorItemCategory.parseFromJson skip
                    // them and return null, so they are dropped just like JSON null. Each object
                    // element is consumed up to its END_OBJECT, so the loop resumes on the next
                    // element.
                    BnetDestinyAdvisorItemCategory val = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorItemCategory.parseFromJson(jp));
                    if (val != null) {
                        tempList.add(val);
                    }
                }
            }
            instance.itemCategories = tempList;
            return true;
        }
        if ("recruitmentIds".equals(fieldName)) {
            List<String> tempList = new ArrayList<String>();
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    String val = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                    if (val != null) {
                        tempList.add(val);
                    }
                }
            }
            instance.recruitmentIds = tempList;
            return true;
        }
        // false marks an unknown name. Its value is still unread, and parseFromJson's skipChildren
        // passes over it.
        return false;
    }

    /**
     * Builds a complete JSON object string through the shared application factory. Closing the
     * generator flushes its buffered output into the StringWriter, so the text is read only after
     * close.
     */
    public static String serializeToJson(BnetDestinyAdvisorDisplayData object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * Passing false for writeStartAndEnd writes only the members, so a caller can add them to an
     * object it has already opened and will close itself. Members come out in a fixed order that
     * differs from declaration order. Strings are written as stored, without HTML escaping, so
     * JSON text "&amp;amp;" is stored as "&amp;", written as "&amp;", and read back as "&".
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyAdvisorDisplayData object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.categoryHash != null) {
            jsonGenerator.writeFieldName("categoryHash");
            jsonGenerator.writeNumber(object.categoryHash);
        }
        if (object.icon != null) {
            jsonGenerator.writeFieldName("icon");
            jsonGenerator.writeString(object.icon);
        }
        if (object.image != null) {
            jsonGenerator.writeFieldName("image");
            jsonGenerator.writeString(object.image);
        }
        if (object.flavor != null) {
            jsonGenerator.writeFieldName("flavor");
            jsonGenerator.writeString(object.flavor);
        }
        if (object.advisorTypeCategory != null) {
            jsonGenerator.writeFieldName("advisorTypeCategory");
            jsonGenerator.writeString(object.advisorTypeCategory);
        }
        if (object.activityHash != null) {
            jsonGenerator.writeFieldName("activityHash");
            jsonGenerator.writeNumber(object.activityHash);
        }
        if (object.eventHash != null) {
            jsonGenerator.writeFieldName("eventHash");
            jsonGenerator.writeNumber(object.eventHash);
        }
        if (object.playlistHash != null) {
            jsonGenerator.writeFieldName("playlistHash");
            jsonGenerator.writeNumber(object.playlistHash);
        }
        if (object.destinationHash != null) {
            jsonGenerator.writeFieldName("destinationHash");
            jsonGenerator.writeNumber(object.destinationHash);
        }
        if (object.factionHash != null) {
            jsonGenerator.writeFieldName("factionHash");
            jsonGenerator.writeNumber(object.factionHash);
        }
        if (object.placeHash != null) {
            jsonGenerator.writeFieldName("placeHash");
            jsonGenerator.writeNumber(object.placeHash);
        }
        if (object.about != null) {
            jsonGenerator.writeFieldName("about");
            jsonGenerator.writeString(object.about);
        }
        if (object.status != null) {
            jsonGenerator.writeFieldName("status");
            jsonGenerator.writeString(object.status);
        }
        if (object.tips != null) {
            jsonGenerator.writeFieldName("tips");
            jsonGenerator.writeStartArray();
            for (String val : object.tips) {
                jsonGenerator.writeString(val);
            }
            jsonGenerator.writeEndArray();
        }
        if (object.itemCategories != null) {
            jsonGenerator.writeFieldName("itemCategories");
            jsonGenerator.writeStartArray();
            for (BnetDestinyAdvisorItemCategory val : object.itemCategories) {
                // Each category is written with its own braces, because an array element must be a
                // complete object.
                BnetDestinyAdvisorItemCategory.serializeToJson(jsonGenerator, val, true);
            }
            jsonGenerator.writeEndArray();
        }
        if (object.recruitmentIds != null) {
            jsonGenerator.writeFieldName("recruitmentIds");
            jsonGenerator.writeStartArray();
            for (String val : object.recruitmentIds) {
                jsonGenerator.writeString(val);
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Returns the instance as JSON text, or null after logging a warning if the generator
        // throws IOException.
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorDisplayData", "Failed to serialize ");
        }
        return null;
    }

    /**
     * A single shared instance is enough because Deserializer holds no state of its own.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorDisplayData> {
        @Override
        public BnetDestinyAdvisorDisplayData deserializer(JsonParser jp) {
            BnetDestinyAdvisorDisplayData result = null;
            // IOException and JSONException are printed and turned into null, so a caller cannot
            // tell a malformed value from a non-object one. Unchecked exceptions still propagate.
            try {
                result = BnetDestinyAdvisorDisplayData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
