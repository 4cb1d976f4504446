/*
 * Carries a lore entry's display properties and subtitle on top of the hash, index and redacted
 * values passed to BnetDestinyDefinition, and converts it to and from JSON with Jackson's
 * streaming API. The writer emits each non-null field and nests displayProperties through its own
 * class. The parser reads fields in any order, leaves absent or JSON-null ones null and builds a
 * new instance once the closing brace is reached. toString, equals and hashCode all work over the
 * same five values, and the hash is cached after its first use.
 */
package com.valdelor.bungienet.platform.codegen.contracts.lore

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

open class BnetDestinyLoreDefinition (val displayProperties: BnetDestinyDisplayPropertiesDefinition?, val subtitle: String?, hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {
    companion object {
        /**
         * Any exception during parsing, such as a type mismatch on a numeric field or a null
         * parser, becomes a null result.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyLoreDefinition> { parser: JsonParser? ->
                try {
                    parseFromJson(parser!!)
                } catch (e: Exception) {
                    null
                }
            }

        fun serializeToJson(obj: BnetDestinyLoreDefinition): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes buffered output into sw before the string is read.
            gen.close()
            return sw.toString()
        }

        /**
         * Null fields are omitted rather than written as JSON null; with wrapInObject false they
         * are appended to an object the caller already opened.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyLoreDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                gen.writeStartObject()
            }
            val displayProperties = obj.displayProperties
            if (displayProperties != null) {
                gen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(gen, displayProperties, true)
            }
            val subtitle = obj.subtitle
            if (subtitle != null) {
                gen.writeFieldName("subtitle")
                gen.writeString(subtitle)
            }
            val hash = obj.hash
            if (hash != null) {
                gen.writeFieldName("hash")
                gen.writeNumber(hash)
            }
            val index = obj.index
            if (index != null) {
                gen.writeFieldName("index")
                gen.writeNumber(index)
            }
            val redacted = obj.redacted
            if (redacted != null) {
                gen.writeFieldName("redacted")
                gen.writeBoolean(redacted)
            }

            if (wrapInObject) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoreDefinition? {
            val curToken = jp.currentToken
            // The parser must start on the object's opening brace; any other value is skipped and
            // null returned.
            if (curToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var subtitle: String? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val field = jp.currentName
                // Moves from the field name to its value, so each branch below reads the value
                // token directly.
                jp.nextToken()

                when (field) {
                    "displayProperties" -> {
                        // The nested parser consumes the whole object and leaves the parser on its
                        // closing brace.
                        displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "subtitle" -> {
                        // The subtitle is HTML-unescaped on read but written back as is, so an
                        // input of "A &amp; B" is stored and later serialized as "A & B".
                        subtitle = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "hash" -> {
                        // Jackson's longValue throws on a non-numeric token such as a string,
                        // which aborts the whole parse.
                        hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "index" -> {
                        index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "redacted" -> {
                        redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips an unrecognised field's object or array value; for scalars and fully
                // parsed objects it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyLoreDefinition(displayProperties, subtitle, hash, index, redacted)
        }
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyLoreDefiniti", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Includes the inherited hash, index and redacted values, so two entries differing
            // only in index hash differently.
            val builder = HashCodeBuilder(45, 99)
            builder.append(displayProperties)
            builder.append(subtitle)
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals an instance of this class.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyLoreDefinition
        if (displayProperties != other.displayProperties) return false
        if (subtitle != other.subtitle) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false
        return true
    }
}
