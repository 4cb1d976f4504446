/*
 * Models the base action request, holding only a membership type, and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson walks the fields of one object and hands each name
 * and value to processSingleField, and serializeToJson writes the non-null fields back. Request
 * classes derived from this one chain their own processSingleField and serializeToJson calls down
 * to these, so this class ends both chains.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.actions;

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

@SuppressWarnings("all")
public class BnetDestinyActionRequest extends BnetDataModel  {

    public BnetTorrinoMembershipType membershipType;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetDestinyActionRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyActionRequest instance = new BnetDestinyActionRequest();
        // The parser must sit on START_OBJECT; any other value is skipped whole and the result is
        // null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else { // iterate over the fields of the object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String field = jp.getCurrentName();
                // Steps from the field name onto its value so processSingleField reads the value
                // token.
                jp.nextToken();
                processSingleField(instance, field, jp);
                // Unrecognized fields, or nested values not consumed, are stepped over here so the
                // next nextToken lands on the following field name.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns true when the name is handled and false for any other name; parseFromJson ignores
     * that result.
     */
    public static boolean processSingleField(BnetDestinyActionRequest instance, String field, JsonParser jp) throws IOException, JSONException {
        switch (field) {
        case "membershipType":
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                instance.membershipType = null;
            } else {
                // A numeric token goes through fromInt and any other token's text through
                // fromString, so both forms are read, but serializeToJson always writes the
                // number.
                instance.membershipType = jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
            }
            return true;
        default:
            return false;
        }
    }

    public static String serializeToJson(BnetDestinyActionRequest object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyActionRequest object, boolean writeStartEnd) throws IOException {
        if(writeStartEnd) jsonGenerator.writeStartObject();

        if (object.membershipType != null) {
            jsonGenerator.writeFieldName("membershipType");
            jsonGenerator.writeNumber(object.membershipType.getValue());
        }

        if(writeStartEnd) jsonGenerator.writeEndObject();
    }

    @Override
    public String toString() {
        String jsonStr = null;
        try {
            jsonStr = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyActionRequest", "Failed to serialize ");
        }
        return jsonStr;
    }

    public static class Deserializer implements ClassDeserializer<BnetDestinyActionRequest>{
        @Override
        public BnetDestinyActionRequest deserializer(JsonParser jp) {
            BnetDestinyActionRequest dataModelObject;     
            try {
                dataModelObject = BnetDestinyActionRequest.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                dataModelObject = null;
            }
            return dataModelObject;
        }
    }
}
