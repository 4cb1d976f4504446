/*
 * Maps a user-detail JSON object onto public fields and back, using Jackson's streaming parser and
 * generator. Reading enters through parseFromJson(String) or the shared Deserializer. Both hand a
 * parser sitting on the object's start to parseFromJson(JsonParser), which walks each field and
 * dispatches it by name to processSingleField. Writing goes through serializeToJson, which emits
 * each non-null field, and toString reuses it. All parsing and writing methods are static, and an
 * instance holds nothing but its fields.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.acls.BnetAclEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.privacy.BnetBNetAccountPrivacy;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
CodeGen generated class
**/
public class BnetUserDetail extends BnetDataModel {
    
    /**
     * Stateless, so this one shared instance can serve any number of parses; it is the
     * ClassDeserializer form of parseFromJson(JsonParser).
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
      public BnetGeneralUser user;
      /**
       * After a parse that saw this key, this holds a list, possibly empty, even when the JSON
       * value was null or not an array; entries that decode to null are left out.
       */
      public List<BnetAclEnum> userAcls;
      public BnetTorrinoMembershipType destinyEmblemMembershipType;
      public String destinyEmblemMembershipId;
      public String destinyEmblemCharacterId;
      /**
       * Decoded from one JSON integer into a set, and written back as one integer through
       * enumSetValue.
       */
      public EnumSet<BnetBNetAccountPrivacy> privacy;
      public String userResearchStatusFlags;
      public String email;
      public String emailUsage;
      public Integer emailStatus;
      public String realName;
      public String gamerTag;
      public String psnId;
      public String facebookName;
      public Boolean showGamertagPublic;
      public Boolean showFacebookPublic;
      public Boolean showPsnPublic;
      public Boolean isThemeLight;
      public Boolean adultMode;
      /**
       * Parsed from the JSON text by Joda's DateTime constructor and written back with
       * DateTime.toString, which gives ISO-8601 text.
       */
      public DateTime lastViewedConversations;
      public Boolean hideDestinyData;
      public Boolean pmToastsEnabled;
      /**
       * Built the same way as userAcls.
       */
      public List<BnetTorrinoCredentialType> publicCredentialTypes;

