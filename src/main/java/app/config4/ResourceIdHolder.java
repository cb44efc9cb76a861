/*
 * Groups a set of static integer IDs in a nested holder class; each field is named after its own
 * hexadecimal value.
 */
package app.config4;

public final class ResourceIdHolder {

    /**
     * The fields are static but not final, so they are not compile-time constants: reads are not
     * inlined, and code can reassign them at run time. Each name ends in the hex digits of its
     * initial value, so string_7f13012d starts at 0x7f13012d.
     */
    public static final class ResourceIds {
        public static int string_7f13012d = 0x7f13012d;
        public static int string_7f13012e = 0x7f13012e;
        public static int string_7f13012f = 0x7f13012f;
        public static int string_7f130130 = 0x7f130130;
        public static int string_7f130131 = 0x7f130131;
        public static int string_7f130132 = 0x7f130132;
        public static int string_7f130133 = 0x7f130133;
        public static int string_7f130134 = 0x7f130134;
        public static int string_7f13020d = 0x7f13020d;
        public static int string_7f130284 = 0x7f130284;
        public static int string_7f130285 = 0x7f130285;
        public static int string_7f130286 = 0x7f130286;
        public static int string_7f130287 = 0x7f130287;
        public static int string_7f130288 = 0x7f130288;
        public static int string_7f130299 = 0x7f130299;
        public static int string_7f130357 = 0x7f130357;
        public static int string_7f130358 = 0x7f130358;
        public static int string_7f130359 = 0x7f130359;
        public static int string_7f130471 = 0x7f130471;
        public static int string_7f130481 = 0x7f130481;
        public static int string_7f13049a = 0x7f13049a;
    }
}
