/*
 * Converts a user counts record between JSON and Java fields with Jackson's streaming parser and
 * generator. The record holds three integer counts, a list of group item counts, a list of
 * credential type values, a Joda timestamp and a nested BnetAcknowlegements object. parseFromJson
 * loops over the object's fields and hands each value to processSingleField. serializeToJson
 * writes non-null fields back under the same names. Deserializer and toString wrap these calls and
 * return null instead of throwing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupItemCount;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetUserCounts extends BnetDataModel {
    public Integer onlineFriendCount;
    public Integer notificationCount;
    public Integer messageCount;
    /**
     * Like the other lists, this is null when absent, but it becomes an empty list when the field
     * is present without an array.
     */
    public List<BnetGroupItemCount> groupMessageCounts;
    public List<BnetTorrinoCredentialType> providersNeedingReauth;
    public DateTime lastUpdated;
    public BnetAcknowlegements acks;

    public static final BnetUserCounts.Deserializer DESERIALIZER = new BnetUserCounts.Deserializer();
    /**
     * Same contract as the other parseFromJson methods: the parser must be on START_OBJECT, any
     * other value is skipped and gives null, and after an object the parser is left on its
     * END_OBJECT.
     */
    public static BnetUserCounts parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetUserCounts instance = new BnetUserCounts();

        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Skips the whole value of an unknown field that is an object or array. It does
                // nothing for scalars and after lists, which already end on END_ARRAY.
                jp.skipChildren();
            }
        } else {
            jp.skipChildren();
            instance = null;
        }

        return instance;
    }
    /**
     * Returns false without moving the parser for unknown names, which lets parseFromJson skip
     * their values.
     */
    public static boolean processSingleField(BnetUserCounts instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "onlineFriendCount":
                instance.onlineFriendCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            case "notificationCount":
                instance.notificationCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            case "messageCount":
                instance.messageCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            case "groupMessageCounts":
                List<BnetGroupItemCount> list1 = new ArrayList<BnetGroupItemCount>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetGroupItemCount element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            element = BnetGroupItemCount.parseFromJson(jp);
                        }

                        if (element != null) {
                            list1.add(element);
                        }
                    }
                }

                instance.groupMessageCounts = list1;
                return true;
            case "providersNeedingReauth":
                List<BnetTorrinoCredentialType> list2 = new ArrayList<BnetTorrinoCredentialType>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetTorrinoCredentialType element = null;

                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            element = null;
                        } else {
                            // Accepts either encoding of the enum. For example, the token 3 goes
                            // through fromInt(3), and a string token goes through fromString with
                            // its text. Null tokens are dropped, and so is any element that either
                            // lookup maps to null.
                            if (jp.getCurrentToken().isNumeric()) {
                                element = BnetTorrinoCredentialType.fromInt(jp.getIntValue());
                            } else {
                                element = BnetTorrinoCredentialType.fromString(jp.getText());
                            }
                        }

                        if (element != null) {
                            list2.add(element);
                        }
                    }
                }

                instance.providersNeedingReauth = list2;
                return true;
            case "lastUpdated":
                // Joda's DateTime(Object) parses the text as ISO 8601 and keeps the instant, but
                // uses the default time zone, so the offset can differ from the input. Text it
                // cannot parse throws IllegalArgumentException, which passes through both
                // parseFromJson and the Deserializer's catch blocks.
                instance.lastUpdated = jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null;
                return true;
            case "acks":
                // A non-null value is parsed by BnetAcknowlegements from the current token.
                instance.acks = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetAcknowlegements.parseFromJson(jp);
                return true;
        }

        return false;
    }

    /**
     * Returns null for non-object input and after an IOException or JSONException, which are
     * printed rather than rethrown.
     */
    public static class Deserializer implements ClassDeserializer<BnetUserCounts> {
        @Override
        public BnetUserCounts deserializer(JsonParser jp) {
            BnetUserCounts result = null;

            try {
                result = BnetUserCounts.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    static public String serializeToJson(BnetUserCounts obj) throws IOException {
        StringWriter sw = new StringWriter();
        // Each call builds its own generator on a fresh StringWriter, and closing it below flushes
        // the text before it is read.
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, obj, true);
        jgen.close();

        return sw.toString();
    }
    /**
     * writeStartAndEndTokens false writes only the field entries, for a caller that manages the
     * enclosing braces. Null fields are left out entirely.
     */
    static public void serializeToJson(JsonGenerator jgen, BnetUserCounts obj, boolean writeStartAndEndTokens) throws IOException {
        if (writeStartAndEndTokens) {
            jgen.writeStartObject();
        }

        if (obj.onlineFriendCount != null) {
            jgen.writeFieldName("onlineFriendCount");
            jgen.writeNumber(obj.onlineFriendCount);
        }

        if (obj.notificationCount != null) {
            jgen.writeFieldName("notificationCount");
            jgen.writeNumber(obj.notificationCount);
        }

        if (obj.messageCount != null) {
            jgen.writeFieldName("messageCount");
            jgen.writeNumber(obj.messageCount);
        }

        if (obj.groupMessageCounts != null) {
            jgen.writeFieldName("groupMessageCounts");

            jgen.writeStartArray();
            for (BnetGroupItemCount element : obj.groupMessageCounts) {
                BnetGroupItemCount.serializeToJson(jgen, element, true);
            }

            jgen.writeEndArray();
        }

        if (obj.providersNeedingReauth != null) {
            jgen.writeFieldName("providersNeedingReauth");

            jgen.writeStartArray();
            for (BnetTorrinoCredentialType element : obj.providersNeedingReauth) {
                // Always writes the numeric getValue, so values that arrived as strings come back
                // out as numbers.
                jgen.writeNumber(element.getValue());
            }

            jgen.writeEndArray();
        }

        if (obj.lastUpdated != null) {
            jgen.writeFieldName("lastUpdated");
            // Joda's toString gives ISO 8601 with milliseconds and offset, a form the parsing
            // constructor above accepts.
            jgen.writeString(obj.lastUpdated.toString());
        }

        if (obj.acks != null) {
            jgen.writeFieldName("acks");
            BnetAcknowlegements.serializeToJson(jgen, obj.acks, true);
        }

        if (writeStartAndEndTokens) {
            jgen.writeEndObject();
        }
    }

    @Override
    public String toString() {
        // Gives the JSON text, or null after logging a warning if serialization throws.
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetUserCounts", "Failed to serialize ");
        }

        return result;
    }
}
