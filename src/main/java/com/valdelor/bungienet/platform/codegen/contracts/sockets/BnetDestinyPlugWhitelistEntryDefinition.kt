/*
 * Holds a plug whitelist entry (a category hash, a category identifier and a list of plug hashes)
 * and converts it to and from JSON with Jackson's streaming parser and generator. parseFromJson
 * walks one object's fields into locals and builds the instance once the object closes.
 * serializeToJson writes only the non-null fields, and toString reuses it. equals compares the
 * three fields, and hashCode mirrors them and caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sockets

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

// NOTE: This is generated code
open class BnetDestinyPlugWhitelistEntryDefinition : BnetDataModel {

    val categoryHash: Long?
    val categoryIdentifier: String?
    val reinitializationPossiblePlugHashes: List<Long>?

    constructor(categoryHash: Long?, categoryIdentifier: String?, reinitializationPossiblePlugHashes: List<Long>?) {
        this.categoryHash = categoryHash
        this.categoryIdentifier = categoryIdentifier
        this.reinitializationPossiblePlugHashes = reinitializationPossiblePlugHashes
    }

    /**
     * Falls back to an empty string, after logging a warning, when serialization throws.
     */
    override fun toString(): String {
        val result = try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyPlugWhitelis", "Failed to serialize ")
            null
        }

        return result ?: ""
    }

    /**
     * Cached in m_hashCode after the first call; list elements are appended individually and in
     * order, so a null list and an empty list both contribute nothing.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(43, 29)
            builder.append(categoryHash)
            builder.append(categoryIdentifier)
            if (reinitializationPossiblePlugHashes != null) {
                for (data in reinitializationPossiblePlugHashes) {
                    builder.append(data)
                }
            }

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Only objects of the exact same runtime class can be equal; the list comparison below is
        // element by element in order, so [1, 2] differs from [2, 1].
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyPlugWhitelistEntryDefinition
        if (categoryHash != other.categoryHash) {
            return false
        }

        if (categoryIdentifier != other.categoryIdentifier) {
            return false
        }

        if (reinitializationPossiblePlugHashes != other.reinitializationPossiblePlugHashes) {
            return false
        }

        return true
    }

    // creation
    companion object {
        /**
         * Turns any exception thrown while parsing into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyPlugWhitelistEntryDefinition?> = ClassDeserializer { jp ->
            try {
                BnetDestinyPlugWhitelistEntryDefinition.parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * The generator must be closed so that its buffered output reaches the StringWriter before
         * the text is read.
         */
        fun serializeToJson(obj: BnetDestinyPlugWhitelistEntryDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyPlugWhitelistEntryDefinition.serializeToJson(gen, obj, true)
            gen.close()

            return writer.toString()
        }

        /**
         * Null fields are omitted, and categoryIdentifier is written as it is held, so a value
         * parsed from "a&amp;b" as "a&b" is written back as "a&b".
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyPlugWhitelistEntryDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) { gen.writeStartObject() }

            if (obj.categoryHash != null) {
                gen.writeFieldName("categoryHash")
                gen.writeNumber(obj.categoryHash)
            }

            if (obj.categoryIdentifier != null) {
                gen.writeFieldName("categoryIdentifier")
                gen.writeString(obj.categoryIdentifier)
            }

            if (obj.reinitializationPossiblePlugHashes != null) {
                gen.writeFieldName("reinitializationPossiblePlugHashes")
                gen.writeStartArray()
                for (item in obj.reinitializationPossiblePlugHashes) {
                    gen.writeNumber(item)
                }
                gen.writeEndArray()
            }

            if (writeStartEnd) { gen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlugWhitelistEntryDefinition? {
            var result: BnetDestinyPlugWhitelistEntryDefinition? = null

            if (JsonToken.START_OBJECT != jp.currentToken) {
                jp.skipChildren()
                return result
            }

            var categoryHash: Long? = null
            var categoryIdentifier: String? = null
            var reinitializationPossiblePlugHashes: MutableList<Long>? = null
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                
                // move to value, or "END_OBJECT" if no value
                if (fieldName != null) {
                    // categoryIdentifier passes through HtmlEscape.unescapeHtml, so an entity such
                    // as &amp; arrives as &.
                    when (fieldName) {
                        "categoryHash" -> categoryHash = if (JsonToken.VALUE_NULL != jp.currentToken) jp.longValue else null
                        "categoryIdentifier" -> categoryIdentifier = if (JsonToken.VALUE_NULL != jp.currentToken) HtmlEscape.unescapeHtml(jp.text) else null
                        "reinitializationPossiblePlugHashes" -> {
                            // Created as soon as the key appears, so
                            // "reinitializationPossiblePlugHashes": null or a non-array value
                            // gives an empty list, not null; a repeated key replaces the earlier
                            // list.
                            reinitializationPossiblePlugHashes = ArrayList()
                            if (JsonToken.START_ARRAY == jp.currentToken) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements are dropped, so [1, null, 2] becomes [1, 2]; a
                                    // string element makes longValue throw, which ends the whole
                                    // parse with that exception.
                                    val data = if (JsonToken.VALUE_NULL != jp.currentToken) jp.longValue else null
                                    if (data != null) {
                                        reinitializationPossiblePlugHashes.add(data)
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
				}
                
                // Skips the entire value of an unknown object or array field; after a scalar value
                // the current token is not a start token, so this does nothing.
                jp.skipChildren()
            }

            result = BnetDestinyPlugWhitelistEntryDefinition(categoryHash, categoryIdentifier, reinitializationPossiblePlugHashes)
            return result
        }
    }
}
