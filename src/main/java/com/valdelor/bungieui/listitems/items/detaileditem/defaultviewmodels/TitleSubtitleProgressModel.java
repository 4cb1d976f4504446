/*
 * View model for a row with a title, a description shown as subtitle, and a progress detail slot
 * built from a progress value with low and high labels. It declares icon and progress-detail slot
 * types to the base class. createIconSlot returns null, so no icon is inflated, and the detail
 * slot wraps the stored progress model. Size and column span are fixed at construction.
 */
package com.valdelor.bungieui.listitems.items.detaileditem.defaultviewmodels;

import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressModel;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressTextCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;

public class TitleSubtitleProgressModel extends UiDetailedItem.ViewModel {
    /**
     * Holds the text and progress model; the data object passed to the base is kept separately and
     * drives hashCode.
     */
    private final Data m_internalData;

    private final ItemSize m_size;
    private final float m_colSpan;

    public static class Data {
        private final String m_title;
        private final String m_description;
        private final DetailProgressModel m_progressModel;

        public Data(final String title,
                    final String description,
                    final float progress,
                    final String progressLow,
                    final String progressHigh) {
            this.m_title = title;
            this.m_description = description;

            // Built once here; each createDetailSlot call wraps this same instance.
            this.m_progressModel = new DetailProgressModel(progress, progressLow, progressHigh);
        }
    }

    public TitleSubtitleProgressModel(final Object data,
                                      final String title,
                                      final String description,
                                      final float progress,
                                      final String progressLow,
                                      final String progressHigh,
                                      final ItemSize size,
                                      final float colSpan) {
        // Slot classes go to the base in icon, flair, detail order; flair is null, so getSlotTypes
        // returns two entries.
        super(data, IconImageCoin.class, null, DetailProgressCoin.class);

        this.m_size = size;
        this.m_colSpan = colSpan;

        this.m_internalData = new Data(title, description, progress, progressLow, progressHigh);
    }

    public String getTitle() {
        return m_internalData.m_title;
    }

    public String getSubtitle() {
        return m_internalData.m_description;
    }

    @Override
    public IconCoin createIconSlot() {
        // A null slot makes onBindView skip the icon stub; because null is not cached, this runs
        // on each getIconSlot call.
        return null;
    }

    @Override
    public DetailCoin createDetailSlot() {
        // Runs once per model, since the base caches a non-null detail slot.
        return new DetailProgressTextCoin(m_internalData.m_progressModel);
    }

    @Override
    public ItemSize getSize() {
        return this.m_size;
    }

    @Override
    public float getColSpan() {
        return this.m_colSpan;
    }
}
