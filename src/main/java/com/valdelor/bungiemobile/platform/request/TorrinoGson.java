/*
 * Converts objects to org.json JSONObject values and parses JSON text or Gson trees back into
 * objects, building a fresh Gson from createGson on every call so no state is shared between
 * calls. That Gson registers adapters that HTML-unescape strings on read, parse and format Joda
 * DateTime values as text, map enums through static fromInt or fromString methods found by
 * reflection, pack an EnumSet into one OR'ed integer, and bridge org.json JSONObject values to
 * Gson trees. Adapters that hit a reflection or org.json error log it and yield null instead of
 * throwing.
 */
package com.valdelor.bungiemobile.platform.request;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;
import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public final class TorrinoGson {

    /**
     * Log tag shared by the nested adapters, which log conversion failures and return null.
     */
    private static final String TAG = TorrinoGson.class.getSimpleName();

    // ================
    // Serialization
    // ================

    public static JSONObject serialize(Object object, Type type) throws JSONException {
        final Gson gson = createGson();
        final String rawJson = gson.toJson(object, type);
        // Gson's text is reparsed by org.json, so the object must serialize to a JSON object; a
        // list or a bare number makes the JSONObject constructor throw JSONException.
        return rawJson == null ? null : new JSONObject(rawJson);
    }

    // ================
    // Deserialization
    // ================

    public static Object deserialize(final JsonElement jsonElement, final Type type) throws JsonSyntaxException  {
        final Gson gson = createGson();
        // The tree passes through the same adapters as the text overload, so a tree and its text
        // form deserialize alike.
        return gson.fromJson(jsonElement, type);
    }

    public static Object deserialize(final String rawJson, final Type type) throws JsonSyntaxException {
        final JsonReader jsonReader = new JsonReader(new StringReader(rawJson));
        // Lenient mode lets the reader accept input that strict JSON rejects, such as
        // single-quoted strings, unquoted names or comments.
        jsonReader.setLenient(true);
        final Gson gson = createGson();
        return gson.fromJson(jsonReader, type);
    }

    // ================
    // Gson
    // ================

    private static Gson createGson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Long and long values are written as JSON strings, so 12L becomes "12"; Gson still reads
        // such quoted numbers back into long fields.
        gsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        gsonBuilder.registerTypeHierarchyAdapter(String.class, new StringAdapter());
        gsonBuilder.registerTypeHierarchyAdapter(DateTime.class, new DateTimeAdapter());
        // Type hierarchy registration also matches subclasses, so every enum type goes through
        // EnumAdapter and every EnumSet implementation through EnumSetAdapter.
        gsonBuilder.registerTypeHierarchyAdapter(Enum.class, new EnumAdapter());
        gsonBuilder.registerTypeHierarchyAdapter(EnumSet.class, new EnumSetAdapter());
        // This is an exact-type registration, so only values typed as JSONObject use this adapter.
        gsonBuilder.registerTypeAdapter(JSONObject.class, new JSONObjectAdapter());
        // This list replaces Gson's default exclusion of static and transient fields, so transient
        // fields are written and read while volatile ones are skipped.
        gsonBuilder.excludeFieldsWithModifiers(java.lang.reflect.Modifier.STATIC, java.lang.reflect.Modifier.VOLATILE);
        return gsonBuilder.create();
    }

    // ================
    // Adapters
    // ================

    private static class StringAdapter implements JsonDeserializer<String>, JsonSerializer<String>  {
        @Override
        public String deserialize(final JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // HTML entities are decoded on read, so "&amp;" becomes "&". Writing leaves strings as
            // they are, which means a round trip does not restore the entities.
            final String rawString = jsonElement.getAsString();
            return StringEscapeUtils.unescapeHtml4(rawString);
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class DateTimeAdapter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
        @Override
        public DateTime deserialize(final JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            final String rawString = jsonElement.getAsString();
            return DateTime.parse(rawString);
        }

        @Override
        public JsonElement serialize(DateTime dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
            // The pattern has millisecond precision and no zone offset, so the fields are written
            // in the DateTime's own zone with nothing marking which zone that was; Locale.US keeps
            // the digits ASCII.
            final String serializedDateTime = dateTime.toString("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            return new JsonPrimitive(serializedDateTime);
        }
    }

    private static class JSONObjectAdapter implements JsonDeserializer<JSONObject>, JsonSerializer<JSONObject> {
        @Override
        public JSONObject deserialize(final JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            // Stays null when org.json rejects the text, so the field is left null instead of
            // aborting the whole parse.
            JSONObject returnValue = null;
            try {
                final JsonObject jsonObj = jsonElement.getAsJsonObject();
                final String jsonStr = jsonObj.toString();
                // The Gson tree is turned back into text and reparsed by org.json, so nested
                // arrays and objects become JSONArray and JSONObject values.
                returnValue = new JSONObject(jsonStr);
            } catch (IllegalArgumentException | JSONException e) {
                Log.d(TAG, e.getMessage());
                e.printStackTrace();
            }
            return returnValue;
        }

        @Override
        public JsonElement serialize(JSONObject obj, Type type, JsonSerializationContext jsonSerializationContext) {
            final String jsonStr = obj.toString();
            final JsonParser parser = new JsonParser();
            // The org.json text is reparsed into a Gson tree so it is embedded as nested JSON
            // rather than as one quoted string.
            return parser.parse(jsonStr);
        }
    }

    private static class EnumSetAdapter implements JsonDeserializer<EnumSet<?>>, JsonSerializer<EnumSet<?>> {

        private static final String METHOD_NAME_ENUM_FROM_INT = "fromInt";

        @Override
        public EnumSet<?> deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            EnumSet<?> returnValue = null;
            // The declared type must be parameterized, such as EnumSet<SomeEnum>; its single
            // argument names the enum class whose static fromInt(int) must return the EnumSet for
            // the stored integer.
            final ParameterizedType parameterizedType = (ParameterizedType)type;
            final Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            final Type typeArgument = actualTypeArguments[0];
            final Class<?> classArgument = (Class<?>)typeArgument;
            try {
                final int enumValue = jsonElement.getAsInt();
                final Method fromIntMethod = classArgument.getMethod(METHOD_NAME_ENUM_FROM_INT, int.class);
                returnValue = (EnumSet<?>)fromIntMethod.invoke(null, enumValue); //passing null since it's static
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            // Null when the element type lacks fromInt or the call fails; the error is only
            // logged.
            return returnValue;
        }

        @Override
        public JsonElement serialize(final EnumSet<?> originalEnumSet, final Type enumSetType, final JsonSerializationContext jsonSerializationContext) {
            int value = 0;
            for(final Enum<?> originalEnum : originalEnumSet) {
                final int enumValue;
                if(originalEnum instanceof BnetEnum) {
                    final BnetEnum bnetEnum = (BnetEnum)originalEnum;
                    enumValue = bnetEnum.getValue();
                } else {
                    enumValue = originalEnum.ordinal();
                }
                // Members are OR'ed using their BnetEnum value, or their ordinal otherwise:
                // members with values 1 and 4 give 5, an ordinal-0 member adds nothing, and an
                // empty set gives 0.
                value |= enumValue;
            }
            return new JsonPrimitive(value);
        }
    }

    private static class EnumAdapter implements JsonDeserializer<Enum<?>>, JsonSerializer<Enum<?>> {

        private static final String METHOD_NAME_ENUM_FROM_STRING = "fromString";
        private static final String METHOD_NAME_ENUM_FROM_INT = "fromInt";

        // fromInt() and fromString() are looked up by reflection, since not every enum provides them

        @Override
        public Enum<?> deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final Class<?> enumClass = (Class<?>)type;
            Enum<?> returnValue = null;
            try {
                // Numbers go to fromInt(int) and any other primitive, read as text, to
                // fromString(String); both must be public static methods reachable from the enum
                // class.
                if(jsonElement.getAsJsonPrimitive().isNumber()) {
                    final int enumValue = jsonElement.getAsInt();
                    final Method fromIntMethod = enumClass.getMethod(METHOD_NAME_ENUM_FROM_INT, int.class);
                    returnValue = (Enum<?>)fromIntMethod.invoke(null, enumValue); //passing null since it's static
                } else {
                    final String enumName = jsonElement.getAsString();
                    final Method fromStringMethod = enumClass.getMethod(METHOD_NAME_ENUM_FROM_STRING, String.class);
                    returnValue = (Enum<?>)fromStringMethod.invoke(null, enumName); //passing null since it's static
                }
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return returnValue;
        }

        @Override
        public JsonElement serialize(final Enum<?> originalEnum, Type enumType, JsonSerializationContext context) {
            // Writes toString() text, never a number, so a value written here is read back only
            // through fromString.
            return new JsonPrimitive(originalEnum.toString());
        }
    }
}
