/*
 * Converts an image rectangle given as origin plus size into an Android Rect given as left, top,
 * right and bottom edges.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.graphics.Rect;

import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetRectangle;

public class BnetRectangleUtilities {

    public static Rect convertToRect(BnetRectangle bnetRect) {
        int x = 0;
        int y = 0;
        int topX = 0;
        int topY = 0;
        // For x 10, y 20, width 5 and height 8 the result is Rect(10, 20, 15, 28); a null input
        // gives an empty Rect at the origin.
        if (bnetRect != null) {
            x = bnetRect.x;
            y = bnetRect.y;
            topX = x + bnetRect.width;
            topY = y + bnetRect.height;
        }
        return new Rect(x, y, topX, topY);
    }

}
