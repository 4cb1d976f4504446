/*
 * Holds one vendor summary record as nullable public fields and converts it to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson walks the fields of one JSON object and
 * passes each name, with the parser on its value, to processSingleField, which fills the matching
 * field; unknown names are skipped. serializeToJson writes the fields back in declaration order
 * and leaves out null ones, so a key that was absent and a key that held null both end up missing
 * from the output. DESERIALIZER wraps parsing behind the ClassDeserializer interface, and toString
 * returns the JSON text.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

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
import org.unbescape.html.HtmlEscape;

/**
 * Every field is a boxed type that stays null until its JSON key is read, and the serializer
 * treats null as "do not write this key".
 */
public class BnetDestinyVendorSummaryDefinition extends BnetDataModel {

    public java.lang.Long vendorHash; 
    public java.lang.String vendorName; 
    public java.lang.String vendorDescription; 
    public java.lang.String vendorIcon; 
    public java.lang.Integer vendorOrder; 
    public java.lang.String factionName; 
    public java.lang.String factionIcon; 
    public java.lang.Long factionHash; 
    public java.lang.String factionDescription; 
    public java.lang.Integer resetIntervalMinutes; 
    public java.lang.Integer resetOffsetMinutes; 
    public java.lang.String vendorIdentifier; 
    public java.lang.Integer positionX; 
    public java.lang.Integer positionY; 
    public java.lang.String transitionNodeIdentifier; 
    public java.lang.Boolean visible; 
    public java.lang.Long progressionHash; 
    public java.lang.String sellString; 
    public java.lang.String buyString; 
    public java.lang.String vendorPortrait; 
    public java.lang.String vendorBanner; 
    /**
     * After parsing, each of the three list fields is null only if its key was absent; if the key
     * was present, the list is non-null and has no null elements.
     */
    public java.util.List<java.lang.Long> unlockFlagHashes; 
    public java.util.List<java.lang.Long> enabledUnlockFlagHashes; 
    public java.lang.String mapSectionIdentifier; 
    public java.lang.String mapSectionName; 
    public java.lang.Integer mapSectionOrder; 
    public java.lang.Boolean showOnMap; 
    public java.lang.Long eventHash; 
    public java.lang.Long vendorCategoryHash; 
    public java.util.List<java.lang.Long> vendorCategoryHashes; 
    public java.lang.Long vendorSubcategoryHash; 
    public java.lang.Boolean inhibitBuying; 


	/**
	 * One shared instance serves all callers; it keeps no state, and each call works only on the
	 * parser it is given.
	 */
	public static final Deserializer DESERIALIZER = new BnetDestinyVendorSummaryDefinition.Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetDestinyVendorSummaryDefinition> {
		@Override
		public  BnetDestinyVendorSummaryDefinition deserializer(JsonParser jp) {
			BnetDestinyVendorSummaryDefinition result;
			try {
				result = parseFromJson(jp);
			} catch (IOException | JSONException e) {
				e.printStackTrace();
				result = null;
			}
			return result;
		}

	};

	/**
	 * Precondition: the parser must already be on the START_OBJECT token of the record. On return
	 * the parser sits on the matching END_OBJECT, so a caller reading an enclosing array or object
	 * can call nextToken to continue from there.
	 */
	public static BnetDestinyVendorSummaryDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetDestinyVendorSummaryDefinition result = new BnetDestinyVendorSummaryDefinition();

