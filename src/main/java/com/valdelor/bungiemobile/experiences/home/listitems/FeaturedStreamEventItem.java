/*
 * Adapter item for a featured live stream, holding only the channel name. On bind it builds a
 * title from that name, or a generic title when the name is empty, and starts a pulsing animation
 * on the live-light image. A click first runs the base handler, then opens the channel through
 * Twitch only when the name is not empty. Binding and clicking both use the same emptiness test on
 * the stored name.
 */
package com.valdelor.bungiemobile.experiences.home.listitems;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.streams.Twitch;

public class FeaturedStreamEventItem extends AdapterChildItem<String, FeaturedStreamEventItem.FeaturedStreamEventViewHolder> {

    public FeaturedStreamEventItem(String channelName) {
        super(channelName);
    }

    @Override
    public float colSpan() { return  1; }

    @Override
    public int getLayoutId() {
        return R.layout.home_featured_stream_event_item;
    }

    @Override
    public FeaturedStreamEventViewHolder createViewHolder(View view) {
        return new FeaturedStreamEventViewHolder(view);
    }

    @Override
    public void onBindView(FeaturedStreamEventViewHolder holder) {
        // The image view's context is used both to load strings and to load the animation
        // resource.
        Context context = holder.m_liveLightBackgroundImageView.getContext();

        if (null != context) {
            String channelName = m_data;
            String titleText;

            // For example "" selects the no-channel string, while "abc" is inserted into the
            // channel-name format string.
            if (channelName.length() > 0) {
                titleText = context.getString(R.string.featured_streamer_event_title_channel_name_format, channelName);
            } else {
                titleText = context.getString(R.string.featured_streamer_event_title_no_channel_name);
            }

            holder.m_titleTextView.setText(titleText);

            // A fresh Animation is loaded and started on every bind, so a rebound holder restarts
            // the pulse.
            Animation liveAnimation = AnimationUtils.loadAnimation(context, R.anim.pulse_accent_tint_infinite);
            holder.m_liveLightBackgroundImageView.startAnimation(liveAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, even when no channel is launched below.
        super.onClick(v);

        if (null != v) {
            Context context = v.getContext();

            if (null != context) {
                String channelName = m_data;

                // An empty name leaves the click with no launch, matching the generic title shown
                // on bind.
                if (channelName.length() > 0) {
                    Twitch.launchChannel(context, channelName);
                }
            }
        }
    }

    /**
     * Fields are package-private; the binding class in the same package sets and clears them.
     */
    static public class FeaturedStreamEventViewHolder extends ItemViewHolder {
        @BindView(R.id.TITLE_titleTextView)
        TextView m_titleTextView;
        @BindView(R.id.IMAGE_liveLightBackgroundImageView)
        ImageView m_liveLightBackgroundImageView;

        public FeaturedStreamEventViewHolder(View itemView) {
            super(itemView);
        }
    }
}
