/*
 * Converts one JSON object between its text form and public boxed fields and lists: reward flags,
 * a win count, a reward rank, a list of vendor sale items and a list of item hashes. parseFromJson
 * steps through the object's fields and routes each one to processSingleField, which calls into
 * BnetDestinyVendorSaleItem for each reward entry. serializeToJson writes the non-null fields back
 * and hands each sale item to that class's serializer. The Deserializer and toString reuse these
 * entry points.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings({"unused", "UnnecessaryLocalVariable"})
public class BnetDestinyAdvisorTrialWinDetail extends BnetDataModel {

    //region Serialization and Deserialization Code
    public List<BnetDestinyVendorSaleItem> unredeemedRewards;
    // Kept in JSON array order; each number is read as a long, so a value past the long range
    // makes Jackson throw.
    public List<Long> rewardItemHashes;

    // Needs the parser on START_OBJECT and leaves it on the matching END_OBJECT; any other token
    // gives null, and an array there is skipped first.
    public static BnetDestinyAdvisorTrialWinDetail parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorTrialWinDetail instance = new BnetDestinyAdvisorTrialWinDetail();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Skips the value of an unknown field when it is an object or array; after a field
            // that was fully read it has no effect.
            jp.skipChildren();
        }
        return instance;
    }

    // Returns false for names it does not know, and parseFromJson ignores that result. JSON null
    // stores null in scalar fields.
    public static boolean processSingleField(BnetDestinyAdvisorTrialWinDetail instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;
        switch (fieldName) {
        case "hasReward":
            instance.hasReward = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "hasSecretReward":
            instance.hasSecretReward = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "winCount":
            instance.winCount = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "redeemed":
            instance.redeemed = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "unredeemedRewards":
            {
                List<BnetDestinyVendorSaleItem> items = new ArrayList<>();
                // A list field whose value is JSON null, a scalar or an object still ends up as an
                // empty list, never null; an object value is then skipped by parseFromJson.
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // For [{...}, null, 5, {...}] this keeps two items, since null and 5 both
                        // give null and are dropped. Each nested parse stops on its element's
                        // END_OBJECT, so the next nextToken reaches the following element.
                        BnetDestinyVendorSaleItem item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                instance.unredeemedRewards = items;
            }
            break;
        case "isRewardRank":
            instance.isRewardRank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
            break;
        case "rewardRank":
            instance.rewardRank = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
            break;
        case "rewardItemHashes":
            {
                List<Long> items = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // A JSON null element is dropped; an element that is not a number, such as
                        // a string, makes getLongValue throw.
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                instance.rewardItemHashes = items;
            }
            break;
        default:
            parsed = false;
            break;
        }

        return parsed;
    }

    public static String serializeToJson(BnetDestinyAdvisorTrialWinDetail object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, object, true);
        jgen.close();
        return writer.toString();
    }

    // An empty list is written as [] while a null list is left out, so a list that was JSON null
    // on input comes back as []. When writeWrapperObject is false the caller must have opened the
    // enclosing object.
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyAdvisorTrialWinDetail object, boolean writeWrapperObject) throws IOException {
        if (writeWrapperObject) {
            jgen.writeStartObject();
        }

        if (object.hasReward != null) {
            jgen.writeFieldName("hasReward");
            jgen.writeBoolean(object.hasReward);
        }

        if (object.hasSecretReward != null) {
            jgen.writeFieldName("hasSecretReward");
            jgen.writeBoolean(object.hasSecretReward);
        }

        if (object.winCount != null) {
            jgen.writeFieldName("winCount");
            jgen.writeNumber(object.winCount);
        }
        if (object.redeemed != null) {
            jgen.writeFieldName("redeemed");
            jgen.writeBoolean(object.redeemed);
        }


        if (object.unredeemedRewards != null) {
            jgen.writeFieldName("unredeemedRewards");
            jgen.writeStartArray();
            for (BnetDestinyVendorSaleItem item : object.unredeemedRewards) {
                // Each sale item is written as a complete object with its own braces inside the
                // array.
                BnetDestinyVendorSaleItem.serializeToJson(jgen, item, true);
            }
            jgen.writeEndArray();
        }

        if (object.isRewardRank != null) {
            jgen.writeFieldName("isRewardRank");
            jgen.writeBoolean(object.isRewardRank);
        }

        if (object.rewardRank != null) {
            jgen.writeFieldName("rewardRank");
            jgen.writeNumber(object.rewardRank);
        }

        if (object.rewardItemHashes != null) {
            jgen.writeFieldName("rewardItemHashes");
            jgen.writeStartArray();
            for (Long item : object.rewardItemHashes) {
                // Each Long is unboxed here, which needs a list without nulls; parsing never adds
                // any.
                jgen.writeNumber(item);
            }
            jgen.writeEndArray();
        }


        if (writeWrapperObject) {
            jgen.writeEndObject();
        }
    }

    public static final BnetDestinyAdvisorTrialWinDetail.Deserializer DESERIALIZER = new BnetDestinyAdvisorTrialWinDetail.Deserializer();
    // Adapts parseFromJson to ClassDeserializer without keeping state, so the shared DESERIALIZER
    // can serve every call.
    public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorTrialWinDetail> {
        @Override
        public BnetDestinyAdvisorTrialWinDetail deserializer(JsonParser jp) {
            try {
                return BnetDestinyAdvisorTrialWinDetail.parseFromJson(jp);
            } catch (IOException | JSONException ex) {
                // A failure is printed and returned as null, the same result as a value that is
                // not an object.
                ex.printStackTrace();
                return null;
            }
        }
    }
    //endregion Serialization and Deserialization Code

    public Boolean hasReward;
    // Boxed so that null can mark a value that was absent or JSON null; serialization then leaves
    // it out.
    public Boolean hasSecretReward;
    public Integer winCount;
    public Boolean redeemed;
    public Boolean isRewardRank;
    public Integer rewardRank;

    @Override
    public String toString() {
        String result;

        try {
            // Gives the JSON text, or null after logging a warning if serialization throws.
            result = serializeToJson(this);
        } catch (IOException ex) {
            Log.w("BnetDestinyAdvisorTrialWinDetail", "Failed to serialize ");
            result = null;
        }

        return result;
    }
}
