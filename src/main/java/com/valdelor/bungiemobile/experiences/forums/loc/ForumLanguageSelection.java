/*
 * Builds and shows two forum language dialogs from the locales that core settings offer. The forum
 * dialog is a multi-choice list, prechecked from the saved forum locale model. Checks collect only
 * in a local array and are saved as a new model when Save is pressed; the optional listener is
 * then told. The topic dialog is a plain list: tapping a row saves that identifier as the topic
 * locale and then notifies its optional listener.
 */
package com.valdelor.bungiemobile.experiences.forums.loc;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no instance state; all work happens in the two static methods.
 */
public abstract class ForumLanguageSelection {
    public interface ForumLanguageSelectionListener {
        void onForumLanguageSelection();
    }

    public interface TopicLanguageSelectionListener {
        void onTopicLanguageSelection();
    }

    public static void showForumLanguageSelection(final Context context, final ForumLanguageSelectionListener forumLanguageSelectionListener) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.FORUMS_select_forum_language_title);

        // A row starts checked when the saved model's set holds an equal ForumLocale, meaning the
        // display name and identifier both match.
        final ForumLocModel forumLocModel = ForumLocModel.getSavedModel(context);

        final List<ForumLocale> localeList = ForumLocModel.getForumLocalesAvailable();
        // With no usable locales in core settings, the arrays are empty and the dialog shows no
        // rows.
        final int size = localeList.size();

        final String[] localeDisplayNames = new String[size];
        final boolean[] initialSelectedArray = new boolean[size];
        // All four arrays share the row order of localeList, so a row index picks the same locale
        // in each of them.
        final boolean[] selectedArray = new boolean[size];
        final String[] localeIdentifiers = new String[size];

        {
            int i = 0;
            for (ForumLocale locale : localeList) {
                final String localeDisplayName = locale.m_displayName;
                final String localeIdentifier = locale.m_localeIdentifier;
                final boolean isSelected = forumLocModel.m_forumLocales.contains(locale);
                localeDisplayNames[i] = localeDisplayName;
                localeIdentifiers[i] = localeIdentifier;
                initialSelectedArray[i] = isSelected;
                selectedArray[i] = isSelected;
                i++;
            }
        }

        // which is the row index, so it updates selectedArray directly; nothing is saved until
        // Save is pressed.
        dialog.setMultiChoiceItems(localeDisplayNames, initialSelectedArray, (dialog1, which, isChecked) -> {
            Logger.d(TAG, "selected '" + which + "', isChecked = " + (isChecked ? "true" : "false"));
            selectedArray[which] = isChecked;
        });

        dialog.setPositiveButton(R.string.FORUMS_select_forum_language_save, (dialog2, which) -> {
            Logger.d(TAG, "selected 'Save'");
            // For example, if two rows are checked, the set holds both identifiers. If none are
            // checked, the set is empty and the model constructor falls back to the default forum
            // locale.
            final Set<String> selectedLocaleIdentifiers = new HashSet<>();
            for (int i = 0; i < size; ++i) {
                if (selectedArray[i]) {
                    selectedLocaleIdentifiers.add(localeIdentifiers[i]);
                }
            }
            final ForumLocModel newModel = new ForumLocModel(selectedLocaleIdentifiers);
            // saveModel removes the override instead of writing it when the new value equals the
            // default identifier.
            newModel.saveModel(context);

            if (forumLanguageSelectionListener != null) {
                forumLanguageSelectionListener.onForumLanguageSelection();
            }
        });

        // Cancel only logs, so the collected checks are discarded and preferences stay unchanged.
        dialog.setNegativeButton(R.string.cancel, (dialog21, which) -> Logger.d(TAG, "selected 'Cancel'"));

        final AlertDialog dialogBox = dialog.create();
        dialogBox.show();
    }

    public static void showTopicLanguageSelection(final Context context, final TopicLanguageSelectionListener topicLanguageSelectionListener) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.FORUMS_select_forum_language_title);

        final List<ForumLocale> localeList = ForumLocModel.getForumLocalesAvailable();
        final int size = localeList.size();

        final String[] localeDisplayNames = new String[size];
        final String[] localeIdentifiers = new String[size];

        {
            int i = 0;
            for (ForumLocale locale : localeList) {
                final String localeDisplayName = locale.m_displayName;
                final String localeIdentifier = locale.m_localeIdentifier;
                localeDisplayNames[i] = localeDisplayName;
                localeIdentifiers[i] = localeIdentifier;
                i++;
            }
        }

        // which indexes localeIdentifiers. saveTopicLocaleIdentifier then stores the choice as an
        // override, or clears the override when the choice is unknown or matches the default.
        dialog.setItems(localeDisplayNames, (dialog12, which) -> {
            final String localeIdentifier = localeIdentifiers[which];
            ForumLocModel.saveTopicLocaleIdentifier(context, localeIdentifier);

            if (topicLanguageSelectionListener != null) {
                topicLanguageSelectionListener.onTopicLanguageSelection();
            }
        });

        final AlertDialog dialogBox = dialog.create();
        dialogBox.show();
    }


    private static final String TAG = ForumLanguageSelection.class.getSimpleName();
}
