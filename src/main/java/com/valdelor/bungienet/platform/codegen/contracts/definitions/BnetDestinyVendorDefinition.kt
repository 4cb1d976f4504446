/*
 * Holds one vendor definition as a set of read-only, nullable properties and converts it to and
 * from JSON with Jackson's streaming parser and generator. parseFromJson walks the object's fields
 * once. It decodes HTML entities in strings, drops null array elements, hands nested objects to
 * each nested type's own parseFromJson, and then feeds the collected locals to the constructor.
 * serializeToJson writes the same keys back in a fixed order, leaves out null properties and lets
 * nested types write themselves. DESERIALIZER wraps parsing so that any failure becomes null,
 * toString returns the JSON text, and equals and a lazily cached hashCode cover every property,
 * including the three passed to the base definition.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.dates.BnetDateRange
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorLocationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorProgressionType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable. parseFromJson leaves a property null when its key is absent or its
 * value is JSON null, and serializeToJson writes no key for a null property. hash, index and
 * redacted are not declared here; they go to BnetDestinyDefinition and are read back through it in
 * equals, hashCode and the serializer.
 */
class BnetDestinyVendorDefinition(
    val displayProperties: BnetDestinyVendorDisplayPropertiesDefinition?,
    val vendorProgressionType: BnetDestinyVendorProgressionType?,
    val buyString: String?,
    val sellString: String?,
    val displayItemHash: Long?,
    val inhibitBuying: Boolean?,
    val inhibitSelling: Boolean?,
    val factionHash: Long?,
    val resetIntervalMinutes: Int?,
    val resetOffsetMinutes: Int?,
    val failureStrings: List<String>?,
    val unlockRanges: List<BnetDateRange>?,
    val vendorIdentifier: String?,
    val vendorPortrait: String?,
    val vendorBanner: String?,
    val enabled: Boolean?,
    val visible: Boolean?,
    val vendorSubcategoryIdentifier: String?,
    val consolidateCategories: Boolean?,
    val actions: List<BnetDestinyVendorActionDefinition>?,
    val categories: List<BnetDestinyVendorCategoryEntryDefinition>?,
    val originalCategories: List<BnetDestinyVendorCategoryEntryDefinition>?,
    val displayCategories: List<BnetDestinyDisplayCategoryDefinition>?,
    val interactions: List<BnetDestinyVendorInteractionDefinition>?,
    val inventoryFlyouts: List<BnetDestinyVendorInventoryFlyoutDefinition>?,
    val itemList: List<BnetDestinyVendorItemDefinition>?,
    val services: List<BnetDestinyVendorServiceDefinition>?,
    val acceptedItems: List<BnetDestinyVendorAcceptedItemDefinition>?,
    val returnWithVendorRequest: Boolean?,
    val locations: List<BnetDestinyVendorLocationDefinition>?,
    val groups: List<BnetDestinyVendorGroupReference>?,
    val ignoreSaleItemHashes: List<Number>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    // Equality
    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode. Later calls return the
        // stored value, so the result reflects the properties as they were on that first call.
        var result = m_hashCode
        if (result == null) {
            // HashCodeBuilder starts its total at 97 and multiplies it by 77 before adding each
            // appended value; Commons Lang requires both numbers to be odd. Appending a null still
            // multiplies the total, so a null property still shifts the hash.
            val builder = HashCodeBuilder(97, 77)
            builder.append(displayProperties)
            // The enum value is only wrapped in a lambda that is never invoked, so it does not affect the hash
            vendorProgressionType?.let { { builder.append(it.value) } }
            builder.append(buyString)
            builder.append(sellString)
            builder.append(displayItemHash)
            builder.append(inhibitBuying)
            builder.append(inhibitSelling)
            builder.append(factionHash)
            builder.append(resetIntervalMinutes)
            builder.append(resetOffsetMinutes)
            // Lists are hashed element by element, and a null list appends nothing. A null list
            // and an empty list therefore give the same hash, while equals still tells them apart;
            // unequal objects may share a hash.
            failureStrings?.let { for (item in it) builder.append(item) }
            unlockRanges?.let { for (item in it) builder.append(item) }
            builder.append(vendorIdentifier)
            builder.append(vendorPortrait)
            builder.append(vendorBanner)
            builder.append(enabled)
            builder.append(visible)
            builder.append(vendorSubcategoryIdentifier)
            builder.append(consolidateCategories)
            // HashCodeBuilder uses each nested definition's own hashCode, so these lists hash
            // consistently only as far as the nested types' hashCode agrees with their equals.
            actions?.let { for (item in it) builder.append(item) }
            categories?.let { for (item in it) builder.append(item) }
            originalCategories?.let { for (item in it) builder.append(item) }
            displayCategories?.let { for (item in it) builder.append(item) }
            interactions?.let { for (item in it) builder.append(item) }
            inventoryFlyouts?.let { for (item in it) builder.append(item) }
            itemList?.let { for (item in it) builder.append(item) }
            services?.let { for (item in it) builder.append(item) }
            acceptedItems?.let { for (item in it) builder.append(item) }
            builder.append(returnWithVendorRequest)
            locations?.let { for (item in it) builder.append(item) }
            groups?.let { for (item in it) builder.append(item) }
            // Each element is appended as toLong(), so Int 5 and Long 5 add the same value, and a
            // Double of 3.7 adds 3.
            ignoreSaleItemHashes?.let { for (item in it) builder.append(item.toLong()) }
            // The three base-definition properties are appended last.
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            // The value is stored before it is returned, so the list walks above run only on the
            // first call.
            result = builder.build()
            this.m_hashCode = result
        }

        // The assertion cannot fail here: result either came from the cache or was just set from
        // build().
        return result!!
    }

    // Compares every constructor property and the three base properties with ==. For lists, ==
    // compares size and elements in order.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals an instance of this
        // class, in either direction. A null other also fails here, because its class is null.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyVendorDefinition

        // Nested definitions are compared through their own equals.
        if (displayProperties != other.displayProperties) return false

        if (vendorProgressionType != other.vendorProgressionType) return false

        if (buyString != other.buyString) return false

        if (sellString != other.sellString) return false

        if (displayItemHash != other.displayItemHash) return false

        if (inhibitBuying != other.inhibitBuying) return false

        if (inhibitSelling != other.inhibitSelling) return false

        if (factionHash != other.factionHash) return false

        if (resetIntervalMinutes != other.resetIntervalMinutes) return false

        if (resetOffsetMinutes != other.resetOffsetMinutes) return false

        // List comparisons depend on order: the same strings in a different order make two
        // definitions unequal.
        if (failureStrings != other.failureStrings) return false

        if (unlockRanges != other.unlockRanges) return false

        if (vendorIdentifier != other.vendorIdentifier) return false

        if (vendorPortrait != other.vendorPortrait) return false

        if (vendorBanner != other.vendorBanner) return false

        if (enabled != other.enabled) return false

        if (visible != other.visible) return false

        if (vendorSubcategoryIdentifier != other.vendorSubcategoryIdentifier) return false

        if (consolidateCategories != other.consolidateCategories) return false

        if (actions != other.actions) return false

        if (categories != other.categories) return false

        if (originalCategories != other.originalCategories) return false

        if (displayCategories != other.displayCategories) return false

        if (interactions != other.interactions) return false

        if (inventoryFlyouts != other.inventoryFlyouts) return false

        if (itemList != other.itemList) return false

        if (services != other.services) return false

        if (acceptedItems != other.acceptedItems) return false

        if (returnWithVendorRequest != other.returnWithVendorRequest) return false

        if (locations != other.locations) return false

        if (groups != other.groups) return false

        // Elements compare by boxed-number equality, so a list holding Int 5 is not equal to one
        // holding Long 5. Lists built by parseFromJson hold only Long values.
        if (ignoreSaleItemHashes != other.ignoreSaleItemHashes) return false

        // The base-definition properties are compared last.
        if (hash != other.hash) return false

        if (index != other.index) return false

        if (redacted != other.redacted) return false

        return true
    }

    // Returns the JSON text from serializeToJson, so two definitions that are equal print the same
    // text.
    override fun toString(): String {
        return try {
            // Any Exception thrown while serializing is caught here instead of escaping from
            // toString.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyVendorDefini", "Failed to serialize ")
            // This null falls through to the elvis below, so a failed serialization turns into an
            // empty string after the warning is logged.
            null
        } ?: ""
    }

    // The companion holds the JSON entry points, which callers use without an instance.
    companion object {

        /**
         * This adapter serves callers that expect a ClassDeserializer. The parser must already be
         * on the object's START_OBJECT. Any Exception, including the !! on a null parser or a
         * malformed value, becomes a null result, as does a non-object value.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyVendorDefinition?> = ClassDeserializer { jp ->
                        try {
                // A null parser makes the !! throw, and the catch below turns that into null.
                parseFromJson(jp!!)
            } catch (e: Exception) {
                        null
                    }
        }

        /**
         * Builds a standalone JSON object string, braces included, with the shared APP_FACTORY.
         */
        fun serializeToJson(obj: BnetDestinyVendorDefinition): String {
            val writer = StringWriter()
            // The generator writes into an in-memory StringWriter, and its text is read back after
            // closing.
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading the
            // writer before this step could return incomplete text.
            gen.close()
            return writer.toString()
        }

        /**
         * Writes the object's fields to gen. With writeStartAndEndObject false, the caller handles
         * the braces, so the fields can go into an object the caller has already opened. A null
         * property writes no key at all, while an empty list is written as []. parseFromJson reads
         * these back as null and as an empty list. Keys are written in constructor order.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyVendorDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) gen.writeStartObject()

            // Nested objects are written with their own braces by the nested type's serializer,
            // which is always called with true.
            obj.displayProperties?.let { value ->
                        gen.writeFieldName("displayProperties")
                BnetDestinyVendorDisplayPropertiesDefinition.serializeToJson(gen, value, true)
            }

            obj.vendorProgressionType?.let { value ->
                        gen.writeFieldName("vendorProgressionType")
                        // The enum is written as its numeric value; parseFromJson accepts either
                        // this number or a name string.
                        gen.writeNumber(value.value)
            }

            obj.buyString?.let { value ->
                        gen.writeFieldName("buyString")
                        // Strings are written unchanged, with no HTML escaping applied.
                        gen.writeString(value)
            }

            obj.sellString?.let { value ->
                        gen.writeFieldName("sellString")
                        gen.writeString(value)
            }

            obj.displayItemHash?.let { value ->
                        gen.writeFieldName("displayItemHash")
                        gen.writeNumber(value)
            }

            obj.inhibitBuying?.let { value ->
                        gen.writeFieldName("inhibitBuying")
                        gen.writeBoolean(value)
            }

            obj.inhibitSelling?.let { value ->
                        gen.writeFieldName("inhibitSelling")
                        gen.writeBoolean(value)
            }

            obj.factionHash?.let { value ->
                        gen.writeFieldName("factionHash")
                        gen.writeNumber(value)
            }

            obj.resetIntervalMinutes?.let { value ->
                        gen.writeFieldName("resetIntervalMinutes")
                        gen.writeNumber(value)
            }

            obj.resetOffsetMinutes?.let { value ->
                        gen.writeFieldName("resetOffsetMinutes")
                        gen.writeNumber(value)
            }

            // failureStrings is typed List<String>, so every element is a non-null String and the
            // loop needs no null check. Elements are written in list order.
            obj.failureStrings?.let { value ->
                        gen.writeFieldName("failureStrings")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            gen.writeString(nestedValue)
                }
                        gen.writeEndArray()
            }

            // Each BnetDateRange element is written as a complete object inside the array by its
            // own serializer.
            obj.unlockRanges?.let { value ->
                        gen.writeFieldName("unlockRanges")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDateRange.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.vendorIdentifier?.let { value ->
                        gen.writeFieldName("vendorIdentifier")
                        gen.writeString(value)
            }

            obj.vendorPortrait?.let { value ->
                        gen.writeFieldName("vendorPortrait")
                        gen.writeString(value)
            }

            obj.vendorBanner?.let { value ->
                        gen.writeFieldName("vendorBanner")
                        gen.writeString(value)
            }

            obj.enabled?.let { value ->
                        gen.writeFieldName("enabled")
                        gen.writeBoolean(value)
            }

            obj.visible?.let { value ->
                        gen.writeFieldName("visible")
                        gen.writeBoolean(value)
            }

            obj.vendorSubcategoryIdentifier?.let { value ->
                        gen.writeFieldName("vendorSubcategoryIdentifier")
                        gen.writeString(value)
            }

            obj.consolidateCategories?.let { value ->
                        gen.writeFieldName("consolidateCategories")
                        gen.writeBoolean(value)
            }

            // The nested list properties from here to groups all follow the same pattern: write
            // the key, open an array, serialize each element as a full object, then close the
            // array.
            obj.actions?.let { value ->
                        gen.writeFieldName("actions")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorActionDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.categories?.let { value ->
                        gen.writeFieldName("categories")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorCategoryEntryDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.originalCategories?.let { value ->
                        gen.writeFieldName("originalCategories")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorCategoryEntryDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.displayCategories?.let { value ->
                        gen.writeFieldName("displayCategories")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyDisplayCategoryDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.interactions?.let { value ->
                        gen.writeFieldName("interactions")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorInteractionDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.inventoryFlyouts?.let { value ->
                        gen.writeFieldName("inventoryFlyouts")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorInventoryFlyoutDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.itemList?.let { value ->
                        gen.writeFieldName("itemList")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorItemDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.services?.let { value ->
                        gen.writeFieldName("services")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorServiceDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.acceptedItems?.let { value ->
                        gen.writeFieldName("acceptedItems")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorAcceptedItemDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.returnWithVendorRequest?.let { value ->
                        gen.writeFieldName("returnWithVendorRequest")
                        gen.writeBoolean(value)
            }

            obj.locations?.let { value ->
                        gen.writeFieldName("locations")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorLocationDefinition.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            obj.groups?.let { value ->
                        gen.writeFieldName("groups")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            BnetDestinyVendorGroupReference.serializeToJson(gen, nestedValue, true)
                }
                        gen.writeEndArray()
            }

            // Each Number is written as a long via toLong(). For example, 7.9 is written as 7,
            // which parseFromJson then reads back as a Long.
            obj.ignoreSaleItemHashes?.let { value ->
                        gen.writeFieldName("ignoreSaleItemHashes")
                        gen.writeStartArray()
                for (nestedValue in value) {

                            gen.writeNumber(nestedValue.toLong())
                }
                        gen.writeEndArray()
            }

            // hash, index and redacted are read through the base definition and written last,
            // matching the order used in equals and hashCode.
            obj.hash?.let { value ->
                        gen.writeFieldName("hash")
                        gen.writeNumber(value)
            }

            obj.index?.let { value ->
                        gen.writeFieldName("index")
                        gen.writeNumber(value)
            }

            obj.redacted?.let { value ->
                        gen.writeFieldName("redacted")
                        gen.writeBoolean(value)
            }


            // Closes the object only if this call opened it, so the start and end tokens stay
            // balanced.
            if (writeStartAndEndObject) gen.writeEndObject()
        }

        /**
         * The parser must already be on the START_OBJECT of the value, meaning the caller has
         * already called nextToken. On success the method returns with the parser on that object's
         * END_OBJECT.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorDefinition? {
                if (jp.currentToken != JsonToken.START_OBJECT) {
                // For any other token, skipChildren skips a whole array or object, or does nothing
                // for a scalar, so the caller's parser stays in step. The value then yields null
                // instead of a definition.
                jp.skipChildren()
                return null
            }

            // Every local starts as null, so a key missing from the JSON leaves its property null.
            // If a key appears twice, the later value wins; for list keys, the later occurrence
            // replaces the earlier list completely.
            var displayProperties: BnetDestinyVendorDisplayPropertiesDefinition? = null
            var vendorProgressionType: BnetDestinyVendorProgressionType? = null
            var buyString: String? = null
            var sellString: String? = null
            var displayItemHash: Long? = null
            var inhibitBuying: Boolean? = null
            var inhibitSelling: Boolean? = null
            var factionHash: Long? = null
            var resetIntervalMinutes: Int? = null
            var resetOffsetMinutes: Int? = null
            var failureStrings: MutableList<String>? = null
            var unlockRanges: MutableList<BnetDateRange>? = null
            var vendorIdentifier: String? = null
            var vendorPortrait: String? = null
            var vendorBanner: String? = null
            var enabled: Boolean? = null
            var visible: Boolean? = null
            var vendorSubcategoryIdentifier: String? = null
            var consolidateCategories: Boolean? = null
            var actions: MutableList<BnetDestinyVendorActionDefinition>? = null
            var categories: MutableList<BnetDestinyVendorCategoryEntryDefinition>? = null
            var originalCategories: MutableList<BnetDestinyVendorCategoryEntryDefinition>? = null
            var displayCategories: MutableList<BnetDestinyDisplayCategoryDefinition>? = null
            var interactions: MutableList<BnetDestinyVendorInteractionDefinition>? = null
            var inventoryFlyouts: MutableList<BnetDestinyVendorInventoryFlyoutDefinition>? = null
            var itemList: MutableList<BnetDestinyVendorItemDefinition>? = null
            var services: MutableList<BnetDestinyVendorServiceDefinition>? = null
            var acceptedItems: MutableList<BnetDestinyVendorAcceptedItemDefinition>? = null
            var returnWithVendorRequest: Boolean? = null
            var locations: MutableList<BnetDestinyVendorLocationDefinition>? = null
            var groups: MutableList<BnetDestinyVendorGroupReference>? = null
            var ignoreSaleItemHashes: MutableList<Number>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass starts on a FIELD_NAME token. The loop stops on this object's own
            // END_OBJECT, because the loop body consumes each nested value completely.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The key is read while the parser is still on the field name, before it moves to
                // the value.
                val fieldName = jp.currentName

                // Moves from the field name to its value, which every branch below reads as the
                // current token.
                jp.nextToken()
                    // A key not listed here matches no branch, and its value is left to
                    // skipChildren after the when.
                    when (fieldName) {
                        "displayProperties" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                displayProperties = null
                            } else {
                                displayProperties = BnetDestinyVendorDisplayPropertiesDefinition.parseFromJson(jp)
                            }
                        }
                        "vendorProgressionType" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                vendorProgressionType = null
                            } else if (jp.currentToken.isNumeric) {
                                // A numeric token is mapped with fromInt, and any other token's
                                // text is mapped with fromString. Both 2 and a matching name
                                // string are therefore accepted.
                                vendorProgressionType = BnetDestinyVendorProgressionType.fromInt(jp.intValue)
                            } else {
                                val tokenString = jp.text
                                vendorProgressionType = BnetDestinyVendorProgressionType.fromString(tokenString)
                            }
                        }
                        "buyString" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                buyString = null
                            } else {
                                // HTML entities are decoded on input, so "&amp;" is stored as "&".
                                // The serializer writes the decoded text back as is, so a parse
                                // and write round trip does not reproduce the escaped form.
                                buyString = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "sellString" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                sellString = null
                            } else {
                                // Decoded like buyString, so "Trade &lt;3" is stored as "Trade
                                // <3".
                                sellString = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "displayItemHash" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                displayItemHash = null
                            } else {
                                // getLongValue throws on a non-numeric token such as a string.
                                // That ends the whole parse with an exception, which DESERIALIZER
                                // turns into null.
                                displayItemHash = jp.longValue
                            }
                        }
                        "inhibitBuying" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                inhibitBuying = null
                            } else {
                                // getBooleanValue accepts only true and false tokens, and any
                                // other token throws.
                                inhibitBuying = jp.booleanValue
                            }
                        }
                        "inhibitSelling" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                inhibitSelling = null
                            } else {
                                inhibitSelling = jp.booleanValue
                            }
                        }
                        "factionHash" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                factionHash = null
                            } else {
                                factionHash = jp.longValue
                            }
                        }
                        "resetIntervalMinutes" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                resetIntervalMinutes = null
                            } else {
                                // getIntValue throws when the number is outside the Int range, for
                                // example 3000000000 for this field.
                                resetIntervalMinutes = jp.intValue
                            }
                        }
                        "resetOffsetMinutes" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                resetOffsetMinutes = null
                            } else {
                                resetOffsetMinutes = jp.intValue
                            }
                        }
                        "failureStrings" -> {
                            // The list is created before the token is checked. A JSON null, or any
                            // value that is not an array, therefore gives an empty list rather
                            // than null, unlike the scalar properties.
                            failureStrings = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: String?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements are skipped, so ["a", null, "b"] becomes ["a",
                                    // "b"]. Each text element is HTML-unescaped in the same way as
                                    // buyString.
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = HtmlEscape.unescapeHtml(jp.text)
                                    }
                                    if (arr != null) {                                        failureStrings.add(arr)
                                    }
                                }
                            }
                        }
                        "unlockRanges" -> {
                            // As with failureStrings, the list starts empty. Each element is
                            // parsed by BnetDateRange.parseFromJson, which reads through the
                            // element's closing token.
                            unlockRanges = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDateRange?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDateRange.parseFromJson(jp)
                                    }
                                    // An element for which the nested parser returns null is left
                                    // out rather than kept as a null entry.
                                    if (arr != null) {                                        unlockRanges.add(arr)
                                    }
                                }
                            }
                        }
                        "vendorIdentifier" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                vendorIdentifier = null
                            } else {
                                // Identifiers and the portrait and banner values below are
                                // HTML-unescaped like the display strings, so "&amp;" in any of
                                // them is stored as "&".
                                vendorIdentifier = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "vendorPortrait" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                vendorPortrait = null
                            } else {
                                vendorPortrait = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "vendorBanner" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                vendorBanner = null
                            } else {
                                vendorBanner = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "enabled" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                enabled = null
                            } else {
                                enabled = jp.booleanValue
                            }
                        }
                        "visible" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                visible = null
                            } else {
                                visible = jp.booleanValue
                            }
                        }
                        "vendorSubcategoryIdentifier" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                vendorSubcategoryIdentifier = null
                            } else {
                                vendorSubcategoryIdentifier = HtmlEscape.unescapeHtml(jp.text)
                            }
                        }
                        "consolidateCategories" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                consolidateCategories = null
                            } else {
                                consolidateCategories = jp.booleanValue
                            }
                        }
                        "actions" -> {
                            // Uses the same array handling as failureStrings: the list is created
                            // empty first, null elements are skipped, and each object element is
                            // parsed by the nested type's parseFromJson.
                            actions = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorActionDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorActionDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        actions.add(arr)
                                    }
                                }
                            }
                        }
                        "categories" -> {
                            categories = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorCategoryEntryDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorCategoryEntryDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        categories.add(arr)
                                    }
                                }
                            }
                        }
                        "originalCategories" -> {
                            // Parsed exactly like categories but kept in a separate list, so the
                            // two keys may hold different entries.
                            originalCategories = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorCategoryEntryDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorCategoryEntryDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        originalCategories.add(arr)
                                    }
                                }
                            }
                        }
                        "displayCategories" -> {
                            displayCategories = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyDisplayCategoryDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyDisplayCategoryDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        displayCategories.add(arr)
                                    }
                                }
                            }
                        }
                        "interactions" -> {
                            interactions = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorInteractionDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorInteractionDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        interactions.add(arr)
                                    }
                                }
                            }
                        }
                        "inventoryFlyouts" -> {
                            inventoryFlyouts = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorInventoryFlyoutDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorInventoryFlyoutDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        inventoryFlyouts.add(arr)
                                    }
                                }
                            }
                        }
                        "itemList" -> {
                            itemList = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorItemDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorItemDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        itemList.add(arr)
                                    }
                                }
                            }
                        }
                        "services" -> {
                            services = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorServiceDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorServiceDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        services.add(arr)
                                    }
                                }
                            }
                        }
                        "acceptedItems" -> {
                            acceptedItems = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorAcceptedItemDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorAcceptedItemDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        acceptedItems.add(arr)
                                    }
                                }
                            }
                        }
                        "returnWithVendorRequest" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                returnWithVendorRequest = null
                            } else {
                                returnWithVendorRequest = jp.booleanValue
                            }
                        }
                        "locations" -> {
                            // Locations follow the same array pattern; their element type comes
                            // from the vendors package.
                            locations = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorLocationDefinition?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorLocationDefinition.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        locations.add(arr)
                                    }
                                }
                            }
                        }
                        "groups" -> {
                            groups = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: BnetDestinyVendorGroupReference?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        arr = BnetDestinyVendorGroupReference.parseFromJson(jp)
                                    }
                                    if (arr != null) {                                        groups.add(arr)
                                    }
                                }
                            }
                        }
                        "ignoreSaleItemHashes" -> {
                            // Like the other list keys, a JSON null here gives an empty list
                            // rather than null.
                            ignoreSaleItemHashes = mutableListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                var arr: Long?
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        arr = null
                                    } else {
                                        // Elements are read as Long, so the list built here holds
                                        // only Long values even though its declared type allows
                                        // any Number.
                                        arr = jp.longValue
                                    }
                                    if (arr != null) {                                        ignoreSaleItemHashes.add(arr)
                                    }
                                }
                            }
                        }
                        "hash" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                hash = null
                            } else {
                                // A value outside the Long range, or a non-numeric token, makes
                                // getLongValue throw and ends the parse.
                                hash = jp.longValue
                            }
                        }
                        "index" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                index = null
                            } else {
                                index = jp.intValue
                            }
                        }
                        "redacted" -> {
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                redacted = null
                            } else {
                                redacted = jp.booleanValue
                            }
                        }
                }
                // After a scalar, or after a nested value that was fully parsed, the current token
                // is not a start token and this call does nothing. For an unknown key whose value
                // is an object or array, or a list key whose value was an object, it skips the
                // whole subtree so that the next nextToken lands on the next field name.
                jp.skipChildren()
            }

            // The mutable lists are passed straight in as the read-only List properties; no copy
            // is made here.
            val d = BnetDestinyVendorDefinition(
                displayProperties,
                vendorProgressionType,
                buyString,
                sellString,
                displayItemHash,
                inhibitBuying,
                inhibitSelling,
                factionHash,
                resetIntervalMinutes,
                resetOffsetMinutes,
                failureStrings,
                unlockRanges,
                vendorIdentifier,
                vendorPortrait,
                vendorBanner,
                enabled,
                visible,
                vendorSubcategoryIdentifier,
                consolidateCategories,
                actions,
                categories,
                originalCategories,
                displayCategories,
                interactions,
                inventoryFlyouts,
                itemList,
                services,
                acceptedItems,
                returnWithVendorRequest,
                locations,
                groups,
                ignoreSaleItemHashes,
                hash,
                index,
                redacted)

            return d
        }

    }

}
