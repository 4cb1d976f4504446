/*
 * Holds the list of perks active on one item instance and converts it to and from JSON with
 * Jackson's streaming API. Each perk is handed to BnetDestinyPerkReference's own parseFromJson and
 * serializeToJson on the same parser or generator.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.perks.BnetDestinyPerkReference
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Items can have perks. If they do, this will be populated with information about what perks are
active on this *specific instance* of the item.
 */
@Suppress("UNCHECKED_CAST")
class BnetDestinyItemPerksComponent(
        val perks: List<BnetDestinyPerkReference>?) : BnetDataModel() {

    /**
     * Appends every perk separately, so a null list and an empty list give the same hash. The
     * value is built on the first call and then served from m_hashCode.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(0xd, 0x39)
            if (this.perks != null) for (perkReference in this.perks)
                builder.append(perkReference)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    /**
     * The runtime classes must match exactly. The lists are then compared element by element in
     * order, and a null list does not equal an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemPerksComponent

        if (this.perks != other.perks) return false

        return true
    }

    /**
     * Yields the JSON form of the instance, or an empty string after a logged warning if
     * serialization throws.
     */
    override fun toString(): String {
        var retStr: String? = null
        try {
            retStr = serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinyItemPerksCom", "Failed to serialize ")
        }

        return if (retStr != null) {
            retStr!!
        } else ""
    }

    companion object {
        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemPerksComponent> { parser ->
            try {
                BnetDestinyItemPerksComponent.parseFromJson(parser)
            }
            catch(e: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read so that its buffered output is flushed
         * into the string.
         */
        fun serializeToJson(obj: BnetDestinyItemPerksComponent): String {
            val jsonWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonWriter)
            BnetDestinyItemPerksComponent.serializeToJson(gen, obj, true)
            gen.close()
            return jsonWriter.toString()
        }
        /**
         * With canWriteObject false, only the "perks" entry is written, inside an object the
         * caller has opened. A null list leaves the field out, while an empty one is written as
         * [].
         */
        fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyItemPerksComponent, canWriteObject: Boolean) {
            if (canWriteObject) jGen.writeStartObject()
            if (obj.perks != null) {
                val toSerialize = obj.perks
                jGen.writeFieldName("perks")
                jGen.writeStartArray()
                for (item in toSerialize!!) {
                    BnetDestinyPerkReference.serializeToJson(jGen, item, true)
                }
                jGen.writeEndArray()
            }

            if (canWriteObject) jGen.writeEndObject()
        }
        /**
         * Starts on START_OBJECT and ends on its END_OBJECT; any other starting token is skipped
         * and null is returned. Fields other than "perks" are ignored.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPerksComponent? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var perks: MutableList<BnetDestinyPerkReference>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                when (fieldName) {
                    "perks" -> {
                        // Created as soon as the field appears, so "perks": null or a non-array
                        // value gives an empty list, not null.
                        perks = ArrayList<BnetDestinyPerkReference>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            // Null entries and elements the nested parser rejects are dropped; for
                            // example, [{...}, null] yields at most one perk.
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken === JsonToken.VALUE_NULL)
                                    null
                                else
                                    BnetDestinyPerkReference.parseFromJson(jp)

                                if (value != null)
                                    perks.add(value)
                            }
                        }
                    }
                }
                // Does nothing after the array, since the parser already sits on END_ARRAY. It
                // only moves past nested values of unknown fields.
                jp.skipChildren()
            }

            return BnetDestinyItemPerksComponent(
                    perks)
        }
    }
}
