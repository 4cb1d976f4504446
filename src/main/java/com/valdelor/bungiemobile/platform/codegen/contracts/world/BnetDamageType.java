/*
 * Converts damage-type integer codes to enum constants and back, and reads a numeric JSON token
 * through the shared DESERIALIZER, which returns null if reading fails.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum  BnetDamageType {
	None(0), 
	Kinetic(1), 
	Arc(2), 
	Thermal(3), 
	Void(4), 
	Raid(5), 
	Unknown(6);

	private int value;
	public int getValue() { return value; }

	private BnetDamageType(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}

	/**
	 * Codes 0 to 5 map one-to-one; anything else, such as 6 or 42, becomes Unknown, whose getValue
	 * is 6.
	 */
	public static BnetDamageType fromInt(int value) {
		switch (value) {
			case 0: return BnetDamageType.None;
			case 1: return BnetDamageType.Kinetic;
			case 2: return BnetDamageType.Arc;
			case 3: return BnetDamageType.Thermal;
			case 4: return BnetDamageType.Void;
			case 5: return BnetDamageType.Raid;
			default: return BnetDamageType.Unknown;
		}
	}

	/**
	 * Works on names while toString emits codes, so fromString(Arc.toString()) looks up "2" and
	 * returns Unknown.
	 */
	public static BnetDamageType fromString(String str) {
		switch (str) {
			case "None": return BnetDamageType.None;
			case "Kinetic": return BnetDamageType.Kinetic;
			case "Arc": return BnetDamageType.Arc;
			case "Thermal": return BnetDamageType.Thermal;
			case "Void": return BnetDamageType.Void;
			case "Raid": return BnetDamageType.Raid;
			default: return BnetDamageType.Unknown;
		}
	}
	public static class Deserializer implements ClassDeserializer<BnetDamageType> {
		@Override
		public BnetDamageType deserializer(JsonParser jp) {
			// Stays null unless getIntValue succeeds; an IOException is printed and swallowed.
			BnetDamageType output = null;
			try {
				int intValue = jp.getIntValue();
				output = BnetDamageType.fromInt(intValue);
			}
			catch (IOException e) { e.printStackTrace(); }
			return output;
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
}
