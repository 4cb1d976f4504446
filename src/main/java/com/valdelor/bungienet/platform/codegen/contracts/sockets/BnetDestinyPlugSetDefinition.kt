/*
 * Holds a plug set definition (display properties, a list of randomized plug items and a fake-set
 * flag) on top of the hash, index and redacted values passed to the BnetDestinyDefinition
 * constructor, and converts it to and from JSON with Jackson's streaming parser and generator.
 * parseFromJson walks one JSON object's fields into locals, hands nested objects to the nested
 * types' own parseFromJson, and builds the instance at the end. serializeToJson writes only the
 * non-null fields, and toString reuses it. equals compares all six fields, and hashCode mirrors
 * them and caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sockets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryPlugItemRandomizedDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

// NOTE: This is generated code
open class BnetDestinyPlugSetDefinition : BnetDestinyDefinition {

    /**
     * Every field is nullable: a key that is absent from the JSON or set to null leaves it null,
     * and the serializer then leaves the key out.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?
    val reusablePlugItems: List<BnetDestinyItemSocketEntryPlugItemRandomizedDefinition>?

    val isFakePlugSet: Boolean?
    
    constructor(displayProperties: BnetDestinyDisplayPropertiesDefinition?, reusablePlugItems: List<BnetDestinyItemSocketEntryPlugItemRandomizedDefinition>?, isFakePlugSet: Boolean?,
                hash: Long?, index: Int?, redacted: Boolean?)
        : super(hash, index, redacted)
    {
        this.displayProperties = displayProperties
        this.reusablePlugItems = reusablePlugItems
        this.isFakePlugSet = isFakePlugSet
    }

    /**
     * Returns the compact JSON text from serializeToJson, or an empty string after logging a
     * warning if writing throws.
     */
    override fun toString(): String {
        val result = try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyPlugSetDefin", "Failed to serialize ")
            null
        }

        return result ?: ""
    }

    /**
     * Computed on the first call and kept in m_hashCode; list elements are appended one by one in
     * order, so a null list and an empty list both add nothing.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(51, 53)
            builder.append(displayProperties)
            if (reusablePlugItems != null) {
                for (data in reusablePlugItems) {
                    builder.append(data)
                }
            }
            builder.append(isFakePlugSet)
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class even when the fields match.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyPlugSetDefinition
        if (displayProperties != other.displayProperties) {
            return false
        }

        if (reusablePlugItems != other.reusablePlugItems) {
            return false
        }

        if (isFakePlugSet != other.isFakePlugSet) {
            return false
        }

        if (hash != other.hash) {
            return false
        }

        if (index != other.index) {
            return false
        }

        if (redacted != other.redacted) {
            return false
        }

        return true
    }

    // creation
    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer; any exception, such as from a malformed
         * boolean or number, becomes a null result.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyPlugSetDefinition?> = ClassDeserializer { jp ->
            try {
                BnetDestinyPlugSetDefinition.parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the StringWriter; reading the
         * writer before close could return incomplete text.
         */
        fun serializeToJson(obj: BnetDestinyPlugSetDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyPlugSetDefinition.serializeToJson(gen, obj, true)
            gen.close()

            return writer.toString()
        }

        /**
         * With writeStartEnd false, only the field entries are written, so a caller can place them
         * inside an object it has already opened.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyPlugSetDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) { gen.writeStartObject() }

            if (obj.displayProperties != null) {
                gen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(gen, obj.displayProperties, true)
            }

            if (obj.reusablePlugItems != null) {
                gen.writeFieldName("reusablePlugItems")
                gen.writeStartArray()
                for (item in obj.reusablePlugItems) {
                    BnetDestinyItemSocketEntryPlugItemRandomizedDefinition.serializeToJson(gen, item, true)
                }
                gen.writeEndArray()
            }

            if (obj.isFakePlugSet != null) {
                gen.writeFieldName("isFakePlugSet")
                gen.writeBoolean(obj.isFakePlugSet)
            }

            if (obj.hash != null) {
                gen.writeFieldName("hash")
                gen.writeNumber(obj.hash)
            }

            if (obj.index != null) {
                gen.writeFieldName("index")
                gen.writeNumber(obj.index)
            }

            if (obj.redacted != null) {
                gen.writeFieldName("redacted")
                gen.writeBoolean(obj.redacted)
            }

            if (writeStartEnd) { gen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlugSetDefinition? {
            var result: BnetDestinyPlugSetDefinition? = null

            if (JsonToken.START_OBJECT != jp.currentToken) {
                jp.skipChildren()
                return result
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var reusablePlugItems: MutableList<BnetDestinyItemSocketEntryPlugItemRandomizedDefinition>? = null
			
            var isFakePlugSet: Boolean? = null
			
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            
            // The loop ends on the END_OBJECT that closes this object and leaves the parser there
            // for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                
                // move to value, or "END_OBJECT" if no value
                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> displayProperties = if (JsonToken.VALUE_NULL != jp.currentToken) BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp) else null
                        "reusablePlugItems" -> {
                            // The list is created as soon as the key is seen, so
                            // "reusablePlugItems": null yields an empty list rather than null; a
                            // repeated key replaces the earlier list.
                            reusablePlugItems = ArrayList()
                            if (JsonToken.START_ARRAY == jp.currentToken) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements are dropped, as is any element whose nested
                                    // parse returns null, so [{…}, null] yields a one-element
                                    // list.
                                    val data = if (JsonToken.VALUE_NULL != jp.currentToken) BnetDestinyItemSocketEntryPlugItemRandomizedDefinition.parseFromJson(jp) else null
                                    if (data != null) {
                                        reusablePlugItems.add(data)
                                    }
                                }
                            }
                        }
						"isFakePlugSet" -> isFakePlugSet = if (JsonToken.VALUE_NULL != jp.currentToken) jp.booleanValue else null
						"hash" -> hash = if (JsonToken.VALUE_NULL != jp.currentToken) jp.longValue else null
                        "index" -> index = if (JsonToken.VALUE_NULL != jp.currentToken) jp.intValue else null
                        "redacted" -> redacted = if (JsonToken.VALUE_NULL != jp.currentToken) jp.booleanValue else null
                        else -> {}
                    }
				}
                
                // For an unknown field holding an object or array, this skips the whole value;
                // after a scalar or a nested parse the current token is not a start token, so it
                // does nothing.
                jp.skipChildren()
            }

            result = BnetDestinyPlugSetDefinition(displayProperties, reusablePlugItems, isFakePlugSet, hash, index, redacted)
            return result
        }
    }
}
