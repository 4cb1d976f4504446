package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.pageindicators.DisableablePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Segmented control view looks and behaves kind of like a radio group with n buttons.
 * In the style.xml file you need to add this:
 *
 * <!-- Styleable properties of SegmentedControlView. -->
 * <declare-styleable name="SegmentedControlView">
 *     <!-- The number of buttons in the group; Defaults to 3 -->
 *     <attr name="numSegments" format="integer" />
 *     <!-- The dimension of the padding set on all buttons; in dip -->
 *     <attr name="buttonPadding" format="dimension" />
 *     <!-- [OPTIONAL] The layout resource ID for the buttons; @layout/segmented_control_button by default -->
 *     <attr name="buttonLayout" format="reference" />
 * </declare-styleable>
 *
 * You can control the contents of this view through the provided method calls.
 */
public class SegmentedControlView extends LinearLayout implements DisableablePageIndicator, CurrentPageTracker {

    /**
     * Keys used by onSaveInstanceState and read back by onRestoreInstanceState; both must use the
     * same names.
     */
    private static final String KEY_PARENT_PARCEL = "ParentParcel";
    private static final String KEY_SELECTED_INDEX = "SelectedIndex";

    private Listener m_listener;
    private ButtonClickListener m_buttonClickListener;
    private List<Button> m_buttons;
    /**
     * -1 means no button is selected. The constructor selects index 0, so it stays -1 only when
     * there are no segments.
     */
    private int m_selectedIndex = -1;
    private boolean m_pagingEnabled = true;

    private int m_buttonLayout;
    private int m_buttonPadding;

    public SegmentedControlView(Context context) {
        this(context, null, 0);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayout.HORIZONTAL);

