/*
 * Models a user's account detail (contact names, visibility and display preferences, access
 * entries and groups) and maps it to and from JSON with Jackson streaming. Reading enters through
 * parseFromJson, either from a parser already on the object's START_OBJECT or from raw text. Each
 * field is filled by processSingleField, which delegates nested users and groups to their own
 * parsers and HTML-unescapes every text field. serializeToJson writes the non-null fields back in
 * a fixed order, and toString and DESERIALIZER wrap these paths so that failures yield null.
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
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.acls.BnetAclEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

public class BnetUserDetail extends BnetDataModel {
    /**
     * Every field is a reference type, so a JSON null or a missing key leaves it null, and the
     * serializer then omits that key.
     */
    public BnetGeneralUser user; // from user

    public List<BnetGroupResponse> clans; // from clans

    public List<BnetGroupResponse> foundedGroups; // from foundedGroups

    public String email; // from email

    public Integer emailStatus; // from emailStatus

    public String emailUsage; // from emailUsage

    public String realName; // from realName

    public String gamerTag; // from gamerTag

    public String psnId; // from psnId

    public String facebookName; // from facebookName

    /**
     * Access entries held as enum values; they are read from numbers or names but always written
     * as numbers.
     */
    public List<BnetAclEnum> userAcls; // from userAcls

    public Boolean showGamertagPublic; // from showGamertagPublic

    public Boolean showFacebookPublic; // from showFacebookPublic

    public Boolean showPsnPublic; // from showPsnPublic

    public List<BnetTorrinoCredentialType> publicCredentialTypes; // from publicCredentialTypes

    public Boolean isThemeLight; // from isThemeLight

    public Boolean adultMode; // from adultMode

    /**
     * Kept as text rather than a number or enum, and HTML-unescaped on read like the other string
     * fields.
     */
    public String userResearchStatusFlags; // from userResearchStatusFlags

    public DateTime lastViewedConversations; // from lastViewedConversations

    public Boolean hideDestinyActivity; // from hideDestinyActivity

    public BnetUserDetail() {}

    /**
     * Requires the parser to be on START_OBJECT; otherwise the current value, with its children if
     * any, is skipped and null is returned.
     */
    public static BnetUserDetail parseFromJson(JsonParser JP) throws JSONException, IOException {
        BnetUserDetail newObject = new BnetUserDetail();
        if (JP.getCurrentToken() != JsonToken.START_OBJECT) {
            JP.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps to the value and dispatches it. skipChildren then
        // skips the whole value of an unhandled array or object field, and does nothing after a
        // handled one because those leave the parser on their last token. A repeated key ends with
        // its last value.
        while (JP.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = JP.getCurrentName();
            JP.nextToken();
            processSingleField(newObject, fieldName, JP);
            JP.skipChildren();
        }
        return newObject;
    }

    /**
     * The boolean result tells whether the name was recognised; an unrecognised value is left
     * untouched for the caller to skip.
     */
    public static boolean processSingleField(BnetUserDetail newobj, String fieldName, JsonParser JP) throws JSONException, IOException {
        boolean isParsed = true;
        switch ( fieldName ) {
            case "user": { // from user
                newobj.user = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGeneralUser.parseFromJson(JP); 
                break; 
            } 
            case "clans": { // from clans List Nullable
                // A null or non-array value yields an empty list rather than null, and null
                // entries or entries that parse to null are dropped. So {"clans":[null,{...}]}
                // gives at most one element, and {"clans":null} serializes back as "clans":[].
                ArrayList<BnetGroupResponse> collection = new ArrayList<BnetGroupResponse>();
                if (JP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (JP.nextToken() != JsonToken.END_ARRAY) {
                        BnetGroupResponse arrayItem = ((JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGroupResponse.parseFromJson(JP));
                        if (arrayItem != null) {
                            collection.add(arrayItem);
                        }
                    }
                }
                newobj.clans = collection;
                break; 
            } 
            case "foundedGroups": { // from foundedGroups List Nullable
                // Follows the same rules as clans: once the key is seen the list is never null,
                // and null elements are removed.
                ArrayList<BnetGroupResponse> collection = new ArrayList<BnetGroupResponse>();
                if (JP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (JP.nextToken() != JsonToken.END_ARRAY) {
                        BnetGroupResponse arrayItem = ((JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGroupResponse.parseFromJson(JP));
                        if (arrayItem != null) {
                            collection.add(arrayItem);
                        }
                    }
                }
                newobj.foundedGroups = collection;
                break; 
            } 
            case "email": { // from email
                // Text fields are HTML-unescaped on read but written back unchanged. A round trip
                // therefore does not restore the escaping: "&amp;" reads as "&" and is serialized
                // as "&".
                newobj.email = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(JP.getText()); 
                break; 
            } 
            case "emailStatus": { // from emailStatus
                // Read with getIntValue, so the value must be a JSON number; it is written back as
                // a number.
                newobj.emailStatus = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getIntValue(); 
                break; 
            } 
            case "emailUsage": { // from emailUsage
                newobj.emailUsage = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(JP.getText()); 
                break; 
            } 
            case "realName": { // from realName
                newobj.realName = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(JP.getText()); 
                break; 
            } 
            case "gamerTag": { // from gamerTag
                newobj.gamerTag = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(JP.getText()); 
                break; 
            } 
            case "psnId": { // from psnId
                newobj.psnId = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(JP.getText()); 
                break; 
            } 
            case "facebookName": { // from facebookName
                newobj.facebookName = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(JP.getText()); 
                break; 
            } 
            case "userAcls": { // from userAcls List Nullable
                ArrayList<BnetAclEnum> collection = new ArrayList<BnetAclEnum>();
                if (JP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (JP.nextToken() != JsonToken.END_ARRAY) {
                        // Each element may be a numeric code passed to fromInt or text passed to
                        // fromString; whatever form was read, serializing writes only the numeric
                        // getValue().
                        BnetAclEnum arrayItem = ((JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : ((JP.getCurrentToken().isNumeric()) ? BnetAclEnum.fromInt(JP.getIntValue()) : BnetAclEnum.fromString(JP.getText())));
                        if (arrayItem != null) {
                            collection.add(arrayItem);
                        }
                    }
                }
                newobj.userAcls = collection;
                break; 
            } 
            case "showGamertagPublic": { // from showGamertagPublic
                // Booleans come from getBooleanValue, so the value must be a JSON true or false
                // token rather than quoted text.
                newobj.showGamertagPublic = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getBooleanValue(); 
                break; 
            } 
            case "showFacebookPublic": { // from showFacebookPublic
                newobj.showFacebookPublic = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getBooleanValue(); 
                break; 
            } 
            case "showPsnPublic": { // from showPsnPublic
                newobj.showPsnPublic = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getBooleanValue(); 
                break; 
            } 
            case "publicCredentialTypes": { // from publicCredentialTypes List Nullable
                ArrayList<BnetTorrinoCredentialType> collection = new ArrayList<BnetTorrinoCredentialType>();
                if (JP.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (JP.nextToken() != JsonToken.END_ARRAY) {
                        // Same numeric-or-name reading as userAcls, with the same numeric-only
                        // output.
                        BnetTorrinoCredentialType arrayItem = ((JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : ((JP.getCurrentToken().isNumeric()) ? BnetTorrinoCredentialType.fromInt(JP.getIntValue()) : BnetTorrinoCredentialType.fromString(JP.getText())));
                        if (arrayItem != null) {
                            collection.add(arrayItem);
                        }
                    }
                }
                newobj.publicCredentialTypes = collection;
                break; 
            } 
            case "isThemeLight": { // from isThemeLight
                newobj.isThemeLight = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getBooleanValue(); 
                break; 
            } 
            case "adultMode": { // from adultMode
                newobj.adultMode = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getBooleanValue(); 
                break; 
            } 
            case "userResearchStatusFlags": { // from userResearchStatusFlags
                newobj.userResearchStatusFlags = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(JP.getText()); 
                break; 
            } 
            case "lastViewedConversations": { // from lastViewedConversations
                // Parsed by Joda's DateTime string constructor as ISO-8601 and written back with
                // toString(), also ISO-8601, so the written text may differ from the input, for
                // example in its time-zone offset.
                newobj.lastViewedConversations = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(JP.getText()); 
                break; 
            } 
            case "hideDestinyActivity": { // from hideDestinyActivity
                newobj.hideDestinyActivity = (JP.getCurrentToken() == JsonToken.VALUE_NULL) ? null : JP.getBooleanValue(); 
                break; 
            } 
            default: isParsed = false;
        }
        return isParsed;
    }

    /**
     * Entry point for raw JSON text. The first nextToken moves the fresh parser onto the opening
     * token, which the parser-based overload checks for START_OBJECT. Any exception is swallowed
     * without logging, so null covers both malformed text and a top-level value that is not an
     * object.
     */
    public static BnetUserDetail parseFromJson(String stringJson) {
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(stringJson);
            jp.nextToken();
            return BnetUserDetail.parseFromJson(jp);
        } catch (JSONException | IOException e) {
        }
        return null;
    }

    public static String serializeToJson(BnetUserDetail object) throws IOException {
        StringWriter str = new StringWriter();
        // The generator buffers its output; closing it flushes into the StringWriter before the
        // text is read.
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(str);
        serializeToJson(jg, object, true);
        jg.close();
        return str.toString();
    }

    
    /**
     * Fields are written in declaration order and nulls are skipped. Passing addStartAndEnd false
     * writes only the entries, for a caller that has already opened the enclosing object and will
     * close it.
     */
    public static void serializeToJson(JsonGenerator jg, BnetUserDetail object, boolean addStartAndEnd) throws IOException {
        if (addStartAndEnd) jg.writeStartObject();
        if (object.user != null) {
            jg.writeFieldName("user");
            BnetGeneralUser.serializeToJson(jg, object.user, true);
        }
        if (object.clans != null) {
            jg.writeFieldName("clans");
            jg.writeStartArray();
            for (BnetGroupResponse _item : object.clans) {
                BnetGroupResponse.serializeToJson(jg, _item, true);
            }
            jg.writeEndArray();
        }
        if (object.foundedGroups != null) {
            jg.writeFieldName("foundedGroups");
            jg.writeStartArray();
            for (BnetGroupResponse _item : object.foundedGroups) {
                BnetGroupResponse.serializeToJson(jg, _item, true);
            }
            jg.writeEndArray();
        }
        if (object.email != null) {
            jg.writeFieldName("email");
            jg.writeString(object.email);
        }
        if (object.emailStatus != null) {
            jg.writeFieldName("emailStatus");
            jg.writeNumber(object.emailStatus.intValue());
        }
        if (object.emailUsage != null) {
            jg.writeFieldName("emailUsage");
            jg.writeString(object.emailUsage);
        }
        if (object.realName != null) {
            jg.writeFieldName("realName");
            jg.writeString(object.realName);
        }
        if (object.gamerTag != null) {
            jg.writeFieldName("gamerTag");
            jg.writeString(object.gamerTag);
        }
        if (object.psnId != null) {
            jg.writeFieldName("psnId");
            jg.writeString(object.psnId);
        }
        if (object.facebookName != null) {
            jg.writeFieldName("facebookName");
            jg.writeString(object.facebookName);
        }
        if (object.userAcls != null) {
            jg.writeFieldName("userAcls");
            jg.writeStartArray();
            for (BnetAclEnum _item : object.userAcls) {
                jg.writeNumber(_item.getValue());
            }
            jg.writeEndArray();
        }
        if (object.showGamertagPublic != null) {
            jg.writeFieldName("showGamertagPublic");
            jg.writeBoolean(object.showGamertagPublic);
        }
        if (object.showFacebookPublic != null) {
            jg.writeFieldName("showFacebookPublic");
            jg.writeBoolean(object.showFacebookPublic);
        }
        if (object.showPsnPublic != null) {
            jg.writeFieldName("showPsnPublic");
            jg.writeBoolean(object.showPsnPublic);
        }
        if (object.publicCredentialTypes != null) {
            jg.writeFieldName("publicCredentialTypes");
            jg.writeStartArray();
            for (BnetTorrinoCredentialType _item : object.publicCredentialTypes) {
                jg.writeNumber(_item.getValue());
            }
            jg.writeEndArray();
        }
        if (object.isThemeLight != null) {
            jg.writeFieldName("isThemeLight");
            jg.writeBoolean(object.isThemeLight);
        }
        if (object.adultMode != null) {
            jg.writeFieldName("adultMode");
            jg.writeBoolean(object.adultMode);
        }
        if (object.userResearchStatusFlags != null) {
            jg.writeFieldName("userResearchStatusFlags");
            jg.writeString(object.userResearchStatusFlags);
        }
        if (object.lastViewedConversations != null) {
            jg.writeFieldName("lastViewedConversations");
            // ISO-8601 text from Joda's toString(), the same form the parser reads back.
            jg.writeString(object.lastViewedConversations.toString());
        }
        if (object.hideDestinyActivity != null) {
            jg.writeFieldName("hideDestinyActivity");
            jg.writeBoolean(object.hideDestinyActivity);
        }
        if (addStartAndEnd) jg.writeEndObject();
    }
    
    
    /**
     * Returns the object's JSON form; if serialization throws, a warning is logged and null is
     * returned.
     */
    public String toString() { try { return BnetUserDetail.serializeToJson(this); } catch (IOException e) { Log.w("BnetUserDetail", "Failed to serialize "); } return null; }
    
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    public static class Deserializer implements ClassDeserializer<BnetUserDetail> {
        @Override
        public BnetUserDetail deserializer(JsonParser jp) {
            // Adapter for generic callers: the parser must already be on START_OBJECT. Parse
            // exceptions are printed and turned into null, the same result as a non-object value.
            try {
                return BnetUserDetail.parseFromJson(jp);
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
    
            return null;
        }
    }
}
