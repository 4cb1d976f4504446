/*
 * Reads and writes a vendor category record with Jackson's streaming API. parseFromJson loops over
 * an object's fields and lets processSingleField fill the matching member, ignoring unknown names,
 * while serializeToJson writes back only the non-null members. Text fields pass through HtmlEscape
 * on the way in. The hash member is inherited rather than declared here, but it is parsed and
 * written like the other fields. The nested Deserializer and toString are thin wrappers over
 * parseFromJson and the string serializer.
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

public class BnetDestinyVendorCategoryDefinition extends BnetDestinyDefinition {
    public static final BnetDestinyVendorCategoryDefinition.Deserializer DESERIALIZER = new BnetDestinyVendorCategoryDefinition.Deserializer();

    public static BnetDestinyVendorCategoryDefinition parseFromJson(JsonParser jp) throws IOException, JSONException
    {
        BnetDestinyVendorCategoryDefinition returnObject = new BnetDestinyVendorCategoryDefinition();
        // Anything but an opening brace, such as a JSON null, is skipped and gives null, so
        // callers must handle a null result.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(returnObject, fieldname, jp);
            // Discards the unread subtree of an unrecognized field whose value is an object or
            // array, so the next nextToken lands on the following field name.
            jp.skipChildren();
        }
        return returnObject;
    }
    public static boolean processSingleField(BnetDestinyVendorCategoryDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        // The return value reports whether the name was recognized; parseFromJson ignores it and
        // relies on skipChildren for unknown values.
        boolean parsed = true;
        switch (fieldName) {
            case "categoryHash":
                obj.categoryHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            case "order":
                // getIntValue throws for a number outside the int range, for example 3000000000,
                // and that aborts the parse.
                obj.order = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
                break;
            case "categoryName":
                // Strings are HTML-unescaped on read but written back verbatim. For example,
                // "&amp;" read in is serialized as "&".
                obj.categoryName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            case "mobileBannerPath":
                obj.mobileBannerPath = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break;
            case "identifier":
                obj.identifier = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp
                        .getText()) : null;
                break;
            case "hash":
                obj.hash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
                break;
            default:
                parsed = false;
                break;
        }
        return parsed;
    }
    public static String serializeToJson(BnetDestinyVendorCategoryDefinition obj) throws IOException
    {
        StringWriter stringWriter = new StringWriter();
        // close flushes the generator's buffered output into stringWriter; reading the writer
        // before close could return partial JSON.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, obj, true);
        jg.close();
        return stringWriter.toString();
    }
    public static void serializeToJson(JsonGenerator jg, BnetDestinyVendorCategoryDefinition obj, boolean writeStartAndEnd) throws IOException
    {
        // With writeStartAndEnd false only the field entries are written, so a caller can add them
        // to an object it has already opened.
        if (writeStartAndEnd) jg.writeStartObject();

        // Null members are omitted rather than written as JSON null, and keys come out in this
        // fixed order whatever order the input had; for example {"hash":1,"order":2} is written
        // back as {"order":2,"hash":1}.
        if (obj.categoryHash != null) {
            jg.writeFieldName("categoryHash");
            jg.writeNumber(obj.categoryHash);
        }
        if (obj.order != null) {
            jg.writeFieldName("order");
            jg.writeNumber(obj.order);
        }
        if (obj.categoryName != null) {
            jg.writeFieldName("categoryName");
            jg.writeString(obj.categoryName);
        }
        if (obj.mobileBannerPath != null) {
            jg.writeFieldName("mobileBannerPath");
            jg.writeString(obj.mobileBannerPath);
        }
        if (obj.identifier != null) {
            jg.writeFieldName("identifier");
            jg.writeString(obj.identifier);
        }
        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash);
        }

        if (writeStartAndEnd) jg.writeEndObject();
    }
    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorCategoryDefinition", "Failed to serialize ");
            return null;
        }
    }
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorCategoryDefinition> {
        @Override
        public BnetDestinyVendorCategoryDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyVendorCategoryDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public Long categoryHash;
    public Integer order;
    public String categoryName;
    public String mobileBannerPath;
    public String identifier;

}