        // With no styled attributes, no buttons are created; the attribute default for numSegments
        // is 3.
        int numSegments = 0;
        m_buttonPadding = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControlView, 0, 0);
        if (typedArray != null) {
            try {
                numSegments = typedArray.getInteger(R.styleable.SegmentedControlView_numSegments, 3);
                m_buttonPadding = typedArray.getDimensionPixelSize(R.styleable.SegmentedControlView_buttonPadding, 0);
                // A padding of 0 counts as unset, so an explicit 0 in XML still gets
                // default_padding.
                if (m_buttonPadding == 0) {
                    m_buttonPadding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
                }
                m_buttonLayout = typedArray.getResourceId(R.styleable.SegmentedControlView_buttonLayout, R.layout.segmented_control_button);
            } finally {
                typedArray.recycle();
            }
        }
        m_buttonClickListener = new ButtonClickListener();

        // Create buttons
        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        m_buttons = new ArrayList<>();
        for(int i = 0; i < numSegments; ++i) {
            // Buttons start with empty text; callers set titles with setButtonTitle.
            addButton(layoutInflater, m_buttonPadding, "");
        }

        // Select the 1st button
        selectButton(0, false, true);
    }

    private void addButton(LayoutInflater layoutInflater, int buttonPadding, String buttonText) {
        Button newButton = (Button)layoutInflater.inflate(m_buttonLayout, this, false);
        newButton.setText(buttonText);

        // Zero width with weight 1 splits the row equally among all buttons, e.g. 3 buttons in
        // 300px get 100px each.
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        newButton.setLayoutParams(parentLayoutParams);
        newButton.setOnClickListener(m_buttonClickListener);

        newButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

        addView(newButton);

        m_buttons.add(newButton);
    }

    /**
     * Increases or decreases the number of buttons in the group.
     * @param numSegments the number of buttons the group should contain after calling this method.
     */
    public void setNumSegments(int numSegments) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Buttons are removed from the end. m_selectedIndex is not changed here; selectButton
        // range-checks it before clearing the old button.
        while(m_buttons.size() > numSegments) {
            Button buttonToRemove = m_buttons.remove(m_buttons.size() - 1);
            removeView(buttonToRemove);
        }

        while(m_buttons.size() < numSegments) {
            addButton(layoutInflater, m_buttonPadding, "");
        }
    }

    /**
     * Set the title of a button in this group.
     * @param buttonIndex the index of the button, starting from 0
     * @param buttonTitleResourceId the string resource id for the button to be labeled
     */
    public void setButtonTitle(int buttonIndex, int buttonTitleResourceId) {
        if(buttonIndex >= 0 && buttonIndex < m_buttons.size()) {
            Button button = m_buttons.get(buttonIndex);

            // Resource id 0 clears the text instead of resolving a string resource.
            if (buttonTitleResourceId == 0) {
                button.setText("");
            } else {
                button.setText(buttonTitleResourceId);
            }
        }
    }

    /**
     * Set the title of a button in this group.
     * @param buttonIndex the index of the button, starting from 0
     * @param buttonTitle the text for the button to be labeled with
     */
    public void setButtonTitle(int buttonIndex, CharSequence buttonTitle) {
        if(buttonIndex >= 0 && buttonIndex < m_buttons.size()) {
            Button button = m_buttons.get(buttonIndex);
            button.setText(buttonTitle);
        }
    }

    public void setButtonDrawable(int buttonIndex, int drawableResourceId) {
        if (buttonIndex >= 0 && buttonIndex < m_buttons.size()) {
            Button button = m_buttons.get(buttonIndex);
            // The drawable goes on the left side only; id 0 removes it.
            button.setCompoundDrawablesWithIntrinsicBounds(drawableResourceId, 0, 0, 0);
        }
    }

    /**
     * Changes the currently selected button.
     * @param buttonIndex the index of the button to select
     * @param dispatchListener causes the listener to be notified, if it exists
     * @param force causes the button to be selected even if the index was equal to the current one
     */
    public void selectButton(int buttonIndex, boolean dispatchListener, boolean force) {
        // An out-of-range index is ignored silently. Without force, selecting the current index
        // does nothing and the listener is not called.
        if((force || m_selectedIndex != buttonIndex) && buttonIndex >= 0 && buttonIndex < m_buttons.size()) {
            if(m_selectedIndex >= 0 && m_selectedIndex < m_buttons.size()) {
                Button oldButton = m_buttons.get(m_selectedIndex);
                oldButton.setSelected(false);
            }

            // Captured before the overwrite so the listener gets the previous index, which may be
            // -1.
            final int oldSelectedIndex = m_selectedIndex;

            m_selectedIndex = buttonIndex;
            Button newButton = m_buttons.get(m_selectedIndex);
            newButton.setSelected(true);

            if(dispatchListener && m_listener != null) {
                m_listener.onSegmentIndexSelected(oldSelectedIndex, buttonIndex);
            }
        }
    }

    public void setListener(Listener listener) {
        m_listener = listener;
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        m_pagingEnabled = enabled;
    }

    @Override
    public int getCurrentPage() {
        return m_selectedIndex;
    }

    /************* Saving and Restoring State *************/

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is wrapped in a Bundle; onRestoreInstanceState must unwrap it before
        // calling super.
        final Bundle bundle = new Bundle();
        final Parcelable superParcel = super.onSaveInstanceState();

        bundle.putParcelable(KEY_PARENT_PARCEL, superParcel);
        bundle.putInt(KEY_SELECTED_INDEX, m_selectedIndex);

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable restoredState = state;

        if(state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            final int selectedIndex = bundle.getInt(KEY_SELECTED_INDEX);

            // Forced and dispatched, so the listener is called on restore even if the index is
            // unchanged.
            selectButton(selectedIndex, true, true);

            restoredState = bundle.getParcelable(KEY_PARENT_PARCEL);
        }

        // State that is not a Bundle is passed to super unchanged.
        super.onRestoreInstanceState(restoredState);
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // While paging is disabled, clicks do not change the selection.
            if(m_pagingEnabled && v instanceof Button) {
                final Button clickedButton = (Button)v;

                final int buttonIndex = m_buttons.indexOf(clickedButton);

                // A button no longer in m_buttons gives -1, which selectButton rejects. Without
                // force, a click on the selected button does not notify again.
                selectButton(buttonIndex, true, false);
            }
        }
    }

    /**
     * A Listener can be registered to be notified when a new button has been selected
     */
    public interface Listener {
        /**
         * Called when a new page is selected in the group.
         * @param oldSelectedIndex the index of the previously selected button
         * @param newSelectedIndex the index of the button that is selected now
         */
        void onSegmentIndexSelected(int oldSelectedIndex, int newSelectedIndex);
    }
}
