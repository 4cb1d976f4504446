/*
 * Holds an inventory bucket definition as nullable fields and converts it to and from JSON with
 * Jackson's streaming generator and parser. parseFromJson walks one object's fields into local
 * variables and then builds an instance. serializeToJson writes back only the fields that are not
 * null, and enums go out as their numeric value. toString and DESERIALIZER wrap these two and turn
 * any exception into an empty string or null. hashCode caches its result in m_hashCode, and equals
 * compares every field, including the hash, index and redacted passed to the base class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetBucketCategory
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetBucketScope
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetItemLocation
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * All twelve constructor values are nullable, so an instance can represent a JSON object that
 * lacks any of them; hash, index and redacted are handed to BnetDestinyDefinition rather than
 * declared here.
 */
open class BnetDestinyInventoryBucketDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val scope: BnetBucketScope?,
    val category: BnetBucketCategory?,
    val bucketOrder: Int?,
    val itemCount: Int?,
    val location: BnetItemLocation?,
    val hasTransferDestination: Boolean?,
    val enabled: Boolean?,
    val fifo: Boolean?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the compact JSON from serializeToJson; if serialization throws, a warning is logged
     * and an empty string is returned instead of the exception propagating.
     */
    override fun toString(): String = try { serializeToJson(this) } catch (e: Exception) { "".apply { Logger.w("BnetDestinyInventoryBuc", "Failed to serialize ") } }
    override fun hashCode(): Int {
        // Once m_hashCode is set, the cached value is returned without rebuilding, so the fields
        // are read only on the first call; 47 and 99 are the odd seed and multiplier that
        // HashCodeBuilder requires.
        return m_hashCode ?: HashCodeBuilder(47, 99).apply {
            append(this@BnetDestinyInventoryBucketDefinition.displayProperties)
            // The enum lambdas are only created, never invoked, so these values do not affect the hash
            scope?.let { { append(it.value) } }
            category?.let { { append(it.value) } }
            append(this@BnetDestinyInventoryBucketDefinition.bucketOrder)
            append(this@BnetDestinyInventoryBucketDefinition.itemCount)
            location?.let { { append(it.value) } }
            append(this@BnetDestinyInventoryBucketDefinition.hasTransferDestination)
            append(this@BnetDestinyInventoryBucketDefinition.enabled)
            append(this@BnetDestinyInventoryBucketDefinition.fifo)
            append(this@BnetDestinyInventoryBucketDefinition.hash)
            append(this@BnetDestinyInventoryBucketDefinition.index)
            append(this@BnetDestinyInventoryBucketDefinition.redacted)
            // Storing the built value here is what makes later calls take the cached branch above.
            this@BnetDestinyInventoryBucketDefinition.m_hashCode = this.build()
        }.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // Requires the exact runtime class, so a subclass instance never equals a base instance
        // even when every field matches.
        if (this.javaClass != other?.javaClass) { return false }

        other as BnetDestinyInventoryBucketDefinition

        if (displayProperties != other.displayProperties) { return false }
        if (scope != other.scope) { return false }
        if (category != other.category) { return false }
        if (bucketOrder != other.bucketOrder) { return false }
        if (itemCount != other.itemCount) { return false }
        if (location != other.location) { return false }
        if (hasTransferDestination != other.hasTransferDestination) { return false }
        if (enabled != other.enabled) { return false }
        if (fifo != other.fifo) { return false }
        // The base-class values hash, index and redacted also take part in equality.
        if (hash != other.hash) { return false }
        if (index != other.index) { return false }
        if (redacted != other.redacted) { return false }

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyInventoryBucketDefinition): String {
            val writer = StringWriter()
            // The generator buffers its output; closing it below flushes everything into the
            // writer before writer.toString() reads it.
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyInventoryBucketDefinition.serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }
        
        /**
         * When includeStartAndEndObject is false, only the field entries are written, so a caller
         * that has already opened an object can merge these fields into it. Null fields are left
         * out entirely rather than written as JSON null, so an instance with only fifo = true
         * serializes to {"fifo":true}.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyInventoryBucketDefinition, includeStartAndEndObject:Boolean) {
            if (includeStartAndEndObject) { jsonGenerator.writeStartObject() }
            // The nested object always gets its own braces, because it is a separate JSON value
            // under the field name.
            obj.displayProperties?.let {
                jsonGenerator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGenerator, it, true)
            }
            // Enums are written as their numeric value; parseFromJson reads back either that
            // number or a string form.
            obj.scope?.let {
                jsonGenerator.writeFieldName("scope")
                jsonGenerator.writeNumber(it.value)
            }
            obj.category?.let {
                jsonGenerator.writeFieldName("category")
                jsonGenerator.writeNumber(it.value)
            }
            obj.bucketOrder?.let {
                jsonGenerator.writeFieldName("bucketOrder")
                jsonGenerator.writeNumber(it)
            }
            obj.itemCount?.let {
                jsonGenerator.writeFieldName("itemCount")
                jsonGenerator.writeNumber(it)
            }
            obj.location?.let {
                jsonGenerator.writeFieldName("location")
                jsonGenerator.writeNumber(it.value)
            }
            obj.hasTransferDestination?.let {
                jsonGenerator.writeFieldName("hasTransferDestination")
                jsonGenerator.writeBoolean(it)
            }
            obj.enabled?.let {
                jsonGenerator.writeFieldName("enabled")
                jsonGenerator.writeBoolean(it)
            }
            obj.fifo?.let {
                jsonGenerator.writeFieldName("fifo")
                jsonGenerator.writeBoolean(it)
            }
            obj.hash?.let {
                jsonGenerator.writeFieldName("hash")
                jsonGenerator.writeNumber(it)
            }
            obj.index?.let {
                jsonGenerator.writeFieldName("index")
                jsonGenerator.writeNumber(it)
            }
            obj.redacted?.let {
                jsonGenerator.writeFieldName("redacted")
                jsonGenerator.writeBoolean(it)
            }
            if (includeStartAndEndObject) { jsonGenerator.writeEndObject() }
        }

        /**
         * Expects the parser to be on the object's START_OBJECT and leaves it on the matching
         * END_OBJECT. Any other starting token, such as an array or a JSON null in place of the
         * object, makes the value be skipped and null returned.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyInventoryBucketDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Skips a whole array or object so the caller's parser stays aligned; for a scalar
                // token it does nothing.
                jp.skipChildren()
                return null
            }
            // Absent fields keep these nulls, so {"scope":1} yields an instance whose other eleven
            // fields are null.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var scope: BnetBucketScope? = null
            var category: BnetBucketCategory? = null
            var bucketOrder: Int? = null
            var itemCount: Int? = null
            var location: BnetItemLocation? = null
            var hasTransferDestination: Boolean? = null
            var enabled: Boolean? = null
            var fifo: Boolean? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The loop stops on a FIELD_NAME token; the nextToken call below moves onto that
                // field's value before dispatch.
                val field = jp.currentName
                jp.nextToken()
                // Unknown field names match no branch and are ignored. An explicit JSON null maps
                // to null, and the enum fields use fromInt for numeric tokens and fromString for
                // anything else.
                when (field) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "scope" -> scope = if (jp.currentToken == JsonToken.VALUE_NULL) null else 
                        if (jp.currentToken.isNumeric) BnetBucketScope.fromInt(jp.intValue)
                        else BnetBucketScope.fromString(jp.text)
                    "category" -> category = if (jp.currentToken == JsonToken.VALUE_NULL) null else 
                        if (jp.currentToken.isNumeric) BnetBucketCategory.fromInt(jp.intValue)
                        else BnetBucketCategory.fromString(jp.text)
                    "bucketOrder" -> bucketOrder = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "itemCount" -> itemCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "location" -> location = if (jp.currentToken == JsonToken.VALUE_NULL) null else 
                        if (jp.currentToken.isNumeric) BnetItemLocation.fromInt(jp.intValue)
                        else BnetItemLocation.fromString(jp.text)
                    "hasTransferDestination" -> hasTransferDestination = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "enabled" -> enabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "fifo" -> fifo = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Skips the value of an unhandled field when it is an object or array. After a
                // scalar, or after a nested parse that leaves the parser on the nested END_OBJECT,
                // this is a no-op.
                jp.skipChildren()
            }
            // The instance is built even when no fields were present, so {} parses to an all-null
            // instance rather than to null.
            return BnetDestinyInventoryBucketDefinition(displayProperties, scope, category, bucketOrder, itemCount, location, hasTransferDestination, enabled, fifo, hash, index, redacted)
        }

        /**
         * Adapts parseFromJson for ClassDeserializer: a null parser fails the !! check, and that,
         * like any parse exception, is caught and returned as null.
         */
        val DESERIALIZER = ClassDeserializer { try { BnetDestinyInventoryBucketDefinition.parseFromJson(it!!) } catch (e: Exception) { null } }
    }
}
