/*
 * Holds an act's display name, start time and rank count and converts them to and from JSON using
 * Jackson's streaming API. toString writes through serializeToJson, and parseFromJson reads one
 * object the parser is positioned on. Null properties are left out on write, and absent or null
 * fields read back as null. equals and hashCode cover all three properties, with the hash cached
 * after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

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
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

open class BnetDestinySeasonActDefinition(
    /**
     * Act's Display Name
     */
    val displayName: String?,
    val startTime: DateTime?,
    val rankCount: Int?
) : BnetDataModel() {
    override fun toString(): String {
        var asString: String? = null
        // A serialization failure is caught and logged under a fixed tag, so toString never throws
        // and returns an empty string instead.
        try { asString = BnetDestinySeasonActDefinition.serializeToJson(this) } catch(e: Exception) { Logger.w("BnetDestinySeasonActDef", "Failed to serialize ") }
        if (null != asString) {
            return asString
        } else {
            return ""
        }
    }

    /**
     * Overridden general object hashCode
     * @return The hashCode for this object
     */
    override fun hashCode(): Int {
        if (null != m_hashCode) return m_hashCode!!
        // For example, with all three properties null, each append multiplies by 45 and adds 0, so
        // the hash is 47 × 45 × 45 × 45 = 4,282,875.
        val hashBuilder = HashCodeBuilder(47, 45)

        hashBuilder.append(this.displayName)
        hashBuilder.append(this.startTime)
        hashBuilder.append(this.rankCount)

        m_hashCode = hashBuilder.build()
        return m_hashCode!!
    }

    /**
     * Overridden general class equality check
     * @param other The other class to check for equality
     * @return True if this object is equal to other
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetDestinySeasonActDefinition

        if (this.displayName != that.displayName) return false
        if (this.startTime != that.startTime) return false
        if (this.rankCount != that.rankCount) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser -> try { BnetDestinySeasonActDefinition.parseFromJson(parser) } catch (e: Exception) { null } }

        fun serializeToJson(model: BnetDestinySeasonActDefinition): String {
            val string = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(string)
            BnetDestinySeasonActDefinition.serializeToJson(generator, model, true)
            generator.close()
            return string.toString()
        }

        fun serializeToJson(gen: JsonGenerator, model: BnetDestinySeasonActDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) {gen.writeStartObject(); }

                model.displayName?.let { gen.writeFieldName("displayName"); gen.writeString(it); }

                // Joda's DateTime.toString produces ISO-8601 text with a zone offset, and
                // parseFromJson reads that form back through DateTime's string constructor.
                model.startTime?.let { gen.writeFieldName("startTime"); gen.writeString(it.toString()); }

                // The count is written as a JSON number rather than a string, which is what the
                // intValue read below expects.
                model.rankCount?.let { gen.writeFieldName("rankCount"); gen.writeNumber(it); }

            if (writeStartEnd) {gen.writeEndObject(); }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySeasonActDefinition? {

            // Only an object is accepted. Any other value is skipped and null is returned without
            // reading further.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayName: String? = null
            var startTime: DateTime? = null
            var rankCount: Int? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // displayName is HTML-unescaped. intValue throws for a non-numeric token, and text
                // Joda cannot parse makes the DateTime constructor throw IllegalArgumentException.
                // Either exception leaves parseFromJson, and only the DESERIALIZER wrapper turns
                // it into null.
                when(fieldName) {
                      "displayName" -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                      "rankCount" -> rankCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                      "startTime" -> startTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    else -> {
                        // do nothing
                    }
                }

                // This steps past an object or array value so the loop resumes at the next field
                // name. Scalar values are left as they are.
                jp.skipChildren()
            }

            // The fields were matched by name in a different order than the constructor's. Here
            // they must be passed in declaration order: name, start time, rank count.
            return BnetDestinySeasonActDefinition(

                            displayName,
                            startTime,
                            rankCount
            )
        }
    }
}
