package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.Dependency;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.f2prateek.dart.Dart;

import java.util.HashSet;
import java.util.Set;

/**
 * A fragment that takes care of a lot of boilerplate code
 *
 * Things this takes care of:
 *  Dependency checking against the current fragment {@link Dependency}
 *  Populating the extras Bundle via Dart {@link Dart}, the extras must be the arguments to this fragment (setArguments)
 *  Pausing/Resuming listening to anything on the event bus
 *  ButterKnife binding
 *  A content view can be added with just a layout id {@link #getLayoutResourceId()}
 *  Supporting displaying as a dialog lets you override this with {@link #getShowsDialog()}. The toolbar will be populated if the layout provides an id of at least
 *          dart_toolbar and dialog_content
 *
 */
public abstract class InjectedFragment extends EventFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Set in onCreateView and released in onDestroyView, so it covers exactly one view lifetime.
     */
    private Unbinder m_unbinder;
    /**
     * The toolbar we found in the dialog. Null if not shown as not dialog, and the layout doesn't contain the correct ids
     */
    protected Toolbar m_dialogToolbar;
    private ActionbarHandler m_dialogActionbarHandler;

    /**
     * Handlers are registered on the bus only between onResume and onPause; being a Set, each
     * handler is registered at most once per resume.
     */
    private Set<Object> m_eventHandlers = new HashSet<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        // Dart fills the annotated fields from the arguments Bundle here, so those fields are
        // ready before onCreateView and every later callback.
        Dart.inject(this, extras);
    }

    @Override
    public void onResume() {
        super.onResume();

        for (Object handler : m_eventHandlers) {
            BusProvider.get().register(handler);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (Object handler : m_eventHandlers) {
            BusProvider.get().unregister(handler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (Object handler : m_eventHandlers) {
            BusProvider.get().unregister(handler);
        }
        // Emptying the set means no handler can be registered again by this instance after it is
        // destroyed.
        m_eventHandlers.clear();
    }

    /**
     * Create the view. This will handle populating dialog stuff if this is a dialog
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (getShowsDialog()) {
            // In dialog mode the fragment's own layout is nested inside a shared dialog shell
            // chosen by getDialogLayoutId.
            ViewGroup rootView = (ViewGroup) inflater.inflate(getDialogLayoutId(), container, false);

            // populate the toolbar if available
            m_dialogToolbar = (Toolbar) rootView.findViewById(R.id.dart_toolbar);
            // dart_toolbar exists only in the toolbar variant of the shell, so this is null when
            // shouldDisplayDialogToolbar returns false.
            if (m_dialogToolbar != null) {
                if (getDialogTitle() != 0) {
                    m_dialogToolbar.setTitle(getDialogTitle());
                }
                m_dialogToolbar.setNavigationOnClickListener(new DialogCloseListener());
                m_dialogToolbar.setNavigationIcon(R.drawable.ic_close_black_24px);

                m_dialogActionbarHandler = new ActionbarHandler(m_dialogToolbar, rootView, savedInstanceState, getActivity());
                if (!actionbarShouldOverlay()) {
                    m_dialogActionbarHandler.addContentView(rootView.findViewById(R.id.dialog_content));
                }
            }

            ViewGroup holder = (ViewGroup) rootView.findViewById(R.id.dialog_content);
            // Passing true attaches the content straight into dialog_content.
            inflater.inflate(getLayoutResourceId(), holder, true);

            view = rootView;
        } else {
            view = inflater.inflate(getLayoutResourceId(), container, false);
        }

        // Binding runs on the content tree before any dependency wrapper is added, and the wrapper
        // keeps that tree, so bound views stay valid.
        m_unbinder = ButterKnife.bind(this, view);

        // The real content stays underneath and the missing-dependencies message is layered over
        // it in one FrameLayout.
        if (!areDependenciesMet()) {
            // wrap the supplied view in a container with the missing dependencies message
            FrameLayout dependencyView = new FrameLayout(getActivity());
            dependencyView.addView(view);
            View dependencyMessage = inflater.inflate(R.layout.dependencies_missing_dialog, container, false);
            dependencyView.addView(dependencyMessage);
            view = dependencyView;
        }

        return view;
    }

    protected boolean areDependenciesMet() {
        return Dependency.areDependenciesMet(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fragment showing the missing-dependencies overlay gets no toolbar menu actions.
        if (Dependency.areDependenciesMet(this)) {
            Toolbar toolbar = findDialogToolbar();
            if (toolbar != null) {
                populateToolbarMenu(toolbar);
            }
        }
    }

    private void populateToolbarMenu(Toolbar toolbar) {
        int[] menuResources = getMenuResources();
        // Null or empty resources leave the toolbar untouched: no click listener is set and
        // onOptionsMenuCreated is not called.
        if (menuResources != null && menuResources.length > 0) {
            for (int menuId : menuResources) {
                toolbar.inflateMenu(menuId);
            }

            toolbar.setOnMenuItemClickListener(this);
            onOptionsMenuCreated(toolbar.getMenu());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (m_dialogActionbarHandler != null) {
            m_dialogActionbarHandler.save(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // m_unbinder is only set in onCreateView, so this relies on a view having been created.
        m_unbinder.unbind();
    }

    /**
     * Final so subclasses supply menus through getMenuResources and onOptionsMenuCreated, which
     * keeps the toolbar and action bar paths consistent.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Still only inflate the defaults, if a toolbar is available we will add them to the toolbar instead
        int[] menuResources = getMenuResources();
        // With a dialog toolbar the items go onto it in onViewCreated; skipping them here keeps
        // them out of the activity menu.
        if (m_dialogToolbar == null) {
            if (menuResources != null && menuResources.length > 0) {
                for (int menuId : menuResources) {
                    inflater.inflate(menuId, menu);
                }
            }

            // Unlike the toolbar path, this is called even when there are no menu resources.
            onOptionsMenuCreated(menu);
        }
    }

    /**
     * Find the toolbar in the view. This can be used for additional customizations by subclasses.
     * This will be the Toolbar with the id R.id.dart_toolbar, or {@link #m_dialogToolbar} in a dialog, and any toolbar with that id in non dialogs.
     * @return The toolbar
     */
    protected Toolbar findDialogToolbar() {
        Toolbar dialogToolbar = null;
        // getRootView searches the whole window, so outside dialog mode this can return a
        // dart_toolbar from the host activity's layout.
        View view = getView();
        if (view != null) {
            // get the dialog toolbar for populating the menu
            dialogToolbar = (Toolbar) view.getRootView().findViewById(R.id.dart_toolbar);
        }

        return dialogToolbar;
    }

    public void invalidateOptionsMenu() {
        Toolbar toolbar = findDialogToolbar();
        if (toolbar != null) {
            // inflateMenu appends, so the menu must be cleared first or every item would appear
            // twice.
            toolbar.getMenu().clear();
            populateToolbarMenu(toolbar);
        } else {
            // Without a toolbar the menu lives in the activity, so the activity is asked to
            // rebuild it.
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * Override this to provide a menu resource which will be parsed and added to your root menu
     * @return The menu resource ids
     */

    public int[] getMenuResources() {
        return null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Toolbar clicks go through the normal options-item handler, so subclasses handle both
        // menu paths in one place.
        return onOptionsItemSelected(item);
    }

    /**
     * Called after {@link #getMenuResources()} are parsed out of the menu resource and added to the {@link Menu} object. If a {@link #m_dialogToolbar} is available,
     * the menu resources will be added to its menu instead of the action bar.
     */
    protected void onOptionsMenuCreated(Menu menu) {

    }

    private int getDialogLayoutId() {
        int dialogLayoutId;
        if (shouldDisplayDialogToolbar()) {
            dialogLayoutId = R.layout.torrino_dialog_fragment_toolbar;
        } else {
            dialogLayoutId = R.layout.torrino_dialog_fragment;
        }

        return dialogLayoutId;
    }

    /**
     * The layout resource id to use for this fragment. If the fragment is a dialog, it will be placed into the {@link R.layout#torrino_dialog_fragment} or
     * {@link R.layout#torrino_dialog_fragment_toolbar} depending on whether {@link #shouldDisplayDialogToolbar()} is true.
     * @return The layout resource id.
     */
    protected abstract int getLayoutResourceId();

    /**
     * The {@link ActionbarHandler} used for the dedicated toolbar, if there is one. Can be null
     */
    public ActionbarHandler getDialogActionbarHandler() {
        return m_dialogActionbarHandler;
    }

    /**
     * If this is a dialog, we will display a toolbar by default. If you don't want to show a toolbar, return false here. Then
     * the layout with the id {@link R.id#dialog_content} will be populated as the content view instead of the default {@link R.layout#torrino_dialog_fragment_toolbar} generic view
     */
    public boolean shouldDisplayDialogToolbar() {
        return true;
    }

    @Override
    public void setActionBarTitle(String title, String subTitle) {
        super.setActionBarTitle(title, subTitle);

        // Non-null only in dialog mode with a toolbar layout; otherwise only the regular action
        // bar is updated.
        if (m_dialogToolbar != null) {
            m_dialogToolbar.setTitle(title);
            m_dialogToolbar.setSubtitle(subTitle);
        }
    }

    private class DialogCloseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
