/*
 * Shows a member's gear as a tabbed pager of category pages and owns the display choices those
 * pages share: list or grid, and the sort option. The static factory writes the arguments bundle
 * that the extra injector reads back into the package-private fields. Whether the membership id is
 * itself a DestinyCharacterId decides the menu, the loadouts button, which pages exist and whether
 * the postmaster page can open first. The choices are loaded from settings in onCreate and pushed
 * to the spinner and radio group in onCreateView. When the user changes them they are saved and
 * broadcast to the registered GearDisplayListeners.
 */
package com.valdelor.bungiemobile.experiences.gear;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.app.rx.components.selectedcharacter.CharacterConcerned;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.AdapterViewDBFragment;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.databinding.GearCategoriesFragmentBinding;
import com.valdelor.bungiemobile.experiences.gear.gearlist.GearListFragment;
import com.valdelor.bungiemobile.experiences.gear.gearlist.SortAdapter;
import com.valdelor.bungiemobile.experiences.gear.gearlist.SortAdapterData;
import com.valdelor.bungiemobile.experiences.gear.gearlist.SortOption;
import com.valdelor.bungiemobile.experiences.gear.search.GearSearchActivity;
import com.valdelor.bungiemobile.experiences.gearviewer.GearViewerActivity;
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutsFragment;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;
import com.valdelor.bungieui.views.adapters.FactoryDynamicFragmentPagerAdapter;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.LinkedHashSet;
import java.util.Set;

public class GearCategoriesFragment extends AdapterViewDBFragment<RxDefaultAutoModel> implements CharacterConcerned, GearDisplayProvider {
    /**
     * Required; when it is a DestinyCharacterId the screen is for one character, otherwise it gets
     * the reduced vault-style layout.
     */
    DestinyMembershipId m_membershipId;
    DestinyCharacterId m_anyCharacterId;
    /**
     * Requested jump to the postmaster tab; m_startedOnPostmaster below limits it to once per
     * fragment instance, even if the pager adapter is created again.
     */
    boolean m_startOnPostmaster = false;
    private boolean m_startedOnPostmaster = false;

    /**
     * Set in createAdapter and consumed in onViewCreated, which clears it so the page is selected
     * only once.
     */
    private Integer m_initialCategoryPageIndex = null;

    private SortAdapter m_sortAdapter;

    Spinner m_sortSpinner;
    RadioGroup m_displayOptions;

    ExtendedFloatingActionButton m_viewLoadoutsButton;

    /**
     * True means list (details) display and false means grid; the value is stored under
     * "GearDisplayOption".
     */
    boolean m_displayDetails;
    SortAdapterData m_selectedSortOption;

    /**
     * Insertion-ordered set: adding the same listener twice keeps one entry, and updates reach
     * listeners in registration order.
     */
    private final Set<GearDisplayListener> m_gearDisplayListeners = new LinkedHashSet<>();

    public static GearCategoriesFragment newInstance(@NonNull DestinyMembershipId membershipId, @Nullable DestinyCharacterId anyCharacterId) {
        return newInstance(membershipId, anyCharacterId, false);
    }

    /**
     * The boolean is always written, so the injector's required postmaster extra is present; a
     * null anyCharacterId is stored as a null value and ends up as a null field.
     */
    public static GearCategoriesFragment newInstance(@NonNull DestinyMembershipId membershipId, @Nullable DestinyCharacterId anyCharacterId, boolean startOnPostmaster) {
        Bundle args = new Bundle();
        args.putSerializable("ARG_MEMBERSHIP_ID", membershipId);
        args.putSerializable("ARG_ANY_CHARACTER_ID", anyCharacterId);
        args.putBoolean("ARG_START_ON_POSTMASTER", startOnPostmaster);

        GearCategoriesFragment fragment = new GearCategoriesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The sort adapter is only created while attached to an activity; onCreateView hands it to
        // the spinner.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            m_sortAdapter = new SortAdapter(activity);
        }

