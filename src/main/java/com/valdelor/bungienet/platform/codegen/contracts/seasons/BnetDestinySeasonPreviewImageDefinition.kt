/*
 * Holds the thumbnail and high-resolution image strings of one season preview image. It uses the
 * same JSON streaming round trip, cached hash and value equality as the preview definition that
 * lists these images. That class calls parseFromJson once per images array element and
 * serializeToJson once per element when writing its array.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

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

class BnetDestinySeasonPreviewImageDefinition(
    val thumbnailImage: String?,
    val highResImage: String?
) : BnetDataModel() {

    /**
     * Produces JSON such as {"thumbnailImage":"a"}, or an empty string after logging a warning
     * when serialization throws.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinySeasonPrevie", "Failed to serialize ")
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // check for a cached hash
        val cachedHash = m_hashCode
        // The first call builds the hash from both strings and stores it in m_hashCode; later
        // calls return the stored value, including when the preview definition appends this image
        // to its own hash.
        if (cachedHash != null) { return cachedHash }

        val hash = HashCodeBuilder(75, 73)

        hash.append(thumbnailImage)
        hash.append(highResImage)

        // save the cached code
        val hashCode = hash.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (javaClass != other?.javaClass) { return false }

        other as BnetDestinySeasonPreviewImageDefinition

        // Strings compare by content and two nulls are equal, so an image with neither field set
        // equals any other such image.
        if (thumbnailImage != other.thumbnailImage) { return false }
        if (highResImage != other.highResImage) { return false }
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (ex: Exception) { null } }

        fun serializeToJson(obj: BnetDestinySeasonPreviewImageDefinition): String {
            val out = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(generator, obj, true)
            generator.close()
            return out.toString()
        }

        /**
         * A null field is left out entirely; with both fields null and wrapTokens true the output
         * is {}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinySeasonPreviewImageDefinition, wrapTokens: Boolean) {
            if (wrapTokens) { generator.writeStartObject() }

            if (obj.thumbnailImage != null) {
                generator.writeFieldName("thumbnailImage")
                generator.writeString(obj.thumbnailImage)
            }

            if (obj.highResImage != null) {
                generator.writeFieldName("highResImage")
                generator.writeString(obj.highResImage)
            }

            if (wrapTokens) { generator.writeEndObject() }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinySeasonPreviewImageDefinition? {
            // A non-object value, such as a bare string, is skipped and yields null, which the
            // preview definition's array loop drops.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var tempField_thumbnailImage: String? = null
            var tempField_highResImage: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // HTML entities are decoded, so "a &amp; b" becomes "a & b"; a JSON null value
                // leaves the field null.
                when (fieldName) {
                    "thumbnailImage" -> tempField_thumbnailImage = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                    "highResImage" -> tempField_highResImage = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                }

                // Discards nested values of unrecognised fields, so the next nextToken lands on a
                // field name or on END_OBJECT.
                jp.skipChildren()
            }

            // and return it
            return BnetDestinySeasonPreviewImageDefinition(
                    tempField_thumbnailImage,
                    tempField_highResImage)
        }
    }

}
