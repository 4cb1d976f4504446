/*
 * Holds one public milestone activity and converts it to and from JSON with Jackson's streaming
 * generator and parser. parseFromJson reads one object field by field and hands each element of
 * the variants array to BnetDestinyPublicMilestoneActivityVariant.parseFromJson. serializeToJson
 * writes the non-null properties and calls that class's serializer for each variant. DESERIALIZER
 * and toString wrap these two methods, and hashCode and equals use the same five properties, so a
 * new constructor property must be added to parse, serialize, hashCode and equals alike.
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

open class BnetDestinyPublicMilestoneActivity (val activityHash: Long? = null, val modifierHashes: List<Long>? = null, val variants: List<BnetDestinyPublicMilestoneActivityVariant>? = null, val activityModeHash: Long? = null, val activityModeType: BnetDestinyActivityModeType? = null) : BnetDataModel() {

    companion object {
        // region java serialization
        private val DESERIALIZER: ClassDeserializer<BnetDestinyPublicMilestoneActivity> = ClassDeserializer { parser ->
            var item: BnetDestinyPublicMilestoneActivity? = null
            // An IOException or JSONException from parsing is printed and swallowed, so the
            // deserializer yields null both for malformed input and for a token that is not an
            // object.
            try {
                item = BnetDestinyPublicMilestoneActivity.parseFromJson(parser)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            item
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyPublicMilestoneActivity): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetDestinyPublicMilestoneActivity.serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, so the
            // writer must not be read before this point.
            jg.close()
            return stringWriter.toString()
        }

        /**
         * When includeStartEndObject is false, only the fields are written, so a caller can place
         * them inside an object it has already opened.
         */
        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPublicMilestoneActivity, includeStartEndObject: Boolean) {
            if (includeStartEndObject) {
                jg.writeStartObject()
            }

            // Null properties are left out rather than written as JSON null, and parseFromJson
            // turns a missing field back into null.
            obj.activityHash?.let { jg.writeNumberField("activityHash", it) }
            obj.modifierHashes?.let {
                jg.writeArrayFieldStart("modifierHashes")
                it.forEach { el->
                    jg.writeNumber(el)
                }
                jg.writeEndArray()
            }

            // An empty list still writes "variants": [], so after parsing it comes back as an
            // empty list rather than null.
            obj.variants?.let {
                jg.writeArrayFieldStart("variants")
                it.forEach { el->
                    BnetDestinyPublicMilestoneActivityVariant.serializeToJson(jg, el, true)
                }
                jg.writeEndArray()
            }

            obj.activityModeHash?.let { jg.writeNumberField("activityModeHash", it) }
            // The mode is always written as its numeric value, even when it was parsed from a
            // name.
            obj.activityModeType?.let { jg.writeNumberField("activityModeType", it.value) }

            if (includeStartEndObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicMilestoneActivity? {
            // The parser must already be on the object's START_OBJECT token. On any other token,
            // skipChildren consumes that value, including a whole array if it is one, so the
            // caller can continue after it.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var activityHash: Long? = null
            var modifierHashes: MutableList<Long>? = null
            var variants: MutableList<BnetDestinyPublicMilestoneActivityVariant>? = null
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
                    "modifierHashes" -> {
                        // null entries are dropped; a non-array value yields an empty list
                        val list = ArrayList<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // For a non-numeric token, such as a quoted number, Jackson's
                                // longValue throws. DESERIALIZER then returns null for the whole
                                // object.
                                val value: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (value != null) {
                                    list.add(value)
                                }
                            }
                        }
                        modifierHashes = list
                    }
                    "variants" -> {
                        // null entries are dropped; a non-array value yields an empty list
                        val list = ArrayList<BnetDestinyPublicMilestoneActivityVariant>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // The nested parse leaves the parser on the variant's END_OBJECT,
                                // so the next nextToken moves on to the following element or to
                                // END_ARRAY.
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPublicMilestoneActivityVariant.parseFromJson(jp)
                                if (value != null) {
                                    list.add(value)
                                }
                            }
                        }
                        variants = list
                    }
                    "activityModeHash" -> activityModeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "activityModeType" -> {
                        // the mode may be sent either as its number or as its name
                        activityModeType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            BnetDestinyActivityModeType.fromInt(jp.intValue)
                        } else {
                            BnetDestinyActivityModeType.fromString(jp.text)
                        }
                    }
                    else -> {
                    }
                }
                // After a scalar or a fully read array, skipChildren does nothing. For an
                // unrecognised field that holds an object or array, it skips the whole nested
                // value so the loop resumes at the next field name.
                jp.skipChildren()
            }
            return BnetDestinyPublicMilestoneActivity(activityHash, modifierHashes, variants, activityModeHash, activityModeType)
        }
        // endregion java serialization
    }

    override fun toString(): String {
        return try {
            BnetDestinyPublicMilestoneActivity.serializeToJson(this) ?: ""
        } catch (e: IOException) {
            // Some Android versions accept tags of at most 23 characters, which is why the tag is
            // cut short, and the variant class logs under the same tag.
            Log.w("BnetDestinyPublicMilest", "Failed to serialize ")
            ""
        }

    }

    // region equals

    override fun hashCode(): Int {
        // The hash is computed once and stored in m_hashCode, and later calls return that stored
        // value.
        val cachedHashcode = m_hashCode
        if (cachedHashcode != null) {
            return cachedHashcode;
        }

        val hashCodeBuilder = HashCodeBuilder(45, 35)
            .append(this.activityHash)
        // List elements are appended one at a time, so a null list and an empty list add nothing
        // and hash alike. For example, modifierHashes = null and emptyList() give equal hashes,
        // although equals treats them as different.
        if (this.modifierHashes != null) {
            for (value in this.modifierHashes) {
                hashCodeBuilder.append(value)
            }
        }
        if (this.variants != null) {
            for (value in this.variants) {
                hashCodeBuilder.append(value)
            }
        }
        hashCodeBuilder.append(this.activityModeHash)
            .append(this.activityModeType)

        val hashCode = hashCodeBuilder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, an instance of a subclass of this open class never
        // equals a plain instance, even with identical properties.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyPublicMilestoneActivity

        if (this.activityHash != other.activityHash) {
            return false
        }
        if ((this.modifierHashes == null) != (other.modifierHashes == null)) {
            return false
        }
        // List inequality compares size and elements in order, so the same hashes in a different
        // order make the objects unequal.
        if (this.modifierHashes != other.modifierHashes) {
            return false
        }
        if ((this.variants == null) != (other.variants == null)) {
            return false
        }
        if (this.variants != other.variants) {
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
