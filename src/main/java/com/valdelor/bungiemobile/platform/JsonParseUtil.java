package com.valdelor.bungiemobile.platform;

import com.dalnera.common.json.JsonFactoryHolder;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Parses one JSON document with a platform deserializer.
 */
public final class JsonParseUtil {

    /**
     * Returns null when the text does not parse.
     */
    public static <T> T parse(String json, ClassDeserializer<T> deserializer) {
        T result = null;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
            // The deserializer starts on the root token.
            jp.nextToken();
            result = deserializer.deserializer(jp);
        } catch (IOException e) {
            TorrinoLog.exception(e);
        }
        return result;
    }
}
