/*
 * Lists the activity kinds with the integer codes the JSON carries, and converts both ways.
 * getValue and toString give the code, while fromInt and fromString map a code or a constant's
 * exact name back to a constant. Any input that neither switch lists falls to Unknown, whose own
 * code is 29. Deserializer reads only the numeric form.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// Values for BnetActivity.activityType
public enum BnetActivityType {
    /**
     * A constant's code comes from its constructor argument, not its ordinal, so reordering
     * constants changes ordinal() but not the JSON.
     */
    Create(0),
    Edit(1),
    Delete(2),
    Rate(3),
    Follow(4),
    Unfollow(5),
    Apply(6),
    Rescind(7),
    Approve(8),
    Deny(9),
    Kick(10),
    EditMembershipType(11),
    Like(12),
    Unlike(13),
    Share(14),
    TaggedGroup(15),
    TaggedTopic(16),
    AvatarChanged(17),
    DisplayNameChanged(18),
    TitleChanged(19),
    TitleUnlocked(20),
    GroupTopicCreate(21),
    GroupReplyCreate(22),
    Reply(23),
    ChangeClanName(24),
    /**
     * Code 25 has no constant, so fromInt(25) returns Unknown.
     */
    GroupAllianceRejected(26),
    GroupAllianceApproved(27),
    GroupAllianceBroken(28),
    /**
     * None carries -1, the only negative code.
     */
    None(-1),
    Unknown(29);

    BnetActivityType(int value) {
        this.enumVal = value;
    }

    /**
     * Returns the code, not the name: Kick.toString() is "10", and fromString("10") gives Unknown,
     * so use name() to get text that fromString accepts.
     */
    @Override
    public String toString() {
        return String.valueOf(enumVal);
    }

    /**
     * Each listed code returns the constant built with that same code, so fromInt(c.getValue())
     * returns c for every constant, including Unknown, because 29 reaches the default.
     */
    public static BnetActivityType fromInt(int value) {
        switch (value) {
            case 0:
                return Create;
            case 1:
                return Edit;
            case 2:
                return Delete;
            case 3:
                return Rate;
            case 4:
                return Follow;
            case 5:
                return Unfollow;
            case 6:
                return Apply;
            case 7:
                return Rescind;
            case 8:
                return Approve;
            case 9:
                return Deny;
            case 10:
                return Kick;
            case 11:
                return EditMembershipType;
            case 12:
                return Like;
            case 13:
                return Unlike;
            case 14:
                return Share;
            case 15:
                return TaggedGroup;
            case 16:
                return TaggedTopic;
            case 17:
                return AvatarChanged;
            case 18:
                return DisplayNameChanged;
            case 19:
                return TitleChanged;
            case 20:
                return TitleUnlocked;
            case 21:
                return GroupTopicCreate;
            case 22:
                return GroupReplyCreate;
            case 23:
                return Reply;
            case 24:
                return ChangeClanName;
            case 26:
                return GroupAllianceRejected;
            case 27:
                return GroupAllianceApproved;
            case 28:
                return GroupAllianceBroken;
            case -1:
                return None;
            default:
                return Unknown;
        }
    }

    /**
     * Matches exact constant names case-sensitively, so "kick" gives Unknown, and a null argument
     * throws NullPointerException. fromString(c.name()) returns c for every constant, with Unknown
     * reached through the default.
     */
    public static BnetActivityType fromString(String value) {
        switch (value) {
            case "Create":
                return Create;
            case "Edit":
                return Edit;
            case "Delete":
                return Delete;
            case "Rate":
                return Rate;
            case "Follow":
                return Follow;
            case "Unfollow":
                return Unfollow;
            case "Apply":
                return Apply;
            case "Rescind":
                return Rescind;
            case "Approve":
                return Approve;
            case "Deny":
                return Deny;
            case "Kick":
                return Kick;
            case "EditMembershipType":
                return EditMembershipType;
            case "Like":
                return Like;
            case "Unlike":
                return Unlike;
            case "Share":
                return Share;
            case "TaggedGroup":
                return TaggedGroup;
            case "TaggedTopic":
                return TaggedTopic;
            case "AvatarChanged":
                return AvatarChanged;
            case "DisplayNameChanged":
                return DisplayNameChanged;
            case "TitleChanged":
                return TitleChanged;
            case "TitleUnlocked":
                return TitleUnlocked;
            case "GroupTopicCreate":
                return GroupTopicCreate;
            case "GroupReplyCreate":
                return GroupReplyCreate;
            case "Reply":
                return Reply;
            case "ChangeClanName":
                return ChangeClanName;
            case "GroupAllianceRejected":
                return GroupAllianceRejected;
            case "GroupAllianceApproved":
                return GroupAllianceApproved;
            case "GroupAllianceBroken":
                return GroupAllianceBroken;
            case "None":
                return None;
            default:
                return Unknown;
        }
    }

    /**
     * This is the integer that BnetActivity.serializeToJson writes.
     */
    public int getValue() {
        return enumVal;
    }

    /**
     * Set only by the constructor.
     */
    private int enumVal;


    public static final BnetActivityType.Deserializer DESERIALIZER = new BnetActivityType.Deserializer();
    /**
     * Unlike BnetActivity.processSingleField, this accepts only a numeric token; getIntValue on a
     * name string throws, and the resulting IOException becomes a printed stack trace and a null
     * result.
     */
    public static class Deserializer implements ClassDeserializer<BnetActivityType> {
        @Override
        public BnetActivityType deserializer(JsonParser jp) {
            BnetActivityType instance = null;
            try {
                instance = BnetActivityType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return instance;
        }
    }
}
