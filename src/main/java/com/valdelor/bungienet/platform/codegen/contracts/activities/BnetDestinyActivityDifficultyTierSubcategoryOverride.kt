/*
 * Holds three optional numbers and converts them to and from JSON with Jackson's streaming
 * generator and parser. The companion's serializeToJson writes only the fields that are not null.
 * parseFromJson reads an object's tokens back into a new instance and leaves absent or JSON-null
 * fields null, so parsing the written output rebuilds an equal object. toString, hashCode and
 * equals each read the same three properties.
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

open class BnetDestinyActivityDifficultyTierSubcategoryOverride(
    val skullSubcategoryHash: Long?,
    val refreshTimeMinutes: Int?,
    val refreshTimeOffsetMinutes: Int?,
) : BnetDataModel() {

    /**
     * Gives the JSON text, for example {"refreshTimeMinutes":30} when only that field is set; any
     * exception is logged and turned into an empty string.
     */
    override fun toString(): String {
        var serializedString: String? = null
        try {
            serializedString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityDiff", "Failed to serialize ")
        }
        if (serializedString != null) {
            return serializedString
        } else {
            return ""
        }
    }

    override fun hashCode(): Int {
        // Computed on the first call and kept in m_hashCode; the three properties are vals, so
        // later calls can reuse the stored value.
        if (m_hashCode == null) {
            val hashBuilder = HashCodeBuilder(27, 33)
            hashBuilder.append(skullSubcategoryHash)
            hashBuilder.append(refreshTimeMinutes)
            hashBuilder.append(refreshTimeOffsetMinutes)
            m_hashCode = hashBuilder.build() as Int
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares javaClass, an instance of a subclass never equals an instance of
        // this open class, even when every field matches.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinyActivityDifficultyTierSubcategoryOverride

        if (skullSubcategoryHash != that.skullSubcategoryHash) return false
        if (refreshTimeMinutes != that.refreshTimeMinutes) return false
        if (refreshTimeOffsetMinutes != that.refreshTimeOffsetMinutes) return false

        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityDifficultyTierSubcategoryOverride> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws
        fun serializeToJson(obj: BnetDestinyActivityDifficultyTierSubcategoryOverride): String {
            val outputWriter = StringWriter()

            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(outputWriter)
            serializeToJson(jsonGen, obj, true)
            // Closing flushes the generator's buffered output into the writer, so it has to happen
            // before toString reads the writer.
            jsonGen.close()

            return outputWriter.toString()
        }

        @Throws
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyActivityDifficultyTierSubcategoryOverride, writeSurroundingBrackets: Boolean) {
            // With writeSurroundingBrackets false, only the field entries are written, which lets
            // a caller add them to an object it has already opened.
            if (writeSurroundingBrackets) {
                jsonGen.writeStartObject()
            }

            run {
                @Suppress("NAME_SHADOWING")
                val obj = obj.skullSubcategoryHash
                if (obj != null) {
                    jsonGen.writeFieldName("skullSubcategoryHash")
                    jsonGen.writeNumber(obj)
                }
            }

            run {
                val obj = obj.refreshTimeMinutes
                if (obj != null) {
                    jsonGen.writeFieldName("refreshTimeMinutes")
                    jsonGen.writeNumber(obj)
                }
            }

            run {
                val obj = obj.refreshTimeOffsetMinutes
                if (obj != null) {
                    jsonGen.writeFieldName("refreshTimeOffsetMinutes")
                    jsonGen.writeNumber(obj)
                }
            }

            if (writeSurroundingBrackets) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityDifficultyTierSubcategoryOverride? {
            // The parser must sit on this object's START_OBJECT; otherwise the current value and
            // any nested content are skipped and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var skullSubcategoryHash: Long? = null
            var refreshTimeMinutes: Int? = null
            var refreshTimeOffsetMinutes: Int? = null

            // Each pass reads a field name and then steps onto its value; the loop exits with the
            // parser on this object's END_OBJECT.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or StartObject, StartArray

                // Unknown names match no branch, and a repeated name keeps its last value; a
                // string where a number is expected makes longValue or intValue throw.
                when (fieldname) {
                    "skullSubcategoryHash" -> skullSubcategoryHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "refreshTimeMinutes" -> refreshTimeMinutes = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "refreshTimeOffsetMinutes" -> refreshTimeOffsetMinutes = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                }
                // This does nothing for scalars; for an object or array under an unknown name it
                // skips to the matching end, so the next pass starts at a field name.
                jp.skipChildren()
            }

            return BnetDestinyActivityDifficultyTierSubcategoryOverride(
                skullSubcategoryHash,
                refreshTimeMinutes,
                refreshTimeOffsetMinutes,
            )
        }
    }
}
