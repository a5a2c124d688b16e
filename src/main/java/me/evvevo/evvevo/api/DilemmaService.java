/*
 * Subclasses ApiService with only a constructor that passes the context through.
 */
package me.evvevo.evvevo.api;

import android.content.Context;

public class DilemmaService extends ApiService {

    public DilemmaService(Context context) {
        super(context);
    }

}
