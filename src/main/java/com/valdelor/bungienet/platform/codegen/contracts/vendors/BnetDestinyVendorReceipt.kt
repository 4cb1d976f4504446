/*
 * Models a vendor purchase receipt with eight optional fields and converts it to and from JSON
 * through Jackson's streaming generator and parser. Nested item quantities are handed to
 * BnetDestinyItemQuantity's own serialize and parse methods, and the refund policy travels as its
 * numeric value. Null fields are omitted on write; on read, unknown fields are skipped and missing
 * ones stay null. Equality compares every field, while the hash is built once and cached.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorItemRefundPolicy
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

open class BnetDestinyVendorReceipt constructor(
  val currencyPaid: MutableList<BnetDestinyItemQuantity>?,
  val itemReceived: BnetDestinyItemQuantity?,
  val licenseUnlockHash: Long?,
  val purchasedByCharacterId: String?,
  val refundPolicy: BnetDestinyVendorItemRefundPolicy?,
  val sequenceNumber: Int?,
  val timeToExpiration: String?,
  val expiresOn: DateTime?
) : BnetDataModel() {

  companion object {

    /**
     * Converts any parse exception, such as a sequenceNumber outside the int range, into null.
     */
    private val DESERIALIZER = ClassDeserializer { jp ->
      try {
        parseFromJson(jp)
      } catch (e: Exception) {
        null
      }
    }

    /**
     * The generator is closed before the writer is read so buffered output is flushed into it.
     */
    fun serializeToJson(obj: BnetDestinyVendorReceipt): String {
      val writer = StringWriter()
      val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
      serializeToJson(jg, obj, true)
      jg.close()

      return writer.toString()
    }

    /**
     * With withObject false only the field entries are written, for embedding in an object the
     * caller has opened; null fields produce no entry at all.
     */
    fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyVendorReceipt, withObject: Boolean) {
      if (withObject) {
        jg.writeStartObject()
      }

      
      run {
        obj.currencyPaid?.let { 
          jg.writeFieldName("currencyPaid")
          run {
            jg.writeStartArray()
            // Each element is written as its own complete object, in list order.
            for (item in it) {
              item.let { 
                BnetDestinyItemQuantity.serializeToJson(jg, it, true)
              } 
            }
            jg.writeEndArray()
          } 
        } 
      }
      
      run {
        obj.itemReceived?.let { 
          jg.writeFieldName("itemReceived")
          run {
            BnetDestinyItemQuantity.serializeToJson(jg, it, true)
          } 
        } 
      }
      
      run {
        obj.licenseUnlockHash?.let { 
          jg.writeFieldName("licenseUnlockHash")
          run {
            jg.writeNumber(it)
          } 
        } 
      }
      
      run {
        obj.purchasedByCharacterId?.let { 
          jg.writeFieldName("purchasedByCharacterId")
          run {
            jg.writeString(it)
          } 
        } 
      }
      
      run {
        obj.refundPolicy?.let { 
          jg.writeFieldName("refundPolicy")
          run {
            // The enum is written as its integer value, which the parser reads back through
            // fromInt.
            jg.writeNumber(it.value)
          } 
        } 
      }
      
      run {
        obj.sequenceNumber?.let { 
          jg.writeFieldName("sequenceNumber")
          run {
            jg.writeNumber(it)
          } 
        } 
      }
      
      run {
        obj.timeToExpiration?.let { 
          jg.writeFieldName("timeToExpiration")
          run {
            jg.writeString(it)
          } 
        } 
      }
      
      run {
        obj.expiresOn?.let { 
          jg.writeFieldName("expiresOn")
          run {
            // Written with Joda's default toString, an ISO 8601 text that the DateTime(String)
            // constructor in parseFromJson accepts.
            jg.writeString(it.toString())
          } 
        } 
      }

      if (withObject) {
        jg.writeEndObject()
      }
    }

    /**
     * Must be called with the parser on this object's START_OBJECT and returns with it on the
     * matching END_OBJECT; any other starting value is skipped and null is returned.
     */
    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetDestinyVendorReceipt? {
      var fieldName: String?
      
      // currencyPaid
      var tmpCurrencyPaid: MutableList<BnetDestinyItemQuantity>? = null
      
      // itemReceived
      var tmpItemReceived: BnetDestinyItemQuantity? = null
      
      // licenseUnlockHash
      var tmpLicenseUnlockHash: Long? = null
      
      // purchasedByCharacterId
      var tmpPurchasedByCharacterId: String? = null
      
      // refundPolicy
      var tmpRefundPolicy: BnetDestinyVendorItemRefundPolicy? = null
      
      // sequenceNumber
      var tmpSequenceNumber: Int? = null
      
      // timeToExpiration
      var tmpTimeToExpiration: String? = null
      
      // expiresOn
      var tmpExpiresOn: DateTime? = null

      if (JsonToken.START_OBJECT !== jp.currentToken) {
        jp.skipChildren()
        return null
      }
      while (JsonToken.END_OBJECT !== jp.nextToken()) {
        fieldName = jp.currentName
        jp.nextToken()

        when (fieldName) {
          
          "currencyPaid" -> {
            // The list is created as soon as the field appears, so a JSON null or a non-array
            // value yields an empty list rather than null.
            tmpCurrencyPaid = ArrayList()
            if (jp.currentToken === JsonToken.START_ARRAY) {
              while (JsonToken.END_ARRAY !== jp.nextToken()) {
                val tmp = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
                  BnetDestinyItemQuantity.parseFromJson(jp)
                } 

                // Null elements, and elements whose parse returns null, are dropped, so [null,
                // {...}] gives a one-element list.
                tmp?.let { tmpCurrencyPaid.add(it) }
              }
            }
          }
          
          "itemReceived" -> {
            tmpItemReceived = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              BnetDestinyItemQuantity.parseFromJson(jp)
            } 
          }
          
          "licenseUnlockHash" -> {
            tmpLicenseUnlockHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              jp.longValue
            } 
          }
          
          "purchasedByCharacterId" -> {
            tmpPurchasedByCharacterId = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              // Text is HTML-unescaped on read but written back as is, so "&amp;" in the input
              // comes back out as "&".
              HtmlEscape.unescapeHtml(jp.text)
            } 
          }
          
          "refundPolicy" -> {
            tmpRefundPolicy = if (jp.currentToken === JsonToken.VALUE_NULL) null else {
              // Accepts the policy either as a number, matched by fromInt, or as text, matched by
              // fromString.
              if (jp.currentToken.isNumeric) run {
                BnetDestinyVendorItemRefundPolicy.fromInt(jp.intValue)
              } else run {
                BnetDestinyVendorItemRefundPolicy.fromString(jp.text)
              } 
            } 
          }
          
          "sequenceNumber" -> {
            tmpSequenceNumber = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              jp.intValue
            } 
          }
          
          "timeToExpiration" -> {
            tmpTimeToExpiration = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              HtmlEscape.unescapeHtml(jp.text)
            } 
          }
          
          "expiresOn" -> {
            tmpExpiresOn = if (jp.currentToken === JsonToken.VALUE_NULL) null else run {
              DateTime(jp.text)
            } 
          }
        }
        // Skips the children of any unread object or array value so the next nextToken lands on a
        // field name or the closing brace; after scalars, and after the currencyPaid loop, which
        // ends on END_ARRAY, it does nothing.
        jp.skipChildren()
      }
      
      return BnetDestinyVendorReceipt(
        tmpCurrencyPaid,
        tmpItemReceived,
        tmpLicenseUnlockHash,
        tmpPurchasedByCharacterId,
        tmpRefundPolicy,
        tmpSequenceNumber,
        tmpTimeToExpiration,
        tmpExpiresOn
      )
    }
  }

  override fun toString(): String {
    try {
      serializeToJson(this)?.let { return it }
    } catch (e: Exception) {
      // Serialization failures are logged and produce an empty string.
      Logger.w("BnetDestinyVendorReceip", "Failed to serialize ")
    }

    return ""
  }

  override fun hashCode(): Int {

    // Computed once into the inherited m_hashCode field and reused, since all properties are val.
    // currencyPaid elements are appended one by one, so a null list and an empty list hash alike
    // even though equals tells them apart.
    m_hashCode = m_hashCode ?: HashCodeBuilder(15, 21).apply {
      currencyPaid?.let {
        for (quantity in it) {
          append(quantity)
        }
      }
      append(itemReceived)
      append(licenseUnlockHash)
      append(purchasedByCharacterId)
      // The lambda is created but never invoked, so refundPolicy does not feed the hash
      refundPolicy?.let { 
        { append(it.value) }
      }
      append(sequenceNumber)
      append(timeToExpiration)
      append(expiresOn)
    }.build()

    return m_hashCode!!
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Matching runtime classes are required, so a subclass instance never equals a base instance.
    if (javaClass != other?.javaClass) return false

    // Cast other to make more readable accessors
    val o = other as BnetDestinyVendorReceipt
      
    // List equality compares elements pairwise in order.
    if (currencyPaid != o.currencyPaid) {
      return false
    }
    if (itemReceived != o.itemReceived) {
      return false
    }
    if (licenseUnlockHash != o.licenseUnlockHash) {
      return false
    }
    if (purchasedByCharacterId != o.purchasedByCharacterId) {
      return false
    }
    if (refundPolicy != o.refundPolicy) {
      return false
    }
    if (sequenceNumber != o.sequenceNumber) {
      return false
    }
    if (timeToExpiration != o.timeToExpiration) {
      return false
    }
    if (expiresOn != o.expiresOn) {
      return false
    }
    return true
  }
}
