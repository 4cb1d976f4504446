package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCommentSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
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
import org.json.JSONObject;
import org.unbescape.html.HtmlEscape;

/**
 * Contains all of the details of a Content Item. 
 */
public class BnetContentItemPublicContract extends BnetDataModel {

  // TYPE STUFF
  public static final Deserializer DESERIALIZER = new Deserializer();

  // FIELD STUFF
  /**
   * Gets or sets the unique ID for this particular Content.
   */
  public String contentId;

  /**
   * Gets or sets the content's type, which matches up to a Content Type that's available via the API.
   */
  public String cType;

  /**
   * Gets or sets the CMS path at which all of this content can be referenced, be it via web, API, or otherwise.
   */
  public String cmsPath;

  /**
   * Gets or sets the date that this Content was first created.
   */
  public DateTime creationDate;

  /**
   * Gets or sets the date that this Content was last modified.
   */
  public DateTime modifyDate;

  /**
   * Gets or sets whether the Content currently allows comments.
   */
  public Boolean allowComments;

  /**
   * If the Content has an Age gate, this property will be true.
   */
  public Boolean hasAgeGate;

  /**
   * If the Content has an Age gate, this is the minimum age required to view the Content.
   */
  public Integer minimumAge;

  /**
   * If the Content has a rating, this is the path to the image used to signify that rating.
   */
  public String ratingImagePath;

  /**
   * Gets or sets the Membership ID of the user who made this Content. If null or undefined, then the author is Torrino.
   */
  public String authorMembershipId;

  /**
   * Gets or sets, if we could find it, the user data for the user who made this Content. It is possible that the user
   * no longer exists, so this could be null even when the membershipId is not null.
   */
  public BnetGeneralUser author;

  /**
   * If this is true, the properties that are meant for localized display will always return their values using English;
   * primarily used for deep linking.
   */
  public Boolean autoEnglishPropertyFallback;

  /**
   * Properties for this Content item, such as the culture's display name for a Destiny Destination or Zone. These are
   * generally not relevant for the actual Content pieces that will be displayed in the clients, but the Torrino API uses
   * them to help construct the path to content's asset, or find content when 'searching' based on related Destiny data,
   * etc.
   */
  public transient JSONObject properties;

  /**
   * Gets or sets the content representations for this Content, which would include any asset paths they're using.
   */
  public List<BnetContentRepresentation> representations;

  /**
   * Any strings tagged as belonging to this content.
   */
  public List<String> tags;

  /**
   * True if the content has gone live.
   */
  public Boolean hasGoneLive;

  /**
   * True if the content has been deleted.
   */
  public Boolean isDeletedLive;

  /**
   * If a service client added this content with comment summary data, it can optionally be marshaled and returned by the
   * API as well.
   */
  public BnetCommentSummary commentSummary;

  // SERIALIZATION STUFF
  public static BnetContentItemPublicContract parseFromJson(String jsonBody) {
    // Parses a whole JSON document. A fresh parser has no current token, so nextToken must first
    // move it onto the opening brace. Returns null when the text is not a JSON object or reading
    // fails.
    BnetContentItemPublicContract result;
    try {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonBody);
        jp.nextToken();

        result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
        result = null;
    }
      
