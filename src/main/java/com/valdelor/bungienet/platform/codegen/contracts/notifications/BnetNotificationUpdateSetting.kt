/*
 * Describes one notification-type update with three optional per-channel flags and converts it to
 * and from JSON with Jackson's streaming API. The writer emits only the fields that are set, and
 * the reader fills a fresh instance field by field, unescaping HTML in the type text.
 * BnetNotificationUpdateRequest calls both directions once for each element of its settings list.
 * Equality and hashing cover all four fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.notifications

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * For updating an individual setting
 */
class BnetNotificationUpdateSetting(
    /**
     * The notification type that this update applies to.
     */
    var notificationType: String? = null,

    /**
     * If specified, whether it should be enabled on emails
     */
    var notifyEmail: Boolean? = null,

    /**
     * If specified, whether it should be enabled on mobile devices
     */
    var notifyMobile: Boolean? = null,

    /**
     * If specified, whether it should be enabled on the website.
     */
    var notifyWeb: Boolean? = null
) : BnetDataModel() {
    /**
     * Builds an instance by copying the four values of the mutable counterpart in order.
     */
    constructor(mutable: BnetNotificationUpdateSettingMutable) : this(
        mutable.notificationType,
        mutable.notifyEmail,
        mutable.notifyMobile,
        mutable.notifyWeb
    )


    override fun toString(): String {
        // Any serialization exception is logged, and the method returns an empty string instead of
        // throwing.
        val str = try {
            BnetNotificationUpdateSetting.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetNotificationUpdateS", "Failed to serialize ")
            null
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Uses seeds 11 and 15 over all four fields, computes the hash once on the first call
            // and reuses the value stored in m_hashCode.
            m_hashCode = HashCodeBuilder(11, 15)
                .append(notificationType)
                .append(notifyEmail)
                .append(notifyMobile)
                .append(notifyWeb).build()
        }
        return m_hashCode!!
    }

    /**
     * Two settings are equal only when they have the same runtime class and all four fields match,
     * with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val obj = other as BnetNotificationUpdateSetting

        if (this.notificationType != obj.notificationType) return false
        if (this.notifyEmail != obj.notifyEmail) return false
        if (this.notifyMobile != obj.notifyMobile) return false
        if (this.notifyWeb != obj.notifyWeb) return false

        return true
    }

    companion object {
        /**
         * Holds the same text as the JSON field name that is written and read for
         * notificationType.
         */
        @JvmField
        val VALIDATED_NOTIFICATIONTYPE: String = "notificationType"

        /**
         * Wraps parseFromJson so that any exception becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                BnetNotificationUpdateSetting.parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetNotificationUpdateSetting): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetNotificationUpdateSetting.serializeToJson(generator, obj, true)

            generator.close()
            return writer.toString()
        }

        /**
         * Each field is written only when it is non-null; for example ("x", true, null, null)
         * becomes {"notificationType":"x","notifyEmail":true}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetNotificationUpdateSetting, wrapObject: Boolean) {
            if (wrapObject) generator.writeStartObject()

            obj.notificationType?.let {
                generator.writeFieldName("notificationType")
                generator.writeString(it)
            }

            obj.notifyEmail?.let {
                generator.writeFieldName("notifyEmail")
                generator.writeBoolean(it)
            }

            obj.notifyMobile?.let {
                generator.writeFieldName("notifyMobile")
                generator.writeBoolean(it)
            }

            obj.notifyWeb?.let {
                generator.writeFieldName("notifyWeb")
                generator.writeBoolean(it)
            }

            if (wrapObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetNotificationUpdateSetting? {
            var ret: BnetNotificationUpdateSetting? = null

            if (jp.currentToken == JsonToken.START_OBJECT) {
                ret = BnetNotificationUpdateSetting()
                while (jp.nextToken() != JsonToken.END_OBJECT) {

                    val name = jp.currentName

                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                    when (name) {
                        "notificationType" -> {
                            // The text is HTML-unescaped on read but written back unchanged, so a
                            // round trip can differ. For example, "a&amp;b" is read as "a&b".
                            val unescapedStr = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            ret.notificationType = unescapedStr
                        }
                        "notifyEmail" -> {
                            // A JSON null gives null; a non-boolean token such as "true" in quotes
                            // makes booleanValue throw, which ends the whole parse.
                            val boolVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                            ret.notifyEmail = boolVal
                        }
                        "notifyMobile" -> {
                            val boolVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                            ret.notifyMobile = boolVal
                        }
                        "notifyWeb" -> {
                            val boolVal = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                            ret.notifyWeb = boolVal
                        }
                    }

                    // For an unknown field holding an object or array, this skips to the matching
                    // end so the loop resumes at the next field name; after a scalar it does
                    // nothing.
                    jp.skipChildren()
                }
            } else {
                // The parser is left on the end of the skipped value, so the caller's next
                // nextToken continues after it.
                jp.skipChildren()
            }

            return ret
        }
    }
}
