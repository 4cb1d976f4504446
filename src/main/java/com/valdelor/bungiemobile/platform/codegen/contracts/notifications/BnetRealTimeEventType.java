/*
 * Maps the numeric event codes used in real-time event JSON to named constants and back. fromInt
 * and fromString decode incoming values, getValue and toString give the code for output, and the
 * nested Deserializer reads a numeric token through fromInt. Any code or name not listed decodes
 * to Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetRealTimeEventType
{
    /**
     No event type.
    **/
    None(0),

    /**
     A conversation-changed event happened.
    **/
    ConversationChanged(1),

    /**
     A typing event happened.
    **/
    Typing(2),

    /**
     A notifications-changed event happened.
    **/
    NotificationsChanged(3),

    /**
     A message-counts event happened.
    **/
    MessageCounts(4),

    /**
     A friend-counts event happened.
    **/
    FriendCounts(5),

    /**
     An announcements event happened.
    **/
    Announcements(6),

    /**
     A RecruitThreadUpdate event happened.
    **/
    RecruitThreadUpdate(7),

    /**
     Unknown
    **/
    Unknown(8);

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * The code written to JSON, set once by the constructor.
     */
    private int value;
    BnetRealTimeEventType(int val) {
        value = val;
    }

    @Override
    public String toString() {
        // Gives the code, not the name: Typing prints "2". This is the text used when a constant
        // serves as a JSON field name.
        return String.valueOf( value );
    }

    public static BnetRealTimeEventType fromInt( int val ) {
        BnetRealTimeEventType result;
        // Codes outside 0 to 7 fall to the default and become Unknown, so 8 itself, 42 and
        // negative codes all give Unknown.
        switch( val ) {
            case 0: result = None; break;
            case 1: result = ConversationChanged; break;
            case 2: result = Typing; break;
            case 3: result = NotificationsChanged; break;
            case 4: result = MessageCounts; break;
            case 5: result = FriendCounts; break;
            case 6: result = Announcements; break;
            case 7: result = RecruitThreadUpdate; break;
            default: result = Unknown; break;
        }
        return result;
    }

    public static BnetRealTimeEventType fromString( String val ) {
        BnetRealTimeEventType result;
        // Names must match exactly, case included, so "typing" gives Unknown. A null argument
        // makes the string switch throw NullPointerException.
        switch( val ) {
            case "None": result = None; break;
            case "ConversationChanged": result = ConversationChanged; break;
            case "Typing": result = Typing; break;
            case "NotificationsChanged": result = NotificationsChanged; break;
            case "MessageCounts": result = MessageCounts; break;
            case "FriendCounts": result = FriendCounts; break;
            case "Announcements": result = Announcements; break;
            case "RecruitThreadUpdate": result = RecruitThreadUpdate; break;
            default: result = Unknown; break;
        }
        return result;
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements ClassDeserializer<BnetRealTimeEventType>
    {
        @Override
        public BnetRealTimeEventType deserializer(JsonParser jp) {
            BnetRealTimeEventType result = null;
            try {
                // Reads the current token as an int. A string token makes Jackson throw; the
                // exception is printed and the result stays null.
                result = BnetRealTimeEventType.fromInt( jp.getIntValue() );
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
