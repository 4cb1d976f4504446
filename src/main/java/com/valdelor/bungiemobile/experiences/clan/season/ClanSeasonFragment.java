/*
 * Shows clan season pages in a tabbed pager. The adapter is built from every ClanSeasonPage
 * constant, and one page factory is registered per constant. The only page, Progression, creates a
 * ClanSeasonProgressionFragment for m_clanId. The model is an EmptyModel, so this fragment loads
 * no data of its own. m_clanId is filled from the "CLAN_ID" extra by its injector.
 */
package com.valdelor.bungiemobile.experiences.clan.season;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdelor.app.rx.EmptyModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.AdapterViewDBFragment;
import com.valdelor.bungiemobile.experiences.clan.season.page.ClanSeasonProgressionFragment;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;
import com.valdelor.bungieui.views.adapters.FactoryDynamicFragmentPagerAdapter;

public class ClanSeasonFragment extends AdapterViewDBFragment<EmptyModel> {

    /**
     * Each constant is one pager page and supplies the string resource used as its tab title.
     */
    private enum ClanSeasonPage implements DynamicFragmentPagerAdapter.PageItem
    {
        Progression(R.string.PROGRESS_title);

        private final int m_titleRes;

        ClanSeasonPage(int titleRes) {
            m_titleRes = titleRes;
        }

        @Override
        public int getTitleResId() {
            return m_titleRes;
        }
    }

    /**
     * The field is package-private so the injector in the same package can assign it.
     */
    String m_clanId;

    @NonNull
    @Override
    public EmptyModel createModel() {
        return new EmptyModel();
    }

    @NonNull
    @Override
    protected FragmentPagerAdapter createAdapter(Context context, FragmentManager fragmentManager) {
        final FactoryDynamicFragmentPagerAdapter.Builder builder = new FactoryDynamicFragmentPagerAdapter.Builder(
                fragmentManager,
                ClanSeasonPage.values(),
                context);
        // The lambda reads m_clanId each time it is called, not when the adapter is built.
        builder.addFactory(ClanSeasonPage.Progression, () -> ClanSeasonProgressionFragment.newInstance(m_clanId));
        return builder.build();
    }
}
