/*
 * Holds the email settings response as three string-keyed maps of opt-in, subscription and view
 * definitions, and converts it to and from JSON with Jackson's streaming API. parseFromJson turns
 * each JSON object under those keys into a LinkedHashMap, delegating each entry's value to that
 * definition type's own parseFromJson. serializeToJson mirrors this by writing each map as a JSON
 * object whose field names are the map keys. toString, hashCode and equals rest on the three maps
 * as whole values, and the hash is cached after its first computation.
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
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetEmailSettings(
        val optInDefinitions: MutableMap<String, BnetEmailOptInDefinition>?,
        val subscriptionDefinitions: MutableMap<String, BnetEmailSubscriptionDefinition>?,
        val views: MutableMap<String, BnetEmailViewDefinition>?
) : BnetDataModel() {

    /**
     * A serialization failure is logged and turned into an empty string, so this never throws.
     */
    override fun toString(): String {
        return try {
            Companion.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetEmailSettings", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and kept in m_hashCode; later calls return the stored value.
        m_hashCode?.let { return it }

        val builder = HashCodeBuilder(57, 73)
        // A map's hash sums its entry hashes, so entry order does not change the result; a null
        // map is still appended to the builder.
        builder.append(optInDefinitions)
        builder.append(subscriptionDefinitions)
        builder.append(views)

        m_hashCode = builder.build()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }

        val other = other as BnetEmailSettings

        // Map equality ignores entry order, so two settings parsed from JSON with keys in
        // different orders compare equal.
        if (optInDefinitions != other.optInDefinitions) {
            return false
        }

        if (subscriptionDefinitions != other.subscriptionDefinitions) {
            return false
        }

        if (views != other.views) {
            return false
        }
        return true
    }
        companion object {

        /**
         * Parses from a parser that must not be null; any exception, including a parse error,
         * becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetEmailSettings>{ jp ->
            try {
                parseFromJson(jp!!)
            }
            catch (e: Exception) {
                null
            }
        }

        /* Passed object must not be null. */
        fun serializeToJson(obj: BnetEmailSettings): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)
            // Closing the generator flushes buffered output into the writer; without it the
            // returned string could be incomplete.
            jgen.close()

            return writer.toString()
        }

        /* Passed object must not be null. */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetEmailSettings, writeStartAndEndObject: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }

            obj.optInDefinitions?.let {
                jgen.writeFieldName("optInDefinitions")
                jgen.writeStartObject()
                // Entries are written in the map's iteration order; for maps built by
                // parseFromJson this is the order the keys appeared in the input.
                for (entry in it.entries) {
                    val key = entry.key
                    val value = entry.value
                    // Keys are written as they are, while parseFromJson HTML-unescapes them on the
                    // way in, so a key containing an HTML entity reads back as the unescaped form.
                    jgen.writeFieldName(key)
                    BnetEmailOptInDefinition.serializeToJson(jgen, value, true)
                }
                jgen.writeEndObject()
            }

            obj.subscriptionDefinitions?.let {
                jgen.writeFieldName("subscriptionDefinitions")
                jgen.writeStartObject()
                // Each value is written as a complete nested object under its key.
                for (entry in it.entries) {
                    val key = entry.key
                    val value = entry.value
                    jgen.writeFieldName(key)
                    BnetEmailSubscriptionDefinition.serializeToJson(jgen, value, true)
                }
                jgen.writeEndObject()
            }

            obj.views?.let {
                jgen.writeFieldName("views")
                jgen.writeStartObject()
                // A null map is omitted entirely, but an empty one is written as an empty JSON
                // object.
                for (entry in it.entries) {
                    val key = entry.key
                    val value = entry.value
                    jgen.writeFieldName(key)
                    BnetEmailViewDefinition.serializeToJson(jgen, value, true)
                }
                jgen.writeEndObject()
            }

            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        /* Returns null when the current token does not start an object. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetEmailSettings? {
            val currentToken = jp.currentToken
            // If the value is an array or object, its whole contents are skipped, so the caller's
            // parser stays in step.
            if (currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var optInDefinitions : MutableMap<String, BnetEmailOptInDefinition>? = null
            var subscriptionDefinitions : MutableMap<String, BnetEmailSubscriptionDefinition>? = null
            var views : MutableMap<String, BnetEmailViewDefinition>? = null

            // Each pass starts on a field name and then moves to its value. The loop ends on this
            // object's closing brace, so the caller resumes right after it.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken()
                fieldName?.let {
                    when (fieldName) {
                        "optInDefinitions" -> {
                            // The map is created as soon as the key appears, so a null or
                            // non-object value gives an empty map, not null. LinkedHashMap keeps
                            // the input's key order.
                            optInDefinitions = LinkedHashMap<String, BnetEmailOptInDefinition>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // On a field-name token, text is the key itself, which is then
                                    // HTML-unescaped.
                                    val entryKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    jp.nextToken()
                                    // The nested parser consumes the whole object and leaves the
                                    // parser on its closing brace, ready for the next key.
                                    val entryValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetEmailOptInDefinition.parseFromJson(jp)
                                    if (entryKey != null && entryValue != null) {
                                        // Entries whose value is null or not an object are
                                        // dropped, and a repeated key overwrites the earlier one.
                                        // For example, {"a": {...}, "b": null, "a": {...}} keeps a
                                        // single "a" holding the last value.
                                        optInDefinitions!!.put(entryKey, entryValue)
                                    }
                                }
                            }
                        }
                        "subscriptionDefinitions" -> {
                            subscriptionDefinitions = LinkedHashMap<String, BnetEmailSubscriptionDefinition>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    // Same key handling as for opt-in definitions: the field-name
                                    // text is HTML-unescaped.
                                    val entryKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    jp.nextToken()
                                    val entryValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetEmailSubscriptionDefinition.parseFromJson(jp)
                                    // Null or non-object values are dropped, and duplicates keep
                                    // the last value.
                                    if (entryKey != null && entryValue != null) {
                                        subscriptionDefinitions!!.put(entryKey, entryValue)
                                    }
                                }
                            }
                        }
                        "views" -> {
                            // Present but null or non-object input leaves an empty map rather than
                            // null.
                            views = LinkedHashMap<String, BnetEmailViewDefinition>()
                            if (jp.currentToken == JsonToken.START_OBJECT) {
                                while (jp.nextToken() != JsonToken.END_OBJECT) {
                                    val entryKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                    jp.nextToken()
                                    val entryValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetEmailViewDefinition.parseFromJson(jp)
                                    // Only entries whose value parses as an object are kept; for
                                    // example {"x": {...}, "y": 5} keeps only "x".
                                    if (entryKey != null && entryValue != null) {
                                        views!!.put(entryKey, entryValue)
                                    }
                                }
                            }
                        }

                    }
                }

                // For unknown fields holding an object or array, this skips their contents. After
                // a handled map field the parser already sits on the map's closing brace, so it
                // does nothing.
                jp.skipChildren()
            }

            // Keys missing from the input stay null, which serializeToJson then omits.
            return BnetEmailSettings(optInDefinitions, subscriptionDefinitions, views)
        }


    }
}
