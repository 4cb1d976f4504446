/*
 * Converts a Destiny component type between its numeric code and enum constants. A private parser
 * looks at each token: a number goes through fromInt and text goes through fromString. Both
 * lookups fall back to Unknown. Because toString returns the code, string concatenation and
 * interpolation produce numbers, not names.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

/**
 * value is private, so outside the enum the code can only be read through toString. name gives the
 * constant name, and ordinal does not equal value.
 */
enum class BnetDestinyComponentType(private val value: Int) {
    None(0),

    /**
     * Codes are grouped by hundreds with gaps between them. A code that falls in a gap, such as
     * 106 or 207, decodes as Unknown.
     */
    Profiles(100),
    VendorReceipts(101),
    ProfileInventories(102),
    ProfileCurrencies(103),
    ProfileProgression(104),
    PlatformSilver(105),
    Characters(200),
    CharacterInventories(201),
    CharacterProgressions(202),
    CharacterRenderData(203),
    CharacterActivities(204),
    CharacterEquipment(205),
    CharacterLoadouts(206),
    ItemInstances(300),
    ItemObjectives(301),
    ItemPerks(302),
    ItemRenderData(303),
    ItemStats(304),
    ItemSockets(305),
    ItemTalentGrids(306),
    ItemCommonData(307),
    ItemPlugStates(308),
    ItemPlugObjectives(309),
    ItemReusablePlugs(310),
    Vendors(400),
    VendorCategories(401),
    VendorSales(402),
    Kiosks(500),
    CurrencyLookups(600),
    PresentationNodes(700),
    Collectibles(800),
    Records(900),
    Transitory(1000),
    Metrics(1100),
    StringVariables(1200),
    Craftables(1300),
    /**
     * Unknown takes 1401, the code just after this one. Adding a real code 1401 would require
     * moving both Unknown's value and the 1401 branch in fromInt.
     */
    SocialCommendations(1400),

    // Default for unrecognized values
    Unknown(1401);

    // This is to tell Jackson how to deserialize this enum
    companion object {
        /**
         * The parser reads only the current token and picks fromInt or fromString by the token's
         * type, so both JSON numbers and JSON strings are accepted.
         */
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                // Jackson's intValue throws for a number outside the Int range, and the catch
                // below turns that into null.
                if (p.currentToken.isNumeric) {
                    fromInt(p.intValue)
                } else {
                    fromString(p.text)
                }
            }
            catch (e: Exception) {
                // Failures give null, while unmatched input gives Unknown. These are two different
                // results for callers to handle.
                null
            }
        }

        /**
         * Each branch must match a constructor value. For example, 305 gives ItemSockets, while
         * 311 falls to else and gives Unknown, which writes back out as 1401.
         */
        fun fromInt(value: Int) = when(value) {
            0 -> None
            100 -> Profiles
            101 -> VendorReceipts
            102 -> ProfileInventories
            103 -> ProfileCurrencies
            104 -> ProfileProgression
            105 -> PlatformSilver
            200 -> Characters
            201 -> CharacterInventories
            202 -> CharacterProgressions
            203 -> CharacterRenderData
            204 -> CharacterActivities
            205 -> CharacterEquipment
            206 -> CharacterLoadouts
            300 -> ItemInstances
            301 -> ItemObjectives
            302 -> ItemPerks
            303 -> ItemRenderData
            304 -> ItemStats
            305 -> ItemSockets
            306 -> ItemTalentGrids
            307 -> ItemCommonData
            308 -> ItemPlugStates
            309 -> ItemPlugObjectives
            310 -> ItemReusablePlugs
            400 -> Vendors
            401 -> VendorCategories
            402 -> VendorSales
            500 -> Kiosks
            600 -> CurrencyLookups
            700 -> PresentationNodes
            800 -> Collectibles
            900 -> Records
            1000 -> Transitory
            1100 -> Metrics
            1200 -> StringVariables
            1300 -> Craftables
            1400 -> SocialCommendations
            // This branch and else return the same constant, so reading 1401 cannot be told apart
            // from reading any unmatched code.
            1401 -> Unknown
            else -> Unknown
        }

        /**
         * Matches the exact constant name. Input such as "itemstats", or "305" sent as a string,
         * yields Unknown.
         */
        fun fromString(enumStr: String) = when(enumStr) {
            "None" -> None
            "Profiles" -> Profiles
            "VendorReceipts" -> VendorReceipts
            "ProfileInventories" -> ProfileInventories
            "ProfileCurrencies" -> ProfileCurrencies
            "ProfileProgression" -> ProfileProgression
            "PlatformSilver" -> PlatformSilver
            "Characters" -> Characters
            "CharacterInventories" -> CharacterInventories
            "CharacterProgressions" -> CharacterProgressions
            "CharacterRenderData" -> CharacterRenderData
            "CharacterActivities" -> CharacterActivities
            "CharacterEquipment" -> CharacterEquipment
            "CharacterLoadouts" -> CharacterLoadouts
            "ItemInstances" -> ItemInstances
            "ItemObjectives" -> ItemObjectives
            "ItemPerks" -> ItemPerks
            "ItemRenderData" -> ItemRenderData
            "ItemStats" -> ItemStats
            "ItemSockets" -> ItemSockets
            "ItemTalentGrids" -> ItemTalentGrids
            "ItemCommonData" -> ItemCommonData
            "ItemPlugStates" -> ItemPlugStates
            "ItemPlugObjectives" -> ItemPlugObjectives
            "ItemReusablePlugs" -> ItemReusablePlugs
            "Vendors" -> Vendors
            "VendorCategories" -> VendorCategories
            "VendorSales" -> VendorSales
            "Kiosks" -> Kiosks
            "CurrencyLookups" -> CurrencyLookups
            "PresentationNodes" -> PresentationNodes
            "Collectibles" -> Collectibles
            "Records" -> Records
            "Transitory" -> Transitory
            "Metrics" -> Metrics
            "StringVariables" -> StringVariables
            "Craftables" -> Craftables
            "SocialCommendations" -> SocialCommendations
            "Unknown" -> Unknown
            else -> Unknown
        }
    }

    // Serializes as the numeric value
    override fun toString() = value.toString()
}
