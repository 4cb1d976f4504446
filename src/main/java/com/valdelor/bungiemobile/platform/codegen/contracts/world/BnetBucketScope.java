/*
 * Converts the integer codes of a bucket scope to its three enum constants and back, with a shared
 * DESERIALIZER that reads a numeric JSON token and returns null if reading throws.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum  BnetBucketScope {
	Character(0), 
	Account(1), 
	Unknown(2);

	private int value;
	public int getValue() { return value; }

	private BnetBucketScope(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}

	/**
	 * Codes other than 0 and 1 map to Unknown, so -1 and 7 both become Unknown, with getValue 2.
	 */
	public static BnetBucketScope fromInt(int value) {
		switch (value) {
			case 0: return BnetBucketScope.Character;
			case 1: return BnetBucketScope.Account;
			default: return BnetBucketScope.Unknown;
		}
	}

	/**
	 * Matches exact, case-sensitive names, so "account", or the "1" produced by toString, yields
	 * Unknown.
	 */
	public static BnetBucketScope fromString(String str) {
		switch (str) {
			case "Character": return BnetBucketScope.Character;
			case "Account": return BnetBucketScope.Account;
			default: return BnetBucketScope.Unknown;
		}
	}
	public static class Deserializer implements ClassDeserializer<BnetBucketScope> {
		@Override
		public BnetBucketScope deserializer(JsonParser jp) {
			BnetBucketScope output = null;
			try {
				int intValue = jp.getIntValue();
				output = BnetBucketScope.fromInt(intValue);
			}
			catch (IOException e) { e.printStackTrace(); }
			return output;
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
}
