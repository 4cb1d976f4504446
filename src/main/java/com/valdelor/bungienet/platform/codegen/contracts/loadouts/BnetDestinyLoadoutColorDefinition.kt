/*
 * Describes a loadout color by an image path plus the hash, index and redacted values it passes to
 * BnetDestinyDefinition, and converts all four to and from JSON with Jackson's streaming API.
 * parseFromJson collects fields, in any order, into locals and builds the object at the end.
 * serializeToJson writes only the non-null ones, in a fixed order. hashCode and equals cover the
 * same four fields, and the hash is computed once into m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.loadouts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyLoadoutColorDefinition(
    val colorImagePath: String? = null,
    hash: Long? = null,
    index: Int? = null,
    redacted: Boolean? = null
) : BnetDestinyDefinition(hash, index, redacted) {

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Begins at 49 and multiplies by 63 before each field's hash is added, with nulls
            // adding nothing, so an object with all four fields null hashes to 49 * 63^4 =
            // 771895089.
            val builder = HashCodeBuilder(49, 63)
            builder.append(this.colorImagePath)
            builder.append(this.hash)
            builder.append(this.index)
            builder.append(this.redacted)

            m_hashCode = builder.build()
        }

        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherObject = other as BnetDestinyLoadoutColorDefinition

        if (this.colorImagePath != otherObject.colorImagePath) {
            return false
        }

        // hash, index and redacted come from the base class but take part in equality here just as
        // colorImagePath does.
        if (this.hash != otherObject.hash) {
            return false
        }

        if (this.index != otherObject.index) {
            return false
        }

        if (this.redacted != otherObject.redacted) {
            return false
        }

        return true
    }

    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyLoadoutColor", "Failed to serialize ")
        }

        return ""
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a malformed number or a null parser,
         * yields null instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutColorDefinition? {
            // A non-object value here is skipped whole, which keeps the parser aligned for the
            // caller, and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var colorImagePath: String? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken()

                // A null name matches no case, so its value is only skipped below.
                if (propName != null) {
                    // Strings are HTML-unescaped, while numbers and booleans go through Jackson's
                    // typed getters, which throw when the token has another type, for example
                    // "hash":"abc". JSON null keeps a field null, and unknown names are ignored.
                    when (propName) {
                        "colorImagePath" -> colorImagePath = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            HtmlEscape.unescapeHtml(jp.text)
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.intValue
                    }
                }

                // Skips any nested object or array under the current value, so the loop's next
                // token is a field name or the closing brace.
                jp.skipChildren()
            }

            return BnetDestinyLoadoutColorDefinition(colorImagePath, hash, index, redacted)
        }

        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetDestinyLoadoutColorDefinition,
            writeStartAndEnd: Boolean
        ) {
            // Passing false writes just the fields, letting a caller embed them in an object it
            // opened itself.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            val colorImagePath = obj.colorImagePath
            if (colorImagePath != null) {
                generator.writeFieldName("colorImagePath")
                generator.writeString(colorImagePath)
            }

            val hash = obj.hash
            // Each field is written only when non-null, so a definition holding only hash 5
            // serializes as {"hash":5}.
            if (hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(hash)//write the primitive type
            }

            val index = obj.index
            if (index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(index)//write the primitive type
            }

            val redacted = obj.redacted
            if (redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(redacted)//write the primitive type
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyLoadoutColorDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing flushes buffered output into the writer before its text is read.
            generator.close()

            return writer.toString()
        }
    }
}
