/*
 * Models a value with three optional nested parts (a list of dye references, a customization and a
 * peer view) and converts it to and from JSON with the Jackson streaming API. serializeToJson
 * writes only the fields that are non-null and hands each nested value to that type's own
 * serializer. parseFromJson walks one JSON object token by token, hands nested objects to their
 * own parsers and skips unknown fields. equals and hashCode both use all three fields, and
 * toString returns the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.characters

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.character.BnetDestinyCharacterCustomization
import com.valdelor.bungienet.platform.codegen.contracts.character.BnetDestinyCharacterPeerView
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDyeReference
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * All three properties may be null; a null one is left out of the JSON and still takes part in
 * equals and hashCode.
 */
open class BnetDestinyCharacterRenderComponent(
        val customDyes: List<BnetDyeReference>?
        , val customization: BnetDestinyCharacterCustomization?
        , val peerView: BnetDestinyCharacterPeerView?
) : BnetDataModel() {

    override fun toString(): String {
        var ret: String? = null
        // Any serialization failure is only logged, so toString gives an empty string instead of
        // throwing.
        try { ret = serializeToJson(this) } catch (ignored: Exception) { Logger.w("BnetDestinyCharacterRen", "Failed to serialize ") }
        return ret ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode; later calls return the stored value
        // without looking at the fields again.
        m_hashCode?.let { return@hashCode it }
        val builder = HashCodeBuilder(47, 59)

        builder.append(customDyes)
        builder.append(customization)
        builder.append(peerView)
        val ret = builder.build()
        m_hashCode = ret
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass never equals an
        // instance of this class.
        if (other == null || this::class.java != other::class.java) return false

        other as BnetDestinyCharacterRenderComponent
        if (customDyes != other.customDyes) return false
        if (customization != other.customization) return false
        if (peerView != other.peerView) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception during parsing yields null rather than
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { try { parseFromJson(it) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyCharacterRenderComponent): String {
            val strWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading the
            // writer before this could give incomplete JSON.
            generator.close()
            return strWriter.toString()
        }

        /**
         * Pass false to write these fields into an object the caller has already opened; nested
         * values are always written with their own braces.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCharacterRenderComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.customDyes?.let {
                generator.writeFieldName("customDyes")
                generator.writeStartArray()
                it.forEach {
                    BnetDyeReference.serializeToJson(generator, it, true)
                }
                generator.writeEndArray()
            }
            obj.customization?.let {
                generator.writeFieldName("customization")
                BnetDestinyCharacterCustomization.serializeToJson(generator, it, true)
            }
            obj.peerView?.let {
                generator.writeFieldName("peerView")
                BnetDestinyCharacterPeerView.serializeToJson(generator, it, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterRenderComponent? {
            // The caller must have moved the parser onto the object's opening brace; any other
            // value is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var customDyes: ArrayList<BnetDyeReference>? = null
            var customization: BnetDestinyCharacterCustomization? = null
            var peerView: BnetDestinyCharacterPeerView? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so each branch below starts on the value
                // token.
                jp.nextToken()

                when (fieldName) {
                    "customDyes" -> {
                        // The list is created before the token is checked, so a JSON null or a
                        // non-array value gives an empty list rather than null.
                        customDyes = arrayListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Elements that are JSON null, or that the element parser turns
                                // into null, are dropped, so the list can be shorter than the JSON
                                // array.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDyeReference.parseFromJson(jp)
                                if (item != null) {
                                    customDyes.add(item)
                                }
                            }
                        }
                    }
                    "customization" -> { customization = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCharacterCustomization.parseFromJson(jp) }
                    "peerView" -> { peerView = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCharacterPeerView.parseFromJson(jp) }

                    null -> {}
                    else -> {}
                }

                // If the value was an object or array that no branch consumed, such as an unknown
                // field, this skips its whole subtree so the loop resumes at the next field name;
                // after a nested parse the parser sits on an end token and nothing is skipped.
                jp.skipChildren()
            }

            // Fields that never appeared in the JSON stay null.
            return BnetDestinyCharacterRenderComponent(
                customDyes
                , customization
                , peerView
            )
        }
    }
}
