/*
 * Holds a reward's text and list of item quantities and converts it to and from JSON with
 * Jackson's streaming API. serializeToJson writes only the fields that are not null and hands each
 * list entry to BnetDestinyItemQuantity's serializer. parseFromJson walks the tokens one field at
 * a time and builds a new instance from them. toString goes through the JSON writer. hashCode
 * stores its first result in the inherited m_hashCode, so later calls return that stored value.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Both fields are nullable, and a null field is left out of the JSON output rather than written as
 * null.
 */
open class BnetDestinyActivityRewardDefinition(
    public val rewardText: String?,
    public val rewardItems: List<BnetDestinyItemQuantity>?
) : BnetDataModel() {
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // A serialization failure is logged and turned into an empty string instead of an
            // exception.
            Logger.w("BnetDestinyActivityRewa", "Failed to serialize ")
            return ""
        }
    }

    override fun hashCode(): Int {
        // The first call computes the hash and stores it in m_hashCode, which comes from
        // BnetDataModel, and every later call returns that value.
        m_hashCode?.let { return it }

        // HashCodeBuilder rejects even arguments, so both seeds are odd.
        var builder = HashCodeBuilder(33, 3)

        builder.append(this.rewardText)
        // Items are appended in list order, so the same items in another order usually hash
        // differently. A null list and an empty list both append nothing and give the same hash.
        this.rewardItems?.forEach { builder.append(it) }

        val hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass of this open class is never equal to
        // a base instance.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyActivityRewardDefinition
        
        if (rewardText != other.rewardText) return false
        // List equality compares element by element with each item's equals, so order matters.
        if (rewardItems != other.rewardItems) return false
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp: JsonParser ->
            try {
                BnetDestinyActivityRewardDefinition.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the StringWriter before the
         * string is read.
         */
        public fun serializeToJson(obj: BnetDestinyActivityRewardDefinition): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            BnetDestinyActivityRewardDefinition.serializeToJson(jgen, obj, true)

            jgen.close()
            val toRet = sw.toString()

            return toRet
        }

        /**
         * Passing false lets a caller write these fields inside an object it has already opened.
         * With true, text "X" and no items gives {"rewardText":"X"}.
         */
        public fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyActivityRewardDefinition, writeWrapperObject: Boolean) {
            if (writeWrapperObject)
            {
                jgen.writeStartObject()
            }

            obj.rewardText?.let { rewardText ->
                jgen.writeFieldName("rewardText")
                jgen.writeString(rewardText)
            }

            obj.rewardItems?.let { rewardItems ->
                jgen.writeFieldName("rewardItems")
                jgen.writeStartArray()

                // Each entry gets its own braces, so the array reads [{...},{...}].
                for (entry in rewardItems) {
                    BnetDestinyItemQuantity.serializeToJson(jgen, entry, true)
                }

                jgen.writeEndArray()
            }

            if (writeWrapperObject)
            {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyActivityRewardDefinition? {
            // early exit if there's no object here
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // The parser is expected to be on the value's first token. Any non-object value
                // (array, scalar or null) is skipped whole and yields null.
                jp.skipChildren()
                return null
            }

            var toRet_rewardText: String? = null
            var toRet_rewardItems: ArrayList<BnetDestinyItemQuantity>? = null

            // Each pass reads a field name, steps onto its value and handles it if known. The
            // trailing skipChildren then passes over the rest of an unknown object or array, so
            // the next nextToken lands on a field name or END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                
                // move to value
                jp.nextToken()

                when (fieldName) {
                    "rewardText" -> {
                        toRet_rewardText =
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Text is HTML-unescaped, e.g. "A &amp; B" becomes "A & B".
                                // serializeToJson writes it back without escaping.
                                HtmlEscape.unescapeHtml(jp.text)
                            }
                    }
                    "rewardItems" -> {
                        // The list is created before the array check. A present "rewardItems"
                        // therefore yields a list even when its value is JSON null or not an
                        // array, and only a missing field leaves null.
                        toRet_rewardItems = ArrayList<BnetDestinyItemQuantity>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val entry =
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyItemQuantity.parseFromJson(jp)
                                    }

                                // Null entries, and entries whose parser returns null, are
                                // dropped, so [null, {...}] yields a single item.
                                if (entry != null)
                                    toRet_rewardItems.add(entry)
                            }
                        }
                    }
                }

                // skip anything else
                jp.skipChildren()
            }

            // Fields that never appeared stay null, so {} produces an instance with both fields
            // null.
            return BnetDestinyActivityRewardDefinition(
                toRet_rewardText,
                toRet_rewardItems
            )
        }
    }
}
