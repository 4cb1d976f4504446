/*
 * Holds one skull option of a Destiny activity, in which any of the typed value fields may be
 * null, and converts it to and from JSON with Jackson's streaming API. parseFromJson reads the
 * tokens of one JSON object into local variables and builds an instance at the end.
 * serializeToJson writes back only the non-null properties, so a missing field and an explicit
 * JSON null both read back as null. toString goes through the string serializer, and hashCode is
 * computed once and then stored through the base class accessors.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityDifficultyId
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyActivitySkullOption
    (
        val optionHash: Long?,

        val stringValue: String?,

        val boolValue: Boolean?,

        val integerValue: Int?,

        val floatValue: Float?,

        val minDisplayDifficultyId: BnetDestinyActivityDifficultyId?
        ) : BnetDataModel() {

    // Never throws: any serialization exception is logged and "" is returned, so an empty string
    // means failure, not an object with no fields, which would print as {}.
    override fun toString(): String {
        var json: String? = null
        try {
            json = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivitySkul", "Failed to serialize ")
        }

        return json ?: ""
    }
    override fun hashCode(): Int {
        // A null from getM_hashCode means nothing is cached yet; the built value is stored with
        // setM_hashCode, so later calls skip the builder.
        var m_hashCode = getM_hashCode()
        if (m_hashCode == null) {
            // HashCodeBuilder starts at 47 and computes total = total * 17 + valueHash for each
            // append, with null adding 0. If only optionHash is set, the first step gives 799 +
            // optionHash.hashCode(), and each later null multiplies that by 17.
            val builder = HashCodeBuilder(47, 17)
            builder.append(this.optionHash)
            builder.append(this.stringValue)
            builder.append(this.boolValue)
            builder.append(this.integerValue)
            builder.append(this.floatValue)
            // The inner lambda is never invoked, so this field does not contribute to the hash
            this.minDisplayDifficultyId?.let { { builder.append(it.value) } }
            m_hashCode = builder.build()
            setM_hashCode(m_hashCode)
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check keeps equals symmetric for this open
        // class: a subclass instance never equals a plain BnetDestinyActivitySkullOption.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivitySkullOption

        if (this.optionHash != other.optionHash) return false
        if (this.stringValue != other.stringValue) return false
        if (this.boolValue != other.boolValue) return false
        if (this.integerValue != other.integerValue) return false
        if (this.floatValue != other.floatValue) return false
        if (this.minDisplayDifficultyId !== other.minDisplayDifficultyId) return false

        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /** This will serialize to a JSON object including the start and end brackets  */
        fun serializeToJson(obj: BnetDestinyActivitySkullOption): String {
            val stringWriter = StringWriter()
            // The generator buffers output, and closing it flushes that output into the
            // StringWriter. Reading the writer before close could return an incomplete object.
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return stringWriter.toString()
        }

        /**
         * @param shouldWriteObject if the Start/End object markers should be written
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivitySkullOption, shouldWriteObject: Boolean) {
            // Passing false writes only the name/value pairs, so a caller can place them inside an
            // object it opened itself and will close.
            if (shouldWriteObject) {
                generator.writeStartObject()
            }
            run {
                // Null properties are left out rather than written as JSON null; parseFromJson
                // turns an absent field into null, so absence survives a round trip.
                if (obj.optionHash != null) {
                    generator.writeFieldName("optionHash")
                    generator.writeNumber(obj.optionHash!!)
                }
                if (obj.stringValue != null) {
                    generator.writeFieldName("stringValue")
                    generator.writeString(obj.stringValue!!)
                }
                if (obj.boolValue != null) {
                    generator.writeFieldName("boolValue")
                    generator.writeBoolean(obj.boolValue!!)
                }
                if (obj.integerValue != null) {
                    generator.writeFieldName("integerValue")
                    generator.writeNumber(obj.integerValue!!)
                }
                if (obj.floatValue != null) {
                    generator.writeFieldName("floatValue")
                    generator.writeNumber(obj.floatValue!!)
                }
                if (obj.minDisplayDifficultyId != null) {
                    generator.writeFieldName("minDisplayDifficultyId")
                    // Written as the numeric value, which parseFromJson reads back through
                    // fromInt.
                    generator.writeNumber(obj.minDisplayDifficultyId.value)
                }
            }

            if (shouldWriteObject) {
                generator.writeEndObject()
            }
        }

        /**
         * @return The deserialized object, or null if the current token does not start an object
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySkullOption? {
            // skipChildren moves past the whole value: it goes to the matching END_ARRAY for an
            // array and does nothing for a scalar. This keeps the caller's parser aligned for its
            // next token.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var tmpOptionHash: Long? = null
            var tmpStringValue: String? = null
            var tmpBoolValue: Boolean? = null
            var tmpIntegerValue: Int? = null
            var tmpFloatValue: Float? = null
            var tmpMinDisplayDifficultyId: BnetDestinyActivityDifficultyId? = null

            // Each pass reads a FIELD_NAME, takes its name and then advances to the value. Unknown
            // names match no branch and are skipped below, and for a repeated name the last value
            // wins.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                when (fieldname) {
                    "optionHash" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpOptionHash = null
                        } else {
                            // Reading longValue on a non-numeric token such as a string throws, so
                            // the whole parse fails instead of leaving this one field null.
                            tmpOptionHash = jp.longValue
                        }
                    }
                    "stringValue" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpStringValue = null
                        } else {
                            // Entities are decoded on read but not re-encoded on write.
                            // "&lt;b&gt;" parses to "<b>" and serializes back as "<b>".
                            tmpStringValue = HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    "boolValue" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpBoolValue = null
                        } else {
                            tmpBoolValue = jp.booleanValue
                        }
                    }
                    "integerValue" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpIntegerValue = null
                        } else {
                            tmpIntegerValue = jp.intValue
                        }
                    }
                    "floatValue" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpFloatValue = null
                        } else {
                            tmpFloatValue = jp.floatValue
                        }
                    }
                    "minDisplayDifficultyId" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            tmpMinDisplayDifficultyId = null
                        } else {
                            // A numeric token such as 2 goes through fromInt, and any other token
                            // goes through fromString with its text.
                            if (jp.currentToken.isNumeric) {
                                val jsonInt = jp.intValue

                                tmpMinDisplayDifficultyId = BnetDestinyActivityDifficultyId.fromInt(jsonInt)
                            } else {
                                val jsonString = jp.text

                                tmpMinDisplayDifficultyId = BnetDestinyActivityDifficultyId.fromString(jsonString)
                            }
                        }
                    }
                }
                // Skip whatever part of the value was not consumed above
                jp.skipChildren()
            }

            // Fields that were absent stay null, so an empty object {} gives an instance with all
            // six properties null.
            return BnetDestinyActivitySkullOption(tmpOptionHash, tmpStringValue, tmpBoolValue, tmpIntegerValue, tmpFloatValue, tmpMinDisplayDifficultyId)
        }

    }

}
