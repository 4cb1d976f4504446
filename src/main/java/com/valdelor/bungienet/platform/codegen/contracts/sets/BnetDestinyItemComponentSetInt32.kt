/*
 * Holds up to ten optional item component dictionaries and converts them to and from JSON with
 * Jackson. Eight are its own properties; objectives and perks are handed to the base set. Writing
 * goes through serializeToJson, which emits one named field per non-null component by calling each
 * component type's own serializer, and toString builds on that. Reading goes through
 * parseFromJson, which walks a JSON object key by key, passes each known key's value to the
 * matching component parser and builds a new set when the object closes. Equality and the cached
 * hash both cover all ten components.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemPerksComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemStatsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

// Set of all possible components of an item
open class BnetDestinyItemComponentSetInt32(
        val instances: BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent?,

        val renderData: BnetDictionaryComponentResponseInt32DestinyItemRenderComponent?,

        val stats: BnetDictionaryComponentResponseInt32DestinyItemStatsComponent?,

        val sockets: BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent?,

        val reusablePlugs: BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent?,

        val plugObjectives: BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent?,

        val talentGrids: BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent?,

        val plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent?,

        objectives: BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent?,

        perks: BnetDictionaryComponentResponseInt32DestinyItemPerksComponent?)
    : BnetDestinyBaseItemComponentSetInt32(
        objectives,
        perks) {

    /**
     * Returns the JSON text from serializeToJson, or an empty string when serialization throws.
     * The failure is logged as a warning and not rethrown. A successful call always yields at
     * least {}, so an empty result can only mean a failure.
     */
    override fun toString(): String {
        val sb = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemComponen", "Failed to serialize ")
            null
        }
        return sb ?: ""
    }

    // Cached in the base class's m_hashCode
    override fun hashCode(): Int {
        // Returns the cached value when there is one. The cache is filled once and never cleared,
        // so it is correct only while the component objects keep their own hash codes.
        m_hashCode?.let {
            return it
        }
        // HashCodeBuilder requires an odd initial value and an odd multiplier, and 33 and 85 are
        // both odd. Replacing either with an even number makes the constructor throw.
        val hcb = HashCodeBuilder(33, 85)
        hcb.append(this.instances)
        hcb.append(this.renderData)
        hcb.append(this.stats)
        hcb.append(this.sockets)
        hcb.append(this.reusablePlugs)
        hcb.append(this.plugObjectives)
        hcb.append(this.talentGrids)
        hcb.append(this.plugStates)

        // The two inherited components are folded in last, so the hash covers every field that
        // equals compares.
        hcb.append(this.objectives)
        hcb.append(this.perks)

        m_hashCode = hcb.toHashCode()
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes keeps equals symmetric across subclasses: a subclass instance
        // never equals a plain set, even when all ten components match. A null other also returns
        // false here, because its javaClass is null.
        if (javaClass != other?.javaClass)
            return false
        val rhs = other as BnetDestinyItemComponentSetInt32
        if (instances != rhs.instances)
            return false
        if (renderData != rhs.renderData)
            return false
        if (stats != rhs.stats)
            return false
        if (sockets != rhs.sockets)
            return false
        if (reusablePlugs != rhs.reusablePlugs)
            return false
        if (plugObjectives != rhs.plugObjectives)
            return false
        if (talentGrids != rhs.talentGrids)
            return false

        if (plugStates != rhs.plugStates)
            return false

        if (objectives != rhs.objectives)
            return false
        if (perks != rhs.perks)
            return false
        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyItemComponentSetInt32): String {
            val sw = StringWriter()

            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading sw
            // before the close could return JSON that is cut short.
            jg.close()
            return sw.toString()
        }

        /**
         * Writes each non-null component as a named field, in a fixed order, and leaves null
         * components out instead of writing JSON null. With writeStartAndEnd set to false the
         * braces are skipped, so a caller that has already opened an object can add these fields
         * to it. For example, a set holding only stats and perks yields {"stats":...,"perks":...}.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyItemComponentSetInt32, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }
            obj.instances?.let {
                jg.writeFieldName("instances")
                // Each component is written with its own braces (true) because it is a nested
                // value, not a continuation of this object.
                BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent.serializeToJson(jg, it, true)
            }

            obj.renderData?.let {
                jg.writeFieldName("renderData")
                BnetDictionaryComponentResponseInt32DestinyItemRenderComponent.serializeToJson(jg, it, true)
            }

            obj.stats?.let {
                jg.writeFieldName("stats")
                BnetDictionaryComponentResponseInt32DestinyItemStatsComponent.serializeToJson(jg, it, true)
            }

            obj.sockets?.let {
                jg.writeFieldName("sockets")
                BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent.serializeToJson(jg, it, true)
            }

            obj.reusablePlugs?.let {
                jg.writeFieldName("reusablePlugs")
                BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent.serializeToJson(jg, it, true)
            }

            obj.plugObjectives?.let {
                jg.writeFieldName("plugObjectives")
                BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent.serializeToJson(jg, it, true)
            }

            obj.talentGrids?.let {
                jg.writeFieldName("talentGrids")
                BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent.serializeToJson(jg, it, true)
            }

            obj.plugStates?.let {
                jg.writeFieldName("plugStates")
                BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent.serializeToJson(jg, it, true)
            }

            // objectives and perks live in the base class but are written here like the others, so
            // the output can hold all ten keys.
            obj.objectives?.let {
                jg.writeFieldName("objectives")
                BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent.serializeToJson(jg, it, true)
            }

            obj.perks?.let {
                jg.writeFieldName("perks")
                BnetDictionaryComponentResponseInt32DestinyItemPerksComponent.serializeToJson(jg, it, true)
            }
            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemComponentSetInt32? {
            // The parser must already be on the object's opening brace. Any other token means the
            // value is not an object: skipChildren passes over an array if one starts here and
            // does nothing for a scalar, and then null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Every component starts as null, so a key missing from the JSON leaves that component
            // null in the result.
            var instances: BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent? = null
            var renderData: BnetDictionaryComponentResponseInt32DestinyItemRenderComponent? = null
            var stats: BnetDictionaryComponentResponseInt32DestinyItemStatsComponent? = null
            var sockets: BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent? = null
            var reusablePlugs: BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent? = null
            var plugObjectives: BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent? = null
            var talentGrids: BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent? = null
            var plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? = null
            var objectives: BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent? = null

            var perks: BnetDictionaryComponentResponseInt32DestinyItemPerksComponent? = null
            // Each pass reads a field name and then steps onto its value. The loop ends on the
            // brace that closes this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "instances" -> {
                        // An explicit JSON null becomes a null component without calling the
                        // nested parser. If a key appears twice, the later value overwrites the
                        // earlier one.
                        instances = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent.parseFromJson(jp)
                    }
                    "renderData" -> {
                        renderData = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemRenderComponent.parseFromJson(jp)
                    }
                    "stats" -> {
                        stats = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemStatsComponent.parseFromJson(jp)
                    }
                    "sockets" -> {
                        sockets = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent.parseFromJson(jp)
                    }
                    "reusablePlugs" -> {
                        reusablePlugs = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent.parseFromJson(jp)
                    }
                    "plugObjectives" -> {
                        plugObjectives = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent.parseFromJson(jp)
                    }
                    "talentGrids" -> {
                        talentGrids = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent.parseFromJson(jp)
                    }
                    "plugStates" -> {
                        plugStates = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent.parseFromJson(jp)
                    }
                    "objectives" -> {
                        objectives = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent.parseFromJson(jp)
                    }
                    "perks" -> {
                        perks = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemPerksComponent.parseFromJson(jp)
                    }
                    else -> {
                    }
                }
                // skipChildren moves only when the current token opens an object or array. For an
                // unknown key such as "foo":[1,2], it jumps to the closing bracket so that the
                // next nextToken lands on the following field name. For a scalar value it does
                // nothing.
                jp.skipChildren()
            }

            // The eight own components come first and objectives and perks last, the same order in
            // which the constructor passes them to the base class.
            return BnetDestinyItemComponentSetInt32(instances,
                    renderData,
                    stats,
                    sockets,
                    reusablePlugs,
                    plugObjectives,
                    talentGrids,
                    plugStates,
                    objectives,
                    perks)
        }
        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         * This includes the exception that jp!! throws when the parser is null.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
