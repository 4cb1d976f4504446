/*
 * Holds one metric definition (display properties, the hash of the objective it tracks, and
 * whether a lower value ranks better) together with the presentation-node fields it passes to its
 * base class. It converts instances to and from JSON with Jackson's streaming generator and
 * parser. Serialization writes only the non-null fields, in a fixed order. Parsing accepts those
 * fields in any order and skips unknown ones. toString reuses the serializer, so printing an
 * instance yields its JSON, and DESERIALIZER wraps parseFromJson so that any parse exception
 * becomes null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.metrics

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeBaseDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * This is the definition for a given Metric.
 */
open class BnetDestinyMetricDefinition(
    /* ctor */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val trackingObjectiveHash: Long?,
    val lowerValueIsBetter: Boolean?,


    /* extends */
    presentationNodeType: BnetDestinyPresentationNodeType?,
    traitIds: List<String>?,
    traitHashes: List<Number>?,
    parentNodeHashes: List<Number>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyPresentationNodeBaseDefinition(presentationNodeType, traitIds, traitHashes?.map { it.toLong() }, parentNodeHashes?.map { it.toLong() }, hash, index, redacted) {


    // Returns the value cached in m_hashCode when present; otherwise it builds the hash once from
    // the metric fields and the inherited node fields and stores it, so later calls skip the work.
    override fun hashCode(): Int {
        m_hashCode?.let { return it }

        // HashCodeBuilder requires an odd, non-zero initial value and multiplier, which 99 and 13
        // both are.
        m_hashCode = HashCodeBuilder(99, 13).apply {
            append(displayProperties)
            append(trackingObjectiveHash)
            append(lowerValueIsBetter)
            // The lambda is created but never invoked, so the node type is left out of the hash.
            presentationNodeType?.let { { append(it.value) } }
            // Lists contribute element by element, so lists with equal contents hash alike; a null
            // list and an empty list both add nothing, even though equals tells them apart.
            traitIds?.forEach { append(it) }
            traitHashes?.forEach { append(it) }
            parentNodeHashes?.forEach { append(it) }
            append(hash)
            append(index)
            append(redacted)
        }.build()

        return m_hashCode!!
    }

    // Requires the exact same runtime class, so an instance of a subclass never equals a base
    // instance; each field is then compared with Kotlin ==, which compares lists element by
    // element.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyMetricDefinition
        if (displayProperties != other.displayProperties) return false
        if (trackingObjectiveHash != other.trackingObjectiveHash) return false
        if (lowerValueIsBetter != other.lowerValueIsBetter) return false
        if (presentationNodeType != other.presentationNodeType) return false
        if (traitIds != other.traitIds) return false
        if (traitHashes != other.traitHashes) return false
        if (parentNodeHashes != other.parentNodeHashes) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false
        return true
    }


    // Logs a warning and returns an empty string instead of throwing, so a serialization failure
    // never escapes toString.
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }
    }

    companion object {
        private const val TAG = "BnetDestinyMetricDefini"

        /**
         * Adapter that turns any exception from parseFromJson, including IOException, into a null
         * result.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyMetricDefinition> = ClassDeserializer<BnetDestinyMetricDefinition> {
            try { parseFromJson(it) } catch (ex: Exception) { null }
        }

        /**
         * Writes a complete standalone JSON object into an in-memory writer; closing the generator
         * flushes its buffered output into the writer before the string is read.
         */
        fun serializeToJson(obj: BnetDestinyMetricDefinition): String {
            val writer = StringWriter()
            with(JsonFactoryHolder.APP_FACTORY.createGenerator(writer)) {
                serializeToJson(this, obj, true)
                close()
            }
            return writer.toString()
        }

        /**
         * With writeStartAndEndObject false, only the fields are written, so a caller can emit
         * them inside an object it has already opened; with true they are wrapped in braces. Null
         * fields are left out entirely rather than written as JSON null.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyMetricDefinition, writeStartAndEndObject: Boolean) {
            with(jsonGenerator) {
                if (writeStartAndEndObject) {
                    writeStartObject()
                }

                obj.displayProperties?.let { instanceVar ->
                    writeFieldName("displayProperties")
                    // The nested object is handed to its own serializer, and passing true makes it
                    // write its own braces after the field name.
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(this, instanceVar, true)
                }
                obj.trackingObjectiveHash?.let { instanceVar ->
                    writeFieldName("trackingObjectiveHash")
                    writeNumber(instanceVar)
                }
                obj.lowerValueIsBetter?.let { instanceVar ->
                    writeFieldName("lowerValueIsBetter")
                    writeBoolean(instanceVar)
                }
                obj.presentationNodeType?.let { instanceVar ->
                    writeFieldName("presentationNodeType")
                    // The node type is written as its numeric value; parseFromJson accepts this
                    // number as well as a string form.
                    writeNumber(instanceVar.value)
                }
                obj.traitIds?.let { instanceVar ->
                    writeFieldName("traitIds")
                    writeStartArray()
                    instanceVar.forEach { inner ->
                        writeString(inner)
                    }
                    writeEndArray()
                }
                obj.traitHashes?.let { instanceVar ->
                    writeFieldName("traitHashes")
                    writeStartArray()
                    // After the constructor's mapping the elements are Long values, so they are
                    // written as JSON integers.
                    instanceVar.forEach { inner ->
                        writeNumber(inner)
                    }
                    writeEndArray()
                }
                obj.parentNodeHashes?.let { instanceVar ->
                    writeFieldName("parentNodeHashes")
                    writeStartArray()
                    instanceVar.forEach { inner ->
                        writeNumber(inner)
                    }
                    writeEndArray()
                }
                obj.hash?.let { instanceVar ->
                    writeFieldName("hash")
                    writeNumber(instanceVar)
                }
                obj.index?.let { instanceVar ->
                    writeFieldName("index")
                    writeNumber(instanceVar)
                }
                obj.redacted?.let { instanceVar ->
                    writeFieldName("redacted")
                    writeBoolean(instanceVar)
                }

                if (writeStartAndEndObject) {
                    writeEndObject()
                }
            }
        }

        /**
         * Expects the parser positioned on the object's START_OBJECT and leaves it on the matching
         * END_OBJECT. Any other current token is skipped with its children and yields null. Fields
         * missing from the JSON stay null in the result.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMetricDefinition? {
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var trackingObjectiveHash: Long? = null
            var lowerValueIsBetter: Boolean? = null
            var presentationNodeType: BnetDestinyPresentationNodeType? = null
            var traitIds: MutableList<String>? = null
            var traitHashes: MutableList<Number>? = null
            var parentNodeHashes: MutableList<Number>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            if (jp.currentToken != JsonToken.START_OBJECT) {
                // skipChildren moves past an entire array or object so the caller's parser stays
                // aligned; on a scalar token it does nothing.
                jp.skipChildren()
                return null
            }

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each iteration starts on a FIELD_NAME token; reading the name and then advancing
                // leaves the parser on that field's value.
                val fieldName = jp.currentName
                jp.nextToken()

                // A field name that repeats overwrites the earlier value, because each case
                // assigns afresh.
                when (fieldName) {
                    "displayProperties" ->
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)

                    "trackingObjectiveHash" ->
                        trackingObjectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue

                    "lowerValueIsBetter" ->
                        lowerValueIsBetter = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue

                    "presentationNodeType" ->
                        presentationNodeType = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else if (jp.currentToken.isNumeric)
                            BnetDestinyPresentationNodeType.fromInt(jp.intValue)
                        else
                            BnetDestinyPresentationNodeType.fromString(jp.text)

                    "traitIds" -> {
                        // The list is created before the array check. A JSON null or a non-array
                        // value therefore yields an empty list rather than null.
                        traitIds = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val inner: String?
                                inner = if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else
                                    HtmlEscape.unescapeHtml(jp.text)

                                if (inner != null) {
                                    traitIds!!.add(inner)
                                }
                            }
                        }
                    }
                    "traitHashes" -> {
                        traitHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, so a JSON [1, null, 2] becomes [1,
                                // 2].
                                val inner = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (inner != null) {
                                    traitHashes!!.add(inner)
                                }
                            }
                        }
                    }
                    "parentNodeHashes" -> {
                        // Same handling as traitHashes: a null or non-array value gives an empty
                        // list, and null elements are skipped.
                        parentNodeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {

                                val inner: Long? = if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else
                                    jp.longValue

                                if (inner != null) {
                                    parentNodeHashes!!.add(inner)
                                }
                            }
                        }
                    }
                    "index" ->
                        index = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.intValue
                    "hash" ->
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                    "redacted" ->
                        redacted = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.booleanValue
                    else -> {
                        // unknown field: skip to next one.
                    }
                }
                // Skip any child content we may have.
                // This won't do anything if we read all of the object or array.
                // If we didn't, it makes sure we move to the next field in the JSON.
                jp.skipChildren()
            }

            // The Number lists go to the constructor, which maps each element to Long before
            // passing them to the base class.
            return BnetDestinyMetricDefinition(
                    displayProperties,
                    trackingObjectiveHash,
                    lowerValueIsBetter,
                    presentationNodeType,
                    traitIds,
                    traitHashes,
                    parentNodeHashes,
                    hash,
                    index,
                    redacted
            )
        }
    }
}
