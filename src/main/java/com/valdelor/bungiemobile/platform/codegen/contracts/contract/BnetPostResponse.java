/*
 * Reads one forum post from a streaming JSON parser into public boxed fields, and writes those
 * fields back out as JSON. parseFromJson walks an object's fields and hands each name and value to
 * processSingleField, which matches the name exactly and decodes the value by its declared type.
 * The serializeToJson overloads write the non-null fields in a fixed order, with enums and enum
 * sets as numbers. The Deserializer, fromJSON and toString wrap those two directions for callers
 * that use a JSONObject or a string instead of a live parser or generator.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.JsonParseUtil;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumFlagsEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumMediaType;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostPopularity;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoreResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;
import org.unbescape.html.HtmlEscape;

/**
 * Every field is a reference type, so null always means "absent or JSON null". That is how the
 * parser records a missing key and how the writer decides to leave a key out.
 */
public class BnetPostResponse extends BnetDataModel {

/**
 * The parser must already be on the value that should hold the post, normally START_OBJECT; on
 * return it sits on that object's END_OBJECT. A post with no fields comes back as a new instance
 * with every field null.
 */
static public BnetPostResponse parseFromJson(JsonParser jp) throws java.io.IOException, org.json.JSONException
{
	BnetPostResponse instance = new BnetPostResponse();
	// Any other token, such as a JSON null, an array or a scalar, is skipped with its children,
	// and the caller gets null rather than an empty post.
	if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
	    jp.skipChildren();
	    return null;
	}

	// Each pass starts on a FIELD_NAME token, so getCurrentName gives the key. The following
	// nextToken moves onto that key's value before the value is decoded.
	while (jp.nextToken() != JsonToken.END_OBJECT) {
	  String fieldName = jp.getCurrentName();
	  jp.nextToken(); /* move to value, or START_OBJECT/START_ARRAY */

      processSingleField(instance, fieldName, jp);

	  // Unknown keys whose values are objects or arrays are passed over here in one step, so the
	  // loop's next nextToken lands on the following FIELD_NAME. After a scalar, or after a
	  // handler that already stopped on the closing END_ARRAY or END_OBJECT, this call does
	  // nothing.
	  jp.skipChildren();
	}
  return instance;
}
/**
 * Expects the parser to be on the value for fieldNameOrig. Returns true when the name is one of
 * the known keys and the value has been stored on instance. An unknown name returns false and
 * leaves instance untouched. If a key appears twice, the later value overwrites the earlier one.
 */
