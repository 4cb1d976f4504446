/*
 * Groups five optional lists of child entries for a presentation node and converts them to and
 * from JSON with Jackson's streaming API. Each element is handed to its entry type's own
 * serializeToJson and parseFromJson. equals compares the lists, and hashCode folds in their
 * elements and keeps the result in m_hashCode. A null list is left out of the JSON and parses back
 * as null, while an empty list is written as [] and parses back empty.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.StringWriter

open class BnetDestinyPresentationNodeChildrenBlock(
            val presentationNodes: List<BnetDestinyPresentationNodeChildEntry>?,
            val collectibles: List<BnetDestinyPresentationNodeCollectibleChildEntry>?,
            val records: List<BnetDestinyPresentationNodeRecordChildEntry>?,
            val metrics: List<BnetDestinyPresentationNodeMetricChildEntry>?,
            val craftables: List<BnetDestinyPresentationNodeCraftableChildEntry>?)
    : BnetDataModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so subclass instances are never equal to this type.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyPresentationNodeChildrenBlock

        // List equality is element by element and depends on order, using each entry's own equals.
        if (presentationNodes != other.presentationNodes) return false
        if (collectibles != other.collectibles) return false
        if (records != other.records) return false
        if (metrics != other.metrics) return false
        if (craftables != other.craftables) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyPresentationNodeChildrenBlock) : String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * With writeEmbeddedFlag false, only the fields are written; the caller must already have
         * opened an object and must close it.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyPresentationNodeChildrenBlock, writeEmbeddedFlag: Boolean) {
            if (writeEmbeddedFlag) { jsonGen.writeStartObject() }


            obj.presentationNodes?.let { objVal ->
                jsonGen.writeFieldName("presentationNodes")
                // Both branches write an array, so an empty list still produces the field with []
                // and parses back empty rather than null.
                if (objVal.any()) {
                    jsonGen.writeStartArray()
                    for (entry in objVal) {
                        // Passing true makes each entry open and close its own object inside the
                        // array.
                        BnetDestinyPresentationNodeChildEntry.serializeToJson(jsonGen, entry, true)
                    }
                    jsonGen.writeEndArray()
                } else {
                    jsonGen.writeStartArray()
                    jsonGen.writeEndArray()
                }
            }

            obj.collectibles?.let { objVal ->
                jsonGen.writeFieldName("collectibles")
                if (objVal.any()) {
                    jsonGen.writeStartArray()
                    for (entry in objVal) {
                        BnetDestinyPresentationNodeCollectibleChildEntry.serializeToJson(jsonGen, entry, true)
                    }
                    jsonGen.writeEndArray()
                } else {
                    jsonGen.writeStartArray()
                    jsonGen.writeEndArray()
                }
            }

            obj.records?.let { objVal ->
                jsonGen.writeFieldName("records")
                if (objVal.any()) {
                    jsonGen.writeStartArray()
                    for (entry in objVal) {
                        BnetDestinyPresentationNodeRecordChildEntry.serializeToJson(jsonGen, entry, true)
                    }
                    jsonGen.writeEndArray()
                } else {
                    jsonGen.writeStartArray()
                    jsonGen.writeEndArray()
                }
            }

            obj.metrics?.let { objVal ->
                jsonGen.writeFieldName("metrics")
                if (objVal.any()) {
                    jsonGen.writeStartArray()
                    for (entry in objVal) {
                        BnetDestinyPresentationNodeMetricChildEntry.serializeToJson(jsonGen, entry, true)
                    }
                    jsonGen.writeEndArray()
                } else {
                    jsonGen.writeStartArray()
                    jsonGen.writeEndArray()
                }
            }

            obj.craftables?.let { objVal ->
                jsonGen.writeFieldName("craftables")
                if (objVal.any()) {
                    jsonGen.writeStartArray()
                    for (entry in objVal) {
                        BnetDestinyPresentationNodeCraftableChildEntry.serializeToJson(jsonGen, entry, true)
                    }
                    jsonGen.writeEndArray()
                } else {
                    jsonGen.writeStartArray()
                    jsonGen.writeEndArray()
                }
            }

            if (writeEmbeddedFlag) { jsonGen.writeEndObject() }
        }

        // Any parse failure yields null
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeChildrenBlock> { jp ->
            try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun parseFromJson(jp: JsonParser) : BnetDestinyPresentationNodeChildrenBlock? {
            // A value that is not an object is skipped and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren(); return null
            }

            var presentationNodes : ArrayList<BnetDestinyPresentationNodeChildEntry>? = null
            var collectibles : ArrayList<BnetDestinyPresentationNodeCollectibleChildEntry>? = null
            var records : ArrayList<BnetDestinyPresentationNodeRecordChildEntry>? = null
            var metrics : ArrayList<BnetDestinyPresentationNodeMetricChildEntry>? = null
            var craftables : ArrayList<BnetDestinyPresentationNodeCraftableChildEntry>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken() // move to the value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "presentationNodes" -> {
                        // The list is created as soon as the field is seen, so a value that is not
                        // an array, even a JSON null, gives an empty list, not null.
                        presentationNodes = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            // Each element parser leaves the token on its element's END_OBJECT, or
                            // on the skipped value, so the next nextToken lands on the following
                            // element or on END_ARRAY.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // JSON nulls and elements that are not objects both come out null
                                // and are dropped; for example, [null, 3,
                                // {"presentationNodeHash":1}] gives a one-element list.
                                val entry = (if (jp.currentToken == JsonToken.VALUE_NULL) null
                                                else BnetDestinyPresentationNodeChildEntry.parseFromJson(jp))
                                entry?.let { presentationNodes.add(it) }
                            }
                        }
                    }
                    "collectibles" -> {
                        collectibles = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val entry = (if (jp.currentToken == JsonToken.VALUE_NULL) null
                                                else BnetDestinyPresentationNodeCollectibleChildEntry.parseFromJson(jp))
                                entry?.let { collectibles.add(it) }
                            }
                        }
                    }
                    "records" -> {
                        records = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val entry = (if (jp.currentToken == JsonToken.VALUE_NULL) null
                                                else BnetDestinyPresentationNodeRecordChildEntry.parseFromJson(jp))
                                entry?.let { records.add(it) }
                            }
                        }
                    }
                    "metrics" -> {
                        metrics = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val entry = (if (jp.currentToken == JsonToken.VALUE_NULL) null
                                                else BnetDestinyPresentationNodeMetricChildEntry.parseFromJson(jp))
                                entry?.let { metrics.add(it) }
                            }
                        }
                    }
                    "craftables" -> {
                        // Each list field uses the same steps: it is created on sight, and null or
                        // non-object elements are dropped.
                        craftables = arrayListOf()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val entry = (if (jp.currentToken == JsonToken.VALUE_NULL) null
                                                else BnetDestinyPresentationNodeCraftableChildEntry.parseFromJson(jp))
                                entry?.let { craftables.add(it) }
                            }
                        }
                    }
                }

                // After an array branch the token is END_ARRAY, where this does nothing. For an
                // unknown field, or a known name holding an object, it steps over the whole nested
                // value.
                jp.skipChildren()
            }

            // The ArrayLists built above are passed in, typed only as read-only List.
            return BnetDestinyPresentationNodeChildrenBlock(
                presentationNodes,
                collectibles,
                records,
                metrics,
                craftables)
        }

    }

    /**
     * If serialization throws, a warning is logged and the empty string is returned instead.
     */
    override fun toString() : String =
        try { serializeToJson(this) } catch (e:Exception) { Logger.w("BnetDestinyPresentation", "Failed to serialize "); null } ?: ""

    /**
     * Elements of all five lists are appended in field order. A null list and an empty list add
     * nothing, so they hash alike even though equals tells them apart. With every list null or
     * empty, the result is the initial value 23.
     */
    override fun hashCode() : Int = m_hashCode
                                      ?: HashCodeBuilder(23, 91)
                                             .let { var tmpBuilder = it
                                                    // Each element goes through append(Object), which
                                                    // multiplies the total by 91 and adds that element's
                                                    // hashCode.
                                                    presentationNodes?.let{ for(elem in it){ tmpBuilder.append(elem)}}; tmpBuilder }
                                             .let { var tmpBuilder = it
                                                    collectibles?.let{ for(elem in it){ tmpBuilder.append(elem)}}; tmpBuilder }
                                             .let { var tmpBuilder = it
                                                    records?.let{ for(elem in it){ tmpBuilder.append(elem)}}; tmpBuilder }
                                             .let { var tmpBuilder = it
                                                    metrics?.let{ for(elem in it){ tmpBuilder.append(elem)}}; tmpBuilder }
                                             .let { var tmpBuilder = it
                                                    craftables?.let{ for(elem in it){ tmpBuilder.append(elem)}}; tmpBuilder }
                                             .build()
                                             .apply { m_hashCode = this }
}