		// Any other token, such as a JSON null or an array, gives a null result; skipChildren
		// first consumes an array or object so the caller stays in step.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		// Each pass starts by moving onto a FIELD_NAME token; the loop ends at the END_OBJECT that
		// closes this record, because nested values are fully consumed inside the loop.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
			processSingleField(result, fieldName, jp);
			// For an unknown key whose value is an object or array, this skips the whole subtree
			// so the next nextToken lands on the following field name. Scalars need no skipping,
			// and after a list field the parser is already on END_ARRAY, which skipChildren leaves
			// alone.
			jp.skipChildren();
		}
		return result;
	}

	/**
	 * Returns true when fieldName matches a known field and false otherwise; the parser must be on
	 * the value token. Names are compared one by one, and the first exact, case-sensitive match
	 * wins. Numeric and boolean readers throw in Jackson when the token has the wrong type, for
	 * example a string "5" for vendorHash, and that exception ends the whole parse.
	 */
	public static boolean processSingleField(BnetDestinyVendorSummaryDefinition result, String fieldName, JsonParser jp) throws IOException, JSONException {
		 
		if ("vendorHash".equals(fieldName)){
			{
				// A JSON null sets the field to null, and a number such as 123 sets 123L. A
				// repeated key overwrites the earlier value.
				result.vendorHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
				return true;
			} 
		}		 
		if ("vendorName".equals(fieldName)){
			{
				// HTML entities in every string field are decoded on read, so "A &amp; B" becomes
				// "A & B". They are not re-encoded on write, so serialized text can differ from
				// the input.
				result.vendorName = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("vendorDescription".equals(fieldName)){
			{
				result.vendorDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("vendorIcon".equals(fieldName)){
			{
				result.vendorIcon = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("vendorOrder".equals(fieldName)){
			{
				// getIntValue throws in Jackson for a number outside the int range, for example
				// 3000000000, instead of wrapping the value around.
				result.vendorOrder = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getIntValue();
				return true;
			} 
		}		 
		if ("factionName".equals(fieldName)){
			{
				result.factionName = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("factionIcon".equals(fieldName)){
			{
				result.factionIcon = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("factionHash".equals(fieldName)){
			{
				result.factionHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
				return true;
			} 
		}		 
		if ("factionDescription".equals(fieldName)){
			{
				result.factionDescription = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("resetIntervalMinutes".equals(fieldName)){
			{
				result.resetIntervalMinutes = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getIntValue();
				return true;
			} 
		}		 
		if ("resetOffsetMinutes".equals(fieldName)){
			{
				result.resetOffsetMinutes = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getIntValue();
				return true;
			} 
		}		 
		if ("vendorIdentifier".equals(fieldName)){
			{
				result.vendorIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("positionX".equals(fieldName)){
			{
				result.positionX = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getIntValue();
				return true;
			} 
		}		 
		if ("positionY".equals(fieldName)){
			{
				result.positionY = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getIntValue();
				return true;
			} 
		}		 
		if ("transitionNodeIdentifier".equals(fieldName)){
			{
				result.transitionNodeIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("visible".equals(fieldName)){
			{
				result.visible = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getBooleanValue();
				return true;
			} 
		}		 
		if ("progressionHash".equals(fieldName)){
			{
				result.progressionHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
				return true;
			} 
		}		 
		if ("sellString".equals(fieldName)){
			{
				result.sellString = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("buyString".equals(fieldName)){
			{
				result.buyString = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("vendorPortrait".equals(fieldName)){
			{
				result.vendorPortrait = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("vendorBanner".equals(fieldName)){
			{
				result.vendorBanner = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("unlockFlagHashes".equals(fieldName)){
			{
				// The list is created before the token is checked, so a JSON null or a scalar
				// under this key gives an empty list, not null.
				java.util.List<java.lang.Long> list = new java.util.ArrayList<>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY)
				{
					// Reading stops at END_ARRAY, so the caller's skipChildren does nothing. Null
					// elements are dropped, so [1, null, 2] becomes [1, 2].
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						java.lang.Long value;
						value = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
					
						if (value != null) {
							list.add(value);
						}
					}
				}
				result.unlockFlagHashes = list;
				return true;
			} 
		}		 
		if ("enabledUnlockFlagHashes".equals(fieldName)){
			{
				// Follows the same rules as unlockFlagHashes: the list is never null once the key
				// is present, and null elements are dropped.
				java.util.List<java.lang.Long> list = new java.util.ArrayList<>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY)
				{
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						java.lang.Long value;
						value = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
					
						if (value != null) {
							list.add(value);
						}
					}
				}
				result.enabledUnlockFlagHashes = list;
				return true;
			} 
		}		 
		if ("mapSectionIdentifier".equals(fieldName)){
			{
				result.mapSectionIdentifier = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("mapSectionName".equals(fieldName)){
			{
				result.mapSectionName = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: HtmlEscape.unescapeHtml(jp.getText());
				return true;
			} 
		}		 
		if ("mapSectionOrder".equals(fieldName)){
			{
				result.mapSectionOrder = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getIntValue();
				return true;
			} 
		}		 
		if ("showOnMap".equals(fieldName)){
			{
				result.showOnMap = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getBooleanValue();
				return true;
			} 
		}		 
		if ("eventHash".equals(fieldName)){
			{
				result.eventHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
				return true;
			} 
		}		 
		if ("vendorCategoryHash".equals(fieldName)){
			{
				result.vendorCategoryHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
				return true;
			} 
		}		 
		if ("vendorCategoryHashes".equals(fieldName)){
			{
				// Follows the same rules as unlockFlagHashes: the list is never null once the key
				// is present, and null elements are dropped.
				java.util.List<java.lang.Long> list = new java.util.ArrayList<>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY)
				{
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						java.lang.Long value;
						value = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
					
						if (value != null) {
							list.add(value);
						}
					}
				}
				result.vendorCategoryHashes = list;
				return true;
			} 
		}		 
		if ("vendorSubcategoryHash".equals(fieldName)){
			{
				result.vendorSubcategoryHash = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getLongValue();
				return true;
			} 
		}		 
		if ("inhibitBuying".equals(fieldName)){
			{
				result.inhibitBuying = (jp.getCurrentToken() == JsonToken.VALUE_NULL)? null: jp.getBooleanValue();
				return true;
			} 
		}		
		// parseFromJson ignores this result, so unknown keys are dropped silently and the object
		// keeps only the known fields.
		return false;
	}

	/**
	 * Produces a complete JSON object string from the app-wide factory. The generator must be
	 * closed before reading the writer, because close flushes Jackson's buffered output into sw;
	 * without it the string could be cut short.
	 */
	public static String serializeToJson(BnetDestinyVendorSummaryDefinition obj) throws IOException {
		StringWriter sw = new StringWriter();
		JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jsonGen, obj, true);
		jsonGen.close();
		return sw.toString();
	}

	/**
	 * When writeObjectInfo is false, only the key/value pairs are written. This lets a caller put
	 * these fields inside an object it has already opened and will close itself, so the generator
	 * must then be inside an object context.
	 */
	public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyVendorSummaryDefinition obj, boolean writeObjectInfo) throws IOException {
		if (writeObjectInfo) {
			jsonGen.writeStartObject();
		}
		{ 
			// A null field writes neither its key nor a JSON null. Reading the output back
			// therefore leaves that field null, which matches the original.
			if (obj.vendorHash != null)
			{
				jsonGen.writeFieldName("vendorHash");
				
				
				jsonGen.writeNumber(obj.vendorHash);
			} 

		} 

		{ 
			if (obj.vendorName != null)
			{
				jsonGen.writeFieldName("vendorName");
				
				
				// Strings are written as stored, meaning in their HTML-decoded form if they came
				// from parseFromJson.
				jsonGen.writeString(obj.vendorName);
			} 

		} 

		{ 
			if (obj.vendorDescription != null)
			{
				jsonGen.writeFieldName("vendorDescription");
				
				
				jsonGen.writeString(obj.vendorDescription);
			} 

		} 

		{ 
			if (obj.vendorIcon != null)
			{
				jsonGen.writeFieldName("vendorIcon");
				
				
				jsonGen.writeString(obj.vendorIcon);
			} 

		} 

		{ 
			if (obj.vendorOrder != null)
			{
				jsonGen.writeFieldName("vendorOrder");
				
				
				jsonGen.writeNumber(obj.vendorOrder);
			} 

		} 

		{ 
			if (obj.factionName != null)
			{
				jsonGen.writeFieldName("factionName");
				
				
				jsonGen.writeString(obj.factionName);
			} 

		} 

		{ 
			if (obj.factionIcon != null)
			{
				jsonGen.writeFieldName("factionIcon");
				
				
				jsonGen.writeString(obj.factionIcon);
			} 

		} 

		{ 
			if (obj.factionHash != null)
			{
				jsonGen.writeFieldName("factionHash");
				
				
				jsonGen.writeNumber(obj.factionHash);
			} 

		} 

		{ 
			if (obj.factionDescription != null)
			{
				jsonGen.writeFieldName("factionDescription");
				
				
				jsonGen.writeString(obj.factionDescription);
			} 

		} 

		{ 
			if (obj.resetIntervalMinutes != null)
			{
				jsonGen.writeFieldName("resetIntervalMinutes");
				
				
				jsonGen.writeNumber(obj.resetIntervalMinutes);
			} 

		} 

		{ 
			if (obj.resetOffsetMinutes != null)
			{
				jsonGen.writeFieldName("resetOffsetMinutes");
				
				
				jsonGen.writeNumber(obj.resetOffsetMinutes);
			} 

		} 

		{ 
			if (obj.vendorIdentifier != null)
			{
				jsonGen.writeFieldName("vendorIdentifier");
				
				
				jsonGen.writeString(obj.vendorIdentifier);
			} 

		} 

		{ 
			if (obj.positionX != null)
			{
				jsonGen.writeFieldName("positionX");
				
				
				jsonGen.writeNumber(obj.positionX);
			} 

		} 

		{ 
			if (obj.positionY != null)
			{
				jsonGen.writeFieldName("positionY");
				
				
				jsonGen.writeNumber(obj.positionY);
			} 

		} 

		{ 
			if (obj.transitionNodeIdentifier != null)
			{
				jsonGen.writeFieldName("transitionNodeIdentifier");
				
				
				jsonGen.writeString(obj.transitionNodeIdentifier);
			} 

		} 

		{ 
			if (obj.visible != null)
			{
				jsonGen.writeFieldName("visible");
				
				
				jsonGen.writeBoolean(obj.visible);
			} 

		} 

		{ 
			if (obj.progressionHash != null)
			{
				jsonGen.writeFieldName("progressionHash");
				
				
				jsonGen.writeNumber(obj.progressionHash);
			} 

		} 

		{ 
			if (obj.sellString != null)
			{
				jsonGen.writeFieldName("sellString");
				
				
				jsonGen.writeString(obj.sellString);
			} 

		} 

		{ 
			if (obj.buyString != null)
			{
				jsonGen.writeFieldName("buyString");
				
				
				jsonGen.writeString(obj.buyString);
			} 

		} 

		{ 
			if (obj.vendorPortrait != null)
			{
				jsonGen.writeFieldName("vendorPortrait");
				
				
				jsonGen.writeString(obj.vendorPortrait);
			} 

		} 

		{ 
			if (obj.vendorBanner != null)
			{
				jsonGen.writeFieldName("vendorBanner");
				
				
				jsonGen.writeString(obj.vendorBanner);
			} 

		} 

		{ 
			if (obj.unlockFlagHashes != null)
			{
				jsonGen.writeFieldName("unlockFlagHashes");
				// An empty list is written as [] and is not dropped like a null. For example, a
				// key that held JSON null parses to an empty list and comes back out as [].
				jsonGen.writeStartArray();
				for (int index = 0; index < obj.unlockFlagHashes.size(); ++index) {
					jsonGen.writeNumber(obj.unlockFlagHashes.get(index));
				}
				jsonGen.writeEndArray();
			} 

		} 

		{ 
			if (obj.enabledUnlockFlagHashes != null)
			{
				jsonGen.writeFieldName("enabledUnlockFlagHashes");
				jsonGen.writeStartArray();
				for (int index = 0; index < obj.enabledUnlockFlagHashes.size(); ++index) {
					jsonGen.writeNumber(obj.enabledUnlockFlagHashes.get(index));
				}
				jsonGen.writeEndArray();
			} 

		} 

		{ 
			if (obj.mapSectionIdentifier != null)
			{
				jsonGen.writeFieldName("mapSectionIdentifier");
				
				
				jsonGen.writeString(obj.mapSectionIdentifier);
			} 

		} 

		{ 
			if (obj.mapSectionName != null)
			{
				jsonGen.writeFieldName("mapSectionName");
				
				
				jsonGen.writeString(obj.mapSectionName);
			} 

		} 

		{ 
			if (obj.mapSectionOrder != null)
			{
				jsonGen.writeFieldName("mapSectionOrder");
				
				
				jsonGen.writeNumber(obj.mapSectionOrder);
			} 

		} 

		{ 
			if (obj.showOnMap != null)
			{
				jsonGen.writeFieldName("showOnMap");
				
				
				jsonGen.writeBoolean(obj.showOnMap);
			} 

		} 

		{ 
			if (obj.eventHash != null)
			{
				jsonGen.writeFieldName("eventHash");
				
				
				jsonGen.writeNumber(obj.eventHash);
			} 

		} 

		{ 
			if (obj.vendorCategoryHash != null)
			{
				jsonGen.writeFieldName("vendorCategoryHash");
				
				
				jsonGen.writeNumber(obj.vendorCategoryHash);
			} 

		} 

		{ 
			if (obj.vendorCategoryHashes != null)
			{
				jsonGen.writeFieldName("vendorCategoryHashes");
				jsonGen.writeStartArray();
				for (int index = 0; index < obj.vendorCategoryHashes.size(); ++index) {
					jsonGen.writeNumber(obj.vendorCategoryHashes.get(index));
				}
				jsonGen.writeEndArray();
			} 

		} 

		{ 
			if (obj.vendorSubcategoryHash != null)
			{
				jsonGen.writeFieldName("vendorSubcategoryHash");
				
				
				jsonGen.writeNumber(obj.vendorSubcategoryHash);
			} 

		} 

		{ 
			if (obj.inhibitBuying != null)
			{
				jsonGen.writeFieldName("inhibitBuying");
				
				
				jsonGen.writeBoolean(obj.inhibitBuying);
			} 

		} 

		// Closes the object only if it was opened above, which keeps the start and end calls
		// paired for both values of writeObjectInfo.
		if (writeObjectInfo) {
			jsonGen.writeEndObject();
		}
	}

	/**
	 * Returns the record's JSON text. If serialization throws IOException, it logs a warning and
	 * returns null, so string concatenation of a failed record shows "null".
	 */
	@Override
	public String toString() {
		try {
			return BnetDestinyVendorSummaryDefinition.serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetDestinyVendorSummaryDefinition", "Failed to serialize ");
		}

		return null;
	}
}
