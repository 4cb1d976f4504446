/*
 * Maps one nullable activityGraphHash between a Kotlin value object and JSON, using Jackson's
 * streaming parser and generator. In the companion, parseFromJson reads an object token by token
 * and serializeToJson writes it back, leaving the field out when it is null. toString reuses the
 * string serializer, so it returns JSON text, or an empty string if writing fails. hashCode and
 * equals both depend only on activityGraphHash, and the hash is computed once and cached in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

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

open class BnetDestinyLinkedGraphEntryDefinition(
    val activityGraphHash: Long?
    // NO BACKING PROPERTIES
) : BnetDataModel() {

    //
    // toString, hashCode, equals
    //
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (ex: Exception) {
            // The exception is logged and swallowed, so serialized stays null and the method
            // returns an empty string instead of throwing.
            Logger.w("BnetDestinyLinkedGraphE", "Failed to serialize ")
        }

        return serialized ?: ""
    }

    override fun hashCode(): Int {
        // Only the first call builds the hash; it is stored in m_hashCode and later calls return
        // the stored value.
        var hc = m_hashCode
        if (hc == null) {
            val builder = HashCodeBuilder(53, 5)
            builder.append(activityGraphHash)
            m_hashCode = builder.build()
            hc = m_hashCode
        }

        return hc!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance even when activityGraphHash matches.
        if (other?.javaClass != javaClass) return false
        val obj = other as BnetDestinyLinkedGraphEntryDefinition?
        if (activityGraphHash != obj!!.activityGraphHash) return false
        // NO BACKING PROPERTIES

        return true
    }

    companion object {

        //
        // DESERIALIZATION METHODS
        //
        private val DESERIALIZER = ClassDeserializer { jp ->
            var obj: BnetDestinyLinkedGraphEntryDefinition? = null
            // Any exception from parseFromJson, such as a non-numeric activityGraphHash, makes the
            // deserializer return null instead of propagating.
            try {
                obj = parseFromJson(jp)
            } catch (ex: Exception) {
                // unparsable input yields null
            }

            obj
        }

        fun serializeToJson(obj: BnetDestinyLinkedGraphEntryDefinition): String {
            val strWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return strWriter.toString()
        }

        /**
         * With canWriteObject false, only the field is written, so a caller can merge it into an
         * object it has already opened.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyLinkedGraphEntryDefinition, canWriteObject: Boolean) {
            if (canWriteObject) {
                jsonGen.writeStartObject()
            }

            // NO BACKING PROPERTIES
            // VALUES
            if (obj.activityGraphHash != null) {
                jsonGen.writeFieldName("activityGraphHash")
                jsonGen.writeNumber(obj.activityGraphHash)
            }

            if (canWriteObject) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLinkedGraphEntryDefinition? {
            // The parser must sit on START_OBJECT; any other token, including a JSON null, is
            // skipped together with its children and yields null.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityGraphHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move onto the value

                when (propertyName) {
                    "activityGraphHash" -> activityGraphHash = if ((jp.currentToken == JsonToken.VALUE_NULL)) null else jp.longValue
                }

                // Consumes a nested object or array under an unrecognised name so the loop resumes
                // at the next field name; scalar values are left as they are.
                jp.skipChildren()
            }

            // A key that is absent leaves activityGraphHash null, so an empty JSON object produces
            // an instance with a null hash.
            return BnetDestinyLinkedGraphEntryDefinition(activityGraphHash)
        }
    }
}
