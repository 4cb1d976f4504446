package com.valdelor.bungiemobile.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.BlockUserDialog;
import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.ParseHandler;
import com.valdelor.bungiemobile.PrivateMessage;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.RemoteImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's message threads in pages of PAGE_SIZE. Each page is cached under
 * "messagesById_" + own user id + "_" + page number, and pages start at 1.
 */
public class MessagesFragment extends TorrinoLoaderFragment implements LoaderCallbacks {
    private static final String TAG = "MessagesFragment";

    /**
     * getView uses this to decide when the last loaded page has been reached.
     */
    private static final int PAGE_SIZE = 25;
    private static final String currentPageKey = "currentPageKey";
    
    protected ListView listView;
    protected View listFooterView;
    /**
     * Highest page loaded or requested, 1-based.
     */
    protected int currentPage = 1;
    protected PrivateMessage[] currentThreads;
    
    /**
     * Constructor
     */
    public MessagesFragment() {
        pageName = "/MessagesFragment";
    }
    
    @Override
    public String getTitle() {
        return "Messages";
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreate");
        
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreateView");

        if (container == null) { //No container to attach the view to
            return null;
        }
        
        view = inflater.inflate(R.layout.messages_fragment_layout, container, false);
        listView = (ListView) view.findViewById(R.id.messages_fragment_listview);
        listFooterView = inflater.inflate(R.layout.messages_fragment_list_footer, null, false);

        // Restores currentPage after the list view exists.
        restoreInstanceState(savedInstanceState);

        return view;
    }
    
    protected void restoreInstanceState(Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "restoreInstanceState");
        
        if (savedInstanceState != null && savedInstanceState.containsKey(currentPageKey)) {
            currentPage = savedInstanceState.getInt(currentPageKey);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //Store the current page we are looking at
        outState.putInt(currentPageKey, currentPage);
    }

    @Override
    protected void onReload() {
        // On a miss, or when currentPage is still missing after the cached pages, only currentPage
        // is requested. loadFromCache has already set it to the first page missing from the cache.
        if (!loadFromCache()) {
            showLoading();
            remoteData.loadPrivateMessagesPaged(this, currentPage);
        }
        else if (!(appCache.get("messagesById_" + userData.getUserID() + "_" + currentPage) instanceof PrivateMessage[])) {
            remoteData.loadPrivateMessagesPaged(this, currentPage);
        }
    }
    
    @Override
    protected void onRefresh() {
        // Clears pages 1..currentPage and resets to page 1, so onReload misses the cache and the
        // newest threads load first.
        TorrinoLog.debug(TAG, "refreshCurrentPage");
        //Remove current pages from the cache
        
        for (int i = 1; i <= currentPage; i++) {
            appCache.remove("messagesById_" + userData.getUserID() + "_" + i);
        }
        
        //Reset to the first page since we're probably looking for the latest conversations.
        currentPage = 1;
        
        //Load again, should all be a cache miss
        onReload();
    }
    
    @Override
    protected boolean loadFromCache() {
        // Rebuilds the list from cached pages 1..currentPage in order. It stops at the first
        // missing page and sets currentPage to that page. For example, pages 1 and 2 cached, page
        // 3 missing and currentPage 4 shows 50 threads and sets currentPage to 3. It returns true
        // only if at least one thread was added.
        int messageThreadsLoaded = 0; //The # of message threads we've loaded from the cache
        MessageThreadsAdapter adapter = (MessageThreadsAdapter)listView.getAdapter();
        
        if (adapter == null) {
            adapter = new MessageThreadsAdapter(context, R.layout.oldest_messages_fragment_list_item, new ArrayList<PrivateMessage>());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(adapter);
            listView.setOnItemLongClickListener(adapter);
        }
        else {
            adapter.clear();
        }
        
        for (int i = 1; i <= currentPage; i++) { //Loop through until currentPage
            //If this page is in the cache
            Serializable objectFromCache = appCache.get("messagesById_" + userData.getUserID() + "_" + i);
            
            if (objectFromCache != null && objectFromCache instanceof PrivateMessage[]) { //This is a page of Private Message threads
                // This local shadows the field, but only inside this block. The assignment in the
                // else branch sets the field.
                PrivateMessage[] currentPage = (PrivateMessage[])objectFromCache;
                
                //Add each thread to the adapter
                for (PrivateMessage thread : currentPage) {
                    adapter.add(thread);
                    messageThreadsLoaded++;
                }
            }
            else { //This page isn't in the cache, so set the currentPage to it and stop.
                currentPage = i;
                break;
            }
        }
        
        if (messageThreadsLoaded > 0) {
            adapter.notifyDataSetChanged();
        }
        
        return messageThreadsLoaded > 0;
    }
    
    @Override
    public void onLoadFail(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadFail");
        
        hideLoading();
        super.showLoadProblemDialog();
    }

    @Override
    public void onLoadSuccess(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadSuccess");
        
        if (parseHandler instanceof TorrinoApiParseHandler) {
            TorrinoLog.debug(TAG, "responseStatus = " + ((TorrinoApiParseHandler)parseHandler).responseStatus);
            TorrinoLog.debug(TAG, "responseReason = " + ((TorrinoApiParseHandler)parseHandler).responseReason);
            
            switch (((TorrinoApiParseHandler)parseHandler).responseStatus) {
            case 0: //Success!
                
                // The response is not read directly. The list is rebuilt from the cache, so an
                // empty cache at page 1 shows "No messages found."
                if (!loadFromCache()) {
                    TorrinoLog.toast(TAG, "No messages found.");
                }
                
                break;
                
            case 13: //User should be signed out
                
                forceSignOut();
                
                break;
                
            default:
                super.toastMessage(parseHandler);
                break;
            }
        }
        
        hideLoading();
    }

