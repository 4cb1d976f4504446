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
import org.joda.time.DateTime
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * An object representing a single item of trending content.
 */
open class BnetTrendingEntry (
    /**
    * What weight does this item have?
    */
    val weight: Double? = null,
    /**
    * Is this trending entry "Featured?"
    */
    val isFeatured: Boolean? = null,
    /**
    * Identifies the entry.
    */
    val identifier: String? = null,
    /**
    * The type of content represented by this entry.
    */
    val entityType: BnetTrendingEntryType? = null,
    /**
    * The display name of this content item.
    */
    val displayName: String? = null,
    /**
    * An optional "tagline" to further augment the display Name.
    */
    val tagline: String? = null,
    /**
    * The path to the icon for this trending item.
    */
    val image: String? = null,
    /**
    * The date where this item will start "trending".
    */
    val startDate: DateTime? = null,
    /**
    * The date where this trending item will expire.
    */
    val endDate: DateTime? = null,
    /**
    * A link to more information on this trending item.
    */
    val link: String? = null,
    /**
    * The path to download a WEBM video preview for this trending item.
    */
    val webmVideo: String? = null,
    /**
    * The path to download a MP4 video preview for this trending item.
    */
    val mp4Video: String? = null,
    /**
    * The path to download a preview image for this trending item.
    */
    val featureImage: String? = null,
    /**
    * If the identifier represents a group of trending content, these will be the child items
    */
    val items: List<BnetTrendingEntry>? = null,
    /**
    * The date this trending item was created.
    */
    val creationDate: DateTime? = null
) : BnetDataModel ()
{
    override fun toString(): String
    {
        return try
        {
            // Failure returns an empty string instead of throwing, so toString never propagates an
            // IOException.
            serializeToJson(this)
        }
        catch (e: IOException)
        {
            Log.w("BnetTrendingEntry", "Failed to serialize ")
            ""
        }
    }

    companion object
    {
        /**
        * Serializes the given object to a Json string.
        * @throws IOException
        */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTrendingEntry): String
        {
            val sw = StringWriter()
            val writer = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(writer, obj, true)
            // Closing flushes the generator's buffer into sw. Without it the returned string can
            // be incomplete.
            writer.close()
            return sw.toString()
        }

        /**
        * Serializes the given object to a JsonGenerator.
        * @throws IOException
        */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTrendingEntry, writeStartAndEnd: Boolean)
        {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartAndEnd) { generator.writeStartObject() }
            // Null properties are omitted entirely rather than written as JSON null. parseFromJson
            // reads an absent field as null, so both forms come back the same.
            obj.weight?.let { generator.writeFieldName("weight"); generator.writeNumber(it); }
            obj.isFeatured?.let { generator.writeFieldName("isFeatured"); generator.writeBoolean(it); }
            obj.identifier?.let { generator.writeFieldName("identifier"); generator.writeString(it); }
            // The type is written as its numeric value, which parseFromJson reads back through
            // fromInt.
            obj.entityType?.let { generator.writeFieldName("entityType"); generator.writeNumber(it.value); }
            obj.displayName?.let { generator.writeFieldName("displayName"); generator.writeString(it); }
            obj.tagline?.let { generator.writeFieldName("tagline"); generator.writeString(it); }
            obj.image?.let { generator.writeFieldName("image"); generator.writeString(it); }
            // DateTime.toString gives ISO-8601 text, which the DateTime(String) constructor in
            // parseFromJson accepts.
            obj.startDate?.let { generator.writeFieldName("startDate"); generator.writeString(it.toString()); }
            obj.endDate?.let { generator.writeFieldName("endDate"); generator.writeString(it.toString()); }
            obj.link?.let { generator.writeFieldName("link"); generator.writeString(it); }
            obj.webmVideo?.let { generator.writeFieldName("webmVideo"); generator.writeString(it); }
            obj.mp4Video?.let { generator.writeFieldName("mp4Video"); generator.writeString(it); }
            obj.featureImage?.let { generator.writeFieldName("featureImage"); generator.writeString(it); }
            // Child entries are written recursively as complete objects, each with its own braces.
            obj.items?.let { generator.writeFieldName("items"); generator.writeStartArray(); it.forEach { serializeToJson(generator, it, true) }; generator.writeEndArray(); }
            obj.creationDate?.let { generator.writeFieldName("creationDate"); generator.writeString(it.toString()); }
            if (writeStartAndEnd) { generator.writeEndObject() }
        }

        /**
        * Deserializes this object from a JsonParser.
        */
        private val DESERIALIZER: ClassDeserializer<BnetTrendingEntry> = ClassDeserializer { jp ->
            var entry: BnetTrendingEntry? = null
            try
            {
                // Any IOException or JSONException is swallowed here and the deserializer yields
                // null instead of an exception.
                entry = parseFromJson(jp)
            }
            catch (e: IOException)
            {
                e.printStackTrace()
            }
            catch (e: JSONException)
            {
                e.printStackTrace()
            }
            entry
        }

        /**
        * Parses this object from the given JsonParser.
        * @param jp The JsonParser positioned at the beginning of this object
        * @throws IOException
        * @throws JSONException
        */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetTrendingEntry?
        {
            // Properties
            var weight: Double? = null
            var isFeatured: Boolean? = null
            var identifier: String? = null
            var entityType: BnetTrendingEntryType? = null
            var displayName: String? = null
            var tagline: String? = null
            var image: String? = null
            var startDate: DateTime? = null
            var endDate: DateTime? = null
            var link: String? = null
            var webmVideo: String? = null
            var mp4Video: String? = null
            var featureImage: String? = null
            var items: ArrayList<BnetTrendingEntry>? = null
            var creationDate: DateTime? = null

            // Parser
            if (jp.currentToken != JsonToken.START_OBJECT)
            {
                // A value that is not an object, such as an array or a number, is skipped in full
                // and yields null. Inside "items" such entries are then left out.
                jp.skipChildren()
                return null
            }

            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT)
            {
                // After the loop's nextToken the parser sits on FIELD_NAME, so this is the
                // property name.
                val propName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // Null JSON values leave the property null. String properties are HTML-unescaped
                // on read but written back unchanged, so "&amp;" is read as "&" and later
                // serialized as "&". entityType accepts either its numeric value or a string. For
                // "items", the list is created even when the value is not an array. In that case
                // it stays empty rather than null. Null or non-object array entries are dropped.
                // Unknown names fall through to the empty branch.
                when (propName)
                {
                    "weight"            -> weight = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.doubleValue
                    "isFeatured"        -> isFeatured = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "identifier"        -> identifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "entityType"        -> entityType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetTrendingEntryType.fromInt(jp.intValue) else BnetTrendingEntryType.fromString(jp.text)
                    "displayName"       -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "tagline"           -> tagline = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "image"             -> image = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "startDate"         -> startDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                    "endDate"           -> endDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                    "link"              -> link = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "webmVideo"         -> webmVideo = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "mp4Video"          -> mp4Video = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "featureImage"      -> featureImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "items"             -> { items = ArrayList(); if (jp.currentToken == JsonToken.START_ARRAY) { while (jp.nextToken() != JsonToken.END_ARRAY) { val v = if (jp.currentToken == JsonToken.VALUE_NULL) null else parseFromJson(jp); if (v != null) items.add(v); } } }
                    "creationDate"      -> creationDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.getText())
                    else                -> { }
                }
                // This skips the whole nested object or array of an unknown or unhandled property
                // so the loop resumes at the next field name. It does nothing for scalars and for
                // "items", which already stops on END_ARRAY.
                jp.skipChildren()
            }

            // Properties missing from the JSON stay null. An empty object {} yields an entry with
            // every field null.
            return BnetTrendingEntry(
                weight = weight,
                isFeatured = isFeatured,
                identifier = identifier,
                entityType = entityType,
                displayName = displayName,
                tagline = tagline,
                image = image,
                startDate = startDate,
                endDate = endDate,
                link = link,
                webmVideo = webmVideo,
                mp4Video = mp4Video,
                featureImage = featureImage,
                items = items,
                creationDate = creationDate
            )
        }
    }

    override fun hashCode(): Int
    {
        // see if we already have a hash code calculated
        if (m_hashCode != null) { return m_hashCode!! }

        // Calculate and store the hash code
        val builder = HashCodeBuilder(93, 85)
        builder.append(this.weight)
        builder.append(this.isFeatured)
        builder.append(this.identifier)
        // The inner lambda is only created, never invoked, so entityType does not add to the hash
        this.entityType?.let { { builder.append(it.value) } }
        builder.append(this.displayName)
        builder.append(this.tagline)
        builder.append(this.image)
        builder.append(this.startDate)
        builder.append(this.endDate)
        builder.append(this.link)
        builder.append(this.webmVideo)
        builder.append(this.mp4Video)
        builder.append(this.featureImage)
        // Each child entry is appended on its own, so a null list and an empty list contribute
        // nothing and hash alike. equals still tells them apart.
        this.items?.let { it.forEach { builder.append(it) } }
        builder.append(this.creationDate)
        val hash = builder.build()
        m_hashCode = hash
        return hash
    }

    override fun equals(other: Any?): Boolean
    {
        // Every field comparison below is evaluated, because `and` does not short-circuit.
        if (this === other) return true
        // The class is open, so a subclass instance never equals a base instance even when every
        // field matches.
        if (javaClass != other?.javaClass) return false

        other as BnetTrendingEntry
        // Compare members
        return (this.weight                     == other.weight) and
               (this.isFeatured                 == other.isFeatured) and
               (this.identifier                 == other.identifier) and
               (this.entityType                 == other.entityType) and
               (this.displayName                == other.displayName) and
               (this.tagline                    == other.tagline) and
               (this.image                      == other.image) and
               (this.startDate                  == other.startDate) and
               (this.endDate                    == other.endDate) and
               (this.link                       == other.link) and
               (this.webmVideo                  == other.webmVideo) and
               (this.mp4Video                   == other.mp4Video) and
               (this.featureImage               == other.featureImage) and
               (this.items                      == other.items) and
               (this.creationDate               == other.creationDate)
    }

}
