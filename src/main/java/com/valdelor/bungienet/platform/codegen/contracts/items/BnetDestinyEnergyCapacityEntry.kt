/*
 * Models how much energy of one type an item can hold, as a capacity value, an energy type hash
 * and an energy type. It converts this to and from JSON with the Jackson streaming API.
 * parseFromJson accepts the energy type as either a number or a string and maps it through
 * BnetDestinyEnergyType. serializeToJson always writes the type back as its numeric value. equals
 * compares all three fields, and the hash is computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyEnergyType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyEnergyCapacityEntry(
    val capacityValue: Int?,
    val energyTypeHash: Long?,
    val energyType: BnetDestinyEnergyType?
) : BnetDataModel() {

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = genHashCode()
        }
        return m_hashCode!!
    }

    private fun genHashCode(): Int {
        // The start value is 91 and the multiplier is 45. With capacityValue 3 and energyTypeHash
        // null, the result is (91*45+3)*45 = 184410.
        val builder = HashCodeBuilder(0x5b, 0x2d)
        builder.append(this.capacityValue)
        builder.append(this.energyTypeHash)
        // The lambda is only created, never invoked, so energyType does not contribute to the hash.
        this.energyType?.let { { builder.append(it.value) } }
        return builder.build()
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyEnergyCapaci", "Failed to serialize ")
        }

        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (this.javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyEnergyCapacityEntry
        if (this.capacityValue != other.capacityValue) {
            return false
        }
        if (this.energyTypeHash != other.energyTypeHash) {
            return false
        }
        // Energy types are compared with !=, which calls the type's equals.
        if (this.energyType != other.energyType) {
            return false
        }
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyEnergyCapacityEntry): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted. When writeStartAndEndObject is false, only the fields are
         * written, for an object the caller has already opened.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyEnergyCapacityEntry, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) { jsonGen.writeStartObject() }
            if (obj.capacityValue != null) {
                jsonGen.writeFieldName("capacityValue")
                jsonGen.writeNumber(obj.capacityValue)
            }
            if (obj.energyTypeHash != null) {
                jsonGen.writeFieldName("energyTypeHash")
                jsonGen.writeNumber(obj.energyTypeHash)
            }
            if (obj.energyType != null) {
                jsonGen.writeFieldName("energyType")
                // The type is written as its numeric value, so an energyType read from a string
                // comes back as a number on the next serialization.
                jsonGen.writeNumber(obj.energyType.value)
            }
            if (writeStartAndEndObject) { jsonGen.writeEndObject() }
        }

        /**
         * Returns null after skipping the value unless the parser is on START_OBJECT. Missing keys
         * leave their properties null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEnergyCapacityEntry? {

            var obj: BnetDestinyEnergyCapacityEntry? = null
            if (jp.currentToken == JsonToken.START_OBJECT) {

                var capacityValue: Int? = null
                var energyTypeHash: Long? = null
                var energyType: BnetDestinyEnergyType? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val currentName = jp.currentName
                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                    if (currentName == "capacityValue") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            capacityValue = null
                        } else {
                            // Jackson throws when the token is not numeric or the number is
                            // outside the Int range.
                            capacityValue = jp.intValue
                        }

                    }

                    else if (currentName == "energyTypeHash") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            energyTypeHash = null
                        } else {
                            energyTypeHash = jp.longValue
                        }

                    }

                    else if (currentName == "energyType") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            energyType = null
                        } else if (jp.currentToken.isNumeric) {
                            energyType = BnetDestinyEnergyType.fromInt(jp.intValue)
                        } else {
                            energyType = BnetDestinyEnergyType.fromString(jp.text)
                        }

                    }

                    // Skips a nested object or array under another key, so the loop resumes at the
                    // next field name.
                    jp.skipChildren()
                }
                obj = BnetDestinyEnergyCapacityEntry(capacityValue, energyTypeHash, energyType)
            } else {
                jp.skipChildren()
            }
            return obj
        }

        /**
         * Maps any exception from parseFromJson to a null result, including a null parser failing
         * the !! check.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyEnergyCapacityEntry> {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
