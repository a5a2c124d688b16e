package me.evvevo.evvevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates whatever layout it is given, so one class serves several presentation screens.
 */
public class PresentationAppFragment extends AbstractFragment {
    private Integer layoutID;

    public PresentationAppFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances){
        // layoutID is unboxed here, so setLayoutID must be called before the view is created.
        return inflater.inflate(layoutID, container, false);
    }

    public void setLayoutID(Integer layoutID) {
        this.layoutID = layoutID;
    }
}
