/*
 * Maps a summary node-step JSON object, a subset of the full step definition plus the inherited
 * hash, to and from nullable public fields using Jackson's streaming API. parseFromJson loops over
 * the object's fields and passes each to processSingleField, which converts and stores the keys it
 * knows. serializeToJson writes the non-null fields back in a fixed order. toString and the shared
 * Deserializer wrap these paths and return null on failure.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.json.JSONException;

/**
 * The hash field inherited from BnetDestinyDefinition is read and written here under the key
 * "hash", alongside the fields declared below.
 */
public class BnetDestinyNodeStepSummaryDefinition extends BnetDestinyDefinition {
	public String icon;
	public Boolean affectsQuality;
	public List<Long> perkHashes;
	public List<Long> statHashes;
	public BnetDestinyTalentNodeStepGroups stepGroups;
	public String nodeStepDescription;
	public String nodeStepName;
	public Long nodeStepHash;
	public BnetDestinyNodeStepSummaryDefinition() {
		super();
	}
	/**
	 * Only a START_OBJECT token yields an instance; any other current token is skipped together
	 * with its children and null is returned.
	 */
	public static BnetDestinyNodeStepSummaryDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetDestinyNodeStepSummaryDefinition instance = new BnetDestinyNodeStepSummaryDefinition();
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
		}

		else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jp.getCurrentName();
				jp.nextToken();
				processSingleField(instance, fieldName, jp);
				// Skips a subtree only when the parser sits on an object or array start, so
				// structured values of unknown keys are passed over and scalars are left alone.
				jp.skipChildren();
			}
		}
		return instance;
	}

	/**
	 * Expects the parser on the value token, not the field name; JSON null makes any scalar field
	 * null rather than 0 or false, and strings are HTML-unescaped on read.
	 */
	public static boolean processSingleField(BnetDestinyNodeStepSummaryDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException {
		Long tmpParseUnescapeValue;

		String tmpParseUnescapeValue2;

		Boolean tmpParseUnescapeValue3;

		boolean handled = true;
		java.util.List<Long> tmpParseUnescapeValue4;

		BnetDestinyTalentNodeStepGroups tmpParseUnescapeValue5;

		switch (fieldName){
			case "nodeStepHash":
				tmpParseUnescapeValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
				instance.nodeStepHash = tmpParseUnescapeValue;
				break;
			case "nodeStepName":
				// Unescaped on read and written back unchanged, so "&amp;" comes back out as "&".
				tmpParseUnescapeValue2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
				instance.nodeStepName = tmpParseUnescapeValue2;
				break;
			case "nodeStepDescription":
				tmpParseUnescapeValue2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
				instance.nodeStepDescription = tmpParseUnescapeValue2;
				break;
			case "icon":
				tmpParseUnescapeValue2 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : org.unbescape.html.HtmlEscape.unescapeHtml(jp.getText());
				instance.icon = tmpParseUnescapeValue2;
				break;
			case "perkHashes":
				java.util.ArrayList<Long> perkHashesList = new java.util.ArrayList<Long>();
				// A JSON null or non-array value leaves this list empty rather than null, a
				// repeated key replaces the earlier list, and null entries are dropped below, so
				// [7, null] is stored as [7].
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						Long tmpParseUnescapeValue6 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
						if (tmpParseUnescapeValue6 != null) {
							perkHashesList.add(tmpParseUnescapeValue6);
						}
					}
				}

				tmpParseUnescapeValue4 = perkHashesList;
				instance.perkHashes = tmpParseUnescapeValue4;
				break;
			case "statHashes":
				java.util.ArrayList<Long> statHashesList = new java.util.ArrayList<Long>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						Long tmpParseUnescapeValue6 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
						if (tmpParseUnescapeValue6 != null) {
							statHashesList.add(tmpParseUnescapeValue6);
						}
					}
				}

				tmpParseUnescapeValue4 = statHashesList;
				instance.statHashes = tmpParseUnescapeValue4;
				break;
			case "affectsQuality":
				tmpParseUnescapeValue3 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
				instance.affectsQuality = tmpParseUnescapeValue3;
				break;
			case "stepGroups":
				// Only JSON null is handled here; every other token is given as is to the nested
				// type's parseFromJson.
				tmpParseUnescapeValue5 = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyTalentNodeStepGroups.parseFromJson(jp);
				instance.stepGroups = tmpParseUnescapeValue5;
				break;
			// The inherited hash is read like nodeStepHash, as a long, with JSON null mapped to
			// null.
			case "hash":
				tmpParseUnescapeValue = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
				instance.hash = tmpParseUnescapeValue;
				break;
			default:
				// We didn't handle this field so let our caller know
				handled = false;
				break;
		}
		return handled;
	}

	public static String serializeToJson(BnetDestinyNodeStepSummaryDefinition object) throws IOException {
		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, object, true);
		jgen.close();
		return sw.toString();
	}

	/**
	 * When bWriteObjectBrackets is false the braces are left to the caller, which can then add its
	 * own fields to the same object; null fields are left out, and hash comes last, after this
	 * class's own fields.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetDestinyNodeStepSummaryDefinition object, boolean bWriteObjectBrackets) throws IOException {
		if (bWriteObjectBrackets) {jgen.writeStartObject();}
		if (object.nodeStepHash != null) { jgen.writeFieldName("nodeStepHash"); jgen.writeNumber(object.nodeStepHash.longValue());}
		if (object.nodeStepName != null) { jgen.writeFieldName("nodeStepName"); jgen.writeString(object.nodeStepName);}
		if (object.nodeStepDescription != null) { jgen.writeFieldName("nodeStepDescription"); jgen.writeString(object.nodeStepDescription);}
		if (object.icon != null) { jgen.writeFieldName("icon"); jgen.writeString(object.icon);}
		// An empty list is still written as [], while a null list writes no key.
		if (object.perkHashes != null) {
			jgen.writeFieldName("perkHashes");
			jgen.writeStartArray();
			for (Long perkHashesItem : object.perkHashes) { jgen.writeNumber(perkHashesItem.longValue());}
			jgen.writeEndArray();
		}
		if (object.statHashes != null) {
			jgen.writeFieldName("statHashes");
			jgen.writeStartArray();
			for (Long statHashesItem : object.statHashes) { jgen.writeNumber(statHashesItem.longValue());}
			jgen.writeEndArray();
		}
		if (object.affectsQuality != null) { jgen.writeFieldName("affectsQuality"); jgen.writeBoolean(object.affectsQuality);}
		if (object.stepGroups != null) {
			jgen.writeFieldName("stepGroups");
			BnetDestinyTalentNodeStepGroups.serializeToJson(jgen, object.stepGroups, true);
		}
		if (object.hash != null) { jgen.writeFieldName("hash"); jgen.writeNumber(object.hash.longValue());}
		if (bWriteObjectBrackets) {jgen.writeEndObject();}
	}

	/**
	 * Gives the JSON text, or null if serialization throws IOException.
	 */
	@Override
	public String toString() {
		try { return BnetDestinyNodeStepSummaryDefinition.serializeToJson(this); }
		catch (IOException e) {
			Log.w("BnetDestinyNodeStepSummaryDefinition", "Failed to serialize ");
			return null;
		}
	}

	public static final BnetDestinyNodeStepSummaryDefinition.Deserializer DESERIALIZER = new BnetDestinyNodeStepSummaryDefinition.Deserializer();

	public static class Deserializer implements ClassDeserializer<BnetDestinyNodeStepSummaryDefinition> {

		/**
		 * Any IOException or JSONException is printed and reported as null, the same result as a
		 * value that is not an object.
		 */
		public BnetDestinyNodeStepSummaryDefinition deserializer(JsonParser jp) {
			try {return BnetDestinyNodeStepSummaryDefinition.parseFromJson(jp);}
			catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
	}
}
