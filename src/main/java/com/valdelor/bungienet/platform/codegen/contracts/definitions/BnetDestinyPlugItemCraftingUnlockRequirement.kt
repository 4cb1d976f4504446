/*
 * Holds one unlock requirement, just an optional failure description string, and converts it to
 * and from JSON with Jackson's streaming API. parseFromJson reads the string from one JSON object
 * and HTML-unescapes it, while serializeToJson writes it back unchanged, so entities in the input
 * are not restored on output. toString returns that JSON. equals and hashCode compare only
 * failureDescription, and the hash is stored in m_hashCode once computed.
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
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyPlugItemCraftingUnlockRequirement(
        val failureDescription: String?) : BnetDataModel() {

    /**
     * Any serialization exception is logged as a warning and turned into an empty string.
     */
    override fun toString(): String {
        return try {
            BnetDestinyPlugItemCraftingUnlockRequirement.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Two instances with equal failureDescription, including both null, get the same hash,
            // matching equals.
            val builder = HashCodeBuilder(59, 5)
            builder.append(this.failureDescription)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass !== other?.javaClass) return false

        other as BnetDestinyPlugItemCraftingUnlockRequirement
        if (this.failureDescription != other.failureDescription) return false

        return true
    }

    companion object {
        // Log tag, cut to the 23-character limit
        private const val TAG = "BnetDestinyPlugItemCraf"

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyPlugItemCraftingUnlockRequirement.parseFromJson(jp)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyPlugItemCraftingUnlockRequirement): String {
            val writer = StringWriter()
            val jw = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jw, obj, true)
            jw.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPlugItemCraftingUnlockRequirement, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            // The stored text is written as-is, without HTML-escaping, so parsing and then
            // serializing does not reproduce entity-encoded input.
            obj.failureDescription?.let {
                generator.writeFieldName("failureDescription")
                generator.writeString(it)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlugItemCraftingUnlockRequirement? {
            // Non-object input, such as a bare string, returns null. This is also what lets the
            // crafting requirements parser drop such list elements.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var failureDescription: String? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val __currentFieldName = jp.currentName
                jp.nextToken()

                // jp.text also gives the text of non-string scalars, so a number 5 is stored as
                // "5" rather than rejected.
                if (__currentFieldName != null) {
                    // Text is HTML-unescaped when read, so "&amp;" is stored as "&".
                    when (__currentFieldName) {
                        "failureDescription" -> failureDescription = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                jp.skipChildren()
            }
            return BnetDestinyPlugItemCraftingUnlockRequirement(
                    failureDescription)
        }
    }
}
