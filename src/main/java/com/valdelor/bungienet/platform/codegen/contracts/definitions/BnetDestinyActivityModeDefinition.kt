/*
 * Models one Destiny activity mode definition as a set of nullable fields and converts it to and
 * from JSON with the Jackson streaming API. parseFromJson walks one JSON object field by field
 * into local variables and only then builds the instance, while serializeToJson writes back only
 * the fields that are non-null, in a fixed order. toString reuses the serializer. hashCode
 * computes its value once and stores it in m_hashCode. DESERIALIZER wraps parseFromJson so that
 * any exception becomes a null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityModeCategory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable, and a field absent from the JSON stays null; hash, index and
 * redacted are passed on to BnetDestinyDefinition rather than declared here.
 */
class BnetDestinyActivityModeDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val pgcrImage: String?,

    val modeType: BnetDestinyActivityModeType?,

    val activityModeCategory: BnetDestinyActivityModeCategory?,

    val isTeamBased: Boolean?,

    val isAggregateMode: Boolean?,

    val parentHashes: MutableList<Number>?,

    val friendlyName: String?,

    val activityModeMappings: MutableMap<Number, BnetDestinyActivityModeType>?,

    val display: Boolean?,
    val order: Int?,

    hash: Long?,
    index: Int?,
    redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the compact JSON form of this object, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityMode", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // Once m_hashCode holds a value, later calls return it without reading the fields again.
        return m_hashCode ?: run {

            // The builder starts from 29 and multiplies by 53 before adding each appended value,
            // so the order of the append calls below affects the result.
            val builder = HashCodeBuilder(29, 53)
            builder.append(displayProperties)
            builder.append(pgcrImage)
            // The lambdas are only created, never invoked, so these values do not enter the hash
            modeType?.let { { builder.append(it.value) } }
            activityModeCategory?.let { { builder.append(it.value) } }
            builder.append(isTeamBased)
            builder.append(isAggregateMode)
            // Each element is widened to Long first, so an Int 5 and a Long 5 add the same amount;
            // a null list adds nothing at all, not even a marker.
            parentHashes?.let { list -> list.forEach { builder.append(it.toLong()) } }
            builder.append(friendlyName)
            // The whole map goes in as one object, so its contribution comes from the map's own
            // hashCode.
            builder.append(activityModeMappings)
            builder.append(display)
            builder.append(order)
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)

            // apply stores the built value in the cache and also returns it as the result.
            return builder.build().apply { m_hashCode = this }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of a subclass never equals an
        // instance of this class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivityModeDefinition
        if (displayProperties != other.displayProperties) return false
        if (pgcrImage != other.pgcrImage) return false
        if (modeType != other.modeType) return false
        if (activityModeCategory != other.activityModeCategory) return false
        if (isTeamBased != other.isTeamBased) return false
        if (isAggregateMode != other.isAggregateMode) return false
        // Lists compare element by element; parsed lists hold Long values, and a Long never equals
        // an Int with the same number.
        if (parentHashes != other.parentHashes) return false
        if (friendlyName != other.friendlyName) return false
        if (activityModeMappings != other.activityModeMappings) return false
        if (display != other.display) return false
        if (order != other.order) return false
        if (hash != other.hash) return false
        if (index != other.index) return false
        if (redacted != other.redacted) return false

        return true
    }

    companion object {
        /**
         * A null parser throws at the !! and any error during parsing is caught, so callers get
         * null instead of an exception in both cases.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyActivityModeDefinition> { it ->
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityModeDefinition): String {
            val writer = StringWriter()
            // The generator comes from the app-wide factory held by JsonFactoryHolder.
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            // Closing flushes the generator's buffered output into the writer; reading the writer
            // before this point could return incomplete JSON.
            jsonGen.close()
            return writer.toString()
        }

        /**
         * Passing false writes only the field entries, so the caller can place them inside an
         * object it has already opened and will close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityModeDefinition, fRequireObjectWrapper: Boolean) {
            if (fRequireObjectWrapper)
                generator.writeStartObject()
            if (obj.displayProperties != null)
                obj.displayProperties.let {
                    generator.writeFieldName("displayProperties")
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
                }
            if (obj.pgcrImage != null)
                obj.pgcrImage.let {
                    generator.writeFieldName("pgcrImage")
                    generator.writeString(it)
                }
            if (obj.modeType != null) {
                obj.modeType.let {
                    generator.writeFieldName("modeType")
                    // Enums are written as their numeric value, which parseFromJson reads back
                    // through fromInt.
                    generator.writeNumber(it.value)
                }
            }
            if (obj.activityModeCategory != null) {
                obj.activityModeCategory.let {
                    generator.writeFieldName("activityModeCategory")
                    generator.writeNumber(it.value)
                }
            }
            obj.isTeamBased?.let {
                generator.writeFieldName("isTeamBased")
                generator.writeBoolean(it)
            }
            obj.isAggregateMode?.let {
                generator.writeFieldName("isAggregateMode")
                generator.writeBoolean(it)
            }
            obj.parentHashes?.let {
                generator.writeFieldName("parentHashes")
                generator.writeStartArray()
                // Elements are written as longs, matching how parseFromJson reads them with
                // longValue.
                it.forEach { generator.writeNumber(it.toLong()) }
                generator.writeEndArray()
            }
            obj.friendlyName?.let {
                generator.writeFieldName("friendlyName")
                generator.writeString(it)
            }
            obj.activityModeMappings?.let {
                generator.writeFieldName("activityModeMappings")
                generator.writeStartObject()
                it.forEach { (key, value) ->
                    generator.writeFieldName(key.toLong().toString())
                    generator.writeNumber(value.value)
                }
                generator.writeEndObject()
            }
            obj.display?.let {
                generator.writeFieldName("display")
                generator.writeBoolean(it)
            }
            obj.order?.let {
                generator.writeFieldName("order")
                generator.writeNumber(it)
            }
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }
            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }
            if (fRequireObjectWrapper)
                generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityModeDefinition? {
            // The parser must already sit on the object's START_OBJECT; otherwise the current
            // value, with any children, is skipped and null is returned.
            if (JsonToken.START_OBJECT != jp.currentToken) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var pgcrImage: String? = null
            var modeType: BnetDestinyActivityModeType? = null
            var activityModeCategory: BnetDestinyActivityModeCategory? = null
            var isTeamBased: Boolean? = null
            var isAggregateMode: Boolean? = null
            var parentHashes: MutableList<Number>? = null
            var friendlyName: String? = null
            var activityModeMappings: MutableMap<Number, BnetDestinyActivityModeType>? = null
            var display: Boolean? = null
            var order: Int? = null
            var hash: Number? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // At the top of each pass the current token is a field name, and the loop ends on the
            // END_OBJECT that matches the opening brace.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value
                when (propertyName) {
                    "displayProperties" -> {
                        // The nested parser starts on the nested object's START_OBJECT and
                        // consumes it through its END_OBJECT.
                        displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "pgcrImage" -> {
                        // Text is HTML-unescaped when read but written back unchanged, so "&amp;"
                        // read in is later written out as "&".
                        pgcrImage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "modeType" -> {
                        // Accepts either a number or a string form of the enum, for example 5 goes
                        // to fromInt and "5" goes to fromString.
                        modeType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue) else BnetDestinyActivityModeType.fromString(jp.text)
                    }
                    "activityModeCategory" -> {
                        activityModeCategory = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeCategory.fromInt(jp.intValue) else BnetDestinyActivityModeCategory.fromString(jp.text)
                    }
                    "isTeamBased" -> {
                        isTeamBased = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "isAggregateMode" -> {
                        isAggregateMode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "parentHashes" -> {
                        // The list is created before the token is checked, so a null or non-array
                        // value yields an empty list rather than null; null elements inside the
                        // array are dropped.
                        parentHashes = ArrayList()
                        if (JsonToken.START_ARRAY == jp.currentToken) { // model array
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val itemValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (itemValue != null) parentHashes.add(itemValue)
                            }
                        }
                    }
                    "friendlyName" -> {
                        friendlyName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "activityModeMappings" -> {
                        activityModeMappings = mutableMapOf()
                        if (JsonToken.START_OBJECT == jp.currentToken) { // model map
                            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                                // Field names are read as text and converted with toLong, so a
                                // non-numeric key throws NumberFormatException out of this method,
                                // which DESERIALIZER turns into a null result.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken() // move to value
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityModeType.fromInt(jp.intValue) else BnetDestinyActivityModeType.fromString(jp.text)
                                // An entry is kept only when both its key and its converted value
                                // are non-null, so a map built from {"3": null} stays empty.
                                if (key != null && value != null) activityModeMappings.put(key, value)
                            }
                        }
                    }
                    "display" -> {
                        display = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "order" -> {
                        order = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "hash" -> {
                        // Stored as a Number here and narrowed to Long only when the instance is
                        // built.
                        hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "index" -> {
                        index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "redacted" -> {
                        redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // For scalars, and for arrays or objects already read through to their closing
                // token, this does nothing; for an unknown field holding an object or array it
                // skips the whole value so the next pass starts on a field name.
                jp.skipChildren()
            }
            // The instance is built only after the closing brace, so fields may arrive in any
            // order, and a repeated field keeps its last value.
            val objValue = BnetDestinyActivityModeDefinition(
                displayProperties = displayProperties,
                pgcrImage = pgcrImage,
                modeType = modeType,
                activityModeCategory = activityModeCategory,
                isTeamBased = isTeamBased,
                isAggregateMode = isAggregateMode,
                parentHashes = parentHashes,
                friendlyName = friendlyName,
                activityModeMappings = activityModeMappings,
                display = display,
                order = order,
                hash = hash?.toLong(),
                index = index,
                redacted = redacted
            )
            return objValue
        }
    }
}
