/*
 * Holds a character's list of equipment views and converts it to and from JSON with Jackson's
 * streaming API, handing each element to BnetDestinyItemPeerView's own serializer and parser.
 * serializeToJson writes the equipment array only when the list is non-null. parseFromJson
 * rebuilds the list from an object and needs the parser positioned on the object's opening brace.
 * equals and hashCode depend only on the equipment list, and the hash is kept in m_hashCode after
 * the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.character

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyCharacterPeerView(
        val equipment: List<BnetDestinyItemPeerView>?) : BnetDataModel() {

    override fun toString(): String {
        try {
            return BnetDestinyCharacterPeerView.serializeToJson(this)
        } catch (e: Exception) {
            // Serialization errors are caught, so toString logs a warning and returns an empty
            // string instead of throwing.
            Logger.w("BnetDestinyCharacterPee", "Failed to serialize ")
            return ""
        }
    }

    override fun hashCode(): Int {
        // The hash is built once, then reused from m_hashCode on every later call.
        var localHashCode: Int? = m_hashCode
        if (localHashCode == null) {
            val builder = HashCodeBuilder(27, 79)
            // Element hashes are appended in order, so reordering the list changes the hash. A
            // null list and an empty list both add nothing, though equals treats them as
            // different.
            equipment?.forEach { builder.append(it) }
            localHashCode = builder.build()
            m_hashCode = localHashCode
        }
        return localHashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals a base instance, because the runtime classes are
        // compared.
        if (javaClass != other?.javaClass) {
            return false
        }
        val otherCasted = other as BnetDestinyCharacterPeerView
        if (equipment != otherCasted.equipment) return false
        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyCharacterPeerView): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // The generator is closed first so that its buffered output reaches the writer before
            // the string is taken.
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * Passing false writes only the field, for embedding in an object the caller has already
         * opened and will close. A null list is omitted, while an empty one is written as [].
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyCharacterPeerView, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }
            val equipment = obj.equipment
            if (equipment != null) {
                jsonGenerator.writeFieldName("equipment")
                jsonGenerator.writeStartArray()
                for (it in equipment) {
                    // Each item is written with its own braces, so the array holds complete
                    // objects.
                    BnetDestinyItemPeerView.serializeToJson(jsonGenerator, it, true)
                }
                jsonGenerator.writeEndArray()
            }
            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        private val DESERIALIZER: ClassDeserializer<BnetDestinyCharacterPeerView> = ClassDeserializer<BnetDestinyCharacterPeerView> { jp ->
            try {
                // Any exception from parsing becomes a null result here.
                BnetDestinyCharacterPeerView.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }

        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterPeerView? {
            // A value that is not an object is skipped and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var equipment: ArrayList<BnetDestinyItemPeerView>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "equipment" -> {
                        // The list exists before the token check, so a JSON null or a non-array
                        // value yields an empty list.
                        equipment = arrayListOf<BnetDestinyItemPeerView>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries, and any element for which
                                // BnetDestinyItemPeerView.parseFromJson returns null, are left out
                                // of the list.
                                val equipmentValue: BnetDestinyItemPeerView? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPeerView.parseFromJson(jp)
                                if (equipmentValue != null) equipment.add(equipmentValue)
                            }
                        }
                    }
                }
                // Skips the whole value of an unknown field that is an object or array. After a
                // parsed array the current token is END_ARRAY, so nothing more is skipped.
                jp.skipChildren()
            }
            return BnetDestinyCharacterPeerView(
                    equipment)
        }
    }
}
