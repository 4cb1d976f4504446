/*
 * Holds one shared Jackson JsonFactory, built once at class load with an ObjectMapper as its
 * codec.
 */
package com.dalnera.common.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonFactoryHolder {
    public static final JsonFactory APP_FACTORY;
    static {
        // use Jackson
        APP_FACTORY=new JsonFactory();
        APP_FACTORY.setCodec(new ObjectMapper());
    }
}
