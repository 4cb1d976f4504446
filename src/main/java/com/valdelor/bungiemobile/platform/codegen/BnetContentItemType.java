/*
 * Defines the content item kinds as an enum whose constants carry numeric codes 0 to 35, with
 * Unknown last at 35. The codes are converted in both directions: fromInt maps a number to its
 * constant, fromString maps an exact constant name to its constant, and toString gives back the
 * number. Both lookups start from Unknown and keep it when nothing matches, so bad input never
 * raises an error there. The nested Deserializer reads the parser's current token as an int and
 * passes it to fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetContentItemType {

	/**
	 * Each constant's code equals its position in this list. If a constant is added, it needs a
	 * case in both fromInt and fromString; without them, that code or name decodes to Unknown.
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
	DestinyEvent(10),
	DestinyItem(11),
	DestinyVendor(12),
	GlobalAlert(13),
	Help(14),
	HelpStep(15),
	InformationBlock(16),
	Job(17),
	DestinyLandingItem(18),
	Link(19),
	LinkedImage(20),
	LiveTile(21),
	MessageOfTheDay(22),
	News(23),
	PlayerSpotlight(24),
	ProductDescription(25),
	PromoWidget(26),
	Publication(27),
	ReleaseWidget(28),
	Screenshot(29),
	ServerToClientMessage(30),
	StaticAsset(31),
	Stylesheet(32),
	Video(33),
	Wallpaper(34),
	Unknown(35);

    /**
     * Numeric code for the constant. This enum has no getter for it, so toString is the only way
     * to read it.
     */
    private int value;

    private BnetContentItemType(int value) { this.value = value; }

    /**
     * Returns the numeric code, not the name. CharacterItem.toString() is "5", and fromString("5")
     * returns Unknown, so use name() to get the text form that fromString accepts.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Starts from Unknown and overwrites it only on a match for 0 to 34. Code 35 has no case and
     * reaches Unknown through the default, as does any out-of-range value such as -1 or 99.
     */
    public static BnetContentItemType fromInt(int i) {
        BnetContentItemType value = Unknown;
        
        switch(i) {

			case 0: value = Ad; break;

			case 1: value = Asset; break;

			case 2: value = Audio; break;

			case 3: value = CalendarEvent; break;

			case 4: value = Callout; break;

			case 5: value = CharacterItem; break;

			case 6: value = ContentBlock; break;

			case 7: value = ContentSet; break;

			case 8: value = CountdownTimer; break;

			case 9: value = CustomHelpForm; break;

			case 10: value = DestinyEvent; break;

			case 11: value = DestinyItem; break;

			case 12: value = DestinyVendor; break;

			case 13: value = GlobalAlert; break;

			case 14: value = Help; break;

			case 15: value = HelpStep; break;

			case 16: value = InformationBlock; break;

			case 17: value = Job; break;

			case 18: value = DestinyLandingItem; break;

			case 19: value = Link; break;

			case 20: value = LinkedImage; break;

			case 21: value = LiveTile; break;

			case 22: value = MessageOfTheDay; break;

			case 23: value = News; break;

			case 24: value = PlayerSpotlight; break;

			case 25: value = ProductDescription; break;

			case 26: value = PromoWidget; break;

			case 27: value = Publication; break;

			case 28: value = ReleaseWidget; break;

			case 29: value = Screenshot; break;

			case 30: value = ServerToClientMessage; break;

			case 31: value = StaticAsset; break;

			case 32: value = Stylesheet; break;

			case 33: value = Video; break;

			case 34: value = Wallpaper; break;
        }

        return value;
    }
    
    /**
     * The match is exact and case-sensitive: "news" gives Unknown, and "Unknown" falls through to
     * the same default. A null argument throws NullPointerException, because Java's switch on a
     * String dereferences it.
     */
    public static BnetContentItemType fromString(String s) {
        BnetContentItemType value = Unknown;
        
        switch(s) {

			case "Ad": value = Ad; break;

			case "Asset": value = Asset; break;

			case "Audio": value = Audio; break;

			case "CalendarEvent": value = CalendarEvent; break;

			case "Callout": value = Callout; break;

			case "CharacterItem": value = CharacterItem; break;

			case "ContentBlock": value = ContentBlock; break;

			case "ContentSet": value = ContentSet; break;

			case "CountdownTimer": value = CountdownTimer; break;

			case "CustomHelpForm": value = CustomHelpForm; break;

			case "DestinyEvent": value = DestinyEvent; break;

			case "DestinyItem": value = DestinyItem; break;

			case "DestinyVendor": value = DestinyVendor; break;

			case "GlobalAlert": value = GlobalAlert; break;

			case "Help": value = Help; break;

			case "HelpStep": value = HelpStep; break;

			case "InformationBlock": value = InformationBlock; break;

			case "Job": value = Job; break;

			case "DestinyLandingItem": value = DestinyLandingItem; break;

			case "Link": value = Link; break;

			case "LinkedImage": value = LinkedImage; break;

			case "LiveTile": value = LiveTile; break;

			case "MessageOfTheDay": value = MessageOfTheDay; break;

			case "News": value = News; break;

			case "PlayerSpotlight": value = PlayerSpotlight; break;

			case "ProductDescription": value = ProductDescription; break;

			case "PromoWidget": value = PromoWidget; break;

			case "Publication": value = Publication; break;

			case "ReleaseWidget": value = ReleaseWidget; break;

			case "Screenshot": value = Screenshot; break;

			case "ServerToClientMessage": value = ServerToClientMessage; break;

			case "StaticAsset": value = StaticAsset; break;

			case "Stylesheet": value = Stylesheet; break;

			case "Video": value = Video; break;

			case "Wallpaper": value = Wallpaper; break;
        }

        return value;
    }
	
	/**
	 * Shared stateless instance, so callers need not build one per parse.
	 */
	public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Only numeric tokens decode here. A string token such as "News" makes getIntValue throw a
     * JsonParseException, which is an IOException. It is printed and null is returned, so on
     * failure callers get null, not Unknown.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentItemType> {
        @Override
        public BnetContentItemType deserializer(JsonParser jp) {
            BnetContentItemType value = null;
            try {
                value = BnetContentItemType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return value;
        }
    }

}
