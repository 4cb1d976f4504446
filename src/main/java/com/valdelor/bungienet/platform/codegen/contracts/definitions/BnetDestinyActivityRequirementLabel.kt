/*
 * Wraps one optional display string and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads fields until the matching END_OBJECT and decodes HTML entities in the text.
 * serializeToJson writes the field only when it is non-null. equals and hashCode depend on
 * displayString alone, and hashCode stores its result in m_hashCode after the first call.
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

/**
 * Contract generated for:
 * BnetDestinyActivityRequirementLabel

 */
class BnetDestinyActivityRequirementLabel(

            val displayString: String?) : BnetDataModel() {
    override fun toString(): String {
        return try { serializeToJson(this) ?: "" } catch (e: Exception) { Logger.w("BnetDestinyActivityRequ", "Failed to serialize "); "" }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The hash is computed from displayString once and then reused from m_hashCode.
            m_hashCode = HashCodeBuilder(9, 43)
                .append(displayString)
                .build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivityRequirementLabel

        if (displayString != other.displayString)     { return false }

        return true
    }

    companion object {
        /**
         * Any exception thrown while parsing becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityRequirementLabel): String {
            val writer = StringWriter()
            val jp = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jp, obj, true)
            jp.close()
            return writer.toString()
        }

        fun serializeToJson(jp: JsonGenerator, obj: BnetDestinyActivityRequirementLabel, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jp.writeStartObject()
            }

            // The string is written exactly as held, with no HTML encoding, and the field is left
            // out when it is null.
            obj.displayString?.let {
                jp.writeFieldName("displayString")
                jp.writeString(it)
            }

            if (writeStartAndEnd) {
                jp.writeEndObject()
            }
        }

        /**
         * Returns null without reading any fields when the current token is not START_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityRequirementLabel? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayString                   : String?                                       = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // HTML entities are decoded on read, so "A &amp; B" becomes "A & B". Writing the
                // label back with serializeToJson produces the decoded text. A non-string value is
                // taken as its token text.
                when(fieldName){
                    "displayString" ->                  { displayString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text) }
                }

                // Discards a nested object or array under an unknown field, so the loop resumes at
                // the next field name.
                jp.skipChildren()
            }

            return BnetDestinyActivityRequirementLabel(
                            displayString
            )
        }
    }
}
