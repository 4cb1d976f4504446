/*
 * Holds one socket type definition as read-only properties and converts it to and from JSON with
 * the Jackson streaming API. parseFromJson walks one JSON object token by token, keeps each
 * recognised field in a local variable, and then builds the instance. DESERIALIZER wraps that
 * parse and turns any failure into null. The serializeToJson pair writes the non-null properties
 * back under the same key names, and toString reuses that output. Equality compares every
 * property, and hashCode computes its value once and then reuses it from m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sockets

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinySocketVisibility
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * This is a static definition of what is essentially a plug set.
 */
open class BnetDestinySocketTypeDefinition(
    
    /**
     * If this socket type has a header to display, these are the properties for that
     * display.
Will be null for no header.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    
    /**
     * If populated, this socket type is consumable and can be dismounted.
     */
    val insertAction: BnetDestinyInsertPlugActionDefinition?,
    
    /**
     * If this exists, then the potential Plug Items for this socket must have this
     * Hash in their "Plug Categories". Enforced at the Plug level so as to allow
     * multiple sockets to have plugs of the same category, just not this socket. 
     */
    val plugWhitelist: List<BnetDestinyPlugWhitelistEntryDefinition>?,
    
    /**
     * The most recent expression of socket categories, obviating the older
     * mechanism of matching categories by mutating subsets of the Hash enum.
     */
    val socketCategoryHash: Long?,
    
    /**
     * Expressed in Destiny 1, this dictates whether the plugs on this socket will
     * appear via their short descriptions on the item in-game.
     */
    val visibility: BnetDestinySocketVisibility?,
    
    val alwaysRandomizeSockets: Boolean?,
    
    /**
     * Whether the item plug supports a preview
     */
    val isPreviewEnabled: Boolean?,
    
    /**
     * Controls whether reusablePlugItems that contain plugItems with duplicate PlugSource
     * and PlugCategoryIdentifier get filtered down to one.
     */
    val hideDuplicateReusablePlugs: Boolean?,
    
    /**
     * Indicates that the plug should override the ui appearance of an item as soon as it
     * is highlighted
     */
    val overridesUiAppearance: Boolean?,
    
    /**
     * Avoid adding random items that have already been randomly added to any socket, on
     * this item on initialization.
     */
    val avoidDuplicatesOnInitialization: Boolean?,
    
    /**
     * If this field is populated, then the mere insertion of a plug into this socket
     * type will cause the "scaling" of certain items via the ItemScaler system. This
     * system allows the definition of an item to provide a "Scaling Set Hash", which
     * uses that set hash to look up an entry in the ItemScalingDefinition, which is a
     * historical table of "What materials are required to level from level X lvlA, to
     * level Y lvlB for each transition between the two?"
This field, if populated,
     * causes resulting ItemScalingDefinitions that are used as a result of plug
     * insertion into the socket to be provided.
     */
    val currencyScalars: List<BnetDestinySocketTypeScalarMaterialRequirementEntry>?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(_hash = hash, _index = index, _redacted = redacted) {
    
    /**
     * Returns the JSON form built by serializeToJson rather than a field dump, so the text matches
     * what parseFromJson can read back.
     */
    override fun toString(): String {
        var string: String? = null
        try {
            string = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinySocketTypeDe", "Failed to serialize ")
        }
        // If serialization throws, the warning is logged and callers get an empty string instead
        // of an exception.
        return string ?: ""
    }
    
    /**
     * Combines every property, in declaration order, into one HashCodeBuilder value and stores it
     * in m_hashCode. Later calls return the stored number without recomputing, so the result stays
     * correct only while none of the combined values change after the first call.
     */
    override fun hashCode(): Int {
        if (m_hashCode != null) {
            return m_hashCode!!
        } else {
            // HashCodeBuilder requires both seeds to be odd and throws on even ones; changing
            // either seed changes every hash value produced here.
            val builder = HashCodeBuilder(59, 49)
        
            builder.append(this.displayProperties)
            builder.append(this.insertAction)
            // Each list element is appended on its own, and a null list appends nothing, so a null
            // list and an empty list give the same hash even though equals treats them as
            // different.
            if (this.plugWhitelist != null) {
                for(v in this.plugWhitelist) {
                    builder.append(v)
                }
            }
            // A null property still advances the builder, so the order of these append calls
            // decides the result and must stay fixed.
            builder.append(this.socketCategoryHash)
            // The lambda is never invoked, so visibility does not contribute to the hash.
            this.visibility?.let { { builder.append(it.value) } }
        
            builder.append(this.alwaysRandomizeSockets)
        
            builder.append(this.isPreviewEnabled)
        
            builder.append(this.hideDuplicateReusablePlugs)
        
            builder.append(this.overridesUiAppearance)
        
            builder.append(this.avoidDuplicatesOnInitialization)
            if (this.currencyScalars != null) {
                for(v in this.currencyScalars) {
                    builder.append(v)
                }
            }
            builder.append(this.hash)
        
            builder.append(this.index)
        
            builder.append(this.redacted)
            // The stored value is what every later hashCode call returns for this instance.
            m_hashCode = builder.build()
            return m_hashCode!!
        }
    }
    
    /**
     * Two instances are equal only when all fourteen properties match, including hash, index and
     * redacted, which are passed on to BnetDestinyDefinition.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
    
        // Requires the exact same runtime class, so an instance of a subclass of this open class
        // is never equal to a plain instance, even with identical properties.
        if (javaClass != other?.javaClass) {
            return false
        }
    
        val that = other as BnetDestinySocketTypeDefinition
    
        if (this.displayProperties != that.displayProperties) {
             return false
        }
	
        if (this.insertAction != that.insertAction) {
             return false
        }
	
        // List equality is element by element and in order. Two whitelists with the same entries
        // in a different order are unequal, and a null list is unequal to an empty one.
        if (this.plugWhitelist != that.plugWhitelist) {
             return false
        }
	
        if (this.socketCategoryHash != that.socketCategoryHash) {
             return false
        }
	
        if (this.visibility != that.visibility) {
             return false
        }
	
        if (this.alwaysRandomizeSockets != that.alwaysRandomizeSockets) {
             return false
        }
	
        if (this.isPreviewEnabled != that.isPreviewEnabled) {
             return false
        }
	
        if (this.hideDuplicateReusablePlugs != that.hideDuplicateReusablePlugs) {
             return false
        }
	
        if (this.overridesUiAppearance != that.overridesUiAppearance) {
             return false
        }
	
        if (this.avoidDuplicatesOnInitialization != that.avoidDuplicatesOnInitialization) {
             return false
        }
	
        if (this.currencyScalars != that.currencyScalars) {
             return false
        }
	
        // The identifying fields are compared last, so two definitions with equal content but
        // different hash or index values are still unequal.
        if (this.hash != that.hash) {
             return false
        }
	
        if (this.index != that.index) {
             return false
        }
	
        if (this.redacted != that.redacted) {
             return false
        }
	
        return true
    }
    
    companion object {
        /**
         * Adapter used by ClassDeserializer. It returns null both when parseFromJson returns null
         * for a non-object token and when parsing throws, so callers cannot tell bad input from a
         * missing value.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            var value: BnetDestinySocketTypeDefinition? = null
            try {
                value = parseFromJson(jp)
            } catch (e: java.lang.Exception) {
                // Any parse failure yields null.
            }
            value
        }
    
        /**
         * Writes one complete JSON object into an in-memory writer using the shared application
         * factory.
         */
        fun serializeToJson(value: BnetDestinySocketTypeDefinition): String {
            val writer = StringWriter()
            val jsonFactory = JsonFactoryHolder.APP_FACTORY
            val jsonGenerator = jsonFactory.createGenerator(writer)
            serializeToJson(jsonGenerator, value, true)
            // Closing the generator flushes any buffered output into the writer; reading the
            // writer before this could return partial text.
            jsonGenerator.close()
            return writer.toString()
        }
    
        /**
         * Writes the non-null properties in a fixed order. A property that is null is left out
         * entirely rather than written as a JSON null, so parsing the output gives back null for
         * it.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, value: BnetDestinySocketTypeDefinition, writeStartAndEnd: Boolean) {
            
            // Passing false lets a caller add these fields to an object it has already opened and
            // will close itself.
            if (writeStartAndEnd) jsonGenerator.writeStartObject()
            
            if (value.displayProperties != null) {
                jsonGenerator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jsonGenerator, value.displayProperties, true)
            }
            
            if (value.insertAction != null) {
                jsonGenerator.writeFieldName("insertAction")
                BnetDestinyInsertPlugActionDefinition.serializeToJson(jsonGenerator, value.insertAction, true)
            }
            
            // An empty list is still written as an empty JSON array, while a null list writes no
            // key at all.
            if (value.plugWhitelist != null) {
                jsonGenerator.writeFieldName("plugWhitelist")
                jsonGenerator.writeStartArray()
                for(v in value.plugWhitelist) {
                    BnetDestinyPlugWhitelistEntryDefinition.serializeToJson(jsonGenerator, v, true)
                }
                jsonGenerator.writeEndArray()
            }
            
            if (value.socketCategoryHash != null) {
                jsonGenerator.writeFieldName("socketCategoryHash")
                jsonGenerator.writeNumber(value.socketCategoryHash)
            }
            
            if (value.visibility != null) {
                jsonGenerator.writeFieldName("visibility")
                // The enum is written as its numeric value; parseFromJson accepts either a number
                // or a string for this key.
                jsonGenerator.writeNumber(value.visibility.value)
            }
            
            if (value.alwaysRandomizeSockets != null) {
                jsonGenerator.writeFieldName("alwaysRandomizeSockets")
                jsonGenerator.writeBoolean(value.alwaysRandomizeSockets)
            }
            
            if (value.isPreviewEnabled != null) {
                jsonGenerator.writeFieldName("isPreviewEnabled")
                jsonGenerator.writeBoolean(value.isPreviewEnabled)
            }
            
            if (value.hideDuplicateReusablePlugs != null) {
                jsonGenerator.writeFieldName("hideDuplicateReusablePlugs")
                jsonGenerator.writeBoolean(value.hideDuplicateReusablePlugs)
            }
            
            if (value.overridesUiAppearance != null) {
                jsonGenerator.writeFieldName("overridesUiAppearance")
                jsonGenerator.writeBoolean(value.overridesUiAppearance)
            }
            
            if (value.avoidDuplicatesOnInitialization != null) {
                jsonGenerator.writeFieldName("avoidDuplicatesOnInitialization")
                jsonGenerator.writeBoolean(value.avoidDuplicatesOnInitialization)
            }
            
            if (value.currencyScalars != null) {
                jsonGenerator.writeFieldName("currencyScalars")
                jsonGenerator.writeStartArray()
                for(v in value.currencyScalars) {
                    BnetDestinySocketTypeScalarMaterialRequirementEntry.serializeToJson(jsonGenerator, v, true)
                }
                jsonGenerator.writeEndArray()
            }
            
            // The identifying fields are written after the socket-specific ones, matching the
            // order of the constructor parameters.
            if (value.hash != null) {
                jsonGenerator.writeFieldName("hash")
                jsonGenerator.writeNumber(value.hash)
            }
            
            if (value.index != null) {
                jsonGenerator.writeFieldName("index")
                jsonGenerator.writeNumber(value.index)
            }
            
            if (value.redacted != null) {
                jsonGenerator.writeFieldName("redacted")
                jsonGenerator.writeBoolean(value.redacted)
            }
            
            // Closes the object only when this call opened it, so the start and end calls stay
            // balanced.
            if (writeStartAndEnd) jsonGenerator.writeEndObject()
        }
    
        /**
         * Expects the parser to be positioned on the object's START_OBJECT token and leaves it on
         * the matching END_OBJECT. Token errors, such as a string where a number is expected, are
         * thrown as IOException subclasses.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetDestinySocketTypeDefinition? {
            // For a token other than START_OBJECT, skipChildren passes over a whole array value
            // (it does nothing for a scalar), and the method returns null without consuming
            // further input.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
        
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var insertAction: BnetDestinyInsertPlugActionDefinition? = null
            var plugWhitelist: ArrayList<BnetDestinyPlugWhitelistEntryDefinition>? = null
            var socketCategoryHash: Long? = null
            var visibility: BnetDestinySocketVisibility? = null
            var alwaysRandomizeSockets: Boolean? = null
            var isPreviewEnabled: Boolean? = null
            var hideDuplicateReusablePlugs: Boolean? = null
            var overridesUiAppearance: Boolean? = null
            var avoidDuplicatesOnInitialization: Boolean? = null
            var currencyScalars: ArrayList<BnetDestinySocketTypeScalarMaterialRequirementEntry>? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads one field name, moves to its value, and then consumes that value. A
            // key that appears twice keeps its last value, and a key that never appears leaves its
            // property null.
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.getCurrentName()
                // Moves from the FIELD_NAME token to the value token, which every branch below
                // reads from.
                jp.nextToken()
                // A null name means the current token was not a field name; skipChildren passes
                // over the value so the loop can resync.
                if (name == null) {
                    jp.skipChildren()
                    continue
                }
                when(name) {
                    
                    "displayProperties" -> {
                        // The nested parse consumes the nested object up to its END_OBJECT; an
                        // explicit JSON null leaves the property null.
                        displayProperties = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                            } else {
                                null
                            }
                    }
                    
                    "insertAction" -> {
                        insertAction = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                BnetDestinyInsertPlugActionDefinition.parseFromJson(jp)
                            } else {
                                null
                            }
                    }
                    
                    "plugWhitelist" -> {
                        // deserialize array
                        plugWhitelist = ArrayList()
                        // The list is created before the token check, so a JSON null or any
                        // non-array value gives an empty list here, not null. For example,
                        // "plugWhitelist": null parses as an empty list.
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while(jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinyPlugWhitelistEntryDefinition? = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                    BnetDestinyPlugWhitelistEntryDefinition.parseFromJson(jp)
                                } else {
                                    null
                                }
                                // Null array elements, and elements the nested parse rejects, are
                                // dropped. For example, [null, {...}] yields a list with one
                                // entry.
                                if (v != null) {
                                    plugWhitelist.add(v!!)
                                }
                            }
                        }
                    }
                    
                    "socketCategoryHash" -> {
                        socketCategoryHash = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                // getLongValue throws on a token that is not numeric, and that
                                // error ends the whole parse.
                                jp.getLongValue()
                            } else {
                                null
                            }
                    }
                    
                    "visibility" -> {
                        visibility = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                // A numeric token is mapped through fromInt and any other token
                                // through fromString on its text, so both encodings of this enum
                                // are accepted.
                                if (jp.getCurrentToken().isNumeric) {
                                    BnetDestinySocketVisibility.fromInt(jp.getIntValue())
                                } else {
                                    BnetDestinySocketVisibility.fromString(jp.getText())
                                }
                            } else {
                                null
                            }
                    }
                    
                    "alwaysRandomizeSockets" -> {
                        alwaysRandomizeSockets = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                // getBooleanValue accepts only JSON true or false; a quoted "true"
                                // or a number throws.
                                jp.getBooleanValue()
                            } else {
                                null
                            }
                    }
                    
                    "isPreviewEnabled" -> {
                        isPreviewEnabled = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                jp.getBooleanValue()
                            } else {
                                null
                            }
                    }
                    
                    "hideDuplicateReusablePlugs" -> {
                        hideDuplicateReusablePlugs = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                jp.getBooleanValue()
                            } else {
                                null
                            }
                    }
                    
                    "overridesUiAppearance" -> {
                        overridesUiAppearance = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                jp.getBooleanValue()
                            } else {
                                null
                            }
                    }
                    
                    "avoidDuplicatesOnInitialization" -> {
                        avoidDuplicatesOnInitialization = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                jp.getBooleanValue()
                            } else {
                                null
                            }
                    }
                    
                    "currencyScalars" -> {
                        // deserialize array
                        currencyScalars = ArrayList()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while(jp.nextToken() != JsonToken.END_ARRAY) {
                                var v: BnetDestinySocketTypeScalarMaterialRequirementEntry? = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                    BnetDestinySocketTypeScalarMaterialRequirementEntry.parseFromJson(jp)
                                } else {
                                    null
                                }
                                if (v != null) {
                                    currencyScalars.add(v!!)
                                }
                            }
                        }
                    }
                    
                    "hash" -> {
                        hash = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                jp.getLongValue()
                            } else {
                                null
                            }
                    }
                    
                    "index" -> {
                        index = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                // getIntValue throws when the number does not fit in an Int,
                                // unlike hash, which is read as a Long.
                                jp.getIntValue()
                            } else {
                                null
                            }
                    }
                    
                    "redacted" -> {
                        redacted = if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                                jp.getBooleanValue()
                            } else {
                                null
                            }
                    }
                    }
                // For keys with no branch, this skips a nested object or array value in full.
                // After a recognised value, the parser already sits on a scalar or on a closing
                // token, and the call leaves it in place.
                jp.skipChildren()
            }
        
            // Every property is passed as parsed, so keys that were absent or JSON null stay null.
            // The exception is the two lists, which are empty whenever their key appeared with a
            // non-array value.
            return BnetDestinySocketTypeDefinition(
                
                displayProperties = displayProperties,
                
                insertAction = insertAction,
                
                plugWhitelist = plugWhitelist,
                
                socketCategoryHash = socketCategoryHash,
                
                visibility = visibility,
                
                alwaysRandomizeSockets = alwaysRandomizeSockets,
                
                isPreviewEnabled = isPreviewEnabled,
                
                hideDuplicateReusablePlugs = hideDuplicateReusablePlugs,
                
                overridesUiAppearance = overridesUiAppearance,
                
                avoidDuplicatesOnInitialization = avoidDuplicatesOnInitialization,
                
                currencyScalars = currencyScalars,
                
                hash = hash,
                
                index = index,
                
                redacted = redacted
                )
        }
    }
}
