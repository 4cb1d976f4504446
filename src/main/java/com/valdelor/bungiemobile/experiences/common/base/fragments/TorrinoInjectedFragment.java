package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.f2prateek.dart.Dart;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment whose view is the layout getLayoutResourceId names, with its fields bound to that
 * view's views (ButterKnife) and its extras injected from its arguments (Dart). A subclass that
 * names a {@link TorrinoFragmentState} class in getFragmentStateClass gets one such state fragment,
 * kept across recreation, in m_fragmentState.
 */
public abstract class TorrinoInjectedFragment extends TorrinoEventFragment {
    private static final String FRAGMENT_STATE_TAG_PREFIX = TorrinoFragmentState.class.getName() + ":";

    protected TorrinoFragmentState m_fragmentState;

    private Unbinder m_unbinder;

    private final SparseArray<BaseLoadableSectionedListViewAdapter> m_loadableAdapters = new SparseArray<BaseLoadableSectionedListViewAdapter>();

    protected abstract int getLayoutResourceId();

    /**
     * The class of this fragment's state fragment, or null for none.
     */
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return null;
    }

    /**
     * Called once m_fragmentState holds this fragment's state.
     */
    protected void onFragmentStateAcquired(TorrinoFragmentState state) {
    }

    /**
     * Called before the state is dropped for good (this fragment goes away, not recreated).
     */
    protected void onFragmentStateReleased(TorrinoFragmentState state) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            Dart.inject(this, arguments);
        }

        acquireFragmentState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        m_unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (m_unbinder != null) {
            m_unbinder.unbind();
            m_unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        FragmentActivity activity = getActivity();
        if (m_fragmentState != null && activity != null && !activity.isChangingConfigurations()) {
            TorrinoFragmentState state = m_fragmentState;
            onFragmentStateReleased(state);
            m_fragmentState = null;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (!fragmentManager.isDestroyed()) {
                fragmentManager.beginTransaction().remove(state).commitAllowingStateLoss();
            }
        }

        super.onDestroy();
    }

    /**
     * The state's requests registered with this adapter id show their loading and whether more
     * follows in this adapter's sections.
     */
    protected void registerLoadableAdapter(int adapterId, BaseLoadableSectionedListViewAdapter adapter) {
        m_loadableAdapters.put(adapterId, adapter);
    }

    public BaseLoadableSectionedListViewAdapter getLoadableAdapter(int adapterId) {
        return m_loadableAdapters.get(adapterId);
    }

    /**
     * The menu resources inflated into the options menu (with setHasOptionsMenu), or null for none.
     */
    public int[] getMenuResources() {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        int[] menuResources = getMenuResources();
        if (menuResources != null) {
            for (int menuId : menuResources) {
                inflater.inflate(menuId, menu);
            }
        }
        onOptionsMenuCreated(menu);
    }

    /**
     * Called once getMenuResources' menus are in the options menu.
     */
    protected void onOptionsMenuCreated(Menu menu) {
    }

    /**
     * Pull-to-refresh on the view's swipe refresh layout calls onRefresh.
     */
    public void setPullToRefreshAttacher(View view) {
        setPullToRefresh(view);
    }

    private void acquireFragmentState() {
        Class<? extends TorrinoFragmentState> stateClass = getFragmentStateClass();
        if (stateClass == null || m_fragmentState != null) {
            return;
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        String tag = getFragmentStateTag(stateClass);
        TorrinoFragmentState state = (TorrinoFragmentState) fragmentManager.findFragmentByTag(tag);
        if (state != null) {
            // Kept from before this fragment was recreated.
            state.m_mainFragment = this;
        } else {
            try {
                state = stateClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + stateClass.getName(), e);
            }
            Bundle arguments = getArguments();
            if (arguments != null) {
                state.setArguments(new Bundle(arguments));
                // Its extras are read now: this fragment's first request may come before the state's onCreate.
                Dart.inject(state, arguments);
            }
            state.setMainFragment(this);
            fragmentManager.beginTransaction().add(state, tag).commitAllowingStateLoss();
        }

        m_fragmentState = state;
        onFragmentStateAcquired(state);
    }

    /**
     * One state per fragment: the tags from the activity down to this fragment, and the state class.
     */
    private String getFragmentStateTag(Class<? extends TorrinoFragmentState> stateClass) {
        StringBuilder tag = new StringBuilder(FRAGMENT_STATE_TAG_PREFIX).append(stateClass.getName());
        for (Fragment fragment = this; fragment != null; fragment = fragment.getParentFragment()) {
            tag.append('/').append(fragment.getTag());
        }
        return tag.toString();
    }
}
