/*
 * Image view that draws a clan banner from its ids, either as the full flag or, when the
 * onlyShowDecal attribute is set, as the decal alone over a background in the gonfalon colour.
 * setBanner looks up image definitions in the clan banner database, starts one image load per
 * layer and records each Transaction so that the next banner can cancel them. Each load ends in a
 * Receiver that stores its layer drawable and calls updateBanner. updateBanner composes the bitmap
 * only once every layer for the current mode is present, tinting the layers with colours looked up
 * in the same database.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.bannercreator.BannerCreatorUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetClanBanner;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyImageDefinition;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseClanBanner;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.Transaction;
import com.valdelor.core.imageloader.displayers.BitmapDisplayer;
import com.valdelor.core.imageloader.receivers.DrawableReceiver;
import com.valdelor.core.imageloader.transformers.bitmap.BitmapTransform;

import java.util.ArrayList;
import java.util.List;

public class ClanBannerView extends AppCompatImageView {

    /**
     * Last banner applied; compared by hash code to skip reloading, and read by updateBanner for
     * its colour ids.
     */
    private BnetClanBanner m_banner;
    /**
     * Null in the layout editor preview, which makes setBanner only reset the view and keeps
     * updateBanner from composing.
     */
    private BnetDatabaseClanBanner m_clanBannerDatabase;

    /**
     * Pending image loads of the current banner; the capacity of four matches the full-banner
     * case, which requests four images.
     */
    private final List<Transaction> m_transactions = new ArrayList<>(4);

    /**
     * Layer drawables, reset to null for each new banner and filled as loads complete;
     * m_standardDrawable is decoded from resources instead of loaded.
     */
    private BitmapDrawable m_gonfalonDrawable;
    private BitmapDrawable m_gonfalonDetailDrawable;
    private BitmapDrawable m_decalBackgroundDrawable;
    private BitmapDrawable m_decalForegroundDrawable;
    private BitmapDrawable m_standardDrawable;

    /**
     * Every layer load passes through this one shared 512 by 512 transform.
     */
    private final BitmapTransform m_transform = new BitmapTransform(512, 512);
    private final BitmapDisplayer m_displayer;
    /**
     * Read once from attributes in init; it selects both which layers are requested and how
     * updateBanner composes them.
     */
    private boolean m_onlyShowDecal;

    /**
     * Last composed bitmap; in decal-only mode it is passed back into constructEmblem on the next
     * composition.
     */
    private Bitmap m_bannerBitmap;

    /**
     * Lets each load callback target a different layer field through a lambda.
     */
    private interface SetDrawable {
        void setDrawable(BitmapDrawable drawable);
    }

    /**
     * Expects the loader to hand over a BitmapDrawable, which it casts to before storing.
     */
    private class Receiver implements DrawableReceiver {

        private final SetDrawable m_setDrawable;

        Receiver(SetDrawable setDrawable) {
            m_setDrawable = setDrawable;
        }
        @Override
        public void setDrawableOnTarget(Drawable drawable) {
            // Storing first and then calling updateBanner means the last load to finish is the one
            // that triggers composition.
            m_setDrawable.setDrawable((BitmapDrawable)drawable);
            updateBanner();
        }
    }

    public ClanBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClanBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m_displayer = new BitmapDisplayer(getContext());

        init(context, attrs, defStyle, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // In the layout editor preview the database is not fetched and stays null.
        if (isInEditMode()) {
            m_clanBannerDatabase = null;
        } else {
            BnetApp app = BnetApp.get(context);
            m_clanBannerDatabase = app.assetManager().clanBannerDatabase();
        }

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ClanBannerView, 0, 0);

        try {
            // If the attribute is absent, the full banner is drawn.
            m_onlyShowDecal = typedArray.getBoolean(R.styleable.ClanBannerView_onlyShowDecal, false);
        } finally {
            // The TypedArray is recycled even when reading the attribute throws.
            typedArray.recycle();
        }
    }

    /**
     * Black behind a decal-only emblem, transparent behind a full banner; this shows while layers
     * load or when no banner is set.
     */
    private int getClearColor() {
        if (m_onlyShowDecal) {
            return ContextCompat.getColor(getContext(), android.R.color.black);
        } else {
            return ContextCompat.getColor(getContext(), android.R.color.transparent);
        }
    }

    /**
     * A null banner always resets the view; a non-null banner is skipped only when the previous
     * one is non-null with an equal hash code. Pending loads for the old banner are cancelled
     * before the layers are cleared and new loads started.
     */
    public synchronized void setBanner(final @Nullable BnetClanBanner banner, final @NonNull ImageRequester imageRequester) {
        if (null == banner || null == m_banner || m_banner.hashCode() != banner.hashCode()) {
            m_banner = banner;

            cancelAllTransactions();

            m_gonfalonDrawable = null;
            m_gonfalonDetailDrawable = null;
            m_decalBackgroundDrawable = null;
            m_decalForegroundDrawable = null;
            m_standardDrawable = null;

            // Until the new layers arrive, the view shows only the clear colour.
            setImageDrawable(null);
            setBackgroundColor(getClearColor());

            if (null != banner && null != m_clanBannerDatabase) {
                if (!m_onlyShowDecal) {
                    // Full mode requests the gonfalon and its detail, sets the flag stand, then
                    // requests the decal background and foreground.
                    final BnetDestinyImageDefinition gonfalons = m_clanBannerDatabase.getGonfalons(banner.getGonfalonId());
                    final BnetDestinyImageDefinition gonfalonDetails = m_clanBannerDatabase.getGonfalonDetails(banner.getGonfalonDetailId());

                    getComponent(gonfalons.getForegroundImagePath(), imageRequester, drawable -> m_gonfalonDrawable = drawable);
                    getComponent(gonfalonDetails.getForegroundImagePath(), imageRequester, drawable -> m_gonfalonDetailDrawable = drawable);

                    // The stand is decoded from app resources synchronously, so it is already set
                    // when the first load returns.
                    final Bitmap flagStand = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.flag_stand);
                    m_standardDrawable = new BitmapDrawable(getResources(), flagStand);

                    final BnetDestinyImageDefinition decals = m_clanBannerDatabase.getDecals(banner.getDecalId());
                    getComponent(decals.getBackgroundImagePath(), imageRequester, drawable -> m_decalBackgroundDrawable = drawable);
                    getComponent(decals.getForegroundImagePath(), imageRequester, drawable -> m_decalForegroundDrawable = drawable);
                } else {
                    // Decal-only mode uses the square decal set and loads just the two decal
                    // layers.
                    final BnetDestinyImageDefinition squareDecals = m_clanBannerDatabase.getSquareDecals(banner.getDecalId());
                    getComponent(squareDecals.getBackgroundImagePath(), imageRequester, drawable -> m_decalBackgroundDrawable = drawable);
                    getComponent(squareDecals.getForegroundImagePath(), imageRequester, drawable -> m_decalForegroundDrawable = drawable);
                }
            }
        }
    }

    /**
     * An empty path starts no load, so that layer stays null and updateBanner never composes for
     * this banner.
     */
    private void getComponent(final String path, final ImageRequester imageRequester, final SetDrawable setDrawable) {
        if (!TextUtils.isEmpty(path)) {
            Transaction transaction = imageRequester.loadImage(TorrinoNetSettings.getFinalUrl(path, true, getContext()), new Receiver(setDrawable), m_transform, m_displayer, null);
            addTransaction(transaction);
        }
    }

    /**
     * Shares the view's monitor with setBanner and cancelAllTransactions, which touch the same
     * list.
     */
    private synchronized void addTransaction(final Transaction transaction) {
        m_transactions.add(transaction);
    }

    private synchronized void cancelAllTransactions() {
        for (Transaction transaction : m_transactions) {
            transaction.cancel();
        }
        m_transactions.clear();
    }

    private void updateBanner() {

        if (!m_onlyShowDecal) {
            // Every full-mode layer and the database must be present; callbacks that arrive
            // earlier return here without drawing.
            if (null != m_gonfalonDrawable && null != m_gonfalonDetailDrawable && null != m_decalForegroundDrawable && null != m_decalBackgroundDrawable && null != m_standardDrawable && null != m_clanBannerDatabase) {

                // The current banner's colour ids pick the tint for each layer; the decal
                // background takes the secondary colour and the decal foreground the primary.
                final int colorFilterGonfalon = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getGonfalonColors(m_banner.getGonfalonColorId()));
                final int colorGonfalonDetail = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getGonfalonDetailColors(m_banner.getGonfalonDetailColorId()));
                final int colorFilterPrimaryColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalPrimaryColors(m_banner.getDecalColorId()));
                final int colorFilterSecondaryColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalSecondaryColors(m_banner.getDecalBackgroundColorId()));

                m_bannerBitmap = null;

                m_bannerBitmap = BannerCreatorUtilities.constructBanner(m_gonfalonDrawable,
                        colorFilterGonfalon,
                        m_gonfalonDetailDrawable,
                        colorGonfalonDetail,
                        m_decalBackgroundDrawable,
                        colorFilterSecondaryColor,
                        m_decalForegroundDrawable,
                        colorFilterPrimaryColor,
                        m_standardDrawable,
                        null);


                setImageBitmap(m_bannerBitmap);
            }
        } else {
            if (null != m_decalForegroundDrawable && null != m_decalBackgroundDrawable && null != m_clanBannerDatabase) {

                // The gonfalon colour becomes the view's background instead of being applied to a
                // gonfalon image.
                final int colorFilterGonfalon = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getGonfalonColors(m_banner.getGonfalonColorId()));
                final int colorFilterPrimaryColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalPrimaryColors(m_banner.getDecalColorId()));
                final int colorFilterSecondaryColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(m_clanBannerDatabase.getDecalSecondaryColors(m_banner.getDecalBackgroundColorId()));

                m_bannerBitmap = BannerCreatorUtilities.constructEmblem(m_decalBackgroundDrawable,
                        colorFilterSecondaryColor,
                        m_decalForegroundDrawable,
                        colorFilterPrimaryColor,
                        m_bannerBitmap);

                setImageBitmap(m_bannerBitmap);
                setBackgroundColor(colorFilterGonfalon);
            }
        }
    }
}
