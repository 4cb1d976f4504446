/*
 * Reads a platform JSON envelope in two separate passes over the same text. Shallow.parse collects
 * only ErrorCode, ErrorStatus, Message and ThrottleSeconds and skips the Response payload. Its
 * result feeds the constructor, which copies those values into final fields. parseResponse then
 * walks the JSON again and hands the value under "Response" to the caller's ClassDeserializer,
 * storing what it returns in result. Both passes use Jackson's streaming parser over the fields of
 * the top-level object.
 */
package com.valdelor.bungiemobile.platform.request;

import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;

import org.json.JSONException;

/**
 * A class that generically parses and contains the metadata for a response from the platform
 */
public class PlatformResponseContainer {
    /**
     * Stays null until parseResponse finds a Response field, and stays null if the root is not an
     * object.
     */
    public Object                       result;

    public final BnetPlatformErrorCodes errorCode;
    public final String                 errorMessage;
    public final String                 errorStatus;
    public final Long                   throttleSeconds;

    /**
     * Requires a non-null Shallow; Shallow.parse returns null for a non-object root or an
     * IOException, so callers must check before constructing.
     */
    public PlatformResponseContainer(Shallow shallowPlatformResponseContainer) {
        this.errorCode              = shallowPlatformResponseContainer.ErrorCode;
        this.errorMessage           = shallowPlatformResponseContainer.Message;
        this.errorStatus            = shallowPlatformResponseContainer.ErrorStatus;
        this.throttleSeconds        = shallowPlatformResponseContainer.ThrottleSeconds;
    }

    /**
     * The parse implementation for this class
     */
    public boolean parseResponse(String jsonString, ClassDeserializer<?> responseDeserializer) {
        // Starts true and is ANDed with each field's outcome. processSingleField here always
        // returns true, so false comes only from a JSONException, a non-object root or an
        // IOException.
        boolean result = true;

        try {
            final JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jp.nextToken();
            if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                // Each pass begins on a FIELD_NAME token and ends once the root object's
                // END_OBJECT is reached.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    final String fieldName = jp.getCurrentName();
                    jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
                    boolean processed;
                    try {
                        processed = processSingleField(this, fieldName, jp, responseDeserializer);
                        result = result & processed;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        result = false;
                    }

                    // If the parser still sits on a START_OBJECT or START_ARRAY, this skips to its
                    // matching end; on any other token it does nothing, so the next nextToken
                    // lands on the following field name.
                    jp.skipChildren();
                }
            } else {
                result = false;
            }
        } catch (IOException e) {
            TorrinoLog.exception(e);
            result = false;
        }

        return result;
    }

    /**
     * Process a single field in the json tree at the current level
     */
    private boolean processSingleField(PlatformResponseContainer instance, String fieldName, JsonParser jp, ClassDeserializer<?> responseDeserializer) throws IOException, JSONException {
        boolean result = true;
        // Only the Response value is deserialized, and the deserializer starts on that value's
        // first token; every other field's value is skipped.
        if ("Response".equals(fieldName)) {
            instance.result = responseDeserializer.deserializer(jp);
        } else {
            jp.skipChildren();
        }
        return result;
    }

    /**
     * A nested class that deserializes the generic container structure without deserializing the internal response
     */
    public static class Shallow {
        public BnetPlatformErrorCodes   ErrorCode;          // An error code, if there was an error.
        public String                   ErrorStatus;
        public String                   Message;            // A message describing the result.
        /**
         * Read as a long; a JSON null leaves it null.
         */
        public Long                     ThrottleSeconds;

        /**
         * Convenience method to deserialize this type consistently.
         * @param jsonString The JSON form of the Shallow container
         */
        public static Shallow parse(String jsonString) {
            Shallow shallowPlatformResponseContainer = null;

            try {
                final JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);

                jp.nextToken();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // The instance is created only once the root is an object, so any other root
                    // yields null.
                    shallowPlatformResponseContainer = new Shallow();

                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final String fieldName = jp.getCurrentName();
                        jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
                        try {
                            // The boolean result is ignored, and a JSONException loses only that
                            // one field while the loop continues.
                            processSingleField(shallowPlatformResponseContainer, fieldName, jp);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        jp.skipChildren();
                    }
                }
            } catch (IOException e) {
                TorrinoLog.exception(e);
                shallowPlatformResponseContainer = null;
            }

            return shallowPlatformResponseContainer;
        }

        /**
         * Process a single field in the json tree at the current level
         */
        private static boolean processSingleField(Shallow instance, String fieldName, JsonParser jp) throws IOException, JSONException {
            boolean result = true;
            if ("ErrorCode".equals(fieldName)) {
                // The numeric code is mapped through BnetPlatformErrorCodes.fromInt; a JSON null
                // leaves the field null.
                instance.ErrorCode = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetPlatformErrorCodes.fromInt(jp.getIntValue());
            } else if ("ErrorStatus".equals(fieldName)) {
                instance.ErrorStatus = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getText();
            } else if ("Message".equals(fieldName)) {
                instance.Message = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getText();
            } else if ("ThrottleSeconds".equals(fieldName)) {
                instance.ThrottleSeconds = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getLongValue();
            } else {
                if ("Response".equals(fieldName)) {
                    // The Response payload is skipped without parsing, since this pass reads only
                    // the envelope metadata.
                    jp.skipChildren();
                }
                result = false;
            }
            return result;
        }
    }
}
