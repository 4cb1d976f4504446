/*
 * Holds one news article and converts it to and from JSON with Jackson's streaming API, handing
 * the article itself to BnetContentItemPublicContract's own parser and serializer. parseFromJson
 * reads only the article key and skips all others, and serializeToJson writes the key back only
 * when it is set. Equality and the hash, cached in m_hashCode, depend on the article alone.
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

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetTrendingEntryNews(
    val article: BnetContentItemPublicContract? = null
) : BnetDataModel() {

    /**
     * Returns the JSON from serializeToJson, or an empty string after logging a warning if an
     * IOException occurs.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (ex: IOException) {
            Log.w("BnetTrendingEntryNews", "Failed to serialize ")
            return ""
        }

    }

    override fun hashCode(): Int {
        val hashCode = m_hashCode
        // Seeds 95 and 65 are both odd, as HashCodeBuilder requires; with one field, two entries
        // hash alike whenever their articles do.
        if (hashCode == null) {
            // Cache the computed hash code on the model
            val newHashCode = HashCodeBuilder(95, 65)
                    .append(article)
                    .build()

            m_hashCode = newHashCode
            return newHashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match, so an instance of a subclass never equals a plain
        // BnetTrendingEntryNews.
        if (javaClass != other?.javaClass) return false
        other as BnetTrendingEntryNews

        return article == other.article

    }

    companion object {

        // ----------------------------------------------------------------------------------------
        // Deserialization Helper
        // ----------------------------------------------------------------------------------------

        private val DESERIALIZER = object : ClassDeserializer<BnetTrendingEntryNews> {
            // Parse failures from IOException or JSONException become null after their stack trace
            // is printed.
            override fun deserializer(jp: JsonParser): BnetTrendingEntryNews? {
                return try {
                    parseFromJson(jp)
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    null
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    null
                }
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingEntryNews): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true wraps the output in braces, e.g. {"article":{...}}, or {} when article
            // is null.
            BnetTrendingEntryNews.serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingEntryNews, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // A null article is left out, so parsing the output gives a null article again.
            if (obj.article != null) {
                generator.writeFieldName("article")
                BnetContentItemPublicContract.serializeToJson(generator, obj.article, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntryNews? {
            var contractArticle: BnetContentItemPublicContract? = null

            // Any value other than an object is skipped whole and yields null.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // For {"article":{...},"rank":3} the article goes to the nested parser and rank
            // matches nothing.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "article" -> contractArticle = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetContentItemPublicContract.parseFromJson(jp)
                        }
                    }
                }
                // skipChildren passes over unread object or array values so the loop stays aligned
                // on field names.
                jp.skipChildren()
            }

            return BnetTrendingEntryNews(contractArticle)
        }
    }

}
