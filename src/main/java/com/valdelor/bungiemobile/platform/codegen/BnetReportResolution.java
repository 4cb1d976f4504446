/*
 * Maps a report resolution record to and from JSON text. The string parser primes a Jackson parser
 * and delegates to the parser overload, which hands each field value to processSingleField and
 * skips what it does not read. The serializers write the set fields back, and toString and the
 * static DESERIALIZER wrap these paths with null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetReportResolution extends BnetDataModel {
    /**
     * Single stateless instance created in the static block below.
     */
    public static final Deserializer DESERIALIZER;
    public String comments;
    public String reason;
    public String reportId;
    /**
     * Read from a number or a name string, and written back only as the number from getValue.
     */
    public BnetReportResolutionStatus result;

    public static BnetReportResolution parseFromJson(String jsonString) {
        BnetReportResolution object;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Without this step the current token is null and the result would be null.
            jp.nextToken();
            object = parseFromJson(jp);
        } catch (JSONException e) {
            object = null;
        } catch (IOException e) {
            object = null;
        }
        return object;
    }

    /**
     * The parser must be on the value's first token. A non-object value is skipped and gives null,
     * and an object gives a new instance with its recognised fields set.
     */
    public static BnetReportResolution parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetReportResolution instance = new BnetReportResolution();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String name = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, name, jp);
                // Moves past an object or array value left unread, so {"reason":"x","extra":[1,2]}
                // sets reason and skips the array without breaking the loop.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Returns false and changes nothing for an unknown name. A JSON null clears the named field,
     * and every string is HTML-unescaped, so "a &amp; b" is stored as "a & b".
     */
    public static boolean processSingleField(BnetReportResolution instance, String name, JsonParser jp) throws IOException, JSONException {
        // Null default, kept when the token is VALUE_NULL, so "result": null clears the field.
        BnetReportResolutionStatus bnetReportResolutionStatus = null;
        boolean found = true;
        String str = null;
        if ("reportId".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.reportId = str;
        } else if ("reason".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.reason = str;
        } else if ("result".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // A number goes through fromInt and any other token's text through fromString;
                // both give Unknown for an unmatched input.
                if (jp.getCurrentToken().isNumeric()) {
                    bnetReportResolutionStatus = BnetReportResolutionStatus.fromInt(jp.getIntValue());
                } else {
                    bnetReportResolutionStatus = BnetReportResolutionStatus.fromString(jp.getText());
                }
            }
            instance.result = bnetReportResolutionStatus;
        } else if ("comments".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.comments = str;
        } else {
            found = false;
        }
        return found;
    }

    public static String serializeToJson(BnetReportResolution object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Writes reportId, reason, result and comments in that order and leaves out nulls. With
     * writeStartAndEnd false the caller must supply the surrounding braces.
     */
    public static void serializeToJson(JsonGenerator jg, BnetReportResolution object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        if (object.reportId != null) {
            jg.writeFieldName("reportId");
            jg.writeString(object.reportId);
        }
        if (object.reason != null) {
            jg.writeFieldName("reason");
            jg.writeString(object.reason);
        }
        if (object.result != null) {
            jg.writeFieldName("result");
            // Written as a number, so "Innocent" read as a name comes back as 1.
            jg.writeNumber(object.result.getValue());
        }
        if (object.comments != null) {
            jg.writeFieldName("comments");
            jg.writeString(object.comments);
        }
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * Returns null when serialization throws, after a warning is logged.
     */
    public String toString() {
        String retString = null;
        try {
            retString = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetReportResolution", "Failed to serialize ");
        }
        return retString;
    }

    /**
     * The parser must already be on the object's first token; an exception is printed and gives
     * null.
     */
    public static class Deserializer implements ClassDeserializer<BnetReportResolution> {
        @Override
        public BnetReportResolution deserializer(JsonParser jp) {
            BnetReportResolution object;
            try {
                object = BnetReportResolution.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
                object = null;
            } catch (JSONException e) {
                e.printStackTrace();
                object = null;
            }
            return object;
        }
    }

    static {
        DESERIALIZER = new Deserializer();
    }
}
