/*
 * Describes a definition record that carries a power cap alongside the hash, index and redacted
 * values held by BnetDestinyDefinition, and converts it to and from JSON with Jackson's streaming
 * API. Serialization writes only the non-null fields, and parsing leaves any missing or JSON-null
 * field as null, so an absent field and a null one read back the same. toString goes through the
 * serializer, equals compares all four values, and hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.powercaps

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * hash, index and redacted are only passed on to the superclass constructor; this class declares
 * powerCap alone.
 */
@SuppressWarnings("unused", "WeakerAccess")
open class BnetDestinyPowerCapDefinition constructor(
    val powerCap: Int?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {
    override fun toString(): String {
        var str: String? = ""
        // An exception from the generator is logged, and an empty string is returned instead of
        // propagating.
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyPowerCapDefi", "Failed to serialize ")
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        var hash = m_hashCode
        // The code is computed once and stored in m_hashCode, and later calls skip the builder.
        if (hash == null) {
            val builder = HashCodeBuilder(45, 59)
            builder.append(powerCap)
            // this.hash refers to the inherited property, because the local hash holds the cached
            // code.
            builder.append(this.hash)
            builder.append(index)
            builder.append(redacted)
            hash = builder.build()
            m_hashCode = hash
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The runtime classes must match exactly, so a subclass never equals a base-class
        // instance.
        if (javaClass != other?.javaClass)
            return false
        other as BnetDestinyPowerCapDefinition
        if (powerCap != other.powerCap)
            return false
        if (this.hash != other.hash)
            return false
        if (index != other.index)
            return false
        if (redacted != other.redacted)
            return false
        return true
    }

    companion object {
        /**
         * Turns any parse exception, such as a string where powerCap expects a number, into a null
         * result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyPowerCapDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * With writeBraces false the fields are written into an object the caller has already
         * opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPowerCapDefinition, writeBraces: Boolean) {
            if (writeBraces) {
                generator.writeStartObject()
            }

            val powerCap = obj.powerCap
            // Null fields are left out instead of being written as JSON null.
            if (powerCap != null) {
                generator.writeFieldName("powerCap")
                generator.writeNumber(powerCap)
            }
            val hash = obj.hash
            if (hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(hash)
            }
            val index = obj.index
            if (index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(index)
            }
            val redacted = obj.redacted
            if (redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(redacted)
            }
            if (writeBraces) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPowerCapDefinition? {
            var obj: BnetDestinyPowerCapDefinition? = null
            // A value that is not an object is skipped, and null is returned.
            if (jp.currentToken === JsonToken.START_OBJECT) {
                var powerCap: Int? = null
                var hash: Long? = null
                var index: Int? = null
                var redacted: Boolean? = null

                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    jp.nextToken()

                    // Field names that match no branch are ignored; for example,
                    // {"powerCap":10,"hash":5,"extra":[1]} gives powerCap 10, hash 5, and null
                    // index and redacted.
                    when (fieldname) {
                        "powerCap" ->
                            powerCap = (if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue)
                        "hash" ->
                            hash = (if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue)
                        "index" ->
                            index = (if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue)
                        "redacted" ->
                            redacted = (if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue)
                    }
                    // For an object or array value this jumps to its matching end token so the
                    // loop resumes at the next field; for scalars it does nothing.
                    jp.skipChildren()
                }

                // Arguments are positional and follow the constructor order of powerCap, hash,
                // index and redacted.
                obj = BnetDestinyPowerCapDefinition(
                    powerCap,
                    hash,
                    index,
                    redacted
                )
            } else {
                jp.skipChildren()
            }

            return obj
        }
    }
}
