/*
 * Extends the color model with a Long colorHash and gives it its own JSON writer, parser, hash and
 * equality, all of which cover colorHash alongside the four inherited channels. It follows the
 * same flow as the parent: null fields are omitted on write, missing or null fields parse as null,
 * and the hash is computed once into m_hashCode. toString calls this class's writer, so a logged
 * definition shows all five fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.misc

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyColorDefinition(colorHash: Long?, red: Int?, green: Int?, blue: Int?, alpha: Int?) : BnetDestinyColor(red, green, blue, alpha) {
    companion object {
        /**
         * Unlike the parent's private deserializer, this one is public. It returns null whenever
         * parseFromJson throws.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyColorDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg, obj, true)

            jg.close()
            return sw.toString()
        }

        /**
         * colorHash is written first, ahead of the channels, and any null field is omitted. For
         * example, colorHash 7 with no channels writes {"colorHash":7}, or just "colorHash":7 when
         * includeObjectMarkers is false.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyColorDefinition, includeObjectMarkers: Boolean) {
            if (includeObjectMarkers) {
                jg.writeStartObject()
            }

            if (obj.colorHash != null) {
                jg.writeFieldName("colorHash")
                jg.writeNumber(obj.colorHash!!)
            }

            if (obj.red != null) {
                jg.writeFieldName("red")
                jg.writeNumber(obj.red!!)
            }

            if (obj.green != null) {
                jg.writeFieldName("green")
                jg.writeNumber(obj.green!!)
            }

            if (obj.blue != null) {
                jg.writeFieldName("blue")
                jg.writeNumber(obj.blue!!)
            }

            if (obj.alpha != null) {
                jg.writeFieldName("alpha")
                jg.writeNumber(obj.alpha!!)
            }

            if (includeObjectMarkers) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyColorDefinition? {
            // Same precondition as the parent's parser: any token other than START_OBJECT is
            // skipped and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // initialize
            var colorHash: Long? = null
            var red: Int? = null
            var green: Int? = null
            var blue: Int? = null
            var alpha: Int? = null


            // Reads one name and value per pass until the matching END_OBJECT. A duplicate key
            // keeps its last value, and an unknown key or nested value is skipped.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                // move to value, or START_OBJECT/START_ARRAY
                jp.nextToken()

                // colorHash is read with longValue, so hashes above Int range survive. A channel
                // outside Int range still makes intValue throw.
                when (fieldName ?: "") {
                    "colorHash" -> colorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue

                    "red" -> red = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                    "green" -> green = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                    "blue" -> blue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                    "alpha" -> alpha = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }

                // always skip children (if no children, it will just skip value of entry)
                jp.skipChildren()
            }

            return BnetDestinyColorDefinition(colorHash, red, green, blue, alpha)
        }
    }

    override fun toString(): String {
        var logStr: String? = null
        try {
            logStr = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyColorDefinit", "Failed to serialize ")
        }

        return logStr ?: ""
    }

    val colorHash: Long?

    init {
        this.colorHash = colorHash
    }

    // hashcode and equals

    override fun hashCode(): Int {
        // This override also fills the shared m_hashCode cache, so the cached value is the
        // five-field hash built with this class's seeds. The seeds must stay odd for
        // HashCodeBuilder.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(49, 51)
            builder.append(colorHash)
            builder.append(red)
            builder.append(green)
            builder.append(blue)
            builder.append(alpha)
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class matching keeps a definition from ever equaling a plain BnetDestinyColor with
        // the same channels, in either direction.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyColorDefinition?

        if (this.colorHash != that!!.colorHash) {
            return false
        }
        if (this.red != that.red) {
            return false
        }
        if (this.green != that.green) {
            return false
        }
        if (this.blue != that.blue) {
            return false
        }
        if (this.alpha != that.alpha) {
            return false
        }


        return true
    }


}
