/*
 * Lists the audigames kept in the local RushSearch store, using the same grid layout and adapter
 * as the browse screen. onCreateView builds the grid and adapter and loads the stored list once.
 * The options menu's reload item clears the adapter and loads the list again. Joystick motion
 * scrolls the grid, orientation changes switch between three and two columns, and a tapped item
 * opens PresentationEvvevoActivity with its key.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import co.uk.rushorm.core.RushSearch;

import java.util.List;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.activities.PresentationEvvevoActivity;
import me.evvevo.evvevo.adapters.ListAudigamesRecyclerViewAdapter;
import me.evvevo.evvevo.adapters.ListAudigamesViewHolder;
import me.evvevo.evvevo.helpers.GameControllerHelpers;
import me.evvevo.evvevo.helpers.SizeHelpers;
import me.evvevo.evvevo.models.Evvevo;

/**
 * Shows the audigames from the list returned by RushSearch().find(Evvevo.class). There is no paging and no
 * network request.
 */
public class MyAudigamesFragment extends AbstractFragment {
    private GridLayoutManager mGridLayoutManager;
    private View mLoadingView;
    ListAudigamesRecyclerViewAdapter mAdapter;
    RecyclerView mRecyclerView;

    public MyAudigamesFragment() {
    }

    /**
     * Reads the whole stored list and hands it to addAudigames(); the loading view is shown and
     * hidden within this one synchronous call.
     */
    private void getAudigames() {
        List<Evvevo> audigames = new RushSearch().find(Evvevo.class);
        showLoadingLayout(mLoadingView);
        mAdapter.addAudigames(audigames);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.requestFocus();
        hideLoadingView(mLoadingView);
    }

    final void goToPresentationActivity(Evvevo evvevo) {
        Intent myIntent = new Intent(getActivity(), PresentationEvvevoActivity.class);
        // The presentation screen receives only the key string, under the same "evvevo" extra the
        // browse list uses.
        myIntent.putExtra("evvevo", evvevo.getKey());
        startActivity(myIntent);
    }

    @Override
    public boolean dispatchGenericMotionEvent(final MotionEvent event) {
        // Only joystick ACTION_MOVE events are turned into scrolling; anything else falls through
        // to the base, which returns false.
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
            // Batched history samples are processed first by index, then the current one through
            // -1, whose result is returned.
            final int historySize = event.getHistorySize();
            for (int i = 0; i < historySize; i++) {
                GameControllerHelpers.processJoystickInput(event, i, cb);
            }
            return GameControllerHelpers.processJoystickInput(event, -1, cb);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are not handled here; the base returns false.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Three columns in landscape and two in portrait; other orientation values keep the
        // current span.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            mGridLayoutManager.setSpanCount(3);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mGridLayoutManager.setSpanCount(2);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_my_audigames, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_audigames, container, false);
        // Without this call the framework does not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        mLoadingView = view.findViewById(R.id.activity_list_audigames_loading);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.activity_list_audigames_gridview);

        mRecyclerView.setHasFixedSize(true);

        // The starting column count follows SizeHelpers.isLandscape(), the same 3 or 2 split that
        // configuration changes apply.
        mGridLayoutManager = new GridLayoutManager(getActivity(), SizeHelpers.isLandscape(getActivity()) ? 3 : 2, GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new ListAudigamesRecyclerViewAdapter(getActivity(), new ListAudigamesViewHolder.ClickListener() {
            @Override
            public void onClick(int position) {
                Evvevo evvevo = mAdapter.getItem(position);
                goToPresentationActivity(evvevo);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is filled at once, with no background work.
        getAudigames();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = false;
        // Only the reload item is handled; any other item returns false, leaving it to the host or
        // other fragments.
        switch (menuItem.getItemId()) {
            case R.id.menu_my_audigames_reload:
                // The adapter is emptied first because getAudigames() adds the full stored list
                // again.
                mAdapter.removeAudigames();
                getAudigames();
                handled = true;
                break;
        }

        return handled;
    }
}
