/*
 * Inflates whatever layout resource id it was given, so one fragment class can show different
 * presentation screens; setLayoutID has to run before the view is created.
 */
package me.evvevo.evvevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PresentationAppFragment extends AbstractFragment {
    private Integer layoutID;

    public PresentationAppFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances){
        // A fragment the system recreated has only its arguments, which setLayoutID filled.
        if (layoutID == null) {
            layoutID = getArguments().getInt("layoutID");
        }
        return inflater.inflate(layoutID, container, false);
    }

    /**
     * The id is stored in the field for immediate use and in the argument bundle under "layoutID",
     * which onCreateView reads when the field is empty.
     */
    public void setLayoutID(Integer layoutID) {
        this.layoutID = layoutID;
        Bundle arguments = new Bundle();
        arguments.putInt("layoutID", layoutID);
        setArguments(arguments);
    }
}
