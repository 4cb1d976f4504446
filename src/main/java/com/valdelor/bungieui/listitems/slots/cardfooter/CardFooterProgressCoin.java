/*
 * Card footer coin that shows a progress bar with a title and a status line. Its immutable Data
 * holds a nullable fraction, a title and an optional status. ViewHolder binds the three views from
 * the generated layout binding in findViews, then fills them in bindViews. A null fraction hides
 * the bar, and a missing status is replaced by a percent string built from the fraction.
 */
package com.valdelor.bungieui.listitems.slots.cardfooter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungieui.R;
import com.valdelor.bungieui.databinding.CardFooterProgressCoinBinding;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public class CardFooterProgressCoin extends CardFooterCoin {

    private final Data m_data;

    public CardFooterProgressCoin() {
        // With a null percent, bindViews hides the progress bar and sets no text.
        m_data = new Data(null, null, null);
    }

    public CardFooterProgressCoin(float percent, @NonNull String title) {
        // Status is left null, so bindViews builds the status text from the percent.
        m_data = new Data(percent, title, null);
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public int getLayout() {
        return R.layout.card_footer_progress_coin;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View v) {
        return new ViewHolder(v);
    }

    public static class ViewHolder extends CoinViewHolder<Data> {
        TextView m_titleView;
        ProgressBarLayout m_progressBar;
        TextView m_statusView;

        public ViewHolder(View v) {
            super(v);
        }

        @Override
        public void findViews(View v) {
            CardFooterProgressCoinBinding binding = CardFooterProgressCoinBinding.bind(v);
            m_progressBar = binding.UICARDCardFooterSlot;
            m_titleView = binding.UISLOTCardFooterProgressTitle;
            m_statusView = binding.UISLOTCardFooterProgressStatus;
        }

        @CallSuper
        public void bindViews(Data data) {
            if (data.m_percent != null) {
                m_progressBar.setVisibility(View.VISIBLE);
                // The fraction becomes whole percent out of 100 by truncation. For example, 0.42
                // gives 42 and 0.999 gives 99.
                m_progressBar.setProgress((int) (data.m_percent * 100), 100);
                m_progressBar.setFillColorResId(R.color.progress_bar_fill_grey);
                m_progressBar.setFillColorResId2(R.color.progress_bar_fill_grey);
                m_titleView.setText(data.m_title);

                if (data.m_status != null) {
                    m_statusView.setText(data.m_status);
                } else {
                    Context context = m_statusView.getContext();
                    // Uses the same truncated integer as the bar, so the text and the fill agree.
                    String status = context.getString(R.string.UI_CARD_FOOTER_progress_percent, (int) (data.m_percent * 100));
                    m_statusView.setText(status);
                }
            } else {
                // Only the bar is hidden here; the title and status views are not touched and keep
                // any earlier text.
                m_progressBar.setVisibility(View.GONE);
            }
        }
    }

    public static class Data {
        private final Float m_percent;
        private final String m_title;
        private final String m_status;

        public Data(@Nullable Float percent, @NonNull String title, @Nullable String status) {
            m_percent = percent;
            m_title = title;
            m_status = status;
        }
    }
}
