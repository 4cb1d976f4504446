package com.valdelor.bungiemobile.experiences.clan.bannercreator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColorDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyImageDefinition;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseClanBanner;

import java.util.List;
import java.util.Random;

/**
 * Static helpers that composite clan banner and emblem bitmaps from colour-tinted layers and pick
 * random banner parts.
 */
public abstract class BannerCreatorUtilities {
    private static final String TAG = "BannerCreatorUtilities";

    /**
     * One shared generator for every randomizeBanner call.
     */
    private static Random m_random = new Random();

    /**
     * Layers are drawn in order: primary, secondary, optional accent, background, each tinted by
     * its colour. The result is then masked to the primary's alpha, and the decal goes on top
     * unmasked. All five drawables must be non-null. Returns null if memory runs out.
     */
    public static Bitmap constructBanner(BitmapDrawable primary, int primaryColor,
                                         BitmapDrawable secondary, int secondaryColor,
                                         BitmapDrawable accent, int accentColor,
                                         BitmapDrawable background, int backgroundColor,
                                         BitmapDrawable decal, Bitmap bitmap) {
        try {
            // Create a filter that will colourize a bitmap based on the colour passed in.
            PorterDuffColorFilter colorFilterPrimary = new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY);
            PorterDuffColorFilter colorFilterSecondary = new PorterDuffColorFilter(secondaryColor, PorterDuff.Mode.MULTIPLY);
            PorterDuffColorFilter colorFilterAccent = new PorterDuffColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);
            PorterDuffColorFilter colorFilterBackground = new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);

            Bitmap primaryMap = primary.getBitmap();
            Bitmap secondaryMap = secondary.getBitmap();
            Bitmap accentMap = accent.getBitmap();
            Bitmap backgroundMap = background.getBitmap();
            Bitmap decalMap = decal.getBitmap();
            int decalWidth = decalMap.getWidth();
            int decalHeight = decalMap.getHeight();

            // A reused bitmap keeps its own size and is cleared so an earlier composite can't show
            // through. Without one, the output takes the decal's size and config.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(decalWidth, decalHeight, decalMap.getConfig());
            } else {
                // Erase the contents of the target bitmap
                bitmap.eraseColor(0x00000000);
            }

            int width = primaryMap.getWidth();
            int height = primaryMap.getHeight();

            // Figure out how much we have to scale the primary bitmap so it fits on the flag
            float widthToFitRatio = decalWidth / (float)width;
            float heightToFitRatio = decalHeight / (float)height;
            // Taking the smaller ratio keeps the primary's aspect and fits it inside the decal.
            // For example, a 200x300 decal and a 100x100 primary give ratios 2 and 3, so the
            // scaled size is 200x200.
            float ratioToFitDecal = Math.min(widthToFitRatio, heightToFitRatio);

            // Figure out the width and height we want the primary to be scaled to
            int scaledWidth = (int)Math.ceil(ratioToFitDecal * width);
            int scaledHeight = (int)Math.ceil(ratioToFitDecal * height);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // For example, a 500px-tall decal gives a 30px shift.
            float standHeightShift = FLAG_STAND_HEIGHT_SHIFT_FLAG_FACTOR * decalHeight;

            // Only the top edge moves down by the shift and the bottom stays at scaledHeight. The
            // same rect is reused for every layer and for the mask, so they all line up.
            RectF rect = new RectF(0.0f, standHeightShift, scaledWidth, scaledHeight);

            // Draw the primary bitmap in it's first color
            paint.setColorFilter(colorFilterPrimary);
            canvas.drawBitmap(primaryMap, null, rect, paint);
            paint.setColorFilter(null);

            paint.setColorFilter(colorFilterSecondary);
            canvas.drawBitmap(secondaryMap, null, rect, paint);
            paint.setColorFilter(null);

            int width1 = primaryMap.getWidth();
            int height1 = primaryMap.getHeight();
            height = primaryMap.getHeight();

            // Draw the accent only if a color is specified for it:
            if (accentColor != Color.TRANSPARENT) {
                paint.setColorFilter(colorFilterAccent);
                canvas.drawBitmap(accentMap, null, rect, paint);
                paint.setColorFilter(null);
            }

            // Drawn last among the tinted layers, so it lands on top of them wherever it is
            // opaque.
            paint.setColorFilter(colorFilterBackground);
            canvas.drawBitmap(backgroundMap, null, rect, paint);
            paint.setColorFilter(null);

            // Set up the xfermode so that we only copy alpha from the flag during the next
            // drawBitmap. This gives us the alpha border for the flag so we can mask our designs.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // DST_IN keeps what is already on the canvas only where the primary is opaque, and
            // clears everything else.
            canvas.drawBitmap(primaryMap, null, rect, paint);
            // Cleared before the decal so the decal is drawn normally rather than used as a mask.
            paint.setXfermode(null);

            // The decal is drawn at the origin, unscaled and unshifted.
            canvas.drawBitmap(decalMap, 0, 0, paint);

            return bitmap;

        } catch (OutOfMemoryError err) {
            Logger.e(TAG, "Ran out of memory trying to composite the clan banner");
            return null;
        }

    }

    /**
     * The output size comes from the background image. A transparent background colour skips that
     * layer. The emblem is tinted and drawn unscaled at the origin. Returns null if memory runs
     * out.
     */
    public static Bitmap constructEmblem(BitmapDrawable background, int backgroundColor,
                                         BitmapDrawable emblem, int emblemColor,
                                         Bitmap bitmap) {
        try {
            // Create a filter that will colourize a bitmap based on the colour passed in.
            PorterDuffColorFilter colorFilterEmblem = new PorterDuffColorFilter(emblemColor, PorterDuff.Mode.MULTIPLY);
            PorterDuffColorFilter colorFilterBackground = new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);
            Bitmap backgroundMap = background.getBitmap();
            Bitmap emblemMap = emblem.getBitmap();

            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(backgroundMap.getWidth(), backgroundMap.getHeight(), backgroundMap.getConfig());
            } else {
                // Erase the contents of the target bitmap
                bitmap.eraseColor(0x00000000);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            if (backgroundColor != Color.TRANSPARENT) {
                // Draw the background if there is a color specified for it:
                paint.setColorFilter(colorFilterBackground);
                canvas.drawBitmap(backgroundMap, 0, 0, paint);
                paint.setColorFilter(null);
            }

            // Draw on the emblem
            paint.setColorFilter(colorFilterEmblem);
            canvas.drawBitmap(emblemMap, 0, 0, paint);
            paint.setColorFilter(null);

            return bitmap;

        } catch (OutOfMemoryError err) {
            Logger.e(TAG, "Ran out of memory trying to composite the clan emblem");
            return null;
        }
    }

    /**
     * Each part and colour is picked independently from its list. A null list yields 0 for that
     * field.
     */
    public static BnetClanBanner randomizeBanner(BnetDatabaseClanBanner allClanBanners) {
        return new BnetClanBanner(
                getImageId(allClanBanners.getGetAllDecals()),
                getRandomColorId(allClanBanners.getGetAllDecalPrimaryColors()),
                getRandomColorId(allClanBanners.getGetAllDecalSecondaryColors()),
                getImageId(allClanBanners.getGetAllGonfalons()),
                getRandomColorId(allClanBanners.getGetAllGonfalonColors()),
                getImageId(allClanBanners.getGetAllGonfalonDetails()),
                getRandomColorId(allClanBanners.getGetAllGonfalonDetailColors()));
    }

    /**
     * An empty list makes nextInt(0) throw IllegalArgumentException. Only null falls back to 0.
     */
    private static long getImageId(List<BnetDestinyImageDefinition> images) {
        if (images != null) {
            int index = m_random.nextInt(images.size());
            return images.get(index).getImageHash();
        }

        return 0L;
    }

    private static long getRandomColorId(List<BnetDestinyColorDefinition> colorDefs) {
        if (colorDefs != null) {
            int index = m_random.nextInt(colorDefs.size());
            return colorDefs.get(index).getColorHash();
        }

        return 0L;
    }

    // Fraction of the decal height the flag is shifted down to clear the stand
    private static float FLAG_STAND_HEIGHT_SHIFT_FLAG_FACTOR = 0.06f;
}
