/*
 * Describes an image by an optional Long imageHash and two optional path strings, with its own
 * streaming JSON writer and parser. The parser HTML-unescapes both paths, so the stored fields
 * always hold decoded text. Null fields are omitted on write and read back as null. toString logs
 * the JSON form, and the hash is computed once into m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.misc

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

open class BnetDestinyImageDefinition(imageHash: Long?, foregroundImagePath: String?, backgroundImagePath: String?) : BnetDataModel() {
    companion object {
        /**
         * Public deserializer that returns null whenever parseFromJson throws, for example when
         * imageHash is not a number.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyImageDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg, obj, true)

            // Closing flushes the generator into sw, so the string read afterwards is complete.
            jg.close()
            return sw.toString()
        }

        /**
         * Fields are written in imageHash, foregroundImagePath, backgroundImagePath order. With
         * includeObjectMarkers false, only these fields are emitted into an object the caller has
         * already opened.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyImageDefinition, includeObjectMarkers: Boolean) {
            if (includeObjectMarkers) {
                jg.writeStartObject()
            }

            if (obj.imageHash != null) {
                jg.writeFieldName("imageHash")
                jg.writeNumber(obj.imageHash!!)
            }

            // Paths are written as stored, without re-escaping, and parsing unescapes them again.
            // A stored "&amp;" therefore reads back as "&".
            if (obj.foregroundImagePath != null) {
                val value = obj.foregroundImagePath
                jg.writeFieldName("foregroundImagePath")
                jg.writeString(value)
            }

            if (obj.backgroundImagePath != null) {
                val value = obj.backgroundImagePath
                jg.writeFieldName("backgroundImagePath")
                jg.writeString(value)
            }

            if (includeObjectMarkers) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyImageDefinition? {
            // The parser must be on START_OBJECT; otherwise the value is skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // initialize
            var imageHash: Long? = null
            var foregroundImagePath: String? = null
            var backgroundImagePath: String? = null


            // One field per pass until the matching END_OBJECT, which is where the parser is left.
            // Repeated keys keep the last value, and unknown keys are skipped.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                // move to value, or START_OBJECT/START_ARRAY
                jp.nextToken()

                // HTML entities in the path strings are unescaped, so "a&amp;b" becomes "a&b".
                // jp.text also accepts a number token and returns its digits as the path.
                when (fieldName ?: "") {
                    "imageHash" -> imageHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                    "foregroundImagePath" -> foregroundImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                    "backgroundImagePath" -> backgroundImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // always skip children (if no children, it will just skip value of entry)
                jp.skipChildren()
            }

            // The paths passed here are already unescaped, so equals and hashCode compare decoded
            // text. For example, input paths "a&amp;b" and "a&b" produce equal objects.
            return BnetDestinyImageDefinition(imageHash, foregroundImagePath, backgroundImagePath)
        }
    }

    /**
     * Returns the JSON form, or an empty string after logging a warning if writing fails.
     */
    override fun toString(): String {
        var logStr: String? = null
        try {
            logStr = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyImageDefinit", "Failed to serialize ")
        }

        return logStr ?: ""
    }

    /**
     * Set once in init from the constructor arguments and never reassigned, which keeps the cached
     * hash valid.
     */
    val imageHash: Long?
    val foregroundImagePath: String?
    val backgroundImagePath: String?

    init {
        this.imageHash = imageHash
        this.foregroundImagePath = foregroundImagePath
        this.backgroundImagePath = backgroundImagePath
    }

    // hashcode and equals


    override fun hashCode(): Int {
        // Built on first call only. Both seeds must stay odd for HashCodeBuilder.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(75, 57)
            builder.append(imageHash)
            builder.append(foregroundImagePath)
            builder.append(backgroundImagePath)
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only an object of exactly this runtime class can be equal. Null fails this check, so
        // that!! below cannot throw.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyImageDefinition?

        if (this.imageHash != that!!.imageHash) {
            return false
        }
        if (this.foregroundImagePath != that.foregroundImagePath) {
            return false
        }
        if (this.backgroundImagePath != that.backgroundImagePath) {
            return false
        }


        return true
    }


}
