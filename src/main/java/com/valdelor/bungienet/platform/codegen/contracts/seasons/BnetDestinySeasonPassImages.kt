/*
 * Holds the two image paths of a season pass and converts them to and from JSON. parseFromJson
 * reads one object, HTML-unescaping each path, and ignores other keys. serializeToJson writes back
 * only the paths that are non-null. Equality and hashing use both paths.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Used as the images field of BnetDestinySeasonPassDefinition, which parses and writes it through
 * the companion functions below.
 */
open class BnetDestinySeasonPassImages : BnetDataModel {

    //region members

    // The icon for this season pass.
    val iconImagePath: String?

    // The background for the season pass theme.
    val themeBackgroundImagePath: String?

    //endregion

    constructor(
        iconImagePath: String?,
        themeBackgroundImagePath: String?) {

        this.iconImagePath = iconImagePath
        this.themeBackgroundImagePath = themeBackgroundImagePath
    }

    //region Overrides
    override fun toString(): String {
        // On a serialization failure it logs a warning and returns an empty string rather than
        // throwing.
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinySeasonPassIm", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // The multiplier is 1, so the result is 23 plus the hash of each path, with null counting
        // 0. Two nulls give 23, and swapping the two paths gives the same hash, while equals still
        // tells them apart.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(23, 1)
            hashCodeBuilder.append(iconImagePath)
            hashCodeBuilder.append(themeBackgroundImagePath)
            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        // A null argument or an instance of another class, including a subclass, is unequal.
        if (javaClass != o?.javaClass)
            return false

        val obj = o as BnetDestinySeasonPassImages
        if (iconImagePath != obj.iconImagePath)
            return false
        if (themeBackgroundImagePath != obj.themeBackgroundImagePath)
            return false

        return true
    }
    //endregion

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinySeasonPassImages> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinySeasonPassImages): String {
            val sw = StringWriter()
            // Closing the generator flushes its buffered output into the writer before the string
            // is taken.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        fun serializeToJson(jsonGen: JsonGenerator, data: BnetDestinySeasonPassImages, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }

            // A null path is not written, and reading its absence gives null again.
            if (data.iconImagePath != null) {
                jsonGen.writeFieldName("iconImagePath")
                jsonGen.writeString(data.iconImagePath)
            }

            if (data.themeBackgroundImagePath != null) {
                jsonGen.writeFieldName("themeBackgroundImagePath")
                jsonGen.writeString(data.themeBackgroundImagePath)
            }

            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySeasonPassImages? {
            var iconImagePath: String? = null
            var themeBackgroundImagePath: String? = null

            // A non-object value is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // A null field name matches neither branch. Both paths are HTML-unescaped on read
                // but not escaped again on write, so "a&amp;b" comes back as "a&b".
                if (fieldName == "iconImagePath") {
                    iconImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if (fieldName == "themeBackgroundImagePath") {
                    themeBackgroundImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // Skips the contents of any object or array value under an unknown key, so the
                // loop resumes at the next key.
                jp.skipChildren()
            }

            return BnetDestinySeasonPassImages(iconImagePath, themeBackgroundImagePath)
        }
    }
}
