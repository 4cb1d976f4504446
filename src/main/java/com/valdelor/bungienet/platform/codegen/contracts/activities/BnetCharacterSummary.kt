/*
 * Holds a small character summary as four nullable properties and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson reads one object field by field, decoding HTML
 * entities in the two strings and reading the two numbers as Int. serializeToJson writes the same
 * fields back, leaving out any that are null. toString reuses the string serializer, and equals
 * and hashCode compare the stored values, with the hash computed once and kept in m_hashCode.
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

/**
 * Extremely simple summary of a character object.
 */
open class BnetCharacterSummary(
    val iconPath: String?,
    val className: String?,
    val light: Int?,
    val level: Int?
) : 
    BnetDataModel() {
    
    /**
     * Gives the compact JSON form of the summary. If serialization throws, it logs a warning and
     * returns an empty string instead.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetCharacterSummary", "Failed to serialize ")
            return ""
        }
    }
    
    override fun hashCode(): Int {
        // The hash is built from all four properties on the first call and then cached. Because
        // every property is a read-only val, the cached value stays correct for later calls.
        val hashCode = m_hashCode
        if (hashCode == null) {
            val _hashCode = HashCodeBuilder(9, 53)
                .append(this.iconPath)
                .append(this.className)
                .append(this.light)
                .append(this.level)
                .build()
            m_hashCode = _hashCode
            return _hashCode
        }
        return hashCode
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance is not equal to a base instance. A
        // null argument is also rejected here.
        if (javaClass != other?.javaClass) return false
        val o = other as BnetCharacterSummary
        if (this.iconPath != o.iconPath) return false
        if (this.className != o.className) return false
        if (this.light != o.light) return false
        if (this.level != o.level) return false
        return true
    }
    
    companion object {
    
        /**
         * Turns any parse failure, including a null parser caught by the !! check, into a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetCharacterSummary> { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
    
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCharacterSummary? {
            // Precondition: the parser is on START_OBJECT. Otherwise the current value is skipped
            // and null is returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var iconPath: String? = null
            var className: String? = null
            var light: Int? = null
            var level: Int? = null

            // Field order in the JSON does not matter, since each name is matched in the when.
            // Unknown fields and nested values are stepped over by skipChildren at the end of each
            // pass, and the loop stops on this object's END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "className" -> {
                            run {
                                // HTML entities are decoded, so "&lt;" becomes "<".
                                className = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                        "iconPath" -> {
                            run {
                                iconPath = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                            }
                        }
                        "level" -> {
                            run {
                                // A non-numeric token here makes getIntValue throw, which aborts
                                // the whole parse.
                                level = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                            }
                        }
                        "light" -> {
                            run {
                                light = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                            }
                        }
                        else -> {}
                    }
                }
                jp.skipChildren()
            }

            // Fields that were missing stay null, and the parser is left on this object's
            // END_OBJECT.
            return BnetCharacterSummary(iconPath, className, light, level)
        }
    
        /**
         * Pass writeStartAndEnd false to add these fields to an object the caller has already
         * opened. Null properties are omitted, so an all-null summary written with
         * writeStartAndEnd true comes out as {}.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetCharacterSummary, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                g.writeStartObject()
            }
            
            val iconPath = obj.iconPath
            if (iconPath != null) {
                g.writeFieldName("iconPath")
                g.writeString(iconPath)
            }
            val className = obj.className
            if (className != null) {
                g.writeFieldName("className")
                g.writeString(className)
            }
            val light = obj.light
            if (light != null) {
                g.writeFieldName("light")
                g.writeNumber(light)
            }
            val level = obj.level
            if (level != null) {
                g.writeFieldName("level")
                g.writeNumber(level)
            }
            
            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }
    
        fun serializeToJson(obj: BnetCharacterSummary): String {
            val sw = StringWriter()
            // close flushes the generator's buffer into sw. Reading sw before that could miss
            // output.
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(g!!, obj, true)
            g.close()
            return sw.toString()
        }
    }
}
