/*
 * Shows one triumph set as a page: a wheel of its triumphs, a title and description chosen by
 * completion and lockdown date, a countdown and a completed/total label. The loader fetches all
 * sets into the model, and updateViews picks the set at the injected index. Selecting a wheel item
 * shows its details. Selecting the same item again, tapping the page or touching the scroll view
 * hides them.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumph;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumphSet;
import com.valdelor.bungiemobile.experiences.profile.triumphs.page.viewholders.TriumphInfoViewHolder;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.TriumphsScrollView;
import com.valdelor.bungiemobile.experiences.profile.triumphs.views.wheel.TriumphsWheelView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphSetDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.joda.time.DateTime;

public class TriumphsPageFragment extends ComponentFragment<TriumphsPageFragmentModel>
                                  implements View.OnClickListener, TriumphsScrollView.Listener, TriumphsWheelView.Listener {
  /**
   * These argument keys must match the ones read by the extras injector, which requires both to be
   * present.
   */
  private static final String ARG_DESTINY_MEMBERSHIP_ID = "DESTINY_MEMBERSHIP_ID";
  private static final String ARG_TRIUMPHS_SET_INDEX    = "TRIUMPHS_SET_INDEX";

  /**
   * Index of the only automatic loader; updateViews reacts to it through ackLoader.
   */
  private static final int LOADER_INDEX = 0;

  @BindView(R.id.experience_profile_triumphs_page_wheel)
  TriumphsWheelView m_wheelView;
  @BindView(R.id.experience_profile_triumphs_page_scroll_view)
  TriumphsScrollView  m_scrollView;

  @BindView(R.id.experience_profile_triumphs_page_time_remaining)
  AdvisorsTimeRemainingView m_timeRemainingView;

  @BindView(R.id.experience_profile_triumphs_page_progress)
  TextView              m_progressTextView;

  @BindView(R.id.experience_profile_triumphs_page_title_subtitle)
  TextView              m_titleTextView;
  @BindView(R.id.experience_profile_triumphs_page_description)
  TextView              m_descriptionTextView;

  @BindView(R.id.experience_profile_triumphs_page_triumph_info)
  View                  m_triumphInfoView;
  /**
   * Created in onViewCreated only when the info view exists; otherwise it stays null.
   */
  TriumphInfoViewHolder m_triumphInfoViewHolder;

  @InjectExtra(ARG_DESTINY_MEMBERSHIP_ID)
  DestinyMembershipId   m_destinyMembershipId;

  @InjectExtra(ARG_TRIUMPHS_SET_INDEX)
  int                   m_triumphsSetIndex;

  /**
   * The triumph whose details are showing, or null; it is compared by reference to toggle the
   * selection.
   */
  private DataTriumph m_selectedTriumph;

  /**
   * Stores both values in the argument bundle so they can be injected later as required extras.
   */
  public static TriumphsPageFragment newInstance(DestinyMembershipId destinyMembershipId, int triumphsSetIndex) {
    final Bundle bundle = new Bundle();
    bundle.putParcelable(ARG_DESTINY_MEMBERSHIP_ID, destinyMembershipId);
    bundle.putInt(ARG_TRIUMPHS_SET_INDEX, triumphsSetIndex);

    final TriumphsPageFragment fragment = new TriumphsPageFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A click on the page background clears the selection through onClick.
    view.setOnClickListener(this);

    if (m_triumphInfoView != null) {
      m_triumphInfoViewHolder = new TriumphInfoViewHolder(m_triumphInfoView);
    }

    if (m_wheelView != null) {
      m_wheelView.setListener(this);
    }

    if (m_scrollView != null) {
      m_scrollView.setListener(this);
    }
  }

  @Override
  protected void updateViews(
    Context context,
    TriumphsPageFragmentModel model,
    int updatesBitfield
  ) {
    super.updateViews(context, model, updatesBitfield);

    // The page is rebuilt only when ackLoader returns true for this loader. An index outside the
    // loaded list, such as 5 when 3 sets loaded, leaves the views untouched.
    if (ackLoader(LOADER_INDEX, updatesBitfield)) {
      final List<DataTriumphSet> triumphSets = model.triumphSets;

      if (m_triumphsSetIndex >= 0 && m_triumphsSetIndex < triumphSets.size()) {
        final DataTriumphSet triumphSet = triumphSets.get(m_triumphsSetIndex);

        populateTriumphSet(triumphSet);
      }
    }
  }

  /**
   * Texts are chosen by state. A complete set uses the completed texts. An incomplete set with a
   * null or past lockdown date uses the locked texts, and otherwise the incomplete texts are used.
   */
  private void populateTriumphSet(final DataTriumphSet triumphSet) {
    final boolean isComplete = triumphSet.isComplete();

    if (m_wheelView != null) {
      m_wheelView.populate(triumphSet, isComplete, m_imageRequester);
    }

    final BnetDestinyTriumphSetDefinition triumphSetDefinition = triumphSet.getTriumphSetDefinition();

    final String titleText;
    final String descriptionText;

    if (isComplete) {
      titleText = triumphSetDefinition.completedSubtitle;
      descriptionText = triumphSetDefinition.completedDetails;
    } else {
      final DateTime lockdownDate = triumphSetDefinition.lockdownDate;

      final boolean isExpired = lockdownDate == null || lockdownDate.isBeforeNow();

      if (isExpired) {
        titleText = triumphSetDefinition.lockedSubtitle;
        descriptionText = triumphSetDefinition.lockedDetails;
      } else {
        titleText = triumphSetDefinition.incompleteSubtitle;
        descriptionText = triumphSetDefinition.incompleteDetails;
      }
    }

    if (m_titleTextView != null) {
      m_titleTextView.setText(titleText);
    }

    if (m_descriptionTextView != null) {
      m_descriptionTextView.setText(descriptionText);
    }

    // The countdown shows only for an incomplete set whose lockdown date is still in the future;
    // every other case hides it.
    if (m_timeRemainingView != null) {
      if (isComplete) {
        m_timeRemainingView.setVisibility(View.GONE);
      } else {
        final DateTime lockdownDate = triumphSetDefinition.lockdownDate;

        if (lockdownDate != null && lockdownDate.isAfterNow()) {
          m_timeRemainingView.populate(lockdownDate);
          m_timeRemainingView.setVisibility(View.VISIBLE);
        } else {
          m_timeRemainingView.setVisibility(View.GONE);
        }
      }
    }

    final List<DataTriumph> triumphs = triumphSet.getTriumphs();

    final int completedCount = triumphSet.getCompleteCount();
    final int totalCount = triumphs.size();

    // For example, 2 of 5 triumphs complete gives "2 / 5", and an empty set gives "0 / 0".
    final String progressText = String.format("%1$d / %2$d", completedCount, totalCount);

    if (m_progressTextView != null) {
      m_progressTextView.setText(progressText);
    }
  }

  @Override
  protected TorrinoLoader<TriumphsPageFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean forceReload) {
    // Loads every set for the membership; the index is applied later in updateViews, and
    // loaderIndex and forceReload play no part here.
    return new TriumphsPageFragmentLoader(context, m_destinyMembershipId);
  }
  @Override
  protected int getNumAutomaticLoaders() {
    return 1;
  }

  @Override
  public TriumphsPageFragmentModel createModel() {
    return new TriumphsPageFragmentModel();
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.experience_profile_triumphs_page;
  }

  /**
   * Index -1 clears the wheel highlight; the page tap, scroll interaction and re-selection paths
   * all end here.
   */
  private void deselectTriumph() {
    if (m_triumphInfoView != null) {
      m_triumphInfoView.setVisibility(View.GONE);
    }

    if (m_wheelView != null) {
      m_wheelView.selectIndex(-1);
    }

    m_selectedTriumph = null;
  }

  /**
   * Selecting the triumph already shown toggles it off. A different triumph replaces it, shows the
   * info panel and moves the wheel highlight to its index.
   */
  @Override
  public void onTriumphsWheelTriumphSelected(final DataTriumph triumph, final int index) {
      if (m_selectedTriumph != triumph) {
        m_selectedTriumph = triumph;

        if (m_triumphInfoView != null) {
          m_triumphInfoView.setVisibility(View.VISIBLE);
        }

        // This needs the holder created in onViewCreated, which exists only when the info view was
        // found in the layout.
        m_triumphInfoViewHolder.populate(triumph, m_imageRequester);

        if (m_wheelView != null) {
          m_wheelView.selectIndex(index);
        }
      } else {
        deselectTriumph();
        m_selectedTriumph = null;
      }
  }

  @Override
  public void onClick(final View v) {
    deselectTriumph();
  }

  /**
   * Any scroll interaction hides the details, in the same way as a tap on the page.
   */
  @Override
  public void onScrollViewInteracted() {
    deselectTriumph();
  }

}
