package com.valdelor.bungieui.listitems.items.twolinecarditem.defaultviewmodels;

import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.slots.cardfooter.CardFooterCoin;
import com.valdelor.bungieui.listitems.slots.cardheader.CardHeaderCoin;
import com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem;

/**
 * A {@code CardTitleSubtitleViewModel} represents a data object that is
 * a title, a subtitle, and an image, and can be used to bind to a {@link com.valdelor.bungieui.listitems.base.UiListItem}
 * representation.
 * <p>
 * This is a view model convenience class. The {@link com.valdelor.bungieui.listitems.base.UiListItem}
 * implemented by this view model is {@link com.valdelor.bungieui.listitems.items.twolinecarditem.UiTwoLineCardItem}.</p>
 * <p>
 * This wraps the title, subtitle, and image in a single object for convenience creating
 * as a {@link com.valdelor.bungieui.listitems.base.ViewModel} via {@link #CardTitleSubtitleViewModel(Object, String, String, String, ItemSize, float)},
 * and then using the card uses the values from this object in {@link #getSubtitle()}, {@link #getTitle()},
 * and {@link #getImageUrl()}.</p>
 *
 * @param <D> The type of the data object associated with the view model, passed into the {@link com.valdelor.bungieui.listitems.base.ViewModel} constructor.
 */
public class CardTitleSubtitleViewModel<D> extends UiTwoLineCardItem.ViewModel<D, Void, Void> {

    /**
     * A data object that represents the data necessary to bind with a {@code CardTitleSubtitleViewModel}
     */
    public static class Data {
        public final String m_title;
        public final String m_subtitle;
        public final int    m_imageDrawable;
        public final String m_imageUrl;

        public Data(String title, String subtitle, String imageUrl) {
            m_title = title;
            m_subtitle = subtitle;
            m_imageUrl = imageUrl;
            // This constructor takes no drawable, so the identifier is always 0.
            m_imageDrawable = 0;
        }
    }

    /**
     * Holds the values returned by getTitle, getSubtitle and getImageUrl. It is final and set
     * once, in the private constructor.
     */
    private final Data m_internalData;

    public CardTitleSubtitleViewModel(D data, String title, String subtitle, String imageUrl) {
        // Defaults to ItemSize.Medium with a weight of 0.0f.
        this(data, title, subtitle, imageUrl, ItemSize.Medium, 0.0f);
    }

    /**
     * The Data built here holds only the three strings. The D argument goes to the base view
     * model, so the values these getters return live apart from the caller's data object.
     */
    public CardTitleSubtitleViewModel(D data, String title, String subtitle, String imageUrl, ItemSize itemSize, float itemWeight) {
        this(data, new Data(title, subtitle, imageUrl), itemSize, itemWeight);
    }

    private CardTitleSubtitleViewModel(D data, Data internalData, ItemSize itemSize, float itemWeight) {
        // Both Void slots can only hold null, so there is nothing else to pass here.
        super(data, null, null, itemSize, itemWeight);
        m_internalData = internalData;
    }

    @Override
    public String getTitle() {
        return m_internalData.m_title;
    }

    @Override
    public String getSubtitle() {
        return m_internalData.m_subtitle;
    }

    @Override
    public String getImageUrl() {
        return m_internalData.m_imageUrl;
    }

    /**
     * This model shows no header slot.
     */
    @Override
    public CardHeaderCoin<Void> createHeaderSlot() {
        return null;
    }

    /**
     * This model shows no footer slot.
     */
    @Override
    public CardFooterCoin<Void> createFooterSlot() {
        return null;
    }
}
