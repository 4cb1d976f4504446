/*
 * Holds a list of per-type notification setting updates and converts it to and from JSON with
 * Jackson's streaming API. Writing goes from the string overload to the generator overload, which
 * writes each element through BnetNotificationUpdateSetting's own writer. Reading starts with the
 * parser on the object's opening brace, walks field by field, and hands each array element to
 * BnetNotificationUpdateSetting.parseFromJson. toString, hashCode and equals all work from the
 * single settings field.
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
import java.io.IOException
import java.io.StringWriter

/**
 * Request body class used when updating the user's notification settings.
 */
class BnetNotificationUpdateRequest(
    /**
     * The settings themselves.
     */
    var settings: List<BnetNotificationUpdateSetting>? = null
) : BnetDataModel() {
    /**
     * Builds an instance from the mutable counterpart by taking its settings value.
     */
    constructor(mutable: BnetNotificationUpdateRequestMutable) : this(
        mutable.settings
    )


    override fun toString(): String {
        // A serialization failure is logged and turned into an empty string, so "" means failure;
        // an instance with null settings serializes to "{}".
        val str = try {
            BnetNotificationUpdateRequest.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetNotificationUpdateR", "Failed to serialize ")
            null
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Computed on the first call with seeds 63 and 31 over settings, stored in m_hashCode,
            // and returned from there on later calls.
            m_hashCode = HashCodeBuilder(63, 31)
                .append(settings).build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val obj = other as BnetNotificationUpdateRequest

        // List equality compares elements pairwise in order, so it relies on
        // BnetNotificationUpdateSetting.equals.
        if (this.settings != obj.settings) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson and turns any exception, including a null parser, into a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                BnetNotificationUpdateRequest.parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetNotificationUpdateRequest): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetNotificationUpdateRequest.serializeToJson(generator, obj, true)

            // Closing the generator flushes buffered output into the writer before its text is
            // read.
            generator.close()
            return writer.toString()
        }

        /**
         * Passing wrapObject as false writes only the field, for a caller that has already opened
         * the enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetNotificationUpdateRequest, wrapObject: Boolean) {
            if (wrapObject) generator.writeStartObject()

            // Null settings omit the field entirely, while an empty list writes "settings":[].
            if (obj.settings != null) {
                generator.writeFieldName("settings")
                generator.writeStartArray()
                for (setting in obj.settings!!) {
                    BnetNotificationUpdateSetting.serializeToJson(generator, setting, true)
                }
                generator.writeEndArray()
            }

            if (wrapObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetNotificationUpdateRequest? {
            var ret: BnetNotificationUpdateRequest? = null

            if (jp.currentToken == JsonToken.START_OBJECT) {
                ret = BnetNotificationUpdateRequest()
                while (jp.nextToken() != JsonToken.END_OBJECT) {

                    val name = jp.currentName

                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                    when (name) {
                        "settings" -> {
                            // The list is assigned before the array check, so {"settings":null}
                            // gives an empty list, not null.
                            val settings = ArrayList<BnetNotificationUpdateSetting>()
                            ret.settings = settings
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (true) {
                                    if (jp.nextToken() != JsonToken.END_ARRAY)
                                    {
                                        // Null elements, and elements that are not objects (for
                                        // which the element parser returns null), are dropped, so
                                        // [null, {...}] yields one setting.
                                        val obj = if (jp.currentToken == JsonToken.VALUE_NULL)
                                            null
                                        else
                                            BnetNotificationUpdateSetting.parseFromJson(jp)
                                        if (obj != null)
                                            settings.add(obj)
                                    }
                                    else
                                        break
                                }
                            }
                        }
                    }

                    // After the array loop the parser sits on END_ARRAY and this does nothing; for
                    // an unknown field holding an object or array it jumps to the matching end so
                    // the next nextToken reaches the next field name.
                    jp.skipChildren()
                }
            } else {
                jp.skipChildren()
            }

            return ret
        }
    }
}
