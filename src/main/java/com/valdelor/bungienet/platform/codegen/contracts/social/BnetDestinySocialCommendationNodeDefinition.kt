/*
 * Models one commendation node definition as JSON. It holds display properties, a colour, an icon,
 * a parent node hash and two lists of child hashes, and passes hash, index and redacted to
 * BnetDestinyDefinition. parseFromJson walks the tokens of one JSON object and hands nested
 * objects to the parseFromJson of BnetDestinyDisplayPropertiesDefinition and BnetDestinyColor.
 * serializeToJson writes the non-null fields back in a fixed order, and toString uses it to build
 * its text. DESERIALIZER wraps parsing so that any failure becomes null. equals compares all nine
 * fields, and hashCode hashes the same values and stores the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.social

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException
import java.io.StringWriter

/**
 * Immutable value holder: every field is nullable, and null means the key was absent or JSON null
 * in the parsed input.
 */
open class BnetDestinySocialCommendationNodeDefinition (
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val color: BnetDestinyColor?,
    val tintedIcon: String?,
    val parentCommendationNodeHash: Long?,
    val childCommendationNodeHashes: List<Long>?,
    val childCommendationHashes: List<Long>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?): BnetDestinyDefinition(hash, index, redacted) {

    companion object {

        /**
         * The jp!! throws on a null parser, and that exception is caught like any parse error, so
         * callers get null for a null parser, malformed JSON or a non-object value alike.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinySocialCommendationNodeDefinition> = ClassDeserializer<BnetDestinySocialCommendationNodeDefinition> { jp ->
            try {
            BnetDestinySocialCommendationNodeDefinition.parseFromJson(jp!!)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Produces a standalone JSON object string; this overload always wraps the fields in
         * braces.
         */
        fun serializeToJson(obj: BnetDestinySocialCommendationNodeDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinySocialCommendationNodeDefinition.serializeToJson(jg!!, obj, true)
            // Jackson generators buffer output, so the generator must be closed or flushed before
            // the writer is read; otherwise the returned string can be empty or cut short.
            jg.close()
            return writer.toString()
        }

        /**
         * With wrapInObject false, the fields are written into an object the caller has already
         * opened, as the nested serializers here do with true. Null fields are left out entirely
         * rather than written as JSON null, so re-parsing gives the same nulls.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinySocialCommendationNodeDefinition, wrapInObject: Boolean) {
            if (wrapInObject) generator.writeStartObject()
            obj.displayProperties?.let { displayProperties ->
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, displayProperties, true)
            }
            obj.color?.let { color ->
                generator.writeFieldName("color")
                BnetDestinyColor.serializeToJson(generator, color, true)
            }
            obj.tintedIcon?.let { tintedIcon ->
                generator.writeFieldName("tintedIcon")
                generator.writeString(tintedIcon)
            }
            obj.parentCommendationNodeHash?.let { parentCommendationNodeHash ->
                generator.writeFieldName("parentCommendationNodeHash")
                generator.writeNumber(parentCommendationNodeHash)
            }
            obj.childCommendationNodeHashes?.let { childCommendationNodeHashes ->
                generator.writeFieldName("childCommendationNodeHashes")
                generator.writeStartArray()
                // An empty list is still written, as "[]", which keeps it distinct from an absent
                // list.
                childCommendationNodeHashes.forEach { item ->
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }
            obj.childCommendationHashes?.let { childCommendationHashes ->
                generator.writeFieldName("childCommendationHashes")
                generator.writeStartArray()
                childCommendationHashes.forEach { item ->
                    generator.writeNumber(item)
                }
                generator.writeEndArray()
            }
            obj.hash?.let { hash ->
                generator.writeFieldName("hash")
                generator.writeNumber(hash)
            }
            obj.index?.let { index ->
                generator.writeFieldName("index")
                generator.writeNumber(index)
            }
            obj.redacted?.let { redacted ->
                generator.writeFieldName("redacted")
                generator.writeBoolean(redacted)
            }
            if (wrapInObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinySocialCommendationNodeDefinition? {
            // Precondition: the parser sits on the value's first token. For a non-object value,
            // skipChildren passes over a whole array (and does nothing on a scalar), so for
            // example "color": [1,2] yields null without desynchronising the caller.
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Every local starts as null, so a key missing from the JSON leaves its field null.
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var color: BnetDestinyColor? = null
            var tintedIcon: String? = null
            var parentCommendationNodeHash: Long? = null
            var childCommendationNodeHashes: java.util.ArrayList<Long>? = null
            var childCommendationHashes: java.util.ArrayList<Long>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads a field name, then nextToken moves onto that field's value before
            // the when dispatches on the name.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    when (fieldname) {
                        "displayProperties" -> {
                            jp.let { 
                                if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                    displayProperties = null
                                } else {
                                    displayProperties = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                                }
                            }
                        }
                        "color" -> {
                            jp.let { 
                                if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                    color = null
                                } else {
                                    color = BnetDestinyColor.parseFromJson(jp)
                                }
                            }
                        }
                        "tintedIcon" -> {
                            jp.let { 
                                if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                    tintedIcon = null
                                } else {
                                    // The text is HTML-unescaped on read but written back raw by
                                    // serializeToJson, so "a&amp;b" parses to "a&b" and serializes
                                    // as "a&b"; a round trip does not restore the input.
                                    tintedIcon = org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText())
                                }
                            }
                        }
                        "parentCommendationNodeHash" -> {
                            jp.let { 
                                if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                    parentCommendationNodeHash = null
                                } else {
                                    // getLongValue throws for a non-numeric token such as a
                                    // string. The exception leaves parseFromJson, and DESERIALIZER
                                    // turns it into null.
                                    parentCommendationNodeHash = jp.getLongValue()
                                }
                            }
                        }
                        "childCommendationNodeHashes" -> {
                            // The list is created before the token is checked. So
                            // "childCommendationNodeHashes": null gives an empty list rather than
                            // null, unlike every other field, and a non-array value also leaves it
                            // empty.
                            childCommendationNodeHashes = java.util.ArrayList()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val item: Long?
                                    if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                        item = null
                                    } else {
                                        item = jp.getLongValue()
                                    }
                                    // Null elements are dropped rather than stored, so [1, null,
                                    // 2] becomes [1, 2].
                                    item?.let { 
                                            childCommendationNodeHashes.add(item!!)
                                    }   
                                }
                            }
                        }
                        "childCommendationHashes" -> {
                            // Same handling as the node list: it is always non-null once the key
                            // appears, and null elements are dropped.
                            childCommendationHashes = java.util.ArrayList()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val item: Long?
                                    if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                        item = null
                                    } else {
                                        item = jp.getLongValue()
                                    }
                                    item?.let { 
                                            childCommendationHashes.add(item!!)
                                    }   
                                }
                            }
                        }
                        "hash" -> {
                            jp.let { 
                                if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                    hash = null
                                } else {
                                    hash = jp.getLongValue()
                                }
                            }
                        }
                        "index" -> {
                            jp.let { 
                                if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                    index = null
                                } else {
                                    // getIntValue throws when the number does not fit in an Int,
                                    // for example 3000000000.
                                    index = jp.getIntValue()
                                }
                            }
                        }
                        "redacted" -> {
                            jp.let { 
                                if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
                                    redacted = null
                                } else {
                                    // Only JSON true/false are accepted here; a string such as
                                    // "true" makes getBooleanValue throw.
                                    redacted = jp.getBooleanValue()
                                }
                            }
                        }
                    }
                }
                // After an unknown key whose value is an object or array, this skips to the
                // matching end token, so the next nextToken lands on the following field name.
                // After scalars, and after nested objects already consumed up to their END_OBJECT,
                // it does nothing.
                jp.skipChildren()
            }
            // The lists are passed as the ArrayLists built above, typed only as List.
            return BnetDestinySocialCommendationNodeDefinition(displayProperties, color, tintedIcon, parentCommendationNodeHash, childCommendationNodeHashes, childCommendationHashes, hash, index, redacted)
        }
    }

    /**
     * Renders the object as its JSON form, the same text as serializeToJson(this).
     */
    override fun toString(): String {
        val str: String
        try {
            str = BnetDestinySocialCommendationNodeDefinition.serializeToJson(this)
        } catch(ex: Exception) {
            // The exception itself is not logged, and the caller receives an empty string instead
            // of an error.
            Logger.w("BnetDestinySocialCommen", "Failed to serialize ")
            return ""
        }
        return str
    }

    override fun hashCode(): Int {
        // The hash is computed once and then served from m_hashCode; the fields are vals, so the
        // cached value matches the current fields.
        m_hashCode?.let { return it }
        val hcb = org.apache.commons.lang3.builder.HashCodeBuilder(57, 17)
        hcb.append(displayProperties)
        hcb.append(color)
        hcb.append(tintedIcon)
        hcb.append(parentCommendationNodeHash)
        // Items of both lists are appended one by one, so list boundaries do not enter the hash:
        // children [1,2] and [3] hash like [1] and [2,3]. equals still tells such objects apart,
        // and equal objects always get equal hashes.
        childCommendationNodeHashes?.let { 
            it.forEach { listItem ->
                hcb.append(listItem)
            }
        }
        childCommendationHashes?.let { 
            it.forEach { listItem ->
                hcb.append(listItem)
            }
        }
        hcb.append(hash)
        hcb.append(index)
        hcb.append(redacted)
        m_hashCode = hcb.build()
        return m_hashCode!!
    }

    /**
     * Compares the same nine fields that hashCode uses, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of a subclass of this open class
        // never equals a base instance, even with identical fields.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinySocialCommendationNodeDefinition
        if (displayProperties != other.displayProperties) return false
        if (color != other.color) return false
        if (tintedIcon != other.tintedIcon) return false
        if (parentCommendationNodeHash != other.parentCommendationNodeHash) return false
        // List equality is element by element in order, so [1,2] and [2,1] differ, and an empty
        // list differs from null.
        if (childCommendationNodeHashes != other.childCommendationNodeHashes) return false
        if (childCommendationHashes != other.childCommendationHashes) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false
        return true
    }
}