        Context context = getContext();
        if (context != null) {
            SharedPreferences settings = UserData.getSettings(context);
            m_displayDetails           = settings.getBoolean("GearDisplayOption", false);
            // The sort option is stored as its ordinal; with no saved value the NoSort ordinal is
            // used, so a first run starts unsorted.
            SortOption option          = SortOption.fromInt(settings.getInt("GearSortOption", SortOption.NoSort.ordinal()));
            m_selectedSortOption       = new SortAdapterData(option, context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            final int id = item.getItemId();

            // Only the search and 3D items count as handled here. Every other item reaches
            // super.
            handled = id == R.id.MENU_GEAR_CATEGORIES_search || id == R.id.MENU_GEAR_CATEGORIES_3d;

            if (id == R.id.MENU_GEAR_CATEGORIES_search) {
                startActivity(GearSearchActivity.getIntent(activity));
            }

            if (id == R.id.MENU_GEAR_CATEGORIES_3d) {
                show3D();
            }
        }

        if (!handled) {
            return super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only character screens get the menu with the 3D item, matching show3D, which does
        // nothing for a non-character id.
        if (m_membershipId instanceof DestinyCharacterId) {
            inflater.inflate(R.menu.gear_categories_fragment, menu);
        } else {
            inflater.inflate(R.menu.gear_categories_fragment_no3d, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The spinner, radio group and button used below are assigned in getViewFromBinding, so
        // they must be set by the time super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        m_sortSpinner.setAdapter(m_sortAdapter);
        m_sortSpinner.setOnItemSelectedListener(new SortItemSelectListener());
        // The spinner position is taken to be the option's ordinal, the same index
        // SortItemSelectListener uses to read the item back from the adapter.
        m_sortSpinner.setSelection(m_selectedSortOption.m_option.ordinal());

        // The listener is attached before check(), so when check() changes the checked button the
        // listener runs, re-saves the value and notifies listeners of the initial state.
        m_displayOptions.setOnCheckedChangeListener(new DisplayOptionListener());
        if (m_displayDetails) {
            m_displayOptions.check(R.id.GEAR_display_list);
        } else {
            m_displayOptions.check(R.id.GEAR_display_grid);
        }

        // Hidden for non-character ids because onLoadoutClick only acts on a character.
        if (m_viewLoadoutsButton != null) {
            if (m_membershipId instanceof DestinyCharacterId) {
                m_viewLoadoutsButton.show();
            } else {
                m_viewLoadoutsButton.hide();
            }
        }

        return view;
    }

    @Override
    public View getViewFromBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        GearCategoriesFragmentBinding binding = GearCategoriesFragmentBinding.inflate(inflater, container, false);

        m_sortSpinner    = binding.GEARLISTSort;
        m_displayOptions = binding.GEARDisplayOption;
        m_viewLoadoutsButton = binding.GEARLoadouts;
        m_slidingTabs    = binding.COMMONADAPTERTabs;
        m_slidingViewPager = binding.COMMONViewPager;
        // The tab strip and pager fields are declared outside this class; filling them here gives
        // the base class its views.
        binding.GEARLoadouts.setOnClickListener(this::onLoadoutClick);

        return binding.getRoot();
    }

    @Override
    @NonNull
    protected FragmentPagerAdapter createAdapter(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        // Every enum page gets a factory, but only the page types added below appear; each factory
        // builds a GearListFragment for its category with the same two ids.
        FactoryDynamicFragmentPagerAdapter.Builder builder = new FactoryDynamicFragmentPagerAdapter.Builder(getChildFragmentManager(), GearCategoryPage.values(), context);

        builder.addFactory(GearCategoryPage.Weapons, () -> GearListFragment.newInstance(GearCategoryPage.Weapons, m_membershipId, m_anyCharacterId));
        builder.addFactory(GearCategoryPage.Armor, () -> GearListFragment.newInstance(GearCategoryPage.Armor, m_membershipId, m_anyCharacterId));
        builder.addFactory(GearCategoryPage.Equipment, () -> GearListFragment.newInstance(GearCategoryPage.Equipment, m_membershipId, m_anyCharacterId));
        builder.addFactory(GearCategoryPage.Postmaster, () -> GearListFragment.newInstance(GearCategoryPage.Postmaster, m_membershipId, m_anyCharacterId));
        builder.addFactory(GearCategoryPage.Inventory, () -> GearListFragment.newInstance(GearCategoryPage.Inventory, m_membershipId, m_anyCharacterId));

        DynamicFragmentPagerAdapter adapter = builder.build();

        // Characters get all page types; any other id gets only Weapons, Armor and Equipment, so
        // the Postmaster and Inventory tabs never appear and the postmaster jump is skipped.
        if (m_membershipId instanceof DestinyCharacterId) {
            adapter.addAllPageTypes();

            if (m_startOnPostmaster && !m_startedOnPostmaster) {
                // onViewCreated ignores this index unless it lies between 0 and the adapter's
                // count minus one.
                m_initialCategoryPageIndex = adapter.getPageTypeIndex(GearCategoryPage.Postmaster);
                m_startedOnPostmaster = true;
            }
        } else {
            adapter.addPageType(GearCategoryPage.Weapons);
            adapter.addPageType(GearCategoryPage.Armor);
            adapter.addPageType(GearCategoryPage.Equipment);
        }

        return adapter;
    }

    public void onLoadoutClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            if (m_membershipId instanceof DestinyCharacterId) {
                // The membership id doubles as the character id here. The loadouts fragment is
                // added by tag without a container view, and the cast only succeeds when the host
                // activity is a TorrinoActivity.
                LoadoutsFragment loadoutsFragment = LoadoutsFragment.Companion.newInstance(m_membershipId, (DestinyCharacterId) m_membershipId);
                ((TorrinoActivity) activity).getSupportFragmentManager().beginTransaction().
                        add(loadoutsFragment, "loadouts").commit();

                // The event is logged only when an analytics instance exists; a null instance just
                // skips logging.
                final TorrinoAnalytics analytics = TorrinoAnalytics.getInstance();
                if (analytics != null) {
                    analytics.logEvent(AnalyticsEvent.LoadoutsOpen);
                }
            }
        }
    }

