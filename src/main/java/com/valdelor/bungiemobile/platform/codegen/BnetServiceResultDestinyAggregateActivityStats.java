/*
 * Holds a service reply made of a data object and its definitions, with Jackson streaming code to
 * read it from JSON and write it back. Reading starts at parseFromJson, which walks the fields of
 * one JSON object and hands each name to processSingleField; nested values are parsed by the field
 * types' own parseFromJson. Writing goes through serializeToJson, which emits only non-null
 * fields, and toString() returns that JSON. DESERIALIZER exposes the reader through
 * ClassDeserializer so request code can decode responses of this type.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats.BnetDestinyAggregateActivityStats;

public class BnetServiceResultDestinyAggregateActivityStats extends BnetDataModel {
	public BnetDestinyAggregateActivityStats data;
	public BnetDefinitionSetDestinyAggregateActivityStats definitions;
	
	@Override
	public String toString() {
		// Returns null instead of throwing when serialization fails; the warning is logged with
		// the class name as tag.
		String retString = null;
		try
		{
			retString = serializeToJson(this);
		}
		catch(IOException e) {
			Log.w("BnetServiceResultDestinyAggregateActivityStats", "Failed to serialize ");
		}
		return retString;
	}
	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyAggregateActivityStats>
	{
		@Override
		public BnetServiceResultDestinyAggregateActivityStats deserializer(JsonParser jp)
		{
			// Any IOException or JSONException is printed and leaves obj null, so a failed parse
			// reaches the caller as a null result.
			BnetServiceResultDestinyAggregateActivityStats obj = null;
			try {
				obj = parseFromJson(jp);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return obj;
		}
	}

	public static BnetServiceResultDestinyAggregateActivityStats parseFromJson(String jsonString) {
		BnetServiceResultDestinyAggregateActivityStats result = null;
		try {
		JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
		// The JsonParser overload expects to sit on the opening token, so the parser is advanced
		// first. An empty string gives no token and returns null, and malformed input ends in a
		// swallowed exception and null.
		jp.nextToken();
		result = parseFromJson(jp);
		} catch (JSONException e) { } catch (IOException e) { }
		return result;
	}

	public static BnetServiceResultDestinyAggregateActivityStats parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetServiceResultDestinyAggregateActivityStats instance = new BnetServiceResultDestinyAggregateActivityStats();
		// A scalar, an array or a JSON null yields null rather than an empty instance;
		// skipChildren consumes a whole array so the caller's parser stays in step.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
		}
		else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldname = jp.getCurrentName();
				jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
				processSingleField(instance, fieldname, jp);
				// Jumps past any object or array left unread, such as the value of an unknown
				// field, so the next nextToken() reaches the following field name or END_OBJECT.
				jp.skipChildren();
			}
		}
		return instance;
	}

	/**
	 * Returns true only when the name matches data or definitions; any other name returns false
	 * and leaves the instance unchanged.
	 */
	public static boolean processSingleField(BnetServiceResultDestinyAggregateActivityStats instance, String fieldname, JsonParser jp) throws IOException, JSONException {
	boolean parsed = false;


		if ("data".equals(fieldname)) {
			// A JSON null stores null here instead of calling the nested parser.
			instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyAggregateActivityStats.parseFromJson(jp) : null);
			parsed = true;
		}
		else if ("definitions".equals(fieldname)) {
			instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDefinitionSetDestinyAggregateActivityStats.parseFromJson(jp) : null);
			parsed = true;
		}
	return parsed;
	}

	public static String serializeToJson(BnetServiceResultDestinyAggregateActivityStats object) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(json, object, true);
		// Closing the generator flushes its output into the StringWriter, so it must happen before
		// writer.toString().
		json.close();
		return writer.toString();
	}
	/**
	 * Passing writeStartAndEndObject as false writes only the fields, letting a caller place them
	 * inside an object it has already opened.
	 */
	public static void serializeToJson(JsonGenerator json, BnetServiceResultDestinyAggregateActivityStats object, boolean writeStartAndEndObject)	throws IOException {
		if (writeStartAndEndObject) {
			json.writeStartObject();
		}
		// Null fields are left out rather than written as JSON null; on reading back, the missing
		// field stays null, so the round trip keeps the same value.
		if (object.data != null) {
			json.writeFieldName("data");
			BnetDestinyAggregateActivityStats.serializeToJson(json, object.data, true);
		}
		if (object.definitions != null) {
			json.writeFieldName("definitions");
			BnetDefinitionSetDestinyAggregateActivityStats.serializeToJson(json, object.definitions, true);
		}
		if (writeStartAndEndObject) {
			json.writeEndObject();
		}
	}
}
