/*
 * Converts an event-channel response (a sequence number, a tab number, a replaced flag and a list
 * of real-time events) to and from JSON with the Jackson streaming API. Writing goes through
 * serializeToJson, which hands each event to BnetRealTimeEventData.serializeToJson. Reading goes
 * through parseFromJson, which hands each array element to BnetRealTimeEventData.parseFromJson.
 * DESERIALIZER wraps parseFromJson so that a parse failure gives null. toString reuses the
 * serializer. hashCode caches its result in m_hashCode, so the instance should not change once it
 * is built.
 */
package com.valdelor.bungienet.platform.codegen.contracts.realtimeeventing

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetRealTimeEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable, and null means the field was absent or JSON null, so the serializer
 * leaves it out.
 */
open class BnetEventChannelResponse(val seq: Int?, val tab: Int?, val replaced: Boolean?, val events: MutableList<BnetRealTimeEventData>?) : BnetDataModel() {
    companion object {
        /**
         * Any exception from parseFromJson, such as an IOException or a malformed number, is
         * swallowed here, and the caller gets null.
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Uses the shared APP_FACTORY generator and closes it, which flushes the output before the
         * buffered text is read from the StringWriter.
         */
        fun serializeToJson(`object`: BnetEventChannelResponse): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, `object`, true)
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * Pass writeStartAndEnd as false to write these fields into an object that the caller has
         * already opened and will close.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, `object`: BnetEventChannelResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            // Null properties write nothing. For example, seq=3, replaced=true with tab and events
            // null gives {"seq":3,"replaced":true}.
            if(`object`.seq != null) {
                val seq_Temp = `object`.seq
                val seq_Value = seq_Temp

                jsonGenerator.writeFieldName("seq")
                jsonGenerator.writeNumber(seq_Value)
            }

            if(`object`.tab != null) {
                val tab_Temp = `object`.tab
                val tab_Value = tab_Temp

                jsonGenerator.writeFieldName("tab")
                jsonGenerator.writeNumber(tab_Value)
            }

            if(`object`.replaced != null) {
                val replaced_Temp = `object`.replaced
                val replaced_Value = replaced_Temp

                jsonGenerator.writeFieldName("replaced")
                jsonGenerator.writeBoolean(replaced_Value)
            }

            if(`object`.events != null) {
                val events_Temp = `object`.events
                val events_Value = events_Temp

                jsonGenerator.writeFieldName("events")
                // An empty list writes "events":[], which differs from a null list, which leaves
                // the key out.
                jsonGenerator.writeStartArray()
                if (events_Value != null) {
                    for (events_ArrayValue in events_Value) {
                        BnetRealTimeEventData.serializeToJson(jsonGenerator, events_ArrayValue, true)
                    }
                }
                jsonGenerator.writeEndArray()
            }

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEventChannelResponse? {
            var seq: Int? = null
            var tab: Int? = null
            var replaced: Boolean? = null
            var events: MutableList<BnetRealTimeEventData>? = null

            // The parser must be on START_OBJECT. Otherwise that value, including any nested
            // content, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field name and then advances onto its value. The loop stops on
            // END_OBJECT, so the parser is left on the object's closing token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                jp.nextToken()

                if(fieldname == "seq") {
                    var seq_Value: Int? = null
                    if(jp.currentToken != JsonToken.VALUE_NULL) {
                        seq_Value = jp.intValue
                    }

                    seq = seq_Value
                }

                if(fieldname == "tab") {
                    var tab_Value: Int? = null
                    if(jp.currentToken != JsonToken.VALUE_NULL) {
                        tab_Value = jp.intValue
                    }

                    tab = tab_Value
                }

                if(fieldname == "replaced") {
                    var replaced_Value: Boolean? = null
                    if(jp.currentToken != JsonToken.VALUE_NULL) {
                        replaced_Value = jp.booleanValue
                    }

                    replaced = replaced_Value
                }

                if(fieldname == "events") {
                    var events_Value: MutableList<BnetRealTimeEventData>? = null
                    var events_Value_Deserialized: MutableList<BnetRealTimeEventData>?

                    events_Value_Deserialized = mutableListOf<BnetRealTimeEventData>()
                    // A non-array value still yields an empty list. Null elements and elements
                    // whose parse returns null are dropped, so [null,{…}] becomes a one-element
                    // list.
                    if(jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            var events_Value_Member_Value: BnetRealTimeEventData?
                            if(jp.currentToken == JsonToken.VALUE_NULL) {
                                events_Value_Member_Value = null
                            } else {
                                events_Value_Member_Value = BnetRealTimeEventData.parseFromJson(jp)
                            }

                            if (events_Value_Member_Value != null) {
                                events_Value_Deserialized.add(events_Value_Member_Value)
                            }
                        }
                    }

                    events_Value = events_Value_Deserialized

                    events = events_Value
                }

                // After a scalar, or after an array the code has consumed, this does nothing.
                // After an unknown or non-array object or array value, it skips the whole nested
                // structure, so the next pass starts at a field name.
                jp.skipChildren()
            }

            return BnetEventChannelResponse(
                   seq,
                   tab,
                   replaced,
                   events
            )
        }
    }

    /**
     * Returns the JSON text, or an empty string after logging a warning if serialization throws.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetEventChannelRespons", "Failed to serialize ")
        }

        if (serialized != null) {
            return serialized
        } else {
            return ""
        }
    }

    /**
     * Computed once and stored in m_hashCode. Events are appended one by one, and a null list adds
     * nothing, just like an empty list.
     */
    override fun hashCode(): Int {
        var m_hashCode = m_hashCode

        if (m_hashCode == null) {
            val builder = HashCodeBuilder(75, 31)

            builder.append(seq)
            builder.append(tab)
            builder.append(replaced)
            for (builder_Loop in events ?: emptyList()) {
                builder.append(builder_Loop)
            }

            m_hashCode = builder.build().also { this.m_hashCode = it }
        }

        return m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing the runtime class means that an instance of a subclass never equals an
        // instance of this class.
        if (javaClass != other?.javaClass)
        return false
        val obj = other as BnetEventChannelResponse

        if (seq != obj.seq)
            return false
        if (tab != obj.tab)
            return false
        if (replaced != obj.replaced)
            return false
        if (events != obj.events)
            return false

        return true
    }


}
