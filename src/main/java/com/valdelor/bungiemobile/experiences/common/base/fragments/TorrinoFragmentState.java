package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.misc.TorrinoAsyncTask;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;
import com.f2prateek.dart.Dart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * @hide
 * Base class for {@link TorrinoFragment}'s Fragment State.
 * It is transparent to any details of the Fragment.
 * It receives callbacks relevant to life cycle of the asyncTask, serviceRequest, and eventBus
 * As well as Fragment cycle events.
 */
public abstract class TorrinoFragmentState extends Fragment
        implements BnetServiceRequest.ServiceRequestListener, TorrinoAsyncTask.Listener, BusEventHandler.Listener {

    /**
     * Called when a Fragment is created.
     * Can happen multiple times from a single instance of onCreate when the Fragment is re-created from a saved state.
     */
    protected abstract void onCreateFragmentState();

    /**
     * Called when a Fragment is destroyed.
     */
    protected abstract void onDestroyFragmentState();

    /**
     * Called when the state is attached to an activity.
     * @param activity Fragment's attached activity.
     */
    protected abstract void onAttachFragmentState(Activity activity);

    /**
     * Called when the state is detached from its activity or destroyed.
     */
    protected abstract void onDetachFragmentState();

    // Bundle key for the saved fragment tag hierarchy
    private static final String ARG_MAIN_FRAGMENT_TAG_HIERARCHY = "MAIN_FRAGMENT_TAG_HIERARCHY";

    // Used to track all asyncTasks associated with tasks.
    private SparseArray<TorrinoAsyncTaskInfo> m_asyncTasks;
    /**
     * Async task ids come from two ranges. Tasks that do not report loading count up from 1, and
     * loading tasks count down from Integer.MAX_VALUE. Because of this, "id >
     * m_nextLoadingAsyncTaskId" is true only for loading tasks, as long as the two ranges never
     * meet.
     */
    private int m_nextAsyncTaskId = 1;
    /**
     * Always one below the lowest loading id handed out. For example, the first loading task gets
     * MAX_VALUE and this becomes MAX_VALUE - 1.
     */
    private int m_nextLoadingAsyncTaskId = Integer.MAX_VALUE;

    // Used for tracking all serviceRequests associated with task.
    private SparseArray<BnetServiceRequestInfo> m_serviceRequests;
    /**
     * Service request ids start at 1 and are never reused. Every service request reports loading,
     * so no second range is needed.
     */
    private int m_nextServiceRequestId = 1;

    // Used to track busEventHandlers in a loading state associated with this task.
    private Set<BusEventHandler> m_eventHandlersInLoadingState;
    // The Fragment consuming this state.
    protected TorrinoFragment m_mainFragment;
    // An array of fragment Tags, each tag representing a level in Fragment hierarchy (parent->child).
    private ArrayList<String> m_mainFragmentTagHierarchy;

    // Used to determine when a Fragment has been created.
    private boolean m_created;

    /**
     * Link up any super class setup that needs to occur.
     * @param savedInstanceState Saved state holding the main fragment tag hierarchy, if re-created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inject arguments before anything below reads the injected fields.
        Bundle args = getArguments();
        if (args != null) {
            Dart.inject(this, args);
        }

        // On re-creation onAttach has already run while the hierarchy was still null. The state is
        // rebuilt and attach is replayed here once the tag path is restored.
        if (savedInstanceState != null) {
            onCreateFragmentState();
            m_mainFragmentTagHierarchy = savedInstanceState.getStringArrayList(ARG_MAIN_FRAGMENT_TAG_HIERARCHY);
            internalOnAttach(getActivity());
        }

        // The super call comes after the restore, so the fragment and attach callbacks are in
        // place first.
        super.onCreate(savedInstanceState);

        // Make sure this persists.
        setRetainInstance(true);

        // Lets onDetach know the attach callbacks were set up, so it only tears down a state that
        // was created.
        m_created = true;
    }

    /**
     * Link up super destroy methods.
     */
    @Override
    public void onDestroy() {
        // onDetachFragmentState is called here, and m_created is cleared. The onDetach that
        // follows then skips its callback and loops instead of running them twice.
        super.onDestroy();
        onDetachFragmentState();
        onDestroyFragmentState();

        m_created = false;

        // Cancelling hides the loading of each tracked item before the registries are dropped.
        cancelAllAsyncTasks();
        cancelAllServiceRequests();

        m_asyncTasks = null;
        m_serviceRequests = null;
    }

    /**
     * Establish dependancies.
     * @param activity Fragment's host activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hierarchy is null until setMainFragment runs or onCreate restores it. Until then
        // there is no fragment to attach to.
        if (m_mainFragmentTagHierarchy != null) {
            internalOnAttach(activity);
        }
    }

    private void internalOnAttach(Activity activity) {
        // An already resolved main fragment is kept. The tag walk only runs when it is missing.
        if (m_mainFragment == null) {
            Fragment child = null;
            for (String tag : m_mainFragmentTagHierarchy) {

                // Starting with nothing (so null parent, which is our fragment_container activity) use the
                // fragment manager, then use the fragment so we can grab its child fragment.
                FragmentManager fragMan = (child == null) ? getFragmentManager() : child.getChildFragmentManager();
                child = fragMan.findFragmentByTag(tag);
            }

            // If the last tag is not found, or its fragment is not a TorrinoFragment,
            // m_mainFragment stays null and showLoading/hideLoading do nothing.
            if (child instanceof TorrinoFragment) {
                m_mainFragment = (TorrinoFragment) child;
            }
        }

        onAttachFragmentState(activity);

        // Show loading for all of the tasks being tracked.
        if (m_asyncTasks != null) {
            // Only tasks registered with reportLoading get their loader shown again.
            for (int i = 0; i < m_asyncTasks.size(); i++) {
                int id = m_asyncTasks.keyAt(i);
                if (id > m_nextLoadingAsyncTaskId) {
                    showLoading(m_asyncTasks, id);
                }
            }
        }
        // Every tracked service request reports loading, so all of them are shown again.
        if (m_serviceRequests != null) {
            for (int i = 0; i < m_serviceRequests.size(); i++) {
                int id = m_serviceRequests.keyAt(i);
                showLoading(m_serviceRequests, id);
            }
        }
        if (m_eventHandlersInLoadingState != null) {
            for (BusEventHandler curEventHandler : m_eventHandlersInLoadingState) {
                // Event handlers have no registry id, so 0 is always passed.
                showLoading(curEventHandler, 0);
            }
        }
    }

    /**
     * Unlink dependancies.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Skipped before onCreate and after onDestroy, which has already run
        // onDetachFragmentState.
        if (m_created) {
            onDetachFragmentState();

            if (m_asyncTasks != null) {
                for (int i = 0; i < m_asyncTasks.size(); i++) {
                    int id = m_asyncTasks.keyAt(i);
                    if (id > m_nextLoadingAsyncTaskId) {
                        hideLoading(m_asyncTasks, id);
                    }
                }
            }
            if (m_serviceRequests != null) {
                for (int i = 0; i < m_serviceRequests.size(); i++) {
                    int id = m_serviceRequests.keyAt(i);
                    hideLoading(m_serviceRequests, id);
                }
            }
            if (m_eventHandlersInLoadingState != null) {
                for (BusEventHandler curEventHandler : m_eventHandlersInLoadingState) {
                    hideLoading(curEventHandler, 0);
                }
            }
        }
        // Cleared in every case, so no reference to a detached fragment is kept.
        m_mainFragment = null;
    }

    /**
     * Save instance state.
     * @param outState Bundle to store instance data in.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the tag path is saved. On re-creation the fragment itself is found again by walking
        // these tags.
        outState.putStringArrayList(ARG_MAIN_FRAGMENT_TAG_HIERARCHY, m_mainFragmentTagHierarchy);
    }

    /**
     * Set the fragment as the one being referenced in the async calls.
     * @param fragment Parent Fragment for this task.
     */
    void setMainFragment(TorrinoFragment fragment) {
        // This is the first-time setup path; onCreate calls onCreateFragmentState instead when
        // re-created from a saved state.
        onCreateFragmentState();
        m_mainFragment = fragment;

        m_mainFragmentTagHierarchy = new ArrayList<>();
        Fragment f = fragment;
        while (f != null) {
            String tag = f.getTag();
            // Inserting at index 0 makes the list root first. For example, C inside B inside A
            // gives [A, B, C], which is the order internalOnAttach walks.
            m_mainFragmentTagHierarchy.add(0, tag);
            f = f.getParentFragment();
        }
    }

    /**
     * Technical implementation details when linking up Async Task to Loading logic.
     */
    private static class AdapterSectionInfo {
        // The adapter it is attached to.
        public int m_adapterId;
        // The sections relevant to this loading state.
        public int[] m_sections;
    }

    /**
     * Used to tie the {@link TorrinoAsyncTask} to information committed to section adapter.
     */
    private static class TorrinoAsyncTaskInfo extends AdapterSectionInfo {
        // The Async Task that this State will tie to adapter information for.
        public TorrinoAsyncTask m_task;
    }

    /**
     * Add an asyncTask to the list of tracked tasks for this fragment.
     * @param task Async task to track
     * @param reportLoading Is this asyncTask reporting loading
     * @param adapterId The value of the adapter in a sectionList that will show this as loading.
     * @param adapterSection Section that should be marked as loading
     * @return returns an integer that represents the id of this in the registry.
     */
    protected int registerAsyncTask(TorrinoAsyncTask task, boolean reportLoading, int adapterId, int adapterSection) {
        // Created lazily on first registration with room for 4 entries. It is nulled again in
        // onDestroy.
        if (m_asyncTasks == null) {
            m_asyncTasks = new SparseArray<>(4);
        }

        int id;
        if (reportLoading) {
            // Post-decrement: this task takes the current value and the counter moves one below
            // it.
            id = m_nextLoadingAsyncTaskId--;
        } else {
            id = m_nextAsyncTaskId++;
        }

        TorrinoAsyncTaskInfo info = new TorrinoAsyncTaskInfo();
        info.m_task = task;
        info.m_adapterId = adapterId;
        info.m_sections = new int[] {adapterSection};
        m_asyncTasks.put(id, info);
        // The listener lets onExecuted/onCancelled remove the entry when the task ends.
        task.addListener(this);

        if (reportLoading) {
            // Loading is only shown for tasks in the loading range. This matches the range checks
            // used on attach, detach and removal.
            showLoading(m_asyncTasks, id);
            setLoadableAdapterLoading(info, true);

        }

        return id;
    }

    /**
     * Convenience method for registering an asyncTask.  Same as normal call, except adapter information is default.
     * @param task Async task to track
     * @param reportLoading Is this asyncTask reporting loading
     * @return returns an integer that represents the id of this in the registry.
     */
    protected int registerAsyncTask(TorrinoAsyncTask task, boolean reportLoading) {
        // -1 for both adapter id and section means no specific adapter section.
        return registerAsyncTask(task, reportLoading, -1, -1);
    }

    protected boolean isAsyncTaskRunning(int id) {
        return getAsyncTask(id) != null;
    }

    protected TorrinoAsyncTask getAsyncTask(int id) {
        TorrinoAsyncTask task = null;
        if (m_asyncTasks != null) {
            // Missing ids and an unallocated registry both give null.
            TorrinoAsyncTaskInfo info = m_asyncTasks.get(id, null);
            if (info != null) {
                task = info.m_task;
            }
        }

        return task;
    }

    protected void cancelAsyncTask(int id) {
        if (m_asyncTasks != null) {
            int index = m_asyncTasks.indexOfKey(id);
            if (index >= 0) {
                TorrinoAsyncTaskInfo info = m_asyncTasks.valueAt(index);
                // cancel(false) does not interrupt work already running. With the listener
                // removed, a later onCancelled for this task never reaches removeAsyncTask.
                info.m_task.cancel(false);
                info.m_task.removeListener(this);
                m_asyncTasks.delete(id);

                // Only loading-range ids had a loader shown, so only they are hidden.
                if (id > m_nextLoadingAsyncTaskId) {
                    hideLoading(m_asyncTasks, id);
                    setLoadableAdapterLoading(info, false);
                }
            }
        }
    }

    protected void cancelAllAsyncTasks() {
        if (m_asyncTasks != null) {
            int size = m_asyncTasks.size();
            // Entries are not deleted inside the loop, so positions 0..size-1 stay valid. The
            // registry is emptied once with clear() afterwards.
            for (int i = 0; i < size; i++) {
                int key = m_asyncTasks.keyAt(i);
                TorrinoAsyncTaskInfo info = m_asyncTasks.valueAt(i);
                info.m_task.cancel(false);
                info.m_task.removeListener(this);

                if (key > m_nextLoadingAsyncTaskId) {
                    hideLoading(m_asyncTasks, key);
                    setLoadableAdapterLoading(info, false);
                }
            }
            m_asyncTasks.clear();
        }
    }

    /**
     * Technical implementation of linking up serviceRequest to loading.
     * Ties requests to section control for a loadableListViewAdapter
     */
    private static class BnetServiceRequestInfo extends AdapterSectionInfo {
        public BnetServiceRequest m_serviceRequest;

    }

    /**
     * Add a service request to the list of tracked requests for this fragment.
     * @param serviceRequest ServiceRequest to track.
     * @param adapterId Which adapter in the list of available adapters should report loading
     * @param adapterSection Section of the adapter that will report loading.
     * @return return the id of the serviceRequest in the registry
     */
    protected int registerServiceRequest(BnetServiceRequest serviceRequest, int adapterId, int adapterSection) {
        if (m_serviceRequests == null) {
            m_serviceRequests = new SparseArray<>(4);
        }

        // Post-increment: the first request gets 1.
        int id = m_nextServiceRequestId++;
        BnetServiceRequestInfo info = new BnetServiceRequestInfo();

        info.m_serviceRequest = serviceRequest;
        info.m_adapterId = adapterId;
        info.m_sections = new int[] {adapterSection};


        m_serviceRequests.put(id, info);
        serviceRequest.addServiceRequestListener(this);

        // Unlike async tasks, a service request always reports loading.
        showLoading(m_serviceRequests, id);
        setLoadableAdapterLoading(info, true);

        return id;
    }

    /**
     * Convenience call to register a service request (defaulting section information)
     * @param serviceRequest ServiceRequest to track.
     * @return return the id of the serviceRequest in the registry
     */
    protected int registerServiceRequest(BnetServiceRequest serviceRequest) {
        // -1 for both adapter id and section means no specific adapter section.
        return registerServiceRequest(serviceRequest, -1, -1);
    }

    /**
     * verify if a serviceRequest is still active based on it's id in the registry
     * @param id Id of the service request in the registry.
     * @return Is the service request active
     */
    public boolean isServiceRequestActive(int id) {
        return getServiceRequest(id) != null;
    }

    /**
     * Access the serviceRequest from its id in the registry
     * @param id Id to search through the registry.
     * @return returns the serviceRequest if the id is in the registry, null otherwise.
     */
    protected BnetServiceRequest getServiceRequest(int id) {
        BnetServiceRequest serviceRequest = null;
        if (m_serviceRequests != null) {
            // get returns null when the id is not registered.
            BnetServiceRequestInfo info = m_serviceRequests.get(id);
            if (info != null) {
                serviceRequest = info.m_serviceRequest;
            }
        }

        return serviceRequest;
    }

    protected boolean isServiceRequestEqualTo(int id, BnetServiceRequest serviceRequest) {
        BnetServiceRequest curServiceRequest = getServiceRequest(id);
        // Compared with equals, so an id whose entry was already removed gives false.
        return curServiceRequest != null && curServiceRequest.equals(serviceRequest);
    }

    protected void cancelServiceRequest(int id) {
        if (m_serviceRequests != null) {
            BnetServiceRequestInfo info = m_serviceRequests.get(id);
            if (info != null) {
                // The listener stays attached. If success or failure still arrives,
                // removeServiceRequest finds no entry and does nothing.
                info.m_serviceRequest.cancel();
                m_serviceRequests.delete(id);

                hideLoading(m_serviceRequests, id);
                setLoadableAdapterLoading(info, false);
            }
        }
    }

    protected void cancelAllServiceRequests() {
        // Clean out all serviceRequests and remove information

        if (m_serviceRequests != null) {
            int size = m_serviceRequests.size();
            // Entries are not deleted inside the loop, so positions stay valid. The registry is
            // emptied with clear() afterwards.
            for (int i = 0; i < size; i++) {
                int key = m_serviceRequests.keyAt(i);
                BnetServiceRequestInfo info = m_serviceRequests.valueAt(i);
                info.m_serviceRequest.cancel();

                hideLoading(m_serviceRequests, key);
                setLoadableAdapterLoading(info, false);
            }
            m_serviceRequests.clear();
        }
    }

    /**
     * Register an eventHandler so that its loading state changes are tracked.
     * @param busEventHandler an Eventhandler that will be tracked when loading.
     */
    protected void registerEventHandler(BusEventHandler busEventHandler) {
        // onStateChanged adds to this set without a null check. Handlers must therefore be
        // registered here before they report any state.
        if (m_eventHandlersInLoadingState == null) {
            m_eventHandlersInLoadingState = new HashSet<>();
        }

        busEventHandler.addListener(this);
    }

    /**
     * Called when a ServiceRequest is successful.  Removes the serviceRequest from our tracking
     * @param serviceRequest the result of the service query.  We will track this for removal.
     * @param response The data being returned from the query
     */
    // BnetServiceRequest.ServiceRequestListener
    @Override
    public void handleServiceRequestSuccess(BnetServiceRequest serviceRequest, Object response) {
        // Remove the request
        removeServiceRequest(serviceRequest);
    }

    /**
     * When a service request fails, clean up its regstration.
     * @param serviceRequest ServiceRequest that failed.  We will track this for removal.
     * @param errorType Type of error we got back from the service.
     * @param errorCode Details about the error we got back from the service.
     * @param errorStatus Provided description of the error we got back from the service.
     */
    @Override
    public void handleServiceRequestFailure(BnetServiceRequest serviceRequest,
                                            ConnectionDataListener.ErrorType errorType,
                                            BnetPlatformErrorCodes errorCode, String errorStatus) {
        // Remove the request
        removeServiceRequest(serviceRequest);
    }

    /**
     * Internal (hidden) method to remove a serviceRequest from being tracked.
     * Used when the serviceRequest either fails or completes for whatever reason (except cancelled)
     * @param serviceRequest A serviceRequest to remove if it's in the tracking list.
     */
    private void removeServiceRequest(BnetServiceRequest serviceRequest) {
        if (m_serviceRequests != null) {
            for (int i = 0; i < m_serviceRequests.size(); i++) {
                BnetServiceRequestInfo info = m_serviceRequests.valueAt(i);
                // Matched by equals; only the first match is removed. Breaking right after the
                // delete avoids continuing over the shifted positions.
                if (info.m_serviceRequest.equals(serviceRequest)) {
                    int id = m_serviceRequests.keyAt(i);
                    m_serviceRequests.delete(id);

                    hideLoading(m_serviceRequests, id);
                    setLoadableAdapterLoading(info, false);
                    break;
                }
            }
        }
    }

    /**
     * When an asyncTask is Cancelled, remove it from the tracking list.
     * @param asyncTask AsyncTask to remove.
     */
    @Override
    public void onCancelled(TorrinoAsyncTask asyncTask) {
        removeAsyncTask(asyncTask);
    }

    /**
     * When an asyncTask is executed, remove it from the tracking list.
     * @param asyncTask AsyncTask to remove.
     */
    @Override
    public void onExecuted(TorrinoAsyncTask asyncTask) {
        removeAsyncTask(asyncTask);
    }

    /**
     * Internal (hidden) method to remove an asyncTask from being tracked.
     * Used when an asyncTask is either executed or cancelled.
     * @param asyncTask An asyncTask to remove if it's in the tracking list.
     */
    private void removeAsyncTask(TorrinoAsyncTask asyncTask) {
        if (m_asyncTasks != null) {
            for (int i = 0; i < m_asyncTasks.size(); i++) {
                TorrinoAsyncTaskInfo info = m_asyncTasks.valueAt(i);
                // Matched by equals; only the first match is removed. The loop breaks right after
                // the delete.
                if (info.m_task.equals(asyncTask)) {
                    int id = m_asyncTasks.keyAt(i);
                    m_asyncTasks.delete(id);
                    if (id > m_nextLoadingAsyncTaskId) {
                        hideLoading(m_asyncTasks, id);
                        setLoadableAdapterLoading(info, false);
                    }
                    break;
                }
            }
        }
    }

    /**
     * When receiving any event related to the bus, determine how we want to respond.
     * Loading states for Fragments are on/off.  Strings of states are ignored at this point.
     * @param busEventHandler The busEventHandler that is broadcasting the eventState
     * @param eventState What the Async tasked in the bus is doing currently.
     */
    @Override
    public void onStateChanged(BusEventHandler busEventHandler, DestinyDataState eventState) {
        switch (eventState) {
        case Loading: {
            // A Set, so repeated Loading states for one handler keep a single entry.
            m_eventHandlersInLoadingState.add(busEventHandler);
            showLoading(busEventHandler, 0);

            // Existing children are cleared before the section is marked loading, so old rows are
            // not shown alongside the loader.
            clearSectionChildrenForEventHandler(busEventHandler);
            setSectionLoadingForEventHandler(busEventHandler, true);
            break;
        }
        case LoadSuccess:
        case Cached:
        // All finished states, successful or not, end the loading display the same way.
        case Failed: {
            m_eventHandlersInLoadingState.remove(busEventHandler);
            hideLoading(busEventHandler, 0);

            setSectionLoadingForEventHandler(busEventHandler, false);
            break;
        }

        default:
            // Any state not listed here throws. A new DestinyDataState value needs a case added.
            throw new IllegalStateException("unexpected state " + eventState.toString());
        }
    }

    /**
     * Set what section the bus eventHandler is attached to.
     * @param busEventHandler eventHandler that is either loading or returning
     * @param isLoading should the section report as loading.
     */
    private void setSectionLoadingForEventHandler(BusEventHandler busEventHandler, boolean isLoading) {
        // With the default adapter id and null sections this does nothing; subclasses override the
        // two getters to take part.
        int id = getLoadableAdapterIdForEventHandler(busEventHandler);
        BaseLoadableSectionedListViewAdapter loadableAdapter = getLoadableAdapter(id);

        if (loadableAdapter != null) {
            int[] sections = getLoadableAdapterSectionsForEventHandler(busEventHandler);
            if (sections != null) {
                for (int section : sections) {
                    loadableAdapter.setSectionLoading(section, isLoading);
                }
            }
        }
    }

    /**
     * View no longer has a child associated with the section & event being tracked.
     * @param busEventHandler this is a busEventHandler that needs to remove its children.
     */
    private void clearSectionChildrenForEventHandler(BusEventHandler busEventHandler) {
        int id = getLoadableAdapterIdForEventHandler(busEventHandler);
        BaseLoadableSectionedListViewAdapter loadableAdapter = getLoadableAdapter(id);

        if (loadableAdapter != null) {
            int[] sections = getLoadableAdapterSectionsForEventHandler(busEventHandler);
            if (sections != null) {
                for (int section : sections) {
                    loadableAdapter.clearChildren(section);
                }
            }

            // Notify the adapter that the data set has changed after the items have been removed.
            loadableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the id of the adapter associated with the Event Handler.
     * @param busEventHandler the bus EventHandler that will be queried
     * @return returns the id of the adapter for the loadableSectionedListViewAdapter
     */
    protected int getLoadableAdapterIdForEventHandler(BusEventHandler busEventHandler) {
        // Default adapter id for event handlers. Overridden together with
        // getLoadableAdapterSectionsForEventHandler.
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the sections associated with the Event Handler.
     * @param busEventHandler the bus EventHandler that will be queried
     * @return returns an array of ints that are associated with this event.
     */
    protected int[] getLoadableAdapterSectionsForEventHandler(BusEventHandler busEventHandler) {
        // Null means no sections are changed for this handler.
        return null;
    }

    /**
     * Tell the main fragment to show loading for the given object.
     * @param obj Values that will be used to determine loading state relative to the fragment
     * @param id The id of the item being stored in a list.
     */
    private void showLoading(Object obj, int id) {
        // Without an attached main fragment, loading changes are dropped. They are shown again for
        // tracked items on the next attach.
        if (m_mainFragment != null) {
            m_mainFragment.showLoading(obj, id);
        }
    }

    /**
     * Tell the main fragment to hide loading for the given object.
     * @param obj Values that will be used to determine loading state relative to the fragment
     * @param id The id of the item being stored in a list.
     */
    private void hideLoading(Object obj, int id) {
        if (m_mainFragment != null) {
            m_mainFragment.hideLoading(obj, id);
        }
    }

    /**
     * Returns the loadable adapter that the main fragment registered under the given id, or null.
     * @param adapterId id of the adapter
     * @return loadableSectionedListViewAdapter that will tell is listData is loading or not.
     */
    private BaseLoadableSectionedListViewAdapter getLoadableAdapter(int adapterId) {
        if (m_mainFragment instanceof TorrinoInjectedFragment) {
            return ((TorrinoInjectedFragment) m_mainFragment).getLoadableAdapter(adapterId);
        }
        return null;
    }

    /**
     * Tell the adapter what it's loading state is (on/off)
     * @param adapterInfo Information about the Adapter that is being interropgated.
     * @param isLoading Is that adapter in a loading state.
     */
    private void setLoadableAdapterLoading(AdapterSectionInfo adapterInfo, boolean isLoading) {
        // Sections come from the info recorded at registration; a default registration holds the
        // single section -1.
        BaseLoadableSectionedListViewAdapter loadableAdapter = getLoadableAdapter(adapterInfo.m_adapterId);
        if (loadableAdapter != null){
            for (int i = 0; i < adapterInfo.m_sections.length; ++i) {
                int section = adapterInfo.m_sections[i];
                loadableAdapter.setSectionLoading(section, isLoading);
            }
        }
    }

    /**
     * Does an adapter have more updates
     * @param adapterInfo Information about the Adapter that is being interropgated.
     * @param hasMore Does that adapter have more to display.
     */
    private void setLoadableAdapterHasMore(AdapterSectionInfo adapterInfo, boolean hasMore) {
        BaseLoadableSectionedListViewAdapter loadableAdapter = getLoadableAdapter(adapterInfo.m_adapterId);
        if (loadableAdapter != null){
            for (int i = 0; i < adapterInfo.m_sections.length; ++i) {
                int section = adapterInfo.m_sections[i];
                loadableAdapter.setSectionStatus(section, hasMore);
            }
        }
    }

    /**
     * Find a serviceRequest in the registry on the tracking of information and update the adapter.
     * @param serviceRequest A serviceRequest being looked up.
     * @param hasMore Does it have more to display
     */
    protected void setLoadableAdapterHasMore(BnetServiceRequest serviceRequest, boolean hasMore) {
        // Only the first request equal to the given one is updated.
        if (m_serviceRequests != null) {
            for (int i = 0; i < m_serviceRequests.size(); i++) {
                BnetServiceRequestInfo info = m_serviceRequests.valueAt(i);
                if (info.m_serviceRequest.equals(serviceRequest)) {
                    setLoadableAdapterHasMore(info, hasMore);
                    break;
                }
            }
        }
    }
}
