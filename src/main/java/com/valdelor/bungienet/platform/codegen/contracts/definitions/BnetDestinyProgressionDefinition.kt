/*
 * Holds one progression definition as nullable fields and converts it to and from JSON with the
 * Jackson streaming API. Reading goes through parseFromJson, which DESERIALIZER wraps so that any
 * failure becomes null. Writing goes through serializeToJson, which toString also uses. Nested
 * display properties, colors, steps and reward items are handed to those types' own companion
 * serializers and parsers. The inherited hash, index and redacted fields are passed to
 * BnetDestinyDefinition and then treated like every other field here: equals compares all of them,
 * and hashCode computes its value once and keeps it in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionScope
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Progressions allow you to measure progress across various axes in Destiny.
 */
open class BnetDestinyProgressionDefinition (

    /**
     * Some metadata to display about this progression. 
     */
    val displayProperties: BnetDestinyProgressionDisplayPropertiesDefinition?,

    /**
     * The type of entity to which the progression is scoped.
     */
    val scope: BnetDestinyProgressionScope?,

    /**
     * If this is true, once we have reached the end of the defined steps
     * of a progression, we will repeat the last step in the progression.
     */
    val repeatLastStep: Boolean?,

    val source: String?,

    /**
     * The steps for the progress level.
     */
    val steps: List<BnetDestinyProgressionStepDefinition>?,

    /**
     * Is the progression itself (not the steps!) visible?
     */
    val visible: Boolean?,

    /**
     * If the progression is tied to a "faction", this will be the hash identifier of
     * the DestinyFactionDefinition that defines the faction, so that you can show its
     * name, iconography, etc.
     */
    val factionHash: Long?,

    /**
     * The color associated with this progression.
     */
    val color: BnetDestinyColor?,

    /**
     * The rank icon for this progression, if it is tied to an overall rank.
     */
    val rankIcon: String?,

    /**
     * If there are reward items for a progression ranks, this will be the
     * unique item rewards for each rank.
     */
    val rewardItems: List<BnetDestinyProgressionRewardItemQuantity>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
): BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON form of this object. If serialization throws, a warning is logged and an
     * empty string is returned, so toString never throws because of serializing.
     */
    override fun toString(): String {
        val json = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyProgressionD", "Failed to serialize "); null }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // m_hashCode holds the cached value, and null means it is not yet computed. The builder
        // therefore runs only on the first call, and later calls return the stored number.
        var result = m_hashCode

        if (result == null) {
            // The seeds 25 and 53 fix the hash sequence. Changing them changes every hash value
            // but has no effect on equality.
            val hashCodeBuilder = HashCodeBuilder(25, 53)

            hashCodeBuilder.append(this.displayProperties)
            // The lambda is only created, never invoked, so scope does not contribute to the hash
            this.scope?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(this.repeatLastStep)
            hashCodeBuilder.append(this.source)
            // Each step is appended on its own, so a null list and an empty list both add nothing
            // to the hash, although equals tells them apart.
            steps?.forEach {
                hashCodeBuilder.append(it)
            }
            hashCodeBuilder.append(this.visible)
            hashCodeBuilder.append(this.factionHash)
            hashCodeBuilder.append(this.color)
            hashCodeBuilder.append(this.rankIcon)
            rewardItems?.forEach {
                hashCodeBuilder.append(it)
            }
            hashCodeBuilder.append(this.hash)
            hashCodeBuilder.append(this.index)
            hashCodeBuilder.append(this.redacted)

            result = hashCodeBuilder.build()

            m_hashCode = result
        }

        // result is never null here, because the branch above assigns it whenever it started as
        // null.
        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means that an instance of a subclass never equals a base-class
        // instance, even when all fields match.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyProgressionDefinition

        if (this.displayProperties != other.displayProperties) return false
        if (this.scope != other.scope) return false
        if (this.repeatLastStep != other.repeatLastStep) return false
        if (this.source != other.source) return false
        // List equality compares the elements pairwise and in order, so the same steps in a
        // different order make the objects unequal.
        if (this.steps != other.steps) return false
        if (this.visible != other.visible) return false
        if (this.factionHash != other.factionHash) return false
        if (this.color != other.color) return false
        if (this.rankIcon != other.rankIcon) return false
        if (this.rewardItems != other.rewardItems) return false
        if (this.hash != other.hash) return false
        if (this.index != other.index) return false
        if (this.redacted != other.redacted) return false
        return true
    }

    companion object {

        /**
         * Any exception from parseFromJson, including IOException and Jackson type errors, is
         * caught here and yields null, so a malformed progression fails quietly for callers.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try { parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyProgressionDefinition): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            // Closing the generator flushes its buffered output into the writer. Reading the
            // writer before this could return partial JSON.
            jgen.close()
            return writer.toString()
        }

        /**
         * Null fields are left out entirely rather than written as JSON null, and the fields are
         * always written in the fixed order below. With writeStartAndEnd false, the caller must
         * already have opened an object and must close it afterwards. For example, an object with
         * only visible = true and hash = 5 gives {"visible":true,"hash":5}.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyProgressionDefinition, writeStartAndEnd: Boolean) {

            if(writeStartAndEnd) {
                jgen.writeStartObject()
            }

            obj.displayProperties?.let {
                jgen.writeFieldName("displayProperties")
                BnetDestinyProgressionDisplayPropertiesDefinition.serializeToJson(jgen, it, true /* writeStartAndEnd */)
            }
            obj.scope?.let {
                jgen.writeFieldName("scope")
                // The scope is written as its numeric value. parseFromJson reads either that
                // number or a string form.
                jgen.writeNumber(it.value)
            }
            obj.repeatLastStep?.let {
                jgen.writeFieldName("repeatLastStep")
                jgen.writeBoolean(it)
            }
            obj.source?.let { 
                jgen.writeFieldName("source")
                // The text is written as it stands, while parseFromJson HTML-unescapes it. A
                // source holding "&amp;" therefore comes back as "&" after one round trip.
                jgen.writeString(it)
            }
            // An empty list is written as [], unlike null, which omits the key altogether.
            obj.steps?.let { 
                jgen.writeFieldName("steps")
                jgen.writeStartArray()

                for(item in it) {
                    BnetDestinyProgressionStepDefinition.serializeToJson(jgen, item, true /* writeStartAndEnd */)
                }

                jgen.writeEndArray()
            }
            obj.visible?.let { 
                jgen.writeFieldName("visible")
                jgen.writeBoolean(it)
            }
            obj.factionHash?.let { 
                jgen.writeFieldName("factionHash")
                jgen.writeNumber(it)
            }
            obj.color?.let {
                jgen.writeFieldName("color")
                BnetDestinyColor.serializeToJson(jgen, it, true /* writeStartAndEnd */)
            }
            obj.rankIcon?.let { 
                jgen.writeFieldName("rankIcon")
                jgen.writeString(it)
            }
            obj.rewardItems?.let { 
                jgen.writeFieldName("rewardItems")
                jgen.writeStartArray()

                for(item in it) {
                    BnetDestinyProgressionRewardItemQuantity.serializeToJson(jgen, item, true /* writeStartAndEnd */)
                }

                jgen.writeEndArray()
            }

            obj.hash?.let { 
                jgen.writeFieldName("hash")
                jgen.writeNumber(it)
            }
            obj.index?.let { 
                jgen.writeFieldName("index")
                jgen.writeNumber(it)
            }
            obj.redacted?.let { 
                jgen.writeFieldName("redacted")
                jgen.writeBoolean(it)
            }

            if(writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProgressionDefinition? {
            // The parser's current token must be this object's START_OBJECT. Otherwise
            // skipChildren moves past a whole array or object, or does nothing for a scalar, and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyProgressionDisplayPropertiesDefinition? = null
            var scope: BnetDestinyProgressionScope? = null
            var repeatLastStep: Boolean? = null
            var source: String? = null
            var steps: MutableList<BnetDestinyProgressionStepDefinition>? = null
            var visible: Boolean? = null
            var factionHash: Long? = null
            var color: BnetDestinyColor? = null
            var rankIcon: String? = null
            var rewardItems: MutableList<BnetDestinyProgressionRewardItemQuantity>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads a field name and then advances to its value. The loop ends at the
            // END_OBJECT that matches the opening token. A repeated key overwrites the earlier
            // value. Reading a boolean or number from a value of another type makes Jackson throw,
            // and DESERIALIZER turns that into null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                // An explicit JSON null resets a field to null. Text fields are HTML-unescaped, so
                // "&amp;" becomes "&". Unknown names fall through and are skipped below.
                when(propertyName) {
                   "displayProperties" -> { displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgressionDisplayPropertiesDefinition.parseFromJson(jp) }
                   "scope" -> { scope = if (jp.currentToken == JsonToken.VALUE_NULL) null else if(jp.currentToken.isNumeric) BnetDestinyProgressionScope.fromInt(jp.intValue) else BnetDestinyProgressionScope.fromString(jp.text) }
                   "repeatLastStep" -> { repeatLastStep = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }
                   "source" -> { source = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text) }
                   "steps" -> {
                       // The list is created before the token is checked. An explicit null or a
                       // non-array value therefore gives an empty list rather than null, and a
                       // repeated "steps" key replaces the previous list.
                       steps = mutableListOf<BnetDestinyProgressionStepDefinition>()
                       if (jp.currentToken == JsonToken.START_ARRAY) {
                           while (jp.nextToken() != JsonToken.END_ARRAY) {
                               // JSON null entries, and entries for which the item parser returns
                               // null, are dropped. For example, an array of three entries with
                               // one null yields a list of at most two steps.
                               val items = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgressionStepDefinition.parseFromJson(jp)
                               if(items != null) {
                                   steps.add(items)
                               }
                           }
                       }
                   }
                   "visible" -> { visible = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }
                   "factionHash" -> { factionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                   "color" -> { color = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyColor.parseFromJson(jp) }
                   "rankIcon" -> { rankIcon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text) }
                   "rewardItems" -> {
                       // The same rules as for steps apply: null or a non-array value gives an
                       // empty list, and null entries are dropped.
                       rewardItems = mutableListOf<BnetDestinyProgressionRewardItemQuantity>()
                       if (jp.currentToken == JsonToken.START_ARRAY) {
                           while (jp.nextToken() != JsonToken.END_ARRAY) {
                               val items = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgressionRewardItemQuantity.parseFromJson(jp)
                               if(items != null) {
                                   rewardItems.add(items)
                               }
                           }
                       }
                   }

                   "hash" -> { hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue }
                   "index" -> { index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue }
                   "redacted" -> { redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue }             
                }
                // For an unknown field whose value is an object or array, this skips the whole
                // subtree so the next pass lands on a field name. For handled values the parser
                // already sits on a scalar or a closing token, where skipChildren does nothing.
                jp.skipChildren()
            }

            // Any field absent from the JSON stays null, so an input of {} yields an object whose
            // fields are all null.
            return BnetDestinyProgressionDefinition (           
                displayProperties,
                scope,
                repeatLastStep,
                source,
                steps,
                visible,
                factionHash,
                color,
                rankIcon,
                rewardItems,
                hash,
                index,
                redacted
            )
        }
    }
}
