/*
 * Reads and writes one milestone reward entry definition as JSON, holding six nullable properties
 * where null means the key was absent or JSON null. parseFromJson walks the fields of one object
 * and hands the nested "items" elements and "displayProperties" to the parsers of their own types.
 * serializeToJson writes only the non-null properties and delegates the nested values back to
 * those types, and toString is built on it. hashCode is computed once and cached in the inherited
 * m_hashCode, and equals compares the same six properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList

/**
 * Every property is nullable, so a definition built from sparse JSON keeps the missing parts as
 * null rather than defaults.
 */
class BnetDestinyMilestoneRewardEntryDefinition(

    val rewardEntryHash: Long?,

    val rewardEntryIdentifier: String?,

    val items: List<BnetDestinyItemQuantity>?,

    val vendorHash: Long?,

    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,

    val order: Int?

) : BnetDataModel() {

    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode, so later calls return the
        // stored value without walking the items again.
        var cachedHashCode = m_hashCode

        if (cachedHashCode == null) {
            val builder = HashCodeBuilder(7, 91)

            builder.append(this.rewardEntryHash)

            builder.append(this.rewardEntryIdentifier)

            // Items are hashed element by element in list order, and both a null list and an empty
            // list add nothing, so they hash alike even though equals tells them apart.
            if (this.items != null) {
                for (valueInList in this.items!!) {
                    builder.append(valueInList)
                }
            }

            builder.append(this.vendorHash)

            builder.append(this.displayProperties)

            builder.append(this.order)

            cachedHashCode = builder.build()
            m_hashCode = cachedHashCode
        }

        return cachedHashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes means an instance of a subclass is never equal to an instance
        // of this class.
        if (javaClass != other?.javaClass)
            return false

        val rhs = other as BnetDestinyMilestoneRewardEntryDefinition

        if (this.rewardEntryHash != rhs.rewardEntryHash)
            return false

        if (this.rewardEntryIdentifier != rhs.rewardEntryIdentifier)
            return false

        // List equality compares the elements pairwise in order using their own equals, so the
        // same items in a different order are unequal.
        if (this.items != rhs.items)
            return false

        if (this.vendorHash != rhs.vendorHash)
            return false

        if (this.displayProperties != rhs.displayProperties)
            return false

        if (this.order != rhs.order)
            return false

        return true
    }


    override fun toString(): String {
        // The result is the compact JSON form; if serialization throws, a warning is logged and an
        // empty string is returned.
        try { return serializeToJson(this) ?: "" } catch (e: Exception) {
            Logger.w("BnetDestinyMilestoneRew", "Failed to serialize ")
        }

        return ""
    }


    companion object {
        /**
         * Serializes the BnetDestinyMilestoneRewardEntryDefinition to a String.
         */
        fun serializeToJson(obj : BnetDestinyMilestoneRewardEntryDefinition) : String {
            val writer = StringWriter()
            // Closing the generator flushes its buffered output into the writer, so the close has
            // to come before the writer is read.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()

        }

        /**
         * Serializes BnetDestinyMilestoneRewardEntryDefinition to a JsonGenerator.
         * if isRoot is true this will include start and end object tokens.
         */
        fun serializeToJson(generator : JsonGenerator, obj : BnetDestinyMilestoneRewardEntryDefinition, isRoot : Boolean) {
            // With isRoot false, only the field entries are written, which lets a caller add them
            // to an object it has already opened.
            if (isRoot) {
                generator.writeStartObject()
            }

            // Null properties are left out entirely: a hash of 5 and an identifier "a" with the
            // rest null gives {"rewardEntryHash":5,"rewardEntryIdentifier":"a"}.
            obj.apply {
                if (this.rewardEntryHash != null) {
                    generator.writeFieldName("rewardEntryHash")
                    generator.writeNumber(this.rewardEntryHash!!)
                }
    
                if (this.rewardEntryIdentifier != null) {
                    generator.writeFieldName("rewardEntryIdentifier")
                    generator.writeString(this.rewardEntryIdentifier)
                }
    
                if (this.items != null) {
                    generator.writeFieldName("items")
                    generator.writeStartArray()
                    for (valueInList in this.items!!) {
                        // Each element is written with its own start and end object tokens, so the
                        // array holds one complete object per item.
                        BnetDestinyItemQuantity.serializeToJson(generator, valueInList, true)
                    }
                    generator.writeEndArray()
                }
    
                if (this.vendorHash != null) {
                    generator.writeFieldName("vendorHash")
                    generator.writeNumber(this.vendorHash!!)
                }
    
                if (this.displayProperties != null) {
                    generator.writeFieldName("displayProperties")
                    // Passing true makes the display properties a nested object under their field
                    // name rather than fields merged into this one.
                    BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, this.displayProperties!!, true)
                }
    
                if (this.order != null) {
                    generator.writeFieldName("order")
                    generator.writeNumber(this.order!!)
                }
    
            }

            if (isRoot) {
                generator.writeEndObject()
            }
        }

        /**
         * Deserializes an object from a JsonParser with the given current token.
         *
         * If you call this, you must set the jp to the name, value pair of the object property you're currently
         * wanting to deserialize.
         */
        @Throws(IOException::class)
        fun parseFromJson( jp : JsonParser ) : BnetDestinyMilestoneRewardEntryDefinition? {
            // A token other than an object start, such as a JSON null or an array, is skipped
            // together with any children, and the method returns null.
            if( jp.currentToken != JsonToken.START_OBJECT ) {
                jp.skipChildren()
                return null
            }

            var rewardEntryHash: Long? = null

            var rewardEntryIdentifier: String? = null

            var items: ArrayList<BnetDestinyItemQuantity>? = null

            var vendorHash: Long? = null

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null

            var order: Int? = null


            // Each pass reads a field name and then steps to its value; the loop stops on this
            // object's closing brace, which is left as the current token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (fieldname != null) {
                    // Unrecognized names match no branch and their values are skipped below; if a
                    // key repeats, the later value replaces the earlier one.
                    when (fieldname) {
                        
                        "rewardEntryHash" -> {
                            rewardEntryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue;
                        }
                        
                        "items" -> {
                            // parse an array of objects
                            items = ArrayList()

                            // The list is created before the token check, so "items": null or a
                            // non-array value gives an empty list, while an absent key leaves
                            // items null.
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries and entries whose parse returns null are
                                    // dropped, so a three-element array with one null yields a
                                    // two-item list.
                                    val inst = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQuantity.parseFromJson(jp)
                                    if (inst != null) {
                                        items.add(inst)
                                    }
                                }
                            }
                        }
                        
                        "order" -> {
                            // Jackson throws on a token that cannot be read as an int, and that
                            // exception leaves parseFromJson.
                            order = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue;
                        }
                        
                        "vendorHash" -> {
                            vendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue;
                        }
                        
                        "rewardEntryIdentifier" -> {
                            // HTML entities are decoded on parse, so "&amp;" becomes "&".
                            // Serialization writes the decoded text as-is, so a round trip does
                            // not restore the entities.
                            rewardEntryIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text);
                        }
                        
                        "displayProperties" -> {
                            // parse a inline field data model object
                            displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp);
                        }
                    }
                }

                // Handle any unparsed child elements - this can happen when
                // JsonParser isn't configured as strict.
                // This is especially important if a field is an object or array,
                // since it must be completely parsed as by this point the
                // current token start/end token and any children are at the
                // current level.
                jp.skipChildren();
            }

            // Any field that never appeared in the object stays null in the constructed
            // definition.
            return BnetDestinyMilestoneRewardEntryDefinition(
                    
                rewardEntryHash = rewardEntryHash,
                    
                rewardEntryIdentifier = rewardEntryIdentifier,
                    
                items = items,
                    
                vendorHash = vendorHash,
                    
                displayProperties = displayProperties,
                    
                order = order
                    
            );
        }


        /**
         * Wraps parseFromJson for ClassDeserializer so that any exception, including a null parser
         * failing the !! check, turns into a null result.
         */
        private val DESERIALIZER : ClassDeserializer<BnetDestinyMilestoneRewardEntryDefinition?> = ClassDeserializer { jp ->
            try {
                parseFromJson( jp!! )
            } catch (e: Exception) {
                null
            }
        }
    }

}
