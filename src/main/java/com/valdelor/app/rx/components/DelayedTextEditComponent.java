/*
 * Debounces typing in an EditText so the listener hears the text only after typing has paused for
 * the configured delay. onViewCreated finds the EditText by resource ID and registers this
 * component as its TextWatcher, and onDetach unregisters it. Each text change cancels the pending
 * task and posts a new one on the handler. When the delay runs out, the text is delivered only if
 * the owning fragment reports ready and a listener is set.
 */
package com.valdelor.app.rx.components;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valdelor.app.fragments.UtilityFragment;
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;

public class DelayedTextEditComponent extends RxBaseFragmentComponent implements TextWatcher {
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * component, and posted tasks run on that thread.
     */
    private final Handler m_handler = new Handler();
    private final int m_editTextResId;
    private Runnable m_searchTask;
    private long m_searchDelayMilliseconds;
    private final UtilityFragment m_fragment;
    private Listener m_listener;
    private EditText m_editText;

    public interface Listener {
        void onDelayedTextChanged(final String text);
    }

    public DelayedTextEditComponent(int editTextResId, UtilityFragment context, Listener listener) {
        // Defaults the debounce delay to 500 milliseconds.
        this(editTextResId, context, listener, 500);
    }

    public DelayedTextEditComponent(final int editTextResId, final UtilityFragment context, final Listener listener, final long searchDelayMilliseconds) {
        super();

        m_editTextResId = editTextResId;
        m_fragment = context;
        m_listener = listener;
        m_searchDelayMilliseconds = searchDelayMilliseconds;
    }

    @Override
    public void onViewCreated(Context ctx, View view, Bundle savedInstanceState) {
        super.onViewCreated(ctx, view, savedInstanceState);
        m_editText = (EditText) view.findViewById(m_editTextResId);
        if (m_editText == null) {
            // Throws an Error instead of skipping, so a layout without this ID fails as soon as
            // the view is created.
            throw new Error("Fragment: " + m_fragment + " does not have specified resource ID for EditText");
        }
        m_editText.addTextChangedListener(this);
    }

    @Override
    public void onDetach(Context ctx) {
        super.onDetach(ctx);
        if (m_editText != null) {
            m_editText.removeTextChangedListener(this);
        }
    }

    private void dispatchTextChanged(final String text) {
        // Checked when the delayed task fires, not when the user typed, so text is dropped if the
        // fragment has stopped being ready during the delay.
        if (m_fragment.isReady() && m_listener != null) {
            m_listener.onDelayedTextChanged(text);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence sequence, int i, int i1, int i2) {
        // While CoreSettings is not ready, changes are ignored entirely and any task already
        // posted stays scheduled.
        if (CoreSettings.isReady()) {
            // With a 500 ms delay, typing "a" at 0 ms and "ab" at 300 ms removes the first task,
            // so only "ab" is dispatched, at 800 ms.
            if (m_searchTask != null) {
                m_handler.removeCallbacks(m_searchTask);
            }

            // The sequence is turned into a String only when the task runs, and a null sequence
            // reaches the listener as null.
            m_searchTask = () -> DelayedTextEditComponent.this.dispatchTextChanged(sequence != null ? sequence.toString() : null);
            m_handler.postDelayed(m_searchTask, m_searchDelayMilliseconds);
        }
    }
}
