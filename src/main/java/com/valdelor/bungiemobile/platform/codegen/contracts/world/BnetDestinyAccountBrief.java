/*
 * Reads an abbreviated account, with a user card and brief character entries, from JSON and writes
 * it back. parseFromJson loops over one object's fields and passes each to processSingleField,
 * which stores it and delegates nested values to BnetUserInfoCard and BnetDestinyCharacterBrief.
 * serializeToJson writes the non-null fields back in declaration order. toString and DESERIALIZER
 * catch failures and yield null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * An abbreviated representation of a Destiny Account, with brief details
 * of its characters.
 */
public class BnetDestinyAccountBrief  extends BnetDataModel {
	/**
	 * Information about the Torrino.Net user that acts as the "alias" for this account.
	 */
	public BnetUserInfoCard userInfo;
	/**
	 * This is the current "account-wide" score of Grimoire.
	 */
	public Integer grimoireScore;
	/**
	 * A string representation of the user's clan name.
	 */
	public String clanName;
	/**
	 * A string representation of the user's clan tag.
	 */
	public String clanTag;
	/**
	 * The characters of this account.
	 */
	public java.util.List<BnetDestinyCharacterBrief> characters;
	/**
	 * The most recent date a character on this account was played, if available.
	 */
	public DateTime lastPlayed;
	/**
	 * The versions of Destiny this account is enabled in.
	 */
	public java.util.EnumSet<BnetDestinyGameVersions> versions;
	/**
	 * If this account is linked to your platform, this will represent your current condition within that context.
	 */
	public BnetDestinyAccountTransferState accountState;


	/**
	 * Only a START_OBJECT token starts parsing. A null or a scalar gives null, and an array is
	 * skipped whole by skipChildren before null is returned.
	 */
	public static BnetDestinyAccountBrief parseFromJson(JsonParser jp) throws IOException, JSONException {
		BnetDestinyAccountBrief obj = new BnetDestinyAccountBrief();
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}

		// After processSingleField, skipChildren passes over the value of any unknown field that
		// is an object or array. This keeps the next nextToken on a field name or the closing
		// brace.
		while (jp.nextToken() != JsonToken.END_OBJECT){
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			processSingleField(obj, fieldName, jp);
			jp.skipChildren();
		}

		return obj;
	}

	/**
	 * Returns whether the name was recognised; unknown fields leave obj unchanged, and a later
	 * duplicate key replaces an earlier value.
	 */
	public static boolean processSingleField(BnetDestinyAccountBrief obj, String fieldName, JsonParser jp) throws IOException, JSONException {
		switch (fieldName) {
			case "userInfo": {
				obj.userInfo = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetUserInfoCard.parseFromJson(jp) : null;
				return true;
			}
			case "grimoireScore": {
				obj.grimoireScore = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
				return true;
			}
			case "clanName": {
				// HTML-unescaped, for example "&amp;" becomes "&".
				obj.clanName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				return true;
			}
			case "clanTag": {
				obj.clanTag = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				return true;
			}
			case "characters": {
				// A null or non-array characters value yields an empty list, not null, and null
				// entries are skipped, so three entries with one null give a list of two.
				java.util.List<BnetDestinyCharacterBrief> characters = new java.util.ArrayList<>();
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						BnetDestinyCharacterBrief it = jp.getCurrentToken() == JsonToken.VALUE_NULL
							? null
							: BnetDestinyCharacterBrief.parseFromJson(jp);
						if (it != null) {
							characters.add(it);
						}
					}
				}
				obj.characters = characters;
				return true;
			}
			case "lastPlayed": {
				// Parsed by Joda DateTime from ISO-8601 text. Text it cannot parse throws
				// IllegalArgumentException, which is neither of parseFromJson's declared
				// exceptions and is not caught by DESERIALIZER.
				obj.lastPlayed = jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null;
				return true;
			}
			case "versions": {
				obj.versions = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyGameVersions.fromInt(jp.getIntValue()) : null;
				return true;
			}
			case "accountState": {
				// A numeric token is decoded by fromInt and any other non-null token by
				// fromString, yet serialization always writes the number.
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
	 * Returns the full object as a string; closing the generator flushes its buffered output
	 * before the writer is read.
	 */
	public static String serializeToJson(BnetDestinyAccountBrief obj) throws IOException {
		StringWriter sr = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sr);
		serializeToJson(jgen, obj, true);
		jgen.close();
		return sr.toString();
	}

	/**
	 * With writeStartAndEnd false only the fields are written, for embedding in an object the
	 * caller opened. Null fields are omitted rather than written as null.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetDestinyAccountBrief obj, boolean writeStartAndEnd ) throws IOException {
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}
		if (obj.userInfo != null){
			jgen.writeFieldName("userInfo");
			BnetUserInfoCard.serializeToJson(jgen, obj.userInfo, true);
		}
		if (obj.grimoireScore != null){
			jgen.writeFieldName("grimoireScore");
			jgen.writeNumber(obj.grimoireScore);
		}
		if (obj.clanName != null){
			jgen.writeFieldName("clanName");
			jgen.writeString(obj.clanName);
		}
		if (obj.clanTag != null){
			jgen.writeFieldName("clanTag");
			jgen.writeString(obj.clanTag);
		}
		if (obj.characters != null){
			jgen.writeFieldName("characters");
			jgen.writeStartArray();
			for (BnetDestinyCharacterBrief it : obj.characters) {
				BnetDestinyCharacterBrief.serializeToJson(jgen, it, true);
			}
			jgen.writeEndArray();
		}
		if (obj.lastPlayed != null){
			jgen.writeFieldName("lastPlayed");
			// Written with DateTime's toString, an ISO-8601 form that the lastPlayed parse accepts
			// again.
			jgen.writeString(obj.lastPlayed.toString());
		}
		if (obj.versions != null){
			jgen.writeFieldName("versions");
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
		// Null, with a logged warning, when serialization throws.
		String out = null;
		try {
			out = BnetDestinyAccountBrief.serializeToJson(this);
		}
		catch (IOException e) {
			Log.w("BnetDestinyAccountBrief", "Failed to serialize ");
		}
		return out;
	}

	public static class Deserializer implements ClassDeserializer<BnetDestinyAccountBrief> {
		@Override
		public BnetDestinyAccountBrief deserializer(JsonParser jp)
		{
			// Null when the token is not an object, or when an IOException or JSONException is
			// caught and printed.
			BnetDestinyAccountBrief output = null;
			try {
				output = BnetDestinyAccountBrief.parseFromJson(jp);
			}
			catch (IOException | JSONException e) { e.printStackTrace(); }
			return output;
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();

}
