/*
 * Carries a membership type, a membership id and a character id as a JSON request body, using
 * Jackson's streaming parser and generator. parseFromJson loops over the fields of one object and
 * passes each to processSingleField. serializeToJson writes the set fields in a fixed order.
 * toString returns that JSON, and DESERIALIZER adapts parseFromJson to the ClassDeserializer
 * interface, converting thrown errors into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.user;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyEmblemSourceRequest extends BnetDataModel {
    
    public BnetTorrinoMembershipType MembershipType;
    public String DestinyMembershipId;
    public String DestinyCharacterId;
    
    public static BnetDestinyEmblemSourceRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyEmblemSourceRequest instance = new BnetDestinyEmblemSourceRequest();

        // Parsing requires the current token to be START_OBJECT. Otherwise the value is skipped so
        // the caller's stream stays aligned, and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            // The boolean result is ignored here, so unknown fields are neither an error nor
            // recorded.
            processSingleField(instance, fieldName, jp);
            // This consumes an unknown field's object or array value. After a scalar it does
            // nothing, so the next nextToken reaches the following field name or END_OBJECT.
            jp.skipChildren();
        }
        return instance;
    }

    public static boolean processSingleField(BnetDestinyEmblemSourceRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
    	boolean processed = false;

		switch (fieldName) {
            case "MembershipType":
                // The enum is accepted either as its numeric code or as text. Serialization always
                // writes the numeric getValue(), so a string input such as "2" style text comes
                // back out as a number.
                instance.MembershipType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :
                                        (jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText())));
                processed = true;
                break;
            case "DestinyMembershipId":
                // Ids stay strings. getText also works on numeric tokens, so an id sent as
                // 4611686018 is kept as the text "4611686018" rather than failing.
                instance.DestinyMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                processed = true;
                break;
            case "DestinyCharacterId":
                instance.DestinyCharacterId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                processed = true;
                break;
        	default:
        		processed = false;
        		break;
        }
        return processed;
    }
    
    public static String serializeToJson(BnetDestinyEmblemSourceRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // isParent true makes this call write the enclosing braces itself.
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyEmblemSourceRequest object, boolean isParent) throws IOException {

        if (isParent) {
            jsonGenerator.writeStartObject();
        }

        // A null MembershipType is omitted entirely rather than written as JSON null.
        if (object.MembershipType != null) {
            jsonGenerator.writeFieldName("MembershipType");
            jsonGenerator.writeNumber(object.MembershipType.getValue());
        }

        if (object.DestinyMembershipId != null) {
            jsonGenerator.writeFieldName("DestinyMembershipId");
            jsonGenerator.writeString(object.DestinyMembershipId);
        }

        if (object.DestinyCharacterId != null) {
            jsonGenerator.writeFieldName("DestinyCharacterId");
            jsonGenerator.writeString(object.DestinyCharacterId);
        }

        if (isParent) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch(IOException ex) {
            // Returns null instead of throwing, so string concatenation of this object can show
            // "null".
            Log.w("BnetDestinyEmblemSourceRequest", "Failed to serialize ");
            return null;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyEmblemSourceRequest> {

        @Override
        public BnetDestinyEmblemSourceRequest deserializer(JsonParser jp) {
            try {
                // Both exception types are printed and swallowed, so null is the only failure
                // signal callers see.
                return BnetDestinyEmblemSourceRequest.parseFromJson(jp);
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

}
