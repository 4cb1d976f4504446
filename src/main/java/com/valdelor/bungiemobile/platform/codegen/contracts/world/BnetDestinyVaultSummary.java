/*
 * Converts a player's vault summary between JSON and an object that holds a list of inventory item
 * summaries, using a streaming Jackson parser and generator. parseFromJson walks one JSON object
 * and hands each field to processSingleField. serializeToJson writes the list back out. toString
 * and DESERIALIZER wrap these two and turn failures into null.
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
import java.util.List;

import org.json.JSONException;

/**
 * An object that represents the state of the player's vault.
 */
public class BnetDestinyVaultSummary extends BnetDataModel {
	
	public List<BnetDestinyInventoryItemSummary> items;

	
	public static BnetDestinyVaultSummary parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetDestinyVaultSummary instance = new BnetDestinyVaultSummary();
		// The parser must already be on the object's opening brace. Anything else is skipped whole
		// and gives null rather than an exception.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			// Handle unexpected token; for now return null, but maybe we should raise an exception?
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			BnetDestinyVaultSummary.processSingleField(instance, fieldName, jp);
			// For an unknown field holding an object or array, this skips the whole value so the
			// next nextToken lands on the following field name. After a parsed array the parser
			// sits on END_ARRAY, so nothing is skipped.
			jp.skipChildren();
		}
		return instance;
	}
	
	public static boolean processSingleField(BnetDestinyVaultSummary instance, String fieldName, JsonParser jp) throws IOException, JSONException {
		switch (fieldName) {
			case "items": {
				List<BnetDestinyInventoryItemSummary> items_ = new ArrayList<BnetDestinyInventoryItemSummary>();
				BnetDestinyInventoryItemSummary current_;

				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY)  {
						// JSON nulls are dropped, as are elements whose own parser returns null,
						// so [null, {...}] gives a one-element list.
						current_ = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemSummary.parseFromJson(jp);
						if (current_  != null) {
							items_.add(current_ );
						}
					}
				}
				
				// Any value that is not an array, a JSON null included, still leaves an empty list
				// here rather than null.
				instance.items = items_;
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
	public static String serializeToJson(BnetDestinyVaultSummary object) throws IOException {
		StringWriter stringWriter = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
		BnetDestinyVaultSummary.serializeToJson(jgen, object, true);
		jgen.close();
		return stringWriter.toString();
	}

	/**
	 * With writeStartAndEnd false only the fields are written, so a caller can add them into an
	 * object it has already opened. A null list is omitted and an empty one is written as [].
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetDestinyVaultSummary object, boolean writeStartAndEnd) throws IOException {
		
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}

		
		if (object.items != null ) {
			jgen.writeFieldName("items");
			jgen.writeStartArray();
			
			for (BnetDestinyInventoryItemSummary item_ : object.items) {
				 BnetDestinyInventoryItemSummary.serializeToJson(jgen, item_, true);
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
			return BnetDestinyVaultSummary.serializeToJson(this);
		} catch (IOException e) {
			android.util.Log.w("BnetDestinyVaultSummary", "Failed to serialize ");
		}
		return null;
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetDestinyVaultSummary> {
		@Override
		public BnetDestinyVaultSummary deserializer(JsonParser jp) {
			try {
				return BnetDestinyVaultSummary.parseFromJson(jp);
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
			// Parse errors are printed and give null, the same result as a value that is not an
			// object, so callers cannot tell the two apart.
			return null;
		}
	}
}
