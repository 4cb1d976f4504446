/*
 * Maps one JSON object to a set of public fields and back. Reading starts in parseFromJson, which
 * walks the object's name/value pairs and hands each to processSingleField; unknown names are
 * ignored, and any nested value left under the parser is skipped. Writing goes through
 * serializeToJson, which emits only non-null fields, so a round trip drops nulls rather than
 * writing JSON null. Deserializer and toString wrap these two paths and turn their exceptions into
 * a null result.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

@SuppressWarnings("unused")
public class BnetGroupAttributeDefinition extends BnetDataModel {

	public Integer attributeId;
	public String key;
	public String displayName;
	public Integer defaultMinimum;
	public Integer defaultMaximum;
	/**
	 * Read from either a number or a name but always written back as its getValue number, so
	 * "Range" in comes out as 2.
	 */
	public BnetGroupAttributeType attributeType;
	public String minimumLabel;
	public String maximumLabel;
	/**
	 * Null elements in the incoming array are dropped, and a value that is not an array leaves an
	 * empty list rather than null.
	 */
	public List<String> tooltips;
	public Integer minimum;
	public Integer maximum;
	public Integer stepIncrement;
	public Integer stepCount;

	/**
	 * Creates a parser over the whole string and parses from its first token; any IOException or
	 * JSONException, including malformed JSON, yields null, as does input whose first token is not
	 * an object.
	 */
	public static BnetGroupAttributeDefinition parseFromJson(String jsonStr) {

		BnetGroupAttributeDefinition instance = null;

		try {
			JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr);
			// Needed because a new parser sits before any token; without this step getCurrentToken
			// would be null and the object check in the overload would reject every input.
			jp.nextToken();
			instance = parseFromJson(jp);
		} catch (JSONException e) {
		} catch (IOException e) {
		}

		return instance;
	}

	/**
	 * Expects the parser to sit on the object's opening brace and leaves it on the matching
	 * closing brace. Any other token, such as an array, is skipped whole and null is returned,
	 * which keeps a caller's parser in step.
	 */
	public static BnetGroupAttributeDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
			
		BnetGroupAttributeDefinition instance = new BnetGroupAttributeDefinition();
		if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
			return instance;
		}

		while(jp.nextToken() != JsonToken.END_OBJECT) {
			// Inside a well-formed object the token here is a field name, so the key is read
			// before advancing to its value.
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			processSingleField(instance, fieldName, jp);
			// Skips the rest of a value that processSingleField did not consume, such as an object
			// under an unknown name; for scalars, and for tooltips whose array was already walked
			// to END_ARRAY, it does nothing.
			jp.skipChildren();
		}

		return instance;
	}

	/**
	 * Sets one field from the value under the parser and returns false for names it does not know.
	 * JSON null gives a null field. Text fields are HTML-unescaped, so "a &amp; b" is stored as "a
	 * & b".
	 */
	public static boolean processSingleField(BnetGroupAttributeDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {

		boolean parsed = true;
		if ("attributeId".equals(fieldName)) {
			// A quoted number such as "5" is not coerced: getIntValue throws on a string token and
			// the whole parse fails.
			instance.attributeId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else if ("key".equals(fieldName)) {
			instance.key = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("displayName".equals(fieldName)) {
			instance.displayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("defaultMinimum".equals(fieldName)) {
			instance.defaultMinimum = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else if ("defaultMaximum".equals(fieldName)) {
			instance.defaultMaximum = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else if ("attributeType".equals(fieldName)) {
			// Numeric tokens go through fromInt and anything else through fromString, so 2 and
			// "Range" both give Range; an unrecognised value gives Unknown rather than an error.
			instance.attributeType = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetGroupAttributeType.fromInt(jp.getIntValue()) : BnetGroupAttributeType.fromString(jp.getText())));
			parsed = true;
		}
		else if ("minimumLabel".equals(fieldName)) {
			instance.minimumLabel = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("maximumLabel".equals(fieldName)) {
			instance.maximumLabel = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("tooltips".equals(fieldName)) {
			List<String> tooltips_contents = new ArrayList<String>();
			// For a value that is not an array, such as a lone string, nothing is read and the
			// list stays empty.
			if(jp.getCurrentToken() == JsonToken.START_ARRAY)
			{
				while(jp.nextToken() != JsonToken.END_ARRAY)
				{
					// Each element's text is taken, so a number like 3 becomes "3"; only JSON null
					// elements are left out.
					String element = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
					if (element != null) {
						tooltips_contents.add(element);
					}
				}
			}
			instance.tooltips = tooltips_contents;
			parsed = true;
		}
		else if ("minimum".equals(fieldName)) {
			instance.minimum = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else if ("maximum".equals(fieldName)) {
			instance.maximum = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else if ("stepIncrement".equals(fieldName)) {
			instance.stepIncrement = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else if ("stepCount".equals(fieldName)) {
			instance.stepCount = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else {
			parsed = false;
		}

		return parsed;
	}

	/**
	 * Builds the JSON text in memory; the generator is closed so buffered output reaches the
	 * StringWriter before it is read.
	 */
	public static String serializeToJson(BnetGroupAttributeDefinition object) throws IOException {

		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, object, true);
		jgen.close();

		return sw.toString();
	}

	/**
	 * With writeStartAndEndHandlers false only the field pairs are written, letting a caller place
	 * them inside an object it has already opened.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetGroupAttributeDefinition object, boolean writeStartAndEndHandlers) throws IOException {

		if(writeStartAndEndHandlers) {
			jgen.writeStartObject();
		}
		if (object.attributeId != null) {
			jgen.writeFieldName("attributeId");
			jgen.writeNumber(object.attributeId);
		}
		if (object.key != null) {
			jgen.writeFieldName("key");
			jgen.writeString(object.key);
		}
		if (object.displayName != null) {
			jgen.writeFieldName("displayName");
			jgen.writeString(object.displayName);
		}
		if (object.defaultMinimum != null) {
			jgen.writeFieldName("defaultMinimum");
			jgen.writeNumber(object.defaultMinimum);
		}
		if (object.defaultMaximum != null) {
			jgen.writeFieldName("defaultMaximum");
			jgen.writeNumber(object.defaultMaximum);
		}
		if (object.attributeType != null) {
			jgen.writeFieldName("attributeType");
			jgen.writeNumber(object.attributeType.getValue());
		}
		if (object.minimumLabel != null) {
			jgen.writeFieldName("minimumLabel");
			jgen.writeString(object.minimumLabel);
		}
		if (object.maximumLabel != null) {
			jgen.writeFieldName("maximumLabel");
			jgen.writeString(object.maximumLabel);
		}
		if (object.tooltips != null) {
			jgen.writeFieldName("tooltips");
			jgen.writeStartArray();
			for(String element : object.tooltips) {
				// A null element is written as JSON null by Jackson's writeString.
				jgen.writeString(element);
			}
			jgen.writeEndArray();
		}
		if (object.minimum != null) {
			jgen.writeFieldName("minimum");
			jgen.writeNumber(object.minimum);
		}
		if (object.maximum != null) {
			jgen.writeFieldName("maximum");
			jgen.writeNumber(object.maximum);
		}
		if (object.stepIncrement != null) {
			jgen.writeFieldName("stepIncrement");
			jgen.writeNumber(object.stepIncrement);
		}
		if (object.stepCount != null) {
			jgen.writeFieldName("stepCount");
			jgen.writeNumber(object.stepCount);
		}
		if(writeStartAndEndHandlers) {
			jgen.writeEndObject();
		}
	}

	/**
	 * Single instance with no state, for use wherever a ClassDeserializer is expected.
	 */
	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetGroupAttributeDefinition> {

		/**
		 * Passes the parser straight to parseFromJson, so the same positioning rule applies;
		 * failures are printed and give null.
		 */
		public BnetGroupAttributeDefinition deserializer(JsonParser jp) {
			BnetGroupAttributeDefinition result = null;

			try {
				result = BnetGroupAttributeDefinition.parseFromJson(jp);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return result;
		}
	}

	/**
	 * Gives the object's JSON text, or null after a logged warning if writing fails.
	 */
	@Override
	public String toString() {

		String result = null;

		try {
			result = BnetGroupAttributeDefinition.serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetGroupAttributeDefinition", "Failed to serialize ");
		}

		return result;
	}
}
