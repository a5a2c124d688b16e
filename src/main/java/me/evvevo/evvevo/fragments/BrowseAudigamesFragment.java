/*
 * Shows the server's audigame list as a grid that loads more pages as the user scrolls.
 * onCreateView builds the grid and adapter, resets paging state and fetches the first page. The
 * scroll listener calls getAudigames() again near the end of the list, and the loading flag keeps
 * requests from overlapping. Each reply either advances mNextCursor or, when it has no cursor,
 * sets mStopFetch to end paging, and it marks which items are also in the local RushSearch store.
 * Joystick motion scrolls the grid, and a tapped item opens PresentationEvvevoActivity.
 */
package me.evvevo.evvevo.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.uk.rushorm.core.RushSearch;

import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoAudigamesMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage;

import java.util.List;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.activities.PresentationEvvevoActivity;
import me.evvevo.evvevo.adapters.ListAudigamesRecyclerViewAdapter;
import me.evvevo.evvevo.adapters.ListAudigamesViewHolder;
import me.evvevo.evvevo.api.EvvevoService;
import me.evvevo.evvevo.api.Future;
import me.evvevo.evvevo.helpers.GameControllerHelpers;
import me.evvevo.evvevo.helpers.SizeHelpers;
import me.evvevo.evvevo.models.Evvevo;

public class BrowseAudigamesFragment extends AbstractFragment {
    private EvvevoService mEvvevoFetcher;

    /**
     * Cursor of the next page from the last reply; null asks for the first page.
     */
    String mNextCursor;
    /**
     * Set once a reply comes back without a cursor; the scroll listener then stops fetching.
     */
    boolean mStopFetch;
    GridLayoutManager mGridLayoutManager;
    View mLoadingView;
    ListAudigamesRecyclerViewAdapter mAdapter;
    RecyclerView mRecyclerView;

    /**
     * Largest item count seen while a request was pending.
     */
    int previousTotal = 0;
    /**
     * True from the moment a page is requested until its reply or failure arrives, so the scroll
     * listener does not start a second request for the same page.
     */
    boolean loading = false;
    /**
     * Extra rows of slack added to the trigger test in the scroll listener.
     */
    int visibleThreshold = 5;
    int firstVisibleItems, totalItemCount;

    public BrowseAudigamesFragment() {
    }

