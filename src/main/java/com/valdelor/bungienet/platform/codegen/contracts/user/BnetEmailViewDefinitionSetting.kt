/*
 * Holds one email setting within a view (a name, localized texts keyed by string, a default flag,
 * a set of opt-in flags and the subscriptions it covers) and converts it to and from JSON with
 * Jackson's streaming API. Reading and writing hand the map values to BnetEMailSettingLocalization
 * and the list elements to BnetEmailSubscriptionDefinition. The flag set travels as a single
 * number made by BnetOptInFlags.enumSetValue and rebuilt with BnetOptInFlags.fromInt. toString
 * renders the JSON text, hashCode is stored in m_hashCode after the first call, and equals
 * compares all five fields by value for the exact same runtime class.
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
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetEmailViewDefinitionSetting(

    val name: String?,

    val localization: Map<String, BnetEMailSettingLocalization>?,

    val setByDefault: Boolean?,

    val optInAggregateValue: EnumSet<BnetOptInFlags>?,

    val subscriptions: List<BnetEmailSubscriptionDefinition>?

) : BnetDataModel() {

    /**
     * Serialization failures are logged and produce an empty string, so toString never throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this) ?: ""
        } catch (ignored: Exception) {
            Logger.w("BnetEmailViewDefinition", "Failed to serialize ")
            ""
        }

    }

    /**
     * Each flag contributes its value field in EnumSet iteration order, which is the enum's
     * declaration order, and each subscription is appended one at a time; the remaining fields go
     * in as whole values.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: HashCodeBuilder(53, 27)
                .append(name)
                .run { append(localization) }
                .append(setByDefault)
                .apply { optInAggregateValue?.forEach { append(it.value) } } // Adds int
                .apply { subscriptions?.forEach { append(it) } }
                .build()
                .also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        // The cast cannot fail here, because the class check above has already returned false for
        // any other type or for null.
        val o = other as BnetEmailViewDefinitionSetting
        return (name == o.name
                && localization == o.localization
                && setByDefault == o.setByDefault
                && optInAggregateValue == o.optInAggregateValue
                && subscriptions == o.subscriptions)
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
         * The generator must be closed before the StringWriter is read so that buffered output is
         * flushed.
         */
        fun serializeToJson(obj: BnetEmailViewDefinitionSetting): String {
            val jsonStringer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonStringer)
            BnetEmailViewDefinitionSetting.serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return jsonStringer.toString()
        }

        /**
         * With writeStartEnd false only the fields are written, into an object the caller has
         * already opened; every null field is omitted rather than written as JSON null.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetEmailViewDefinitionSetting, writeStartEnd: Boolean) {
            if (writeStartEnd) jsonGen.writeStartObject()

            obj.name?.let {
                jsonGen.writeFieldName("name")
                jsonGen.writeString(it)
            }

            obj.localization?.let {
                jsonGen.writeFieldName("localization")
                jsonGen.writeStartObject()
                for (objEntry in it.entries) {
                    jsonGen.writeFieldName(objEntry.key)
                    BnetEMailSettingLocalization.serializeToJson(jsonGen, objEntry.value, true)
                }
                jsonGen.writeEndObject()
            }

            // Only a null flag is omitted; false is written explicitly as false.
            obj.setByDefault?.let {
                jsonGen.writeFieldName("setByDefault")
                jsonGen.writeBoolean(it)
            }

            // The whole set collapses into one JSON number, so an empty set is still written as
            // whatever enumSetValue returns for it rather than being left out.
            obj.optInAggregateValue?.let {
                jsonGen.writeFieldName("optInAggregateValue")
                jsonGen.writeNumber(BnetOptInFlags.enumSetValue(it)) // Write as int
            }

            obj.subscriptions?.let {
                jsonGen.writeFieldName("subscriptions")
                jsonGen.writeStartArray()
                for (objEntry in it) {
                    BnetEmailSubscriptionDefinition.serializeToJson(jsonGen, objEntry, true)
                }
                jsonGen.writeEndArray()
            }

            if (writeStartEnd) jsonGen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEmailViewDefinitionSetting? {
            // Any token other than START_OBJECT is skipped with its children and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var name: String? = null
            var localization: MutableMap<String, BnetEMailSettingLocalization>? = null
            var setByDefault: Boolean? = null
            var optInAggregateValue: EnumSet<BnetOptInFlags>? = null
            var subscriptions: MutableList<BnetEmailSubscriptionDefinition>? = null

            // Reads one field name per pass, then advances to its value before dispatching;
            // unmatched names fall through and their value is skipped below.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                // setByDefault is read through booleanValue and optInAggregateValue through
                // intValue passed to BnetOptInFlags.fromInt, and a JSON null leaves either one
                // null.
                when (fieldname) {
                    "name" -> name = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "localization" -> {
                        // The map exists as soon as the field appears, so a JSON null or a
                        // non-object value gives an empty map, not null.
                        localization = mutableMapOf()
                        if (jp.currentToken === JsonToken.START_OBJECT) {
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // Keys are HTML-unescaped like the string fields, so a key written
                                // as "a&amp;b" is stored as "a&b".
                                val key = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                jp.nextToken()
                                val parsedVal = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetEMailSettingLocalization.parseFromJson(jp)
                                // Entries with a null or unparseable value are dropped.
                                if (key != null && parsedVal != null) {
                                    localization[key] = parsedVal
                                }
                            }
                        }
                    }
                    "setByDefault" -> setByDefault = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    "optInAggregateValue" -> optInAggregateValue = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetOptInFlags.fromInt(jp.intValue)
                    "subscriptions" -> {
                        // An array fills the list, while null or any other token leaves it empty
                        // rather than null.
                        subscriptions = mutableListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val instance = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetEmailSubscriptionDefinition.parseFromJson(jp)

                                // Elements that are JSON null or not objects come back null and
                                // are skipped, so the list may be shorter than the array.
                                if (instance != null) {
                                    subscriptions.add(instance)
                                }
                            }
                        }
                    }
                }
                // This does nothing after scalars or after the nested loops, which end on their
                // closing token; it only skips containers under unmatched names.
                jp.skipChildren()
            }

            // Fields that never appeared in the JSON stay null.
            return BnetEmailViewDefinitionSetting(
                    name,
                    localization,
                    setByDefault,
                    optInAggregateValue,
                    subscriptions)

        }
    }
}
