/*
 * Holds a loadout name definition, made of a name plus the hash, index and redacted values passed
 * to BnetDestinyDefinition, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object into locals and constructs an instance. DESERIALIZER turns any
 * failure into null. serializeToJson writes the non-null fields back, and toString reuses it.
 * hashCode covers the same four fields that equals compares and keeps its first result in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.loadouts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyLoadoutNameDefinition (
    /** The loadout name. */
    val name: String? = null,
    hash: Long? = null,
    index: Int? = null,
    redacted: Boolean? = null
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Yields JSON text such as {"name":"Raid","hash":12}. If serialization throws, it logs a
     * warning and returns an empty string.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyLoadoutNameD", "Failed to serialize ")
        }
        return serialized ?: ""
    }

    /**
     * After the first call, the value comes from m_hashCode. The builder takes 13 as its odd
     * starting value and 69 as its odd multiplier.
     */
    override fun hashCode(): Int {
        var localHashCode = m_hashCode
        if (localHashCode != null) {
            return localHashCode
        }
        val result = HashCodeBuilder(13, 69)
        result.append(name)
        result.append(hash)
        result.append(index)
        result.append(redacted)
        localHashCode = result.build()
        m_hashCode = localHashCode
        return m_hashCode!!
    }

    /**
     * Only objects of exactly this class can be equal. Each field is then compared with ==, where
     * null equals null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyLoadoutNameDefinition

        if (name != other.name) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }


    companion object {

        /**
         * A null parser fails the !! check, and any parse error is caught, so this returns null
         * instead of throwing.
         */
        val DESERIALIZER = ClassDeserializer(fun(jp: JsonParser?): BnetDestinyLoadoutNameDefinition? {
            var result: BnetDestinyLoadoutNameDefinition? = null
            try {
                result = parseFromJson(jp!!)
            } catch (e: Exception) {
            }

            return result
        })

        fun serializeToJson(po: BnetDestinyLoadoutNameDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // The generator is closed before the writer is read so that all buffered output has
            // reached it.
            serializeToJson(jg, po, true /*writeStartAndEnd*/)
            jg.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted. An instance with only name set writes {"name":"x"}, and parsing
         * that text gives back an equal instance, because absent keys parse as null.
         */
        fun serializeToJson(jg: JsonGenerator, po: BnetDestinyLoadoutNameDefinition, writeStartAndEnd: Boolean) {
            // Start of object
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            val bnetName = po.name
            if (bnetName != null) {
                jg.writeFieldName("name")
                jg.writeString(bnetName)
            }

            val bnetHash = po.hash
            if (bnetHash != null) {
                jg.writeFieldName("hash")
                jg.writeNumber(bnetHash)
            }

            val bnetIndex = po.index
            if (bnetIndex != null) {
                jg.writeFieldName("index")
                jg.writeNumber(bnetIndex)
            }

            val bnetRedacted = po.redacted
            if (bnetRedacted != null) {
                jg.writeFieldName("redacted")
                jg.writeBoolean(bnetRedacted)
            }

            // End of object
            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        /**
         * The current token must be START_OBJECT. Any other value is skipped whole and null is
         * returned. On success the parser ends on the matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutNameDefinition? {

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            val localBnetNameDefault: String? = null
            var bnetName: String? = localBnetNameDefault
            val localBnetHashDefault: Long? = null
            var bnetHash: Long? = localBnetHashDefault
            val localBnetIndexDefault: Int? = null
            var bnetIndex: Int? = localBnetIndexDefault
            val localBnetRedactedDefault: Boolean? = null
            var bnetRedacted: Boolean? = localBnetRedactedDefault

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The loop's nextToken reaches the field name, and this second call steps onto its
                // value.
                val fieldName = jp.currentName
                jp.nextToken() // Get the value

                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                // Keys are matched by name, so neither the order of these branches nor the order
                // of the JSON keys matters. A repeated key keeps its last value.
                when (fieldName) {

                    "redacted" -> {
                        // booleanValue throws on a token that is not a boolean, such as the string
                        // "true", and the exception leaves parseFromJson.
                        bnetRedacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }

                    "hash" -> {
                        bnetHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }

                    "name" -> {
                        // HTML entities are decoded, e.g. "&lt;b&gt;" becomes "<b>".
                        bnetName = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                        // Unescape the value
                            HtmlEscape.unescapeHtml(jp.text)
                    }

                    "index" -> {
                        // intValue throws for a token that is not a number and for a number
                        // outside the Int range.
                        bnetIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    else -> {}
                }
                // Skips the nested object or array under an unhandled key. Scalars need no
                // skipping.
                jp.skipChildren()
            }


            return BnetDestinyLoadoutNameDefinition(
                    bnetName,
                    bnetHash,
                    bnetIndex,
                    bnetRedacted)
        }
    }
}
