/*
 * Holds one variant of a public milestone activity and converts it to and from JSON with Jackson,
 * using the same field-by-field token walk as BnetDestinyPublicMilestoneActivity. That class calls
 * serializeToJson and parseFromJson here once for each element of its variants array. There are
 * only three scalar properties and no collections, so hashCode and equals compare them directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import android.util.Log
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetDestinyPublicMilestoneActivityVariant (val activityHash: Long? = null, val activityModeHash: Long? = null, val activityModeType: BnetDestinyActivityModeType? = null) : BnetDataModel() {

    companion object {
        // region java serialization
        private val DESERIALIZER: ClassDeserializer<BnetDestinyPublicMilestoneActivityVariant> = ClassDeserializer { parser ->
            var item: BnetDestinyPublicMilestoneActivityVariant? = null
            // Parse errors are printed and swallowed, so this deserializer returns null for
            // malformed input as well as for a non-object token.
            try {
                item = BnetDestinyPublicMilestoneActivityVariant.parseFromJson(parser)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            item
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyPublicMilestoneActivityVariant): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetDestinyPublicMilestoneActivityVariant.serializeToJson(jg, obj, true)
            // Closing flushes the generator into the StringWriter before its text is read.
            jg.close()
            return stringWriter.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPublicMilestoneActivityVariant, includeStartEndObject: Boolean) {
            if (includeStartEndObject) {
                jg.writeStartObject()
            }

            // Null properties are left out entirely, not written as JSON null.
            obj.activityHash?.let { jg.writeNumberField("activityHash", it) }
            obj.activityModeHash?.let { jg.writeNumberField("activityModeHash", it) }
            obj.activityModeType?.let { jg.writeNumberField("activityModeType", it.value) }

            if (includeStartEndObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicMilestoneActivityVariant? {
            // When an element of the parent's variants array is not an object, this returns null
            // and the parent drops that element from its list.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var activityHash: Long? = null
            var activityModeHash: Long? = null
            var activityModeType: BnetDestinyActivityModeType? = null
             // parser set to START_OBJECT
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // var fieldName set to the field name
                jp.nextToken()
                // parser set to the value
                when (fieldName) {
                    "activityHash" -> activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activityModeHash" -> activityModeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activityModeType" -> {
                        // the mode may be sent either as its number or as its name
                        activityModeType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            // A numeric mode is looked up by its value, and serializeToJson writes
                            // that value back, so a mode received as a name is re-emitted as a
                            // number.
                            BnetDestinyActivityModeType.fromInt(jp.intValue)
                        } else {
                            BnetDestinyActivityModeType.fromString(jp.text)
                        }
                    }
                    else -> {
                    }
                }
                // This skips any nested object or array under an unrecognised field, so the loop's
                // next token is always a field name or the closing END_OBJECT.
                jp.skipChildren()
            }
            // Fields absent from the JSON stay null, and a repeated key keeps its last value.
            return BnetDestinyPublicMilestoneActivityVariant(activityHash, activityModeHash, activityModeType)
        }
        // endregion java serialization
    }

    override fun toString(): String {
        return try {
            BnetDestinyPublicMilestoneActivityVariant.serializeToJson(this) ?: ""
        } catch (e: IOException) {
            Log.w("BnetDestinyPublicMilest", "Failed to serialize ")
            ""
        }

    }

    // region equals

    override fun hashCode(): Int {
        // The first result is stored in m_hashCode and returned by every later call.
        val cachedHashcode = m_hashCode
        if (cachedHashcode != null) {
            return cachedHashcode;
        }

        // Each append moves the running total forward, even for a null property, so swapping
        // activityHash and activityModeHash values changes the result.
        val hashCodeBuilder = HashCodeBuilder(13, 11)
            .append(this.activityHash)
            .append(this.activityModeHash)
            .append(this.activityModeType)

        val hashCode = hashCodeBuilder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclass instances of this open class never equal plain instances, because the runtime
        // classes must match exactly.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyPublicMilestoneActivityVariant

        if (this.activityHash != other.activityHash) {
            return false
        }
        if (this.activityModeHash != other.activityModeHash) {
            return false
        }
        if (this.activityModeType != other.activityModeType) {
            return false
        }
        return true
    }
    // endregion equals
}
