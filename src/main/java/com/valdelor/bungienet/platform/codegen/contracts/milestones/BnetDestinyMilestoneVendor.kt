/*
 * Holds a vendor hash and a preview item hash, both optional longs, and converts them to and from
 * JSON. The one-argument serializeToJson builds a string through the three-argument form, which
 * emits only the non-null fields, as numbers. parseFromJson rebuilds an instance from the tokens
 * of a single object. toString returns that JSON, or an empty string when writing fails. equals
 * and hashCode use both hashes, and the hash is computed once per instance.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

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

open class BnetDestinyMilestoneVendor
(
    val vendorHash: Long?,
    val previewItemHash: Long?
) : BnetDataModel() {

    /////////////////////////////////
    // OBJECT METHODS

    /** Simple implementation that returns a JSON representation for this model.  */
    override fun toString(): String {
        // Stays null when serialization throws. The failure is logged, and the empty string is
        // returned in place of the JSON.
        var retVal: String? = null;
        try {
            retVal = BnetDestinyMilestoneVendor.serializeToJson(this);
        }
        catch (ex : Exception) {
            Logger.w("BnetDestinyMilestoneVen", "Failed to serialize ");
        }

        return retVal ?: "";
    }


    /** Overridden method that generates a hash code for this object, cached in the inherited m_hashCode.  */
    override fun hashCode(): Int {
        m_hashCode?.let {
            return it;
        }

        // Worked value: with both hashes null the builder only multiplies, giving 25 * 61 * 61 =
        // 93,025. With vendorHash 5 and previewItemHash null it gives (25 * 61 + 5) * 61 = 93,330.
        m_hashCode = HashCodeBuilder(25, 61)
            .append(vendorHash)
            .append(previewItemHash)
            .build();

        return m_hashCode!!;
    }


    /** Overridden method that checks equality between this object and another object.  */
    override fun equals(rootOther: Any?): Boolean {
        if (this === rootOther) {
            return true;
        }
        // Requires an exact class match, so subclass instances of this open class never equal base
        // instances, and null never matches.
        if (javaClass != rootOther?.javaClass) {
            return false;
        } else {
            val other = rootOther as BnetDestinyMilestoneVendor;

            if (vendorHash != other.vendorHash) {
                return false
            }
            if (previewItemHash != other.previewItemHash) {
                return false
            }

            return true;
        }
    }


    companion object {

        private val DESERIALIZER = ClassDeserializer { p -> try { BnetDestinyMilestoneVendor.parseFromJson(p!!) } catch(ex: Exception) { null }}

        /////////////////////////////////
        // SERIALIZATION

        fun serializeToJson(obj: BnetDestinyMilestoneVendor): String {
            val sw = StringWriter();
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
            // The generator is closed only after the object has been fully written, which flushes
            // its buffer into sw.
            serializeToJson(jg!!, obj, true);
            jg.close();

            return sw.toString();
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyMilestoneVendor, wrap: Boolean) {
            if (wrap) {
                jg.writeStartObject();
            }
            // Each hash is written as a JSON integer. A null field is left out entirely.
            obj.vendorHash?.let {
                jg.writeFieldName("vendorHash");
                jg.writeNumber(it);
            }
            obj.previewItemHash?.let {
                jg.writeFieldName("previewItemHash");
                jg.writeNumber(it);
            }
            if (wrap) {
                jg.writeEndObject();
            }
        }


        /////////////////////////////////
        // DESERIALIZATION

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneVendor? {
            // Requires the parser to be on START_OBJECT. Otherwise any nested structure under the
            // current token is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren();
                return null;
            }

            // temp vars for parsing
            var vendorHash : Long? = null;
            var previewItemHash : Long? = null;
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val tempFieldName = jp.currentName;

                // advance to the value
                jp.nextToken();

                if (tempFieldName == "vendorHash") {
                    // longValue reads the integer token. A string or other non-numeric value makes
                    // it throw, and that exception propagates out of parseFromJson.
                    vendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue;
                }
                else if (tempFieldName == "previewItemHash") {
                    previewItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue;
                }

                // Unknown fields holding objects or arrays are skipped here in one step. For the
                // scalar hashes this does nothing.
                jp.skipChildren();
            }

            return BnetDestinyMilestoneVendor(
                vendorHash, previewItemHash);
        }
    }

}
