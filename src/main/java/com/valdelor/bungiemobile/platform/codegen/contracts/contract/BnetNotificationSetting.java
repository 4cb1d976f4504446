/*
 * Holds one notification setting and converts it to and from JSON. parseFromJson walks the members
 * of a single object and passes each name and value to processSingleField, which fills the
 * matching field. serializeToJson writes the non-null fields back, and toString returns that text.
 * Most fields are kept as decoded strings, scheduleFlags as an Integer, and possibleMethods as an
 * EnumSet built from a single number and packed back into one on output.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationMethods;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.util.EnumSet;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

    public class BnetNotificationSetting extends BnetDataModel
    {
    /**
     * Kept as text: a numeric token 3 is read through getText as "3" and later written back as the
     * string "3", not the number 3.
     */
    public String optInFlags;
    public String membershipId;
    public String displayName;
    public String notificationSettingId;
    public String notificationType;
    public String settingDescription;
    public String notificationMethod;
    public Integer scheduleFlags;
    /**
     * Built from one JSON number by BnetNotificationMethods.fromInt, and turned back into one
     * number by enumSetValue when serialized.
     */
    public EnumSet<BnetNotificationMethods> possibleMethods;
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetNotificationSetting> {
        @Override
        public BnetNotificationSetting deserializer(JsonParser jp) {
            // Remains null when parsing fails, for example when scheduleFlags holds text, so
            // callers must handle a null result.
            BnetNotificationSetting parsedType = null;
            try {
                parsedType = BnetNotificationSetting.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return parsedType;
        }
    }


        /**
         * The parser must sit on START_OBJECT; otherwise the value is skipped and null is
         * returned. Unknown keys are skipped by the loop, so extra fields in the input do not
         * break parsing.
         */
        public static BnetNotificationSetting parseFromJson(JsonParser jp) throws IOException, JSONException {
            BnetNotificationSetting instance = new BnetNotificationSetting();

            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The name is read before advancing, because afterwards the current token is the
                // value.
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
         * Returns whether the name was one of the nine known keys; matching is exact, so keys with
         * different casing count as unknown.
         */
        public static boolean processSingleField(BnetNotificationSetting instance, String fieldname, JsonParser jp) throws IOException, JSONException
        {
        __switch:
            switch (fieldname) {
            
            case "optInFlags":
                // Every string field decodes HTML entities, so "&lt;b&gt;" is stored as "<b>";
                // serialization writes that decoded text, so the entities are not restored.
                instance.optInFlags = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "membershipId":
                instance.membershipId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "displayName":
                instance.displayName = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "notificationSettingId":
                instance.notificationSettingId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "notificationType":
                instance.notificationType = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "settingDescription":
                instance.settingDescription = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "notificationMethod":
                instance.notificationMethod = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "scheduleFlags":
                // getIntValue throws on a non-numeric token and also when the number does not fit
                // in an int, so 4294967296 aborts the parse.
                instance.scheduleFlags = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
                break __switch;
            
            case "possibleMethods":
                // The number must fit in an int; a JSON null leaves the set null rather than
                // empty, and the field is then omitted on output.
                instance.possibleMethods = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? BnetNotificationMethods.fromInt(jp.getIntValue()) : null;
                break __switch;
            
                default: // unhandled field
                    return false;
            }
            
            return true;
        }
    
        public static String serializeToJson(BnetNotificationSetting object) throws IOException
        {
            // Serializes into an in-memory buffer; the generator must be closed before reading so
            // its buffered output reaches the writer.
            java.io.StringWriter sw = new java.io.StringWriter();
            JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

            serializeToJson(jg, object, true);

            jg.close();

            return sw.toString();
        }

        /**
         * Writes only non-null fields, in this fixed order; the flag lets a caller that has
         * already opened an object add these fields to it.
         */
        public static void serializeToJson(JsonGenerator jg, BnetNotificationSetting object, boolean shouldWriteStartAndEndObject) throws IOException {
            if(shouldWriteStartAndEndObject) {
                jg.writeStartObject();
            }
            
            if(object.notificationSettingId != null) {
                jg.writeFieldName("notificationSettingId");
                jg.writeString(object.notificationSettingId);
            }
            
            if(object.membershipId != null) {
                jg.writeFieldName("membershipId");
                jg.writeString(object.membershipId);
            }
            
            if(object.optInFlags != null) {
                jg.writeFieldName("optInFlags");
                jg.writeString(object.optInFlags);
            }
            
            if(object.scheduleFlags != null) {
                jg.writeFieldName("scheduleFlags");
                jg.writeNumber(object.scheduleFlags);
            }
            
            if(object.notificationMethod != null) {
                jg.writeFieldName("notificationMethod");
                jg.writeString(object.notificationMethod);
            }
            
            if(object.notificationType != null) {
                jg.writeFieldName("notificationType");
                jg.writeString(object.notificationType);
            }
            
            if(object.displayName != null) {
                jg.writeFieldName("displayName");
                jg.writeString(object.displayName);
            }
            
            if(object.settingDescription != null) {
                jg.writeFieldName("settingDescription");
                jg.writeString(object.settingDescription);
            }
            
            if(object.possibleMethods != null) {
                jg.writeFieldName("possibleMethods");
                jg.writeNumber(BnetNotificationMethods.enumSetValue(object.possibleMethods));
            }
            
            if(shouldWriteStartAndEndObject) {
                jg.writeEndObject();
            }
        }
        
        /**
         * Produces the JSON text, or null after logging when writing fails.
         */
        @Override
        public String toString() {
            try {
                return BnetNotificationSetting.serializeToJson(this);
            } catch (IOException e) {
                Log.w("BnetNotificationSetting", "Failed to serialize ");
                return null;
            }
        }
    }
