/*
 * Wraps a single playerId, written as a nested JSON object under the "playerId" key by delegating
 * to BnetDestinyFireteamFinderPlayerId's own serializeToJson and parseFromJson. toString, equals
 * and the cached hash code all depend on that one value alone.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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
 * Who is applying to be in this fireteam listing?
 */
open class BnetDestinyFireteamFinderApplicant : BnetDataModel {
    /** The player that has applied to the listing. */
    val playerId: BnetDestinyFireteamFinderPlayerId?

    constructor(playerId: BnetDestinyFireteamFinderPlayerId?) {
        this.playerId = playerId
    }

    /**
     * Gives the JSON form, e.g. {} when playerId is null; a failure is logged and returns an empty
     * string.
     */
    override fun toString(): String {
        var ret: String
        try {
            ret = BnetDestinyFireteamFinderApplicant.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            ret = ""
        }

        return ret
    }

    /**
     * Computed once from playerId's own hashCode and stored in m_hashCode; later calls return the
     * stored value. A null playerId is accepted by the builder. The seeds must stay odd and
     * nonzero for HashCodeBuilder.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val hashBuilder = HashCodeBuilder(63, 43)
            hashBuilder.append(this.playerId)
            ret = hashBuilder.build()
            m_hashCode = ret
            return ret!!
        }
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Runtime classes must match exactly, so subclass instances never equal a plain instance.
        if (other?.javaClass != javaClass) {
            return false
        }

        val o = other as BnetDestinyFireteamFinderApplicant
        return this.playerId == o.playerId
    }

    companion object {
        /**
         * Turns a null parser or any parse exception into a null result instead of an error.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            var ret: BnetDestinyFireteamFinderApplicant?
            try {
                ret = parseFromJson(jp!!)
            } catch (e: Exception) {
                ret = null
            }

            ret
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderApplicant): String {
            val writer = StringWriter()
            val outgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(outgen, obj, true)
            outgen.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderApplicant, isRootElement: Boolean) {
            if (isRootElement) {
                generator.writeStartObject()
            }
            if (obj.playerId != null) {
                generator.writeFieldName("playerId")
                // The nested id is written with isRootElement true, so it gets its own braces
                // after the field name.
                BnetDestinyFireteamFinderPlayerId.serializeToJson(generator, obj.playerId, true)
            }
            if (isRootElement) {
                generator.writeEndObject()
            }
        }

        /**
         * A start token that is not an object is skipped, and null is returned. A JSON null
         * playerId stays null. Otherwise the parser, positioned on the nested value, is handed to
         * the player id parser. Other keys match no branch and are skipped.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderApplicant? {
            // Make sure we are starting at the right location
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                // We are not parsing a BnetDestinyFireteamFinderApplicant
                jp.skipChildren()
                return null
            }
            var playerId: BnetDestinyFireteamFinderPlayerId? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // Parser is now at the property value

                when (propertyName) {
                    "playerId" -> {
                        playerId = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyFireteamFinderPlayerId.parseFromJson(jp)
                        }
                    }
                }
                jp.skipChildren()
            }
            return BnetDestinyFireteamFinderApplicant(playerId)
        }
    }

}
