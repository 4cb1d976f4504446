/*
 * Enumerates the attribute kinds with fixed numbers and converts between those numbers, their
 * names and the constants. Parsing maps any unknown number or name to Unknown instead of failing,
 * and the serializers shown write getValue rather than the name.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

@SuppressWarnings("unused")
public enum BnetGroupAttributeType implements BnetEnum {
	Computed(0),
	Point(1),
	Range(2),
	Unknown(3);

	private int value;
	BnetGroupAttributeType(int newValue) { value = newValue; }
	/**
	 * Returns the number, so Range.toString() is "2"; getName gives the constant's name instead.
	 */
	public String toString() { return String.valueOf(value); }
	public String getName() { return super.toString(); }
	public static BnetGroupAttributeType fromInt(int enumInt)
	{
		BnetGroupAttributeType result = Unknown;

		switch(enumInt) {
			case 0: result = Computed; break;
			case 1: result = Point; break;
			case 2: result = Range; break;
			// Values outside 0 to 2, such as 7 or -1, fall here; 3 reaches Unknown this way as
			// well.
			default: result = Unknown; break;
		}
		return result;

	}

	public static BnetGroupAttributeType fromString(String enumStr)
	{
		BnetGroupAttributeType result = Unknown;

		switch(enumStr) {
			case "Computed": result = Computed; break;
			case "Point": result = Point; break;
			case "Range": result = Range; break;
			default: result = Unknown; break;
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.valdelor.bungiemobile.platform.BnetEnum#getValue()
	 */
	@Override
	public int getValue() {
		return value;
	}

	/**
	 * Enum constants are single shared instances, so this changes the number getValue reports for
	 * that constant everywhere.
	 */
	public void setValue(int _value) {
		value = _value;
	}

	public static java.util.List<BnetGroupAttributeType> listFromJSONArray(org.json.JSONArray jsonArr) {
		java.util.List<BnetGroupAttributeType> typeArray = new java.util.ArrayList<BnetGroupAttributeType>(jsonArr.length());
		for (int i = 0; i < jsonArr.length(); i++) {
			// optInt yields 0 for an element that is not a number, which maps to Computed.
			BnetGroupAttributeType newVal = fromInt(jsonArr.optInt(i));
			typeArray.add(newVal);
		}
		return typeArray;
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetGroupAttributeType> {

		@Override
		public BnetGroupAttributeType deserializer(JsonParser jp) {
			BnetGroupAttributeType result = null;
			try {
				// Only numeric tokens are read; a name token makes getIntValue throw and the
				// result is null.
				result = BnetGroupAttributeType.fromInt(jp.getIntValue());
			} catch (IOException e) {
				e.printStackTrace();
			}

			return result;
		}
	}

}
