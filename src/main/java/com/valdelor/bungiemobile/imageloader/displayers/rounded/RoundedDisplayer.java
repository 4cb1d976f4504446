/*
 * Turns each loaded bitmap into a RoundedDrawable built from the context's resources, a fixed
 * corner radius and an optional sub-rectangle, all fixed at construction.
 */
package com.valdelor.bungiemobile.imageloader.displayers.rounded;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.valdelor.bungiemobile.imageloader.displayers.Displayer;

public class RoundedDisplayer implements Displayer {
  private final Resources m_resources;
  private final float m_cornerRadius;
  private final Rect m_subRect;

  @SuppressWarnings("unused")
  public RoundedDisplayer(Context context, float cornerRadius) {
    // Passes a null sub-rectangle, which is handed unchanged to every RoundedDrawable this
    // displayer creates.
    this(context, cornerRadius, null);
  }

  public RoundedDisplayer(Context context, float cornerRadius, Rect subRect) {
    m_resources = context.getResources();
    m_cornerRadius = cornerRadius;
    m_subRect = subRect;
  }

  @Override
  public Drawable createDrawable(Object transformedImage) {
    // The cast requires the transformer to have produced a Bitmap; any other type throws
    // ClassCastException here.
    final Bitmap bitmap = (Bitmap) transformedImage;
    return new RoundedDrawable(m_resources, bitmap, m_cornerRadius, m_subRect);
  }

  @Override
  public boolean urlCacheable() {
    return true;
  }
}
