/*
 * Renders one advisor activity as a list row. The item holds an AdvisorActivityData and an
 * ImageRequester, and createViewHolder wraps the inflated advisor_activity_item layout. onBindView
 * copies the data into the holder's views: it loads the banner with a GIF-or-bitmap transform and
 * loads the icon, sets the title and subtitle, and shows the completed label only for a true flag.
 * It also rebuilds the container of skull icons from scratch on every bind.
 */
package com.valdelor.bungiemobile.experiences.activities.home.views;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.GifOrBitmapDisplayer;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.gif.GifOrBitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class AdvisorActivityItem extends AdapterChildItem<AdvisorActivityData, AdvisorActivityItem.ViewHolder> {

    private static final String TAG = AdvisorActivityItem.class.getSimpleName();
    /**
     * Shared by every image load in onBindView, including each skull icon.
     */
    private ImageRequester m_imageRequester;

    public AdvisorActivityItem(AdvisorActivityData data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        AdvisorActivityData data = m_data;

        // A new transform and displayer are built on every bind. The banner is requested at 512 by
        // 512, while the icon uses the plain loadImage overload.
        final Transform glideTransform = new GifOrBitmapTransform(512, 512);
        final GifOrBitmapDisplayer gifOrBitmapDisplayer = new GifOrBitmapDisplayer(holder.m_bannerImageView.getContext());

        holder.m_bannerImageView.loadImage(m_imageRequester, data.m_bannerImagePath, glideTransform, gifOrBitmapDisplayer);
        holder.m_iconImageView.loadImage(m_imageRequester, data.m_iconImagePath);

        holder.m_titleTextView.setText(data.m_title);
        holder.m_subtitleTextView.setText(data.m_subtitle);
        // An empty or null subtitle hides the line with GONE, so it takes no space in the row.
        holder.m_subtitleTextView.setVisibility(TextUtils.isEmpty(data.m_subtitle) ? View.GONE : View.VISIBLE);
        // m_complete is a boxed Boolean, so null counts as not complete. Checking for null first
        // avoids a NullPointerException when unboxing.
        final Boolean complete = data.m_complete;
        if (complete != null && complete) {
            holder.m_completedTextView.setVisibility(View.VISIBLE);
        } else {
            holder.m_completedTextView.setVisibility(View.GONE);
        }

        FlowLayout flowLayout = holder.m_skullsFlowLayout;
        // Holders are reused between rows, so skull views added by an earlier bind must be removed
        // before this row's skulls are added.
        flowLayout.removeAllViews();
        final List<BnetDestinySkullDefinition> skulls = data.m_skulls;
        // skulls must not be null here. An empty list hides the container, while a non-empty list
        // whose icons are all null or empty leaves it visible but empty.
        if (skulls.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());

            for (BnetDestinySkullDefinition def : skulls) {
                String icon = def.icon;
                if (icon != null && icon.length() > 0) {
                    // Inflated against the container but not attached, so the layout params suit
                    // the FlowLayout; addView attaches it below.
                    View skull = inflater.inflate(R.layout.advisor_activity_skull, flowLayout, false);
                    // A root view that is not a LoaderImageView is dropped without being added.
                    if (skull instanceof LoaderImageView) {
                        LoaderImageView imageView = (LoaderImageView) skull;
                        imageView.loadImage(m_imageRequester, icon);
                        flowLayout.addView(imageView);
                    }
                }
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the item that created
     * it. The fields are package-visible so the binding class can assign them.
     */
    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.torrino_advisor_background)
        LoaderImageView m_bannerImageView;
        @BindView(R.id.torrino_advisor_icon)
        LoaderImageView m_iconImageView;
        @BindView(R.id.torrino_advisor_title)
        TextView m_titleTextView;
        @BindView(R.id.torrino_advisor_subtitle)
        TextView m_subtitleTextView;
        @BindView(R.id.torrino_advisor_complete)
        TextView m_completedTextView;
        @BindView(R.id.torrino_advisor_skull_container)
        FlowLayout m_skullsFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
