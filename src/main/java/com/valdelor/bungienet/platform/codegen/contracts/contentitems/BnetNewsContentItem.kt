/*
 * Holds one news content item as thirteen nullable strings and converts it to and from JSON with
 * Jackson. Writing goes through serializeToJson, which emits only the non-null fields under
 * capitalized keys, and toString reuses it. Reading goes through parseFromJson, which walks a
 * parser positioned on an object start, HTML-unescapes each known value and builds a new instance
 * from the collected locals. Equality and the cached hash both cover all thirteen fields in the
 * same order, so items with the same field values compare equal and hash alike.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contentitems

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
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
 * Every field is a read-only nullable string defaulting to null, so callers can pass any subset by
 * name. A null field is left out of the JSON, and it reads back as null because a missing key
 * leaves its parser local unset.
 */
class BnetNewsContentItem(
    val title: String? = null,
    val fontColor: String? = null,
    val subtitle: String? = null,
    val summary: String? = null,
    val content: String? = null,
    val thumbnail: String? = null,
    val frontPageBanner: String? = null,
    val articleBanner: String? = null,
    val video: String? = null,
    val mobileTitle: String? = null,
    val mobileBanner: String? = null,
    val frontPageBannerVideoWebM: String? = null,
    val frontPageBannerVideoMp4: String? = null
) : BnetDataModel() {
    /**
     * Returns the JSON from serializeToJson, or an empty string when serialization throws, with
     * the failure only logged as a warning. A successful result is at least "{}", so an empty
     * string can only mean a failure.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetNewsContentItem", "Failed to serialize ")
        }
        return if (result == null) "" else result
    }

    // The computed hash is cached in the inherited m_hashCode
    override fun hashCode(): Int {
        // HashCodeBuilder requires both seeds to be odd and throws IllegalArgumentException
        // otherwise. Fields are appended in the same order that equals compares them, and since
        // all are val the cached value stays valid for the life of the object.
        return m_hashCode ?: HashCodeBuilder(37, 33)
                .append(title)
                .append(fontColor)
                .append(subtitle)
                .append(summary)
                .append(content)
                .append(thumbnail)
                .append(frontPageBanner)
                .append(articleBanner)
                .append(video)
                .append(mobileTitle)
                .append(mobileBanner)
                .append(frontPageBannerVideoWebM)
                .append(frontPageBannerVideoMp4)
                .build()
                .also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes rather than using `is` means a subclass instance never equals
        // a plain BnetNewsContentItem, which keeps equals symmetric.
        if (javaClass != other?.javaClass) {
            return false
        }
        // The class check above guarantees this cast succeeds. Each field is then compared with
        // `!=`, which for String? is null-aware content equality, so two nulls count as equal.
        val otherT = other as BnetNewsContentItem
        if (title != otherT.title) {
            return false
        }
        if (fontColor != otherT.fontColor) {
            return false
        }
        if (subtitle != otherT.subtitle) {
            return false
        }
        if (summary != otherT.summary) {
            return false
        }
        if (content != otherT.content) {
            return false
        }
        if (thumbnail != otherT.thumbnail) {
            return false
        }
        if (frontPageBanner != otherT.frontPageBanner) {
            return false
        }
        if (articleBanner != otherT.articleBanner) {
            return false
        }
        if (video != otherT.video) {
            return false
        }
        if (mobileTitle != otherT.mobileTitle) {
            return false
        }
        if (mobileBanner != otherT.mobileBanner) {
            return false
        }
        if (frontPageBannerVideoWebM != otherT.frontPageBannerVideoWebM) {
            return false
        }
        return if (frontPageBannerVideoMp4 != otherT.frontPageBannerVideoMp4) {
            false
        } else true
    }

    companion object {
        @Throws(IOException::class)
        fun serializeToJson(from: BnetNewsContentItem): String {
            var str: String
            StringWriter().also { sw ->
                JsonFactoryHolder.APP_FACTORY.createGenerator(sw).also { writer ->
                    serializeToJson(writer, from, true)
                    // Closing the generator flushes its buffered output into the StringWriter, so
                    // the StringWriter must be read only after this call or the text may be
                    // incomplete.
                    writer.close()
                    str = sw.toString()
                }
            }
            return str
        }

        @Throws(IOException::class)
        fun serializeToJson(writer: JsonGenerator, from: BnetNewsContentItem, writeStartAndEnd: Boolean) {
            // With false, only the field pairs are written, so a caller that has already opened an
            // object can splice these fields into it and close it itself. Example: with true, an
            // item with only title "A" and video "v" yields {"Title":"A","Video":"v"}.
            if (writeStartAndEnd) {
                writer.writeStartObject()
            }
            // Fields are written in declaration order, and null ones are skipped entirely rather
            // than written as JSON null.
            from.title?.also { it ->
                writer.writeFieldName("Title")
                writer.writeString(it)
            }
            from.fontColor?.also { it ->
                writer.writeFieldName("FontColor")
                writer.writeString(it)
            }
            from.subtitle?.also { it ->
                writer.writeFieldName("Subtitle")
                writer.writeString(it)
            }
            from.summary?.also { it ->
                writer.writeFieldName("Summary")
                writer.writeString(it)
            }
            from.content?.also { it ->
                writer.writeFieldName("Content")
                writer.writeString(it)
            }
            from.thumbnail?.also { it ->
                writer.writeFieldName("Thumbnail")
                writer.writeString(it)
            }
            from.frontPageBanner?.also { it ->
                writer.writeFieldName("FrontPageBanner")
                writer.writeString(it)
            }
            from.articleBanner?.also { it ->
                writer.writeFieldName("ArticleBanner")
                writer.writeString(it)
            }
            from.video?.also { it ->
                writer.writeFieldName("Video")
                writer.writeString(it)
            }
            from.mobileTitle?.also { it ->
                writer.writeFieldName("MobileTitle")
                writer.writeString(it)
            }
            from.mobileBanner?.also { it ->
                writer.writeFieldName("MobileBanner")
                writer.writeString(it)
            }
            from.frontPageBannerVideoWebM?.also { it ->
                writer.writeFieldName("FrontPageBannerVideoWebM")
                writer.writeString(it)
            }
            from.frontPageBannerVideoMp4?.also { it ->
                writer.writeFieldName("FrontPageBannerVideoMp4")
                writer.writeString(it)
            }
            if (writeStartAndEnd) {
                writer.writeEndObject()
            }
        }

        fun parseFromJson(jsonString: String): BnetNewsContentItem? {
            var `val`: BnetNewsContentItem? = null
            try {
                val parser = JsonFactoryHolder.APP_FACTORY.createParser(jsonString)
                // Advancing once puts the parser on the first token, which is the START_OBJECT the
                // reader overload expects. For an empty string there is no token, so that overload
                // returns null. Any exception, including one from malformed JSON, is swallowed and
                // also yields null.
                parser.nextToken()
                `val` = parseFromJson(parser)
            } catch (ex: java.lang.Exception) {
            }
            return `val`
        }

        // Returns null (after skipping the value) when the current token is not an object start
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(reader: JsonParser): BnetNewsContentItem? {
            var title: String? = null
            var fontColor: String? = null
            var subtitle: String? = null
            var summary: String? = null
            var content: String? = null
            var thumbnail: String? = null
            var frontPageBanner: String? = null
            var articleBanner: String? = null
            var video: String? = null
            var mobileTitle: String? = null
            var mobileBanner: String? = null
            var frontPageBannerVideoWebM: String? = null
            var frontPageBannerVideoMp4: String? = null
            // On the non-object path, skipChildren moves past a whole array so that the caller's
            // next nextToken continues after it. For a scalar it does nothing.
            if (reader.getCurrentToken() !== JsonToken.START_OBJECT) {
                reader.skipChildren()
                return null
            }
            // Each pass reads one key: the loop's nextToken lands on the field name, and the
            // second nextToken moves to its value. The loop stops on this object's END_OBJECT and
            // leaves the parser there for the caller.
            while (reader.nextToken() !== JsonToken.END_OBJECT) {
                val curr_name = reader.getCurrentName()
                reader.nextToken()
                // Keys match case-sensitively, so "title" falls through to else and is ignored
                // like any unknown key.
                when (curr_name) {
                    "Title" -> {
                        // Values are HTML-unescaped on read but written back raw by
                        // serializeToJson, so a round trip can change text: "&amp;" parses to "&".
                        // A non-string scalar comes back as its text, e.g. 5 becomes "5". A
                        // repeated key overwrites the earlier value.
                        title = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "FontColor" -> {
                        fontColor = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "Subtitle" -> {
                        subtitle = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "Summary" -> {
                        summary = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "Content" -> {
                        content = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "Thumbnail" -> {
                        thumbnail = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "FrontPageBanner" -> {
                        frontPageBanner = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "ArticleBanner" -> {
                        articleBanner = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "Video" -> {
                        video = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "MobileTitle" -> {
                        mobileTitle = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "MobileBanner" -> {
                        mobileBanner = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "FrontPageBannerVideoWebM" -> {
                        frontPageBannerVideoWebM = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    "FrontPageBannerVideoMp4" -> {
                        frontPageBannerVideoMp4 = if (reader.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(reader.getText())
                    }
                    else -> {
                    }
                }
                // When the value was an object or array, this skips to its matching end so that
                // the next nextToken reaches the following key instead of a nested token. For
                // scalar values it is a no-op.
                reader.skipChildren()
            }
            // Keys absent from the input keep their null initial values, so "{}" yields an item
            // with every field null.
            return BnetNewsContentItem(
                    title,
                    fontColor,
                    subtitle,
                    summary,
                    content,
                    thumbnail,
                    frontPageBanner,
                    articleBanner,
                    video,
                    mobileTitle,
                    mobileBanner,
                    frontPageBannerVideoWebM,
                    frontPageBannerVideoMp4
            )
        }
    }
}
