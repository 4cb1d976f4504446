/*
 * Holds one account's data read from JSON and writes it back out. parseFromJson walks one object
 * and hands each field to processSingleField, which passes nested objects and list elements to
 * their own types' parseFromJson. serializeToJson writes the fields back in a fixed order and
 * leaves out nulls. toString and the shared DESERIALIZER wrap these two and catch their
 * exceptions. Enum fields may be read from a number or a name but are always written as numbers.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * A Destiny account with its characters, inventory and vendor receipts.
 */
public class BnetDestinyAccount  extends BnetDataModel {
	/**
	 * The primary membership ID, along with membership type, identifies a
	 * specific user and linked membership ID.
	 */
	public String membershipId;
	/**
	 * The primary membership ID, along with membership type, identifies a
	 * specific user and linked membership ID.
	 */
	public BnetTorrinoMembershipType membershipType;
	/**
	 * The characters of this account.
	 */
	public java.util.List<BnetDestinyCharacterSummary> characters;
	/**
	 * A string representation of the user's clan name.
	 */
	public String clanName;
	/**
	 * A string representation of the user's clan tag.
	 */
	public String clanTag;
	/**
	 * The inventory held by the Account itself (not by its characters).
	 */
	public BnetDestinyInventory inventory;
	/**
	 * This is the current "account-wide" score of Grimoire.
	 */
	public Integer grimoireScore;
	/**
	 * Receipts for vendor rewards received by the characters of this account.
	 */
	public java.util.List<BnetDestinyVendorReceipt> vendorReceipts;
	/**
	 * The versions of Destiny this account is enabled in.
	 */
	public java.util.EnumSet<BnetDestinyGameVersions> versions;
	/**
	 * If this account is linked to your platform, this will represent your current condition within that context.
	 */
	public BnetDestinyAccountTransferState accountState;


