package com.valdelor.bungienet.platform;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public abstract class JsonFactoryHolder {

    /**
     * Our app-wide factory which knows how to create serializers + deserializers that know about our platform data model.
     */
    public static final JsonFactory APP_FACTORY;
    public static final ObjectMapper OBJECT_MAPPER ;
    static {
        JsonFactory postInitFactory;
        OBJECT_MAPPER = new ObjectMapper();
        // Lets arrays with gaps, such as [1,,2], parse; the missing entry reads as null.
        OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_MISSING_VALUES, true);
        // Fields absent from the model are skipped rather than failing the whole parse.
        OBJECT_MAPPER.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        postInitFactory = new JsonFactory();
        // The codec lets parsers from APP_FACTORY bind values with OBJECT_MAPPER's settings.
        postInitFactory.setCodec(OBJECT_MAPPER);
        APP_FACTORY = postInitFactory;
    }
}
