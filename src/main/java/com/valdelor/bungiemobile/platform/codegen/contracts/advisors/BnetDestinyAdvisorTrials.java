/*
 * Converts one JSON object between its text form and public fields: win details, buffs, a currency
 * quantity, activity hashes, flags, two dates, a ticket and vendor and playlist hashes.
 * parseFromJson steps through the object's fields, and processSingleField fills each one, calling
 * into BnetDestinyAdvisorTrialWinDetail, BnetDestinyAdvisorTrialBuff, BnetDestinyItemQuantity and
 * BnetDestinyAdvisorTrialTicket for nested values. serializeToJson writes the non-null fields back
 * through the same nested classes. The Deserializer and toString reuse these two methods.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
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

@SuppressWarnings({"unused", "UnnecessaryLocalVariable"})
public class BnetDestinyAdvisorTrials extends BnetDataModel {

    //region Serialization and Deserialization Code
    public List<BnetDestinyAdvisorTrialWinDetail> winDetails;
    public List<BnetDestinyAdvisorTrialBuff> buffs;
    // Null when absent, JSON null or not an object.
    public BnetDestinyItemQuantity currency;
    // Filled from JSON numbers read as long; JSON null entries are dropped.
    public List<Long> activityHashes;

    // Needs the parser on START_OBJECT and returns it on the matching END_OBJECT so an enclosing
    // parse can go on; any other token gives null, and an array in that place is skipped first.
    public static BnetDestinyAdvisorTrials parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorTrials instance = new BnetDestinyAdvisorTrials();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips the object or array value of an unknown field; after a nested value that was
            // fully read the parser is already on its closing token, so this does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    // Sets the field named by fieldName from the value under the parser and returns false for
    // unknown names, which the caller ignores. A scalar of the wrong type, such as a string for
    // highestWinRank, makes Jackson throw.
    public static boolean processSingleField(BnetDestinyAdvisorTrials instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "winDetails":
            {
                List<BnetDestinyAdvisorTrialWinDetail> items = new ArrayList<>();
                // Any value other than an array, JSON null included, leaves winDetails as an empty
                // list rather than null.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each nested parse ends on that element's END_OBJECT, so the next
                        // nextToken reaches the following element; e.g. [{...}, null, {...}]
                        // yields two entries.
                        BnetDestinyAdvisorTrialWinDetail item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorTrialWinDetail.parseFromJson(jp);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                instance.winDetails = items;
            }
            break;
        case "buffs":
            {
                List<BnetDestinyAdvisorTrialBuff> items = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyAdvisorTrialBuff item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorTrialBuff.parseFromJson(jp);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                instance.buffs = items;
            }
            break;
        case "currency":
            instance.currency = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemQuantity.parseFromJson(jp);
            break;
        case "activityHashes":
            {
                List<Long> items = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // A non-numeric element such as a string makes getLongValue throw instead
                        // of being dropped.
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                instance.activityHashes = items;
            }
            break;
        case "highestWinRank":
            instance.highestWinRank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "active":
            instance.active = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "scheduled":
            instance.scheduled = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "startDate":
            // Joda parses the text as an ISO date in the default time zone; text that is not an
            // ISO date throws IllegalArgumentException, which the Deserializer's catch does not
            // cover.
            instance.startDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (new DateTime(jp.getText()));
            break;
        case "expirationDate":
            instance.expirationDate = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (new DateTime(jp.getText()));
            break;
        case "ticket":
            // A ticket value that is not an object leaves ticket null; parseFromJson skips that
            // value when it is an array.
            instance.ticket = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorTrialTicket.parseFromJson(jp);
            break;
        case "vendorHash":
            // Read as a long, so a value past the long range makes Jackson throw.
            instance.vendorHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
            break;
        case "playlistHash":
            instance.playlistHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
            break;
        default:
            parsed = false;
            break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetDestinyAdvisorTrials object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    // Writes fields in a different order from the one processSingleField lists them in; since
    // parsing matches fields by name, the output still reads back the same. Null fields are left
    // out, and empty lists are written as [].
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyAdvisorTrials object, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) {
            jgen.writeStartObject();
        }
        if (object.highestWinRank != null) {
            jgen.writeFieldName("highestWinRank");
            jgen.writeNumber(object.highestWinRank);
        }

        if (object.active != null) {
            jgen.writeFieldName("active");
            jgen.writeBoolean(object.active);
        }

        if (object.scheduled != null) {
            jgen.writeFieldName("scheduled");
            jgen.writeBoolean(object.scheduled);
        }

        if (object.startDate != null) {
            jgen.writeFieldName("startDate");
            // Written with Joda's ISO toString, which includes the offset of the value's zone;
            // after a parse the offset may differ from the input text while the instant stays the
            // same.
            jgen.writeString(object.startDate.toString());
        }
        if (object.expirationDate != null) {
            jgen.writeFieldName("expirationDate");
            jgen.writeString(object.expirationDate.toString());
        }


        if (object.ticket != null) {
            jgen.writeFieldName("ticket");
            // Nested objects are written with their own braces, so each nested serializer is
            // called with writeWrapperObject true.
            BnetDestinyAdvisorTrialTicket.serializeToJson(jgen, object.ticket, true);
        }


        if (object.winDetails != null) {
            jgen.writeFieldName("winDetails");
            jgen.writeStartArray();
            for (BnetDestinyAdvisorTrialWinDetail item : object.winDetails) {
                BnetDestinyAdvisorTrialWinDetail.serializeToJson(jgen, item, true);
            }
            jgen.writeEndArray();
        }

        if (object.buffs != null) {
            jgen.writeFieldName("buffs");
            jgen.writeStartArray();
            for (BnetDestinyAdvisorTrialBuff item : object.buffs) {
                BnetDestinyAdvisorTrialBuff.serializeToJson(jgen, item, true);
            }
            jgen.writeEndArray();
        }


        if (object.currency != null) {
            jgen.writeFieldName("currency");
            BnetDestinyItemQuantity.serializeToJson(jgen, object.currency, true);
        }


        if (object.vendorHash != null) {
            jgen.writeFieldName("vendorHash");
            jgen.writeNumber(object.vendorHash);
        }

        if (object.playlistHash != null) {
            jgen.writeFieldName("playlistHash");
            jgen.writeNumber(object.playlistHash);
        }

        if (object.activityHashes != null) {
            jgen.writeFieldName("activityHashes");
            jgen.writeStartArray();
            for (Long item : object.activityHashes) {
                // Each Long is unboxed, which needs a list without nulls; parsing never adds any.
                jgen.writeNumber(item);
            }
            jgen.writeEndArray();
        }


        if (writeWrapperObject) {
            jgen.writeEndObject();
        }
    }

    public static final BnetDestinyAdvisorTrials.Deserializer DESERIALIZER = new BnetDestinyAdvisorTrials.Deserializer();
    // Adapts parseFromJson to ClassDeserializer; being stateless, the single DESERIALIZER is
    // shared.
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorTrials> {
        @Override
        public BnetDestinyAdvisorTrials deserializer(JsonParser jp) {
            try {
                return BnetDestinyAdvisorTrials.parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                // IOException and JSONException are printed and give null, the same result as a
                // value that is not an object; other runtime exceptions pass through.
                ex.printStackTrace();
                return null;
            }
        }
    }
    //endregion Serialization and Deserialization Code

    public Integer highestWinRank;
    // Boxed so that null marks a flag that was absent or JSON null.
    public Boolean active;
    public Boolean scheduled;
    public DateTime startDate;
    public DateTime expirationDate;
    public BnetDestinyAdvisorTrialTicket ticket;
    public Long vendorHash;
    public Long playlistHash;

    @Override
    public String toString() {
        String result;

        try {
            // Gives the JSON text, or null after a logged warning when serialization throws.
            result = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyAdvisorTrials", "Failed to serialize ");
            result = null;
        }

        return result;
    }
}
