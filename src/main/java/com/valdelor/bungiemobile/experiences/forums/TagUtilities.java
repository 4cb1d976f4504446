package com.valdelor.bungiemobile.experiences.forums;

public abstract class TagUtilities {

    // Lower-cases a tag and strips its leading '#'.
    public static String cleanTag(String tag) {
        tag = tag.toLowerCase();
        // A lone "#" is kept as is, unlike tagWithoutHash.
        if(tag.startsWith("#") && tag.length() > 1) {
            tag = tag.substring(1);
        }

        return tag;
    }
}
