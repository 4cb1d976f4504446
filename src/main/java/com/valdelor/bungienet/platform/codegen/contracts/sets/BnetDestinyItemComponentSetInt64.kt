/*
 * Holds ten nullable dictionary components describing items, maps them to and from JSON objects,
 * and compares them by value. Seven are declared here; objectives and perks go to the base
 * constructor and are read back through inherited members. parseFromJson walks one JSON object,
 * collects each known key into a local and builds a new instance from them. serializeToJson writes
 * each non-null component under its key, handing the nested value to that component type's own
 * serializer. toString renders through serializeToJson, and equals and hashCode both cover all ten
 * components.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemPerksComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemStatsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Set of Destiny item component dictionaries, with JSON serialization.
 */
open class BnetDestinyItemComponentSetInt64(instances: BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent? = null, renderData: BnetDictionaryComponentResponseInt64DestinyItemRenderComponent? = null, stats: BnetDictionaryComponentResponseInt64DestinyItemStatsComponent? = null, sockets: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent? = null, reusablePlugs: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent? = null, plugObjectives: BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent? = null, talentGrids: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent? = null, plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? = null, objectives: BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent? = null, perks: BnetDictionaryComponentResponseInt64DestinyItemPerksComponent? = null) : BnetDestinyBaseItemComponentSetInt64(objectives = objectives, perks = perks) {

    /**
     * These seven properties can be reassigned after construction and are written or read under
     * matching JSON keys.
     */
    var instances: BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent? = instances
    var renderData: BnetDictionaryComponentResponseInt64DestinyItemRenderComponent? = renderData
    var stats: BnetDictionaryComponentResponseInt64DestinyItemStatsComponent? = stats
    var sockets: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent? = sockets
    var reusablePlugs: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent? = reusablePlugs
    var plugObjectives: BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent? = plugObjectives
    var talentGrids: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent? = talentGrids
    /**
     * Unlike the seven properties above, plugStates is read-only once constructed, and its
     * dictionary type differs from all the others.
     */
    val plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? = plugStates

    /**
     * Renders the set as its JSON text.
     */
    override fun toString(): String {

        try {
            return BnetDestinyItemComponentSetInt64.serializeToJson(this)
        }
        catch (e: Exception) {
            // Any exception thrown while serializing is logged here and replaced by an empty
            // string, so toString itself never throws.
            Logger.w("BnetDestinyItemComponen", "Failed to serialize ")
            return ""
        }
    }

    /**
     * All ten components are folded into a single Int in a fixed order, so reordering the appends
     * changes every hash value.
     */
    override fun hashCode(): Int {
        // computed once and cached
        if (m_hashCode == null) {
            // HashCodeBuilder starts its total at 1 and, for each append, multiplies the total by
            // 71 and then adds that value's hash, where a null adds 0. If every component is null,
            // the result is 1 multiplied by 71 ten times, wrapped to Int.
            val builder = HashCodeBuilder(1, 71)
            builder.append(this.instances)
            builder.append(this.renderData)
            builder.append(this.stats)
            builder.append(this.sockets)
            builder.append(this.reusablePlugs)
            builder.append(this.plugObjectives)
            builder.append(this.talentGrids)
            builder.append(this.plugStates)
            builder.append(this.objectives)
            builder.append(this.perks)
            // m_hashCode is not declared here. Once it is set, later calls return the stored value
            // without reading the components again.
            m_hashCode = builder.build()
        }
        // The non-null assertion holds because the branch above assigns m_hashCode whenever it was
        // null.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class. A null other gives a null class, which also lands here and returns false.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        // The cast cannot fail because the classes matched on the line above.
        val bdicsi = other as BnetDestinyItemComponentSetInt64
        // Each check uses the component's own equals, and two null components count as equal. The
        // method returns false at the first component that differs.
        if (this.instances != bdicsi.instances) {
            return false
        }
        if (this.renderData != bdicsi.renderData) {
            return false
        }
        if (this.stats != bdicsi.stats) {
            return false
        }
        if (this.sockets != bdicsi.sockets) {
            return false
        }
        if (this.reusablePlugs != bdicsi.reusablePlugs) {
            return false
        }
        if (this.plugObjectives != bdicsi.plugObjectives) {
            return false
        }
        if (this.talentGrids != bdicsi.talentGrids) {
            return false
        }
        if (this.plugStates != bdicsi.plugStates) {
            return false
        }
        if (this.objectives != bdicsi.objectives) {
            return false
        }
        return if (this.perks != bdicsi.perks) {
            false
        } else true
    }

    companion object {
        /**
         * Produces one complete JSON object as a string.
         */
        fun serializeToJson(obj: BnetDestinyItemComponentSetInt64): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyItemComponentSetInt64.serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer. Reading the
            // writer before this point could return partial text.
            generator.close()
            return writer.toString()
        }

