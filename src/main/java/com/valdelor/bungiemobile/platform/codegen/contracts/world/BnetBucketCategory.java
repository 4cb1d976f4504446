/*
 * Maps the integer codes of a bucket category to enum constants and back, and turns a numeric JSON
 * token into a constant through the shared DESERIALIZER. Any code or name that fromInt or
 * fromString does not match yields Unknown instead of throwing.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum  BnetBucketCategory {
	Invisible(0), 
	Item(1), 
	Currency(2), 
	Equippable(3), 
	Ignored(4), 
	Unknown(5);

	private int value;
	public int getValue() { return value; }

	private BnetBucketCategory(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}

	/**
	 * Any code outside 0 to 4 yields Unknown, so 99 comes back as Unknown, whose getValue is 5,
	 * and the original code is lost.
	 */
	public static BnetBucketCategory fromInt(int value) {
		switch (value) {
			case 0: return BnetBucketCategory.Invisible;
			case 1: return BnetBucketCategory.Item;
			case 2: return BnetBucketCategory.Currency;
			case 3: return BnetBucketCategory.Equippable;
			case 4: return BnetBucketCategory.Ignored;
			default: return BnetBucketCategory.Unknown;
		}
	}

	public static BnetBucketCategory fromString(String str) {
		switch (str) {
			case "Invisible": return BnetBucketCategory.Invisible;
			case "Item": return BnetBucketCategory.Item;
			case "Currency": return BnetBucketCategory.Currency;
			case "Equippable": return BnetBucketCategory.Equippable;
			case "Ignored": return BnetBucketCategory.Ignored;
			default: return BnetBucketCategory.Unknown;
		}
	}
	public static class Deserializer implements ClassDeserializer<BnetBucketCategory> {
		@Override
		public BnetBucketCategory deserializer(JsonParser jp) {
			// Stays null when getIntValue throws, so callers get null rather than an exception;
			// the parser must already be on a numeric token.
			BnetBucketCategory output = null;
			try {
				int intValue = jp.getIntValue();
				output = BnetBucketCategory.fromInt(intValue);
			}
			catch (IOException e) { e.printStackTrace(); }
			return output;
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
}
