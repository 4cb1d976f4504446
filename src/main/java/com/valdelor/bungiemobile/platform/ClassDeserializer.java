/*
 * Declares a single-method contract that builds a T from a Jackson JsonParser.
 */
package com.valdelor.bungiemobile.platform;

import com.fasterxml.jackson.core.JsonParser;

public interface ClassDeserializer<T> {
    T deserializer(JsonParser jsonParser);

}
