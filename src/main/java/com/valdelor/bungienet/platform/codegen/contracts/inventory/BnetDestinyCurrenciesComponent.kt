/*
 * Holds two optional maps keyed by 64-bit ids, one of integer quantities and one of material
 * requirement set states, and converts them to and from JSON with Jackson's streaming API. Writing
 * turns each non-null map into a JSON object whose field names are the keys as decimal strings.
 * Parsing reads the same shape back and turns each name into a Long. toString, equals and hashCode
 * all work from these two maps alone.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A null map is left out of the JSON, while an empty one is written as {} and parses back as an
 * empty map, so null and empty stay distinct across a round trip.
 */
open class BnetDestinyCurrenciesComponent(
        val itemQuantities: Map<Long, Int>?,
        val materialRequirementSetStates: Map<Long, BnetDestinyMaterialRequirementSetState>?
) : BnetDataModel() {

    /**
     * Returns the compact JSON; if serializing throws, a warning is logged and an empty string is
     * returned instead.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyCurrenciesCo", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // The hash is built once from both maps, stored in m_hashCode and returned unchanged
            // on later calls, so it reflects the map contents at the first call.
            val hashCodeBuilder = HashCodeBuilder(79, 19)
            			hashCodeBuilder.append(itemQuantities)
			hashCodeBuilder.append(materialRequirementSetStates)
            hashCode = hashCodeBuilder.build()

            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Only the exact same runtime class can be equal, so a subclass instance with equal maps
        // is still unequal.
        if (other?.javaClass == null || this.javaClass != other.javaClass)
            return false

        val that = other as BnetDestinyCurrenciesComponent
        			if(this.itemQuantities != that.itemQuantities)
			    return false
		if(this.materialRequirementSetStates != that.materialRequirementSetStates)
			    return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception thrown while parsing yields null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
            parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }
        @JvmStatic
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyCurrenciesComponent) = StringWriter().also {
            // Closing the generator flushes its buffered output into the StringWriter, which must
            // happen before the writer's text is read.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(it)

            serializeToJson(jg, obj, true)
            jg.close()
        }.toString()

        @JvmStatic
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyCurrenciesComponent, wrapInObject: Boolean) {
            if (wrapInObject) jgen.writeStartObject()
            			if(obj.itemQuantities != null) {
                jgen.writeFieldName("itemQuantities")
                jgen.writeStartObject()
                for ((key, value1) in obj.itemQuantities) {
                    // Keys are written as decimal strings because JSON field names must be
                    // strings; for example, key 42 becomes "42".
                    jgen.writeFieldName(key.toString())
                    jgen.writeNumber(value1)
                }
                jgen.writeEndObject()
            }
			if(obj.materialRequirementSetStates != null) {
                jgen.writeFieldName("materialRequirementSetStates")
                jgen.writeStartObject()
                for ((key, value1) in obj.materialRequirementSetStates) {
                    jgen.writeFieldName(key.toString())
                    BnetDestinyMaterialRequirementSetState.serializeToJson(jgen, value1, true)
                }
                jgen.writeEndObject()
            }
            if (wrapInObject) jgen.writeEndObject()
        }
        
        @Throws(IOException::class)
        @JvmStatic
        fun parseFromJson(jp: JsonParser): BnetDestinyCurrenciesComponent? {
            // The parser must already sit on the object's START_OBJECT; any other token, including
            // a whole array, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // expected a JSON object
            }

            			var itemQuantities: LinkedHashMap<Long, Int>? = null
			var materialRequirementSetStates: LinkedHashMap<Long, BnetDestinyMaterialRequirementSetState>? = null
            // Each pass reads one field name and moves to its value, and skipChildren below then
            // discards any unhandled nested value, so the next pass starts at a field name or at
            // END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                				if(propertyName == "itemQuantities") {
				// A JSON null or any non-object value for this field still yields an empty map,
				// not null.
				itemQuantities = LinkedHashMap()
				if(jp.currentToken == JsonToken.START_OBJECT) {
					while (jp.nextToken() != JsonToken.END_OBJECT) {
						val tk = jp.currentToken
						val k = if(tk != JsonToken.VALUE_NULL) jp.text else null
						// A name that is not a valid long makes toLong throw
						// NumberFormatException, which escapes parseFromJson.
						val keyVal = k?.toLong()
						jp.nextToken()
						// Entries with a null value are dropped; for example, {"7":null,"8":3}
						// parses to {8=3}.
						val itemVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue!!
						
						if (keyVal != null && itemVal!= null) {
							itemQuantities[keyVal] = itemVal
						}
					}
				}
			} else if(propertyName == "materialRequirementSetStates") {
				materialRequirementSetStates = LinkedHashMap()
				if(jp.currentToken == JsonToken.START_OBJECT) {
					while (jp.nextToken() != JsonToken.END_OBJECT) {
						val tk = jp.currentToken
						val k = if(tk != JsonToken.VALUE_NULL) jp.text else null
						val keyVal = k?.toLong()
						jp.nextToken()
						// A nested value that is not an object also parses to null and is dropped.
						val itemVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyMaterialRequirementSetState.parseFromJson(jp)
						
						if (keyVal != null && itemVal!= null) {
							materialRequirementSetStates[keyVal] = itemVal
						}
					}
				}
			}
                jp.skipChildren() // if value is not object/array, does nothing
            }
            // The LinkedHashMaps keep the entries in the order they appeared in the JSON.
            return BnetDestinyCurrenciesComponent(
                				itemQuantities
				,				materialRequirementSetStates
                )
        }
    }
}
