/*
 * Holds the open slot count, privacy setting and set of closed reasons for joining, and converts
 * it to and from JSON with a Jackson streaming generator and parser. The privacy setting is
 * written as its numeric value. The closed reasons are written as one number from enumSetValue,
 * which parsing turns back into an EnumSet through fromInt. Null fields are left out on writing
 * and unknown fields are skipped on reading. The hash is computed once and cached in the inherited
 * m_hashCode, and toString reuses the string serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGamePrivacySetting
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyJoinClosedReasons
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyProfileTransitoryJoinability(
    val openSlots : Int?
    , val privacySetting : BnetDestinyGamePrivacySetting?
    , val closedReasons : EnumSet<BnetDestinyJoinClosedReasons>?
) : BnetDataModel() {
    override fun hashCode(): Int {
        // Reads the inherited cache into a local; it stays null until the first hashCode call.
        var m_hashCode: Int? = m_hashCode
        if (m_hashCode == null) {
            // Starts at 79 and multiplies by 81 per append, so a null openSlots still changes the
            // total, while a null or empty closedReasons appends nothing.
            val builder = HashCodeBuilder(79, 81)
                    .append(this.openSlots)
            // The lambda is only created, never invoked, so privacySetting does not affect the hash
            this.privacySetting?.let { x -> { builder.append(x.value) } }
            // EnumSet iterates in declaration order, so two sets with the same members append
            // their values in the same sequence and hash alike.
            this.closedReasons?.let { closedReasons ->
                closedReasons.forEach { x ->
                    builder.append(x.value)
                }
            }

            m_hashCode = builder.build()
            this.m_hashCode = m_hashCode
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes makes a subclass instance or null unequal.
        if (this.javaClass != other?.javaClass)
            return false

        val rhs = other as BnetDestinyProfileTransitoryJoinability
        if (this.openSlots != rhs.openSlots)
            return false
        if (this.privacySetting != rhs.privacySetting)
            return false
        // EnumSet equality compares membership, so two sets holding the same reasons are equal
        // however they were built.
        if (this.closedReasons != rhs.closedReasons)
            return false

        return true
    }

    companion object {
        /**
         * Turns any exception thrown while parsing into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyProfileTransitoryJoinability> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyProfileTransitoryJoinability): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            // Closing flushes the generator into the StringWriter before its text is read.
            jg.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the field entries are written, for embedding in an
         * object the caller has already opened.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyProfileTransitoryJoinability, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            run {
                val v = obj.openSlots
                if (v != null)
                {
                    jg.writeFieldName("openSlots")
                    jg.writeNumber(v!!)
                }
            }
            run {
                val v = obj.privacySetting
                if (v != null)
                {
                    jg.writeFieldName("privacySetting")
                    // Only the numeric value is written; parseFromJson accepts either a number or
                    // a string for this field.
                    jg.writeNumber(v.value)
                }
            }
            run {
                val v = obj.closedReasons
                if (v != null)
                {
                    jg.writeFieldName("closedReasons")
                    // The whole set becomes a single number from enumSetValue, the same kind of
                    // integer that fromInt reads back in parseFromJson.
                    jg.writeNumber(BnetDestinyJoinClosedReasons.enumSetValue(v))
                }
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileTransitoryJoinability? {
            // Any token other than an opening brace is skipped, with its children if it starts an
            // array, and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var openSlots: Int? = null
            var privacySetting: BnetDestinyGamePrivacySetting? = null
            var closedReasons: EnumSet<BnetDestinyJoinClosedReasons>? = null
            // Each pass starts on a field name, and the loop ends on this object's END_OBJECT,
            // where the parser is left.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Steps from the field name onto its value token.
                jp.nextToken()
                when (fieldName) {
                    "openSlots" ->        openSlots = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "privacySetting" ->        privacySetting = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyGamePrivacySetting.fromInt(jp.intValue) else BnetDestinyGamePrivacySetting.fromString(jp.text)
                    "closedReasons" ->        closedReasons = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyJoinClosedReasons.fromInt(jp.intValue)
                    else -> {
                    }
                }
                // Skips the nested content of an unknown object or array value so its inner names
                // are not taken as fields here; scalars are unaffected.
                jp.skipChildren()
            }
            return BnetDestinyProfileTransitoryJoinability(
                openSlots,
                privacySetting,
                closedReasons
            )
        }
    }

    /**
     * Logs a warning and returns an empty string if serialization throws.
     */
    override fun toString(): String {
        var s: String? = null
        try {
            s = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyProfileTrans", "Failed to serialize ")
        }

        return s ?: ""
    }
}
