/*
 * Describes how a vendor inventory flyout shows one bucket, using a collapsible flag, a bucket
 * hash and a sort-type enum, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson fills the three properties from one object, and the serializeToJson pair writes
 * the non-null ones back, either as a whole object or as bare fields inside an object the caller
 * has opened. toString goes through the serializer, equals compares all three properties, and
 * hashCode keeps its first result in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSortType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

@Suppress("CanBeVal", "RedundantNullableReturnType", "unused", "UNUSED_VARIABLE")
open class BnetDestinyVendorInventoryFlyoutBucketDefinition(val collapsible: Boolean?, val inventoryBucketHash: Long?, val sortItemsBy: BnetDestinyItemSortType?) : BnetDataModel() {
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var hash = m_hashCode

        if (hash == null) {
            // Both builder constants are odd; with collapsible and inventoryBucketHash both null
            // the result is 17 × 37 × 37 = 23273, while a non-null Boolean adds its own hash, such
            // as 1231 for true.
            val hcb = HashCodeBuilder(17, 37)
            hcb.append(collapsible)
            hcb.append(inventoryBucketHash)
            // the lambda is built but never invoked, so the enum value is left out of the hash
            sortItemsBy ?.let { { hcb.append(it.value) } }
            hash = hcb.build()
            m_hashCode = hash
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val rhs = other as BnetDestinyVendorInventoryFlyoutBucketDefinition
        if (collapsible != rhs.collapsible) return false
        if (inventoryBucketHash != rhs.inventoryBucketHash) return false
        if (sortItemsBy != rhs.sortItemsBy) return false

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetDestinyVendorInvent"
        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorInventoryFlyoutBucketDefinition> { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorInventoryFlyoutBucketDefinition): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)

            jgen.close()
            return writer.toString()
        }

        /**
         * Fields are written in declaration order and only when non-null, so collapsible set to
         * false is still written, because only null is skipped.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorInventoryFlyoutBucketDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) generator.writeStartObject()

            obj.collapsible?.let {
                generator.writeFieldName("collapsible")
                generator.writeBoolean(it)
            }
            obj.inventoryBucketHash?.let {
                generator.writeFieldName("inventoryBucketHash")
                generator.writeNumber(it)
            }
            obj.sortItemsBy?.let {
                generator.writeFieldName("sortItemsBy")
                // The sort type goes out as its numeric value, which parseFromJson maps back
                // through fromInt.
                generator.writeNumber(it.value)
            }

            if (writeStartEnd) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorInventoryFlyoutBucketDefinition? {
            // The parser must be on START_OBJECT; otherwise the value and its children are skipped
            // and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var collapsible: Boolean? = null
            var inventoryBucketHash: Long? = null
            var sortItemsBy: BnetDestinyItemSortType? = null

            // Each pass takes one field name and moves to its value; missing keys leave their
            // property null, and for a repeated key the last value wins.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "collapsible" -> {
                        // jp.booleanValue accepts only true and false tokens; a quoted "true" or a
                        // number throws, and DESERIALIZER turns that into a null result.
                        collapsible = when {
                            jp.currentToken === JsonToken.VALUE_NULL -> null
                            else -> jp.booleanValue
                        }
                    }
                    "inventoryBucketHash" -> {
                        // jp.longValue throws for a non-numeric token or for a number outside
                        // Long's range.
                        inventoryBucketHash = when {
                            jp.currentToken === JsonToken.VALUE_NULL -> null
                            else -> jp.longValue
                        }
                    }
                    "sortItemsBy" -> {
                        sortItemsBy = when {
                            jp.currentToken === JsonToken.VALUE_NULL -> null
                            // Number tokens go through fromInt, and any other non-null token, such
                            // as a string, goes through fromString with its raw text.
                            jp.currentToken.isNumeric -> BnetDestinyItemSortType.fromInt(jp.intValue)
                            else -> BnetDestinyItemSortType.fromString(jp.text)
                        }
                    }
                    else -> Unit // noop, but let's just skip
                }
                // Skips the subtree of an unknown object or array value, so the next nextToken
                // reaches the following field name.
                jp.skipChildren()
            }

            // Any property whose key was absent stays null, so an empty object {} yields an
            // instance with all three properties null.
            return BnetDestinyVendorInventoryFlyoutBucketDefinition(collapsible, inventoryBucketHash, sortItemsBy)
        }
    }
}
