/*
 * Converts a character record to and from JSON with Jackson's streaming parser and generator.
 * parseFromJson walks one object token by token and passes each name/value pair to
 * processSingleField, which fills the matching field. serializeToJson writes the non-null fields
 * back in a fixed order. toString and the nested Deserializer wrap these two paths and return null
 * on failure. Text fields are HTML-unescaped when read but written as stored, and enum fields are
 * read from either numbers or names but always written as numbers.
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
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyCharacterBase extends BnetDataModel {

	public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Adapter for ClassDeserializer. An IOException or JSONException is printed and reported as
     * null, the same result as an input that was not an object.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyCharacterBase> {
        @Override
        public BnetDestinyCharacterBase deserializer(com.fasterxml.jackson.core.JsonParser jp) {
            try {
                return BnetDestinyCharacterBase.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }


	public String membershipId;
	public BnetTorrinoMembershipType membershipType;
	public String characterId;
	public DateTime dateLastPlayed;
	/**
	 * Kept as text. A numeric token such as 125 is read through getText as "125" and later written
	 * back as the JSON string "125", not as a number.
	 */
	public String minutesPlayedThisSession;
	public String minutesPlayedTotal;
	public Integer powerLevel;
	public Long raceHash;
	public Long genderHash;
	public Long classHash;
	public Long currentActivityHash;
	public Long lastCompletedStoryHash;
	/**
	 * Never null once the stats key has been parsed, because a value that is not an object yields
	 * an empty map.
	 */
	public Map<String,BnetDestinyStat> stats;
	public BnetDestinyCharacterCustomization customization;
	public Long grimoireScore;
	public BnetDestinyCharacterPeerView peerView;
	public BnetDestinyGender genderType;
	public BnetDestinyClass classType;
	public Long buildStatGroupHash;


	/**
	 * Expects the parser to already sit on the object's opening token. Any other token, including
	 * JSON null, is skipped along with its children, and the method returns null.
	 */
	public static BnetDestinyCharacterBase parseFromJson(JsonParser jp) throws IOException, JSONException {

		BnetDestinyCharacterBase instance = new BnetDestinyCharacterBase();

		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
		} else {
			// Each pass starts on a FIELD_NAME. The nextToken below moves onto the value, so
			// processSingleField sees the value as the current token.
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldName;
				fieldName = jp.getCurrentName();
				jp.nextToken();

				processSingleField(instance, fieldName, jp);

				// Skips an unhandled object or array value. On scalars, or on an END_OBJECT left
				// by a nested parse, this does nothing, so the loop resumes at the next field
				// name.
				jp.skipChildren();
			}
		}
		return instance;
	}


	/**
	 * Returns false and changes nothing for an unknown name. parseFromJson ignores the result. A
	 * JSON null on a known key sets that field to null.
	 */
	public static boolean processSingleField(BnetDestinyCharacterBase instance, String fieldName, JsonParser jp) throws IOException, JSONException {

		boolean resolved = true;

		switch(fieldName) {
			case "membershipId":
				// getText also accepts numbers, so an id sent as 123 becomes "123". HTML entities
				// such as &amp; are decoded to &.
				instance.membershipId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "membershipType":
				// A numeric token goes through fromInt, and any other token, such as a name
				// string, goes through fromString.
				instance.membershipType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText()) : null;
				break;
			case "characterId":
				instance.characterId = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "dateLastPlayed":
				// Joda's DateTime constructor parses ISO-8601 text and throws
				// IllegalArgumentException on a malformed string.
				instance.dateLastPlayed = jp.getCurrentToken() != JsonToken.VALUE_NULL ? new DateTime(jp.getText()) : null;
				break;
			case "minutesPlayedThisSession":
				instance.minutesPlayedThisSession = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "minutesPlayedTotal":
				instance.minutesPlayedTotal = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
				break;
			case "powerLevel":
				// getIntValue requires a numeric token. A string such as "300" makes Jackson throw
				// a parse exception, which is an IOException.
				instance.powerLevel = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getIntValue() : null;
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
			case "currentActivityHash":
				instance.currentActivityHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			case "lastCompletedStoryHash":
				instance.lastCompletedStoryHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			case "stats":
                {
                    Map<String, BnetDestinyStat> answer = new HashMap<String, BnetDestinyStat>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            String key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                            jp.nextToken();
                            // A JSON null value is not parsed at all and is dropped by the check
                            // below.
                            BnetDestinyStat value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyStat.parseFromJson(jp);
                            // Entries with a null value, whether from JSON null or from the stat
                            // parser, are left out, so the map never holds null values.
                            if ((key != null) && (value != null)) {
                                answer.put(key, value);
                            }
                        }
                    }
                    // A non-object value such as JSON null leaves this map empty, so stats becomes
                    // {} rather than null and is later written back as {}.
                    instance.stats = answer;
                }
				break;
			case "customization":
				instance.customization = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyCharacterCustomization.parseFromJson(jp) : null;
				break;
			case "grimoireScore":
				instance.grimoireScore = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			case "peerView":
				instance.peerView = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyCharacterPeerView.parseFromJson(jp) : null;
				break;
			case "genderType":
				instance.genderType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetDestinyGender.fromInt(jp.getIntValue()) : BnetDestinyGender.fromString(jp.getText()) : null;
				break;
			case "classType":
				instance.classType = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getCurrentToken().isNumeric() ? BnetDestinyClass.fromInt(jp.getIntValue()) : BnetDestinyClass.fromString(jp.getText()) : null;
				break;
			case "buildStatGroupHash":
				instance.buildStatGroupHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getLongValue() : null;
				break;
			default:
				resolved = false;
		}

		return resolved;
	}


    /**
     * close flushes the generator into the writer, so it must run before writer.toString.
     */
    public static String serializeToJson(BnetDestinyCharacterBase object) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(jgen, object, true);
		jgen.close();
		return writer.toString();
    }

	/**
	 * With writeStartAndEnd false, only the field entries are written, so a caller can place them
	 * inside an object it has opened and will close itself. Null fields are left out rather than
	 * written as null.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetDestinyCharacterBase object, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}

		if (object.membershipId != null) {
			jgen.writeFieldName("membershipId");
			jgen.writeString(object.membershipId);
		}
		if (object.membershipType != null) {
			jgen.writeFieldName("membershipType");
			// Written as the enum's integer value even when it was read from a name string.
			jgen.writeNumber(object.membershipType.getValue());
		}
		if (object.characterId != null) {
			jgen.writeFieldName("characterId");
			jgen.writeString(object.characterId);
		}
		if (object.dateLastPlayed != null) {
			jgen.writeFieldName("dateLastPlayed");
			jgen.writeString(object.dateLastPlayed.toString());
		}
		if (object.minutesPlayedThisSession != null) {
			jgen.writeFieldName("minutesPlayedThisSession");
			jgen.writeString(object.minutesPlayedThisSession);
		}
		if (object.minutesPlayedTotal != null) {
			jgen.writeFieldName("minutesPlayedTotal");
			jgen.writeString(object.minutesPlayedTotal);
		}
		if (object.powerLevel != null) {
			jgen.writeFieldName("powerLevel");
			jgen.writeNumber(object.powerLevel);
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
		if (object.currentActivityHash != null) {
			jgen.writeFieldName("currentActivityHash");
			jgen.writeNumber(object.currentActivityHash);
		}
		if (object.lastCompletedStoryHash != null) {
			jgen.writeFieldName("lastCompletedStoryHash");
			jgen.writeNumber(object.lastCompletedStoryHash);
		}
		if (object.stats != null) {
			jgen.writeFieldName("stats");
			jgen.writeStartObject();
			for (Map.Entry<String,BnetDestinyStat> element : object.stats.entrySet()) {
				// Keys are written as stored, so a key decoded from &amp; during parsing goes out
				// as a plain &.
				jgen.writeFieldName(element.getKey().toString());
                BnetDestinyStat.serializeToJson(jgen, element.getValue(), true);
			}
			jgen.writeEndObject();
		}
		if (object.customization != null) {
			jgen.writeFieldName("customization");
                BnetDestinyCharacterCustomization.serializeToJson(jgen, object.customization, true);
		}
		if (object.grimoireScore != null) {
			jgen.writeFieldName("grimoireScore");
			jgen.writeNumber(object.grimoireScore);
		}
		if (object.peerView != null) {
			jgen.writeFieldName("peerView");
                BnetDestinyCharacterPeerView.serializeToJson(jgen, object.peerView, true);
		}
		if (object.genderType != null) {
			jgen.writeFieldName("genderType");
			jgen.writeNumber(object.genderType.getValue());
		}
		if (object.classType != null) {
			jgen.writeFieldName("classType");
			jgen.writeNumber(object.classType.getValue());
		}
		if (object.buildStatGroupHash != null) {
			jgen.writeFieldName("buildStatGroupHash");
			jgen.writeNumber(object.buildStatGroupHash);
		}


		if (writeStartAndEnd) {
			jgen.writeEndObject();
		}
	}

	@Override
	public String toString() {
		// Stays null, after a logged warning, when serialization throws an IOException.
		String answer = null;

		try {
			answer = serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetDestinyCharacterBase", "Failed to serialize ");
		}
		return answer;
	}
}
