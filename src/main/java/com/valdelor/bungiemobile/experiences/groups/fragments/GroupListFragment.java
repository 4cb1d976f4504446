/*
 * Shows a paged list of groups in a single adapter section, fetched by a loader that the injected
 * Mode picks (suggested or popular). The base LoaderFragment asks getLoader for a loader for the
 * model's current pageIndex, then calls updateViews, which rebuilds the section from the model's
 * group list. When the adapter asks for more through loadSection, pageIndex is incremented and the
 * loader restarted. Item clicks and the first group of each update go to an
 * IBrowseGroupsActionHandler found in onAttach. m_mode must be injected before getLoader runs,
 * since getLoader dereferences it.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.LoaderFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.groups.list.loaders.GroupListFragmentPopularLoader;
import com.valdelor.bungiemobile.experiences.groups.list.loaders.GroupListFragmentRecommendedGroupsLoader;
import com.valdelor.bungiemobile.experiences.groups.list.model.GroupListFragmentModel;
import com.valdelor.bungiemobile.experiences.groups.listitems.GroupItem;
import com.valdelor.bungiemobile.experiences.groups.root.IBrowseGroupsActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class GroupListFragment extends LoaderFragment<GroupListFragmentModel>
  implements BaseLoadableSectionedAdapter.SectionLoadListener
  , AdapterChildItem.Listener<BnetGroupResponse>
{

  /**
   * Created once in onCreate and holds only one section, whose index is m_adapterSection.
   */
  private HeterogeneousAdapter m_adapter;
  /**
   * Index returned by addSection; every per-section adapter call in this class passes it.
   */
  private int m_adapterSection;

  /**
   * Stays null when the activity is neither a RootActionProvider nor a handler, so every use
   * checks for null.
   */
  @Nullable
  private IBrowseGroupsActionHandler m_actionHandler;

  @BindView(R.id.groups_list_view)
  RecyclerView m_groupsListView;

  /**
   * Filled from the "mode" extra by the extra injector, which treats it as required and throws
   * when it is missing.
   */
  @SuppressWarnings("unused")
  @InjectExtra("mode")
  Mode m_mode;

  /**
   * LOADER_TYPE_* values select the branch in Mode.getLoaderAtIndex, while LOADER_GROUPS is the
   * loader index passed to ackLoader, getLoaderState and startLoader; the two numberings are
   * separate even though both start at 0.
   */
  private static final int LOADER_TYPE_SUGGESTED = 0;
  private static final int LOADER_TYPE_POPULAR = 1;
  private static final int LOADER_GROUPS = 0;

  private static final String ARG_MODE = "mode";

  /**
   * Each constant stores the loader type that getLoaderAtIndex switches on.
   */
  enum Mode {
    Suggested(LOADER_TYPE_SUGGESTED),
    Popular(LOADER_TYPE_POPULAR);

    private int m_loaderTypeIndex;

    Mode(int loaderTypeIndex) {
      m_loaderTypeIndex = loaderTypeIndex;
    }

    /**
     * Builds a new loader for one page. Suggested builds a query for that page across all
     * membership types, and Popular uses the popular loader's factory. Only these two types are
     * handled; any other stored type would return null.
     */
    public TorrinoLoader<GroupListFragmentModel> getLoaderAtIndex(Context context, int pageIndex) {
      TorrinoLoader<GroupListFragmentModel> loader = null;
      switch (m_loaderTypeIndex) {
        case LOADER_TYPE_SUGGESTED: {
          BnetGroupQuery groupQuery = new BnetGroupQuery();
          groupQuery.currentPage = pageIndex;
          groupQuery.membershipType = BnetTorrinoMembershipType.All;
          loader = new GroupListFragmentRecommendedGroupsLoader(context, groupQuery);
          break;
        }
        case LOADER_TYPE_POPULAR:
          loader = GroupListFragmentPopularLoader.create(context, pageIndex);
          break;
      }
      return loader;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A root provider takes precedence, and its handler for the Groups navigation item is used.
    // The activity is used directly only when it implements the handler itself.
    if (activity instanceof RootActionProvider) {
      final RootActionProvider provider = (RootActionProvider)activity;
      m_actionHandler = (IBrowseGroupsActionHandler) provider.getRootActionHandler(NavigationItem.Groups);
    }
    else if (activity instanceof IBrowseGroupsActionHandler) {
      m_actionHandler = (IBrowseGroupsActionHandler) activity;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Context context = getActivity();

    //Setup the adapter
    m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

    //Setup the first section in the adapter
    m_adapterSection = m_adapter.addSection(new EmptySectionHeaderItem());

    // Registering this fragment as the section listener is what routes the adapter's isLoading and
    // loadSection calls here.
    m_adapter.setSectionListener(m_adapterSection, this);
    m_adapter.setSectionEmptyText(m_adapterSection, getString(R.string.no_groups_found));
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    m_groupsListView.setAdapter(m_adapter);
    setPullToRefresh(view);
  }

  @Override
  protected void updateViews(final Context context, final GroupListFragmentModel model, final int loaderIndex) {
    final List<BnetGroupResponse> groupResponses = model.getGroupResponses();

    // The children are rebuilt only for updates of LOADER_GROUPS. Clearing before re-adding keeps
    // the section equal to model.getGroupResponses() rather than appending duplicates.
    if (ackLoader(LOADER_GROUPS, loaderIndex)) {

      m_adapter.clearAllChildren();

      for (final BnetGroupResponse groupResponse : groupResponses) {
        final GroupItem groupItem = new GroupItem(groupResponse, m_imageRequester);
        groupItem.setOnClickListener(this);

        m_adapter.addChild(m_adapterSection, groupItem);
      }
      final boolean sectionLoading = model.getLoaderState(LOADER_GROUPS)
              == DestinyDataState.Loading;
      m_adapter.setSectionLoading(m_adapterSection, sectionLoading);

      // hasMore becomes the section status; loadSection sets it to true before starting the next
      // page.
      final boolean hasMore = model.hasMore();
      m_adapter.setSectionStatus(m_adapterSection, hasMore);
    }

    // This runs outside the ackLoader check, so the handler is told about the first group on every
    // update with a non-empty list.
    dispatchFirstGroupReceived(groupResponses);
  }

  /**
   * Does nothing when there is no handler or the list is empty; otherwise it passes only element
   * 0.
   */
  private void dispatchFirstGroupReceived(final @NonNull List<BnetGroupResponse> groupResponses) {
    if ((m_actionHandler != null) && (groupResponses.size() > 0)) {
      final BnetGroupResponse firstGroupResponse = groupResponses.get(0);
      m_actionHandler.onFirstGroupReceived(firstGroupResponse);
    }
  }

  @Override
  protected TorrinoLoader<GroupListFragmentModel> getLoader(Context context, int loaderIndex, boolean peek) {
    GroupListFragmentModel model = getModel();
    // Clamps pageIndex to at least 1 and writes it back. A model at 0 therefore loads page 1, and
    // the next loadSection increment moves it to 2.
    int pageIndex = Math.max(1, model.pageIndex);
    model.pageIndex = pageIndex;
    return m_mode.getLoaderAtIndex(context, pageIndex);
  }

  @Override
  public GroupListFragmentModel createModel() {
    return new GroupListFragmentModel();
  }

  @Override
  protected int getNumAutomaticLoaders() {
    // The only automatic loader is LOADER_GROUPS.
    return 1;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The adapter's section state is saved into the same bundle as the fragment state.
    m_adapter.saveState(outState);
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.fragment_group_list;
  }

  @Override
  public void onRefresh() {
    GroupListFragmentModel model = getModel();
    // The model, the children and the section states are all reset before super.onRefresh() starts
    // the reload, so new results do not mix with stale rows.
    model.clear();
    m_adapter.clearAllChildren();
    m_adapter.resetAllSectionStates();

    super.onRefresh();
  }

  @Override
  protected void onUpdateLoading(GroupListFragmentModel model, boolean isLoading) {
    super.onUpdateLoading(model, isLoading);

    // Keeps the section's loading indicator in step with the base class's loading state.
    m_adapter.setSectionLoading(m_adapterSection, isLoading);
  }

  @Override
  public boolean isLoading(BaseLoadableSectionedAdapter adapter, int sectionPos) {
    // Reads the same loader state that updateViews uses; sectionPos is ignored because there is
    // only one section.
    final boolean sectionLoading = getModel().getLoaderState(LOADER_GROUPS)
           == DestinyDataState.Loading;
    return sectionLoading;
            }

  @Override
  public void loadSection(BaseLoadableSectionedAdapter adapter, int sectionPos) {
    // Marks the section before incrementing pageIndex (for example 1 to 2), so getLoader requests
    // the following page when startLoader(LOADER_GROUPS, true) runs.
    m_adapter.setSectionStatus(m_adapterSection, true);

    GroupListFragmentModel model = getModel();
    model.pageIndex++;
    startLoader(LOADER_GROUPS, true);
    }

  @Override
  public void onListViewItemClick(BnetGroupResponse groupResponse) {
    if (m_actionHandler != null) {
      m_actionHandler.onGroupClick(groupResponse);
    }
  }

  @Override
  public boolean onListViewItemLongClick(BnetGroupResponse data) {
    // Returns false, so long clicks are not consumed.
    return false;
  }

  public interface GroupSelectedListener {
    void onGroupClick(BnetGroupResponse selectedGroupResponse);
  }
}
