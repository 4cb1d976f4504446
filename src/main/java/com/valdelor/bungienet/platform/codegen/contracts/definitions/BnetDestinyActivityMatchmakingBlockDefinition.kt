/*
 * Holds an activity's matchmaking settings as nullable values: whether it is matchmade, the
 * minimum and maximum party size, the player cap and the requiresGuardianOath flag. These values
 * map to and from a flat JSON object. serializeToJson writes each non-null value under its field
 * name, and parseFromJson reads the same names back in any order, leaving absent ones null.
 * hashCode combines the five values once and keeps the result in m_hashCode, and equals checks the
 * same five values after an exact class match.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyActivityMatchmakingBlockDefinition(
    val isMatchmade: Boolean?,
    val minParty: Int?,
    val maxParty: Int?,
    val maxPlayers: Int?,
    val requiresGuardianOath: Boolean?
) : BnetDataModel() {

    /**
     * Gives the JSON text, or an empty string after a warning if serializing throws.
     */
    override fun toString(): String {
        val s: String? = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityMatc", "Failed to serialize ")
            null
        }
        return s ?: ""
    }

    override fun hashCode(): Int {
        var cachedHashCode = m_hashCode

        // Null values still go into the builder, and the order of the appends determines the
        // result.
        return if (cachedHashCode == null) {
            val builder = HashCodeBuilder(21, 15)
            builder.append(isMatchmade)
            builder.append(minParty)
            builder.append(maxParty)
            builder.append(maxPlayers)
            builder.append(requiresGuardianOath)
            cachedHashCode = builder.build()
            m_hashCode = cachedHashCode
            cachedHashCode!!
        } else {
            cachedHashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Because runtime classes must match, a subclass instance never equals a plain instance of
        // this open class.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherV3: BnetDestinyActivityMatchmakingBlockDefinition = other as BnetDestinyActivityMatchmakingBlockDefinition
        // Boxed values are compared by value with !=, so two nulls count as equal, and null never
        // equals false or 0.
        if (isMatchmade != otherV3.isMatchmade) {
            return false
        }
        if (minParty != otherV3.minParty) {
            return false
        }
        if (maxParty != otherV3.maxParty) {
            return false
        }
        if (maxPlayers != otherV3.maxPlayers) {
            return false
        }
        if (requiresGuardianOath != otherV3.requiresGuardianOath) {
            return false
        }

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyActivityMatchmakingBlockDefinition): String {
            val writer = StringWriter()

            val generator: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)

            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, so a caller can embed them in
         * an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityMatchmakingBlockDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val isMatchmade: Boolean? = obj.isMatchmade
            // A null value is left out, so a round trip through parseFromJson restores it as null.
            if (isMatchmade != null) {
                generator.writeFieldName("isMatchmade")
                generator.writeBoolean(isMatchmade)
            }

            val minParty: Int? = obj.minParty
            if (minParty != null) {
                generator.writeFieldName("minParty")
                generator.writeNumber(minParty)
            }

            val maxParty: Int? = obj.maxParty
            if (maxParty != null) {
                generator.writeFieldName("maxParty")
                generator.writeNumber(maxParty)
            }

            val maxPlayers: Int? = obj.maxPlayers
            if (maxPlayers != null) {
                generator.writeFieldName("maxPlayers")
                generator.writeNumber(maxPlayers)
            }

            val requiresGuardianOath: Boolean? = obj.requiresGuardianOath
            if (requiresGuardianOath != null) {
                generator.writeFieldName("requiresGuardianOath")
                generator.writeBoolean(requiresGuardianOath)
            }


            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityMatchmakingBlockDefinition? {
            // The parser should always be on the start object token
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                // A start token that is not an object, such as null, is skipped and produces null.
                jp.skipChildren()
                return null
            }

            var isMatchmade: Boolean? = null
            var minParty: Int? = null
            var maxParty: Int? = null
            var maxPlayers: Int? = null
            var requiresGuardianOath: Boolean? = null


            // Fields may arrive in any order. A field that appears twice keeps the last value
            // read.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                var fieldName: String? = jp.getCurrentName()
                jp.nextToken()

                // Names must match exactly, including case. Any other field is ignored, and its
                // value is skipped below.
                if (fieldName != null) when (fieldName) {
                    "maxPlayers" -> {
                        maxPlayers = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // getIntValue throws on a non-numeric token or on a number too large
                            // for an Int, and that exception escapes parseFromJson.
                            jp.getIntValue()
                        }
                    }
                    "maxParty" -> {
                        maxParty = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.getIntValue()
                        }
                    }
                    "isMatchmade" -> {
                        isMatchmade = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // getBooleanValue accepts only true or false tokens. Anything else,
                            // such as the string "true", throws.
                            jp.getBooleanValue()
                        }
                    }
                    "minParty" -> {
                        minParty = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.getIntValue()
                        }
                    }
                    "requiresGuardianOath" -> {
                        requiresGuardianOath = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.getBooleanValue()
                        }
                    }
                }

                // Skips an object or array value that no branch read. After a scalar value this
                // call does nothing.
                jp.skipChildren()
            }

            // For example, {"maxParty":6,"isMatchmade":null} produces maxParty 6 and every other
            // value null.
            return BnetDestinyActivityMatchmakingBlockDefinition(
                isMatchmade,
                minParty,
                maxParty,
                maxPlayers,
                requiresGuardianOath
            )
        }


        /**
         * Any exception while parsing, including a bad token type or a null parser, becomes a null
         * result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivityMatchmakingBlockDefinition> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
