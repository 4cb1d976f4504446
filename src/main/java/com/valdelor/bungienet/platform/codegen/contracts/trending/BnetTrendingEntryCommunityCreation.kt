/*
 * Holds one community creation entry of a trending feed as seven nullable values and converts it
 * to and from JSON with the Jackson streaming API. serializeToJson writes each non-null value
 * under its own key in a fixed order, and parseFromJson reads those same keys back,
 * HTML-unescaping string values. A written object therefore parses back to an equal one, as long
 * as unescaping leaves its strings unchanged. toString goes through serializeToJson, while equals
 * and hashCode both use all seven values, and the hash is computed once and then kept in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * Every value defaults to null, and null stands for a key that was absent or JSON null in the
 * input; such values are left out entirely when writing.
 */
open class BnetTrendingEntryCommunityCreation(
	            val media: kotlin.String? = null,
                            val title: kotlin.String? = null,
                            val author: kotlin.String? = null,
                            val authorMembershipId: kotlin.String? = null,
                            val postId: kotlin.String? = null,
                            val body: kotlin.String? = null,
                            val upvotes: kotlin.Int? = null) : BnetDataModel()
{
    /**
     * Returns the JSON form, e.g. {"title":"Raid","upvotes":3} when only those two values are set,
     * or an empty string if the generator throws IOException, which is only logged as a warning.
     */
    override fun toString(): String {
        var sRet: String? = null
        try {
            sRet = serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetTrendingEntryCommun", "Failed to serialize ")
        }

        return sRet ?: ""
    }

    override fun hashCode(): Int {
        var iRet: kotlin.Int
        // The first call builds the hash and stores it in m_hashCode, and later calls return the
        // stored value; this stays correct because all seven properties are read-only and hold
        // immutable String and Int values.
        m_hashCode?.let {
            iRet = it
        } ?: run {
            // HashCodeBuilder rejects even or zero seeds, so 61 and 83 must stay odd if they are
            // ever changed.
            val hashCodeBuilder = HashCodeBuilder(61, 83)
            hashCodeBuilder.append(media)
                .append(title)
                .append(author)
                .append(authorMembershipId)
                .append(postId)
                .append(body)
                .append(upvotes)

            val iHashCode = hashCodeBuilder.build()
            m_hashCode = iHashCode
            iRet = iHashCode
        }
        return iRet
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing runtime classes, rather than using an is check, means an instance of a
        // subclass of this open class never equals a base instance, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as BnetTrendingEntryCommunityCreation

        if (this.media != other.media) return false
        if (this.title != other.title) return false
        if (this.author != other.author) return false
        if (this.authorMembershipId != other.authorMembershipId) return false
        if (this.postId != other.postId) return false
        if (this.body != other.body) return false
        if (this.upvotes != other.upvotes) return false

        return true
    }
    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingEntryCommunityCreation): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator, obj, true)

            // Closing the generator flushes its buffered output into writer, so it has to run
            // before writer.toString(), or the returned text may be cut short.
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the key/value pairs are written, so a caller that has
         * already opened an object can merge these fields into it and must close that object
         * itself.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingEntryCommunityCreation, writeStartAndEnd: kotlin.Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // A null property produces no key at all, so an object whose values are all null
            // serializes as {}.
            obj.media?.let {
                generator.writeFieldName("media")
                generator.writeString(it)
            }
            obj.title?.let {
                generator.writeFieldName("title")
                generator.writeString(it)
            }
            obj.author?.let {
                generator.writeFieldName("author")
                generator.writeString(it)
            }
            obj.authorMembershipId?.let {
                generator.writeFieldName("authorMembershipId")
                generator.writeString(it)
            }
            obj.postId?.let {
                generator.writeFieldName("postId")
                generator.writeString(it)
            }
            obj.body?.let {
                generator.writeFieldName("body")
                generator.writeString(it)
            }
            // upvotes is written as a JSON number rather than a string, and parseFromJson reads it
            // back with intValue.
            obj.upvotes?.let {
                generator.writeFieldName("upvotes")
                generator.writeNumber(it)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntryCommunityCreation? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Not an object: skip it and return null
                jp.skipChildren()
                return null
            }

            var media: kotlin.String? = null
            var title: kotlin.String? = null
            var author: kotlin.String? = null
            var authorMembershipId: kotlin.String? = null
            var postId: kotlin.String? = null
            var body: kotlin.String? = null
            var upvotes: kotlin.Int? = null

            var fieldName: String?
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each pass starts on a FIELD_NAME token, and the nextToken call below moves onto
                // its value, so the when block reads the value while the key is held in fieldName.
                fieldName = jp.currentName

                jp.nextToken()

                // Strings are HTML-unescaped, so "&amp;" becomes "&". serializeToJson writes them
                // back without re-escaping. Unknown keys are ignored, and a repeated key
                // overwrites the earlier value.
                fieldName?.let {
                    when (it) {
                        "media" -> media = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "title" -> title = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "author" -> author = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "authorMembershipId" -> authorMembershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "postId" -> postId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "body" -> body = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "upvotes" -> upvotes = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        else -> {
                        }
                    }
                }
                // skipChildren moves past the whole nested object or array of a value the when
                // block did not consume, e.g. an unknown key holding {"a":1}; on scalar values it
                // does nothing, so the next nextToken lands on the following key.
                jp.skipChildren()
            }

            // Keys missing from the input leave their property null, so an empty object {} yields
            // an instance with all seven values null.
            return BnetTrendingEntryCommunityCreation(
                media,
                title,
                author,
                authorMembershipId,
                postId,
                body,
                upvotes
            )
        }

        /**
         * Wraps parseFromJson so that IOException and JSONException become a null result after the
         * stack trace is printed; a null therefore means either that the value was not an object
         * or that parsing failed.
         */
        private val DESERIALIZER: ClassDeserializer<BnetTrendingEntryCommunityCreation> = object : ClassDeserializer<BnetTrendingEntryCommunityCreation> {
            override fun deserializer(parser: JsonParser): BnetTrendingEntryCommunityCreation? {
                var obj: BnetTrendingEntryCommunityCreation? = null
                try {
                    obj = BnetTrendingEntryCommunityCreation.parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return obj
            }
        }
    }
}
