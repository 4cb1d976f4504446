/*
 * Converts one vendor category, made of its index, its title and its sale items, between JSON and
 * an object, using a streaming Jackson parser and generator. parseFromJson reads field by field
 * through processSingleField and skips values it does not consume. serializeToJson writes the
 * non-null fields in a fixed order. toString and DESERIALIZER wrap both and return null on
 * failure.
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
import org.unbescape.html.HtmlEscape;

/**
 * An object that describes sale items grouped under vendor categories.
 */
public class BnetDestinyVendorCategorySaleItems extends BnetDataModel {
	
	public Integer categoryIndex;
	
	/**
	 * The category title, HTML-unescaped when parsed.
	 */
	public String categoryTitle;
	
	public List<BnetDestinyVendorSaleItem> saleItems;

	
	public static BnetDestinyVendorCategorySaleItems parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetDestinyVendorCategorySaleItems instance = new BnetDestinyVendorCategorySaleItems();
		// Only a value that starts an object is parsed; any other value is skipped and null is
		// returned.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			// Handle unexpected token; for now return null, but maybe we should raise an exception?
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			BnetDestinyVendorCategorySaleItems.processSingleField(instance, fieldName, jp);
			// Unknown fields make processSingleField return false, and their nested values are
			// skipped here, so extra fields in the input do not break parsing.
			jp.skipChildren();
		}
		return instance;
	}
	
	public static boolean processSingleField(BnetDestinyVendorCategorySaleItems instance, String fieldName, JsonParser jp) throws IOException, JSONException {
		switch (fieldName) {
			case "categoryIndex": {
				
				// A JSON null stores null, so serialization omits the field. A number outside the
				// int range makes getIntValue throw, and the Deserializer then returns null for
				// the whole category.
				instance.categoryIndex = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
				
				return true;
			}
			case "categoryTitle": {
				
				// Serialization writes the text back without re-escaping, so "&amp;" parses to "&"
				// and is serialized as "&".
				instance.categoryTitle = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
				
				return true;
			}
			case "saleItems": {
				List<BnetDestinyVendorSaleItem> items_ = new ArrayList<BnetDestinyVendorSaleItem>();
				BnetDestinyVendorSaleItem current_;

				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY)  {
						// JSON nulls inside the array, and elements whose parser returns null, are
						// left out of the list.
						current_ = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyVendorSaleItem.parseFromJson(jp);
						if (current_  != null) {
							items_.add(current_ );
						}
					}
				}
				
				// A saleItems value that is not an array still sets an empty list, which is later
				// written back as [].
				instance.saleItems = items_;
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
	public static String serializeToJson(BnetDestinyVendorCategorySaleItems object) throws IOException {
		StringWriter stringWriter = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
		BnetDestinyVendorCategorySaleItems.serializeToJson(jgen, object, true);
		jgen.close();
		// Closing flushes the generator's buffered output into the writer. Reading the writer
		// before this could give incomplete JSON.
		return stringWriter.toString();
	}

	public static void serializeToJson(JsonGenerator jgen, BnetDestinyVendorCategorySaleItems object, boolean writeStartAndEnd) throws IOException {
		
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}

		
		
		// Fields are written in this fixed order whatever order the input used, and null fields
		// are left out.
		if (object.categoryIndex != null) {
			jgen.writeFieldName("categoryIndex");
			jgen.writeNumber(object.categoryIndex);
		}
		
		if (object.categoryTitle != null) {
			jgen.writeFieldName("categoryTitle");
			jgen.writeString(object.categoryTitle);
		}
		
		if (object.saleItems != null ) {
			jgen.writeFieldName("saleItems");
			jgen.writeStartArray();
			
			for (BnetDestinyVendorSaleItem item_ : object.saleItems) {
				 BnetDestinyVendorSaleItem.serializeToJson(jgen, item_, true);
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
			return BnetDestinyVendorCategorySaleItems.serializeToJson(this);
		} catch (IOException e) {
			android.util.Log.w("BnetDestinyVendorCategorySaleItems", "Failed to serialize ");
		}
		// Reached only when serialization threw; the failure is logged without the exception and
		// null is returned.
		return null;
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetDestinyVendorCategorySaleItems> {
		@Override
		public BnetDestinyVendorCategorySaleItems deserializer(JsonParser jp) {
			try {
				return BnetDestinyVendorCategorySaleItems.parseFromJson(jp);
			} catch (IOException | JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
