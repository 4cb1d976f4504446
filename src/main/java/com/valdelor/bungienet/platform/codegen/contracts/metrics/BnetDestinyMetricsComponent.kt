/*
 * Holds a map from metric hash to per-metric component, plus the root node hash, and converts it
 * to and from JSON with Jackson's streaming API. The map is written as a JSON object whose keys
 * are the decimal strings of the Long hashes. Parsing turns those keys back into Longs and keeps
 * the document's order through a LinkedHashMap. toString returns the serialized JSON, or an empty
 * string on failure, and DESERIALIZER turns parse exceptions into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.metrics

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyMetricsComponent(
    var metrics: MutableMap<Long, BnetDestinyMetricComponent>? = null,
    var metricsRootNodeHash: Long? = null
) : BnetDataModel() {


    /**
     * Computes the hash once from the map and the root hash, then returns the value cached in
     * m_hashCode on later calls.
     */
    override fun hashCode(): Int {
        m_hashCode?.let { return it }

        m_hashCode = HashCodeBuilder(71, 79)
            .append(metrics)
            .append(metricsRootNodeHash)
            .build()

        return m_hashCode!!
    }

    /**
     * Map equality ignores entry order and compares only key-to-value pairs, so two components
     * parsed from differently ordered JSON can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyMetricsComponent
        if (metrics != other.metrics) return false
        if (metricsRootNodeHash != other.metricsRootNodeHash) return false
        return true
    }

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }
    }

    companion object {
        private const val TAG = "BnetDestinyMetricsCompo"

        val DESERIALIZER: ClassDeserializer<BnetDestinyMetricsComponent> = ClassDeserializer<BnetDestinyMetricsComponent> {
            try { parseFromJson(it) } catch (ex: Exception) { null }
        }

        /**
         * Closing the generator flushes buffered output into the writer before it is read.
         */
        fun serializeToJson(obj: BnetDestinyMetricsComponent): String {
            val writer = StringWriter()
            with(JsonFactoryHolder.APP_FACTORY.createGenerator(writer)) {
                serializeToJson(this, obj, true)
                close()
            }
            return writer.toString()
        }

        /**
         * With writeStartAndEndObject false, only the fields are written, for a caller that has
         * already opened the enclosing object; null fields are left out.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyMetricsComponent, writeStartAndEndObject: Boolean) {
            with(jsonGenerator) {
                if (writeStartAndEndObject) {
                    writeStartObject()
                }

                obj.metrics?.let { instanceVar ->
                    writeFieldName("metrics")

                    writeStartObject()
                    for ((key, value) in instanceVar) {
                        // JSON object keys must be strings, so each Long key is written in
                        // decimal; key 42 becomes "42".
                        writeFieldName(key.toString())
                        BnetDestinyMetricComponent.serializeToJson(this, value, true)
                    }

                    writeEndObject()
                }
                obj.metricsRootNodeHash?.let { instanceVar ->
                    writeFieldName("metricsRootNodeHash")
                    writeNumber(instanceVar)
                }

                if (writeStartAndEndObject) {
                    writeEndObject()
                }
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMetricsComponent? {
            var metrics: MutableMap<Long, BnetDestinyMetricComponent>? = null
            var metricsRootNodeHash: Long? = null

            // Anything other than an object yields null after its contents are skipped, which
            // keeps the parser aligned for the caller.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "metrics" -> {
                        // The map is created before the object check. A metrics value that is null
                        // or not an object therefore still yields an empty map rather than null.
                        metrics = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Here the current token is the entry's field name, and its text
                                // is parsed as a Long. A non-numeric key makes toLong throw
                                // NumberFormatException, which DESERIALIZER turns into null.
                                val innerKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()

                                val innerVal: BnetDestinyMetricComponent? = if (jp.currentToken == JsonToken.VALUE_NULL)
                                    null
                                else
                                    BnetDestinyMetricComponent.parseFromJson(jp)

                                // An entry is dropped when its value is JSON null or when
                                // parseFromJson returns null for it; a repeated key keeps the last
                                // value.
                                if (innerKey != null && innerVal != null) {
                                    metrics!![innerKey] = innerVal
                                }
                            }
                        }
                    }
                    "metricsRootNodeHash" ->
                        metricsRootNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null
                        else
                            jp.longValue
                    else -> {
                        // unknown field: skip to next one.
                    }
                }
                // Skip any child content we may have.
                // This won't do anything if we read all of the object or array.
                // If we didn't, it makes sure we move to the next field in the JSON.
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null in the built component.
            return BnetDestinyMetricsComponent(metrics, metricsRootNodeHash)
        }
    }
}
