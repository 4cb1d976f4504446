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
 * Identifies a node of an activity graph for a milestone challenge.
 */
open class BnetDestinyMilestoneChallengeActivityGraphNodeEntry(val activityGraphHash: Long?, val activityGraphNodeHash: Long?) : BnetDataModel() {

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
        // The hash is computed once and cached in m_hashCode. Reusing it relies on both
        // constructor fields being val.
        var localHashCode = m_hashCode
        if (localHashCode == null) {
            // HashCodeBuilder rejects even arguments, so both must stay odd. Example:
            // activityGraphHash = 1 with a null node hash gives (71 * 65 + 1) * 65 = 300040. A
            // null adds nothing and only applies one more multiply.
            val builder = HashCodeBuilder(71, 65)
            builder.append(activityGraphHash)
            builder.append(activityGraphNodeHash)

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
        // This compares javaClass instead of using is, so an instance of a subclass never equals
        // an instance of this class, even when the hashes match.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherObject = other as BnetDestinyMilestoneChallengeActivityGraphNodeEntry

        if (activityGraphHash != otherObject.activityGraphHash) {
            return false
        }
        if (activityGraphNodeHash != otherObject.activityGraphNodeHash) {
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
                return@ClassDeserializer BnetDestinyMilestoneChallengeActivityGraphNodeEntry.parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }

        /**
         * BnetDestinyMilestoneChallengeActivityGraphNodeEntry.serializeToJson
         * Serialize a BnetDestinyMilestoneChallengeActivityGraphNodeEntry to a string.
         *@param in_object The object to serialize into a string
         */
        fun serializeToJson(in_object: BnetDestinyMilestoneChallengeActivityGraphNodeEntry): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyMilestoneChallengeActivityGraphNodeEntry.serializeToJson(g, in_object, true)

            g.close()
            val json = writer.toString()

            return json
        }

        /**
         * BnetDestinyMilestoneChallengeActivityGraphNodeEntry.serializeToJson
         * Serialize a BnetDestinyMilestoneChallengeActivityGraphNodeEntry to a JSON stream.
         *@param g The JSON stream generator to write to.
         *@param in_object The object to serialize.
         *@param wrapInObject If we should wrap the variables in an object element.
         */
        fun serializeToJson(g: JsonGenerator, in_object: BnetDestinyMilestoneChallengeActivityGraphNodeEntry, wrapInObject: Boolean) {
            // With wrapInObject false, the fields are written into whatever object the caller
            // already has open.
            if (wrapInObject) {
                g.writeStartObject()
            }

            // A null field is left out instead of being written as JSON null. The parser treats a
            // missing field and an explicit null the same way, so both come back as null.
            if (in_object.activityGraphHash != null) {
                // activityGraphHash - long
                val activityGraphHash_ = in_object.activityGraphHash
                g.writeFieldName("activityGraphHash")
                g.writeNumber(activityGraphHash_)
            }

            if (in_object.activityGraphNodeHash != null) {
                // activityGraphNodeHash - long
                val activityGraphNodeHash_ = in_object.activityGraphNodeHash
                g.writeFieldName("activityGraphNodeHash")
                g.writeNumber(activityGraphNodeHash_)
            }

            if (wrapInObject) {
                g.writeEndObject()
            }
        }

        /**
         * BnetDestinyMilestoneChallengeActivityGraphNodeEntry.parseFromJson
         * Deserialize a BnetDestinyMilestoneChallengeActivityGraphNodeEntry from a JSON stream.
         *@param jp The JSON stream parser. The current token should be a start object token.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneChallengeActivityGraphNodeEntry? {
            // Anything other than an object yields null. An array is skipped with all its
            // contents; a scalar is just passed over.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            // BnetDestinyMilestoneChallengeActivityGraphNodeEntry local object fields
            var activityGraphHash: Long? = null
            var activityGraphNodeHash: Long? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                // Moves from the field name onto its value.
                jp.nextToken()

                // assign the object member variable
                if (fieldName == "activityGraphHash") {
                    // getLongValue throws on a non-numeric value such as a string, and
                    // DESERIALIZER then turns the whole entry into null. If a field repeats, the
                    // last value wins.
                    activityGraphHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                } else if (fieldName == "activityGraphNodeHash") {
                    activityGraphNodeHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                }

                // Skips the nested contents of an unknown field that holds an object or array.
                // After a scalar value it does nothing.
                jp.skipChildren()
            }

            // Instantiate a new class with our deserialized data
            val in_object = BnetDestinyMilestoneChallengeActivityGraphNodeEntry(activityGraphHash, activityGraphNodeHash)

            return in_object
        }
    }
}
