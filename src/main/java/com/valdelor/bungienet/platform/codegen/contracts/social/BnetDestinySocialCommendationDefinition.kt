/*
 * Holds one social commendation definition as nullable read-only values and converts it to and
 * from JSON with Jackson's streaming API. Writing goes through the two serializeToJson overloads:
 * the String one opens a generator and delegates to the one that writes fields into a caller's
 * generator, and toString uses the first. Reading goes through parseFromJson, which walks one JSON
 * object's tokens into local variables and then calls the constructor; DESERIALIZER wraps it so
 * any failure yields null. hashCode computes once and caches the result in m_hashCode, while
 * equals compares the same ten values directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.social

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Every property is nullable, and an absent JSON field stays null; hash, index and redacted are
 * passed to the base definition.
 */
class BnetDestinySocialCommendationDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val cardImagePath: String?,
    val color: BnetDestinyColor?,
    val displayPriority: Int?,
    val activityGivingLimit: Int?,
    val parentCommendationNodeHash: Long?,
    val displayActivities: List<BnetDestinyDisplayPropertiesDefinition>?,
    hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    override fun toString(): String {
        try {
            // Any exception from serialization is logged and turned into an empty string, so
            // toString itself never throws.
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinySocialCommen", "Failed to serialize ")
            return ""
        }
    }

    override fun hashCode(): Int {
        // The first call computes the hash and stores it in m_hashCode, and later calls return
        // that stored value without recomputing.
        var result = m_hashCode
        if (result == null) {
            // HashCodeBuilder requires both numbers to be odd and nonzero, and 69 and 43 are both
            // odd.
            val builder = HashCodeBuilder(69, 43)
            builder.append(displayProperties)
            builder.append(cardImagePath)
            builder.append(color)
            builder.append(displayPriority)
            builder.append(activityGivingLimit)
            builder.append(parentCommendationNodeHash)
            // Elements are appended one at a time, so a null list and an empty list add nothing
            // and hash alike; equals still tells them apart, because null is not equal to an empty
            // list.
            if (displayActivities != null) {
                for (i in displayActivities) {
                    builder.append(i)
                }
            }
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)
            result = builder.build()
            m_hashCode = result
            // result is a nullable local that was just assigned a non-null Int, so the assertion
            // cannot fail.
            return result!!
        } else {
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes are compared, so an instance of a subclass is never equal to an
        // instance of this class.
        if (this.javaClass != other?.javaClass) return false
        val _dest = (other as BnetDestinySocialCommendationDefinition)
        if (displayProperties != _dest.displayProperties) return false
        if (cardImagePath != _dest.cardImagePath) return false
        if (color != _dest.color) return false
        if (displayPriority != _dest.displayPriority) return false
        if (activityGivingLimit != _dest.activityGivingLimit) return false
        if (parentCommendationNodeHash != _dest.parentCommendationNodeHash) return false
        // List equality compares the elements in order, so the same activities in a different
        // order are not equal.
        if (displayActivities != _dest.displayActivities) return false
        if (hash != _dest.hash) return false
        if (index != _dest.index) return false
        if (redacted != _dest.redacted) return false
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinySocialCommendationDefinition): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            // The generator is closed before the writer is read, so any buffered output reaches
            // the string.
            jsonGen.close()

            return writer.toString()
        }

        /**
         * If writeStartAndEnd is false, only the fields are written, so a caller can add them to
         * an object it has already opened. A null property is left out of the output entirely
         * rather than written as a JSON null.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinySocialCommendationDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) jsonGen.writeStartObject()
            if (obj.displayProperties != null) {
                jsonGen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, obj.displayProperties, true)
            }
            if (obj.cardImagePath != null) {
                jsonGen.writeFieldName("cardImagePath")
                jsonGen.writeString(obj.cardImagePath)
            }
            if (obj.color != null) {
                jsonGen.writeFieldName("color")
                BnetDestinyColor.serializeToJson(jsonGen, obj.color, true)
            }
            // The property is read into a local before the null check, so the value that is
            // written is the same one that was tested.
            val _displayPriority = obj.displayPriority
            if (_displayPriority != null) {
                jsonGen.writeFieldName("displayPriority")
                jsonGen.writeNumber(_displayPriority)
            }
            val _activityGivingLimit = obj.activityGivingLimit
            if (_activityGivingLimit != null) {
                jsonGen.writeFieldName("activityGivingLimit")
                jsonGen.writeNumber(_activityGivingLimit)
            }
            val _parentCommendationNodeHash = obj.parentCommendationNodeHash
            if (_parentCommendationNodeHash != null) {
                jsonGen.writeFieldName("parentCommendationNodeHash")
                jsonGen.writeNumber(_parentCommendationNodeHash)
            }
            // An empty list is written as [], while a null list leaves out the field.
            if (obj.displayActivities != null) {
                jsonGen.writeFieldName("displayActivities")
                jsonGen.writeStartArray()
                for (item in obj.displayActivities) {
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGen, item, true)
                }
                jsonGen.writeEndArray()
            }
            val _hash = obj.hash
            if (_hash != null) {
                jsonGen.writeFieldName("hash")
                jsonGen.writeNumber(_hash)
            }
            val _index = obj.index
            if (_index != null) {
                jsonGen.writeFieldName("index")
                jsonGen.writeNumber(_index)
            }
            val _redacted = obj.redacted
            if (_redacted != null) {
                jsonGen.writeFieldName("redacted")
                jsonGen.writeBoolean(_redacted)
            }
            if (writeStartAndEnd) jsonGen.writeEndObject()
        }

        /**
         * Any exception, including an IOException from the parser, becomes null, so a caller
         * cannot tell malformed input from a value that was not an object.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinySocialCommendationDefinition> = ClassDeserializer<BnetDestinySocialCommendationDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinySocialCommendationDefinition? {
            var curName: String?
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var _cardImagePath: String? = null
            var _color: BnetDestinyColor? = null
            var _displayPriority: Int?= null
            var _activityGivingLimit: Int?= null
            var _parentCommendationNodeHash: Long?= null
            var _displayActivities: MutableList<BnetDestinyDisplayPropertiesDefinition>? = null
            var _hash: Long?= null
            var _index: Int?= null
            var _redacted: Boolean?= null

            // Each pass starts on a field name, then moves to its value; the loop ends at the
            // END_OBJECT that matches the opening brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                curName = jp.currentName
                jp.nextToken() // move to value
                if (curName != null) {
                    // A field name that matches no case is ignored here, and its value is passed
                    // over by skipChildren below.
                    when (curName) {
                        "activityGivingLimit" -> _activityGivingLimit = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> _redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "hash" -> _hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "color" -> if (jp.currentToken == JsonToken.VALUE_NULL) _color = null else _color = BnetDestinyColor.parseFromJson(jp)
                        "index" -> _index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "displayActivities" -> {
                            // The list is created before the token is checked, so a JSON null or a
                            // non-array value gives an empty list, not null.
                            _displayActivities = ArrayList<BnetDestinyDisplayPropertiesDefinition>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                                    // Null array entries, and entries whose nested parse returns
                                    // null, are dropped, so the list can be shorter than the JSON
                                    // array.
                                    if (tmp != null) _displayActivities!!.add(tmp)
                                }
                            }
                        }
                        "cardImagePath" -> _cardImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "displayProperties" -> if (jp.currentToken == JsonToken.VALUE_NULL) _displayProperties = null else _displayProperties = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "parentCommendationNodeHash" -> _parentCommendationNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "displayPriority" -> _displayPriority = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }//end inner switch
                }
                // For an ignored field whose value is an object or array, this skips the whole
                // structure, so the next nextToken lands on a field name or END_OBJECT; on a
                // scalar value it does nothing.
                jp.skipChildren()
            }//end while

            // Fields that never appeared in the object are still null here.
            return BnetDestinySocialCommendationDefinition(_displayProperties, _cardImagePath, _color, _displayPriority, _activityGivingLimit, _parentCommendationNodeHash, _displayActivities, _hash, _index, _redacted)
        }


    }
}
