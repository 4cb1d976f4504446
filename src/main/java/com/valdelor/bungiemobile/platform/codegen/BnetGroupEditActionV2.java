/*
 * Converts a group edit request to and from JSON with Jackson's token-level parser and generator,
 * holding the values in nullable public fields. Input arrives through DESERIALIZER,
 * parseFromJson(String) or parseFromJson(JsonParser); the last loops over one object's keys and
 * delegates each to processSingleField, whose chain of key comparisons decides which field is set.
 * Output goes through serializeToJson, and toString reuses it. Only parseFromJson(JsonParser) lets
 * parse errors escape; the others return null instead.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetChatSecuritySetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupAttribute;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupHomepage;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupPostPublicity;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetMembershipOption;

/**
 * Null in any field stands for a missing key or a JSON null, and the writer omits it, so the two
 * cannot be told apart after a round trip.
 */
public class BnetGroupEditActionV2 extends BnetDataModel {
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * Lets generic ClassDeserializer callers parse this type; the parser must already be on the
   * opening brace. IOException and JSONException are printed and mapped to null.
   */
  public static class Deserializer implements ClassDeserializer<BnetGroupEditActionV2> {
    @Override
    public BnetGroupEditActionV2 deserializer(JsonParser jp)  {
      BnetGroupEditActionV2 result = null;
      try
      {
        result = BnetGroupEditActionV2.parseFromJson(jp);
      }
      // Catch error in order to notice issue
      catch (IOException | JSONException e)
      {
        e.printStackTrace();
        result = null;
      }
      return result;
    }
  }

  public String groupId;
  public String name;
  public String about;
  public String motto;
  public String theme;
  /**
   * getIntValue throws for string, boolean or out-of-int-range tokens, which aborts the entire
   * object rather than leaving just this field null.
   */
  public Integer avatarImageIndex;
  public String tags;
  public Boolean isPublic;
  /**
   * Same enum type as clanReviewType. Both read either a number (fromInt) or text (fromString) and
   * are written back only as the getValue() number.
   */
  public BnetMembershipOption membershipOption;
  public Boolean isPublicTopicAdminOnly;
  /**
   * Any value under this key, array or not, becomes a list; only a missing key leaves this null.
   */
  public List<BnetGroupAttribute> attributes;
  public Boolean allowChat;
  public BnetChatSecuritySetting chatSecurity;
  public String clanCallsign;
  /**
   * Accepts numeric or string input like the other enum fields and serializes as its getValue()
   * number.
   */
  public BnetGroupPostPublicity defaultPublicity;
  public String locale;
  public BnetGroupHomepage homepage;
  public BnetMembershipOption clanReviewType;
  public Boolean enableInvitationMessagingForAdmins;


  /**
   * Parses a complete JSON text; a parse error, a top-level value that is not an object, or empty
   * input all give null.
   */
  public static BnetGroupEditActionV2 parseFromJson(String json)  {
    BnetGroupEditActionV2 result = null;
    try
    {
      JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
      // Advance to the first token first: the parser overload inspects the current token and does
      // not read ahead before that check.
      jp.nextToken();
      result = parseFromJson(jp);
    }
    catch (JSONException | IOException ignore)
    {
      result = null;
    }

    return result;
  }


