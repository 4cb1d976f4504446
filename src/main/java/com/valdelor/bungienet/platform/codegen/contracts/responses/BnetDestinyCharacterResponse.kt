/*
 * Holds the optional component sections of one character response and converts them to and from
 * JSON with Jackson's streaming API. Serialization walks the fourteen properties in declaration
 * order and writes only those that are not null, passing each one to its own component type's
 * serializeToJson. Parsing expects the parser to sit on the opening brace and reads field names
 * until the matching closing brace. Each known name is handed to that type's parseFromJson, and
 * the collected values then go to the constructor. Equality compares all fourteen properties. The
 * hash code covers the same properties and is computed once, then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCharacterActivitiesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCharacterComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCharacterProgressionComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCharacterRecordsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCharacterRenderComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCollectiblesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCurrenciesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyInventoryComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyKiosksComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPlugSetsComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyPresentationNodesComponent
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyBaseItemComponentSetUInt32
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetInt64
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * Every constructor parameter defaults to null, so an instance can stand for a response in which
 * no sections were requested. The parameter order is what the positional constructor call at the
 * end of parseFromJson relies on.
 */
class BnetDestinyCharacterResponse(
    // Details about the requested inventory.
    val inventory: BnetSingleComponentResponseDestinyInventoryComponent? = null,
    // Common details for the requested character, if it was requested.
    val character: BnetSingleComponentResponseDestinyCharacterComponent? = null,
    // Additional progression details for the requested character. If not requested, this will have a null value.
    val progressions: BnetSingleComponentResponseDestinyCharacterProgressionComponent? = null,
    // The details about the character that relate to rendering the character. Level, race, etc... This representation does not include details about the items that would be displayed on a rendered version themselves.
    val renderData: BnetSingleComponentResponseDestinyCharacterRenderComponent? = null,
    // Additional activity details, related specifically to the current activity and active challenges of the requested character.  If not requested, this will have a null value.
    val activities: BnetSingleComponentResponseDestinyCharacterActivitiesComponent? = null,
    // Details about the equipment on this character.  If not requested, this will have a null value.
    val equipment: BnetSingleComponentResponseDestinyInventoryComponent? = null,
    // Kiosk availability for this character.  If not requested, this will have a null value.
    val kiosks: BnetSingleComponentResponseDestinyKiosksComponent? = null,
    // Information about plugs available to this character and not tied to any specific instanced item.  If not requested, this will have a null value.
    val plugSets: BnetSingleComponentResponseDestinyPlugSetsComponent? = null,
    // Information about progress and completion of any Presentation Nodes for the specified character.  If not requested, this will have a null value.
    val presentationNodes: BnetSingleComponentResponseDestinyPresentationNodesComponent? = null,
    // Information about Triumph Records, and the states of those records, for the character.  If not requested, this will have a null value.
    val records: BnetSingleComponentResponseDestinyCharacterRecordsComponent? = null,
    // Collectibles for this character.  If not requested, this will have a null value.
    val collectibles: BnetSingleComponentResponseDestinyCollectiblesComponent? = null,
    // If "items" was requested, this maps item hashes to live data components for them and indexes them by the item's instance ID.
    val itemComponents: BnetDestinyItemComponentSetInt64? = null,
    // If "uninstanced items" was requested, this maps item hashes to live data components for them and indexes them by the item's references.
    val uninstancedItemComponents: BnetDestinyBaseItemComponentSetUInt32? = null,
    // Currency items held by this character.  If not requested, this will have a null value.
    val currencyLookups: BnetSingleComponentResponseDestinyCurrenciesComponent? = null
)
    : BnetDataModel() {

    /**
     * Gives the JSON text of this object through serializeToJson. Any exception is caught and
     * logged as a warning, and an empty string is returned instead, so toString itself never
     * throws.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // The log message carries no detail from the caught exception, so the cause of the
            // failure is lost here.
            Logger.w("BnetDestinyCharacterRes", "Failed to serialize ")
        }
        return ""
    }

    /* ---------------------------------------------------------------------------------------------------------------------------------------------
     *  Serialization
     * --------------------------------------------------------------------------------------------------------------------------------------------- */
    companion object {
        /**
         * Wraps parseFromJson so that every exception becomes a null result. A caller therefore
         * gets null for input that is not an object and also for malformed JSON or a failing
         * nested parse, and cannot tell these cases apart.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyCharacterResponse> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        // Helper function for fast-dirty runtime encoding (not wrapped in BnetDataModel, not somewhere in an array)
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyCharacterResponse): String {
            // The JSON is written into an in-memory StringWriter through a generator taken from
            // the shared APP_FACTORY, and the outer braces are included.
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so it has to
            // happen before writer.toString() is read, or the string could come back truncated.
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * When writeStartAndEnd is false, only the field name and value pairs are written, so a
         * caller that has already opened an object can merge these fields into it. Every nested
         * section is always written with true, so each one appears as a complete JSON object of
         * its own.
         */
        @Throws(IOException::class)
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyCharacterResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }
            // A null property is left out completely rather than written as JSON null.
            // parseFromJson treats a missing key and an explicit null the same way, so null
            // survives a round trip. For example, an object with only character set serializes as
            // {"character":{...}} and parses back with the other thirteen properties null.
            obj.inventory?.also {
                jsonGen.writeFieldName("inventory")
                BnetSingleComponentResponseDestinyInventoryComponent.serializeToJson(jsonGen, it, true)
            }
            obj.character?.also {
                jsonGen.writeFieldName("character")
                BnetSingleComponentResponseDestinyCharacterComponent.serializeToJson(jsonGen, it, true)
            }
            obj.progressions?.also {
                jsonGen.writeFieldName("progressions")
                BnetSingleComponentResponseDestinyCharacterProgressionComponent.serializeToJson(jsonGen, it, true)
            }
            obj.renderData?.also {
                jsonGen.writeFieldName("renderData")
                BnetSingleComponentResponseDestinyCharacterRenderComponent.serializeToJson(jsonGen, it, true)
            }
            obj.activities?.also {
                jsonGen.writeFieldName("activities")
                BnetSingleComponentResponseDestinyCharacterActivitiesComponent.serializeToJson(jsonGen, it, true)
            }
            // equipment uses the same component type, and therefore the same serializer, as
            // inventory. Only the field name tells the two apart in the output.
            obj.equipment?.also {
                jsonGen.writeFieldName("equipment")
                BnetSingleComponentResponseDestinyInventoryComponent.serializeToJson(jsonGen, it, true)
            }
            obj.kiosks?.also {
                jsonGen.writeFieldName("kiosks")
                BnetSingleComponentResponseDestinyKiosksComponent.serializeToJson(jsonGen, it, true)
            }
            obj.plugSets?.also {
                jsonGen.writeFieldName("plugSets")
                BnetSingleComponentResponseDestinyPlugSetsComponent.serializeToJson(jsonGen, it, true)
            }
            obj.presentationNodes?.also {
                jsonGen.writeFieldName("presentationNodes")
                BnetSingleComponentResponseDestinyPresentationNodesComponent.serializeToJson(jsonGen, it, true)
            }
            obj.records?.also {
                jsonGen.writeFieldName("records")
                BnetSingleComponentResponseDestinyCharacterRecordsComponent.serializeToJson(jsonGen, it, true)
            }
            obj.collectibles?.also {
                jsonGen.writeFieldName("collectibles")
                BnetSingleComponentResponseDestinyCollectiblesComponent.serializeToJson(jsonGen, it, true)
            }
            // The two item component sets use their own set types rather than the single-component
            // wrappers. Even so, they follow the same pattern: skip when null, and otherwise write
            // a field name followed by a full object.
            obj.itemComponents?.also {
                jsonGen.writeFieldName("itemComponents")
                BnetDestinyItemComponentSetInt64.serializeToJson(jsonGen, it, true)
            }
            obj.uninstancedItemComponents?.also {
                jsonGen.writeFieldName("uninstancedItemComponents")
                BnetDestinyBaseItemComponentSetUInt32.serializeToJson(jsonGen, it, true)
            }
            obj.currencyLookups?.also {
                jsonGen.writeFieldName("currencyLookups")
                BnetSingleComponentResponseDestinyCurrenciesComponent.serializeToJson(jsonGen, it, true)
            }
            // This must mirror the writeStartObject check at the top, so that a caller embedding
            // the fields keeps control of the closing brace.
            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterResponse? {
            // The precondition is that the current token is START_OBJECT. For any other token,
            // skipChildren skips past an array's contents so the caller stays in step. A scalar
            // token has no children, so nothing is skipped for it. In both cases the method
            // returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // Error: current token is not START_OBJECT
            }
            // The values are held in local variables and only passed to the constructor after the
            // closing brace. If a key appears twice, the later value overwrites the earlier one.
            var inventory: BnetSingleComponentResponseDestinyInventoryComponent? = null
            var character: BnetSingleComponentResponseDestinyCharacterComponent? = null
            var progressions: BnetSingleComponentResponseDestinyCharacterProgressionComponent? = null
            var renderData: BnetSingleComponentResponseDestinyCharacterRenderComponent? = null
            var activities: BnetSingleComponentResponseDestinyCharacterActivitiesComponent? = null
            var equipment: BnetSingleComponentResponseDestinyInventoryComponent? = null
            var kiosks: BnetSingleComponentResponseDestinyKiosksComponent? = null
            var plugSets: BnetSingleComponentResponseDestinyPlugSetsComponent? = null
            var presentationNodes: BnetSingleComponentResponseDestinyPresentationNodesComponent? = null
            var records: BnetSingleComponentResponseDestinyCharacterRecordsComponent? = null
            var collectibles: BnetSingleComponentResponseDestinyCollectiblesComponent? = null
            var itemComponents: BnetDestinyItemComponentSetInt64? = null
            var uninstancedItemComponents: BnetDestinyBaseItemComponentSetUInt32? = null
            var currencyLookups: BnetSingleComponentResponseDestinyCurrenciesComponent? = null
            // Each pass starts on a FIELD_NAME token. The loop stops at the END_OBJECT that
            // matches the START_OBJECT checked above, because every nested value is consumed or
            // skipped before the next pass begins.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After this advance the current token is the field's value. For an object or
                // array value, that is its start token, which is the position the nested
                // parseFromJson calls expect.
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // The order of the branches does not matter, since the keys are unique. An
                // unrecognised key takes the empty else branch. The skipChildren call after the
                // when then skips that key's whole object or array, so its inner keys are not
                // mistaken for this object's fields. After a known nested object has been parsed,
                // the parser is on that object's END_OBJECT, which has no children, so the skip
                // does nothing there.
                when (fieldName) {
                    "uninstancedItemComponents" -> {
                        // An explicit JSON null is checked before delegating, because the nested
                        // parser would otherwise see VALUE_NULL rather than START_OBJECT. The same
                        // pattern repeats for every field below.
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            uninstancedItemComponents = null
                        } else {
                            // If the value is some other non-object token, such as a number, the
                            // nested parser returns null. The field then stays null and no error
                            // is raised.
                            uninstancedItemComponents = BnetDestinyBaseItemComponentSetUInt32.parseFromJson(jp)
                        }
                    }
                    "itemComponents" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            itemComponents = null
                        } else {
                            itemComponents = BnetDestinyItemComponentSetInt64.parseFromJson(jp)
                        }
                    }
                    "inventory" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            inventory = null
                        } else {
                            inventory = BnetSingleComponentResponseDestinyInventoryComponent.parseFromJson(jp)
                        }
                    }
                    "plugSets" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            plugSets = null
                        } else {
                            plugSets = BnetSingleComponentResponseDestinyPlugSetsComponent.parseFromJson(jp)
                        }
                    }
                    "presentationNodes" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            presentationNodes = null
                        } else {
                            presentationNodes = BnetSingleComponentResponseDestinyPresentationNodesComponent.parseFromJson(jp)
                        }
                    }
                    "kiosks" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            kiosks = null
                        } else {
                            kiosks = BnetSingleComponentResponseDestinyKiosksComponent.parseFromJson(jp)
                        }
                    }
                    "progressions" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            progressions = null
                        } else {
                            progressions = BnetSingleComponentResponseDestinyCharacterProgressionComponent.parseFromJson(jp)
                        }
                    }
                    "currencyLookups" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            currencyLookups = null
                        } else {
                            currencyLookups = BnetSingleComponentResponseDestinyCurrenciesComponent.parseFromJson(jp)
                        }
                    }
                    "equipment" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            equipment = null
                        } else {
                            // This reuses the inventory component parser, matching the shared type
                            // used on the serialization side.
                            equipment = BnetSingleComponentResponseDestinyInventoryComponent.parseFromJson(jp)
                        }
                    }
                    "records" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            records = null
                        } else {
                            records = BnetSingleComponentResponseDestinyCharacterRecordsComponent.parseFromJson(jp)
                        }
                    }
                    "renderData" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            renderData = null
                        } else {
                            renderData = BnetSingleComponentResponseDestinyCharacterRenderComponent.parseFromJson(jp)
                        }
                    }
                    "character" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            character = null
                        } else {
                            character = BnetSingleComponentResponseDestinyCharacterComponent.parseFromJson(jp)
                        }
                    }
                    "collectibles" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            collectibles = null
                        } else {
                            collectibles = BnetSingleComponentResponseDestinyCollectiblesComponent.parseFromJson(jp)
                        }
                    }
                    "activities" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            activities = null
                        } else {
                            activities = BnetSingleComponentResponseDestinyCharacterActivitiesComponent.parseFromJson(jp)
                        }
                    }
                    else -> {
                        // else not supported
                    }
                }
                // Skip remaining data for this field at this level in the JSON
                jp.skipChildren()
            }
            // The arguments are positional, so they must stay in the constructor's declaration
            // order. Swapping, for instance, inventory and equipment would compile, because the
            // two share a type, but it would silently exchange the data.
            return BnetDestinyCharacterResponse(
                inventory,
                character,
                progressions,
                renderData,
                activities,
                equipment,
                kiosks,
                plugSets,
                presentationNodes,
                records,
                collectibles,
                itemComponents,
                uninstancedItemComponents,
                currencyLookups
            )
        }
    }

    /**
     * The hash code is computed on the first call and cached in m_hashCode, and later calls return
     * the cached value. Because every property is a val, the cached value stays consistent with
     * the fields after construction.
     */
    override fun hashCode(): Int {
        val cur = m_hashCode
        if (cur == null) {
            // HashCodeBuilder needs an odd initial value and an odd multiplier, and 21 and 77 are
            // both odd. The order of the appends is part of the result. A null property still
            // multiplies the running total by 77, so two objects with the same non-null sections
            // in different fields hash differently.
            val builder = HashCodeBuilder(21, 77)
            builder.append(inventory)
            builder.append(character)
            builder.append(progressions)
            builder.append(renderData)
            builder.append(activities)
            builder.append(equipment)
            builder.append(kiosks)
            builder.append(plugSets)
            builder.append(presentationNodes)
            builder.append(records)
            builder.append(collectibles)
            builder.append(itemComponents)
            builder.append(uninstancedItemComponents)
            builder.append(currencyLookups)
            // The build result is stored before it is returned, so that the computation runs only
            // on a call that finds nothing cached.
            val x = builder.build()
            m_hashCode = x
            return x
        }
        return cur
    }

    /**
     * Two instances are equal only if they have exactly the same runtime class and all fourteen
     * properties are equal. Nested sections are compared with their own equals through Kotlin's
     * null-safe !=. These are the same fields that hashCode uses, so equal objects always produce
     * equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // The javaClass comparison, rather than an is check, means a subclass instance is never
        // equal to a plain instance. It also returns false for null, because other?.javaClass is
        // then null.
        if (javaClass != other?.javaClass) { return false }

        val another = other as BnetDestinyCharacterResponse

        if (inventory != another.inventory) { return false }
        if (character != another.character) { return false }
        if (progressions != another.progressions) { return false }
        if (renderData != another.renderData) { return false }
        if (activities != another.activities) { return false }
        if (equipment != another.equipment) { return false }
        if (kiosks != another.kiosks) { return false }
        if (plugSets != another.plugSets) { return false }
        if (presentationNodes != another.presentationNodes) { return false }
        if (records != another.records) { return false }
        if (collectibles != another.collectibles) { return false }
        if (itemComponents != another.itemComponents) { return false }
        if (uninstancedItemComponents != another.uninstancedItemComponents) { return false }
        // currencyLookups is the last of the fourteen properties. A property added to the class
        // must be added to this chain, to hashCode, and to both JSON methods, or these methods
        // will drift out of step with each other.
        if (currencyLookups != another.currencyLookups) { return false }

        return true
    }
}
