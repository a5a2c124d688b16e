/*
 * Callback with success, failure and finished hooks, typed by result.
 */
package me.evvevo.evvevo.api;

public interface Future<T> {

    public void onFinished();

    public void onSuccess(T data);

    public void onFailure(Exception e);

}
