/*
 * Picks a deserializer by class and reads one JSON value with it, starting from the parser's
 * current token. findDeserializer builds a List or Map parser around item, key and value parsers,
 * turning any Class param into a bare-type parser through getParamDeserializer. Each parser starts
 * on the value's first token and stops on its last one, so an enclosing List or Map loop can move
 * on with nextToken. Read errors are logged with TorrinoLog and return null instead of throwing.
 */
package com.valdelor.bungiemobile.platform;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deserializers for the platform replies that have no contract class of their own: a bare Boolean,
 * String or Integer, a List of items or a Map of keys to values.
 */
public final class SpecialDecoders {

    /**
     * A List needs the item type in paramDeserializers[0], a Map the key and value types in [0] and
     * [1]. Each param is a ClassDeserializer or a Class for one of the bare types.
     */
    @SuppressWarnings("unchecked")
    public static <D> ClassDeserializer<D> findDeserializer(Class<?> type, Object... paramDeserializers) {
        // The type is matched by identity, so only the exact classes match: ArrayList.class or
        // HashMap.class fall through to the exception.
        ClassDeserializer<?> deserializer;
        if (type == Boolean.class) {
            deserializer = new BooleanParser();
        } else if (type == String.class) {
            deserializer = new StringParser();
        } else if (type == Integer.class) {
            deserializer = new IntegerParser();
        } else if (type == List.class) {
            // The item parser is resolved once here and reused for every element of the array.
            deserializer = new ListParser(getParamDeserializer(paramDeserializers[0]));
        } else if (type == Map.class) {
            deserializer = new MapParser(getParamDeserializer(paramDeserializers[0]), getParamDeserializer(paramDeserializers[1]));
        } else {
            throw new IllegalArgumentException("Unhandled type: " + type);
        }
        // Unchecked: the caller's D must fit the type, e.g. findDeserializer(List.class,
        // String.class) gives a List<Object> that holds Strings.
        return (ClassDeserializer<D>) deserializer;
    }

    /**
     * A Class param is looked up with no params of its own, so a nested List or Map must be handed
     * in as a ready ClassDeserializer.
     */
    private static ClassDeserializer<?> getParamDeserializer(Object param) {
        if (param instanceof ClassDeserializer) {
            return (ClassDeserializer<?>) param;
        }
        return findDeserializer((Class<?>) param);
    }

    private static class BooleanParser implements ClassDeserializer<Boolean> {
        @Override
        public Boolean deserializer(JsonParser jp) {
            try {
                // getBooleanValue accepts only true and false tokens; a number or string throws,
                // which is logged and gives null.
                return (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getBooleanValue();
            } catch (IOException e) {
                TorrinoLog.exception(e);
                return null;
            }
        }
    }

    private static class StringParser implements ClassDeserializer<String> {
        @Override
        public String deserializer(JsonParser jp) {
            try {
                // getText gives the text of any token, so 12 gives "12" and a field name gives the
                // name, which lets MapParser use this for String keys.
                return (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getText();
            } catch (IOException e) {
                TorrinoLog.exception(e);
                return null;
            }
        }
    }

    /**
     * Reads a number, or the digits of a string or a field name ("7" gives 7).
     */
    private static class IntegerParser implements ClassDeserializer<Integer> {
        @Override
        public Integer deserializer(JsonParser jp) {
            try {
                JsonToken token = jp.getCurrentToken();
                if (token == JsonToken.VALUE_NULL) {
                    return null;
                }
                // An int token is read directly and any other token through its text, so the field
                // name "7" gives 7. An int that is too large, 1.5 or "abc" throws, which is logged
                // and gives null.
                return (token == JsonToken.VALUE_NUMBER_INT) ? jp.getIntValue() : Integer.valueOf(jp.getText());
            } catch (IOException | NumberFormatException e) {
                TorrinoLog.exception(e);
                return null;
            }
        }
    }

    /**
     * Items that are null, or do not decode, are left out.
     */
    private static class ListParser implements ClassDeserializer<List<Object>> {
        private final ClassDeserializer<?> m_itemDeserializer;

        ListParser(ClassDeserializer<?> itemDeserializer) {
            m_itemDeserializer = itemDeserializer;
        }

        @Override
        public List<Object> deserializer(JsonParser jp) {
            // A JSON null or an object here gives null, not an empty list.
            if (jp.getCurrentToken() != JsonToken.START_ARRAY) {
                return null;
            }
            List<Object> items = new ArrayList<>();
            try {
                // Each nextToken lands on the next item's first token, so the item parser must
                // leave the parser on that item's last token. With Integer items, [1, null, "x"]
                // gives [1]: null is skipped and "x" fails to decode.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    Object item = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : m_itemDeserializer.deserializer(jp);
                    if (item != null) {
                        items.add(item);
                    }
                }
            } catch (IOException e) {
                TorrinoLog.exception(e);
                // A read error discards the items gathered so far.
                return null;
            }
            return items;
        }
    }

    /**
     * Keys are decoded from the field names. Pairs whose key or value is null are left out.
     */
    private static class MapParser implements ClassDeserializer<Map<Object, Object>> {
        private final ClassDeserializer<?> m_keyDeserializer;
        private final ClassDeserializer<?> m_valueDeserializer;

        MapParser(ClassDeserializer<?> keyDeserializer, ClassDeserializer<?> valueDeserializer) {
            m_keyDeserializer = keyDeserializer;
            m_valueDeserializer = valueDeserializer;
        }

        @Override
        public Map<Object, Object> deserializer(JsonParser jp) {
            // Anything but an object, a JSON null included, gives null.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                return null;
            }
            Map<Object, Object> pairs = new HashMap<>();
            try {
                // The loop token is the FIELD_NAME, which the key parser reads as text; a Boolean
                // key parser throws there, so every pair is dropped. With Integer keys and String
                // values, {"3":"a","x":"b"} gives {3="a"}.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    Object key = m_keyDeserializer.deserializer(jp);
                    // Steps from the field name to the first token of its value.
                    jp.nextToken();
                    Object value = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : m_valueDeserializer.deserializer(jp);
                    if (key != null && value != null) {
                        pairs.put(key, value);
                    }
                }
            } catch (IOException e) {
                TorrinoLog.exception(e);
                return null;
            }
            return pairs;
        }
    }
}
