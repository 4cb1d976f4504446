/*
 * Pairs one optional item quantity with an optional uiStyle string and converts the pair to and
 * from JSON with Jackson's streaming API. The nested quantity is written and read by
 * BnetDestinyItemQuantity's own serializeToJson and parseFromJson, inside this object under
 * "itemQuantity". toString returns the JSON text, and hashCode stores its first result in the
 * inherited m_hashCode. equals compares both fields by value and requires the exact same runtime
 * class.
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
 * A field that is null is omitted from the JSON rather than written as null.
 */
open class BnetDestinyActivityRewardItem(
    public val itemQuantity: BnetDestinyItemQuantity?,
    public val uiStyle: String?
) : BnetDataModel() {
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // Serialization errors are logged, and an empty string is returned in their place.
            Logger.w("BnetDestinyActivityRewa", "Failed to serialize ")
            return ""
        }
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in m_hashCode, and later calls reuse it.
        m_hashCode?.let { return it }

        var builder = HashCodeBuilder(85, 49)

        builder.append(this.itemQuantity)
        // Appending uiStyle after itemQuantity fixes the field order, so swapping values between
        // instances changes the hash.
        builder.append(this.uiStyle)

        val hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyActivityRewardItem
        
        if (itemQuantity != other.itemQuantity) return false
        if (uiStyle != other.uiStyle) return false
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp: JsonParser ->
            try {
                BnetDestinyActivityRewardItem.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read so that its buffered output reaches
         * the StringWriter.
         */
        public fun serializeToJson(obj: BnetDestinyActivityRewardItem): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            BnetDestinyActivityRewardItem.serializeToJson(jgen, obj, true)

            jgen.close()
            val toRet = sw.toString()

            return toRet
        }

        /**
         * With writeWrapperObject false, only the field pairs are written into an object the
         * caller has already opened.
         */
        public fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyActivityRewardItem, writeWrapperObject: Boolean) {
            if (writeWrapperObject)
            {
                jgen.writeStartObject()
            }

            obj.itemQuantity?.let { itemQuantity ->
                jgen.writeFieldName("itemQuantity")
                // The nested quantity is written with its own braces, giving for example
                // {"itemQuantity":{...},"uiStyle":"s"}.
                BnetDestinyItemQuantity.serializeToJson(jgen, itemQuantity, true)
            }

            obj.uiStyle?.let { uiStyle ->
                jgen.writeFieldName("uiStyle")
                jgen.writeString(uiStyle)
            }

            if (writeWrapperObject)
            {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyActivityRewardItem? {
            // early exit if there's no object here
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Any value that is not an object is skipped whole and produces null in place of
                // an instance.
                jp.skipChildren()
                return null
            }

            var toRet_itemQuantity: BnetDestinyItemQuantity? = null
            var toRet_uiStyle: String? = null

            // After each value is handled, skipChildren moves past the rest of any unknown object
            // or array, so the loop's nextToken reaches the next field name or END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                
                // move to value
                jp.nextToken()

                when (fieldName) {
                    "itemQuantity" -> {
                        toRet_itemQuantity =
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // The nested parser reads through its own END_OBJECT, so the
                                // skipChildren that follows does nothing for a well-formed object.
                                BnetDestinyItemQuantity.parseFromJson(jp)
                            }
                    }
                    "uiStyle" -> {
                        toRet_uiStyle =
                            if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // The parsed text is HTML-unescaped but written back unescaped, so
                                // "&amp;" parses to "&" and serializes as "&".
                                HtmlEscape.unescapeHtml(jp.text)
                            }
                    }
                }

                // skip anything else
                jp.skipChildren()
            }

            // Fields that were absent or JSON null stay null in the result.
            return BnetDestinyActivityRewardItem(
                toRet_itemQuantity,
                toRet_uiStyle
            )
        }
    }
}
