/*
 * Holds the fields of a fireteam creation request and converts them to and from JSON with
 * Jackson's streaming API. Writing goes through serializeToJson, which leaves null fields out.
 * Reading goes through parseFromJson, which must be given a parser already on the object's
 * START_OBJECT token. DESERIALIZER wraps parsing so that any failure yields null instead of
 * throwing. toString reuses the serializer, and hashCode computes its value once and caches it in
 * m_hashCode for later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteam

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

class BnetFireteamCreationRequest(
    val platform: BnetFireteamPlatform?,
    val activityType: Int?,
    val scheduledTime: DateTime?,
    val playerSlotCount: Int?,
    val alternateSlotCount: Int?,
    val title: String?,
    val isPublic: Boolean?,
    val ownerCharacterId: String?,
    val ownerHasMicrophone: Boolean?,
    val locale: String?,
    val preferNativePlatform: Boolean?,
) : BnetDataModel() {

    /**
     * Returns the object's JSON form, or an empty string if serialization throws; the failure is
     * only logged as a warning.
     */
    override fun toString(): String {
        var returnValue: String? = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetFireteamCreationReq", "Failed to serialize ")
            null
        }
        if (returnValue == null) {
            returnValue = ""
        }
        return returnValue
    }

    /**
     * Computes the hash on the first call and reuses the cached value afterwards, which is
     * consistent because every property is a read-only val.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            // The builder starts its total at 15 and, for each appended value, multiplies the
            // total by 23 and adds the value's hash, so the order of the appends below changes the
            // result.
            val builder = HashCodeBuilder(15, 23)
            // Only builds a lambda that is never invoked, so platform does not contribute to the hash
            platform?.let { { builder.append(it.value) } }
            builder.append(activityType)
            builder.append(scheduledTime)
            builder.append(playerSlotCount)
            builder.append(alternateSlotCount)
            builder.append(title)
            builder.append(isPublic)
            builder.append(ownerCharacterId)
            builder.append(ownerHasMicrophone)
            builder.append(locale)
            builder.append(preferNativePlatform)
            result = builder.build()
            m_hashCode = result
        }

        // result is non-null here because the branch above assigns it whenever the cached value
        // was missing.
        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes rejects null and also rejects subclasses, so equality holds
        // only between exact BnetFireteamCreationRequest instances.
        if (this.javaClass != other?.javaClass) {
            return false
        }

        val casted = other as BnetFireteamCreationRequest

        // Compares every property in turn and returns false at the first mismatch; two nulls count
        // as equal.
        return if (platform != casted.platform) {
            false
        } else if (activityType != casted.activityType) {
            false
        } else if (scheduledTime != casted.scheduledTime) {
            false
        } else if (playerSlotCount != casted.playerSlotCount) {
            false
        } else if (alternateSlotCount != casted.alternateSlotCount) {
            false
        } else if (title != casted.title) {
            false
        } else if (isPublic != casted.isPublic) {
            false
        } else if (ownerCharacterId != casted.ownerCharacterId) {
            false
        } else if (ownerHasMicrophone != casted.ownerHasMicrophone) {
            false
        } else if (locale != casted.locale) {
            false
        } else preferNativePlatform == casted.preferNativePlatform
    }

    companion object {
        /**
         * These constants match the JSON field names written by the serializer, but only seven of
         * the eleven fields have one; scheduledTime, alternateSlotCount, locale and
         * preferNativePlatform do not.
         */
        const val VALIDATED_PLATFORM = "platform"
        const val VALIDATED_ACTIVITYTYPE = "activityType"
        const val VALIDATED_PLAYERSLOTCOUNT = "playerSlotCount"
        const val VALIDATED_TITLE = "title"
        const val VALIDATED_ISPUBLIC = "isPublic"
        const val VALIDATED_OWNERCHARACTERID = "ownerCharacterId"
        const val VALIDATED_OWNERHASMICROPHONE = "ownerHasMicrophone"

        /**
         * Turns any exception from parsing, such as a non-numeric token for activityType, into a
         * null result.
         */
        val DESERIALIZER: ClassDeserializer<BnetFireteamCreationRequest> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Serializes into an in-memory writer with the shared app factory and always wraps the
         * fields in an object.
         */
        fun serializeToJson(obj: BnetFireteamCreationRequest): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffered output into the writer, so it must come
            // before reading the writer.
            generator.close()
            return writer.toString()
        }

        /**
         * With wrapInObject false, only the field entries are written, so a caller can emit them
         * inside an object it has already started.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetFireteamCreationRequest, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }
            // A null property is left out entirely rather than written as a JSON null, so for
            // example an object whose fields are all null serializes to "{}".
            if (obj.platform != null) {
                generator.writeFieldName("platform")
                // The platform is written as its numeric value; the parser below accepts either
                // this number or a string.
                generator.writeNumber(obj.platform.value)
            }
            if (obj.activityType != null) {
                generator.writeFieldName("activityType")
                generator.writeNumber(obj.activityType)
            }
            if (obj.scheduledTime != null) {
                generator.writeFieldName("scheduledTime")
                // The date is written as the text DateTime.toString gives, and the parser rebuilds
                // it with the DateTime string constructor.
                generator.writeString(obj.scheduledTime.toString())
            }
            if (obj.playerSlotCount != null) {
                generator.writeFieldName("playerSlotCount")
                generator.writeNumber(obj.playerSlotCount)
            }
            if (obj.alternateSlotCount != null) {
                generator.writeFieldName("alternateSlotCount")
                generator.writeNumber(obj.alternateSlotCount)
            }
            if (obj.title != null) {
                generator.writeFieldName("title")
                generator.writeString(obj.title)
            }
            if (obj.isPublic != null) {
                generator.writeFieldName("isPublic")
                generator.writeBoolean(obj.isPublic)
            }
            if (obj.ownerCharacterId != null) {
                generator.writeFieldName("ownerCharacterId")
                generator.writeString(obj.ownerCharacterId)
            }
            if (obj.ownerHasMicrophone != null) {
                generator.writeFieldName("ownerHasMicrophone")
                generator.writeBoolean(obj.ownerHasMicrophone)
            }
            if (obj.locale != null) {
                generator.writeFieldName("locale")
                generator.writeString(obj.locale)
            }
            if (obj.preferNativePlatform != null) {
                generator.writeFieldName("preferNativePlatform")
                generator.writeBoolean(obj.preferNativePlatform)
            }
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Parse the object. Leaves the parser on the object's END_OBJECT token when returning.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetFireteamCreationRequest? {
            // If the current token is not the start of an object, skipChildren skips past an array
            // or object, or does nothing on a scalar, and the method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren() // Skip this object
                return null
            }

            var platform: BnetFireteamPlatform? = null
            var activityType: Int? = null
            var scheduledTime: DateTime? = null
            var playerSlotCount: Int? = null
            var alternateSlotCount: Int? = null
            var title: String? = null
            var isPublic: Boolean? = null
            var ownerCharacterId: String? = null
            var ownerHasMicrophone: Boolean? = null
            var locale: String? = null
            var preferNativePlatform: Boolean? = null

            // Each iteration reads a FIELD_NAME token and then steps onto its value; the loop ends
            // on the object's END_OBJECT token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to the value

                // Unknown field names fall through to the empty else branch, so their values are
                // skipped by skipChildren below.
                if (fieldName != null) {
                    when (fieldName) {
                        "platform" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            platform = null
                        } else if (jp.currentToken.isNumeric) {
                            // A numeric token is mapped through fromInt; any other non-null token,
                            // such as a quoted name, goes through fromString.
                            platform = BnetFireteamPlatform.fromInt(jp.intValue)
                        } else {
                            platform = BnetFireteamPlatform.fromString(jp.text)
                        }
                        "activityType" -> activityType = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "scheduledTime" -> scheduledTime = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                        "playerSlotCount" -> playerSlotCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "alternateSlotCount" -> alternateSlotCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "title" -> title = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "isPublic" -> isPublic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "ownerCharacterId" -> ownerCharacterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "ownerHasMicrophone" -> ownerHasMicrophone = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "locale" -> locale = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "preferNativePlatform" -> preferNativePlatform = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> {}
                    }
                }
                // When the value is an object or array, this moves past its whole subtree so that
                // the next nextToken lands on a field name; on a scalar value it does nothing.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null. String fields were HTML-unescaped on the way
            // in, so a title of "A &amp; B" is stored as "A & B".
            val newObj = BnetFireteamCreationRequest(
                platform,
                activityType,
                scheduledTime,
                playerSlotCount,
                alternateSlotCount,
                title,
                isPublic,
                ownerCharacterId,
                ownerHasMicrophone,
                locale,
                preferNativePlatform
            )

            // The parser now sits on this object's END_OBJECT token, as the doc comment above
            // requires.
            return newObj
        }
    }
}
