/*
 * Models a link content item made of fourteen optional strings and maps it to and from JSON with
 * Jackson's streaming API. Serialization writes only the non-null fields, in a fixed order.
 * Parsing reads an object token by token, HTML-unescapes each string value and builds a new
 * instance from whichever keys were present. toString goes through the serializer. equals and
 * hashCode compare the same fourteen fields, and the hash is saved in m_hashCode, inherited from
 * BnetDataModel, after the first call.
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
 * Every field defaults to null, so BnetLinkContentItem() is a usable instance that serializes to
 * "{}"; no field is checked for format.
 */
open class BnetLinkContentItem(
    val Title: String? = null,
    val FontColor: String? = null,
    val Subtitle: String? = null,
    val Description: String? = null,
    val Hyperlink: String? = null,
    val Thumbnail: String? = null,
    val FrontPageBanner: String? = null,
    val DisplayFeaturedText: String? = null,
    val ArticleBanner: String? = null,
    val Video: String? = null,
    val FrontPageBannerVideoWebM: String? = null,
    val FrontPageBannerVideoMp4: String? = null,
    val MobileTitle: String? = null,
    val MobileBanner: String? = null)
	: BnetDataModel() {

	// Serializes this object to JSON
	
	override fun toString(): String {
	    // A serialization failure is logged under a fixed tag and turned into an empty string, so
	    // toString never throws; "" signals only failure, since even an all-null item gives "{}".
	    var ret: String? = null
	    try {

	        ret = serializeToJson(this)
		} catch (e: Exception) {
            Logger.w("BnetLinkContentItem", "Failed to serialize ");
		}
	    return ret ?: ""
	}
	
	// The hash code is computed once and cached in m_hashCode

	override fun hashCode(): Int {
	    // On the first call the hash is built from all fourteen fields in declaration order and
	    // stored in m_hashCode; later calls return that stored number without recomputing it.
	    return m_hashCode ?: run {
	        val builder = HashCodeBuilder(63, 89)
	        builder.append(Title)
	        builder.append(FontColor)
	        builder.append(Subtitle)
	        builder.append(Description)
	        builder.append(Hyperlink)
	        builder.append(Thumbnail)
	        builder.append(FrontPageBanner)
	        builder.append(DisplayFeaturedText)
	        builder.append(ArticleBanner)
	        builder.append(Video)
	        builder.append(FrontPageBannerVideoWebM)
	        builder.append(FrontPageBannerVideoMp4)
	        builder.append(MobileTitle)
	        builder.append(MobileBanner)
	        val newHashCode = builder.build()
	        m_hashCode = newHashCode
	        newHashCode
	    }
	}
	
	override fun equals(obj: Any?): Boolean {
	    if (this === obj)
	        return true

        // Matching the exact class means an instance of a subclass of this open class never equals
        // a BnetLinkContentItem, which keeps equals symmetric; a null obj also fails here.
        if (obj?.javaClass != BnetLinkContentItem::class.java)
	        return false

	    val other = obj as BnetLinkContentItem
	    
	    // The fields compared here must match those appended in hashCode: a field hashed there but
	    // skipped here would let two equal objects produce different hash codes.
	    if (Title != other.Title)
	        return false

	    if (FontColor != other.FontColor)
	        return false

	    if (Subtitle != other.Subtitle)
	        return false

	    if (Description != other.Description)
	        return false

	    if (Hyperlink != other.Hyperlink)
	        return false

	    if (Thumbnail != other.Thumbnail)
	        return false

	    if (FrontPageBanner != other.FrontPageBanner)
	        return false

	    if (DisplayFeaturedText != other.DisplayFeaturedText)
	        return false

	    if (ArticleBanner != other.ArticleBanner)
	        return false

	    if (Video != other.Video)
	        return false

	    if (FrontPageBannerVideoWebM != other.FrontPageBannerVideoWebM)
	        return false

	    if (FrontPageBannerVideoMp4 != other.FrontPageBannerVideoMp4)
	        return false

	    if (MobileTitle != other.MobileTitle)
	        return false

	    if (MobileBanner != other.MobileBanner)
	        return false

	    return true
	}

	companion object {
		@Throws(IOException::class)
		fun serializeToJson(obj: BnetLinkContentItem): String {
			val writer = StringWriter() 
			// The generator writes into an in-memory StringWriter, so the only text produced is
			// the JSON for this one object.
			val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			this.serializeToJson(generator, obj, true)
			// Closing flushes the generator's buffer into the writer; calling writer.toString()
			// before this could return truncated JSON.
			generator.close()
			return writer.toString()
		}
		@Throws(IOException::class)
		fun serializeToJson(gen: JsonGenerator, obj: BnetLinkContentItem, writeStartAndEnd: Boolean) {
			// With writeStartAndEnd false, only the key/value pairs are written, so a caller that
			// has already opened an object can place these fields inside it.
			if (writeStartAndEnd) {
				gen.writeStartObject()
			}

			// Each null field is skipped entirely rather than written as null. For example,
			// Title="x" with every other field null produces {"Title":"x"}, and the order of these
			// blocks fixes the key order of the output.
			if (obj.Title != null)
			{
				gen.writeFieldName("Title")
				gen.writeString(obj.Title)
			}

			if (obj.FontColor != null)
			{
				gen.writeFieldName("FontColor")
				gen.writeString(obj.FontColor)
			}

			if (obj.Subtitle != null)
			{
				gen.writeFieldName("Subtitle")
				gen.writeString(obj.Subtitle)
			}

			if (obj.Description != null)
			{
				gen.writeFieldName("Description")
				gen.writeString(obj.Description)
			}

			if (obj.Hyperlink != null)
			{
				gen.writeFieldName("Hyperlink")
				gen.writeString(obj.Hyperlink)
			}

			if (obj.Thumbnail != null)
			{
				gen.writeFieldName("Thumbnail")
				gen.writeString(obj.Thumbnail)
			}

			if (obj.FrontPageBanner != null)
			{
				gen.writeFieldName("FrontPageBanner")
				gen.writeString(obj.FrontPageBanner)
			}

			if (obj.DisplayFeaturedText != null)
			{
				gen.writeFieldName("DisplayFeaturedText")
				gen.writeString(obj.DisplayFeaturedText)
			}

			if (obj.ArticleBanner != null)
			{
				gen.writeFieldName("ArticleBanner")
				gen.writeString(obj.ArticleBanner)
			}

			if (obj.Video != null)
			{
				gen.writeFieldName("Video")
				gen.writeString(obj.Video)
			}

			if (obj.FrontPageBannerVideoWebM != null)
			{
				gen.writeFieldName("FrontPageBannerVideoWebM")
				gen.writeString(obj.FrontPageBannerVideoWebM)
			}

			if (obj.FrontPageBannerVideoMp4 != null)
			{
				gen.writeFieldName("FrontPageBannerVideoMp4")
				gen.writeString(obj.FrontPageBannerVideoMp4)
			}

			if (obj.MobileTitle != null)
			{
				gen.writeFieldName("MobileTitle")
				gen.writeString(obj.MobileTitle)
			}

			if (obj.MobileBanner != null)
			{
				gen.writeFieldName("MobileBanner")
				gen.writeString(obj.MobileBanner)
			}

			// The closing brace is written only when the opening brace was also written here, so
			// the two always pair up.
			if (writeStartAndEnd) {
				gen.writeEndObject()
			}
		}
		fun parseFromJson(jsonStr: String): BnetLinkContentItem? {
			var ret: BnetLinkContentItem? = null
			try {
				// nextToken puts the parser on the first token before delegating. Any exception
				// yields null, and only the first JSON value is read, so "{}" followed by stray
				// text still parses to an all-null item.
				ret = parseFromJson(JsonFactoryHolder.APP_FACTORY.createParser(jsonStr).apply { nextToken() } )
			} catch (e: Exception) {
			}

			return ret
		}

		@Throws(IOException::class, JSONException::class)
		fun parseFromJson(jp: JsonParser): BnetLinkContentItem? {
			// A non-object value yields null, and skipChildren steps over a whole array or object
			// so a caller reading a larger stream resumes after it.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}
			var resultTitle: String? = null
			var resultFontColor: String? = null
			var resultSubtitle: String? = null
			var resultDescription: String? = null
			var resultHyperlink: String? = null
			var resultThumbnail: String? = null
			var resultFrontPageBanner: String? = null
			var resultDisplayFeaturedText: String? = null
			var resultArticleBanner: String? = null
			var resultVideo: String? = null
			var resultFrontPageBannerVideoWebM: String? = null
			var resultFrontPageBannerVideoMp4: String? = null
			var resultMobileTitle: String? = null
			var resultMobileBanner: String? = null
			
			// Each pass reads a field name, and the second nextToken moves onto its value; the
			// loop ends at this object's END_OBJECT. Keys that are absent leave their variable
			// null, and if a key repeats, the last value wins.
			while (jp.nextToken() != JsonToken.END_OBJECT)
			{
				val fieldKey = jp.currentName

				jp.nextToken()

				// Strings are HTML-unescaped on read but written back raw, so "Q&amp;A" becomes
				// "Q&A" and parse then serialize does not reproduce the input. Non-string scalars
				// keep their text, so 42 becomes "42". Unknown keys fall through and are ignored.
				when (fieldKey) {
					"Title" -> resultTitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"FontColor" -> resultFontColor = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"Subtitle" -> resultSubtitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"Description" -> resultDescription = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"Hyperlink" -> resultHyperlink = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"Thumbnail" -> resultThumbnail = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"FrontPageBanner" -> resultFrontPageBanner = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"DisplayFeaturedText" -> resultDisplayFeaturedText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"ArticleBanner" -> resultArticleBanner = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"Video" -> resultVideo = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"FrontPageBannerVideoWebM" -> resultFrontPageBannerVideoWebM = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"FrontPageBannerVideoMp4" -> resultFrontPageBannerVideoMp4 = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"MobileTitle" -> resultMobileTitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"MobileBanner" -> resultMobileBanner = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
				}
				// If a value was an object or array, this advances to its closing token so the
				// next nextToken reaches the following field name instead of landing inside the
				// value; for a scalar it does nothing.
				jp.skipChildren()
			}

			// A key given JSON null and a missing key both end as null, so {"Video":null} and {}
			// parse to equal objects.
			val contractResult = BnetLinkContentItem(
							Title=resultTitle,
							FontColor=resultFontColor,
							Subtitle=resultSubtitle,
							Description=resultDescription,
							Hyperlink=resultHyperlink,
							Thumbnail=resultThumbnail,
							FrontPageBanner=resultFrontPageBanner,
							DisplayFeaturedText=resultDisplayFeaturedText,
							ArticleBanner=resultArticleBanner,
							Video=resultVideo,
							FrontPageBannerVideoWebM=resultFrontPageBannerVideoWebM,
							FrontPageBannerVideoMp4=resultFrontPageBannerVideoMp4,
							MobileTitle=resultMobileTitle,
							MobileBanner=resultMobileBanner)
			return contractResult
		}
	}
}
