/*
 * Maps integer codes for push event message kinds to enum constants and back, with fromInt for
 * decoding and a nested Deserializer that reads the code from a JsonParser. Codes 0 to 9 map to
 * their own constants. Any other code becomes Unknown, which itself has code 0.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetPushEventMessageType {
  Unknown(0),
  PrivateBnetMessage(1),
  GroupAcceptMessage(2),
  SettingsChangeMessage(3),
  ForumReplyMessage(4),
  ForumLikeMessage(5),
  NewFollower(6),
  Informational(7),
  GroupJoinRequest(8),
  GroupDenialMessage(9),
  ;

  public static final Deserializer DESERIALIZER = new Deserializer();

  private int value;

  private BnetPushEventMessageType(int i) {
      value = i;
  }

  /**
   * Yields the code, for example "4" for ForumReplyMessage, not the constant name.
   */
  @Override
  public String toString() {
    return String.valueOf(value);
  }

  /**
   * Because Unknown carries 0, an unmapped code is not preserved: fromInt(15).getValue() returns
   * 0, not 15.
   */
  public static BnetPushEventMessageType fromInt(int i) {
      BnetPushEventMessageType retVal = Unknown;
      switch (i) {
          case  0: retVal = Unknown;
          break;
          case  1: retVal = PrivateBnetMessage;
          break;
          case  2: retVal = GroupAcceptMessage;
          break;
          case  3: retVal = SettingsChangeMessage;
          break;
          case  4: retVal = ForumReplyMessage;
          break;
          case  5: retVal = ForumLikeMessage;
          break;
          case  6: retVal = NewFollower;
          break;
          case  7: retVal = Informational;
          break;
          case  8: retVal = GroupJoinRequest;
          break;
          case  9: retVal = GroupDenialMessage;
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
   * Returns null, after printing the trace, if the current token cannot be read as an int.
   */
  public static class Deserializer implements ClassDeserializer<BnetPushEventMessageType> {
        @Override
        public BnetPushEventMessageType deserializer(JsonParser jp) {
            BnetPushEventMessageType ret = null;
            try {
                ret = BnetPushEventMessageType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }
}
