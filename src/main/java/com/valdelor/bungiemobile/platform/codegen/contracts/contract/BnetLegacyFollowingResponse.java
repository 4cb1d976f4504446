/*
 * Pairs a following record with its decoration details and converts the pair to and from JSON.
 * parseFromJson walks one object's members and passes each to processSingleField, which hands the
 * two known keys to the nested types' own parsers. serializeToJson delegates back to those types,
 * and toString returns the result. The Deserializer turns any parse exception into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.followers.BnetFollowingDecorations;
import com.valdelor.bungiemobile.platform.codegen.contracts.followers.BnetLegacyFollowing;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.json.JSONException;

    public class BnetLegacyFollowingResponse extends BnetDataModel
    {
    public BnetFollowingDecorations detail;
    public BnetLegacyFollowing following;
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetLegacyFollowingResponse> {
        @Override
        public BnetLegacyFollowingResponse deserializer(JsonParser jp) {
            // Left null when parsing throws; the exception is only printed.
            BnetLegacyFollowingResponse parsedType = null;
            try {
                parsedType = BnetLegacyFollowingResponse.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return parsedType;
        }
    }


        /**
         * Requires the current token to be START_OBJECT; any other value is skipped whole and null
         * comes back, so a top-level array or string never produces an instance.
         */
        public static BnetLegacyFollowingResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
            BnetLegacyFollowingResponse instance = new BnetLegacyFollowingResponse();

            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
            }

            // After each value, skipChildren does nothing for nested objects that were fully read,
            // but skips the entire body of an unrecognised key's object or array.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jp.getCurrentName();
                jp.nextToken();

                if(processSingleField(instance, fieldname, jp)){
                    jp.skipChildren();
                    continue;
                }

                jp.skipChildren();
            }

            return instance;
        }
        
    
        /**
         * Returns false for any key other than detail and following, leaving the parser on that
         * value for the caller to skip.
         */
        public static boolean processSingleField(BnetLegacyFollowingResponse instance, String fieldname, JsonParser jp) throws IOException, JSONException
        {
        __switch:
            switch (fieldname) {
            
            case "detail":
                // A JSON null clears the field; otherwise the nested parser reads the value
                // starting from the current token.
                instance.detail = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetFollowingDecorations.parseFromJson(jp) : null;
                break __switch;
            
            case "following":
                instance.following = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetLegacyFollowing.parseFromJson(jp) : null;
                break __switch;
            
                default: // unhandled field
                    return false;
            }
            
            return true;
        }
    
        public static String serializeToJson(BnetLegacyFollowingResponse object) throws IOException
        {
            java.io.StringWriter sw = new java.io.StringWriter();
            JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

            serializeToJson(jg, object, true);

            jg.close();

            return sw.toString();
        }

        /**
         * Omits null members; with the flag false, only the member fields are written, so a caller
         * can merge them into an object it has opened. Each member is written as a complete nested
         * object.
         */
        public static void serializeToJson(JsonGenerator jg, BnetLegacyFollowingResponse object, boolean shouldWriteStartAndEndObject) throws IOException {
            if(shouldWriteStartAndEndObject) {
                jg.writeStartObject();
            }
            
            if(object.detail != null) {
                jg.writeFieldName("detail");
                BnetFollowingDecorations.serializeToJson(jg, object.detail, true);
            }
            
            if(object.following != null) {
                jg.writeFieldName("following");
                BnetLegacyFollowing.serializeToJson(jg, object.following, true);
            }
            
            if(shouldWriteStartAndEndObject) {
                jg.writeEndObject();
            }
        }
        
        /**
         * Gives the JSON text, or null with a logged warning if writing fails.
         */
        @Override
        public String toString() {
            try {
                return BnetLegacyFollowingResponse.serializeToJson(this);
            } catch (IOException e) {
                Log.w("BnetLegacyFollowingResponse", "Failed to serialize ");
                return null;
            }
        }
    }
