/*
 * Converts a record's expiration details between Kotlin and JSON using Jackson's streaming API,
 * and gives them value equality. serializeToJson writes only the non-null properties, either as a
 * whole object or as fields inside an object the caller has opened. parseFromJson reads one
 * object's fields into locals, HTML-unescaping both strings, and builds an instance at the end.
 * toString reuses the string serializer, and hashCode combines the three properties once and keeps
 * the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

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

open class BnetDestinyRecordExpirationBlock(val hasExpiration: Boolean?, val description: String?, val icon: String?): BnetDataModel() {

    companion object {

        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyRecordExpirationBlock.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closes the generator before reading the writer so that buffered output reaches it. If
         * writing throws, the close is skipped and the exception propagates to the caller.
         */
        fun serializeToJson(obj: BnetDestinyRecordExpirationBlock): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyRecordExpirationBlock.serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * A null property writes no key, so a round trip keeps nulls as nulls. Passing
         * writeStartAndEnd=false writes only the fields. Example: hasExpiration true with both
         * strings null gives {"hasExpiration":true}.
         */
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyRecordExpirationBlock, writeStartAndEnd: Boolean): Unit {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            if (obj.hasExpiration != null)  {
                jgen.writeFieldName("hasExpiration")
                jgen.writeBoolean(obj.hasExpiration!!)
            }

            if (obj.description != null)  {
                jgen.writeFieldName("description")
                // The string is written exactly as held, with no HTML escaping applied.
                jgen.writeString(obj.description!!)
            }

            if (obj.icon != null)  {
                jgen.writeFieldName("icon")
                jgen.writeString(obj.icon!!)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * Returns null after skipping the value unless the parser is on START_OBJECT. Otherwise it
         * reads fields up to the matching END_OBJECT and leaves the parser there, and unknown keys
         * are ignored.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyRecordExpirationBlock? {
            if (jp.currentToken != JsonToken.START_OBJECT)  {
                jp.skipChildren()
                return null
            }

            var _hasExpiration : Boolean? = null
            var _description : String? = null
            var _icon : String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT)  {
                val fieldName: String? = jp.currentName
                // Moves from the field name onto its value, which the branches below read through
                // currentToken.
                jp.nextToken()

                if (null != fieldName) {
                    when(fieldName) {
                        "hasExpiration" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL)  {
                                _hasExpiration = null
                            }  else {
                                // booleanValue throws on a non-boolean token such as the string
                                // "true", and that aborts the whole parse.
                                _hasExpiration = jp.booleanValue
                            }
                        }

                        "description" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL)  {
                                _description = null
                            }  else {
                                // Entities are decoded on read but not re-encoded on write, so
                                // each serialize-then-parse round decodes once more: "&amp;lt;"
                                // reads as "&lt;", then as "<".
                                _description = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }

                        "icon" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL)  {
                                _icon = null
                            }  else {
                                // jp.text also returns the textual form of non-string scalars, so
                                // a numeric icon value is kept as its digits.
                                _icon = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }

                    }
                }
                // Skips the contents of a nested object or array under an unrecognised key, so the
                // loop resumes at the next field name. It is a no-op for scalars.
                jp.skipChildren()
            }
            return BnetDestinyRecordExpirationBlock(_hasExpiration, _description, _icon)
        }
    }

    /**
     * Returns the compact JSON form. A serialization failure is logged as a warning and yields an
     * empty string.
     */
    override fun toString(): String {
        try {
            return BnetDestinyRecordExpirationBlock.serializeToJson(this)
        } catch (t: Exception) {
            Logger.w("BnetDestinyRecordExpira", "Failed to serialize ")
            return ""
        }
    }

    /**
     * Properties are appended in a fixed order, and a null one is still appended. The result is
     * stored in m_hashCode after the first call and returned from there afterwards.
     */
    override fun hashCode(): Int {
        if (this.m_hashCode == null) {
            val hcBuilder = HashCodeBuilder(47, 53)
            
            hcBuilder.append(this.hasExpiration)
            
            hcBuilder.append(this.description)
            
            hcBuilder.append(this.icon)
            
            this.m_hashCode = hcBuilder.build()
        }
        return this.m_hashCode!!
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals an instance
     * of this class. Each property is then compared with Kotlin ==, where null equals only null.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false

        val o = other as BnetDestinyRecordExpirationBlock
        
        if (this.hasExpiration != o.hasExpiration)  {
            return false
        }
        
        if (this.description != o.description)  {
            return false
        }
        
        if (this.icon != o.icon)  {
            return false
        }
        

        return true
    }
}
