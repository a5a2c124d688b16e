/*
 * Runs three evvevo API operations (get, list and getFree), each on a newly started thread. Each
 * call builds the request from the inherited mApiService and passes it to checkRequest to get the
 * result. It catches any exception and passes the result, the exception and the caller's Future to
 * continueRequest. The three methods share only mApiService, so calls may overlap freely.
 */
package me.evvevo.evvevo.api;

import android.content.Context;

import com.appspot.audigamestudios.evvevo.Evvevo;
import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoEvvevoMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageEvvevoAudigamesMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageKeyKeyMessage;
import com.appspot.audigamestudios.evvevo.model.ApiMessageListListMessage;

public class EvvevoService extends ApiService {

    public EvvevoService(Context context) {
        super(context);
    }

    /**
     * Returns at once; every call starts its own thread.
     */
    public void getEvvevo(final ApiMessageKeyKeyMessage message, final Future<ApiMessageEvvevoEvvevoMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both start null: on failure evvevoGet stays null and exception holds the cause,
                // and on success exception stays null.
                Exception exception = null;
                ApiMessageEvvevoEvvevoMessage evvevoGet = null;
                try {
                    Evvevo.EvvevoOperations.Get evvevoGetRequest = mApiService.evvevo().get(message);
                    evvevoGet = checkRequest(evvevoGetRequest);
                } catch (Exception e) {
                    exception = e;
                }
                // Runs on the worker thread, not the caller's, for success and failure alike.
                continueRequest(future, evvevoGet, exception);
            }
        }).start();
    }

    /**
     * Same thread-per-call pattern as getEvvevo, but for the list request. The listing
     * parameters travel in the message.
     */
    public void getAudigames(final ApiMessageListListMessage message, final Future<ApiMessageEvvevoAudigamesMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception exception = null;
                ApiMessageEvvevoAudigamesMessage evvevoList = null;
                try {
                    // Exceptions from building or checking the request, unchecked ones included,
                    // are caught and handed on rather than ending the thread.
                    Evvevo.EvvevoOperations.List evvevoListRequest = mApiService.evvevo().list(message);
                    evvevoList = checkRequest(evvevoListRequest);
                } catch (Exception e) {
                    exception = e;
                }
                continueRequest(future, evvevoList, exception);
            }
        }).start();
    }

    /**
     * Same pattern as getEvvevo, but it goes through the getFree operation. Both take a key
     * message and yield a single evvevo message.
     */
    public void getFreeEvvevo(final ApiMessageKeyKeyMessage message, final Future<ApiMessageEvvevoEvvevoMessage> future) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception exception = null;
                ApiMessageEvvevoEvvevoMessage evvevoGet = null;
                try {
                    Evvevo.EvvevoOperations.GetFree evvevoGetFreeRequest = mApiService.evvevo().getFree(message);
                    evvevoGet = checkRequest(evvevoGetFreeRequest);
                } catch (Exception e) {
                    exception = e;
                }
                continueRequest(future, evvevoGet, exception);
            }
        }).start();
    }

}