    /**
     * Returns null when the text is malformed or the top-level value is not an object. Only
     * JSONException and IOException are turned into null; other runtime exceptions raised while
     * decoding a field propagate to the caller.
     */
    public static BnetUserDetail parseFromJson(String jsonStr) {
        BnetUserDetail ret = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr);
            // A new parser starts before any token, so this advance puts it on START_OBJECT, which
            // the JsonParser overload requires.
            jp.nextToken();
            ret = BnetUserDetail.parseFromJson(jp);
        }
        catch (JSONException | IOException ex) {
            ret = null;
        }

        return ret;
    }

    public static class Deserializer implements ClassDeserializer<BnetUserDetail>
    {
        /**
         * Expects jp on the object's START_OBJECT, like parseFromJson(JsonParser). On failure it
         * prints the stack trace and returns null, so a caller can't tell a parse error from a
         * value that was not an object.
         */
        @Override
        public BnetUserDetail deserializer(JsonParser jp) {
            BnetUserDetail ret;

            try {
                ret = BnetUserDetail.parseFromJson(jp);            
            }
            catch(IOException | JSONException ex)
            {
                ex.printStackTrace();
                ret = null;
            }

            return ret;
        }
    }

    /**
     * Precondition: jp's current token is the object's START_OBJECT. On return the parser sits on
     * the matching END_OBJECT, so a caller reading a larger document can continue from there.
     */
    public static BnetUserDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
       BnetUserDetail ret = new BnetUserDetail();
       // Any other value, such as an array or a scalar, is skipped as a whole and gives null;
       // skipChildren does nothing on a scalar.
       if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
          jp.skipChildren();
          ret = null;
       }
       else {
          // iterate through the object fields
          while (jp.nextToken() != JsonToken.END_OBJECT) {
             // Each loop pass starts on a FIELD_NAME token, because the previous pass left the
             // parser on the last token of the previous value.
             String fieldName = jp.getCurrentName();
             jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
             // The boolean result is ignored, so an unknown name just leaves the parser on its
             // value.
             BnetUserDetail.processSingleField(ret, fieldName, jp);
             // Needed for unknown or unconsumed object and array values, where skipChildren jumps
             // to the matching end token. When processSingleField already read a nested value, the
             // parser is on END_OBJECT or END_ARRAY and this call does nothing, as it also does on
             // scalars.
             jp.skipChildren();
          }
       }
		 return ret;
    }

    /**
     * Reads the value at jp's current token into the named field of ret and returns true. For a
     * name it doesn't know, it returns false and leaves both ret and the parser untouched. Nested
     * values are consumed up to their closing token. A JSON null sets the field to null, except
     * for the two lists.
     */
    public static boolean processSingleField(BnetUserDetail ret, String fieldName, JsonParser jp) throws IOException, JSONException {
      boolean parsed = true;
       switch(fieldName) {
        
            case "user":
                // BnetGeneralUser.parseFromJson is handed the parser while it sits on this value's
                // START_OBJECT.
                ret.user = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp);
                break;

            case "userAcls":
                List<BnetAclEnum> list_userAcls = new ArrayList<BnetAclEnum>();
                // Any value other than an array, JSON null included, leaves the list empty rather
                // than null.
                if(jp.getCurrentToken() == JsonToken.START_ARRAY)
                {
                    while(jp.nextToken() != JsonToken.END_ARRAY)
                    {
                        BnetAclEnum tmpValue_userAcls = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpValue_userAcls = null;
                        }
                        else if (jp.getCurrentToken().isNumeric()) {
                            // Entries may arrive as numbers or as names. Both spellings end up as
                            // the same constant, and the constant is always written back as a
                            // number.
                            tmpValue_userAcls = BnetAclEnum.fromInt(jp.getIntValue());
                        }
                        else {
                            tmpValue_userAcls = BnetAclEnum.fromString(jp.getText());
                        }
                        // Nulls, and entries whose lookup gives null, are dropped, so [null]
                        // parses to an empty list.
                        if(tmpValue_userAcls  != null)
                        {
                            list_userAcls.add(tmpValue_userAcls);
                        }
                    }
                }

                // Assigned even when nothing was added, replacing any earlier list on ret.
                ret.userAcls = list_userAcls;
                break;

            case "destinyEmblemMembershipType":
                // Same number-or-name choice as the userAcls entries, applied to a single value.
                ret.destinyEmblemMembershipType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric()
                    ? BnetTorrinoMembershipType.fromInt(jp.getIntValue())
                    : BnetTorrinoMembershipType.fromString(jp.getText());

                break;

            case "destinyEmblemMembershipId":
                // Text fields are HTML-unescaped on read but written back as-is. For example,
                // "&amp;amp;" reads as "&amp;", is written as "&amp;", and reads again as "&".
                ret.destinyEmblemMembershipId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "destinyEmblemCharacterId":
                ret.destinyEmblemCharacterId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "privacy":

                // There is no numeric check here, so a string value makes getIntValue throw, which
                // aborts the whole object parse.
                ret.privacy = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetBNetAccountPrivacy.fromInt(jp.getIntValue());
                break;

            case "userResearchStatusFlags":
                ret.userResearchStatusFlags = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "email":
                ret.email = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "emailUsage":
                ret.emailUsage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "emailStatus":
                // Like privacy, a non-numeric value makes getIntValue throw and ends the whole
                // parse.
                ret.emailStatus = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null :Integer.valueOf(jp.getIntValue());
                break;

            case "realName":
                ret.realName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "gamerTag":
                ret.gamerTag = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "psnId":
                ret.psnId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "facebookName":
                ret.facebookName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;

            case "showGamertagPublic":
                // getBooleanValue accepts only true and false tokens. A string such as "true"
                // throws and ends the whole parse; the same holds for the other Boolean fields.
                ret.showGamertagPublic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "showFacebookPublic":
                ret.showFacebookPublic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "showPsnPublic":
                ret.showPsnPublic = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "isThemeLight":
                ret.isThemeLight = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "adultMode":
                ret.adultMode = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "lastViewedConversations":
                // Joda parses the text as an ISO-8601 date-time, with the result in the default
                // time zone. Text it can't parse throws IllegalArgumentException, which neither
                // parseFromJson(String) nor the Deserializer catches.
                ret.lastViewedConversations = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;

            case "hideDestinyData":
                ret.hideDestinyData = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "pmToastsEnabled":
                ret.pmToastsEnabled = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                break;

            case "publicCredentialTypes":
                // Built the same way as userAcls.
                List<BnetTorrinoCredentialType> list_publicCredentialTypes = new ArrayList<BnetTorrinoCredentialType>();
                if(jp.getCurrentToken() == JsonToken.START_ARRAY)
                {
                    while(jp.nextToken() != JsonToken.END_ARRAY)
                    {
                        BnetTorrinoCredentialType tmpValue_publicCredentialTypes = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            tmpValue_publicCredentialTypes = null;
                        }
                        else if (jp.getCurrentToken().isNumeric()) {
                            tmpValue_publicCredentialTypes = BnetTorrinoCredentialType.fromInt(jp.getIntValue());
                        }
                        else {
                            tmpValue_publicCredentialTypes = BnetTorrinoCredentialType.fromString(jp.getText());
                        }
                        if(tmpValue_publicCredentialTypes  != null)
                        {
                            list_publicCredentialTypes.add(tmpValue_publicCredentialTypes);
                        }
                    }
                }

                ret.publicCredentialTypes = list_publicCredentialTypes;
                break;

            default:
                // Unknown names report false; parseFromJson(JsonParser) then skips their value.
                parsed = false;
        }
         return parsed;
    }

    /**
     * Returns the object as a standalone JSON object string.
     */
    public static String serializeToJson(final BnetUserDetail objToSerialize) throws IOException {
        String ret;

        StringWriter stringWriter = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jgen, objToSerialize, true);
        // Closing the generator flushes its buffered output into the StringWriter; reading the
        // writer before this could return partial text.
        jgen.close();
        ret = stringWriter.toString();

        return ret;
    }

    /**
     * With writeSETag false, only the field entries are written, so the caller must already have
     * opened an object and must close it itself. Null fields are left out rather than written as
     * JSON null. Their order differs from the parse order, which doesn't matter because parsing
     * dispatches by name.
     */
    public static void serializeToJson(JsonGenerator jgen, final BnetUserDetail objToSerialize, boolean writeSETag) throws IOException {
        if(writeSETag)
        {
            jgen.writeStartObject();
        }

            if (objToSerialize.user != null) {
                jgen.writeFieldName("user");
                BnetGeneralUser.serializeToJson(jgen, objToSerialize.user, true);
            }
            if (objToSerialize.email != null) {
                jgen.writeFieldName("email");
                jgen.writeString(objToSerialize.email);
            }
            if (objToSerialize.emailStatus != null) {
                jgen.writeFieldName("emailStatus");
                jgen.writeNumber(objToSerialize.emailStatus);
            }
            if (objToSerialize.emailUsage != null) {
                jgen.writeFieldName("emailUsage");
                jgen.writeString(objToSerialize.emailUsage);
            }
            if (objToSerialize.realName != null) {
                jgen.writeFieldName("realName");
                jgen.writeString(objToSerialize.realName);
            }
            if (objToSerialize.gamerTag != null) {
                jgen.writeFieldName("gamerTag");
                jgen.writeString(objToSerialize.gamerTag);
            }
            if (objToSerialize.psnId != null) {
                jgen.writeFieldName("psnId");
                jgen.writeString(objToSerialize.psnId);
            }
            if (objToSerialize.facebookName != null) {
                jgen.writeFieldName("facebookName");
                jgen.writeString(objToSerialize.facebookName);
            }
            // An empty list is written as [] and a null list is left out; parsing [] back gives an
            // empty list again.
            if (objToSerialize.userAcls != null) {
                jgen.writeFieldName("userAcls");
                jgen.writeStartArray();
                for (BnetAclEnum tmpValue : objToSerialize.userAcls) {
                    jgen.writeNumber(tmpValue.getValue());
                }
                jgen.writeEndArray();
            }
            if (objToSerialize.showGamertagPublic != null) {
                jgen.writeFieldName("showGamertagPublic");
                jgen.writeBoolean(objToSerialize.showGamertagPublic);
            }
            if (objToSerialize.showFacebookPublic != null) {
                jgen.writeFieldName("showFacebookPublic");
                jgen.writeBoolean(objToSerialize.showFacebookPublic);
            }
            if (objToSerialize.showPsnPublic != null) {
                jgen.writeFieldName("showPsnPublic");
                jgen.writeBoolean(objToSerialize.showPsnPublic);
            }
            if (objToSerialize.publicCredentialTypes != null) {
                jgen.writeFieldName("publicCredentialTypes");
                jgen.writeStartArray();
                for (BnetTorrinoCredentialType tmpValue : objToSerialize.publicCredentialTypes) {
                    jgen.writeNumber(tmpValue.getValue());
                }
                jgen.writeEndArray();
            }
            if (objToSerialize.isThemeLight != null) {
                jgen.writeFieldName("isThemeLight");
                jgen.writeBoolean(objToSerialize.isThemeLight);
            }
            if (objToSerialize.adultMode != null) {
                jgen.writeFieldName("adultMode");
                jgen.writeBoolean(objToSerialize.adultMode);
            }
            if (objToSerialize.userResearchStatusFlags != null) {
                jgen.writeFieldName("userResearchStatusFlags");
                jgen.writeString(objToSerialize.userResearchStatusFlags);
            }
            if (objToSerialize.lastViewedConversations != null) {
                jgen.writeFieldName("lastViewedConversations");
                // ISO-8601 text, which the DateTime constructor in processSingleField reads back.
                jgen.writeString(objToSerialize.lastViewedConversations.toString());
            }
            if (objToSerialize.privacy != null) {
                jgen.writeFieldName("privacy");
                // The set is collapsed back into the single integer form that
                // BnetBNetAccountPrivacy.fromInt decodes.
                jgen.writeNumber(BnetBNetAccountPrivacy.enumSetValue(objToSerialize.privacy));
            }
            if (objToSerialize.hideDestinyData != null) {
                jgen.writeFieldName("hideDestinyData");
                jgen.writeBoolean(objToSerialize.hideDestinyData);
            }
            if (objToSerialize.destinyEmblemMembershipType != null) {
                jgen.writeFieldName("destinyEmblemMembershipType");
                // Written as its number even when it was read from a name.
                jgen.writeNumber(objToSerialize.destinyEmblemMembershipType.getValue());
            }
            if (objToSerialize.destinyEmblemMembershipId != null) {
                jgen.writeFieldName("destinyEmblemMembershipId");
                jgen.writeString(objToSerialize.destinyEmblemMembershipId);
            }
            if (objToSerialize.destinyEmblemCharacterId != null) {
                jgen.writeFieldName("destinyEmblemCharacterId");
                jgen.writeString(objToSerialize.destinyEmblemCharacterId);
            }
            if (objToSerialize.pmToastsEnabled != null) {
                jgen.writeFieldName("pmToastsEnabled");
                jgen.writeBoolean(objToSerialize.pmToastsEnabled);
            }

        // Pairs with the opening write above; both are controlled by the same flag.
        if(writeSETag)
        {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning when writing fails.
     */
    @Override
    public String toString() {
        String ret = null;
        try {
            ret = BnetUserDetail.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetUserDetail","Failed to serialize ");
        }
        return ret;
    }
}
