/*
 * Reads and writes a JSON object describing one purchased offer: four text fields, a purchase
 * date, two quantities and a redeem mode. parseFromJson walks the object's name/value pairs and
 * hands each to processSingleField, which converts the value according to the member's type.
 * serializeToJson writes the non-null members back in a fixed order. toString and the Deserializer
 * wrap the two directions. The JsonParser overload must be called with the parser on the object's
 * opening brace.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetOfferHistoryResponse extends BnetDataModel {

    // Members
    /**
    * The key of the offer.
    */
    public String OfferKey;

    /**
    * The display name of the offer.
    */
    public String OfferDisplayName;

    /**
    * The detail of the offer.
    */
    public String OfferDisplayDetail;

    /**
    * The image path of the offer.
    */
    public String OfferImagePath;

    /**
    * When the item was purchased.
    */
    public DateTime OfferPurchaseDate;

    /**
    * The quantity purchased.
    */
    public Integer OfferQuantity;

    /**
    * If this offer is a consumable, then this indicates how much was purchased.
    */
    public Integer ConsumableQuantity;

    /**
    * How this offer is redeemed by the user.
    */
    public BnetOfferRedeemMode RedeemType;

    // Constructor
    public BnetOfferHistoryResponse() {
    }

    // Static constructor
    public static BnetOfferHistoryResponse parseFromJson(String input) {
        // Null is returned, with nothing logged, when parsing fails with an IOException or
        // JSONException or when the document does not start with an object.
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(input);
            jp.nextToken();
            return parseFromJson(jp);
        } catch (org.json.JSONException e) {
        } catch (IOException e) {
        }
        return null;
    }

    public static BnetOfferHistoryResponse parseFromJson(JsonParser jp)
        throws IOException, org.json.JSONException{
        final BnetOfferHistoryResponse instance = new BnetOfferHistoryResponse();
        
        // A non-object value yields null. skipChildren consumes an array value so the caller can
        // continue with the next token.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            final String name = jp.getCurrentName();
            // Steps onto the value so processSingleField sees it as the current token.
            jp.nextToken();
            
            // Parser for the members
            processSingleField(instance, name, jp);

            // A value under an unknown name is skipped whole when it is an object or array. For
            // the scalar members handled here this call does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetOfferHistoryResponse instance, String fieldName, JsonParser jp)
        throws IOException, org.json.JSONException {
        // The result reports whether the name matched, but parseFromJson ignores it. Unknown names
        // leave the instance untouched.
        boolean processed = false;
        
        if("OfferKey".equals(fieldName))
        {
            // Strings are HTML-unescaped on read, so "&amp;" becomes "&". They are written back as
            // stored, so a round trip does not restore the entity.
            instance.OfferKey = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String)null : HtmlEscape.unescapeHtml(jp.getText());
            processed = true;
        }
        else 
        if("OfferDisplayName".equals(fieldName))
        {
            // getText also returns the text of a number token, so a numeric value such as 42 is
            // stored as the string "42".
            instance.OfferDisplayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String)null : HtmlEscape.unescapeHtml(jp.getText());
            processed = true;
        }
        else 
        if("OfferDisplayDetail".equals(fieldName))
        {
            instance.OfferDisplayDetail = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String)null : HtmlEscape.unescapeHtml(jp.getText());
            processed = true;
        }
        else 
        if("OfferImagePath".equals(fieldName))
        {
            instance.OfferImagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (String)null : HtmlEscape.unescapeHtml(jp.getText());
            processed = true;
        }
        else 
        if("OfferPurchaseDate".equals(fieldName))
        {
            // The text goes to Joda's DateTime constructor, which parses ISO 8601. Malformed text
            // throws IllegalArgumentException, which is not an IOException and so passes through
            // the catch blocks in this class.
            instance.OfferPurchaseDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (DateTime)null : new DateTime(jp.getText());
            processed = true;
        }
        else 
        if("OfferQuantity".equals(fieldName))
        {
            // getIntValue throws a parse error, which is an IOException, for a string token or for
            // a number outside the int range.
            instance.OfferQuantity = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Integer)null : Integer.valueOf(jp.getIntValue());
            processed = true;
        }
        else 
        if("ConsumableQuantity".equals(fieldName))
        {
            instance.ConsumableQuantity = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (Integer)null : Integer.valueOf(jp.getIntValue());
            processed = true;
        }
        else 
        if("RedeemType".equals(fieldName))
        {
            // Numbers go through fromInt and text goes through fromString. So 3 and "Expired" both
            // give Expired, and any unrecognised value gives Unknown.
            instance.RedeemType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? (BnetOfferRedeemMode)null : jp.getCurrentToken().isNumeric() ? BnetOfferRedeemMode.fromInt(jp.getIntValue()) : BnetOfferRedeemMode.fromString(jp.getText());
            processed = true;
        }
        
        return processed;
    }

    public static String serializeToJson(BnetOfferHistoryResponse obj)
        throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString(); 
    }
    
    public static void serializeToJson(JsonGenerator jg, BnetOfferHistoryResponse obj, boolean first)
        throws IOException {
        if(first) {
            jg.writeStartObject();
        }
        
        // Null members are left out entirely, so reading the output back leaves them null.
        if (obj.OfferKey != null) {
            jg.writeFieldName("OfferKey");
    
            jg.writeString(obj.OfferKey);
        }

        if (obj.OfferDisplayName != null) {
            jg.writeFieldName("OfferDisplayName");
    
            jg.writeString(obj.OfferDisplayName);
        }

        if (obj.OfferDisplayDetail != null) {
            jg.writeFieldName("OfferDisplayDetail");
    
            jg.writeString(obj.OfferDisplayDetail);
        }

        if (obj.OfferImagePath != null) {
            jg.writeFieldName("OfferImagePath");
    
            jg.writeString(obj.OfferImagePath);
        }

        if (obj.OfferPurchaseDate != null) {
            jg.writeFieldName("OfferPurchaseDate");
    
                // Written as the DateTime's ISO 8601 text, which the DateTime constructor used on
                // read accepts.
                jg.writeString(obj.OfferPurchaseDate.toString());
        }

        if (obj.OfferQuantity != null) {
            jg.writeFieldName("OfferQuantity");
    
            jg.writeNumber(obj.OfferQuantity);
        }

        if (obj.ConsumableQuantity != null) {
            jg.writeFieldName("ConsumableQuantity");
    
            jg.writeNumber(obj.ConsumableQuantity);
        }

        if (obj.RedeemType != null) {
            jg.writeFieldName("RedeemType");
    
            // The mode is written only as its number. A mode read as "Expired" comes out as 3, and
            // an unrecognised 7, read as Unknown, comes out as 5.
            jg.writeNumber(obj.RedeemType.getValue());
        }

    

    
        // Braces are written only when first is true, so a caller can merge these fields into an
        // object it opened itself.
        if(first) {
            jg.writeEndObject();
        }
    }
    
    // toString
    public String toString() {
        String result = null;
        
        try {
            result = serializeToJson(this);
        }
        catch(IOException e) {
            // When serialization fails, a warning is logged and toString returns null.
            Log.w("BnetOfferHistoryResponse", "Failed to serialize ");
        }

        return result;
    }

    // Deserializer
    public static final Deserializer DESERIALIZER = new Deserializer();    
    /**
     * Passes the parser to parseFromJson, printing any IOException or JSONException and returning
     * null in its place.
     */
    public static class Deserializer implements ClassDeserializer<BnetOfferHistoryResponse> {
        @Override
        public BnetOfferHistoryResponse deserializer(JsonParser jp) {
            try {
                return parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
