/*
 * Shared constants: one integer ID, four intent action names under a common prefix, and eleven
 * path strings that each begin with a slash. The interface has no methods; its fields are
 * implicitly public static final, so classes use them by name or by implementing it.
 */
package evvevo.me.shared;

public interface WearConstants {
    
    public final static int ID = 13653;
    
    public final static String ACTION_DISMISS = "me.evvevo.evvevo.DISMISS";
    
    public final static String ACTION_PAUSE = "me.evvevo.evvevo.ACTION_PAUSE";
    public final static String ACTION_PLAY = "me.evvevo.evvevo.ACTION_PLAY";
    public final static String ACTION_REPLAY = "me.evvevo.evvevo.ACTION_REPLAY";

    
    public final static String PATH_DILEMMA = "/dilemma";
    public final static String PATH_HIDE = "/hide";
    public final static String PATH_LEFT = "/left";
    public final static String PATH_PAUSE = "/pause";
    public final static String PATH_PLAY = "/play";
    public final static String PATH_REPLAY = "/replay";
    public final static String PATH_RIGHT = "/right";
    public final static String PATH_SHOW = "/show";
    public final static String PATH_SPEED = "/speed";
    public final static String PATH_TICKER = "/ticker";
    public final static String PATH_TIMER = "/timer";

}
