package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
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
import org.unbescape.html.HtmlEscape;

/**
 * Data model for a heroic strike advisor, mapped to and from JSON field by field. Any field may be
 * null.
 */
public class BnetDestinyAdvisorHeroicStrike extends BnetDataModel {
    public Long activityBundleHash;
    public DateTime expirationDate;
    public List<BnetDestinyAdvisorHeroicStrikeTier> tiers;
    public String iconPath;
    public String image;

    /**
     * @param jp instance of {@link JsonParser}
     */
    public static BnetDestinyAdvisorHeroicStrike parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorHeroicStrike instance = new BnetDestinyAdvisorHeroicStrike();

        // Anything other than START_OBJECT is skipped and yields null rather than an empty
        // instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null; // we return null rather than instance
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips the value of an unrecognised field if it is an object or array. For a field
            // already read to its last token this does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * @param instance the instance of {@link BnetDestinyAdvisorHeroicStrike} to set the field on
     * @param fieldName the name of the field we're going to parse
     * @param jp the {@link JsonParser} that we're using to parse this string
     * @return true if we process the field and false otherwise
     */
    public static boolean processSingleField(BnetDestinyAdvisorHeroicStrike instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        // The parser is on the field's value token here. A return of false means the name is not
        // known and nothing was consumed.
        switch(fieldName) {
            case "activityBundleHash":
                instance.activityBundleHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jp.getLongValue());
                return true;
            case "expirationDate":
                // Joda parses the text as an ISO-8601 date-time. serializeToJson writes it back
                // with toString, also in ISO-8601 form.
                instance.expirationDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                return true;
            case "tiers":
                // JSON null or a non-array value gives an empty list, not null. Null or non-object
                // tiers are left out.
                instance.tiers = new ArrayList<BnetDestinyAdvisorHeroicStrikeTier>();
                if (jp.getCurrentToken() ==  JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyAdvisorHeroicStrikeTier item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorHeroicStrikeTier.parseFromJson(jp);
                        if(item != null) {
                            instance.tiers.add(item);
                        }
                    }
                }
                return true;
            case "iconPath":
                instance.iconPath = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "image":
                // Entities are decoded here and are not re-encoded on write.
                instance.image = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            default:
                return false;
        }
    }

    /**
     * @param o the object that we're converting into a {@link String}
     */
    public static String serializeToJson(BnetDestinyAdvisorHeroicStrike o) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, o, true);
        // The generator must be closed before the writer is read, so that buffered output is
        // flushed.
        jg.close();
        return stringWriter.toString();
    }

    /**
     * @param jg the {@link JsonGenerator} that we're using to construct this string
     * @param o the instance of {@link BnetDestinyAdvisorHeroicStrike} that we're serializing
     * @param fullObject should we wrap this in {} characters (often times when we're serializing a sub-object you don't want to do this)
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAdvisorHeroicStrike o, boolean fullObject) throws IOException {
        if (fullObject) {
            jg.writeStartObject();
        }

        if (o.activityBundleHash != null) {
            jg.writeFieldName("activityBundleHash");
            jg.writeNumber(o.activityBundleHash.longValue());
        }
        // A null field is omitted from the output, not written as JSON null.
        if (o.expirationDate != null) {
            jg.writeFieldName("expirationDate");
            jg.writeString(o.expirationDate.toString());
        }
        if (o.tiers != null) {
            jg.writeFieldName("tiers");
            jg.writeStartArray();
            for (BnetDestinyAdvisorHeroicStrikeTier item : o.tiers) {
                BnetDestinyAdvisorHeroicStrikeTier.serializeToJson(jg, item, true);
            }
            jg.writeEndArray();
        }
        if (o.iconPath != null) {
            jg.writeFieldName("iconPath");
            jg.writeString(o.iconPath);
        }
        if (o.image != null) {
            jg.writeFieldName("image");
            jg.writeString(o.image);
        }

        if (fullObject) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        String toReturn;
        try {
            // Returns null instead of throwing when serialization fails.
            toReturn = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAdvisorHeroicStrike", "Failed to serialize ");
            toReturn = null;
        }
        return toReturn;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorHeroicStrike> {
        /**
         * @param jp the {@link JsonParser} containing our instance of {@link BnetDestinyAdvisorHeroicStrike} that we're going to deserialize
         */
        @Override
        public BnetDestinyAdvisorHeroicStrike deserializer(JsonParser jp) {
            BnetDestinyAdvisorHeroicStrike data;
            try {
                // Exceptions are printed and reported as null, the same result as for a non-object
                // value.
                data = parseFromJson(jp);
            } catch(IOException | JSONException e) {
                e.printStackTrace();
                data = null;
            }

            return data;
        }
    }
}
