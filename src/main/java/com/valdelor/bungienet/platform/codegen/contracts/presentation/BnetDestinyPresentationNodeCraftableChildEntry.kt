/*
 * Holds a presentation-node child entry that refers to a craftable item by craftableItemHash and
 * keeps nodeDisplayPriority in BnetDestinyPresentationNodeChildEntryBase. Jackson streaming
 * handles JSON in both directions: parseFromJson reads one object into the two nullable longs, and
 * serializeToJson writes only the values that are not null. toString produces that JSON, and
 * hashCode and equals both use the same two fields.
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

class BnetDestinyPresentationNodeCraftableChildEntry(
  val craftableItemHash: Long?,
  nodeDisplayPriority: Long?
): BnetDestinyPresentationNodeChildEntryBase(nodeDisplayPriority) {
  /**
   * Gives the JSON form of the entry. If serialization throws, a warning is logged and the empty
   * string is returned.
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
    // The first computed hash is stored in m_hashCode and reused on every later call.
    if (m_hashCode != null) return m_hashCode!!

    // The item hash is appended first and the priority second, and this order fixes the resulting
    // value.
    var builder: HashCodeBuilder = HashCodeBuilder(21, 39)
    builder.append(craftableItemHash)
    builder.append(nodeDisplayPriority)
    m_hashCode = builder.build()
    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An exact class match is required, so a collectible entry with equal numbers still returns
    // false.
    if (this::class.java != other?.javaClass) return false

    other as BnetDestinyPresentationNodeCraftableChildEntry

    if (craftableItemHash != other.craftableItemHash) return false
    if (nodeDisplayPriority != other.nodeDisplayPriority) return false

    return true
  }

  companion object {
    /** Deserializer for BnetDestinyPresentationNodeCraftableChildEntry    */
    private val DESERIALIZER = ClassDeserializer{ jp -> try {parseFromJson(jp) } catch (e: Exception) { null }}

    /** Serialize the BnetDestinyPresentationNodeCraftableChildEntry to a string. May throws if serialization fails  */
    fun serializeToJson(obj: BnetDestinyPresentationNodeCraftableChildEntry): String  {
      // Writes into an in-memory buffer, then closes the generator so the text is flushed before
      // it is returned.
      val stringWriter = StringWriter()
      val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
      BnetDestinyPresentationNodeCraftableChildEntry.serializeToJson(jg, obj, true)
      jg.close()
      return stringWriter.toString()
    }

    /** Serialize the BnetDestinyPresentationNodeCraftableChildEntry to a json generator. May throw if serialization fails */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPresentationNodeCraftableChildEntry, writeStartAndEnd: Boolean    ) {
      // When false, the fields are added to an object the caller already opened and will close.
      if ( writeStartAndEnd ) { jg.writeStartObject() }

      // A null value produces no key at all, so the output has zero, one or two fields.
      if (obj.craftableItemHash != null)  {
        jg.writeFieldName("craftableItemHash")
        jg.writeNumber(obj.craftableItemHash)
      }
      // The priority is read once into a local, so the check and the write see the same value.
      val nodeDisplayPriority = obj.nodeDisplayPriority
      if (nodeDisplayPriority != null)  {
        jg.writeFieldName("nodeDisplayPriority")
        jg.writeNumber(nodeDisplayPriority)
      }

      if ( writeStartAndEnd ) { jg.writeEndObject() }
    }

    /** Parse the BnetDestinyPresentationNodeCraftableChildEntry from a json parser  */
    fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeCraftableChildEntry? {
      // Anything other than an object start is skipped, and the method returns null.
      if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
        jp.skipChildren()
        return null // We only parse START_OBJECT's
      }

      var obj: BnetDestinyPresentationNodeCraftableChildEntry? = null

      var craftableItemHash: Long? = null
      var nodeDisplayPriority: Long? = null

      // Reads name and value pairs until the END_OBJECT of this entry. For {"craftableItemHash":9}
      // it runs once and leaves the priority null.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
        val fieldName = jp.currentName
        jp.nextToken()

        if ( "craftableItemHash" == fieldName  ) {
          // A JSON null maps to a Kotlin null. Any other value is read as a long.
          craftableItemHash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
        } else if ( "nodeDisplayPriority" == fieldName  ) {
          nodeDisplayPriority = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
        } else {
          // Unknown fields are skipped
        }

        // Skips a nested object or array value so that the next token read is a field name. A
        // scalar value is left unaffected.
        jp.skipChildren()
      }

      // Fields that never appeared in the JSON stay null in the new entry.
      obj = BnetDestinyPresentationNodeCraftableChildEntry(craftableItemHash, nodeDisplayPriority)
      return obj
    }
  } // companion
}
