/*
 * Holds one optional content item for a trending support article and converts it to and from JSON
 * with Jackson's streaming API. The nested item is written and read through
 * BnetContentItemPublicContract. toString and the private DESERIALIZER are thin wrappers over
 * serializeToJson and parseFromJson. Equality and hashing depend only on article.
 */
package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.io.Writer

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

class BnetTrendingEntrySupportArticle(val article: BnetContentItemPublicContract? = null) : BnetDataModel() {


    override fun hashCode(): Int {
        // The first call builds the hash and stores it in m_hashCode, and later calls return the
        // stored value.
        var h = m_hashCode
        if (h == null) {
            h = HashCodeBuilder(17, 41)
                    .append(article)
                    .build()
            m_hashCode = h
        }
        return h
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance never equals an instance of a subclass.
        if (javaClass != other?.javaClass) return false

        other as BnetTrendingEntrySupportArticle

        if (article != other.article) return false

        return true
    }

    override fun toString(): String {
        // Starts empty, so a serialization failure, which is only logged, makes toString return an
        // empty string instead of throwing.
        var result = ""
        try {
            result = serializeToJson(this)
        } catch (err: IOException) {
            Log.w("BnetTrendingEntrySuppor", "Failed to serialize ")
        }
        return result
    }

    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingEntrySupportArticle): String {
            val writer = StringWriter() as Writer
            val jsonFactory = JsonFactoryHolder.APP_FACTORY
            val jsonGenerator = jsonFactory.createGenerator(writer)

            this.serializeToJson(jsonGenerator, obj, true)

            jsonGenerator.close()
            return writer.toString()

        }

        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetTrendingEntrySupportArticle, isRootElement: Boolean) {
            // When isRootElement is false, the caller has already opened an object and only the
            // fields are written into it.
            if (isRootElement) jgen.writeStartObject()

            // A null article is left out rather than written as JSON null, and parsing that output
            // gives back a null article.
            if (obj.article != null) {
                jgen.writeFieldName("article")
                BnetContentItemPublicContract.serializeToJson(jgen, obj.article, true)
            }

            if (isRootElement) jgen.writeEndObject()
        }

        /**
         * Wraps parseFromJson, printing the stack trace and yielding null when it throws
         * IOException or JSONException.
         */
        private val DESERIALIZER = ClassDeserializer({ jsonParser ->
            try {
                parseFromJson(jsonParser)
            } catch (err: IOException) {
                err.printStackTrace()
                null
            } catch (err: JSONException) {
                err.printStackTrace()
                null
            }
        })

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntrySupportArticle? {
            var result: BnetTrendingEntrySupportArticle? = null

            val jsonStartToken = jp.currentToken
            // The parser must already sit on START_OBJECT. Any other token, such as an array
            // start, is skipped with its children and null is returned.
            if (jsonStartToken == JsonToken.START_OBJECT) {

                var article: BnetContentItemPublicContract? = null

                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    jp.nextToken()

                    if (fieldname != null) {

                        when (fieldname) {
                            "article" -> {
                                article = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetContentItemPublicContract.parseFromJson(jp)

                            }
                        }
                    }

                    // For other fields whose value is an object or array, this skips the whole
                    // nested value, so the next nextToken lands on the following field name.
                    jp.skipChildren()
                }

                // Both {} and {"article":null} produce an instance with a null article.
                result = BnetTrendingEntrySupportArticle(article)
            }
            else
            {
                jp.skipChildren()
            }

            return result
        }
    }



}
