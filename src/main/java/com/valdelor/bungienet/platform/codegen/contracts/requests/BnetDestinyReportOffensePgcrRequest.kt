/*
 * Carries a report request naming an offending character and two lists of numeric reason hashes,
 * and converts it to and from JSON with Jackson's streaming API. serializeToJson writes each
 * non-null field, toString uses it to render the request, and parseFromJson rebuilds an instance
 * from a parser sitting on an object's opening brace. hashCode caches its result in m_hashCode,
 * and no setter here clears that cache because all three properties are vals.
 */
package com.valdelor.bungienet.platform.codegen.contracts.requests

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

open class BnetDestinyReportOffensePgcrRequest(
    val reasonCategoryHashes: List<Number?>?,
    val reasonHashes: List<Number?>?,
    val offendingCharacterId: String?
) : BnetDataModel() {
    /**
     * Any exception during serialization is logged and turns into an empty string, so toString
     * does not throw on that path.
     */
    override fun toString(): String {
        return try {
            val buffer = serializeToJson(this)
            buffer ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyReportOffens", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        hashCode?.let {
            return it
        }

        // A null list adds nothing to the hash, and neither does an empty one, so null and empty
        // hash alike while equals still tells them apart. Each element goes in as toLong(), so a
        // Double 2.7 counts as 2.
        val builder = HashCodeBuilder(29, 71)
        if (reasonCategoryHashes != null) {
            for (i in reasonCategoryHashes!!) {
                builder.append(i!!.toLong())
            }
        }
        if (reasonHashes != null) {
            for (i in reasonHashes!!) {
                builder.append(i!!.toLong())
            }
        }
        builder.append(offendingCharacterId)
        hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means an instance of a subclass never
        // equals a base instance, even with equal fields.
        if (other?.javaClass != javaClass) return false

        other as BnetDestinyReportOffensePgcrRequest
        // Lists compare element by element with equals, so a list holding Int 5 is not equal to
        // one holding Long 5. Every item that parseFromJson adds is a Long.
        if (reasonCategoryHashes != other.reasonCategoryHashes) return false
        if (reasonHashes != other.reasonHashes) return false
        if (offendingCharacterId != other.offendingCharacterId) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including an IOException from the parser,
         * yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyReportOffensePgcrRequest): String? {
            val sw = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyReportOffensePgcrRequest.Companion.serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, so reading
            // sw before this could miss the tail of the JSON.
            jsonGenerator.close()
            return sw.toString()
        }

        fun serializeToJson(
            jsonGenerator: JsonGenerator,
            obj: BnetDestinyReportOffensePgcrRequest,
            writeStartAndEndObject: Boolean
        ) {
            // Passing false lets a caller write these fields into an object it has already opened
            // and will close itself. Null fields are left out entirely rather than written as JSON
            // null.
            if (writeStartAndEndObject) {
                jsonGenerator.writeStartObject()
            }
            obj.reasonCategoryHashes?.let {
                jsonGenerator.writeFieldName("reasonCategoryHashes")
                jsonGenerator.writeStartArray()
                for (i in it) {
                    // Each element is written as a long, so a fractional value is truncated; for
                    // example, 3.9 is written as 3.
                    jsonGenerator.writeNumber(i!!.toLong())
                }
                jsonGenerator.writeEndArray()
            }
            obj.reasonHashes?.let {
                jsonGenerator.writeFieldName("reasonHashes")
                jsonGenerator.writeStartArray()
                for (i in it) {
                    jsonGenerator.writeNumber(i!!.toLong())
                }
                jsonGenerator.writeEndArray()
            }
            // Written without escaping, while parseFromJson HTML-unescapes it. So "a&amp;b" is
            // read back as "a&b".
            obj.offendingCharacterId?.let {
                jsonGenerator.writeFieldName("offendingCharacterId")
                jsonGenerator.writeString(it)
            }
            if (writeStartAndEndObject) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetDestinyReportOffensePgcrRequest? {
            // The parser must already be on START_OBJECT. Otherwise skipChildren moves past a
            // whole array or object (a scalar stays put), and the result is null.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }

            var _nullableReasonCategoryHashes: MutableList<Number?>? = null
            var _nullableReasonHashes: MutableList<Number?>? = null
            var _nullableOffendingCharacterId: String? = null

            // Each pass moves to a field name, then one token further onto its value. When the
            // loop ends, the parser sits on this object's END_OBJECT. Missing fields stay null,
            // and a repeated field keeps its last value.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                val name: String? = jsonParser.currentName
                jsonParser.nextToken()
                when (name) {
                    "reasonCategoryHashes" -> {
                        val valueList: MutableList<Number?> = ArrayList()
                        // A value that is not an array, including JSON null, still yields an empty
                        // list rather than null. Null items are dropped, so [1, null, 2] becomes
                        // [1, 2].
                        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                val item = (if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.longValue)
                                if (item != null) {
                                    valueList.add(item)
                                }
                            }
                        }
                        _nullableReasonCategoryHashes = valueList
                    }

                    "reasonHashes" -> {
                        val valueList: MutableList<Number?> = ArrayList()
                        if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                val item = (if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else jsonParser.longValue)
                                if (item != null) {
                                    valueList.add(item)
                                }
                            }
                        }
                        _nullableReasonHashes = valueList
                    }

                    "offendingCharacterId" -> _nullableOffendingCharacterId =
                        (if (jsonParser.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(
                            jsonParser.text
                        ))

                    else -> {}
                }
                // For an unknown field whose value is an object or array, this skips the whole
                // value. After a handled array the parser is already on END_ARRAY, and for scalars
                // this does nothing.
                jsonParser.skipChildren()
            }

            return BnetDestinyReportOffensePgcrRequest(
                _nullableReasonCategoryHashes,
                _nullableReasonHashes,
                _nullableOffendingCharacterId
            )
        }
    }
}
