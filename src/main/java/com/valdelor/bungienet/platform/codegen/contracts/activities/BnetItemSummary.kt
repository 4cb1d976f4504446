/*
 * Holds a four-field item summary and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads from a parser already sitting on an object's opening token and builds an
 * instance. The serializeToJson pair writes it back and leaves out null fields, so a missing key
 * and a null both come back as null. Equality and hashing cover all four fields, and the hash is
 * computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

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
import org.unbescape.html.HtmlEscape

@Suppress("Unused")
open class BnetItemSummary(val itemReferenceHash: Long?, val iconPath: String?, val name: String?, val itemType: String?) : BnetDataModel() {

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a malformed number, becomes null
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                BnetItemSummary.parseFromJson(jsonParser)
            } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetItemSummary): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetItemSummary.serializeToJson(jg, obj, true)
            // Closing flushes the generator's buffer into the StringWriter, so reading the writer
            // before this could give partial output.
            jg.close()
            return stringWriter.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetItemSummary, wrapInObject: Boolean) {
            // With wrapInObject false, only the field entries are written, so a caller that has
            // already opened an object can add them to it.
            if (wrapInObject) {
                generator.writeStartObject()
            }

            // Each property is written only when it is non-null, in this fixed order, so an
            // all-null summary serializes as {}.
            obj.itemReferenceHash?.let {
                generator.writeFieldName("itemReferenceHash")
                generator.writeNumber(it)
            }
            obj.iconPath?.let {
                generator.writeFieldName("iconPath")
                generator.writeString(it)
            }
            obj.name?.let {
                generator.writeFieldName("name")
                generator.writeString(it)
            }
            obj.itemType?.let {
                generator.writeFieldName("itemType")
                generator.writeString(it)
            }
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetItemSummary? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Not an object so no point in trying to parse this
                jp.skipChildren()
                return null
            }

            var itemReferenceHash: Long? = null
            var iconPath: String? = null
            var name: String? = null
            var itemType: String? = null

            // Each pass reads one FIELD_NAME and then moves to its value. For example,
            // {"name":"A&amp;B","extra":[1,2]} sets name to "A&B", ignores "extra" and leaves the
            // other three fields null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "itemReferenceHash" -> {
                            // longValue throws if the token is not numeric, for example a quoted
                            // string, and parseFromJson lets that exception escape.
                            itemReferenceHash = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.longValue }
                        }
                        "iconPath" -> {
                            // Strings are HTML-unescaped on read but written back unchanged, so
                            // "&amp;" in the input serializes as "&" after a round trip.
                            iconPath = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                        }
                        "name" -> {
                            name = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                        }
                        "itemType" -> {
                            itemType = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                        }
                    }
                }
                // skipChildren acts only on START_OBJECT or START_ARRAY. It does nothing after a
                // scalar and moves past an unknown nested value to its closing token.
                jp.skipChildren()
            }

            return BnetItemSummary(itemReferenceHash, iconPath, name, itemType)
        }
    }

    override fun toString(): String {
        return try {
            BnetItemSummary.serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetItemSummary", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and reused afterwards. With all fields null, the
        // builder multiplies its seed by 17 per field, giving 81 * 17^4 = 6765201.
        if (m_hashCode ==null) {
            val hashBuilder = HashCodeBuilder(81, 17)
            hashBuilder.append(this.itemReferenceHash)
            hashBuilder.append(this.iconPath)
            hashBuilder.append(this.name)
            hashBuilder.append(this.itemType)
            m_hashCode = hashBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Because runtime classes are compared, a subclass instance never equals a
            // BnetItemSummary, even with identical fields.
            javaClass != other?.javaClass -> return false
        }

        other as BnetItemSummary
        when {
            this.itemReferenceHash != other.itemReferenceHash -> return false
            this.iconPath != other.iconPath -> return false
            this.name != other.name -> return false
            this.itemType != other.itemType -> return false
        }

        return true
    }
}
