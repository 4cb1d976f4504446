/*
 * Models one inventory item definition as a set of nullable properties and converts it to and from
 * JSON with Jackson's streaming API. parseFromJson walks a single JSON object token by token,
 * stores each known key's value in a local holder, and passes all holders to the constructor.
 * serializeToJson goes the other way, writing the non-null properties in a fixed order and handing
 * nested blocks and list elements to those types' own static serializers. DESERIALIZER wraps
 * parsing so that any failure gives null, and toString reuses the serializer. equals compares
 * every property, while hashCode builds its value once and keeps it in m_hashCode for later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.animations.BnetDestinyAnimationReference
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugDefinition
import com.valdelor.bungienet.platform.codegen.contracts.links.BnetHyperlinkReference
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBreakerType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetSpecialItemType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Each property is nullable, and null means the key was absent or JSON null when parsed;
 * serializeToJson leaves such keys out entirely. The last three constructor arguments go to
 * BnetDestinyDefinition and are read back as hash, index and redacted. itemTypeDisplayName is the
 * only var property. Because hashCode keeps its first result, reassigning it after the object has
 * been hashed does not change the stored hash, so assign it before the item goes into a hash-based
 * set or map.
 */
class BnetDestinyInventoryItemDefinition
    /**
     * Parameter order must match the positional argument list at the end of parseFromJson exactly.
     * Many neighbouring parameters share a type, such as the String? icon fields, so swapping two
     * of them would still compile but would put values into the wrong properties.
     */
    constructor(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val tooltipNotifications: List<BnetDestinyItemTooltipNotification>?,
    val collectibleHash: Long?,
    val iconWatermark: String?,
    val iconWatermarkShelved: String?,
    val iconWatermarkFeatured: String?,
    val secondaryIcon: String?,
    val secondaryOverlay: String?,
    val secondarySpecial: String?,
    val backgroundColor: BnetDestinyColor?,
    val isFeaturedItem: Boolean?,
    val isHolofoil: Boolean?,
    val isAdept: Boolean?,
    val screenshot: String?,
    var itemTypeDisplayName: String?,
    val flavorText: String?,
    val uiItemDisplayStyle: String?,
    val itemTypeAndTierDisplayName: String?,
    val displaySource: String?,
    val tooltipStyle: String?,
    val action: BnetDestinyItemActionBlockDefinition?,
    val crafting: BnetDestinyItemCraftingBlockDefinition?,
    val inventory: BnetDestinyItemInventoryBlockDefinition?,
    val setData: BnetDestinyItemSetBlockDefinition?,
    val stats: BnetDestinyItemStatBlockDefinition?,
    val emblemObjectiveHash: Long?,
    val equippingBlock: BnetDestinyEquippingBlockDefinition?,
    val translationBlock: BnetDestinyItemTranslationBlockDefinition?,
    val preview: BnetDestinyItemPreviewBlockDefinition?,
    val quality: BnetDestinyItemQualityBlockDefinition?,
    val value: BnetDestinyItemValueBlockDefinition?,
    val sourceData: BnetDestinyItemSourceBlockDefinition?,
    val objectives: BnetDestinyItemObjectiveBlockDefinition?,
    val metrics: BnetDestinyItemMetricBlockDefinition?,
    val plug: BnetDestinyItemPlugDefinition?,
    val gearset: BnetDestinyItemGearsetBlockDefinition?,
    val sack: BnetDestinyItemSackBlockDefinition?,
    val sockets: BnetDestinyItemSocketBlockDefinition?,
    val summary: BnetDestinyItemSummaryBlockDefinition?,
    val talentGrid: BnetDestinyItemTalentGridBlockDefinition?,
    val investmentStats: List<BnetDestinyItemInvestmentStatDefinition>?,
    val perks: List<BnetDestinyItemPerkEntryDefinition>?,
    val loreHash: Long?,
    val summaryItemHash: Long?,
    val animations: List<BnetDestinyAnimationReference>?,
    val allowActions: Boolean?,
    val links: List<BnetHyperlinkReference>?,
    val doesPostmasterPullHaveSideEffects: Boolean?,
    val nonTransferrable: Boolean?,
    val itemCategoryHashes: List<Long>?,
    val specialItemType: BnetSpecialItemType?,
    val itemType: BnetDestinyItemType?,
    val itemSubType: BnetDestinyItemSubType?,
    val classType: BnetDestinyClass?,
    val breakerType: BnetDestinyBreakerType?,
    val breakerTypeHash: Long?,
    val equippable: Boolean?,
    val damageTypeHashes: List<Long>?,
    val damageTypes: List<BnetDamageType>?,
    val defaultDamageType: BnetDamageType?,
    val defaultDamageTypeHash: Long?,
    val seasonHash: Long?,
    val isWrapper: Boolean?,
    val traitIds: List<String>?,
    val traitHashes: List<Long>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    // Holds the static entry points, so items are converted without an instance. Nested block
    // types are called through the same static serializeToJson and parseFromJson pair, which is
    // how a whole item tree is written or read in one pass.
    companion object {

        /**
         * Adapter that hands the parser to parseFromJson and turns every exception into a null
         * result. Callers therefore cannot tell a malformed item from a value that was not an
         * object; both simply come back as null.
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // parser!! throws when no parser is supplied, and that exception is caught just
                // below, so a null parser also yields a null item.
                return@ClassDeserializer parseFromJson(parser!!)
            } catch (e: Exception) {
                // The exception is discarded without logging. The parser may be left part way
                // through the object at this point, so a caller that keeps reading tokens cannot
                // assume it sits after the item.
                return@ClassDeserializer null
            }
        }

        /**
         * Produces the JSON text of one item as a complete object by writing into an in-memory
         * StringWriter through a generator created from the shared APP_FACTORY. Each call creates
         * its own generator and writer, so separate calls share no output state.
         */
        fun serializeToJson(obj: BnetDestinyInventoryItemDefinition): String {
            val sw = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // Passing true makes the callee write the surrounding braces. An item whose only
            // non-null properties are hash 12 and redacted false therefore becomes
            // {"hash":12,"redacted":false}.
            serializeToJson(jsonGen, obj, true)
            // close flushes the generator's buffered output into the StringWriter. Reading sw
            // before this call could return incomplete text.
            jsonGen.close()
            return sw.toString()
        }

        /**
         * Writes each non-null property as a field, in constructor order, so it never emits an
         * explicit JSON null. When writeStartAndEnd is false the caller must already have opened
         * an object and must close it afterwards. This lets these fields be written into an object
         * that the caller manages.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyInventoryItemDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) generator.writeStartObject()
            // Every property uses the same pattern: the let block runs only for a non-null value
            // and writes the field name directly followed by its value. A name is therefore never
            // written without a value.
            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                // Nested blocks pass true so that each one becomes its own braced object under the
                // field name just written. Passing false would put the block's fields straight
                // after a field name and produce invalid JSON.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }
            obj.tooltipNotifications?.let {
                generator.writeFieldName("tooltipNotifications")
                // A non-null list is always written, even when empty. An empty list gives
                // "tooltipNotifications":[], while a null list leaves the key out, and elements
                // keep their list order.
                generator.writeStartArray()
                for (next in it) {
                    BnetDestinyItemTooltipNotification.serializeToJson(generator, next, true)
                }
                generator.writeEndArray()
            }
            obj.collectibleHash?.let {
                generator.writeFieldName("collectibleHash")
                // Hashes are written as JSON integers from the Long value. A value above Int
                // range, such as 4294967295, comes out unchanged.
                generator.writeNumber(it)
            }
            obj.iconWatermark?.let {
                generator.writeFieldName("iconWatermark")
                // writeString applies JSON escaping only: quotes, backslashes and control
                // characters get backslash escapes, while characters such as < and & are written
                // literally.
                generator.writeString(it)
            }
            obj.iconWatermarkShelved?.let {
                generator.writeFieldName("iconWatermarkShelved")
                generator.writeString(it)
            }
            obj.iconWatermarkFeatured?.let {
                generator.writeFieldName("iconWatermarkFeatured")
                generator.writeString(it)
            }
            obj.secondaryIcon?.let {
                generator.writeFieldName("secondaryIcon")
                generator.writeString(it)
            }
            obj.secondaryOverlay?.let {
                generator.writeFieldName("secondaryOverlay")
                generator.writeString(it)
            }
            obj.secondarySpecial?.let {
                generator.writeFieldName("secondarySpecial")
                generator.writeString(it)
            }
            obj.backgroundColor?.let {
                generator.writeFieldName("backgroundColor")
                BnetDestinyColor.serializeToJson(generator, it, true)
            }
            obj.isFeaturedItem?.let {
                // The local copy only names the unboxed Boolean; the field is written as a bare
                // JSON true or false.
                val value = it
                generator.writeFieldName("isFeaturedItem")
                generator.writeBoolean(value)
            }
            obj.isHolofoil?.let {
                val value = it
                generator.writeFieldName("isHolofoil")
                generator.writeBoolean(value)
            }
            obj.isAdept?.let {
                val value = it
                generator.writeFieldName("isAdept")
                generator.writeBoolean(value)
            }
            obj.screenshot?.let {
                generator.writeFieldName("screenshot")
                generator.writeString(it)
            }
            // The value is read at the moment of writing, so whatever was last assigned to this
            // mutable property is what appears in the output.
            obj.itemTypeDisplayName?.let {
                generator.writeFieldName("itemTypeDisplayName")
                generator.writeString(it)
            }
            obj.flavorText?.let {
                generator.writeFieldName("flavorText")
                generator.writeString(it)
            }
            obj.uiItemDisplayStyle?.let {
                generator.writeFieldName("uiItemDisplayStyle")
                generator.writeString(it)
            }
            obj.itemTypeAndTierDisplayName?.let {
                generator.writeFieldName("itemTypeAndTierDisplayName")
                generator.writeString(it)
            }
            obj.displaySource?.let {
                generator.writeFieldName("displaySource")
                generator.writeString(it)
            }
            obj.tooltipStyle?.let {
                generator.writeFieldName("tooltipStyle")
                generator.writeString(it)
            }
            obj.action?.let {
                generator.writeFieldName("action")
                BnetDestinyItemActionBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.crafting?.let {
                generator.writeFieldName("crafting")
                BnetDestinyItemCraftingBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.inventory?.let {
                generator.writeFieldName("inventory")
                BnetDestinyItemInventoryBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.setData?.let {
                generator.writeFieldName("setData")
                BnetDestinyItemSetBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.stats?.let {
                generator.writeFieldName("stats")
                BnetDestinyItemStatBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.emblemObjectiveHash?.let {
                generator.writeFieldName("emblemObjectiveHash")
                generator.writeNumber(it)
            }
            obj.equippingBlock?.let {
                generator.writeFieldName("equippingBlock")
                BnetDestinyEquippingBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.translationBlock?.let {
                generator.writeFieldName("translationBlock")
                BnetDestinyItemTranslationBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.preview?.let {
                generator.writeFieldName("preview")
                BnetDestinyItemPreviewBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.quality?.let {
                generator.writeFieldName("quality")
                BnetDestinyItemQualityBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.value?.let {
                generator.writeFieldName("value")
                BnetDestinyItemValueBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.sourceData?.let {
                generator.writeFieldName("sourceData")
                BnetDestinyItemSourceBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.objectives?.let {
                generator.writeFieldName("objectives")
                BnetDestinyItemObjectiveBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.metrics?.let {
                generator.writeFieldName("metrics")
                BnetDestinyItemMetricBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.plug?.let {
                generator.writeFieldName("plug")
                BnetDestinyItemPlugDefinition.serializeToJson(generator, it, true)
            }
            obj.gearset?.let {
                generator.writeFieldName("gearset")
                BnetDestinyItemGearsetBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.sack?.let {
                generator.writeFieldName("sack")
                BnetDestinyItemSackBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.sockets?.let {
                generator.writeFieldName("sockets")
                BnetDestinyItemSocketBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.summary?.let {
                generator.writeFieldName("summary")
                BnetDestinyItemSummaryBlockDefinition.serializeToJson(generator, it, true)
            }
            obj.talentGrid?.let {
                generator.writeFieldName("talentGrid")
                BnetDestinyItemTalentGridBlockDefinition.serializeToJson(generator, it, true)
            }
            // Arrays of nested blocks write each element as a full object through the element
            // type's serializer, passing true for every element.
            obj.investmentStats?.let {
                generator.writeFieldName("investmentStats")
                generator.writeStartArray()
                for (next in it) {
                    BnetDestinyItemInvestmentStatDefinition.serializeToJson(generator, next, true)
                }
                generator.writeEndArray()
            }
            obj.perks?.let {
                generator.writeFieldName("perks")
                generator.writeStartArray()
                for (next in it) {
                    BnetDestinyItemPerkEntryDefinition.serializeToJson(generator, next, true)
                }
                generator.writeEndArray()
            }
            obj.loreHash?.let {
                generator.writeFieldName("loreHash")
                generator.writeNumber(it)
            }
            obj.summaryItemHash?.let {
                generator.writeFieldName("summaryItemHash")
                generator.writeNumber(it)
            }
            obj.animations?.let {
                generator.writeFieldName("animations")
                generator.writeStartArray()
                for (next in it) {
                    BnetDestinyAnimationReference.serializeToJson(generator, next, true)
                }
                generator.writeEndArray()
            }
            obj.allowActions?.let {
                val value = it
                generator.writeFieldName("allowActions")
                generator.writeBoolean(value)
            }
            obj.links?.let {
                generator.writeFieldName("links")
                generator.writeStartArray()
                for (next in it) {
                    BnetHyperlinkReference.serializeToJson(generator, next, true)
                }
                generator.writeEndArray()
            }
            obj.doesPostmasterPullHaveSideEffects?.let {
                val value = it
                generator.writeFieldName("doesPostmasterPullHaveSideEffects")
                generator.writeBoolean(value)
            }
            obj.nonTransferrable?.let {
                val value = it
                generator.writeFieldName("nonTransferrable")
                generator.writeBoolean(value)
            }
            obj.itemCategoryHashes?.let {
                generator.writeFieldName("itemCategoryHashes")
                generator.writeStartArray()
                for (next in it) {
                    val longValue = next
                    // Category hashes are written as bare numbers, so the array holds only
                    // integers and no objects.
                    generator.writeNumber(longValue)
                }
                generator.writeEndArray()
            }
            obj.specialItemType?.let {
                generator.writeFieldName("specialItemType")
                // Enum properties are always written as their numeric value, never as a name. An
                // input that the parser read from a text name therefore comes out as a number
                // after a parse followed by a serialize.
                generator.writeNumber(it.value)
            }
            obj.itemType?.let {
                generator.writeFieldName("itemType")
                generator.writeNumber(it.value)
            }
            obj.itemSubType?.let {
                generator.writeFieldName("itemSubType")
                generator.writeNumber(it.value)
            }
            obj.classType?.let {
                generator.writeFieldName("classType")
                generator.writeNumber(it.value)
            }
            obj.breakerType?.let {
                generator.writeFieldName("breakerType")
                generator.writeNumber(it.value)
            }
            obj.breakerTypeHash?.let {
                generator.writeFieldName("breakerTypeHash")
                generator.writeNumber(it)
            }
            obj.equippable?.let {
                val value = it
                generator.writeFieldName("equippable")
                generator.writeBoolean(value)
            }
            obj.damageTypeHashes?.let {
                generator.writeFieldName("damageTypeHashes")
                generator.writeStartArray()
                for (next in it) {
                    val longValue = next
                    generator.writeNumber(longValue)
                }
                generator.writeEndArray()
            }
            obj.damageTypes?.let {
                generator.writeFieldName("damageTypes")
                generator.writeStartArray()
                for (next in it) {
                    // Each damage type element is written through its value number, the same form
                    // used for the single enum properties.
                    generator.writeNumber(next.value)
                }
                generator.writeEndArray()
            }
            obj.defaultDamageType?.let {
                generator.writeFieldName("defaultDamageType")
                generator.writeNumber(it.value)
            }
            obj.defaultDamageTypeHash?.let {
                generator.writeFieldName("defaultDamageTypeHash")
                generator.writeNumber(it)
            }
            obj.seasonHash?.let {
                generator.writeFieldName("seasonHash")
                generator.writeNumber(it)
            }
            obj.isWrapper?.let {
                val value = it
                generator.writeFieldName("isWrapper")
                generator.writeBoolean(value)
            }
            obj.traitIds?.let {
                generator.writeFieldName("traitIds")
                generator.writeStartArray()
                for (next in it) {
                    // Trait ids are written as plain JSON strings, with no HTML encoding applied.
                    generator.writeString(next)
                }
                generator.writeEndArray()
            }
            obj.traitHashes?.let {
                generator.writeFieldName("traitHashes")
                generator.writeStartArray()
                for (next in it) {
                    val longValue = next
                    generator.writeNumber(longValue)
                }
                generator.writeEndArray()
            }
            // The base-class properties come last, after all item properties, so hash, index and
            // redacted are the final fields of the object.
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }
            obj.redacted?.let {
                val value = it
                generator.writeFieldName("redacted")
                generator.writeBoolean(value)
            }

            // Uses the same flag as the opening call at the top, so the braces stay balanced in
            // both modes.
            if (writeStartAndEnd) generator.writeEndObject()
        }

        /**
         * Reads one item from a parser whose current token is START_OBJECT and returns with the
         * parser on the matching END_OBJECT. Known keys fill local holders, other keys are
         * skipped, and any key missing from the JSON leaves its property null. Jackson exceptions
         * from type mismatches or out-of-range numbers are not caught here; they reach the caller,
         * and through DESERIALIZER they make the whole item null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyInventoryItemDefinition? {
            // Any other token means there is no object here. skipChildren skips a whole array or
            // object and does nothing for a scalar or null, so the parser stays aligned on the
            // value it was handed before null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // There is one holder per property, and all start as null. If a key appears twice, the
            // later value wins because each branch overwrites its holder; for list keys, a new
            // list replaces the earlier one.
            var __displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var __tooltipNotifications: ArrayList<BnetDestinyItemTooltipNotification>? = null
            var __collectibleHash: Long? = null
            var __iconWatermark: String? = null
            var __iconWatermarkShelved: String? = null
            var __iconWatermarkFeatured: String? = null
            var __secondaryIcon: String? = null
            var __secondaryOverlay: String? = null
            var __secondarySpecial: String? = null
            var __backgroundColor: BnetDestinyColor? = null
            var __isFeaturedItem: Boolean? = null
            var __isHolofoil: Boolean? = null
            var __isAdept: Boolean? = null
            var __screenshot: String? = null
            var __itemTypeDisplayName: String? = null
            var __flavorText: String? = null
            var __uiItemDisplayStyle: String? = null
            var __itemTypeAndTierDisplayName: String? = null
            var __displaySource: String? = null
            var __tooltipStyle: String? = null
            var __action: BnetDestinyItemActionBlockDefinition? = null
            var __crafting: BnetDestinyItemCraftingBlockDefinition? = null
            var __inventory: BnetDestinyItemInventoryBlockDefinition? = null
            var __setData: BnetDestinyItemSetBlockDefinition? = null
            var __stats: BnetDestinyItemStatBlockDefinition? = null
            var __emblemObjectiveHash: Long? = null
            var __equippingBlock: BnetDestinyEquippingBlockDefinition? = null
            var __translationBlock: BnetDestinyItemTranslationBlockDefinition? = null
            var __preview: BnetDestinyItemPreviewBlockDefinition? = null
            var __quality: BnetDestinyItemQualityBlockDefinition? = null
            var __value: BnetDestinyItemValueBlockDefinition? = null
            var __sourceData: BnetDestinyItemSourceBlockDefinition? = null
            var __objectives: BnetDestinyItemObjectiveBlockDefinition? = null
            var __metrics: BnetDestinyItemMetricBlockDefinition? = null
            var __plug: BnetDestinyItemPlugDefinition? = null
            var __gearset: BnetDestinyItemGearsetBlockDefinition? = null
            var __sack: BnetDestinyItemSackBlockDefinition? = null
            var __sockets: BnetDestinyItemSocketBlockDefinition? = null
            var __summary: BnetDestinyItemSummaryBlockDefinition? = null
            var __talentGrid: BnetDestinyItemTalentGridBlockDefinition? = null
            var __investmentStats: ArrayList<BnetDestinyItemInvestmentStatDefinition>? = null
            var __perks: ArrayList<BnetDestinyItemPerkEntryDefinition>? = null
            var __loreHash: Long? = null
            var __summaryItemHash: Long? = null
            var __animations: ArrayList<BnetDestinyAnimationReference>? = null
            var __allowActions: Boolean? = null
            var __links: ArrayList<BnetHyperlinkReference>? = null
            var __doesPostmasterPullHaveSideEffects: Boolean? = null
            var __nonTransferrable: Boolean? = null
            var __itemCategoryHashes: ArrayList<Long>? = null
            var __specialItemType: BnetSpecialItemType? = null
            var __itemType: BnetDestinyItemType? = null
            var __itemSubType: BnetDestinyItemSubType? = null
            var __classType: BnetDestinyClass? = null
            var __breakerType: BnetDestinyBreakerType? = null
            var __breakerTypeHash: Long? = null
            var __equippable: Boolean? = null
            var __damageTypeHashes: ArrayList<Long>? = null
            var __damageTypes: ArrayList<BnetDamageType>? = null
            var __defaultDamageType: BnetDamageType? = null
            var __defaultDamageTypeHash: Long? = null
            var __seasonHash: Long? = null
            var __isWrapper: Boolean? = null
            var __traitIds: ArrayList<String>? = null
            var __traitHashes: ArrayList<Long>? = null
            var __hash: Long? = null
            var __index: Int? = null
            var __redacted: Boolean? = null

            // Each pass moves to the next field name. The loop stops on the END_OBJECT that closes
            // this item, which is where the parser is left when the method returns.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // currentName gives the field name while the parser sits on its FIELD_NAME token.
                val key = jp.currentName
                // Moves onto the value, so each branch below sees the value's first token, such as
                // START_ARRAY, VALUE_STRING or VALUE_NULL.
                jp.nextToken()

                // Key matching is exact and case-sensitive. A key spelled "Hash" does not reach
                // the "hash" branch and is skipped as unknown.
                when (key) {
                    "displayProperties" -> {
                        // An explicit JSON null gives null without calling the nested parser. Any
                        // other token is handed to the nested type's parseFromJson, which decides
                        // what a non-object value becomes.
                        __displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "tooltipNotifications" -> {
                        // The list is created before the token is checked. A JSON null or a scalar
                        // under this key therefore gives an empty list rather than null, so
                        // "tooltipNotifications": null reads back as an empty list and is later
                        // written out as [].
                        __tooltipNotifications = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Reads elements up to the closing bracket. The parser ends on
                            // END_ARRAY, so the skipChildren after the when has nothing left to
                            // skip.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemTooltipNotification.parseFromJson(jp)
                                // Null elements are dropped, so a three-element array [a, null, b]
                                // becomes a two-element list and later positions shift down by
                                // one.
                                if (nextValue != null) __tooltipNotifications.add(nextValue)
                            }
                        }
                    }
                    "collectibleHash" -> {
                        // longValue reads the current number token. Jackson throws for a
                        // non-numeric token such as a string, and for an integer outside Long
                        // range; this method does not catch either case.
                        __collectibleHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "iconWatermark" -> {
                        // HTML entities are decoded here, but serializeToJson writes the decoded
                        // text back without encoding it again. So "&amp;" in the input becomes "&"
                        // and is written out as "&", and a parse followed by a serialize does not
                        // reproduce the source text. A non-string scalar is kept as its text; for
                        // example, the number 5 becomes "5".
                        __iconWatermark = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "iconWatermarkShelved" -> {
                        __iconWatermarkShelved = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "iconWatermarkFeatured" -> {
                        __iconWatermarkFeatured = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "secondaryIcon" -> {
                        // For an object or array value, jp.text returns only the opening bracket.
                        // The property then holds "{" or "[", and skipChildren discards the rest
                        // of the value.
                        __secondaryIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "secondaryOverlay" -> {
                        __secondaryOverlay = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "secondarySpecial" -> {
                        __secondarySpecial = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "backgroundColor" -> {
                        __backgroundColor = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyColor.parseFromJson(jp)
                    }
                    "isFeaturedItem" -> {
                        // booleanValue accepts only true or false tokens. Jackson throws for
                        // anything else, such as the string "true" or the number 1.
                        __isFeaturedItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "isHolofoil" -> {
                        __isHolofoil = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "isAdept" -> {
                        __isAdept = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "screenshot" -> {
                        __screenshot = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "itemTypeDisplayName" -> {
                        // This decoded text becomes the starting value of the only mutable
                        // property.
                        __itemTypeDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "flavorText" -> {
                        __flavorText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "uiItemDisplayStyle" -> {
                        __uiItemDisplayStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "itemTypeAndTierDisplayName" -> {
                        __itemTypeAndTierDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "displaySource" -> {
                        __displaySource = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "tooltipStyle" -> {
                        __tooltipStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "action" -> {
                        __action = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemActionBlockDefinition.parseFromJson(jp)
                    }
                    "crafting" -> {
                        __crafting = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemCraftingBlockDefinition.parseFromJson(jp)
                    }
                    "inventory" -> {
                        __inventory = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemInventoryBlockDefinition.parseFromJson(jp)
                    }
                    "setData" -> {
                        __setData = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSetBlockDefinition.parseFromJson(jp)
                    }
                    "stats" -> {
                        __stats = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemStatBlockDefinition.parseFromJson(jp)
                    }
                    "emblemObjectiveHash" -> {
                        __emblemObjectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "equippingBlock" -> {
                        __equippingBlock = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyEquippingBlockDefinition.parseFromJson(jp)
                    }
                    "translationBlock" -> {
                        __translationBlock = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemTranslationBlockDefinition.parseFromJson(jp)
                    }
                    "preview" -> {
                        __preview = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPreviewBlockDefinition.parseFromJson(jp)
                    }
                    "quality" -> {
                        __quality = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQualityBlockDefinition.parseFromJson(jp)
                    }
                    "value" -> {
                        __value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemValueBlockDefinition.parseFromJson(jp)
                    }
                    "sourceData" -> {
                        __sourceData = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSourceBlockDefinition.parseFromJson(jp)
                    }
                    "objectives" -> {
                        __objectives = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemObjectiveBlockDefinition.parseFromJson(jp)
                    }
                    "metrics" -> {
                        __metrics = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemMetricBlockDefinition.parseFromJson(jp)
                    }
                    "plug" -> {
                        __plug = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPlugDefinition.parseFromJson(jp)
                    }
                    "gearset" -> {
                        __gearset = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemGearsetBlockDefinition.parseFromJson(jp)
                    }
                    "sack" -> {
                        __sack = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSackBlockDefinition.parseFromJson(jp)
                    }
                    "sockets" -> {
                        __sockets = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSocketBlockDefinition.parseFromJson(jp)
                    }
                    "summary" -> {
                        __summary = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSummaryBlockDefinition.parseFromJson(jp)
                    }
                    "talentGrid" -> {
                        __talentGrid = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemTalentGridBlockDefinition.parseFromJson(jp)
                    }
                    "investmentStats" -> {
                        // Same shape as tooltipNotifications: any value that is not an array,
                        // including JSON null, leaves an empty list rather than null.
                        __investmentStats = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemInvestmentStatDefinition.parseFromJson(jp)
                                if (nextValue != null) __investmentStats.add(nextValue)
                            }
                        }
                    }
                    "perks" -> {
                        __perks = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPerkEntryDefinition.parseFromJson(jp)
                                if (nextValue != null) __perks.add(nextValue)
                            }
                        }
                    }
                    "loreHash" -> {
                        __loreHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "summaryItemHash" -> {
                        __summaryItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "animations" -> {
                        __animations = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyAnimationReference.parseFromJson(jp)
                                if (nextValue != null) __animations.add(nextValue)
                            }
                        }
                    }
                    "allowActions" -> {
                        __allowActions = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "links" -> {
                        __links = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetHyperlinkReference.parseFromJson(jp)
                                if (nextValue != null) __links.add(nextValue)
                            }
                        }
                    }
                    "doesPostmasterPullHaveSideEffects" -> {
                        __doesPostmasterPullHaveSideEffects = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "nonTransferrable" -> {
                        __nonTransferrable = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "itemCategoryHashes" -> {
                        __itemCategoryHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // nextValue can be null only for a JSON null element, because
                                // longValue yields a primitive. The array [10, null, 20] therefore
                                // gives a list of 10 and 20.
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                                if (nextValue != null) __itemCategoryHashes.add(nextValue)
                            }
                        }
                    }
                    "specialItemType" -> {
                        // A numeric token goes through fromInt and any other token goes through
                        // fromString with its text, so both a number and a name string are
                        // accepted. What an unmatched number or name maps to is decided by those
                        // enum methods. intValue throws for a number outside Int range.
                        __specialItemType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetSpecialItemType.fromInt(jp.intValue!!) else BnetSpecialItemType.fromString(jp.text)
                    }
                    "itemType" -> {
                        __itemType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyItemType.fromInt(jp.intValue!!) else BnetDestinyItemType.fromString(jp.text)
                    }
                    "itemSubType" -> {
                        __itemSubType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyItemSubType.fromInt(jp.intValue!!) else BnetDestinyItemSubType.fromString(jp.text)
                    }
                    "classType" -> {
                        __classType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyClass.fromInt(jp.intValue!!) else BnetDestinyClass.fromString(jp.text)
                    }
                    "breakerType" -> {
                        __breakerType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyBreakerType.fromInt(jp.intValue!!) else BnetDestinyBreakerType.fromString(jp.text)
                    }
                    "breakerTypeHash" -> {
                        __breakerTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "equippable" -> {
                        __equippable = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "damageTypeHashes" -> {
                        __damageTypeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                                if (nextValue != null) __damageTypeHashes.add(nextValue)
                            }
                        }
                    }
                    "damageTypes" -> {
                        __damageTypes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Each element chooses between fromInt and fromString on its own,
                                // so an array mixing numbers and names is read token by token. Any
                                // element that converts to null is left out of the list.
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDamageType.fromInt(jp.intValue!!) else BnetDamageType.fromString(jp.text)
                                if (nextValue != null) __damageTypes.add(nextValue)
                            }
                        }
                    }
                    "defaultDamageType" -> {
                        __defaultDamageType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDamageType.fromInt(jp.intValue!!) else BnetDamageType.fromString(jp.text)
                    }
                    "defaultDamageTypeHash" -> {
                        __defaultDamageTypeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "seasonHash" -> {
                        __seasonHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "isWrapper" -> {
                        __isWrapper = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                    "traitIds" -> {
                        __traitIds = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Trait ids are HTML-unescaped one element at a time, like the
                                // single string properties, and null entries are dropped.
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                if (nextValue != null) __traitIds.add(nextValue)
                            }
                        }
                    }
                    "traitHashes" -> {
                        __traitHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val nextValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                                if (nextValue != null) __traitHashes.add(nextValue)
                            }
                        }
                    }
                    "hash" -> {
                        __hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue!!
                    }
                    "index" -> {
                        // index is read as an Int. A number outside Int range makes Jackson throw
                        // rather than wrap around.
                        __index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue!!
                    }
                    "redacted" -> {
                        __redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue!!
                    }
                }
                // Skips whatever is left of the value, including values of unknown keys.
                jp.skipChildren()
            }

            // Arguments are positional and follow the constructor's parameter order. The
            // ArrayLists built above are passed in as List values, and any key that was never seen
            // stays null.
            return BnetDestinyInventoryItemDefinition(
                __displayProperties,
                __tooltipNotifications,
                __collectibleHash,
                __iconWatermark,
                __iconWatermarkShelved,
                __iconWatermarkFeatured,
                __secondaryIcon,
                __secondaryOverlay,
                __secondarySpecial,
                __backgroundColor,
                __isFeaturedItem,
                __isHolofoil,
                __isAdept,
                __screenshot,
                __itemTypeDisplayName,
                __flavorText,
                __uiItemDisplayStyle,
                __itemTypeAndTierDisplayName,
                __displaySource,
                __tooltipStyle,
                __action,
                __crafting,
                __inventory,
                __setData,
                __stats,
                __emblemObjectiveHash,
                __equippingBlock,
                __translationBlock,
                __preview,
                __quality,
                __value,
                __sourceData,
                __objectives,
                __metrics,
                __plug,
                __gearset,
                __sack,
                __sockets,
                __summary,
                __talentGrid,
                __investmentStats,
                __perks,
                __loreHash,
                __summaryItemHash,
                __animations,
                __allowActions,
                __links,
                __doesPostmasterPullHaveSideEffects,
                __nonTransferrable,
                __itemCategoryHashes,
                __specialItemType,
                __itemType,
                __itemSubType,
                __classType,
                __breakerType,
                __breakerTypeHash,
                __equippable,
                __damageTypeHashes,
                __damageTypes,
                __defaultDamageType,
                __defaultDamageTypeHash,
                __seasonHash,
                __isWrapper,
                __traitIds,
                __traitHashes,
                __hash,
                __index,
                __redacted
            )
        }
    }

    // Returns the item's JSON from serializeToJson. On any exception it logs a warning and returns
    // an empty string, so toString does not throw because of a serialization error.
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            // Logs under a fixed tag. The message carries no detail from the caught exception.
            Logger.w(
                "BnetDestinyInventoryIte",
                "Failed to serialize "
            )
            ""
        }
    }

    // Computes the hash on the first call and stores it in m_hashCode. Later calls return the
    // stored value without reading the properties again.
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder starts at 1 and, for each append, multiplies the total by 21 and
            // adds the appended value's hash; a null adds nothing after the multiply. With
            // displayProperties null and no tooltip list, the total is 1*21 = 21 after the first
            // append, and a collectibleHash of 5 then gives 21*21 + 5 = 446.
            hashCode = HashCodeBuilder(1, 21)
                .append(this.displayProperties)
                .apply {
                    // List elements are appended one at a time instead of the list itself. A null
                    // list and an empty list both add nothing and hash the same, while [a, b] and
                    // [b, a] usually differ because element order feeds the multiplication.
                    this@BnetDestinyInventoryItemDefinition.tooltipNotifications?.let {
                        for (item in it) this.append(item)
                    }
                }
                .append(this.collectibleHash)
                .append(this.iconWatermark)
                .append(this.iconWatermarkShelved)
                .append(this.iconWatermarkFeatured)
                .append(this.secondaryIcon)
                .append(this.secondaryOverlay)
                .append(this.secondarySpecial)
                .append(this.backgroundColor)
                .append(this.isFeaturedItem)
                .append(this.isHolofoil)
                .append(this.isAdept)
                .append(this.screenshot)
                .append(this.itemTypeDisplayName)
                .append(this.flavorText)
                .append(this.uiItemDisplayStyle)
                .append(this.itemTypeAndTierDisplayName)
                .append(this.displaySource)
                .append(this.tooltipStyle)
                .append(this.action)
                .append(this.crafting)
                .append(this.inventory)
                .append(this.setData)
                .append(this.stats)
                .append(this.emblemObjectiveHash)
                .append(this.equippingBlock)
                .append(this.translationBlock)
                .append(this.preview)
                .append(this.quality)
                .append(this.value)
                .append(this.sourceData)
                .append(this.objectives)
                .append(this.metrics)
                .append(this.plug)
                .append(this.gearset)
                .append(this.sack)
                .append(this.sockets)
                .append(this.summary)
                .append(this.talentGrid)
                .apply {
                    this@BnetDestinyInventoryItemDefinition.investmentStats?.let {
                        for (item in it) this.append(item)
                    }
                }
                .apply {
                    this@BnetDestinyInventoryItemDefinition.perks?.let {
                        for (item in it) this.append(item)
                    }
                }
                .append(this.loreHash)
                .append(this.summaryItemHash)
                .apply {
                    this@BnetDestinyInventoryItemDefinition.animations?.let {
                        for (item in it) this.append(item)
                    }
                }
                .append(this.allowActions)
                .apply {
                    this@BnetDestinyInventoryItemDefinition.links?.let {
                        for (item in it) this.append(item)
                    }
                }
                .append(this.doesPostmasterPullHaveSideEffects)
                .append(this.nonTransferrable)
                .apply {
                    // Category hashes enter the total in list order, one multiply-and-add per
                    // element, the same as the other lists.
                    this@BnetDestinyInventoryItemDefinition.itemCategoryHashes?.let {
                        for (item in it) this.append(item)
                    }
                }
                .apply {
                    // The enum appends are only wrapped in lambdas that are never invoked,
                    // so these values do not contribute to the hash.
                    this@BnetDestinyInventoryItemDefinition.specialItemType?.let { { append(it.value) } }
                }
                .apply {
                    this@BnetDestinyInventoryItemDefinition.itemType?.let { { append(it.value) } }
                }
                .apply {
                    this@BnetDestinyInventoryItemDefinition.itemSubType?.let { { append(it.value) } }
                }
                .apply {
                    this@BnetDestinyInventoryItemDefinition.classType?.let { { append(it.value) } }
                }
                .apply {
                    this@BnetDestinyInventoryItemDefinition.breakerType?.let { { append(it.value) } }
                }
                .append(this.breakerTypeHash)
                .append(this.equippable)
                .apply {
                    this@BnetDestinyInventoryItemDefinition.damageTypeHashes?.let {
                        for (item in it) this.append(item)
                    }
                }
                .apply {
                    // Unlike the single enum properties, damageTypes elements are appended
                    // directly, so this list does affect the hash.
                    this@BnetDestinyInventoryItemDefinition.damageTypes?.let {
                        for (item in it) this.append(item)
                    }
                }
                .apply {
                    this@BnetDestinyInventoryItemDefinition.defaultDamageType?.let { { append(it.value) } }
                }
                .append(this.defaultDamageTypeHash)
                .append(this.seasonHash)
                .append(this.isWrapper)
                .apply {
                    this@BnetDestinyInventoryItemDefinition.traitIds?.let {
                        for (item in it) this.append(item)
                    }
                }
                .apply {
                    this@BnetDestinyInventoryItemDefinition.traitHashes?.let {
                        for (item in it) this.append(item)
                    }
                }
                .append(this.hash)
                .append(this.index)
                .append(this.redacted)
                .build()

            // The result is written only after the full build, so the first completed call fixes
            // the hash that all later calls return.
            m_hashCode = hashCode
        }
        return hashCode
    }

    // Two items are equal only when they are the same class and every property matches, including
    // the base hash, index and redacted. Lists are compared element by element in order, and a
    // null list is not equal to an empty one.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclasses as well as unrelated types. other?.javaClass is
        // null for a null argument, so equals(null) returns false.
        if (javaClass != other?.javaClass) return false
        // This smart cast cannot fail, because the class check above already passed.
        other as BnetDestinyInventoryItemDefinition
        if (this.displayProperties != other.displayProperties) return false
        // List equality uses List.equals, so order matters: [a, b] is not equal to [b, a], which
        // matches the order-sensitive hash.
        if (this.tooltipNotifications != other.tooltipNotifications) return false
        if (this.collectibleHash != other.collectibleHash) return false
        if (this.iconWatermark != other.iconWatermark) return false
        if (this.iconWatermarkShelved != other.iconWatermarkShelved) return false
        if (this.iconWatermarkFeatured != other.iconWatermarkFeatured) return false
        if (this.secondaryIcon != other.secondaryIcon) return false
        if (this.secondaryOverlay != other.secondaryOverlay) return false
        if (this.secondarySpecial != other.secondarySpecial) return false
        if (this.backgroundColor != other.backgroundColor) return false
        if (this.isFeaturedItem != other.isFeaturedItem) return false
        if (this.isHolofoil != other.isHolofoil) return false
        if (this.isAdept != other.isAdept) return false
        if (this.screenshot != other.screenshot) return false
        if (this.itemTypeDisplayName != other.itemTypeDisplayName) return false
        if (this.flavorText != other.flavorText) return false
        if (this.uiItemDisplayStyle != other.uiItemDisplayStyle) return false
        if (this.itemTypeAndTierDisplayName != other.itemTypeAndTierDisplayName) return false
        if (this.displaySource != other.displaySource) return false
        if (this.tooltipStyle != other.tooltipStyle) return false
        if (this.action != other.action) return false
        if (this.crafting != other.crafting) return false
        if (this.inventory != other.inventory) return false
        if (this.setData != other.setData) return false
        if (this.stats != other.stats) return false
        if (this.emblemObjectiveHash != other.emblemObjectiveHash) return false
        if (this.equippingBlock != other.equippingBlock) return false
        if (this.translationBlock != other.translationBlock) return false
        if (this.preview != other.preview) return false
        if (this.quality != other.quality) return false
        if (this.value != other.value) return false
        if (this.sourceData != other.sourceData) return false
        if (this.objectives != other.objectives) return false
        if (this.metrics != other.metrics) return false
        if (this.plug != other.plug) return false
        if (this.gearset != other.gearset) return false
        if (this.sack != other.sack) return false
        if (this.sockets != other.sockets) return false
        if (this.summary != other.summary) return false
        if (this.talentGrid != other.talentGrid) return false
        if (this.investmentStats != other.investmentStats) return false
        if (this.perks != other.perks) return false
        if (this.loreHash != other.loreHash) return false
        if (this.summaryItemHash != other.summaryItemHash) return false
        if (this.animations != other.animations) return false
        if (this.allowActions != other.allowActions) return false
        if (this.links != other.links) return false
        if (this.doesPostmasterPullHaveSideEffects != other.doesPostmasterPullHaveSideEffects) return false
        if (this.nonTransferrable != other.nonTransferrable) return false
        if (this.itemCategoryHashes != other.itemCategoryHashes) return false
        // The enum properties are compared here even though hashCode leaves them out. Equal items
        // still hash alike, because the hash reads only properties that are also compared here.
        if (this.specialItemType != other.specialItemType) return false
        if (this.itemType != other.itemType) return false
        if (this.itemSubType != other.itemSubType) return false
        if (this.classType != other.classType) return false
        if (this.breakerType != other.breakerType) return false
        if (this.breakerTypeHash != other.breakerTypeHash) return false
        if (this.equippable != other.equippable) return false
        if (this.damageTypeHashes != other.damageTypeHashes) return false
        if (this.damageTypes != other.damageTypes) return false
        if (this.defaultDamageType != other.defaultDamageType) return false
        if (this.defaultDamageTypeHash != other.defaultDamageTypeHash) return false
        if (this.seasonHash != other.seasonHash) return false
        if (this.isWrapper != other.isWrapper) return false
        if (this.traitIds != other.traitIds) return false
        if (this.traitHashes != other.traitHashes) return false
        // The base-class properties are compared directly rather than through a superclass equals.
        if (this.hash != other.hash) return false
        if (this.index != other.index) return false
        if (this.redacted != other.redacted) return false
        // Reached only when every property matches.
        return true
    }
}
