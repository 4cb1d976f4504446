/*
 * Holds a season preview's description, link path, video link and list of image definitions, and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson walks an object token
 * by token and HTML-unescapes string values. It passes each images array element to
 * BnetDestinySeasonPreviewImageDefinition.parseFromJson, and serializeToJson passes each image
 * back to that class's serializer. hashCode builds its value once and stores it in m_hashCode for
 * later calls.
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

class BnetDestinySeasonPreviewDefinition(
    val description: String?,
    val linkPath: String?,
    val videoLink: String?,
    val images: List<BnetDestinySeasonPreviewImageDefinition>?
) : BnetDataModel() {

    /**
     * Returns the object's JSON form, such as {"description":"x"} when only description is set; if
     * serialization throws, it logs a warning and returns an empty string.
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
        if (cachedHash != null) { return cachedHash }

        val hash = HashCodeBuilder(69, 81)

        hash.append(description)
        hash.append(linkPath)
        hash.append(videoLink)
        // Images contribute one append per element in list order, matching equals, which compares
        // the lists in order; a null list adds nothing to the hash.
        val tempImages = images
        if (tempImages != null) {
            for (tempObj in tempImages) {
                hash.append(tempObj)
            }
        }

        // save the cached code
        val hashCode = hash.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // Requires the exact same runtime class, so an instance of a subclass is not equal to this
        // one.
        if (javaClass != other?.javaClass) { return false }

        other as BnetDestinySeasonPreviewDefinition

        if (description != other.description) { return false }
        if (linkPath != other.linkPath) { return false }
        if (videoLink != other.videoLink) { return false }
        if (images != other.images) { return false }
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (ex: Exception) { null } }

        /**
         * Writes one complete JSON object using the shared application factory; closing the
         * generator flushes buffered output into the StringWriter before it is read.
         */
        fun serializeToJson(obj: BnetDestinySeasonPreviewDefinition): String {
            val out = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(generator, obj, true)
            generator.close()
            return out.toString()
        }

        /**
         * Null properties are omitted rather than written as JSON null, so parsing the output
         * brings them back as null. With wrapTokens false only the fields are written, for a
         * caller that has already opened the enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinySeasonPreviewDefinition, wrapTokens: Boolean) {
            if (wrapTokens) { generator.writeStartObject() }

            if (obj.description != null) {
                generator.writeFieldName("description")
                generator.writeString(obj.description)
            }

            if (obj.linkPath != null) {
                generator.writeFieldName("linkPath")
                generator.writeString(obj.linkPath)
            }

            if (obj.videoLink != null) {
                generator.writeFieldName("videoLink")
                generator.writeString(obj.videoLink)
            }

            if (obj.images != null) {
                generator.writeFieldName("images")
                generator.writeStartArray()
                for (tempObj in obj.images) {
                    BnetDestinySeasonPreviewImageDefinition.serializeToJson(generator, tempObj, true)
                }
                generator.writeEndArray()
            }

            if (wrapTokens) { generator.writeEndObject() }
        }

        /**
         * Expects the parser to sit on START_OBJECT; any other token is skipped together with its
         * children and null is returned. On success the parser is left on the object's END_OBJECT.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinySeasonPreviewDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var tempField_description: String? = null
            var tempField_linkPath: String? = null
            var tempField_videoLink: String? = null
            var tempField_images: MutableList<BnetDestinySeasonPreviewImageDefinition>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value; unknown fields fall through the when and
                // are discarded by skipChildren below, including nested objects or arrays.
                jp.nextToken()

                // String values are HTML-unescaped, so "Season &amp; Event" becomes "Season &
                // Event"; an explicit JSON null yields null.
                when (fieldName) {
                    "description" -> tempField_description = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                    "linkPath" -> tempField_linkPath = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                    "videoLink" -> tempField_videoLink = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { HtmlEscape.unescapeHtml(jp.text) }
                    "images" -> {
                        // If images is present but not an array, for example null, the property
                        // becomes an empty list rather than null. Elements that are null or not
                        // objects are dropped, so [null, {...}] yields a one-element list.
                        var tempArr: MutableList<BnetDestinySeasonPreviewImageDefinition>? = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) { val tempItem = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { BnetDestinySeasonPreviewImageDefinition.parseFromJson(jp) }; if (tempItem != null) { tempArr!!.add(tempItem) } }
                        }
                        tempField_images = tempArr
                    }
                }

                // After a scalar or a fully read array this has no effect; it only consumes values
                // the when did not read.
                jp.skipChildren()
            }

            // and return it
            return BnetDestinySeasonPreviewDefinition(
                    tempField_description,
                    tempField_linkPath,
                    tempField_videoLink,
                    tempField_images)
        }
    }

}
