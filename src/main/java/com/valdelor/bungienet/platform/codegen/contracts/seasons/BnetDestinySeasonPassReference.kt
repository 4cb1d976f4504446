/*
 * Links a season pass hash to the start and end times of that pass and converts these to and from
 * JSON. Times are read from JSON strings into Joda DateTime values and written back with
 * DateTime.toString. Equality and hashing use all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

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

/**
 * Every field is nullable, and each one left null is omitted when written.
 */
open class BnetDestinySeasonPassReference : BnetDataModel {

    //region members

    val seasonPassHash: Long?

    val seasonPassStartDate: DateTime?

    val seasonPassEndDate: DateTime?

    //endregion

    constructor(
        seasonPassHash: Long?,
        seasonPassStartDate: DateTime?,
        seasonPassEndDate: DateTime?) {

        this.seasonPassHash = seasonPassHash
        this.seasonPassStartDate = seasonPassStartDate
        this.seasonPassEndDate = seasonPassEndDate
    }

    //region Overrides
    override fun toString(): String {
        // It logs a warning and returns an empty string if serialization throws.
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinySeasonPassRe", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // Computed once from the hash and both dates with a start of 95 and a multiplier of 33,
        // then stored in m_hashCode for later calls.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(95, 33)
            hashCodeBuilder.append(seasonPassHash)
            hashCodeBuilder.append(seasonPassStartDate)
            hashCodeBuilder.append(seasonPassEndDate)
            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (javaClass != o?.javaClass)
            return false

        val obj = o as BnetDestinySeasonPassReference
        if (seasonPassHash != obj.seasonPassHash)
            return false
        // DateTime equality compares the instant together with the chronology and time zone, so
        // the same moment held in two different zones counts as unequal.
        if (seasonPassStartDate != obj.seasonPassStartDate)
            return false
        if (seasonPassEndDate != obj.seasonPassEndDate)
            return false

        return true
    }
    //endregion

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinySeasonPassReference> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinySeasonPassReference): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        fun serializeToJson(jsonGen: JsonGenerator, data: BnetDestinySeasonPassReference, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }

            if (data.seasonPassHash != null) {
                jsonGen.writeFieldName("seasonPassHash")
                jsonGen.writeNumber(data.seasonPassHash)
            }

            if (data.seasonPassStartDate != null) {
                jsonGen.writeFieldName("seasonPassStartDate")
                // The null check above guarantees a value here. toString writes the time in ISO
                // 8601 form, including the zone offset.
                data.seasonPassStartDate.let {
                    jsonGen.writeString(it.toString())
                }
            }

            // The end date is written the same way as the start date.
            if (data.seasonPassEndDate != null) {
                jsonGen.writeFieldName("seasonPassEndDate")
                data.seasonPassEndDate.let {
                    jsonGen.writeString(it.toString())
                }
            }

            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySeasonPassReference? {
            var seasonPassHash: Long? = null
            var seasonPassStartDate: DateTime? = null
            var seasonPassEndDate: DateTime? = null

            // A non-object value is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // DateTime(jp.text) parses an ISO 8601 string, and text it cannot parse throws
                // IllegalArgumentException, which DESERIALIZER turns into null. A parsed time
                // keeps its instant but uses the default zone, so the offset written back can
                // differ from the one read.
                if (fieldName != null) {
                    when (fieldName) {
                        "seasonPassHash" -> seasonPassHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "seasonPassStartDate" -> seasonPassStartDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        "seasonPassEndDate" -> seasonPassEndDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }
                }

                // Skips nested content under unknown keys so the loop continues at the next key;
                // if a key repeats, its last value wins.
                jp.skipChildren()
            }

            return BnetDestinySeasonPassReference(
                seasonPassHash,
                seasonPassStartDate,
                seasonPassEndDate)
        }
    }
}
