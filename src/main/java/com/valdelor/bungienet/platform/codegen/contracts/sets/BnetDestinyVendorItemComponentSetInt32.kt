/*
 * Adds a top-level item-component dictionary to the inherited set of ten per-item dictionaries and
 * converts the whole set to and from JSON with Jackson. Writing goes through the companion's
 * serializeToJson, which emits itemComponents first and then the inherited fields, leaving out any
 * that are null. Reading goes through parseFromJson, which walks one JSON object field by field,
 * hands each known value to its component's own parser and builds the set at the end. toString
 * uses the same writer, while equals and hashCode compare all eleven fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyItemComponent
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

/**
 * itemComponents is the only property declared here; the other ten constructor arguments are
 * passed unchanged, in the same order, to the base class, which holds them.
 */
@Suppress("unused", "FunctionName", "MemberVisibilityCanBePrivate", "UNUSED_PARAMETER")
open class BnetDestinyVendorItemComponentSetInt32 constructor(
    val itemComponents: BnetDictionaryComponentResponseInt32DestinyItemComponent?,
    instances: BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent?,
    renderData: BnetDictionaryComponentResponseInt32DestinyItemRenderComponent?,
    stats: BnetDictionaryComponentResponseInt32DestinyItemStatsComponent?,
    sockets: BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent?,
    reusablePlugs: BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent?,
    plugObjectives: BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent?,
    talentGrids: BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent?,
    plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent?,
    objectives: BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent?,
    perks: BnetDictionaryComponentResponseInt32DestinyItemPerksComponent?) : BnetDestinyItemComponentSetInt32(
    instances,
    renderData,
    stats,
    sockets,
    reusablePlugs,
    plugObjectives,
    talentGrids,
    plugStates,
    objectives,
    perks
) {
    /**
     * Returns the compact JSON form of this set. Any failure while serializing is logged as a
     * warning and becomes an empty string, so toString never throws.
     */
    public override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e : Exception) {
            Logger.w("BnetDestinyVendorItemCo", "Failed to serialize ")
            return ""
        }
    }

    /**
     * The hash is computed once and stored in m_hashCode, so later calls return the stored value
     * without visiting the fields again. It combines all eleven fields, matching the fields that
     * equals compares.
     */
    public override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder requires both numbers to be odd and non-zero, and 69 and 11 are both
            // odd.
            val builder = HashCodeBuilder(69, 11)
            builder.append(itemComponents)
            builder.append(instances)
            builder.append(renderData)
            builder.append(stats)
            builder.append(sockets)
            builder.append(reusablePlugs)
            builder.append(plugObjectives)
            builder.append(talentGrids)
            builder.append(plugStates)
            builder.append(objectives)
            builder.append(perks)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode!!
    }
    /**
     * Two sets are equal only if they have exactly the same runtime class and every one of the
     * eleven fields is equal, where two null fields count as equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rather than using an `is` check means an instance of a subclass
        // never equals a plain instance, which keeps equals symmetric. A null other also fails
        // here because its javaClass is null.
        if (other?.javaClass != this.javaClass) {
            return false
        }
        val that = other as BnetDestinyVendorItemComponentSetInt32
        if (itemComponents != that.itemComponents) {
            return false
        }

        if (instances != that.instances) {
            return false
        }

        if (renderData != that.renderData) {
            return false
        }

        if (stats != that.stats) {
            return false
        }

        if (sockets != that.sockets) {
            return false
        }

        if (reusablePlugs != that.reusablePlugs) {
            return false
        }

        if (plugObjectives != that.plugObjectives) {
            return false
        }

        if (talentGrids != that.talentGrids) {
            return false
        }

        if (plugStates != that.plugStates) {
            return false
        }

        if (objectives != that.objectives) {
            return false
        }

        if (perks != that.perks) {
            return false
        }

        return true
    }


    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer. A null parser or any exception raised while
         * parsing yields null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorItemComponentSetInt32> { jp: JsonParser? ->
            try {
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e : Exception) {
                return@ClassDeserializer null
            }
        }
        /**
         * Writes obj as one complete JSON object, braces included, into an in-memory buffer and
         * returns the text.
         */
        public fun serializeToJson(obj: BnetDestinyVendorItemComponentSetInt32): String {
            val result : String
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its internal buffer into the StringWriter. Reading the
            // writer before this call could return incomplete text.
            jg.close()
            result = stringWriter.toString()
            return result
        }
        /**
         * When writeStartAndEndObject is false, only the field entries are written, so a caller
         * can place them inside an object it has already opened. Each non-null field is written as
         * a name followed by that component's own nested object. A null field is omitted entirely
         * rather than written as JSON null, so parsing the output back gives null for that field
         * again.
         */
        public fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyVendorItemComponentSetInt32, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jg.writeStartObject()
            }
            obj.itemComponents?.let {
                jg.writeFieldName("itemComponents")
                BnetDictionaryComponentResponseInt32DestinyItemComponent.serializeToJson(jg, it, true)
            }
            // Start from super class
            obj.instances?.let {
                jg.writeFieldName("instances")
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
            obj.objectives?.let {
                jg.writeFieldName("objectives")
                BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent.serializeToJson(jg, it, true)
            }
            obj.perks?.let {
                jg.writeFieldName("perks")
                BnetDictionaryComponentResponseInt32DestinyItemPerksComponent.serializeToJson(jg, it, true)
            }
            // This must pair with the writeStartObject above, or the generator is left inside an
            // unclosed object.
            if (writeStartAndEndObject) {
                jg.writeEndObject()
            }
        }
        /**
         * Expects the parser to be positioned on the object's START_OBJECT token. Fields that are
         * missing, unknown or JSON null leave the matching property null, so
         * {"stats":null,"foo":[1,2]} produces a set whose eleven fields are all null.
         */
        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyVendorItemComponentSetInt32? {
            // Any other value is not parsed. skipChildren moves past a whole array when the
            // current token is START_ARRAY and does nothing for a scalar, and null is returned.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Each field starts as null and is replaced only if its key appears, so an empty
            // object {} yields a set with every field null.
            var itemComponents : BnetDictionaryComponentResponseInt32DestinyItemComponent? = null // itemComponents
            var instances : BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent? = null // instances
            var renderData : BnetDictionaryComponentResponseInt32DestinyItemRenderComponent? = null // renderData
            var stats : BnetDictionaryComponentResponseInt32DestinyItemStatsComponent? = null // stats
            var sockets : BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent? = null // sockets
            var reusablePlugs : BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent? = null // reusablePlugs
            var plugObjectives : BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent? = null // plugObjectives
            var talentGrids : BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent? = null // talentGrids
            var plugStates : BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? = null // plugStates
            var objectives : BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent? = null // objectives
            var perks : BnetDictionaryComponentResponseInt32DestinyItemPerksComponent? = null // perks
            // Each iteration starts on a FIELD_NAME token. The loop stops at the END_OBJECT that
            // closes this object.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.getCurrentName()
                // After this call the current token is the field's value, which is what both the
                // VALUE_NULL check and the nested parsers need.
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // Key order in the input does not matter. If a key appears twice, the later value
                // overwrites the earlier one. Keys that match no branch fall through without being
                // read.
                when (fieldname) {
                    "itemComponents" -> itemComponents = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemComponent.parseFromJson(jp)
                    "sockets" -> sockets = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemSocketsComponent.parseFromJson(jp)
                    "plugObjectives" -> plugObjectives = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemPlugObjectivesComponent.parseFromJson(jp)
                    "plugStates" -> plugStates = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent.parseFromJson(jp)
                    "reusablePlugs" -> reusablePlugs = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemReusablePlugsComponent.parseFromJson(jp)
                    "instances" -> instances = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent.parseFromJson(jp)
                    "perks" -> perks = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemPerksComponent.parseFromJson(jp)
                    "stats" -> stats = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemStatsComponent.parseFromJson(jp)
                    "talentGrids" -> talentGrids = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemTalentGridComponent.parseFromJson(jp)
                    "objectives" -> objectives = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemObjectivesComponent.parseFromJson(jp)
                    "renderData" -> renderData = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseInt32DestinyItemRenderComponent.parseFromJson(jp)
                }
                // skipChildren moves only when the current token is START_OBJECT or START_ARRAY.
                // This is how an unmatched key's nested value, such as the [1,2] above, is skipped
                // whole, so the next nextToken lands on the following field name.
                jp.skipChildren()
            }
            // Arguments follow the constructor's order, with itemComponents first and the ten
            // inherited fields after it.
            return BnetDestinyVendorItemComponentSetInt32(
                itemComponents,
                instances,
                renderData,
                stats,
                sockets,
                reusablePlugs,
                plugObjectives,
                talentGrids,
                plugStates,
                objectives,
                perks
            )
        }
    }
}
