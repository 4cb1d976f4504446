/*
 * Maps a presentation node's base definition to and from JSON with a Jackson streaming generator
 * and parser. It carries the node type, trait ids, trait hashes and parent node hashes, plus the
 * hash, index and redacted values it passes to BnetDestinyDefinition. serializeToJson writes this
 * class's fields first and the inherited ones after, each only when non-null. parseFromJson
 * accepts the fields in any order and collects them into locals before building one instance.
 * toString is the serialized JSON, equals compares all seven values, and hashCode is computed once
 * and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * hash, index and redacted are not stored here; they are passed on to BnetDestinyDefinition and
 * read back through its properties.
 */
open class BnetDestinyPresentationNodeBaseDefinition(
    val presentationNodeType: BnetDestinyPresentationNodeType?,
    val traitIds: List<String>?,
    val traitHashes: List<Long>?,
    val parentNodeHashes: List<Long>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    companion object {

        /**
         * Wraps parseFromJson so that any exception thrown while parsing gives null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyPresentationNodeBaseDefinition): String {
            val out = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(out)

            serializeToJson(jsonGenerator, obj, true)

            // Closing flushes the generator's buffered output into the StringWriter before out is
            // read.
            jsonGenerator.close()
            return out.toString()
        }

        /**
         * With writeStartAndEnd false, the caller owns the surrounding braces, so these fields can
         * be written into an object it has already opened.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyPresentationNodeBaseDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }

            obj.presentationNodeType?.let {
                jsonGen.writeFieldName("presentationNodeType")
                jsonGen.writeNumber(it.value)
            }
            // Trait ids are written as strings and the two hash lists as numbers; an empty list
            // still produces its field with an empty array.
            obj.traitIds?.let {
                jsonGen.writeFieldName("traitIds")
                jsonGen.writeStartArray()
                for (value in it) {
                    jsonGen.writeString(value)
                }
                jsonGen.writeEndArray()
            }
            obj.traitHashes?.let {
                jsonGen.writeFieldName("traitHashes")
                jsonGen.writeStartArray()
                for (value in it) {
                    jsonGen.writeNumber(value)
                }
                jsonGen.writeEndArray()
            }
            obj.parentNodeHashes?.let {
                jsonGen.writeFieldName("parentNodeHashes")
                jsonGen.writeStartArray()
                for (value in it) {
                    jsonGen.writeNumber(value)
                }
                jsonGen.writeEndArray()
            }
            // The inherited fields come last, and this order does not matter to parseFromJson,
            // which matches fields by name.
            obj.hash?.let {
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(it)
            }
            obj.index?.let {
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(it)
            }
            obj.redacted?.let {
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(it)
            }

            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeBaseDefinition? {
            // The parser must sit on this object's START_OBJECT; any other value, including a JSON
            // null, is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var elm_presentationNodeType: BnetDestinyPresentationNodeType? = null
            var elm_traitIds: MutableList<String>? = null
            var elm_traitHashes: MutableList<Long>? = null
            var elm_parentNodeHashes: MutableList<Long>? = null
            var elm_hash: Long? = null
            var elm_index: Int? = null
            var elm_redacted: Boolean? = null

            // Each round reads one field name and then moves to its value. Nested arrays and
            // objects are consumed within the round, so the loop stops only at the END_OBJECT that
            // closes this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()
                if (curName != null) {
                    when (curName) {
                        "presentationNodeType" -> {
                            // A numeric token goes through fromInt and any other token through
                            // fromString with its text, so the field may hold a number or a
                            // string.
                            elm_presentationNodeType =
                                if (jp.currentToken === JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetDestinyPresentationNodeType.fromInt(
                                    jp.intValue
                                ) else BnetDestinyPresentationNodeType.fromString(jp.text))
                        }
                        "traitIds" -> {
                            // The list is created before the token is checked, so a JSON null or
                            // non-array value still gives an empty list; once the field appears,
                            // traitIds is never null.
                            elm_traitIds = mutableListOf<String>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Trait ids are HTML-unescaped on parsing, but serializeToJson
                                    // writes them unchanged. So "a &amp; b" parses to "a & b" and
                                    // is written back as "a & b".
                                    val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    if (value != null) {
                                        elm_traitIds.add(value)
                                    }
                                }
                            }
                        }
                        "traitHashes" -> {
                            elm_traitHashes = mutableListOf<Long>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries are skipped, so [7, null] parses to [7].
                                    val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                    if (value != null) {
                                        elm_traitHashes.add(value)
                                    }
                                }
                            }
                        }
                        "parentNodeHashes" -> {
                            elm_parentNodeHashes = mutableListOf<Long>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                    if (value != null) {
                                        elm_parentNodeHashes.add(value)
                                    }
                                }
                            }
                        }
                        "hash" -> {
                            // longValue needs a numeric token, so a non-numeric value throws and
                            // the exception leaves parseFromJson.
                            elm_hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "index" -> {
                            elm_index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "redacted" -> {
                            // booleanValue accepts only true and false tokens, so a quoted string
                            // such as "true" throws instead of being converted.
                            elm_redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                    }
                }
                // Skips the value of an unknown object or array field; after a parsed array the
                // parser is on END_ARRAY, where this does nothing.
                jp.skipChildren()
            }
            // Fields absent from the JSON stay null, so an empty object {} builds an instance with
            // every value null.
            return BnetDestinyPresentationNodeBaseDefinition(
                elm_presentationNodeType, elm_traitIds, elm_traitHashes, elm_parentNodeHashes, elm_hash, elm_index, elm_redacted
            )
        }
    }

    override fun toString(): String {
        return try {
            // A serialization failure is logged and turned into an empty string rather than
            // thrown.
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyPresentation", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The first call builds the hash and stores it in m_hashCode, and later calls return the
        // stored value.
        return m_hashCode ?: run {
            val builder = HashCodeBuilder(73, 3)

            // The enum lambda is only created, never invoked, so the node type is not hashed
            presentationNodeType?.let { { builder.append(it.value) } }
            // Elements are appended in order, and a null list and an empty list both add nothing,
            // so the two hash the same even though equals tells them apart.
            traitIds?.forEach { builder.append(it) }
            traitHashes?.forEach { builder.append(it) }
            parentNodeHashes?.forEach { builder.append(it) }
            // Here hash still names the inherited property, because the local hash is declared
            // only afterwards. A null hash, index or redacted is appended too and still shifts the
            // result.
            builder.append(hash); builder.append(index); builder.append(redacted)

            val hash = builder.build()
            m_hashCode = hash
            hash
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class.
        if (other?.javaClass != javaClass)
            return false

        other as BnetDestinyPresentationNodeBaseDefinition

        if (presentationNodeType != other.presentationNodeType)
            return false

        if (traitIds != other.traitIds)
            return false

        if (traitHashes != other.traitHashes)
            return false

        if (parentNodeHashes != other.parentNodeHashes)
            return false

        // The inherited values are compared after the lists, so two definitions with the same hash
        // but different trait lists are not equal.
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }
}
