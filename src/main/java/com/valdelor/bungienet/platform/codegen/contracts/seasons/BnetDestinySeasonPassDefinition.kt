/*
 * Holds a season pass definition and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson walks one JSON object field by field. It collects known keys into locals, fills
 * nested objects through their own parseFromJson, and builds the instance through the constructor.
 * serializeToJson writes the same keys back, with nested values written by their classes'
 * serializeToJson and null fields left out. toString, hashCode and equals all cover the six local
 * fields plus hash, index and redacted from BnetDestinyDefinition.
 */
package com.valdelor.bungienet.platform.codegen.contracts.seasons

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Extends BnetDestinyDefinition, whose hash, index and redacted values the constructor passes up
 * unchanged; they take part in equality, hashing and JSON like the local fields.
 */
open class BnetDestinySeasonPassDefinition : BnetDestinyDefinition {

    //region members

    /**
     * This is the reward progression for this season
     */
    val rewardProgressionHash: Long?

    /**
     * This is the prestige progression for this season
     */
    val prestigeProgressionHash: Long?

    /**
     * This is the path that a link will redirect to for this season
     */
    val linkRedirectPath: String?

    val color: BnetDestinyColor?

    val images: BnetDestinySeasonPassImages?

    val displayProperties: BnetDestinyDisplayPropertiesDefinition?

    //endregion

    constructor(
        displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        rewardProgressionHash: Long?,
        prestigeProgressionHash: Long?,
        linkRedirectPath: String?,
        color: BnetDestinyColor?,
        images: BnetDestinySeasonPassImages?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?) : super(hash, index, redacted) {

        // The parameter order matches the argument order used at the end of parseFromJson. Several
        // parameters share the type Long?, so reordering them without updating that call would
        // silently swap values.
        this.displayProperties = displayProperties
        this.rewardProgressionHash = rewardProgressionHash
        this.prestigeProgressionHash = prestigeProgressionHash
        this.linkRedirectPath = linkRedirectPath
        this.color = color
        this.images = images
    }

    //region Overrides
    override fun toString(): String {
        // toString yields the object's JSON. If serialization throws, it logs a warning and
        // returns an empty string instead of passing the exception on.
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinySeasonPassDe", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode; later calls return the stored value
        // without reading the fields again.
        if (m_hashCode == null) {
            // HashCodeBuilder starts at 43, and each append multiplies the running total by 93 and
            // adds the field's hash, with null adding 0. The append order therefore changes the
            // result and must stay in step with any field that is added.
            val hashCodeBuilder = HashCodeBuilder(43, 93)
            hashCodeBuilder.append(displayProperties)
            hashCodeBuilder.append(rewardProgressionHash)
            hashCodeBuilder.append(prestigeProgressionHash)
            hashCodeBuilder.append(linkRedirectPath)
            hashCodeBuilder.append(color)
            hashCodeBuilder.append(images)
            hashCodeBuilder.append(hash)
            hashCodeBuilder.append(index)
            hashCodeBuilder.append(redacted)
            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        // Comparing javaClass makes a subclass instance unequal to a base instance with the same
        // fields. It also returns false for a null argument, because o?.javaClass is then null.
        if (javaClass != o?.javaClass)
            return false

        val obj = o as BnetDestinySeasonPassDefinition
        if (displayProperties != obj.displayProperties)
            return false
        if (rewardProgressionHash != obj.rewardProgressionHash)
            return false
        if (prestigeProgressionHash != obj.prestigeProgressionHash)
            return false
        if (linkRedirectPath != obj.linkRedirectPath)
            return false
        if (color != obj.color)
            return false
        if (images != obj.images)
            return false
        if (hash != obj.hash)
            return false
        if (index != obj.index)
            return false
        if (redacted != obj.redacted)
            return false

        return true
    }
    //endregion

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a non-numeric rewardProgressionHash,
         * becomes a null result instead of escaping.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinySeasonPassDefinition> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinySeasonPassDefinition): String {
            val sw = StringWriter()
            // The generator buffers its output, so it is closed before the writer is read; reading
            // earlier could return truncated JSON.
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, which lets a caller
         * place them inside an object it has already opened.
         */
        fun serializeToJson(jsonGen: JsonGenerator, data: BnetDestinySeasonPassDefinition, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }

            // Null fields are left out rather than written as JSON null; parseFromJson treats a
            // missing key as null, so a round trip still gives null.
            if (data.displayProperties != null) {
                jsonGen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, data.displayProperties, true)
            }

            if (data.rewardProgressionHash != null) {
                jsonGen.writeFieldName("rewardProgressionHash")
                jsonGen.writeNumber(data.rewardProgressionHash)
            }

            if (data.prestigeProgressionHash != null) {
                jsonGen.writeFieldName("prestigeProgressionHash")
                jsonGen.writeNumber(data.prestigeProgressionHash)
            }

            if (data.linkRedirectPath != null) {
                jsonGen.writeFieldName("linkRedirectPath")
                jsonGen.writeString(data.linkRedirectPath)
            }

            if (data.color != null) {
                jsonGen.writeFieldName("color")
                BnetDestinyColor.serializeToJson(jsonGen, data.color, true)
            }

            if (data.images != null) {
                jsonGen.writeFieldName("images")
                BnetDestinySeasonPassImages.serializeToJson(jsonGen, data.images, true)
            }

            // The base-class fields come last, after the season pass's own fields; parseFromJson
            // accepts keys in any order.
            if (data.hash != null) {
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(data.hash!!)
            }

            if (data.index != null) {
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(data.index!!)
            }

            if (data.redacted != null) {
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(data.redacted!!)
            }

            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySeasonPassDefinition? {
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var rewardProgressionHash: Long? = null
            var prestigeProgressionHash: Long? = null
            var linkRedirectPath: String? = null
            var color: BnetDestinyColor? = null
            var images: BnetDestinySeasonPassImages? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Any value that is not an object, such as an array, is skipped up to its closing
            // token and gives null, so an enclosing parser can continue with the next field.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // At the start of each pass the parser stands on a field name; the nextToken call
            // below moves it onto that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // linkRedirectPath is HTML-unescaped on read but written back unchanged, so
                // "a&amp;b" parses to "a&b" and serializes as "a&b". An index outside the Int
                // range makes intValue throw.
                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "rewardProgressionHash" -> rewardProgressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "prestigeProgressionHash" -> prestigeProgressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "linkRedirectPath" -> linkRedirectPath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "color" -> color = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyColor.parseFromJson(jp)
                        "images" -> images = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinySeasonPassImages.parseFromJson(jp)
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }

                // For an unknown key whose value is an object or array, this jumps to the matching
                // close token so the next pass lands on the following key. For scalars and for
                // nested objects already parsed (left on END_OBJECT), it does nothing. If a key
                // repeats, its last value wins.
                jp.skipChildren()
            }

            // Keys missing from the JSON keep their initial null.
            return BnetDestinySeasonPassDefinition(
                displayProperties,
                rewardProgressionHash,
                prestigeProgressionHash,
                linkRedirectPath,
                color,
                images,
                hash,
                index,
                redacted)
        }
    }
}
