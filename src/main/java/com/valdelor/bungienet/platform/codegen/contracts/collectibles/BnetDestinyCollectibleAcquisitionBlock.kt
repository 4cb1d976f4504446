package com.valdelor.bungienet.platform.codegen.contracts.collectibles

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
 * This is the acquisition block for collectibles. This block is consistent for every collectible.
 */
open class BnetDestinyCollectibleAcquisitionBlock(
    /**
     * If this is greater than zero, then the collectible _may_ require the acquisition of an
     * item/material with this hash before being acquired. This is the hash identifier of an
     * 'item' entity in the Destiny world, but you can also see an Objective Hash in the
     * BnetDestinyCollectibleDefinition that informs which entity can be shown to
     * the user as their current progress towards acquiring the item/material.
     */
    val acquireMaterialRequirementHash: Long?,

    /**
     * If this is greater than zero, then the collectible _may_ require that a certain big-___ value
     * be set to true before being acquired, instead of checking against material
     * requirements in the character/profile inventory. For the purposes of these collectibles
     * they can be considered owned if the big-bool with this hash is true.
     */
    val acquireTimestampUnlockValueHash: Long?) : BnetDataModel() {
    // Generated equals and hashcode methods.
    override fun hashCode(): Int {
        // The hash is computed once and cached in m_hashCode. Both properties are read-only vals,
        // so the cached value cannot go stale.
        if (m_hashCode == null) {
            // HashCodeBuilder rejects even seeds, so any replacement for 35 or 87 must also be
            // odd.
            val builder = HashCodeBuilder(35, 87)
            builder.append(acquireMaterialRequirementHash)
            builder.append(acquireTimestampUnlockValueHash)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing exact classes instead of using "is" means a subclass instance of this open
        // class never equals a base instance. This keeps equals symmetric.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BnetDestinyCollectibleAcquisitionBlock
        // Long? comparison uses equals, so two null hashes count as equal here.
        if (acquireMaterialRequirementHash != other.acquireMaterialRequirementHash) {
            return false
        }
        if (acquireTimestampUnlockValueHash != other.acquireTimestampUnlockValueHash) {
            return false
        }
        return true
    }

    override fun toString(): String {
        var toRet: String? = null
        try {
            toRet = BnetDestinyCollectibleAcquisitionBlock.serializeToJson(this)
        } catch (e: Exception) {
            // A serialization failure is only logged, and toString then returns an empty string
            // instead of throwing.
            Logger.w("BnetDestinyCollectibleA", "Failed to serialize ")
        }
        return toRet ?: ""
    }

    /**
     * Some generated code to conform to the class deserializer
     * interface for calling code.
     */
    companion object {

        /**
         * member variable
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyCollectibleAcquisitionBlock> = ClassDeserializer<BnetDestinyCollectibleAcquisitionBlock> { parser ->
            var result: BnetDestinyCollectibleAcquisitionBlock? = null
            try {
                // A null parser throws here. That exception, like any parse failure, is swallowed
                // below, so this deserializer returns null instead of propagating errors.
                result = BnetDestinyCollectibleAcquisitionBlock.parseFromJson(parser!!)
            } catch (e: Exception) {
            }

            result
        }

        /**
         * This method generates the JSON format string of the given BnetDestinyCollectibleAcquisitionBlock.
         *
         * @param obj BnetDestinyCollectibleAcquisitionBlock The object to convert.
         * @throws IOException
         */
        fun serializeToJson(obj: BnetDestinyCollectibleAcquisitionBlock): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the output a complete standalone JSON object, including its
            // braces.
            BnetDestinyCollectibleAcquisitionBlock.serializeToJson(generator!!, obj, true)

            // Closing flushes any output the generator still holds into the StringWriter. Reading
            // the writer before this could give truncated JSON.
            generator.close()
            return writer.toString()
        }

        /**
         * This method converts the given BnetDestinyCollectibleAcquisitionBlock into the JSON stream
         * that the Torrino.net platform is expecting.
         *
         * @param writer         JsonGenerator The writer that will take the generated JSON.
         * @param obj            BnetDestinyCollectibleAcquisitionBlock The object to convert.
         * @param writeStartAndEnd If true will write the start/end object chars, otherwise it will
         * assume that the start/end chars are added by other means.
         * @throws IOException
         */
        fun serializeToJson(writer: JsonGenerator, obj: BnetDestinyCollectibleAcquisitionBlock, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                writer.writeStartObject()
            }

            val acquireMaterialRequirementHash = obj.acquireMaterialRequirementHash
            // Null properties are left out entirely rather than written as JSON null. Parsing
            // treats a missing field as null, so a round trip keeps the same values.
            if (acquireMaterialRequirementHash != null) {
                writer.writeFieldName("acquireMaterialRequirementHash")
                writer.writeNumber(acquireMaterialRequirementHash)
            }

            val acquireTimestampUnlockValueHash = obj.acquireTimestampUnlockValueHash
            if (acquireTimestampUnlockValueHash != null) {
                writer.writeFieldName("acquireTimestampUnlockValueHash")
                writer.writeNumber(acquireTimestampUnlockValueHash)
            }

            if (writeStartAndEnd) {
                writer.writeEndObject()
            }
        }

        /**
         * This method is responsible for parsing the BnetDestinyCollectibleAcquisitionBlock
         * from the given JsonParser assuming that the JsonParser is positioned on the start
         * of the object that represents this class.
         * If the parser is not on the start of an object, the children of the current token are
         * skipped and null is returned. This method will always consume
         * all of the children of the current token (the object that represents this class).
         *
         * @param jp JsonParser The parser to parse from.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCollectibleAcquisitionBlock? {
            // If the object is null then there is nothing to parse.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // For a scalar or null token this skip does nothing. For an array it consumes the
                // whole array, so the caller's parser stays aligned either way.
                jp.skipChildren()
                return null
            }

            // Fields missing from the JSON keep these null defaults.
            var acquireMaterialRequirementHash: Long? = null
            var acquireTimestampUnlockValueHash: Long? = null

            // Move past the start of the object to the first member.
            var jpToken = jp.nextToken()

            // While we haven't reached the end of the object, try to parse data members.
            while (jpToken != JsonToken.END_OBJECT) {
                // The current token should be the field name. Get the name.
                val fieldName = jp.currentName

                // Move to the member's value.
                jpToken = jp.nextToken()

                if ("acquireMaterialRequirementHash" == fieldName) {
                    // An explicit JSON null maps to null. For a non-numeric value, longValue
                    // throws, and that exception propagates out of parseFromJson.
                    acquireMaterialRequirementHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                } else if ("acquireTimestampUnlockValueHash" == fieldName) {
                    acquireTimestampUnlockValueHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                }

                // Skip any children of the data member, to reach the next data member at the current level.
                jp.skipChildren()

                // Move to the next data member value.
                jpToken = jp.nextToken()
            }

            // Unknown fields and their nested content are skipped by skipChildren. For example,
            // {"acquireMaterialRequirementHash":12,"extra":{"a":1}} yields (12, null).
            return BnetDestinyCollectibleAcquisitionBlock(acquireMaterialRequirementHash, acquireTimestampUnlockValueHash)
        }
    }
}
