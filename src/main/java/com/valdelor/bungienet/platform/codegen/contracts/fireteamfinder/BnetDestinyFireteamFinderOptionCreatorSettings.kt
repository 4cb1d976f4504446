/*
 * Wraps a single optional control setting and moves it to and from JSON, delegating the nested
 * object to BnetDestinyFireteamFinderOptionSettingsControl's own serializer and parser.
 * serializeToJson omits the control key when the value is null. parseFromJson leaves control null
 * when the key is missing or holds JSON null, so both cases round-trip the same way. equals and
 * hashCode depend only on control, and toString reuses the JSON serializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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

public open class BnetDestinyFireteamFinderOptionCreatorSettings: BnetDataModel {

    public val control: BnetDestinyFireteamFinderOptionSettingsControl?

    public constructor(control: BnetDestinyFireteamFinderOptionSettingsControl?) {
        this.control = control
    }

    /**
     * With control null the output is {}. If serialization throws, a warning is logged and the
     * empty string is returned.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ");
        }
        return "";
    }

    /**
     * Computed on the first call from control alone and cached in m_hashCode, so instances whose
     * control values hash alike share a hash.
     */
    override fun hashCode(): Int {
        if ((m_hashCode == null)) {
            val hash: HashCodeBuilder = HashCodeBuilder(5, 21)
            hash.append(this.control)
            this.m_hashCode = hash.build()
        }
        return m_hashCode!!
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) {
            return true
        }
        if (o == null) {
            return false
        }
        // An exact class match is required, so a subclass instance never equals a base instance
        // holding the same control.
        if (javaClass != o.javaClass) {
            return false
        }

        val other: BnetDestinyFireteamFinderOptionCreatorSettings = o as BnetDestinyFireteamFinderOptionCreatorSettings

        if (this.control != other.control) {
        return false
        }

        return true
    }

    companion object {
        /**
         * Any exception raised while parsing becomes null instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderOptionCreatorSettings> = ClassDeserializer<BnetDestinyFireteamFinderOptionCreatorSettings> { jp -> try { parseFromJson(jp) } catch(e: Exception) { null } }

        public fun serializeToJson(`object`: BnetDestinyFireteamFinderOptionCreatorSettings): String {
            val writer: StringWriter = StringWriter()
            val jsonGen: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, `object`, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * Passing false writes only the control entry, for a caller that has opened the enclosing
         * object itself.
         */
        public fun serializeToJson(jsonGen: JsonGenerator, `object`: BnetDestinyFireteamFinderOptionCreatorSettings, writeObjectBrackets: Boolean) {
            if (writeObjectBrackets) {
                jsonGen.writeStartObject()
            }

            if (`object`.control != null) {
                jsonGen.writeFieldName("control")
                BnetDestinyFireteamFinderOptionSettingsControl.serializeToJson(jsonGen, `object`.control, true)
            }

            if (writeObjectBrackets) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderOptionCreatorSettings? {
            // A value that is not an object, such as a string or number, is skipped and yields
            // null.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var control: BnetDestinyFireteamFinderOptionSettingsControl? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                // Only "control" is read, and other keys fall through to the skip below. A nested
                // object is parsed in place, leaving the parser on its closing brace.
                when (fieldName) {
                    "control" -> control = (if ((jp.getCurrentToken() == JsonToken.VALUE_NULL)) null else BnetDestinyFireteamFinderOptionSettingsControl.parseFromJson(jp))
                }

                // Skips the whole value of an unknown key when it is an object or array. After a
                // scalar or an already-parsed control, it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderOptionCreatorSettings(control)
        }
    }
}
