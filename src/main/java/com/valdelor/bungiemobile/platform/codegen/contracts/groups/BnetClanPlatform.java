/*
 * Holds a clan's group id and platform type, read from and written to JSON with Jackson's
 * streaming API. parseFromJson walks one JSON object and hands each field to processSingleField,
 * which fills the matching member. serializeToJson writes those members back. toString and the
 * Deserializer wrap the two directions and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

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

public class BnetClanPlatform extends BnetDataModel {
    public String groupId;
    public BnetTorrinoMembershipType platformType;

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetClanPlatform> {
        @Override
        public BnetClanPlatform deserializer(JsonParser jp) {
            BnetClanPlatform rtn = null;
            try {
                rtn = BnetClanPlatform.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return rtn;
        }
    }


    /**
     * Expects the parser on START_OBJECT; any other token skips that whole value and returns null.
     * On success it returns with the parser on the object's END_OBJECT.
     */
    public static BnetClanPlatform parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetClanPlatform instance = new BnetClanPlatform();

        if ( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            processSingleField(instance, fieldName, jp);
            // Skips a nested object or array that no case consumed, so an unknown field like
            // "extra":{"a":1} doesn't derail the loop; for a scalar value this does nothing.
            jp.skipChildren();
        }

        return instance;
    }

    public static boolean processSingleField( BnetClanPlatform instance, String fieldName, JsonParser jp ) throws IOException, JSONException {

        // True when the name matched a known field; unknown names leave the instance untouched and
        // return false, which parseFromJson ignores.
        boolean rtn = true;
        switch( fieldName ) {
            case ( "groupId" ): {
                // The text is HTML-unescaped, so "a&amp;b" is stored as "a&b". It is written back
                // in that unescaped form.
                instance.groupId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;
            }

            case ( "platformType" ): {
                // Accepts the platform either as a JSON number, looked up by fromInt, or as a
                // string, looked up by fromString.
                instance.platformType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
                break;
            }

            default: {
                rtn = false;
            }
        }
        return rtn;
    }

    public static String serializeToJson( BnetClanPlatform object ) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Null fields are left out rather than written as null. Passing writeStartAndEnd false writes
     * only the fields, for a caller that has already opened the enclosing object.
     */
    public static void serializeToJson( JsonGenerator jg, BnetClanPlatform object, boolean writeStartAndEnd ) throws IOException {

        if ( writeStartAndEnd ) { jg.writeStartObject(); }
        if ( object.groupId != null ) {
            jg.writeFieldName("groupId");
            jg.writeString(object.groupId);
        }

        if ( object.platformType != null ) {
            jg.writeFieldName("platformType");
            // Writes the enum's integer code, so a platform read from a string comes back out as a
            // number.
            jg.writeNumber(object.platformType.getValue());
        }


        if ( writeStartAndEnd ) { jg.writeEndObject(); }
    }

    private final static String LOGTAG = "BnetClanPlatform";
    public String toString() {
        String rtn = null;
        try {
            rtn = BnetClanPlatform.serializeToJson(this);
        } catch (IOException e) {
            // On failure the warning is logged and toString returns null.
            Log.w(LOGTAG, "Failed to serialize ");
        }

        return rtn;
    }

}
