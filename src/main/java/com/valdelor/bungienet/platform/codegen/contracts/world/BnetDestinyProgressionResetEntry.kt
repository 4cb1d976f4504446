/*
 * Holds a season number and a reset count and converts them to and from JSON in the same
 * token-by-token way as BnetDestinyProgression, which writes these entries and reads them as the
 * elements of its seasonResets array. Null fields are left out of the output, and the hash is
 * computed once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyProgressionResetEntry constructor(
     private var season : Int?,
     private var resets : Int?
) : BnetDataModel() {

    fun getSeason(): Int? { return season }
    fun getResets(): Int? { return resets }

    override fun toString(): String {
        var retVal = ""

        try {
            retVal = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyProgressionR", "Failed to serialize ")
        }

        return retVal
    }

    /**
     * Computed from both fields on the first call and reused afterwards; for example, a null
     * season and a null resets still produce a fixed hash rather than failing.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(9, 79)
            builder.append(this.season)
            builder.append(this.resets)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match exactly, so a subclass instance never equals this class even
        // with the same season and resets.
        if (this.javaClass != other?.javaClass) return false

        val otherObj = other as BnetDestinyProgressionResetEntry

        if (this.season != otherObj.season) return false
        if (this.resets != otherObj.resets) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyProgressionResetEntry): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            generator.close()

            return stringWriter.toString()
        }

        /**
         * With wrapInObject false, only the season and resets fields are written into an object
         * the caller has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgressionResetEntry, wrapInObject: kotlin.Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }

            obj.season?.let {
                generator.writeFieldName("season")
                generator.writeNumber(it)
            }
            obj.resets?.let {
                generator.writeFieldName("resets")
                generator.writeNumber(it)
            }

            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Returns null after skipping the value when the parser isn't on START_OBJECT; otherwise
         * it leaves the parser on the object's END_OBJECT, ignores unknown fields and keeps the
         * last value of a repeated field.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyProgressionResetEntry? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var season : Int? = null
            var resets : Int? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "season" -> season = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "resets" -> resets = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // Skips the whole value of an unknown field that is an object or array, so the
                // next token read is the following field name.
                jp.skipChildren()
            }

            return BnetDestinyProgressionResetEntry(season, resets)
        }

        /**
         * Turns any parse exception into a null result instead of letting it propagate.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }
    } // companion object
}
