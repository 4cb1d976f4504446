/*
 * Models a medal tier definition with a tier name and an order, along with the hash, index and
 * redacted values passed up to BnetDestinyDefinition, and converts it to and from JSON. The
 * constructor stores the two properties that belong to this class. equals and hashCode cover all
 * five values, and the hash is cached in m_hashCode after first use. serializeToJson writes only
 * non-null properties, parseFromJson reads them back, and toString and DESERIALIZER are built on
 * those two methods.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyMedalTierDefinition (tierName: String?, order: Int?, hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {
    val tierName: String?
    val order: Int?

    override fun hashCode(): Int {
        // Values are appended in a fixed order. With every property null, the result is 67 * 31^5
        // = 1,918,153,117, which still fits in an int.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(67, 31)
            hashCodeBuilder.append(this.tierName)
            hashCodeBuilder.append(this.order)
            hashCodeBuilder.append(this.hash)
            hashCodeBuilder.append(this.index)
            hashCodeBuilder.append(this.redacted)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Two tiers are equal only when their runtime classes match and all five values match, the
        // inherited ones included.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyMedalTierDefinition
        if (this.tierName != that.tierName) {
            return false
        }
        if (this.order != that.order) {
            return false
        }
        if (this.hash != that.hash) {
            return false
        }
        if (this.index != that.index) {
            return false
        }
        if (this.redacted != that.redacted) {
            return false
        }
        return true
    }

    /**
     * The result is the JSON text, or an empty string with a logged warning if serialization
     * throws.
     */
    override fun toString(): String {
        var str: String? = null
        try {
            str = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyMedalTierDef", "Failed to serialize ")
        }

        return str ?: ""
    }

    init {
        this.tierName = tierName
        this.order = order
    }

    companion object {
        /**
         * Wraps the parser so that any exception it throws becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyMedalTierDefinition.parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyMedalTierDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg, obj, true)

            jg.close()

            return sw.toString()
        }

        /**
         * tierName is written as stored, without HTML escaping, but parsing unescapes it. So text
         * read as "Gold &amp; Silver" is written back out as "Gold & Silver".
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyMedalTierDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                jg.writeStartObject()
            }

            val value: String? = obj.tierName
            if (value != null) {
                jg.writeFieldName("tierName")
                jg.writeString(value)
            }

            // value2 is reused below for index.
            var value2: Int? = obj.order
            if (value2 != null) {
                jg.writeFieldName("order")
                jg.writeNumber(value2)
            }

            val value3: Long? = obj.hash
            if (value3 != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(value3)
            }

            value2 = obj.index
            if (value2 != null) {
                jg.writeFieldName("index")
                jg.writeNumber(value2)
            }

            val value4: Boolean? = obj.redacted
            if (value4 != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(value4)
            }

            if (wrapInObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMedalTierDefinition? {
            // Any token other than START_OBJECT is skipped along with its contents, and null is
            // returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var tierName: String? = null
            var order: Int? = null
            var hash: Long? = null
            var index1: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                // tierName is passed through HTML unescaping, which turns entities such as &amp;
                // into their characters. The numeric and Boolean fields are read as they are, and
                // they throw if the token has the wrong type or, for ints, is out of range.
                when (fieldName) {
                    "tierName" -> tierName = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "order" -> order = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "hash" -> hash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Long.valueOf(jp.longValue)
                    "index" -> index1 = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else Integer.valueOf(jp.intValue)
                    "redacted" -> redacted = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.getBooleanValue())
                }

                // Skips the body of an object or array value, for example one held by an unknown
                // field, so the loop resumes at the next field name.
                jp.skipChildren()
            }

            // Any field missing from the JSON is passed as null, and index1 carries the parsed
            // index to the superclass.
            return BnetDestinyMedalTierDefinition(tierName, order, hash, index1, redacted)
        }
    }
}
