/*
 * Wraps a single optional name and converts it to and from JSON through Jackson's streaming API.
 * serializeToJson writes the name only when it is non-null, parseFromJson reads it back with HTML
 * entities decoded, and toString returns the JSON text. equals and hashCode depend on the name
 * alone, and the hash is cached in the inherited m_hashCode after first use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyVendorServiceDefinition(
        val name: String?
) : BnetDataModel() {

    // region Serialization handling


    override fun toString(): String {
        var ret: String
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            // A failed write is reported as the empty string, distinct from the "{}" that a null
            // name produces.
            Logger.w("BnetDestinyVendorServic", "Failed to serialize ")
            ret = ""
        }

        return ret
    }

    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            // The hash is computed once; name is a val, so the cached value cannot go stale.
            ret = HashCodeBuilder(0x4d, 0x1b)
                .append(name)
                .build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requiring the exact same runtime class keeps subclass instances and null unequal to this
        // one.
        if (javaClass != other?.javaClass) {
            return false
        }

        val clazz = other as BnetDestinyVendorServiceDefinition

        if (name != clazz.name) {
            return false
        }
        return true
    }

    // endregion

    companion object {

        /**
         * Any exception from parseFromJson becomes a null result instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyVendorServiceDefinition> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }

        }

        fun serializeToJson(obj: BnetDestinyVendorServiceDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            generator.close()
            return stringWriter.toString()
        }

        /**
         * A null name writes nothing, so with wrap true the result is {}, and with wrap false no
         * output at all.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorServiceDefinition, wrap: Boolean) {
            if (wrap) {
                generator.writeStartObject()
            }

            if (obj.name != null) {
                generator.writeFieldName("name")
                generator.writeString(obj.name)
            }

            if (wrap) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyVendorServiceDefinition? {
            // Any value other than an object is stepped over with skipChildren, and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var name: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName ?: ""
                jp.nextToken()
                // Only "name" is kept: {"name":"Shop &amp; Repair","x":[1]} yields "Shop &
                // Repair", and the array under "x" is passed over by skipChildren.
                when (fieldName) {
                    "name" -> name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                jp.skipChildren()
            }

            return BnetDestinyVendorServiceDefinition(
                    name = name

            )
        }
    }

}
