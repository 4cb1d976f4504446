/*
 * Models one difficulty tier of an activity as a set of nullable read-only fields, and converts it
 * to and from JSON with Jackson's streaming API. parseFromJson reads the object's fields into
 * local variables in whatever order they arrive, then passes them all to the constructor. The two
 * serializeToJson overloads write the same field names back and leave out null fields. toString
 * goes through the string serializer, and the companion DESERIALIZER wraps the parser so that any
 * failure becomes null. equals compares every field, while hashCode is computed once and then
 * cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityDifficultyTierType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every parameter may be null, and parseFromJson passes null for any field that is absent from the
 * JSON. The parameter order matches the single constructor call at the end of parseFromJson, so
 * that call must change whenever a parameter is added or moved.
 */
class BnetDestinyActivityDifficultyTierDefinition(
    _displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    _recommendedActivityLevelOffset: Int?,
        _fixedActivitySkulls: List<BnetDestinyActivitySkull>?,
    _tierType: BnetDestinyActivityDifficultyTierType?,
    _optionalRequiredTrait: Long?,
    _activityLevel: Int?,
    _tierRank: Int?,
    _minimumFireteamLeaderPower: Int?,
    _maximumFireteamLeaderPower: Int?,
    _scoreTimeLimitMultiplier: Int?,
        _selectableSkullCollectionHashes: List<Long>?,
        _skullSubcategoryOverrides: List<BnetDestinyActivityDifficultyTierSubcategoryOverride>?
) : BnetDataModel() {
    /**
     * Each property is a val fixed at construction, which is what lets hashCode compute its value
     * once and reuse it.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = _displayProperties
    val recommendedActivityLevelOffset: Int? = _recommendedActivityLevelOffset
    val fixedActivitySkulls: List<BnetDestinyActivitySkull>? = _fixedActivitySkulls
    val tierType: BnetDestinyActivityDifficultyTierType? = _tierType
    val optionalRequiredTrait: Long? = _optionalRequiredTrait
    val activityLevel: Int? = _activityLevel
    val tierRank: Int? = _tierRank
    val minimumFireteamLeaderPower: Int? = _minimumFireteamLeaderPower
    val maximumFireteamLeaderPower: Int? = _maximumFireteamLeaderPower
    val scoreTimeLimitMultiplier: Int? = _scoreTimeLimitMultiplier
    val selectableSkullCollectionHashes: List<Long>? = _selectableSkullCollectionHashes
    val skullSubcategoryOverrides: List<BnetDestinyActivityDifficultyTierSubcategoryOverride>? = _skullSubcategoryOverrides

    override fun toString(): String {
        // Returns the same JSON text as the companion serializer, for example {"tierRank":2} when
        // tierRank is the only non-null field; any exception is logged and the method returns an
        // empty string instead of throwing.
        try { return serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyActivityDiff", "Failed to serialize ") }
        return ""
    }

    override fun hashCode(): Int {
        // The hash is built only on the first call and stored in m_hashCode; later calls return
        // the stored value unchanged.
        if (null == m_hashCode) {
            // HashCodeBuilder starts its total at 7 and multiplies it by 69 on each append, adding
            // the element's own hash; appending a null adds nothing, so a first append of null
            // gives 7 * 69 = 483.
            val hashCodeBuilder = HashCodeBuilder(7, 69)
            hashCodeBuilder.append(displayProperties)

            hashCodeBuilder.append(recommendedActivityLevelOffset)

            // List elements are appended one at a time and nothing is appended for a null list, so
            // a null list and an empty list add the same amount to the hash; equals still tells
            // them apart, which is allowed because only equal objects need equal hashes.
            if (null != fixedActivitySkulls) { fixedActivitySkulls.forEach { hashCodeBuilder.append(it) } }

            // the lambda is only created, never invoked, so tierType does not feed the hash
            tierType?.let { { hashCodeBuilder.append(it.value) } }

            hashCodeBuilder.append(optionalRequiredTrait)

            hashCodeBuilder.append(activityLevel)

            hashCodeBuilder.append(tierRank)

            hashCodeBuilder.append(minimumFireteamLeaderPower)

            hashCodeBuilder.append(maximumFireteamLeaderPower)

            hashCodeBuilder.append(scoreTimeLimitMultiplier)

            if (null != selectableSkullCollectionHashes) { selectableSkullCollectionHashes.forEach { hashCodeBuilder.append(it) } }

            if (null != skullSubcategoryOverrides) { skullSubcategoryOverrides.forEach { hashCodeBuilder.append(it) } }

            // Once stored, the value is not recomputed, so it must stay consistent with the fields
            // captured at construction.
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is check means an instance of a subclass
        // is never equal to an instance of this class.
        if (javaClass != other?.javaClass) return false
        val otherType = other as BnetDestinyActivityDifficultyTierDefinition

        if (displayProperties != otherType.displayProperties) { return false }

        if (recommendedActivityLevelOffset != otherType.recommendedActivityLevelOffset) { return false }

        // Lists are compared with ==, which compares elements in order, so the same skulls in a
        // different order make the two objects unequal.
        if (fixedActivitySkulls != otherType.fixedActivitySkulls) { return false }

        if (tierType != otherType.tierType) { return false }

        if (optionalRequiredTrait != otherType.optionalRequiredTrait) { return false }

        if (activityLevel != otherType.activityLevel) { return false }

        if (tierRank != otherType.tierRank) { return false }

        if (minimumFireteamLeaderPower != otherType.minimumFireteamLeaderPower) { return false }

        if (maximumFireteamLeaderPower != otherType.maximumFireteamLeaderPower) { return false }

        if (scoreTimeLimitMultiplier != otherType.scoreTimeLimitMultiplier) { return false }

        if (selectableSkullCollectionHashes != otherType.selectableSkullCollectionHashes) { return false }

        if (skullSubcategoryOverrides != otherType.skullSubcategoryOverrides) { return false }
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface and turns every exception into a
         * null result, including an I/O error, a failed number conversion, or a null parser
         * rejected by !!.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityDifficultyTierDefinition> { parser ->
            try { parseFromJson(parser!!) } catch (ex: Exception) {
                null
            }
        }

        /**
         * Writes one complete JSON object, including its opening and closing braces, into an
         * in-memory string.
         */
        fun serializeToJson(obj: BnetDestinyActivityDifficultyTierDefinition): String {
            val writer = StringWriter()

            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // The generator buffers its output, so it must be closed before the writer is read;
            // reading first could return partial text.
            jg.close()
            return writer.toString()
        }

        /**
         * When writeStartAndEnd is false, only the field entries are written, so a caller that has
         * already opened an object can add these fields to it and close it itself. Nested objects
         * are always written with their own braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityDifficultyTierDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Each field is written only when it is non-null, so a null value is left out of the
            // output rather than written as a JSON null.
            if (null != obj.displayProperties) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)

            }

            if (null != obj.recommendedActivityLevelOffset) {
                generator.writeFieldName("recommendedActivityLevelOffset")
                generator.writeNumber(obj.recommendedActivityLevelOffset)
            }

            if (null != obj.fixedActivitySkulls) {
                generator.writeFieldName("fixedActivitySkulls")
                generator.writeStartArray()
                for (entry in obj.fixedActivitySkulls) {
                    BnetDestinyActivitySkull.serializeToJson(generator, entry, true)
                }
                generator.writeEndArray()
            }

            // The enum is written as its numeric value; parseFromJson accepts either that number
            // or a string form.
            if (null != obj.tierType) {
                generator.writeFieldName("tierType")
                generator.writeNumber(obj.tierType.value)
            }

            if (null != obj.optionalRequiredTrait) {
                generator.writeFieldName("optionalRequiredTrait")
                generator.writeNumber(obj.optionalRequiredTrait)
            }

            if (null != obj.activityLevel) {
                generator.writeFieldName("activityLevel")
                generator.writeNumber(obj.activityLevel)
            }

            if (null != obj.tierRank) {
                generator.writeFieldName("tierRank")
                generator.writeNumber(obj.tierRank)
            }

            if (null != obj.minimumFireteamLeaderPower) {
                generator.writeFieldName("minimumFireteamLeaderPower")
                generator.writeNumber(obj.minimumFireteamLeaderPower)
            }

            if (null != obj.maximumFireteamLeaderPower) {
                generator.writeFieldName("maximumFireteamLeaderPower")
                generator.writeNumber(obj.maximumFireteamLeaderPower)
            }

            if (null != obj.scoreTimeLimitMultiplier) {
                generator.writeFieldName("scoreTimeLimitMultiplier")
                generator.writeNumber(obj.scoreTimeLimitMultiplier)
            }

            if (null != obj.selectableSkullCollectionHashes) {
                generator.writeFieldName("selectableSkullCollectionHashes")
                generator.writeStartArray()
                // Hashes are written as plain JSON numbers inside an array, one number per list
                // entry.
                for (entry in obj.selectableSkullCollectionHashes) {
                    generator.writeNumber(entry)
                }
                generator.writeEndArray()
            }

            if (null != obj.skullSubcategoryOverrides) {
                generator.writeFieldName("skullSubcategoryOverrides")
                generator.writeStartArray()
                for (entry in obj.skullSubcategoryOverrides) {
                    BnetDestinyActivityDifficultyTierSubcategoryOverride.serializeToJson(generator, entry, true)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityDifficultyTierDefinition? {
            // The parser must be positioned on the opening brace of this object. Any other token
            // makes the method return null; skipChildren first consumes a whole array if the token
            // is an array start, and does nothing for a scalar.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // we don't know how to parse this
            }

            // Every field starts as null, so a field missing from the JSON reaches the constructor
            // as null.
            var _displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var _recommendedActivityLevelOffset: Int? = null
            var _fixedActivitySkulls: ArrayList<BnetDestinyActivitySkull>? = null
            var _tierType: BnetDestinyActivityDifficultyTierType? = null
            var _optionalRequiredTrait: Long? = null
            var _activityLevel: Int? = null
            var _tierRank: Int? = null
            var _minimumFireteamLeaderPower: Int? = null
            var _maximumFireteamLeaderPower: Int? = null
            var _scoreTimeLimitMultiplier: Int? = null
            var _selectableSkullCollectionHashes: ArrayList<Long>? = null
            var _skullSubcategoryOverrides: ArrayList<BnetDestinyActivityDifficultyTierSubcategoryOverride>? = null

            // Each pass reads one field: nextToken moves to the field name, the second nextToken
            // moves to its value, and the loop ends at this object's closing brace.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                // swallow the value
                jp.nextToken()
                // Fields are matched by exact name. An unknown name falls through to the empty
                // else branch, and its value is then skipped by skipChildren at the bottom of the
                // loop.
                if (null != propertyName) {
                    when (propertyName) {
                        "minimumFireteamLeaderPower" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _minimumFireteamLeaderPower = null
                        } else {
                            _minimumFireteamLeaderPower = jp.intValue
                        }
                        "fixedActivitySkulls" -> {
                            // The list is created before the token is checked, so a JSON null or
                            // any non-array value gives an empty list rather than null; for
                            // example, "fixedActivitySkulls": null yields an empty list.
                            _fixedActivitySkulls = ArrayList<BnetDestinyActivitySkull>()
                            // Inside the array, each element is parsed by the element type's own
                            // parser, starting on that element's first token.
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value: BnetDestinyActivitySkull?
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        value = null
                                    } else {
                                        value = BnetDestinyActivitySkull.parseFromJson(jp)
                                    }
                                    // Null elements and elements that the nested parser could not
                                    // read are dropped, so [null, {...}] produces a list with one
                                    // entry.
                                    if (null != value) {
                                        _fixedActivitySkulls.add(value)
                                    }
                                }
                            }
                        }
                        "activityLevel" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _activityLevel = null
                        } else {
                            _activityLevel = jp.intValue
                        }
                        "recommendedActivityLevelOffset" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _recommendedActivityLevelOffset = null
                        } else {
                            _recommendedActivityLevelOffset = jp.intValue
                        }
                        "skullSubcategoryOverrides" -> {
                            // Follows the same rules as fixedActivitySkulls: a null or non-array
                            // value gives an empty list, and null elements are left out.
                            _skullSubcategoryOverrides = ArrayList<BnetDestinyActivityDifficultyTierSubcategoryOverride>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value: BnetDestinyActivityDifficultyTierSubcategoryOverride?
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        value = null
                                    } else {
                                        value = BnetDestinyActivityDifficultyTierSubcategoryOverride.parseFromJson(jp)
                                    }
                                    if (null != value) {
                                        _skullSubcategoryOverrides.add(value)
                                    }
                                }
                            }
                        }
                        "scoreTimeLimitMultiplier" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _scoreTimeLimitMultiplier = null
                        } else {
                            _scoreTimeLimitMultiplier = jp.intValue
                        }
                        "selectableSkullCollectionHashes" -> {
                            // As with the other array fields, a missing field stays null, but a
                            // JSON null gives an empty list, and a repeated key replaces the
                            // earlier list with a new one.
                            _selectableSkullCollectionHashes = ArrayList<Long>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val value: Long?
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        value = null
                                    } else {
                                        // Each array entry is read as a 64-bit long, so hash
                                        // values larger than the Int range are kept intact.
                                        value = jp.longValue
                                    }
                                    if (null != value) {
                                        _selectableSkullCollectionHashes.add(value)
                                    }
                                }
                            }
                        }
                        "optionalRequiredTrait" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _optionalRequiredTrait = null
                        } else {
                            // Read as a long, unlike the Int fields around it, so its range
                            // matches the Long property.
                            _optionalRequiredTrait = jp.longValue
                        }
                        "maximumFireteamLeaderPower" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _maximumFireteamLeaderPower = null
                        } else {
                            _maximumFireteamLeaderPower = jp.intValue
                        }
                        "displayProperties" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _displayProperties = null
                        } else {
                            // The nested parser starts on the value's opening token. If the value
                            // is not an object, it returns null after skipping the value.
                            _displayProperties = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                        "tierRank" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _tierRank = null
                        } else {
                            _tierRank = jp.intValue
                        }
                        "tierType" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            _tierType = null
                        } else {
                            // A numeric token is mapped with fromInt and any other token with
                            // fromString, so a tier type written as a number or as a string is
                            // accepted.
                            if (jp.currentToken.isNumeric) {
                                _tierType = BnetDestinyActivityDifficultyTierType.fromInt(jp.intValue)
                            } else {
                                _tierType = BnetDestinyActivityDifficultyTierType.fromString(jp.text)
                            }
                        }
                        else -> {
                        }
                    }
                }
                // skipChildren only acts when the current token opens an object or array, moving
                // to its matching close. For an unknown field holding {"a":[1,2]}, this moves past
                // the whole value; after a scalar or a closing token it does nothing.
                jp.skipChildren()
            }

            // If a key appears more than once in the object, the value read last is the one passed
            // here.
            return BnetDestinyActivityDifficultyTierDefinition(_displayProperties, _recommendedActivityLevelOffset, _fixedActivitySkulls, _tierType, _optionalRequiredTrait, _activityLevel, _tierRank, _minimumFireteamLeaderPower, _maximumFireteamLeaderPower, _scoreTimeLimitMultiplier, _selectableSkullCollectionHashes, _skullSubcategoryOverrides)
        }
    }
}
