/*
 * Holds a presentation-node child entry that refers to a collectible by collectibleHash and keeps
 * nodeDisplayPriority in BnetDestinyPresentationNodeChildEntryBase. It converts that entry to and
 * from JSON with a Jackson streaming generator and parser. parseFromJson walks one JSON object
 * field by field and builds the entry, and serializeToJson writes back only the fields that are
 * not null. toString, hashCode and equals are all built from the same two values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyPresentationNodeCollectibleChildEntry(
  val collectibleHash: Long?,
  nodeDisplayPriority: Long?
): BnetDestinyPresentationNodeChildEntryBase(nodeDisplayPriority) {
  /**
   * Returns the JSON text of the entry. If serialization throws, it logs a warning and returns the
   * empty string instead of passing the exception on.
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
    // After the first call the result is cached in m_hashCode, and later calls return it without
    // building it again.
    if (m_hashCode != null) return m_hashCode!!

    // Both fields are appended in a fixed order, so changing the order of the appends changes
    // every hash.
    var builder: HashCodeBuilder = HashCodeBuilder(21, 73)
    builder.append(collectibleHash)
    builder.append(nodeDisplayPriority)
    m_hashCode = builder.build()
    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The classes must match exactly, so a craftable entry with the same priority never equals a
    // collectible entry.
    if (this::class.java != other?.javaClass) return false

    other as BnetDestinyPresentationNodeCollectibleChildEntry

    if (collectibleHash != other.collectibleHash) return false
    if (nodeDisplayPriority != other.nodeDisplayPriority) return false

    return true
  }

  companion object {
    /** Deserializer for BnetDestinyPresentationNodeCollectibleChildEntry    */
    private val DESERIALIZER = ClassDeserializer{ jp -> try {parseFromJson(jp) } catch (e: Exception) { null }}

    /** Serialize the BnetDestinyPresentationNodeCollectibleChildEntry to a string. May throws if serialization fails  */
    fun serializeToJson(obj: BnetDestinyPresentationNodeCollectibleChildEntry): String  {
      // The whole object is written into an in-memory buffer. Closing the generator flushes it
      // before the buffer is read.
      val stringWriter = StringWriter()
      val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
      BnetDestinyPresentationNodeCollectibleChildEntry.serializeToJson(jg, obj, true)
      jg.close()
      return stringWriter.toString()
    }

    /** Serialize the BnetDestinyPresentationNodeCollectibleChildEntry to a json generator. May throw if serialization fails */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPresentationNodeCollectibleChildEntry, writeStartAndEnd: Boolean    ) {
      // Passing false lets a caller write these fields into an object it has already opened.
      if ( writeStartAndEnd ) { jg.writeStartObject() }

      // A null field is left out of the output entirely rather than written as JSON null.
      if (obj.collectibleHash != null)  {
        jg.writeFieldName("collectibleHash")
        jg.writeNumber(obj.collectibleHash)
      }
      // The value is read once into a local, so the null check and the write use the same value.
      val nodeDisplayPriority = obj.nodeDisplayPriority
      if (nodeDisplayPriority != null)  {
        jg.writeFieldName("nodeDisplayPriority")
        jg.writeNumber(nodeDisplayPriority)
      }

      if ( writeStartAndEnd ) { jg.writeEndObject() }
    }

    /** Parse the BnetDestinyPresentationNodeCollectibleChildEntry from a json parser  */
    fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeCollectibleChildEntry? {
      // The parser must be on START_OBJECT. Any other value, including a nested array, is skipped
      // and null is returned.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null // We only parse START_OBJECT's
      }

      var obj: BnetDestinyPresentationNodeCollectibleChildEntry? = null

      var collectibleHash: Long? = null
      var nodeDisplayPriority: Long? = null

      // Each pass reads a field name and then moves to its value. For {"collectibleHash":5,"x":{}}
      // the first pass stores 5 and the second skips the empty object.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()

        if ( "collectibleHash" == fieldName  ) {
          // A JSON null gives a Kotlin null. Any other token is read as a long.
          collectibleHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
        } else if ( "nodeDisplayPriority" == fieldName  ) {
          nodeDisplayPriority = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
        } else {
          // Unknown fields are skipped
        }

        // Moves past a nested object or array value so that the next nextToken lands on the
        // following field name. For a scalar value it does nothing.
        jp.skipChildren()
      }

      // A key that is absent from the JSON leaves its field null.
      obj = BnetDestinyPresentationNodeCollectibleChildEntry(collectibleHash, nodeDisplayPriority)
      return obj
    }
  } // companion
}
