/*
 * Reads and writes one marketplace code record as JSON with Jackson's streaming parser and
 * generator. The string form of parseFromJson moves a new parser onto its first token and hands it
 * to the parser form. The parser form walks the object's fields and passes each value to
 * processSingleField. Writing runs through the two serializeToJson overloads, and toString reuses
 * them. Both directions use the shared JsonFactoryHolder.APP_FACTORY, and the static DESERIALIZER
 * wraps the parser form for code that works with a ClassDeserializer.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;

public class BnetPlatformMarketplaceCodeResponse extends BnetDataModel {
    /**
     * One shared Deserializer, created in the static block at the end of the class; it holds no
     * fields, so every caller can reuse it.
     */
    public static final Deserializer DESERIALIZER;
    public String OfferDisplayDetail;
    public String OfferDisplayName;
    /**
     * Parsed with Joda's DateTime string constructor and written back with DateTime.toString, so
     * the output is ISO 8601 text.
     */
    public DateTime OfferDistributionDate;
    /**
     * Accepted as either a number or a name when parsed, but always written as the number from
     * getValue.
     */
    public BnetClientDeviceType deviceType;
    public String offerKey;
    public String platformCode;
    public BnetMarketplaceCodeRegion platformCodeRegion;

    public static BnetPlatformMarketplaceCodeResponse parseFromJson(String jsonString) {
        BnetPlatformMarketplaceCodeResponse object;
        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            // Moves the parser onto the first token; without this the current token is null, which
            // fails the START_OBJECT test, so the result would be null.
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
     * The parser must already be on the value's first token. For any token other than START_OBJECT
     * it skips that value, for example a whole array, and returns null. For an object it loops
     * until the matching END_OBJECT and leaves the parser on that token.
     */
    public static BnetPlatformMarketplaceCodeResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetPlatformMarketplaceCodeResponse instance = new BnetPlatformMarketplaceCodeResponse();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String name = jp.getCurrentName();
                // Each pass starts on a field name; this step moves onto that field's value, which
                // is where processSingleField expects the parser to be.
                jp.nextToken();
                processSingleField(instance, name, jp);
                // Jumps past a nested object or array that processSingleField did not consume, so
                // the next nextToken lands on the following field name. With
                // {"offerKey":"A","extra":{"x":1}}, offerKey is set and the whole "extra" object
                // is skipped. On a scalar value it does nothing.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Sets one field from the value the parser is on. Unknown names return false and leave the
     * instance untouched. A JSON null clears the field, and a repeated key keeps its last value.
     * Text is HTML-unescaped, so "&amp;" is stored as "&".
     */
    public static boolean processSingleField(BnetPlatformMarketplaceCodeResponse instance, String name, JsonParser jp) throws IOException, JSONException {
        // Stays null when the token is VALUE_NULL, so a JSON null for platformCodeRegion clears
        // that field.
        BnetMarketplaceCodeRegion bnetMarketplaceCodeRegion = null;
        boolean found = true;
        // Only one branch runs per call, so str is still null whenever a branch sees VALUE_NULL.
        String str = null;
        if ("offerKey".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.offerKey = str;
        } else if ("deviceType".equals(name)) {
            BnetClientDeviceType bnetClientDeviceType;
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // Numeric tokens go through fromInt and any other token through fromString, so the
                // enum can arrive as a number or as a name.
                if (jp.getCurrentToken().isNumeric()) {
                    bnetClientDeviceType = BnetClientDeviceType.fromInt(jp.getIntValue());
                } else {
                    bnetClientDeviceType = BnetClientDeviceType.fromString(jp.getText());
                }
            } else {
                bnetClientDeviceType = null;
            }
            instance.deviceType = bnetClientDeviceType;
        } else if ("platformCodeRegion".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                if (jp.getCurrentToken().isNumeric()) {
                    bnetMarketplaceCodeRegion = BnetMarketplaceCodeRegion.fromInt(jp.getIntValue());
                } else {
                    bnetMarketplaceCodeRegion = BnetMarketplaceCodeRegion.fromString(jp.getText());
                }
            }
            instance.platformCodeRegion = bnetMarketplaceCodeRegion;
        } else if ("OfferDistributionDate".equals(name)) {
            DateTime dateTime;
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                // The text must be in a form that Joda's DateTime string constructor accepts.
                dateTime = new DateTime(jp.getText());
            } else {
                dateTime = null;
            }
            instance.OfferDistributionDate = dateTime;
        } else if ("platformCode".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.platformCode = str;
        } else if ("OfferDisplayName".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.OfferDisplayName = str;
        } else if ("OfferDisplayDetail".equals(name)) {
            if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                str = HtmlEscape.unescapeHtml(jp.getText());
            }
            instance.OfferDisplayDetail = str;
        } else {
            found = false;
        }
        return found;
    }

    /**
     * Builds the JSON in memory; closing the generator flushes its buffered output into the
     * StringWriter before the text is read.
     */
    public static String serializeToJson(BnetPlatformMarketplaceCodeResponse object) throws IOException {
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jg, object, true);
        jg.close();
        return sw.toString();
    }

    /**
     * Writes only non-null fields, in a fixed order, each under the same name that
     * processSingleField reads. With writeStartAndEnd false no braces are written, so a caller can
     * add these fields to an object it has already opened and must then close it itself.
     */
    public static void serializeToJson(JsonGenerator jg, BnetPlatformMarketplaceCodeResponse object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jg.writeStartObject();
        }
        if (object.offerKey != null) {
            jg.writeFieldName("offerKey");
            jg.writeString(object.offerKey);
        }
        if (object.deviceType != null) {
            jg.writeFieldName("deviceType");
            // Writes the numeric value, not the name, so a deviceType that was parsed from a name
            // string is written back as a number.
            jg.writeNumber(object.deviceType.getValue());
        }
        if (object.platformCodeRegion != null) {
            jg.writeFieldName("platformCodeRegion");
            jg.writeNumber(object.platformCodeRegion.getValue());
        }
        if (object.OfferDistributionDate != null) {
            jg.writeFieldName("OfferDistributionDate");
            jg.writeString(object.OfferDistributionDate.toString());
        }
        if (object.platformCode != null) {
            jg.writeFieldName("platformCode");
            jg.writeString(object.platformCode);
        }
        if (object.OfferDisplayName != null) {
            jg.writeFieldName("OfferDisplayName");
            jg.writeString(object.OfferDisplayName);
        }
        if (object.OfferDisplayDetail != null) {
            jg.writeFieldName("OfferDisplayDetail");
            jg.writeString(object.OfferDisplayDetail);
        }
        if (writeStartAndEnd) {
            jg.writeEndObject();
        }
    }

    /**
     * Returns the JSON text, or null after logging a warning if serialization throws.
     */
    public String toString() {
        String retString = null;
        try {
            retString = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetPlatformMarketplaceCodeResponse", "Failed to serialize ");
        }
        return retString;
    }

    /**
     * Adapts parseFromJson(JsonParser) to ClassDeserializer. The parser must already be on the
     * object's first token, and an IOException or JSONException is printed and turned into a null
     * result.
     */
    public static class Deserializer implements ClassDeserializer<BnetPlatformMarketplaceCodeResponse> {
        @Override
        public BnetPlatformMarketplaceCodeResponse deserializer(JsonParser jp) {
            BnetPlatformMarketplaceCodeResponse object;
            try {
                object = BnetPlatformMarketplaceCodeResponse.parseFromJson(jp);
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
