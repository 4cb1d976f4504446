/*
 * Flair slot that shows a recruitment Platform. The coin keeps the platform and returns it as its
 * data. Its ViewHolder writes the platform name into a TextView and fills that TextView's
 * background with the platform's color.
 */
package com.valdelor.bungiemobile.experiences.clan.slots;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.recruitment.Platform;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;

public class FlairPlatformCoin extends FlairCoin<Platform> {

    private Platform m_platform;

    public FlairPlatformCoin(Platform platform) {
        m_platform = platform;
    }

    @Override
    public Platform getData() {
        return m_platform;
    }

    @Override
    public ICoinViewHolder<Platform> createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * m_platformName is assigned by the matching ViewHolder_ViewBinding class, so bindViews
     * depends on that binding having run first.
     */
    static class ViewHolder extends CoinViewHolder<Platform> {

        @BindView(R.id.UI_SLOT_flair)
        TextView m_platformName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(Platform data) {
            m_platformName.setText(data.getName());

            // getColorId is resolved as a color resource against the TextView's own context, and
            // the result is an int color used for the background.
            Context context = m_platformName.getContext();
            int color = ContextCompat.getColor(context, data.getColorId());
            m_platformName.setBackgroundColor(color);
        }
    }

    @Override
    public int getLayout() {
        return 2131493103;
    }
}
