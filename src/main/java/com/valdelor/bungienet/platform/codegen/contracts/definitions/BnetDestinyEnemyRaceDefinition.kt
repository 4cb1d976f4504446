/*
 * Holds an enemy race definition: optional localized display properties plus the hash, index and
 * redacted values passed to the base class. Equality compares all four values, and the hash code
 * is computed once and then cached in m_hashCode. Callers parse JSON through DESERIALIZER, which
 * wraps parseFromJson and turns any thrown exception into a null result. parseFromJson needs the
 * parser positioned on the object's opening token.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * This contract defines properties available for any enemy race in Destiny.
 */
open class BnetDestinyEnemyRaceDefinition : BnetDestinyDefinition {
    /**
     * The attached localized properties.
     */
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?

    constructor(displayProperties: BnetDestinyDisplayPropertiesDefinition? = null, hash: Long? = null, index: Int? = null, redacted: Boolean? = null) : super(hash, index, redacted) {
        this.displayProperties = displayProperties
    }

    override fun hashCode(): Int {
        // Returns the value stored by an earlier call; nothing in this class resets it.
        m_hashCode?.let {
            return it
        }

        // The fields appended are the same four that equals compares, so equal objects get equal
        // hash codes.
        val newHashCode = HashCodeBuilder(87, 9)
                .append(this.displayProperties)
                .append(this.hash)
                .append(this.index)
                .append(this.redacted)
                .build()
        m_hashCode = newHashCode
        return newHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Comparing exact classes means an instance of a subclass never equals a base instance. It
        // also rejects a null other, because the safe call yields null.
        if (BnetDestinyEnemyRaceDefinition::class.java != other?.javaClass) return false

        other as BnetDestinyEnemyRaceDefinition

        if (this.displayProperties != other.displayProperties) return false
        if (this.hash != other.hash) return false
        if (this.index != other.index) return false
        if (this.redacted != other.redacted) return false

        return true
    }

    companion object {
        /**
         * Parses a definition, returning null on any parse failure.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyEnemyRaceDefinition> = object : ClassDeserializer<BnetDestinyEnemyRaceDefinition> {
            override fun deserializer(parser: JsonParser): BnetDestinyEnemyRaceDefinition? {
                var ret: BnetDestinyEnemyRaceDefinition? = null
                try {
                    // Callers cannot tell a missing or non-object value from malformed JSON, since
                    // both give null.
                    ret = BnetDestinyEnemyRaceDefinition.parseFromJson(parser)
                } catch (e: Exception) {
                }
                return ret
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyEnemyRaceDefinition? {
            var retObj: BnetDestinyEnemyRaceDefinition? = null

            // A value that is not an object yields null. If that value is an array, skipChildren
            // moves past it so the caller's stream stays aligned.
            if (JsonToken.START_OBJECT != jp.currentToken) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads a field name, then moves to its value. If a key repeats, its last
            // value wins.
            while (JsonToken.END_OBJECT != jp.nextToken()) {
                val fieldname = jp.currentName
                jp.nextToken()
                when (fieldname) {
                    "displayProperties" -> displayProperties = if (JsonToken.VALUE_NULL != jp.currentToken)
                            BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        else
                            null
                    "hash" -> hash = if (JsonToken.VALUE_NULL != jp.currentToken)
                            // A non-numeric token here throws; through DESERIALIZER that becomes
                            // null.
                            jp.longValue
                        else
                            null
                    "index" -> index = if (JsonToken.VALUE_NULL != jp.currentToken)
                            jp.intValue
                        else
                            null
                    "redacted" -> redacted = if (JsonToken.VALUE_NULL != jp.currentToken)
                            jp.booleanValue
                        else
                            null
                }
                // Skips nested values of unrecognized fields. After displayProperties is parsed,
                // the parser already sits on that object's end token, so this call has no effect.
                jp.skipChildren()
            }
            // Fields absent from the JSON stay null.
            retObj = BnetDestinyEnemyRaceDefinition(displayProperties, hash, index, redacted)

            return retObj
        }
    }
}
