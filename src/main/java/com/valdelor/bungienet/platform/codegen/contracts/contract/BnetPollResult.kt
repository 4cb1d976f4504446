/*
 * Holds one poll answer's tally and converts it to and from JSON with Jackson's streaming
 * generator and parser. serializeToJson writes only the non-null fields, and parseFromJson reads
 * them back from a parser positioned on an object, HTML-unescaping the answer text. equals and
 * hashCode cover all five values, and the hash is cached in m_hashCode. Only votes and
 * requestingUserVoted can change after construction, and their setters clear that cache.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

public class BnetPollResult(
    /**
     * Answer text.
     */
    public val answerText: String?,

    /**
     * Answer slot.
     */
    public val answerSlot: Int?,

    /**
     * Last vote date for this answer.
     */
    public val lastVoteDate: DateTime?,

    /**
     * Number of votes for this answer.
     */
    votes: Int?,

    /**
     * True if the requesting user voted for this answer.
     */
    requestingUserVoted: Boolean?,

) : BnetDataModel() {
    /**
     * Setting votes clears the cached hash, so the next hashCode call rebuilds it from the new
     * count instead of returning the old value.
     */
    public var votes: Int? = votes
        set(value) { field = value; m_hashCode = null }

    public var requestingUserVoted: Boolean? = requestingUserVoted
        set(value) { field = value; m_hashCode = null }

    /**
     * Copies the five values of the mutable form into the primary constructor by position.
     */
    constructor(mutable: BnetPollResultMutable) : this(
        mutable.answerText,
        mutable.answerSlot,
        mutable.lastVoteDate,
        mutable.votes,
        mutable.requestingUserVoted
    )


    override fun toString(): String {
        try {
            // Returns the compact JSON form, for example {"answerSlot":2,"votes":14}. Any
            // exception is logged as a warning, and an empty string is returned in its place.
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetPollResult", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            // Built from the same five fields that equals compares, so equal results get equal
            // hashes. The value stays in m_hashCode until a setter clears it.
            val a = HashCodeBuilder(15, 37)
            a.append(answerText)
            a.append(answerSlot)
            a.append(lastVoteDate)
            a.append(votes)
            a.append(requestingUserVoted)
            val result = a.build()
            m_hashCode = result
            result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just a compatible type.
        if (other?.javaClass != javaClass) return false
        other as BnetPollResult

        if (answerText != other.answerText) {
            return false
        }
        if (answerSlot != other.answerSlot) {
            return false
        }
        if (lastVoteDate != other.lastVoteDate) {
            return false
        }
        if (votes != other.votes) {
            return false
        }
        if (requestingUserVoted != other.requestingUserVoted) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, such as a malformed date, yields null rather
         * than propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetPollResult): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading sw
            // before this could return incomplete JSON.
            jg.close()
            return sw.toString()
        }

        /**
         * When fWriteStartAndEnd is false, only the field/value pairs are written, so a caller can
         * place them inside an object it has already opened and will close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetPollResult, fWriteStartAndEnd: Boolean) {
            if (fWriteStartAndEnd) {
                generator.writeStartObject()
            }

            // answerText : String
            obj.answerText?.let { nullableT ->
                generator.writeFieldName("answerText")
                // Reached only for a non-null value. A null field produces no key at all, and
                // parseFromJson treats an absent key the same as null.
                nullableT.let { nonNullT ->
                    generator.writeString(nonNullT)
                }
            }

            // answerSlot : Int
            obj.answerSlot?.let { nullableT ->
                generator.writeFieldName("answerSlot")
                nullableT.let { nonNullT ->
                    generator.writeNumber(nonNullT)
                }
            }

            // lastVoteDate : DateTime
            obj.lastVoteDate?.let { nullableT ->
                generator.writeFieldName("lastVoteDate")
                // Written with DateTime.toString, the ISO-8601 text that the DateTime(String) call
                // in parseFromJson accepts back.
                nullableT.let { nonNullT ->
                    generator.writeString(nonNullT.toString())
                }
            }

            // votes : Int
            obj.votes?.let { nullableT ->
                generator.writeFieldName("votes")
                nullableT.let { nonNullT ->
                    generator.writeNumber(nonNullT)
                }
            }

            // requestingUserVoted : Boolean
            obj.requestingUserVoted?.let { nullableT ->
                generator.writeFieldName("requestingUserVoted")
                nullableT.let { nonNullT ->
                    generator.writeBoolean(nonNullT)
                }
            }

            if (fWriteStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetPollResult? {
            var answerText: String? = null
            var answerSlot: Int? = null
            var lastVoteDate: DateTime? = null
            var votes: Int? = null
            var requestingUserVoted: Boolean? = null

            // Precondition: the parser sits on START_OBJECT. Any other token is skipped together
            // with its children, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Each pass starts on a field name. The name is read first, and then nextToken moves
            // onto its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                jp.nextToken()
                if (currentName == null) {
                    jp.skipChildren()
                    continue
                }

                // The text is HTML-unescaped, so "Q&amp;A" becomes "Q&A". serializeToJson does not
                // escape it again.
                if (currentName == "answerText") {
                    // answerText : String
                    answerText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if (currentName == "answerSlot") {
                    // answerSlot : Int
                    answerSlot = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                } else if (currentName == "lastVoteDate") {
                    // lastVoteDate : DateTime
                    lastVoteDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                } else if (currentName == "votes") {
                    // votes : Int
                    votes = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                } else if (currentName == "requestingUserVoted") {
                    // requestingUserVoted : Boolean
                    requestingUserVoted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // For an object or array under an unknown key, this jumps to its closing token.
                // For a scalar value it does nothing, so the next nextToken lands on the following
                // field name.
                jp.skipChildren()
            }

            return BnetPollResult(
                answerText = answerText,
                answerSlot = answerSlot,
                lastVoteDate = lastVoteDate,
                votes = votes,
                requestingUserVoted = requestingUserVoted,
            )
        }

    }
}
