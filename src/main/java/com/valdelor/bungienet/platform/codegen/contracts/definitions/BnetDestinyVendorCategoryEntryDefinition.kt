/*
 * Holds one entry of a vendor's category list as nullable fields and converts it to and from JSON
 * with Jackson's streaming API. The companion's parseFromJson walks a parser positioned on an
 * object and builds an instance, while serializeToJson writes non-null fields back in a fixed
 * order and nests the overlay through its own class's methods. toString reuses serialization, so
 * its output is the JSON text. hashCode computes once and caches its result in m_hashCode, and
 * equals compares every field in turn.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable; null means the field was missing or JSON null on read, and such
 * fields are left out entirely on write.
 */
open class BnetDestinyVendorCategoryEntryDefinition(
    val categoryIndex: Int?,
    val sortValue: Int?,
    val categoryHash: Long?,
    val quantityAvailable: Int?,
    val showUnavailableItems: Boolean?,
    val hideIfNoCurrency: Boolean?,
    val hideFromRegularPurchase: Boolean?,
    val buyStringOverride: String?,
    val disabledDescription: String?,
    val displayTitle: String?,
    val overlay: BnetDestinyVendorCategoryOverlayDefinition?,
    val vendorItemIndexes: List<Number>?,
    val isPreview: Boolean?,
    val isDisplayOnly: Boolean?,
    val resetIntervalMinutesOverride: Int?,
    val resetOffsetMinutesOverride: Int?
) :
    BnetDataModel() {

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a malformed number, yields null
         * instead of propagating to the caller.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorCategoryEntryDefinition> { jp ->
            return@ClassDeserializer try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(value: BnetDestinyVendorCategoryEntryDefinition): String {
            // Convenience form that always writes the surrounding braces and returns the whole
            // object as one string.
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jg, value, true)
            // The generator buffers its output, so it must be closed before the writer is read, or
            // the returned string can come back short.
            jg.close()
            return stringWriter.toString()
        }

        /**
         * Pass withObjectWrapper as false to write only the fields into an object the caller has
         * already started and will end itself.
         */
        @Throws(IOException::class)
        fun serializeToJson(
            jg: JsonGenerator,
            value: BnetDestinyVendorCategoryEntryDefinition,
            withObjectWrapper: Boolean
        ) {
            if (withObjectWrapper) {
                jg.writeStartObject()
            }
            // Null properties are skipped rather than written as JSON null, so a parse of this
            // output gives null for them again.
            if (value.categoryIndex != null) {
                jg.writeFieldName("categoryIndex")
                jg.writeNumber(value.categoryIndex)
            }

            if (value.sortValue != null) {
                jg.writeFieldName("sortValue")
                jg.writeNumber(value.sortValue)
            }

            if (value.categoryHash != null) {
                jg.writeFieldName("categoryHash")
                jg.writeNumber(value.categoryHash)
            }

            if (value.quantityAvailable != null) {
                jg.writeFieldName("quantityAvailable")
                jg.writeNumber(value.quantityAvailable)
            }

            if (value.showUnavailableItems != null) {
                jg.writeFieldName("showUnavailableItems")
                jg.writeBoolean(value.showUnavailableItems)
            }

            if (value.hideIfNoCurrency != null) {
                jg.writeFieldName("hideIfNoCurrency")
                jg.writeBoolean(value.hideIfNoCurrency)
            }

            if (value.hideFromRegularPurchase != null) {
                jg.writeFieldName("hideFromRegularPurchase")
                jg.writeBoolean(value.hideFromRegularPurchase)
            }

            if (value.buyStringOverride != null) {
                jg.writeFieldName("buyStringOverride")
                jg.writeString(value.buyStringOverride)
            }

            if (value.disabledDescription != null) {
                jg.writeFieldName("disabledDescription")
                jg.writeString(value.disabledDescription)
            }

            if (value.displayTitle != null) {
                jg.writeFieldName("displayTitle")
                jg.writeString(value.displayTitle)
            }

            if (value.overlay != null) {
                jg.writeFieldName("overlay")
                // The nested overlay always gets its own braces, since it is the value of the
                // field just named.
                BnetDestinyVendorCategoryOverlayDefinition.serializeToJson(jg, value.overlay, true)
            }

            if (value.vendorItemIndexes != null) {
                jg.writeFieldName("vendorItemIndexes")
                jg.writeStartArray()
                // Elements are written through toInt(), so a stored value of 3.0 is emitted as 3.
                for (i in value.vendorItemIndexes) {
                    jg.writeNumber(i.toInt())
                }
                jg.writeEndArray()
            }

            if (value.isPreview != null) {
                jg.writeFieldName("isPreview")
                jg.writeBoolean(value.isPreview)
            }

            if (value.isDisplayOnly != null) {
                jg.writeFieldName("isDisplayOnly")
                jg.writeBoolean(value.isDisplayOnly)
            }

            if (value.resetIntervalMinutesOverride != null) {
                jg.writeFieldName("resetIntervalMinutesOverride")
                jg.writeNumber(value.resetIntervalMinutesOverride)
            }

            if (value.resetOffsetMinutesOverride != null) {
                jg.writeFieldName("resetOffsetMinutesOverride")
                jg.writeNumber(value.resetOffsetMinutesOverride)
            }

            if (withObjectWrapper) {
                jg.writeEndObject()
            }
        }

        /**
         * Expects the parser's current token to be START_OBJECT and leaves it on the matching
         * END_OBJECT; unknown field names are ignored.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorCategoryEntryDefinition? {
            // For anything other than an object, skipChildren consumes an array or object value
            // whole (a scalar needs nothing), so the caller's parser stays in step before null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var categoryIndex: Int? = null
            var sortValue: Int? = null
            var categoryHash: Long? = null
            var quantityAvailable: Int? = null
            var showUnavailableItems: Boolean? = null
            var hideIfNoCurrency: Boolean? = null
            var hideFromRegularPurchase: Boolean? = null
            var buyStringOverride: String? = null
            var disabledDescription: String? = null
            var displayTitle: String? = null
            var overlay: BnetDestinyVendorCategoryOverlayDefinition? = null
            var vendorItemIndexes: MutableList<Int>? = null
            var isPreview: Boolean? = null
            var isDisplayOnly: Boolean? = null
            var resetIntervalMinutesOverride: Int? = null
            var resetOffsetMinutesOverride: Int? = null

            // Each pass lands on a FIELD_NAME, records it, then advances onto that field's value,
            // so the when below always sees the value token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                if ((fieldname != null)) {
                    // A JSON null and an absent key both leave a property null; a value that
                    // intValue, longValue or booleanValue cannot read throws, which ends the whole
                    // parse.
                    when (fieldname) {
                        "categoryIndex" -> categoryIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else
                            jp.intValue
                        "sortValue" -> sortValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else
                            jp.intValue
                        "categoryHash" -> categoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else
                            jp.longValue
                        "quantityAvailable" -> quantityAvailable = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else jp.intValue
                        "showUnavailableItems" -> showUnavailableItems = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else jp.booleanValue
                        "hideIfNoCurrency" -> hideIfNoCurrency = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else jp.booleanValue
                        "hideFromRegularPurchase" -> hideFromRegularPurchase = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else jp.booleanValue
                        "buyStringOverride" -> buyStringOverride = if (jp.currentToken == JsonToken.VALUE_NULL)
                            // Strings are HTML-unescaped on read but written back as-is, so
                            // "&amp;" parses to "&" and serializes as "&". A parse and serialize
                            // round trip does not reproduce the input text.
                            null else
                            HtmlEscape.unescapeHtml(jp.text)
                        "disabledDescription" -> disabledDescription = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else HtmlEscape.unescapeHtml(jp.text)
                        "displayTitle" -> displayTitle = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else
                            HtmlEscape.unescapeHtml(jp.text)
                        "overlay" -> overlay = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else
                            BnetDestinyVendorCategoryOverlayDefinition.parseFromJson(jp)
                        "vendorItemIndexes" -> {
                            // The list is created as soon as the key appears, so
                            // "vendorItemIndexes": null or a non-array value yields an empty list,
                            // not null, while a missing key keeps it null.
                            vendorItemIndexes = mutableListOf()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    // Null elements are dropped, so [1, null, 2] parses to [1, 2].
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else
                                        jp.intValue
                                    if (item != null) {
                                        vendorItemIndexes.add(item)
                                    }
                                }
                            }
                        }
                        "isPreview" -> isPreview = if (jp.currentToken == JsonToken.VALUE_NULL) null else
                            jp.booleanValue
                        "isDisplayOnly" -> isDisplayOnly = if (jp.currentToken == JsonToken.VALUE_NULL) null else
                            jp.booleanValue
                        "resetIntervalMinutesOverride" -> resetIntervalMinutesOverride = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else jp.intValue
                        "resetOffsetMinutesOverride" -> resetOffsetMinutesOverride = if (jp.currentToken == JsonToken.VALUE_NULL)
                            null else jp.intValue
                    }
                }
                // Skips the nested object or array of an unknown field so the loop resumes at the
                // next field name; after a known field the parser already sits on a scalar or an
                // end token, where this does nothing.
                jp.skipChildren()
            }

            return BnetDestinyVendorCategoryEntryDefinition(
                categoryIndex = categoryIndex,
                sortValue = sortValue,
                categoryHash = categoryHash,
                quantityAvailable = quantityAvailable,
                showUnavailableItems = showUnavailableItems,
                hideIfNoCurrency = hideIfNoCurrency,
                hideFromRegularPurchase = hideFromRegularPurchase,
                buyStringOverride = buyStringOverride,
                disabledDescription = disabledDescription,
                displayTitle = displayTitle,
                overlay = overlay,
                vendorItemIndexes = vendorItemIndexes,
                isPreview = isPreview,
                isDisplayOnly = isDisplayOnly,
                resetIntervalMinutesOverride = resetIntervalMinutesOverride,
                resetOffsetMinutesOverride = resetOffsetMinutesOverride
            )
        }
    }

    /**
     * Never throws: a serialization failure is logged and an empty string is returned in place of
     * the JSON.
     */
    override fun toString(): String {
        return try {
            Companion.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyVendorCatego", "Failed to serialize ")
            null
        } ?: ""

    }

    /**
     * The hash is built on the first call and reused, so it reflects the fields as they were at
     * that moment.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // HashCodeBuilder requires both seeds to be odd.
            val builder = HashCodeBuilder(61, 39)

            builder.append(categoryIndex)
            builder.append(sortValue)
            builder.append(categoryHash)
            builder.append(quantityAvailable)
            builder.append(showUnavailableItems)
            builder.append(hideIfNoCurrency)
            builder.append(hideFromRegularPurchase)
            builder.append(buyStringOverride)
            builder.append(disabledDescription)
            builder.append(displayTitle)
            builder.append(overlay)
            // Elements are added one at a time as ints and a null list adds nothing, so a null
            // list and an empty list hash alike; equals still tells them apart, which the hash
            // contract allows.
            if (vendorItemIndexes != null) {
                for (item in vendorItemIndexes) {
                    builder.append(item.toInt())
                }
            }
            builder.append(isPreview)
            builder.append(isDisplayOnly)
            builder.append(resetIntervalMinutesOverride)
            builder.append(resetOffsetMinutesOverride)
            result = builder.build()
            m_hashCode = result
        }
        return result!!
    }

    /**
     * Compares each field with Kotlin's null-safe ==, so two nulls match; the overlay comparison
     * uses that class's own equals.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Requiring the exact same runtime class means an instance of a subclass of this open
            // class is never equal to a plain instance.
            javaClass != other?.javaClass -> return false
        }

        other as BnetDestinyVendorCategoryEntryDefinition
        when {
            categoryIndex != other.categoryIndex -> return false
            sortValue != other.sortValue -> return false
            categoryHash != other.categoryHash -> return false
            quantityAvailable != other.quantityAvailable -> return false
            showUnavailableItems != other.showUnavailableItems -> return false
            hideIfNoCurrency != other.hideIfNoCurrency -> return false
            hideFromRegularPurchase != other.hideFromRegularPurchase -> return false
            buyStringOverride != other.buyStringOverride -> return false
            disabledDescription != other.disabledDescription -> return false
            displayTitle != other.displayTitle -> return false
            overlay != other.overlay -> return false
            // List equality is element-wise through each element's equals, so an Int 3 and a Long
            // 3 in the same position do not match.
            vendorItemIndexes != other.vendorItemIndexes -> return false
            isPreview != other.isPreview -> return false
            isDisplayOnly != other.isDisplayOnly -> return false
            resetIntervalMinutesOverride != other.resetIntervalMinutesOverride -> return false
            resetOffsetMinutesOverride != other.resetOffsetMinutesOverride -> return false
        }

        return true
    }
}
