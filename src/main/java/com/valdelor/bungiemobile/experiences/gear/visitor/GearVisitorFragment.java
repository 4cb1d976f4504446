/*
 * Shows one character's gear as a tabbed pager, with a nameplate header above it. newInstance
 * stores the character id in the arguments under CHARACTER_ID, the key the extra injector reads
 * into m_characterId. createAdapter registers one page fragment factory per GearVisitorPage tab.
 * registerLoaders feeds character data into the model, and updateCharacter then pushes the model
 * into the header nameplate once it has loaded. An options menu item opens the 3D gear viewer for
 * the same character.
 */
package com.valdelor.bungiemobile.experiences.gear.visitor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdelor.app.rx.HeaderViewHolder;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.HeaderAdapterViewDBFragment;
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateView;
import com.valdelor.bungiemobile.databinding.GearVisitorHeaderBinding;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewerActivity;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;
import com.valdelor.bungieui.views.adapters.FactoryDynamicFragmentPagerAdapter;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.IRefreshable;
import com.f2prateek.dart.InjectExtra;

public class GearVisitorFragment extends HeaderAdapterViewDBFragment<GearVisitorFragmentModel, GearVisitorFragment.CharacterViewHolder> {
    /**
     * May stay null, because the injector assigns it only when the extra exists, so every use
     * below checks it first.
     */
    @InjectExtra DestinyCharacterId m_characterId;

    public static GearVisitorFragment newInstance(DestinyCharacterId characterId) {
        final Bundle args = new Bundle();
        args.putSerializable("CHARACTER_ID", characterId);

        final GearVisitorFragment fragment = new GearVisitorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected FragmentPagerAdapter createAdapter(final Context context, final FragmentManager fragmentManager) {
        // Page fragments belong to the child fragment manager, and the builder receives every
        // GearVisitorPage value as the page list.
        FactoryDynamicFragmentPagerAdapter.Builder adapterBuilder = new FactoryDynamicFragmentPagerAdapter.Builder(
                getChildFragmentManager(), GearVisitorPage.values(), context);

        // Copied into a final local so that each factory lambda captures the id value current at
        // build time.
        final DestinyCharacterId characterId = m_characterId;
        // Without a character id, no page factories are registered.
        if (characterId != null) {
            adapterBuilder.addFactory(GearVisitorPage.Weapons, () -> GearVisitorPageFragment.newInstance(characterId, GearVisitorPage.Weapons));
            adapterBuilder.addFactory(GearVisitorPage.Armor, () -> GearVisitorPageFragment.newInstance(characterId, GearVisitorPage.Armor));
            adapterBuilder.addFactory(GearVisitorPage.Equipment, () -> GearVisitorPageFragment.newInstance(characterId, GearVisitorPage.Equipment));
        }

        DynamicFragmentPagerAdapter adapter = adapterBuilder.build();
        adapter.addAllPageTypes();

        return adapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the item menu and forces its 3D view entry visible; the null check covers a
        // menu resource that lacks that entry.
        inflater.inflate(R.menu.view_item_item, menu);

        final MenuItem item = menu.findItem(R.id.view_3d_item);
        if (item != null) {
            item.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final FragmentActivity a = getActivity();
        final DestinyCharacterId characterId = m_characterId;

        if (item.getItemId() == R.id.view_3d_item) {
            // The 3D click is claimed only when both an activity and a character id exist;
            // otherwise it falls through to the superclass.
            if (a != null && characterId != null) {
                GearViewerActivity.start(a, characterId);

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void registerLoaders(final Context context) {
        // With no character id, nothing is loaded and the header is never populated.
        if (m_characterId != null) {
            IRefreshable characterRefreshable = BnetApp.get(context).destinyDataManager().getCharacter(m_characterId, context);
            GearVisitorFragmentModel model = getModel();
            // Emissions are unwrapped to their data and kept only when changed, stored by
            // model::updateCharacter, then shown by this::updateCharacter, under the tag
            // "character".
            registerRefreshable(
                    characterRefreshable,
                    obs -> obs.compose(RxUtils.unwrapData()).filter(RxUtils.onChange()),
                    model::updateCharacter,
                    this::updateCharacter,
                    "character"
            );
        }
    }

    @Override
    public GearVisitorFragmentModel createModel() {
        return new GearVisitorFragmentModel();
    }

    @NonNull
    @Override
    protected CharacterViewHolder createHeaderViewHolder(@NonNull View itemView) {
        return new CharacterViewHolder(itemView);
    }

    private void updateCharacter(final GearVisitorFragmentModel model) {
        // Waits until the model has loaded and holds a view model, since the model keeps a null
        // view model until a non-null character arrives.
        if (model.hasLoaded() && model.m_characterViewModel != null) {
            getHeaderViewHolder().m_characterView.populate(model.m_characterViewModel);
        }
    }

    /**
     * m_characterView stays null until inflateHeaderView runs.
     */
    public static class CharacterViewHolder extends HeaderViewHolder {
        CharacterNameplateView m_characterView;

        CharacterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void inflateHeaderView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup headerParent) {
            // Inflates the header layout attached to headerParent and keeps only its character
            // nameplate view.
            m_characterView = GearVisitorHeaderBinding.inflate(layoutInflater, headerParent, true).GEARVISITORCharacter;
        }
    }
}
