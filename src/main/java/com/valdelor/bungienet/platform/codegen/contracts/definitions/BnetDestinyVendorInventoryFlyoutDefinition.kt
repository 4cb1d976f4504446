/*
 * Converts a vendor inventory flyout to and from JSON with Jackson's streaming API and gives it
 * value semantics. serializeToJson writes only the non-null properties and passes the display
 * properties and each bucket to those types' own serializers. parseFromJson walks one object's
 * tokens, hands the same nested values to their parsers, and builds an instance from whatever
 * fields it found. toString reuses the string serializer, while equals and hashCode compare the
 * same six properties and cache the hash in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition

open class BnetDestinyVendorInventoryFlyoutDefinition (
    val lockedDescription: kotlin.String?,
    val displayProperties: com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition?,
    val buckets: kotlin.collections.List<BnetDestinyVendorInventoryFlyoutBucketDefinition>?,
    val flyoutId: kotlin.Long?,
    val suppressNewness: kotlin.Boolean?,
    val equipmentSlotHash: kotlin.Long?
) : BnetDataModel() {
    companion object {
        private val LOG_TAG = "BnetDestinyVendorInvent"

        /**
         * Closing the generator flushes its buffer into the writer, so the writer is read only
         * after close() to avoid partial output.
         */
        fun serializeToJson(obj: BnetDestinyVendorInventoryFlyoutDefinition): kotlin.String {
            val std_sw = java.io.StringWriter()

            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(std_sw)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return std_sw.toString()
        }

        /**
         * Passing outputStartEnd as false writes only the fields, so a caller can add them to an
         * object it has already opened. Null properties are omitted rather than written as JSON
         * null, so an instance whose properties are all null serializes as {}.
         */
        fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyVendorInventoryFlyoutDefinition, outputStartEnd: kotlin.Boolean) {
            if (outputStartEnd) {
                generator.writeStartObject()
            }
            if (null != obj.lockedDescription) {
                generator.writeFieldName("lockedDescription")
                generator.writeString(obj.lockedDescription)
            }

            if (null != obj.displayProperties) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, /* outputStartEnd = */ true)
            }

            if (null != obj.buckets) {
                generator.writeFieldName("buckets")
                generator.writeStartArray()
                for (value in obj.buckets) {
                    BnetDestinyVendorInventoryFlyoutBucketDefinition.serializeToJson(generator, value, /* outputStartEnd = */ true)
                }
                generator.writeEndArray()
            }

            if (null != obj.flyoutId) {
                generator.writeFieldName("flyoutId")
                generator.writeNumber(obj.flyoutId)
            }

            if (null != obj.suppressNewness) {
                generator.writeFieldName("suppressNewness")
                generator.writeBoolean(obj.suppressNewness)
            }

            if (null != obj.equipmentSlotHash) {
                generator.writeFieldName("equipmentSlotHash")
                generator.writeNumber(obj.equipmentSlotHash)
            }
            if (outputStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * The parser must be on this object's START_OBJECT; any other token is skipped along with
         * its children, and null is returned. Keys that never appear leave their property null,
         * and a string where longValue is read throws to the caller.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyVendorInventoryFlyoutDefinition? {
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // our fields
            var lockedDescription: kotlin.String? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var buckets: kotlin.collections.MutableList<BnetDestinyVendorInventoryFlyoutBucketDefinition>? = null
            var flyoutId: kotlin.Long? = null
            var suppressNewness: kotlin.Boolean? = null
            var equipmentSlotHash: kotlin.Long? = null

            // Each pass reads one field name and then its value. The loop stops at this object's
            // own END_OBJECT because nested values are consumed by their parsers or by
            // skipChildren below.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken() // get to the value

                if (null == curName) {
                    jp.skipChildren()
                    continue;
                }
                // Keys not listed fall through to skipChildren. lockedDescription is
                // HTML-unescaped here but written back raw, so "a &amp; b" parses to "a & b" and
                // reserializes as "a & b".
                when (curName) {
                    "flyoutId" -> flyoutId = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    "buckets" -> {
                        // The list is created before the token is checked, so an explicit null or
                        // a non-array value gives an empty list, not null. Null entries, and
                        // entries whose parser returns null, are dropped, so [null, {...}] yields
                        // one bucket.
                        buckets = java.util.ArrayList<BnetDestinyVendorInventoryFlyoutBucketDefinition>()
                        if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                val tempValue = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyVendorInventoryFlyoutBucketDefinition.parseFromJson(jp)
                                if (null != tempValue) {
                                    buckets.add(tempValue)
                                }
                            }
                        }
                    }
                    "suppressNewness" -> suppressNewness = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                    "lockedDescription" -> lockedDescription = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "displayProperties" -> displayProperties = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "equipmentSlotHash" -> equipmentSlotHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                }
                // This does nothing after a scalar or a fully parsed nested value. For an
                // unrecognised object or array, it moves to that value's closing token, so the
                // next pass lands on a field name.
                jp.skipChildren()
            }
            return BnetDestinyVendorInventoryFlyoutDefinition(lockedDescription, displayProperties, buckets, flyoutId, suppressNewness, equipmentSlotHash)
        }


        /**
         * Any exception from parseFromJson, including parser IOExceptions, becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyVendorInventoryFlyoutDefinition> {
            override fun deserializer(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyVendorInventoryFlyoutDefinition? {
                return try {
                    parseFromJson(jp)
                } catch (ex: Exception) {
                    null
                }
            }
        }

    }
    /**
     * Returns the JSON form, or an empty string after logging a warning if serialization throws.
     */
    override fun toString(): kotlin.String {
        val serialized = try {
                serializeToJson(this)
            } catch (e: Exception) {
                com.valdelor.bungiemobile.base.log.Logger.w(LOG_TAG, "Failed to serialize ")
                null
            }
        return if (serialized != null) { serialized } else { "" }
    }

    /**
     * The hash is built on the first call and cached. HashCodeBuilder throws unless both seeds are
     * odd. Buckets are appended one by one, and a null list adds nothing, so null and empty
     * buckets hash alike even though equals tells them apart.
     */
    override fun hashCode(): kotlin.Int {
        if (null == m_hashCode) {
            val hash = org.apache.commons.lang3.builder.HashCodeBuilder(47, 27)
    
            hash.append(this.lockedDescription)
            hash.append(this.displayProperties)
            if (null != this.buckets) {
                for (prop in this.buckets) {
                    hash.append(prop)
                }
            }
            hash.append(this.flyoutId)
            hash.append(this.suppressNewness)
            hash.append(this.equipmentSlotHash)
    
            m_hashCode = hash.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }

        // Requires exactly the same runtime class, so a subclass instance never equals one of this
        // class, and a null argument returns false.
        if (this::class.java != other?.let { it::class.java }) {
            return false
        }

        val compared = other as BnetDestinyVendorInventoryFlyoutDefinition

        if (this.lockedDescription != compared.lockedDescription) { return false }
        if (this.displayProperties != compared.displayProperties) { return false }
        // List equality compares buckets pairwise in order, using each bucket's own equals.
        if (this.buckets != compared.buckets) { return false }
        if (this.flyoutId != compared.flyoutId) { return false }
        if (this.suppressNewness != compared.suppressNewness) { return false }
        if (this.equipmentSlotHash != compared.equipmentSlotHash) { return false }

        return true
    }
}
