/*
 * Holds the global constant hashes, two image definitions and three Long-keyed maps of a
 * definition, and converts them to and from JSON with the Jackson streaming API. serializeToJson
 * walks the fields in a fixed order and writes only those that are non-null, turning map keys into
 * decimal strings. parseFromJson reads the same key names into local variables and passes them to
 * the constructor, ignoring unknown keys. toString reuses the serializer, while equals and
 * hashCode cover every own field plus the inherited hash, index and redacted, and hashCode keeps
 * its first result in m_hashCode. DESERIALIZER wraps parseFromJson so that any failure becomes
 * null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.common

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Definition for constants used by the Torrino Destiny platform.
 */
open class BnetDestinyGlobalConstantsDefinition(
        /**
         * Constants used by Pathfinder.
         */
        val pathfinderConstants: BnetDestinyPathfinderConstantsDefinition?,
        /**
         * The hash identifier for the root node for the Collections categories.
         */
        val collectionsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node for the Collections badges.
         */
        val collectionBadgesRootNodeHash: Long?,
        /**
         * The hash identifier for the root node for Active Triumphs categories.
         */
        val activeTriumphsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node for Active Seals categories.
         */
        val activeSealsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node for Legacy Triumphs categories.
         */
        val legacyTriumphsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node for Legacy Seals categories.
         */
        val legacySealsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node for Medals categories.
         */
        val medalsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node for Exotic Catalysts categories.
         */
        val exoticCatalystsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node that parents the top-level lore categories.
         */
        val loreRootNodeHash: Long?,
        /**
         * The hash identifier for the root node that parents the tracked metrics.
         */
        val metricsRootNodeHash: Long?,
        /**
         * The hash identifier for the root node that parents weapon crafting trees.
         */
        val craftingRootNodeHash: Long?,
        /**
         * The hash identifier of the root node that parents the Guardian Ranks.
         */
        val guardianRanksRootNodeHash: Long?,
        /**
         * The hash identifier of the Seasonal Hub event card.
         */
        val seasonalHubEventCardHash: Long?,
        /**
         * Reward pass rank seal images.
         */
        val destinyRewardPassRankSealImages: BnetDestinyRewardPassRankSealImages?,
        /**
         * Seasonal hub rank icon images.
         */
        val destinySeasonalHubRankIconImages: BnetDestinySeasonalHubRankIconImages?,
        /**
         * The hash identifier of the armor archetype PlugSet.
         */
        val armorArchetypePlugSetHash: Long?,
        /**
         * The hash identifier of the featured items list.
         */
        val featuredItemsListHash: Long?,
        /**
         * The hash identifiers for the portal activity graph root nodes and their icons.
         */
        val portalActivityGraphRootNodesWithIcons: MutableMap<Long, String>?,
        /**
         * The unlock value hashes and their related reward item hash.
         */
        val orderRewardsUnlockValueHashesToRewardItemHashes: MutableMap<Long, Long>?,
        /**
         * The quest item trait hashes and the image path of featured quests.
         */
        val questItemTraitToFeaturedQuestImagePath: MutableMap<Long, String>?,
        /**
         * The trait hash of the current release of the game.
         */
        val currentReleaseTraitHash: Long?,
        /**
         * The hash identifier for the root node that parents the activities of the Vanguard Alerts section of Fireteam Finder.
         */
        val vanguardAlertsFireteamFinderActivityGraphRootNodeHash: Long?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?)
    : BnetDestinyDefinition(hash, index, redacted) {

    //region BnetDestinyGlobalConstantsDefinition serialization

    override fun toString(): String {
        // Delegates to the companion serializer, so the text is the same JSON object that
        // serializeToJson(obj) produces, with null fields left out. For example, an instance whose
        // only non-null field is hash prints as an object holding just the hash key.
        try {
            return BnetDestinyGlobalConstantsDefinition.serializeToJson(this)
        }
        catch (e: Exception) {
            // Any Exception thrown while serializing is caught here, logged as a fixed warning
            // under the tag shown, and turned into an empty string, so toString does not throw for
            // such failures and callers get "" rather than partial JSON.
            Logger.w("BnetDestinyGlobalConsta", "Failed to serialize ")
            return ""
        }
    }

    /**
     * Combines the same 26 fields that equals compares, so two instances that are equal also hash
     * alike. The nested definitions and the maps contribute through their own hashCode, which
     * means maps with the same entries hash the same whatever their order.
     */
    override fun hashCode(): Int {
        // Reads the cached value into a local that shadows the property. Null means it has not
        // been computed yet, so only the first call builds the hash and later calls return the
        // stored Int directly.
        var m_hashCode = m_hashCode
        if (m_hashCode == null) {
            // HashCodeBuilder starts its running total at 75 and, for each appended value,
            // multiplies the total by 67 and then adds that value's hashCode, or adds nothing for
            // null. For example, with pathfinderConstants null the total after the first append is
            // 75 × 67 = 5025. The order of the appends is part of the result, so reordering them
            // changes every hash but not equality.
            m_hashCode = HashCodeBuilder(75, 67)
                    .append(this.pathfinderConstants)
                    .append(this.collectionsRootNodeHash)
                    .append(this.collectionBadgesRootNodeHash)
                    .append(this.activeTriumphsRootNodeHash)
                    .append(this.activeSealsRootNodeHash)
                    .append(this.legacyTriumphsRootNodeHash)
                    .append(this.legacySealsRootNodeHash)
                    .append(this.medalsRootNodeHash)
                    .append(this.exoticCatalystsRootNodeHash)
                    .append(this.loreRootNodeHash)
                    .append(this.metricsRootNodeHash)
                    .append(this.craftingRootNodeHash)
                    .append(this.guardianRanksRootNodeHash)
                    .append(this.seasonalHubEventCardHash)
                    .append(this.destinyRewardPassRankSealImages)
                    .append(this.destinySeasonalHubRankIconImages)
                    .append(this.armorArchetypePlugSetHash)
                    .append(this.featuredItemsListHash)
                    .append(this.portalActivityGraphRootNodesWithIcons)
                    .append(this.orderRewardsUnlockValueHashesToRewardItemHashes)
                    .append(this.questItemTraitToFeaturedQuestImagePath)
                    .append(this.currentReleaseTraitHash)
                    .append(this.vanguardAlertsFireteamFinderActivityGraphRootNodeHash)
                    .append(this.hash)
                    .append(this.index)
                    .append(this.redacted)
                    .build()

            // Writes the computed value back to the property so repeated calls skip all 26
            // appends. This method does not recompute it afterwards, so the stored value reflects
            // the field contents at the first call, including the contents of the mutable maps.
            this.m_hashCode = m_hashCode
        }

        return m_hashCode
    }

    /**
     * Two instances are equal only when they have the same runtime class and all 26 fields match,
     * the three inherited ones included.
     */
    override fun equals(other: Any?): Boolean {
        // A reference to the same object skips all field comparisons.
        if (this === other) {
            return true
        }

        // Comparing javaClass instead of using an is-check means an instance of a subclass of this
        // open class never equals a plain instance, even when every field matches. This keeps
        // a.equals(b) and b.equals(a) in agreement.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        // The cast cannot fail at this point because the runtime classes were just found
        // identical.
        val that = other as BnetDestinyGlobalConstantsDefinition

        // Kotlin == on these nullable fields treats two nulls as equal and otherwise calls equals.
        // Boxed Long values therefore compare by number, not by identity, so two separately parsed
        // 12345L values match, and maps compare by their entries.
        return this.pathfinderConstants == that.pathfinderConstants &&
                this.collectionsRootNodeHash == that.collectionsRootNodeHash &&
                this.collectionBadgesRootNodeHash == that.collectionBadgesRootNodeHash &&
                this.activeTriumphsRootNodeHash == that.activeTriumphsRootNodeHash &&
                this.activeSealsRootNodeHash == that.activeSealsRootNodeHash &&
                this.legacyTriumphsRootNodeHash == that.legacyTriumphsRootNodeHash &&
                this.legacySealsRootNodeHash == that.legacySealsRootNodeHash &&
                this.medalsRootNodeHash == that.medalsRootNodeHash &&
                this.exoticCatalystsRootNodeHash == that.exoticCatalystsRootNodeHash &&
                this.loreRootNodeHash == that.loreRootNodeHash &&
                this.metricsRootNodeHash == that.metricsRootNodeHash &&
                this.craftingRootNodeHash == that.craftingRootNodeHash &&
                this.guardianRanksRootNodeHash == that.guardianRanksRootNodeHash &&
                this.seasonalHubEventCardHash == that.seasonalHubEventCardHash &&
                this.destinyRewardPassRankSealImages == that.destinyRewardPassRankSealImages &&
                this.destinySeasonalHubRankIconImages == that.destinySeasonalHubRankIconImages &&
                this.armorArchetypePlugSetHash == that.armorArchetypePlugSetHash &&
                this.featuredItemsListHash == that.featuredItemsListHash &&
                this.portalActivityGraphRootNodesWithIcons == that.portalActivityGraphRootNodesWithIcons &&
                this.orderRewardsUnlockValueHashesToRewardItemHashes == that.orderRewardsUnlockValueHashesToRewardItemHashes &&
                this.questItemTraitToFeaturedQuestImagePath == that.questItemTraitToFeaturedQuestImagePath &&
                this.currentReleaseTraitHash == that.currentReleaseTraitHash &&
                this.vanguardAlertsFireteamFinderActivityGraphRootNodeHash == that.vanguardAlertsFireteamFinderActivityGraphRootNodeHash &&
                this.hash == that.hash &&
                this.index == that.index &&
                this.redacted == that.redacted
    }

    /**
     * Serialization and parsing helpers are called on the class rather than on an instance, which
     * lets parseFromJson build a new object.
     */
    companion object {
        /**
         * Produces a standalone JSON string for one instance. It is the path used by toString.
         */
        fun serializeToJson(obj: BnetDestinyGlobalConstantsDefinition): String {
            val writer = StringWriter()
            // The generator comes from the shared APP_FACTORY and writes into an in-memory
            // StringWriter, so no stream needs to be managed by the caller.
            val json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the output a complete object with its own braces instead of loose
            // field pairs.
            serializeToJson(json, obj, true)
            // Closing the generator flushes its buffered output into the writer. Reading the
            // writer before this line could return missing or partial text.
            json.close()
            return writer.toString()
        }

        /**
         * Writes the fields of obj to an existing generator. With wrapInObject false, only field
         * name and value pairs are emitted, so the caller must already have opened an object and
         * must close it afterwards. Null fields are skipped entirely rather than written as JSON
         * null, and the keys always come out in the order below.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyGlobalConstantsDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }


            // Nested definitions go to their own serializers with true, so each one becomes a
            // nested JSON object under its key rather than merging into this one.
            if (obj.pathfinderConstants != null) {
                generator.writeFieldName("pathfinderConstants")
                BnetDestinyPathfinderConstantsDefinition.serializeToJson(generator, obj.pathfinderConstants, true)
            }

            // Each Long field is written as a JSON number only when it is set. An absent key
            // leaves the field null when parsed back, so null survives a round trip unchanged.
            if (obj.collectionsRootNodeHash != null) {
                generator.writeFieldName("collectionsRootNodeHash")
                generator.writeNumber(obj.collectionsRootNodeHash)
            }

            if (obj.collectionBadgesRootNodeHash != null) {
                generator.writeFieldName("collectionBadgesRootNodeHash")
                generator.writeNumber(obj.collectionBadgesRootNodeHash)
            }

            if (obj.activeTriumphsRootNodeHash != null) {
                generator.writeFieldName("activeTriumphsRootNodeHash")
                generator.writeNumber(obj.activeTriumphsRootNodeHash)
            }

            if (obj.activeSealsRootNodeHash != null) {
                generator.writeFieldName("activeSealsRootNodeHash")
                generator.writeNumber(obj.activeSealsRootNodeHash)
            }

            if (obj.legacyTriumphsRootNodeHash != null) {
                generator.writeFieldName("legacyTriumphsRootNodeHash")
                generator.writeNumber(obj.legacyTriumphsRootNodeHash)
            }

            if (obj.legacySealsRootNodeHash != null) {
                generator.writeFieldName("legacySealsRootNodeHash")
                generator.writeNumber(obj.legacySealsRootNodeHash)
            }

            if (obj.medalsRootNodeHash != null) {
                generator.writeFieldName("medalsRootNodeHash")
                generator.writeNumber(obj.medalsRootNodeHash)
            }

            if (obj.exoticCatalystsRootNodeHash != null) {
                generator.writeFieldName("exoticCatalystsRootNodeHash")
                generator.writeNumber(obj.exoticCatalystsRootNodeHash)
            }

            if (obj.loreRootNodeHash != null) {
                generator.writeFieldName("loreRootNodeHash")
                generator.writeNumber(obj.loreRootNodeHash)
            }

            if (obj.metricsRootNodeHash != null) {
                generator.writeFieldName("metricsRootNodeHash")
                generator.writeNumber(obj.metricsRootNodeHash)
            }

            if (obj.craftingRootNodeHash != null) {
                generator.writeFieldName("craftingRootNodeHash")
                generator.writeNumber(obj.craftingRootNodeHash)
            }

            if (obj.guardianRanksRootNodeHash != null) {
                generator.writeFieldName("guardianRanksRootNodeHash")
                generator.writeNumber(obj.guardianRanksRootNodeHash)
            }

            if (obj.seasonalHubEventCardHash != null) {
                generator.writeFieldName("seasonalHubEventCardHash")
                generator.writeNumber(obj.seasonalHubEventCardHash)
            }

            // Same pattern as pathfinderConstants: the image definitions are nested objects
            // written by their own classes.
            if (obj.destinyRewardPassRankSealImages != null) {
                generator.writeFieldName("destinyRewardPassRankSealImages")
                BnetDestinyRewardPassRankSealImages.serializeToJson(generator, obj.destinyRewardPassRankSealImages, true)
            }

            if (obj.destinySeasonalHubRankIconImages != null) {
                generator.writeFieldName("destinySeasonalHubRankIconImages")
                BnetDestinySeasonalHubRankIconImages.serializeToJson(generator, obj.destinySeasonalHubRankIconImages, true)
            }

            if (obj.armorArchetypePlugSetHash != null) {
                generator.writeFieldName("armorArchetypePlugSetHash")
                generator.writeNumber(obj.armorArchetypePlugSetHash)
            }

            if (obj.featuredItemsListHash != null) {
                generator.writeFieldName("featuredItemsListHash")
                generator.writeNumber(obj.featuredItemsListHash)
            }

            // JSON object keys must be strings, so each Long key is written as its decimal text
            // through toString. For example, the entry 42L to "icon.png" becomes "42":"icon.png".
            // An empty map still writes {}, which parses back as an empty map, not null.
            if (obj.portalActivityGraphRootNodesWithIcons != null) {
                generator.writeFieldName("portalActivityGraphRootNodesWithIcons")
                generator.writeStartObject()
                for ((key1, value1) in obj.portalActivityGraphRootNodesWithIcons) {
                    generator.writeFieldName(key1.toString())
                    generator.writeString(value1)
                }
                generator.writeEndObject()
            }

            if (obj.orderRewardsUnlockValueHashesToRewardItemHashes != null) {
                generator.writeFieldName("orderRewardsUnlockValueHashesToRewardItemHashes")
                generator.writeStartObject()
                // Here the values are numbers, so the entry 5L to 9L is written as "5":9, with
                // only the key quoted.
                for ((key1, value1) in obj.orderRewardsUnlockValueHashesToRewardItemHashes) {
                    generator.writeFieldName(key1.toString())
                    generator.writeNumber(value1)
                }
                generator.writeEndObject()
            }

            if (obj.questItemTraitToFeaturedQuestImagePath != null) {
                generator.writeFieldName("questItemTraitToFeaturedQuestImagePath")
                generator.writeStartObject()
                // Written the same way as the portal map: decimal string keys and string values,
                // in the map's iteration order.
                for ((key1, value1) in obj.questItemTraitToFeaturedQuestImagePath) {
                    generator.writeFieldName(key1.toString())
                    generator.writeString(value1)
                }
                generator.writeEndObject()
            }

            if (obj.currentReleaseTraitHash != null) {
                generator.writeFieldName("currentReleaseTraitHash")
                generator.writeNumber(obj.currentReleaseTraitHash)
            }

            if (obj.vanguardAlertsFireteamFinderActivityGraphRootNodeHash != null) {
                generator.writeFieldName("vanguardAlertsFireteamFinderActivityGraphRootNodeHash")
                generator.writeNumber(obj.vanguardAlertsFireteamFinderActivityGraphRootNodeHash)
            }

            // hash, index and redacted are inherited from BnetDestinyDefinition and are written
            // after all of this class's own fields. The let blocks skip null exactly as the if
            // checks above do.
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }

            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }

            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }

            // Closes only the object that this call opened, which keeps the start and end calls
            // balanced for both values of wrapInObject.
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        /**
         * The parser must already be positioned on the START_OBJECT token of this definition, not
         * before it. Returns a new instance, or null for a non-object value. Exceptions from
         * Jackson and from key conversion propagate to the caller.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGlobalConstantsDefinition? {
            // On any other token, skipChildren passes over a whole array or object, and does
            // nothing for a scalar, so the caller's parser is left at the end of that value. A
            // JSON null value therefore simply yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every field starts as null, so any key missing from the JSON stays null in the built
            // instance.
            var pathfinderConstants: BnetDestinyPathfinderConstantsDefinition? = null
            var collectionsRootNodeHash: Long? = null
            var collectionBadgesRootNodeHash: Long? = null
            var activeTriumphsRootNodeHash: Long? = null
            var activeSealsRootNodeHash: Long? = null
            var legacyTriumphsRootNodeHash: Long? = null
            var legacySealsRootNodeHash: Long? = null
            var medalsRootNodeHash: Long? = null
            var exoticCatalystsRootNodeHash: Long? = null
            var loreRootNodeHash: Long? = null
            var metricsRootNodeHash: Long? = null
            var craftingRootNodeHash: Long? = null
            var guardianRanksRootNodeHash: Long? = null
            var seasonalHubEventCardHash: Long? = null
            var destinyRewardPassRankSealImages: BnetDestinyRewardPassRankSealImages? = null
            var destinySeasonalHubRankIconImages: BnetDestinySeasonalHubRankIconImages? = null
            var armorArchetypePlugSetHash: Long? = null
            var featuredItemsListHash: Long? = null
            var portalActivityGraphRootNodesWithIcons: MutableMap<Long, String>? = null
            var orderRewardsUnlockValueHashesToRewardItemHashes: MutableMap<Long, Long>? = null
            var questItemTraitToFeaturedQuestImagePath: MutableMap<Long, String>? = null
            var currentReleaseTraitHash: Long? = null
            var vanguardAlertsFireteamFinderActivityGraphRootNodeHash: Long? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass calls nextToken to land on a FIELD_NAME, reads its name, then calls
            // nextToken again to move onto the value. The loop stops at the END_OBJECT that
            // matches the opening brace, because nested values are fully consumed inside the loop.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // A name that matches no branch falls through without assignment, so unknown keys
                // are ignored. If a key appears twice, the later value wins.
                when (fieldName) {
                    "pathfinderConstants" -> pathfinderConstants = if (jp.currentToken == JsonToken.VALUE_NULL)
                        // An explicit JSON null gives null. Otherwise the nested parser consumes
                        // the whole nested object, through its END_OBJECT.
                        null
                    else
                        BnetDestinyPathfinderConstantsDefinition.parseFromJson(jp)
                    "collectionsRootNodeHash" -> collectionsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        // JSON null is checked first because longValue cannot read it. longValue
                        // throws on a non-numeric token, such as a quoted number, and that aborts
                        // parsing of the whole object.
                        null
                    else
                        jp.longValue
                    "collectionBadgesRootNodeHash" -> collectionBadgesRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "activeTriumphsRootNodeHash" -> activeTriumphsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "activeSealsRootNodeHash" -> activeSealsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "legacyTriumphsRootNodeHash" -> legacyTriumphsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "legacySealsRootNodeHash" -> legacySealsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "medalsRootNodeHash" -> medalsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "exoticCatalystsRootNodeHash" -> exoticCatalystsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "loreRootNodeHash" -> loreRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "metricsRootNodeHash" -> metricsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "craftingRootNodeHash" -> craftingRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "guardianRanksRootNodeHash" -> guardianRanksRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "seasonalHubEventCardHash" -> seasonalHubEventCardHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "destinyRewardPassRankSealImages" -> destinyRewardPassRankSealImages = if (jp.currentToken == JsonToken.VALUE_NULL)
                        // The reward pass images follow the same rule as pathfinderConstants: null
                        // for JSON null, otherwise the nested object is parsed by its own class.
                        null
                    else
                        BnetDestinyRewardPassRankSealImages.parseFromJson(jp)
                    "destinySeasonalHubRankIconImages" -> destinySeasonalHubRankIconImages = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        BnetDestinySeasonalHubRankIconImages.parseFromJson(jp)
                    "armorArchetypePlugSetHash" -> armorArchetypePlugSetHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "featuredItemsListHash" -> featuredItemsListHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "portalActivityGraphRootNodesWithIcons" -> {
                        // The map is created before the token check, so a JSON null or other
                        // non-object value leaves an empty map rather than null. Only a missing
                        // key keeps this field null.
                        portalActivityGraphRootNodesWithIcons = LinkedHashMap()
                        // Iterate through the object
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Inside the object the current token is a FIELD_NAME whose text
                                // is the key, so toLong turns "42" into 42L. A non-numeric key
                                // such as "abc" throws NumberFormatException and ends the parse.
                                val key1 = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                // HTML entities are decoded here, but the serializer writes the
                                // text unchanged. A stored "a&amp;b" therefore comes back as "a&b"
                                // after a round trip.
                                val value1 = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                // Entries whose value is JSON null are dropped, so {"42":null}
                                // yields an empty map. A repeated key keeps the last value but
                                // stays at its first insertion position, because LinkedHashMap
                                // keeps insertion order.
                                if (key1 != null && value1 != null) {
                                    portalActivityGraphRootNodesWithIcons.put(key1, value1)
                                }
                            }
                        }
                    }
                    "orderRewardsUnlockValueHashesToRewardItemHashes" -> {
                        // Same structure as the portal map: the map is created first and stays
                        // empty for a null or non-object value.
                        orderRewardsUnlockValueHashesToRewardItemHashes = LinkedHashMap()
                        // Iterate through the object
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key1 = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                // The value must be a JSON number. longValue throws on a string
                                // such as "9", so the entry "5":9 parses but "5":"9" aborts the
                                // parse.
                                val value1 = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (key1 != null && value1 != null) {
                                    orderRewardsUnlockValueHashesToRewardItemHashes.put(key1, value1)
                                }
                            }
                        }
                    }
                    "questItemTraitToFeaturedQuestImagePath" -> {
                        // Built like the portal map: empty for a null or non-object value, Long
                        // keys parsed from the field names, and null values dropped.
                        questItemTraitToFeaturedQuestImagePath = LinkedHashMap()
                        // Iterate through the object
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key1 = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                // Image paths get the same HTML entity decoding as the portal
                                // icons, so they can change in the same way across a serialize and
                                // parse cycle.
                                val value1 = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                if (key1 != null && value1 != null) {
                                    questItemTraitToFeaturedQuestImagePath.put(key1, value1)
                                }
                            }
                        }
                    }
                    "currentReleaseTraitHash" -> currentReleaseTraitHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "vanguardAlertsFireteamFinderActivityGraphRootNodeHash" -> vanguardAlertsFireteamFinderActivityGraphRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL)
                        // intValue throws when the number does not fit in an Int, for example
                        // 3000000000, so index must stay within Int range.
                        null
                    else
                        jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL)
                        // booleanValue accepts only the true and false tokens. A 0, a 1 or a
                        // string throws and ends the parse.
                        null
                    else
                        jp.booleanValue
                }
                // After the when, skipChildren passes over an object or array value that no branch
                // consumed, such as an unknown key holding {"a":1}, so the next nextToken lands on
                // the following field name. For values already consumed, the current token is a
                // scalar or an END token, and the call does nothing.
                jp.skipChildren()
            }

            // The constructor is called by position, so the argument order must match the
            // parameter order exactly. Many neighbouring parameters share the type Long?, so
            // swapping two of them would still compile and would place values in the wrong fields.
            return BnetDestinyGlobalConstantsDefinition(pathfinderConstants, collectionsRootNodeHash, collectionBadgesRootNodeHash, activeTriumphsRootNodeHash, activeSealsRootNodeHash, legacyTriumphsRootNodeHash, legacySealsRootNodeHash, medalsRootNodeHash, exoticCatalystsRootNodeHash, loreRootNodeHash, metricsRootNodeHash, craftingRootNodeHash, guardianRanksRootNodeHash, seasonalHubEventCardHash, destinyRewardPassRankSealImages, destinySeasonalHubRankIconImages, armorArchetypePlugSetHash, featuredItemsListHash, portalActivityGraphRootNodesWithIcons, orderRewardsUnlockValueHashesToRewardItemHashes, questItemTraitToFeaturedQuestImagePath, currentReleaseTraitHash, vanguardAlertsFireteamFinderActivityGraphRootNodeHash, hash, index, redacted)
        }

        /**
         * Adapts parseFromJson to the ClassDeserializer interface. Any Exception becomes null, so
         * a malformed object, a non-object value and a null parser all look the same to the
         * caller.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // !! throws NullPointerException for a null parser, and the catch below turns that
                // into null like any other failure.
                parseFromJson(jp!!)
            }
            catch (e: Exception) {
                // Unlike toString, this path returns null without logging, so the cause of a
                // failed parse is not recorded here.
                null
            }
        }
        //endregion
    }
}
