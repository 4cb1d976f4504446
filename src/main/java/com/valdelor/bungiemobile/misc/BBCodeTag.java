package com.valdelor.bungiemobile.misc;

/**
 * Lists the supported BBCode tags; getTagName maps each one to its short lowercase tag name.
 */
public enum BBCodeTag
{
	Bold,
	Italic,
	Underline,
	Armory,
	URL,
	Google,
	Quote,
	Spoiler;

	public static String getTagName(BBCodeTag tag) {
		switch(tag) {
		case Armory:
			return "armory";
		case Bold:
			return "b";
		case Google:
			return "google";
		case Italic:
			return "i";
		case Quote:
			return "quote";
		case Spoiler:
			return "spoiler";
		case Underline:
			return "u";
		case URL:
			return "url";
		// Reached only by a constant missing from the cases above; every current constant has a
		// case.
		default:
			return null;
		}
	}
}
