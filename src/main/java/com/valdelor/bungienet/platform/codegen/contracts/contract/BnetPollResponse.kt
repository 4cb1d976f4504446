package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetPollResponse(
    val topicId: String?,
    val results: List<BnetPollResult>?,
    totalVotes: Int?
) : BnetDataModel() {
    var totalVotes: Int? = totalVotes
        set(value) { field = value; m_hashCode = null }

    /**
     * The hash is computed once and cached in m_hashCode until totalVotes changes. A null results list and an empty one add
     * nothing here, so they hash alike, while equals still tells them apart.
     */
    override fun hashCode(): Int = m_hashCode ?: HashCodeBuilder(53, 73).apply {
        append(topicId)
        results?.let {
            for (result in it) {
                append(result)
            }
        }
        append(totalVotes)
    }.build().also { m_hashCode = it }!!

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        javaClass !== other?.javaClass -> false
        else -> {
            other as BnetPollResponse
            when {
                topicId != other.topicId -> false
                // Lists are compared element by element in order. Two lists with the same polls in
                // a different order are therefore not equal.
                results != other.results -> false
                totalVotes != other.totalVotes -> false
                else -> true
            }
        }
    }

    /** Allows you to serialize the object's defined members in JSON string format. &nbsp;  */
    override fun toString() = try { serializeToJson(this) } catch (t: Exception) { Logger.w("BnetPollResponse", "Failed to serialize "); null } ?: ""

    companion object {
        /**
         * Any exception during parsing, including a null parser, yields null.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        /** Serialize into a JSON string.  */
        fun serializeToJson(obj: BnetPollResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            generator.close()
            return writer.toString()
        }

        /** Write the object's fields to the generator, wrapped in an object if writeWrapper is set.  */
        fun serializeToJson(generator: JsonGenerator, obj: BnetPollResponse, writeWrapper: Boolean) {
            generator.apply {
                if (writeWrapper) { writeStartObject() }
                obj.topicId?.let {
                    writeFieldName("topicId")
                    writeString(it)
                }
                // An empty list still writes "results": [], while a null list omits the field
                // entirely.
                obj.results?.let {
                    writeFieldName("results")
                    writeStartArray()
                    for (result in it) {
                        BnetPollResult.serializeToJson(this, result, true)
                    }
                    writeEndArray()
                }
                obj.totalVotes?.let {
                    writeFieldName("totalVotes")
                    writeNumber(it)
                }
                if (writeWrapper) { writeEndObject() }
            }
        }

        /** Parse from a JSON string using the standard Jackson JsonParser. */
        fun parseFromJson(jp: JsonParser): BnetPollResponse? {
            // Input that is not an object is skipped and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }
            var topicId: String? = null
            var results: MutableList<BnetPollResult>? = null
            var totalVotes: Int? = null

            // Unknown keys are skipped. A repeated "results" key replaces the earlier list rather
            // than appending to it.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName; jp.nextToken()
                when (name) {
                    "topicId" -> topicId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "results" -> {
                        // Any "results" key produces a list, even when its value is null or not an
                        // array. In those cases the list is empty rather than null.
                        results = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements, and entries that BnetPollResult rejects, are
                                // dropped. For example, [a, null, b] yields a two-element list.
                                val result = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPollResult.parseFromJson(jp)
                                if (result != null) {
                                    results.add(result)
                                }
                            }
                        }
                    }
                    "totalVotes" -> totalVotes = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // Always skip the children of the node we just handled, in case we actually didn't consume them...
                jp.skipChildren()
            }
            return BnetPollResponse(topicId, results, totalVotes)
        }
    }
}
