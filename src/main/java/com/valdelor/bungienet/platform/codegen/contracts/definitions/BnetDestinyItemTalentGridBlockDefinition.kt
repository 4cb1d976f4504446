/*
 * Holds an item's talent grid block and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads tokens into locals, HTML-unescapes the text fields and accepts the damage
 * type as either a number or a string, then builds the instance. serializeToJson writes the
 * non-null fields back, with the damage type as its numeric value. toString reuses the serializer,
 * equals compares all five fields, and the hash is kept in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

@Suppress("unused")
class BnetDestinyItemTalentGridBlockDefinition(
    val talentGridHash: Long?,
    val itemDetailString: String?,
    val buildName: String?,
    val hudDamageType: BnetDamageType?,
    val hudIcon: String?
) : BnetDataModel() {
    companion object {

        /**
         * Turns any exception from parseFromJson into null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemTalentGridBlockDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemTalentGridBlockDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jg, obj, true)

            // Closing flushes the buffered output, so it must come before the writer is read.
            jg.close()
            return writer.toString()
        }

        /**
         * Writes the object's fields to the generator. When writeStartAndEnd is true the fields are
         * wrapped in their own json object.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyItemTalentGridBlockDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            // Null fields are omitted, and parseFromJson reads a missing key back as null.
            if (obj.talentGridHash != null) {
                jg.writeFieldName("talentGridHash")
                jg.writeNumber(obj.talentGridHash)
            }
            if (obj.itemDetailString != null) {
                jg.writeFieldName("itemDetailString")
                jg.writeString(obj.itemDetailString)
            }
            if (obj.buildName != null) {
                jg.writeFieldName("buildName")
                jg.writeString(obj.buildName)
            }
            if (obj.hudDamageType != null) {
                jg.writeFieldName("hudDamageType")
                // Written as its numeric value, which parseFromJson reads back through fromInt.
                jg.writeNumber(obj.hudDamageType.value)
            }
            if (obj.hudIcon != null) {
                jg.writeFieldName("hudIcon")
                jg.writeString(obj.hudIcon)
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }



        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemTalentGridBlockDefinition? {
            // Any value other than an object is skipped and gives null. On success the parser is
            // left on the matching END_OBJECT, so a caller that nests this object can continue
            // with nextToken.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var fieldName: String?
            var talentGridHash: Long? = null
            var itemDetailString: String? = null
            var buildName: String? = null
            var hudDamageType: BnetDamageType? = null
            var hudIcon: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // Text fields are HTML-unescaped on read but written back unchanged, so "A &amp;
                // B" parses to "A & B" and serializes as "A & B".
                when (fieldName) {
                    "talentGridHash" -> talentGridHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "itemDetailString" -> itemDetailString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "buildName" -> buildName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "hudDamageType" -> {
                        // Numeric tokens go to fromInt and every other non-null token goes to
                        // fromString, so both encodings are accepted.
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            hudDamageType = null
                        } else if (jp.currentToken.isNumeric) {
                            hudDamageType = BnetDamageType.fromInt(jp.intValue)
                        } else {
                            hudDamageType = BnetDamageType.fromString(jp.text)
                        }
                    }
                    "hudIcon" -> hudIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    else -> {  /* skip */ }
                }
                // Skips the whole value of an unknown object or array field, so its inner names
                // are not read as fields of this object. Scalars are left as they are.
                jp.skipChildren() // safety valve in case start-object/etc
            }

            return BnetDestinyItemTalentGridBlockDefinition(talentGridHash, itemDetailString, buildName, hudDamageType, hudIcon)
        }
    }

    /**
     * Returns the JSON form, or logs a warning and returns an empty string if serializing throws.
     */
    override fun toString(): String {
        try {
            return BnetDestinyItemTalentGridBlockDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemTalentGr", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // Start a HashCodeBuilder with a non-zero odd number and a different odd number for each class.
        var mhashCode = m_hashCode
        if (mhashCode == null) {
            // Starts at 39 and multiplies by 85 before adding each appended hash, with null adding
            // 0. Both numbers must stay odd, because HashCodeBuilder throws
            // IllegalArgumentException otherwise.
            val hashbuilder = HashCodeBuilder(39, 85)
            hashbuilder.append(talentGridHash)
            hashbuilder.append(itemDetailString)
            hashbuilder.append(buildName)
            // The inner lambda is only created, never invoked, so the damage type does not affect the hash.
            hudDamageType?.let { { hashbuilder.append(it.value) } }
            hashbuilder.append(hudIcon)
            mhashCode = hashbuilder.build()
            m_hashCode = mhashCode
        }

        return mhashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Rejects null and every other class, subclasses included.
        if (obj?.javaClass != javaClass) {
            return false
        }

        val rhs = obj as BnetDestinyItemTalentGridBlockDefinition? ?: return false

        if (talentGridHash != rhs.talentGridHash) {
            return false
        }

        if (itemDetailString != rhs.itemDetailString) {
            return false
        }

        if (buildName != rhs.buildName) {
            return false
        }

        // The damage type is compared here even though hashCode leaves it out, so instances that
        // differ only in it are unequal yet share a hash.
        if (hudDamageType != rhs.hudDamageType) {
            return false
        }

        if (hudIcon != rhs.hudIcon) {
            return false
        }

        return true
    }
}
