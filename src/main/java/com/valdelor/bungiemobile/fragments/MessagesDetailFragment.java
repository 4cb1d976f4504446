package com.valdelor.bungiemobile.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.MessagesThreadParseHandler;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.PrivateMessage;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.RemoteImageView;
import com.valdelor.bungiemobile.SendMessageParseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows one private message thread with another user and sends replies to them. The thread is
 * cached under "messagesByThread_" + own user id + "_" + other user id for 5*60 = 300 seconds.
 * onRefresh, loadFromCache, AddToCachedThread and onLoadSuccess must all build this key the same
 * way.
 */
public class MessagesDetailFragment extends TorrinoLoaderFragment implements LoaderCallbacks, View.OnClickListener, DialogInterface.OnClickListener {
    private static final String TAG = "MessagesDetailFragment";

    /**
     * Bundle keys used by onSaveInstanceState and restoreInstanceState.
     */
    private static final String fromUserIdKey = "fromUserIdKey";
    private static final String fromUserNameKey = "fromUserNameKey";
    private static final String wasPushedByFriendProfileKey = "wasPushedByFriendProfileKey";
    
    protected ListView listView;
    protected View busyView;
    protected EditText replyEditText;
    protected Button sendReplyButton;
    protected int currentPage;
    protected PrivateMessage currentMessage;
    protected PrivateMessage[] currentThread;
    
    protected String fromUserName;                      //The other person's name.
    protected String fromUserId;                        //The other person's Id.
    
    protected boolean wasPushedByFriendProfile = false; //if this fragment was pushed by the FriendProfileFragment
    
    /**
     * Constructor
     */
    public MessagesDetailFragment() {
        pageName = "/MessagesDetailFragment";
    }
    
    @Override
    public String getTitle() {
        return fromUserName;
    }
    
    public void setWasPushedByFriendProfile(boolean newWasPushedByFriendProfile) {
        wasPushedByFriendProfile = newWasPushedByFriendProfile;
    }
    
    /**
     * @param newMessage
     */
    public void setMessage(PrivateMessage newMessage) {
        // The thread is keyed by the sender of the given message, so that sender becomes the other
        // person.
        setUserId(newMessage.fromUserId);
        setUserName(newMessage.fromUserName);
    }
    
    /**
     * Set the current user name.
     * @param newUserName
     */
    public void setUserName(String newUserName) {
        fromUserName = newUserName;
    }
    
    /**
     * Set the current user id.
     * @param newUserId
     */
    public void setUserId(String newUserId) {
        fromUserId = newUserId;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreateView");

        // Returning here leaves listView, replyEditText and the buttons null. onPause and the load
        // callbacks dereference them.
        if (container == null) { //No container to attach the view to
            return null;
        }
        
        // Restore runs before any load so that fromUserId is set again after recreation.
        restoreInstanceState(savedInstanceState);
        
        view = inflater.inflate(R.layout.messages_detail_fragment_layout, container, false);
        
        busyView = view.findViewById(R.id.messages_detail_reply_busy_view);
        listView = (ListView)view.findViewById(R.id.messages_detail_listview);
        replyEditText = (EditText)view.findViewById(R.id.messages_detail_reply_edittext);
        
        sendReplyButton = (Button)view.findViewById(R.id.messages_detail_reply_send_button);
        sendReplyButton.setOnClickListener(this);
        
        hideBusyView();
        
        return view;
    }

    /**
     * Check to see if we have any saved state to restore from.
     * @param savedInstanceState
     */
    protected void restoreInstanceState(Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "restoreInstanceState");
        
        // State is restored when either key is present. A missing name or id then comes back as
        // null, and a missing flag comes back as false.
        if (savedInstanceState != null && (savedInstanceState.containsKey(fromUserIdKey) || savedInstanceState.containsKey(wasPushedByFriendProfileKey))) {
            //If we have a saved state in the bundle, then restore it.
            TorrinoLog.debug(TAG, "Saved state found :)");
            fromUserId = savedInstanceState.getString(fromUserIdKey);
            fromUserName = savedInstanceState.getString(fromUserNameKey);
            wasPushedByFriendProfile = savedInstanceState.getBoolean(wasPushedByFriendProfileKey);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(fromUserIdKey, fromUserId);
        outState.putString(fromUserNameKey, fromUserName);
        outState.putBoolean(wasPushedByFriendProfileKey, wasPushedByFriendProfile);
    }
    
    @Override
    public void onPause() {
        // Hides the keyboard so it does not stay open after the fragment leaves the screen.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
        
        super.onPause();
    }
    
    @Override
    public void onReload() { 
        // A cache hit shows the thread without any request. A miss asks for page 1 of the thread
        // only.
        if (!loadFromCache()) {
            showLoading();
            remoteData.loadPrivateMessageThread(this, 1, fromUserId);
        }
    }
    
