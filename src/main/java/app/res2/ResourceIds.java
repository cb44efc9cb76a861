/*
 * Holds Android resource identifiers as plain static ints, split into two nested classes for
 * integer and string resources.
 */
package app.res2;

public final class ResourceIds {
    public static final class IntResIds {
        public static int resIdOne = 2131034138;
        public static int resIdTwo = 2131034139;
        public static int resIdThree = 2131034140;
        public static int resIdFour = 2131034144;
    }

    public static final class StringResIds {
        public static int stringResIdOne = 2131951676;
        public static int stringResIdTwo = 2131951689;
    }
}
