package com.valdelor.bungiemobile.common;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.valdelor.bungienet.platform.coresettings.CoreSettings;

/**
 * A {@link TextWatcher} that applies a delay to text change events.
 */
public class DelayedTextWatcher implements TextWatcher {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so build this on the UI
     * thread; the listener then runs there.
     */
    private final Handler m_handler = new Handler();
    private Runnable m_searchTask;
    private long m_searchDelayMilliseconds;
    private Listener m_listener;

    public interface Listener {
        /**
         * Called when text change events have stopped for the defined delay period.
         * @param delayedText The current text: e.g. most recent in a series of delayed onTextChanged calls
         */
        void onDelayedTextChanged(String delayedText);
    }

    /**
     * Construction requires a delay period and a {@link Listener} to process the {@link TextWatcher#onTextChanged(CharSequence, int, int, int) onTextChanged} events.
     *
     * @param searchDelayMilliseconds Delay period in milliseconds before sending the text changes to the {@code listener}.
     * @param listener Listener to receive the text changes delayed by the {@code searchDelayMilliseconds}.
     */
    public DelayedTextWatcher(long searchDelayMilliseconds, Listener listener) {
        m_searchDelayMilliseconds = searchDelayMilliseconds;
        m_listener = listener;
    }

    /**
     * Changes that arrive before CoreSettings is ready are dropped, not queued, and an already
     * pending task is left to run.
     */
    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Only react once the core settings are ready.
        if (CoreSettings.isReady()) {
            // Cancel any pending task so only the latest text is delivered.
            if (m_searchTask != null) {
                m_handler.removeCallbacks(m_searchTask);
            }
            // The text is read when the task runs, not now, so a mutable CharSequence yields its
            // content at delivery time.
            m_searchTask = () -> {
                // Runs once the delay is up.
                String delayedText = (s != null) ? s.toString() : null;
                m_listener.onDelayedTextChanged(delayedText);
            };
            // Each change restarts the wait: with a 300 ms delay and keystrokes 100 ms apart, one
            // call arrives 300 ms after the last keystroke.
            m_handler.postDelayed(m_searchTask, m_searchDelayMilliseconds);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
