/*
 * Holds one group record as nullable public fields and converts it to and from JSON with Jackson's
 * streaming API. Writing goes through serializeToJson, which emits only non-null fields, enums as
 * their getValue() numbers and dates as DateTime text, and toString reuses it. Reading starts at
 * parseFromJson, which walks one JSON object and passes each field name, with the parser on its
 * value token, to processSingleField, where a switch on the name fills the matching field. The
 * nested Deserializer wraps parseFromJson for ClassDeserializer callers and turns checked
 * exceptions into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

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

@SuppressWarnings("all")
public class BnetGroup extends BnetDataModel {

    /**
     * Creates a generator over an in-memory writer and asks for a complete object, braces
     * included; for a group with only name "Alpha" set the result is {"name":"Alpha"}.
     */
    public static String serializeToJson(BnetGroup object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(generator, object, true);
        // Closing flushes the generator's buffered output into the writer, so the string is read
        // only after this call.
        generator.close();

        return stringWriter.toString();
    }

    /**
     * Writes fields in declaration order and skips each null one, so an all-null group gives {}
     * when writeStartAndEndObject is true and nothing at all when it is false. Passing false lets
     * a caller that has already opened an object, and will close it, append these fields into it.
     * Strings are written as held, with no HTML escaping, and the generator is neither flushed nor
     * closed here.
     */
    public static void serializeToJson(JsonGenerator generator, BnetGroup object, boolean writeStartAndEndObject) throws IOException {
        if( writeStartAndEndObject ) {
            generator.writeStartObject();
        }

        if( object.groupId != null ) {
            generator.writeFieldName( "groupId" );
                generator.writeString(object.groupId);
        }
        if( object.name != null ) {
            generator.writeFieldName( "name" );
                generator.writeString(object.name);
        }
        if( object.membershipIdCreated != null ) {
            generator.writeFieldName( "membershipIdCreated" );
                generator.writeString(object.membershipIdCreated);
        }
        if( object.creationDate != null ) {
            generator.writeFieldName( "creationDate" );
            // DateTime.toString() gives ISO 8601 text with the zone offset, the form the
            // DateTime(String) constructor in processSingleField reads back.
            generator.writeString((object.creationDate.toString()));
        }
        if( object.modificationDate != null ) {
            generator.writeFieldName( "modificationDate" );
            generator.writeString((object.modificationDate.toString()));
        }
        if( object.groupType != null ) {
            generator.writeFieldName( "groupType" );
            // Enums are always written as the number from getValue(), never as a name, although
            // parsing accepts either form.
            generator.writeNumber( object.groupType.getValue() );
        }
        if( object.about != null ) {
            generator.writeFieldName( "about" );
                generator.writeString(object.about);
        }
        if( object.isDeleted != null ) {
            generator.writeFieldName( "isDeleted" );
            // The null check above guards this unboxing; a null Boolean reaching writeBoolean
            // would throw NullPointerException.
            generator.writeBoolean( object.isDeleted );
        }
        if( object.deletionDate != null ) {
            generator.writeFieldName( "deletionDate" );
            generator.writeString((object.deletionDate.toString()));
        }
        if( object.deletedByMembershipId != null ) {
            generator.writeFieldName( "deletedByMembershipId" );
                generator.writeString(object.deletedByMembershipId);
        }
        if( object.tags != null ) {
            // An empty list still writes "tags":[]; only a null list leaves the key out.
            generator.writeFieldName( "tags" );
            generator.writeStartArray();
            for( java.lang.String v : object.tags ) {
                generator.writeString( v );
            }
            generator.writeEndArray();
        }
        if( object.rating != null ) {
            generator.writeFieldName( "rating" );
            generator.writeNumber( object.rating );
        }
        if( object.ratingCount != null ) {
            generator.writeFieldName( "ratingCount" );
            generator.writeNumber( object.ratingCount );
        }
        if( object.memberCount != null ) {
            generator.writeFieldName( "memberCount" );
            generator.writeNumber( object.memberCount );
        }
        if( object.pendingMemberCount != null ) {
            generator.writeFieldName( "pendingMemberCount" );
            generator.writeNumber( object.pendingMemberCount );
        }
        if( object.isPublic != null ) {
            generator.writeFieldName( "isPublic" );
            generator.writeBoolean( object.isPublic );
        }
        if( object.isMembershipClosed != null ) {
            generator.writeFieldName( "isMembershipClosed" );
            generator.writeBoolean( object.isMembershipClosed );
        }
        if( object.isMembershipReviewed != null ) {
            generator.writeFieldName( "isMembershipReviewed" );
            generator.writeBoolean( object.isMembershipReviewed );
        }
        if( object.isPublicTopicAdminOnly != null ) {
            generator.writeFieldName( "isPublicTopicAdminOnly" );
            generator.writeBoolean( object.isPublicTopicAdminOnly );
        }
        if( object.primaryAlliedGroupId != null ) {
            generator.writeFieldName( "primaryAlliedGroupId" );
                generator.writeString(object.primaryAlliedGroupId);
        }
        if( object.motto != null ) {
            generator.writeFieldName( "motto" );
                generator.writeString(object.motto);
        }
        if( object.clanCallsign != null ) {
            generator.writeFieldName( "clanCallsign" );
                generator.writeString(object.clanCallsign);
        }
        if( object.allowChat != null ) {
            generator.writeFieldName( "allowChat" );
            generator.writeBoolean( object.allowChat );
        }
        if( object.isDefaultPostPublic != null ) {
            generator.writeFieldName( "isDefaultPostPublic" );
            generator.writeBoolean( object.isDefaultPostPublic );
        }
        if( object.isDefaultPostAlliance != null ) {
            generator.writeFieldName( "isDefaultPostAlliance" );
            generator.writeBoolean( object.isDefaultPostAlliance );
        }
        if( object.chatSecurity != null ) {
            generator.writeFieldName( "chatSecurity" );
            generator.writeNumber( object.chatSecurity.getValue() );
        }
        if( object.locale != null ) {
            generator.writeFieldName( "locale" );
                generator.writeString(object.locale);
        }
        if( object.globalIgnoreEndDate != null ) {
            generator.writeFieldName( "globalIgnoreEndDate" );
            generator.writeString((object.globalIgnoreEndDate.toString()));
        }
        if( object.avatarImageIndex != null ) {
            generator.writeFieldName( "avatarImageIndex" );
            generator.writeNumber( object.avatarImageIndex );
        }
        if( object.founderMembershipId != null ) {
            generator.writeFieldName( "founderMembershipId" );
                generator.writeString(object.founderMembershipId);
        }
        if( object.homepage != null ) {
            generator.writeFieldName( "homepage" );
            generator.writeNumber( object.homepage.getValue() );
        }
        if( object.membershipOption != null ) {
            generator.writeFieldName( "membershipOption" );
            generator.writeNumber( object.membershipOption.getValue() );
        }
        if( object.defaultPublicity != null ) {
            generator.writeFieldName( "defaultPublicity" );
            generator.writeNumber( object.defaultPublicity.getValue() );
        }
        if( object.theme != null ) {
            generator.writeFieldName( "theme" );
                generator.writeString(object.theme);
        }
        if( object.bannerPath != null ) {
            generator.writeFieldName( "bannerPath" );
                generator.writeString(object.bannerPath);
        }
        if( object.avatarPath != null ) {
            generator.writeFieldName( "avatarPath" );
                generator.writeString(object.avatarPath);
        }
        if( object.isAllianceOwner != null ) {
            generator.writeFieldName( "isAllianceOwner" );
            generator.writeBoolean( object.isAllianceOwner );
        }
        if( object.conversationId != null ) {
            generator.writeFieldName( "conversationId" );
                generator.writeString(object.conversationId);
        }
        if( object.clanReviewType != null ) {
            generator.writeFieldName( "clanReviewType" );
            generator.writeNumber( object.clanReviewType.getValue() );
        }
        if( object.enableInvitationMessagingForAdmins != null ) {
            generator.writeFieldName( "enableInvitationMessagingForAdmins" );
            generator.writeBoolean( object.enableInvitationMessagingForAdmins );
        }
        if( object.banExpireDate != null ) {
            generator.writeFieldName( "banExpireDate" );
            generator.writeString((object.banExpireDate.toString()));
        }

        // The closing brace is written only when the opening one was, keeping the pair balanced
        // for callers that pass false.
        if( writeStartAndEndObject ) {
            generator.writeEndObject();
        }
    }

    /**
     * Each field is a boxed or reference type so that null can mean absent: the serializer leaves
     * null fields out, and the parser leaves fields missing from the JSON as null. Ids are kept as
     * text; getText() turns a numeric JSON value such as 42 into "42".
     */
    public String groupId;
    // The name of the Group.
    public String name;
    public String membershipIdCreated;
    // The date the group was created.
    public DateTime creationDate;
    // The date that this group was last modified.
    public DateTime modificationDate;
    /**
     * Written as its getValue() number; parsed from a number through fromInt or from text through
     * fromString.
     */
    public BnetGroupType groupType;
    // The "About" section of the Group.
    public String about;
    // True if the group is flagged as deleted.
    public Boolean isDeleted;
    // The date the group was deleted.
    public DateTime deletionDate;
    public String deletedByMembershipId;
    // Text tags associated with this group.
    public List<String> tags;
    // The cumulative rating of this group.
    public Integer rating;
    // The number of people that contributed to the rating of this group.
    public Integer ratingCount;
    // The member count for the group.
    public Integer memberCount;
    /**
     * Like the other Integer fields, read with getIntValue and written with writeNumber; it stays
     * null, not 0, when the key is absent, so check before unboxing.
     */
    public Integer pendingMemberCount;
    // If true, this is a public group. If false, it is private.
    public Boolean isPublic;
    // If this is true, membership is closed.
    public Boolean isMembershipClosed;
    // If this is true, membership requests must be confirmed.
    public Boolean isMembershipReviewed;
    // True if the public topic is in admin only mode.
    public Boolean isPublicTopicAdminOnly;
    // The group Id for the clan that is allied with this group.
    public String primaryAlliedGroupId;
    // The motto of the group.
    public String motto;
    // A short series of characters synonymous with the group.
    public String clanCallsign;
    // True if the group allows chat.
    public Boolean allowChat;
    public Boolean isDefaultPostPublic;
    public Boolean isDefaultPostAlliance;
    /**
     * Same number-or-name parsing as groupType.
     */
    public BnetChatSecuritySetting chatSecurity;
    // The locale of the group.
    public String locale;
    /**
     * Parsed by the DateTime(String) constructor and written back through toString().
     */
    public DateTime globalIgnoreEndDate;
    // The default avatar image index for the group.
    public Integer avatarImageIndex;
    public String founderMembershipId;
    /**
     * Each enum field here follows the groupType rule: a number on output, a number or a name on
     * input.
     */
    public BnetGroupHomepage homepage;
    public BnetMembershipOption membershipOption;
    public BnetGroupPostPublicity defaultPublicity;
    // A path to the group's theme.
    public String theme;
    // Link to the banner image of the clan; may be null.
    public String bannerPath;
    // Link to the avatar image of the clan; may be null.
    public String avatarPath;
    public Boolean isAllianceOwner;
    // The id of the group's conversation.
    public String conversationId;
    // The type of review required to join the clan.
    public BnetMembershipOption clanReviewType;
    // Upon joining the group, invited members can message the person who invited them.
    public Boolean enableInvitationMessagingForAdmins;
    public DateTime banExpireDate;

    /**
     * Adapts parseFromJson to the ClassDeserializer interface so a caller can convert from a
     * parser without handling checked exceptions.
     */
    public static class Deserializer implements ClassDeserializer<BnetGroup> {
        @Override
        public BnetGroup deserializer(JsonParser jp) {
            // Stays null both when parsing throws and when parseFromJson finds no object, so the
            // result alone cannot tell the two apart.
            BnetGroup result = null;
            try {
                result = BnetGroup.parseFromJson(jp);
            } catch( IOException e ) {
                // IOException and JSONException are printed and swallowed; unchecked exceptions,
                // such as IllegalArgumentException from an unparsable date, still propagate to the
                // caller.
                e.printStackTrace();
            } catch( JSONException e ) {
                e.printStackTrace();
            }
            return result;
        }
    }


    /**
     * The Deserializer has no fields, so this one shared instance serves every call.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Expects the parser already positioned on the object's START_OBJECT token and does not
     * advance to it itself; on return the parser sits on the matching END_OBJECT. An empty object
     * {} yields a group with every field null.
     */
    public static BnetGroup parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetGroup instance = new BnetGroup();

        // Any other token means the value is not an object: skipChildren moves past an array's
        // contents and does nothing for a scalar, keeping the caller's stream aligned, and null is
        // returned.
        if( jp.getCurrentToken() != JsonToken.START_OBJECT ) {
            jp.skipChildren();
            return null;
        }

        // Inside the object each nextToken lands on a FIELD_NAME; the second nextToken moves to
        // its value, so processSingleField always sees the value token as current.
        while( jp.nextToken() != JsonToken.END_OBJECT ) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

                // The found flag is ignored, so unknown keys are dropped without notice, and a key
                // repeated in the input overwrites the earlier value.
                processSingleField(instance, fieldName, jp);

                // For an unknown key whose value is an object or array, this skips to its closing
                // token so the next loop turn reads a field name. For scalars, and for tags where
                // the loop already stopped on END_ARRAY, it does nothing.
                jp.skipChildren();
        }

        return instance;
    }
    /**
     * Assigns one field from the current value token and returns true when the name matches a
     * case; otherwise it returns false and leaves the instance untouched. Names match exactly and
     * case-sensitively, and the parser must be on the value, not the name.
     */
    public static boolean processSingleField(BnetGroup instance, String fieldName, JsonParser jp) throws IOException, JSONException{
        boolean found = true;

        switch( fieldName ) {
            case "groupId":
            {
            // String values are HTML-unescaped, so "Tom &amp; Jerry" is stored as "Tom & Jerry". A
            // JSON null sets the field to null, here and in every case below.
            instance.groupId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "name":
            {
            instance.name = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "membershipIdCreated":
            {
            instance.membershipIdCreated = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "creationDate":
            {
            // new DateTime(String) parses ISO 8601 text; any other format throws
            // IllegalArgumentException, which this method does not catch.
            instance.creationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : new DateTime(jp.getText()) );

            }
            break;
            case "modificationDate":
            {
            instance.modificationDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : new DateTime(jp.getText()) );

            }
            break;
            case "groupType":
            {
            // A numeric token goes through fromInt(getIntValue()); any other token goes through
            // fromString(getText()), so 1 and "1" take different paths.
            instance.groupType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getCurrentToken().isNumeric() ? BnetGroupType.fromInt(jp.getIntValue()) : BnetGroupType.fromString(jp.getText()));

            }
            break;
            case "about":
            {
            instance.about = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "isDeleted":
            {
            // getBooleanValue accepts only JSON true or false; any other token, such as the string
            // "true", throws JsonParseException, which is an IOException.
            instance.isDeleted = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "deletionDate":
            {
            instance.deletionDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : new DateTime(jp.getText()) );

            }
            break;
            case "deletedByMembershipId":
            {
            instance.deletedByMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "tags":
            {
            // Starts from an empty list, so tags is non-null whenever the key is present, even
            // when its value is null or not an array.
            java.util.List<java.lang.String> res = new ArrayList<java.lang.String>();

            if( jp.getCurrentToken() == JsonToken.START_ARRAY ) {
                // Reads up to the closing bracket, leaving the parser on END_ARRAY. Entries are
                // unescaped and null ones dropped, so ["a", null, "b&amp;c"] becomes ["a", "b&c"].
                while( jp.nextToken() != JsonToken.END_ARRAY ) {
                    java.lang.String val = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                    : HtmlEscape.unescapeHtml(jp.getText()) );

                    if( val != null ) {
                        res.add( val );
                    }
                }
            }

                instance.tags = res;

            }
            break;
            case "rating":
            {
            instance.rating = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getIntValue() );

            }
            break;
            case "ratingCount":
            {
            instance.ratingCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getIntValue() );

            }
            break;
            case "memberCount":
            {
            instance.memberCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getIntValue() );

            }
            break;
            case "pendingMemberCount":
            {
            instance.pendingMemberCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getIntValue() );

            }
            break;
            case "isPublic":
            {
            instance.isPublic = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "isMembershipClosed":
            {
            instance.isMembershipClosed = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "isMembershipReviewed":
            {
            instance.isMembershipReviewed = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "isPublicTopicAdminOnly":
            {
            instance.isPublicTopicAdminOnly = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "primaryAlliedGroupId":
            {
            instance.primaryAlliedGroupId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "motto":
            {
            instance.motto = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "clanCallsign":
            {
            instance.clanCallsign = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "allowChat":
            {
            instance.allowChat = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "isDefaultPostPublic":
            {
            instance.isDefaultPostPublic = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "isDefaultPostAlliance":
            {
            instance.isDefaultPostAlliance = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "chatSecurity":
            {
            instance.chatSecurity = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getCurrentToken().isNumeric() ? BnetChatSecuritySetting.fromInt(jp.getIntValue()) : BnetChatSecuritySetting.fromString(jp.getText()));

            }
            break;
            case "locale":
            {
            instance.locale = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "globalIgnoreEndDate":
            {
            instance.globalIgnoreEndDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : new DateTime(jp.getText()) );

            }
            break;
            case "avatarImageIndex":
            {
            instance.avatarImageIndex = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getIntValue() );

            }
            break;
            case "founderMembershipId":
            {
            instance.founderMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "homepage":
            {
            instance.homepage = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getCurrentToken().isNumeric() ? BnetGroupHomepage.fromInt(jp.getIntValue()) : BnetGroupHomepage.fromString(jp.getText()));

            }
            break;
            case "membershipOption":
            {
            instance.membershipOption = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getCurrentToken().isNumeric() ? BnetMembershipOption.fromInt(jp.getIntValue()) : BnetMembershipOption.fromString(jp.getText()));

            }
            break;
            case "defaultPublicity":
            {
            instance.defaultPublicity = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getCurrentToken().isNumeric() ? BnetGroupPostPublicity.fromInt(jp.getIntValue()) : BnetGroupPostPublicity.fromString(jp.getText()));

            }
            break;
            case "theme":
            {
            instance.theme = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "bannerPath":
            {
            instance.bannerPath = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "avatarPath":
            {
            instance.avatarPath = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "isAllianceOwner":
            {
            instance.isAllianceOwner = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "conversationId":
            {
            instance.conversationId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : HtmlEscape.unescapeHtml(jp.getText()) );

            }
            break;
            case "clanReviewType":
            {
            // Parsed with the same enum type as membershipOption, from a number or a name.
            instance.clanReviewType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getCurrentToken().isNumeric() ? BnetMembershipOption.fromInt(jp.getIntValue()) : BnetMembershipOption.fromString(jp.getText()));

            }
            break;
            case "enableInvitationMessagingForAdmins":
            {
            instance.enableInvitationMessagingForAdmins = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : jp.getBooleanValue() );

            }
            break;
            case "banExpireDate":
            {
            instance.banExpireDate = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null
                : new DateTime(jp.getText()) );

            }
            break;
            // An unrecognized name sets found to false and leaves the parser where it is;
            // parseFromJson skips any nested value afterwards.
            default:
            {
                found = false;
            }
            break;
        }

        return found;
    }


    /**
     * Returns the JSON text from serializeToJson, not a readable summary; on IOException it logs a
     * warning and returns null.
     */
    @Override
    public String toString() {

        String result = null;
        try {
            result = BnetGroup.serializeToJson(this);
        } catch( IOException e ) {
            Log.w( "BnetGroup", "Failed to serialize ");
        }
        return result;
    }
}
