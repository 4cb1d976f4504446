/*
 * Reads the platform's JSON response envelope in two passes with a Jackson streaming parser from
 * the shared factory. Shallow.parse takes ErrorCode, Message, ErrorStatus and ThrottleSeconds from
 * the top-level object and skips the Response payload. The constructor copies those into final
 * fields, and parseResponse then reparses the same text to hand only the Response value to a
 * ClassDeserializer, storing it in result. Parse errors are logged rather than thrown.
 */
package com.valdelor.bungienet.platform.request;

import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.ClassDeserializer;
import com.valdelor.bungienet.platform.JsonFactoryHolder;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.json.JSONException;

public class PlatformResponseContainer {

    /**
     * Header-only view of a response, usable when only the error details matter.
     */
    public static class Shallow {

        public BnetPlatformErrorCodes            ErrorCode;
        public String                            Message;
        public String                            ErrorStatus;
        public Long                              ThrottleSeconds;

        /**
         * Returns null when the text does not open with an object, such as a top-level array, or
         * when reading fails; missing keys leave their fields null.
         */
        public static Shallow parse(final String jsonString) {
            final Shallow shallowPlatformResponseContainer;
            {
                Shallow returnResult = null;
                try {
                    final JsonParser P = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
                    P.nextToken(); // get first token
                    if (P.getCurrentToken() == JsonToken.START_OBJECT) {
                        final Shallow parsed = new Shallow();
                        // Each pass starts on a key; after the value is handled, skipChildren
                        // jumps past any nested object or array so the next token is the following
                        // key, and it does nothing for scalars.
                        while (P.nextToken() != JsonToken.END_OBJECT) {
                            // iterate over object keys
                            final String fieldName = P.getCurrentName();
                            P.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                            try {
                                processSingleField(parsed, fieldName, P);
                            } catch (JSONException e) {
                                TorrinoLog.exception(e);
                            }
                            P.skipChildren(); // skip remaining content
                        }

                        returnResult = parsed;
                    }
                } catch (IOException e) {
                    TorrinoLog.exception(e);
                }
                shallowPlatformResponseContainer = returnResult;
            }

            return shallowPlatformResponseContainer;
        }

        /**
         * Returns true only for the four header keys; parse ignores the result.
         */
        @SuppressWarnings("unused")
        private static  boolean processSingleField(final Shallow instance, final String fieldName, final JsonParser P) throws
                                                                                                                       IOException, JSONException {
            if ("ErrorCode".equals(fieldName)) {
                // A JSON null gives null; otherwise the integer is mapped through fromInt.
                instance.ErrorCode = (!(P.getCurrentToken() == JsonToken.VALUE_NULL) ? BnetPlatformErrorCodes.fromInt(P.getIntValue())
                                                                                     : null);
                return true;
            } else if ("ErrorStatus".equals(fieldName)) {
                instance.ErrorStatus = (!(P.getCurrentToken() == JsonToken.VALUE_NULL) ? P.getText() : null);
                return true;
            } else if ("Message".equals(fieldName)) {
                instance.Message = (!(P.getCurrentToken() == JsonToken.VALUE_NULL) ? P.getText() : null);
                return true;
            } else if ("ThrottleSeconds".equals(fieldName)) {
                instance.ThrottleSeconds = (!(P.getCurrentToken() == JsonToken.VALUE_NULL) ? P.getLongValue() : null);
                return true;
            } else if ("Response".equals(fieldName)) {
                // The payload is skipped whole here and is read only by parseResponse.
                P.skipChildren();
                return false;
            } else {
                return false;
            }
        }
    }

    public final BnetPlatformErrorCodes            errorCode;
    public final String                            errorMessage;
    public final String                            errorStatus;
    public final Long                              throttleSeconds;
    /**
     * Set after construction by parseResponse; stays null if no Response key is found.
     */
    public       Object                            result;

    /**
     * shallow must not be null.
     */
    public PlatformResponseContainer(final Shallow shallow) {
        errorCode = shallow.ErrorCode;
        errorMessage = shallow.Message;
        errorStatus = shallow.ErrorStatus;
        throttleSeconds = shallow.ThrottleSeconds;
    }

    /**
     * True only when the top-level value is an object and no field failed: {} gives true with
     * result still null, while [] or malformed text gives false.
     */
    public boolean parseResponse(final String jsonString, final ClassDeserializer deserializer) {
        boolean readSuccessfully = false;

            try {
                final JsonParser P = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
                P.nextToken(); // get first token
                if (P.getCurrentToken() == JsonToken.START_OBJECT) {
                    readSuccessfully=true;
                    while (P.nextToken() != JsonToken.END_OBJECT) {
                        // iterate over object keys
                        final String fieldName = P.getCurrentName();
                        P.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                        try {
                            // The &= keeps a failure from any earlier field.
                            readSuccessfully &= processSingleField(this, fieldName, P, deserializer);
                        } catch (JSONException e) {
                            readSuccessfully = false;
                            TorrinoLog.exception(e);
                        }
                        P.skipChildren(); // skip remaining content
                    }
                }
            } catch (IOException e) {
                readSuccessfully = false;
                TorrinoLog.exception(e);
            }

        return readSuccessfully;
    }

    @SuppressWarnings("unused")
    private boolean processSingleField(final PlatformResponseContainer instance, final String fieldName, final JsonParser P,
                                       final ClassDeserializer deserializer) throws IOException, JSONException {
        if ("Response".equals(fieldName)) {
            // The deserializer starts on the value's first token, which the loop has already
            // advanced to.
            instance.result = deserializer.deserializer(P);
            return true;
        } else {
            // Other keys always report success, so only exceptions clear the flag.
            P.skipChildren();
            return true;
        }
    }
}
