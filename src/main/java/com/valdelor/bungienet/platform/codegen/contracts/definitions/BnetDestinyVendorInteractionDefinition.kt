/*
 * Converts a vendor interaction record to and from JSON with Jackson and gives it value-style
 * equality and a cached hash. serializeToJson writes only the non-null properties, in one fixed
 * order, and hands replies, sack entries and the header display properties to their own types'
 * serializers. parseFromJson walks one JSON object token by token, collects values into local
 * variables and builds an immutable instance at the end; nested objects are parsed by their types'
 * parseFromJson. toString and the companion deserializer wrap these two paths and turn any
 * exception into an empty string or a null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorInteractionType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable and defaults to null, so an instance built from a partial JSON object
 * simply keeps null for each missing field.
 */
open class BnetDestinyVendorInteractionDefinition(
        val interactionIndex:Int? = null,
        val replies:List<BnetDestinyVendorInteractionReplyDefinition>? = null,
        val vendorCategoryIndex:Int? = null,
        val questlineItemHash:Long? = null,
        val sackInteractionList:List<BnetDestinyVendorInteractionSackEntryDefinition>? = null,
        val uiInteractionType:Long? = null,
        val interactionType:BnetVendorInteractionType? = null,
        val rewardBlockLabel:String? = null,
        val rewardVendorCategoryIndex:Int? = null,
        val flavorLineOne:String? = null,
        val flavorLineTwo:String? = null,
        val headerDisplayProperties:BnetDestinyDisplayPropertiesDefinition? = null,
        val instructions:String? = null): BnetDataModel() {


    companion object {
        /**
         * Any exception from parsing, including the one that it!! raises when the parser is null,
         * is caught here, so this deserializer yields null instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it!!)
            } catch (e:Exception) {
                null
            }
        }

        /**
         * The generator buffers its output, so it must be closed before the StringWriter is read;
         * reading sw first could return truncated JSON.
         */
        fun serializeToJson(obj:BnetDestinyVendorInteractionDefinition):String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyVendorInteractionDefinition.serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * Passing writeObjectBraces as false writes only the field/value pairs, so a caller that
         * already opened an object can merge these fields into it. A null property is omitted
         * rather than written as JSON null, so after a round trip a missing field and an explicit
         * null read back the same way.
         */
        fun serializeToJson(generator:JsonGenerator, obj:BnetDestinyVendorInteractionDefinition, writeObjectBraces:Boolean) {
            if (writeObjectBraces) {
                generator.writeStartObject()
            }

            if (null != obj.interactionIndex) {
                generator.writeFieldName("interactionIndex")
                generator.writeNumber(obj.interactionIndex!!)
            }

            if (null != obj.replies) {
                generator.writeFieldName("replies")
                // An empty list is still written, as [], so it stays distinct from an omitted
                // (null) list.
                generator.writeStartArray()
                obj.replies!!.forEach({
                    BnetDestinyVendorInteractionReplyDefinition.serializeToJson(generator, it, true)
                })
                generator.writeEndArray()
            }

            if (null != obj.vendorCategoryIndex) {
                generator.writeFieldName("vendorCategoryIndex")
                generator.writeNumber(obj.vendorCategoryIndex!!)
            }

            if (null != obj.questlineItemHash) {
                generator.writeFieldName("questlineItemHash")
                generator.writeNumber(obj.questlineItemHash!!)
            }

            if (null != obj.sackInteractionList) {
                generator.writeFieldName("sackInteractionList")
                generator.writeStartArray()
                obj.sackInteractionList!!.forEach({
                    BnetDestinyVendorInteractionSackEntryDefinition.serializeToJson(generator, it, true)
                })
                generator.writeEndArray()
            }

            if (null != obj.uiInteractionType) {
                generator.writeFieldName("uiInteractionType")
                generator.writeNumber(obj.uiInteractionType!!)
            }

            if (null != obj.interactionType) {
                generator.writeFieldName("interactionType")
                // Only the numeric value is written, so parseFromJson reads it back through the
                // numeric branch and BnetVendorInteractionType.fromInt.
                generator.writeNumber(obj.interactionType!!.value)
            }

            if (null != obj.rewardBlockLabel) {
                generator.writeFieldName("rewardBlockLabel")
                generator.writeString(obj.rewardBlockLabel)
            }

            if (null != obj.rewardVendorCategoryIndex) {
                generator.writeFieldName("rewardVendorCategoryIndex")
                generator.writeNumber(obj.rewardVendorCategoryIndex!!)
            }

            if (null != obj.flavorLineOne) {
                generator.writeFieldName("flavorLineOne")
                generator.writeString(obj.flavorLineOne)
            }

            if (null != obj.flavorLineTwo) {
                generator.writeFieldName("flavorLineTwo")
                generator.writeString(obj.flavorLineTwo)
            }

            if (null != obj.headerDisplayProperties) {
                generator.writeFieldName("headerDisplayProperties")
                // The nested serializer is told to write its own braces, so the value appears as a
                // complete JSON object under this field name.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.headerDisplayProperties!!, true)
            }

            if (null != obj.instructions) {
                generator.writeFieldName("instructions")
                generator.writeString(obj.instructions)
            }


            if (writeObjectBraces) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to be positioned on the value itself, not on a field name. On return
         * the current token is this object's END_OBJECT, which lets an enclosing parser continue
         * with its next token.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp:JsonParser):BnetDestinyVendorInteractionDefinition? {
            // A non-object value, for example an array or a string, is skipped whole with
            // skipChildren, and null is returned so the caller can drop it.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var interactionIndex:Int? = null
            var replies:java.util.ArrayList<BnetDestinyVendorInteractionReplyDefinition>? = null
            var vendorCategoryIndex:Int? = null
            var questlineItemHash:Long? = null
            var sackInteractionList:java.util.ArrayList<BnetDestinyVendorInteractionSackEntryDefinition>? = null
            var uiInteractionType:Long? = null
            var interactionType:BnetVendorInteractionType? = null
            var rewardBlockLabel:String? = null
            var rewardVendorCategoryIndex:Int? = null
            var flavorLineOne:String? = null
            var flavorLineTwo:String? = null
            var headerDisplayProperties:BnetDestinyDisplayPropertiesDefinition? = null
            var instructions:String? = null

            // Each pass reads one field name, then advances onto that field's value. Any field
            // that never appears keeps its null initial value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (fieldName != null) {
                    // Text fields are HTML-unescaped on read, so "&amp;" becomes "&".
                    // serializeToJson writes the unescaped text back, so a round trip does not
                    // restore the entities. interactionType accepts either a number or a name.
                    // Field names without a branch are ignored here.
                    when (fieldName) {
                        "rewardBlockLabel" -> 
                            rewardBlockLabel = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { HtmlEscape.unescapeHtml(jp.getText()) }
                        "interactionType" -> 
                            interactionType = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { if (jp.getCurrentToken().isNumeric()) BnetVendorInteractionType.fromInt(jp.getIntValue()) else BnetVendorInteractionType.fromString(jp.getText()) }
                        "questlineItemHash" -> 
                            questlineItemHash = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { jp.getLongValue() }
                        "sackInteractionList" -> {
                            // The list is created before the token check, so a field whose value
                            // is not an array (including JSON null) yields an empty list rather
                            // than null.
                            sackInteractionList = ArrayList<BnetDestinyVendorInteractionSackEntryDefinition>()
                            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // JSON null entries and entries whose parse returns null are
                                    // dropped, so [null, {...}] yields a one-element list and the
                                    // indexes of later entries shift down.
                                    val v = (if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { BnetDestinyVendorInteractionSackEntryDefinition.parseFromJson(jp) })
                                    if (null != v) {
                                        sackInteractionList.add(v)
                                    }
                                }
                            }
                        }
                        "uiInteractionType" -> 
                            uiInteractionType = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { jp.getLongValue() }
                        "vendorCategoryIndex" -> 
                            vendorCategoryIndex = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { jp.getIntValue() }
                        "rewardVendorCategoryIndex" -> 
                            rewardVendorCategoryIndex = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { jp.getIntValue() }
                        "instructions" -> 
                            instructions = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { HtmlEscape.unescapeHtml(jp.getText()) }
                        "replies" -> {
                            // The same rules as sackInteractionList apply: a non-array value gives
                            // an empty list, and null or unparsable entries are left out.
                            replies = ArrayList<BnetDestinyVendorInteractionReplyDefinition>()
                            if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val v = (if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { BnetDestinyVendorInteractionReplyDefinition.parseFromJson(jp) })
                                    if (null != v) {
                                        replies.add(v)
                                    }
                                }
                            }
                        }
                        "flavorLineOne" -> 
                            flavorLineOne = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { HtmlEscape.unescapeHtml(jp.getText()) }
                        "flavorLineTwo" -> 
                            flavorLineTwo = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { HtmlEscape.unescapeHtml(jp.getText()) }
                        "interactionIndex" -> 
                            interactionIndex = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { jp.getIntValue() }
                        "headerDisplayProperties" -> 
                            headerDisplayProperties = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else { BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp) }
                    }
                }
                // After a scalar value, or after a nested parser has stopped on its END_OBJECT,
                // this call does nothing. After an unhandled object or array value it skips the
                // whole subtree, so the next loop iteration reads a field name rather than a token
                // from inside that value.
                jp.skipChildren()
            }
            // The local ArrayLists are passed straight in as the List properties.
            return BnetDestinyVendorInteractionDefinition(                interactionIndex,                replies,                vendorCategoryIndex,                questlineItemHash,                sackInteractionList,                uiInteractionType,                interactionType,                rewardBlockLabel,                rewardVendorCategoryIndex,                flavorLineOne,                flavorLineTwo,                headerDisplayProperties,                instructions            )
        }
    }

    /**
     * Returns the JSON text from serializeToJson. If serialization throws, a warning is logged and
     * an empty string is returned, so toString itself never fails.
     */
    override fun toString():String {
        try {
            val sRes = serializeToJson(this)
            return if (null != sRes) sRes else ""
        } catch (e:Exception) {
            Logger.w("BnetDestinyVendorIntera", "Failed to serialize ")
            return ""
        }
    }

    /**
     * The hash is computed once and stored in m_hashCode, and later calls return the stored value.
     */
    override fun hashCode():Int {
        var r = m_hashCode
        if (null == r) {
            // With a multiplier of 1, HashCodeBuilder adds each appended value's hash to the
            // running total, and a null adds 0. So the field order does not affect the result:
            // interactionIndex 3, questlineItemHash 5 and everything else null gives 55 + 3 + 5 =
            // 63.
            val builder = HashCodeBuilder(55, 1)
            builder.append(this.interactionIndex)
            // Elements are appended one at a time, so a null replies list and an empty one
            // contribute the same amount to the hash. equals still tells them apart, which is fine
            // because unequal objects may share a hash.
            this.replies?.forEach { builder.append(it) }
            builder.append(this.vendorCategoryIndex)
            builder.append(this.questlineItemHash)
            this.sackInteractionList?.forEach { builder.append(it) }
            builder.append(this.uiInteractionType)
            // the inner lambda is only created, never invoked, so interactionType adds nothing to the hash
            this.interactionType?.let { { builder.append(it.value) } }
            builder.append(this.rewardBlockLabel)
            builder.append(this.rewardVendorCategoryIndex)
            builder.append(this.flavorLineOne)
            builder.append(this.flavorLineTwo)
            builder.append(this.headerDisplayProperties)
            builder.append(this.instructions)
            r = builder.toHashCode()
            m_hashCode = r
        }
        return r
    }

    /**
     * The exact-class check means an instance of a subclass never equals an instance of this
     * class, even when every property matches.
     */
    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) { return false }
        other as BnetDestinyVendorInteractionDefinition

        if (other.interactionIndex != this.interactionIndex) return false
        // List properties are compared with List equality, so element order counts and null is not
        // equal to an empty list.
        if (other.replies != this.replies) return false
        if (other.vendorCategoryIndex != this.vendorCategoryIndex) return false
        if (other.questlineItemHash != this.questlineItemHash) return false
        if (other.sackInteractionList != this.sackInteractionList) return false
        if (other.uiInteractionType != this.uiInteractionType) return false
        // interactionType is compared by reference, while every other property is compared with
        // equals.
        if (other.interactionType !== this.interactionType) return false
        if (other.rewardBlockLabel != this.rewardBlockLabel) return false
        if (other.rewardVendorCategoryIndex != this.rewardVendorCategoryIndex) return false
        if (other.flavorLineOne != this.flavorLineOne) return false
        if (other.flavorLineTwo != this.flavorLineTwo) return false
        // The nested display properties are compared with their own equals, so two separately
        // parsed but identical headers match only if that type defines value equality.
        if (other.headerDisplayProperties != this.headerDisplayProperties) return false
        if (other.instructions != this.instructions) return false
        return true
    }
}
