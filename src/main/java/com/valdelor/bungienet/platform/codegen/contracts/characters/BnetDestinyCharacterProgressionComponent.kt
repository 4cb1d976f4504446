/*
 * Holds one character's progression data as nine nullable fields and converts it to and from JSON
 * with Jackson's streaming generator and parser. serializeToJson writes only the non-null fields,
 * and parseFromJson leaves any field missing from the input as null, so a missing field survives a
 * round trip. Numeric map keys become JSON field names on the way out and are read back with
 * toLong on the way in. toString reuses the serializer. hashCode caches its result in the
 * inherited m_hashCode, while equals compares all nine fields directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.characters

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.artifacts.BnetDestinyArtifactCharacterScoped
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone
import com.valdelor.bungienet.platform.codegen.contracts.progression.BnetDestinyFactionProgression
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyQuestStatus
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Every field is nullable, and null means the field was not present in the JSON. The parser fills
 * the maps with LinkedHashMap instances, so iterating them follows the order the entries appeared
 * in the input.
 */
class BnetDestinyCharacterProgressionComponent (
    val progressions: Map<Long, BnetDestinyProgression>?,
    val factions: Map<Long, BnetDestinyFactionProgression>?,
    val milestones: Map<Long, BnetDestinyMilestone>?,
    val quests: List<BnetDestinyQuestStatus>?,
    val uninstancedItemObjectives: Map<Long, List<BnetDestinyObjectiveProgress>>?,
    val uninstancedItemPerks: Map<Long, BnetDestinyItemPerksComponent>?,
    val checklists: Map<Long, Map<Long, Boolean>>?,
    val seasonalArtifact: BnetDestinyArtifactCharacterScoped?,
    val unclaimedOrderRewards: Map<Long, Int>?
) : BnetDataModel() {

    override fun toString(): String {
        var result: String?
        try {
            // Produces the same JSON text that serializeToJson(obj) returns.
            result = serializeToJson(this)
        } catch (e: Exception) {
            // The exception is swallowed after this warning, so toString never throws. A
            // serialization failure only shows up in the log.
            Logger.w("BnetDestinyCharacterPro", "Failed to serialize ")
            result = null
        }

        // On failure result is null, and the elvis operator turns that into an empty string
        // instead of returning null.
        return result ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in the inherited m_hashCode. Later calls return the
        // stored value, so the fields must not change after the first call.
        val curHashCode = m_hashCode
        if (curHashCode == null) {
            // HashCodeBuilder starts from 5 and, for each appended value, multiplies the running
            // total by 57 and adds that value's hash. For example, a first non-null value with
            // hash 10 gives 5*57+10 = 295.
            val hashCodeBuilder = HashCodeBuilder(5, 57)
                .append(progressions)
                .append(factions)
                .append(milestones)

            // The quests are appended one element at a time, while the maps are appended as whole
            // objects. A null list appends nothing, so null quests and an empty quests list give
            // the same hash. That is still consistent with equals, which only needs equal objects
            // to have equal hashes.
            if (quests != null) {
                for (element in quests) {
                    hashCodeBuilder.append(element)
                }
            }

            hashCodeBuilder
                .append(uninstancedItemObjectives)
                .append(uninstancedItemPerks)
                .append(checklists)
                .append(seasonalArtifact)
                .append(unclaimedOrderRewards)

            val newHashCode = hashCodeBuilder
                .build()
            // The cached hash is written without synchronization. Two threads computing it at once
            // would store the same value, so the race does no harm to the result.
            m_hashCode = newHashCode
            return newHashCode
        } else {
            return curHashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares exact runtime classes, so an instance of a subclass is never equal to an
        // instance of this class.
        if (javaClass != other?.javaClass) return false

        val models = other as BnetDestinyCharacterProgressionComponent

        if (progressions != models.progressions) {
            return false
        }
        if (factions != models.factions) {
            return false
        }
        if (milestones != models.milestones) {
            return false
        }
        // Unlike hashCode, this compares the lists themselves, so null quests and empty quests are
        // not equal.
        if (quests != models.quests) {
            return false
        }
        if (uninstancedItemObjectives != models.uninstancedItemObjectives) {
            return false
        }
        if (uninstancedItemPerks != models.uninstancedItemPerks) {
            return false
        }
        if (checklists != models.checklists) {
            return false
        }
        if (seasonalArtifact != models.seasonalArtifact) {
            return false
        }
        if (unclaimedOrderRewards != models.unclaimedOrderRewards) {
            return false
        }

        return true
    }

    companion object {
        /**
         * The deserializer wraps parseFromJson and turns any exception into a null result. Errors
         * such as a non-numeric map key therefore reach callers of this deserializer as null.
         */
        @Suppress("unused")
        private val DESERIALIZER = ClassDeserializer<BnetDestinyCharacterProgressionComponent> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyCharacterProgressionComponent): String {
            // The generator writes into this in-memory buffer. The buffer's text is the returned
            // JSON string.
            val writer = StringWriter()
            val jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyCharacterProgressionComponent.serializeToJson(jGen, obj, true)
            // Closing the generator flushes any buffered output into the writer. Without it,
            // toString could return truncated JSON.
            jGen.close()
            return writer.toString()
        }

        fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyCharacterProgressionComponent, writeStartAndEnd: Boolean) {
            // Pass false for writeStartAndEnd to write just the fields into an object the caller
            // has already opened. Pass true to get a complete braced object.
            if (writeStartAndEnd) { jGen.writeStartObject() }
            // A null field is omitted entirely rather than written as JSON null. Because of this,
            // parsing the output leaves that field null again.
            if (obj.progressions != null) {
                jGen.writeFieldName("progressions")
                jGen.writeStartObject()
                for (keyedValue in obj.progressions.entries) {
                    // Long keys are written as their decimal text, so key 42 becomes the field
                    // name "42". parseFromJson turns it back with toLong.
                    val key = keyedValue.key.toString()
                    val value = keyedValue.value
                    jGen.writeFieldName(key)
                    BnetDestinyProgression.serializeToJson(jGen, value, true)
                }
                jGen.writeEndObject()
            }

            if (obj.factions != null) {
                jGen.writeFieldName("factions")
                jGen.writeStartObject()
                for (keyedValue in obj.factions.entries) {
                    val key = keyedValue.key.toString()
                    val value = keyedValue.value
                    jGen.writeFieldName(key)
                    BnetDestinyFactionProgression.serializeToJson(jGen, value, true)
                }
                jGen.writeEndObject()
            }

            if (obj.milestones != null) {
                jGen.writeFieldName("milestones")
                jGen.writeStartObject()
                for (keyedValue in obj.milestones.entries) {
                    val key = keyedValue.key.toString()
                    val value = keyedValue.value
                    jGen.writeFieldName(key)
                    BnetDestinyMilestone.serializeToJson(jGen, value, true)
                }
                jGen.writeEndObject()
            }

            if (obj.quests != null) {
                jGen.writeFieldName("quests")
                jGen.writeStartArray()
                // Quests are written as a JSON array in list order, with each element as a full
                // object.
                for (curListValue in obj.quests) {
                    BnetDestinyQuestStatus.serializeToJson(jGen, curListValue, true)
                }
                jGen.writeEndArray()
            }

            if (obj.uninstancedItemObjectives != null) {
                jGen.writeFieldName("uninstancedItemObjectives")
                jGen.writeStartObject()
                for (keyedValue in obj.uninstancedItemObjectives.entries) {
                    val key = keyedValue.key.toString()
                    val value = keyedValue.value
                    jGen.writeFieldName(key)
                    jGen.writeStartArray()
                    // Each map value is a list, written as a JSON array of objects under its
                    // numeric key. An empty list produces [], which parses back as an empty list.
                    for (curListValue in value) {
                        BnetDestinyObjectiveProgress.serializeToJson(jGen, curListValue, true)
                    }
                    jGen.writeEndArray()
                }
                jGen.writeEndObject()
            }

            if (obj.uninstancedItemPerks != null) {
                jGen.writeFieldName("uninstancedItemPerks")
                jGen.writeStartObject()
                for (keyedValue in obj.uninstancedItemPerks.entries) {
                    val key = keyedValue.key.toString()
                    val value = keyedValue.value
                    jGen.writeFieldName(key)
                    BnetDestinyItemPerksComponent.serializeToJson(jGen, value, true)
                }
                jGen.writeEndObject()
            }

            if (obj.checklists != null) {
                jGen.writeFieldName("checklists")
                jGen.writeStartObject()
                for (keyedValue in obj.checklists.entries) {
                    val key = keyedValue.key.toString()
                    val value = keyedValue.value
                    jGen.writeFieldName(key)
                    jGen.writeStartObject()
                    // These inner key and value shadow the outer loop's variables. The outer key
                    // has already been written as a field name by this point, so the shadowing
                    // does not change the output.
                    for (keyedValue in value.entries) {
                        val key = keyedValue.key.toString()
                        val value = keyedValue.value
                        jGen.writeFieldName(key)
                        jGen.writeBoolean(value)
                    }
                    jGen.writeEndObject()
                }
                jGen.writeEndObject()
            }

            // Unlike the collections, this is a single nested object written directly under its
            // field name.
            if (obj.seasonalArtifact != null) {
                jGen.writeFieldName("seasonalArtifact")
                BnetDestinyArtifactCharacterScoped.serializeToJson(jGen, obj.seasonalArtifact, true)
            }

            if (obj.unclaimedOrderRewards != null) {
                jGen.writeFieldName("unclaimedOrderRewards")
                jGen.writeStartObject()
                for (keyedValue in obj.unclaimedOrderRewards.entries) {
                    val key = keyedValue.key.toString()
                    val value = keyedValue.value
                    jGen.writeFieldName(key)
                    // Values are written as JSON integers, which parseFromJson reads back with
                    // intValue.
                    jGen.writeNumber(value)
                }
                jGen.writeEndObject()
            }
            // This closes the object only if this call opened it, keeping the braces balanced for
            // both modes.
            if (writeStartAndEnd) { jGen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterProgressionComponent? {
            // The parser must already be positioned on the object's START_OBJECT token. For any
            // other token, skipChildren passes over an array or object value (and does nothing for
            // a scalar), and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // These stay null unless their field appears, which keeps absent fields distinct from
            // empty ones.
            var progressions: MutableMap<Long, BnetDestinyProgression>? = null
            var factions: MutableMap<Long, BnetDestinyFactionProgression>? = null
            var milestones: MutableMap<Long, BnetDestinyMilestone>? = null
            var quests: MutableList<BnetDestinyQuestStatus>? = null
            var uninstancedItemObjectives: MutableMap<Long, List<BnetDestinyObjectiveProgress>>? = null
            var uninstancedItemPerks: MutableMap<Long, BnetDestinyItemPerksComponent>? = null
            var checklists: MutableMap<Long, Map<Long, Boolean>>? = null
            var seasonalArtifact: BnetDestinyArtifactCharacterScoped? = null
            var unclaimedOrderRewards: MutableMap<Long, Int>? = null
            // Each pass reads one FIELD_NAME token. The loop ends at the object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // This moves from the field name onto its value, which is the token each case
                // inspects first.
                jp.nextToken()
                // map keys are numeric hashes written as JSON field names
                when (fieldName) {
                    "seasonalArtifact" -> {
                        // A JSON null becomes a null field. Any other value is passed to the
                        // nested parser.
                        seasonalArtifact = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyArtifactCharacterScoped.parseFromJson(jp) else null
                    }
                    "uninstancedItemPerks" -> {
                        val map = LinkedHashMap<Long, BnetDestinyItemPerksComponent>()
                        // The map is assigned before its contents are checked. A JSON null or any
                        // non-object value therefore yields an empty map rather than a null field.
                        uninstancedItemPerks = map
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Inside the object, the current token is a FIELD_NAME whose text
                                // is converted with toLong. A non-numeric name throws
                                // NumberFormatException, which aborts the whole parse.
                                val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyItemPerksComponent.parseFromJson(jp) else null
                                // Entries whose value is JSON null, or whose nested parse returns
                                // null, are dropped. A repeated key keeps its last value.
                                if (key != null && value != null) {
                                    map[key] = value
                                }
                            }
                        }
                    }
                    "quests" -> {
                        val list = ArrayList<BnetDestinyQuestStatus>()
                        // As with the maps, a non-array value leaves an empty list in place of
                        // null.
                        quests = list
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements and elements that fail to parse are skipped, so
                                // the list can be shorter than the JSON array.
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyQuestStatus.parseFromJson(jp) else null
                                if (value != null) {
                                    list.add(value)
                                }
                            }
                        }
                    }
                    "uninstancedItemObjectives" -> {
                        val map = LinkedHashMap<Long, List<BnetDestinyObjectiveProgress>>()
                        uninstancedItemObjectives = map
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                // A key whose value is not an array still gets an entry, mapped to
                                // an empty list. Only entries with a null key are dropped.
                                val list = ArrayList<BnetDestinyObjectiveProgress>()
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyObjectiveProgress.parseFromJson(jp) else null
                                        if (value != null) {
                                            list.add(value)
                                        }
                                    }
                                }
                                // Null objective entries were already filtered out, so each stored
                                // list holds only parsed objects.
                                if (key != null) {
                                    map[key] = list
                                }
                            }
                        }
                    }
                    "unclaimedOrderRewards" -> {
                        val map = LinkedHashMap<Long, Int>()
                        unclaimedOrderRewards = map
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                // intValue fails on a non-numeric token and on a number outside
                                // the Int range. Either failure aborts the parse.
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                                if (key != null && value != null) {
                                    map[key] = value
                                }
                            }
                        }
                    }
                    "checklists" -> {
                        val map = LinkedHashMap<Long, Map<Long, Boolean>>()
                        checklists = map
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                // The inner map is keyed by numeric field names. For example,
                                // {"7":{"3":true}} gives key 7 mapped to {3=true}.
                                val innerMap = LinkedHashMap<Long, Boolean>()
                                if (jp.currentToken == JsonToken.START_OBJECT) {
                                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                                        val innerKey = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                        jp.nextToken()
                                        // booleanValue accepts only JSON true or false. Any other
                                        // non-null token fails the parse.
                                        val innerValue = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
                                        if (innerKey != null && innerValue != null) {
                                            innerMap[innerKey] = innerValue
                                        }
                                    }
                                }
                                // A non-object inner value still stores an empty inner map under
                                // its key.
                                if (key != null) {
                                    map[key] = innerMap
                                }
                            }
                        }
                    }
                    "factions" -> {
                        val map = LinkedHashMap<Long, BnetDestinyFactionProgression>()
                        factions = map
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyFactionProgression.parseFromJson(jp) else null
                                if (key != null && value != null) {
                                    map[key] = value
                                }
                            }
                        }
                    }
                    "progressions" -> {
                        val map = LinkedHashMap<Long, BnetDestinyProgression>()
                        progressions = map
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyProgression.parseFromJson(jp) else null
                                if (key != null && value != null) {
                                    map[key] = value
                                }
                            }
                        }
                    }
                    "milestones" -> {
                        val map = LinkedHashMap<Long, BnetDestinyMilestone>()
                        milestones = map
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text?.toLong() else null
                                jp.nextToken()
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyMilestone.parseFromJson(jp) else null
                                if (key != null && value != null) {
                                    map[key] = value
                                }
                            }
                        }
                    }
                }
                // For a value the cases above read through to its closing token, this does
                // nothing. For an unknown field whose value is an object or array, it skips past
                // that value so the loop resumes at the next field name. Unknown fields are
                // therefore ignored.
                jp.skipChildren()
            }
            // Fields that never appeared are still null here. A field that appeared more than once
            // holds the value from its last occurrence.
            return BnetDestinyCharacterProgressionComponent(
                progressions,
                factions,
                milestones,
                quests,
                uninstancedItemObjectives,
                uninstancedItemPerks,
                checklists,
                seasonalArtifact,
                unclaimedOrderRewards
            )
        }
    }

} // class