  /**
   * Requires the parser on START_OBJECT and leaves it on the matching END_OBJECT, which is what
   * lets the attributes loop and other callers continue with nextToken. With a duplicated key the
   * last value wins.
   */
  public static BnetGroupEditActionV2 parseFromJson(JsonParser jp) throws IOException, JSONException  {
    BnetGroupEditActionV2 result = new BnetGroupEditActionV2();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      // Consumes the whole offending value when it is an array or object, keeping the stream
      // aligned for the caller, and returns null.
      jp.skipChildren();
      result = null;
    } else {
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        // processSingleField reads the value at the current token, so the parser must move past
        // the field name here.
        jp.nextToken();

        processSingleField(result, fieldName, jp);

        // Needed for unknown keys with object or array values, which processSingleField leaves
        // unread; without it the loop would treat their inner names as this object's keys. For
        // scalars and finished arrays it is a no-op.
        jp.skipChildren();
      }
    }

    return result;
  }
  /**
   * Sets one field from the value the parser sits on. Returns false for an unknown key and leaves
   * its value unread. Keys match case-sensitively. Strings are HTML-unescaped here but written
   * back unchanged, so "&amp;" reads as "&" and does not round-trip.
   */
  public static boolean processSingleField(BnetGroupEditActionV2 result, String fieldName, JsonParser jp) throws IOException, JSONException  {
    if ("groupId".equals(fieldName)) {
      result.groupId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("name".equals(fieldName)) {
      result.name = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("about".equals(fieldName)) {
      result.about = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("motto".equals(fieldName)) {
      result.motto = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("theme".equals(fieldName)) {
      result.theme = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("avatarImageIndex".equals(fieldName)) {
      result.avatarImageIndex = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
    } else
    if ("tags".equals(fieldName)) {
      result.tags = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("isPublic".equals(fieldName)) {
      // Only JSON true/false are accepted; a quoted "true" or a number makes getBooleanValue
      // throw.
      result.isPublic = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
    } else
    if ("membershipOption".equals(fieldName)) {
      // Nested ternary: a null token gives null, a numeric token maps through fromInt, and any
      // other token maps its text through fromString.
      result.membershipOption = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetMembershipOption.fromInt(jp.getIntValue()) : BnetMembershipOption.fromString(jp.getText()) : null;
    } else
    if ("isPublicTopicAdminOnly".equals(fieldName)) {
      result.isPublicTopicAdminOnly = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
    } else
    if ("attributes".equals(fieldName)) {
      // Starts empty so that a non-array value still yields an empty list rather than null.
      List<BnetGroupAttribute> temp = new ArrayList<>();
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          BnetGroupAttribute temp_item = null;
          // Null elements and elements that parse to null are skipped, so [null, {...}] leaves one
          // entry. After each nested parse the parser rests on that element's END_OBJECT, letting
          // nextToken reach the next element or END_ARRAY.
          temp_item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGroupAttribute.parseFromJson(jp);
          if (temp_item != null) {
            temp.add(temp_item);
          }
        }
      }
      result.attributes = temp;
    } else
    if ("allowChat".equals(fieldName)) {
      result.allowChat = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
    } else
    if ("chatSecurity".equals(fieldName)) {
      result.chatSecurity = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetChatSecuritySetting.fromInt(jp.getIntValue()) : BnetChatSecuritySetting.fromString(jp.getText()) : null;
    } else
    if ("clanCallsign".equals(fieldName)) {
      result.clanCallsign = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("defaultPublicity".equals(fieldName)) {
      result.defaultPublicity = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetGroupPostPublicity.fromInt(jp.getIntValue()) : BnetGroupPostPublicity.fromString(jp.getText()) : null;
    } else
    if ("locale".equals(fieldName)) {
      result.locale = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
    } else
    if ("homepage".equals(fieldName)) {
      result.homepage = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetGroupHomepage.fromInt(jp.getIntValue()) : BnetGroupHomepage.fromString(jp.getText()) : null;
    } else
    if ("clanReviewType".equals(fieldName)) {
      result.clanReviewType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetMembershipOption.fromInt(jp.getIntValue()) : BnetMembershipOption.fromString(jp.getText()) : null;
    } else
    if ("enableInvitationMessagingForAdmins".equals(fieldName)) {
      result.enableInvitationMessagingForAdmins = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
    } else
    {
      return false;
    }
    return true;
  }
  /**
   * Produces a standalone JSON object string. close() is what flushes the generator's buffered
   * output into the StringWriter, so it must come before sw.toString().
   */
  public static String serializeToJson(BnetGroupEditActionV2 object) throws IOException {
    StringWriter sw = new StringWriter();
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  /**
   * Passing false writes only the field/value pairs, for a caller that has already opened an
   * object and will close it. Each field is written only if non-null, in the fixed order below;
   * false, zero and empty strings still appear.
   */
  public static void serializeToJson(JsonGenerator jg, BnetGroupEditActionV2 object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.groupId != null) {
      jg.writeFieldName("groupId");
      jg.writeString(object.groupId);
    }
    if (object.name != null) {
      jg.writeFieldName("name");
      jg.writeString(object.name);
    }
    if (object.about != null) {
      jg.writeFieldName("about");
      jg.writeString(object.about);
    }
    if (object.motto != null) {
      jg.writeFieldName("motto");
      jg.writeString(object.motto);
    }
    if (object.theme != null) {
      jg.writeFieldName("theme");
      jg.writeString(object.theme);
    }
    if (object.avatarImageIndex != null) {
      jg.writeFieldName("avatarImageIndex");
      jg.writeNumber(object.avatarImageIndex);
    }
    if (object.tags != null) {
      jg.writeFieldName("tags");
      jg.writeString(object.tags);
    }
    if (object.isPublic != null) {
      jg.writeFieldName("isPublic");
      jg.writeBoolean(object.isPublic);
    }
    if (object.membershipOption != null) {
      jg.writeFieldName("membershipOption");
      // Emitted as a number even when the input gave a string name.
      jg.writeNumber(object.membershipOption.getValue());
    }
    if (object.isPublicTopicAdminOnly != null) {
      jg.writeFieldName("isPublicTopicAdminOnly");
      jg.writeBoolean(object.isPublicTopicAdminOnly);
    }
    // An empty list writes "attributes": [] rather than omitting the key.
    if (object.attributes != null) {
      jg.writeFieldName("attributes");
      jg.writeStartArray();
      for (BnetGroupAttribute temp_item: object.attributes) {
        BnetGroupAttribute.serializeToJson(jg, temp_item, true);
      }
      jg.writeEndArray();
    }
    if (object.allowChat != null) {
      jg.writeFieldName("allowChat");
      jg.writeBoolean(object.allowChat);
    }
    if (object.chatSecurity != null) {
      jg.writeFieldName("chatSecurity");
      jg.writeNumber(object.chatSecurity.getValue());
    }
    if (object.clanCallsign != null) {
      jg.writeFieldName("clanCallsign");
      jg.writeString(object.clanCallsign);
    }
    if (object.defaultPublicity != null) {
      jg.writeFieldName("defaultPublicity");
      jg.writeNumber(object.defaultPublicity.getValue());
    }
    if (object.locale != null) {
      jg.writeFieldName("locale");
      jg.writeString(object.locale);
    }
    if (object.homepage != null) {
      jg.writeFieldName("homepage");
      jg.writeNumber(object.homepage.getValue());
    }
    if (object.clanReviewType != null) {
      jg.writeFieldName("clanReviewType");
      jg.writeNumber(object.clanReviewType.getValue());
    }
    if (object.enableInvitationMessagingForAdmins != null) {
      jg.writeFieldName("enableInvitationMessagingForAdmins");
      jg.writeBoolean(object.enableInvitationMessagingForAdmins);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  /**
   * Yields the JSON text of this object, or null with a logged warning if serialization throws
   * IOException.
   */
  @Override
  public String toString() {
    String result = null;
    try
    {
      result = serializeToJson(this);
    }
    // Catch error in order to notice issue
    catch (IOException e)
    {
      Log.w("BnetGroupEditActionV2", "Failed to serialize ");
    }
    return result;
  }
}
