/*
 * Holds one notification setting and converts it to and from JSON with a streaming Jackson
 * generator and parser. Serializing writes only non-null fields. The possibleMethods set becomes
 * one combined bitmask number and grouping becomes its numeric value. Parsing reads the same keys
 * back, expanding the bitmask into a set and accepting grouping as a number or a string. toString
 * reuses the serializer, while equals and hashCode both cover all ten fields, and the hash is
 * computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationGrouping
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationMethods
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter
import java.util.EnumSet

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every field is nullable, and a parsed instance leaves a field null when its key is absent or its
 * JSON value is null; only notificationMethod can be reassigned after construction.
 */
open class BnetNotificationSetting(
        val notificationSettingId: String?,
        val membershipId: String?,
        val optInFlags: String?,
        val scheduleFlags: Int?,
        var notificationMethod: String?,
        val notificationType: String?,
        val displayName: String?,
        val settingDescription: String?,
        val possibleMethods: EnumSet<BnetNotificationMethods>?,
        val grouping: BnetNotificationGrouping?) : BnetDataModel() {

    override fun toString(): String {
        var result: String? = null
        try {
            // If serialization throws, this falls back to an empty string, so toString never
            // fails; the logged warning carries no detail of the exception.
            result = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetNotificationSetting", "Failed to serialize ")
        }

        if (result == null) {
            result = ""
        }

        return result
    }

    override fun hashCode(): Int {
        // The first call builds the hash and stores it in m_hashCode; later calls return the
        // stored value without reading the fields again.
        var hashCode: Int? = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(21, 11)
            builder.append(notificationSettingId)
            builder.append(membershipId)
            builder.append(optInFlags)
            builder.append(scheduleFlags)
            builder.append(notificationMethod)
            builder.append(notificationType)
            builder.append(displayName)
            builder.append(settingDescription)
            // Each method in the set adds its numeric value in the set's iteration order, so an
            // empty set and a null set contribute the same thing: nothing.
            possibleMethods?.forEach( { builder.append(it.value) })
            // The lambda is only created, never invoked, so grouping does not contribute to the hash
            grouping?.let { { builder.append(it.value) } }
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class means a subclass instance never equals a plain
        // BnetNotificationSetting, even when every field matches.
        if (javaClass != other?.javaClass) return false

        other as BnetNotificationSetting

        if (notificationSettingId != other.notificationSettingId) return false
        if (membershipId != other.membershipId) return false
        if (optInFlags != other.optInFlags) return false
        if (scheduleFlags != other.scheduleFlags) return false
        if (notificationMethod != other.notificationMethod) return false
        if (notificationType != other.notificationType) return false
        if (displayName != other.displayName) return false
        if (settingDescription != other.settingDescription) return false
        if (possibleMethods != other.possibleMethods) return false
        // Identity comparison works here because enum constants are single instances, and two null
        // groupings also match.
        if (grouping !== other.grouping) return false
        return true
    }

    companion object {
        
        /**
         * Wraps parsing for the ClassDeserializer interface, so any exception, including the one
         * raised when the input is null, becomes a null result instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer {
            try {
                BnetNotificationSetting.parseFromJson(it!!)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Builds a complete JSON object in memory, and closing the generator flushes its buffered
         * output into the writer before the string is read; for example, a setting with only
         * displayName "Alerts" yields {"displayName":"Alerts"}.
         */
        fun serializeToJson(obj: BnetNotificationSetting): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * When writeStartAndEndObject is false, the caller must already have opened an object on
         * the generator and must close it afterwards, which lets these fields merge into a larger
         * object; null fields are left out rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetNotificationSetting, writeStartAndEndObject:Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            if(obj.notificationSettingId != null) {
                generator.writeFieldName("notificationSettingId")
                generator.writeString(obj.notificationSettingId)
            }
            if(obj.membershipId != null) {
                generator.writeFieldName("membershipId")
                generator.writeString(obj.membershipId)
            }
            if(obj.optInFlags != null) {
                generator.writeFieldName("optInFlags")
                generator.writeString(obj.optInFlags)
            }
            if(obj.scheduleFlags != null) {
                generator.writeFieldName("scheduleFlags")
                generator.writeNumber(obj.scheduleFlags)
            }
            obj.notificationMethod?.let { notificationMethod ->
                generator.writeFieldName("notificationMethod")
                generator.writeString(notificationMethod)
            }
            if(obj.notificationType != null) {
                generator.writeFieldName("notificationType")
                generator.writeString(obj.notificationType)
            }
            if(obj.displayName != null) {
                generator.writeFieldName("displayName")
                generator.writeString(obj.displayName)
            }
            if(obj.settingDescription != null) {
                generator.writeFieldName("settingDescription")
                generator.writeString(obj.settingDescription)
            }

            obj.possibleMethods?.let { possibleMethods ->
                generator.writeFieldName("possibleMethods")
                // The set collapses into one integer with each member's bit ORed in, so members
                // valued 1 and 2 would give 3; parseFromJson reverses this with fromInt.
                generator.writeNumber(BnetNotificationMethods.enumSetValue(possibleMethods))
            }
            obj.grouping?.let { grouping ->
                generator.writeFieldName("grouping")
                generator.writeNumber(grouping.value)
            }
            if (writeStartAndEndObject){
                generator.writeEndObject()
            }
        }

        @JvmStatic
        fun parseFromJson(jsonStr:String):BnetNotificationSetting? {
            try {
                val jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr)
                // Advances onto the first token, which the stream overload expects to be
                // START_OBJECT; malformed JSON or any other exception makes this overload return
                // null.
                jp.nextToken()
                return parseFromJson(jp)
            }
            catch(ex:Exception)
            {
                return null
            }
        }

        fun parseFromJson(jp: JsonParser): BnetNotificationSetting? {
            // A value that is not an object, such as an array or a scalar, is skipped whole so the
            // parser ends up past it, and null is returned.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var valueNotificationSettingId: String? = null
            var valueMembershipId: String? = null
            var valueOptInFlags: String? = null
            var valueScheduleFlags: Int? = null
            var valueNotificationMethod: String? = null
            var valueNotificationType: String? = null
            var valueDisplayName: String? = null
            var valueSettingDescription: String? = null
            var valuePossibleMethods: EnumSet<BnetNotificationMethods>? = null
            var valueGrouping: BnetNotificationGrouping? = null
            var fieldName: String?

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                fieldName = jp.getCurrentName()
                jp.nextToken()  // move to value, or START_OBJECT/START_ARRAY

                // Unrecognized keys match no branch and are ignored, leaving their value to the
                // skip below.
                fieldName?.let {
                    when (fieldName) {
                        "notificationSettingId" -> valueNotificationSettingId = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Text fields are HTML-unescaped, so "&amp;" is stored as "&".
                            HtmlEscape.unescapeHtml(jp.text)
                        }

                        "membershipId" -> valueMembershipId = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }

                        "optInFlags" -> valueOptInFlags = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }

                        "scheduleFlags" -> valueScheduleFlags = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // getIntValue throws on a non-numeric token, and this overload does
                            // not catch it.
                            jp.getIntValue()
                        }

                        "notificationMethod" -> valueNotificationMethod = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }

                        "notificationType" -> valueNotificationType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }

                        "displayName" -> valueDisplayName = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }

                        "settingDescription" -> valueSettingDescription = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }

                        "possibleMethods" -> valuePossibleMethods = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // The bitmask integer expands into the set of methods whose bits are
                            // present.
                            BnetNotificationMethods.fromInt(jp.intValue)
                        }

                        "grouping" -> valueGrouping = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Grouping may arrive either as its numeric value or as a text name.
                            if (jp.getCurrentToken().isNumeric()) {
                                BnetNotificationGrouping.fromInt(jp.getIntValue())
                            } else {
                                BnetNotificationGrouping.fromString(jp.text)
                            }
                        }
                    }
                }
                // For an object or array value, this jumps to its matching end token so that
                // nested content is not read as fields of this object; for a scalar value, it does
                // nothing.
                jp.skipChildren()
            }
            return BnetNotificationSetting(valueNotificationSettingId,
                    valueMembershipId,
                    valueOptInFlags,
                    valueScheduleFlags,
                    valueNotificationMethod,
                    valueNotificationType,
                    valueDisplayName,
                    valueSettingDescription,
                    valuePossibleMethods,
                    valueGrouping)

        }

    }

}