        /**
         * When serializeWrapObject is false, no braces are written, so a caller can emit these
         * fields inside an object it has already started. Null components are left out entirely
         * rather than written as JSON null, so a set with every component null becomes {} when
         * wrapped.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemComponentSetInt64, serializeWrapObject: Boolean) {
            if (serializeWrapObject) {
                generator.writeStartObject()
            }

            // Each property is copied to a local first because smart casts do not apply to open or
            // mutable properties. The local gives a stable non-null value to pass to the nested
            // serializer.
            val instances = obj.instances
            if (instances != null) {
                generator.writeFieldName("instances")
                // Nested components are always written with their own braces, since each appears
                // as the value of the field name written just before it.
                BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent.serializeToJson(generator, instances, true)
            }
            val renderData = obj.renderData
            if (renderData != null) {
                generator.writeFieldName("renderData")
                BnetDictionaryComponentResponseInt64DestinyItemRenderComponent.serializeToJson(generator, renderData, true)
            }
            val stats = obj.stats
            if (stats != null) {
                generator.writeFieldName("stats")
                BnetDictionaryComponentResponseInt64DestinyItemStatsComponent.serializeToJson(generator, stats, true)
            }
            val sockets = obj.sockets
            if (sockets != null) {
                generator.writeFieldName("sockets")
                BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent.serializeToJson(generator, sockets, true)
            }
            val reusablePlugs = obj.reusablePlugs
            if (reusablePlugs != null) {
                generator.writeFieldName("reusablePlugs")
                BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent.serializeToJson(generator, reusablePlugs, true)
            }
            val plugObjectives = obj.plugObjectives
            if (plugObjectives != null) {
                generator.writeFieldName("plugObjectives")
                BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent.serializeToJson(generator, plugObjectives, true)
            }
            val talentGrids = obj.talentGrids
            if (talentGrids != null) {
                generator.writeFieldName("talentGrids")
                BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent.serializeToJson(generator, talentGrids, true)
            }
            val plugStates = obj.plugStates
            if (plugStates != null) {
                generator.writeFieldName("plugStates")
                BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent.serializeToJson(generator, plugStates, true)
            }
            // The inherited objectives and perks are written last, after the fields declared in
            // this class.
            val objectives = obj.objectives
            if (objectives != null) {
                generator.writeFieldName("objectives")
                BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent.serializeToJson(generator, objectives, true)
            }
            val perks = obj.perks
            if (perks != null) {
                generator.writeFieldName("perks")
                BnetDictionaryComponentResponseInt64DestinyItemPerksComponent.serializeToJson(generator, perks, true)
            }

            if (serializeWrapObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemComponentSetInt64? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var instances: BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent? = null
            var renderData: BnetDictionaryComponentResponseInt64DestinyItemRenderComponent? = null
            var stats: BnetDictionaryComponentResponseInt64DestinyItemStatsComponent? = null
            var sockets: BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent? = null
            var reusablePlugs: BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent? = null
            var plugObjectives: BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent? = null
            var talentGrids: BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent? = null
            var plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? = null
            var objectives: BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent? = null
            var perks: BnetDictionaryComponentResponseInt64DestinyItemPerksComponent? = null

            // Each pass first lands on a field name, then the next call below moves onto that
            // field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Keys not listed here match no branch and leave every local untouched. If a key
                // appears twice, the later value overwrites the earlier one, and an absent key
                // leaves its component null.
                when (fieldName) {
                    "instances" -> {
                        // An explicit JSON null sets the component to null without calling the
                        // nested parser.
                        instances = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent.parseFromJson(jp)
                    }
                    "renderData" -> {
                        renderData = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemRenderComponent.parseFromJson(jp)
                    }
                    "stats" -> {
                        stats = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemStatsComponent.parseFromJson(jp)
                    }
                    "sockets" -> {
                        sockets = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent.parseFromJson(jp)
                    }
                    "reusablePlugs" -> {
                        reusablePlugs = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent.parseFromJson(jp)
                    }
                    "plugObjectives" -> {
                        plugObjectives = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent.parseFromJson(jp)
                    }
                    "talentGrids" -> {
                        talentGrids = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent.parseFromJson(jp)
                    }
                    "plugStates" -> {
                        plugStates = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent.parseFromJson(jp)
                    }
                    "objectives" -> {
                        objectives = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent.parseFromJson(jp)
                    }
                    "perks" -> {
                        perks = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt64DestinyItemPerksComponent.parseFromJson(jp)
                    }
                }
                // When the current token is the START_OBJECT or START_ARRAY of an unmatched
                // field's value, this jumps to the matching end so the loop resumes at the next
                // key. On scalar or end tokens it does nothing.
                jp.skipChildren()
            }
            // These positional arguments must follow the constructor's parameter order, with
            // plugStates before objectives and perks.
            return BnetDestinyItemComponentSetInt64(
                    instances ,
                    renderData ,
                    stats ,
                    sockets ,
                    reusablePlugs ,
                    plugObjectives ,
                    talentGrids ,
                    plugStates ,
                    objectives ,
                    perks )
        }

        /**
         * Wraps parseFromJson as a ClassDeserializer. Any exception, including the one the
         * non-null assertion throws for a null parser, becomes a null result instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetDestinyItemComponentSetInt64.parseFromJson(it!!)
            }
            catch (e: Exception) {
                null
            }
        }
    }
}
