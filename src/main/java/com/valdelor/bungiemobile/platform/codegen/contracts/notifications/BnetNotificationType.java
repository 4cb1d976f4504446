/*
 * Maps the integer codes used for notification types in JSON to enum constants and back. Each
 * constant stores its code, and getValue and toString expose it. fromInt and the nested
 * Deserializer turn a code read from a JsonParser into a constant. Codes 0 to 41 each map to their
 * own constant. Every other int, including negative ones, becomes Unknown, whose own code is 42,
 * so each constant survives a getValue-then-fromInt round trip.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetNotificationType {
  None(0),
  MESSAGE(1),
  FORUM_REPLY(2),
  NEW_ACTIVITY_ROLLUP(3),
  SETTINGS_CHANGE(4),
  GROUP_ACCEPTANCE(5),
  GROUP_JOIN_REQUEST(6),
  FOLLOW_USER_ACTIVITY(7),
  FRIEND_USER_ACTIVITY(8),
  FORUM_LIKE(9),
  FOLLOWED(10),
  GROUP_BANNED(11),
  BANNED(12),
  UNBANNED(13),
  GROUP_OPEN_JOIN(14),
  GROUP_ALLIANCE_JOIN_REQUESTED(15),
  GROUP_ALLIANCE_JOIN_REJECTED(16),
  GROUP_ALLIANCE_JOIN_APPROVED(17),
  GROUP_ALLIANCE_BROKEN(18),
  GROUP_DENIAL(19),
  WARNED(20),
  CLAN_DISABLED(21),
  GROUP_ALLIANCE_INVITE_REQUESTED(22),
  GROUP_ALLIANCE_INVITE_REJECTED(23),
  GROUP_ALLIANCE_INVITE_APPROVED(24),
  GROUP_FOLLOWED_BY_GROUP(25),
  GRIMOIRE_UNOBSERVED_CARDS(26),
  COMMUNITY_CONTENT_LIKE(27),
  COMMUNITY_CONTENT_APPROVED(28),
  USER_PROFILE_BANNED(29),
  USER_MESSAGE_BANNED(30),
  SUPPORT_FORM_RECEIVED(31),
  RAF_NEWBIE_NEEDS_TO_PLAY_TTK(32),
  RAF_TTK_QUEST_READY(33),
  RECRUIT_THREAD_READY(34),
  RECRUIT_THREAD_KICKED(35),
  RECRUIT_THREAD_CANCELED(36),
  GROUP_WALL_BANNED(37),
  BANNED_PERMANENT(38),
  USER_PROFILE_BANNED_PERMANENT(39),
  USER_MESSAGE_BANNED_PERMANENT(40),
  GROUP_WALL_BANNED_PERMANENT(41),
  Unknown(42),
  ;

  /**
   * Shared stateless instance, so callers can pass one ClassDeserializer for this type without
   * creating their own.
   */
  public static final Deserializer DESERIALIZER = new Deserializer();

  /**
   * Numeric wire code, set once by the constructor. It matches the ordinal for every constant
   * here, but fromInt and getValue use this field, never the ordinal.
   */
  private int value;

  private BnetNotificationType(int i) {
      value = i;
  }

  /**
   * Returns the code, not the constant name, so logging or string concatenation shows "12" for
   * BANNED; use name() to get the identifier.
   */
  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Never throws: a code without a case, such as 42 or -1, falls to default and yields Unknown.
   * Adding a constant therefore also needs a new case here, or its code will decode as Unknown.
   */
  public static BnetNotificationType fromInt(int i) {
      // This initial value is overwritten on every path; the default branch sets the same result.
      BnetNotificationType retVal = Unknown;
      switch (i) {
          case  0: retVal = None;
          break;
          case  1: retVal = MESSAGE;
          break;
          case  2: retVal = FORUM_REPLY;
          break;
          case  3: retVal = NEW_ACTIVITY_ROLLUP;
          break;
          case  4: retVal = SETTINGS_CHANGE;
          break;
          case  5: retVal = GROUP_ACCEPTANCE;
          break;
          case  6: retVal = GROUP_JOIN_REQUEST;
          break;
          case  7: retVal = FOLLOW_USER_ACTIVITY;
          break;
          case  8: retVal = FRIEND_USER_ACTIVITY;
          break;
          case  9: retVal = FORUM_LIKE;
          break;
          case  10: retVal = FOLLOWED;
          break;
          case  11: retVal = GROUP_BANNED;
          break;
          case  12: retVal = BANNED;
          break;
          case  13: retVal = UNBANNED;
          break;
          case  14: retVal = GROUP_OPEN_JOIN;
          break;
          case  15: retVal = GROUP_ALLIANCE_JOIN_REQUESTED;
          break;
          case  16: retVal = GROUP_ALLIANCE_JOIN_REJECTED;
          break;
          case  17: retVal = GROUP_ALLIANCE_JOIN_APPROVED;
          break;
          case  18: retVal = GROUP_ALLIANCE_BROKEN;
          break;
          case  19: retVal = GROUP_DENIAL;
          break;
          case  20: retVal = WARNED;
          break;
          case  21: retVal = CLAN_DISABLED;
          break;
          case  22: retVal = GROUP_ALLIANCE_INVITE_REQUESTED;
          break;
          case  23: retVal = GROUP_ALLIANCE_INVITE_REJECTED;
          break;
          case  24: retVal = GROUP_ALLIANCE_INVITE_APPROVED;
          break;
          case  25: retVal = GROUP_FOLLOWED_BY_GROUP;
          break;
          case  26: retVal = GRIMOIRE_UNOBSERVED_CARDS;
          break;
          case  27: retVal = COMMUNITY_CONTENT_LIKE;
          break;
          case  28: retVal = COMMUNITY_CONTENT_APPROVED;
          break;
          case  29: retVal = USER_PROFILE_BANNED;
          break;
          case  30: retVal = USER_MESSAGE_BANNED;
          break;
          case  31: retVal = SUPPORT_FORM_RECEIVED;
          break;
          case  32: retVal = RAF_NEWBIE_NEEDS_TO_PLAY_TTK;
          break;
          case  33: retVal = RAF_TTK_QUEST_READY;
          break;
          case  34: retVal = RECRUIT_THREAD_READY;
          break;
          case  35: retVal = RECRUIT_THREAD_KICKED;
          break;
          case  36: retVal = RECRUIT_THREAD_CANCELED;
          break;
          case  37: retVal = GROUP_WALL_BANNED;
          break;
          case  38: retVal = BANNED_PERMANENT;
          break;
          case  39: retVal = USER_PROFILE_BANNED_PERMANENT;
          break;
          case  40: retVal = USER_MESSAGE_BANNED_PERMANENT;
          break;
          case  41: retVal = GROUP_WALL_BANNED_PERMANENT;
          break;

          default:
              retVal = Unknown;
      }
      return retVal;
  }

  public int getValue() {
    return value;
  }

  /**
   * Reads the current token as an int and maps it with fromInt. If getIntValue throws an
   * IOException, for example because the token is not numeric, the trace is printed and null is
   * returned. Callers must therefore handle null as well as Unknown.
   */
  public static class Deserializer implements ClassDeserializer<BnetNotificationType> {
        @Override
        public BnetNotificationType deserializer(JsonParser jp) {
            BnetNotificationType ret = null;
            try {
                ret = BnetNotificationType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }
}
