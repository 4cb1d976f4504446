/*
 * Converts a per-character dictionary of collectibles components to and from JSON with Jackson's
 * streaming API, along with the privacy and disabled values kept by BnetComponentResponse.
 * toString and the two-argument serializeToJson both funnel into the generator overload, which
 * writes each map entry through BnetDestinyCollectiblesComponent.serializeToJson. parseFromJson
 * walks the object token by token and rebuilds an instance from whichever known fields it finds.
 * equals and hashCode use the same three values, and hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectiblesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Unlike a defaulted constructor, every argument must be passed here, though each may be null;
 * data is read-only once set.
 */
open class BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent(
    val data: Map<String, BnetDestinyCollectiblesComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    override fun toString(): String {
        var result: String? = null
        // A failure while serializing is logged and yields an empty string, so toString never
        // throws from here.
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return result ?: ""
    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            // Both seeds must be odd and non-zero, or HashCodeBuilder throws
            // IllegalArgumentException.
            val builder = HashCodeBuilder(19, 61)

            // auto-generated
            builder.append(data)
            // The lambda is only created, never invoked, so privacy does not feed the hash
            privacy?.let {
                { builder.append(it.value) }
            }
            builder.append(disabled)

            // Once stored in m_hashCode, the value is returned directly on every later call.
            builder.build().also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only objects of exactly this runtime class can be equal; a subclass instance with
        // identical fields is not.
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent

        // auto-generated
        if (data != other.data) return false
        if (privacy !== other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, mapping any exception during parsing to a
         * null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent): String {
            return StringWriter().also { writer ->
                JsonFactoryHolder.APP_FACTORY.createGenerator(writer).apply {
                    serializeToJson(this, obj, true)
                    // close flushes the generator's buffer into the writer, which must happen
                    // before the writer's text is read.
                    close()
                }
            }.toString()
        }

        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent,
            shouldSerializeWrappingObject: Boolean
        ) {
            // With false, the fields are written into an object the caller has already started and
            // will end itself.
            if (shouldSerializeWrappingObject) {
                generator.writeStartObject()
            }

            // Each field is written only when non-null, so an absent field round-trips as null,
            // and an empty map round-trips as an empty map.
            obj.data?.let { updateData ->
                generator.writeFieldName("data")
                generator.writeStartObject()
                for ( updateDataEntry in updateData) {
                    // Keys go out unchanged, while the parser HTML-unescapes them, so "x&lt;y" is
                    // read back as "x<y".
                    generator.writeFieldName(updateDataEntry.key)
                    BnetDestinyCollectiblesComponent.serializeToJson(generator, updateDataEntry.value, true)
                }
                generator.writeEndObject()
            }
            obj.privacy?.let { updateprivacy ->
                generator.writeFieldName("privacy")
                // Writing the numeric value means parsing takes the numeric fromInt path for it.
                generator.writeNumber(updateprivacy.value)
            }
            obj.disabled?.let { updatedisabled ->
                generator.writeFieldName("disabled")
                generator.writeBoolean(updatedisabled)
            }
            if (shouldSerializeWrappingObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent? {
            // A token other than START_OBJECT, for example a JSON null, is skipped and produces
            // null instead of an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // we expected to start with this start object token
                jp.skipChildren()
                return null
            }

            var data: MutableMap<String, BnetDestinyCollectiblesComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // The loop ends at this object's END_OBJECT; inside it, the parser moves from a field
            // name onto its value before dispatching.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    when (fieldname) {
                        "data" -> {
                            // The map is created even when the value is not an object, so "data":
                            // [] gives an empty map, and a second data field discards the first
                            // map.
                            data = mutableMapOf()
                            if (jp.currentToken === JsonToken.START_OBJECT) {
                                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                    val key = (if (jp.currentToken === JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        HtmlEscape.unescapeHtml(jp.text)
                                    })
                                    jp.nextToken()
                                    val value = (if (jp.currentToken === JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyCollectiblesComponent.parseFromJson(jp)
                                    })
                                    // A null or unparseable value drops the entry, for example
                                    // {"7": null} leaves the map empty, and a later duplicate key
                                    // overwrites an earlier one.
                                    if (key != null && value != null) {
                                        data.put(key, value)
                                    }
                                }
                            }
                        }
                        "privacy" -> {
                            privacy = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Numbers such as 1 go to fromInt, and other tokens, for example a
                                // string, go to fromString using their text.
                                if (jp.currentToken.isNumeric) {
                                    BnetComponentPrivacySetting.fromInt(jp.intValue)
                                } else {
                                    BnetComponentPrivacySetting.fromString(jp.text)
                                }
                            }
                        }
                        "disabled" -> {
                            disabled = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // For a non-boolean token Jackson throws, and the exception
                                // propagates out of parseFromJson.
                                jp.booleanValue
                            }
                        }
                    }
                }
                // Consumes any object or array value left unread, such as one under an unknown
                // field name; scalar values need no skipping.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseInt64DestinyCollectiblesComponent(data, privacy, disabled)
        }
    }
}