static public boolean processSingleField(BnetPostResponse instance, String fieldNameOrig, JsonParser jp) throws java.io.IOException, org.json.JSONException
{
  boolean handled = false;
  final String __fieldName__ = fieldNameOrig;
  // Keys are matched with String.equals, so case counts: "IsPinned" and "pinned" are separate
  // cases with different types, and "isPinned" matches neither.
  switch(__fieldName__)
  {
  case "lastReplyTimestamp":
  {
    {
      // A JSON null stores null explicitly, even over an earlier value. Any other token's text
      // goes to the Joda DateTime string constructor, which throws an unchecked exception for text
      // it cannot parse.
      DateTime tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = new org.joda.time.DateTime(jp.getText()); }
      }
      instance.lastReplyTimestamp = tmpInstance;
    }
    handled = true;
    break;
  }
  case "IsPinned":
  {
    {
      // getBooleanValue accepts only true or false tokens. A quoted "true" or a number makes
      // Jackson throw a JsonParseException, which is an IOException.
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.IsPinned = tmpInstance;
    }
    handled = true;
    break;
  }
  case "urlMediaType":
  {
    {
      BnetForumMediaType tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
        // Any numeric token is looked up with fromInt. Any other token, such as a name string,
        // goes through fromString. Both forms are accepted on input, but serializeToJson always
        // writes the number back.
        if (!jp.getCurrentToken().isNumeric()) {
       	  tmpInstance = BnetForumMediaType.fromString(jp.getText());
       	} else {
          tmpInstance = BnetForumMediaType.fromInt(jp.getIntValue());
        }    	

      }
      instance.urlMediaType = tmpInstance;
    }
    handled = true;
    break;
  }
  case "popularity":
  {
    {
      BnetForumPostPopularity tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
        if (!jp.getCurrentToken().isNumeric()) {
       	  tmpInstance = BnetForumPostPopularity.fromString(jp.getText());
       	} else {
          tmpInstance = BnetForumPostPopularity.fromInt(jp.getIntValue());
        }    	

      }
      instance.popularity = tmpInstance;
    }
    handled = true;
    break;
  }
  case "isActive":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.isActive = tmpInstance;
    }
    handled = true;
    break;
  }
  case "isAnnouncement":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.isAnnouncement = tmpInstance;
    }
    handled = true;
    break;
  }
  case "userRating":
  {
    {
      // getIntValue throws an IOException-derived exception when the token is not a number, or
      // when the number does not fit in an int.
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.userRating = tmpInstance;
    }
    handled = true;
    break;
  }
  case "userHasRated":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.userHasRated = tmpInstance;
    }
    handled = true;
    break;
  }
  case "userHasMutedPost":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.userHasMutedPost = tmpInstance;
    }
    handled = true;
    break;
  }
  case "latestReplyPostId":
  {
    {
      String tmpInstance = null;
      // HTML entities are decoded on read, so "a &amp; b" is stored as "a & b". The writer does
      // not re-escape, so a round trip emits "a & b".
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.latestReplyPostId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "latestReplyAuthorId":
  {
    {
      // Identifiers go through the same HTML unescape as the text fields, so an id holding an
      // entity is stored decoded.
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.latestReplyAuthorId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "ignoreStatus":
  {
      // The nested parser reads everything up to the inner END_OBJECT. The outer loop's
      // skipChildren then finds nothing left to skip. A non-object value makes the nested parser
      // return null after skipping it.
      BnetIgnoreResponse tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

        tmpInstance = BnetIgnoreResponse.parseFromJson(jp);
      }
      instance.ignoreStatus = tmpInstance;
    handled = true;
    break;
  }
  case "postId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.postId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "parentPostId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.parentPostId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "topicId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.topicId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "lastReplyId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.lastReplyId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "threadDepth":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.threadDepth = tmpInstance;
    }
    handled = true;
    break;
  }
  case "category":
  {
    {
      // A single integer becomes a set through fromInt. serializeToJson folds the set back into
      // one integer with enumSetValue, so the key holds one number on the wire and a set in
      // memory.
      EnumSet<BnetForumPostCategoryEnums> tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = BnetForumPostCategoryEnums.fromInt(jp.getIntValue()); }
      }
      instance.category = tmpInstance;
    }
    handled = true;
    break;
  }
  case "authorMembershipId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.authorMembershipId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "editorMembershipId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.editorMembershipId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "subject":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.subject = tmpInstance;
    }
    handled = true;
    break;
  }
  case "body":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.body = tmpInstance;
    }
    handled = true;
    break;
  }
  case "urlLinkOrImage":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.urlLinkOrImage = tmpInstance;
    }
    handled = true;
    break;
  }
  case "metadata":
  {
    {
      // Only the current token's text is kept, as a String held in an Object field. A numeric
      // value such as 42 is stored as the string "42".
      Object tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          {
            tmpInstance = jp.getText();
          }
      }
      instance.metadata = tmpInstance;
    }
    handled = true;
    break;
  }
  case "creationDate":
  {
    {
      DateTime tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = new org.joda.time.DateTime(jp.getText()); }
      }
      instance.creationDate = tmpInstance;
    }
    handled = true;
    break;
  }
  case "lastModified":
  {
    {
      DateTime tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = new org.joda.time.DateTime(jp.getText()); }
      }
      instance.lastModified = tmpInstance;
    }
    handled = true;
    break;
  }
  case "lastReplyDate":
  {
    {
      DateTime tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = new org.joda.time.DateTime(jp.getText()); }
      }
      instance.lastReplyDate = tmpInstance;
    }
    handled = true;
    break;
  }
  case "editCount":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.editCount = tmpInstance;
    }
    handled = true;
    break;
  }
  case "replyCount":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.replyCount = tmpInstance;
    }
    handled = true;
    break;
  }
  case "topicReplyCount":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.topicReplyCount = tmpInstance;
    }
    handled = true;
    break;
  }
  case "ratingCount":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.ratingCount = tmpInstance;
    }
    handled = true;
    break;
  }
  case "rating":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.rating = tmpInstance;
    }
    handled = true;
    break;
  }
  case "upvotes":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.upvotes = tmpInstance;
    }
    handled = true;
    break;
  }
  case "downvotes":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.downvotes = tmpInstance;
    }
    handled = true;
    break;
  }
  case "ratingScore":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.ratingScore = tmpInstance;
    }
    handled = true;
    break;
  }
  case "groupOwnerId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.groupOwnerId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "isGroupPrivate":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.isGroupPrivate = tmpInstance;
    }
    handled = true;
    break;
  }
  case "parentGroupId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.parentGroupId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "parentTopicId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.parentTopicId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "flags":
  {
    {
      EnumSet<BnetForumFlagsEnum> tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = BnetForumFlagsEnum.fromInt(jp.getIntValue()); }
      }
      instance.flags = tmpInstance;
    }
    handled = true;
    break;
  }
  case "lockedForReplies":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.lockedForReplies = tmpInstance;
    }
    handled = true;
    break;
  }
  case "parentAuthorId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.parentAuthorId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "topicAuthorId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.topicAuthorId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "tags":
  {
    {
      // The list is created before the token is checked. So once the key is present, tags is never
      // null: a JSON null or any non-array value leaves it as an empty list.
      List<String> tmpInstance = new ArrayList<>();
	    if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
	      while (jp.nextToken() != JsonToken.END_ARRAY) {
	        String tmpInstanceElem;
	        // Null elements are dropped rather than kept, and the rest are unescaped. For example
	        // ["a", null, "b&amp;c"] gives the two-element list ["a", "b&c"].
	        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {

            tmpInstanceElem = null;
	        } else {
	          { tmpInstanceElem = (HtmlEscape.unescapeHtml(jp.getText())); }
          }
          if (tmpInstanceElem != null) {
            tmpInstance.add(tmpInstanceElem);
          }
	      }
	    }
      instance.tags = tmpInstance;
    }
    handled = true;
    break;
  }
  case "isTopicBanned":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.isTopicBanned = tmpInstance;
    }
    handled = true;
    break;
  }
  case "actualParentPostId":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.actualParentPostId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "playerSupportFlags":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.playerSupportFlags = tmpInstance;
    }
    handled = true;
    break;
  }
  case "playerSupportMetadata":
  {
    {
      String tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = HtmlEscape.unescapeHtml(jp.getText()); }
      }
      instance.playerSupportMetadata = tmpInstance;
    }
    handled = true;
    break;
  }
  case "pinned":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.pinned = tmpInstance;
    }
    handled = true;
    break;
  }
  case "awaitingApproval":
  {
    {
      Boolean tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getBooleanValue(); }
      }
      instance.awaitingApproval = tmpInstance;
    }
    handled = true;
    break;
  }
  case "forumId":
  {
    {
      Integer tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = jp.getIntValue(); }
      }
      instance.forumId = tmpInstance;
    }
    handled = true;
    break;
  }
  case "archivedLastReplyDate":
  {
    {
      DateTime tmpInstance = null;
      if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {

          { tmpInstance = new org.joda.time.DateTime(jp.getText()); }
      }
      instance.archivedLastReplyDate = tmpInstance;
    }
    handled = true;
    break;
  }
  case "tagIds":
  {
    {
      // Same array handling as tags: the list is always non-null once the key is seen, and null
      // entries are dropped.
      List<String> tmpInstance = new ArrayList<>();
	    if(jp.getCurrentToken() == JsonToken.START_ARRAY) {
	      while (jp.nextToken() != JsonToken.END_ARRAY) {
	        String tmpInstanceElem;
	        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {

            tmpInstanceElem = null;
	        } else {
	          { tmpInstanceElem = (HtmlEscape.unescapeHtml(jp.getText())); }
          }
          if (tmpInstanceElem != null) {
            tmpInstance.add(tmpInstanceElem);
          }
	      }
	    }
      instance.tagIds = tmpInstance;
    }
    handled = true;
    break;
  }

  }
  // True only when one of the cases above matched. parseFromJson ignores this value, but a caller
  // can use it to process keys this method does not know.
  return handled;
}

