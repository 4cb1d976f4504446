/*
 * Maps a JSON object with five string and enum fields to and from public fields, using Jackson's
 * streaming parser and generator. parseFromJson walks the object's field names and hands each
 * value to processSingleField, which fills the matching field and ignores unknown names.
 * serializeToJson writes the non-null fields back in a fixed order, either as a whole object or
 * into an object the caller has already opened. The Deserializer and toString wrap these two paths
 * and turn failures into null. Three of the fields are inherited from BnetUserMembership.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Reuses the parent's membershipType, membershipId and displayName fields, but its own parse and
 * write methods name all five keys themselves and never call the parent's versions, so a key added
 * to the parent is not read or written here.
 */
public class BnetUserInfoCard extends BnetUserMembership {
    public static class Deserializer implements ClassDeserializer<BnetUserInfoCard> {
        @Override
        public BnetUserInfoCard deserializer(final JsonParser jp) {
            BnetUserInfoCard result = null;
            try {
                result = BnetUserInfoCard.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
    
    public static final BnetUserInfoCard.Deserializer DESERIALIZER = new BnetUserInfoCard.Deserializer();
    
    /**
     * The caller must already have advanced the parser onto the object's START_OBJECT; a parser
     * that has not been advanced has no current token and yields null. On any other token the
     * value is skipped and null is returned.
     */
    public static BnetUserInfoCard parseFromJson(final JsonParser jp) throws IOException, org.json.JSONException {
        final BnetUserInfoCard instance = new BnetUserInfoCard();
        final JsonToken token = jp.getCurrentToken();
        if (token != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = jp.getCurrentName();
            jp.nextToken();
            // The boolean result is discarded, so unknown keys are dropped without notice.
            processSingleField(instance, fieldName, jp);
            // If the value was an object or array that processSingleField did not consume, such as
            // an unknown key with nested content, this jumps to its closing token so the next
            // nextToken lands on the following field name; on scalars it does nothing.
            jp.skipChildren();
        }
        return instance;
    }
    
    public static String serializeToJson(final BnetUserInfoCard object) throws IOException {
        final java.io.StringWriter stringWriter = new java.io.StringWriter();
        // Closing the generator flushes its buffered output into the StringWriter; reading the
        // writer before close could return partial JSON.
        final JsonGenerator jsonGenerator = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }
    
    public static boolean processSingleField(final BnetUserInfoCard instance, final String fieldName, final JsonParser jp) throws IOException, org.json.JSONException {
        boolean fieldFound = true;
        
        switch (fieldName) {
            case "supplementalDisplayName":
                // Strings are HTML-unescaped on read but written back raw. "A&amp;B" is read as
                // "A&B" and serialized as "A&B".
                instance.supplementalDisplayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "iconPath":
                instance.iconPath = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "membershipType":
                // A numeric token goes to fromInt and any other token to fromString with its text,
                // but writing always uses getValue, so a value given as a string is written back
                // as a number.
                instance.membershipType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText())));
                break;
            case "membershipId":
                instance.membershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
            case "displayName":
                instance.displayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                break;
        default:
            fieldFound = false;
        }
        
        return fieldFound;
    }
    
    /**
     * With writeStartAndEnd false, only the field entries are written, so a caller that has opened
     * an object can add these fields to it and must close it afterwards.
     */
    public static void serializeToJson(final JsonGenerator jsonGenerator, final BnetUserInfoCard object, final boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        if (object.supplementalDisplayName != null) {
            jsonGenerator.writeFieldName("supplementalDisplayName");
            jsonGenerator.writeString(object.supplementalDisplayName);
        }
        
        if (object.iconPath != null) {
            jsonGenerator.writeFieldName("iconPath");
            jsonGenerator.writeString(object.iconPath);
        }
        
        if (object.membershipType != null) {
            jsonGenerator.writeFieldName("membershipType");
            jsonGenerator.writeNumber(object.membershipType.getValue());
        }
        
        if (object.membershipId != null) {
            jsonGenerator.writeFieldName("membershipId");
            jsonGenerator.writeString(object.membershipId);
        }
        
        if (object.displayName != null) {
            jsonGenerator.writeFieldName("displayName");
            jsonGenerator.writeString(object.displayName);
        }
        
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
    
    public String supplementalDisplayName;
    public String iconPath;
    
    @Override
    public String toString() {
        // Returns null instead of throwing when serialization fails; the warning does not include
        // the exception.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            android.util.Log.w("BnetUserInfoCard", "Failed to serialize ");
        }
        return result;
    }
}
