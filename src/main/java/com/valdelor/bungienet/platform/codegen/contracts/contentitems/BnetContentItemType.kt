/*
 * Maps content item type codes between integers, names and enum constants when reading JSON. Each
 * constant carries a wire integer from 0 to 56. fromInt and fromString turn an incoming number or
 * an exact name back into a constant, and both fall back to Unknown for anything they do not list.
 * The private DESERIALIZER chooses between the two by the parser's current token: numeric tokens
 * go through fromInt, and every other token goes through its text and fromString. toString emits
 * the integer, not the name, so its output reads back correctly only after being parsed as a
 * number and passed to fromInt.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contentitems

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * The value is private, so outside code reaches the integer only through toString. Constants are
 * declared in value order, so each ordinal equals its value.
 */
enum class BnetContentItemType(private val value: kotlin.Int) {
    ReleaseWidget(0),
    Ad(1),
    Asset(2),
    Audio(3),
    CalendarEvent(4),
    Callout(5),
    CharacterItem(6),
    ContentBlock(7),
    ContentSet(8),
    CountdownTimer(9),
    CustomHelpForm(10),
    DestinyAdvisor(11),
    DestinyItem(12),
    DestinyProductFamily(13),
    DestinySkuItem(14),
    DestinyVendor(15),
    DirectVideoPage(16),
    EventPage(17),
    GeneralArticle(18),
    GlobalAlert(19),
    GuidePage(20),
    Help(21),
    HelpStep(22),
    CalendarRow(23),
    EventCalendar(24),
    ReleaseCalendar(25),
    ReleaseItem(26),
    ReleaseSet(27),
    HomepageCallToAction(28),
    InformationBlock(29),
    Job(30),
    DestinyLandingItem(31),
    Link(32),
    LinkedImage(33),
    LiveTile(34),
    MarketingContentBlock(35),
    MarketingMediaAsset(36),
    MarketingNewsAndMedia(37),
    MessageOfTheDay(38),
    News(39),
    PlayerSpotlight(40),
    ProductDescription(41),
    PromoWidget(42),
    Publication(43),
    RegistrationBlock(44),
    ReleaseMarketingLink(45),
    Sale(46),
    ScheduledBroadcast(47),
    Screenshot(48),
    ServerToClientMessage(49),
    StaticAsset(50),
    StreamingAlert(51),
    StringCollection(52),
    Stylesheet(53),
    Video(54),
    Wallpaper(55),
    /**
     * Unknown carries 56, but fromInt has no branch for 56, so fromInt(56) reaches Unknown through
     * the else branch, just as -1 or 57 do.
     */
    Unknown(56);

    /**
     * Returns the code as decimal text, for example "7" for ContentBlock. fromString("7") gives
     * Unknown, because fromString only matches constant names.
     */
    override fun toString() = value.toString()