    /**
     * Removing the cache entry makes onReload miss the cache and go to the network.
     */
    @Override
    protected void onRefresh() {
        //Remove this thread from the cache
        appCache.remove("messagesByThread_" + userData.getUserID() + "_" + fromUserId);
        
        //Load thread again (get cache miss so it will hit the network).
        onReload();
    }
    
    /**
     * Send a reply.
     */
    public void sendReply() {
        // Empty text sends nothing. Whitespace-only text is still sent.
        TorrinoLog.debug(TAG, "sendReply");
        
        String replyText = replyEditText.getText().toString();
        
        //Make sure the user entered text
        if (replyText != null && replyText.length() > 0) {
            TorrinoLog.debug(TAG, "Sending reply");
            
            // Stays disabled until onLoadSuccess or onLoadFail re-enables it.
            replyEditText.setEnabled(false); //Disable the edit text while we are sending the reply
            
            //Send the reply
            remoteData.sendPrivateMessage(this, fromUserId, replyText);
            
            //Show the reply busy view
            showBusyView();
        }
        else {
            TorrinoLog.debug(TAG, "Not sending reply");
        }
    }
    
    @Override
    protected boolean loadFromCache() {
        boolean foundInCache = false;
        
        // For example, own id "42" and other id "7" give the key "messagesByThread_42_7".
        Serializable threadFromCache = appCache.get("messagesByThread_" + userData.getUserID() + "_" + fromUserId);
        
        // instanceof is false for null, so a missing entry counts as a cache miss.
        if (threadFromCache instanceof PrivateMessage[]) { //This is the thread
            currentThread = (PrivateMessage[])threadFromCache;
            MessageThreadAdapter adapter = new MessageThreadAdapter(context, R.layout.messages_fragment_list_item, currentThread);
            listView.setAdapter(adapter);
            listView.setOnItemLongClickListener(adapter);
            listView.setOnItemClickListener(adapter);
            foundInCache = true;
        }
        
        return foundInCache;
    }
    
    /**
     * Appends the newly returned messages to the cached thread, shows the result and caches it.
     * @param thread the newly returned messages
     */
    protected void AddToCachedThread(ArrayList<PrivateMessage> thread) {
        // Messages already in the cache go first and the returned ones are appended after them.
        // For example, 3 cached plus 2 returned shows 5, with the new ones last. If the entry has
        // expired, the thread currently shown goes first instead. The passed list is modified in
        // place.
        if (thread != null) {
            Serializable threadFromCache = appCache.get("messagesByThread_" + userData.getUserID() + "_" + fromUserId);
            
            if (threadFromCache instanceof PrivateMessage[]) { //This is the thread
                PrivateMessage[] threadTmp = (PrivateMessage[])threadFromCache;
                thread.addAll(0, Arrays.asList(threadTmp));
            }
            else if (currentThread != null) {
                thread.addAll(0, Arrays.asList(currentThread));
            }
            
            currentThread = thread.toArray(new PrivateMessage[thread.size()]);
            MessageThreadAdapter adapter = new MessageThreadAdapter(context, R.layout.messages_fragment_list_item, currentThread);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(adapter);
            listView.setOnItemLongClickListener(adapter);
            
            //Replace old with new
            appCache.add("messagesByThread_" + userData.getUserID() + "_" + fromUserId, currentThread, 5*60);
        }
    }
    
    @Override
    public void onLoadFail(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadFail");
        
        hideBusyView();
        hideLoading();
        // Lets the user edit and resend after a failed send.
        replyEditText.setEnabled(true); //Re-enable the edit text since it failed.
        
        super.showLoadProblemDialog();
    }
    
