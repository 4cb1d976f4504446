/*
 * Shows a character nameplate as a list row. The item holds a nameplate model and an image
 * requester. The adapter inflates the layout and builds a ViewHolder whose nameplate field is
 * bound by id. onBindView then gives the model and requester to that nameplate view to fill
 * itself.
 */
package com.valdelor.bungiemobile.experiences.common.listitems;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class CharacterNameplateListItem extends AdapterChildItem<CharacterNameplateView.Model, CharacterNameplateListItem.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder {
        /**
         * Set by the ViewBinding class from item_charnameplate_root, so the view with that id in
         * the layout must be a CharacterNameplateView.
         */
        @BindView(R.id.item_charnameplate_root) public CharacterNameplateView m_nameplate;
        public ViewHolder(View itemView) { super(itemView); }
    }

    public CharacterNameplateListItem(CharacterNameplateView.Model model, ImageRequester imageRequester) {
        super(model);
        m_imageRequester = imageRequester;
    }
    private final ImageRequester m_imageRequester;

    @Override public int getLayoutId() { return R.layout.item_characternameplate; }
    @Override public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }
    @Override public void onBindView(ViewHolder viewHolder) {
        // m_data is the model passed to the constructor through super, and the same requester is
        // handed over on every bind, including binds of recycled holders.
        viewHolder.m_nameplate.populate(m_data, m_imageRequester);
    }
}
