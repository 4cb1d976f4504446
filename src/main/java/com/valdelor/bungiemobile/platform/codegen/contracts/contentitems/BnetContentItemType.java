/*
 * Lists the kinds of content item and maps each one to and from an integer code and its constant
 * name. Every constant stores a number that runs from 0 to 37 in declaration order, so the number
 * always equals the constant's ordinal. fromInt and fromString look up a constant by number or by
 * exact name, and any value without a match becomes Unknown. toString prints the number rather
 * than the name, and the nested Deserializer reads a JSON integer through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contentitems;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetContentItemType {
    /**
     * The codes are consecutive from 0. Inserting or reordering constants changes the numbers that
     * fromInt, toString and the Deserializer exchange with JSON.
     */
    Ad(0),
    Asset(1),
    Audio(2),
    CalendarEvent(3),
    Callout(4),
    CharacterItem(5),
    ContentBlock(6),
    ContentSet(7),
    CountdownTimer(8),
    CustomHelpForm(9),
    DestinyAdvisor(10),
    DestinyEvent(11),
    DestinyItem(12),
    DestinyVendor(13),
    GlobalAlert(14),
    Help(15),
    HelpStep(16),
    InformationBlock(17),
    Job(18),
    DestinyLandingItem(19),
    Link(20),
    LinkedImage(21),
    LiveTile(22),
    MessageOfTheDay(23),
    News(24),
    PlayerSpotlight(25),
    ProductDescription(26),
    PromoWidget(27),
    Publication(28),
    ReleaseWidget(29),
    Screenshot(30),
    ServerToClientMessage(31),
    StaticAsset(32),
    StreamingAlert(33),
    Stylesheet(34),
    Video(35),
    Wallpaper(36),
    /**
     * This is the fallback constant that both lookups return when nothing matches. Its own code,
     * 37, has no case in fromInt and reaches it only through the default branch.
     */
    Unknown(37);

    /**
     * This field holds the integer code that is exchanged with JSON and printed by toString.
     */
    private int value;

    BnetContentItemType(int i) {
        value = i;
    }

    /**
     * This maps a numeric code to its constant. For example, 24 gives News and 0 gives Ad.
     */
    static public BnetContentItemType fromInt(int i) {
        BnetContentItemType item = null;
        switch(i) {
            case 0:
                item = Ad;
                break;
            case 1:
                item = Asset;
                break;
            case 2:
                item = Audio;
                break;
            case 3:
                item = CalendarEvent;
                break;
            case 4:
                item = Callout;
                break;
            case 5:
                item = CharacterItem;
                break;
            case 6:
                item = ContentBlock;
                break;
            case 7:
                item = ContentSet;
                break;
            case 8:
                item = CountdownTimer;
                break;
            case 9:
                item = CustomHelpForm;
                break;
            case 10:
                item = DestinyAdvisor;
                break;
            case 11:
                item = DestinyEvent;
                break;
            case 12:
                item = DestinyItem;
                break;
            case 13:
                item = DestinyVendor;
                break;
            case 14:
                item = GlobalAlert;
                break;
            case 15:
                item = Help;
                break;
            case 16:
                item = HelpStep;
                break;
            case 17:
                item = InformationBlock;
                break;
            case 18:
                item = Job;
                break;
            case 19:
                item = DestinyLandingItem;
                break;
            case 20:
                item = Link;
                break;
            case 21:
                item = LinkedImage;
                break;
            case 22:
                item = LiveTile;
                break;
            case 23:
                item = MessageOfTheDay;
                break;
            case 24:
                item = News;
                break;
            case 25:
                item = PlayerSpotlight;
                break;
            case 26:
                item = ProductDescription;
                break;
            case 27:
                item = PromoWidget;
                break;
            case 28:
                item = Publication;
                break;
            case 29:
                item = ReleaseWidget;
                break;
            case 30:
                item = Screenshot;
                break;
            case 31:
                item = ServerToClientMessage;
                break;
            case 32:
                item = StaticAsset;
                break;
            case 33:
                item = StreamingAlert;
                break;
            case 34:
                item = Stylesheet;
                break;
            case 35:
                item = Video;
                break;
            case 36:
                item = Wallpaper;
                break;
            // Negative numbers and any number from 37 upward land here. For example, both
            // fromInt(-1) and fromInt(99) return Unknown.
            default:
                item = Unknown;
                break;
        }
        return item;
    }

    /**
     * The match is exact and case-sensitive, so "News" gives News while "news" and "NEWS" give
     * Unknown. The argument must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    static public BnetContentItemType fromString(String i) {
        BnetContentItemType item = null;
        switch(i) {
            case "Ad":
                item = Ad;
                break;
            case "Asset":
                item = Asset;
                break;
            case "Audio":
                item = Audio;
                break;
            case "CalendarEvent":
                item = CalendarEvent;
                break;
            case "Callout":
                item = Callout;
                break;
            case "CharacterItem":
                item = CharacterItem;
                break;
            case "ContentBlock":
                item = ContentBlock;
                break;
            case "ContentSet":
                item = ContentSet;
                break;
            case "CountdownTimer":
                item = CountdownTimer;
                break;
            case "CustomHelpForm":
                item = CustomHelpForm;
                break;
            case "DestinyAdvisor":
                item = DestinyAdvisor;
                break;
            case "DestinyEvent":
                item = DestinyEvent;
                break;
            case "DestinyItem":
                item = DestinyItem;
                break;
            case "DestinyVendor":
                item = DestinyVendor;
                break;
            case "GlobalAlert":
                item = GlobalAlert;
                break;
            case "Help":
                item = Help;
                break;
            case "HelpStep":
                item = HelpStep;
                break;
            case "InformationBlock":
                item = InformationBlock;
                break;
            case "Job":
                item = Job;
                break;
            case "DestinyLandingItem":
                item = DestinyLandingItem;
                break;
            case "Link":
                item = Link;
                break;
            case "LinkedImage":
                item = LinkedImage;
                break;
            case "LiveTile":
                item = LiveTile;
                break;
            case "MessageOfTheDay":
                item = MessageOfTheDay;
                break;
            case "News":
                item = News;
                break;
            case "PlayerSpotlight":
                item = PlayerSpotlight;
                break;
            case "ProductDescription":
                item = ProductDescription;
                break;
            case "PromoWidget":
                item = PromoWidget;
                break;
            case "Publication":
                item = Publication;
                break;
            case "ReleaseWidget":
                item = ReleaseWidget;
                break;
            case "Screenshot":
                item = Screenshot;
                break;
            case "ServerToClientMessage":
                item = ServerToClientMessage;
                break;
            case "StaticAsset":
                item = StaticAsset;
                break;
            case "StreamingAlert":
                item = StreamingAlert;
                break;
            case "Stylesheet":
                item = Stylesheet;
                break;
            case "Video":
                item = Video;
                break;
            case "Wallpaper":
                item = Wallpaper;
                break;
            // Any name without a case lands here, and that includes "Unknown" itself and numeric
            // text such as "24".
            default:
                item = Unknown;
                break;
        }
        return item;
    }

    /**
     * This prints the code, not the name. For example, News.toString() returns "24", which
     * fromString would map to Unknown. To get the constant back, parse the text as an int and pass
     * it to fromInt.
     */
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * A single shared instance works because Deserializer holds no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetContentItemType> {
        /**
         * The parser must sit on the value token. Nothing here advances it, so the caller
         * positions it first and moves past the value afterwards.
         */
        public BnetContentItemType deserializer(JsonParser jp) {
            try {
                // A number with no matching constant becomes Unknown through fromInt rather than
                // failing.
                return BnetContentItemType.fromInt(jp.getIntValue());
            }
            catch(IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
