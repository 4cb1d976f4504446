/*
 * Holds a titled set of content items with a summary, link name and image, and converts it to and
 * from JSON with Jackson's streaming generator and parser. The companion's serializeToJson writes
 * each non-null field and hands every list element to BnetContentItemPublicContract's serializer.
 * parseFromJson walks the tokens, HTML-unescapes string values and passes each array element to
 * that type's parser. toString renders the JSON text, and equals and hashCode compare the same
 * five fields, with the hash kept in m_hashCode from BnetDataModel.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contentitems

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

open class BnetContentSetContentItem(
    val Title: String? = null,
    val Summary: String? = null,
    val LinkName: String? = null,
    val ContentItems: List<BnetContentItemPublicContract>? = null,
    val Image: String? = null)
	: BnetDataModel() {

	// Serializes this object to JSON
	
	override fun toString(): String {
	    // Any exception from serialization is logged and swallowed, so toString returns an empty
	    // string rather than throwing.
	    var ret: String? = null
	    try {

	        ret = serializeToJson(this)
		} catch (e: Exception) {
            Logger.w("BnetContentSetContentIt", "Failed to serialize ");
		}
	    return ret ?: ""
	}
	
	// The hash code is computed once and cached in m_hashCode

	override fun hashCode(): Int {
	    // A stored m_hashCode is returned as is; otherwise the hash is built from the five fields
	    // in declaration order and saved, so later calls skip the work.
	    return m_hashCode ?: run {
	        val builder = HashCodeBuilder(21, 55)
	        builder.append(Title)
	        builder.append(Summary)
	        builder.append(LinkName)

	        // A null list and an empty list both add nothing here, so they hash alike even though
	        // equals tells them apart.
	        if (ContentItems != null) {
	            for (item in ContentItems) {
	                builder.append(item)
                }
	        }

	        builder.append(Image)
	        val newHashCode = builder.build()
	        m_hashCode = newHashCode
	        newHashCode
	    }
	}
	
	override fun equals(obj: Any?): Boolean {
	    if (this === obj)
	        return true

        // The exact-class check means a subclass instance never equals a base instance, and a null
        // obj also returns false here.
        if (obj?.javaClass != BnetContentSetContentItem::class.java)
	        return false

	    val other = obj as BnetContentSetContentItem
	    
	    if (Title != other.Title)
	        return false

	    if (Summary != other.Summary)
	        return false

	    if (LinkName != other.LinkName)
	        return false

	    // List equality is element-wise and order-sensitive, so the same items in another order
	    // make the objects unequal.
	    if (ContentItems != other.ContentItems)
	        return false

	    if (Image != other.Image)
	        return false

	    return true
	}

	companion object {
		@Throws(IOException::class)
		fun serializeToJson(obj: BnetContentSetContentItem): String {
			val writer = StringWriter() 
			val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
			this.serializeToJson(generator, obj, true)
			// Closing the generator flushes its buffered output into the writer; reading the
			// writer before this could give incomplete JSON.
			generator.close()
			return writer.toString()
		}
		@Throws(IOException::class)
		fun serializeToJson(gen: JsonGenerator, obj: BnetContentSetContentItem, writeStartAndEnd: Boolean) {
			// Passing false writes only the fields, for a caller that has already opened the
			// enclosing object.
			if (writeStartAndEnd) {
				gen.writeStartObject()
			}

			if (obj.Title != null)
			{
				gen.writeFieldName("Title")
				gen.writeString(obj.Title)
			}

			if (obj.Summary != null)
			{
				gen.writeFieldName("Summary")
				gen.writeString(obj.Summary)
			}

			if (obj.LinkName != null)
			{
				gen.writeFieldName("LinkName")
				gen.writeString(obj.LinkName)
			}

			// Null fields are left out rather than written as JSON null; an empty list still gives
			// "ContentItems":[].
			if (obj.ContentItems != null)
			{
				gen.writeFieldName("ContentItems")
				gen.writeStartArray()
				for (nextItem in obj.ContentItems) {
					BnetContentItemPublicContract.serializeToJson(gen, nextItem, true)
				}
				gen.writeEndArray()
			}

			if (obj.Image != null)
			{
				gen.writeFieldName("Image")
				gen.writeString(obj.Image)
			}

			if (writeStartAndEnd) {
				gen.writeEndObject()
			}
		}
		fun parseFromJson(jsonStr: String): BnetContentSetContentItem? {
			var ret: BnetContentSetContentItem? = null
			try {
				// The parser is moved onto its first token because the parser overload expects to
				// start on START_OBJECT; a malformed document throws, which is caught, and null
				// comes back.
				ret = parseFromJson(JsonFactoryHolder.APP_FACTORY.createParser(jsonStr).apply { nextToken() } )
			} catch (e: Exception) {
			}

			return ret
		}

		@Throws(IOException::class, JSONException::class)
		fun parseFromJson(jp: JsonParser): BnetContentSetContentItem? {
			// Input that is not an object, such as "[1]" or an empty string, is stepped over and
			// yields null.
			if (jp.currentToken != JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}
			var resultTitle: String? = null
			var resultSummary: String? = null
			var resultLinkName: String? = null
			var resultContentItems: MutableList<BnetContentItemPublicContract>? = null
			var resultImage: String? = null
			
			while (jp.nextToken() != JsonToken.END_OBJECT)
			{
				val fieldKey = jp.currentName

				jp.nextToken()

				// Strings are HTML-unescaped on read but written back raw, so a round trip does
				// not reproduce the input: "A &amp; B" parses to "A & B". Unknown keys match no
				// branch and are ignored.
				when (fieldKey) {
					"Title" -> resultTitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"Summary" -> resultSummary = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"LinkName" -> resultLinkName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
					"ContentItems" -> {
						// The list is created before the token is checked, so "ContentItems":null
						// or a non-array value yields an empty list, not null.
						val listContentItems = ArrayList<BnetContentItemPublicContract>()
						resultContentItems = listContentItems
						if (jp.currentToken == JsonToken.START_ARRAY)
						{
							while (jp.nextToken() != JsonToken.END_ARRAY)
							{
								// JSON null elements, and elements for which the nested parser
								// returns null, are dropped rather than stored.
								val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetContentItemPublicContract.parseFromJson(jp)
								if (item != null)
									listContentItems.add(item) }
						} }
					"Image" -> resultImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
				}
				// When an object or array value was left unread, this moves to its closing token
				// so the next nextToken lands on a field name; after a scalar or a fully read
				// array it does nothing.
				jp.skipChildren()
			}

			val contractResult = BnetContentSetContentItem(
							Title=resultTitle,
							Summary=resultSummary,
							LinkName=resultLinkName,
							ContentItems=resultContentItems,
							Image=resultImage)
			return contractResult
		}
	}
}