/**
 * Convenience form that writes one complete JSON object to a string. toString uses it, and
 * fromJSON reads the result back.
 */
static public String serializeToJson(BnetPostResponse instance) throws java.io.IOException {
    java.io.StringWriter stringWriter = new java.io.StringWriter();
    com.fasterxml.jackson.core.JsonGenerator jsonGen = com.dalnera.common.json.JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
    serializeToJson(jsonGen, instance, true /*writeStartAndEnd*/);
    // Closing the generator flushes its buffer into stringWriter. Reading the writer before the
    // close could return truncated text.
    jsonGen.close();
    return stringWriter.toString();
}

/**
 * With writeStartAndEnd false, only the field entries are written. That lets a caller that has
 * already opened an object add these fields to it and close it themselves. Null fields are never
 * written, so a key that arrived as JSON null is missing from the output.
 */
static public void serializeToJson(com.fasterxml.jackson.core.JsonGenerator jsonGen, BnetPostResponse instance, boolean writeStartAndEnd) throws java.io.IOException {
  if (writeStartAndEnd) {
    jsonGen.writeStartObject();
  }
  if (instance.lastReplyTimestamp != null) {
    jsonGen.writeFieldName("lastReplyTimestamp");
    // DateTime.toString gives ISO-8601 text with its offset, which the string constructor used by
    // the parser reads back.
    jsonGen.writeString(instance.lastReplyTimestamp.toString());
  }
  if (instance.IsPinned != null) {
    jsonGen.writeFieldName("IsPinned");
    jsonGen.writeBoolean(instance.IsPinned);
  }
  if (instance.urlMediaType != null) {
    jsonGen.writeFieldName("urlMediaType");
    // getValue writes the numeric form even when the input gave the enum by name. For example a
    // name string on input comes out as its integer.
    jsonGen.writeNumber(instance.urlMediaType.getValue());
  }
  if (instance.popularity != null) {
    jsonGen.writeFieldName("popularity");
    jsonGen.writeNumber(instance.popularity.getValue());
  }
  if (instance.isActive != null) {
    jsonGen.writeFieldName("isActive");
    jsonGen.writeBoolean(instance.isActive);
  }
  if (instance.isAnnouncement != null) {
    jsonGen.writeFieldName("isAnnouncement");
    jsonGen.writeBoolean(instance.isAnnouncement);
  }
  if (instance.userRating != null) {
    jsonGen.writeFieldName("userRating");
    jsonGen.writeNumber(instance.userRating);
  }
  if (instance.userHasRated != null) {
    jsonGen.writeFieldName("userHasRated");
    jsonGen.writeBoolean(instance.userHasRated);
  }
  if (instance.userHasMutedPost != null) {
    jsonGen.writeFieldName("userHasMutedPost");
    jsonGen.writeBoolean(instance.userHasMutedPost);
  }
  if (instance.latestReplyPostId != null) {
    jsonGen.writeFieldName("latestReplyPostId");
    jsonGen.writeString(instance.latestReplyPostId);
  }
  if (instance.latestReplyAuthorId != null) {
    jsonGen.writeFieldName("latestReplyAuthorId");
    jsonGen.writeString(instance.latestReplyAuthorId);
  }
  if (instance.ignoreStatus != null) {
    jsonGen.writeFieldName("ignoreStatus");
    // The nested object opens and closes its own braces, so it becomes a complete object value
    // under this key.
    BnetIgnoreResponse.serializeToJson(jsonGen, instance.ignoreStatus, true /*writeStartAndEnd*/);
  }
  if (instance.postId != null) {
    jsonGen.writeFieldName("postId");
    jsonGen.writeString(instance.postId);
  }
  if (instance.parentPostId != null) {
    jsonGen.writeFieldName("parentPostId");
    jsonGen.writeString(instance.parentPostId);
  }
  if (instance.topicId != null) {
    jsonGen.writeFieldName("topicId");
    jsonGen.writeString(instance.topicId);
  }
  if (instance.lastReplyId != null) {
    jsonGen.writeFieldName("lastReplyId");
    jsonGen.writeString(instance.lastReplyId);
  }
  if (instance.threadDepth != null) {
    jsonGen.writeFieldName("threadDepth");
    jsonGen.writeNumber(instance.threadDepth);
  }
  if (instance.category != null) {
    jsonGen.writeFieldName("category");
    // The set is folded back into the single integer that fromInt expanded on input. An empty set
    // is still written, since only a null set is left out.
    jsonGen.writeNumber(BnetForumPostCategoryEnums.enumSetValue(instance.category));
  }
  if (instance.authorMembershipId != null) {
    jsonGen.writeFieldName("authorMembershipId");
    jsonGen.writeString(instance.authorMembershipId);
  }
  if (instance.editorMembershipId != null) {
    jsonGen.writeFieldName("editorMembershipId");
    jsonGen.writeString(instance.editorMembershipId);
  }
  if (instance.subject != null) {
    jsonGen.writeFieldName("subject");
    jsonGen.writeString(instance.subject);
  }
  if (instance.body != null) {
    jsonGen.writeFieldName("body");
    jsonGen.writeString(instance.body);
  }
  if (instance.urlLinkOrImage != null) {
    jsonGen.writeFieldName("urlLinkOrImage");
    jsonGen.writeString(instance.urlLinkOrImage);
  }
  if (instance.metadata != null) {
    jsonGen.writeFieldName("metadata");
    // metadata holds the String taken from the token text, so it is written as a JSON string: a
    // metadata of 42 on input comes out as "42".
    jsonGen.writeObject(instance.metadata);
  }
  if (instance.creationDate != null) {
    jsonGen.writeFieldName("creationDate");
    jsonGen.writeString(instance.creationDate.toString());
  }
  if (instance.lastModified != null) {
    jsonGen.writeFieldName("lastModified");
    jsonGen.writeString(instance.lastModified.toString());
  }
  if (instance.lastReplyDate != null) {
    jsonGen.writeFieldName("lastReplyDate");
    jsonGen.writeString(instance.lastReplyDate.toString());
  }
  if (instance.editCount != null) {
    jsonGen.writeFieldName("editCount");
    jsonGen.writeNumber(instance.editCount);
  }
  if (instance.replyCount != null) {
    jsonGen.writeFieldName("replyCount");
    jsonGen.writeNumber(instance.replyCount);
  }
  if (instance.topicReplyCount != null) {
    jsonGen.writeFieldName("topicReplyCount");
    jsonGen.writeNumber(instance.topicReplyCount);
  }
  if (instance.ratingCount != null) {
    jsonGen.writeFieldName("ratingCount");
    jsonGen.writeNumber(instance.ratingCount);
  }
  if (instance.rating != null) {
    jsonGen.writeFieldName("rating");
    jsonGen.writeNumber(instance.rating);
  }
  if (instance.upvotes != null) {
    jsonGen.writeFieldName("upvotes");
    jsonGen.writeNumber(instance.upvotes);
  }
  if (instance.downvotes != null) {
    jsonGen.writeFieldName("downvotes");
    jsonGen.writeNumber(instance.downvotes);
  }
  if (instance.ratingScore != null) {
    jsonGen.writeFieldName("ratingScore");
    jsonGen.writeNumber(instance.ratingScore);
  }
  if (instance.groupOwnerId != null) {
    jsonGen.writeFieldName("groupOwnerId");
    jsonGen.writeString(instance.groupOwnerId);
  }
  if (instance.isGroupPrivate != null) {
    jsonGen.writeFieldName("isGroupPrivate");
    jsonGen.writeBoolean(instance.isGroupPrivate);
  }
  if (instance.parentGroupId != null) {
    jsonGen.writeFieldName("parentGroupId");
    jsonGen.writeString(instance.parentGroupId);
  }
  if (instance.parentTopicId != null) {
    jsonGen.writeFieldName("parentTopicId");
    jsonGen.writeString(instance.parentTopicId);
  }
  if (instance.flags != null) {
    jsonGen.writeFieldName("flags");
    jsonGen.writeNumber(BnetForumFlagsEnum.enumSetValue(instance.flags));
  }
  if (instance.lockedForReplies != null) {
    jsonGen.writeFieldName("lockedForReplies");
    jsonGen.writeBoolean(instance.lockedForReplies);
  }
  if (instance.parentAuthorId != null) {
    jsonGen.writeFieldName("parentAuthorId");
    jsonGen.writeString(instance.parentAuthorId);
  }
  if (instance.topicAuthorId != null) {
    jsonGen.writeFieldName("topicAuthorId");
    jsonGen.writeString(instance.topicAuthorId);
  }
  // An empty list still writes "tags": []. A post parsed with tags present, even as null,
  // therefore always writes the key back.
  if (instance.tags != null) {
    jsonGen.writeFieldName("tags");
    jsonGen.writeStartArray();
    for (String tagsElem : instance.tags) {
		    jsonGen.writeString(tagsElem);
    }
    jsonGen.writeEndArray();
  }
  if (instance.isTopicBanned != null) {
    jsonGen.writeFieldName("isTopicBanned");
    jsonGen.writeBoolean(instance.isTopicBanned);
  }
  if (instance.actualParentPostId != null) {
    jsonGen.writeFieldName("actualParentPostId");
    jsonGen.writeString(instance.actualParentPostId);
  }
  if (instance.playerSupportFlags != null) {
    jsonGen.writeFieldName("playerSupportFlags");
    jsonGen.writeNumber(instance.playerSupportFlags);
  }
  if (instance.playerSupportMetadata != null) {
    jsonGen.writeFieldName("playerSupportMetadata");
    jsonGen.writeString(instance.playerSupportMetadata);
  }
  if (instance.pinned != null) {
    jsonGen.writeFieldName("pinned");
    jsonGen.writeNumber(instance.pinned);
  }
  if (instance.awaitingApproval != null) {
    jsonGen.writeFieldName("awaitingApproval");
    jsonGen.writeBoolean(instance.awaitingApproval);
  }
  if (instance.forumId != null) {
    jsonGen.writeFieldName("forumId");
    jsonGen.writeNumber(instance.forumId);
  }
  if (instance.archivedLastReplyDate != null) {
    jsonGen.writeFieldName("archivedLastReplyDate");
    jsonGen.writeString(instance.archivedLastReplyDate.toString());
  }
  if (instance.tagIds != null) {
    jsonGen.writeFieldName("tagIds");
    jsonGen.writeStartArray();
    for (String tagIdsElem : instance.tagIds) {
		    jsonGen.writeString(tagIdsElem);
    }
    jsonGen.writeEndArray();
  }
  // This must match the writeStartObject above. When the caller owns the braces, both are skipped.
  if (writeStartAndEnd) {
    jsonGen.writeEndObject();
  }
}

  /**
   * Adapts parseFromJson to the ClassDeserializer interface so it can be passed to
   * JsonParseUtil.parse.
   */
  public static class Deserializer implements ClassDeserializer<BnetPostResponse> {
	@Override
	public BnetPostResponse deserializer(JsonParser jp) {
    BnetPostResponse result = null;
    try {
      result = parseFromJson(jp);
    } catch (IOException | JSONException e) {
      e.printStackTrace();
    }
    return result;
	}
  }

  /**
   * Deserializer keeps no state, so this single shared instance can be reused for every call.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * The post from its JSON form (what toString writes); null when it does not parse.
   */
  public static BnetPostResponse fromJSON(JSONObject json) {
    // The JSONObject is turned back into text and parsed again with the streaming parser, so json
    // must be non-null.
    return JsonParseUtil.parse(json.toString(), DESERIALIZER);
  }

  public DateTime lastReplyTimestamp;


    public BnetIgnoreResponse ignoreStatus;
  public List<String> tags;

  public List<String> tagIds;

  /**
   * Holds whatever processSingleField stored, which is the String text of the token.
   */
  public Object metadata;
  public DateTime creationDate;
  public DateTime lastModified;
  public DateTime lastReplyDate;
  public DateTime archivedLastReplyDate;
  /**
   * Bound to the key "IsPinned" with a capital I. It is separate from the Integer field pinned
   * below, and both can be set at once.
   */
  public Boolean IsPinned;
  public Boolean isActive;
  public Boolean isAnnouncement;
  public Boolean userHasRated;
  public Boolean userHasMutedPost;
  public Boolean isGroupPrivate;
  public Boolean lockedForReplies;
  public Boolean isTopicBanned;
  public Boolean awaitingApproval;
  public Integer userRating;
  public Integer editCount;
  public Integer replyCount;
  public Integer topicReplyCount;
  public Integer ratingCount;
  public Integer rating;
  public Integer upvotes;
  public Integer downvotes;
  public Integer ratingScore;
  public Integer threadDepth;
  public Integer playerSupportFlags;
  /**
   * Read from the key "pinned" as an int, independent of the Boolean IsPinned.
   */
  public Integer pinned;
  public Integer forumId;
  public BnetForumMediaType urlMediaType;
  public BnetForumPostPopularity popularity;
  public EnumSet<BnetForumPostCategoryEnums> category;
  public String latestReplyPostId;
  public String latestReplyAuthorId;
  public String postId;
  public String parentPostId;
  public String topicId;
  public String lastReplyId;
  public String authorMembershipId;
  public String editorMembershipId;
  public String subject;
  public String body;
  public String urlLinkOrImage;
  public String groupOwnerId;
  public String parentGroupId;
  public String parentTopicId;
  public String parentAuthorId;
  public String topicAuthorId;
  public String actualParentPostId;
  public String playerSupportMetadata;
  /**
   * Set from one integer in the "flags" key and written back as one integer.
   */
  public EnumSet<BnetForumFlagsEnum> flags;

    /**
     * Produces the same JSON text as serializeToJson(this), which fromJSON can read back. It
     * returns null instead of throwing when serialization fails.
     */
    @Override
    public String toString() {
        String str = null;
        try {
            str = serializeToJson(this);
        } catch(IOException e) {
            // Only a warning is logged. The caller sees the failure as a null string.
            Log.w("BnetPostResponse", "Failed to serialize ");
        }

        return str;
    }

}
