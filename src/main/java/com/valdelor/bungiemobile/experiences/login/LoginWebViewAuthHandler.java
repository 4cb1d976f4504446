package com.valdelor.bungiemobile.experiences.login;

import android.app.Activity;
import android.text.InputType;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.valdelor.bungiemobile.R;

/**
 * Answers a sign-in page's HTTP authentication request outside production builds (a development
 * server behind basic auth): a dialog asks for the user name and password for the host and realm,
 * and the handler proceeds with them, or cancels.
 */
public class LoginWebViewAuthHandler {

    public void handleHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm, Activity activity) {
        final EditText userField = new EditText(activity);
        userField.setHint(R.string.LOGIN_http_auth_user);
        final EditText passwordField = new EditText(activity);
        passwordField.setHint(R.string.LOGIN_http_auth_password);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        final LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(userField);
        fields.addView(passwordField);

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.LOGIN_http_auth_title, host, realm))
                .setView(fields)
                .setPositiveButton(R.string.ok, (dialog, which) -> handler.proceed(userField.getText().toString(), passwordField.getText().toString()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> handler.cancel())
                .setOnCancelListener(dialog -> handler.cancel())
                .show();
    }
}