    companion object {
        // Maps 0 to 55 to the constant with that value. Every other integer, including negatives
        // and 56 itself, falls to Unknown, so the result is never null and no input throws.
        fun fromInt(i: kotlin.Int): BnetContentItemType {
            return when (i) {
                0 -> ReleaseWidget
                1 -> Ad
                2 -> Asset
                3 -> Audio
                4 -> CalendarEvent
                5 -> Callout
                6 -> CharacterItem
                7 -> ContentBlock
                8 -> ContentSet
                9 -> CountdownTimer
                10 -> CustomHelpForm
                11 -> DestinyAdvisor
                12 -> DestinyItem
                13 -> DestinyProductFamily
                14 -> DestinySkuItem
                15 -> DestinyVendor
                16 -> DirectVideoPage
                17 -> EventPage
                18 -> GeneralArticle
                19 -> GlobalAlert
                20 -> GuidePage
                21 -> Help
                22 -> HelpStep
                23 -> CalendarRow
                24 -> EventCalendar
                25 -> ReleaseCalendar
                26 -> ReleaseItem
                27 -> ReleaseSet
                28 -> HomepageCallToAction
                29 -> InformationBlock
                30 -> Job
                31 -> DestinyLandingItem
                32 -> Link
                33 -> LinkedImage
                34 -> LiveTile
                35 -> MarketingContentBlock
                36 -> MarketingMediaAsset
                37 -> MarketingNewsAndMedia
                38 -> MessageOfTheDay
                39 -> News
                40 -> PlayerSpotlight
                41 -> ProductDescription
                42 -> PromoWidget
                43 -> Publication
                44 -> RegistrationBlock
                45 -> ReleaseMarketingLink
                46 -> Sale
                47 -> ScheduledBroadcast
                48 -> Screenshot
                49 -> ServerToClientMessage
                50 -> StaticAsset
                51 -> StreamingAlert
                52 -> StringCollection
                53 -> Stylesheet
                54 -> Video
                55 -> Wallpaper
                else -> Unknown
            }
        }

        // @JvmStatic lets Java callers call BnetContentItemType.fromString directly rather than
        // through Companion. fromInt has no such annotation.
        @JvmStatic
        fun fromString(enumStr: kotlin.String): BnetContentItemType {
            // Matching is exact and case-sensitive, so "ad" or " Ad" returns Unknown. The text
            // "Unknown" also reaches Unknown, but through else rather than a branch of its own.
            return when (enumStr) {
                "ReleaseWidget" -> ReleaseWidget
                "Ad" -> Ad
                "Asset" -> Asset
                "Audio" -> Audio
                "CalendarEvent" -> CalendarEvent
                "Callout" -> Callout
                "CharacterItem" -> CharacterItem
                "ContentBlock" -> ContentBlock
                "ContentSet" -> ContentSet
                "CountdownTimer" -> CountdownTimer
                "CustomHelpForm" -> CustomHelpForm
                "DestinyAdvisor" -> DestinyAdvisor
                "DestinyItem" -> DestinyItem
                "DestinyProductFamily" -> DestinyProductFamily
                "DestinySkuItem" -> DestinySkuItem
                "DestinyVendor" -> DestinyVendor
                "DirectVideoPage" -> DirectVideoPage
                "EventPage" -> EventPage
                "GeneralArticle" -> GeneralArticle
                "GlobalAlert" -> GlobalAlert
                "GuidePage" -> GuidePage
                "Help" -> Help
                "HelpStep" -> HelpStep
                "CalendarRow" -> CalendarRow
                "EventCalendar" -> EventCalendar
                "ReleaseCalendar" -> ReleaseCalendar
                "ReleaseItem" -> ReleaseItem
                "ReleaseSet" -> ReleaseSet
                "HomepageCallToAction" -> HomepageCallToAction
                "InformationBlock" -> InformationBlock
                "Job" -> Job
                "DestinyLandingItem" -> DestinyLandingItem
                "Link" -> Link
                "LinkedImage" -> LinkedImage
                "LiveTile" -> LiveTile
                "MarketingContentBlock" -> MarketingContentBlock
                "MarketingMediaAsset" -> MarketingMediaAsset
                "MarketingNewsAndMedia" -> MarketingNewsAndMedia
                "MessageOfTheDay" -> MessageOfTheDay
                "News" -> News
                "PlayerSpotlight" -> PlayerSpotlight
                "ProductDescription" -> ProductDescription
                "PromoWidget" -> PromoWidget
                "Publication" -> Publication
                "RegistrationBlock" -> RegistrationBlock
                "ReleaseMarketingLink" -> ReleaseMarketingLink
                "Sale" -> Sale
                "ScheduledBroadcast" -> ScheduledBroadcast
                "Screenshot" -> Screenshot
                "ServerToClientMessage" -> ServerToClientMessage
                "StaticAsset" -> StaticAsset
                "StreamingAlert" -> StreamingAlert
                "StringCollection" -> StringCollection
                "Stylesheet" -> Stylesheet
                "Video" -> Video
                "Wallpaper" -> Wallpaper
                else -> Unknown
            }
        }

        // Any exception while reading the token, such as having no current token, is swallowed and
        // yields null. A caller therefore gets null rather than Unknown when the parser itself
        // fails.
        private val DESERIALIZER: ClassDeserializer<BnetContentItemType?> = ClassDeserializer {
            parser ->
            try {
                when {
                    // A numeric token goes through fromInt, so 39 becomes News. Any other token,
                    // quoted text included, is read as a name, so "39" in quotes becomes Unknown.
                    parser.getCurrentToken().isNumeric -> BnetContentItemType.fromInt(parser.getIntValue())
                    else -> BnetContentItemType.fromString(parser.getText())
                }
            } catch (ex: Exception) {
                null
            }
        }
    }
}
