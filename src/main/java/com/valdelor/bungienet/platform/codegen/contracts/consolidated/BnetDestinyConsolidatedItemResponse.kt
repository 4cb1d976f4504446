/*
 * Holds up to ten optional item components as one value that round-trips through JSON with
 * Jackson's streaming API. Writing emits each non-null component under its field name by handing
 * off to that component type's own serializeToJson, and reading walks the object's fields and
 * hands each known name to that type's parseFromJson. toString reuses the writer, while equals and
 * hashCode compare the same ten components in the same order. The hash is computed once and cached
 * in m_hashCode, so it reflects the components as they were at the first hashCode call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.consolidated

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemReusablePlugsComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTalentGridComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every component is optional: a key missing from the JSON and a key whose value is JSON null both
 * leave the field null.
 */
open class BnetDestinyConsolidatedItemResponse(
        val properties: BnetDestinyItemComponent? = null,
        val instance: BnetDestinyItemInstanceComponent? = null,
        val objectives: BnetDestinyItemObjectivesComponent? = null,
        val perks: BnetDestinyItemPerksComponent? = null,
        val renderData: BnetDestinyItemRenderComponent? = null,
        val stats: BnetDestinyItemStatsComponent? = null,
        val sockets: BnetDestinyItemSocketsComponent? = null,
        val talentGrids: BnetDestinyItemTalentGridComponent? = null,
        val plugObjectives: BnetDestinyItemPlugObjectivesComponent? = null,
        val reusablePlugs: BnetDestinyItemReusablePlugsComponent? = null
) : BnetDataModel() {
    companion object {

        /**
         * Wraps parseFromJson so that any exception, including the one thrown by the non-null
         * assertion when no parser is given, becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyConsolidatedItemResponse?> {
            try {
                parseFromJson(it!!)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read because Jackson generators buffer
         * output, and closing flushes that buffer into the StringWriter.
         */
        fun serializeToJson(obj: BnetDestinyConsolidatedItemResponse): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, obj, true)

            jgen.close()

            return writer.toString()
        }

        /**
         * Passing false for fWriteStartAndEnd writes only the fields, so a caller that has already
         * opened an object can merge these fields into it. Null components are left out rather
         * than written as null, so an object with only stats set produces {"stats":{...}}, and
         * parsing that gives back null for the other nine fields.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyConsolidatedItemResponse, fWriteStartAndEnd: Boolean) {
            if (fWriteStartAndEnd) {
                jgen.writeStartObject()
            }
            // Nested components are always written with their own braces, because each one is a
            // separate JSON object under its key.
            obj.properties?.let {
                jgen.writeFieldName("properties")
                BnetDestinyItemComponent.serializeToJson(jgen, it, true)
            }
            obj.instance?.let {
                jgen.writeFieldName("instance")
                BnetDestinyItemInstanceComponent.serializeToJson(jgen, it, true)
            }
            obj.objectives?.let {
                jgen.writeFieldName("objectives")
                BnetDestinyItemObjectivesComponent.serializeToJson(jgen, it, true)
            }
            obj.perks?.let {
                jgen.writeFieldName("perks")
                BnetDestinyItemPerksComponent.serializeToJson(jgen, it, true)
            }
            obj.renderData?.let {
                jgen.writeFieldName("renderData")
                BnetDestinyItemRenderComponent.serializeToJson(jgen, it, true)
            }
            obj.stats?.let {
                jgen.writeFieldName("stats")
                BnetDestinyItemStatsComponent.serializeToJson(jgen, it, true)
            }
            obj.sockets?.let {
                jgen.writeFieldName("sockets")
                BnetDestinyItemSocketsComponent.serializeToJson(jgen, it, true)
            }
            obj.talentGrids?.let {
                jgen.writeFieldName("talentGrids")
                BnetDestinyItemTalentGridComponent.serializeToJson(jgen, it, true)
            }
            obj.plugObjectives?.let {
                jgen.writeFieldName("plugObjectives")
                BnetDestinyItemPlugObjectivesComponent.serializeToJson(jgen, it, true)
            }
            obj.reusablePlugs?.let {
                jgen.writeFieldName("reusablePlugs")
                BnetDestinyItemReusablePlugsComponent.serializeToJson(jgen, it, true)
            }
            if (fWriteStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * The parser must already be on this object's START_OBJECT token. For any other token,
         * skipChildren moves past a whole array or object value, or does nothing for a scalar, and
         * the result is null. This lets a caller keep reading after a value of the wrong shape.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyConsolidatedItemResponse? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Declare all the fields
            var properties: BnetDestinyItemComponent? = null
            var instance: BnetDestinyItemInstanceComponent? = null
            var objectives: BnetDestinyItemObjectivesComponent? = null
            var perks: BnetDestinyItemPerksComponent? = null
            var renderData: BnetDestinyItemRenderComponent? = null
            var stats: BnetDestinyItemStatsComponent? = null
            var sockets: BnetDestinyItemSocketsComponent? = null
            var talentGrids: BnetDestinyItemTalentGridComponent? = null
            var plugObjectives: BnetDestinyItemPlugObjectivesComponent? = null
            var reusablePlugs: BnetDestinyItemReusablePlugsComponent? = null

            // Each pass starts on a field name or on this object's END_OBJECT. The inner nextToken
            // moves onto the field's value, so the when block below always sees the value token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()

                if (name != null) {
                    // An explicit JSON null is turned into null here without calling the nested
                    // parser. If a key appears more than once, the last value wins because each
                    // match overwrites the local variable. Unknown keys fall through to the empty
                    // else.
                    when (name) {
                        "properties" -> properties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.parseFromJson(jp)
                        "instance" -> instance = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemInstanceComponent.parseFromJson(jp)
                        "objectives" -> objectives = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemObjectivesComponent.parseFromJson(jp)
                        "perks" -> perks = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPerksComponent.parseFromJson(jp)
                        "renderData" -> renderData = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemRenderComponent.parseFromJson(jp)
                        "stats" -> stats = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemStatsComponent.parseFromJson(jp)
                        "sockets" -> sockets = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemSocketsComponent.parseFromJson(jp)
                        "talentGrids" -> talentGrids = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemTalentGridComponent.parseFromJson(jp)
                        "plugObjectives" -> plugObjectives = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPlugObjectivesComponent.parseFromJson(jp)
                        "reusablePlugs" -> reusablePlugs = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemReusablePlugsComponent.parseFromJson(jp)

                        else -> {
                        }
                    }
                }

                // For an unknown key whose value is an object or array, this skips to its matching
                // end token so that the next nextToken lands on the following field name. When the
                // current token does not start an object or array, the call does nothing.
                jp.skipChildren()
            }

            // Construct the object
            return BnetDestinyConsolidatedItemResponse(properties, instance, objectives, perks, renderData, stats, sockets, talentGrids, plugObjectives, reusablePlugs)
        }
    }

    /**
     * Returns the JSON form of the object. If serialization throws, a warning is logged and an
     * empty string is returned, so toString itself never throws.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyConsolidated", "Failed to serialize ")
        }

        return ""
    }

    /**
     * m_hashCode is not declared in this class, so it comes from BnetDataModel. Once it is set,
     * later calls return the cached value without checking the components again.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The fields are appended in the same order and set that equals compares, so two equal
            // objects always produce the same hash.
            val hashCodeBuilder = HashCodeBuilder(61, 53)
            hashCodeBuilder.append(this.properties)
            hashCodeBuilder.append(this.instance)
            hashCodeBuilder.append(this.objectives)
            hashCodeBuilder.append(this.perks)
            hashCodeBuilder.append(this.renderData)
            hashCodeBuilder.append(this.stats)
            hashCodeBuilder.append(this.sockets)
            hashCodeBuilder.append(this.talentGrids)
            hashCodeBuilder.append(this.plugObjectives)
            hashCodeBuilder.append(this.reusablePlugs)
            m_hashCode = hashCodeBuilder.build()
        }

        // The non-null assertion cannot fail here, because the branch above assigns m_hashCode
        // whenever it was null.
        return m_hashCode!!
    }

    /**
     * The class is open, and the javaClass check means an instance of a subclass never equals a
     * base instance, even when all ten components match. Each component is then compared with its
     * own equals, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val otherObj = other as BnetDestinyConsolidatedItemResponse

        if (properties != otherObj.properties) return false
        if (instance != otherObj.instance) return false
        if (objectives != otherObj.objectives) return false
        if (perks != otherObj.perks) return false
        if (renderData != otherObj.renderData) return false
        if (stats != otherObj.stats) return false
        if (sockets != otherObj.sockets) return false
        if (talentGrids != otherObj.talentGrids) return false
        if (plugObjectives != otherObj.plugObjectives) return false
        if (reusablePlugs != otherObj.reusablePlugs) return false

        return true
    }
}
