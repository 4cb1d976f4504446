/*
 * A list row for one career: Data pairs a title with an optional web link, made either directly or
 * from a BnetCareerSummary, and the item binds only the title into the row's text view.
 */
package com.valdelor.bungiemobile.experiences.careers.items;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerSummary;

/**
 * Row for one career (or the fixed "about careers" entry): its title; a tap hands the row's Data,
 * title and link, to the listener.
 */
public class CareerListItem extends AdapterChildItem<CareerListItem.Data, CareerListItem.ViewHolder> {

    /**
     * Both fields are final, so a Data never changes after construction; the link may be null.
     */
    public static class Data {
        public final String m_title;
        public final Uri m_link;

        public Data(String title, Uri link) {
            m_title = title;
            m_link = link;
        }

        /**
         * A career's page: the careers page ("<base>/<locale>/About/Careers") followed by the
         * career's id.
         */
        public Data(Context context, BnetCareerSummary career) {
            // A null careerId gives a null link; otherwise the base URL gets four more segments,
            // so locale segment L and id 42 end the path in /L/About/Careers/42, each segment
            // encoded by appendPath.
            this(career.title, career.careerId == null ? null
                : Uri.parse(TorrinoNetSettings.getBaseURLString(context)).buildUpon()
                    .appendPath(TorrinoNetSettings.getLocaleString()).appendPath("About").appendPath("Careers")
                    .appendPath(career.careerId).build());
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        final TextView m_titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is found once here, so onBindView only sets text.
            m_titleTextView = (TextView) itemView.findViewById(R.id.LayoutCareerListItem_textViewTitle);
        }
    }

    public CareerListItem(Data data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_career_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_titleTextView.setText(m_data.m_title);
    }
}
