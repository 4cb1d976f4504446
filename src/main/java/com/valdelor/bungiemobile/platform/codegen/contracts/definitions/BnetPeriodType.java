/*
 * Maps period types to fixed integer codes and back. fromInt and fromString map every unrecognized
 * input to Unknown, so neither returns null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetPeriodType {
		
	None (0),	
	Daily (1),	
	Monthly (2),	
	AllTime (3),	
	Activity (4),	
	Unknown (5);

	public static final Deserializer DESERIALIZER = new BnetPeriodType.Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetPeriodType> {
		@Override
		public BnetPeriodType deserializer(JsonParser jp) {
			try {
				// Reads the current token as an int; a non-numeric token makes Jackson throw, and
				// null is returned.
				return fromInt(jp.getIntValue());
			}
			catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
	};
	
	@Override
	public String toString() {
		// Gives the numeric code, not the name: Monthly prints "2", and fromString("2") returns
		// Unknown.
		return String.valueOf(value);
	}
	
	BnetPeriodType(int valueInt) {
		value = valueInt;
	}
	
	private int value;
	public static BnetPeriodType fromInt(int value) {
		switch(value) {
			case 0: return None;	
			case 1: return Daily;	
			case 2: return Monthly;	
			case 3: return AllTime;	
			case 4: return Activity;	
			default:
				return Unknown;
		}
	}

	public static BnetPeriodType fromString(String value) {
		// Matching is exact and case-sensitive; a null argument throws NullPointerException from
		// the string switch.
		switch(value) {
			case "None":
				return None;
			case "Daily":
				return Daily;
			case "Monthly":
				return Monthly;
			case "AllTime":
				return AllTime;
			case "Activity":
				return Activity;
			default:
				return Unknown;
		}
	}
	
	public int getValue() {
		return value;
	}	
}
