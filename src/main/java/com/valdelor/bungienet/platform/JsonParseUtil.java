/*
 * Creates a parser over the string from the shared app factory, moves it to the first token and
 * lets the deserializer read from there; an IOException from either step returns null.
 */
package com.valdelor.bungienet.platform;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public abstract class JsonParseUtil {

    public static Object parse(String json, ClassDeserializer deserializer)
     {
        Object deserialized = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);

            jp.nextToken();
            deserialized = deserializer.deserializer(jp);
        } catch (IOException e) {
            return null;
        }

        return deserialized;
    }

}
