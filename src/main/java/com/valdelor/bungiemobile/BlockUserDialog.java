/*
 * Yes/No confirmation dialog that asks whether to block a user. It carries the user's name, the
 * user's id and the list position of the related message, so the shared click listener can read
 * them back through the getters of the dialog it receives.
 */
package com.valdelor.bungiemobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class BlockUserDialog extends AlertDialog {
    protected String userName;
    protected String userId;
    protected int messagePosition;
    public BlockUserDialog(Context context, String newUserName, String newUserId, int position, DialogInterface.OnClickListener listener) {
        super(context);
        userName = newUserName;
        userId = newUserId;
        messagePosition = position;
        setMessage(context.getString(R.string.BlockUserDialog, newUserName));
        setCancelable(true);
        setButton(BUTTON_POSITIVE, "Yes", listener);
        setButton(BUTTON_NEGATIVE, "No", listener);
    }
    
    public String getUserName() {
        return userName;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public int getPosition() {
        return messagePosition;
    }
}
