/*
 * Links a display mode to a list of reward items and converts the pair to and from JSON with
 * Jackson's streaming API. The mode is written as its numeric value but read from either a number
 * or a string, and each list entry is handled by BnetDestinyActivityRewardItem's own
 * serializeToJson and parseFromJson. toString returns the JSON text, and hashCode stores its first
 * result in the inherited m_hashCode. equals compares both fields by value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityRewardDisplayMode
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A null field is omitted from the serialized JSON.
 */
open class BnetDestinyActivityRewardMapping(
    public val displayBehavior: BnetDestinyActivityRewardDisplayMode?,
    public val rewardItems: List<BnetDestinyActivityRewardItem>?
) : BnetDataModel() {
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // On a serialization failure, a warning is logged and an empty string is returned.
            Logger.w("BnetDestinyActivityRewa", "Failed to serialize ")
            return ""
        }
    }

    override fun hashCode(): Int {
        // A stored hash in m_hashCode is returned directly, and only the first call computes one.
        m_hashCode?.let { return it }

        val builder = HashCodeBuilder(39, 43)

        // the inner lambda is only created, never invoked, so displayBehavior does not affect the hash
        this.displayBehavior?.let { { builder.append(it.value) } }
        // Each reward item is appended in order, so a null list and an empty list give the same
        // hash.
        this.rewardItems?.forEach { builder.append(it) }

        val hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class matching keeps a subclass of this open class from ever equalling a base
        // instance.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyActivityRewardMapping
        
        if (displayBehavior != other.displayBehavior) return false
        // List equality is element by element and depends on order.
        if (rewardItems != other.rewardItems) return false
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp: JsonParser ->
            try {
                BnetDestinyActivityRewardMapping.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        public fun serializeToJson(obj: BnetDestinyActivityRewardMapping): String {
            val sw = StringWriter()
            // The generator is closed before the StringWriter is read so that all buffered output
            // is flushed into it.
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            BnetDestinyActivityRewardMapping.serializeToJson(jgen, obj, true)

            jgen.close()
            val toRet = sw.toString()

            return toRet
        }

        /**
         * writeWrapperObject false writes only the field pairs, for a caller that already opened
         * the enclosing object.
         */
        public fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyActivityRewardMapping, writeWrapperObject: Boolean) {
            if (writeWrapperObject)
            {
                jgen.writeStartObject()
            }

            obj.displayBehavior?.let { displayBehavior ->
                jgen.writeFieldName("displayBehavior")
                // The mode is always written as a number, so a mode that was read from a string is
                // written back as its numeric value.
                jgen.writeNumber(displayBehavior.value) // enum
            }

            obj.rewardItems?.let { rewardItems ->
                jgen.writeFieldName("rewardItems")
                jgen.writeStartArray()

                for (entry in rewardItems) {
                    // Each item is written as a complete object, so the array reads [{...},{...}].
                    BnetDestinyActivityRewardItem.serializeToJson(jgen, entry, true)
                }

                jgen.writeEndArray()
            }

            if (writeWrapperObject)
            {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyActivityRewardMapping? {
            // early exit if there's no object here
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // A value that is not an object, null included, is skipped whole and yields null.
                jp.skipChildren()
                return null
            }

            var toRet_displayBehavior: BnetDestinyActivityRewardDisplayMode? = null
            var toRet_rewardItems: ArrayList<BnetDestinyActivityRewardItem>? = null

            // The loop runs once per field until END_OBJECT, and the trailing skipChildren passes
            // over the rest of any unknown object or array.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                
                // move to value
                jp.nextToken()

                when (fieldName) {
                    "displayBehavior" -> {
                        // enum
                        toRet_displayBehavior =
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // A numeric token goes to fromInt and any other token's text goes
                                // to fromString, so both 1 and "1" are accepted as input.
                                if (jp.currentToken.isNumeric) {
                                    BnetDestinyActivityRewardDisplayMode.fromInt(jp.intValue)
                                } else {
                                    BnetDestinyActivityRewardDisplayMode.fromString(jp.text)
                                }
                            }
                    }
                    "rewardItems" -> {
                        // Because the list is created first, a present "rewardItems" yields a list
                        // even for JSON null or a non-array value, while an absent field leaves
                        // null.
                        toRet_rewardItems = ArrayList<BnetDestinyActivityRewardItem>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val entry =
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyActivityRewardItem.parseFromJson(jp)
                                    }

                                // Null elements, and elements that do not parse to an object, are
                                // left out, so [null, {...}] yields one item.
                                if (entry != null)
                                    toRet_rewardItems.add(entry)
                            }
                        }
                    }
                }

                // skip anything else
                jp.skipChildren()
            }

            // Fields that were not present in the JSON stay null, so {} produces an instance with
            // both fields null.
            return BnetDestinyActivityRewardMapping(
                toRet_displayBehavior,
                toRet_rewardItems
            )
        }
    }
}
