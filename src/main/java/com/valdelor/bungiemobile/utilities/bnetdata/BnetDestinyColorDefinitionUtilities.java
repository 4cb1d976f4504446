package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColorDefinition;

public abstract class BnetDestinyColorDefinitionUtilities {

    /**
     * Packs ARGB as 0xAARRGGBB. For example, alpha 255, red 16, green 32 and blue 48 give
     * 0xFF102030. Components are assumed to be 0–255. Any missing channel gives 0, which is
     * transparent black.
     */
    @ColorInt
    public static int toColorWithAlpha(BnetDestinyColorDefinition colorDefine) {
        if (colorDefine == null
                || colorDefine.getAlpha() == null
                || colorDefine.getRed() == null
                || colorDefine.getGreen() == null
                || colorDefine.getBlue() == null) {
            return 0;
        }

        return (colorDefine.getAlpha() << 24) +
                (colorDefine.getRed() << 16) +
                (colorDefine.getGreen() << 8) +
                colorDefine.getBlue();
    }

    /**
     * Same packing and null handling as the definition overload, for the color contract type.
     */
    @ColorInt
    public static int toColorWithAlpha(BnetDestinyColor color) {
        if (color == null
                || color.getAlpha() == null
                || color.getRed() == null
                || color.getGreen() == null
                || color.getBlue() == null) {
            return 0;
        }

        return (color.getAlpha() << 24) +
                (color.getRed() << 16) +
                (color.getGreen() << 8) +
                color.getBlue();
    }

    /**
     * Converts a {@link BnetDestinyColor} object to an integer color with full alpha applied
     * @return color as provided by {@link BnetDestinyColor} with alpha set to full
     */
    @ColorInt
    public static int toColorFullAlpha(BnetDestinyColor color) {
        if (color == null
                || color.getRed() == null
                || color.getGreen() == null
                || color.getBlue() == null) {
            return 0;
        }

        // In 32-bit int arithmetic, subtracting 0x1000000 sets the top byte to 0xFF, so alpha is
        // always opaque. For example, red 0x12, green 0x34 and blue 0x56 give 0xFF123456.
        return (color.getRed() << 16) - 0x1000000 +
                (color.getGreen() << 8) +
                color.getBlue();
    }

    /**
     * Create a new {@link BnetDestinyColor} object from the resource provided.
     * @param context - Calling context
     * @param id - Color resource Id
     * @return {@link BnetDestinyColor}
     */
    public static BnetDestinyColor fromColorResource(Context context, @ColorRes int id) {
        // Resolves the resource to a packed ARGB int before it is split into channels.
        @ColorInt
        int color = ContextCompat.getColor(context, id);

        return new BnetDestinyColor(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color));
    }
}
