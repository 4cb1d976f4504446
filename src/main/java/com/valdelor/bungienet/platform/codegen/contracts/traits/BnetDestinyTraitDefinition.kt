/*
 * Describes a trait definition with display properties, a display hint, and hash, index and
 * redacted fields passed up to BnetDestinyDefinition. It converts to and from JSON with Jackson's
 * streaming API. parseFromJson walks the object's fields, hands displayProperties to that type's
 * own parser and unescapes HTML entities in displayHint. serializeToJson writes the non-null
 * fields back in a fixed order. equals and hashCode use all five fields, and DESERIALIZER turns
 * any parse exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.traits

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyTraitDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        val displayHint: String?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns an empty string, after logging a warning, when serialization throws.
     */
    override fun toString(): String {
        var str: String? = null
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyTraitDefinit", "Failed to serialize ")
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        val hashCode = m_hashCode
        // The hash is computed once over the same five fields that equals compares, then reused
        // from m_hashCode. Equal definitions therefore hash alike, provided no field changes after
        // the first call.
        if (hashCode == null) {
            val newHashCode = HashCodeBuilder(67, 43)
                    .append(displayProperties)
                    .append(displayHint)
                    .append(hash)
                    .append(index)
                    .append(redacted)
                    .build()
            m_hashCode = newHashCode
            return newHashCode!!
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes makes a subclass instance unequal to a base instance holding
        // the same values.
        if (javaClass != other?.javaClass) {
            return false
        }

        val obj = other as BnetDestinyTraitDefinition

        if (displayProperties != obj.displayProperties) {
            return false
        }
        if (displayHint != obj.displayHint) {
            return false
        }
        if (hash != obj.hash) {
            return false
        }
        if (index != obj.index) {
            return false
        }
        if (redacted != obj.redacted) {
            return false
        }

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyTraitDefinition): String {
            val writer = StringWriter()

            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            gen.close()
            return writer.toString()
        }

        /**
         * Null fields are left out rather than written as JSON null, so a definition with only
         * hash 5 set serializes to {"hash":5}. With writeStartAndEnd false, the fields go into an
         * object the caller has already opened.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyTraitDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                gen.writeStartObject()
            }

            obj.displayProperties?.let { tmp ->
                gen.writeFieldName("displayProperties")
                // The nested definition is always written with its own braces, since it forms a
                // separate JSON object under this field name.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(gen, tmp, true)
            }

            obj.displayHint?.let { tmp ->
                gen.writeFieldName("displayHint")
                // The hint is written exactly as stored. Because parsing unescapes HTML entities,
                // a parsed "&amp;" is written back out as "&".
                gen.writeString(tmp)
            }

            obj.hash?.let { tmp ->
                gen.writeFieldName("hash")
                gen.writeNumber(tmp)
            }

            obj.index?.let { tmp ->
                gen.writeFieldName("index")
                gen.writeNumber(tmp)
            }

            obj.redacted?.let { tmp ->
                gen.writeFieldName("redacted")
                gen.writeBoolean(tmp)
            }

            if (writeStartAndEnd) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTraitDefinition? {
            // A JSON null or any other non-object value is skipped and yields null instead of a
            // definition.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var displayHint: String? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val fieldName = jp.currentName
                jp.nextToken()                              // move to value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "displayHint" -> displayHint = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue

                    else -> {
                    }
                }

                // This skips the body of an unknown object or array field and does nothing after a
                // scalar value.
                jp.skipChildren()   // if we didn't consume children
            }

            // Fields missing from the JSON stay null, so an empty object {} gives a definition
            // with every property null.
            return BnetDestinyTraitDefinition(displayProperties, displayHint, hash, index, redacted)
        }

        /**
         * Any exception from parseFromJson, including a failed numeric read, is caught here and
         * the deserializer returns null.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyTraitDefinition> = ClassDeserializer { jp ->
            var retVal: BnetDestinyTraitDefinition? = null
            try {
                retVal = parseFromJson(jp)
            } catch (e: Exception) {
            }

            retVal
        }
    }
}
