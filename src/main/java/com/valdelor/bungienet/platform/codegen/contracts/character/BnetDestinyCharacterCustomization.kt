/*
 * Holds a character's appearance settings as nullable numbers, a flag and two colour lists, and
 * converts them to and from JSON with Jackson's streaming generator and parser. The companion's
 * serializeToJson writes only the non-null fields, in a fixed order. parseFromJson reads them back
 * in any order, so a field left out on one side comes back as null on the other. toString renders
 * the JSON, while equals and hashCode compare the same twelve fields, with the hash computed once
 * and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.character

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

open class BnetDestinyCharacterCustomization(
        val personality: Long?,
        val face: Long?,
        val skinColor: Long?,
        val lipColor: Long?,
        val eyeColor: Long?,
        val hairColors: List<Long>?,
        val featureColors: List<Long>?,
        val decalColor: Long?,
        val wearHelmet: Boolean?,
        val hairIndex: Int?,
        val featureIndex: Int?,
        val decalIndex: Int?) : BnetDataModel() {

    override fun toString(): String {
        try {
            return BnetDestinyCharacterCustomization.serializeToJson(this)
        } catch (e: Exception) {
            // Any exception from the generator is caught here, so toString logs a warning and
            // returns an empty string instead of throwing.
            Logger.w("BnetDestinyCharacterCus", "Failed to serialize ")
            return ""
        }
    }

    override fun hashCode(): Int {
        // The hash is computed lazily: the first call stores it in m_hashCode, and later calls
        // return the stored value without reading the fields again.
        var localHashCode: Int? = m_hashCode
        if (localHashCode == null) {
            val builder = HashCodeBuilder(13, 93)
            builder.append(personality)
            builder.append(face)
            builder.append(skinColor)
            builder.append(lipColor)
            builder.append(eyeColor)
            // List elements are appended one by one, so a null list and an empty list add nothing
            // and hash the same. equals still tells them apart, which is allowed because only
            // equal objects must share a hash.
            hairColors?.forEach { builder.append(it) }
            featureColors?.forEach { builder.append(it) }
            builder.append(decalColor)
            builder.append(wearHelmet)
            builder.append(hairIndex)
            builder.append(featureIndex)
            builder.append(decalIndex)
            localHashCode = builder.build()
            m_hashCode = localHashCode
        }
        // localHashCode is non-null on both paths by this point, so the !! cannot throw.
        return localHashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check means an instance of a subclass
        // of this open class never equals a base instance, even when every field matches.
        if (javaClass != other?.javaClass) {
            return false
        }
        val otherCasted = other as BnetDestinyCharacterCustomization
        if (personality != otherCasted.personality) return false
        if (face != otherCasted.face) return false
        if (skinColor != otherCasted.skinColor) return false
        if (lipColor != otherCasted.lipColor) return false
        if (eyeColor != otherCasted.eyeColor) return false
        // List equality is element-wise and order-sensitive, so [1, 2] and [2, 1] are not equal.
        if (hairColors != otherCasted.hairColors) return false
        if (featureColors != otherCasted.featureColors) return false
        if (decalColor != otherCasted.decalColor) return false
        if (wearHelmet != otherCasted.wearHelmet) return false
        if (hairIndex != otherCasted.hairIndex) return false
        if (featureIndex != otherCasted.featureIndex) return false
        if (decalIndex != otherCasted.decalIndex) return false
        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyCharacterCustomization): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // The generator must be closed before the writer is read, so that any buffered output
            // reaches the StringWriter.
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the name and value pairs are written, so the caller
         * must already have opened an object and must close it afterwards. Null fields are omitted
         * rather than written as JSON null; for example, face = 5 and wearHelmet = false with all
         * else null yields {"face":5,"wearHelmet":false}.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyCharacterCustomization, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }
            val personality = obj.personality
            if (personality != null) {
                jsonGenerator.writeFieldName("personality")
                jsonGenerator.writeNumber(personality)
            }
            val face = obj.face
            if (face != null) {
                jsonGenerator.writeFieldName("face")
                jsonGenerator.writeNumber(face)
            }
            val skinColor = obj.skinColor
            if (skinColor != null) {
                jsonGenerator.writeFieldName("skinColor")
                jsonGenerator.writeNumber(skinColor)
            }
            val lipColor = obj.lipColor
            if (lipColor != null) {
                jsonGenerator.writeFieldName("lipColor")
                jsonGenerator.writeNumber(lipColor)
            }
            val eyeColor = obj.eyeColor
            if (eyeColor != null) {
                jsonGenerator.writeFieldName("eyeColor")
                jsonGenerator.writeNumber(eyeColor)
            }
            val hairColors = obj.hairColors
            if (hairColors != null) {
                jsonGenerator.writeFieldName("hairColors")
                // An empty list is still written as [], so on a round trip it stays empty and does
                // not become null.
                jsonGenerator.writeStartArray()
                for (it in hairColors) {
                    jsonGenerator.writeNumber(it)
                }
                jsonGenerator.writeEndArray()
            }
            val featureColors = obj.featureColors
            if (featureColors != null) {
                jsonGenerator.writeFieldName("featureColors")
                jsonGenerator.writeStartArray()
                for (it in featureColors) {
                    jsonGenerator.writeNumber(it)
                }
                jsonGenerator.writeEndArray()
            }
            val decalColor = obj.decalColor
            if (decalColor != null) {
                jsonGenerator.writeFieldName("decalColor")
                jsonGenerator.writeNumber(decalColor)
            }
            val wearHelmet = obj.wearHelmet
            if (wearHelmet != null) {
                jsonGenerator.writeFieldName("wearHelmet")
                jsonGenerator.writeBoolean(wearHelmet)
            }
            val hairIndex = obj.hairIndex
            if (hairIndex != null) {
                jsonGenerator.writeFieldName("hairIndex")
                jsonGenerator.writeNumber(hairIndex)
            }
            val featureIndex = obj.featureIndex
            if (featureIndex != null) {
                jsonGenerator.writeFieldName("featureIndex")
                jsonGenerator.writeNumber(featureIndex)
            }
            val decalIndex = obj.decalIndex
            if (decalIndex != null) {
                jsonGenerator.writeFieldName("decalIndex")
                jsonGenerator.writeNumber(decalIndex)
            }
            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        /**
         * Wraps parseFromJson so that any exception, including IOException, becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyCharacterCustomization> = ClassDeserializer<BnetDestinyCharacterCustomization> { jp ->
            try {
                BnetDestinyCharacterCustomization.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }

        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterCustomization? {
            // A scalar, an array or null at the start is skipped along with any children, and null
            // is returned, so the parser is left past the rejected value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var personality: Long? = null
            var face: Long? = null
            var skinColor: Long? = null
            var lipColor: Long? = null
            var eyeColor: Long? = null
            var hairColors: ArrayList<Long>? = null
            var featureColors: ArrayList<Long>? = null
            var decalColor: Long? = null
            var wearHelmet: Boolean? = null
            var hairIndex: Int? = null
            var featureIndex: Int? = null
            var decalIndex: Int? = null
            // Each pass reads a field name and advances to its value. A known name is stored,
            // while an unknown name falls through the when and is skipped whole by skipChildren.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // Scalar fields map an explicit JSON null to null, and a field that appears twice
                // keeps its last value. A value of the wrong type, such as a string, makes
                // Jackson's longValue, intValue or booleanValue throw, and that exception leaves
                // parseFromJson.
                when (fieldName) {
                    "personality" -> personality = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "face" -> face = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "skinColor" -> skinColor = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "lipColor" -> lipColor = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "eyeColor" -> eyeColor = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "hairColors" -> {
                        // The list is created before the token is checked, so a JSON null or any
                        // non-array value for this field yields an empty list, not null. A
                        // non-array object value is then skipped by skipChildren below.
                        hairColors = arrayListOf<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val colorValue: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                // Null elements are dropped, so [1, null, 3] becomes [1, 3].
                                if (colorValue != null) hairColors.add(colorValue)
                            }
                        }
                    }
                    "featureColors" -> {
                        // This field follows the same rules as hairColors: null or non-array
                        // values give an empty list, and null elements are dropped.
                        featureColors = arrayListOf<Long>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val colorValue: Long? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (colorValue != null) featureColors.add(colorValue)
                            }
                        }
                    }
                    "decalColor" -> decalColor = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "wearHelmet" -> wearHelmet = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "hairIndex" -> hairIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "featureIndex" -> featureIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "decalIndex" -> decalIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // After an array loop the current token is END_ARRAY, and scalars have no
                // children, so this call only skips an object or array value that no branch
                // consumed.
                jp.skipChildren()
            }
            return BnetDestinyCharacterCustomization(
                    personality,
                    face,
                    skinColor,
                    lipColor,
                    eyeColor,
                    hairColors,
                    featureColors,
                    decalColor,
                    wearHelmet,
                    hairIndex,
                    featureIndex,
                    decalIndex)
        }
    }
}