    /**
     * The position is passed so the row can be marked blocked when the dialog is confirmed.
     */
    protected void showBlockUserDialog(String fromUserName, String fromUserId, int position) {
        BlockUserDialog blockDialog = new BlockUserDialog(this.getActivity(), fromUserName, fromUserId, position, this);
        blockDialog.show();
    }
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
        
        if (dialog instanceof BlockUserDialog) {
            
            BlockUserDialog blockDialog = (BlockUserDialog)dialog;
            
            switch(id) {
            
                //Block user
                case DialogInterface.BUTTON_POSITIVE:
                    
                    // The row is marked blocked right after the request is sent, before any
                    // response. The stored position is used as an index into the current adapter.
                    remoteData.blockUser(this, blockDialog.getUserId());
                    ((PrivateMessage)((ArrayAdapter)listView.getAdapter()).getItem(blockDialog.getPosition())).isBlocked = true;
                    ((ArrayAdapter)listView.getAdapter()).notifyDataSetChanged();
                    
                    TorrinoLog.toast(TAG, "Blocking " + blockDialog.getUserName());

                    break;
            
                case DialogInterface.BUTTON_NEGATIVE:
                default:
                    blockDialog.cancel();
                    break;
            }
        }
        else {
            // Dialogs other than BlockUserDialog go to the superclass handler.
            super.onClick(dialog, id);   
        }
    }

    /**
     * This is a custom ArrayAdapter which is used to populate the ListView with Private Messages and handles clicks on the list items.
     */
    private class MessageThreadsAdapter extends ArrayAdapter<PrivateMessage> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
        
        public MessageThreadsAdapter(Context context, int textViewResourceId, List<PrivateMessage> threads) {
            super(context, textViewResourceId, threads);
            TorrinoLog.debug(TAG, "New MessageThreadAdapter");
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TorrinoLog.debug(TAG, "getView: position = " + position);
            
            // Requests the next page when a row at or past the end of the loaded pages is drawn.
            // With currentPage 1 and PAGE_SIZE 25, position 24 gives 25 >= 25, so currentPage
            // becomes 25/25 + 1 = 2. After that, the next request waits until position 49.
            if ((position+1) >= (currentPage*PAGE_SIZE)) {
                currentPage = ((position+1)/PAGE_SIZE) + 1;
                
                TorrinoLog.debug(TAG, "new currentPage = " + currentPage);
                TorrinoLog.toastShort(TAG, "Loading next page...");
                // getLoader() receives the callback for the new page.
                remoteData.loadPrivateMessagesPaged(getLoader(), currentPage);
            }
            
            //Inflate the view for the list item if it's null
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.oldest_messages_fragment_list_item, null);
            }
            
            TextView userNameView = (TextView)convertView.findViewById(R.id.messages_item_username_textview);
            TextView bodyView = (TextView)convertView.findViewById(R.id.messages_item_body_textview);
            TextView dateSent = (TextView)convertView.findViewById(R.id.messages_item_date_textview);
            RemoteImageView avatarImageView = (RemoteImageView)convertView.findViewById(R.id.messages_item_avatar_imageview);
            TextView newMessageView = (TextView)convertView.findViewById(R.id.messages_item_new_textview);
            

            //Blank out views
            avatarImageView.setImageBitmap(null); //Set the old avatar image to null
            bodyView.setText("");       //Clear out the old body
            userNameView.setText("");   //Blank out user name
            newMessageView.setText("");
            
            //Update the view to show the current message thread and fetch the user avatar image
            PrivateMessage currentMessage = this.getItem(position);
            
            if (currentMessage != null) { //If this thread isn't null
                userNameView.setText(currentMessage.fromUserName);                          //Set the text for the user name
                if (currentMessage.isBlocked) {
                    bodyView.setText("[BLOCKED]");                                     //If the user is blocked, then let them know it was blocked
                }
                else {
                    bodyView.setText(currentMessage.body);                      //If not, set the text for the message body.
                }
                
                //Fetch the user avatar image
                avatarImageView.loadImage(appSettings.getEndpointBaseUrl() + currentMessage.fromUserAvatarUrl);
                
                if (currentMessage.sentDate != null) {
                    dateSent.setText(currentMessage.sentDate.toLocaleString());
                }
                
                //Items from user id "0" are not clickable
                if ("0".equals(currentMessage.fromUserId)) {
                    convertView.setClickable(false);
                }
                
                // Removing the cached thread makes the detail screen fetch it again, so new
                // messages show up.
                if (currentMessage.unreadMessages > 0) {
                    newMessageView.setText("new");
                    //Remove this message thread from the appCache
                    appCache.remove("messagesByThread_" + userData.getUserID() + "_" + currentMessage.fromUserId);
                }
            }
            
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //When we click a message thread to see the thread in more detail.
            
            PrivateMessage clickedMessage = this.getItem(position);
            
            if (clickedMessage != null) {
                //Set current message before making new thread.
                MessagesDetailFragment threadFragment = new MessagesDetailFragment();
                
                //Mark the thread as read.
                clickedMessage.unreadMessages = 0;
                // unreadMessages is cleared before the detail fragment is opened.
                threadFragment.setMessage(clickedMessage);
                
                pushFragment(threadFragment);
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            PrivateMessage clickedMessage = this.getItem(position);
            
            // Long-clicking your own thread or an already blocked one does nothing. The method
            // still returns true, so the press never becomes a click.
            if (clickedMessage != null && !clickedMessage.fromUserId.equals(userData.getUserID()) && !clickedMessage.isBlocked) {
                showBlockUserDialog(clickedMessage.fromUserName, clickedMessage.fromUserId, position);
            }
        
            return true;
        }
    }
}
