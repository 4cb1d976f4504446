/*
 * Holds one item-category definition and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson reads an object token by token into local variables, then builds an instance
 * with them. The two serializeToJson overloads write the same field names back, leave out null
 * fields, and write the breaker, item, subtype and class fields as their numeric value. toString
 * renders the instance as that JSON, hashCode builds its value once and stores it in m_hashCode,
 * and equals compares every field, including the inherited hash, index and redacted.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBreakerType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * An item category.
 */
open class BnetDestinyItemCategoryDefinition(
    /**
     * The basic display properties of the item category.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,

    /**
     * Whether the category should be shown to users.
     */
    val visible: Boolean?,

    /**
     * True if this was a category that was deprecated.
     */
    val deprecated: Boolean?,

    /**
     * A short title for the category.
     */
    val shortTitle: String?,

    /**
     * If provided, this will be the regex pattern that will be used to determine if an item is eligible for this category.
     */
    val itemTypeRegex: String?,

    /**
     * The type of Breaker Item that a "Grant Engram" pattern item may produce.
     * Take care with this one - don't assume it's null or not null!
     */
    val grantDestinyBreakerType: BnetDestinyBreakerType?,

    /**
     * An identifier for this category.
     */
    val plugCategoryIdentifier: String?,

    /**
     * If ItemTypeRegex matches a given item, but ItemTypeRegexNot *also* matches, then it is considered *not* to match.
     */
    val itemTypeRegexNot: String?,

    /**
     * If this search category would only apply to a certain bucket (weapons, armor, emblems, etc)
     */
    val originBucketIdentifier: String?,

    /**
     * A number representing the itemType for items that can be considered for membership in this category.
     */
    val grantDestinyItemType: BnetDestinyItemType?,

    /**
     * The subType of this item against which category membership checks will be done, as well.
     */
    val grantDestinySubType: BnetDestinyItemSubType?,

    /**
     * If the item has a class identifier, the category's membership can be limited to items that match that class.
     */
    val grantDestinyClass: BnetDestinyClass?,

    /**
     * A trait identifier that can be checked before matching this category.
     */
    val traitId: String?,

    /**
     * List of Categories that should also be considered as a part of this Category.
     */
    val groupedCategoryHashes: List<Number>?,

    /**
     * List of the parent categories of this one, if any.
     */
    val parentCategoryHashes: List<Number>?,

    /**
     * If this is true, then this category is purely an identifying and grouping node to which other categories have referred.
     */
    val groupCategoryOnly: Boolean?,

    hash: Long?,

    index: Int?,

    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Renders the object as compact JSON through serializeToJson, so two instances with the same
     * non-null fields print the same text.
     */
    override fun toString(): String {
        val ret = try {
            BnetDestinyItemCategoryDefinition.serializeToJson(this)
        } catch (e: Exception) {
            // Any exception thrown while writing is logged here and then dropped, so toString
            // never throws.
            Logger.w("BnetDestinyItemCategory", "Failed to serialize ")
            null
        }

        // When serialization fails the result is an empty string rather than null, which keeps the
        // non-null return type of toString.
        return ret ?: ""
    }

    /**
     * Builds the hash on the first call and caches it in m_hashCode, so later calls return the
     * stored value without walking the fields again.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode

        if (ret == null) {
            // HashCodeBuilder starts its total at 13 and multiplies it by 97 before adding each
            // appended value. Appending null only multiplies, so one null field as the first
            // append gives 13 * 97 = 1261.
            val hcb = HashCodeBuilder(13, 97)
            hcb.append(displayProperties)
            hcb.append(visible)
            hcb.append(deprecated)
            hcb.append(shortTitle)
            hcb.append(itemTypeRegex)
            // Enum values are wrapped in lambdas that are never invoked, so they do not contribute to the hash
            grantDestinyBreakerType?.let { { hcb.append(it.value) } }
            hcb.append(plugCategoryIdentifier)
            hcb.append(itemTypeRegexNot)
            hcb.append(originBucketIdentifier)
            grantDestinyItemType?.let { { hcb.append(it.value) } }
            grantDestinySubType?.let { { hcb.append(it.value) } }
            grantDestinyClass?.let { { hcb.append(it.value) } }
            hcb.append(traitId)

            // Each element is appended as a Long, and the list length is not appended. A null list
            // and an empty list therefore add nothing and hash alike, though equals still tells
            // them apart.
            if (groupedCategoryHashes != null) {
                for (temp in groupedCategoryHashes) {
                    hcb.append(temp.toLong())
                }
            }

            // The parent hashes follow the grouped hashes in one flat sequence. Grouped [1, 2]
            // with parent [] hashes the same as grouped [1] with parent [2].
            if (parentCategoryHashes != null) {
                for (temp in parentCategoryHashes) {
                    hcb.append(temp.toLong())
                }
            }

            hcb.append(groupCategoryOnly)
            // The inherited hash, index and redacted come last, so two definitions that differ
            // only in their base fields still get different hash values in most cases.
            hcb.append(hash)
            hcb.append(index)
            hcb.append(redacted)

            ret = hcb.build()
            m_hashCode = ret
        }

        // ret is non-null at this point because it was either read from the cache or just built.
        return ret!!
    }

    /**
     * Field-by-field equality that mirrors the fields fed into hashCode, plus the rule on the
     * exact runtime class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rather than using an is-check means an instance of a subclass is
        // never equal to an instance of this class, even when every field matches.
        if (javaClass != other?.javaClass) {
            return false
        }

        val otherObj = other as BnetDestinyItemCategoryDefinition

        // displayProperties uses that type's own equals, so nested display data has to match by
        // value.
        if (displayProperties != otherObj.displayProperties) {
            return false
        }
        if (visible != otherObj.visible) {
            return false
        }
        if (deprecated != otherObj.deprecated) {
            return false
        }
        if (shortTitle != otherObj.shortTitle) {
            return false
        }
        if (itemTypeRegex != otherObj.itemTypeRegex) {
            return false
        }
        // The enum-valued fields are compared by reference with !==. Two instances match here only
        // when they hold the same constant object or are both null.
        if (grantDestinyBreakerType !== otherObj.grantDestinyBreakerType) {
            return false
        }
        if (plugCategoryIdentifier != otherObj.plugCategoryIdentifier) {
            return false
        }
        if (itemTypeRegexNot != otherObj.itemTypeRegexNot) {
            return false
        }
        if (originBucketIdentifier != otherObj.originBucketIdentifier) {
            return false
        }
        if (grantDestinyItemType !== otherObj.grantDestinyItemType) {
            return false
        }
        if (grantDestinySubType !== otherObj.grantDestinySubType) {
            return false
        }
        if (grantDestinyClass !== otherObj.grantDestinyClass) {
            return false
        }
        if (traitId != otherObj.traitId) {
            return false
        }
        // The lists are compared element by element with Number.equals. A Long 5 does not equal an
        // Int 5, and parsed lists always hold Long values.
        if (groupedCategoryHashes != otherObj.groupedCategoryHashes) {
            return false
        }
        if (parentCategoryHashes != otherObj.parentCategoryHashes) {
            return false
        }
        if (groupCategoryOnly != otherObj.groupCategoryOnly) {
            return false
        }
        if (hash != otherObj.hash) {
            return false
        }
        if (index != otherObj.index) {
            return false
        }
        if (redacted != otherObj.redacted) {
            return false
        }

        // Reaching this line means every field, including the inherited ones, matched.
        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer callback. Any exception, including the
         * NullPointerException from a null parser, becomes a null result instead of escaping the
         * callback.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyItemCategoryDefinition.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes a complete standalone JSON object for obj into an in-memory buffer and returns it
         * as a string.
         */
        fun serializeToJson(obj: BnetDestinyItemCategoryDefinition): String {
            val sw = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jsonGen, obj, true)
            // The generator buffers its output. Closing it flushes that buffer into the
            // StringWriter, so reading sw before this call could return partial text.
            jsonGen.close()
            return sw.toString()
        }

        /**
         * Writes the fields of obj in a fixed order, each only when it is non-null. With
         * writeStartEnd set to false the fields go into an object the caller has already opened,
         * which lets a caller merge them with its own fields.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyItemCategoryDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                jsonGen.writeStartObject()
            }

            val fieldDisplayProperties = obj.displayProperties
            if (fieldDisplayProperties != null) {
                jsonGen.writeFieldName("displayProperties")
                // The nested display properties are always written as their own complete object,
                // whatever value writeStartEnd has for the outer object.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, fieldDisplayProperties, true)
            }

            // A null field is left out entirely instead of being written as JSON null.
            // parseFromJson treats a missing key and a null value alike, so the field reads back
            // as null either way.
            val fieldVisible = obj.visible
            if (fieldVisible != null) {
                jsonGen.writeFieldName("visible")
                jsonGen.writeBoolean(fieldVisible)
            }

            val fieldDeprecated = obj.deprecated
            if (fieldDeprecated != null) {
                jsonGen.writeFieldName("deprecated")
                jsonGen.writeBoolean(fieldDeprecated)
            }

            val fieldShortTitle = obj.shortTitle
            if (fieldShortTitle != null) {
                jsonGen.writeFieldName("shortTitle")
                jsonGen.writeString(fieldShortTitle)
            }

            val fieldItemTypeRegex = obj.itemTypeRegex
            if (fieldItemTypeRegex != null) {
                jsonGen.writeFieldName("itemTypeRegex")
                jsonGen.writeString(fieldItemTypeRegex)
            }

            val fieldGrantDestinyBreakerType = obj.grantDestinyBreakerType
            if (fieldGrantDestinyBreakerType != null) {
                jsonGen.writeFieldName("grantDestinyBreakerType")
                // Enum-valued fields are written as their numeric value. When the JSON is read
                // back, parseFromJson takes the fromInt branch rather than fromString.
                jsonGen.writeNumber(fieldGrantDestinyBreakerType.value)
            }

            val fieldPlugCategoryIdentifier = obj.plugCategoryIdentifier
            if (fieldPlugCategoryIdentifier != null) {
                jsonGen.writeFieldName("plugCategoryIdentifier")
                jsonGen.writeString(fieldPlugCategoryIdentifier)
            }

            val fieldItemTypeRegexNot = obj.itemTypeRegexNot
            if (fieldItemTypeRegexNot != null) {
                jsonGen.writeFieldName("itemTypeRegexNot")
                jsonGen.writeString(fieldItemTypeRegexNot)
            }

            val fieldOriginBucketIdentifier = obj.originBucketIdentifier
            if (fieldOriginBucketIdentifier != null) {
                jsonGen.writeFieldName("originBucketIdentifier")
                jsonGen.writeString(fieldOriginBucketIdentifier)
            }

            val fieldGrantDestinyItemType = obj.grantDestinyItemType
            if (fieldGrantDestinyItemType != null) {
                jsonGen.writeFieldName("grantDestinyItemType")
                jsonGen.writeNumber(fieldGrantDestinyItemType.value)
            }

            val fieldGrantDestinySubType = obj.grantDestinySubType
            if (fieldGrantDestinySubType != null) {
                jsonGen.writeFieldName("grantDestinySubType")
                jsonGen.writeNumber(fieldGrantDestinySubType.value)
            }

            val fieldGrantDestinyClass = obj.grantDestinyClass
            if (fieldGrantDestinyClass != null) {
                jsonGen.writeFieldName("grantDestinyClass")
                jsonGen.writeNumber(fieldGrantDestinyClass.value)
            }

            val fieldTraitId = obj.traitId
            if (fieldTraitId != null) {
                jsonGen.writeFieldName("traitId")
                jsonGen.writeString(fieldTraitId)
            }

            val fieldGroupedCategoryHashes = obj.groupedCategoryHashes
            if (fieldGroupedCategoryHashes != null) {
                jsonGen.writeFieldName("groupedCategoryHashes")
                // An empty list is still written as [], which parseFromJson reads back as an empty
                // list rather than null.
                jsonGen.writeStartArray()
                for (temp in fieldGroupedCategoryHashes) {
                    // Elements are widened with toLong, so an Int or a Long in the list produces
                    // the same JSON number.
                    jsonGen.writeNumber(temp.toLong())
                }
                jsonGen.writeEndArray()
            }

            val fieldParentCategoryHashes = obj.parentCategoryHashes
            if (fieldParentCategoryHashes != null) {
                jsonGen.writeFieldName("parentCategoryHashes")
                jsonGen.writeStartArray()
                for (temp in fieldParentCategoryHashes) {
                    jsonGen.writeNumber(temp.toLong())
                }
                jsonGen.writeEndArray()
            }

            val fieldGroupCategoryOnly = obj.groupCategoryOnly
            if (fieldGroupCategoryOnly != null) {
                jsonGen.writeFieldName("groupCategoryOnly")
                jsonGen.writeBoolean(fieldGroupCategoryOnly)
            }

            val fieldHash = obj.hash
            if (fieldHash != null) {
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(fieldHash)
            }

            val fieldIndex = obj.index
            if (fieldIndex != null) {
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(fieldIndex)
            }

            val fieldRedacted = obj.redacted
            if (fieldRedacted != null) {
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(fieldRedacted)
            }

            // This closes the object opened above only when this call opened it, so the start and
            // end calls stay balanced.
            if (writeStartEnd) {
                jsonGen.writeEndObject()
            }
        }

        /**
         * Declares IOException so that Java callers have to handle the checked parser errors that
         * Kotlin would otherwise leave undeclared.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemCategoryDefinition? {
            // Every field starts as null, so a key that is missing from the JSON leaves its
            // constructor argument null.
            var fieldDisplayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var fieldVisible: Boolean? = null
            var fieldDeprecated: Boolean? = null
            var fieldShortTitle: String? = null
            var fieldItemTypeRegex: String? = null
            var fieldGrantDestinyBreakerType: BnetDestinyBreakerType? = null
            var fieldPlugCategoryIdentifier: String? = null
            var fieldItemTypeRegexNot: String? = null
            var fieldOriginBucketIdentifier: String? = null
            var fieldGrantDestinyItemType: BnetDestinyItemType? = null
            var fieldGrantDestinySubType: BnetDestinyItemSubType? = null
            var fieldGrantDestinyClass: BnetDestinyClass? = null
            var fieldTraitId: String? = null
            var fieldGroupedCategoryHashes: MutableList<Number>? = null
            var fieldParentCategoryHashes: MutableList<Number>? = null
            var fieldGroupCategoryOnly: Boolean? = null
            var fieldHash: Long? = null
            var fieldIndex: Int? = null
            var fieldRedacted: Boolean? = null

            // The parser must already sit on the opening brace of this object. For any other
            // token, skipChildren steps over a whole array or object value, and null is returned
            // in place of an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass moves to the next field name, reads it, then advances to the field's
            // value. The loop stops on the closing brace, which leaves the parser at the end of
            // this object for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // A token without a name cannot be matched to a field, so its value is skipped and
                // the loop moves on.
                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                // Keys that no branch matches fall through without being read. The skipChildren
                // call at the end of the loop then steps over their value, even when that value is
                // an object or an array.
                when (fieldName) {

                    "displayProperties" -> fieldDisplayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        // For a null token, the nested parser is never called, so the JSON null
                        // maps straight to a Kotlin null.
                        null
                    } else {
                        BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }

                    "visible" -> fieldVisible = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // booleanValue is read from the current value token. true and false map to
                        // the matching Kotlin value.
                        jp.booleanValue
                    }

                    "deprecated" -> fieldDeprecated = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.booleanValue
                    }

                    "shortTitle" -> fieldShortTitle = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // String values are HTML-unescaped on read but written back as they are.
                        // So a stored "&amp;" reads back as "&" after a write and a second parse.
                        HtmlEscape.unescapeHtml(jp.text)
                    }

                    "itemTypeRegex" -> fieldItemTypeRegex = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // Matching text fields go through the same HTML unescaping. For example,
                        // "a&lt;b" becomes "a<b".
                        HtmlEscape.unescapeHtml(jp.text)
                    }

                    "grantDestinyBreakerType" -> fieldGrantDestinyBreakerType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // The enum can arrive as a JSON number, which goes to fromInt, or as text,
                        // which goes to fromString. This lets the parser accept numeric codes as
                        // well as the textual form.
                        if (jp.currentToken.isNumeric) {
                            BnetDestinyBreakerType.fromInt(jp.intValue)
                        } else {
                            BnetDestinyBreakerType.fromString(jp.text)
                        }
                    }

                    "plugCategoryIdentifier" -> fieldPlugCategoryIdentifier = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }

                    "itemTypeRegexNot" -> fieldItemTypeRegexNot = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }

                    "originBucketIdentifier" -> fieldOriginBucketIdentifier = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }

                    "grantDestinyItemType" -> fieldGrantDestinyItemType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // The same number-or-text rule applies here as for the breaker type, with
                        // BnetDestinyItemType doing the lookup.
                        if (jp.currentToken.isNumeric) {
                            BnetDestinyItemType.fromInt(jp.intValue)
                        } else {
                            BnetDestinyItemType.fromString(jp.text)
                        }
                    }

                    "grantDestinySubType" -> fieldGrantDestinySubType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        if (jp.currentToken.isNumeric) {
                            BnetDestinyItemSubType.fromInt(jp.intValue)
                        } else {
                            BnetDestinyItemSubType.fromString(jp.text)
                        }
                    }

                    "grantDestinyClass" -> fieldGrantDestinyClass = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        if (jp.currentToken.isNumeric) {
                            BnetDestinyClass.fromInt(jp.intValue)
                        } else {
                            BnetDestinyClass.fromString(jp.text)
                        }
                    }

                    "traitId" -> fieldTraitId = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        HtmlEscape.unescapeHtml(jp.text)
                    }

                    "groupedCategoryHashes" -> {
                        // The list is created before the token is checked, so a JSON null or a
                        // scalar value gives an empty list rather than null.
                        fieldGroupedCategoryHashes = mutableListOf<Number>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Null elements inside the array are dropped instead of stored.
                                // For example, [1, null, 2] becomes [1, 2].
                                val temp = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (temp != null) {
                                    fieldGroupedCategoryHashes.add(temp)
                                }
                            }
                        }
                    }

                    "parentCategoryHashes" -> {
                        // The parent list follows the same rules as the grouped list: it is
                        // created even when the value is not an array, and null elements are
                        // dropped.
                        fieldParentCategoryHashes = mutableListOf<Number>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val temp = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                if (temp != null) {
                                    fieldParentCategoryHashes.add(temp)
                                }
                            }
                        }
                    }

                    "groupCategoryOnly" -> fieldGroupCategoryOnly = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.booleanValue
                    }

                    "hash" -> fieldHash = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        // The hash is read as a 64-bit value through longValue, while index is
                        // narrowed to an Int through intValue.
                        jp.longValue
                    }

                    "index" -> fieldIndex = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }

                    "redacted" -> fieldRedacted = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.booleanValue
                    }
                }

                // After a scalar value, or after an array the inner loop has already read through,
                // the parser sits on a token with no children, so this call does nothing there. It
                // only matters for the container values of keys that no branch handled.
                jp.skipChildren()
            }

            // An empty object such as {} still produces an instance, with every field set to null.
            return BnetDestinyItemCategoryDefinition(
                    fieldDisplayProperties,
                    fieldVisible,
                    fieldDeprecated,
                    fieldShortTitle,
                    fieldItemTypeRegex,
                    fieldGrantDestinyBreakerType,
                    fieldPlugCategoryIdentifier,
                    fieldItemTypeRegexNot,
                    fieldOriginBucketIdentifier,
                    fieldGrantDestinyItemType,
                    fieldGrantDestinySubType,
                    fieldGrantDestinyClass,
                    fieldTraitId,
                    fieldGroupedCategoryHashes,
                    fieldParentCategoryHashes,
                    fieldGroupCategoryOnly,
                    fieldHash,
                    fieldIndex,
                    fieldRedacted)
        }
    }
}
