/*
 * Builds the tab pager for clan browsing; it loads no data of its own, so its model is an
 * EmptyModel. A Suggested Clans tab comes first when the RecommendedClanSearch dependency is met.
 * After it comes one tab for each named child setting of the clans forum category in the core
 * settings. Each forum tab's fragment is created through a supplier lambda handed to
 * LambdaPagerAdapter.
 */
package com.valdelor.bungiemobile.experiences.clans.browse;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdelor.app.rx.EmptyModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.AdapterViewDBFragment;
import com.valdelor.bungiemobile.experiences.clans.suggested.ClanSuggestedFragment;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.ForumStandaloneFragment;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter;
import com.valdelor.core.dependency.ExternalDependency;

import java.util.List;

public class ClanBrowseFragment extends AdapterViewDBFragment<EmptyModel> {

    public static ClanBrowseFragment newInstance() {
        return new ClanBrowseFragment();
    }

    @Override
    public EmptyModel createModel() {
        return new EmptyModel();
    }

    @Override
    protected FragmentPagerAdapter createAdapter(final Context context, final FragmentManager fragmentManager) {
        // When the dependency is not met, the suggested tab is left out and the forum tabs start
        // at the first position.
        final boolean isRecommendedClanSearchEnabled = BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.RecommendedClanSearch);

        final LambdaPagerAdapter adapter = new LambdaPagerAdapter(fragmentManager);

        if (isRecommendedClanSearchEnabled) {
            adapter.addPage(context, R.string.CLANS_suggested_clans, ClanSuggestedFragment::newInstance);
        }

        final BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();
        // Missing or empty core settings give an adapter holding only the suggested tab, or no
        // pages at all.
        if (coreSettings != null && coreSettings.getForumCategories() != null && coreSettings.getForumCategories().size() != 0) {
            BnetCoreSetting clanCategory = null;
            // The loop never breaks, so the last matching category wins, and a category with a
            // null identifier also matches. For example, [A "clans", B null] selects B.
            for (final BnetCoreSetting category : coreSettings.getForumCategories()) {
                if (category.getIdentifier() == null || category.getIdentifier().equalsIgnoreCase("clans")) {
                    clanCategory = category;
                }
            }
            if (clanCategory != null && clanCategory.getChildSettings() != null) {
                for (final BnetCoreSetting categoryListing : clanCategory.getChildSettings()) {
                    final String tabName = categoryListing.getDisplayName();
                    // Child settings without a display name are skipped, because the tab would
                    // have no title.
                    if (tabName == null) {
                        continue;
                    }

                    // Built outside the lambda so each tab's supplier captures its own category
                    // and listing.
                    final ForumCategory category = new ForumCategory(clanCategory, categoryListing);
                    // Each forum tab uses the default sort over all dates.
                    adapter.addPage(tabName, () -> ForumStandaloneFragment.newInstance(category, BnetForumTopicsSortEnum.Default, BnetForumTopicsQuickDateEnum.All, false));
                }
            }
        }

        return adapter;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
