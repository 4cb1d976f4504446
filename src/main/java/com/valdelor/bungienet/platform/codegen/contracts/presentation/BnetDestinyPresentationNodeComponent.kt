/*
 * Holds the live status of a presentation node: a set of state flags, an optional nested
 * objective, and progress, completion and score counts. It converts this status to and from JSON
 * with Jackson streaming. The state set goes to JSON as a single integer through
 * BnetDestinyPresentationNodeState.enumSetValue and comes back through fromInt. The objective is
 * delegated to the serializer and parser of BnetDestinyObjectiveProgress. Fields that are null are
 * left out on output, and missing or null keys become null on input.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyPresentationNodeComponent(
  val state: EnumSet<BnetDestinyPresentationNodeState>?,
  val objective: BnetDestinyObjectiveProgress?,
  val progressValue: Int?,
  val completionValue: Int?,
  val recordCategoryScore: Int?
): BnetDataModel() {
  /**
   * If serialization fails, it logs a warning and returns the empty string instead of throwing.
   */
  override fun toString(): String {
    try {
      val json = serializeToJson(this)
      if(json != null) {
        return json
      }
    } catch (e: Exception) {
      Logger.w("BnetDestinyPresentation", "Failed to serialize ")
    }

    return ""
  }

  override fun hashCode(): Int {
    // Returns the value cached on a previous call, so the builder below runs only once per
    // instance.
    if (m_hashCode != null) return m_hashCode!!

    var builder: HashCodeBuilder = HashCodeBuilder(63, 27)
    if (state != null)  {
      // Each flag adds its value rather than the set as a whole. EnumSet iterates in ordinal
      // order, so equal sets add the same sequence.
      state.forEach { builder.append(it.value) }
    }
    builder.append(objective)
    builder.append(progressValue)
    builder.append(completionValue)
    builder.append(recordCategoryScore)
    m_hashCode = builder.build()
    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only an object of exactly this class can be equal. The comparison then checks the five
    // fields one by one, and the set comparison is by contents.
    if (this::class.java != other?.javaClass) return false

    other as BnetDestinyPresentationNodeComponent

    if (state != other.state) return false
    if (objective != other.objective) return false
    if (progressValue != other.progressValue) return false
    if (completionValue != other.completionValue) return false
    if (recordCategoryScore != other.recordCategoryScore) return false

    return true
  }

  companion object {
    /** Deserializer for BnetDestinyPresentationNodeComponent    */
    private val DESERIALIZER = ClassDeserializer{ jp -> try {parseFromJson(jp) } catch (e: Exception) { null }}

    /** Serialize the BnetDestinyPresentationNodeComponent to a string. May throws if serialization fails  */
    fun serializeToJson(obj: BnetDestinyPresentationNodeComponent): String  {
      // Builds a complete JSON object in memory. The generator must be closed before the writer is
      // read so that buffered output is flushed.
      val stringWriter = StringWriter()
      val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
      BnetDestinyPresentationNodeComponent.serializeToJson(jg, obj, true)
      jg.close()
      return stringWriter.toString()
    }

    /** Serialize the BnetDestinyPresentationNodeComponent to a json generator. May throw if serialization fails */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPresentationNodeComponent, writeStartAndEnd: Boolean    ) {
      // Passing false lets a caller write these fields into an object it has already opened.
      if ( writeStartAndEnd ) { jg.writeStartObject() }

      if (obj.state != null)  {
        jg.writeFieldName("state")
        // The whole flag set is collapsed into one JSON number by enumSetValue.
        jg.writeNumber( BnetDestinyPresentationNodeState.enumSetValue(obj.state))
      }
      if (obj.objective != null)  {
        jg.writeFieldName("objective")
        // The objective is written as a full nested object with its own start and end markers.
        BnetDestinyObjectiveProgress.serializeToJson(jg, obj.objective, true)
      }
      if (obj.progressValue != null)  {
        jg.writeFieldName("progressValue")
        jg.writeNumber(obj.progressValue)
      }
      if (obj.completionValue != null)  {
        jg.writeFieldName("completionValue")
        jg.writeNumber(obj.completionValue)
      }
      if (obj.recordCategoryScore != null)  {
        jg.writeFieldName("recordCategoryScore")
        jg.writeNumber(obj.recordCategoryScore)
      }

      if ( writeStartAndEnd ) { jg.writeEndObject() }
    }

    /** Parse the BnetDestinyPresentationNodeComponent from a json parser  */
    fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeComponent? {
      // Only an object can be parsed. Any other value is skipped along with its children, and null
      // is returned.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null // We only parse START_OBJECT's
      }

      var obj: BnetDestinyPresentationNodeComponent? = null

      var state: EnumSet<BnetDestinyPresentationNodeState>? = null
      var objective: BnetDestinyObjectiveProgress? = null
      var progressValue: Int? = null
      var completionValue: Int? = null
      var recordCategoryScore: Int? = null

      // Each pass reads a field name and then moves to its value, until the closing brace of this
      // object.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()

        // A null name is ignored. A name that matches no branch of the when leaves every field
        // unchanged, and its value is skipped below.
        if (fieldName != null) {
          when (fieldName) {
            "state" ->
            {
              // The integer from JSON is turned back into a flag set by fromInt.
              state =  if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyPresentationNodeState.fromInt(jp.intValue)
            }
            "objective" ->
            {
              // Delegates to the objective's own parser while the current token is the value of
              // the objective field.
              objective =  if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyObjectiveProgress.parseFromJson(jp)
            }
            "progressValue" ->
            {
              progressValue =  if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
            }
            "completionValue" ->
            {
              completionValue =  if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
            }
            "recordCategoryScore" ->
            {
              recordCategoryScore =  if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
            }
          }
        }

        // Steps over any nested object or array value that was not consumed, so the loop stays
        // aligned on field names.
        jp.skipChildren()
      }

      // Keys missing from the JSON leave their constructor arguments null.
      obj = BnetDestinyPresentationNodeComponent(state, objective, progressValue, completionValue, recordCategoryScore)
      return obj
    }
  } // companion
}