	/**
	 * Requires the parser on START_OBJECT and returns with it on the matching END_OBJECT; any
	 * other starting token, including VALUE_NULL, gives null rather than an empty object.
	 */
	public static BnetDestinyAccount parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetDestinyAccount obj = new BnetDestinyAccount();
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}

		// Each pass reads a field name, moves to its value and dispatches it. skipChildren then
		// passes over an unrecognised object or array value so the loop stays aligned on field
		// names. It does nothing when the current token is a scalar or a closing token.
		while (jp.nextToken() != JsonToken.END_OBJECT){
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			processSingleField(obj, fieldName, jp);
			jp.skipChildren();
		}

		return obj;
	}

	/**
	 * Returns false for an unknown name and leaves obj untouched; a repeated name overwrites the
	 * earlier value. A JSON null sets the field to null, except for the two lists.
	 */
	public static boolean processSingleField(BnetDestinyAccount obj, String fieldName, JsonParser jp) throws IOException, JSONException {
		switch (fieldName) {
			case "membershipId": {
				// Text is HTML-unescaped, so "&amp;" is stored as "&". Serialization writes the
				// unescaped form.
				obj.membershipId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				return true;
			}
			case "membershipType": {
				// Accepts either form: a numeric token goes through fromInt, and any other
				// non-null token, such as a string, goes through fromString.
				obj.membershipType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? 
					 jp.getCurrentToken().isNumeric() ?
					 BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()) : null;
				return true;
			}
			case "characters": {
				// The list is created before the type check, so a null or non-array value gives an
				// empty list, not null. Null elements, and elements whose parse returns null, are
				// dropped.
				java.util.List<BnetDestinyCharacterSummary> characters = new java.util.ArrayList<>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						BnetDestinyCharacterSummary it = jp.getCurrentToken() == JsonToken.VALUE_NULL
							? null
							: BnetDestinyCharacterSummary.parseFromJson(jp);
						if (it != null) {
							characters.add(it);
						}
					}
				}
				obj.characters = characters;
				return true;
			}
			case "clanName": {
				obj.clanName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				return true;
			}
			case "clanTag": {
				obj.clanTag = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				return true;
			}
			case "inventory": {
				obj.inventory = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyInventory.parseFromJson(jp) : null;
				return true;
			}
			case "grimoireScore": {
				// getIntValue throws for a non-numeric token, so a string score ends the whole
				// parse with an IOException.
				obj.grimoireScore = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
				return true;
			}
			case "vendorReceipts": {
				java.util.List<BnetDestinyVendorReceipt> vendorReceipts = new java.util.ArrayList<>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						BnetDestinyVendorReceipt it = jp.getCurrentToken() == JsonToken.VALUE_NULL
							? null
							: BnetDestinyVendorReceipt.parseFromJson(jp);
						if (it != null) {
							vendorReceipts.add(it);
						}
					}
				}
				obj.vendorReceipts = vendorReceipts;
				return true;
			}
			case "versions": {
				// The single integer is expanded into a set by fromInt, and enumSetValue turns the
				// set back into one number on output.
				obj.versions = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGameVersions.fromInt(jp.getIntValue()) : null;
				return true;
			}
			case "accountState": {
				obj.accountState = jp.getCurrentToken() != JsonToken.VALUE_NULL ? 
					 jp.getCurrentToken().isNumeric() ?
					 BnetDestinyAccountTransferState.fromInt(jp.getIntValue()) : BnetDestinyAccountTransferState.fromString(jp.getText()) : null;
				return true;
			}
			default: {
				return false;
			}
		}
	}

	/**
	 * Builds a complete object string through the app-wide factory; closing the generator flushes
	 * its output into the writer before the text is read.
	 */
	public static String serializeToJson(BnetDestinyAccount obj) throws IOException {
		StringWriter sr = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sr);
		serializeToJson(jgen, obj, true);
		jgen.close();
		return sr.toString();
	}

	/**
	 * Pass writeStartAndEnd false to write only the fields into an object the caller has already
	 * opened. Null fields are omitted entirely, so after a round trip they are still null.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetDestinyAccount obj, boolean writeStartAndEnd ) throws IOException {
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}
		if (obj.membershipId != null){
			jgen.writeFieldName("membershipId");
			jgen.writeString(obj.membershipId);
		}
		if (obj.membershipType != null){
			jgen.writeFieldName("membershipType");
			jgen.writeNumber(obj.membershipType.getValue());
		}
		if (obj.characters != null){
			jgen.writeFieldName("characters");
			jgen.writeStartArray();
			for (BnetDestinyCharacterSummary it : obj.characters) {
				BnetDestinyCharacterSummary.serializeToJson(jgen, it, true);
			}
			jgen.writeEndArray();
		}
		if (obj.clanName != null){
			jgen.writeFieldName("clanName");
			jgen.writeString(obj.clanName);
		}
		if (obj.clanTag != null){
			jgen.writeFieldName("clanTag");
			jgen.writeString(obj.clanTag);
		}
		if (obj.inventory != null){
			jgen.writeFieldName("inventory");
			BnetDestinyInventory.serializeToJson(jgen, obj.inventory, true);
		}
		if (obj.grimoireScore != null){
			jgen.writeFieldName("grimoireScore");
			jgen.writeNumber(obj.grimoireScore);
		}
		if (obj.vendorReceipts != null){
			jgen.writeFieldName("vendorReceipts");
			jgen.writeStartArray();
			for (BnetDestinyVendorReceipt it : obj.vendorReceipts) {
				BnetDestinyVendorReceipt.serializeToJson(jgen, it, true);
			}
			jgen.writeEndArray();
		}
		if (obj.versions != null){
			jgen.writeFieldName("versions");
			// The set is written as the single number enumSetValue returns, which is the form
			// processSingleField reads for versions.
			jgen.writeNumber(BnetDestinyGameVersions.enumSetValue(obj.versions));
		}
		if (obj.accountState != null){
			jgen.writeFieldName("accountState");
			jgen.writeNumber(obj.accountState.getValue());
		}
		if (writeStartAndEnd) {
			jgen.writeEndObject();
		}
	}

	@Override
	public String toString() {
		// Returns null, after a warning in the log, if serialization throws.
		String out = null;
		try {
			out = BnetDestinyAccount.serializeToJson(this);
		}
		catch (IOException e) {
			Log.w("BnetDestinyAccount", "Failed to serialize ");
		}
		return out;
	}

	public static class Deserializer implements ClassDeserializer<BnetDestinyAccount> {
		@Override
		public BnetDestinyAccount deserializer(JsonParser jp)
		{
			// Stays null when the token is not an object, or when parsing throws an IOException or
			// JSONException, which is printed rather than rethrown.
			BnetDestinyAccount output = null;
			try {
				output = BnetDestinyAccount.parseFromJson(jp);
			}
			catch (IOException | JSONException e) { e.printStackTrace(); }
			return output;
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();

}
