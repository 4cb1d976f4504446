/*
 * Holds a paged group search query and converts it to and from JSON with a streaming Jackson
 * parser and generator. parseFromJson walks an object's fields one at a time and hands each name
 * and value token to processSingleField, which fills the matching field and reports whether the
 * name was known; unknown names are passed over. serializeToJson writes the non-null fields back
 * in a fixed order. toString and the Deserializer wrap these two directions and turn failures into
 * a null result. The page size and page number are set through the inherited itemsPerPage and
 * currentPage fields, alongside the query's own fields.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupDateRange;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberCountFilter;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupRelationshipResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetTextParameter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetGroupQuery extends BnetPagedQuery {
    public BnetTextParameter contents;
    public BnetGroupDateRange creationDate;
    /**
     * After a read that contains this key, the field is never null: a JSON null or a non-array
     * value leaves it as an empty list.
     */
    public java.util.List<String> tagTextList;
    public BnetGroupSortBy sortBy;
    public BnetTorrinoMembershipType membershipType;
    public BnetGroupRelationshipResult groupRelatableSearchType;
    public BnetGroupMemberCountFilter groupMemberCountFilter;
    public String localeFilter;
    public String tagText;

    /**
     * Expects the parser to sit on the value's first token. Anything other than START_OBJECT,
     * including a JSON null, is skipped as a whole and yields null. On a normal return the parser
     * sits on the object's END_OBJECT.
     */
    static public BnetGroupQuery parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetGroupQuery ret_val = new BnetGroupQuery();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            ret_val = null;
        } else {
            // Each pass starts on a FIELD_NAME token, and the extra nextToken moves onto its
            // value, so processSingleField sees the value rather than the name.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                processSingleField(ret_val, fieldName, parser);
                // If the value was an object or array that the handler did not consume, such as
                // the value of an unknown key, this jumps to its closing token so the next
                // nextToken lands on the following field name. After a nested value was consumed,
                // the parser is already on a closing token and this does nothing.
                parser.skipChildren();
            }
        }
        return ret_val;
    }

    /**
     * Expects the parser on the value token. Returns false and leaves the object untouched for
     * names it does not know, so a caller can try other names.
     */
    static public boolean processSingleField(BnetGroupQuery BnetGroupQuery_result, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;
        switch(fieldName) {
            case "contents":
                BnetGroupQuery_result.contents = parser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetTextParameter.parseFromJson(parser) : null;
                handled = true;
                break;
            case "creationDate":
                // Enum values are accepted either as a JSON number, which is passed to fromInt, or
                // as text, which is passed to fromString. serializeToJson always writes them back
                // as numbers through getValue.
                BnetGroupQuery_result.creationDate = parser.getCurrentToken() != JsonToken.VALUE_NULL ? (parser.getCurrentToken().isNumeric() ? BnetGroupDateRange.fromInt(parser.getIntValue()) : BnetGroupDateRange.fromString(parser.getText())) : null;
                handled = true;
                break;
            case "sortBy":
                BnetGroupQuery_result.sortBy = parser.getCurrentToken() != JsonToken.VALUE_NULL ? (parser.getCurrentToken().isNumeric() ? BnetGroupSortBy.fromInt(parser.getIntValue()) : BnetGroupSortBy.fromString(parser.getText())) : null;
                handled = true;
                break;
            case "membershipType":
                BnetGroupQuery_result.membershipType = parser.getCurrentToken() != JsonToken.VALUE_NULL ? (parser.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(parser.getIntValue()) : BnetTorrinoMembershipType.fromString(parser.getText())) : null;
                handled = true;
                break;
            case "groupRelatableSearchType":
                BnetGroupQuery_result.groupRelatableSearchType = parser.getCurrentToken() != JsonToken.VALUE_NULL ? (parser.getCurrentToken().isNumeric() ? BnetGroupRelationshipResult.fromInt(parser.getIntValue()) : BnetGroupRelationshipResult.fromString(parser.getText())) : null;
                handled = true;
                break;
            case "groupMemberCountFilter":
                BnetGroupQuery_result.groupMemberCountFilter = parser.getCurrentToken() != JsonToken.VALUE_NULL ? (parser.getCurrentToken().isNumeric() ? BnetGroupMemberCountFilter.fromInt(parser.getIntValue()) : BnetGroupMemberCountFilter.fromString(parser.getText())) : null;
                handled = true;
                break;
            case "localeFilter":
                // Text is HTML-unescaped on read but written back as stored, so "&amp;" read in
                // comes out as "&".
                BnetGroupQuery_result.localeFilter = parser.getCurrentToken() != JsonToken.VALUE_NULL ? org.unbescape.html.HtmlEscape.unescapeHtml(parser.getText()) : null;
                handled = true;
                break;
            case "tagText":
                BnetGroupQuery_result.tagText = parser.getCurrentToken() != JsonToken.VALUE_NULL ? org.unbescape.html.HtmlEscape.unescapeHtml(parser.getText()) : null;
                handled = true;
                break;
            case "tagTextList":
                // A new list is built on every read, so the field ends up as an empty list rather
                // than null when the value is null or not an array.
                java.util.List<String> list2 = new java.util.ArrayList<String>();
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        String unescaped = null;
                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            unescaped = null;
                        } else {
                            String s = parser.getText();
                            unescaped = org.unbescape.html.HtmlEscape.unescapeHtml(s);
                        }

                        // Null entries are dropped, so ["a", null, "b"] yields a two-element list.
                        if (unescaped != null) {
                            list2.add(unescaped);
                        }
                    }
                }
                BnetGroupQuery_result.tagTextList = list2;
                handled = true;
                break;
            case "itemsPerPage":
                // itemsPerPage and currentPage are filled here directly, because this method does
                // not delegate to a BnetPagedQuery handler.
                BnetGroupQuery_result.itemsPerPage = parser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(parser.getIntValue()) : null;
                handled = true;
                break;
            case "currentPage":
                BnetGroupQuery_result.currentPage = parser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(parser.getIntValue()) : null;
                handled = true;
                break;
        }
        return handled;
    }

    static public String serializeToJson(BnetGroupQuery obj) throws IOException {
        StringWriter writer = new StringWriter();
        // Closing the generator flushes its buffered output into the StringWriter, so it must
        // happen before the text is read.
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(generator, obj, true);
        generator.close();
        return writer.toString();
    }

    /**
     * Passing false for writeStartAndEnd lets a caller embed these fields in an object it has
     * already opened. Null fields are left out instead of being written as JSON null, so a key
     * that held null disappears after a parse and serialize round trip.
     */
    static public void serializeToJson(JsonGenerator generator, BnetGroupQuery obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.contents != null) {
            generator.writeFieldName("contents");
            // The nested value is written with its own braces because true is passed here.
            BnetTextParameter.serializeToJson(generator, obj.contents, true);
        }
        if (obj.creationDate != null) {
            generator.writeFieldName("creationDate");
            generator.writeNumber(obj.creationDate.getValue());
        }
        if (obj.sortBy != null) {
            generator.writeFieldName("sortBy");
            generator.writeNumber(obj.sortBy.getValue());
        }
        if (obj.membershipType != null) {
            generator.writeFieldName("membershipType");
            generator.writeNumber(obj.membershipType.getValue());
        }
        if (obj.groupRelatableSearchType != null) {
            generator.writeFieldName("groupRelatableSearchType");
            generator.writeNumber(obj.groupRelatableSearchType.getValue());
        }
        if (obj.groupMemberCountFilter != null) {
            generator.writeFieldName("groupMemberCountFilter");
            generator.writeNumber(obj.groupMemberCountFilter.getValue());
        }
        if (obj.localeFilter != null) {
            generator.writeFieldName("localeFilter");
            generator.writeString(obj.localeFilter);
        }
        if (obj.tagText != null) {
            generator.writeFieldName("tagText");
            generator.writeString(obj.tagText);
        }
        if (obj.tagTextList != null) {
            generator.writeFieldName("tagTextList");
            generator.writeStartArray();
            for (String value : obj.tagTextList) {
                generator.writeString(value);
            }
            generator.writeEndArray();
        }
        if (obj.itemsPerPage != null) {
            generator.writeFieldName("itemsPerPage");
            generator.writeNumber(obj.itemsPerPage.intValue());
        }
        if (obj.currentPage != null) {
            generator.writeFieldName("currentPage");
            generator.writeNumber(obj.currentPage.intValue());
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    /**
     * Returns the query as compact JSON text. If the generator throws, it logs a warning and
     * returns null.
     */
    @Override
    public String toString() {
        //write this object out as a JSON string
        String string;
        try {
            string = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetGroupQuery", "Failed to serialize ");
            string = null;
        }
        return string;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapter that lets generic code parse this type. Parse errors are printed and turned into a
     * null result instead of being thrown.
     */
    public static class Deserializer implements ClassDeserializer<BnetGroupQuery> {
        @Override
        public BnetGroupQuery deserializer(JsonParser parser) {
            BnetGroupQuery ret_val = null;
            try {
                ret_val = parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return ret_val;
        }

    }
}
