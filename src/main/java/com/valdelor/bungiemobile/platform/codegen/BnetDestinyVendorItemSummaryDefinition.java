/*
 * Holds one vendor item summary read from JSON and writes it back out. parseFromJson walks the
 * object's fields and hands each value to processSingleField, which fills the matching public
 * field and reports unknown names as unprocessed. serializeToJson writes the non-null fields back
 * in a fixed order, and toString and the nested Deserializer are thin wrappers over these two
 * paths. Every field is a boxed type so that an absent key or a JSON null stays null.
 */
package com.valdelor.bungiemobile.platform.codegen;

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

public class BnetDestinyVendorItemSummaryDefinition extends BnetDataModel {
    /**
     * Each field stays null until its key appears with a non-null value.
     */
    public Boolean priceOverride;
    public Long itemHash;
    public Long bucketHash;
    public Long categoryHash;
    public String categoryTitle;
    public Integer price;
    public Long currencyHash;
    public Boolean hasCurrency;

    public static BnetDestinyVendorItemSummaryDefinition parseFromJson(String jsonString) {
        try
        {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Moves the fresh parser onto its first token, because the JsonParser overload expects
            // to sit on the value it reads; any parse or read failure below ends in null.
            jp.nextToken();
            return parseFromJson(jp);
        }
        catch (JSONException | IOException e)
        {
            // Something happened while reading our stream (probably the JSON was invalid)
        }

        return null;
    }

    public static BnetDestinyVendorItemSummaryDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyVendorItemSummaryDefinition newObject = new BnetDestinyVendorItemSummaryDefinition();

        //check the first token - it should be a JSON object
        if (jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            // A top-level value that is not an object, such as an array or a number, is passed
            // over whole and the result is null.
            jp.skipChildren();
            newObject = null;
        }
        else
        {
            // Iterate over the tokens in the JSON object
            while(jp.nextToken() != JsonToken.END_OBJECT) {

                // Each pass begins on a field-name token, and nextToken then steps onto its value.
                // The loop ends on this object's END_OBJECT, so a caller parsing an enclosing
                // object can continue from there.
                String fieldName = jp.getCurrentName();
                jp.nextToken();

                // The returned boolean is ignored here, so keys this class does not know are
                // silently dropped.
                processSingleField(newObject, fieldName, jp);
                // skip whatever part of the value was not consumed
                jp.skipChildren();

            }
        }

        return newObject;
    }

    static public boolean processSingleField(BnetDestinyVendorItemSummaryDefinition newObject, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        // The parser must already be on the value token. The method returns true when the name
        // matches one of the eight fields and false otherwise, and a JSON null stores null in the
        // matching field.
        boolean processedField = true;

        if ("priceOverride".equals(fieldName))
        {
            newObject.priceOverride = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        }
        else
        if ("itemHash".equals(fieldName))
        {
            newObject.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
        }
        else
        if ("bucketHash".equals(fieldName))
        {
            newObject.bucketHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
        }
        else
        if ("categoryHash".equals(fieldName))
        {
            newObject.categoryHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
        }
        else
        if ("categoryTitle".equals(fieldName))
        {
            newObject.categoryTitle = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                // HTML entities are decoded, so "&amp;" is stored as "&". serializeToJson writes
                // the decoded text back out.
                newObject.categoryTitle = HtmlEscape.unescapeHtml(newObject.categoryTitle);
        }
        else
        if ("price".equals(fieldName))
        {
            // price is read as an int, so a number outside the int range makes getIntValue throw,
            // which aborts the whole parse.
            newObject.price = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
        }
        else
        if ("currencyHash".equals(fieldName))
        {
            newObject.currencyHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
        }
        else
        if ("hasCurrency".equals(fieldName))
        {
            newObject.hasCurrency = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
        }
        else {
            processedField = false;
        }

        return processedField;
    }

    public static String serializeToJson(BnetDestinyVendorItemSummaryDefinition input) throws IOException
    {
        StringWriter w = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(w);

        serializeToJson(jg, input, true);

        // Closing the generator flushes its buffered output into the StringWriter; reading w
        // before this could give incomplete text.
        jg.close();

        return w.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetDestinyVendorItemSummaryDefinition value, boolean writeStartAndEnd) throws IOException
    {
        // With writeStartAndEnd false only the field entries are written, letting a caller that
        // has already opened an object add these fields and close it itself.
        if (writeStartAndEnd)
            jg.writeStartObject();

        // Null fields are left out instead of being written as JSON null, so parsing the output
        // again leaves them null.
        if (value.priceOverride != null)
        {
            jg.writeFieldName("priceOverride");
            jg.writeBoolean(value.priceOverride);
        }
        if (value.itemHash != null)
        {
            jg.writeFieldName("itemHash");
            jg.writeNumber(value.itemHash);
        }
        if (value.bucketHash != null)
        {
            jg.writeFieldName("bucketHash");
            jg.writeNumber(value.bucketHash);
        }
        if (value.categoryHash != null)
        {
            jg.writeFieldName("categoryHash");
            jg.writeNumber(value.categoryHash);
        }
        if (value.categoryTitle != null)
        {
            jg.writeFieldName("categoryTitle");
            jg.writeString(value.categoryTitle);
        }
        if (value.price != null)
        {
            jg.writeFieldName("price");
            jg.writeNumber(value.price);
        }
        if (value.currencyHash != null)
        {
            jg.writeFieldName("currencyHash");
            jg.writeNumber(value.currencyHash);
        }
        if (value.hasCurrency != null)
        {
            jg.writeFieldName("hasCurrency");
            jg.writeBoolean(value.hasCurrency);
        }

        if (writeStartAndEnd)
            jg.writeEndObject();
    }

    @Override
    public String toString()
    {
        try {
            // Gives the JSON form, e.g. {"itemHash":12,"price":5} when only those two are set; on
            // a write failure it logs a warning and returns null.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorItemSummaryDefinition", "Failed to serialize ");
        }

        return null;
    }

    static public class Deserializer implements ClassDeserializer<BnetDestinyVendorItemSummaryDefinition> {
        public BnetDestinyVendorItemSummaryDefinition deserializer(JsonParser jp) {
            try {
                // Errors are printed and turned into null, so a caller cannot tell a malformed
                // stream from a value that was not an object.
                return parseFromJson(jp);
            }
            catch (IOException | JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }

    static public final Deserializer DESERIALIZER = new Deserializer();
}
