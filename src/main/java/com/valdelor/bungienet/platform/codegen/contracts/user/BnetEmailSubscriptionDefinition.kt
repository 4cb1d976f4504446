/*
 * Holds one email subscription entry (a name, a value and a map of localized texts keyed by
 * string) and converts it to and from JSON with Jackson's streaming API. serializeToJson writes
 * only the non-null fields and hands each map value to BnetEMailSettingSubscriptionLocalization's
 * own writer, while parseFromJson reads from a parser sitting on START_OBJECT and calls that
 * type's reader for each map value. toString renders the JSON text, and hashCode is computed once
 * and then kept in m_hashCode. equals compares the three fields by value and requires the exact
 * same runtime class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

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
import org.unbescape.html.HtmlEscape

open class BnetEmailSubscriptionDefinition(

    val name: String?,

    val localization: Map<String, BnetEMailSettingSubscriptionLocalization>?,

    val value: String?

) : BnetDataModel() {

    /**
     * Returns the JSON form; any exception during serialization is logged and turned into an empty
     * string, so toString itself does not throw.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (ignored: Exception) {
            Logger.w("BnetEmailSubscriptionDe", "Failed to serialize ")
            ""
        }

    }

    /**
     * The first call builds the hash from the three fields and stores it in m_hashCode; while that
     * is non-null, later calls return the stored value without looking at the fields again.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: HashCodeBuilder(19, 59)
                .append(name)
                .run { append(localization) }
                .append(value)
                .build()
                .also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rather than using an is check means an instance of a subclass of
        // this open class is never equal to a base instance.
        if (javaClass != other?.javaClass) {
            return false
        }

        val o = other as BnetEmailSubscriptionDefinition
        return (name == o.name
                && localization == o.localization
                && value == o.value)
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffered output into the StringWriter, so the text is
         * read only after close.
         */
        fun serializeToJson(obj: BnetEmailSubscriptionDefinition): String {
            val jsonStringer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonStringer)
            BnetEmailSubscriptionDefinition.serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return jsonStringer.toString()
        }

        /**
         * With writeStartEnd false only the fields are written, for a caller that has already
         * opened the enclosing object. Null fields are left out entirely rather than written as
         * JSON null, so name "news" and value "3" with no localization give
         * {"name":"news","value":"3"}.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetEmailSubscriptionDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) jsonGen.writeStartObject()

            obj.name?.let {
                jsonGen.writeFieldName("name")
                jsonGen.writeString(it)
            }

            // Each map entry becomes one field of a nested object, its value written as a complete
            // localization object with its own braces.
            obj.localization?.let {
                jsonGen.writeFieldName("localization")
                jsonGen.writeStartObject()
                for (objEntry in it.entries) {
                    jsonGen.writeFieldName(objEntry.key)
                    BnetEMailSettingSubscriptionLocalization.serializeToJson(jsonGen, objEntry.value, true)
                }
                jsonGen.writeEndObject()
            }

            obj.value?.let {
                jsonGen.writeFieldName("value")
                jsonGen.writeString(it)
            }

            if (writeStartEnd) jsonGen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEmailSubscriptionDefinition? {
            // Any other token, such as a scalar or an array, is skipped together with its children
            // and the caller gets null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var name: String? = null
            var localization: MutableMap<String, BnetEMailSettingSubscriptionLocalization>? = null
            var value: String? = null

            // Each pass reads a field name and then advances to its value; names not matched below
            // fall through the when, and skipChildren then steps over their value if it is a
            // container.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                // Strings are HTML-unescaped on read but written back unchanged, so "&amp;" reads
                // as "&" and is later written as "&".
                when (fieldname) {
                    "name" -> name = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "localization" -> {
                        // The map is created as soon as the field appears, so a JSON null or any
                        // non-object value yields an empty map rather than null.
                        localization = mutableMapOf()
                        if (jp.currentToken === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // Keys come from the field-name token's text and are
                                // HTML-unescaped just like the string fields.
                                val key = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                                jp.nextToken()
                                val value2 = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetEMailSettingSubscriptionLocalization.parseFromJson(jp)

                                // Entries whose value is JSON null or not an object (the nested
                                // parser returns null for those) are dropped instead of stored.
                                if (key != null && value2 != null) {
                                    localization[key] = value2
                                }
                            }
                        }
                    }
                    "value" -> value = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // After a scalar this does nothing, and after the map loop the parser already sits
                // on END_OBJECT, so it only skips containers of unmatched fields.
                jp.skipChildren()
            }

            // Fields absent from the JSON stay null in the result.
            return BnetEmailSubscriptionDefinition(
                    name,
                    localization,
                    value)

        }
    }
}
