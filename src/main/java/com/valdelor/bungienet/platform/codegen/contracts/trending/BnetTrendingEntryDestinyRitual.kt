/*
 * Holds one ritual entry and converts it to and from JSON with Jackson's streaming API. The entry
 * has four texts, a start and end time, and two nested milestone models. parseFromJson walks an
 * object token by token: it HTML-unescapes the texts, parses the times with Joda, and hands nested
 * objects to the milestone classes' own parsers. serializeToJson writes the same field names back
 * and leaves out nulls. toString and the private deserializer wrap these two, and equals and
 * hashCode cover all eight fields, with the hash kept in m_hashCode once built.
 */
package com.valdelor.bungienet.platform.codegen.contracts.trending

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneContent
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestone
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * Every field is optional and defaults to null, so a model built from sparse JSON keeps null
 * wherever a key was absent or null.
 */
open class BnetTrendingEntryDestinyRitual(
    val image: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val dateStart: DateTime? = null,
    val dateEnd: DateTime? = null,
    val milestoneDetails: BnetDestinyPublicMilestone? = null,
    val eventContent: BnetDestinyMilestoneContent? = null
) : BnetDataModel() {

    /**
     * Returns the JSON text from serializeToJson, so instances with equal fields print the same;
     * on IOException it logs a warning and returns an empty string instead of throwing.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (ex: IOException) {
            Log.w("BnetTrendingEntryDestin", "Failed to serialize ")
            return ""
        }

    }

    override fun hashCode(): Int {
        val hashCode = m_hashCode
        // A null cache means no hash has been taken yet; both seeds are odd, as HashCodeBuilder
        // requires, and the fields go in the same order that equals checks them.
        if (hashCode == null) {
            // Cache the computed hash code on the model
            val newHashCode = HashCodeBuilder(67, 23)
                    .append(image)
                    .append(icon)
                    .append(title)
                    .append(subtitle)
                    .append(dateStart)
                    .append(dateEnd)
                    .append(milestoneDetails)
                    .append(eventContent)
                    .build()

            m_hashCode = newHashCode
            return newHashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is means a subclass of this open class never
        // equals a plain instance, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as BnetTrendingEntryDestinyRitual

        if (image != other.image) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (dateStart != other.dateStart) return false
        if (dateEnd != other.dateEnd) return false
        if (milestoneDetails != other.milestoneDetails) return false
        if (eventContent != other.eventContent) return false

        return true
    }

    companion object {

        // ----------------------------------------------------------------------------------------
        // Deserialization Helper
        // ----------------------------------------------------------------------------------------

        private val DESERIALIZER = object : ClassDeserializer<BnetTrendingEntryDestinyRitual> {
            // Returns null instead of throwing when parsing fails with IOException or
            // JSONException, printing the stack trace first.
            override fun deserializer(jp: JsonParser): BnetTrendingEntryDestinyRitual? {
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
        fun serializeToJson(obj: BnetTrendingEntryDestinyRitual): String {
            val writer = StringWriter()
            // Closing the generator below flushes its buffer into the writer, so the text must be
            // read only after close.
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the output one complete object, e.g.
            // {"title":"Dawn","dateStart":"..."}.
            BnetTrendingEntryDestinyRitual.serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingEntryDestinyRitual, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false only the name/value pairs are written, so a caller can
            // place them inside an object it has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Null fields are omitted, not written as JSON null; parseFromJson treats a missing
            // key and a null value alike, so both round-trip to null.
            if (obj.image != null) {
                generator.writeFieldName("image")
                generator.writeString(obj.image)
            }
            if (obj.icon != null) {
                generator.writeFieldName("icon")
                generator.writeString(obj.icon)
            }
            if (obj.title != null) {
                generator.writeFieldName("title")
                generator.writeString(obj.title)
            }
            if (obj.subtitle != null) {
                generator.writeFieldName("subtitle")
                generator.writeString(obj.subtitle)
            }
            if (obj.dateStart != null) {
                generator.writeFieldName("dateStart")
                // Joda's toString gives ISO 8601 text, which the DateTime constructor in
                // parseFromJson reads back.
                generator.writeString(obj.dateStart.toString())
            }
            if (obj.dateEnd != null) {
                generator.writeFieldName("dateEnd")
                generator.writeString(obj.dateEnd.toString())
            }
            if (obj.milestoneDetails != null) {
                generator.writeFieldName("milestoneDetails")
                // Nested models are written as full objects by their own classes, under this field
                // name.
                BnetDestinyPublicMilestone.serializeToJson(generator, obj.milestoneDetails, true)
            }
            if (obj.eventContent != null) {
                generator.writeFieldName("eventContent")
                BnetDestinyMilestoneContent.serializeToJson(generator, obj.eventContent, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntryDestinyRitual? {
            var contractImage: String? = null
            var contractIcon: String? = null
            var contractTitle: String? = null
            var contractSubtitle: String? = null
            var contractDateStart: DateTime? = null
            var contractDateEnd: DateTime? = null
            var contractMilestoneDetails: BnetDestinyPublicMilestone? = null
            var contractEventContent: BnetDestinyMilestoneContent? = null

            // The parser must stand on the object's opening brace; otherwise skipChildren steps
            // past an array or object value in one go and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field name, moves to its value and assigns it; e.g.
            // {"title":"Dawn","extra":{"a":1}} sets title and matches no branch for extra.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "image" -> contractImage = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Incoming strings are HTML-unescaped, e.g. "&amp;" becomes "&".
                            // serializeToJson writes the unescaped text back as it is.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "icon" -> contractIcon = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "title" -> contractTitle = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "subtitle" -> contractSubtitle = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                        "dateStart" -> contractDateStart = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // The constructor parses ISO 8601 text such as "2020-05-01T17:00:00Z"
                            // into a DateTime.
                            DateTime(jp.text)
                        }
                        "dateEnd" -> contractDateEnd = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            DateTime(jp.text)
                        }
                        "milestoneDetails" -> contractMilestoneDetails = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // The nested parser starts on the value's opening token, which the
                            // nextToken above has just reached.
                            BnetDestinyPublicMilestone.parseFromJson(jp)
                        }
                        "eventContent" -> contractEventContent = if (jp.currentToken === JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyMilestoneContent.parseFromJson(jp)
                        }
                    }
                }
                // skipChildren passes over any object or array value that no branch consumed, such
                // as extra in the example above, so the next nextToken lands on the following
                // field name or the closing brace; for scalar values it does nothing.
                jp.skipChildren()
            }

            // Fields never seen in the object keep their null starting values.
            return BnetTrendingEntryDestinyRitual(
                    contractImage,
                    contractIcon,
                    contractTitle,
                    contractSubtitle,
                    contractDateStart,
                    contractDateEnd,
                    contractMilestoneDetails,
                    contractEventContent
            )
        }
    }
}
