/*
 * Holds one forum recruitment record and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson walks a parser token by token into local variables and only then builds the
 * object, and DESERIALIZER wraps it so that any failure yields null. serializeToJson writes the
 * fields back in a fixed order and leaves out null ones; toString uses its string overload.
 * hashCode caches its result after the first call, and equals compares every field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentIntensityLabel
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumRecruitmentToneLabel
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Every field is nullable: a field missing from the parsed JSON stays null and is left out when
 * the object is serialized again. conversationId and playerSlotsRemaining are the only fields that
 * can be reassigned after construction.
 */
open class BnetForumRecruitmentDetail(
  /**
   * The topic id related to this recruitment
   */
  val topicId: String?,
  /**
   * Does this recruitment require the user to have a mic?
   */
  val microphoneRequired: Boolean?,
  /**
   * The intensity label of this recruitment
   */
  val intensity: BnetForumRecruitmentIntensityLabel?,
  /**
   * The tone label of this recruitment
   */
  val tone: BnetForumRecruitmentToneLabel?,
  /**
   * Has this recruitment been approved?
   */
  val approved: Boolean?,
  /**
   * The related conversation id
   */
  var conversationId: String?,
  /**
   * The total number of players to recruit
   */
  val playerSlotsTotal: Int?,
  /**
   * The number of players remaining to recruit
   */
  var playerSlotsRemaining: Int?,
  /**
   * The users in the fireteam
   */
  val Fireteam: List<BnetGeneralUser>?,
  /**
   * The ids of players kicked from the recruitment
   */
  val kickedPlayerIds: List<String>?
) : BnetDataModel() {

  /**
   * Returns the object's JSON form; if serialization throws, it logs a warning and returns an
   * empty string rather than propagating the exception.
   */
  override fun toString(): String {
    return try {
      serializeToJson(this)
    } catch (e: Exception) {
      Logger.w("BnetForumRecruitmentDet", "Failed to serialize ")
      null
    } ?: ""
  }

  override fun hashCode(): Int {
    // Return pre-computed Hash
    m_hashCode?.let { return it }

    // HashCodeBuilder requires both seeds to be odd and nonzero, and changing them changes every
    // hash this class produces.
    val hashBuilder = HashCodeBuilder(19, 79)
    hashBuilder.append(topicId)
    hashBuilder.append(microphoneRequired)
    // These lambdas are created but never invoked, so intensity and tone do not contribute to the hash
    intensity?.let { { hashBuilder.append(it.value) } }
    tone?.let { { hashBuilder.append(it.value) } }
    hashBuilder.append(approved)
    hashBuilder.append(conversationId)
    hashBuilder.append(playerSlotsTotal)
    hashBuilder.append(playerSlotsRemaining)
    // Lists contribute element by element, so a null list and an empty list add nothing and hash
    // the same.
    Fireteam?.forEach { hashBuilder.append(it) }
    kickedPlayerIds?.forEach { hashBuilder.append(it) }
    val hash = hashBuilder.build()
    // Stored so that later calls return this value without rebuilding it.
    m_hashCode = hash

    return hash!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass means an instance of a subclass of this open class never equals a plain
    // instance, even with identical fields.
    if (javaClass != other?.javaClass) return false

    other as BnetForumRecruitmentDetail

    if (topicId != other.topicId) return false
    if (microphoneRequired != other.microphoneRequired) return false
    if (intensity != other.intensity) return false
    if (tone != other.tone) return false
    if (approved != other.approved) return false
    if (conversationId != other.conversationId) return false
    if (playerSlotsTotal != other.playerSlotsTotal) return false
    if (playerSlotsRemaining != other.playerSlotsRemaining) return false
    // List equality is element-wise and order-sensitive, so the same users in a different order
    // are not equal.
    if (Fireteam != other.Fireteam) return false
    if (kickedPlayerIds != other.kickedPlayerIds) return false

    return true
  }

  companion object {
    /**
     * Any exception becomes null, including the one thrown by the non-null assertion when no
     * parser is passed.
     */
    val DESERIALIZER = ClassDeserializer { parser ->
      try {
        parseFromJson(parser!!)
      } catch (e: Exception) {
        null
      }
    }

    /**
     * Serializes an object to JSON
     */
    fun serializeToJson(obj: BnetForumRecruitmentDetail): String {
      // The generator buffers output, so it must be closed to flush everything into the
      // StringWriter before its text is read.
      val io = StringWriter()
      val jsonWriter = JsonFactoryHolder.APP_FACTORY.createGenerator(io)
      serializeToJson(jsonWriter!!, obj, true)
      jsonWriter.close()
      return io.toString()
    }

    /**
     * Serializes an object to JSON using a Jackson [JsonGenerator]
     */
    fun serializeToJson(jsonWriter: JsonGenerator, obj: BnetForumRecruitmentDetail, wrapWithStartEndObject: Boolean) {
      // Passing false lets a caller write these fields into an object it has already opened.
      if (wrapWithStartEndObject) {
        jsonWriter.writeStartObject()
      }
      obj.topicId?.let {
        it.let { jsonWriter.writeFieldName("topicId") }
        jsonWriter.writeString(it)
      }
      obj.microphoneRequired?.let {
        jsonWriter.writeFieldName("microphoneRequired")
        jsonWriter.writeBoolean(it)
      }
      // Labels are written as their numeric value; parseFromJson accepts either a number or a
      // string for them.
      obj.intensity?.let {
        jsonWriter.writeFieldName("intensity")
        jsonWriter.writeNumber(it.value)
      }
      obj.tone?.let {
        jsonWriter.writeFieldName("tone")
        jsonWriter.writeNumber(it.value)
      }
      obj.approved?.let {
        jsonWriter.writeFieldName("approved")
        jsonWriter.writeBoolean(it)
      }
      obj.conversationId?.let {
        it.let { jsonWriter.writeFieldName("conversationId") }
        jsonWriter.writeString(it)
      }
      obj.playerSlotsTotal?.let {
        jsonWriter.writeFieldName("playerSlotsTotal")
        jsonWriter.writeNumber(it)
      }
      obj.playerSlotsRemaining?.let {
        jsonWriter.writeFieldName("playerSlotsRemaining")
        jsonWriter.writeNumber(it)
      }
      obj.Fireteam?.let {
        it.let { jsonWriter.writeFieldName("Fireteam") }
        jsonWriter.writeStartArray()
        for (obj in it) {
          // Each user is wrapped in its own object inside the array.
          BnetGeneralUser.serializeToJson(jsonWriter, obj, true)
        }
        jsonWriter.writeEndArray()
      }
      obj.kickedPlayerIds?.let {
        it.let { jsonWriter.writeFieldName("kickedPlayerIds") }
        jsonWriter.writeStartArray()
        for (obj in it) {
          jsonWriter.writeString(obj)
        }
        jsonWriter.writeEndArray()
      }
      if (wrapWithStartEndObject) {
        jsonWriter.writeEndObject()
      }
    }

    /**
     * Deserializes an object from the specified [JsonParser]
     */
    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetForumRecruitmentDetail? {
      // The parser must already sit on the object's opening brace; for any other token the value
      // and its children are skipped and null is returned.
      if (jp.currentToken != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null
      }
      return run {
        var topicId: String? = null
        var microphoneRequired: Boolean? = null
        var intensity: BnetForumRecruitmentIntensityLabel? = null
        var tone: BnetForumRecruitmentToneLabel? = null
        var approved: Boolean? = null
        var conversationId: String? = null
        var playerSlotsTotal: Int? = null
        var playerSlotsRemaining: Int? = null
        var Fireteam: MutableList<BnetGeneralUser>? = null
        var kickedPlayerIds: MutableList<String>? = null

        // Each pass reads a field name and then advances to that field's value; the loop ends at
        // the END_OBJECT that closes this object.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
          val fieldName = jp.currentName
          jp.nextToken()

          when (fieldName) {
            "topicId" -> {
              // Text is HTML-unescaped, so "a &amp; b" becomes "a & b".
              topicId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            }
            "microphoneRequired" -> {
              microphoneRequired = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
            }
            "intensity" -> {
              // A numeric token is mapped through fromInt, and any other token through fromString
              // on its text.
              intensity = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetForumRecruitmentIntensityLabel.fromInt(jp.intValue) else BnetForumRecruitmentIntensityLabel.fromString(jp.text))
            }
            "tone" -> {
              tone = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetForumRecruitmentToneLabel.fromInt(jp.intValue) else BnetForumRecruitmentToneLabel.fromString(jp.text))
            }
            "approved" -> {
              approved = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
            }
            "conversationId" -> {
              conversationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
            }
            "playerSlotsTotal" -> {
              playerSlotsTotal = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
            }
            "playerSlotsRemaining" -> {
              playerSlotsRemaining = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
            }
            "Fireteam" -> {
              // The list is created before the token is checked, so a field that holds null or a
              // non-array value yields an empty list, not null.
              Fireteam = ArrayList()
              if (jp.currentToken == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                  val x = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                  // Null elements and users that parse to null are dropped, so [null, {...}] gives
                  // at most one user.
                  x?.let { it1 -> Fireteam.add(it1) }
                }
              }
            }
            "kickedPlayerIds" -> {
              kickedPlayerIds = ArrayList()
              if (jp.currentToken == JsonToken.START_ARRAY) {
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                  // Null entries are skipped, so ["a", null] yields a list of one id.
                  val x = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                  x?.let { it1 -> kickedPlayerIds.add(it1) }
                }
              }
            }
          }

          // Skips the nested content of values no branch consumed, such as an unknown field
          // holding an object; for scalars and for arrays already read to their end it does
          // nothing.
          jp.skipChildren()
        }

        // Any field that never appeared in the JSON is passed as null.
        BnetForumRecruitmentDetail(topicId, microphoneRequired, intensity, tone, approved, conversationId, playerSlotsTotal, playerSlotsRemaining, Fireteam, kickedPlayerIds)
      }
    }
  }
}
