/*
 * Holds one vendor sale item as a JSON data model: six fields of its own, plus seven more that are
 * passed to BnetDestinyVendorSaleItemBaseComponent. parseFromJson walks one JSON object with a
 * Jackson streaming parser, collects each known field into a temporary, then builds the instance.
 * serializeToJson writes the same field names back, and toString returns that JSON text. The enum
 * sets travel as one number each, nested objects go through their own classes' parse and serialize
 * methods, and hashCode is computed once and then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockStatus
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorItemState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * The constructor takes the subclass fields first and then forwards the other seven to the base
 * class in the same order; parseFromJson passes its temporaries by position, so it depends on this
 * order.
 */
@Suppress("UNCHECKED_CAST")
open class BnetDestinyVendorSaleItemComponent(
				saleStatus: EnumSet<BnetVendorItemStatus>?,
				val requiredUnlocks: List<Long>?,
				val unlockStatuses: List<BnetDestinyUnlockStatus>?,
				val failureIndexes: List<Int>?,
				val augments: EnumSet<BnetDestinyVendorItemState>?,
				val itemValueVisibility: List<Boolean>?,
				// Fields passed on to BnetDestinyVendorSaleItemBaseComponent
				vendorItemIndex: Int?,
				itemHash: Long?,
				overrideStyleItemHash: Long?,
				quantity: Int?,
				costs: List<BnetDestinyItemQuantity>?,
				overrideNextRefreshDate: DateTime?,
				apiPurchasable: Boolean?
		) : BnetDestinyVendorSaleItemBaseComponent(
				vendorItemIndex,
				itemHash,
				overrideStyleItemHash,
				quantity,
				costs,
				overrideNextRefreshDate,
				apiPurchasable
) {
	/**
	 * @see BnetVendorItemStatus
	 */
	var saleStatus: EnumSet<BnetVendorItemStatus>? = saleStatus

	/**
	 * Returns the JSON from serializeToJson. If writing throws, it logs a warning and returns an
	 * empty string, so the failure does not escape toString.
	 */
	override fun toString(): String {
		try {
			return serializeToJson(this)
		} catch (ex: Exception) {
			Logger.w("BnetDestinyVendorSaleIt", "Failed to serialize ")
		}

		return ""
	}

	override fun hashCode(): Int {
		// The hash is computed on the first call and stored in m_hashCode; later calls return the
		// stored value without reading the fields again.
		var value = m_hashCode
		if (value == null) {
			// Fields are appended in a fixed order, with list and set members added one by one and
			// null collections skipped. For example, a null saleStatus and an empty saleStatus
			// both add nothing.
			val builder = HashCodeBuilder(43, 85)
			// Collections are hashed element by element; enum sets by each flag's value
			val saleStatus = this.saleStatus
			if (saleStatus != null) {
				for (saleStatusItem in saleStatus) {
					// Appends each flag's numeric value instead of the enum object, because an
					// enum's own hashCode is identity-based and can differ between runs.
					builder.append(saleStatusItem.value)
				}
			}
			val requiredUnlocks = this.requiredUnlocks
			if (requiredUnlocks != null) {
				for (requiredUnlock in requiredUnlocks) {
					builder.append(requiredUnlock)
				}
			}
			val unlockStatuses = this.unlockStatuses
			if (unlockStatuses != null) {
				for (unlockStatus in unlockStatuses) {
					builder.append(unlockStatus)
				}
			}
			val failureIndexes = this.failureIndexes
			if (failureIndexes != null) {
				for (failureIndex in failureIndexes) {
					builder.append(failureIndex)
				}
			}
			val augments = this.augments
			if (augments != null) {
				for (augment in augments) {
					builder.append(augment.value)
				}
			}
			val itemValueVisibility = this.itemValueVisibility
			if (itemValueVisibility != null) {
				for (vis in itemValueVisibility) {
					builder.append(vis)
				}
			}
			// Base-class scalars are appended directly; HashCodeBuilder gives a null value a fixed
			// contribution, so a null field still moves the hash.
			builder.append(this.vendorItemIndex)
			builder.append(this.itemHash)
			builder.append(this.overrideStyleItemHash)
			builder.append(this.quantity)
			val costs = this.costs
			if (costs != null) {
				for (costsItem in costs) {
					builder.append(costsItem)
				}
			}
			builder.append(this.overrideNextRefreshDate)
			builder.append(this.apiPurchasable)
			value = builder.toHashCode()
			m_hashCode = value
		}

		return value!!
	}

	override fun equals(a_other: Any?): Boolean {
		if (this === a_other) {
			return true
		}
		// Requires the exact same runtime class, so an instance of a subclass never equals an
		// instance of this class, even with identical fields.
		if (javaClass != a_other?.javaClass) {
			return false
		}

		val other = a_other as BnetDestinyVendorSaleItemComponent
		// Lists and enum sets compare by content through their own equals. Element order therefore
		// matters for the lists but not for the sets.
		if (this.saleStatus != other.saleStatus) {
			return false
		}
		if (this.requiredUnlocks != other.requiredUnlocks) {
			return false
		}
		if (this.unlockStatuses != other.unlockStatuses) {
			return false
		}
		if (this.failureIndexes != other.failureIndexes) {
			return false
		}
		if (this.augments != other.augments) {
			return false
		}
		if (this.itemValueVisibility != other.itemValueVisibility) {
			return false
		}
		if (this.vendorItemIndex != other.vendorItemIndex) {
			return false
		}
		if (this.itemHash != other.itemHash) {
			return false
		}
		if (this.overrideStyleItemHash != other.overrideStyleItemHash) {
			return false
		}
		if (this.quantity != other.quantity) {
			return false
		}
		if (this.costs != other.costs) {
			return false
		}
		if (this.overrideNextRefreshDate != other.overrideNextRefreshDate) {
			return false
		}
		return this.apiPurchasable == other.apiPurchasable
	}

	companion object {
		/**
		 * Writes one complete object with the application's JSON factory. Closing the generator
		 * flushes its output into the writer before the text is read.
		 */
		fun serializeToJson(obj: BnetDestinyVendorSaleItemComponent): String {
			val writer = StringWriter()
			val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			serializeToJson(generator, obj, true)
			generator.close()
			return writer.toString()
		}

		/**
		 * When a_WithParentObj is false, only the field/value pairs are written, so the caller
		 * must already have opened an object. Each null field is left out entirely rather than
		 * written as a JSON null.
		 */
		fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorSaleItemComponent, a_WithParentObj: Boolean) {
			if (a_WithParentObj) {
				generator.writeStartObject()
			}
			val saleStatus = obj.saleStatus
			if (saleStatus != null) {
				generator.writeFieldName("saleStatus")
				// enumSetValue folds the whole set into a single number; parseFromJson turns that
				// number back into a set with fromInt.
				generator.writeNumber(BnetVendorItemStatus.enumSetValue(saleStatus))
			}
			val requiredUnlocks = obj.requiredUnlocks
			if (requiredUnlocks != null) {
				generator.writeFieldName("requiredUnlocks")
				generator.writeStartArray()
				for (requiredUnlock in requiredUnlocks) {
					generator.writeNumber(requiredUnlock)
				}
				generator.writeEndArray()
			}
			val unlockStatuses = obj.unlockStatuses
			if (unlockStatuses != null) {
				generator.writeFieldName("unlockStatuses")
				generator.writeStartArray()
				for (unlockStatus in unlockStatuses) {
					// Each element is written with its own braces, so the array holds complete
					// objects.
					BnetDestinyUnlockStatus.serializeToJson(generator, unlockStatus, true)
				}
				generator.writeEndArray()
			}
			val failureIndexes = obj.failureIndexes
			if (failureIndexes != null) {
				generator.writeFieldName("failureIndexes")
				generator.writeStartArray()
				for (failureIndDef in failureIndexes) {
					generator.writeNumber(failureIndDef)
				}
				generator.writeEndArray()
			}
			val augments = obj.augments
			if (augments != null) {
				generator.writeFieldName("augments")
				generator.writeNumber(BnetDestinyVendorItemState.enumSetValue(augments))
			}
			val itemValueVisibility = obj.itemValueVisibility
			if (itemValueVisibility != null) {
				generator.writeFieldName("itemValueVisibility")
				generator.writeStartArray()
				for (vis in itemValueVisibility) {
					generator.writeBoolean(vis)
				}
				generator.writeEndArray()
			}
			val vendorItemIndex = obj.vendorItemIndex
			if (vendorItemIndex != null) {
				generator.writeFieldName("vendorItemIndex")
				generator.writeNumber(vendorItemIndex)
			}
			val itemHash = obj.itemHash
			if (itemHash != null) {
				generator.writeFieldName("itemHash")
				generator.writeNumber(itemHash)
			}
			val overrideStyleItemHash = obj.overrideStyleItemHash
			if (overrideStyleItemHash != null) {
				generator.writeFieldName("overrideStyleItemHash")
				generator.writeNumber(overrideStyleItemHash)
			}
			val quantity = obj.quantity
			if (quantity != null) {
				generator.writeFieldName("quantity")
				generator.writeNumber(quantity)
			}
			val costs = obj.costs
			if (costs != null) {
				generator.writeFieldName("costs")
				generator.writeStartArray()
				for (costsItem in costs) {
					BnetDestinyItemQuantity.serializeToJson(generator, costsItem, true)
				}
				generator.writeEndArray()
			}
			val overrideNextRefreshDate = obj.overrideNextRefreshDate
			if (overrideNextRefreshDate != null) {
				generator.writeFieldName("overrideNextRefreshDate")
				// The date is written as the text from DateTime.toString, and parseFromJson passes
				// that text back to the DateTime constructor.
				generator.writeString(overrideNextRefreshDate.toString())
			}
			val apiPurchasable = obj.apiPurchasable
			if (apiPurchasable != null) {
				generator.writeFieldName("apiPurchasable")
				generator.writeBoolean(apiPurchasable)
			}
			if (a_WithParentObj) {
				generator.writeEndObject()
			}
		}

		// Parse failures yield null instead of an exception.
		private val DESERIALIZER: ClassDeserializer<BnetDestinyVendorSaleItemComponent?> = ClassDeserializer{p->
			try {
				// p!! makes a missing parser throw; the catch turns that, like any parse error,
				// into a null result.
				parseFromJson(p!!)
			} catch (ex: Exception) {
				null
			}
		}

		/**
		 * The parser must be on a START_OBJECT token; otherwise the value is skipped and null is
		 * returned. On a normal return, the parser sits on the object's matching END_OBJECT.
		 */
		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetDestinyVendorSaleItemComponent? {
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}

			// temp storage for our data model.  These will be matched with appropriate contructor params after we deserialize.
			var tmp_saleStatus: EnumSet<BnetVendorItemStatus>? = null
			var tmp_requiredUnlocks: ArrayList<Long>? = null
			var tmp_unlockStatuses: ArrayList<BnetDestinyUnlockStatus>? = null
			var tmp_failureIndexes: ArrayList<Int>? = null
			var tmp_augments: EnumSet<BnetDestinyVendorItemState>? = null
			var tmp_itemValueVisibility: ArrayList<Boolean>? = null
			var tmp_vendorItemIndex: Int? = null
			var tmp_itemHash: Long? = null
			var tmp_overrideStyleItemHash: Long? = null
			var tmp_quantity: Int? = null
			var tmp_costs: ArrayList<BnetDestinyItemQuantity>? = null
			var tmp_overrideNextRefreshDate: DateTime? = null
			var tmp_apiPurchasable: Boolean? = null
			// Each pass reads one field name and then advances to its value. Names not listed in
			// the when fall through and are passed over by skipChildren.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				val fieldname = jp.getCurrentName()
				jp.nextToken() // Go to field value.
				if (fieldname != null) {
					when (fieldname) {
						"saleStatus" -> tmp_saleStatus = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetVendorItemStatus.fromInt(jp.intValue)
						"requiredUnlocks" -> {
							// The list is created before the token is checked, so
							// "requiredUnlocks": null or a scalar value gives an empty list, not
							// null. Null elements are dropped, so [5, null, 7] becomes [5, 7].
							tmp_requiredUnlocks = ArrayList()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									val requiredUnlocksItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
									if (requiredUnlocksItem != null) {
										tmp_requiredUnlocks.add(requiredUnlocksItem)
									}
								}
							}
						}
						"unlockStatuses" -> {
							tmp_unlockStatuses = ArrayList()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									// The nested parse leaves the parser on the child's
									// END_OBJECT, so the next nextToken moves on to the following
									// array element.
									val unlockStatusesItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyUnlockStatus.parseFromJson(jp)
									if (unlockStatusesItem != null) {
										tmp_unlockStatuses.add(unlockStatusesItem)
									}
								}
							}
						}
						"failureIndexes" -> {
							tmp_failureIndexes = ArrayList()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									val failureIndexesItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
									if (failureIndexesItem != null) {
										tmp_failureIndexes.add(failureIndexesItem)
									}
								}
							}
						}
						"augments" -> tmp_augments = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorItemState.fromInt(jp.intValue)
						"itemValueVisibility" -> {
							tmp_itemValueVisibility = ArrayList()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									val itemValueVisibilityItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
									if (itemValueVisibilityItem != null) {
										tmp_itemValueVisibility.add(itemValueVisibilityItem)
									}
								}
							}
						}
						"vendorItemIndex" -> tmp_vendorItemIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
						"itemHash" -> tmp_itemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
						"overrideStyleItemHash" -> tmp_overrideStyleItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
						"quantity" -> tmp_quantity = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
						"costs" -> {
							tmp_costs = ArrayList()
							if (jp.currentToken == JsonToken.START_ARRAY) {
								while (jp.nextToken() != JsonToken.END_ARRAY) {
									// Cost entries follow the same rules: nulls and entries whose
									// parse returns null are left out of the list.
									val costsItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQuantity.parseFromJson(jp)
									if (costsItem != null) {
										tmp_costs.add(costsItem)
									}
								}
							}
						}
						"overrideNextRefreshDate" -> tmp_overrideNextRefreshDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
						"apiPurchasable" -> tmp_apiPurchasable = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
					}
				}

				// Passes over any object or array value that was not consumed above.
				jp.skipChildren()
			}
			// Any field that was absent from the JSON, or was a JSON null, reaches the constructor
			// as null.
			return BnetDestinyVendorSaleItemComponent(
					tmp_saleStatus,
					tmp_requiredUnlocks,
					tmp_unlockStatuses,
					tmp_failureIndexes,
					tmp_augments,
					tmp_itemValueVisibility,
					tmp_vendorItemIndex,
					tmp_itemHash,
					tmp_overrideStyleItemHash,
					tmp_quantity,
					tmp_costs,
					tmp_overrideNextRefreshDate,
					tmp_apiPurchasable
			)
		}
	}
}
