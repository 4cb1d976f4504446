/*
 * Holds a tooltip notification's display text and style, and converts it to and from JSON with
 * Jackson's streaming generator and parser. The companion's string serializer opens a generator on
 * a StringWriter and passes it to the generator overload, which writes each non-null field.
 * toString reuses that string form. parseFromJson walks the tokens of one JSON object into local
 * variables and builds the instance at the end. equals and hashCode both use the two fields, and
 * the hash is computed once and stored in m_hashCode.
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

/** A class that represents tooltip notifications that can be returned for items  */
open class BnetDestinyItemTooltipNotification(  val displayString: String?,   val displayStyle: String?): BnetDataModel() {
    override fun toString(): String {
        // Any exception thrown while serializing is logged as a warning and turned into an empty
        // string, so a failed serialization gives "" rather than an exception.
        return try {
            BnetDestinyItemTooltipNotification.serializeToJson(this)
        } catch (e: java.lang.Exception) {
            Logger.w("BnetDestinyItemTooltipN", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        val cachedHash = m_hashCode

        // The hash is built on the first call and reused afterwards, which holds because both
        // fields are read-only vals. HashCodeBuilder starts the total at 23, and each append
        // multiplies it by 3 and adds the value's hash, with a null field adding zero.
        return if (cachedHash == null) {
            val hcb = HashCodeBuilder(23, 3)
                .append(displayString)
                .append(displayStyle)

            m_hashCode = hcb.build()
            m_hashCode!!
        } else {
            cachedHash
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, an instance of a subclass never equals an instance
        // of this class, even when the fields match.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemTooltipNotification

        if (displayString != other.displayString) return false
        if (displayStyle != other.displayStyle) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyItemTooltipNotification): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            BnetDestinyItemTooltipNotification.serializeToJson(jg, obj, true)

            // Closing the generator flushes its buffered output into sw, so reading sw before this
            // could return incomplete JSON.
            jg.close()

            return sw.toString()
        }

        /**
         * With isRootObject false only the field entries are written, so the caller must already
         * have opened the enclosing object and must close it afterwards.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyItemTooltipNotification, isRootObject: Boolean) {
            if (isRootObject) {
                jg.writeStartObject()
            }

            // A null field is left out entirely rather than written as JSON null, and parsing
            // treats a missing key and a null value the same way.
            obj.displayString?.let { displayString ->
                jg.writeFieldName("displayString")
                jg.writeString(displayString)
            }

            obj.displayStyle?.let { displayStyle ->
                jg.writeFieldName("displayStyle")
                jg.writeString(displayStyle)
            }

            if (isRootObject) {
                jg.writeEndObject()
            }
        }

        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemTooltipNotification> = ClassDeserializer { jp ->
            try {
                // Any exception is swallowed and reported as null, including the one jp!! throws
                // for a null parser.
                return@ClassDeserializer BnetDestinyItemTooltipNotification.parseFromJson(jp!!)
            } catch (e: Exception) {
                // do nothing
                null
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyItemTooltipNotification? {
            // The parser must sit on an opening brace. Any other value, such as an array or a
            // string, is skipped whole and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return  null
            }

            var _displayString: String? = null
            var _displayStyle: String? = null

            // Each pass steps onto a field name, records it and then advances to that field's
            // value. The loop stops at the object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Strings are HTML-unescaped on read, so "&amp;" becomes "&". Unknown keys are
                // ignored, and a repeated key keeps its last value.
                when (fieldName) {
                    "displayString" -> _displayString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "displayStyle" -> _displayStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // In case we didn't process everything that was there... skip forward.
                jp.skipChildren()
            }

            // A key absent from the JSON leaves its property null.
            return BnetDestinyItemTooltipNotification(_displayString, _displayStyle)
        }
    }
}