    return result;
  }

  public static BnetContentItemPublicContract parseFromJson(JsonParser jp) throws IOException, JSONException {
    // Parses one object starting at the parser's current token, which must be START_OBJECT; on
    // return the parser sits on that object's END_OBJECT. For any other token it skips that value
    // and returns null.
    BnetContentItemPublicContract ret = new BnetContentItemPublicContract();

    if(jp.getCurrentToken() != JsonToken.START_OBJECT)
    {
        jp.skipChildren();
        ret = null;
    }
    else
    {
        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(ret, fieldName, jp);

            // Skips the value of an unrecognised object or array field so the loop stays aligned
            // on field names. After a handled field the parser is already on the value's last
            // token, so this does nothing.
            jp.skipChildren();
        }
    }

    return ret;
  }

  /**
   * Reads the value under the current token into the matching field and returns true. For an
   * unknown name it returns false without moving the parser. A repeated name overwrites the
   * earlier value.
   */
  public static boolean processSingleField(BnetContentItemPublicContract input, String fieldName, JsonParser jp) throws IOException, JSONException {
    boolean processedField = false;
    switch(fieldName) { 
      case "contentId":
        processedField = true;
        // Strings are HTML-unescaped as read, e.g. "&lt;b&gt;" becomes "<b>"; serializeToJson
        // later writes the unescaped text.
        input.contentId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        break;
      case "cType":
        processedField = true;
        input.cType = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        break;
      case "cmsPath":
        processedField = true;
        input.cmsPath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        break;
      case "creationDate":
        processedField = true;
        // A string DateTime cannot parse raises IllegalArgumentException. This is outside the
        // IOException and JSONException handled by the callers in this class.
        input.creationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
        break;
      case "modifyDate":
        processedField = true;
        input.modifyDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new DateTime(jp.getText());
        break;
      case "allowComments":
        processedField = true;
        input.allowComments = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        break;
      case "hasAgeGate":
        processedField = true;
        input.hasAgeGate = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        break;
      case "minimumAge":
        processedField = true;
        // getIntValue throws, as an IOException, when the number does not fit in an int.
        input.minimumAge = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
        break;
      case "ratingImagePath":
        processedField = true;
        input.ratingImagePath = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        break;
      case "authorMembershipId":
        processedField = true;
        input.authorMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : HtmlEscape.unescapeHtml(jp.getText());
        break;
      case "author":
        processedField = true;
        input.author = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetGeneralUser.parseFromJson(jp);
        break;
      case "autoEnglishPropertyFallback":
        processedField = true;
        input.autoEnglishPropertyFallback = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        break;
      case "properties":
        processedField = true;
        // readValueAsTree consumes the whole value, leaving the parser on its closing token, and
        // the tree's text is re-read as an org.json JSONObject. A value that is not an object,
        // such as an array or a string, makes the JSONObject constructor throw JSONException.
        input.properties = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : new JSONObject(jp.readValueAsTree().toString());
        break;
      case "representations":
        processedField = true;
        // The list is created before the type check, so a JSON null or non-array value yields an
        // empty list, not null. Null elements, and elements whose parser returns null, are
        // dropped.
        input.representations = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // valid because every type has this method
                    BnetContentRepresentation arrayItem;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                       arrayItem = null;
                    } else {
                       arrayItem = BnetContentRepresentation.parseFromJson(jp);
                    }
                    
                    if (arrayItem != null) {
                        input.representations.add(arrayItem);
                    }
                }
          }
        break;
      case "tags":
        processedField = true;
        // Tag strings are HTML-unescaped and null entries are dropped, so the list can be shorter
        // than the JSON array.
        input.tags = new ArrayList<>();
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    String arrayItem;
                    if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                       arrayItem = null;
                    } else {
                       arrayItem = HtmlEscape.unescapeHtml(jp.getText());
                    }
                    
                    if (arrayItem != null) {
                        input.tags.add(arrayItem);
                    }
                }
          }
        break;
      case "hasGoneLive":
        processedField = true;
        input.hasGoneLive = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        break;
      case "isDeletedLive":
        processedField = true;
        input.isDeletedLive = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
        break;
      case "commentSummary":
        processedField = true;
        input.commentSummary = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetCommentSummary.parseFromJson(jp);
        break;
      
      default:
        processedField = false;
        break;  
    }
    
    return processedField;
  }

  public static String serializeToJson(BnetContentItemPublicContract object) throws IOException {
    StringWriter stringWriter = new StringWriter();
    // Closing the generator flushes its buffer into the writer, so it must come before the writer
    // is read.
    JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);

    serializeToJson(jg, object, true);

    jg.close();
    return stringWriter.toString();
  }

  /**
   * With writeStartAndEnd false only the fields are written, for a caller that has already opened
   * the enclosing object. Null fields are omitted, so null and absent read the same after a round
   * trip.
   */
  public static void serializeToJson(JsonGenerator jg, BnetContentItemPublicContract object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
        jg.writeStartObject();
    }
    
    if (object.contentId != null) {
      jg.writeFieldName("contentId");
      jg.writeString(object.contentId);
    }
    if (object.cType != null) {
      jg.writeFieldName("cType");
      jg.writeString(object.cType);
    }
    if (object.cmsPath != null) {
      jg.writeFieldName("cmsPath");
      jg.writeString(object.cmsPath);
    }
    if (object.creationDate != null) {
      jg.writeFieldName("creationDate");
      // Dates are written with DateTime.toString(), an ISO 8601 string that the DateTime
      // constructor used on parse accepts.
      jg.writeString(object.creationDate.toString());
    }
    if (object.modifyDate != null) {
      jg.writeFieldName("modifyDate");
      jg.writeString(object.modifyDate.toString());
    }
    if (object.allowComments != null) {
      jg.writeFieldName("allowComments");
      jg.writeBoolean(object.allowComments);
    }
    if (object.hasAgeGate != null) {
      jg.writeFieldName("hasAgeGate");
      jg.writeBoolean(object.hasAgeGate);
    }
    if (object.minimumAge != null) {
    jg.writeFieldName("minimumAge");
    jg.writeNumber(object.minimumAge);
    }
    if (object.ratingImagePath != null) {
      jg.writeFieldName("ratingImagePath");
      jg.writeString(object.ratingImagePath);
    }
    if (object.authorMembershipId != null) {
      jg.writeFieldName("authorMembershipId");
      jg.writeString(object.authorMembershipId);
    }
    if (object.author != null) {
      jg.writeFieldName("author");
      BnetGeneralUser.serializeToJson(jg, object.author, true);
    }
    if (object.autoEnglishPropertyFallback != null) {
      jg.writeFieldName("autoEnglishPropertyFallback");
      jg.writeBoolean(object.autoEnglishPropertyFallback);
    }
    // transient affects only Java serialization; this field is still written to JSON.
    // writeRawValue inserts the text as given, without the generator checking or escaping it.
    if (object.properties != null) {
      jg.writeFieldName("properties");
      jg.writeRawValue(object.properties.toString());
    }
    if (object.representations != null) {
      jg.writeFieldName("representations");
      jg.writeStartArray();
      
      for (BnetContentRepresentation arrayItem : object.representations) {
          BnetContentRepresentation.serializeToJson(jg, arrayItem, true);
      }
      
      jg.writeEndArray();
    }
    if (object.tags != null) {
      jg.writeFieldName("tags");
      jg.writeStartArray();
      
      for (String arrayItem : object.tags) {
          jg.writeString(arrayItem);
      }
      
      jg.writeEndArray();
    }
    if (object.hasGoneLive != null) {
      jg.writeFieldName("hasGoneLive");
      jg.writeBoolean(object.hasGoneLive);
    }
    if (object.isDeletedLive != null) {
      jg.writeFieldName("isDeletedLive");
      jg.writeBoolean(object.isDeletedLive);
    }
    if (object.commentSummary != null) {
      jg.writeFieldName("commentSummary");
      BnetCommentSummary.serializeToJson(jg, object.commentSummary, true);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }

  @Override
  public String toString()
  {
    // Returns null, after logging a warning, if serialization fails.
    String ret = null;
    try {
    	ret = serializeToJson(this);
    } catch (IOException e) {
    	Log.w("BnetContentItemPublicContract", "Failed to serialize ");
    }
    
    return ret;
  }

  public static class Deserializer implements ClassDeserializer<BnetContentItemPublicContract> {
    @Override
    public BnetContentItemPublicContract deserializer(JsonParser jp)
    {
        // Parse failures are printed and swallowed; the caller gets null, never a partly filled
        // object.
        BnetContentItemPublicContract ret = null;
        try
        {
          ret = BnetContentItemPublicContract.parseFromJson(jp);
        }
        catch (IOException | JSONException e)
        {
          e.printStackTrace();
        }

        return ret;
    }
  }
  

}
