/*
 * Defines a trait category record that combines its own id, trait hash list and trait id list with
 * the hash, index and redacted values passed to the base definition, and converts it to and from
 * JSON with Jackson. Serialization writes only the non-null fields. Parsing reads an object field
 * by field into locals and builds the instance at the end. The DESERIALIZER wraps the parser so
 * that any failure yields null instead of an exception. toString, hashCode and equals all use the
 * same six values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.traits

import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import java.io.IOException
import org.json.JSONException

open class BnetDestinyTraitCategoryDefinition(
    val traitCategoryId: kotlin.String? = null,
    val traitHashes: kotlin.collections.MutableList<kotlin.Long>? = null,
    val traitIds: kotlin.collections.MutableList<kotlin.String>? = null,
    hash: kotlin.Long? = null,
    index: kotlin.Int? = null,
    redacted: kotlin.Boolean? = null
) : BnetDestinyDefinition(_hash = hash, _index = index, _redacted = redacted) {

    /**
     * Returns the serialized JSON of this object as a String.
     * @return the String-ified JSON Object.
     */
    override fun toString(): String {
        // Any serialization failure is logged and turned into an empty string, so toString never
        // throws.
        val str: String?
        str = try {
            serializeToJson(this)
        } catch (e: Exception) {
            "".also { com.valdelor.bungiemobile.base.log.Logger.w("BnetDestinyTraitCategor", "Failed to serialize ") }
        }
        return str ?: ""
    }

    /**
     * The hash is built once and stored in m_hashCode, and later calls return that stored value.
     * The list elements are fed in one by one, so a null list and an empty list add nothing to the
     * hash.
     */
    override fun hashCode(): kotlin.Int {
        if (m_hashCode == null) {
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(31, 25)
            builder.append(this.traitCategoryId)
            if (this.traitHashes != null) {
                for (nextValue in this.traitHashes) {
                    builder.append(nextValue)
                }
            }
            if (this.traitIds != null) {
                for (nextValue in this.traitIds) {
                    builder.append(nextValue)
                }
            }
            builder.append(this.hash)
            builder.append(this.index)
            builder.append(this.redacted)
            
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // The runtime classes must match exactly, so an instance of a subclass of this open class
        // never equals a base instance with the same fields.
        if (this.javaClass != other?.javaClass) { return false }
        other as BnetDestinyTraitCategoryDefinition

        if (this.traitCategoryId != other.traitCategoryId) { return false }
        // List equality compares elements in order, so [1, 2] and [2, 1] are not equal, and a null
        // list is not equal to an empty one.
        if (this.traitHashes != other.traitHashes) { return false }
        if (this.traitIds != other.traitIds) { return false }
        if (this.hash != other.hash) { return false }
        if (this.index != other.index) { return false }
        if (this.redacted != other.redacted) { return false }

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson for callers that take a ClassDeserializer, turning any parse or I/O
         * failure into a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (ex : Exception) {
            // intentionally swallow exception
            null } }


    @Throws(IOException::class)
    fun serializeToJson(obj: BnetDestinyTraitCategoryDefinition): String {
        // Closing the generator flushes its buffered output into the StringWriter, so the close
        // must come before the writer is read.
        val writer = java.io.StringWriter()
        val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
        serializeToJson(generator, obj, true)
        generator.close()
        return writer.toString()
    }

    @Throws(IOException::class)
    fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyTraitCategoryDefinition, writeStartAndEndObject: kotlin.Boolean) {
        // Passing false lets a caller that already opened an object write these fields into it,
        // for example when this record is embedded in another object.
        if (writeStartAndEndObject) {
            generator.writeStartObject()
        }
        // Each field is written only when it is non-null, so absent values are left out rather
        // than emitted as JSON null.
        obj.traitCategoryId?.let { traitCategoryIdValue ->
            generator.writeFieldName("traitCategoryId")
            generator.writeString(traitCategoryIdValue)
        }
        obj.traitHashes?.let { traitHashesValue ->
            generator.writeFieldName("traitHashes")
            generator.writeStartArray()
            for (nextValue in traitHashesValue) {
                generator.writeNumber(nextValue)
            }
            generator.writeEndArray()
        }
        obj.traitIds?.let { traitIdsValue ->
            generator.writeFieldName("traitIds")
            generator.writeStartArray()
            for (nextValue in traitIdsValue) {
                generator.writeString(nextValue)
            }
            generator.writeEndArray()
        }
        obj.hash?.let { hashValue ->
            generator.writeFieldName("hash")
            generator.writeNumber(hashValue)
        }
        obj.index?.let { indexValue ->
            generator.writeFieldName("index")
            generator.writeNumber(indexValue)
        }
        obj.redacted?.let { redactedValue ->
            generator.writeFieldName("redacted")
            generator.writeBoolean(redactedValue)
        }
        if (writeStartAndEndObject) {
            generator.writeEndObject()
        }
    }

    @Throws(IOException::class, JSONException::class)
    fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyTraitCategoryDefinition? {
        // The parser must already be on the object's opening brace. Any other token, such as a
        // JSON null or an array, is skipped whole and the result is null.
        if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }

        var traitCategoryId: kotlin.String? = null
        var traitHashes: kotlin.collections.MutableList<kotlin.Long>? = null
        var traitIds: kotlin.collections.MutableList<kotlin.String>? = null
        var hash: kotlin.Long? = null
        var index: kotlin.Int? = null
        var redacted: kotlin.Boolean? = null

        // Iterate through the fields of this object until we reach the end of the object
        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            // Each pass starts on a field name, reads the name, then steps to its value so the
            // branches below see the value token.
            val currentName = jp.currentName
            jp.nextToken()
            when (currentName) {
                "traitCategoryId" -> traitCategoryId = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else (org.unbescape.html.HtmlEscape.unescapeHtml(jp.text))
                "traitHashes" -> {
                    // The list is created as soon as the key appears, so "traitHashes": null or a
                    // non-array value gives an empty list, not null.
                    traitHashes = mutableListOf()
                    if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            // Null array entries are dropped, so [1, null, 2] becomes [1, 2].
                            val traitHashesItem = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else (jp.longValue)
                            // Null entries are skipped
                            if (traitHashesItem != null) {
                                traitHashes.add(traitHashesItem)
                            }
                        }
                    }
                }
                "traitIds" -> {
                    traitIds = mutableListOf()
                    if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            val traitIdsItem = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else (org.unbescape.html.HtmlEscape.unescapeHtml(jp.text))
                            // Null entries are skipped
                            if (traitIdsItem != null) {
                                traitIds.add(traitIdsItem)
                            }
                        }
                    }
                }
                "hash" -> hash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else (jp.longValue)
                "index" -> index = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else (jp.intValue)
                "redacted" -> redacted = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else (jp.booleanValue)
                else -> {
                }
            }
            // For unknown keys whose value is an object or array, this skips the whole nested
            // value. After a parsed array the parser is already on END_ARRAY and nothing is
            // skipped.
            jp.skipChildren() // Forward compatibility with new members added to the object at a later time
        }

        // Keys missing from the JSON stay null in the result, the same state the serializer omits.
        return BnetDestinyTraitCategoryDefinition(traitCategoryId = traitCategoryId, traitHashes = traitHashes, traitIds = traitIds, hash = hash, index = index, redacted = redacted)
        }
    }

}
