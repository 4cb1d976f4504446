/*
 * Shows a character's equipment as swipeable pages. newInstance stores the character id and
 * current-user flag as arguments, the extra injector copies them into fields, onCreate builds the
 * adapter from those fields, and onViewCreated attaches it to the injected pager. The current user
 * gets every page type, while anyone else gets only Gear.
 */
package com.valdelor.bungiemobile.experiences.equipment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.equipment.adapter.EquipmentAdapter;
import com.f2prateek.dart.InjectExtra;

public class EquipmentPagerFragment extends TorrinoInjectedFragment {
    public static final String ARG_CHARACTER_ID = "CHARACTER_ID";
    public static final String ARG_IS_CURRENT_USER = "IS_CURRENT_USER";

    @InjectExtra(ARG_CHARACTER_ID) DestinyCharacterId m_characterId;
    @InjectExtra(ARG_IS_CURRENT_USER) boolean m_isCurrentUser;

    @InjectView(R.id.EQUIPMENT_pager) ViewPager m_pagerView;
    @InjectView(R.id.EQUIPMENT_title_page_indicator) PagerTabStrip m_pagerTitleView;

    private EquipmentAdapter m_pagerAdapter;

    public static EquipmentPagerFragment newInstance(DestinyCharacterId characterId, boolean isCurrentUser) {
        EquipmentPagerFragment pagerFragment = new EquipmentPagerFragment();
        Bundle args = new Bundle();
        // These keys are the ones the extra injector requires; leaving either out makes injection
        // throw IllegalStateException.
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        args.putBoolean(ARG_IS_CURRENT_USER, isCurrentUser);
        pagerFragment.setArguments(args);
        return pagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per fragment in onCreate, so a recreated view reuses the same adapter and
        // page list. It needs the injected fields to be set by this point. The child fragment
        // manager is used because the pages are child fragments.
        m_pagerAdapter = new EquipmentAdapter(getChildFragmentManager(), getActivity(), m_characterId, m_isCurrentUser);
        if (m_isCurrentUser) {
            m_pagerAdapter.addAllPageTypes();
        } else {
            m_pagerAdapter.addPageType(EquipmentAdapter.Pages.Gear);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_pagerView.setAdapter(m_pagerAdapter);
        // Position 1 is Gear when all pages are present, because Inventory is kept at position 0.
        // With only Gear added, the pager holds a single page and ViewPager clamps the index to 0.
        m_pagerView.setCurrentItem(1);
    }

    @Override
    protected void onReload() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain EQUIPMENT_pager and EQUIPMENT_title_page_indicator, or view
        // injection throws.
        return R.layout.equipment_pager_fragment;
    }
}
