/*
 * List child item that shows one character in a CharacterNameplateView. Its constructors wrap the
 * character, an optional name and the image requester in a Data object, and Data builds the
 * nameplate Model once up front. Binding passes that Model and the requester to the view's
 * populate. The column span comes from a public field that callers may set, and it defaults to
 * zero.
 */
package com.valdelor.bungiemobile.common.views.character;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.imageloader.ImageRequester;

public class CharacterNamePlateListItem extends AdapterChildItem<CharacterNamePlateListItem.Data, CharacterNamePlateListItem.ViewHolder> {

    /**
     * colSpan() returns this value as-is, so it stays 0 unless a caller assigns it.
     */
    public float overrideColumnSpan = 0.f;

    public CharacterNamePlateListItem(BnetDestinyCharacterComponentDefined _character, ImageRequester _imageRequester) {
        super(new Data(_character, _imageRequester));
    }

    public CharacterNamePlateListItem(BnetDestinyCharacterComponentDefined _character, String _characterName, ImageRequester _imageRequester) {
        super(new Data(_character, _characterName, _imageRequester));
    }

    @Override
    public float colSpan() {
        return overrideColumnSpan;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }
    @Override
    public int getLayoutId() {
        return 2131492929;
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_characterNameplateView.populate(m_data.m_viewModel, m_data.m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        CharacterNameplateView m_characterNameplateView;
        public ViewHolder(View itemView) {
            super(itemView);
            // The layout root may itself be the nameplate view. Otherwise the view is looked up by
            // id among the children, and the field is null if neither case matches.
            if (itemView instanceof CharacterNameplateView) {
                m_characterNameplateView = (CharacterNameplateView)itemView;
            } else {
                m_characterNameplateView = (CharacterNameplateView) itemView.findViewById(R.id.CHARACTER_NAMEPLATE_view);
            }
        }
    }

    public static class Data {
        public final BnetDestinyCharacterComponentDefined m_character;
        private final CharacterNameplateView.Model m_viewModel;
        public final ImageRequester m_imageRequester;
        /**
         * Without a name, null is passed on to the Model.
         */
        public Data(BnetDestinyCharacterComponentDefined character, ImageRequester imageRequester) {
            this(character, null, imageRequester);
        }
        public Data(BnetDestinyCharacterComponentDefined character, String characterName, ImageRequester imageRequester) {
            m_character = character;
            m_imageRequester = imageRequester;
            // The Model is created only once here, so every later bind reuses it instead of
            // rebuilding it from the character.
            m_viewModel = new CharacterNameplateView.Model(character, characterName);
        }
    }
}
