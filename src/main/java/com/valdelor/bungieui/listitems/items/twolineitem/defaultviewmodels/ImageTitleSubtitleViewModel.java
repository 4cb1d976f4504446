/*
 * Describes a two-line list row with an image icon, a title and a subtitle, for the
 * UiTwoLineItem.ViewModel base. Each constructor packs its content into an immutable Data object.
 * Constructors that take a URL store the URL and leave the drawable id at 0. The resource
 * constructor stores a drawable id and leaves the URL null. The overridden getters read from that
 * object, and createIconSlot checks which of those fields is set to choose the IconImageCoin
 * constructor.
 */
package com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;

@SuppressWarnings("SameParameterValue")
public class ImageTitleSubtitleViewModel extends UiTwoLineItem.ViewModel {

    /**
     * Holds all row content; the icon source it records (URL or drawable id) decides the branch
     * createIconSlot takes.
     */
    private final Data m_internalData;
    private final float m_colSpan;
    private final ItemSize m_size;

    /**
     * Returns the stored background color, which is 0 whenever the chosen constructor took no
     * background argument.
     */
    @Override
    public int createBackgroundColorOverride() {
        return m_internalData.m_background;
    }

    // Url overloads

    public ImageTitleSubtitleViewModel(@NonNull Object key,
                                       @NonNull CharSequence title,
                                       @NonNull CharSequence description,
                                       @NonNull String url) {
        // Defaults the size to Medium and the column span to 0.
        this(key, title, description, url, ItemSize.Medium, 0);
    }

    public ImageTitleSubtitleViewModel(@NonNull Object key,
                                       @NonNull CharSequence title,
                                       @NonNull CharSequence description,
                                       @NonNull String url,
                                       ItemSize size) {
        this(key, title, description, url, size, 0);
    }

    public ImageTitleSubtitleViewModel(@NonNull Object key,
                                       @NonNull CharSequence title,
                                       @NonNull CharSequence description,
                                       @NonNull String url,
                                       ItemSize size,
                                       float colSpan) {
        // The base receives IconImageCoin.class, the same type that createIconSlot builds.
        super(key, IconImageCoin.class);
        m_internalData = new Data(title, description, url);
        m_size = size;
        m_colSpan = colSpan;
    }

    /**
     * Same as the previous URL overload, plus a background color that
     * createBackgroundColorOverride returns.
     */
    public ImageTitleSubtitleViewModel(@NonNull Object key,
                                       @NonNull CharSequence title,
                                       @NonNull CharSequence description,
                                       @NonNull String url,
                                       @ColorInt int background,
                                       ItemSize size,
                                       float colSpan) {
        super(key, IconImageCoin.class);
        m_internalData = new Data(title, description, url, background);
        m_size = size;
        m_colSpan = colSpan;
    }

    /**
     * A nonzero colorFilterOverride sends createIconSlot to the filtered IconImageCoin
     * constructor; passing 0 gives the same result as the overload without it.
     */
    public ImageTitleSubtitleViewModel(@NonNull Object key,
        @NonNull CharSequence title,
        @NonNull CharSequence description,
        @NonNull String url,
        @ColorInt int background,
        ItemSize size,
        float colSpan,
        @ColorInt int colorFilterOverride) {
      super(key, IconImageCoin.class);
      m_internalData = new Data(title, description, url, background, colorFilterOverride);
      m_size = size;
      m_colSpan = colSpan;
    }

    // Resource overloads

    public ImageTitleSubtitleViewModel(@NonNull Object key,
                                       @NonNull CharSequence title,
                                       @NonNull CharSequence description,
                                       @DrawableRes int drawableResource) {
        // Defaults the size to Medium and the column span to 0, as the URL form does.
        this(key, title, description, drawableResource, ItemSize.Medium, 0);
    }

    public ImageTitleSubtitleViewModel(@NonNull Object key,
                                       @NonNull CharSequence title,
                                       @NonNull CharSequence description,
                                       @DrawableRes int drawableResource,
                                       ItemSize size,
                                       float colSpan) {
        // Data built from a drawable id leaves the URL null, so createIconSlot takes its last
        // branch.
        super(key, IconImageCoin.class);
        m_internalData = new Data(title, description, drawableResource);
        m_size = size;
        m_colSpan = colSpan;
    }

    @Override
    public CharSequence getTitle() {
        return m_internalData.m_title;
    }

    @Override
    public CharSequence getSubtitle() {
        return m_internalData.m_description;
    }

    /**
     * Checks run in order: URL plus nonzero filter, then URL alone, then drawable id. For example,
     * a URL with filter 0 skips the first branch and builds an unfiltered coin from the URL.
     */
    @Override
    public IconCoin createIconSlot() {
        if (m_internalData.m_url != null && m_internalData.m_colorFilterOverride != 0) {
          return new IconImageCoin(m_internalData.m_colorFilterOverride, m_internalData.m_url);
        } else if (m_internalData.m_url != null) {
          return new IconImageCoin(m_internalData.m_url);
        } else {
          // Reached only when the URL is null, which only the drawable-resource Data constructor
          // sets.
          return new IconImageCoin(m_internalData.m_drawableId);
        }
    }

    @Override
    public ItemSize getSize() {
        return m_size;
    }

    @Override
    public float getColSpan() {
        return m_colSpan;
    }

    /**
     * Immutable holder; its private fields are read directly by the enclosing view model.
     */
    @SuppressWarnings("unused")
    public static class Data {
        private final CharSequence m_title;
        private final CharSequence m_description;
        @DrawableRes private final int m_drawableId;
        @Nullable private final String m_url;
        @ColorInt private final int m_background;
        @ColorInt private final int m_colorFilterOverride;

        /**
         * A URL-only source: drawable id, background and color filter are all 0.
         */
        public Data(@NonNull CharSequence title, @NonNull CharSequence description, @NonNull String url) {
            m_title = title;
            m_description = description;
            m_drawableId = 0;
            m_url = url;
            m_background = 0;
          m_colorFilterOverride = 0;
        }

        /**
         * As the URL-only form, but also keeps a background color; the filter stays 0.
         */
        public Data(@NonNull CharSequence title, @NonNull CharSequence description, @NonNull String url, @ColorInt int background) {
            m_title = title;
            m_description = description;
            m_drawableId = 0;
            m_url = url;
            m_background = background;
      m_colorFilterOverride = 0;
        }

        public Data(@NonNull CharSequence title, @NonNull CharSequence description, @NonNull String url, @ColorInt int background, @ColorInt int colorFilterOverride) {
          m_title = title;
          m_description = description;
          m_drawableId = 0;
          m_url = url;
          m_background = background;
          m_colorFilterOverride = colorFilterOverride;
        }

        /**
         * The null URL set here marks this as a drawable-backed icon.
         */
        public Data(@NonNull CharSequence title, @NonNull CharSequence description, @DrawableRes int drawable) {
            m_title = title;
            m_description = description;
            m_drawableId = drawable;
            m_url = null;
            m_background = 0;
      m_colorFilterOverride = 0;
        }
    }
}
