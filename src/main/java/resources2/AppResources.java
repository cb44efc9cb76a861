/*
 * Groups integer resource ids into anim, string and misc holders.
 */
package resources2;

public final class AppResources {
    /**
     * The private constructors here and in each holder block instantiation, so the ids are
     * reachable only as static fields.
     */
    private AppResources() {
    }

    public static final class AnimRes {
        /**
         * These fields are not final, so assignments elsewhere can change them.
         */
        public static int onesignal_fade_in = 2130772026;
        public static int onesignal_fade_out = 2130772027;

        private AnimRes() {
        }
    }

    public static final class StringRes {
        public static int permission_not_available_message = 2131952639;
        public static int permission_not_available_open_settings_option = 2131952640;
        public static int permission_not_available_title = 2131952641;

        private StringRes() {
        }
    }

    public static final class MiscRes {
        public static int consumer_onesignal_keep = 2131886084;

        private MiscRes() {
        }
    }
}
