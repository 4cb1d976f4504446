/*
 * Converts a short character summary to and from JSON with Jackson's streaming API. parseFromJson
 * reads one object and routes each name/value pair through processSingleField. serializeToJson
 * writes the non-null fields back in a fixed order, with or without the enclosing braces. toString
 * and the Deserializer turn failures into null. Strings are HTML-unescaped only when read, and
 * enum fields are always written as their numbers.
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

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyCharacterBrief extends BnetDataModel {

	public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Prints any IOException or JSONException and returns null, so callers must handle null as a
     * failed or non-object parse.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterBrief> {
        @Override
        public BnetDestinyCharacterBrief deserializer(com.fasterxml.jackson.core.JsonParser jp) {
            try {
                return BnetDestinyCharacterBrief.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }


	public String characterId;
	public Long raceHash;
	public Long genderHash;
	public Long classHash;
	public Long emblemHash;
	public String emblemPath;
	public String backgroundPath;
	public Integer level;
	public Integer powerLevel;
	public DateTime dateLastPlayed;
	public String membershipId;
	public BnetTorrinoMembershipType membershipType;
	public BnetDestinyProgression levelProgression;
	public Boolean isPrestigeLevel;
	public BnetDestinyGender genderType;
	public BnetDestinyClass classType;
	public Float percentToNextLevel;


	/**
	 * The parser must be positioned on START_OBJECT before this is called. For any other token,
	 * the value is skipped and null is returned.
	 */
	public static BnetDestinyCharacterBrief parseFromJson(JsonParser jp) throws IOException, JSONException {

		BnetDestinyCharacterBrief instance = new BnetDestinyCharacterBrief();

		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
		} else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldName;
				fieldName = jp.getCurrentName();
				// Moves from the FIELD_NAME onto its value, which is the token processSingleField
				// reads.
				jp.nextToken();

				processSingleField(instance, fieldName, jp);

				// Consumes an unknown field's object or array so the next nextToken lands on a
				// field name. It does nothing for scalars and end tokens.
				jp.skipChildren();
			}
		}
		return instance;
	}


	/**
	 * Returns true for the seventeen known keys and false otherwise. A false result leaves the
	 * instance untouched.
	 */
	public static boolean processSingleField(BnetDestinyCharacterBrief instance, String fieldName, JsonParser jp) throws IOException, JSONException {

		boolean resolved = true;

		switch(fieldName) {
			case "characterId":
				instance.characterId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "raceHash":
				instance.raceHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			case "genderHash":
				instance.genderHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			case "classHash":
				instance.classHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			case "emblemHash":
				instance.emblemHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			case "emblemPath":
				// Image paths are HTML-unescaped, so &amp; in a path becomes &. They are written
				// back unescaped.
				instance.emblemPath = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "backgroundPath":
				instance.backgroundPath = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "level":
				// level and powerLevel are separate fields read the same way. Both need numeric
				// tokens, or Jackson throws a parse exception.
				instance.level = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
				break;
			case "powerLevel":
				instance.powerLevel = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
				break;
			case "dateLastPlayed":
				instance.dateLastPlayed = jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null;
				break;
			case "membershipId":
				instance.membershipId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "membershipType":
				// Accepts either a number through fromInt or a name through fromString.
				// Serialization always emits the number.
				instance.membershipType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()) : null;
				break;
			case "levelProgression":
				// Nested progression parsing starts on the value's own token. JSON null bypasses
				// it and stores null.
				instance.levelProgression = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyProgression.parseFromJson(jp) : null;
				break;
			case "isPrestigeLevel":
				// getBooleanValue accepts only true or false tokens. A value such as 1 or "true"
				// makes Jackson throw.
				instance.isPrestigeLevel = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getBooleanValue() : null;
				break;
			case "genderType":
				instance.genderType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetDestinyGender.fromInt(jp.getIntValue()) : BnetDestinyGender.fromString(jp.getText()) : null;
				break;
			case "classType":
				instance.classType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetDestinyClass.fromInt(jp.getIntValue()) : BnetDestinyClass.fromString(jp.getText()) : null;
				break;
			case "percentToNextLevel":
				// Stored as a 32-bit float, so a decimal such as 0.1 is held only approximately
				// and may print with extra digits when written back.
				instance.percentToNextLevel = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getFloatValue() : null;
				break;
			default:
				resolved = false;
		}

		return resolved;
	}


    /**
     * Builds the complete object text. The generator is closed before the writer is read so that
     * buffered output is flushed.
     */
    public static String serializeToJson(BnetDestinyCharacterBrief object) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(jgen, object, true);
		jgen.close();
		return writer.toString();
    }

	/**
	 * Omits every null field. Passing writeStartAndEnd as false writes only the entries, which
	 * lets an enclosing serializer merge them into its own object.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetDestinyCharacterBrief object, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}

		if (object.characterId != null) {
			jgen.writeFieldName("characterId");
			jgen.writeString(object.characterId);
		}
		if (object.raceHash != null) {
			jgen.writeFieldName("raceHash");
			jgen.writeNumber(object.raceHash);
		}
		if (object.genderHash != null) {
			jgen.writeFieldName("genderHash");
			jgen.writeNumber(object.genderHash);
		}
		if (object.classHash != null) {
			jgen.writeFieldName("classHash");
			jgen.writeNumber(object.classHash);
		}
		if (object.emblemHash != null) {
			jgen.writeFieldName("emblemHash");
			jgen.writeNumber(object.emblemHash);
		}
		if (object.emblemPath != null) {
			jgen.writeFieldName("emblemPath");
			jgen.writeString(object.emblemPath);
		}
		if (object.backgroundPath != null) {
			jgen.writeFieldName("backgroundPath");
			jgen.writeString(object.backgroundPath);
		}
		if (object.level != null) {
			jgen.writeFieldName("level");
			jgen.writeNumber(object.level);
		}
		if (object.powerLevel != null) {
			jgen.writeFieldName("powerLevel");
			jgen.writeNumber(object.powerLevel);
		}
		if (object.dateLastPlayed != null) {
			jgen.writeFieldName("dateLastPlayed");
			jgen.writeString(object.dateLastPlayed.toString());
		}
		if (object.membershipId != null) {
			jgen.writeFieldName("membershipId");
			jgen.writeString(object.membershipId);
		}
		if (object.membershipType != null) {
			jgen.writeFieldName("membershipType");
			// Emits the enum's numeric value, which fromInt reads back during parsing.
			jgen.writeNumber(object.membershipType.getValue());
		}
		if (object.levelProgression != null) {
			jgen.writeFieldName("levelProgression");
                BnetDestinyProgression.serializeToJson(jgen, object.levelProgression, true);
		}
		if (object.isPrestigeLevel != null) {
			jgen.writeFieldName("isPrestigeLevel");
			jgen.writeBoolean(object.isPrestigeLevel);
		}
		if (object.genderType != null) {
			jgen.writeFieldName("genderType");
			jgen.writeNumber(object.genderType.getValue());
		}
		if (object.classType != null) {
			jgen.writeFieldName("classType");
			jgen.writeNumber(object.classType.getValue());
		}
		if (object.percentToNextLevel != null) {
			jgen.writeFieldName("percentToNextLevel");
			// Written through the float overload of writeNumber, so it is written as a JSON
			// number.
			jgen.writeNumber(object.percentToNextLevel);
		}


		if (writeStartAndEnd) {
			jgen.writeEndObject();
		}
	}

	@Override
	public String toString() {
		String answer = null;

		try {
			// On IOException the method logs a warning and returns null instead of text.
			answer = serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetDestinyCharacterBrief", "Failed to serialize ");
		}
		return answer;
	}
}
