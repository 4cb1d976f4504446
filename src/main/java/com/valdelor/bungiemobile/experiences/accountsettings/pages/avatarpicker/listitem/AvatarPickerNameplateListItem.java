/*
 * Shows one Destiny character as a nameplate row in the avatar picker's sectioned list. It wraps a
 * (character id, nameplate model) pair and inflates the shared character nameplate layout with
 * CharacterNameplateListItem's view holder. On bind, it fills the nameplate from the pair's model,
 * using the image requester given at construction.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.listitem;

import android.support.v4.util.Pair;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.listitems.CharacterNameplateListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class AvatarPickerNameplateListItem extends AdapterChildItem<Pair<DestinyCharacterId, CharacterNameplateView.Model>, CharacterNameplateListItem.ViewHolder> {
    private ImageRequester m_imageRequester;

    public AvatarPickerNameplateListItem(final Pair<DestinyCharacterId, CharacterNameplateView.Model> character, final ImageRequester imageRequester) {
        super(character);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_character_nameplate;
    }

    @Override
    public CharacterNameplateListItem.ViewHolder createViewHolder(final View view) {
        return new CharacterNameplateListItem.ViewHolder(view);
    }

    @Override
    public void onBindView(final CharacterNameplateListItem.ViewHolder viewHolder) {
        final Pair<DestinyCharacterId, CharacterNameplateView.Model> viewData = getData();
        // Only the nameplate model is drawn; the character id in the pair's first slot is not used
        // here but stays reachable through getData().
        final CharacterNameplateView.Model characterNameplate = viewData.second;
        viewHolder.m_nameplate.populate(characterNameplate, m_imageRequester);
    }

    @Override
    public float colSpan() {
        // Each item takes one column of the row.
        return 1.0f;
    }
}
