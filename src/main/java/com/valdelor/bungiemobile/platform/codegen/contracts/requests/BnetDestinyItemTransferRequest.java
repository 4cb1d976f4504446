/*
 * Reads and writes the JSON body of an item transfer request. It covers the three fields declared
 * here plus itemId, characterId and membershipType inherited from BnetDestinyItemActionRequest.
 * processSingleField and the two-argument serializeToJson each handle all six keys themselves
 * rather than calling into the parent class. parseFromJson walks the object field by field, the
 * Deserializer converts parse exceptions to null, and toString yields the serialized JSON or null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.requests;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemActionRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyItemTransferRequest extends BnetDestinyItemActionRequest {
    public Boolean transferToVault;
    public Long itemReferenceHash;
    public Integer stackSize;

    public static class Deserializer implements ClassDeserializer<BnetDestinyItemTransferRequest> {
        public BnetDestinyItemTransferRequest deserializer(JsonParser jp) {
            try {
                return BnetDestinyItemTransferRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();


    // I am the result parser
    public static BnetDestinyItemTransferRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyItemTransferRequest instance = new BnetDestinyItemTransferRequest();

        // Parsing begins from the current token, so the caller must already have called nextToken
        // to reach the opening brace. Otherwise the result is null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            instance = null;
            jp.skipChildren();
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }

    // Responsible for parsing a single field of BnetDestinyItemTransferRequest, including the fields inherited from BnetDestinyItemActionRequest
    public static boolean processSingleField(BnetDestinyItemTransferRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            // Jackson's getLongValue and getIntValue throw when the value is not a number or does
            // not fit the type, for example a stackSize above 2147483647. Through the
            // Deserializer, that failure becomes a null request.
            case "itemReferenceHash": instance.itemReferenceHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue(); break; 
            case "stackSize": instance.stackSize = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue(); break; 
            // Only the JSON literals true and false are accepted; a quoted "true" makes
            // getBooleanValue throw.
            case "transferToVault": instance.transferToVault = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue(); break; 
            // Ids are read with getText, so both "123" and the number 123 yield the string "123",
            // which serializeToJson always writes back as a quoted string. HTML entities are
            // unescaped on read but written back unchanged.
            case "itemId": instance.itemId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()); break; 
            case "characterId": instance.characterId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText()); break; 
            // A numeric membershipType goes through fromInt and a text one through fromString.
            // Either way, output is the number from getValue.
            case "membershipType": instance.membershipType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()); break; 
            default: parsed = false; break;

        }

        return parsed;
    }


    public static String serializeToJson(BnetDestinyItemTransferRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

        serializeToJson(jg, object, true);

        // Closing flushes buffered output into the writer before its contents are read.
        jg.close();

        return stringWriter.toString();
    }

    // Responsible for serializing all members of BnetDestinyItemTransferRequest to a json generator, including the super classes
    public static void serializeToJson(JsonGenerator jg, BnetDestinyItemTransferRequest object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }

        // Only non-null fields are written, in a fixed order that differs from the field
        // declarations. With only transferToVault set, the output holds just that one key.
        if (object.itemReferenceHash != null) { jg.writeFieldName("itemReferenceHash");
            jg.writeNumber(object.itemReferenceHash);
        }
        if (object.stackSize != null) { jg.writeFieldName("stackSize");
            jg.writeNumber(object.stackSize);
        }
        if (object.transferToVault != null) { jg.writeFieldName("transferToVault");
            jg.writeBoolean(object.transferToVault);
        }
        if (object.itemId != null) { jg.writeFieldName("itemId");
            jg.writeString(object.itemId);
        }
        if (object.characterId != null) { jg.writeFieldName("characterId");
            jg.writeString(object.characterId);
        }
        if (object.membershipType != null) { jg.writeFieldName("membershipType");
            jg.writeNumber(object.membershipType.getValue());
        }

        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }


    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyItemTransferRequest", "Failed to serialize ");
            return null;
        }
    }
}
