package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Identifies the objective of a milestone challenge.
 */
open class BnetDestinyMilestoneChallengeDefinition(val challengeObjectiveHash: Long?) : BnetDataModel() {

    /**
     * Serialize this object to a string.
     */
    override fun toString(): String {
        // Any exception during serialization is logged and replaced by an empty string, so
        // toString never throws.
        try {
            return serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyMilestoneCha", "Failed to serialize ")
            return ""
        }
    }

    // Generated
    /**
     * @return A hash code for this object.
     */
    override fun hashCode(): Int {
        // The hash is computed once and cached in m_hashCode, which relies on
        // challengeObjectiveHash being val.
        var localHashCode = m_hashCode
        if (localHashCode == null) {
            // Both arguments must stay odd. Example: a null challengeObjectiveHash gives 27 * 87 =
            // 2349, and a value of 5 gives 2354.
            val builder = HashCodeBuilder(27, 87)
            builder.append(challengeObjectiveHash)

            localHashCode = builder.build()
            m_hashCode = localHashCode
        }

        return localHashCode!!
    }

    // Generated
    /**
     *Determine if this object is equivalent to another object.
     *@param other The object to compare to.
     *@return If the two objects are equivalent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means a subclass instance never equals an instance of this class.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherObject = other as BnetDestinyMilestoneChallengeDefinition

        if (challengeObjectiveHash != otherObject.challengeObjectiveHash) {
            return false
        }

        return true
    }

    companion object {
        /**
         * A parse failure or a null parser returns null here instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyMilestoneChallengeDefinition.parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }

        /**
         * BnetDestinyMilestoneChallengeDefinition.serializeToJson
         * Serialize a BnetDestinyMilestoneChallengeDefinition to a string.
         *@param in_object The object to serialize into a string
         */
        fun serializeToJson(in_object: BnetDestinyMilestoneChallengeDefinition): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyMilestoneChallengeDefinition.serializeToJson(g, in_object, true)

            g.close()
            val json = writer.toString()

            return json
        }

        /**
         * BnetDestinyMilestoneChallengeDefinition.serializeToJson
         * Serialize a BnetDestinyMilestoneChallengeDefinition to a JSON stream.
         *@param g The JSON stream generator to write to.
         *@param in_object The object to serialize.
         *@param wrapInObject If we should wrap the variables in an object element.
         */
        fun serializeToJson(g: JsonGenerator, in_object: BnetDestinyMilestoneChallengeDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                g.writeStartObject()
            }

            // A null hash is left out of the output, and parsing a missing field gives null again.
            if (in_object.challengeObjectiveHash != null) {
                // challengeObjectiveHash - long
                val challengeObjectiveHash_ = in_object.challengeObjectiveHash
                g.writeFieldName("challengeObjectiveHash")
                g.writeNumber(challengeObjectiveHash_)
            }

            if (wrapInObject) {
                g.writeEndObject()
            }
        }

        /**
         * BnetDestinyMilestoneChallengeDefinition.parseFromJson
         * Deserialize a BnetDestinyMilestoneChallengeDefinition from a JSON stream.
         *@param jp The JSON stream parser. The current token should be a start object token.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneChallengeDefinition? {
            // Anything that is not an object is skipped whole and yields null.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            // BnetDestinyMilestoneChallengeDefinition local object fields
            var challengeObjectiveHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                // assign the object member variable
                if (fieldName == "challengeObjectiveHash") {
                    // A non-numeric value makes getLongValue throw. If the field repeats, the last
                    // value wins.
                    challengeObjectiveHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                }

                // Skips the nested contents of unknown fields. After a scalar value it does
                // nothing.
                jp.skipChildren()
            }

            // Instantiate a new class with our deserialized data
            val in_object = BnetDestinyMilestoneChallengeDefinition(challengeObjectiveHash)

            return in_object
        }
    }
}
