/*
 * Holds one profile response made of many optional parts, and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson walks one JSON object field by field and hands each known
 * field to the matching part type's own parseFromJson. serializeToJson writes the non-null fields
 * back out the same way, through each part type's serializeToJson. equals and hashCode compare and
 * hash every field in declaration order, and toString returns the JSON text. DESERIALIZER wraps
 * parsing so that any failure becomes a null result instead of an exception.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCraftablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyKiosksComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyKiosksComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyMetricsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPlatformSilverComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPlugSetsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPresentationNodesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileCollectiblesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileProgressionComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileRecordsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyProfileTransitoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinySocialCommendationsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyVendorReceiptsComponent
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyBaseItemComponentSetUInt32
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetInt64
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Every constructor parameter is optional and defaults to null, so a response can carry any subset
 * of its parts; null means the part was absent or null in the JSON. Two timestamps,
 * platformSilver, profileProgression and profileTransitoryData are read-only vals, while all the
 * other parts are vars that callers can replace. Several parts share a type: profileInventory and
 * profileCurrencies use the same single-part type, and characterInventories and characterEquipment
 * use the same per-character type. They are told apart only by their JSON field names.
 * characterUninstancedItemComponents is the one plain map, keyed by string.
 */
class BnetDestinyProfileResponse(
        val responseMintedTimestamp: DateTime? = null,
        val secondaryComponentsMintedTimestamp: DateTime? = null,
        var vendorReceipts: BnetSingleComponentResponseDestinyVendorReceiptsComponent? = null,
        var profileInventory: BnetSingleComponentResponseDestinyInventoryComponent? = null,
        var profileCurrencies: BnetSingleComponentResponseDestinyInventoryComponent? = null,
        var profile: BnetSingleComponentResponseDestinyProfileComponent? = null,
        val platformSilver: BnetSingleComponentResponseDestinyPlatformSilverComponent? = null,
        var profileKiosks: BnetSingleComponentResponseDestinyKiosksComponent? = null,
        var profilePlugSets: BnetSingleComponentResponseDestinyPlugSetsComponent? = null,
        val profileProgression: BnetSingleComponentResponseDestinyProfileProgressionComponent? = null,
        var profilePresentationNodes: BnetSingleComponentResponseDestinyPresentationNodesComponent? = null,
        var profileRecords: BnetSingleComponentResponseDestinyProfileRecordsComponent? = null,
        var profileCollectibles: BnetSingleComponentResponseDestinyProfileCollectiblesComponent? = null,
        val profileTransitoryData: BnetSingleComponentResponseDestinyProfileTransitoryComponent? = null,
        var metrics: BnetSingleComponentResponseDestinyMetricsComponent? = null,
        var profileStringVariables: BnetSingleComponentResponseDestinyStringVariablesComponent? = null,
        var profileCommendations: BnetSingleComponentResponseDestinySocialCommendationsComponent? = null,
        var characters: BnetDictionaryComponentResponseInt64DestinyCharacterComponent? = null,
        var characterInventories: BnetDictionaryComponentResponseInt64DestinyInventoryComponent? = null,
        var characterLoadouts: BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent? = null,
        var characterProgressions: BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent? = null,
        var characterRenderData: BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent? = null,
        var characterActivities: BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent? = null,
        var characterEquipment: BnetDictionaryComponentResponseInt64DestinyInventoryComponent? = null,
        var characterKiosks: BnetDictionaryComponentResponseInt64DestinyKiosksComponent? = null,
        var characterPlugSets: BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent? = null,
        var characterUninstancedItemComponents: MutableMap<String, BnetDestinyBaseItemComponentSetUInt32>? = null,
        var characterPresentationNodes: BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent? = null,
        var characterRecords: BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent? = null,
        var characterCollectibles: BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent? = null,
        var characterStringVariables: BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent? = null,
        var characterCraftables: BnetDictionaryComponentResponseInt64DestinyCraftablesComponent? = null,
        var itemComponents: BnetDestinyItemComponentSetInt64? = null,
        var characterCurrencyLookups: BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent? = null
) : BnetDataModel() {

    // Returns the compact JSON form built by serializeToJson, so printing or logging an instance
    // shows only the fields that are set.
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // Any exception from serialization is caught, logged as a warning under a tag that is
            // the class name cut to 23 characters, and turned into an empty string, so toString
            // never throws.
            Logger.w("BnetDestinyProfileRespo", "Failed to serialize ")
            return ""
        }
    }

    // Hashes all 34 fields in the same order as the constructor and as equals, so two instances
    // that are equal under equals get the same hash.
    override fun hashCode(): Int {
        // The result is cached in m_hashCode after the first call, and later calls return the
        // cached value without hashing the fields again.
        var cachedHash: Int? = m_hashCode
        if (cachedHash == null) {
            // HashCodeBuilder starts at 29 and, for each appended value, multiplies the running
            // total by 53 and adds that value's hash. A null field adds 0, so it still shifts the
            // total by one multiplication. For example, with every field null the result is 29
            // multiplied by 53 thirty-four times, wrapped in Int arithmetic.
            cachedHash = HashCodeBuilder(29, 53)
                    .append(this.responseMintedTimestamp)
                    .append(this.secondaryComponentsMintedTimestamp)
                    .append(this.vendorReceipts)
                    .append(this.profileInventory)
                    .append(this.profileCurrencies)
                    .append(this.profile)
                    .append(this.platformSilver)
                    .append(this.profileKiosks)
                    .append(this.profilePlugSets)
                    .append(this.profileProgression)
                    .append(this.profilePresentationNodes)
                    .append(this.profileRecords)
                    .append(this.profileCollectibles)
                    .append(this.profileTransitoryData)
                    .append(this.metrics)
                    .append(this.profileStringVariables)
                    .append(this.profileCommendations)
                    .append(this.characters)
                    .append(this.characterInventories)
                    .append(this.characterLoadouts)
                    .append(this.characterProgressions)
                    .append(this.characterRenderData)
                    .append(this.characterActivities)
                    .append(this.characterEquipment)
                    .append(this.characterKiosks)
                    .append(this.characterPlugSets)
                    .append(this.characterUninstancedItemComponents)
                    .append(this.characterPresentationNodes)
                    .append(this.characterRecords)
                    .append(this.characterCollectibles)
                    .append(this.characterStringVariables)
                    .append(this.characterCraftables)
                    .append(this.itemComponents)
                    .append(this.characterCurrencyLookups)
                    .toHashCode()
            // The cache is written only after the full hash is built, so a half-computed value is
            // never stored.
            m_hashCode = cachedHash
        }

        // The local is returned rather than m_hashCode, so the return value does not depend on
        // reading the cache field a second time.
        return cachedHash
    }

    // Two responses are equal only if they have the same runtime class and every one of the 34
    // fields is equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null, since null?.javaClass is null, and it also rejects
        // instances of any subclass, even when all their fields match.
        if (javaClass != other?.javaClass) return false

        // After the class check this cast cannot fail, and it smart-casts other so its fields can
        // be read below.
        other as BnetDestinyProfileResponse

        // Kotlin's != is null-safe: two nulls count as equal, and null versus non-null counts as
        // unequal. Non-null values are compared with the part type's own equals.
        if (this.responseMintedTimestamp != other.responseMintedTimestamp)
            return false
        if (this.secondaryComponentsMintedTimestamp != other.secondaryComponentsMintedTimestamp)
            return false
        if (this.vendorReceipts != other.vendorReceipts)
            return false
        if (this.profileInventory != other.profileInventory)
            return false
        if (this.profileCurrencies != other.profileCurrencies)
            return false
        if (this.profile != other.profile)
            return false
        if (this.platformSilver != other.platformSilver)
            return false
        if (this.profileKiosks != other.profileKiosks)
            return false
        if (this.profilePlugSets != other.profilePlugSets)
            return false
        if (this.profileProgression != other.profileProgression)
            return false
        if (this.profilePresentationNodes != other.profilePresentationNodes)
            return false
        if (this.profileRecords != other.profileRecords)
            return false
        if (this.profileCollectibles != other.profileCollectibles)
            return false
        if (this.profileTransitoryData != other.profileTransitoryData)
            return false
        if (this.metrics != other.metrics)
            return false
        if (this.profileStringVariables != other.profileStringVariables)
            return false
        if (this.profileCommendations != other.profileCommendations)
            return false
        if (this.characters != other.characters)
            return false
        if (this.characterInventories != other.characterInventories)
            return false
        if (this.characterLoadouts != other.characterLoadouts)
            return false
        if (this.characterProgressions != other.characterProgressions)
            return false
        if (this.characterRenderData != other.characterRenderData)
            return false
        if (this.characterActivities != other.characterActivities)
            return false
        if (this.characterEquipment != other.characterEquipment)
            return false
        if (this.characterKiosks != other.characterKiosks)
            return false
        if (this.characterPlugSets != other.characterPlugSets)
            return false
        // Map equality is by content, so two maps with the same keys and equal values match
        // whatever order their entries were added in. An empty map is not equal to null.
        if (this.characterUninstancedItemComponents != other.characterUninstancedItemComponents)
            return false
        if (this.characterPresentationNodes != other.characterPresentationNodes)
            return false
        if (this.characterRecords != other.characterRecords)
            return false
        if (this.characterCollectibles != other.characterCollectibles)
            return false
        if (this.characterStringVariables != other.characterStringVariables)
            return false
        if (this.characterCraftables != other.characterCraftables)
            return false
        if (this.itemComponents != other.itemComponents)
            return false
        if (this.characterCurrencyLookups != other.characterCurrencyLookups)
            return false

        // Reached only when every field compared equal.
        return true
    }

    // Holds the static-style JSON entry points that other types call when this response is nested
    // inside them, as this class itself does with its parts.
    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer form. The parser passed in must already
         * sit on the object's START_OBJECT token, as parseFromJson requires.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyProfileResponse.parseFromJson(jp)
            } catch (e: Exception) {
                // Any exception becomes null, including malformed timestamp text and IOException
                // from the parser. Callers therefore cannot tell a failed parse from input that
                // was not an object.
                null
            }
        }

        /**
         * Builds a standalone JSON string by running the streaming overload against a
         * StringWriter, with closeTag true so the output is a complete object wrapped in braces.
         */
        fun serializeToJson(obj: BnetDestinyProfileResponse): String {
            val out = StringWriter()
            // The generator comes from the application's shared JsonFactory in JsonFactoryHolder,
            // so it uses whatever features that factory was configured with.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(out)

            serializeToJson(jg, obj, true)

            // Jackson generators buffer their output, so closing here flushes everything into the
            // StringWriter. Reading out.toString() before this point could return incomplete text.
            jg.close()

            return out.toString()
        }

        /**
         * Writes the fields into an existing generator so this response can be embedded inside a
         * larger document. When closeTag is false, the caller must already have opened an object,
         * and the fields are written straight into it.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyProfileResponse, closeTag: Boolean) {
            // The braces are written only when closeTag is true, and the matching writeEndObject
            // at the end uses the same flag, so the braces stay balanced.
            if (closeTag) {
                jg.writeStartObject()
            }

            // Each field is written only when non-null, so absent parts are left out of the JSON
            // rather than written as null. Parsing that output gives null again, so null fields
            // survive a round trip. Joda's DateTime.toString produces ISO 8601 text, which the
            // DateTime(String) constructor in parseFromJson reads back.
            obj.responseMintedTimestamp?.let {
                jg.writeFieldName("responseMintedTimestamp")
                jg.writeString(it.toString())
            }

            obj.secondaryComponentsMintedTimestamp?.let {
                jg.writeFieldName("secondaryComponentsMintedTimestamp")
                jg.writeString(it.toString())
            }

            // Nested parts are written by their own type's serializer with closeTag true, so each
            // appears as a full JSON object under its field name.
            obj.vendorReceipts?.let {
                jg.writeFieldName("vendorReceipts")
                BnetSingleComponentResponseDestinyVendorReceiptsComponent.serializeToJson(jg, it, true)
            }

            obj.profileInventory?.let {
                jg.writeFieldName("profileInventory")
                BnetSingleComponentResponseDestinyInventoryComponent.serializeToJson(jg, it, true)
            }

            // Uses the same serializer as profileInventory; only the field name written just above
            // separates the two in the JSON.
            obj.profileCurrencies?.let {
                jg.writeFieldName("profileCurrencies")
                BnetSingleComponentResponseDestinyInventoryComponent.serializeToJson(jg, it, true)
            }

            obj.profile?.let {
                jg.writeFieldName("profile")
                BnetSingleComponentResponseDestinyProfileComponent.serializeToJson(jg, it, true)
            }

            obj.platformSilver?.let {
                jg.writeFieldName("platformSilver")
                BnetSingleComponentResponseDestinyPlatformSilverComponent.serializeToJson(jg, it, true)
            }

            obj.profileKiosks?.let {
                jg.writeFieldName("profileKiosks")
                BnetSingleComponentResponseDestinyKiosksComponent.serializeToJson(jg, it, true)
            }

            obj.profilePlugSets?.let {
                jg.writeFieldName("profilePlugSets")
                BnetSingleComponentResponseDestinyPlugSetsComponent.serializeToJson(jg, it, true)
            }

            obj.profileProgression?.let {
                jg.writeFieldName("profileProgression")
                BnetSingleComponentResponseDestinyProfileProgressionComponent.serializeToJson(jg, it, true)
            }

            obj.profilePresentationNodes?.let {
                jg.writeFieldName("profilePresentationNodes")
                BnetSingleComponentResponseDestinyPresentationNodesComponent.serializeToJson(jg, it, true)
            }

            obj.profileRecords?.let {
                jg.writeFieldName("profileRecords")
                BnetSingleComponentResponseDestinyProfileRecordsComponent.serializeToJson(jg, it, true)
            }

            obj.profileCollectibles?.let {
                jg.writeFieldName("profileCollectibles")
                BnetSingleComponentResponseDestinyProfileCollectiblesComponent.serializeToJson(jg, it, true)
            }

            obj.profileTransitoryData?.let {
                jg.writeFieldName("profileTransitoryData")
                BnetSingleComponentResponseDestinyProfileTransitoryComponent.serializeToJson(jg, it, true)
            }

            obj.metrics?.let {
                jg.writeFieldName("metrics")
                BnetSingleComponentResponseDestinyMetricsComponent.serializeToJson(jg, it, true)
            }

            obj.profileStringVariables?.let {
                jg.writeFieldName("profileStringVariables")
                BnetSingleComponentResponseDestinyStringVariablesComponent.serializeToJson(jg, it, true)
            }

            obj.profileCommendations?.let {
                jg.writeFieldName("profileCommendations")
                BnetSingleComponentResponseDestinySocialCommendationsComponent.serializeToJson(jg, it, true)
            }

            // From here the fields use the per-character dictionary types, each serialized by its
            // own type. Their inner layout comes from those types, not from this class.
            obj.characters?.let {
                jg.writeFieldName("characters")
                BnetDictionaryComponentResponseInt64DestinyCharacterComponent.serializeToJson(jg, it, true)
            }

            obj.characterInventories?.let {
                jg.writeFieldName("characterInventories")
                BnetDictionaryComponentResponseInt64DestinyInventoryComponent.serializeToJson(jg, it, true)
            }

            obj.characterLoadouts?.let {
                jg.writeFieldName("characterLoadouts")
                BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent.serializeToJson(jg, it, true)
            }

            obj.characterProgressions?.let {
                jg.writeFieldName("characterProgressions")
                BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent.serializeToJson(jg, it, true)
            }

            obj.characterRenderData?.let {
                jg.writeFieldName("characterRenderData")
                BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent.serializeToJson(jg, it, true)
            }

            obj.characterActivities?.let {
                jg.writeFieldName("characterActivities")
                BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent.serializeToJson(jg, it, true)
            }

            // characterEquipment shares its type and serializer with characterInventories; only
            // the field name tells them apart.
            obj.characterEquipment?.let {
                jg.writeFieldName("characterEquipment")
                BnetDictionaryComponentResponseInt64DestinyInventoryComponent.serializeToJson(jg, it, true)
            }

            obj.characterKiosks?.let {
                jg.writeFieldName("characterKiosks")
                BnetDictionaryComponentResponseInt64DestinyKiosksComponent.serializeToJson(jg, it, true)
            }

            obj.characterPlugSets?.let {
                jg.writeFieldName("characterPlugSets")
                BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent.serializeToJson(jg, it, true)
            }

            // This map has no wrapper type of its own, so its braces and keys are written here. An
            // empty map is written as {} rather than left out, because only null is skipped.
            obj.characterUninstancedItemComponents?.let {
                jg.writeFieldName("characterUninstancedItemComponents")
                jg.writeStartObject()
                for (pair in it) {
                    // Keys are written exactly as stored, with no HTML escaping. A key that
                    // parseFromJson unescaped from "a&amp;b" is therefore written back as "a&b".
                    jg.writeFieldName(pair.key)
                    // Each value is written as a complete object because closeTag is true.
                    BnetDestinyBaseItemComponentSetUInt32.serializeToJson(jg, pair.value, true)
                }
                jg.writeEndObject()
            }

            obj.characterPresentationNodes?.let {
                jg.writeFieldName("characterPresentationNodes")
                BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent.serializeToJson(jg, it, true)
            }

            obj.characterRecords?.let {
                jg.writeFieldName("characterRecords")
                BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent.serializeToJson(jg, it, true)
            }

            obj.characterCollectibles?.let {
                jg.writeFieldName("characterCollectibles")
                BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent.serializeToJson(jg, it, true)
            }

            obj.characterStringVariables?.let {
                jg.writeFieldName("characterStringVariables")
                BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.serializeToJson(jg, it, true)
            }

            obj.characterCraftables?.let {
                jg.writeFieldName("characterCraftables")
                BnetDictionaryComponentResponseInt64DestinyCraftablesComponent.serializeToJson(jg, it, true)
            }

            // itemComponents has its own set type rather than a dictionary response type, and it
            // is delegated to that type's serializer like the others.
            obj.itemComponents?.let {
                jg.writeFieldName("itemComponents")
                BnetDestinyItemComponentSetInt64.serializeToJson(jg, it, true)
            }

            obj.characterCurrencyLookups?.let {
                jg.writeFieldName("characterCurrencyLookups")
                BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent.serializeToJson(jg, it, true)
            }

            // This closes the object opened at the start only when this call opened it.
            if (closeTag) {
                jg.writeEndObject()
            }
        }

        /**
         * Precondition: the parser must be positioned on the START_OBJECT token of the response.
         * On success, the parser is left on the matching END_OBJECT. Nested part parsers are
         * called with the parser on their own value token. A malformed timestamp throws
         * IllegalArgumentException from DateTime, which is not caught here.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileResponse? {
            // Any other starting token means the value is not an object. skipChildren consumes the
            // whole value if it is an array and does nothing for a scalar, and then null is
            // returned. For example, input [1,2] is skipped up to its closing bracket and the
            // result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every field starts as null, so a field missing from the JSON ends up null in the
            // result, matching the constructor defaults.
            var responseMintedTimestamp: DateTime? = null
            var secondaryComponentsMintedTimestamp: DateTime? = null
            var vendorReceipts: BnetSingleComponentResponseDestinyVendorReceiptsComponent? = null
            var profileInventory: BnetSingleComponentResponseDestinyInventoryComponent? = null
            var profileCurrencies: BnetSingleComponentResponseDestinyInventoryComponent? = null
            var profile: BnetSingleComponentResponseDestinyProfileComponent? = null
            var platformSilver: BnetSingleComponentResponseDestinyPlatformSilverComponent? = null
            var profileKiosks: BnetSingleComponentResponseDestinyKiosksComponent? = null
            var profilePlugSets: BnetSingleComponentResponseDestinyPlugSetsComponent? = null
            var profileProgression: BnetSingleComponentResponseDestinyProfileProgressionComponent? = null
            var profilePresentationNodes: BnetSingleComponentResponseDestinyPresentationNodesComponent? = null
            var profileRecords: BnetSingleComponentResponseDestinyProfileRecordsComponent? = null
            var profileCollectibles: BnetSingleComponentResponseDestinyProfileCollectiblesComponent? = null
            var profileTransitoryData: BnetSingleComponentResponseDestinyProfileTransitoryComponent? = null
            var metrics: BnetSingleComponentResponseDestinyMetricsComponent? = null
            var profileStringVariables: BnetSingleComponentResponseDestinyStringVariablesComponent? = null
            var profileCommendations: BnetSingleComponentResponseDestinySocialCommendationsComponent? = null
            var characters: BnetDictionaryComponentResponseInt64DestinyCharacterComponent? = null
            var characterInventories: BnetDictionaryComponentResponseInt64DestinyInventoryComponent? = null
            var characterLoadouts: BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent? = null
            var characterProgressions: BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent? = null
            var characterRenderData: BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent? = null
            var characterActivities: BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent? = null
            var characterEquipment: BnetDictionaryComponentResponseInt64DestinyInventoryComponent? = null
            var characterKiosks: BnetDictionaryComponentResponseInt64DestinyKiosksComponent? = null
            var characterPlugSets: BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent? = null
            var characterUninstancedItemComponents: MutableMap<String, BnetDestinyBaseItemComponentSetUInt32>? = null
            var characterPresentationNodes: BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent? = null
            var characterRecords: BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent? = null
            var characterCollectibles: BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent? = null
            var characterStringVariables: BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent? = null
            var characterCraftables: BnetDictionaryComponentResponseInt64DestinyCraftablesComponent? = null
            var itemComponents: BnetDestinyItemComponentSetInt64? = null
            var characterCurrencyLookups: BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent? = null

            // Each pass handles one field. The loop stops at the END_OBJECT that closes this
            // response, because each value, including a nested one, is consumed inside its pass.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // At the top of each pass the current token is a FIELD_NAME, so currentName is the
                // field's key.
                val propertyName = jp.currentName

                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // A field name with no matching branch is ignored here, and its value is discarded
                // by skipChildren below. Unknown fields are therefore tolerated rather than
                // treated as errors. If the same field appears twice, the later value replaces the
                // earlier one.
                when (propertyName) {
                    "responseMintedTimestamp" -> {
                        // A JSON null gives null. Any other token's text is handed to Joda's
                        // DateTime constructor, which expects ISO 8601 text and throws on anything
                        // it cannot parse.
                        responseMintedTimestamp = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            DateTime(jp.text)
                        }
                    }

                    "secondaryComponentsMintedTimestamp" -> {
                        secondaryComponentsMintedTimestamp = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            DateTime(jp.text)
                        }
                    }

                    "vendorReceipts" -> {
                        // Every nested part follows this pattern: a JSON null gives null, and
                        // anything else goes to that type's own parseFromJson. That parser may
                        // itself return null if the value is not an object.
                        vendorReceipts = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyVendorReceiptsComponent.parseFromJson(jp)
                        }
                    }

                    "profileInventory" -> {
                        profileInventory = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyInventoryComponent.parseFromJson(jp)
                        }
                    }

                    "profileCurrencies" -> {
                        profileCurrencies = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyInventoryComponent.parseFromJson(jp)
                        }
                    }

                    "profile" -> {
                        profile = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyProfileComponent.parseFromJson(jp)
                        }
                    }

                    "platformSilver" -> {
                        platformSilver = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyPlatformSilverComponent.parseFromJson(jp)
                        }
                    }

                    "profileKiosks" -> {
                        profileKiosks = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyKiosksComponent.parseFromJson(jp)
                        }
                    }

                    "profilePlugSets" -> {
                        profilePlugSets = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyPlugSetsComponent.parseFromJson(jp)
                        }
                    }

                    "profileProgression" -> {
                        profileProgression = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyProfileProgressionComponent.parseFromJson(jp)
                        }
                    }

                    "profilePresentationNodes" -> {
                        profilePresentationNodes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyPresentationNodesComponent.parseFromJson(jp)
                        }
                    }

                    "profileRecords" -> {
                        profileRecords = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyProfileRecordsComponent.parseFromJson(jp)
                        }
                    }

                    "profileCollectibles" -> {
                        profileCollectibles = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyProfileCollectiblesComponent.parseFromJson(jp)
                        }
                    }

                    "profileTransitoryData" -> {
                        profileTransitoryData = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyProfileTransitoryComponent.parseFromJson(jp)
                        }
                    }

                    "metrics" -> {
                        metrics = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyMetricsComponent.parseFromJson(jp)
                        }
                    }

                    "profileStringVariables" -> {
                        profileStringVariables = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinyStringVariablesComponent.parseFromJson(jp)
                        }
                    }

                    "profileCommendations" -> {
                        profileCommendations = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetSingleComponentResponseDestinySocialCommendationsComponent.parseFromJson(jp)
                        }
                    }

                    "characters" -> {
                        // Per-character parts are parsed by their dictionary response types in the
                        // same way. How the per-character keys are read is left to those types.
                        characters = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCharacterComponent.parseFromJson(jp)
                        }
                    }

                    "characterInventories" -> {
                        characterInventories = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyInventoryComponent.parseFromJson(jp)
                        }
                    }

                    "characterLoadouts" -> {
                        characterLoadouts = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyLoadoutsComponent.parseFromJson(jp)
                        }
                    }

                    "characterProgressions" -> {
                        characterProgressions = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCharacterProgressionComponent.parseFromJson(jp)
                        }
                    }

                    "characterRenderData" -> {
                        characterRenderData = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCharacterRenderComponent.parseFromJson(jp)
                        }
                    }

                    "characterActivities" -> {
                        characterActivities = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCharacterActivitiesComponent.parseFromJson(jp)
                        }
                    }

                    "characterEquipment" -> {
                        characterEquipment = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyInventoryComponent.parseFromJson(jp)
                        }
                    }

                    "characterKiosks" -> {
                        characterKiosks = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyKiosksComponent.parseFromJson(jp)
                        }
                    }

                    "characterPlugSets" -> {
                        characterPlugSets = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyPlugSetsComponent.parseFromJson(jp)
                        }
                    }

                    "characterUninstancedItemComponents" -> {
                        // Unlike the other fields, this map is created before the value is
                        // examined. A JSON null, or any other non-object value, therefore leaves
                        // an empty map rather than null. For example,
                        // "characterUninstancedItemComponents": null parses to an empty map, which
                        // serializeToJson then writes back as {}.
                        characterUninstancedItemComponents = mutableMapOf<String,BnetDestinyBaseItemComponentSetUInt32>()
                        // If the value is not an object, nothing is read here. An array value is
                        // then consumed by skipChildren after the when block.
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            // The inner loop reads key and value pairs until the map's own closing
                            // brace. Each value is fully consumed by its parser before the next
                            // key is read.
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else{
                                    // Keys are HTML-unescaped before they are stored, so a name
                                    // sent as "a&amp;b" is kept as "a&b".
                                    HtmlEscape.unescapeHtml(jp.getText())
                                }
                                // This moves from the key to its value token.
                                jp.nextToken()

                                // A null value, or a value that
                                // BnetDestinyBaseItemComponentSetUInt32.parseFromJson rejects,
                                // becomes null and is then dropped by the check below.
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else{
                                    BnetDestinyBaseItemComponentSetUInt32.parseFromJson(jp)
                                }

                                // Entries with a null key or value are left out rather than
                                // stored. If a key repeats, put keeps the later value.
                                if (key != null && value != null) {
                                    characterUninstancedItemComponents.put(key,value)
                                }
                            }
                        }
                    }

                    "characterPresentationNodes" -> {
                        characterPresentationNodes = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyPresentationNodesComponent.parseFromJson(jp)
                        }
                    }

                    "characterRecords" -> {
                        characterRecords = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCharacterRecordsComponent.parseFromJson(jp)
                        }
                    }

                    "characterCollectibles" -> {
                        characterCollectibles = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent.parseFromJson(jp)
                        }
                    }

                    "characterStringVariables" -> {
                        characterStringVariables = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyStringVariablesComponent.parseFromJson(jp)
                        }
                    }

                    "characterCraftables" -> {
                        characterCraftables = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCraftablesComponent.parseFromJson(jp)
                        }
                    }

                    "itemComponents" -> {
                        itemComponents = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDestinyItemComponentSetInt64.parseFromJson(jp)
                        }
                    }

                    "characterCurrencyLookups" -> {
                        characterCurrencyLookups = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else{
                            BnetDictionaryComponentResponseInt64DestinyCurrenciesComponent.parseFromJson(jp)
                        }
                    }

                }

                // skipChildren acts only when the current token is START_OBJECT or START_ARRAY,
                // skipping the whole structure. It discards object or array values of unknown
                // fields and does nothing on scalars or on a closing token.
                jp.skipChildren()
            }

            // Arguments are passed by position, so their order must match the constructor's
            // parameter order exactly. The types alone would not catch a swap between fields of
            // the same type, such as profileInventory and profileCurrencies.
            return BnetDestinyProfileResponse(
                    responseMintedTimestamp,
                    secondaryComponentsMintedTimestamp,
                    vendorReceipts,
                    profileInventory,
                    profileCurrencies,
                    profile,
                    platformSilver,
                    profileKiosks,
                    profilePlugSets,
                    profileProgression,
                    profilePresentationNodes,
                    profileRecords,
                    profileCollectibles,
                    profileTransitoryData,
                    metrics,
                    profileStringVariables,
                    profileCommendations,
                    characters,
                    characterInventories,
                    characterLoadouts,
                    characterProgressions,
                    characterRenderData,
                    characterActivities,
                    characterEquipment,
                    characterKiosks,
                    characterPlugSets,
                    characterUninstancedItemComponents,
                    characterPresentationNodes,
                    characterRecords,
                    characterCollectibles,
                    characterStringVariables,
                    characterCraftables,
                    itemComponents,
                    characterCurrencyLookups
            )
        }

    }
}
