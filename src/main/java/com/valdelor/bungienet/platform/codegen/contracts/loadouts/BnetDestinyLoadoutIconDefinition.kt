/*
 * Holds a loadout icon definition, made of an image path plus the hash, index and redacted values
 * passed to BnetDestinyDefinition, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads one object token by token into locals and then builds the instance.
 * DESERIALIZER wraps it so that any failure yields null. toString goes through serializeToJson, so
 * the JSON text is also the string form. equals and hashCode cover the same four fields, and
 * hashCode keeps its first result in m_hashCode.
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

class BnetDestinyLoadoutIconDefinition (
    /** A path to the icon for this loadout. */
    val iconImagePath: String? = null,
    hash: Long? = null,
    index: Int? = null,
    redacted: Boolean? = null
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns JSON text such as {"iconImagePath":"a.png","hash":7}. If serialization throws, it
     * logs a warning and returns an empty string, so the exception never leaves toString.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyLoadoutIconD", "Failed to serialize ")
        }
        return serialized ?: ""
    }

    /**
     * The first call builds the hash from all four fields and stores it in m_hashCode. Every later
     * call returns the stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        var localHashCode = m_hashCode
        if (localHashCode != null) {
            return localHashCode
        }
        val result = HashCodeBuilder(9, 57)
        result.append(iconImagePath)
        result.append(hash)
        result.append(index)
        result.append(redacted)
        localHashCode = result.build()
        m_hashCode = localHashCode
        return m_hashCode!!
    }

    /**
     * Because the exact runtime classes are compared first, an instance never equals an instance
     * of a subclass. Fields are then compared with Kotlin ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyLoadoutIconDefinition

        if (iconImagePath != other.iconImagePath) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }


    companion object {

        /**
         * A null parser fails the !! check. That error, like any parse exception, is swallowed
         * here, so callers get null instead of an exception.
         */
        val DESERIALIZER = ClassDeserializer(fun(jp: JsonParser?): BnetDestinyLoadoutIconDefinition? {
            var result: BnetDestinyLoadoutIconDefinition? = null
            try {
                result = parseFromJson(jp!!)
            } catch (e: Exception) {
            }

            return result
        })

        fun serializeToJson(po: BnetDestinyLoadoutIconDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Closing the generator flushes its buffered output into the writer, so the writer's
            // text is read only after close.
            serializeToJson(jg, po, true /*writeStartAndEnd*/)
            jg.close()
            return writer.toString()
        }

        /**
         * Writes only the non-null fields, always in the same order. When writeStartAndEnd is
         * false, the fields go into an object that the caller has already opened and must close.
         */
        fun serializeToJson(jg: JsonGenerator, po: BnetDestinyLoadoutIconDefinition, writeStartAndEnd: Boolean) {
            // Start of object
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            val bnetIconImagePath = po.iconImagePath
            if (bnetIconImagePath != null) {
                jg.writeFieldName("iconImagePath")
                jg.writeString(bnetIconImagePath)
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
         * The parser's current token must be START_OBJECT. Any other value, such as an array or a
         * scalar, is skipped whole and null is returned. On success the parser is left on the
         * matching END_OBJECT. Keys that are absent leave their field null, and a key that appears
         * twice keeps its last value.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutIconDefinition? {

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            val localBnetIconImagePathDefault: String? = null
            var bnetIconImagePath: String? = localBnetIconImagePathDefault
            val localBnetHashDefault: Long? = null
            var bnetHash: Long? = localBnetHashDefault
            val localBnetIndexDefault: Int? = null
            var bnetIndex: Int? = localBnetIndexDefault
            val localBnetRedactedDefault: Boolean? = null
            var bnetRedacted: Boolean? = localBnetRedactedDefault

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each pass consumes one name and value pair. The loop's nextToken lands on the
                // field name, and the next call moves to its value.
                val fieldName = jp.currentName
                jp.nextToken() // Get the value

                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                when (fieldName) {

                    "iconImagePath" -> {
                        // HTML entities are decoded, so "&amp;" is stored as "&". serializeToJson
                        // writes it back decoded.
                        bnetIconImagePath = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                        // Unescape the value
                            HtmlEscape.unescapeHtml(jp.text)
                    }

                    "hash" -> {
                        bnetHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }

                    "index" -> {
                        bnetIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }

                    "redacted" -> {
                        bnetRedacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    else -> {}
                }
                // For a scalar value this does nothing. For an object or array under an unknown
                // key, it jumps to the matching end token, so the loop's next token is the
                // following field name.
                jp.skipChildren()
            }


            return BnetDestinyLoadoutIconDefinition(
                    bnetIconImagePath,
                    bnetHash,
                    bnetIndex,
                    bnetRedacted)
        }
    }
}
