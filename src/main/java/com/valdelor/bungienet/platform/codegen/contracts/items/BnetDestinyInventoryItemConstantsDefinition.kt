/*
 * Holds a set of nullable image-path strings plus the base definition's hash, index and redacted
 * values, and converts them to and from JSON with Jackson's streaming API. Serialization writes
 * only the fields that are non-null, so absent and null values look the same on the wire. Parsing
 * walks one JSON object token by token, collects values into local variables and then builds the
 * instance in a single constructor call. String values are HTML-unescaped on the way in. hashCode
 * is computed once and cached in m_hashCode, and equals compares the same fields one by one.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

// Definition holding the constant image paths used to describe inventory items.
class BnetDestinyInventoryItemConstantsDefinition(
    // These paths identify images to be used for artwork overlay for gear tier.
    val gearTierOverlayImagePaths: List<String>?,
    // This image is drawn as the drop shadow of the item's watermark.
    val watermarkDropShadowPath: String?,
    // For crafted items, this icon is displayed on the item to indicate that it is crafted.
    val craftedBackgroundPath: String?,
    // For featured items, this icon is displayed on the item to signify its "featured" status.
    val featuredItemFlagPath: String?,
    // The path to an overlay image you can show when showing an item that has been "masterworked"
    val masterworkOverlayPath: String?,
    // The path to an overlay image you can show when showing an item that has been "masterworked" on the exotic background.
    val masterworkExoticOverlayPath: String?,
    // The path to an overlay image you can show when showing an item that has been "masterworked" on the bordered background.
    val masterworkBorderedOverlayPath: String?,
    // The path to an overlay image you can show when showing an item that has been "masterworked" on the exotic bordered background.
    val masterworkExoticBorderedOverlayPath: String?,
    // The path to an overlay image you can show when showing an item that has been "crafted"
    val craftedOverlayPath: String?,
    // The path to an overlay image you can show when showing an item that has been "enhanced"
    val enhancedItemOverlayPath: String?,
    // The path to an overlay image you can show when showing an item with a holofoil background
    val holofoilBackgroundOverlayPath: String?,
    // The path to an overlay image you can show when showing an item with a holofoil 900 background
    val holofoil900BackgroundOverlayPath: String?,
    // The path to an overlay image you can show when showing an item with an animated holofoil 900 background
    val holofoil900AnimatedBackgroundOverlayPath: String?,
    // The path to an overlay image you can show when showing an item with the universal ornament background
    val universalOrnamentBackgroundOverlayPath: String?,
    // The path to an overlay image you can show when showing an item with the universal ornament background rarity legendary
    val universalOrnamentLegendaryBackgroundOverlayPath: String?,
    // The path to an overlay image you can show when showing an item with the universal ornament background rarity exotic
    val universalOrnamentExoticBackgroundOverlayPath: String?,

    hash: Long?, index: Int?, redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON text from serializeToJson. If serialization throws, it logs a warning and
     * returns an empty string, so toString itself never propagates an exception.
     */
    override fun toString(): String {
        try { return serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyInventoryIte", "Failed to serialize ") }
        return ""
    }

    /**
     * The hash is computed lazily on the first call and stored in m_hashCode. Later calls return
     * the stored value, so it reflects the field values seen at that first call.
     */
    override fun hashCode(): Int {
        // the computed hash is cached in m_hashCode
        val currentHashCode = m_hashCode
        // A null cache means no hash has been computed yet.
        if (currentHashCode == null) {
            // The seeds 19 and 77 and the order of the appends below together fix the result, so
            // reordering or inserting an append changes every hash value.
            val builder = HashCodeBuilder(19, 77)
            // The list's elements are appended one at a time rather than the list itself. A null
            // list and an empty list both add nothing here, so they hash alike even though equals
            // treats them as different.
            gearTierOverlayImagePaths?.let {
                for (item in it) {
                    builder.append(item)
                }
            }
            builder.append(watermarkDropShadowPath)
            builder.append(craftedBackgroundPath)
            builder.append(featuredItemFlagPath)
            builder.append(masterworkOverlayPath)
            builder.append(masterworkExoticOverlayPath)
            builder.append(masterworkBorderedOverlayPath)
            builder.append(masterworkExoticBorderedOverlayPath)
            builder.append(craftedOverlayPath)
            builder.append(enhancedItemOverlayPath)
            builder.append(holofoilBackgroundOverlayPath)
            builder.append(holofoil900BackgroundOverlayPath)
            builder.append(holofoil900AnimatedBackgroundOverlayPath)
            builder.append(universalOrnamentBackgroundOverlayPath)
            builder.append(universalOrnamentLegendaryBackgroundOverlayPath)
            builder.append(universalOrnamentExoticBackgroundOverlayPath)

            // The inherited hash, index and redacted values are folded in last. Two definitions
            // with identical paths but different hash values still get different inputs.
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            val computedHashCode = builder.build()
            // The value is stored before returning so the next call takes the cached branch.
            m_hashCode = computedHashCode
            return computedHashCode
        }
        return currentHashCode
    }

    /**
     * Compares every field that hashCode uses. Equal objects therefore always produce equal hash
     * codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so instances of different classes, including
        // subclasses, are never equal.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyInventoryItemConstantsDefinition
        // Kotlin list equality compares the elements in order. A null list is not equal to an
        // empty one, and ["a","b"] is not equal to ["b","a"].
        if (gearTierOverlayImagePaths != other.gearTierOverlayImagePaths) return false
        if (watermarkDropShadowPath != other.watermarkDropShadowPath) return false
        if (craftedBackgroundPath != other.craftedBackgroundPath) return false
        if (featuredItemFlagPath != other.featuredItemFlagPath) return false
        if (masterworkOverlayPath != other.masterworkOverlayPath) return false
        if (masterworkExoticOverlayPath != other.masterworkExoticOverlayPath) return false
        if (masterworkBorderedOverlayPath != other.masterworkBorderedOverlayPath) return false
        if (masterworkExoticBorderedOverlayPath != other.masterworkExoticBorderedOverlayPath) return false
        if (craftedOverlayPath != other.craftedOverlayPath) return false
        if (enhancedItemOverlayPath != other.enhancedItemOverlayPath) return false
        if (holofoilBackgroundOverlayPath != other.holofoilBackgroundOverlayPath) return false
        if (holofoil900BackgroundOverlayPath != other.holofoil900BackgroundOverlayPath) return false
        if (holofoil900AnimatedBackgroundOverlayPath != other.holofoil900AnimatedBackgroundOverlayPath) return false
        if (universalOrnamentBackgroundOverlayPath != other.universalOrnamentBackgroundOverlayPath) return false
        if (universalOrnamentLegendaryBackgroundOverlayPath != other.universalOrnamentLegendaryBackgroundOverlayPath) return false
        if (universalOrnamentExoticBackgroundOverlayPath != other.universalOrnamentExoticBackgroundOverlayPath) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson and turns any exception into null. For example, a non-numeric "hash"
         * value makes jp.longValue throw, and the caller then gets null instead of an error.
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a standalone JSON object string using a generator from the shared APP_FACTORY.
         */
        fun serializeToJson(obj: BnetDestinyInventoryItemConstantsDefinition): String {
            val stringWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading the
            // writer before this call could return incomplete text.
            gen.close()
            return stringWriter.toString()
        }

        /**
         * When wrapInObject is false, only the field-name/value pairs are written. The caller must
         * then have opened an object on the generator itself and must close it afterwards.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyInventoryItemConstantsDefinition, wrapInObject: Boolean) {
            // The start and end markers are written only together, under the same flag, so the
            // braces stay balanced.
            if (wrapInObject) generator.writeStartObject()

            // Each field is written only when non-null, so nulls are omitted rather than written
            // as JSON null. parseFromJson maps a missing field back to null. For example, an
            // instance with only hash = 5 serializes as {"hash":5}.
            obj.gearTierOverlayImagePaths?.let {
                generator.writeFieldName("gearTierOverlayImagePaths")
                // The elements are written as JSON strings in list order. An empty, non-null list
                // is written as [].
                generator.writeStartArray()
                for (element in it) {
                    generator.writeString(element)
                }
                generator.writeEndArray()
            }

            obj.watermarkDropShadowPath?.let {
                generator.writeFieldName("watermarkDropShadowPath")
                generator.writeString(it)
            }

            obj.craftedBackgroundPath?.let {
                generator.writeFieldName("craftedBackgroundPath")
                generator.writeString(it)
            }

            obj.featuredItemFlagPath?.let {
                generator.writeFieldName("featuredItemFlagPath")
                generator.writeString(it)
            }

            obj.masterworkOverlayPath?.let {
                generator.writeFieldName("masterworkOverlayPath")
                generator.writeString(it)
            }

            obj.masterworkExoticOverlayPath?.let {
                generator.writeFieldName("masterworkExoticOverlayPath")
                generator.writeString(it)
            }

            obj.masterworkBorderedOverlayPath?.let {
                generator.writeFieldName("masterworkBorderedOverlayPath")
                generator.writeString(it)
            }

            obj.masterworkExoticBorderedOverlayPath?.let {
                generator.writeFieldName("masterworkExoticBorderedOverlayPath")
                generator.writeString(it)
            }

            obj.craftedOverlayPath?.let {
                generator.writeFieldName("craftedOverlayPath")
                generator.writeString(it)
            }

            obj.enhancedItemOverlayPath?.let {
                generator.writeFieldName("enhancedItemOverlayPath")
                generator.writeString(it)
            }

            obj.holofoilBackgroundOverlayPath?.let {
                generator.writeFieldName("holofoilBackgroundOverlayPath")
                generator.writeString(it)
            }

            obj.holofoil900BackgroundOverlayPath?.let {
                generator.writeFieldName("holofoil900BackgroundOverlayPath")
                generator.writeString(it)
            }

            obj.holofoil900AnimatedBackgroundOverlayPath?.let {
                generator.writeFieldName("holofoil900AnimatedBackgroundOverlayPath")
                generator.writeString(it)
            }

            obj.universalOrnamentBackgroundOverlayPath?.let {
                generator.writeFieldName("universalOrnamentBackgroundOverlayPath")
                generator.writeString(it)
            }

            obj.universalOrnamentLegendaryBackgroundOverlayPath?.let {
                generator.writeFieldName("universalOrnamentLegendaryBackgroundOverlayPath")
                generator.writeString(it)
            }

            obj.universalOrnamentExoticBackgroundOverlayPath?.let {
                generator.writeFieldName("universalOrnamentExoticBackgroundOverlayPath")
                generator.writeString(it)
            }

            // The hash is written as a JSON number from its Long value, and parseFromJson reads it
            // back with longValue.
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }

            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }

            // redacted is written as a JSON boolean literal, not as a string.
            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }

            // Closes the object opened at the start, but only if this call opened it.
            if (wrapInObject) generator.writeEndObject()
        }

        /**
         * Precondition: the parser's current token must be the START_OBJECT of the definition. On
         * success, the parser is left on that object's END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyInventoryItemConstantsDefinition? {
            // For any other current token, skipChildren skips past a nested array or object, or
            // does nothing on a scalar. The method then returns null, so a wrong-shaped value is
            // consumed instead of derailing the caller.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Every local starts as null, so any field missing from the JSON stays null in the
            // result.
            var gearTierOverlayImagePaths: MutableList<String>? = null
            var watermarkDropShadowPath: String? = null
            var craftedBackgroundPath: String? = null
            var featuredItemFlagPath: String? = null
            var masterworkOverlayPath: String? = null
            var masterworkExoticOverlayPath: String? = null
            var masterworkBorderedOverlayPath: String? = null
            var masterworkExoticBorderedOverlayPath: String? = null
            var craftedOverlayPath: String? = null
            var enhancedItemOverlayPath: String? = null
            var holofoilBackgroundOverlayPath: String? = null
            var holofoil900BackgroundOverlayPath: String? = null
            var holofoil900AnimatedBackgroundOverlayPath: String? = null
            var universalOrnamentBackgroundOverlayPath: String? = null
            var universalOrnamentLegendaryBackgroundOverlayPath: String? = null
            var universalOrnamentExoticBackgroundOverlayPath: String? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads one field name, positions on its value and handles it. The loop ends
            // at the END_OBJECT that closes this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After this call, the current token is the field's value. For arrays or objects,
                // it is their opening token.
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // Field names not listed below match no branch and are ignored. Their values are
                // skipped by the skipChildren call at the end of the loop body.
                when (fieldName) {
                    "gearTierOverlayImagePaths" -> {
                        // The list is assigned even when the value is not an array. For example,
                        // "gearTierOverlayImagePaths": null yields an empty list rather than null.
                        val list = ArrayList<String>()
                        gearTierOverlayImagePaths = list
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Reads elements until the matching END_ARRAY, so the current token
                            // afterwards is END_ARRAY.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped and the others are HTML-unescaped. For
                                // example, ["a&amp;b", null, "c"] becomes the two entries "a&b"
                                // and "c".
                                val tmpStr = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                if (tmpStr != null) {
                                    list.add(tmpStr)
                                }
                            }
                        }

                    }
                    "watermarkDropShadowPath" -> watermarkDropShadowPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "craftedBackgroundPath" -> craftedBackgroundPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "featuredItemFlagPath" -> featuredItemFlagPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "masterworkOverlayPath" -> masterworkOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "masterworkExoticOverlayPath" -> masterworkExoticOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "masterworkBorderedOverlayPath" -> masterworkBorderedOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "masterworkExoticBorderedOverlayPath" -> masterworkExoticBorderedOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "craftedOverlayPath" -> craftedOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "enhancedItemOverlayPath" -> enhancedItemOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "holofoilBackgroundOverlayPath" -> holofoilBackgroundOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "holofoil900BackgroundOverlayPath" -> holofoil900BackgroundOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "holofoil900AnimatedBackgroundOverlayPath" -> holofoil900AnimatedBackgroundOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "universalOrnamentBackgroundOverlayPath" -> universalOrnamentBackgroundOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "universalOrnamentLegendaryBackgroundOverlayPath" -> universalOrnamentLegendaryBackgroundOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "universalOrnamentExoticBackgroundOverlayPath" -> universalOrnamentExoticBackgroundOverlayPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)

                }
                // For an ignored field whose value is an object or array, this skips to its
                // matching end token so the next nextToken lands on the next field name. On
                // scalars, or on the END_ARRAY left by the list branch, it does nothing.
                jp.skipChildren()
            }
            // Builds the instance in one step from whatever values were collected. Fields that
            // appeared more than once keep the last value read.
            return BnetDestinyInventoryItemConstantsDefinition(
                gearTierOverlayImagePaths,
                watermarkDropShadowPath,
                craftedBackgroundPath,
                featuredItemFlagPath,
                masterworkOverlayPath,
                masterworkExoticOverlayPath,
                masterworkBorderedOverlayPath,
                masterworkExoticBorderedOverlayPath,
                craftedOverlayPath,
                enhancedItemOverlayPath,
                holofoilBackgroundOverlayPath,
                holofoil900BackgroundOverlayPath,
                holofoil900AnimatedBackgroundOverlayPath,
                universalOrnamentBackgroundOverlayPath,
                universalOrnamentLegendaryBackgroundOverlayPath,
                universalOrnamentExoticBackgroundOverlayPath,
                hash, index, redacted
            )
        }
    }
}
