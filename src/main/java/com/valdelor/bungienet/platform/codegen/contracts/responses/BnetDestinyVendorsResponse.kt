/*
 * Holds the vendor data of one response as seven optional parts and converts it to and from JSON
 * with the Jackson streaming API. When writing, it walks the fields in a fixed order, emits only
 * the non-null ones, and hands each nested part to that part's own serializeToJson. When reading,
 * it walks the object's fields, hands each known one to that type's parseFromJson, and builds the
 * instance only after the closing brace. The item component map is handled inline, with its Long
 * keys written as JSON field names and read back from them. equals compares all seven fields, and
 * hashCode caches its result in m_hashCode from the base class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32DestinyVendorComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyCurrenciesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyStringVariablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetSingleComponentResponseDestinyVendorGroupComponent
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyVendorItemComponentSetInt32
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

//This supplies vendor components.
open class BnetDestinyVendorsResponse(
    val vendorGroups: BnetSingleComponentResponseDestinyVendorGroupComponent?,
    val vendors: BnetDictionaryComponentResponseUInt32DestinyVendorComponent?,
    val categories: BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent?,
    val sales: BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent?,
    val itemComponents: Map<Long, BnetDestinyVendorItemComponentSetInt32>?,
    val currencyLookups: BnetSingleComponentResponseDestinyCurrenciesComponent?,
    val stringVariables: BnetSingleComponentResponseDestinyStringVariablesComponent?
): BnetDataModel() {
    override fun toString(): String {
        // Any exception from serialization is caught and logged, so toString returns an empty
        // string instead of throwing.
        val result = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyVendorsRespo", "Failed to serialize "); null }
        if(result != null) return result
        return ""
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode, and later calls return the
        // stored value without walking the fields again.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(67, 81)
            builder.append(vendorGroups)
            builder.append(vendors)
            builder.append(categories)
            builder.append(sales)
            builder.append(itemComponents)
            builder.append(currencyLookups)
            builder.append(stringVariables)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means an instance of a subclass of this
        // open class never equals a plain instance, even when every field matches.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail here, because the class check above has already matched.
        other as BnetDestinyVendorsResponse

        if (vendorGroups != other.vendorGroups) return false
        if (vendors != other.vendors) return false
        if (categories != other.categories) return false
        if (sales != other.sales) return false
        if (itemComponents != other.itemComponents) return false
        if (currencyLookups != other.currencyLookups) return false
        if (stringVariables != other.stringVariables) return false

        return true
    }

    companion object {
        /**
         * Builds a complete JSON object string for obj with the app-wide factory, and toString
         * relies on it.
         */
        fun serializeToJson(obj: BnetDestinyVendorsResponse) : String {
            val writer = StringWriter()
            val generator : JsonGenerator? = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(generator!!, obj, true)

            // Closing the generator flushes its buffered output into the writer, so reading the
            // writer before this point could return partial text.
            generator.close()
            return writer.toString()
        }

        /**
         * When writeStartAndEndObject is false, only the field entries are written, so a caller
         * can add them to an object it has already opened. Null fields are left out entirely, not
         * written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorsResponse, writeStartAndEndObject: Boolean)
        {
            if (writeStartAndEndObject) generator.writeStartObject()

            obj.vendorGroups?.let {
                generator.writeFieldName("vendorGroups")
                BnetSingleComponentResponseDestinyVendorGroupComponent.serializeToJson(generator, it, true)
            }
            obj.vendors?.let {
                generator.writeFieldName("vendors")
                BnetDictionaryComponentResponseUInt32DestinyVendorComponent.serializeToJson(generator, it, true)
            }
            obj.categories?.let {
                generator.writeFieldName("categories")
                BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent.serializeToJson(generator, it, true)
            }
            obj.sales?.let {
                generator.writeFieldName("sales")
                BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent.serializeToJson(generator, it, true)
            }
            // The map has no serializer of its own, so its object is written here, and each Long
            // key becomes a field name through toString: key 42 is written as "42": {...}.
            obj.itemComponents?.let {
                generator.writeFieldName("itemComponents")

                generator.writeStartObject()

                for(entry in it.iterator()) {
                    generator.writeFieldName(entry.key.toString())
                    BnetDestinyVendorItemComponentSetInt32.serializeToJson(generator, entry.value, true)
                }

                generator.writeEndObject()
            }
            obj.currencyLookups?.let {
                generator.writeFieldName("currencyLookups")
                BnetSingleComponentResponseDestinyCurrenciesComponent.serializeToJson(generator, it, true)
            }
            obj.stringVariables?.let {
                generator.writeFieldName("stringVariables")
                BnetSingleComponentResponseDestinyStringVariablesComponent.serializeToJson(generator, it, true)
            }

            if (writeStartAndEndObject) generator.writeEndObject()
        }

        /**
         * Wraps parseFromJson so that any exception, including one from a non-numeric map key,
         * yields null instead of propagating. A null parser hits jp!! and ends up as null in the
         * same way.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyVendorsResponse> = ClassDeserializer { jp ->
            try {
                BnetDestinyVendorsResponse.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Expects the parser to sit on the object's START_OBJECT token. On any other token it
         * skips that value and returns null.
         */
        fun parseFromJson(jp: JsonParser) : BnetDestinyVendorsResponse? {
            if(jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every field starts as null, so a field that is absent from the JSON or given as JSON
            // null stays null in the result. The exception is itemComponents, which becomes an
            // empty map as soon as its key appears.
            var vendorGroups : BnetSingleComponentResponseDestinyVendorGroupComponent? = null
            var vendors : BnetDictionaryComponentResponseUInt32DestinyVendorComponent? = null
            var categories : BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent? = null
            var sales : BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent? = null
            var itemComponents : MutableMap<Long, BnetDestinyVendorItemComponentSetInt32>? = null
            var currencyLookups : BnetSingleComponentResponseDestinyCurrenciesComponent? = null
            var stringVariables : BnetSingleComponentResponseDestinyStringVariablesComponent? = null

            // Each pass reads one field name and then moves to its value, and the loop ends at the
            // object's closing brace.
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Field names that match no branch fall through to skipChildren below.
                when(fieldName) {
                    "vendorGroups" -> {
                        vendorGroups = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyVendorGroupComponent.parseFromJson(jp)
                    }
                    "vendors" -> {
                        vendors = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32DestinyVendorComponent.parseFromJson(jp)
                    }
                    "categories" -> {
                        categories = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent.parseFromJson(jp)
                    }
                    "sales" -> {
                        sales = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent.parseFromJson(jp)
                    }
                    "itemComponents" -> {
                        // The map is created as soon as the key is seen, so a JSON null or a
                        // non-object value yields an empty map rather than null.
                        itemComponents = mutableMapOf()
                        if(jp.currentToken == JsonToken.START_OBJECT) {
                            // Field names are the numeric keys of the map
                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                // The key is the field name's text converted with toLong, so a
                                // name such as "abc" throws NumberFormatException and aborts the
                                // whole parse.
                                val mapKey : Long? = if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val mapValue : BnetDestinyVendorItemComponentSetInt32? = if(jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorItemComponentSetInt32.parseFromJson(jp)

                                // Entries whose value is JSON null, or whose parse returns null,
                                // are dropped instead of stored.
                                if(mapKey != null && mapValue != null) {
                                    itemComponents[mapKey] = mapValue
                                }
                            }
                        }
                    }
                    "currencyLookups" -> {
                        currencyLookups = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyCurrenciesComponent.parseFromJson(jp)
                    }
                    "stringVariables" -> {
                        stringVariables = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetSingleComponentResponseDestinyStringVariablesComponent.parseFromJson(jp)
                    }
                }

                // If the current value is an object or array that no branch consumed, such as one
                // under an unknown field name, skipChildren jumps past it. On a scalar or a
                // closing token it does nothing, which leaves the loop ready for the next field
                // name.
                jp.skipChildren()
            }

            val result = BnetDestinyVendorsResponse(
                vendorGroups = vendorGroups,
                vendors = vendors,
                categories = categories,
                sales = sales,
                itemComponents = itemComponents,
                currencyLookups = currencyLookups,
                stringVariables = stringVariables
            )
            return result
        }
    }
}
