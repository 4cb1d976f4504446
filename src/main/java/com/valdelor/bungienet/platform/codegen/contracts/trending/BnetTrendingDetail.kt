/*
 * Converts one trending entry between its Kotlin form and JSON using a Jackson streaming parser
 * and generator. It also gives the entry value-based equality, a cached hash and a JSON
 * `toString`. `serializeToJson` writes each non-null field in a fixed order and hands nested
 * entries to their own types' serializers. `parseFromJson` walks an object's fields into locals
 * and builds the instance at the end. `DESERIALIZER` wraps that parse so a failure becomes null.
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
 * Immutable holder in which every property defaults to null, so any subset of the fields can be
 * present.
 */
class BnetTrendingDetail(
    /**
     * An identifier for the content of this trending entry.
     */
    val identifier: String? = null,
    /**
     * What type of trending entry this represents.  This helps determine which *Entry property
     * will be populated in this object.
     */
    val entityType: BnetTrendingEntryType? = null,
    /**
     * News trending entries will have this property populated.
     */
    val news: BnetTrendingEntryNews? = null,
    /**
     * Support articles will have this property populated.
     */
    val support: BnetTrendingEntrySupportArticle? = null,
    /**
     * Destiny items will have this property populated.
     */
    val destinyItem: BnetTrendingEntryDestinyItem? = null,
    /**
     * Destiny Activities will have this property populated.
     */
    val destinyActivity: BnetTrendingEntryDestinyActivity? = null,
    /**
     * Destiny Rituals will have this property populated.
     */
    val destinyRitual: BnetTrendingEntryDestinyRitual? = null,
    /**
     * Community Creations will have this property populated.
     */
    val creation: BnetTrendingEntryCommunityCreation? = null,
    /**
     * Community Streams will have this property populated.
     */
    val stream: BnetTrendingEntryCommunityStream? = null
) : BnetDataModel() {

    /**
     * Produces the same compact JSON that `serializeToJson` writes, falling back to an empty
     * string when writing throws an `IOException`.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetTrendingDetail", "Failed to serialize ")
        }
        return ""
    }

    /**
     * Returns the cached `m_hashCode` when it is set; otherwise the lambda builds the hash from
     * the fields in declaration order, stores it and returns it, so later calls skip the rebuild.
     */
    override fun hashCode(): Int = m_hashCode ?: {
        val builder = HashCodeBuilder(79, 93)
        builder.append(identifier)
        // The inner lambda is never invoked, so entityType does not contribute to the hash.
        entityType?.let { { builder.append(it.value) } }
        builder.append(news)
        builder.append(support)
        builder.append(destinyItem)
        builder.append(destinyActivity)
        builder.append(destinyRitual)
        builder.append(creation)
        builder.append(stream)
        builder.build().also { m_hashCode = it }
    }()

    /**
     * Compares all nine properties, `entityType` included, using each property type's own
     * `equals`; two instances with every field null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Exact class comparison, not `is`, so an instance never equals an object of a subclass.
        if (other == null || this::class.java != other::class.java)
            return false

        val that: BnetTrendingDetail = other as BnetTrendingDetail

        if (identifier != that.identifier)
            return false
        if (entityType != that.entityType)
            return false
        if (news != that.news)
            return false
        if (support != that.support)
            return false
        if (destinyItem != that.destinyItem)
            return false
        if (destinyActivity != that.destinyActivity)
            return false
        if (destinyRitual != that.destinyRitual)
            return false
        if (creation != that.creation)
            return false
        return if (stream != that.stream) false else true
    }

    companion object {

        /**
         * Adapter for the `ClassDeserializer` contract that swallows `IOException` and
         * `JSONException` after printing the stack trace. Callers therefore get null both for a
         * failed parse and for a value that is not a JSON object.
         */
        val DESERIALIZER: ClassDeserializer<BnetTrendingDetail> =
            ClassDeserializer { jp ->
                var obj: BnetTrendingDetail? = null
                try {
                    obj = parseFromJson(jp)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                obj
            }

        /**
         * Serializes one entry into a standalone JSON string, always wrapping the fields in their
         * own braces.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingDetail): String {
            val str = StringWriter()
            val jgen: JsonGenerator
            jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(str)
            serializeToJson(jgen, obj, true)
            // Closing the generator flushes its buffered output into the `StringWriter`; reading
            // `str` before this could return partial JSON.
            jgen.close()
            return str.toString()
        }

        /**
         * Streams the fields into a caller-supplied generator. When `writeStartAndEnd` is false,
         * the caller must already have an object open, and the fields are appended into that
         * object.
         */
        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetTrendingDetail, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }
            // A null property writes neither key nor value, so absent and null fields look the
            // same in the output and both parse back to null.
            obj.identifier?.also {
                jgen.writeFieldName("identifier")
                jgen.writeString(it)
            }
            obj.entityType?.also {
                jgen.writeFieldName("entityType")
                // Writes the enum's numeric `value`; the parser also accepts a name string here,
                // so either form round-trips to the same enum.
                jgen.writeNumber(it.value)
            }
            obj.news?.also {
                jgen.writeFieldName("news")
                // Nested entries are always written with their own braces, because each is a
                // separate JSON object under its key.
                BnetTrendingEntryNews.serializeToJson(jgen, it, true)
            }
            obj.support?.also {
                jgen.writeFieldName("support")
                BnetTrendingEntrySupportArticle.serializeToJson(jgen, it, true)
            }
            obj.destinyItem?.also {
                jgen.writeFieldName("destinyItem")
                BnetTrendingEntryDestinyItem.serializeToJson(jgen, it, true)
            }
            obj.destinyActivity?.also {
                jgen.writeFieldName("destinyActivity")
                BnetTrendingEntryDestinyActivity.serializeToJson(jgen, it, true)
            }
            obj.destinyRitual?.also {
                jgen.writeFieldName("destinyRitual")
                BnetTrendingEntryDestinyRitual.serializeToJson(jgen, it, true)
            }
            obj.creation?.also {
                jgen.writeFieldName("creation")
                BnetTrendingEntryCommunityCreation.serializeToJson(jgen, it, true)
            }
            obj.stream?.also {
                jgen.writeFieldName("stream")
                BnetTrendingEntryCommunityStream.serializeToJson(jgen, it, true)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * Expects the parser on START_OBJECT; identifier is HTML-unescaped (e.g. "&amp;" becomes
         * "&"), and entityType is accepted as either a number or a name string.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingDetail? {
            var obj: BnetTrendingDetail? = null
            var identifier_: String?
            var entityType_: BnetTrendingEntryType?
            var news_: BnetTrendingEntryNews?
            var support_: BnetTrendingEntrySupportArticle?
            var destinyItem_: BnetTrendingEntryDestinyItem?
            var destinyActivity_: BnetTrendingEntryDestinyActivity?
            var destinyRitual_: BnetTrendingEntryDestinyRitual?
            var creation_: BnetTrendingEntryCommunityCreation?
            var stream_: BnetTrendingEntryCommunityStream?
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                // For a scalar, `skipChildren` does nothing, and for an array it skips to the
                // matching end. Either way `obj` stays null, so the method returns null instead of
                // throwing.
                jp.skipChildren()
            } else {
                // Every local starts as null so that any key missing from the input leaves that
                // property null. When a key appears twice, the later value overwrites the earlier
                // one.
                identifier_ = null
                entityType_ = null
                news_ = null
                support_ = null
                destinyItem_ = null
                destinyActivity_ = null
                destinyRitual_ = null
                creation_ = null
                stream_ = null

                // Each pass reads one key and its value, ending when the closing brace of this
                // object is reached.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val key = jp.currentName
                    // Moves from the field name onto its value token, which every branch below
                    // reads.
                    jp.nextToken()
                    when (key) {
                        "identifier" -> identifier_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "entityType" -> entityType_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTrendingEntryType.fromInt(jp.intValue) else BnetTrendingEntryType.fromString(jp.text)
                        "news" -> news_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetTrendingEntryNews.parseFromJson(jp)
                        "support" -> support_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetTrendingEntrySupportArticle.parseFromJson(jp)
                        "destinyItem" -> destinyItem_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetTrendingEntryDestinyItem.parseFromJson(jp)
                        "destinyActivity" -> destinyActivity_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetTrendingEntryDestinyActivity.parseFromJson(jp)
                        "destinyRitual" -> destinyRitual_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetTrendingEntryDestinyRitual.parseFromJson(jp)
                        "creation" -> creation_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetTrendingEntryCommunityCreation.parseFromJson(jp)
                        "stream" -> stream_ = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetTrendingEntryCommunityStream.parseFromJson(jp)
                        else -> {
                        }
                    }
                    // For an unknown key whose value is an object or array, this skips the whole
                    // subtree so the loop resumes at the next key. For scalars, and after a nested
                    // parser has left the parser on its closing brace, it does nothing. For
                    // example, `{"identifier":"a&amp;b","extra":{"x":1}}` gives identifier "a&b",
                    // and `extra` is skipped here.
                    jp.skipChildren()
                }

                // Built only after the whole object has been consumed, so the parser is left on
                // this object's closing brace for the caller.
                obj = BnetTrendingDetail(
                    identifier_,
                    entityType_,
                    news_,
                    support_,
                    destinyItem_,
                    destinyActivity_,
                    destinyRitual_,
                    creation_,
                    stream_
                )
            }

            // Null only when the input was not an object; any object, even `{}`, yields an
            // instance.
            return obj
        }

    }

}
