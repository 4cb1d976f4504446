/*
 * Turns the JSON token that a Jackson parser is positioned on into a Boolean, String, Int, Long,
 * List or Map value. findDeserializer picks a deserializer by KClass. It hands out one shared
 * instance for each scalar type, and builds a new ListParser or MapParser around element
 * deserializers that are themselves resolved through findDeserializer. Each deserializer reads
 * from the current token and returns null for a JSON null or for a token it cannot use. When the
 * parser throws IOException it logs the exception and returns null, so callers see that failure
 * only as a null result.
 */
package com.valdelor.bungienet.platform

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import kotlin.reflect.KClass

/**
 * For decoding primitive base types and generic List<type> and Map<k,v> types.
 *
 * This is used by the TorrinoNet service code.
 */
object SpecialDecoders {

    /**
     * The cast to ClassDeserializer<D> is unchecked, so D must match type; for example
     * findDeserializer<List<Any>>(List::class, Int::class) yields ListParser(IntegerParser). List
     * needs one entry in paramDeserializers and Map needs two (key, then value); fewer entries
     * make the index lookup throw ArrayIndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D> findDeserializer(type: KClass<*>, vararg paramDeserializers: Any): ClassDeserializer<D> {

        return when (type) {
            Boolean::class -> s_booleanParser
            String::class -> s_stringParser
            Int::class -> s_intParser
            Long::class -> s_longParser
            List::class -> ListParser(getParamDeserializer(paramDeserializers[0]))
            Map::class -> MapParser(getParamDeserializer(paramDeserializers[0]),
                    getParamDeserializer(paramDeserializers[1]))
            else -> throw IllegalArgumentException("Unhandled type: $type")
        } as ClassDeserializer<D>
    }

    /**
     * Each parameter is either a deserializer that is already built, used as is, or a KClass
     * resolved through findDeserializer with no parameters of its own. A nested List::class or
     * Map::class resolved this way would index an empty array, so it has to be passed as a built
     * ListParser or MapParser.
     */
    private fun getParamDeserializer(o: Any): ClassDeserializer<*> {
        if (o is ClassDeserializer<*>) {
            return o
        } else if (o is KClass<*>) {
                return findDeserializer<Any>(o)
        }
        throw IllegalStateException("Bad param type: $o")
    }

    /**
     * The scalar parsers hold no state, so one instance per type is shared by every caller.
     */
    private val s_booleanParser = BooleanParser()

    class BooleanParser : ClassDeserializer<Boolean> {

        override fun deserializer(jp: JsonParser): Boolean? {
            try {
                return if (jp.currentToken == JsonToken.VALUE_NULL) {
                    null
                } else jp.booleanValue

            } catch (e: IOException) {
                TorrinoLog.exception(e)
            }

            return null
        }
    }

    private val s_stringParser = StringParser()

    class StringParser : ClassDeserializer<String> {

        override fun deserializer(jp: JsonParser): String? {
            try {
                if (jp.currentToken == JsonToken.VALUE_NULL) {
                    return null
                }

                return jp.text

            } catch (e: IOException) {
                TorrinoLog.exception(e)
            }

            return null
        }
    }

    private val s_intParser = IntegerParser()

    class IntegerParser : ClassDeserializer<Int> {

        override fun deserializer(jp: JsonParser): Int? {
            val jsonToken = jp.currentToken
            if (jsonToken == JsonToken.VALUE_NULL) {
                return null
            }

            // integer tokens are read directly, anything else is parsed from its text
            try {
                if (jsonToken == JsonToken.VALUE_NUMBER_INT) {
                    return Integer.valueOf(jp.intValue)
                } else {
                    // A string token such as "42" gives 42. Text that is not a number makes
                    // Integer.valueOf throw NumberFormatException, which the IOException handler
                    // does not catch, so it propagates to the caller.
                    val value = jp.text
                    if (value != null) {
                        return Integer.valueOf(value)
                    }
                }
            } catch (e: IOException) {
                TorrinoLog.exception(e)
            }

            return null
        }
    }

    private val s_longParser = LongParser()

    class LongParser : ClassDeserializer<Long> {

        override fun deserializer(jp: JsonParser): Long? {
            try {
                return if (jp.currentToken == JsonToken.VALUE_NULL) {
                    null
                } else jp.longValue

            } catch (e: IOException) {
                TorrinoLog.exception(e)
            }

            return null
        }
    }

    class ListParser(private val m_paramDeserializer: ClassDeserializer<*>) : ClassDeserializer<List<Any>> {

        override fun deserializer(jp: JsonParser): List<Any>? {
            try {
                // Returns before reading any token when the parser is not on '[', so the caller's
                // parser position is unchanged.
                if (jp.currentToken != JsonToken.START_ARRAY) {
                    // does not appear to be an array
                    return null
                }

                val listItems = arrayListOf<Any>()
                // Each pass advances one token and hands it to the element deserializer. Null
                // tokens and elements that decode to null are dropped, so [1, null, 2] with
                // IntegerParser gives [1, 2], and [] gives an empty list.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    var item: Any? = null
                    if (jp.currentToken != JsonToken.VALUE_NULL) {
                        item = m_paramDeserializer.deserializer(jp)
                    }
                    if (item != null) {
                        listItems.add(item)
                    }
                }

                return listItems

            } catch (e: IOException) {
                TorrinoLog.exception(e)
            }

            return null
        }
    }

    class MapParser(private val m_keyDeserializer: ClassDeserializer<*>, private val m_valueDeserializer: ClassDeserializer<*>) : ClassDeserializer<Map<Any, Any>> {

        override fun deserializer(jp: JsonParser): Map<Any, Any>? {
            try {
                // Like ListParser, returns without consuming anything when the current token is
                // not '{'.
                if (jp.currentToken != JsonToken.START_OBJECT) {
                    // does not appear to be an object
                    return null
                }

                val mapPairs = hashMapOf<Any, Any>()
                // Each pass decodes a key from the current token, advances once more to the value
                // and decodes that. A pair is stored only when both sides are non-null, and a
                // repeated key keeps the last value because the HashMap overwrites it.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    var key: Any? = null
                    val tempToken = jp.currentToken
                    if (tempToken != JsonToken.VALUE_NULL) {

                        key = m_keyDeserializer.deserializer(jp)
                    }

                    var value: Any? = null
                    jp.nextToken()
                    if (tempToken != JsonToken.VALUE_NULL) {

                        value = m_valueDeserializer.deserializer(jp)
                    }

                    if (key != null && value != null) {
                        mapPairs[key] = value
                    }
                }

                return mapPairs

            } catch (e: IOException) {
                TorrinoLog.exception(e)

                return null
            }

        }
    }
}
