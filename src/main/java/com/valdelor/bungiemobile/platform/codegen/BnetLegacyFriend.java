/*
 * Maps a friend record between JSON and an object with public fields, reading with a Jackson
 * streaming parser and writing with a Jackson generator. parseFromJson walks one JSON object field
 * by field and hands each name and value to processSingleField, which fills the matching field;
 * the loop skips values under names it does not know. The serializeToJson pair writes the same
 * names back and leaves out null fields. toString and the nested Deserializer wrap these calls and
 * turn failures into null. Two fields are enums read from either a number or a name, and the rest
 * are HTML-unescaped text.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriendOnlineStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

public class BnetLegacyFriend extends BnetDataModel
{
    /**
     * Shared instance for callers that work through ClassDeserializer; it keeps no per-parse
     * state.
     */
    public static final BnetLegacyFriend.Deserializer DESERIALIZER = new BnetLegacyFriend.Deserializer();

    /**
     * Read from a JSON number or name, but always written back as the number from getValue(), so a
     * name on input comes out as a number.
     */
    public BnetTorrinoCredentialType credentialType;
    public String platform;
    public String platformDisplayName;
    public String torrinoNetMembershipId;
    public BnetFriendOnlineStatus statusCode;
    public String status;
    public String imagePath;
    public String destinyMembershipId;

    public static BnetLegacyFriend parseFromJson(JsonParser jsonParser) throws IOException, JSONException
    {

        BnetLegacyFriend instance = new BnetLegacyFriend();

        // The parser must already sit on the object's opening brace. For any other token the value
        // is skipped and null is returned; skipChildren does nothing for a scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        // Each pass starts on a field name, steps onto its value and lets processSingleField read
        // it, and the loop stops at the matching closing brace. A name seen twice keeps the later
        // value, since each match just reassigns the field.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            processSingleField(instance, fieldName, jsonParser);

            // Skips any object or array value left unread, such as one under an unknown name, so
            // the next nextToken lands on a field name; after a scalar or a nested value already
            // read, it does nothing.
            jsonParser.skipChildren();
       }

        return instance;
    }

    /**
     * The parser must sit on the field's value. The method returns whether fieldName matched one
     * of the eight known names, compared case-sensitively.
     */
    public static boolean processSingleField(BnetLegacyFriend instance, String fieldName, JsonParser jsonParser) throws IOException, JSONException
    {
        boolean parsed = false;

        if ("credentialType".equals(fieldName))
        {
            // A JSON null clears the field, a numeric token goes to fromInt and any other token's
            // text goes to fromString, so 2 and "2" take different paths.
            instance.credentialType = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getCurrentToken().isNumeric() ? BnetTorrinoCredentialType.fromInt(jsonParser.getIntValue()) : BnetTorrinoCredentialType.fromString(jsonParser.getText());
            parsed = true;
        }
        else if ("platform".equals(fieldName))
        {
            // Text is HTML-unescaped on read, so "&amp;" is stored as "&". Serialization writes
            // the stored text as it is.
            instance.platform = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("platformDisplayName".equals(fieldName))
        {
            instance.platformDisplayName = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("torrinoNetMembershipId".equals(fieldName))
        {
            // getText returns a scalar's text whatever its type, so an id sent as the number 4611
            // is stored as "4611" and written back as a string.
            instance.torrinoNetMembershipId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("statusCode".equals(fieldName))
        {
            instance.statusCode = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getCurrentToken().isNumeric() ? BnetFriendOnlineStatus.fromInt(jsonParser.getIntValue()) : BnetFriendOnlineStatus.fromString(jsonParser.getText());
            parsed = true;
        }
        else if ("status".equals(fieldName))
        {
            instance.status = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("imagePath".equals(fieldName))
        {
            instance.imagePath = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }
        else if ("destinyMembershipId".equals(fieldName))
        {
            instance.destinyMembershipId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jsonParser.getText());
            parsed = true;
        }

        // The callers here ignore this result; false only means the name matched no field.
        return parsed;
    }

    /**
     * Advances to the first token so the streaming parser starts on the opening brace. It returns
     * null instead of throwing when reading fails or the text is not an object.
     */
    public static BnetLegacyFriend parseFromJson(String jsonString) {
        try {

                   JsonParser jsonParser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
                    jsonParser.nextToken();
                    return parseFromJson(jsonParser);
        } catch (IOException | JSONException e) {
 return null;
        }
    }

    public static String serializeToJson(BnetLegacyFriend object) throws IOException
    {
         StringWriter stringWriter = new StringWriter();
         JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
         serializeToJson(generator, object, true);
         // Closing the generator flushes its buffered output into the StringWriter, so the text is
         // read only after this.
         generator.close();
         return stringWriter.toString();
     }


    /**
     * object is dereferenced directly and must not be null. With writeObjectStartEnd false no
     * braces are written, so a caller can add these fields to an object it opened itself.
     */
    public static void serializeToJson(JsonGenerator generator, BnetLegacyFriend object, boolean writeObjectStartEnd) throws IOException
    {
        if (writeObjectStartEnd)
        {
            generator.writeStartObject();
        }

        // Null fields are left out rather than written as null; parseFromJson treats an absent key
        // and a JSON null alike.
        if (object.credentialType != null)
        {
            generator.writeFieldName("credentialType");
            generator.writeNumber(object.credentialType.getValue());
        }

        if (object.platform != null)
        {
            generator.writeFieldName("platform");
            generator.writeString(object.platform);
        }

        if (object.platformDisplayName != null)
        {
            generator.writeFieldName("platformDisplayName");
            generator.writeString(object.platformDisplayName);
        }

        if (object.torrinoNetMembershipId != null)
        {
            generator.writeFieldName("torrinoNetMembershipId");
            generator.writeString(object.torrinoNetMembershipId);
        }

        if (object.statusCode != null)
        {
            generator.writeFieldName("statusCode");
            generator.writeNumber(object.statusCode.getValue());
        }

        if (object.status != null)
        {
            generator.writeFieldName("status");
            generator.writeString(object.status);
        }

        if (object.imagePath != null)
        {
            generator.writeFieldName("imagePath");
            generator.writeString(object.imagePath);
        }

        if (object.destinyMembershipId != null)
        {
            generator.writeFieldName("destinyMembershipId");
            generator.writeString(object.destinyMembershipId);
        }

        if (writeObjectStartEnd)
        {
            generator.writeEndObject();
        }
    }

    @Override
     public String toString()
    {
        try
        {
            return serializeToJson(this);
        }
        catch (IOException e)
        {
            // The failure is logged, and toString returns null rather than throwing.
            Log.w("BnetLegacyFriend", "Failed to serialize ");
            return null;
        }
    }

    /**
     * Uses the same parse, but prints and swallows IOException and JSONException. Callers get null
     * both for a failed read and for a value that is not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetLegacyFriend>
    {
          @Override
          public BnetLegacyFriend deserializer(JsonParser jsonParser)
        {
            try
               {
                   return BnetLegacyFriend.parseFromJson(jsonParser);
               }
               catch (IOException | JSONException e)
               {
                   e.printStackTrace();
                   return null;
               }
          }
     }
}
