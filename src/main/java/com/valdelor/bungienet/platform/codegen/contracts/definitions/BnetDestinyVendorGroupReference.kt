/*
 * Converts a reference holding one nullable vendorGroupHash between Kotlin and JSON, and gives it
 * value semantics. parseFromJson reads the hash from an object's fields and builds the instance,
 * while serializeToJson writes it back only when it is non-null. toString reuses serialization,
 * and equals and hashCode both rely on that single field, with the hash cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

open class BnetDestinyVendorGroupReference(

        val vendorGroupHash: Long?
) : BnetDataModel() {

    override fun toString(): String {
        val serialized = try {
            // Any serialization exception is logged and gives an empty string.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyVendorGroupR", "Failed to serialize ")
            null
        }
        return serialized ?: ""
    }

    override fun hashCode(): Int {
        val hashCodeTemp = m_hashCode
        if (hashCodeTemp == null) {
            // The builder starts at 23 and, per append, multiplies by 95 and adds the value's
            // hash. A null hash gives 23 × 95 = 2185, and vendorGroupHash 1 gives 2186, because a
            // Long hashes as its low 32 bits XOR its high 32 bits.
            val builder = HashCodeBuilder(23, 95)
            builder.append(vendorGroupHash)
            val built = builder.build()
            // cache the computed value
            m_hashCode = built
            return built!!
        }
        return hashCodeTemp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyVendorGroupReference
        if (vendorGroupHash != other.vendorGroupHash) {
            return false
        }
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                return@ClassDeserializer parseFromJson(parser)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorGroupReference): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output before the writer is read.
            generator.close()
            return writer.toString()
        }

        /**
         * When writeStartEnd is false, only the field is written, for embedding in an object the
         * caller has opened and will close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorGroupReference, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            val vendorGroupHashTemp = obj.vendorGroupHash
            // A null hash writes nothing; parsing reads the absent key back as null.
            if (vendorGroupHashTemp != null) {
                generator.writeFieldName("vendorGroupHash")
                generator.writeNumber(vendorGroupHashTemp)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorGroupReference? {
            // The current token must be START_OBJECT. Anything else is skipped and gives null.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var vendorGroupHashTemp: Long? = null
            // The loop ends on the matching END_OBJECT and leaves the parser positioned there.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val tmpName = jp.getCurrentName()
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if (tmpName == "vendorGroupHash") {
                    // A non-numeric value makes getLongValue throw, which aborts the parse.
                    vendorGroupHashTemp = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getLongValue()
                }
                // This skips nested values under unrecognized keys so the loop stays aligned on
                // field names.
                jp.skipChildren()
            }

            // If the key is missing, the reference is built with a null vendorGroupHash.
            return BnetDestinyVendorGroupReference(
                    vendorGroupHashTemp
            )
        }
    }
}
