/*
 * Converts a vendor's base state to and from JSON with Jackson's streaming API, and gives it value
 * equality and a cached hash. serializeToJson writes only the properties that are not null.
 * parseFromJson reads them back from a parser already positioned on START_OBJECT, so any mix of
 * nulls round-trips. toString reuses the serializer, so the printed form is the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyVendorBaseComponent(
        val vendorHash: Long?,
        val nextRefreshDate: DateTime?,
        val enabled: Boolean?) : BnetDataModel() {

    override fun toString(): String {
        // A serialization failure is logged and becomes an empty string, so it does not propagate
        // out of toString.
        val s = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyVendorBaseCo", "Failed to serialize ")
            null
        }
        return s ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once from the three properties and kept in m_hashCode; later calls
        // reuse it while it is non-null.
        var result = m_hashCode
        if (result == null) {
            result = HashCodeBuilder(15, 55)
                    .append(vendorHash)
                    .append(nextRefreshDate)
                    .append(enabled)
                    .toHashCode()

            m_hashCode = result
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyVendorBaseComponent

        if (vendorHash != other.vendorHash) return false
        if (nextRefreshDate != other.nextRefreshDate) return false
        if (enabled != other.enabled) return false
        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorBaseComponent> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorBaseComponent): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyVendorBaseComponent, writeStartAndEndObject: Boolean) {
            // Passing false lets a caller append these fields inside an object it has already
            // opened on the same generator.
            if (writeStartAndEndObject) {
                jsonGenerator.writeStartObject()
            }

            // Null properties are left out rather than written as JSON null, so an object with
            // only vendorHash 5 set gives {"vendorHash":5}.
            if (obj.vendorHash != null) {
                jsonGenerator.writeFieldName("vendorHash")
                jsonGenerator.writeNumber(obj.vendorHash)
            }
            if (obj.nextRefreshDate != null) {
                jsonGenerator.writeFieldName("nextRefreshDate")
                // Joda's ISO-8601 toString form is what the DateTime constructor in parseFromJson
                // reads back.
                jsonGenerator.writeString(obj.nextRefreshDate.toString())
            }
            if (obj.enabled != null) {
                jsonGenerator.writeFieldName("enabled")
                jsonGenerator.writeBoolean(obj.enabled)
            }

            if (writeStartAndEndObject) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorBaseComponent? {
            // A non-object value, such as an array, is skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var vendorHash: Long? = null
            var nextRefreshDate: DateTime? = null
            var enabled: Boolean? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (fieldname) {
                    "vendorHash" -> vendorHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "nextRefreshDate" -> nextRefreshDate = if (jp.currentToken === JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "enabled" -> enabled = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Under an unknown field that holds an object or array, this jumps to the matching
                // end token so the loop stays on field names. On scalars it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyVendorBaseComponent(vendorHash, nextRefreshDate, enabled)
        }
    }
}
