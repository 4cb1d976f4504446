/*
 * Represents one player in a fireteam lobby, holding a nested player id, a referral token, a
 * readiness state and an offer id, and maps it to and from JSON. serializeToJson writes each
 * non-null field, hands the player id to BnetDestinyFireteamFinderPlayerId's own writer and writes
 * the state as its numeric value. parseFromJson reads the same keys back, delegates the nested id
 * the same way, and accepts the state as a number or a name. The hash is computed on the first
 * call and then reused from m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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
import org.unbescape.html.HtmlEscape

open class BnetDestinyFireteamFinderLobbyPlayer : BnetDataModel {
    /**
     * <summary>
    The player Id of the fireteam member.
    </summary>
     */
    val playerId: BnetDestinyFireteamFinderPlayerId?

    /**
     * <summary>
    If they joined as a party member, this token identifies who referred this
    party.
    </summary>
     */
    val referralToken: String?

    /**
     * <summary>
    Indicates whether the player has been permitted to join the activity.
    </summary>
     */
    val state: BnetDestinyFireteamFinderPlayerReadinessState?

    /**
     * <summary>
    Indicates the offer, if any, that the player is planning to apply to the activity.
    </summary>
     */
    val offerId: String?

    constructor(playerId: BnetDestinyFireteamFinderPlayerId?, referralToken: String?, state: BnetDestinyFireteamFinderPlayerReadinessState?, offerId: String?): super() {
        this.playerId = playerId
        this.referralToken = referralToken
        this.state = state
        this.offerId = offerId
    }
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The order of the append calls decides the resulting value, so reordering them
            // changes every hash.
            val hashCodeBuilder = HashCodeBuilder(1, 55).append(playerId).append(referralToken)
            // The lambda is only created, never invoked, so the state does not contribute to the hash
            state?.let { { hashCodeBuilder.append(it.value) } }

            m_hashCode = hashCodeBuilder.append(offerId).build()
        }
        return m_hashCode!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyFireteamFinderLobbyPlayer
        if (playerId != other.playerId) {
            return false
        }
        if (referralToken != other.referralToken) {
            return false
        }
        // Enum values compare by constant, so two players that differ only in readiness state are
        // unequal here.
        if (state != other.state) {
            return false
        }
        if (offerId != other.offerId) {
            return false
        }
        return true
    }
    override fun toString(): String {
        var retVal: String?
        try {
            // Any exception during serialisation is caught and logged with a fixed message, and
            // toString then returns an empty string.
            retVal = BnetDestinyFireteamFinderLobbyPlayer.serializeToJson(this)
        } catch(e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            retVal = null
        }
        return retVal ?: ""
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyFireteamFinderLobbyPlayer): String {
            val dest = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(dest)

            // This overload supplies the enclosing braces itself, and close() flushes the
            // generator before the buffer is read.
            BnetDestinyFireteamFinderLobbyPlayer.serializeToJson(gen!!, obj, true)

            gen.close()
            return dest.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderLobbyPlayer, writeStartAndEnd: Boolean) {
            if(writeStartAndEnd) {
                generator.writeStartObject()
            }


            run {
                val _playerId_ = obj.playerId
                if(_playerId_ != null) {
                    generator.writeFieldName("playerId")
                    // The nested id is written as a complete object with its own braces, directly
                    // after its field name.
                    BnetDestinyFireteamFinderPlayerId.serializeToJson(generator, _playerId_, true)
                }
            }
            run {
                val _referralToken_ = obj.referralToken
                if(_referralToken_ != null) {
                    generator.writeFieldName("referralToken")
                    // Written as-is, while parsing applies HTML unescaping, so a stored "&amp;"
                    // reads back as "&".
                    generator.writeString(_referralToken_)
                }
            }
            run {
                val _state_ = obj.state
                if(_state_ != null) {
                    generator.writeFieldName("state")
                    // Only the numeric code goes out, for example 2 and never a name, although
                    // parsing accepts either form.
                    generator.writeNumber(_state_.value)
                }
            }
            run {
                val _offerId_ = obj.offerId
                if(_offerId_ != null) {
                    generator.writeFieldName("offerId")
                    // The offer id is written as-is, while parsing HTML-unescapes it, the same way
                    // as referralToken.
                    generator.writeString(_offerId_)
                }
            }

            if(writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderLobbyPlayer? {
            // A non-object value, such as a bare string, is skipped whole and gives null instead
            // of a partly filled player.
            if(jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // we don't do partial construction in data model objects
            }

            var playerId_: BnetDestinyFireteamFinderPlayerId? = null
            var referralToken_: String? = null
            var state_: BnetDestinyFireteamFinderPlayerReadinessState? = null
            var offerId_: String? = null

            while(jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value or StartObject/StartArray

                // A null name means the parser is not on a field name, and such entries are only
                // skipped.
                if (fieldName != null) {
                    when(fieldName) {
                        "playerId" -> run {
                            playerId_ = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyFireteamFinderPlayerId.parseFromJson(jp) else null
                        }
                        "referralToken" -> run {
                            // Text is HTML-unescaped, so "a&amp;b" becomes "a&b".
                            referralToken_ = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.getText()) else null
                        }
                        "state" -> run {
                            // A numeric token selects the state through fromInt and a text token
                            // through fromString, so both 1 and a constant name are accepted.
                            state_ = if (jp.currentToken != JsonToken.VALUE_NULL) {
                                if (jp.currentToken.isNumeric) {
                                    BnetDestinyFireteamFinderPlayerReadinessState.fromInt(jp.intValue)
                                } else {
                                    BnetDestinyFireteamFinderPlayerReadinessState.fromString(jp.text)
                                }
                            } else null
                        }
                        "offerId" -> run {
                            offerId_ = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.getText()) else null
                        }
                        else -> {}
                    }

                }
                // This moves past any object or array the branch above did not consume, such as an
                // unknown field holding an array, so the loop keeps landing on field names.
                jp.skipChildren()
            }

            // Missing or null keys stay null, so an empty object {} gives a player with all four
            // fields null.
            val obj = BnetDestinyFireteamFinderLobbyPlayer(playerId = playerId_, referralToken = referralToken_, state = state_, offerId = offerId_)




            return obj
        }


        /**
         * Any exception while parsing, including a null parser failing at !!, is caught and
         * becomes null for the caller.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderLobbyPlayer> { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

    }
}
