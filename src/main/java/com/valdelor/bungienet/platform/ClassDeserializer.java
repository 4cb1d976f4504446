package com.valdelor.bungienet.platform;

import com.fasterxml.jackson.core.JsonParser;

public interface ClassDeserializer {
  /**
   * Builds an object from the parser; no checked exceptions are declared.
   */
  public Object deserializer(JsonParser jp);
}
