/*
 * Models a date range whose two ends are optional Joda DateTime values, and converts it to and
 * from JSON with the Jackson streaming API. The companion's serializeToJson writes each end that
 * is set as an ISO string. parseFromJson reads those strings back from a parser already positioned
 * on an object's start token, so a written range parses back to an equal range. toString, equals
 * and hashCode all build on the same two fields, and the hash is computed once and then kept in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.dates

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import java.io.IOException
import java.io.StringWriter

open class BnetDateRange(
    val start: DateTime?,
    val end: DateTime?
) : BnetDataModel() {
    override fun toString(): String {
        var ret: String? = null

        try {
            // Any exception from serialization is caught and logged, so toString never throws and
            // returns "" on failure.
            ret = BnetDateRange.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDateRange", "Failed to serialize ")
        }

        return ret ?: ""
    }

    override fun hashCode(): Int {
        // m_hashCode is null until the first call; start and end are val, so the cached value
        // stays valid for the object's lifetime.
        var ret = m_hashCode

        if (ret == null) {
            // The builder starts its total at 61 and multiplies it by 59 for each field appended;
            // with both ends null the result is 61 * 59 * 59 = 212341.
            val builder = HashCodeBuilder(61, 59)

            builder.append(this.start)
            builder.append(this.end)

            ret = builder.build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) { return true }
        // The exact runtime classes are compared, so an instance of a subclass of this open class
        // never equals a base instance, even with the same dates; a null other also fails here.
        if (javaClass != other?.javaClass) { return false }

        val that = other as BnetDateRange

        if (this.start != that.start) { return false }
        if (this.end != that.end) { return false }

        return true
    }

    companion object {
        fun serializeToJson(obj : BnetDateRange): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen : JsonGenerator, obj : BnetDateRange, withStartAndEndObjects: Boolean) {
            // Passing false writes only the field pairs, so a caller can place them inside an
            // object it has already opened.
            if (withStartAndEndObjects) { jsonGen.writeStartObject() }

            // A null end is omitted rather than written as JSON null; parsing leaves a missing
            // field null, so the round trip gives the same value.
            if (obj.start != null) {
                jsonGen.writeFieldName("start")
                // Joda's toString gives ISO 8601 with milliseconds and offset, which the
                // DateTime(String) call in parseFromJson reads back.
                jsonGen.writeString(obj.start.toString())
            }
            if (obj.end != null) {
                jsonGen.writeFieldName("end")
                jsonGen.writeString(obj.end.toString())
            }
            if (withStartAndEndObjects) { jsonGen.writeEndObject() }
        }

        @JvmStatic private val DESERIALIZER : ClassDeserializer<BnetDateRange?> = ClassDeserializer {
            try {
                // Any parse failure, such as a malformed date string, is turned into a null
                // result.
                BnetDateRange.parseFromJson(it)
            } catch(e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDateRange? {
            // Precondition: the parser sits on START_OBJECT; on return it rests on the matching
            // END_OBJECT.
            if (jp.currentToken == JsonToken.START_OBJECT) {
                var start : DateTime? = null
                var end : DateTime? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val subFieldName = jp.currentName
                    // Advances from the field name to that field's value.
                    jp.nextToken()

                    when (subFieldName) {
                        "start" -> {
                            // DateTime throws IllegalArgumentException on text it cannot parse,
                            // and the exception propagates to the caller.
                            start = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                        }
                        "end" -> {
                            end = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                        }
                    }
                    // For an unknown field with a nested value, such as "x": {...}, this skips the
                    // whole value; on a scalar it does nothing.
                    jp.skipChildren()
                }
                return BnetDateRange(start, end)
            }

            // For any other token, an array or object is skipped whole, a scalar is left in place,
            // and null is returned.
            jp.skipChildren()
            return null
        }
    }
}
