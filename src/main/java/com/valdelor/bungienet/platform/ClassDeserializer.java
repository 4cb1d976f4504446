/*
 * Declares a generic hook that reads a value of type T from a Jackson JsonParser.
 */
package com.valdelor.bungienet.platform;

import com.fasterxml.jackson.core.JsonParser;

public interface ClassDeserializer<T> {
  public T deserializer(JsonParser jp);
}
