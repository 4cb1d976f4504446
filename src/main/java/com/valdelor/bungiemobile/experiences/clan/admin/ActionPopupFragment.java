/*
 * Shows a dialog with one full-width button per action. Builder collects parallel lists of titles
 * and Serializable actions, and newInstance stores them in the fragment's argument Bundle.
 * onCreate rebuilds title/action pairs from those arguments, getViewFromBinding keeps the layout's
 * container, and onViewCreated adds a button for each pair to it. Because the actions travel
 * through the arguments Bundle, they must be Serializable. Clicking a button dismisses the dialog
 * and then runs its action.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.common.RxDialogDBFragment;
import com.valdelor.bungiemobile.databinding.ActionPopupFragmentBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionPopupFragment extends RxDialogDBFragment<RxDefaultAutoModel> {
    /**
     * Actions extend Serializable so they can be put in the arguments Bundle, and any state an
     * action captures must be serializable too.
     */
    public interface IActionPopupAction extends Serializable {
        void onActionSelected();
    }

    public static class Builder {
        /**
         * Titles and actions are always added together, so index i in each list belongs to the
         * same button.
         */
        private ArrayList m_titles = new ArrayList();
        private List m_actions = new ArrayList();

        public void addButton(String title, IActionPopupAction action) {
            m_titles.add(title);
            m_actions.add(action);
        }

        public ActionPopupFragment createFragment() {
            return ActionPopupFragment.newInstance(this);
        }

        public void show(FragmentManager manager, String tag) {
            ActionPopupFragment fragment = createFragment();
            fragment.show(manager, tag);
        }

        Bundle createBundle() {
            Bundle bundle = new Bundle();

            // Titles go in as one list, while each action gets its own key made of
            // "ActionPopup_Action_" plus its index, e.g. the third button's action is under
            // "ActionPopup_Action_2"; getAction and getTitles read the same keys back.
            bundle.putStringArrayList("ActionPopup_Titles", m_titles);
            for (int i = 0; i < m_actions.size(); ++i) {
                bundle.putSerializable("ActionPopup_Action_" + i, (IActionPopupAction) m_actions.get(i));
            }
            return bundle;
        }

        static IActionPopupAction getAction(Bundle b, int idx) {
            return (IActionPopupAction) b.getSerializable("ActionPopup_Action_" + idx);
        }

        static ArrayList getTitles(Bundle b) {
            return b.getStringArrayList("ActionPopup_Titles");
        }
    }

    public static ActionPopupFragment newInstance(Builder b) {
        Bundle bundle = b.createBundle();

        ActionPopupFragment f = new ActionPopupFragment();
        f.setArguments(bundle);
        return f;
    }

    ViewGroup m_container;
    private List m_pairs = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing first means a repeated onCreate rebuilds the list rather than appending
        // duplicate buttons.
        m_pairs.clear();
        Bundle b = getArguments();
        // Missing arguments or a missing title list leave the pair list empty, so the dialog shows
        // no buttons.
        if (null == b) { return; }

        ArrayList titles = Builder.getTitles(b);
        if (null == titles) { return; }

        for (int i = 0; i < titles.size(); ++i) {
            IActionPopupAction action = Builder.getAction(b, i);
            // A title with no action stored at its index is skipped, so fewer buttons than titles
            // can appear.
            if (null != action) {
                String title = (String)titles.get(i);
                Pair pair = new Pair(title, action);
                m_pairs.add(pair);
            }
        }

    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();

        // Relies on m_container having been set by getViewFromBinding before this point.
        for (Object o : m_pairs) {
            Pair pair = (Pair)o;
            String title = (String)pair.first;
            IActionPopupAction action = (IActionPopupAction)pair.second;

            Button button = new Button(context);
            button.setText(title);
            // Dismisses before running the action, and allowing state loss avoids an exception if
            // the click arrives after the fragment's state has been saved.
            button.setOnClickListener((View v) -> {
                dismissAllowingStateLoss();
                action.onActionSelected();
            });
            // Each button spans the container's width and takes the height of its content,
            // stacking in the order the actions were added.
            m_container.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ActionPopupFragmentBinding binding = ActionPopupFragmentBinding.inflate(inflater, container, false);
        m_container = binding.ACTIONPOPUPContainer;
        return binding.getRoot();
    }

    /**
     * No loaders are registered because all content comes from the arguments.
     */
    @Override
    protected void registerLoaders(Context context) {

    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }
}