    /**
     * Showing is limited to character screens, while hiding works for any screen.
     */
    public void showLoadoutButton() {
        if (m_membershipId instanceof DestinyCharacterId) {
            m_viewLoadoutsButton.show();
        }
    }

    public void hideLoadoutsButton() {
        m_viewLoadoutsButton.hide();
    }

    public void show3D() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (m_membershipId instanceof DestinyCharacterId) {
                GearViewerActivity.start(activity, (DestinyCharacterId) m_membershipId);
            }
        }
    }

    /** Start on the vault if we're not on a character. */
    @Override
    public boolean startWithCharacterSelectorVault() {
        return !(m_membershipId instanceof DestinyCharacterId);
    }

    /** We should show character selector. */
    @Override
    public boolean showCharacterSelector() { return true; }

    /** We should show character selector vault. */
    @Override
    public boolean showCharacterSelectorVault() { return true; }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (m_initialCategoryPageIndex != null) {
            // The index is copied and cleared first, so a later view recreation does not jump back
            // to this page.
            Integer desiredPageIdx = m_initialCategoryPageIndex;
            m_initialCategoryPageIndex = null;

            ViewPager viewPager = getViewPager();
            PagerAdapter adapter = m_adapter;
            // A null pager or adapter, or an index outside 0 to count minus one, leaves the pager
            // on its default page.
            if (viewPager != null && adapter != null && desiredPageIdx >= 0 && desiredPageIdx < adapter.getCount()) {
                viewPager.setCurrentItem(desiredPageIdx);
            }
        }
    }

    private class SortItemSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
            // The old choice is kept so that reselecting the same option, such as a selection
            // matching the saved one, neither saves nor logs.
            final SortAdapterData previousData = m_selectedSortOption;
            m_selectedSortOption = m_sortAdapter.getItem(position);
            Context ctx = getContext();
            if (ctx != null) {
                // save and log analytics if the sort option has changed
                if (previousData.m_option != m_selectedSortOption.m_option) {
                    UserData.getSettingsEditor(getContext()).putInt("GearSortOption", m_selectedSortOption.m_option.ordinal()).apply();
                    BnetApp.get(ctx).analytics().logEvent(AnalyticsEvent.SortGearItems);
                }
            }

            // Listeners are notified even when the option is unchanged or there is no context.
            updateSortListeners();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private class DisplayOptionListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id keeps the previous value, yet that value is still saved and
            // broadcast.
            if (checkedId == R.id.GEAR_display_list) {
                m_displayDetails = true;
            } else if (checkedId == R.id.GEAR_display_grid) {
                m_displayDetails = false;
            }

            Context ctx = getContext();
            if (ctx != null) {
                // save the new value to the data
                UserData.getSettingsEditor(ctx).putBoolean("GearDisplayOption", m_displayDetails).apply();
            }

            updateDisplayOptionsListeners();
        }
    }

    @Override
    protected void registerLoaders(Context context) {
    }

    @Override
    public void addGearDisplayListener(@NonNull GearDisplayListener listener) {
        m_gearDisplayListeners.add(listener);
    }

    @Override
    public void removeGearDisplayListener(@NonNull GearDisplayListener listener) {
        m_gearDisplayListeners.remove(listener);
    }

    /**
     * Pushes the current display mode and sort to one listener without registering it, so a page
     * can sync its state on demand.
     */
    @Override
    public void requestGearDisplayUpdate(@NonNull GearDisplayListener listener) {
        listener.onGearDisplayUpdate(m_displayDetails);
        listener.onGearSortUpdate(m_selectedSortOption.m_option);
    }

    /**
     * Reads m_selectedSortOption, so it must run after that field is updated.
     */
    private void updateSortListeners() {
        for (GearDisplayListener listener : m_gearDisplayListeners) {
            listener.onGearSortUpdate(m_selectedSortOption.m_option);
        }
    }

    private void updateDisplayOptionsListeners() {
        for (GearDisplayListener listener : m_gearDisplayListeners) {
            listener.onGearDisplayUpdate(m_displayDetails);
        }
    }
}
