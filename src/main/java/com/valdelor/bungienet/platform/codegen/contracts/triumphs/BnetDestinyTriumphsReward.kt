/*
 * Converts a triumph reward between its Kotlin form and JSON using Jackson's streaming generator
 * and parser, and bases toString, hashCode and equals on the same three nullable fields. Writing
 * starts at serializeToJson, which leaves out any null field. Reading starts at parseFromJson,
 * which expects the parser to sit on an object's opening token and ignores keys it does not know.
 * DESERIALIZER wraps the parser for callers that take a ClassDeserializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.triumphs

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * Represents a Reward associated with Triumph completion.
 */
open class BnetDestinyTriumphsReward(
    /**
     * The icon representing the reward, if there is one.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = null,
    /**
     * The value threshold that must be reached within a Triumph exceeding which this reward will evaluate true.
     */
    val pointValueThreshold: Int? = null,
    /**
     * True if this reward has been awarded because the value was past this reward's threshold.
     */
    val earned: Boolean? = null
) : BnetDataModel() {

    /**
     * Returns the JSON text from serializeToJson; if writing fails, it logs a warning and returns
     * an empty string.
     */
    override fun toString(): String {
        var json: String?
        try {
            json = serializeToJson(this)
        } catch (ex: IOException) {
            Log.w("BnetDestinyTriumphsRewa", "Failed to serialize ")
            json = null
        }

        return if (json != null) json else ""
    }

    /**
     * Builds the hash from all three fields with seeds 87 and 17 on the first call and stores it
     * in m_hashCode, so every later call returns that stored value without recomputing.
     */
    override fun hashCode(): Int {
        if (m_hashCode != null) {
            return m_hashCode!!
        }

        val builder = HashCodeBuilder(87, 17)
        builder.append(displayProperties)
        builder.append(pointValueThreshold)
        builder.append(earned)

        val result = builder.build()
        m_hashCode = result
        return result
    }

    override fun equals(object_: Any?): Boolean {
        if (this === object_) return true
        // Comparing runtime classes makes a subclass instance unequal to a base instance even when
        // all fields match; a null argument also returns false here.
        if (javaClass != object_?.javaClass) return false

        val other = object_ as BnetDestinyTriumphsReward
        if (displayProperties != other.displayProperties) {
            return false
        }
        if (pointValueThreshold != other.pointValueThreshold) {
            return false
        }
        return if (earned != other.earned) {
            false
        } else true
    }

    companion object {

        /**
         * Hands parseFromJson to ClassDeserializer but turns IOException or JSONException into a
         * printed stack trace and a null result instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyTriumphsReward> { jp ->
            try {
                BnetDestinyTriumphsReward.parseFromJson(jp)
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            } catch (ex: JSONException) {
                ex.printStackTrace()
                null
            }
        }

        /**
         * Serializes an object of type [BnetDestinyTriumphsReward] to a JSON string
         */
        @Throws(IOException::class)
        fun serializeToJson(`object`: BnetDestinyTriumphsReward): String {
            val writer = StringWriter()
            // The generator writes into an in-memory buffer, and closing it flushes pending output
            // before the buffer is read.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyTriumphsReward.serializeToJson(jg, `object`, true)
            jg.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, `object`: BnetDestinyTriumphsReward, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jg.writeStartObject()
            }

            run {
                val curValue = `object`.displayProperties // BnetDestinyDisplayPropertiesDefinition
                // A null field is left out rather than written as JSON null. For example, a reward
                // with only earned = true becomes {"earned":true}, and parsing it back gives null
                // for the two missing fields.
                if (curValue != null) {
                    jg.writeFieldName("displayProperties")
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, curValue, true)
                }
            }
            run {
                val curValue = `object`.pointValueThreshold // Int?
                if (curValue != null) {
                    val value = curValue!!
                    jg.writeFieldName("pointValueThreshold")
                    jg.writeNumber(value)
                }
            }
            run {
                val curValue = `object`.earned // Boolean?
                if (curValue != null) {
                    val value = curValue!!
                    jg.writeFieldName("earned")
                    jg.writeBoolean(value)
                }
            }

            if (writeStartAndEndObject) {
                jg.writeEndObject()
            }
        }

        /**
         * Parses the object the parser is positioned on, or returns null if it is not at the start of an object
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTriumphsReward? {
            var returnVal: BnetDestinyTriumphsReward? = null

            // Any other token means there is no object here. If it starts an array or object,
            // skipChildren steps past its contents, and the method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return returnVal
            }

            var displayProperties_tempVal: BnetDestinyDisplayPropertiesDefinition? = null
            var pointValueThreshold_tempVal: Int? = null
            var earned_tempVal: Boolean? = null

            // Each pass reads a field name, then moves onto its value. The skipChildren call after
            // the when steps past any nested value left unread, such as one under an unknown key,
            // so the next pass starts at the next field name.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curFieldName = jp.currentName
                val curToken = jp.nextToken()

                when (curFieldName) {
                    "displayProperties" -> {
                        if (curToken == JsonToken.VALUE_NULL) {
                            displayProperties_tempVal = null
                        } else {
                            // The nested parser starts on this value's START_OBJECT token and
                            // reads through to its end.
                            displayProperties_tempVal = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                    }
                    "pointValueThreshold" -> {
                        if (curToken == JsonToken.VALUE_NULL) {
                            pointValueThreshold_tempVal = null
                        } else {
                            pointValueThreshold_tempVal = jp.intValue
                        }
                    }
                    "earned" -> {
                        if (curToken == JsonToken.VALUE_NULL) {
                            earned_tempVal = null
                        } else {
                            earned_tempVal = jp.booleanValue
                        }
                    }
                }
                // throw out any unread nested values
                jp.skipChildren()
            }

            // Fields missing from the input keep their initial null, so an empty object {} gives a
            // reward whose three fields are all null.
            returnVal = BnetDestinyTriumphsReward(displayProperties_tempVal,
                    pointValueThreshold_tempVal,
                    earned_tempVal)
            return returnVal
        }
    }
}