    @SuppressWarnings("deprecation")
    public void copyTextToClipboard(String bodyText) {
        // android.content.ClipboardManager exists from API 11. Older devices only have
        // android.text.ClipboardManager.
        if (Build.VERSION.SDK_INT >= 11) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(bodyText);
        }
        else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(bodyText);
        }
    }

    @Override
    public void onLoadSuccess(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadSuccess");
        
        // Response to loadPrivateMessageThread.
        if (parseHandler instanceof MessagesThreadParseHandler) {
            TorrinoLog.debug(TAG, "responseStatus = " + ((TorrinoApiParseHandler)parseHandler).responseStatus);
            TorrinoLog.debug(TAG, "responseReason = " + ((TorrinoApiParseHandler)parseHandler).responseReason);
            
            switch (((TorrinoApiParseHandler)parseHandler).responseStatus) {
            // Replaces the whole shown thread with the returned list and caches it for 300
            // seconds.
            case 0: //Success!
                ArrayList<PrivateMessage> thread = ((MessagesThreadParseHandler)parseHandler).GetMessageList();
                
                if (thread != null) {
                    currentThread = thread.toArray(new PrivateMessage[thread.size()]);
                    MessageThreadAdapter adapter = new MessageThreadAdapter(context, R.layout.messages_fragment_list_item, currentThread);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(adapter);
                    listView.setOnItemLongClickListener(adapter);
                    
                    appCache.add("messagesByThread_" + userData.getUserID() + "_" + fromUserId, currentThread, 5*60);
                }
                
                break;
                
            // Status 13 signs the user out instead of showing the thread.
            case 13: //User should be signed out
                
                forceSignOut();
                
                break;
                
            default:
                super.toastMessage(parseHandler);
                break;
            }
        }
        
        else if (parseHandler instanceof SendMessageParseHandler) {
            
            // Response to sendPrivateMessage. The busy view is hidden only for this response type.
            switch (((TorrinoApiParseHandler)parseHandler).responseStatus) {
            case 0: //Success!
                // The reply text is cleared only on success, so the typed text survives other
                // statuses.
                replyEditText.setText(""); //Clear text
                
                //Add the returned messages to the thread
                AddToCachedThread(((SendMessageParseHandler)parseHandler).GetMessageList());
                
                break;
                
            case 13: //User should be signed out
                forceSignOut();
                break;

            default:
                toastMessage(parseHandler);
                break;
            }
        
            hideBusyView();
        }
        
        // Runs for every response type, including a status that is not 0.
        replyEditText.setEnabled(true); //Re-enable the text field once we have re-loaded the thread (or loaded the thread for the first time)
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.messages_detail_reply_send_button:
            //Hide the keyboard
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
            
            sendReply();
            break;

        default:
            break;
        }
    }
    
    /**
     * Show the busy view and hide the send reply button.
     */
    protected void showBusyView() {
        // Swapping the button for the busy view keeps a second send from being tapped while one is
        // pending.
        sendReplyButton.setVisibility(View.GONE);
        busyView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Hide the busy view and show the send reply button.
     */
    protected void hideBusyView() {
        busyView.setVisibility(View.GONE);
        sendReplyButton.setVisibility(View.VISIBLE);
    }

    /**
     * One row per message. A click opens the sender's profile unless the sender is the signed-in
     * user. A long click copies the body.
     */
    private class MessageThreadAdapter extends ArrayAdapter<PrivateMessage> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        
        public MessageThreadAdapter(Context context, int textViewResourceId, PrivateMessage[] thread) {
            super(context, textViewResourceId, thread);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TorrinoLog.debug(TAG, "getView: position = " + position);
            //Inflate the view for the list item if it's null
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.messages_detail_list_item, null);
            }
            
            // Rows may be recycled, so every field is reset below before the current message is
            // applied.
            TextView userNameView = (TextView)convertView.findViewById(R.id.messages_detail_item_username_textview);
            TextView bodyView = (TextView)convertView.findViewById(R.id.messages_detail_item_body_textview);
            TextView dateView = (TextView)convertView.findViewById(R.id.messages_detail_item_date_textview);
            RemoteImageView avatarImageView = (RemoteImageView)convertView.findViewById(R.id.messages_detail_item_avatar_imageview);
            
            //Blank out views
            userNameView.setText("");       //Blank out user name
            bodyView.setText("");           //Clear out the old body
            dateView.setText("");           //Clear old date
            // Keeps a recycled row from showing the previous sender's avatar.
            avatarImageView.setImageBitmap(null); //Set the old avatar image to null

            //Update the view to show the current message body         
            PrivateMessage currentMessage = getItem(position);
            
            if (currentMessage != null) {
                userNameView.setText(currentMessage.fromUserName); //Set the text for the user name
                
                // For example, body "See you" with isTruncated gives "See you...".
                SpannableString bodyStrings = new SpannableString(currentMessage.body + (currentMessage.isTruncated ? "..." : ""));
                
                // Turns web addresses in the body into clickable link spans.
                Linkify.addLinks(bodyStrings, Linkify.WEB_URLS);      //Check if the body contains a web address and convert to link.
                bodyView.setText(bodyStrings);                        //Set the text for the message body.
            
                if (bodyView.getLinksClickable()) {
                }

                dateView.setText(currentMessage.sentDate.toLocaleString());
                
                //Fetch the user avatar image
                avatarImageView.loadImage(appSettings.getEndpointBaseUrl() + currentMessage.fromUserAvatarUrl);
            }
            
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PrivateMessage clickedMessage = this.getItem(position);
            
            // Tapping your own messages does nothing.
            if (clickedMessage != null && !clickedMessage.fromUserId.equals(userData.getUserID())) {
                FriendProfileFragment friendProfileFrag = new FriendProfileFragment();
                friendProfileFrag.setUserId(clickedMessage.fromUserId);
                // Tells the profile screen it was opened from a message thread.
                friendProfileFrag.setWasPushedByMessagesDetail(true);
                pushFragment(friendProfileFrag);
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            PrivateMessage clickedMessage = this.getItem(position);
            
            if (clickedMessage != null) {
                copyTextToClipboard(clickedMessage.body);

                TorrinoLog.toast(TAG, "Text copied to clipboard");
                // Returning true consumes the long press, so onItemClick does not also fire.
                return true;
            }
            
            return false;
        }
    }
}