    /**
     * Requests one page through EvvevoService and merges the reply into the adapter on success;
     * callers set loading to true right after calling it, and the callbacks set it back to false.
     */
    final void getAudigames() {
        showLoadingLayout(mLoadingView);

        ApiMessageListListMessage listMessage = new ApiMessageListListMessage();
        // Each request asks for at most 7 items.
        listMessage.setLimit(7l);
        if (mNextCursor != null) {
            listMessage.setCursor(mNextCursor);
        }
        mEvvevoFetcher.getAudigames(listMessage, new Future<ApiMessageEvvevoAudigamesMessage>() {
            @Override
            public void onSuccess(ApiMessageEvvevoAudigamesMessage message) {
                // A non-null cursor means more pages exist; a null one marks the last page.
                if (message.getCursor() != null) {
                    mNextCursor = message.getCursor();
                } else {
                    mStopFetch = true;
                }

                List<Evvevo> downloadedAudigames = new RushSearch().find(Evvevo.class);

                // The downloaded flag is recomputed for every item in the adapter, not only the
                // new page, by matching against the list from RushSearch().find(Evvevo.class) with
                // contains().
                mAdapter.addAudigamesMessage(message.getItems());
                for (Evvevo evvevo : mAdapter.getItems()) {
                    if (downloadedAudigames.contains(evvevo)) {
                        evvevo.setDownloaded(true);
                    } else {
                        evvevo.setDownloaded(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerView.requestFocus();

                loading=false;
            }

            @Override
            public void onFailure(Exception exception) {
                // The cursor is left unchanged, so the next attempt asks for the same page again.
                Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_LONG).show();
                // Lets the scroll listener ask for the page again.
                loading=false;
            }

            @Override
            public void onFinished() {
                // Hides the loading view shown at the start of getAudigames().
                hideLoadingView(mLoadingView);
            }
        });
    }

    final void goToPresentationActivity(Evvevo evvevo) {
        Intent myIntent = new Intent(getActivity(), PresentationEvvevoActivity.class);
        // Only the key is passed, under "evvevo"; the receiving activity reads it back from that
        // extra.
        myIntent.putExtra("evvevo", evvevo.getKey());
        startActivity(myIntent);
    }

    @Override
    public boolean dispatchGenericMotionEvent(final MotionEvent event) {
        // Only joystick-sourced ACTION_MOVE events become scrolling; all others go to the base
        // class, which reports them as not handled.
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) ==
                InputDevice.SOURCE_JOYSTICK &&
                event.getAction() == MotionEvent.ACTION_MOVE
                ) {
            GameControllerHelpers.JoystickMovedCallback cb = new GameControllerHelpers.JoystickMovedCallback() {
                @Override
                public void process(float x, float y) {
                    if (mRecyclerView != null) {
                        // A full tilt scrolls 1000 px, a partial one in proportion.
                        mRecyclerView.scrollBy((int)x, (int)(y*1000));
                    }
                }
            };
            // A motion event can batch earlier samples; each one is fed to the helper by index,
            // oldest first, before the current sample.
            final int historySize = event.getHistorySize();
            for (int i = 0; i < historySize; i++) {
                GameControllerHelpers.processJoystickInput(event, i, cb);
            }
            // The call with -1 comes last, and its result is what this method returns.
            return GameControllerHelpers.processJoystickInput(event, -1, cb);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys pass straight to the base class, which returns false.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape uses three columns and portrait two, matching the count chosen in
        // onCreateView; other orientation values leave the span unchanged.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            mGridLayoutManager.setSpanCount(3);
            firstVisibleItems = 0;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            firstVisibleItems = 0;
            mGridLayoutManager.setSpanCount(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_audigames, container, false);
        // A new service is made for each view, bound to the current activity.
        mEvvevoFetcher = new EvvevoService(getActivity());


        mLoadingView = view.findViewById(R.id.activity_list_audigames_loading);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.activity_list_audigames_gridview);

        mRecyclerView.setHasFixedSize(true);

        mGridLayoutManager = new GridLayoutManager(getActivity(), SizeHelpers.isLandscape(getActivity()) ? 3 : 2, GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Clicks arrive as adapter positions, which are mapped back to the item to open.
        mAdapter = new ListAudigamesRecyclerViewAdapter(getActivity(), new ListAudigamesViewHolder.ClickListener() {
            @Override
            public void onClick(int position) {
                Evvevo evvevo = mAdapter.getItem(position);
                goToPresentationActivity(evvevo);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Both counts are read again on every scroll, so the trigger below uses current
                // values.
                totalItemCount = mGridLayoutManager.getItemCount();
                firstVisibleItems = mGridLayoutManager.findFirstVisibleItemPosition();

                // While a request is pending, previousTotal follows the growing item count.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        previousTotal = totalItemCount;
                    }
                }
                // Fetches the next page once the items left from the first visible one are no more
                // than that position plus visibleThreshold. Example: with 14 items, first visible
                // 4 gives 10 <= 9, so nothing is fetched; first visible 5 gives 9 <= 10, so a page
                // is requested.
                if (!mStopFetch && !loading && (totalItemCount - firstVisibleItems)
                        <= (firstVisibleItems + visibleThreshold)) {
                    getAudigames();
                    loading = true;
                }
            }
        });
        // Resets paging so that a recreated view starts again from the first page.
        mStopFetch = false;
        mNextCursor = null;
        getAudigames();
        // Keeps the scroll listener from asking for the first page a second time meanwhile.
        loading = true;
        return view;
    }
}
