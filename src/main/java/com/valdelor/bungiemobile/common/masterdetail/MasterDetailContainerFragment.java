/*
 * Inflates a layout holding a master frame and a detail frame and keeps references to both. It
 * answers the character selector questions from flags that the extra injector fills before use.
 * Its selector never starts on the vault.
 */
package com.valdelor.bungiemobile.common.masterdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.app.fragments.BaseFragment;
import com.valdelor.app.rx.components.selectedcharacter.CharacterConcerned;
import com.valdelor.bungiemobile.databinding.MasterDetailContainerFragmentBinding;

/**
 * A fragment hosting a master container and a detail container.
 *
 */
public class MasterDetailContainerFragment extends BaseFragment implements CharacterConcerned {

    /**
     * Both flags come from the SHOW_CHARACTER_SELECTOR and SHOW_VAULT extras and are returned as
     * they are by the selector methods below.
     */
    boolean m_showCharacterSelector;
    boolean m_showVault;

    /** Makes the master fragment; filled by the extra injector from the required MASTER_FACTORY extra. */
    FragmentFactory m_masterFragmentFactory;

    /**
     * Null until getViewFromBinding runs; that method assigns both frames from the binding.
     */
    FrameLayout m_masterContainer;
    FrameLayout m_detailContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false because the returned root view is attached by the
        // fragment machinery, not here.
        MasterDetailContainerFragmentBinding view = MasterDetailContainerFragmentBinding.inflate(inflater, container, false);

        m_masterContainer = view.MASTERDETAILMaster;
        m_detailContainer = view.MASTERDETAILDetail;

        return view.getRoot();
    }

    @Override
    public boolean showCharacterSelector() {
        return m_showCharacterSelector;
    }

    @Override
    public boolean showCharacterSelectorVault() {
        return m_showVault;
    }

    @Override
    public boolean startWithCharacterSelectorVault() {
        // Fixed false, so the vault is offered when m_showVault is set but is never the starting
        // choice.
        return false;
    }
}
