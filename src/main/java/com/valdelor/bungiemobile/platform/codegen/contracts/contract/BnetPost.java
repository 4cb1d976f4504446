/*
 * Converts a forum post between JSON and a Java object using Jackson's streaming parser and
 * generator. parseFromJson walks the fields of one JSON object and hands each name, with the
 * parser on its value, to processSingleField, which converts the value by type. Values become
 * ints, booleans, Joda DateTimes, enum sets built from a single integer, or HTML-unescaped
 * strings. serializeToJson writes the non-null fields back in declaration order, either as a
 * complete object or into an object the caller already opened. toString reuses the string
 * serializer, and Deserializer wraps parseFromJson for the ClassDeserializer interface.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumFlagsEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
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

public class BnetPost extends BnetDataModel {
    /**
     * Deserializer has no fields, so this single instance can be shared by every caller that needs
     * a ClassDeserializer for posts.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Every field is boxed so that null can mean the key was absent or held JSON null; the
     * serializer omits null fields entirely, so null survives a round trip as a missing key.
     */
    public Integer downvotes;
    public Integer ratingScore;
    public DateTime globalIgnoreEndDate;
    public Boolean isAnnouncement;
    public String postId;
    public String parentPostId;
    public String topicId;
    public String lastReplyId;
    public Integer threadDepth;
    /**
     * Held as a set but carried in JSON as one integer: fromInt builds the set on read and
     * enumSetValue turns it back into a number on write.
     */
    public EnumSet<BnetForumPostCategoryEnums> category;
    public String authorMembershipId;
    public String editorMembershipId;
    public String subject;
    public String body;
    public String urlLinkOrImage;
    /**
     * Declared as Object, but the parser only ever stores the value token's text here, which is a
     * String.
     */
    public Object metadata;
    public EnumSet<BnetForumFlagsEnum> flags;
    public DateTime creationDate;
    public DateTime lastModified;
    public DateTime lastReplyDate;
    public Integer editCount;
    public Integer replyCount;
    public Integer topicReplyCount;
    public Integer ratingCount;
    public Integer rating;
    public Integer upvotes;
    public Integer pinned;
    public Integer forumId;
    public String groupOwnerId;
    public Boolean isGroupPrivate;
    public String parentGroupId;
    public String parentTopicId;
    public Boolean lockedForReplies;
    /**
     * After parsing this is never null and never holds null elements; a non-array value yields an
     * empty list.
     */
    public List<String> tags;
    public Boolean isTopicBanned;
    public String actualParentPostId;
    public Integer level;
    public Integer playerSupportFlags;
    public String playerSupportMetadata;
    public Boolean awaitingApproval;
    public DateTime archivedLastReplyDate;

    /**
     * Reads the value at the parser's current token into the named field.
     * Returns false if the field name is not known.
     */
    public static boolean processSingleField(BnetPost result, String fieldName, JsonParser jp) throws IOException, JSONException {
        // Precondition: the parser is already on the value token, because parseFromJson advances
        // past the field name before calling. The scalar cases consume nothing beyond that token.
        switch(fieldName) {
            case "downvotes":
                // The null check must come first, because Jackson's getIntValue throws on a
                // VALUE_NULL token instead of returning a default.
                result.downvotes = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "ratingScore":
                result.ratingScore = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "globalIgnoreEndDate":
                // new DateTime parses the text as an ISO-8601 instant. Malformed text throws
                // IllegalArgumentException, which is unchecked, so the Deserializer's catch does
                // not handle it.
                result.globalIgnoreEndDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
                return true;
            case "isAnnouncement":
                // getBooleanValue accepts only true and false tokens; a quoted "true" string makes
                // Jackson throw.
                result.isAnnouncement = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;
            case "postId":
                // Text fields are HTML-unescaped on read but written back unchanged, so parsing
                // serialized output unescapes a second time: "&amp;lt;" is read as "&lt;", and
                // reading that back gives "<".
                result.postId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "parentPostId":
                result.parentPostId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "topicId":
                result.topicId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "lastReplyId":
                result.lastReplyId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "threadDepth":
                result.threadDepth = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "category":
                // The single integer is decoded into a set of categories by
                // BnetForumPostCategoryEnums.fromInt; serializeToJson reverses this with
                // enumSetValue.
                result.category = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetForumPostCategoryEnums.fromInt(jp.getIntValue()));
                return true;
            case "authorMembershipId":
                result.authorMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "editorMembershipId":
                result.editorMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "subject":
                result.subject = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "body":
                result.body = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "urlLinkOrImage":
                result.urlLinkOrImage = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "metadata":
                // Unlike the other text fields, this is stored without HTML unescaping. For an
                // object or array value, getText returns only the opening bracket, and
                // parseFromJson then skips the rest.
                result.metadata = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText());
                return true;
            case "flags":
                // Decoded the same way as category, through BnetForumFlagsEnum.fromInt, and
                // encoded back with enumSetValue.
                result.flags = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetForumFlagsEnum.fromInt(jp.getIntValue()));
                return true;
            case "creationDate":
                result.creationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
                return true;
            case "lastModified":
                result.lastModified = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
                return true;
            case "lastReplyDate":
                result.lastReplyDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
                return true;
            case "editCount":
                result.editCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "replyCount":
                result.replyCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "topicReplyCount":
                result.topicReplyCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "ratingCount":
                result.ratingCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "rating":
                result.rating = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "upvotes":
                result.upvotes = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "pinned":
                result.pinned = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "forumId":
                result.forumId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "groupOwnerId":
                result.groupOwnerId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "isGroupPrivate":
                result.isGroupPrivate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;
            case "parentGroupId":
                result.parentGroupId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "parentTopicId":
                result.parentTopicId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "lockedForReplies":
                result.lockedForReplies = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;
            case "tags": {
                    List<String> list = new ArrayList<String>();
                    // When the value is not an array, for example JSON null, the list stays empty,
                    // so tags becomes an empty list rather than null.
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        String item;
                        // The loop ends with the parser on END_ARRAY. The caller's following
                        // skipChildren is then a no-op, and its next nextToken reaches the next
                        // field name.
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            item = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                            // Null elements are dropped: ["a", null, "b"] becomes [a, b].
                            if (item != null) {
                                list.add(item);
                            }
                        }
                    }
                    result.tags = list;
                    return true;
                }
            case "isTopicBanned":
                result.isTopicBanned = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;
            case "actualParentPostId":
                result.actualParentPostId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "level":
                result.level = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "playerSupportFlags":
                result.playerSupportFlags = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
                return true;
            case "playerSupportMetadata":
                result.playerSupportMetadata = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
                return true;
            case "awaitingApproval":
                result.awaitingApproval = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue());
                return true;
            case "archivedLastReplyDate":
                result.archivedLastReplyDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
                return true;
        }

        // Unknown names leave result untouched. parseFromJson ignores this return value and relies
        // on its own skipChildren to step over the unread value.
        return false;
    }
    /**
     * Produces a standalone JSON object string. The generator comes from the shared APP_FACTORY
     * and writes into an in-memory buffer.
     */
    public static String serializeToJson(BnetPost object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        // Passing true makes the overload emit the surrounding braces, so the output is a complete
        // object.
        serializeToJson(jg, object, true);
        // Closing flushes the generator's buffered output into stringWriter; reading the writer
        // before this could return truncated text.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * With saveStartAndEnd false, only field name and value pairs are written. The caller must
     * already have opened an object and must close it afterwards, which lets these fields be
     * merged into a larger object.
     */
    public static void serializeToJson(JsonGenerator jg, BnetPost object, boolean saveStartAndEnd) throws IOException {
        if(saveStartAndEnd) {
            jg.writeStartObject();
        }

        // Each field follows the same pattern: null fields are skipped, so the output never
        // contains JSON null for a top-level field.
        if(object.downvotes != null) {
            jg.writeFieldName("downvotes");
            jg.writeNumber(object.downvotes);
        }
        if(object.ratingScore != null) {
            jg.writeFieldName("ratingScore");
            jg.writeNumber(object.ratingScore);
        }
        if(object.globalIgnoreEndDate != null) {
            jg.writeFieldName("globalIgnoreEndDate");
            // DateTime.toString gives ISO-8601 text, which new DateTime in processSingleField
            // parses back into an equal instant.
            jg.writeString(object.globalIgnoreEndDate.toString());
        }
        if(object.isAnnouncement != null) {
            jg.writeFieldName("isAnnouncement");
            jg.writeBoolean(object.isAnnouncement);
        }
        if(object.postId != null) {
            jg.writeFieldName("postId");
            // Written as held, without re-escaping, so a value unescaped on read is not restored
            // to its original escaped form.
            jg.writeString(object.postId);
        }
        if(object.parentPostId != null) {
            jg.writeFieldName("parentPostId");
            jg.writeString(object.parentPostId);
        }
        if(object.topicId != null) {
            jg.writeFieldName("topicId");
            jg.writeString(object.topicId);
        }
        if(object.lastReplyId != null) {
            jg.writeFieldName("lastReplyId");
            jg.writeString(object.lastReplyId);
        }
        if(object.threadDepth != null) {
            jg.writeFieldName("threadDepth");
            jg.writeNumber(object.threadDepth);
        }
        if(object.category != null) {
            jg.writeFieldName("category");
            // enumSetValue collapses the set back into the single integer that fromInt decoded it
            // from.
            jg.writeNumber(BnetForumPostCategoryEnums.enumSetValue(object.category));
        }
        if(object.authorMembershipId != null) {
            jg.writeFieldName("authorMembershipId");
            jg.writeString(object.authorMembershipId);
        }
        if(object.editorMembershipId != null) {
            jg.writeFieldName("editorMembershipId");
            jg.writeString(object.editorMembershipId);
        }
        if(object.subject != null) {
            jg.writeFieldName("subject");
            jg.writeString(object.subject);
        }
        if(object.body != null) {
            jg.writeFieldName("body");
            jg.writeString(object.body);
        }
        if(object.urlLinkOrImage != null) {
            jg.writeFieldName("urlLinkOrImage");
            jg.writeString(object.urlLinkOrImage);
        }
        if(object.metadata != null) {
            jg.writeFieldName("metadata");
            // writeObject is used because the field is typed Object. A String, which is what the
            // parser stores, is written as a plain JSON string.
            jg.writeObject(object.metadata);
        }
        if(object.flags != null) {
            jg.writeFieldName("flags");
            jg.writeNumber(BnetForumFlagsEnum.enumSetValue(object.flags));
        }
        if(object.creationDate != null) {
            jg.writeFieldName("creationDate");
            jg.writeString(object.creationDate.toString());
        }
        if(object.lastModified != null) {
            jg.writeFieldName("lastModified");
            jg.writeString(object.lastModified.toString());
        }
        if(object.lastReplyDate != null) {
            jg.writeFieldName("lastReplyDate");
            jg.writeString(object.lastReplyDate.toString());
        }
        if(object.editCount != null) {
            jg.writeFieldName("editCount");
            jg.writeNumber(object.editCount);
        }
        if(object.replyCount != null) {
            jg.writeFieldName("replyCount");
            jg.writeNumber(object.replyCount);
        }
        if(object.topicReplyCount != null) {
            jg.writeFieldName("topicReplyCount");
            jg.writeNumber(object.topicReplyCount);
        }
        if(object.ratingCount != null) {
            jg.writeFieldName("ratingCount");
            jg.writeNumber(object.ratingCount);
        }
        if(object.rating != null) {
            jg.writeFieldName("rating");
            jg.writeNumber(object.rating);
        }
        if(object.upvotes != null) {
            jg.writeFieldName("upvotes");
            jg.writeNumber(object.upvotes);
        }
        if(object.pinned != null) {
            jg.writeFieldName("pinned");
            jg.writeNumber(object.pinned);
        }
        if(object.forumId != null) {
            jg.writeFieldName("forumId");
            jg.writeNumber(object.forumId);
        }
        if(object.groupOwnerId != null) {
            jg.writeFieldName("groupOwnerId");
            jg.writeString(object.groupOwnerId);
        }
        if(object.isGroupPrivate != null) {
            jg.writeFieldName("isGroupPrivate");
            jg.writeBoolean(object.isGroupPrivate);
        }
        if(object.parentGroupId != null) {
            jg.writeFieldName("parentGroupId");
            jg.writeString(object.parentGroupId);
        }
        if(object.parentTopicId != null) {
            jg.writeFieldName("parentTopicId");
            jg.writeString(object.parentTopicId);
        }
        if(object.lockedForReplies != null) {
            jg.writeFieldName("lockedForReplies");
            jg.writeBoolean(object.lockedForReplies);
        }
        if(object.tags != null) {
            jg.writeFieldName("tags");
            // An empty list is written as [], not omitted, because only a null list is skipped.
            jg.writeStartArray();
            for(String item : object.tags) {
                // A null element is written as JSON null; parsing the output drops it, so the list
                // comes back shorter.
                jg.writeString(item);
            }
            jg.writeEndArray();
        }
        if(object.isTopicBanned != null) {
            jg.writeFieldName("isTopicBanned");
            jg.writeBoolean(object.isTopicBanned);
        }
        if(object.actualParentPostId != null) {
            jg.writeFieldName("actualParentPostId");
            jg.writeString(object.actualParentPostId);
        }
        if(object.level != null) {
            jg.writeFieldName("level");
            jg.writeNumber(object.level);
        }
        if(object.playerSupportFlags != null) {
            jg.writeFieldName("playerSupportFlags");
            jg.writeNumber(object.playerSupportFlags);
        }
        if(object.playerSupportMetadata != null) {
            jg.writeFieldName("playerSupportMetadata");
            jg.writeString(object.playerSupportMetadata);
        }
        if(object.awaitingApproval != null) {
            jg.writeFieldName("awaitingApproval");
            jg.writeBoolean(object.awaitingApproval);
        }
        if(object.archivedLastReplyDate != null) {
            jg.writeFieldName("archivedLastReplyDate");
            jg.writeString(object.archivedLastReplyDate.toString());
        }

        // Mirrors the opening check, so braces are written either both or not at all.
        if(saveStartAndEnd) {
            jg.writeEndObject();
        }
    }
    /**
     * Precondition: the parser must already be on the object's START_OBJECT token, for example
     * after one nextToken on a fresh parser. Returns null for any other token.
     */
    public static BnetPost parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetPost result = new BnetPost();
        // For an array or object in the wrong place, skipChildren moves to its matching end token
        // so the caller's stream stays aligned. For a scalar token it does nothing.
        if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // On each pass the current token is a FIELD_NAME. The loop stops at the END_OBJECT that
        // closes this object, and the parser is left there on return.
        while(jp.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = jp.getCurrentName();
            // Moves from the field name to its value, which is the position processSingleField
            // expects.
            jp.nextToken();
            processSingleField(result, fieldName, jp);
            // Needed after every field. If the value was an object or array that
            // processSingleField did not fully read, such as an unknown field or metadata, this
            // jumps to its closing token. Without it, the next nextToken would treat nested names
            // as this object's fields. For scalars and the fully read tags array it is a no-op.
            jp.skipChildren();
         }
        
        // Fields whose keys never appeared stay null.
        return result;
    }
  
    /**
     * Returns the JSON text, or null if serialization throws an IOException, which is only logged.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        }
        catch(IOException e) {
            // The exception itself is not passed to the log call, so only this fixed message is
            // recorded.
            Log.w("BnetPost", "Failed to serialize ");
        }
        return result;
    }
    /**
     * Adapts parseFromJson to ClassDeserializer by turning checked parse failures into a null
     * result.
     */
    public static class Deserializer implements ClassDeserializer<BnetPost> {
        @Override
        public BnetPost deserializer(JsonParser jp) {
            BnetPost result = null;
            try {
                // The caller must have positioned jp on START_OBJECT, as parseFromJson requires.
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // After a failure the parser may be left partway through the object. The returned
                // null cannot be told apart from the null returned for a non-object token.
                e.printStackTrace();
            }            
            return result;
        }
    }
}
