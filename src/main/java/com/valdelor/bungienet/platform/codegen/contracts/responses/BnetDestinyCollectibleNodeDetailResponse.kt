/*
 * Holds the collectibles component and the item component set for a collectible node, and converts
 * the pair to and from JSON with a streaming Jackson generator and parser. parseFromJson reads an
 * object field by field, hands each known field to the nested type's own parser and builds an
 * instance at the end. serializeToJson writes the two fields in fixed order and delegates each one
 * to the nested type's serializer. toString prints that JSON form, and hashCode is computed once
 * and then cached in m_hashCode, which comes from the base model.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCollectiblesComponent
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetUInt32
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyCollectibleNodeDetailResponse(
    val collectibles:BnetSingleComponentResponseDestinyCollectiblesComponent?,
    val collectibleItemComponents:BnetDestinyItemComponentSetUInt32?
) : BnetDataModel() {
    /**
     * Returns the JSON text, or an empty string after logging a warning when serialization throws,
     * so a serialization error does not escape.
     */
    override fun toString(): String {
        var str = ""
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return str
    }

    override fun hashCode(): Int {
        // Computed on the first call only and reused from m_hashCode afterwards.
        if (m_hashCode == null) {
            // The builder starts at 59 and multiplies by 69 before adding each field's hash, and a
            // null field adds zero; with both fields null the result is 59 * 69 * 69 = 280899.
            val builder = HashCodeBuilder(59, 69)

            builder.append(collectibles)
            builder.append(collectibleItemComponents)

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class, even when the fields match.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyCollectibleNodeDetailResponse
        if (collectibles != that.collectibles) return false
        if (collectibleItemComponents != that.collectibleItemComponents) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyCollectibleN"

        /**
         * Any exception thrown while parsing is swallowed and reported as a null result, so
         * callers cannot tell malformed input apart from a non-object value.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyCollectibleNodeDetailResponse> { jp ->
            try {
                BnetDestinyCollectibleNodeDetailResponse.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a generator over a StringWriter and writes one complete object, then closes the
         * generator so buffered output is flushed before the text is read.
         */
        fun serializeToJson(obj: BnetDestinyCollectibleNodeDetailResponse): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            return writer.toString()
        }

        /**
         * With writeStartEnd false, only the field entries are written, so a caller can add them
         * to an object it has already opened. Null fields are left out entirely rather than
         * written as JSON null, and parsing maps an absent field back to null.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyCollectibleNodeDetailResponse, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                jg.writeStartObject()
            }
            run {
                if (obj.collectibles != null) {
                    jg.writeFieldName("collectibles")
                    BnetSingleComponentResponseDestinyCollectiblesComponent.Companion.serializeToJson(jg, obj.collectibles, true)
                }
            }
            run {
                if (obj.collectibleItemComponents != null) {
                    jg.writeFieldName("collectibleItemComponents")
                    BnetDestinyItemComponentSetUInt32.Companion.serializeToJson(jg, obj.collectibleItemComponents, true)
                }
            }
            if (writeStartEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCollectibleNodeDetailResponse? {
            var collectibles: BnetSingleComponentResponseDestinyCollectiblesComponent? = null
            var collectibleItemComponents: BnetDestinyItemComponentSetUInt32? = null

            // The parser must already sit on the object's opening brace; any other value is
            // skipped whole and yields null instead of an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field name and then advances onto its value; the loop ends at the
            // closing brace of this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()

                // Check for possible field name
                if (curName == "collectibles") {
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        collectibles = null
                    } else {
                        collectibles = BnetSingleComponentResponseDestinyCollectiblesComponent.Companion.parseFromJson(jp)
                    }
                } else if (curName == "collectibleItemComponents") {
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        collectibleItemComponents = null
                    } else {
                        collectibleItemComponents = BnetDestinyItemComponentSetUInt32.Companion.parseFromJson(jp)
                    }
                }

                // For an unrecognized field holding an object or array, this skips the whole value
                // so the next token is the following field name; on a scalar or an already
                // finished value it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyCollectibleNodeDetailResponse(collectibles, collectibleItemComponents)
        }
    }

}
