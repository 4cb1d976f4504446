/*
 * Maps a larger JSON object, holding a nested score card, several lists, an integer and a map from
 * numeric keys to lists, to and from public fields, reusing the parse and serialize methods of the
 * nested model types. parseFromJson walks the fields and delegates each one to processSingleField,
 * whose cases read scalars directly and call the element type's parseFromJson for nested objects.
 * serializeToJson mirrors this by writing each non-null field and calling the element type's
 * serializeToJson with wrapping on. toString and the Deserializer wrap those two paths and turn
 * failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.activities;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrialTicket;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorTrialWinDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyVendorSaleItem;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BnetDestinyAdvisorActivityExtendedContent extends BnetDataModel {

	public BnetDestinyAdvisorTrialTicket scoreCard;
	public List<BnetDestinyAdvisorTrialWinDetail> winRewardDetails;
	public Integer highestWinRank;
	public List<BnetDestinyVendorSaleItem> orders;
	public List<Long> purchasedOrders;
	/**
	 * Keys are longs in Java but JSON object keys are strings, so parsing reads them with
	 * Long.parseLong and serializing writes them with toString.
	 */
	public Map<Long, List<BnetDestinyVendorSaleItem>> redemptions;
	public List<BnetDestinySkullCategory> skullCategories;
	public List<BnetDestinyObjectiveProgress> objectives;
	public BnetDestinyAdvisorActivityExtendedContent() {
		super();
	}

	public static BnetDestinyAdvisorActivityExtendedContent parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyAdvisorActivityExtendedContent instance = new BnetDestinyAdvisorActivityExtendedContent();
        // As in the other parsers, the parser must be on START_OBJECT; anything else is skipped
        // and null is returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();

            processSingleField(instance, fieldName, jp);
            // Skips any object or array value that no case consumed, such as an unknown field's
            // nested object, so the loop resumes on the next FIELD_NAME or on END_OBJECT.
            jp.skipChildren();
        }// end FIELD_NAME
        return instance;
    }// end parseFromJson

    /**
     * Returns false for unknown names without touching the instance; parseFromJson ignores the
     * result.
     */
    public static boolean processSingleField(BnetDestinyAdvisorActivityExtendedContent instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean parsed = true;

        switch (fieldName) {
            case "scoreCard": {
                // A non-object value makes the nested parser skip it and return null, so scoreCard
                // ends up null either way.
                instance.scoreCard =
                    jp.getCurrentToken() == JsonToken.VALUE_NULL
                        ? null
                        : BnetDestinyAdvisorTrialTicket.parseFromJson(jp);
                break;
            }
            case "winRewardDetails": {
                // A list field always ends up non-null: if the value is not an array, including
                // JSON null, the field becomes an empty list.
                List<BnetDestinyAdvisorTrialWinDetail> tmpValue = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Each nextToken moves onto the next element; a nested parseFromJson stops on
                    // the element's END_OBJECT, so the following call reaches the next element or
                    // END_ARRAY.
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyAdvisorTrialWinDetail tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAdvisorTrialWinDetail.parseFromJson(jp);
                        // Null elements, and elements whose parser returned null, are dropped, so
                        // [x, null, y] becomes a two-item list.
                        if (tmp != null) tmpValue.add(tmp);
                    }
                }
                instance.winRewardDetails = tmpValue;
                break;
            }
            case "highestWinRank": {
              instance.highestWinRank =
                jp.getCurrentToken() == JsonToken.VALUE_NULL
                    ? null
                    : jp.getIntValue();
              break;
            }
            case "orders": {
                List<BnetDestinyVendorSaleItem> tmpValue = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyVendorSaleItem tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);
                        if (tmp != null) tmpValue.add(tmp);
                    }
                }
                instance.orders = tmpValue;
                break;
            }
            case "purchasedOrders": {
                List<Long> tmpValue = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // getLongValue reads each numeric element; a non-numeric element makes
                        // Jackson throw, and nulls are dropped as in the other lists.
                        Long tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (tmp != null) tmpValue.add(tmp);
                    }
                }
                instance.purchasedOrders = tmpValue;
                break;
            }
            case "redemptions": {
                // A non-object value leaves an empty map rather than null; for example {"12": [a,
                // null], "34": []} becomes {12=[a], 34=[]}.
                Map<Long, List<BnetDestinyVendorSaleItem>> tmpValue = new HashMap<>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The current token here is a FIELD_NAME, never VALUE_NULL, so
                        // Long.parseLong always runs; a key that is not a decimal long throws an
                        // unchecked NumberFormatException, which the Deserializer's catch does not
                        // cover.
                        Long key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        // Moves from the key to its value, which is read as an array of sale
                        // items.
                        jp.nextToken();
                        List<BnetDestinyVendorSaleItem> listTmp = new ArrayList<>();
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                 BnetDestinyVendorSaleItem tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);
                                if (tmp != null) listTmp.add(tmp);
                            }
                        }
                        if (key != null && listTmp != null) {
                            // A repeated key replaces the earlier entry, so the last list for that
                            // key wins.
                            tmpValue.put(key, listTmp);
                        }
                    }
                }
                // The map is a HashMap, so serializing writes its keys in hash order, not input
                // order.
                instance.redemptions = tmpValue;
                break;
            }
            case "skullCategories": {
                List<BnetDestinySkullCategory> tmpValue = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinySkullCategory tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinySkullCategory.parseFromJson(jp);
                        if (tmp != null) tmpValue.add(tmp);
                    }
                }
                instance.skullCategories = tmpValue;
                break;
            }
            case "objectives": {
                List<BnetDestinyObjectiveProgress> tmpValue = new ArrayList<>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyObjectiveProgress tmp = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyObjectiveProgress.parseFromJson(jp);
                        if (tmp != null) tmpValue.add(tmp);
                    }
                }
                instance.objectives = tmpValue;
                break;
            }
            default: {
              parsed = false;
            }
        }
        return parsed;
	}// end processSingleField

	public static String serializeToJson(BnetDestinyAdvisorActivityExtendedContent object) throws IOException {
        final StringWriter sw = new StringWriter();
        final JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jsonGen, object, true);

        jsonGen.close();
        return sw.toString();
	}

	public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyAdvisorActivityExtendedContent object, boolean wrapWithObject) throws IOException {

        if (wrapWithObject) {
            jsonGen.writeStartObject();
	}

	    if (object.scoreCard != null) {
	        jsonGen.writeFieldName("scoreCard");
		    // Wrapping is on, so the nested object writes its own braces after the field name.
		    BnetDestinyAdvisorTrialTicket.serializeToJson(jsonGen, object.scoreCard, true);
	}

	    if (object.winRewardDetails != null) {
	        jsonGen.writeFieldName("winRewardDetails");
	        // An empty list is written as [], so a field that was parsed from JSON null or a
	        // missing array comes back as [] rather than null.
	        jsonGen.writeStartArray();
	        for (BnetDestinyAdvisorTrialWinDetail v : object.winRewardDetails) {
	        	BnetDestinyAdvisorTrialWinDetail.serializeToJson(jsonGen, v, true);
	        }
	        jsonGen.writeEndArray();
	}

	    if (object.highestWinRank != null) {
	        jsonGen.writeFieldName("highestWinRank");
	        jsonGen.writeNumber(object.highestWinRank);
	}

	    if (object.orders != null) {
	        jsonGen.writeFieldName("orders");
	        jsonGen.writeStartArray();
	        for (BnetDestinyVendorSaleItem v : object.orders) {
	        	BnetDestinyVendorSaleItem.serializeToJson(jsonGen, v, true);
	        }
	        jsonGen.writeEndArray();
	}

	    if (object.purchasedOrders != null) {
	        jsonGen.writeFieldName("purchasedOrders");
	        jsonGen.writeStartArray();
	        for (Long v : object.purchasedOrders) {
	        	jsonGen.writeNumber(v);
	        }
	        jsonGen.writeEndArray();
	}

	    if (object.redemptions != null) {
	        jsonGen.writeFieldName("redemptions");
            jsonGen.writeStartObject();
	    for (Map.Entry<Long, List<BnetDestinyVendorSaleItem>> entry : object.redemptions.entrySet()) {
	    	// Long.toString writes 12L as "12", the form Long.parseLong reads back when parsing.
	    	jsonGen.writeFieldName(entry.getKey().toString());
	    	jsonGen.writeStartArray();
	    	for(BnetDestinyVendorSaleItem v : entry.getValue()) {
	    		BnetDestinyVendorSaleItem.serializeToJson(jsonGen, v, true);
	    	}
	    	jsonGen.writeEndArray();
	    }
	        // Closes the map object that was opened after the field name, before moving on to the
	        // next field.
	        jsonGen.writeEndObject();
	}

	    if (object.skullCategories != null) {
	        jsonGen.writeFieldName("skullCategories");
	        jsonGen.writeStartArray();
	        for (BnetDestinySkullCategory v : object.skullCategories) {
	        	BnetDestinySkullCategory.serializeToJson(jsonGen, v, true);
	        }
	        jsonGen.writeEndArray();
	}

	    if (object.objectives != null) {
	        jsonGen.writeFieldName("objectives");
	        jsonGen.writeStartArray();
	        for (BnetDestinyObjectiveProgress v : object.objectives) {
	        	BnetDestinyObjectiveProgress.serializeToJson(jsonGen, v, true);
	        }
	        jsonGen.writeEndArray();
	}

	    if (wrapWithObject) {
	        jsonGen.writeEndObject();
	    }// end if wrap with object

	}// end serializeToJson

    @Override
    public String toString() {
        String jsonStr = null;
        // serialize to json
        try {
            jsonStr = serializeToJson(this);
        } catch (IOException e) {
            // On failure only a warning is logged and null is returned.
            Log.w("BnetDestinyAdvisorActivityExtendedContent", "Failed to serialize ");
        }
        return jsonStr;
    }


	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetDestinyAdvisorActivityExtendedContent> {
		@Override
        public BnetDestinyAdvisorActivityExtendedContent deserializer(JsonParser jp) {
	        BnetDestinyAdvisorActivityExtendedContent instance = null;
	        try {
	            instance = BnetDestinyAdvisorActivityExtendedContent.parseFromJson(jp);
	        } catch (IOException | JSONException e) {
	            // Parse errors of these two types are printed and become a null result, the same
	            // value a non-object input gives.
	            e.printStackTrace();
	        }
	        return instance;
		}
	}
}
