package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Every field is nullable: a field missing from the JSON stays null here, and a null field is left
 * out when serializing.
 */
class BnetDestinyMilestoneRewardEntry(

    val rewardEntryHash: Long?,

    val earned: Boolean?,

    val redeemed: Boolean?

) : BnetDataModel() {

    override fun hashCode(): Int {
        // The hash is computed once and cached in m_hashCode. This is sound only because all three
        // fields are val and hold immutable values.
        var cachedHashCode = m_hashCode

        if (cachedHashCode == null) {
            val builder = HashCodeBuilder(35, 93)

            builder.append(this.rewardEntryHash)

            builder.append(this.earned)

            builder.append(this.redeemed)

            cachedHashCode = builder.build()
            m_hashCode = cachedHashCode
        }

        // Never null at this point, because both branches above leave cachedHashCode assigned.
        return cachedHashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing exact runtime classes means a subclass instance is never equal to this one,
        // and a null other returns false.
        if (javaClass != other?.javaClass)
            return false

        val rhs = other as BnetDestinyMilestoneRewardEntry

        if (this.rewardEntryHash != rhs.rewardEntryHash)
            return false

        if (this.earned != rhs.earned)
            return false

        if (this.redeemed != rhs.redeemed)
            return false

        return true
    }


    override fun toString(): String {
        // toString yields the JSON form. If serialization fails it logs and returns an empty
        // string, so it never throws.
        try { return serializeToJson(this) ?: "" } catch (e: Exception) {
            Logger.w("BnetDestinyMilestoneRew", "Failed to serialize ")
        }

        return ""
    }


    companion object {
        /**
         * Serializes the BnetDestinyMilestoneRewardEntry to a String.
         */
        fun serializeToJson(obj : BnetDestinyMilestoneRewardEntry) : String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()

        }

        /**
         * Serializes BnetDestinyMilestoneRewardEntry to a JsonGenerator.
         * if isRoot is true this will include start and end object tokens.
         */
        fun serializeToJson(generator : JsonGenerator, obj : BnetDestinyMilestoneRewardEntry, isRoot : Boolean) {
            if (isRoot) {
                generator.writeStartObject()
            }

            obj.apply {
                // Null fields are skipped rather than written as JSON null. Parsing the output
                // back therefore gives null again.
                if (this.rewardEntryHash != null) {
                    generator.writeFieldName("rewardEntryHash")
                    generator.writeNumber(this.rewardEntryHash!!)
                }
    
                if (this.earned != null) {
                    generator.writeFieldName("earned")
                    generator.writeBoolean(this.earned!!)
                }
    
                if (this.redeemed != null) {
                    generator.writeFieldName("redeemed")
                    generator.writeBoolean(this.redeemed!!)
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
        fun parseFromJson( jp : JsonParser ) : BnetDestinyMilestoneRewardEntry? {
            // Any value that is not an object is skipped, including an array with its children,
            // and yields null.
            if( jp.currentToken != JsonToken.START_OBJECT ) {
                jp.skipChildren()
                return null
            }

            var rewardEntryHash: Long? = null

            var earned: Boolean? = null

            var redeemed: Boolean? = null


            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Each pass moves from a field name onto its value. Names not listed below match
                // no branch, and their values are skipped by skipChildren.
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (fieldname != null) {
                    when (fieldname) {
                        
                        "rewardEntryHash" -> {
                            // An explicit JSON null stays null. A non-numeric token makes
                            // longValue throw, which DESERIALIZER turns into null.
                            rewardEntryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue;
                        }
                        
                        "earned" -> {
                            earned = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue;
                        }
                        
                        "redeemed" -> {
                            redeemed = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue;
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

            return BnetDestinyMilestoneRewardEntry(
                    
                rewardEntryHash = rewardEntryHash,
                    
                earned = earned,
                    
                redeemed = redeemed
                    
            );
        }


        /**
         * Any exception, including one from a null jp, becomes a null result instead of
         * propagating.
         */
        private val DESERIALIZER : ClassDeserializer<BnetDestinyMilestoneRewardEntry?> = ClassDeserializer { jp ->
            try {
                parseFromJson( jp!! )
            } catch (e: Exception) {
                null
            }
        }
    }

}
