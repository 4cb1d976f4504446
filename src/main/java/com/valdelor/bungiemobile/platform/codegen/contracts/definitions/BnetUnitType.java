/*
 * Maps stat unit types to fixed integer codes from 0 to 13 and back. Both lookups send every input
 * they don't recognize to Unknown, so callers always receive a constant from them. DESERIALIZER
 * applies fromInt to the parser's current numeric token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetUnitType {
		
	None (0),	
	Count (1),	
	PerGame (2),	
	Seconds (3),	
	Points (4),	
	Team (5),	
	Distance (6),	
	Percent (7),	
	Ratio (8),	
	Boolean (9),	
	WeaponType (10),	
	Standing (11),	
	Milliseconds (12),	
	Unknown (13);

	public static final Deserializer DESERIALIZER = new BnetUnitType.Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetUnitType> {
		@Override
		public BnetUnitType deserializer(JsonParser jp) {
			try {
				// A code with no constant, such as 42, gives Unknown. A non-numeric token makes
				// Jackson throw IOException, and then null is returned, so callers must handle
				// both cases.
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
		// Returns the code rather than the name, for example "3" for Seconds. The result therefore
		// cannot be passed back into fromString, which would give Unknown.
		return String.valueOf(value);
	}
	
	BnetUnitType(int valueInt) {
		value = valueInt;
	}
	
	private int value;
	/**
	 * Unknown's own code 13 falls into the default branch and still maps to Unknown, as do
	 * negative codes.
	 */
	public static BnetUnitType fromInt(int value) {
		switch(value) {
			case 0: return None;	
			case 1: return Count;	
			case 2: return PerGame;	
			case 3: return Seconds;	
			case 4: return Points;	
			case 5: return Team;	
			case 6: return Distance;	
			case 7: return Percent;	
			case 8: return Ratio;	
			case 9: return Boolean;	
			case 10: return WeaponType;	
			case 11: return Standing;	
			case 12: return Milliseconds;	
			default:
				return Unknown;
		}
	}

	public static BnetUnitType fromString(String value) {
		// Only exact constant names match, so "seconds" gives Unknown. A null argument throws
		// NullPointerException.
		switch(value) {
			case "None":
				return None;
			case "Count":
				return Count;
			case "PerGame":
				return PerGame;
			case "Seconds":
				return Seconds;
			case "Points":
				return Points;
			case "Team":
				return Team;
			case "Distance":
				return Distance;
			case "Percent":
				return Percent;
			case "Ratio":
				return Ratio;
			case "Boolean":
				return Boolean;
			case "WeaponType":
				return WeaponType;
			case "Standing":
				return Standing;
			case "Milliseconds":
				return Milliseconds;
			default:
				return Unknown;
		}
	}
	
	public int getValue() {
		return value;
	}	
}
