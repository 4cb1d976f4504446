/*
 * Carries an item version's optional power cap hash and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson reads one object into a local and constructs the
 * instance. The serializeToJson overloads write the hash only when it is non-null, and toString
 * prints the JSON form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A version of an item, holding the power cap that applies to it.
 */
open class BnetDestinyItemVersionDefinition(
        // The hash of the power cap this item will be limited to in this version, if its power can be capped.
        val powerCapHash: Long?,
): BnetDataModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so subclass instances never compare equal to this class.
        // The !! below holds because other passed this check.
        if (javaClass != other?.javaClass) {
            return false
        }
        val o = other as BnetDestinyItemVersionDefinition?
        if ((powerCapHash != o!!.powerCapHash)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Computed on the first call and cached in m_hashCode; later calls return the stored
        // value.
        if (m_hashCode == null) {
            val hbc = HashCodeBuilder(23, 93)
            hbc.append(powerCapHash)

            m_hashCode = hbc.build()
            return m_hashCode!!
        }
        return m_hashCode!!
    }

    /**
     * If serialization throws, a warning is logged and an empty string is returned instead of the
     * exception.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemVersionD", "Failed to serialize ")
            ""
        }
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyItemVersionDefinition): String {
            val ow = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(ow)!!
            serializeToJson(generator, obj, true)
            generator.close()
            return ow.toString()
        }

        /**
         * Writes nothing for a null powerCapHash. An instance with a null hash serializes to {}
         * when writeStartEnd is true, or to no text when it is false.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemVersionDefinition, writeStartEnd: Boolean) {

            if (writeStartEnd) {
                generator.writeStartObject()
            }

            var m_powerCapHash = obj.powerCapHash
            if (m_powerCapHash != null) {
                generator.writeFieldName("powerCapHash")
                generator.writeNumber(m_powerCapHash)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemVersionDefinition? {
            val start: BnetDestinyItemVersionDefinition? = null

            // Anything other than an object start, including a JSON null, has its subtree skipped
            // and returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return start
            }

            // Variables
            var powerCapHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.currentName
                // Steps from the field name onto its value. A JSON null value leaves powerCapHash
                // null, the same as a missing key.
                jp.nextToken()
                when(curName) {
                    "powerCapHash" -> powerCapHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                }

                // Skips any object or array under an unknown key, so the loop resumes at the next
                // field name.
                jp.skipChildren()
            }

            return BnetDestinyItemVersionDefinition(
                powerCapHash
            )
        }
    }
}
