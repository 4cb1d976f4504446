/*
 * Holds one activity definition as a set of nullable properties and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson walks the tokens of one object and reads each known
 * key into a local. It hands nested objects to the matching type's own parseFromJson and builds
 * the instance at the end; DESERIALIZER wraps it so any failure yields null. serializeToJson
 * writes the same keys back in a fixed order and leaves out null properties, and its one-argument
 * form backs toString. equals compares every property, including the three passed to the base
 * type, and hashCode folds the same properties into a value cached in m_hashCode after the first
 * call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.constants.BnetDestinyEnvironmentLocationMapping
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable, and null means the key was absent when parsed, or JSON null for a
 * non-list key; the serializer then leaves that key out. The last three constructor arguments are
 * not declared here but go to BnetDestinyDefinition, and equals, hashCode and the serializer read
 * them back as hash, index and redacted. The class is open, but equals rejects any other runtime
 * class, so a subclass instance never equals a plain instance holding the same values.
 */
open class BnetDestinyActivityDefinition constructor(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val originalDisplayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val selectionScreenDisplayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val releaseIcon: String?,
        val releaseTime: Int?,
        val activityLightLevel: Int?,
        val destinationHash: Long?,
        val placeHash: Long?,
        val activityTypeHash: Long?,
        val tier: Int?,
        val pgcrImage: String?,
        val rewards: List<BnetDestinyActivityRewardDefinition>?,
        val modifiers: List<BnetDestinyActivityModifierReferenceDefinition>?,
        val isPlaylist: Boolean?,
        val challenges: List<BnetDestinyActivityChallengeDefinition>?,
        val optionalUnlockStrings: List<BnetDestinyActivityUnlockStringDefinition>?,
        val activityFamilyHashes: List<Long>?,
        val traitHashes: List<Long>?,
        val requirements: BnetDestinyActivityRequirementsBlock?,
        val difficultyTierCollectionHash: Long?,
        val selectableSkullCollectionHashes: List<Long>?,
        val selectableSkullCollections: List<BnetDestinyActivitySelectableSkullCollections>?,
        val playlistItems: List<BnetDestinyActivityPlaylistItemDefinition>?,
        val activityGraphList: List<BnetDestinyActivityGraphListEntryDefinition>?,
        val matchmaking: BnetDestinyActivityMatchmakingBlockDefinition?,
        val guidedGame: BnetDestinyActivityGuidedBlockDefinition?,
        val directActivityModeHash: Long?,
        val directActivityModeType: BnetDestinyActivityModeType?,
        val loadouts: List<BnetDestinyActivityLoadoutRequirementSet>?,
        val activityModeHashes: List<Long>?,
        val activityModeTypes: List<BnetDestinyActivityModeType>?,
        val isPvP: Boolean?,
        val insertionPoints: List<BnetDestinyActivityInsertionPointDefinition>?,
        val activityLocationMappings: List<BnetDestinyEnvironmentLocationMapping>?,
        val curatorBlockDefinition: BnetDestinyActivityCuratorBlockDefinition?,
        val durationEstimate: BnetDestinyActivityDurationEstimate?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    // Returns the object's JSON text, the same string the one-argument serializeToJson produces,
    // so it can be long for an activity with many nested blocks. It never throws: any exception
    // raised while serializing is caught here and the result becomes an empty string.
    override fun toString(): String {
        // Stays null when serialization throws; the elvis at the return then turns it into an
        // empty string.
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            // After the warning, control falls through to the return with ret still null.
            Logger.w("BnetDestinyActivityDefi", "Failed to serialize ")
        }

        return ret ?: ""
    }

    // Visits the same properties that equals compares, so two equal objects always get equal
    // hashes. Nested definitions contribute through their own hashCode, so this value depends on
    // how those types hash. Later calls return the stored value without visiting any property
    // again.
    override fun hashCode(): Int {
        // The hash is computed once and cached in m_hashCode
        var ret = m_hashCode
        // A non-null m_hashCode is the only sign that a hash was already computed; everything
        // below runs at most once per instance while it stays set.
        if (ret != null) return ret
        // HashCodeBuilder requires an odd initial value and an odd multiplier and throws
        // IllegalArgumentException otherwise; 19 and 87 both qualify. Each append multiplies the
        // running total by 87 and adds the value's hash, so the order of appends changes the
        // result.
        val h = HashCodeBuilder(19, 87)
        // Appending null multiplies the total by 87 and adds zero, so a null scalar property still
        // moves the result, unlike a null list in the loops below.
        h.append(displayProperties)
        h.append(originalDisplayProperties)
        h.append(selectionScreenDisplayProperties)
        h.append(releaseIcon)
        h.append(releaseTime)
        h.append(activityLightLevel)
        h.append(destinationHash)
        h.append(placeHash)
        h.append(activityTypeHash)
        h.append(tier)
        h.append(pgcrImage)
        // Lists are folded in element by element instead of as one object, so a null list and an
        // empty list both add nothing, and a two-element list multiplies the total by 87 twice.
        // For example, rewards of null and rewards of an empty list give the same hash even though
        // equals tells them apart, which is allowed because only equal objects must share a hash.
        if (rewards != null) for (v in rewards)
            h.append(v)
        if (modifiers != null) for (v in modifiers)
            h.append(v)
        h.append(isPlaylist)
        if (challenges != null) for (v in challenges)
            h.append(v)
        if (optionalUnlockStrings != null) for (v in optionalUnlockStrings)
            h.append(v)
        if (activityFamilyHashes != null) for (v in activityFamilyHashes)
            h.append(v)
        if (traitHashes != null) for (v in traitHashes)
            h.append(v)
        // Nested blocks add their own hashCode, so a change in how
        // BnetDestinyActivityRequirementsBlock hashes changes this result as well.
        h.append(requirements)
        h.append(difficultyTierCollectionHash)
        if (selectableSkullCollectionHashes != null) for (v in selectableSkullCollectionHashes)
            h.append(v)
        if (selectableSkullCollections != null) for (v in selectableSkullCollections)
            h.append(v)
        if (playlistItems != null) for (v in playlistItems)
            h.append(v)
        if (activityGraphList != null) for (v in activityGraphList)
            h.append(v)
        h.append(matchmaking)
        h.append(guidedGame)
        h.append(directActivityModeHash)
        h.append(directActivityModeType)
        if (loadouts != null) for (v in loadouts)
            h.append(v)
        if (activityModeHashes != null) for (v in activityModeHashes)
            h.append(v)
        if (activityModeTypes != null) for (v in activityModeTypes)
            h.append(v)
        h.append(isPvP)
        if (insertionPoints != null) for (v in insertionPoints)
            h.append(v)
        if (activityLocationMappings != null) for (v in activityLocationMappings)
            h.append(v)
        h.append(curatorBlockDefinition)
        h.append(durationEstimate)
        // The base-type properties take part like any other, so two activities with identical
        // content but a different hash or index get different hashes.
        h.append(hash)
        h.append(index)
        h.append(redacted)
        // build returns the accumulated total; storing it in m_hashCode before returning makes the
        // next call take the early return above.
        ret = h.build()
        m_hashCode = ret
        return ret
    }

    // Two instances are equal only when every property matches: nested definitions by their own
    // equals, lists element by element in order, and the three base properties too. A null
    // property equals only null, so rewards of null and rewards of an empty list are unequal;
    // parseFromJson produces those two shapes for a missing key and for a null value respectively.
    override fun equals(other: Any?): Boolean {
        // Same reference returns at once before any property is compared.
        if (this === other) return true
        // The runtime classes must match exactly, which also makes a null other unequal because
        // other?.javaClass is then null; after this check the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        val rhs = other as BnetDestinyActivityDefinition
        if (displayProperties != rhs.displayProperties) return false
        if (originalDisplayProperties != rhs.originalDisplayProperties) return false
        if (selectionScreenDisplayProperties != rhs.selectionScreenDisplayProperties) return false
        if (releaseIcon != rhs.releaseIcon) return false
        if (releaseTime != rhs.releaseTime) return false
        if (activityLightLevel != rhs.activityLightLevel) return false
        if (destinationHash != rhs.destinationHash) return false
        if (placeHash != rhs.placeHash) return false
        if (activityTypeHash != rhs.activityTypeHash) return false
        if (tier != rhs.tier) return false
        if (pgcrImage != rhs.pgcrImage) return false
        // List comparison uses List.equals: same size and pairwise equal elements in the same
        // order, so [a, b] and [b, a] are unequal.
        if (rewards != rhs.rewards) return false
        if (modifiers != rhs.modifiers) return false
        if (isPlaylist != rhs.isPlaylist) return false
        if (challenges != rhs.challenges) return false
        if (optionalUnlockStrings != rhs.optionalUnlockStrings) return false
        if (activityFamilyHashes != rhs.activityFamilyHashes) return false
        if (traitHashes != rhs.traitHashes) return false
        if (requirements != rhs.requirements) return false
        if (difficultyTierCollectionHash != rhs.difficultyTierCollectionHash) return false
        if (selectableSkullCollectionHashes != rhs.selectableSkullCollectionHashes) return false
        if (selectableSkullCollections != rhs.selectableSkullCollections) return false
        if (playlistItems != rhs.playlistItems) return false
        if (activityGraphList != rhs.activityGraphList) return false
        if (matchmaking != rhs.matchmaking) return false
        if (guidedGame != rhs.guidedGame) return false
        if (directActivityModeHash != rhs.directActivityModeHash) return false
        if (directActivityModeType != rhs.directActivityModeType) return false
        if (loadouts != rhs.loadouts) return false
        if (activityModeHashes != rhs.activityModeHashes) return false
        if (activityModeTypes != rhs.activityModeTypes) return false
        if (isPvP != rhs.isPvP) return false
        if (insertionPoints != rhs.insertionPoints) return false
        if (activityLocationMappings != rhs.activityLocationMappings) return false
        if (curatorBlockDefinition != rhs.curatorBlockDefinition) return false
        if (durationEstimate != rhs.durationEstimate) return false
        // hash, index and redacted belong to BnetDestinyDefinition and are compared here as well,
        // so a copy differing only in index is not equal.
        if (hash != rhs.hash) return false
        if (index != rhs.index) return false
        if (redacted != rhs.redacted) return false
        return true
    }

    // Holds the JSON entry points; apart from DESERIALIZER they keep no state and can be called
    // without an instance.
    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer lambda form. Every exception from parsing,
         * including IOException and the token type errors parseFromJson can raise, is caught and
         * reported as null, so malformed input and a value that is not an object both come back as
         * null.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        /**
         * Renders obj as one complete JSON object string through a generator from
         * JsonFactoryHolder.APP_FACTORY that writes into a StringWriter. Exceptions from the
         * generator or the nested serializers propagate to the caller; toString is the caller that
         * catches them.
         */
        fun serializeToJson(obj: BnetDestinyActivityDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading sw
            // before this could return a truncated document.
            jg.close()
            return sw.toString()
        }


        /**
         * Streams obj's properties into jg in a fixed order and omits every null property, so
         * parsing the output gives null back for exactly those properties. Nested definitions are
         * written through their own serializeToJson with their braces, and lists become JSON
         * arrays, an empty list becoming []. The caller owns jg and closes it.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyActivityDefinition, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false only the field entries are written, so the caller must
            // already have an object open on jg and must close it afterwards; true writes a
            // standalone object.
            if (writeStartAndEnd)
                jg.writeStartObject()

            // Every block tests for null first, so an absent property produces no key at all
            // rather than a JSON null value.
            if (obj.displayProperties != null) {
                jg.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.displayProperties, true)
            }
            if (obj.originalDisplayProperties != null) {
                jg.writeFieldName("originalDisplayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.originalDisplayProperties, true)
            }
            if (obj.selectionScreenDisplayProperties != null) {
                jg.writeFieldName("selectionScreenDisplayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.selectionScreenDisplayProperties, true)
            }
            if (obj.releaseIcon != null) {
                jg.writeFieldName("releaseIcon")
                jg.writeString(obj.releaseIcon)
            }
            if (obj.releaseTime != null) {
                jg.writeFieldName("releaseTime")
                jg.writeNumber(obj.releaseTime)
            }
            if (obj.activityLightLevel != null) {
                jg.writeFieldName("activityLightLevel")
                jg.writeNumber(obj.activityLightLevel)
            }
            if (obj.destinationHash != null) {
                jg.writeFieldName("destinationHash")
                jg.writeNumber(obj.destinationHash)
            }
            if (obj.placeHash != null) {
                jg.writeFieldName("placeHash")
                jg.writeNumber(obj.placeHash)
            }
            if (obj.activityTypeHash != null) {
                jg.writeFieldName("activityTypeHash")
                jg.writeNumber(obj.activityTypeHash)
            }
            if (obj.tier != null) {
                jg.writeFieldName("tier")
                jg.writeNumber(obj.tier)
            }
            if (obj.pgcrImage != null) {
                jg.writeFieldName("pgcrImage")
                jg.writeString(obj.pgcrImage)
            }
            // Each element is written as a full object with its own braces because true is passed,
            // in list order, and parseFromJson reads them back in that same order.
            if (obj.rewards != null) {
                jg.writeFieldName("rewards")
                jg.writeStartArray()
                for (v in obj.rewards)
                    BnetDestinyActivityRewardDefinition.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.modifiers != null) {
                jg.writeFieldName("modifiers")
                jg.writeStartArray()
                for (v in obj.modifiers)
                    BnetDestinyActivityModifierReferenceDefinition.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            // Booleans are written as JSON true or false, matching the booleanValue read in
            // parseFromJson.
            if (obj.isPlaylist != null) {
                jg.writeFieldName("isPlaylist")
                jg.writeBoolean(obj.isPlaylist)
            }
            if (obj.challenges != null) {
                jg.writeFieldName("challenges")
                jg.writeStartArray()
                for (v in obj.challenges)
                    BnetDestinyActivityChallengeDefinition.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.optionalUnlockStrings != null) {
                jg.writeFieldName("optionalUnlockStrings")
                jg.writeStartArray()
                for (v in obj.optionalUnlockStrings)
                    BnetDestinyActivityUnlockStringDefinition.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            // Hash lists are written as bare numbers, one per element; the element type is
            // non-null Long, so no null entries can appear inside the array.
            if (obj.activityFamilyHashes != null) {
                jg.writeFieldName("activityFamilyHashes")
                jg.writeStartArray()
                for (v in obj.activityFamilyHashes)
                    jg.writeNumber(v)
                jg.writeEndArray()
            }
            if (obj.traitHashes != null) {
                jg.writeFieldName("traitHashes")
                jg.writeStartArray()
                for (v in obj.traitHashes)
                    jg.writeNumber(v)
                jg.writeEndArray()
            }
            if (obj.requirements != null) {
                jg.writeFieldName("requirements")
                BnetDestinyActivityRequirementsBlock.serializeToJson(jg, obj.requirements, true)
            }
            if (obj.difficultyTierCollectionHash != null) {
                jg.writeFieldName("difficultyTierCollectionHash")
                jg.writeNumber(obj.difficultyTierCollectionHash)
            }
            if (obj.selectableSkullCollectionHashes != null) {
                jg.writeFieldName("selectableSkullCollectionHashes")
                jg.writeStartArray()
                for (v in obj.selectableSkullCollectionHashes)
                    jg.writeNumber(v)
                jg.writeEndArray()
            }
            if (obj.selectableSkullCollections != null) {
                jg.writeFieldName("selectableSkullCollections")
                jg.writeStartArray()
                for (v in obj.selectableSkullCollections)
                    BnetDestinyActivitySelectableSkullCollections.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.playlistItems != null) {
                jg.writeFieldName("playlistItems")
                jg.writeStartArray()
                for (v in obj.playlistItems)
                    BnetDestinyActivityPlaylistItemDefinition.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.activityGraphList != null) {
                jg.writeFieldName("activityGraphList")
                jg.writeStartArray()
                for (v in obj.activityGraphList)
                    BnetDestinyActivityGraphListEntryDefinition.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.matchmaking != null) {
                jg.writeFieldName("matchmaking")
                BnetDestinyActivityMatchmakingBlockDefinition.serializeToJson(jg, obj.matchmaking, true)
            }
            if (obj.guidedGame != null) {
                jg.writeFieldName("guidedGame")
                BnetDestinyActivityGuidedBlockDefinition.serializeToJson(jg, obj.guidedGame, true)
            }
            if (obj.directActivityModeHash != null) {
                jg.writeFieldName("directActivityModeHash")
                jg.writeNumber(obj.directActivityModeHash)
            }
            if (obj.directActivityModeType != null) {
                jg.writeFieldName("directActivityModeType")
                // The enum is written as its numeric value even when the parsed input named it by
                // string, so a name read through fromString comes back out as that constant's
                // value number.
                jg.writeNumber(obj.directActivityModeType.value)
            }
            if (obj.loadouts != null) {
                jg.writeFieldName("loadouts")
                jg.writeStartArray()
                for (v in obj.loadouts)
                    BnetDestinyActivityLoadoutRequirementSet.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.activityModeHashes != null) {
                jg.writeFieldName("activityModeHashes")
                jg.writeStartArray()
                for (v in obj.activityModeHashes)
                    jg.writeNumber(v)
                jg.writeEndArray()
            }
            if (obj.activityModeTypes != null) {
                jg.writeFieldName("activityModeTypes")
                jg.writeStartArray()
                for (v in obj.activityModeTypes)
                    // Same rule as directActivityModeType: every element is written as its numeric
                    // value, never as a name.
                    jg.writeNumber(v.value)
                jg.writeEndArray()
            }
            if (obj.isPvP != null) {
                jg.writeFieldName("isPvP")
                jg.writeBoolean(obj.isPvP)
            }
            if (obj.insertionPoints != null) {
                jg.writeFieldName("insertionPoints")
                jg.writeStartArray()
                for (v in obj.insertionPoints)
                    BnetDestinyActivityInsertionPointDefinition.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.activityLocationMappings != null) {
                jg.writeFieldName("activityLocationMappings")
                jg.writeStartArray()
                for (v in obj.activityLocationMappings)
                    BnetDestinyEnvironmentLocationMapping.serializeToJson(jg, v, true)
                jg.writeEndArray()
            }
            if (obj.curatorBlockDefinition != null) {
                jg.writeFieldName("curatorBlockDefinition")
                BnetDestinyActivityCuratorBlockDefinition.serializeToJson(jg, obj.curatorBlockDefinition, true)
            }
            if (obj.durationEstimate != null) {
                jg.writeFieldName("durationEstimate")
                BnetDestinyActivityDurationEstimate.serializeToJson(jg, obj.durationEstimate, true)
            }
            // The base-type properties are written last, after all of this type's own keys.
            if (obj.hash != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                jg.writeFieldName("index")
                jg.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(obj.redacted)
            }

            // Closes the object only when this call opened it, keeping start and end balanced in
            // both modes.
            if (writeStartAndEnd)
                jg.writeEndObject()
        }

        /**
         * Builds one instance from the object at the parser's current position and reads up to and
         * including its END_OBJECT. Keys it does not know are skipped along with their whole
         * value, and any key may be missing. The Throws annotation exposes IOException to Java
         * callers; DESERIALIZER is the wrapper that catches it.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityDefinition? {
            // Every local starts as null, so a key absent from the input leaves its property null
            // in the result.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var originalDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var selectionScreenDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var releaseIcon: String? = null
            var releaseTime: Int? = null
            var activityLightLevel: Int? = null
            var destinationHash: Long? = null
            var placeHash: Long? = null
            var activityTypeHash: Long? = null
            var tier: Int? = null
            var pgcrImage: String? = null
            var rewards: MutableList<BnetDestinyActivityRewardDefinition>? = null
            var modifiers: MutableList<BnetDestinyActivityModifierReferenceDefinition>? = null
            var isPlaylist: Boolean? = null
            var challenges: MutableList<BnetDestinyActivityChallengeDefinition>? = null
            var optionalUnlockStrings: MutableList<BnetDestinyActivityUnlockStringDefinition>? = null
            var activityFamilyHashes: MutableList<Long>? = null
            var traitHashes: MutableList<Long>? = null
            var requirements: BnetDestinyActivityRequirementsBlock? = null
            var difficultyTierCollectionHash: Long? = null
            var selectableSkullCollectionHashes: MutableList<Long>? = null
            var selectableSkullCollections: MutableList<BnetDestinyActivitySelectableSkullCollections>? = null
            var playlistItems: MutableList<BnetDestinyActivityPlaylistItemDefinition>? = null
            var activityGraphList: MutableList<BnetDestinyActivityGraphListEntryDefinition>? = null
            var matchmaking: BnetDestinyActivityMatchmakingBlockDefinition? = null
            var guidedGame: BnetDestinyActivityGuidedBlockDefinition? = null
            var directActivityModeHash: Long? = null
            var directActivityModeType: BnetDestinyActivityModeType? = null
            var loadouts: MutableList<BnetDestinyActivityLoadoutRequirementSet>? = null
            var activityModeHashes: MutableList<Long>? = null
            var activityModeTypes: MutableList<BnetDestinyActivityModeType>? = null
            var isPvP: Boolean? = null
            var insertionPoints: MutableList<BnetDestinyActivityInsertionPointDefinition>? = null
            var activityLocationMappings: MutableList<BnetDestinyEnvironmentLocationMapping>? = null
            var curatorBlockDefinition: BnetDestinyActivityCuratorBlockDefinition? = null
            var durationEstimate: BnetDestinyActivityDurationEstimate? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Precondition: the caller must already have advanced jp onto START_OBJECT. Any other
            // token returns null; if that token opens an array, skipChildren moves past the whole
            // array so the caller's next nextToken lands after it, and for a scalar it does
            // nothing.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass handles one key and its value; the loop ends on the END_OBJECT that closes
            // this object and leaves jp there for the caller. An empty object {} ends at once with
            // every property null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The key is read while jp still sits on the FIELD_NAME token, before the next
                // call moves onto the value.
                val fieldName = jp.currentName
                // Steps onto the value, so every branch below starts with jp on the value's first
                // token.
                jp.nextToken()

                // A value with no key name is skipped together with its whole subtree, and the
                // loop moves on to the next entry.
                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                // Each key overwrites its variable, so when a key repeats, the last occurrence
                // wins; a repeated list key starts a fresh list. Strings are HTML-unescaped on
                // read ("&amp;" becomes "&") but written back unchanged, so a parse-then-serialize
                // round trip is not byte-identical. The number and boolean readers throw when the
                // token has another type, or when an Int field's number is outside Int range;
                // DESERIALIZER turns that into null for the whole object. Hash fields are Long, so
                // a value like 3000000000 is kept. Enum fields accept either a number or a name.
                when (fieldName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "originalDisplayProperties" -> originalDisplayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "selectionScreenDisplayProperties" -> selectionScreenDisplayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "releaseIcon" -> releaseIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "releaseTime" -> releaseTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "activityLightLevel" -> activityLightLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "destinationHash" -> destinationHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "placeHash" -> placeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activityTypeHash" -> activityTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "tier" -> tier = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "pgcrImage" -> pgcrImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "rewards" -> {
                        // The list is created before the token is checked, so once the key appears
                        // the result is never null: "rewards": null or any non-array value yields
                        // an empty list, while a missing key leaves rewards null. For example,
                        // [r1, null, r2] gives a two-element list.
                        rewards = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            // Stops at the matching END_ARRAY; each nested parseFromJson ends on
                            // its own END_OBJECT, so nextToken here moves to the next element.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityRewardDefinition? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityRewardDefinition.parseFromJson(jp)
                                // A JSON null element, or one for which the nested parser returns
                                // null, is dropped instead of stored, so the parsed list can be
                                // shorter than the array.
                                if (v != null)
                                    rewards.add(v)
                            }
                        }
                    }
                    "modifiers" -> {
                        // Same shape as rewards: a null or non-array value gives an empty list,
                        // and null elements are left out.
                        modifiers = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityModifierReferenceDefinition? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityModifierReferenceDefinition.parseFromJson(jp)
                                if (v != null)
                                    modifiers.add(v)
                            }
                        }
                    }
                    "isPlaylist" -> isPlaylist = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "challenges" -> {
                        challenges = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityChallengeDefinition? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityChallengeDefinition.parseFromJson(jp)
                                if (v != null)
                                    challenges.add(v)
                            }
                        }
                    }
                    "optionalUnlockStrings" -> {
                        optionalUnlockStrings = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityUnlockStringDefinition? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityUnlockStringDefinition.parseFromJson(jp)
                                if (v != null)
                                    optionalUnlockStrings.add(v)
                            }
                        }
                    }
                    "activityFamilyHashes" -> {
                        // Hash elements are read with longValue just like the scalar hash keys;
                        // for example [5, null, 7] becomes a list of 5 and 7.
                        activityFamilyHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: Long? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (v != null)
                                    activityFamilyHashes.add(v)
                            }
                        }
                    }
                    "traitHashes" -> {
                        traitHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: Long? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (v != null)
                                    traitHashes.add(v)
                            }
                        }
                    }
                    "requirements" -> requirements = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityRequirementsBlock.parseFromJson(jp)
                    "difficultyTierCollectionHash" -> difficultyTierCollectionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "selectableSkullCollectionHashes" -> {
                        // An empty JSON array and a JSON null both end up as an empty list here,
                        // and the serializer writes either back as [].
                        selectableSkullCollectionHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: Long? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (v != null)
                                    selectableSkullCollectionHashes.add(v)
                            }
                        }
                    }
                    "selectableSkullCollections" -> {
                        selectableSkullCollections = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivitySelectableSkullCollections? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivitySelectableSkullCollections.parseFromJson(jp)
                                if (v != null)
                                    selectableSkullCollections.add(v)
                            }
                        }
                    }
                    "playlistItems" -> {
                        playlistItems = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityPlaylistItemDefinition? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityPlaylistItemDefinition.parseFromJson(jp)
                                if (v != null)
                                    playlistItems.add(v)
                            }
                        }
                    }
                    "activityGraphList" -> {
                        activityGraphList = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityGraphListEntryDefinition? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphListEntryDefinition.parseFromJson(jp)
                                if (v != null)
                                    activityGraphList.add(v)
                            }
                        }
                    }
                    "matchmaking" -> matchmaking = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityMatchmakingBlockDefinition.parseFromJson(jp)
                    "guidedGame" -> guidedGame = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityGuidedBlockDefinition.parseFromJson(jp)
                    "directActivityModeHash" -> directActivityModeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "directActivityModeType" -> directActivityModeType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue) else BnetDestinyActivityModeType.fromString(jp.text)
                    "loadouts" -> {
                        // Loadout sets keep their array order, which equals and hashCode both
                        // depend on.
                        loadouts = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityLoadoutRequirementSet? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityLoadoutRequirementSet.parseFromJson(jp)
                                if (v != null)
                                    loadouts.add(v)
                            }
                        }
                    }
                    "activityModeHashes" -> {
                        activityModeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: Long? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (v != null)
                                    activityModeHashes.add(v)
                            }
                        }
                    }
                    "activityModeTypes" -> {
                        activityModeTypes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityModeType? = null
                                // Each element may be a number, read through fromInt, or any other
                                // token, read as text through fromString; whatever either returns
                                // is kept only if it is non-null.
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue) else BnetDestinyActivityModeType.fromString(jp.text)
                                if (v != null)
                                    activityModeTypes.add(v)
                            }
                        }
                    }
                    "isPvP" -> isPvP = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "insertionPoints" -> {
                        insertionPoints = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyActivityInsertionPointDefinition? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityInsertionPointDefinition.parseFromJson(jp)
                                if (v != null)
                                    insertionPoints.add(v)
                            }
                        }
                    }
                    "activityLocationMappings" -> {
                        activityLocationMappings = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) run {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyEnvironmentLocationMapping? = null
                                v = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyEnvironmentLocationMapping.parseFromJson(jp)
                                if (v != null)
                                    activityLocationMappings.add(v)
                            }
                        }
                    }
                    "curatorBlockDefinition" -> curatorBlockDefinition = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityCuratorBlockDefinition.parseFromJson(jp)
                    "durationEstimate" -> durationEstimate = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityDurationEstimate.parseFromJson(jp)
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> {
                    }
                }

                // After a branch, jp sits on the value's last token: a scalar, an END_ARRAY or a
                // nested END_OBJECT, where skipChildren does nothing. It only acts when an unknown
                // key, or a list key, got an object or array it did not read, and then skips that
                // whole subtree so the next nextToken reads the following key.
                jp.skipChildren()
            }

            // Arguments are positional and must follow the constructor's declaration order
            // exactly; the last three go to BnetDestinyDefinition.
            return BnetDestinyActivityDefinition(displayProperties, originalDisplayProperties, selectionScreenDisplayProperties, releaseIcon, releaseTime, activityLightLevel, destinationHash, placeHash, activityTypeHash, tier, pgcrImage, rewards, modifiers, isPlaylist, challenges, optionalUnlockStrings, activityFamilyHashes, traitHashes, requirements, difficultyTierCollectionHash, selectableSkullCollectionHashes, selectableSkullCollections, playlistItems, activityGraphList, matchmaking, guidedGame, directActivityModeHash, directActivityModeType, loadouts, activityModeHashes, activityModeTypes, isPvP, insertionPoints, activityLocationMappings, curatorBlockDefinition, durationEstimate, hash, index, redacted)
        }
    }
}
