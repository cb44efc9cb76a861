/*
 * Holds fixed integer identifiers for views and a layout, grouped in nested classes. The fields
 * are non-final statics, so readers see their current values rather than inlined constants.
 */
package app.config2;

public final class ResourceIds {

    public static final class ViewIds {
        public static int id1 = 2131362232;
        public static int id2 = 2131362353;
        public static int id3 = 2131362357;
        public static int id4 = 2131362610;
        public static int id5 = 2131362660;
    }

    public static final class LayoutIds {

        public static int layoutMain = 2131689473;

    }
}
