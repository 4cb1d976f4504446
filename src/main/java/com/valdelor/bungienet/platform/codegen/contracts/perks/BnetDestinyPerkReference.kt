/*
 * Holds a perk reference made of four optional values and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson reads one object from a parser that is already on its
 * opening token. serializeToJson writes the fields back, either to a standalone string or into a
 * generator the caller owns. toString goes through the string form, and equals and hashCode
 * compare the same four values, with the hash kept after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.perks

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

open class BnetDestinyPerkReference constructor(
    val perkHash: Long?,
    val iconPath: String?,
    val isActive: Boolean?,
    val visible: Boolean?
) : BnetDataModel() {
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try { BnetDestinyPerkReference.parseFromJson(jp) } catch (e: Exception) { null }
        }

        /**
         * Closing the generator flushes its buffered output into the writer, so reading the writer
         * before close could return partial JSON.
         */
        fun serializeToJson(obj: BnetDestinyPerkReference): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyPerkReference.serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }

        /**
         * A null field is left out rather than written as null, so a reference with only perkHash
         * set becomes {"perkHash":N}. Passing false for fWriteStartAndEndObjects lets a caller add
         * these fields to an object it has already opened.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyPerkReference, fWriteStartAndEndObjects: Boolean) {
            if (fWriteStartAndEndObjects) {
                jgen.writeStartObject()
            }

            obj.perkHash?.let {
                jgen.writeFieldName("perkHash")
                jgen.writeNumber(it)
            }
            obj.iconPath?.let {
                jgen.writeFieldName("iconPath")
                jgen.writeString(it)
            }
            obj.isActive?.let {
                jgen.writeFieldName("isActive")
                jgen.writeBoolean(it)
            }
            obj.visible?.let {
                jgen.writeFieldName("visible")
                jgen.writeBoolean(it)
            }

            if (fWriteStartAndEndObjects) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPerkReference? {
            var perkHash: Long? = null
            var iconPath: String? = null
            var isActive: Boolean? = null
            var visible: Boolean? = null

            // The parser must already sit on START_OBJECT. For any other token, skipChildren
            // passes over an array or object, or does nothing for a scalar, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass moves to a field name and then to its value. Fields that are absent stay
            // null, and a repeated key keeps its last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // Each value is read here. iconPath is also HTML-unescaped, while serializeToJson
                // writes it unchanged, so "a&amp;b" reads back as "a&b".
                if (fieldName != null) {
                    when (fieldName) {
                        "perkHash" -> perkHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "iconPath" -> iconPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "isActive" -> isActive = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "visible" -> visible = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // For an unrecognised field whose value is an object or array, this skips the
                // whole nested value, so the next nextToken lands on the following field name or
                // on END_OBJECT.
                jp.skipChildren()
            }
            return BnetDestinyPerkReference(perkHash, iconPath, isActive, visible)
        }
    }

    override fun toString(): String {
        var string: String
        try {
            string = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyPerkReferenc", "Failed to serialize ")
            string = ""
        }

        return string
    }

    /**
     * The hash is cached in m_hashCode on first use, which stays correct because all four fields
     * are read-only vals.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(3, 55)
                    .append(perkHash)
                    .append(iconPath)
                    .append(isActive)
                    .append(visible)
                    .build()
        }

        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing runtime classes rejects null and also subclass instances, so a subclass with
        // equal fields is not equal to this class.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BnetDestinyPerkReference?

        if (perkHash != other!!.perkHash) {
            return false
        }

        if (iconPath != other.iconPath) {
            return false
        }

        if (isActive != other.isActive) {
            return false
        }

        if (visible != other.visible) {
            return false
        }
        return true
    }
}
