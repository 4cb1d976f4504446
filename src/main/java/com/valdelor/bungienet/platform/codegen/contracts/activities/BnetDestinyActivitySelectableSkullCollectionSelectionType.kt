/*
 * Holds the three optional integer settings of a selectable skull collection and converts them to
 * and from JSON with Jackson. The companion's serializeToJson writes only the non-null fields.
 * parseFromJson reads the same names back and leaves any absent field null, so a round trip keeps
 * the values. toString is built on that serializer. equals and hashCode compare the same three
 * values, and the hash is computed once and kept in m_hashCode, which stays valid because all
 * three properties are val.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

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

open class BnetDestinyActivitySelectableSkullCollectionSelectionType(
    // How many skulls can be selected.
    val selectionCount: Int?,
    // How long does each choice last before it becomes available again?
    val refreshTimeMinutes: Int?,
    // The offset from (0, 0, 0) UTC to apply to allow consistent refreshing of selections
    val refreshTimeOffsetMinutes: Int?
) : BnetDataModel() {


    override fun toString(): String {
        // Any failure during serialization is logged as a warning and yields an empty string
        // instead of propagating the exception.
        return try {
            serializeToJson(this) ?: "";
        } catch (e: Exception) {
            Logger.w(
                "BnetDestinyActivitySele",
                "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // Returns the cached value when present. Otherwise it builds the hash from the three
        // fields, in the same order that equals checks them, and stores it so later calls skip the
        // builder.
        var cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            cachedHashCode = HashCodeBuilder(71, 7)
                .append(selectionCount)
                .append(refreshTimeMinutes)
                .append(refreshTimeOffsetMinutes)
                .build()

            m_hashCode = cachedHashCode
        }

        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass never equals an
        // instance of this class, even with the same three values.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivitySelectableSkullCollectionSelectionType

        // Comparing Int? values treats two nulls as equal and treats null against a number as
        // different.
        if (selectionCount != other.selectionCount) return false
        if (refreshTimeMinutes != other.refreshTimeMinutes) return false
        if (refreshTimeOffsetMinutes != other.refreshTimeOffsetMinutes) return false

        return true
    }

    companion object {

        /**
         * Turns any exception from parseFromJson into a null result instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivitySelectableSkullCollectionSelectionType> { jp -> try { parseFromJson(jp) } catch(e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyActivitySelectableSkullCollectionSelectionType): String {
            val writer = StringWriter()

            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the inner call open and close the object, so the returned string
            // is one complete JSON object.
            serializeToJson(jg, obj, true)

            // Closing flushes the generator's buffered output into the writer, so the text read
            // next is complete.
            jg.close()

            return writer.toString()
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyActivitySelectableSkullCollectionSelectionType, writeMetaData: Boolean) {
            // With writeMetaData false no braces are written, so a caller that has already opened
            // an object can add these fields to it.
            if (writeMetaData) {
                jg.writeStartObject()
            }

            // Null fields are left out entirely. For example, selectionCount = 3 with the others
            // null gives {"selectionCount":3}.
            if (obj.selectionCount != null) { jg.writeFieldName("selectionCount"); jg.writeNumber(obj.selectionCount!!) }
            if (obj.refreshTimeMinutes != null) { jg.writeFieldName("refreshTimeMinutes"); jg.writeNumber(obj.refreshTimeMinutes!!) }
            if (obj.refreshTimeOffsetMinutes != null) { jg.writeFieldName("refreshTimeOffsetMinutes"); jg.writeNumber(obj.refreshTimeOffsetMinutes!!) }

            if (writeMetaData) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivitySelectableSkullCollectionSelectionType? {
            var curr = jp.currentToken
            // The parser must already sit on the object's START_OBJECT token. For any other token,
            // a nested array or object is skipped and null is returned.
            if (curr != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var selectionCount: Int? = null // How many skulls can be selected.
            var refreshTimeMinutes: Int? = null // How long does each choice last before it becomes available again?
            var refreshTimeOffsetMinutes: Int? = null // The offset from (0, 0, 0) UTC to apply to allow consistent refreshing of selections

            // iterate through the JSON object's fields
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.currentName
                // Moves from the FIELD_NAME token to its value, so the branches below read the
                // value itself.
                jp.nextToken()
                // Unknown field names match no branch and are ignored. A repeated name overwrites
                // the earlier value.
                when (name) {
                    "selectionCount" -> selectionCount = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "refreshTimeMinutes" -> refreshTimeMinutes = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "refreshTimeOffsetMinutes" -> refreshTimeOffsetMinutes = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                }
                // Skips the rest of a nested object or array value, so the next nextToken lands on
                // the following field name or END_OBJECT. For scalar values it does nothing.
                jp.skipChildren()
            }

            // Fields that are missing from the JSON or given as null stay null here.
            return BnetDestinyActivitySelectableSkullCollectionSelectionType(selectionCount, refreshTimeMinutes, refreshTimeOffsetMinutes)
        }
    }

}
