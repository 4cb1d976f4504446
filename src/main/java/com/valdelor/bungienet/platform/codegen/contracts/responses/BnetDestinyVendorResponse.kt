/*
 * Holds a vendor response made of six optional component parts and converts it to and from JSON
 * with a streaming Jackson generator and parser. Parsing walks one JSON object token by token and
 * hands each known field to the matching component's own parseFromJson, then builds the instance
 * once the object ends. Serialization writes only the parts that are non-null, and each one is
 * delegated to its component's serializeToJson. toString reuses that serializer, and hashCode
 * caches its first result in the inherited m_hashCode field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt32DestinyVendorSaleItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCurrenciesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyVendorCategoriesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyVendorComponent
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyVendorItemComponentSetInt32
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * All six parts are nullable. A part that is null is left out of the JSON output, and it stays
 * null when a field is missing from the input.
 */
open class BnetDestinyVendorResponse(
    val vendor                             : BnetSingleComponentResponseDestinyVendorComponent?,
    val categories                         : BnetSingleComponentResponseDestinyVendorCategoriesComponent?,
    val sales                              : BnetDictionaryComponentResponseInt32DestinyVendorSaleItemComponent?,
    val itemComponents                     : BnetDestinyVendorItemComponentSetInt32?,
    val currencyLookups                    : BnetSingleComponentResponseDestinyCurrenciesComponent?,
    val stringVariables                    : BnetSingleComponentResponseDestinyStringVariablesComponent?,
    ) : BnetDataModel() {

    companion object {
        private const val TAG = "BnetDestinyVendorRespon"

        /**
         * Any exception is turned into a null result, including the one jp!! throws for a null
         * parser or an IOException from the parser. Callers therefore cannot tell malformed input
         * apart from a value that was not an object.
         */
        val DESERIALIZER = ClassDeserializer {
                jp: JsonParser? ->
            try {
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        //region Serialization/Deserialization
        fun serializeToJson(obj: BnetDestinyVendorResponse): String {
            val out = StringWriter()
            // The generator writes into the StringWriter created above, using the shared
            // application factory.
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(jsonGen, obj, true)
            // Closing flushes whatever the generator has buffered into the writer. Without it, the
            // returned string could be cut short.
            jsonGen.close()
            return out.toString()
        }

        /**
         * Passing false lets a caller write these fields into an object it has already opened, and
         * close that object itself.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyVendorResponse, writeStartAndEndObject: Boolean) {

            if (writeStartAndEndObject) {
                jsonGen.writeStartObject()
            }

            // Fields are written in a fixed order. A null part is skipped rather than written as
            // JSON null, and parseFromJson yields null in either case.
            obj.vendor?.let { vendor ->
                jsonGen.writeFieldName("vendor")
                BnetSingleComponentResponseDestinyVendorComponent.serializeToJson(jsonGen, vendor, true)
            }
            obj.categories?.let { categories ->
                jsonGen.writeFieldName("categories")
                BnetSingleComponentResponseDestinyVendorCategoriesComponent.serializeToJson(jsonGen, categories, true)
            }
            obj.sales?.let { sales ->
                jsonGen.writeFieldName("sales")
                BnetDictionaryComponentResponseInt32DestinyVendorSaleItemComponent.serializeToJson(jsonGen, sales, true)
            }
            obj.itemComponents?.let { itemComponents ->
                jsonGen.writeFieldName("itemComponents")
                BnetDestinyVendorItemComponentSetInt32.serializeToJson(jsonGen, itemComponents, true)
            }
            obj.currencyLookups?.let { currencyLookups ->
                jsonGen.writeFieldName("currencyLookups")
                BnetSingleComponentResponseDestinyCurrenciesComponent.serializeToJson(jsonGen, currencyLookups, true)
            }
            obj.stringVariables?.let { stringVariables ->
                jsonGen.writeFieldName("stringVariables")
                BnetSingleComponentResponseDestinyStringVariablesComponent.serializeToJson(jsonGen, stringVariables, true)
            }

            if (writeStartAndEndObject) {
                jsonGen.writeEndObject()
            }
        }

        /**
         * The parser must be positioned on START_OBJECT. For anything else, skipChildren skips a
         * whole array (and does nothing for a scalar) before null is returned. For example, the
         * input [1,2] is consumed and gives null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorResponse? {

            var fieldName: String?
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var vendor                             : BnetSingleComponentResponseDestinyVendorComponent? = null
            var categories                         : BnetSingleComponentResponseDestinyVendorCategoriesComponent? = null
            var sales                              : BnetDictionaryComponentResponseInt32DestinyVendorSaleItemComponent? = null
            var itemComponents                     : BnetDestinyVendorItemComponentSetInt32? = null
            var currencyLookups                    : BnetSingleComponentResponseDestinyCurrenciesComponent? = null
            var stringVariables                    : BnetSingleComponentResponseDestinyStringVariablesComponent? = null

            // Each pass first moves onto a field name, which is read below, and then moves onto
            // that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                jp.nextToken()

                // A field name that matches no branch falls through, so its value is ignored. If a
                // name appears twice, the later value overwrites the earlier one.
                when (fieldName) {
                    "vendor" -> {
                        // An explicit JSON null sets the part to null without calling the
                        // component parser.
                        vendor = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetSingleComponentResponseDestinyVendorComponent.parseFromJson(jp)
                        }
                    }
                    "categories" -> {
                        categories = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetSingleComponentResponseDestinyVendorCategoriesComponent.parseFromJson(jp)
                        }
                    }
                    "sales" -> {
                        sales = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDictionaryComponentResponseInt32DestinyVendorSaleItemComponent.parseFromJson(jp)
                        }
                    }
                    "itemComponents" -> {
                        itemComponents = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyVendorItemComponentSetInt32.parseFromJson(jp)
                        }
                    }
                    "currencyLookups" -> {
                        currencyLookups = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetSingleComponentResponseDestinyCurrenciesComponent.parseFromJson(jp)
                        }
                    }
                    "stringVariables" -> {
                        stringVariables = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetSingleComponentResponseDestinyStringVariablesComponent.parseFromJson(jp)
                        }
                    }
                }
                // If the current token is still the start of an object or array, as it is for an
                // unknown field with a structured value, the whole subtree is skipped. This puts
                // the next nextToken on the following field name. For scalars and end tokens the
                // call does nothing.
                jp.skipChildren()
            }

            // Any field absent from the input keeps its initial null.
            return BnetDestinyVendorResponse(
                vendor,
                categories,
                sales,
                itemComponents,
                currencyLookups,
                stringVariables,
                )
        }
        //endregion
    }

    //region Object overrides
    override fun toString(): String {
        var result: String? = null

        try {
            // Any serialization failure is caught here and logged under TAG. toString then returns
            // an empty string instead of throwing.
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and stored. Nothing in this class clears it
        // afterward.
        var hash = m_hashCode

        if (hash == null) {
            // HashCodeBuilder starts its total at 11. Each append sets total = total * 31 + the
            // field's hashCode, and a null field adds 0. With all six parts null, the result is 11
            // * 31^6 = 9762540491, which wraps in Int arithmetic to 1172605899.
            val result = HashCodeBuilder(11, 31)
            // The hash covers the same six fields that equals compares. This keeps equal objects
            // producing equal hashes.
            result.append(vendor)
            result.append(categories)
            result.append(sales)
            result.append(itemComponents)
            result.append(currencyLookups)
            result.append(stringVariables)

            hash = result.build()
            m_hashCode = hash
        }

        return hash!!
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Comparing runtime classes means an instance of a subclass of this open class is
            // never equal to a base instance, even when all its fields match.
            javaClass != other?.javaClass -> return false
        }

        // This cast cannot fail, because the class check above has already returned for any other
        // type or for null.
        other as BnetDestinyVendorResponse

        // Each part is compared with its own equals, and two null parts count as equal.
        if (vendor != other.vendor) return false
        if (categories != other.categories) return false
        if (sales != other.sales) return false
        if (itemComponents != other.itemComponents) return false
        if (currencyLookups != other.currencyLookups) return false
        if (stringVariables != other.stringVariables) return false

        return true
    }
    //endregion
}
