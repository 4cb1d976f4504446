/*
 * Holds the energy figures of one item instance and converts them to and from JSON with Jackson's
 * streaming API. parseFromJson reads an object field by field into nullable locals and then builds
 * an immutable instance. serializeToJson writes back only the non-null fields, and toString reuses
 * it to show the instance as JSON. The hash is built once and kept in m_hashCode, which works
 * because every field is a val holding a number or an enum value.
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

/**
 * If this instance of the item has energy, this block of data will have data about the energy
configuration of the instance.
 */
@Suppress("UNCHECKED_CAST")
class BnetDestinyItemInstanceEnergy(
        /**
         * If the item has energy, this is the hash identifier of the energy type.
         */
        val energyTypeHash: Long?,
        /**
         * If the item has energy, this is the type of energy in enumerated form.
         */
        val energyType: BnetDestinyEnergyType?,
        /**
         * If the item has energy, this is the amount of energy it currently has.
         */
val energyCapacity: Int?,
        /**
         * If the item has energy, this is the amount of energy that this instance is using.
         */
val energyUsed: Int?, 
        /**
         * If the item has energy, this is the amount of energy that is not currently being used.
         */
val energyUnused: Int?) : BnetDataModel() {

    /**
     * Builds the hash from the fields in declaration order on the first call and stores it in
     * m_hashCode; later calls return the stored value without rebuilding it.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(0x27, 0x1d)
            builder.append(this.energyTypeHash)
            // The inner lambda is created but never invoked, so energyType does not contribute to the hash
            this.energyType?.let { { builder.append(it.value) } }
            builder.append(this.energyCapacity)
            builder.append(this.energyUsed)
            builder.append(this.energyUnused)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    /**
     * Requires exactly the same runtime class, so a subclass instance never compares equal. The
     * fields are then compared one by one with ==, which treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemInstanceEnergy

        if (this.energyTypeHash != other.energyTypeHash) return false
        if (this.energyType != other.energyType) return false
        if (this.energyCapacity != other.energyCapacity) return false
        if (this.energyUsed != other.energyUsed) return false
        if (this.energyUnused != other.energyUnused) return false

        return true
    }

    /**
     * Returns the JSON text from serializeToJson. If serialization throws, it logs a warning and
     * returns an empty string, so toString itself does not throw.
     */
    override fun toString(): String {
        var retStr: String? = null
        try {
            retStr = serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinyItemInstance", "Failed to serialize ")
        }

        return if (retStr != null) {
            retStr!!
        } else ""
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception thrown while parsing yields null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemInstanceEnergy> { parser ->
            try {
                BnetDestinyItemInstanceEnergy.parseFromJson(parser)
            }
            catch(e: Exception) {
                null
            }
        }

        /**
         * Writes a complete object into an in-memory StringWriter. Closing the generator flushes
         * its buffered output, so the string is read only after close.
         */
        fun serializeToJson(obj: BnetDestinyItemInstanceEnergy): String {
            val jsonWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonWriter)
            BnetDestinyItemInstanceEnergy.serializeToJson(gen, obj, true)
            gen.close()
            return jsonWriter.toString()
        }
        /**
         * With canWriteObject false, only the field entries are written, so a caller can place
         * them inside an object it has already opened. Null fields are left out rather than
         * written as JSON null, so an instance whose fields are all null becomes {}.
         */
        fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyItemInstanceEnergy, canWriteObject: Boolean) {
            if (canWriteObject) jGen.writeStartObject()
            if (obj.energyTypeHash != null) {
                jGen.writeFieldName("energyTypeHash")
                jGen.writeNumber(obj.energyTypeHash!!)
            }
            if (obj.energyType != null) {
                val toSerialize = obj.energyType
                jGen.writeFieldName("energyType")
                // The enum is written as its numeric value, and parseFromJson reads that number
                // back through fromInt.
                jGen.writeNumber(toSerialize!!.value)
            }
            if (obj.energyCapacity != null) {
                jGen.writeFieldName("energyCapacity")
                jGen.writeNumber(obj.energyCapacity!!)
            }
            if (obj.energyUsed != null) {
                jGen.writeFieldName("energyUsed")
                jGen.writeNumber(obj.energyUsed!!)
            }
            if (obj.energyUnused != null) {
                jGen.writeFieldName("energyUnused")
                jGen.writeNumber(obj.energyUnused!!)
            }

            if (canWriteObject) jGen.writeEndObject()
        }
        /**
         * Expects the parser to sit on START_OBJECT; for any other token the value is skipped and
         * null is returned. On success the parser ends on the matching END_OBJECT. Fields that are
         * absent or sent as JSON null stay null, and unknown field names are ignored.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemInstanceEnergy? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var energyTypeHash: Long? = null
            var energyType: BnetDestinyEnergyType? = null
            var energyCapacity: Int? = null
            var energyUsed: Int? = null
            var energyUnused: Int? = null

            // Each pass reads a field name, then nextToken steps onto that field's value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                when (fieldName) {
                    "energyTypeHash" -> energyTypeHash = if (jp.currentToken === JsonToken.VALUE_NULL)
                        null
                    else
                        jp.longValue
                    "energyType" -> energyType = if (jp.currentToken === JsonToken.VALUE_NULL)
                        null
                    else if (jp.currentToken.isNumeric)
                        // A numeric token goes through fromInt and any other token through
                        // fromString on its text, so 3 and "3" take different paths.
                        BnetDestinyEnergyType.fromInt(jp.intValue)
                    else
                        BnetDestinyEnergyType.fromString(jp.text)
                    "energyCapacity" -> energyCapacity = if (jp.currentToken === JsonToken.VALUE_NULL)
                        // jp.intValue throws when the number does not fit in an Int, which aborts
                        // the whole parse.
                        null
                    else
                        jp.intValue
                    "energyUsed" -> energyUsed = if (jp.currentToken === JsonToken.VALUE_NULL)
                        null
                    else
                        jp.intValue
                    "energyUnused" -> energyUnused = if (jp.currentToken === JsonToken.VALUE_NULL)
                        null
                    else
                        jp.intValue
                }
                // After a scalar value skipChildren does nothing. For an unknown field holding an
                // object or array, it moves past the whole nested value, so the next pass starts
                // on a field name.
                jp.skipChildren()
            }

            return BnetDestinyItemInstanceEnergy(
                    energyTypeHash,
                    energyType,
                    energyCapacity,
                    energyUsed,
                    energyUnused)
        }
    }
}
