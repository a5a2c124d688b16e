/*
 * Intent action names, each prefixed with the services package name, for start, stop, left and
 * right commands.
 */
package me.evvevo.evvevo.services;

public interface ServiceConstants {
    public static final String ACTION_START = "me.evvevo.evvevo.services.start";
    public static final String ACTION_STOP = "me.evvevo.evvevo.services.stop";
    public static final String ACTION_LEFT = "me.evvevo.evvevo.services.left";
    public static final String ACTION_RIGHT = "me.evvevo.evvevo.services.right";
}
