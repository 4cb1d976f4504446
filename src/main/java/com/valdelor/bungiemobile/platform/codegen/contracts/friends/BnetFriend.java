/*
 * Maps a friend record between JSON and six public fields. parseFromJson walks one JSON object and
 * hands each field name and value to processSingleField, which fills the matching field and
 * ignores any other name. The two serializeToJson overloads write the non-null fields back out.
 * Enum-typed fields accept either a number or a name on input but are written as numbers. toString
 * and the nested Deserializer wrap these methods and report a failure as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.friends;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetFriend extends BnetDataModel {

    // Member Variables
    public BnetTorrinoCredentialType friendType;
    public BnetUserInfoCard platformUserInfo;
    public BnetGeneralUser torrinoNetUserInfo;
    public BnetFriendOnlineStatus onlineStatus;
    public String presenceString;
    public String gameStatus;

    // Parse (CONSTRUCT) from JSON Parser
    public static BnetFriend parseFromJson(JsonParser jp) throws IOException, JSONException {
        // Fields that are absent from the JSON stay null.
        BnetFriend obj = new BnetFriend();
        JsonToken startingJsonToken = jp.getCurrentToken();
        // The parser must already be on the object's START_OBJECT. Any other token, such as the
        // start of an array, is skipped together with its children, and null is returned.
        if (startingJsonToken!= JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass reads a field name, advances to its value and processes it. The loop stops at
        // this object's own END_OBJECT because nested parsers leave the parser on their closing
        // token.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(obj, fieldName, jp);
            // After a nested object has been parsed, the parser sits on its END_OBJECT and this
            // does nothing. For an unknown field whose value is an object or array, it jumps past
            // the whole value so the next nextToken lands on a field name.
            jp.skipChildren();
        }
        return obj;
    }

    /**
     * Returns false for an unrecognized name without reading the value; the caller's skipChildren
     * then discards that value.
     */
    public static boolean processSingleField(BnetFriend obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch(fieldName) {  
            case "friendType": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                // A numeric token goes through fromInt and a string token through fromString. JSON
                // null leaves the field null.
                obj.friendType = (currentJsonToken == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetTorrinoCredentialType.fromInt(jp.getIntValue()) : BnetTorrinoCredentialType.fromString(jp.getText()));
                break;}
            case "platformUserInfo": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                // The nested parser consumes the whole sub-object and leaves the parser on its
                // END_OBJECT.
                obj.platformUserInfo = (currentJsonToken == JsonToken.VALUE_NULL) ? null : BnetUserInfoCard.parseFromJson(jp);
                break;}
            case "torrinoNetUserInfo": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                obj.torrinoNetUserInfo = (currentJsonToken == JsonToken.VALUE_NULL) ? null : BnetGeneralUser.parseFromJson(jp);
                break;}
            case "onlineStatus": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                // For example, 1 and "Online" both give Online, while 7 or "Away" give Unknown,
                // per the fromInt and fromString switches.
                obj.onlineStatus = (currentJsonToken == JsonToken.VALUE_NULL) ? null : (jp.getCurrentToken().isNumeric() ? BnetFriendOnlineStatus.fromInt(jp.getIntValue()) : BnetFriendOnlineStatus.fromString(jp.getText()));
                break;}
            case "presenceString": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                // The text is HTML-unescaped on read but written back unchanged, so "&amp;" parses
                // to "&" and is serialized as "&".
                obj.presenceString = (currentJsonToken == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;}
            case "gameStatus": {
                JsonToken currentJsonToken = jp.getCurrentToken();
                obj.gameStatus = (currentJsonToken == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
                break;}
            default:
                parsed = false;
        }
        return parsed;
    }

    // Write (DESTRUCT) to JSON String
    public static String serializeToJson(BnetFriend obj) throws IOException{
        // close flushes the generator's buffered output into the StringWriter, so it must run
        // before toString reads the text.
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, obj, true);
        jg.close();
        return sw.toString();
    }

    // Write (DESTRUCT) to JSON Generator
    public static void serializeToJson(JsonGenerator jg, BnetFriend obj, boolean writeStartAndEndObject) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEndObject) 
            jg.writeStartObject();
        
        // Null fields are omitted rather than written as JSON null, so parsing the output leaves
        // them null again.
        if(obj.friendType != null) {
            jg.writeFieldName("friendType");
            jg.writeNumber(obj.friendType.getValue());
        }
        if(obj.platformUserInfo != null) {
            jg.writeFieldName("platformUserInfo");
            BnetUserInfoCard.serializeToJson(jg, obj.platformUserInfo, true);
        }
        if(obj.torrinoNetUserInfo != null) {
            jg.writeFieldName("torrinoNetUserInfo");
            BnetGeneralUser.serializeToJson(jg, obj.torrinoNetUserInfo, true);
        }
        if(obj.onlineStatus != null) {
            jg.writeFieldName("onlineStatus");
            // Written as the int code, so a status read from the string "Online" is written back
            // as 1.
            jg.writeNumber(obj.onlineStatus.getValue());
        }
        if(obj.presenceString != null) {
            jg.writeFieldName("presenceString");
            jg.writeString(obj.presenceString);
        }
        if(obj.gameStatus != null) {
            jg.writeFieldName("gameStatus");
            jg.writeString(obj.gameStatus);
        }
        
        if (writeStartAndEndObject)
            jg.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns null, after a log warning, when serialization throws.
        String str = null;
        try {
            str = serializeToJson(this);
        } catch(IOException e){
            Log.w("BnetFriend", "Failed to serialize ");
        }
        return str;
    }
    
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetFriend> {
        @Override
        public BnetFriend deserializer(JsonParser jp) {
            // Parse errors are printed and reported as null, so callers cannot tell a failure from
            // non-object input.
            BnetFriend res = null;
            try {
                res = BnetFriend.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return res;
        }
    }
}
