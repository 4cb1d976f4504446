/*
 * Wraps a map from integer keys to BnetDestinyVendorSaleItemComponent and reads and writes it as a
 * JSON object whose field names are those keys written in decimal. Each map value is written and
 * read through BnetDestinyVendorSaleItemComponent's own serializeToJson and parseFromJson.
 * toString returns the JSON, and hashCode is computed once from the map and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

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

open class BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent(
		val saleItems: Map<Int, BnetDestinyVendorSaleItemComponent>?
) : BnetDataModel() {

	override fun toString(): String {
		try {
			return serializeToJson(this)
		} catch (ex: Exception) {
			Logger.w("BnetDestinyVendorSaleIt", "Failed to serialize ")
		}

		return ""
	}

	override fun hashCode(): Int {
		var value = m_hashCode
		if (value == null) {
			// Appends the map's own hashCode, which depends on the entries and not on their order.
			value = HashCodeBuilder(11, 39)
							.append(this.saleItems)
							.toHashCode()
			m_hashCode = value
		}

		return value!!
	}

	override fun equals(a_other: Any?): Boolean {
		if (this === a_other) {
			return true
		}
		if (javaClass != a_other?.javaClass) {
			return false
		}

		val other = a_other as BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent
		// Map equality compares entries, so two maps with the same entries inserted in a different
		// order are equal.
		return this.saleItems == other.saleItems
	}

	companion object {
		fun serializeToJson(obj: BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent): String {
			val writer = StringWriter()
			val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			serializeToJson(generator, obj, true)
			generator.close()
			return writer.toString()
		}

		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent, a_WithParentObj: Boolean) {
			if (a_WithParentObj) {
				generator.writeStartObject()
			}
			val saleItems = obj.saleItems
			if (saleItems != null) {
				generator.writeFieldName("saleItems")
				// Map keys become JSON field names.
				generator.writeStartObject()
				for (i in saleItems.entries) {
					val saleItemsKey = i.key
					val saleItemsValue = i.value
					// JSON field names must be strings, so key 12 is written as "12" and parsed
					// back with toInt.
					generator.writeFieldName(saleItemsKey.toString())
					BnetDestinyVendorSaleItemComponent.serializeToJson(generator, saleItemsValue, true)
				}
				generator.writeEndObject()
			}
			if (a_WithParentObj) {
				generator.writeEndObject()
			}
		}

		// Parse failures yield null instead of an exception.
		private val DESERIALIZER: ClassDeserializer<BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent?> = ClassDeserializer{ p->
			try {
				parseFromJson(p!!)
			} catch (ex: Exception) {
				null
			}

		}

		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent? {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}
			// temp storage for our data model.  These will be matched with appropriate contructor params after we deserialize.
			var tmp_saleItems: LinkedHashMap<Int, BnetDestinyVendorSaleItemComponent>? = null
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val fieldname = jp.getCurrentName()
				jp.nextToken() // Go to field value.
				if (fieldname == "saleItems") {
					// LinkedHashMap keeps the entries in document order. The map is created before
					// the token is checked, so "saleItems": null gives an empty map rather than
					// null.
					tmp_saleItems = LinkedHashMap()
					if (jp.currentToken == JsonToken.START_OBJECT) {
						while (jp.nextToken() != JsonToken.END_OBJECT) {
							val k = jp.currentToken
							// The key comes from the field name's text. Non-numeric text makes
							// toInt throw, and that exception leaves parseFromJson; it only
							// becomes a null result when the call comes through DESERIALIZER.
							val saleItemsKey = if (k != JsonToken.VALUE_NULL) jp.text?.toInt() else null
							jp.nextToken()
							val saleItemsValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorSaleItemComponent.parseFromJson(jp)
							// Entries whose value is null or fails to parse to an object are
							// dropped; for example, {"3": null} adds nothing to the map.
							if (saleItemsKey != null && saleItemsValue != null) {
								tmp_saleItems.put(saleItemsKey, saleItemsValue)
							}
						}
					}
				}

				// Passes over any object or array value that was not consumed above.
				jp.skipChildren()
			}
			// If "saleItems" is absent from the JSON, the instance is built with a null map.
			return BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent(
					tmp_saleItems
			)
		}
	}
}
