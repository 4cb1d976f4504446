/*
 * Holds the image and four text views of a recent-game stub, set by
 * StatsRecentGameStubViewHolder_ViewBinding from these layout ids.
 */
package com.valdelor.bungiemobile.experiences.stats.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.StubViewHolder;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsRecentGameStubViewHolder extends StubViewHolder {
    @BindView(R.id.stats_view_stubs_recent_game_image_view)          LoaderImageView m_imageView;
    @BindView(R.id.stats_view_stubs_recent_game_title_text_view)     TextView m_titleTextView;
    @BindView(R.id.stats_view_stubs_recent_game_subtitle_text_view)  TextView m_subtitleTextView;
    @BindView(R.id.stats_view_stubs_recent_game_stats_title_text_view)  TextView m_statsTitleTextView;
    @BindView(R.id.stats_view_stubs_recent_game_stats_value_text_view)  TextView m_statsValueTextView;
}
