/*
 * Android resource ids for strings, colors and drawables, grouped into nested classes by resource
 * type. The fields are public static int without final, so unlike the constants in AnalyticsKeys
 * they are read at run time, any code can reassign them, and a switch case label cannot use them.
 * Each value must match the id in the built resource table. A stale number resolves to the wrong
 * resource or makes the lookup throw Resources.NotFoundException.
 */
package app.config;

public final class ResourceIds {
    /**
     * Four runs of consecutive ids, each rising by one per field in declaration order: stringA to
     * stringZ span 2131951997 to 2131952022, stringUpperA to stringUpperZ span 2131952023 to
     * 2131952048, stringA0 to stringZ0 span 2131952049 to 2131952074, and stringUpperA0 to
     * stringUpperI0 span 2131952075 to 2131952083. Numeric order therefore differs from
     * declaration order, because the upper-case run sits between the two lower-case runs.
     */
    public static final class Strings {
        public static int stringA = 2131951997;
        public static int stringB = 2131951998;
        public static int stringC = 2131951999;
        public static int stringD = 2131952000;
        public static int stringE = 2131952001;
        public static int stringF = 2131952002;
        public static int stringG = 2131952003;
        public static int stringH = 2131952004;
        public static int stringI = 2131952005;
        public static int stringJ = 2131952006;
        public static int stringK = 2131952007;
        public static int stringL = 2131952008;
        public static int stringM = 2131952009;
        public static int stringN = 2131952010;
        public static int stringO = 2131952011;
        public static int stringP = 2131952012;
        public static int stringQ = 2131952013;
        public static int stringR = 2131952014;
        public static int stringS = 2131952015;
        public static int stringT = 2131952016;
        public static int stringU = 2131952017;
        public static int stringV = 2131952018;
        public static int stringW = 2131952019;
        public static int stringX = 2131952020;
        public static int stringY = 2131952021;
        public static int stringZ = 2131952022;
        /**
         * This run starts right after stringUpperZ (2131952048), not after stringZ. Adding a field
         * here means checking the whole sequence, not just the neighbouring line.
         */
        public static int stringA0 = 2131952049;
        public static int stringB0 = 2131952050;
        public static int stringC0 = 2131952051;
        public static int stringD0 = 2131952052;
        public static int stringE0 = 2131952053;
        public static int stringF0 = 2131952054;
        public static int stringG0 = 2131952055;
        public static int stringH0 = 2131952056;
        public static int stringI0 = 2131952057;
        public static int stringJ0 = 2131952058;
        public static int stringK0 = 2131952059;
        public static int stringL0 = 2131952060;
        public static int stringM0 = 2131952061;
        public static int stringN0 = 2131952062;
        public static int stringO0 = 2131952063;
        public static int stringP0 = 2131952064;
        public static int stringQ0 = 2131952065;
        public static int stringR0 = 2131952066;
        public static int stringS0 = 2131952067;
        public static int stringT0 = 2131952068;
        public static int stringU0 = 2131952069;
        public static int stringV0 = 2131952070;
        public static int stringW0 = 2131952071;
        public static int stringX0 = 2131952072;
        public static int stringY0 = 2131952073;
        public static int stringZ0 = 2131952074;
        /**
         * Continues directly from stringZ at 2131952022, so this run fills the gap between stringZ
         * and stringA0.
         */
        public static int stringUpperA = 2131952023;
        public static int stringUpperB = 2131952024;
        public static int stringUpperC = 2131952025;
        public static int stringUpperD = 2131952026;
        public static int stringUpperE = 2131952027;
        public static int stringUpperF = 2131952028;
        public static int stringUpperG = 2131952029;
        public static int stringUpperH = 2131952030;
        public static int stringUpperI = 2131952031;
        public static int stringUpperJ = 2131952032;
        public static int stringUpperK = 2131952033;
        public static int stringUpperL = 2131952034;
        public static int stringUpperM = 2131952035;
        public static int stringUpperN = 2131952036;
        public static int stringUpperO = 2131952037;
        public static int stringUpperP = 2131952038;
        public static int stringUpperQ = 2131952039;
        public static int stringUpperR = 2131952040;
        public static int stringUpperS = 2131952041;
        public static int stringUpperT = 2131952042;
        public static int stringUpperU = 2131952043;
        public static int stringUpperV = 2131952044;
        public static int stringUpperW = 2131952045;
        public static int stringUpperX = 2131952046;
        public static int stringUpperY = 2131952047;
        public static int stringUpperZ = 2131952048;
        /**
         * Nine ids, from 2131952075 for stringUpperA0 up to 2131952083 for stringUpperI0,
         * continuing directly from stringZ0.
         */
        public static int stringUpperA0 = 2131952075;
        public static int stringUpperB0 = 2131952076;
        public static int stringUpperC0 = 2131952077;
        public static int stringUpperD0 = 2131952078;
        public static int stringUpperE0 = 2131952079;
        public static int stringUpperF0 = 2131952080;
        public static int stringUpperG0 = 2131952081;
        public static int stringUpperH0 = 2131952082;
        public static int stringUpperI0 = 2131952083;
    }

    /**
     * Five consecutive ids, 2131099838 through 2131099842, from colorA to colorE.
     */
    public static final class Colors {
        public static int colorA = 2131099838;
        public static int colorB = 2131099839;
        public static int colorC = 2131099840;
        public static int colorD = 2131099841;
        public static int colorE = 2131099842;
    }

    /**
     * Fourteen consecutive ids, from drawableA at 2131231160 to drawableN at 2131231173.
     */
    public static final class Drawables {
        public static int drawableA = 2131231160;
        public static int drawableB = 2131231161;
        public static int drawableC = 2131231162;
        public static int drawableD = 2131231163;
        public static int drawableE = 2131231164;
        public static int drawableF = 2131231165;
        public static int drawableG = 2131231166;
        public static int drawableH = 2131231167;
        public static int drawableI = 2131231168;
        public static int drawableJ = 2131231169;
        public static int drawableK = 2131231170;
        public static int drawableL = 2131231171;
        public static int drawableM = 2131231172;
        public static int drawableN = 2131231173;
    }
}
