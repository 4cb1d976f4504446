/*
 * Holds a forum recruitment post's details and converts them to and from JSON with a streaming
 * parser. parseFromJson walks the members of one object and hands each name and value to
 * processSingleField, which fills the matching public field. serializeToJson writes the non-null
 * fields back out, and toString renders the whole object through it. The Deserializer wraps
 * parseFromJson so callers receive null instead of an exception. Enum fields accept either a
 * number or a name on input but are always written as numbers.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

    public class BnetForumRecruitmentDetail extends BnetDataModel
    {
    public Boolean approved;
    public String conversationId;
    public BnetForumRecruitmentIntensityLabel intensity;
    public List<String> kickedPlayerIds;
    public Boolean microphoneRequired;
    public Integer playerSlotsRemaining;
    public Integer playerSlotsTotal;
    public BnetForumRecruitmentToneLabel tone;
    public String topicId;
    /**
     * Filled only with the non-null users that parsed; once the key is present, parsing never
     * leaves it null (see the Fireteam case).
     */
    public List<BnetGeneralUser> Fireteam;
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetForumRecruitmentDetail> {
        @Override
        public BnetForumRecruitmentDetail deserializer(JsonParser jp) {
            // Stays null when parsing throws, so a malformed value such as text in
            // playerSlotsTotal yields null rather than a partly filled object.
            BnetForumRecruitmentDetail parsedType = null;
            try {
                parsedType = BnetForumRecruitmentDetail.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return parsedType;
        }
    }


        /**
         * Expects the parser's current token to be the object's opening brace; for anything else
         * it skips that value, including any nested content, and returns null. On return the
         * current token is the matching END_OBJECT.
         */
        public static BnetForumRecruitmentDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
            BnetForumRecruitmentDetail instance = new BnetForumRecruitmentDetail();

            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
            }

            // Each pass starts on a field name, advances to its value, and then calls
            // skipChildren. For a handled scalar, or an object or array already consumed, this
            // does nothing; an unhandled object or array value is skipped whole, so the next pass
            // lands on a field name again.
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
         * Returns true when the name matches a known field, with the value assigned and the parser
         * left on the value's last token. Unknown names return false and leave the value for the
         * caller to skip; names are matched case-sensitively, so "fireteam" is ignored.
         */
        public static boolean processSingleField(BnetForumRecruitmentDetail instance, String fieldname, JsonParser jp) throws IOException, JSONException
        {
        __switch:
            switch (fieldname) {
            
            case "approved":
                // A JSON null stores null; a token that is not a boolean makes getBooleanValue
                // throw, which ends the whole parse.
                instance.approved = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
                break __switch;
            
            case "conversationId":
                // HTML entities are decoded, so "&amp;" becomes "&". Serialization writes the
                // decoded text, not the original entities.
                instance.conversationId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "intensity":
                // A numeric token goes through fromInt and any other token, such as a quoted name,
                // through fromString, so both forms are accepted for the same field.
                instance.intensity = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? (jp.getCurrentToken().isNumeric()) ? BnetForumRecruitmentIntensityLabel.fromInt(jp.getIntValue()) : BnetForumRecruitmentIntensityLabel.fromString(jp.getText()) : null;
                break __switch;
            
            case "microphoneRequired":
                instance.microphoneRequired = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getBooleanValue() : null;
                break __switch;
            
            case "playerSlotsRemaining":
                instance.playerSlotsRemaining = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
                break __switch;
            
            case "playerSlotsTotal":
                instance.playerSlotsTotal = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp.getIntValue() : null;
                break __switch;
            
            case "tone":
                instance.tone = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? (jp.getCurrentToken().isNumeric()) ? BnetForumRecruitmentToneLabel.fromInt(jp.getIntValue()) : BnetForumRecruitmentToneLabel.fromString(jp.getText()) : null;
                break __switch;
            
            case "topicId":
                instance.topicId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                break __switch;
            
            case "Fireteam":
                
                    // A JSON null or any non-array value leaves this list empty rather than null,
                    // so {"Fireteam": null} later serializes as "Fireteam": [].
                    List<BnetGeneralUser> Fireteam = new ArrayList<BnetGeneralUser>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            // Null elements, and elements for which BnetGeneralUser.parseFromJson
                            // returns null, are dropped, so [null, {...}] yields a single user.
                            BnetGeneralUser value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGeneralUser.parseFromJson(jp);
                            if (value != null) {
                                Fireteam.add(value);
                            }
                        }
                    }
                    instance.Fireteam = Fireteam;
                
                break __switch;
            
            case "kickedPlayerIds":
                
                    // Same handling as Fireteam: nulls are dropped and a non-array value gives an
                    // empty list; each id has its HTML entities decoded, and a numeric id such as
                    // 42 is kept as the text "42".
                    List<String> kickedPlayerIds = new ArrayList<String>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            String value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                            if (value != null) {
                                kickedPlayerIds.add(value);
                            }
                        }
                    }
                    instance.kickedPlayerIds = kickedPlayerIds;
                
                break __switch;
            
                default: // unhandled field
                    return false;
            }
            
            return true;
        }
    
        /**
         * Builds a standalone JSON string by writing one complete object into an in-memory writer;
         * the generator is closed before reading so its buffered output is flushed into the
         * writer.
         */
        public static String serializeToJson(BnetForumRecruitmentDetail object) throws IOException
        {
            java.io.StringWriter sw = new java.io.StringWriter();
            JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

            serializeToJson(jg, object, true);

            jg.close();

            return sw.toString();
        }

        /**
         * Writes only non-null fields, in a fixed order that differs from the declaration order;
         * pass false for the flag to add these fields to an object the caller has already started.
         */
        public static void serializeToJson(JsonGenerator jg, BnetForumRecruitmentDetail object, boolean shouldWriteStartAndEndObject) throws IOException {
            if(shouldWriteStartAndEndObject) {
                jg.writeStartObject();
            }
            
            if(object.topicId != null) {
                jg.writeFieldName("topicId");
                jg.writeString(object.topicId);
            }
            
            if(object.microphoneRequired != null) {
                jg.writeFieldName("microphoneRequired");
                jg.writeBoolean(object.microphoneRequired);
            }
            
            if(object.intensity != null) {
                jg.writeFieldName("intensity");
                // Writes the enum's numeric value, here and for tone, so a label parsed from a
                // name comes back out as its number.
                jg.writeNumber(object.intensity.getValue());
            }
            
            if(object.tone != null) {
                jg.writeFieldName("tone");
                jg.writeNumber(object.tone.getValue());
            }
            
            if(object.approved != null) {
                jg.writeFieldName("approved");
                jg.writeBoolean(object.approved);
            }
            
            if(object.conversationId != null) {
                jg.writeFieldName("conversationId");
                jg.writeString(object.conversationId);
            }
            
            if(object.playerSlotsTotal != null) {
                jg.writeFieldName("playerSlotsTotal");
                jg.writeNumber(object.playerSlotsTotal);
            }
            
            if(object.playerSlotsRemaining != null) {
                jg.writeFieldName("playerSlotsRemaining");
                jg.writeNumber(object.playerSlotsRemaining);
            }
            
            if(object.Fireteam != null) {
                jg.writeFieldName("Fireteam");
                jg.writeStartArray();
                for (BnetGeneralUser obj : object.Fireteam) {
                    BnetGeneralUser.serializeToJson(jg, obj, true);
                }
                jg.writeEndArray();
            }
            
            if(object.kickedPlayerIds != null) {
                jg.writeFieldName("kickedPlayerIds");
                jg.writeStartArray();
                for (String obj : object.kickedPlayerIds) {
                    jg.writeString(obj);
                }
                jg.writeEndArray();
            }
            
            if(shouldWriteStartAndEndObject) {
                jg.writeEndObject();
            }
        }
        
        /**
         * Returns the JSON text, or null after logging a warning when serialization fails.
         */
        @Override
        public String toString() {
            try {
                return BnetForumRecruitmentDetail.serializeToJson(this);
            } catch (IOException e) {
                Log.w("BnetForumRecruitmentDetail", "Failed to serialize ");
                return null;
            }
        }
    }
