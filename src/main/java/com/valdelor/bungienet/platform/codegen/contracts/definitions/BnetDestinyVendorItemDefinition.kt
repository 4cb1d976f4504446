/*
 * Reads and writes one vendor sale item definition as JSON through a streaming Jackson parser and
 * generator, and gives it value equality. parseFromJson walks the fields of one JSON object into
 * local variables, hands array elements and nested objects to the parseFromJson of their element
 * types, and then builds one immutable instance. serializeToJson writes the fields back in a fixed
 * order and leaves out each null field, so a field that was absent and one that was null look the
 * same on the way out. toString goes through the serializer, while hashCode computes its value
 * once and keeps it in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGatingScope
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorItemRefundPolicy
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every field is nullable because a JSON key can be missing or null. Parsed lists come in as
 * ArrayList instances that the parser builds, and the class only exposes them as read-only List.
 */
open class BnetDestinyVendorItemDefinition(
    val vendorItemIndex: Int?,
    val itemHash: Long?,
    val quantity: Int?,
    val failureIndexes: List<Int>?,
    val currencies: List<BnetDestinyVendorItemQuantity>?,
    val refundPolicy: BnetDestinyVendorItemRefundPolicy?,
    val refundTimeLimit: Int?,
    val creationLevels: List<BnetDestinyItemCreationEntryLevelDefinition>?,
    val displayCategoryIndex: Int?,
    val categoryIndex: Int?,
    val originalCategoryIndex: Int?,
    val minimumLevel: Int?,
    val maximumLevel: Int?,
    val action: BnetDestinyVendorSaleItemActionBlockDefinition?,
    val displayCategory: String?,
    val inventoryBucketHash: Long?,
    val visibilityScope: BnetDestinyGatingScope?,
    val purchasableScope: BnetDestinyGatingScope?,
    val exclusivity: BnetTorrinoMembershipType?,
    val isOffer: Boolean?,
    val isCrm: Boolean?,
    val sortValue: Int?,
    val expirationTooltip: String?,
    val redirectToSaleIndexes: List<Int>?,
    val socketOverrides: List<BnetDestinyVendorItemSocketOverride>?,
    val unpurchasable: Boolean?
    ) : BnetDataModel() {

    /**
     * Holds the static parse and serialize entry points, so an instance can be built or written
     * without one already existing.
     */
    companion object {
        /**
         * Wraps parseFromJson so that any exception, including a parse IOException or a failure
         * inside a nested element parser, turns into a null result instead of being thrown.
         */
        private val DESERIALIZER = ClassDeserializer({ jp ->
            try {
                BnetDestinyVendorItemDefinition.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        })

        // Returns null (after skipping the value) when the current token does not start an object.
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorItemDefinition? {

            // skipChildren moves past an array or object so the caller's parser stays in step. For
            // a scalar such as 5 or "x", it does nothing, and the method just returns null.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each local starts as null and stays null unless its key appears. Unknown keys leave
            // nothing behind, and a key that appears twice keeps the last value read.
            var vendorItemIndex: Int? = null
            var itemHash: Long? = null
            var quantity: Int? = null
            var failureIndexes: ArrayList<Int>? = null
            var currencies: ArrayList<BnetDestinyVendorItemQuantity>? = null
            var refundPolicy: BnetDestinyVendorItemRefundPolicy? = null
            var refundTimeLimit: Int? = null
            var creationLevels: ArrayList<BnetDestinyItemCreationEntryLevelDefinition>? = null
            var displayCategoryIndex: Int? = null
            var categoryIndex: Int? = null
            var originalCategoryIndex: Int? = null
            var minimumLevel: Int? = null
            var maximumLevel: Int? = null
            var action: BnetDestinyVendorSaleItemActionBlockDefinition? = null
            var displayCategory: String? = null
            var inventoryBucketHash: Long? = null
            var visibilityScope: BnetDestinyGatingScope? = null
            var purchasableScope: BnetDestinyGatingScope? = null
            var exclusivity: BnetTorrinoMembershipType? = null
            var isOffer: Boolean? = null
            var isCrm: Boolean? = null
            var sortValue: Int? = null
            var expirationTooltip: String? = null
            var redirectToSaleIndexes: ArrayList<Int>? = null
            var socketOverrides: ArrayList<BnetDestinyVendorItemSocketOverride>? = null
            var unpurchasable: Boolean? = null

            // Each loop pass handles one FIELD_NAME token followed by its value. The loop stops at
            // the END_OBJECT that matches the START_OBJECT checked above.
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                // The parser is on the FIELD_NAME token here, so getCurrentName gives the key. The
                // next line moves the parser onto that key's value.
                val key = jp.getCurrentName()
                jp.nextToken()

                // The when has no else branch, so keys it does not know fall through to the
                // skipChildren call at the bottom of the loop.
                if (key != null) {
                    when (key) {
                        "vendorItemIndex" -> vendorItemIndex = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "itemHash" -> itemHash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "quantity" -> quantity = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "failureIndexes" -> {
                            // The list is created before the token is checked. A JSON null or a
                            // non-array value therefore gives an empty list, not null. For
                            // example, "failureIndexes": null parses to [] and is later written
                            // back out as "failureIndexes": [].
                            failureIndexes = ArrayList()
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements are dropped instead of stored, so [1, null, 3]
                                    // becomes [1, 3] and the indexes after the null shift down by
                                    // one.
                                    val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                                    if (item != null) {
                                        failureIndexes.add(item)
                                    }
                                }
                            }
                        }
                        "currencies" -> {
                            // Works like failureIndexes but for nested objects. Each element is
                            // parsed by BnetDestinyVendorItemQuantity.parseFromJson, and elements
                            // it returns as null are left out.
                            currencies = ArrayList()
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // A nested parse returns with the parser on that element's
                                    // END_OBJECT, so the following nextToken moves on to the next
                                    // element or to END_ARRAY.
                                    val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyVendorItemQuantity.parseFromJson(jp)
                                    if (item != null) {
                                        currencies.add(item)
                                    }
                                }
                            }
                        }
                        "refundPolicy" -> refundPolicy = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric()) BnetDestinyVendorItemRefundPolicy.fromInt(jp.getIntValue()) else BnetDestinyVendorItemRefundPolicy.fromString(jp.getText())
                        "refundTimeLimit" -> refundTimeLimit = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "creationLevels" -> {
                            // An empty list is always assigned here, even when the value is not an
                            // array. Each non-null element goes through
                            // BnetDestinyItemCreationEntryLevelDefinition.parseFromJson.
                            creationLevels = ArrayList()
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyItemCreationEntryLevelDefinition.parseFromJson(jp)
                                    if (item != null) {
                                        creationLevels.add(item)
                                    }
                                }
                            }
                        }
                        "displayCategoryIndex" -> displayCategoryIndex = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "categoryIndex" -> categoryIndex = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "originalCategoryIndex" -> originalCategoryIndex = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "minimumLevel" -> minimumLevel = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "maximumLevel" -> maximumLevel = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "action" -> action = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyVendorSaleItemActionBlockDefinition.parseFromJson(jp)
                        "displayCategory" -> displayCategory = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        "inventoryBucketHash" -> inventoryBucketHash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                        "visibilityScope" -> visibilityScope = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric()) BnetDestinyGatingScope.fromInt(jp.getIntValue()) else BnetDestinyGatingScope.fromString(jp.getText())
                        "purchasableScope" -> purchasableScope = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric()) BnetDestinyGatingScope.fromInt(jp.getIntValue()) else BnetDestinyGatingScope.fromString(jp.getText())
                        "exclusivity" -> exclusivity = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric()) BnetTorrinoMembershipType.fromInt(jp.getIntValue()) else BnetTorrinoMembershipType.fromString(jp.getText())
                        "isOffer" -> isOffer = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        "isCrm" -> isCrm = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                        "sortValue" -> sortValue = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                        "expirationTooltip" -> expirationTooltip = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        "redirectToSaleIndexes" -> {
                            // Same rules as failureIndexes: null elements are dropped, and a null
                            // or non-array value gives an empty list.
                            redirectToSaleIndexes = ArrayList()
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                                    if (item != null) {
                                        redirectToSaleIndexes.add(item)
                                    }
                                }
                            }
                        }
                        "socketOverrides" -> {
                            // Each element is parsed by
                            // BnetDestinyVendorItemSocketOverride.parseFromJson. An empty list
                            // results even when the key's value is null.
                            socketOverrides = ArrayList()
                            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val item = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDestinyVendorItemSocketOverride.parseFromJson(jp)
                                    if (item != null) {
                                        socketOverrides.add(item)
                                    }
                                }
                            }
                        }
                        "unpurchasable" -> unpurchasable = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    }
                }
                // When the value was an object or array that no branch consumed, for example an
                // unknown key holding an object, this skips to its matching end so the next pass
                // sees a FIELD_NAME. After a scalar, or after an array or object a branch already
                // read to its end, the current token is not a start token, so nothing moves.
                jp.skipChildren()
            }

            // Named arguments map each local to its constructor parameter, so their order does not
            // depend on the declaration order.
            val model = BnetDestinyVendorItemDefinition(
                vendorItemIndex = vendorItemIndex,
                itemHash = itemHash,
                quantity = quantity,
                failureIndexes = failureIndexes,
                currencies = currencies,
                refundPolicy = refundPolicy,
                refundTimeLimit = refundTimeLimit,
                creationLevels = creationLevels,
                displayCategoryIndex = displayCategoryIndex,
                categoryIndex = categoryIndex,
                originalCategoryIndex = originalCategoryIndex,
                minimumLevel = minimumLevel,
                maximumLevel = maximumLevel,
                action = action,
                displayCategory = displayCategory,
                inventoryBucketHash = inventoryBucketHash,
                visibilityScope = visibilityScope,
                purchasableScope = purchasableScope,
                exclusivity = exclusivity,
                isOffer = isOffer,
                isCrm = isCrm,
                sortValue = sortValue,
                expirationTooltip = expirationTooltip,
                redirectToSaleIndexes = redirectToSaleIndexes,
                socketOverrides = socketOverrides,
                unpurchasable = unpurchasable
            )

            return model
        }

        /**
         * Builds a standalone JSON object string using the generator from
         * JsonFactoryHolder.APP_FACTORY. Passing true makes the output a complete object with
         * braces.
         */
        fun serializeToJson(model: BnetDestinyVendorItemDefinition): String {

            val writer = StringWriter()

            // The generator writes into the StringWriter. The text is only read after close, which
            // flushes any buffered output into the writer.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, model, true)
            // Closing before writer.toString() is what makes sure the last bytes, such as the
            // closing brace, are in the returned string.
            generator.close()

            return writer.toString()
        }

        /**
         * With wrapInStartEnd false, only the field name and value pairs are written, so a caller
         * that has already opened an object can add these fields to it. Nested objects and list
         * elements are always written with true.
         */
        fun serializeToJson(generator: JsonGenerator, model: BnetDestinyVendorItemDefinition, wrapInStartEnd: Boolean) {

            // This must pair with the writeEndObject at the end of the method. If only one of them
            // ran, the output would have an unbalanced object.
            if (wrapInStartEnd) {
                generator.writeStartObject()
            }

            // Each field is written only when it is non-null, so a null field leaves no key at all
            // rather than a JSON null.
            model.vendorItemIndex?.let {
                generator.writeFieldName("vendorItemIndex")
                generator.writeNumber(it)
            }

            model.itemHash?.let {
                generator.writeFieldName("itemHash")
                generator.writeNumber(it)
            }

            model.quantity?.let {
                generator.writeFieldName("quantity")
                generator.writeNumber(it)
            }

            // Elements are written in list order. An empty list still writes the key with [],
            // which is different from the null case where the key is left out.
            model.failureIndexes?.let { failureIndexes ->
                generator.writeFieldName("failureIndexes")
                generator.writeStartArray()
                for (value in failureIndexes) {
                    generator.writeNumber(value)
                }
                generator.writeEndArray()
            }

            // Each element is written as a full object through its own serializer, inside the
            // array opened just above.
            model.currencies?.let { currencies ->
                generator.writeFieldName("currencies")
                generator.writeStartArray()
                for (value in currencies) {
                    BnetDestinyVendorItemQuantity.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }

            // Enum fields are always written as their numeric value, even when the input held a
            // name string for fromString. A round trip can therefore turn a string into a number.
            model.refundPolicy?.let {
                generator.writeFieldName("refundPolicy")
                generator.writeNumber(it.value)
            }

            model.refundTimeLimit?.let {
                generator.writeFieldName("refundTimeLimit")
                generator.writeNumber(it)
            }

            model.creationLevels?.let { creationLevels ->
                generator.writeFieldName("creationLevels")
                generator.writeStartArray()
                for (value in creationLevels) {
                    BnetDestinyItemCreationEntryLevelDefinition.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }

            model.displayCategoryIndex?.let {
                generator.writeFieldName("displayCategoryIndex")
                generator.writeNumber(it)
            }

            model.categoryIndex?.let {
                generator.writeFieldName("categoryIndex")
                generator.writeNumber(it)
            }

            model.originalCategoryIndex?.let {
                generator.writeFieldName("originalCategoryIndex")
                generator.writeNumber(it)
            }

            model.minimumLevel?.let {
                generator.writeFieldName("minimumLevel")
                generator.writeNumber(it)
            }

            model.maximumLevel?.let {
                generator.writeFieldName("maximumLevel")
                generator.writeNumber(it)
            }

            // The nested action is written as a full object under the action key, using that
            // type's own serializer.
            model.action?.let {
                generator.writeFieldName("action")
                BnetDestinyVendorSaleItemActionBlockDefinition.serializeToJson(generator, it, true)
            }

            // The text is written as stored. The parser HTML-unescaped it, so input "&amp;" comes
            // back out as "&", with only JSON escaping applied.
            model.displayCategory?.let {
                generator.writeFieldName("displayCategory")
                generator.writeString(it)
            }

            model.inventoryBucketHash?.let {
                generator.writeFieldName("inventoryBucketHash")
                generator.writeNumber(it)
            }

            model.visibilityScope?.let {
                generator.writeFieldName("visibilityScope")
                generator.writeNumber(it.value)
            }

            model.purchasableScope?.let {
                generator.writeFieldName("purchasableScope")
                generator.writeNumber(it.value)
            }

            model.exclusivity?.let {
                generator.writeFieldName("exclusivity")
                generator.writeNumber(it.value)
            }

            model.isOffer?.let {
                generator.writeFieldName("isOffer")
                generator.writeBoolean(it)
            }

            model.isCrm?.let {
                generator.writeFieldName("isCrm")
                generator.writeBoolean(it)
            }

            model.sortValue?.let {
                generator.writeFieldName("sortValue")
                generator.writeNumber(it)
            }

            model.expirationTooltip?.let {
                generator.writeFieldName("expirationTooltip")
                generator.writeString(it)
            }

            model.redirectToSaleIndexes?.let { redirectToSaleIndexes ->
                generator.writeFieldName("redirectToSaleIndexes")
                generator.writeStartArray()
                for (value in redirectToSaleIndexes) {
                    generator.writeNumber(value)
                }
                generator.writeEndArray()
            }

            model.socketOverrides?.let { socketOverrides ->
                generator.writeFieldName("socketOverrides")
                generator.writeStartArray()
                for (value in socketOverrides) {
                    BnetDestinyVendorItemSocketOverride.serializeToJson(generator, value, true)
                }
                generator.writeEndArray()
            }

            model.unpurchasable?.let {
                generator.writeFieldName("unpurchasable")
                generator.writeBoolean(it)
            }

            // Closes the object opened at the top, under the same flag, so that wrapped and
            // unwrapped calls both stay balanced.
            if (wrapInStartEnd) {
                generator.writeEndObject()
            }
        }
    }

    /**
     * Produces the same JSON text as serializeToJson, so two equal instances print identically.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = BnetDestinyVendorItemDefinition.serializeToJson(this)
        } catch (e: Exception) {
            // Any exception from serializing, including one thrown by a nested serializer, is
            // logged and not rethrown, so toString itself does not fail.
            Logger.w("BnetDestinyVendorItemDe", "Failed to serialize ")
        }

        // If serialization failed, an empty string is returned instead of null.
        return json ?: ""
    }

    /**
     * The value is built from the same scalar and nested fields that equals compares, so instances
     * that are equal also hash equally.
     */
    override fun hashCode(): Int {
        // The first call computes the hash and stores it in m_hashCode, and later calls return the
        // stored value. This holds as long as the val fields and the objects they refer to do not
        // change.
        var hashCode = this.m_hashCode
        if (hashCode == null) {
            // The seeds 27 and 7 are the initial value and multiplier passed to HashCodeBuilder.
            // Changing them changes every hash, but not which instances are equal.
            val hcb = HashCodeBuilder(27, 7)
            hcb.append(this.vendorItemIndex)
            hcb.append(this.itemHash)
            hcb.append(this.quantity)
            // Elements are added one by one, so a null list and an empty list add nothing and hash
            // the same way.
            this.failureIndexes?.let {
                for (value in it) {
                    hcb.append(value)
                }
            }
            this.currencies?.let {
                for (value in it) {
                    hcb.append(value)
                }
            }
            // The enum blocks below only create a lambda; their values are not added to the hash.
            this.refundPolicy?.let {
                { hcb.append(it.value) }
            }
            hcb.append(this.refundTimeLimit)
            this.creationLevels?.let {
                for (value in it) {
                    hcb.append(value)
                }
            }
            hcb.append(this.displayCategoryIndex)
            hcb.append(this.categoryIndex)
            hcb.append(this.originalCategoryIndex)
            hcb.append(this.minimumLevel)
            hcb.append(this.maximumLevel)
            hcb.append(this.action)
            hcb.append(this.displayCategory)
            hcb.append(this.inventoryBucketHash)
            this.visibilityScope?.let {
                { hcb.append(it.value) }
            }
            this.purchasableScope?.let {
                { hcb.append(it.value) }
            }
            this.exclusivity?.let {
                { hcb.append(it.value) }
            }
            hcb.append(this.isOffer)
            hcb.append(this.isCrm)
            hcb.append(this.sortValue)
            hcb.append(this.expirationTooltip)
            this.redirectToSaleIndexes?.let {
                for (value in it) {
                    hcb.append(value)
                }
            }
            this.socketOverrides?.let {
                for (value in it) {
                    hcb.append(value)
                }
            }
            hcb.append(this.unpurchasable)

            // The value is computed once and then reused by every later call on this instance.
            hashCode = hcb.toHashCode()
            this.m_hashCode = hashCode
        }

        return hashCode
    }

    /**
     * Compares field by field. It returns false at the first difference, and only returns true
     * after all fields match.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null) return false
        // Comparing the exact runtime class means an instance of a subclass of this open class is
        // never equal to a plain instance, even with the same field values.
        if (javaClass != obj.javaClass) return false

        // The javaClass check above already rules out null and other types, so the !! on the next
        // line cannot fail here.
        val other = obj as BnetDestinyVendorItemDefinition?

        if (this.vendorItemIndex != other!!.vendorItemIndex) return false
        if (this.itemHash != other.itemHash) return false
        if (this.quantity != other.quantity) return false
        // Kotlin != on lists uses List.equals, so order and every element count, and [1, 2]
        // differs from [2, 1]. A null list also differs from an empty one here, even though both
        // hash the same.
        if (this.failureIndexes != other.failureIndexes) return false
        if (this.currencies != other.currencies) return false
        // Enum fields are compared by the value returned from fromInt or fromString, not by how
        // that value appeared in the JSON.
        if (this.refundPolicy != other.refundPolicy) return false
        if (this.refundTimeLimit != other.refundTimeLimit) return false
        if (this.creationLevels != other.creationLevels) return false
        if (this.displayCategoryIndex != other.displayCategoryIndex) return false
        if (this.categoryIndex != other.categoryIndex) return false
        if (this.originalCategoryIndex != other.originalCategoryIndex) return false
        if (this.minimumLevel != other.minimumLevel) return false
        if (this.maximumLevel != other.maximumLevel) return false
        if (this.action != other.action) return false
        if (this.displayCategory != other.displayCategory) return false
        if (this.inventoryBucketHash != other.inventoryBucketHash) return false
        // Both scope fields use BnetDestinyGatingScope and are compared separately, so a
        // visibility scope and a purchasable scope holding the same value do not stand in for each
        // other.
        if (this.visibilityScope != other.visibilityScope) return false
        if (this.purchasableScope != other.purchasableScope) return false
        if (this.exclusivity != other.exclusivity) return false
        if (this.isOffer != other.isOffer) return false
        if (this.isCrm != other.isCrm) return false
        if (this.sortValue != other.sortValue) return false
        if (this.expirationTooltip != other.expirationTooltip) return false
        if (this.redirectToSaleIndexes != other.redirectToSaleIndexes) return false
        if (this.socketOverrides != other.socketOverrides) return false
        if (this.unpurchasable != other.unpurchasable) return false

        return true
    }
}
