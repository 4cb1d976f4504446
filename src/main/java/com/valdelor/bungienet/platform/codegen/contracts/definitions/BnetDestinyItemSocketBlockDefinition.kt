/*
 * Holds a socket block made of an optional detail string and three optional lists of nested
 * definitions, and converts it to and from JSON with Jackson's streaming API. Writing emits only
 * non-null fields and hands each list element to that element type's own serializeToJson.
 * parseFromJson walks the tokens of one object and calls each element type's parseFromJson for
 * array items. toString reuses the writer, while hashCode and equals cover all four fields, and
 * the hash is cached after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable: null means the field was absent from the JSON (or, for detail, was
 * JSON null), and a null field is left out when writing.
 */
open class BnetDestinyItemSocketBlockDefinition (
    val detail: String?,
    val socketEntries: List<BnetDestinyItemSocketEntryDefinition>?,
    val intrinsicSockets: List<BnetDestinyItemIntrinsicSocketEntryDefinition>?,
    val socketCategories: List<BnetDestinyItemSocketCategoryDefinition>?
) : BnetDataModel() {

    override fun toString(): String {
        // Produces the JSON form; a failure while writing is logged and turned into an empty
        // string instead of propagating out of toString.
        var strToReturn: String? = null
        try {
            strToReturn = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyItemSocketBl", "Failed to serialize ")
        }

        return strToReturn ?: ""
    }

    companion object {
        // Serialize the given object to a JSON string.
        fun serializeToJson(obj: BnetDestinyItemSocketBlockDefinition): String {
            val writer = StringWriter()

            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, so reading
            // the writer before this step could return incomplete text.
            gen.close()

            return writer.toString()
        }

        // Serialize as a JSON object into the generator's current object.
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyItemSocketBlockDefinition, includeStartEndObject: Boolean) {
            // Passing false leaves out the braces, so a caller that already opened an object can
            // append these fields to it.
            if (includeStartEndObject) {
                gen.writeStartObject()
            }
            run {
                val unwrappedObj = obj.detail
                // A null field is skipped rather than written as JSON null, and parseFromJson
                // reads a missing field back as null.
                if (unwrappedObj != null) {
                    gen.writeFieldName("detail")
                    gen.writeString(unwrappedObj)
                }
            }
            run {
                val unwrappedObj = obj.socketEntries
                if (unwrappedObj != null) {
                    gen.writeFieldName("socketEntries")
                    gen.writeStartArray()
                    // Each element writes its own braces because true is passed; an empty list
                    // still yields [].
                    for (x in unwrappedObj) {
                        BnetDestinyItemSocketEntryDefinition.serializeToJson(gen, x, true)
                    }
                    gen.writeEndArray()
                }
            }
            run {
                val unwrappedObj = obj.intrinsicSockets
                if (unwrappedObj != null) {
                    gen.writeFieldName("intrinsicSockets")
                    gen.writeStartArray()
                    for (x in unwrappedObj) {
                        BnetDestinyItemIntrinsicSocketEntryDefinition.serializeToJson(gen, x, true)
                    }
                    gen.writeEndArray()
                }
            }
            run {
                val unwrappedObj = obj.socketCategories
                if (unwrappedObj != null) {
                    gen.writeFieldName("socketCategories")
                    gen.writeStartArray()
                    for (x in unwrappedObj) {
                        BnetDestinyItemSocketCategoryDefinition.serializeToJson(gen, x, true)
                    }
                    gen.writeEndArray()
                }
            }
            if (includeStartEndObject) {
                gen.writeEndObject()
            }
        }

        // Parses a BnetDestinyItemSocketBlockDefinition from a JSON parser, yielding null on failure.
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemSocketBlockDefinition> {
            // A null parser makes it!! throw, and that, like any parse exception, is caught and
            // reported as null.
            try {
                parseFromJson(it!!)
            } catch (ex: Exception) {
                null
            }
        }

        // Deserialize a BnetDestinyItemSocketBlockDefinition from Jackson's current token.
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSocketBlockDefinition? {
            // Precondition: the parser sits on this object's START_OBJECT. Any other value, such
            // as a string or an array, is skipped along with its children and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var detail: String? = null
            var socketEntries: ArrayList<BnetDestinyItemSocketEntryDefinition>? = null
            var intrinsicSockets: ArrayList<BnetDestinyItemIntrinsicSocketEntryDefinition>? = null
            var socketCategories: ArrayList<BnetDestinyItemSocketCategoryDefinition>? = null
            // Each pass consumes one field name and its value; the loop stops at this object's own
            // END_OBJECT because nested values are fully consumed or skipped.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Read a field name
                val propertyName = jp.currentName
                // Move to field value
                jp.nextToken()
                // Unknown names match no branch and their value, even a nested object, is skipped
                // by skipChildren below; if a name repeats, the last value wins.
                when (propertyName) {
                    "detail" -> {
                        // HTML entities are decoded on read, e.g. "&amp;" becomes "&".
                        detail = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "socketEntries" -> {
                        // The list is created before the type check, so "socketEntries": null or a
                        // non-array value gives an empty list, whereas an absent field stays null.
                        socketEntries = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // JSON nulls and entries for which the element parser returns null
                                // are dropped, so [null] yields an empty list.
                                val socketEntries_item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSocketEntryDefinition.parseFromJson(jp)
                                if (socketEntries_item != null) {
                                    socketEntries.add(socketEntries_item)
                                }
                            }
                        }
                    }
                    "intrinsicSockets" -> {
                        // Same rules as socketEntries: null or non-array gives an empty list, and
                        // null items are dropped.
                        intrinsicSockets = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val intrinsicSockets_item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemIntrinsicSocketEntryDefinition.parseFromJson(jp)
                                if (intrinsicSockets_item != null) {
                                    intrinsicSockets.add(intrinsicSockets_item)
                                }
                            }
                        }
                    }
                    "socketCategories" -> {
                        // Same rules again; after an array loop the parser is on END_ARRAY, so the
                        // skipChildren call below does nothing.
                        socketCategories = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val socketCategories_item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSocketCategoryDefinition.parseFromJson(jp)
                                if (socketCategories_item != null) {
                                    socketCategories.add(socketCategories_item)
                                }
                            }
                        }
                    }
                }
                // Skip any nested content of the current value
                jp.skipChildren()
            }
            // Fields never seen keep their initial null, e.g. {} yields an instance whose four
            // properties are all null.
            return BnetDestinyItemSocketBlockDefinition(detail, socketEntries, intrinsicSockets, socketCategories)
        }
    }

    // Override hashCode and equals.
    override fun hashCode(): Int {
        // The hash is computed on the first call and then read from the inherited m_hashCode; null
        // there means not yet computed.
        var hash_code = m_hashCode
        if (hash_code == null) {
            // HashCodeBuilder requires odd, nonzero constants.
            val builder = HashCodeBuilder(91, 11)
            builder.append(detail)
            // Elements are appended in list order, so reordering a list changes the hash; a null
            // list appends nothing and so hashes like an empty one.
            socketEntries?.forEach { x ->
                builder.append(x)
            }
            intrinsicSockets?.forEach { x ->
                builder.append(x)
            }
            socketCategories?.forEach { x ->
                builder.append(x)
            }
            hash_code = builder.build()
            m_hashCode = hash_code
        }
        return hash_code
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so a subclass instance never equals a base-class instance with
        // the same fields, and a null other fails here.
        if (this::class.java != other?.javaClass) return false
        val otherImpl = other as BnetDestinyItemSocketBlockDefinition

        if (detail != otherImpl.detail) return false
        // List equality is element-wise and order-sensitive, and a null list differs from an empty
        // one.
        if (socketEntries != otherImpl.socketEntries) return false
        if (intrinsicSockets != otherImpl.intrinsicSockets) return false
        if (socketCategories != otherImpl.socketCategories) return false

        return true
    }
}
