package evvevo.me.shared;

public final class R {

    public static final class anim {
        public static final int anim_scale = 2130968586;
    }

    public static final class string {
        public static final int app_name = 2131230793;
    }
}
