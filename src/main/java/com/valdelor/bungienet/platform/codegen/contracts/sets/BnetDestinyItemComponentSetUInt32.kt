/*
 * Holds one set of per-item component dictionaries and converts it to and from JSON with Jackson's
 * streaming API. The class carries eight optional dictionaries of its own, and passes objectives
 * and perks to its parent constructor. The companion writes any non-null dictionary as a named
 * field by handing the generator to that dictionary type's own serializer. Reading runs the other
 * way: the parser walks the object's fields and gives each known one to the matching type's
 * parseFromJson. toString, equals and hashCode all use all ten dictionaries, so a field added to
 * the set has to be added to each of them and to both JSON directions.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every dictionary is nullable, and null means the field was absent from the JSON or was an
 * explicit null there; the two cases end up the same.
 */
open class BnetDestinyItemComponentSetUInt32(
    val instances: BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent?,

    val renderData: BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent?,

    val stats: BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent?,

    val sockets: BnetDictionaryComponentResponseUInt32DestinyItemSocketsComponent?,

    val reusablePlugs: BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent?,

    val plugObjectives: BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent?,

    val talentGrids: BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent?,

    val plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent?,

    objectives: BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent?,

    perks: BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent?) : BnetDestinyBaseItemComponentSetUInt32(objectives, perks) {


    /**
     * Serializes through the string form of serializeToJson, so the text matches the JSON the
     * companion writes, with null dictionaries left out.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // The exception is swallowed after the warning, so toString never throws and callers
            // get an empty string on failure.
            Logger.w("BnetDestinyItemComponen", "Failed to serialize ")
        }

        return ""
    }

    /**
     * The hash is computed on the first call and then reused from m_hashCode, so it stays correct
     * only while none of the ten dictionaries changes after that first call.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Appends the fields in the same order equals compares them, so equal sets give equal
            // hashes as long as each dictionary type keeps equals and hashCode consistent.
            m_hashCode = HashCodeBuilder(93, 79)
                    .append(instances)
                    .append(renderData)
                    .append(stats)
                    .append(sockets)
                    .append(reusablePlugs)
                    .append(plugObjectives)
                    .append(talentGrids)
                    .append(plugStates)
                    .append(objectives)
                    .append(perks)
                    .build()
        }

        // The cast cannot fail here, because the branch above has just stored a non-null Int.
        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes rather than using an is check, so an instance of a
        // subclass of this open class is never equal to a plain instance, even when every field
        // matches.
        if (other?.javaClass != javaClass) {
            return false
        }

        // Each comparison below delegates to the dictionary type's own equals, and two nulls count
        // as equal.
        val that = other as BnetDestinyItemComponentSetUInt32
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
         * Wraps parseFromJson so that any exception, including the one thrown when the parser is
         * null, becomes a null result rather than propagating to the caller.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        /** Convert an instance of BnetDestinyItemComponentSetUInt32 to a JSON string */
        fun serializeToJson(obj: BnetDestinyItemComponentSetUInt32 ): String {
            val sw = StringWriter()

            // The generator writes into the StringWriter, so the text is only complete once the
            // generator has been closed below.
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // Passing true makes the nested call write the enclosing braces, so the string is a
            // complete JSON object.
            serializeToJson(jsonGenerator!!, obj, true)
            // Closing flushes whatever the generator still has buffered into the StringWriter;
            // reading sw before this call could return truncated JSON.
            jsonGenerator.close()

            return sw.toString()
        }

        /** Convert an instance of BnetDestinyItemComponentSetUInt32 to JSON and write it to a JsonGenerator */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemComponentSetUInt32, writeStartAndEnd: Boolean ) {
            // With writeStartAndEnd false, only the fields are written, so a caller can put them
            // inside an object it has already opened and will close itself.
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }
            // Null fields are left out entirely rather than written as JSON null; parseFromJson
            // reads both a missing field and a null field back as null, so the round trip still
            // holds.
            if (obj.instances != null) {
                jsonGenerator.writeFieldName("instances")
                BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.serializeToJson(jsonGenerator, obj.instances, true)
            }
            if (obj.renderData != null) {
                jsonGenerator.writeFieldName("renderData")
                BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent.serializeToJson(jsonGenerator, obj.renderData, true)
            }
            if (obj.stats != null) {
                jsonGenerator.writeFieldName("stats")
                BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent.serializeToJson(jsonGenerator, obj.stats, true)
            }
            if (obj.sockets != null) {
                jsonGenerator.writeFieldName("sockets")
                BnetDictionaryComponentResponseUInt32DestinyItemSocketsComponent.serializeToJson(jsonGenerator, obj.sockets, true)
            }
            if (obj.reusablePlugs != null) {
                jsonGenerator.writeFieldName("reusablePlugs")
                BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent.serializeToJson(jsonGenerator, obj.reusablePlugs, true)
            }
            if (obj.plugObjectives != null) {
                jsonGenerator.writeFieldName("plugObjectives")
                BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent.serializeToJson(jsonGenerator, obj.plugObjectives, true)
            }
            if (obj.talentGrids != null) {
                jsonGenerator.writeFieldName("talentGrids")
                BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent.serializeToJson(jsonGenerator, obj.talentGrids, true)
            }
            if (obj.plugStates != null) {
                jsonGenerator.writeFieldName("plugStates")
                BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent.serializeToJson(jsonGenerator, obj.plugStates, true)
            }
            // Copying the value into a local lets the null check narrow its type for the
            // serializer call.
            val objectives = obj.objectives
            if (objectives != null) {
                jsonGenerator.writeFieldName("objectives")
                BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent.serializeToJson(jsonGenerator, objectives, true)
            }
            val perks = obj.perks
            if (perks != null) {
                jsonGenerator.writeFieldName("perks")
                BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent.serializeToJson(jsonGenerator, perks, true)
            }

            // Must match the writeStartObject call above; otherwise the caller's object stays open
            // or gets closed twice.
            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        /** Returns null when the parser is not positioned at the start of an object. */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemComponentSetUInt32? {
            // Expects the caller to have already moved the parser onto the object's first token,
            // for example with one nextToken call on a fresh parser.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                // skipChildren jumps past a whole array when the token is an array start and does
                // nothing for a scalar, so the caller stays aligned with the rest of the stream.
                jp.skipChildren()
                return null
            }

            // Each local starts as null, so any field missing from the JSON stays null in the
            // result.
            var instances: BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent? = null
            var renderData: BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent? = null
            var stats: BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent? = null
            var sockets: BnetDictionaryComponentResponseUInt32DestinyItemSocketsComponent? = null
            var reusablePlugs: BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent? = null
            var plugObjectives: BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent? = null
            var talentGrids: BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent? = null
            var plugStates: BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent? = null
            var objectives: BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent? = null
            var perks: BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent? = null

            // Each pass reads a field name, then its value; the loop ends on the END_OBJECT that
            // closes this object, and the parser is left on that token.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the FIELD_NAME token onto the value, which is what the nested
                // parseFromJson calls and the null checks expect.
                jp.nextToken()

                // Unknown names match no branch and fall through to skipChildren below. If a key
                // appears twice, the last value wins, because each branch overwrites its local.
                when (fieldName) {
                    "instances" ->
                        instances = if (jp.currentToken === JsonToken.VALUE_NULL)
                            // An explicit JSON null is stored directly rather than sent to the
                            // nested parser, which would return null anyway after its own
                            // START_OBJECT check.
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemInstanceComponent.parseFromJson(jp)

                    "renderData" ->
                        renderData = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemRenderComponent.parseFromJson(jp)

                    "stats" ->
                        stats = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemStatsComponent.parseFromJson(jp)

                    "sockets" ->
                        sockets = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemSocketsComponent.parseFromJson(jp)

                    "reusablePlugs" ->
                        reusablePlugs = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemReusablePlugsComponent.parseFromJson(jp)

                    "plugObjectives" ->
                        plugObjectives = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemPlugObjectivesComponent.parseFromJson(jp)

                    "talentGrids" ->
                        talentGrids = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent.parseFromJson(jp)

                    "plugStates" ->
                        plugStates = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemPlugComponent.parseFromJson(jp)

                    "objectives" ->
                        objectives = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemObjectivesComponent.parseFromJson(jp)

                    "perks" ->
                        perks = if (jp.currentToken === JsonToken.VALUE_NULL)
                            null
                        else
                            BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent.parseFromJson(jp)
                }

                // Needed for unknown fields: for {"foo":[1,2]} the parser is still on START_ARRAY,
                // and this skips to the matching END_ARRAY. After a known field, the nested parser
                // has already stopped on its END_OBJECT, so this call does nothing.
                jp.skipChildren()
            }

            // The arguments follow the constructor's parameter order, with objectives and perks
            // last, as the parent constructor expects.
            return BnetDestinyItemComponentSetUInt32(instances, renderData, stats, sockets, reusablePlugs, plugObjectives, talentGrids, plugStates, objectives, perks)
        }
    }
}
