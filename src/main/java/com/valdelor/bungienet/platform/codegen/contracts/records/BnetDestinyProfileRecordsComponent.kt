/*
 * Holds profile-wide record scores and a tracked record hash alongside the record map and root
 * node hashes kept by the base class, and converts it to and from JSON with Jackson's streaming
 * API. serializeToJson writes only non-null fields, nesting each record through
 * BnetDestinyRecordComponent. parseFromJson reads the same fields back by name and ignores unknown
 * ones. toString renders the JSON form, while hashCode and equals cover all eight fields, with the
 * hash cached in m_hashCode after the first computation. DESERIALIZER wraps parseFromJson so that
 * any parse exception yields null instead of propagating.
 */
package com.valdelor.bungienet.platform.codegen.contracts.records

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * The last three constructor parameters are forwarded to BnetDestinyRecordsComponent rather than
 * declared here, so records and the two root node hashes are read from the base class.
 */
open class BnetDestinyProfileRecordsComponent (
    var score: Int? = null,
    var activeScore: Int? = null,
    var legacyScore: Int? = null,
    var lifetimeScore: Int? = null,
    val trackedRecordHash: Long? = null,
    records: kotlin.collections.MutableMap<Long, BnetDestinyRecordComponent>? = null,
    recordCategoriesRootNodeHash: Long? = null,
    recordSealsRootNodeHash: Long? = null
) : BnetDestinyRecordsComponent(records, recordCategoriesRootNodeHash, recordSealsRootNodeHash) {

    /**
     * Returns the JSON text from serializeToJson; if writing throws, a warning is logged and the
     * trailing elvis turns the null into an empty string.
     */
    override fun toString(): String = try {
        serializeToJson(this)
    } catch (e: Exception) {

        Logger.w("BnetDestinyProfileRecor", "Failed to serialize ")

        null
    } ?: ""

    /**
     * Seeds HashCodeBuilder with 87 and multiplier 99 and appends all eight fields in declaration
     * order; the first result is stored in m_hashCode, and later calls return it while it is set.
     */
    override fun hashCode(): Int = m_hashCode ?: HashCodeBuilder(87, 99).apply {
        append(score)
        append(activeScore)
        append(legacyScore)
        append(lifetimeScore)
        append(trackedRecordHash)
        append(records)
        append(recordCategoriesRootNodeHash)
        append(recordSealsRootNodeHash)
    }.build().also {
        m_hashCode = it
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is-check means a subclass instance never equals
        // an instance of this class, even when every field matches.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyProfileRecordsComponent
        if (score != other.score) return false
        if (activeScore != other.activeScore) return false
        if (legacyScore != other.legacyScore) return false
        if (lifetimeScore != other.lifetimeScore) return false
        if (trackedRecordHash != other.trackedRecordHash) return false
        // Map equality compares entries, so two records maps with the same keys and equal
        // components match regardless of insertion order.
        if (records != other.records) return false
        if (recordCategoriesRootNodeHash != other.recordCategoriesRootNodeHash) return false
        if (recordSealsRootNodeHash != other.recordSealsRootNodeHash) return false
        return true
    }

    companion object {

        /**
         * Any exception from parseFromJson, such as a non-numeric records key, is swallowed here
         * and surfaces as a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyProfileRecordsComponent> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
          * Serializes the given [BnetDestinyProfileRecordsComponent] into a JSON string.
          */
        fun serializeToJson(obj: BnetDestinyProfileRecordsComponent): String {
            // Builds a complete wrapped object in memory; the generator is closed before the
            // writer is read so that buffered output is flushed into it.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
          * Serializes the given [BnetDestinyProfileRecordsComponent] as a JSON object using the given [JsonGenerator].
          * If wrapInObject is false, this object will not be wrapped in a start object and end object.
          */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProfileRecordsComponent, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }

            // Null fields are skipped entirely rather than written as JSON null, so an object
            // whose fields are all null serializes to {}.
            obj.score?.let {
                generator.writeFieldName("score")
                generator.writeNumber(it)
            }

            obj.activeScore?.let {
                generator.writeFieldName("activeScore")
                generator.writeNumber(it)
            }

            obj.legacyScore?.let {
                generator.writeFieldName("legacyScore")
                generator.writeNumber(it)
            }

            obj.lifetimeScore?.let {
                generator.writeFieldName("lifetimeScore")
                generator.writeNumber(it)
            }

            obj.trackedRecordHash?.let {
                generator.writeFieldName("trackedRecordHash")
                generator.writeNumber(it)
            }

            // Record hashes become JSON field names as decimal strings, so key 1234L is written as
            // "1234", and each value is written as its own wrapped object.
            obj.records?.let { field: Map<Long, BnetDestinyRecordComponent> ->
                generator.writeFieldName("records")
                generator.writeStartObject()
                field.forEach { key, value ->
                    val k = key.toString()
                    generator.writeFieldName(k)
                    BnetDestinyRecordComponent.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }

            obj.recordCategoriesRootNodeHash?.let {
                generator.writeFieldName("recordCategoriesRootNodeHash")
                generator.writeNumber(it)
            }

            obj.recordSealsRootNodeHash?.let {
                generator.writeFieldName("recordSealsRootNodeHash")
                generator.writeNumber(it)
            }

            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        /**
          * Parses the given JsonParser into a [BnetDestinyProfileRecordsComponent] object.
          */
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileRecordsComponent? {
            // The caller must position the parser on the value token; anything other than an
            // object start is skipped along with its children and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var score: Int? = null
            var activeScore: Int? = null
            var legacyScore: Int? = null
            var lifetimeScore: Int? = null
            var trackedRecordHash: Long? = null
            var records: MutableMap<Long, BnetDestinyRecordComponent>? = null
            var recordCategoriesRootNodeHash: Long? = null
            var recordSealsRootNodeHash: Long? = null

            // Each pass reads a field name and then advances onto its value; the loop stops at the
            // END_OBJECT that matches the opening brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyNameJp = jp.currentName
                jp.nextToken()
                when (propertyNameJp) {
                    "score" -> score = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "activeScore" -> activeScore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "legacyScore" -> legacyScore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "lifetimeScore" -> lifetimeScore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "trackedRecordHash" -> trackedRecordHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "records" -> {
                        // The map is created as soon as the field appears, so a records value that
                        // is null or not an object leaves an empty map rather than null.
                        records = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // On a field-name token the text is the name itself, so "1234"
                                // parses to 1234L, while a name like "abc" makes toLong throw
                                // NumberFormatException out of this method.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                                    val parsed = BnetDestinyRecordComponent.parseFromJson(jp)
                                    parsed
                                }
                                // Entries whose value is JSON null or does not parse into a record
                                // component are dropped instead of being stored.
                                if (key != null && value != null) records[key] = value
                            }
                        }
                    }
                    "recordCategoriesRootNodeHash" -> recordCategoriesRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "recordSealsRootNodeHash" -> recordSealsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    else -> { }
                }
                // For scalar values this does nothing. For an unknown field holding an object or
                // array, it skips to the matching end so the next pass starts at a field name.
                // After records, the parser already sits on the map's END_OBJECT, where it also
                // does nothing.
                jp.skipChildren()
            }

            return BnetDestinyProfileRecordsComponent(
                score = score,
                activeScore = activeScore,
                legacyScore = legacyScore,
                lifetimeScore = lifetimeScore,
                trackedRecordHash = trackedRecordHash,
                records = records,
                recordCategoriesRootNodeHash = recordCategoriesRootNodeHash,
                recordSealsRootNodeHash = recordSealsRootNodeHash
            )
        }
    }
}
