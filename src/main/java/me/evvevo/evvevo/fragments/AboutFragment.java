/*
 * Inflates the fragment_about layout, not attached to its container, as a static screen with no
 * state or listeners of its own.
 */
package me.evvevo.evvevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.evvevo.evvevo.R;

public class AboutFragment extends AbstractFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

}
