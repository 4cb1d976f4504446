/*
 * Holds one location-release record as nullable fields and converts it to and from JSON with
 * Jackson's streaming API. serializeToJson walks the fields in a fixed order and writes only the
 * non-null ones, while parseFromJson reads an object key by key into local variables and builds
 * the instance once the closing brace is reached, so any absent key stays null. toString reuses
 * the serializer, equals compares all fourteen fields, and hashCode stores its first result in
 * m_hashCode. parseFromJson requires the parser to already sit on the object's START_OBJECT token.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityNavPointType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * All properties are read-only and nullable, so an instance is fixed once built, and a null
 * property is simply left out of the JSON written for it.
 */
public class BnetDestinyLocationReleaseDefinition(
    public val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    public val smallTransparentIcon: String?,
    public val mapIcon: String?,
    public val largeTransparentIcon: String?,
    public val spawnPoint: Long?,
    public val destinationHash: Long?,
    public val activityHash: Long?,
    public val activityGraphHash: Long?,
    public val activityGraphNodeHash: Long?,
    public val activityBubbleName: Long?,
    public val activityPathBundle: Long?,
    public val activityPathDestination: Long?,
    public val navPointType: BnetDestinyActivityNavPointType?,
    public val worldPosition: List<Int>?
) : BnetDataModel() {
    public companion object {
        // -----------------------------------------------------------------------------------------------------
        // Serialization
        // -----------------------------------------------------------------------------------------------------
        public fun serializeToJson(obj: BnetDestinyLocationReleaseDefinition): String {
            // The generator writes into an in-memory StringWriter, and the whole object is
            // produced in one call with start_object true, so the result is a complete JSON object
            // such as {"mapIcon":"a.png","worldPosition":[10,20]} when only those two fields are
            // set.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes any buffered output into the writer, so it has to
            // happen before the writer is read.
            generator.close()
            return writer.toString()
        }

        /**
         * When start_object is false, only the field entries are written, which lets a caller emit
         * these fields inside an object it has already opened and will close itself.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyLocationReleaseDefinition, start_object: Boolean) {
            if (start_object) {
                generator.writeStartObject()
            }

            // The nested definition is written as its own full object under this key, by passing
            // true to its serializer.
            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }

            obj.smallTransparentIcon?.let {
                generator.writeFieldName("smallTransparentIcon")
                generator.writeString(it)
            }

            obj.mapIcon?.let {
                generator.writeFieldName("mapIcon")
                generator.writeString(it)
            }

            obj.largeTransparentIcon?.let {
                generator.writeFieldName("largeTransparentIcon")
                generator.writeString(it)
            }

            // Hash-style Long fields are written as plain JSON numbers, and parseFromJson reads
            // them back with longValue.
            obj.spawnPoint?.let {
                generator.writeFieldName("spawnPoint")
                generator.writeNumber(it)
            }

            obj.destinationHash?.let {
                generator.writeFieldName("destinationHash")
                generator.writeNumber(it)
            }

            obj.activityHash?.let {
                generator.writeFieldName("activityHash")
                generator.writeNumber(it)
            }

            obj.activityGraphHash?.let {
                generator.writeFieldName("activityGraphHash")
                generator.writeNumber(it)
            }

            obj.activityGraphNodeHash?.let {
                generator.writeFieldName("activityGraphNodeHash")
                generator.writeNumber(it)
            }

            obj.activityBubbleName?.let {
                generator.writeFieldName("activityBubbleName")
                generator.writeNumber(it)
            }

            obj.activityPathBundle?.let {
                generator.writeFieldName("activityPathBundle")
                generator.writeNumber(it)
            }

            obj.activityPathDestination?.let {
                generator.writeFieldName("activityPathDestination")
                generator.writeNumber(it)
            }

            // The enum is written as its numeric value, and parseFromJson accepts either that
            // number or a string form.
            obj.navPointType?.let {
                generator.writeFieldName("navPointType")
                generator.writeNumber(it.value)
            }

            // An empty list still writes the key with [], so an empty list and a null list produce
            // different JSON.
            obj.worldPosition?.let { array ->
                generator.writeFieldName("worldPosition")
                generator.writeStartArray()
                array.forEach {
                    generator.writeNumber(it)
                }
                generator.writeEndArray()
            }

            if (start_object) {
                generator.writeEndObject()
            }
        }

        // -----------------------------------------------------------------------------------------------------
        // Deserialization
        // -----------------------------------------------------------------------------------------------------
        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyLocationReleaseDefinition? {
            // For a non-object token, skipChildren moves past a whole array, or does nothing for a
            // scalar, so the caller's parser stays aligned with the next value before null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var bnetDestinyLocationReleaseDefinition_displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var bnetDestinyLocationReleaseDefinition_smallTransparentIcon: String? = null
            var bnetDestinyLocationReleaseDefinition_mapIcon: String? = null
            var bnetDestinyLocationReleaseDefinition_largeTransparentIcon: String? = null
            var bnetDestinyLocationReleaseDefinition_spawnPoint: Long? = null
            var bnetDestinyLocationReleaseDefinition_destinationHash: Long? = null
            var bnetDestinyLocationReleaseDefinition_activityHash: Long? = null
            var bnetDestinyLocationReleaseDefinition_activityGraphHash: Long? = null
            var bnetDestinyLocationReleaseDefinition_activityGraphNodeHash: Long? = null
            var bnetDestinyLocationReleaseDefinition_activityBubbleName: Long? = null
            var bnetDestinyLocationReleaseDefinition_activityPathBundle: Long? = null
            var bnetDestinyLocationReleaseDefinition_activityPathDestination: Long? = null
            var bnetDestinyLocationReleaseDefinition_navPointType: BnetDestinyActivityNavPointType? = null
            var bnetDestinyLocationReleaseDefinition_worldPosition: MutableList<Int>? = null

            // Each pass reads one FIELD_NAME, and the loop stops at this object's own END_OBJECT,
            // leaving the parser there for the caller. If a key appears twice, the later value
            // overwrites the earlier one.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val tag = jp.currentName
                // This step moves from the key to its value token, which every branch below reads
                // as the current token.
                jp.nextToken()

                when (tag) {
                    "displayProperties" -> {
                        // The nested parse consumes its object through the matching END_OBJECT, so
                        // the skipChildren call further down has nothing left to skip.
                        bnetDestinyLocationReleaseDefinition_displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "smallTransparentIcon" -> {
                        // Text is HTML-unescaped on read but written back raw, so "&amp;" parses
                        // to "&" and later serializes as "&".
                        bnetDestinyLocationReleaseDefinition_smallTransparentIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "mapIcon" -> {
                        bnetDestinyLocationReleaseDefinition_mapIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "largeTransparentIcon" -> {
                        bnetDestinyLocationReleaseDefinition_largeTransparentIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "spawnPoint" -> {
                        // Any exception from longValue on a non-numeric token is not caught here
                        // and leaves parseFromJson, though the class-level deserializer turns it
                        // into null.
                        bnetDestinyLocationReleaseDefinition_spawnPoint = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "destinationHash" -> {
                        bnetDestinyLocationReleaseDefinition_destinationHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "activityHash" -> {
                        bnetDestinyLocationReleaseDefinition_activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "activityGraphHash" -> {
                        bnetDestinyLocationReleaseDefinition_activityGraphHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "activityGraphNodeHash" -> {
                        bnetDestinyLocationReleaseDefinition_activityGraphNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "activityBubbleName" -> {
                        bnetDestinyLocationReleaseDefinition_activityBubbleName = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "activityPathBundle" -> {
                        bnetDestinyLocationReleaseDefinition_activityPathBundle = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "activityPathDestination" -> {
                        bnetDestinyLocationReleaseDefinition_activityPathDestination = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "navPointType" -> {
                        // A numeric token goes through fromInt and any other token goes through
                        // fromString with the raw text, so both 2 and a name string are accepted
                        // for this key.
                        bnetDestinyLocationReleaseDefinition_navPointType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetDestinyActivityNavPointType.fromInt(jp.intValue) else BnetDestinyActivityNavPointType.fromString(jp.text)
                    }
                    "worldPosition" -> {
                        // The list is created as soon as the key is seen, so a worldPosition of
                        // null or of a non-array value parses to an empty list rather than null.
                        bnetDestinyLocationReleaseDefinition_worldPosition = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (true) {
                                // Each pass advances one element, and the loop ends on END_ARRAY,
                                // which is then the current token when skipChildren runs, so
                                // nothing more is skipped.
                                if (jp.nextToken() == JsonToken.END_ARRAY) {
                                    break
                                }
                                
                                // Null elements are dropped rather than stored, so [1,null,3]
                                // parses to [1,3].
                                val element: Int? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                if (element != null) {
                                    bnetDestinyLocationReleaseDefinition_worldPosition.add(element)
                                }
                            }
                        }
                    }
                    else -> {
                        // unknown value; ignore it
                    }
                }

                // When a value is still an unread object or array, for example under an unknown
                // key, this skips it whole, so the next nextToken lands on the following key.
                jp.skipChildren()
            }

            // Locals are passed in constructor order, and any key missing from the input leaves
            // its parameter null.
            return BnetDestinyLocationReleaseDefinition(
                bnetDestinyLocationReleaseDefinition_displayProperties,
                bnetDestinyLocationReleaseDefinition_smallTransparentIcon,
                bnetDestinyLocationReleaseDefinition_mapIcon,
                bnetDestinyLocationReleaseDefinition_largeTransparentIcon,
                bnetDestinyLocationReleaseDefinition_spawnPoint,
                bnetDestinyLocationReleaseDefinition_destinationHash,
                bnetDestinyLocationReleaseDefinition_activityHash,
                bnetDestinyLocationReleaseDefinition_activityGraphHash,
                bnetDestinyLocationReleaseDefinition_activityGraphNodeHash,
                bnetDestinyLocationReleaseDefinition_activityBubbleName,
                bnetDestinyLocationReleaseDefinition_activityPathBundle,
                bnetDestinyLocationReleaseDefinition_activityPathDestination,
                bnetDestinyLocationReleaseDefinition_navPointType,
                bnetDestinyLocationReleaseDefinition_worldPosition
            )
        }

        /** Class-level deserializer. */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyLocationReleaseDefinition> = ClassDeserializer { jp ->
            try { parseFromJson(jp) } catch (e: Exception) { null }
        }
    }

    /**
     * Serialization errors are logged as a warning and swallowed, so toString returns an empty
     * string instead of throwing.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyLocationRele", "Failed to serialize ")
        }
        return result ?: ""
    }

    /**
     * The hash is built from the fields and then kept in m_hashCode, so later calls return the
     * stored value without recomputing it.
     */
    override fun hashCode(): Int {
        m_hashCode?.let { return it }
        // Commons-lang HashCodeBuilder starts from 83 and, for each append, multiplies the running
        // total by 91 before adding that value's hash, so field order changes the result.
        val newVal = HashCodeBuilder(83, 91)
            .append(this.displayProperties)
            .append(this.smallTransparentIcon)
            .append(this.mapIcon)
            .append(this.largeTransparentIcon)
            .append(this.spawnPoint)
            .append(this.destinationHash)
            .append(this.activityHash)
            .append(this.activityGraphHash)
            .append(this.activityGraphNodeHash)
            .append(this.activityBubbleName)
            .append(this.activityPathBundle)
            .append(this.activityPathDestination)
            .apply {
                // the inner lambda is only created, never invoked, so navPointType does not feed the hash
                this@BnetDestinyLocationReleaseDefinition.navPointType?.let { { this.append(it.value) } }
            }
            .apply {
                // Elements are appended one at a time after the scalar fields, so [1,2] and [2,1]
                // hash differently, while null and empty lists both add nothing.
                this@BnetDestinyLocationReleaseDefinition.worldPosition?.forEach {
                    this.append(it)
                }
            }
            .toHashCode()
        // The cached value is reused by every later call, so the fields it was built from must not
        // change while the object is in use.
        m_hashCode = newVal
        return newVal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance never equals an object of a subclass or of
        // any other type, and a null argument gives false.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyLocationReleaseDefinition
        if (displayProperties != other.displayProperties) return false
        if (smallTransparentIcon != other.smallTransparentIcon) return false
        if (mapIcon != other.mapIcon) return false
        if (largeTransparentIcon != other.largeTransparentIcon) return false
        if (spawnPoint != other.spawnPoint) return false
        if (destinationHash != other.destinationHash) return false
        if (activityHash != other.activityHash) return false
        if (activityGraphHash != other.activityGraphHash) return false
        if (activityGraphNodeHash != other.activityGraphNodeHash) return false
        if (activityBubbleName != other.activityBubbleName) return false
        if (activityPathBundle != other.activityPathBundle) return false
        if (activityPathDestination != other.activityPathDestination) return false
        if (navPointType != other.navPointType) return false
        // List equality checks the elements in order, so two lists holding the same coordinates in
        // a different order are unequal.
        if (worldPosition != other.worldPosition) return false
        return true
    }
}
