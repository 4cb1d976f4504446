/*
 * Converts a vendor sale item's base data between JSON and an object: an index, status flags,
 * costs, unlock flags and statuses, and failure indexes. parseFromJson reads one object and sends
 * each field to processSingleField, which fills scalars directly and builds lists element by
 * element. serializeToJson writes the non-null fields back in a fixed order. The status flags are
 * converted in both directions through BnetVendorItemStatus. toString and DESERIALIZER wrap
 * parsing and writing and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONException;

/**
 * Definitions and status for data about a Vendor Sale item.
 */
public class BnetDestinyVendorItemBase extends BnetDataModel {
	
	public Integer vendorItemIndex;
	
	/**
	 * Status flags, serialized as a single integer bit field.
	 */
	public EnumSet<BnetVendorItemStatus> itemStatus;
	
	public List<BnetDestinyItemQuantity> costs;
	
	public List<Long> requiredUnlockFlags;
	
	public List<BnetDestinyUnlockFlagStatus> unlockStatuses;
	
	public List<Integer> failureIndexes;

	
	public static BnetDestinyVendorItemBase parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetDestinyVendorItemBase instance = new BnetDestinyVendorItemBase();
		// The parser must be on the object's opening brace. Otherwise the value is skipped and
		// null is returned without an error.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			// Handle unexpected token; for now return null, but maybe we should raise an exception?
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			BnetDestinyVendorItemBase.processSingleField(instance, fieldName, jp);
			// Skips the nested value of any field processSingleField did not consume, so the loop
			// always resumes at the next field name or the closing brace.
			jp.skipChildren();
		}
		return instance;
	}
	
	public static boolean processSingleField(BnetDestinyVendorItemBase instance, String fieldName, JsonParser jp) throws IOException, JSONException {
		switch (fieldName) {
			case "vendorItemIndex": {
				
				instance.vendorItemIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
				
				return true;
			}
			case "itemStatus": {
				
				// A JSON null leaves the field null. Otherwise the integer goes to
				// BnetVendorItemStatus.fromInt, and serializeToJson reverses this through
				// enumSetValue.
				instance.itemStatus = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetVendorItemStatus.fromInt(jp.getIntValue());
				
				return true;
			}
			case "costs": {
				List<BnetDestinyItemQuantity> items_ = new ArrayList<BnetDestinyItemQuantity>();
				BnetDestinyItemQuantity current_;

				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY)  {
						// Null cost entries, and entries whose parser returns null, are dropped,
						// so the list can be shorter than the JSON array.
						current_ = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemQuantity.parseFromJson(jp);
						if (current_  != null) {
							items_.add(current_ );
						}
					}
				}
				
				// A costs value that is not an array, including JSON null, still gives an empty
				// list rather than null.
				instance.costs = items_;
				return true;
			}
			case "requiredUnlockFlags": {
				List<Long> items_ = new ArrayList<Long>();
				Long current_;

				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY)  {
						// Flags are read as long, so values above the int range are kept. Nulls
						// are dropped, so [5, null, 7] becomes [5, 7].
						current_ = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
						if (current_  != null) {
							items_.add(current_ );
						}
					}
				}
				
				instance.requiredUnlockFlags = items_;
				return true;
			}
			case "unlockStatuses": {
				List<BnetDestinyUnlockFlagStatus> items_ = new ArrayList<BnetDestinyUnlockFlagStatus>();
				BnetDestinyUnlockFlagStatus current_;

				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY)  {
						current_ = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyUnlockFlagStatus.parseFromJson(jp);
						if (current_  != null) {
							items_.add(current_ );
						}
					}
				}
				
				instance.unlockStatuses = items_;
				return true;
			}
			case "failureIndexes": {
				List<Integer> items_ = new ArrayList<Integer>();
				Integer current_;

				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY)  {
						// getIntValue throws for a number outside the int range. The exception
						// leaves parseFromJson, and the Deserializer returns null for the whole
						// item.
						current_ = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
						if (current_  != null) {
							items_.add(current_ );
						}
					}
				}
				
				instance.failureIndexes = items_;
				return true;
			}
			default: {
				return false;
			}
		}
	}
	
	
	/**
	* Returns a JSON representation of this object.
	*/
	public static String serializeToJson(BnetDestinyVendorItemBase object) throws IOException {
		StringWriter stringWriter = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
		BnetDestinyVendorItemBase.serializeToJson(jgen, object, true);
		jgen.close();
		return stringWriter.toString();
	}

	public static void serializeToJson(JsonGenerator jgen, BnetDestinyVendorItemBase object, boolean writeStartAndEnd) throws IOException {
		
		// With writeStartAndEnd false only the fields are emitted, so a caller can merge them into
		// an object it has already started.
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}

		
		
		if (object.vendorItemIndex != null) {
			jgen.writeFieldName("vendorItemIndex");
			jgen.writeNumber(object.vendorItemIndex);
		}
		
		if (object.itemStatus != null) {
			jgen.writeFieldName("itemStatus");
			// The flag set is collapsed back into one integer, matching the form the parser reads.
			jgen.writeNumber(BnetVendorItemStatus.enumSetValue(object.itemStatus));
		}
		
		if (object.costs != null ) {
			jgen.writeFieldName("costs");
			jgen.writeStartArray();
			
			for (BnetDestinyItemQuantity item_ : object.costs) {
				 BnetDestinyItemQuantity.serializeToJson(jgen, item_, true);
			}
			 jgen.writeEndArray();
		}
		
		if (object.requiredUnlockFlags != null ) {
			jgen.writeFieldName("requiredUnlockFlags");
			jgen.writeStartArray();
			
			for (Long item_ : object.requiredUnlockFlags) {
				 jgen.writeNumber(item_);
			}
			 jgen.writeEndArray();
		}
		
		if (object.unlockStatuses != null ) {
			jgen.writeFieldName("unlockStatuses");
			jgen.writeStartArray();
			
			for (BnetDestinyUnlockFlagStatus item_ : object.unlockStatuses) {
				 BnetDestinyUnlockFlagStatus.serializeToJson(jgen, item_, true);
			}
			 jgen.writeEndArray();
		}
		
		if (object.failureIndexes != null ) {
			jgen.writeFieldName("failureIndexes");
			jgen.writeStartArray();
			
			for (Integer item_ : object.failureIndexes) {
				 jgen.writeNumber(item_);
			}
			 jgen.writeEndArray();
		}
		
		if (writeStartAndEnd) {
			jgen.writeEndObject();
		}
	}

	/**
	* Returns a JSON representation of this object.
	*/
	@Override
	public String toString() {
		try {
			return BnetDestinyVendorItemBase.serializeToJson(this);
		} catch (IOException e) {
			android.util.Log.w("BnetDestinyVendorItemBase", "Failed to serialize ");
		}
		// Reached only after an IOException; the failure is logged and null is returned instead of
		// a JSON string.
		return null;
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetDestinyVendorItemBase> {
		@Override
		public BnetDestinyVendorItemBase deserializer(JsonParser jp) {
			try {
				return BnetDestinyVendorItemBase.parseFromJson(jp);
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
			// Any IOException or JSONException is printed and gives null, just as a value that is
			// not an object does.
			return null;
		}
	}
}
