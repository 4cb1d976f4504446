/*
 * Models a service reply that pairs explorer-perk data with its definitions and converts it to and
 * from JSON using Jackson's streaming API. parseFromJson reads one JSON object field by field,
 * routing each name through processSingleField to the nested types' parsers. serializeToJson
 * writes the non-null fields back, and toString() returns that output. The nested DESERIALIZER
 * wraps the parser for use with ClassDeserializer-based request code.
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

public class BnetServiceResultDestinyExplorerPerks extends BnetDataModel {
	public BnetDestinyExplorerPerks data;
	public BnetDefinitionSetDestinyExplorerPerks definitions;
	
	@Override
	public String toString() {
		// Stays null when serialization throws, so callers get null instead of an exception; the
		// failure is only logged.
		String retString = null;
		try
		{
			retString = serializeToJson(this);
		}
		catch(IOException e) {
			Log.w("BnetServiceResultDestinyExplorerPerks", "Failed to serialize ");
		}
		return retString;
	}
	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetServiceResultDestinyExplorerPerks>
	{
		@Override
		public BnetServiceResultDestinyExplorerPerks deserializer(JsonParser jp)
		{
			// Both exception types are printed and swallowed, so any parse failure comes back as
			// null.
			BnetServiceResultDestinyExplorerPerks obj = null;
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

	public static BnetServiceResultDestinyExplorerPerks parseFromJson(String jsonString) {
		BnetServiceResultDestinyExplorerPerks result = null;
		try {
		JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
		// The parser is moved onto the first token before delegating. Empty input or a non-object
		// top level produces null, and an IOException or JSONException also ends in null.
		jp.nextToken();
		result = parseFromJson(jp);
		} catch (JSONException e) { } catch (IOException e) { }
		return result;
	}

	public static BnetServiceResultDestinyExplorerPerks parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetServiceResultDestinyExplorerPerks instance = new BnetServiceResultDestinyExplorerPerks();
		// For a non-object token, the instance is dropped and null returned; skipChildren moves
		// past an array's contents so parsing of any enclosing structure can continue.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
		}
		else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldname = jp.getCurrentName();
				jp.nextToken();  // move to value, or START_OBJECT/START_ARRAY
				processSingleField(instance, fieldname, jp);
				// After each field, skipChildren discards an unread nested object or array, which
				// keeps unknown fields from derailing the loop.
				jp.skipChildren();
			}
		}
		return instance;
	}

	/**
	 * Reports whether the field name was recognised; unrecognised names are ignored and return
	 * false.
	 */
	public static boolean processSingleField(BnetServiceResultDestinyExplorerPerks instance, String fieldname, JsonParser jp) throws IOException, JSONException {
	boolean parsed = false;


		if ("data".equals(fieldname)) {
			instance.data = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyExplorerPerks.parseFromJson(jp) : null);
			parsed = true;
		}
		else if ("definitions".equals(fieldname)) {
			// JSON null maps to a null field without invoking the definitions parser.
			instance.definitions = (jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDefinitionSetDestinyExplorerPerks.parseFromJson(jp) : null);
			parsed = true;
		}
	return parsed;
	}

	public static String serializeToJson(BnetServiceResultDestinyExplorerPerks object) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(json, object, true);
		// The generator must be closed so its buffered output reaches the StringWriter before the
		// string is taken.
		json.close();
		return writer.toString();
	}
	public static void serializeToJson(JsonGenerator json, BnetServiceResultDestinyExplorerPerks object, boolean writeStartAndEndObject)	throws IOException {
		if (writeStartAndEndObject) {
			json.writeStartObject();
		}
		// Only non-null fields are emitted, so an instance with both fields null serialises as an
		// empty object.
		if (object.data != null) {
			json.writeFieldName("data");
			BnetDestinyExplorerPerks.serializeToJson(json, object.data, true);
		}
		if (object.definitions != null) {
			json.writeFieldName("definitions");
			BnetDefinitionSetDestinyExplorerPerks.serializeToJson(json, object.definitions, true);
		}
		if (writeStartAndEndObject) {
			json.writeEndObject();
		}
	}
}
