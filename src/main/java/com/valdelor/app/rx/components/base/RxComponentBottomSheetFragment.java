/*
 * Fans the host fragment's callbacks out to a list of RxBaseFragmentComponent objects, so that a
 * bottom sheet can be built up from pieces. addComponent and removeComponent keep that list and
 * fire onComponentAdded and onComponentRemoved. Most overrides run the superclass's version first
 * and then call each component on a snapshot taken by components(). Activity-bound callbacks are
 * skipped while getActivity() is null, and context-bound ones while getContext() is null; the
 * save, destroy, menu, result and loader callbacks are passed on regardless. onOptionsItemSelected
 * is the only one that can stop partway, and onCreateView passes the superclass's view through
 * untouched.
 */
package com.valdelor.app.rx.components.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.RxLoaderBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom-sheet counterpart of {@link RxComponentFragment}: an RxLoaderBottomSheetFragment that
 * forwards its lifecycle, menu, loader and refresh callbacks to
 * the components added to it (see {@link RxBaseFragmentComponent}). Components are called in the
 * order they were added; adding the same component twice has no effect.
 */
public abstract class RxComponentBottomSheetFragment<M extends RxFragmentAutoModel> extends RxLoaderBottomSheetFragment<M> {

    /**
     * Insertion order is call order. Membership goes through equals (contains and remove), so two
     * equal components count as one.
     */
    private final List<RxBaseFragmentComponent> m_components = new ArrayList<>();

    /**
     * Adds a component and calls its onComponentAdded when an activity is attached (otherwise
     * onAttach reaches it later).
     *
     * @return the component, for chaining
     */
    public <C extends RxBaseFragmentComponent> C addComponent(C component) {
        // The contains check means a repeated call neither adds nor notifies again; it just
        // returns the argument.
        if (!m_components.contains(component)) {
            m_components.add(component);

            // Before attachment getActivity() is null and onComponentAdded is not called here;
            // such a component is next reached by the fragment's onAttach, through its
            // onAttach(context, activity).
            final Activity activity = getActivity();
            if (activity != null) {
                component.onComponentAdded(activity);
            }
        }
        return component;
    }

    /**
     * Removes a component and calls its onComponentRemoved.
     *
     * @return whether the component was present
     */
    public <C extends RxBaseFragmentComponent> boolean removeComponent(C component) {
        // List.remove drops only the first equal element, and addComponent keeps duplicates out,
        // so at most one entry goes.
        final boolean removed = m_components.remove(component);
        if (removed) {
            // getActivity() is passed as it is and may be null when the fragment is not attached.
            component.onComponentRemoved(getActivity());
        }
        return removed;
    }

    /**
     * A copy, so a callback may add or remove components while the list is walked.
     */
    private List<RxBaseFragmentComponent> components() {
        return new ArrayList<>(m_components);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The superclass attaches first, so components are told only after the fragment itself is
        // attached.
        super.onAttach(context);

        final Activity activity = getActivity();
        if (activity != null) {
            for (RxBaseFragmentComponent component : components()) {
                component.onAttach(context, activity);
            }
        }
    }

    @Override
    public void onDetach() {
        // The context is captured before super.onDetach() runs, and components are told only if it
        // was non-null at that point.
        final Context context = getContext();
        super.onDetach();

        if (context != null) {
            for (RxBaseFragmentComponent component : components()) {
                component.onDetach(context);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No null check here, unlike RxComponentFragment: a sheet whose getViewFromBinding returns
        // null gets no view, and onViewCreated is then not reached.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Components get the view after the superclass has handled it, and receive
        // savedInstanceState unchanged, which is null on a first creation.
        super.onViewCreated(view, savedInstanceState);

        final Context context = getContext();
        if (context != null) {
            for (RxBaseFragmentComponent component : components()) {
                component.onViewCreated(context, view, savedInstanceState);
            }
        }
    }

    @Override
    public void onStart() {
        // onStart, onResume, onPause and onStop share one shape: superclass first, then each
        // component with the activity, all skipped if getActivity() is null.
        super.onStart();

        final Activity activity = getActivity();
        if (activity != null) {
            for (RxBaseFragmentComponent component : components()) {
                component.onStart(activity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();
        if (activity != null) {
            for (RxBaseFragmentComponent component : components()) {
                component.onResume(activity);
            }
        }
    }

    @Override
    public void onPause() {
        // Teardown also runs the superclass first, so components pause and stop after the
        // fragment, not before it.
        super.onPause();

        final Activity activity = getActivity();
        if (activity != null) {
            for (RxBaseFragmentComponent component : components()) {
                component.onPause(activity);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        final Activity activity = getActivity();
        if (activity != null) {
            for (RxBaseFragmentComponent component : components()) {
                component.onStop(activity);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Components write into the same Bundle as the superclass, so their keys must not clash
        // with its keys or with each other's.
        super.onSaveInstanceState(outState);

        for (RxBaseFragmentComponent component : components()) {
            component.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // No attachment check: components hear of view and fragment destruction whatever
        // getActivity() returns.
        super.onDestroyView();

        for (RxBaseFragmentComponent component : components()) {
            component.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (RxBaseFragmentComponent component : components()) {
            component.onDestroy();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Components add their items to the same menu after the superclass has added its own.
        super.onCreateOptionsMenu(menu, inflater);

        for (RxBaseFragmentComponent component : components()) {
            component.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        for (RxBaseFragmentComponent component : components()) {
            component.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * The first component that handles the item ends the search.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Add order decides which of two competing components wins, and the superclass sees the
        // item only when none claims it.
        for (RxBaseFragmentComponent component : components()) {
            if (component.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every component sees every result and must filter by requestCode itself.
        super.onActivityResult(requestCode, resultCode, data);

        for (RxBaseFragmentComponent component : components()) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onLoaderStarted(@NonNull IRxLoader loader, @NonNull M model) {
        // Components hear of a load start only after the superclass has reacted to it, with the
        // same loader and model.
        super.onLoaderStarted(loader, model);

        for (RxBaseFragmentComponent component : components()) {
            component.onLoaderStarted(loader, model);
        }
    }

    @Override
    protected void onLoaderFinished(@NonNull IRxLoader loader, @NonNull M model) {
        // As with the start, components hear of a finished load after the superclass.
        super.onLoaderFinished(loader, model);

        for (RxBaseFragmentComponent component : components()) {
            component.onLoaderFinished(loader, model);
        }
    }

    /**
     * Refreshes the loaders, then lets each component handle the refresh.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();

        final Context context = getContext();
        if (context != null) {
            // Read once after super.onRefresh() returns, so all components share the model as it
            // stands after the superclass's refresh.
            final M model = getModel();
            for (RxBaseFragmentComponent component : components()) {
                component.onRefresh(context, model);
            }
        }
    }

    @Override
    public void forceViewUpdates(@NonNull Context context, @NonNull M model) {
        // Components update their own views after the superclass, with the same context and model.
        super.forceViewUpdates(context, model);

        for (RxBaseFragmentComponent component : components()) {
            component.forceViewUpdates(context, model);
        }
    }
}
