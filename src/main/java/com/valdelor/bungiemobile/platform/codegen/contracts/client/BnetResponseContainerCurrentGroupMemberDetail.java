/*
 * Reads and writes a JSON response envelope with Jackson's streaming API: a nested group member
 * detail, plus an error code, throttle seconds, error status, message and a string-to-string
 * message map. parseFromJson walks one JSON object field by field and hands each value to
 * processSingleField, which fills the matching public field and leaves unknown names unread. The
 * nested Response object is read and written by its own type's static methods. serializeToJson
 * writes the non-null fields back in a fixed order, and toString and DESERIALIZER wrap these calls
 * so that failures come back as null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.client;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetCurrentGroupMemberDetail;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetResponseContainerCurrentGroupMemberDetail extends BnetDataModel {
    /**
     * Shared stateless instance. Its deserializer prints any IOException or JSONException from
     * parseFromJson and returns null, so a failed parse and a non-object value look the same to
     * the caller.
     */
    static public final Deserializer DESERIALIZER = new Deserializer();
    static public class Deserializer implements ClassDeserializer<BnetResponseContainerCurrentGroupMemberDetail> {
        @Override
        public BnetResponseContainerCurrentGroupMemberDetail deserializer(JsonParser jp) {
            BnetResponseContainerCurrentGroupMemberDetail result = null;
            try {
                result = parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public BnetCurrentGroupMemberDetail Response;
    /**
     * Read from either a number or a string token, but always written back as a number via
     * getValue().
     */
    public BnetPlatformErrorCodes ErrorCode;
    public Integer ThrottleSeconds;
    public String ErrorStatus;
    public String Message;
    public Map<String, String> MessageData;

    public BnetResponseContainerCurrentGroupMemberDetail() {
    }

    /**
     * Expects the parser's current token to be the object's START_OBJECT. On return the current
     * token is the matching END_OBJECT, so a caller can keep reading the enclosing structure. Any
     * other token, including VALUE_NULL, is skipped and yields null.
     */
    static public BnetResponseContainerCurrentGroupMemberDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetResponseContainerCurrentGroupMemberDetail obj = new BnetResponseContainerCurrentGroupMemberDetail();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();

            jp.nextToken(); // move to value
            processSingleField(obj, fieldName, jp);

            // skipChildren does nothing unless the current token is START_OBJECT or START_ARRAY.
            // Values that were fully read, and so end on their END token, are left alone, while
            // unknown object or array fields are skipped whole so that the next nextToken lands on
            // a field name.
            jp.skipChildren(); // This can happen if we fail to process the value
        }

        return obj;
    }

    /**
     * Called with the parser on the field's value token. It returns false only for unrecognised
     * names; parseFromJson ignores the result. A repeated field name overwrites the earlier value.
     */
    static public boolean processSingleField(BnetResponseContainerCurrentGroupMemberDetail obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean propertyDirectlyProcessed = true;

        switch (fieldName) {

            case "Response": {
                BnetCurrentGroupMemberDetail value0 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    value0 = BnetCurrentGroupMemberDetail.parseFromJson(jp);
                }
                obj.Response = value0;
                break;
            }

            case "ErrorCode": {
                BnetPlatformErrorCodes value1 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // For example, a numeric 5 goes through fromInt(5), while a string token goes
                    // through fromString.
                    if(jp.getCurrentToken().isNumeric()) value1 = BnetPlatformErrorCodes.fromInt(jp.getIntValue()); else value1 = BnetPlatformErrorCodes.fromString(jp.getText());
                }
                obj.ErrorCode = value1;
                break;
            }
            case "ThrottleSeconds": {
                Integer value2 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // A non-numeric token makes getIntValue throw, which aborts the whole parse.
                    value2 = jp.getIntValue();
                }
                obj.ThrottleSeconds = value2;
                break;
            }
            case "ErrorStatus": {
                String value3 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    // HTML entities are decoded on read but not encoded on write, so "&amp;" is
                    // stored and written back as "&".
                    value3 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.ErrorStatus = value3;
                break;
            }
            case "Message": {
                String value4 = null;
                if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                    value4 = HtmlEscape.unescapeHtml(jp.getText());
                }
                obj.Message = value4;
                break;
            }
            case "MessageData": {
                // The map is created before the token check, so a null or non-object value still
                // stores an empty map. For example, "MessageData": null is written back as
                // "MessageData":{}.
                Map<String, String> value5 = new HashMap<String, String>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        String mapKey = null;
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            mapKey = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        String mapValue = null;
                        jp.nextToken();
                        if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                            // Scalars are taken as text, so a number 7 is stored as "7". A JSON
                            // null value drops the entry instead of storing null.
                            mapValue = HtmlEscape.unescapeHtml(jp.getText());
                        }

                        if (mapKey != null && mapValue != null) {
                            value5.put(mapKey, mapValue);
                        }
                    }
                }
                obj.MessageData = value5;

                break;
            }
            default:
                propertyDirectlyProcessed = false;
                break;
        }

        return propertyDirectlyProcessed;
    }

    static public String serializeToJson(BnetResponseContainerCurrentGroupMemberDetail obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true/* root */);
        // Closing flushes the generator's buffered output into the StringWriter, so the writer
        // must not be read before this.
        jsonGenerator.close();
        return stringWriter.toString();
    }

    /**
     * When root is false, the caller must already have opened an object and must close it. This
     * lets these fields be merged into a larger object. Null fields are omitted entirely.
     */
    static public void serializeToJson(JsonGenerator jsonGenerator, BnetResponseContainerCurrentGroupMemberDetail obj, boolean root) throws IOException {
        if (root) {
            jsonGenerator.writeStartObject();
        }

        if (obj.Response != null) {
            jsonGenerator.writeFieldName("Response");BnetCurrentGroupMemberDetail.serializeToJson(jsonGenerator, obj.Response, true /* includeStartAndEnd */ );
        }
        if (obj.ErrorCode != null) { jsonGenerator.writeFieldName("ErrorCode"); jsonGenerator.writeNumber(obj.ErrorCode.getValue()); }
        if (obj.ThrottleSeconds != null) { jsonGenerator.writeFieldName("ThrottleSeconds"); jsonGenerator.writeNumber(obj.ThrottleSeconds); }
        if (obj.ErrorStatus != null) { jsonGenerator.writeFieldName("ErrorStatus"); jsonGenerator.writeString(obj.ErrorStatus); }
        if (obj.Message != null) { jsonGenerator.writeFieldName("Message"); jsonGenerator.writeString(obj.Message); }
        // Entries are written in HashMap iteration order, which need not match the input order.
        if (obj.MessageData != null) { jsonGenerator.writeFieldName("MessageData"); jsonGenerator.writeStartObject(); for (Map.Entry<String, String> element : obj.MessageData.entrySet()) { jsonGenerator.writeFieldName(element.getKey().toString()); jsonGenerator.writeString(element.getValue()); } jsonGenerator.writeEndObject(); }

        if(root) {
            jsonGenerator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String serialized = null;
        try {
            serialized = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetResponseContainerCurrentGroupMemberDetail", "Failed to serialize ");
        }

        // Null when serialization threw; a warning is logged in that case.
        return serialized;
    }
}
