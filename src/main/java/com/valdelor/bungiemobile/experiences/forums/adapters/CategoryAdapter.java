/*
 * Lists forum categories as rows with a title, a summary and a banner loaded remotely, and reports
 * row clicks. getView inflates or reuses a row, keeps its ViewHolder in the view tag, fills the
 * texts and starts a banner load through the shared ImageRequester. onItemClick maps the clicked
 * position back to the same list item and hands it to the listener, but only once this adapter has
 * been registered as the list's item click listener.
 */
package com.valdelor.bungiemobile.experiences.forums.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.displayers.ListItemBackgroundDisplayer;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<BnetCoreSetting> implements AdapterView.OnItemClickListener {

    private final LayoutInflater m_inflater;
    private final ImageRequester m_imageRequester;

    private CategoryClickListener m_clickListener;

    public CategoryAdapter(Context context, CategoryClickListener clickListener, ImageRequester imageRequester, List<BnetCoreSetting> categories) {
        // -1 is passed as the resource id because getView always inflates its own layout and never
        // relies on ArrayAdapter's default view creation.
        super(context, -1, categories);
        m_inflater = LayoutInflater.from(context);

        m_imageRequester = imageRequester;

        m_clickListener = clickListener;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = m_inflater.inflate(R.layout.forum_category_item, parent, false);

            holder = new ViewHolder(convertView);

            holder.m_banner.setClearOnLoad(false);

            convertView.setTag(holder);
        }
        else {
            // A recycled row already carries the holder stored in its tag when it was first
            // inflated, so the id lookups are not repeated.
            holder = (ViewHolder)convertView.getTag();
        }

        final BnetCoreSetting category = getItem(position);
        if (category != null) {
            holder.m_title.setText(category.displayName);
            holder.m_subtitle.setText(category.summary);

            // The default background is set before every load, so a recycled row does not keep
            // showing the previous category's banner while the new image is fetched.
            holder.m_banner.setImageResource(R.drawable.forum_category_list_item_default_background);
            Transform transform = new BitmapTransform();
            Displayer displayer = new ListItemBackgroundDisplayer(getContext());

            holder.m_banner.loadImage(m_imageRequester, category.imagePath, transform, displayer);
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BnetCoreSetting category = getItem(position);

        // If no item exists at that position or no listener was given, the click does nothing.
        if (category != null && m_clickListener != null) {
            m_clickListener.onCategoryClick(category);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.title_textview)        TextView            m_title;
        @InjectView(R.id.subtitle_textview)     TextView            m_subtitle;
        @InjectView(R.id.banner_imageview)      LoaderImageView     m_banner;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
