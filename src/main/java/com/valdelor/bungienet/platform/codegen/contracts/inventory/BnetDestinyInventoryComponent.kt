/*
 * Wraps a nullable, mutable list of item components and converts it to and from JSON as an object
 * with a single items array. Each element is written and read by BnetDestinyItemComponent's own
 * serializeToJson and parseFromJson, so this code only handles the array framing. Because items is
 * a var, toString, equals and hashCode always read whatever list is assigned at the time of the
 * call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.inventory

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * The default of null means an instance built with no arguments serializes to {}.
 */
open class BnetDestinyInventoryComponent(
    items: MutableList<BnetDestinyItemComponent>? = null
) : BnetDataModel() {

    var items: MutableList<BnetDestinyItemComponent>? = items

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyInventoryCom", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Recomputed on every call, since items can be replaced or mutated. Elements are appended in list
     * order, so reordering changes the hash.
     */
    override fun hashCode(): Int {
        var hashCode: Int? = null
        if (hashCode == null) {
            // A null list and an empty list both leave the builder untouched, so they get the same
            // hash even though equals tells them apart.
            val hashCodeBuilder = HashCodeBuilder(89, 83)
            val items = this.items
            if (items != null) {
				for(component in items) {
					hashCodeBuilder.append(component)
				}
			}
            hashCode = hashCodeBuilder.build()

            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other?.javaClass == null || this.javaClass != other.javaClass)
            return false

        val that = other as BnetDestinyInventoryComponent
        // List equality is element by element and depends on order; a null list equals only
        // another null list.
        if (this.items != that.items)
            return false
        return true
    }

    companion object {
        /**
         * Any exception thrown while parsing becomes a null result.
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
        fun serializeToJson(obj: BnetDestinyInventoryComponent) = StringWriter().also {
            // Closing the generator flushes its output into the writer before the text is taken.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(it)

            serializeToJson(jg, obj, true)
            jg.close()
        }.toString()

        @JvmStatic
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyInventoryComponent, wrapInObject: Boolean) {
            if (wrapInObject) jgen.writeStartObject()
            val value = obj.items
            // The array is written whenever the list is non-null, so an empty list becomes
            // "items":[]; each element is written as a complete object of its own.
            if(value != null) { 
				jgen.writeFieldName("items")
				jgen.writeStartArray()
				for(component in value) {
				    BnetDestinyItemComponent.serializeToJson(jgen, component, true)
				}
				jgen.writeEndArray()
			}
		if (wrapInObject) jgen.writeEndObject()
        }
        
        @Throws(IOException::class)
        @JvmStatic
        fun parseFromJson(jp: JsonParser): BnetDestinyInventoryComponent? {
            // The parser must start on START_OBJECT; any other value is skipped and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // expected a JSON object
            }

            var items: ArrayList<BnetDestinyItemComponent>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when(propertyName) {
					"items" -> {
						// A JSON null or non-array value for items still yields an empty list, not
						// null.
						items = ArrayList()
						if(jp.currentToken == JsonToken.START_ARRAY) {
							while (jp.nextToken() != JsonToken.END_ARRAY) {
								// Null elements, and elements that parse to null, are dropped; for
								// example, [null, x] keeps only the parsed x.
								val arrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else
BnetDestinyItemComponent.parseFromJson(jp)
								if (arrayItem != null)
									items.add(arrayItem)
							}
						}
					}
				}
                // After the items array the parser is on END_ARRAY, so this does nothing; for an
                // unknown field it skips a nested value so the loop resumes at the next name.
                jp.skipChildren() // if value is not object/array, does nothing
            }
            // The parsed ArrayList becomes the instance's mutable items list.
            return BnetDestinyInventoryComponent(
                items 
                )
        }
    }
}
