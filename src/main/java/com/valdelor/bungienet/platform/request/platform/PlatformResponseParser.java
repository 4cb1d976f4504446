package com.valdelor.bungienet.platform.request.platform;

import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.ClassDeserializer;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.request.PlatformResponseContainer;
import com.valdelor.bungienet.platform.request.ResponseParser;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONException;

public class PlatformResponseParser implements ResponseParser {
    private final ClassDeserializer m_deserializer;

    public PlatformResponseParser(final ClassDeserializer serializer) {
        m_deserializer = serializer;
    }

    /**
     * Parse the JSON for a platform response and return a container of
     * the result.
     * @param responseBody the response body to parse
     * @return the parsed response
     */
    @Override
    public PlatformResponseContainer parseResponse(final ResponseBody responseBody) throws IOException {
        String responseBodyString = responseBody.string();

        try {
            return parsePlatformResponse(responseBodyString);
        }
        catch (JSONException e) {
            TorrinoLog.exception(e);
        }

        return null;
    }

    /**
     * Create a new json object and parse the json for a platform response.
     */
    private PlatformResponseContainer parsePlatformResponse(String json) throws JSONException {
        PlatformResponseContainer.Shallow parsedJsonResponse = PlatformResponseContainer.Shallow.parse(json);
        if (parsedJsonResponse != null) {
            PlatformResponseContainer responseContainer = new PlatformResponseContainer(parsedJsonResponse);
            if (responseContainer.errorCode == BnetPlatformErrorCodes.Success) {
                // parse the result if there wasn't an error.
                responseContainer.parseResponse(json, m_deserializer);
            }
            return responseContainer;
        }
        return null;
    }
}
