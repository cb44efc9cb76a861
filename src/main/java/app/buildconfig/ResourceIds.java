/*
 * Gives names to a large set of integer resource identifiers, grouped into nested holders named
 * after resource kinds. Almost every field is set to a literal number. Five are instead copied
 * from fields of R when their holder class is first initialized, so those follow whatever R holds.
 * There are no methods. The only place where one group's numbers reappear in another is
 * Styleables, whose arrays repeat the values of the Layouts fields and whose index fields give
 * each value's position. No field is final, so every read happens at run time and none of these
 * fields can serve as a switch case label or an annotation argument.
 */
package app.buildconfig;

/**
 * Outer holder with no fields of its own; callers reach the groups as ResourceIds.Strings,
 * ResourceIds.Ids and so on, without creating an instance.
 */
public final class ResourceIds {

    /**
     * Two fields here read from R.string, and the rest are literals. Those from stringLower_a
     * through stringUpperZ and on to stringLower_r0 form one unbroken run of consecutive numbers,
     * 2131099768 to 2131099837, with stringLower_s0 as the one outlier.
     */
    public static final class Strings {

        /** Labels of the live cards' play button. */
        public static int playLabel = com.velvatix.mobile.R.string.live_play_label;
        /**
         * Like playLabel, this is copied from R.string when Strings is first initialized, so it
         * follows R's value and needs no edit here when R changes.
         */
        public static int videoLabel = com.velvatix.mobile.R.string.live_video_label;

        /**
         * The plain lowercase fields count up by one from a to z: stringLower_a is 2131099768 and
         * stringLower_z is 2131099793, 25 steps later.
         */
        public static int stringLower_a = 2131099768;
        /**
         * Each 0 field sits 52 above its plain partner, the 26 lowercase plus 26 uppercase plain
         * fields that come between them in the run: stringLower_a0 = 2131099768 + 52 = 2131099820.
         */
        public static int stringLower_a0 = 2131099820;
        public static int stringLower_b = 2131099769;
        public static int stringLower_b0 = 2131099821;
        public static int stringLower_c = 2131099770;
        public static int stringLower_c0 = 2131099822;
        public static int stringLower_d = 2131099771;
        public static int stringLower_d0 = 2131099823;
        public static int stringLower_e = 2131099772;
        public static int stringLower_e0 = 2131099824;
        public static int stringLower_f = 2131099773;
        public static int stringLower_f0 = 2131099825;
        public static int stringLower_g = 2131099774;
        public static int stringLower_g0 = 2131099826;
        public static int stringLower_h = 2131099775;
        public static int stringLower_h0 = 2131099827;
        public static int stringLower_i = 2131099776;
        public static int stringLower_i0 = 2131099828;
        public static int stringLower_j = 2131099777;
        public static int stringLower_j0 = 2131099829;
        public static int stringLower_k = 2131099778;
        public static int stringLower_k0 = 2131099830;
        public static int stringLower_l = 2131099779;
        public static int stringLower_l0 = 2131099831;
        public static int stringLower_m = 2131099780;
        public static int stringLower_m0 = 2131099832;
        public static int stringLower_n = 2131099781;
        public static int stringLower_n0 = 2131099833;
        public static int stringLower_o = 2131099782;
        public static int stringLower_o0 = 2131099834;
        public static int stringLower_p = 2131099783;
        public static int stringLower_p0 = 2131099835;
        public static int stringLower_q = 2131099784;
        public static int stringLower_q0 = 2131099836;
        public static int stringLower_r = 2131099785;
        public static int stringLower_r0 = 2131099837;
        public static int stringLower_s = 2131099786;
        /**
         * stringLower_s0 breaks the rule of 52, which would give 2131099786 + 52 = 2131099838; it
         * holds 2131100362, so never compute it from stringLower_s.
         */
        public static int stringLower_s0 = 2131100362;
        /**
         * From t to z there is no 0 field, so the 0 series ends at stringLower_s0.
         */
        public static int stringLower_t = 2131099787;
        public static int stringLower_u = 2131099788;
        public static int stringLower_v = 2131099789;
        public static int stringLower_w = 2131099790;
        public static int stringLower_x = 2131099791;
        public static int stringLower_y = 2131099792;
        public static int stringLower_z = 2131099793;

        /**
         * The uppercase run carries straight on from stringLower_z: stringUpperA is 2131099793 + 1
         * = 2131099794, and stringUpperZ is 2131099819, just below stringLower_a0.
         */
        public static int stringUpperA = 2131099794;
        public static int stringUpperB = 2131099795;
        public static int stringUpperC = 2131099796;
        public static int stringUpperD = 2131099797;
        public static int stringUpperE = 2131099798;
        public static int stringUpperF = 2131099799;
        public static int stringUpperG = 2131099800;
        public static int stringUpperH = 2131099801;
        public static int stringUpperI = 2131099802;
        public static int stringUpperJ = 2131099803;
        public static int stringUpperK = 2131099804;
        public static int stringUpperL = 2131099805;
        public static int stringUpperM = 2131099806;
        public static int stringUpperN = 2131099807;
        public static int stringUpperO = 2131099808;
        public static int stringUpperP = 2131099809;
        public static int stringUpperQ = 2131099810;
        public static int stringUpperR = 2131099811;
        public static int stringUpperS = 2131099812;
        public static int stringUpperT = 2131099813;
        public static int stringUpperU = 2131099814;
        public static int stringUpperV = 2131099815;
        public static int stringUpperW = 2131099816;
        public static int stringUpperX = 2131099817;
        public static int stringUpperY = 2131099818;
        public static int stringUpperZ = 2131099819;
    }

    /**
     * Unlike Strings, the values here have gaps. Read in the order plain lowercase, plain
     * uppercase, 0 lowercase, 0 uppercase, then 1 lowercase, they still rise strictly, from
     * 2131361806 to 2131362891.
     */
    public static final class Ids {

        /**
         * Gaps vary: idLower_a to idLower_b is one step (2131361806 to 2131361807), while
         * idLower_b to idLower_c is 74 (2131361807 to 2131361881), so no value here can be derived
         * from a neighbour.
         */
        public static int idLower_a = 2131361806;
        public static int idLower_a0 = 2131362299;
        /**
         * Only a through i have a 1 field. That series runs from idLower_a1 = 2131362827 to
         * idLower_i1 = 2131362891, the largest value in Ids.
         */
        public static int idLower_a1 = 2131362827;
        public static int idLower_b = 2131361807;
        public static int idLower_b0 = 2131362309;
        public static int idLower_b1 = 2131362828;
        public static int idLower_c = 2131361881;
        public static int idLower_c0 = 2131362314;
        public static int idLower_c1 = 2131362834;
        public static int idLower_d = 2131361894;
        public static int idLower_d0 = 2131362316;
        public static int idLower_d1 = 2131362838;
        public static int idLower_e = 2131361908;
        public static int idLower_e0 = 2131362317;
        public static int idLower_e1 = 2131362871;
        public static int idLower_f = 2131361909;
        public static int idLower_f0 = 2131362318;
        public static int idLower_f1 = 2131362875;
        public static int idLower_g = 2131361912;
        public static int idLower_g0 = 2131362319;
        public static int idLower_g1 = 2131362876;
        public static int idLower_h = 2131361920;
        public static int idLower_h0 = 2131362323;
        public static int idLower_h1 = 2131362889;
        public static int idLower_i = 2131361940;
        public static int idLower_i0 = 2131362331;
        public static int idLower_i1 = 2131362891;
        public static int idLower_j = 2131361949;
        public static int idLower_j0 = 2131362352;
        /**
         * From j onward a letter has a plain and a 0 field but no 1 field.
         */
        public static int idLower_k = 2131361950;
        public static int idLower_k0 = 2131362355;
        public static int idLower_l = 2131361952;
        public static int idLower_l0 = 2131362356;
        public static int idLower_m = 2131361953;
        public static int idLower_m0 = 2131362361;
        public static int idLower_n = 2131361955;
        public static int idLower_n0 = 2131362370;
        public static int idLower_o = 2131361956;
        public static int idLower_o0 = 2131362371;
        public static int idLower_p = 2131361959;
        public static int idLower_p0 = 2131362372;
        public static int idLower_q = 2131361961;
        public static int idLower_q0 = 2131362402;
        public static int idLower_r = 2131361962;
        public static int idLower_r0 = 2131362515;
        public static int idLower_s = 2131361963;
        public static int idLower_s0 = 2131362516;
        public static int idLower_t = 2131361964;
        public static int idLower_t0 = 2131362517;
        public static int idLower_u = 2131361965;
        public static int idLower_u0 = 2131362518;
        public static int idLower_v = 2131361966;
        public static int idLower_v0 = 2131362546;
        public static int idLower_w = 2131361967;
        public static int idLower_w0 = 2131362547;
        public static int idLower_x = 2131361972;
        public static int idLower_x0 = 2131362554;
        public static int idLower_y = 2131361992;
        public static int idLower_y0 = 2131362559;
        public static int idLower_z = 2131362003;
        public static int idLower_z0 = 2131362599;

        /**
         * idUpperA is one above idLower_z (2131362003 + 1 = 2131362004), so the plain series
         * passes from lowercase to uppercase without a gap.
         */
        public static int idUpperA = 2131362004;
        /**
         * idUpperA0 is likewise one above idLower_z0 (2131362599 + 1 = 2131362600), so the 0
         * series also joins its halves without a gap.
         */
        public static int idUpperA0 = 2131362600;
        public static int idUpperB = 2131362005;
        public static int idUpperB0 = 2131362602;
        public static int idUpperC = 2131362007;
        public static int idUpperC0 = 2131362607;
        public static int idUpperD = 2131362009;
        public static int idUpperD0 = 2131362608;
        public static int idUpperE = 2131362010;
        public static int idUpperE0 = 2131362615;
        public static int idUpperF = 2131362036;
        public static int idUpperF0 = 2131362616;
        public static int idUpperG = 2131362069;
        public static int idUpperG0 = 2131362623;
        public static int idUpperH = 2131362070;
        public static int idUpperH0 = 2131362634;
        public static int idUpperI = 2131362071;
        public static int idUpperI0 = 2131362635;
        public static int idUpperJ = 2131362074;
        public static int idUpperJ0 = 2131362642;
        public static int idUpperK = 2131362083;
        public static int idUpperK0 = 2131362649;
        public static int idUpperL = 2131362100;
        public static int idUpperL0 = 2131362652;
        public static int idUpperM = 2131362103;
        public static int idUpperM0 = 2131362690;
        public static int idUpperN = 2131362110;
        public static int idUpperN0 = 2131362691;
        public static int idUpperO = 2131362149;
        public static int idUpperO0 = 2131362692;
        public static int idUpperP = 2131362155;
        public static int idUpperP0 = 2131362698;
        public static int idUpperQ = 2131362171;
        public static int idUpperQ0 = 2131362699;
        public static int idUpperR = 2131362172;
        public static int idUpperR0 = 2131362700;
        public static int idUpperS = 2131362173;
        public static int idUpperS0 = 2131362701;
        public static int idUpperT = 2131362174;
        public static int idUpperT0 = 2131362725;
        public static int idUpperU = 2131362175;
        public static int idUpperU0 = 2131362730;
        public static int idUpperV = 2131362234;
        public static int idUpperV0 = 2131362749;
        public static int idUpperW = 2131362244;
        public static int idUpperW0 = 2131362750;
        public static int idUpperX = 2131362281;
        public static int idUpperX0 = 2131362751;
        public static int idUpperY = 2131362282;
        public static int idUpperY0 = 2131362752;
        public static int idUpperZ = 2131362295;
        /**
         * idUpperZ0, 2131362777, is the top of the 0 series; the 1 series starts 50 higher, at
         * idLower_a1 = 2131362827.
         */
        public static int idUpperZ0 = 2131362777;
    }

    /**
     * All the fields here form one unbroken run: colorLower_a is 2131165341, each next field adds
     * one, and colorUpperU ends it at 2131165387, 47 values in all.
     */
    public static final class Colors {

        public static int colorLower_a = 2131165341;
        public static int colorLower_b = 2131165342;
        public static int colorLower_c = 2131165343;
        public static int colorLower_d = 2131165344;
        public static int colorLower_e = 2131165345;
        public static int colorLower_f = 2131165346;
        public static int colorLower_g = 2131165347;
        public static int colorLower_h = 2131165348;
        public static int colorLower_i = 2131165349;
        public static int colorLower_j = 2131165350;
        public static int colorLower_k = 2131165351;
        public static int colorLower_l = 2131165352;
        public static int colorLower_m = 2131165353;
        public static int colorLower_n = 2131165354;
        public static int colorLower_o = 2131165355;
        public static int colorLower_p = 2131165356;
        public static int colorLower_q = 2131165357;
        public static int colorLower_r = 2131165358;
        public static int colorLower_s = 2131165359;
        public static int colorLower_t = 2131165360;
        public static int colorLower_u = 2131165361;
        public static int colorLower_v = 2131165362;
        public static int colorLower_w = 2131165363;
        public static int colorLower_x = 2131165364;
        public static int colorLower_y = 2131165365;
        public static int colorLower_z = 2131165366;

        /**
         * The uppercase fields stop at U, so there is no colorUpperV through colorUpperZ;
         * colorUpperA carries on from colorLower_z as 2131165366 + 1 = 2131165367.
         */
        public static int colorUpperA = 2131165367;
        public static int colorUpperB = 2131165368;
        public static int colorUpperC = 2131165369;
        public static int colorUpperD = 2131165370;
        public static int colorUpperE = 2131165371;
        public static int colorUpperF = 2131165372;
        public static int colorUpperG = 2131165373;
        public static int colorUpperH = 2131165374;
        public static int colorUpperI = 2131165375;
        public static int colorUpperJ = 2131165376;
        public static int colorUpperK = 2131165377;
        public static int colorUpperL = 2131165378;
        public static int colorUpperM = 2131165379;
        public static int colorUpperN = 2131165380;
        public static int colorUpperO = 2131165381;
        public static int colorUpperP = 2131165382;
        public static int colorUpperQ = 2131165383;
        public static int colorUpperR = 2131165384;
        public static int colorUpperS = 2131165385;
        public static int colorUpperT = 2131165386;
        public static int colorUpperU = 2131165387;
    }

    /**
     * The first field here is read from R.style when Integers initializes. The literal fields span
     * 2132017165 to 2132018541, and their numbers don't follow the letter order of their names.
     */
    public static final class Integers {

        /** The message overlay's full-screen dialog theme. */
        public static int message_overlay_theme = com.velvatix.mobile.R.style.MessageOverlayTheme;

        /**
         * integerLower_a, b and c are 2132017165, 2132017166 and 2132017169, then d jumps to
         * 2132017457, so neighbours by name are not neighbours by value.
         */
        public static int integerLower_a = 2132017165;
        /**
         * integerLower_a0, at 2132017881, lies well below the rest of the 0 series, which resumes
         * at integerLower_b0 = 2132018000.
         */
        public static int integerLower_a0 = 2132017881;
        public static int integerLower_b = 2132017166;
        public static int integerLower_b0 = 2132018000;
        public static int integerLower_c = 2132017169;
        public static int integerLower_c0 = 2132018001;
        public static int integerLower_d = 2132017457;
        public static int integerLower_d0 = 2132018066;
        public static int integerLower_e = 2132017458;
        public static int integerLower_e0 = 2132018119;
        public static int integerLower_f = 2132017459;
        public static int integerLower_f0 = 2132018120;
        public static int integerLower_g = 2132017460;
        public static int integerLower_g0 = 2132018123;
        public static int integerLower_h = 2132017461;
        public static int integerLower_h0 = 2132018124;
        /**
         * integerLower_i and j (2132017455 and 2132017456) sit below integerLower_d (2132017457),
         * so sorting these fields by name would not sort their values.
         */
        public static int integerLower_i = 2132017455;
        public static int integerLower_i0 = 2132018125;
        public static int integerLower_j = 2132017456;
        public static int integerLower_j0 = 2132018126;
        public static int integerLower_k = 2132017493;
        public static int integerLower_k0 = 2132018127;
        public static int integerLower_l = 2132017497;
        /**
         * integerLower_l0 is 2132018121, which falls between integerLower_f0 (2132018120) and
         * integerLower_g0 (2132018123), not after integerLower_k0 (2132018127).
         */
        public static int integerLower_l0 = 2132018121;
        public static int integerLower_m = 2132017551;
        public static int integerLower_m0 = 2132018128;
        public static int integerLower_n = 2132017552;
        public static int integerLower_n0 = 2132018515;
        public static int integerLower_o = 2132017554;
        public static int integerLower_o0 = 2132018517;
        public static int integerLower_p = 2132017555;
        public static int integerLower_p0 = 2132018518;
        /**
         * integerLower_q (2132017553) lies between n (2132017552) and o (2132017554).
         */
        public static int integerLower_q = 2132017553;
        public static int integerLower_q0 = 2132018519;
        public static int integerLower_r = 2132017556;
        public static int integerLower_r0 = 2132018520;
        public static int integerLower_s = 2132017557;
        public static int integerLower_s0 = 2132018521;
        public static int integerLower_t = 2132017560;
        public static int integerLower_t0 = 2132018526;
        public static int integerLower_u = 2132017561;
        public static int integerLower_u0 = 2132018527;
        public static int integerLower_v = 2132017562;
        public static int integerLower_v0 = 2132018528;
        public static int integerLower_w = 2132017563;
        public static int integerLower_w0 = 2132018529;
        public static int integerLower_x = 2132017564;
        public static int integerLower_x0 = 2132018530;
        /**
         * integerLower_y and z (2132017558 and 2132017559) come just after s (2132017557) and
         * before t (2132017560).
         */
        public static int integerLower_y = 2132017558;
        public static int integerLower_y0 = 2132018531;
        public static int integerLower_z = 2132017559;
        public static int integerLower_z0 = 2132018532;

        /**
         * Upper plain values begin at 2132017585, above every lower plain value. Upper 0 values
         * begin at 2132018534, above every lower 0 value.
         */
        public static int integerUpperA = 2132017585;
        public static int integerUpperA0 = 2132018534;
        public static int integerUpperB = 2132017586;
        public static int integerUpperB0 = 2132018535;
        public static int integerUpperC = 2132017587;
        public static int integerUpperC0 = 2132018536;
        public static int integerUpperD = 2132017588;
        public static int integerUpperD0 = 2132018537;
        public static int integerUpperE = 2132017589;
        public static int integerUpperE0 = 2132018539;
        public static int integerUpperF = 2132017592;
        public static int integerUpperF0 = 2132018540;
        public static int integerUpperG = 2132017593;
        public static int integerUpperG0 = 2132018541;
        /**
         * The uppercase 0 series stops at integerUpperG0 (2132018541), the largest value in
         * Integers; from H to Z only a plain field exists.
         */
        public static int integerUpperH = 2132017594;
        public static int integerUpperI = 2132017595;
        /**
         * integerUpperJ (2132017591) is lower than integerUpperF (2132017592), another place where
         * name order and value order part.
         */
        public static int integerUpperJ = 2132017591;
        public static int integerUpperK = 2132017596;
        public static int integerUpperL = 2132017598;
        public static int integerUpperM = 2132017613;
        public static int integerUpperN = 2132017614;
        public static int integerUpperO = 2132017615;
        public static int integerUpperP = 2132017647;
        public static int integerUpperQ = 2132017649;
        public static int integerUpperR = 2132017650;
        public static int integerUpperS = 2132017651;
        public static int integerUpperT = 2132017652;
        public static int integerUpperU = 2132017653;
        public static int integerUpperV = 2132017654;
        public static int integerUpperW = 2132017675;
        public static int integerUpperX = 2132017676;
        public static int integerUpperY = 2132017739;
        public static int integerUpperZ = 2132017740;
    }

    /**
     * Holds a single unbroken run from dimenLower_a = 2131951925 to dimenLower_q0 = 2131951993, 69
     * values laid out like Strings: plain lowercase, then uppercase, then the 0 lowercase fields.
     */
    public static final class Dimens {

        public static int dimenLower_a = 2131951925;
        /**
         * Each 0 field is 52 above its plain partner: dimenLower_a0 = 2131951925 + 52 =
         * 2131951977, the value right after dimenUpperZ.
         */
        public static int dimenLower_a0 = 2131951977;
        public static int dimenLower_b = 2131951926;
        public static int dimenLower_b0 = 2131951978;
        public static int dimenLower_c = 2131951927;
        public static int dimenLower_c0 = 2131951979;
        public static int dimenLower_d = 2131951928;
        public static int dimenLower_d0 = 2131951980;
        public static int dimenLower_e = 2131951929;
        public static int dimenLower_e0 = 2131951981;
        public static int dimenLower_f = 2131951930;
        public static int dimenLower_f0 = 2131951982;
        public static int dimenLower_g = 2131951931;
        public static int dimenLower_g0 = 2131951983;
        public static int dimenLower_h = 2131951932;
        public static int dimenLower_h0 = 2131951984;
        public static int dimenLower_i = 2131951933;
        public static int dimenLower_i0 = 2131951985;
        public static int dimenLower_j = 2131951934;
        public static int dimenLower_j0 = 2131951986;
        public static int dimenLower_k = 2131951935;
        public static int dimenLower_k0 = 2131951987;
        public static int dimenLower_l = 2131951936;
        public static int dimenLower_l0 = 2131951988;
        public static int dimenLower_m = 2131951937;
        public static int dimenLower_m0 = 2131951989;
        public static int dimenLower_n = 2131951938;
        public static int dimenLower_n0 = 2131951990;
        public static int dimenLower_o = 2131951939;
        public static int dimenLower_o0 = 2131951991;
        public static int dimenLower_p = 2131951940;
        public static int dimenLower_p0 = 2131951992;
        public static int dimenLower_q = 2131951941;
        public static int dimenLower_q0 = 2131951993;
        /**
         * From r onward there is no 0 field; the last one is dimenLower_q0.
         */
        public static int dimenLower_r = 2131951942;
        public static int dimenLower_s = 2131951943;
        public static int dimenLower_t = 2131951944;
        public static int dimenLower_u = 2131951945;
        public static int dimenLower_v = 2131951946;
        public static int dimenLower_w = 2131951947;
        public static int dimenLower_x = 2131951948;
        public static int dimenLower_y = 2131951949;
        public static int dimenLower_z = 2131951950;

        /**
         * dimenUpperA picks up from dimenLower_z: 2131951950 + 1 = 2131951951.
         */
        public static int dimenUpperA = 2131951951;
        public static int dimenUpperB = 2131951952;
        public static int dimenUpperC = 2131951953;
        public static int dimenUpperD = 2131951954;
        public static int dimenUpperE = 2131951955;
        public static int dimenUpperF = 2131951956;
        public static int dimenUpperG = 2131951957;
        public static int dimenUpperH = 2131951958;
        public static int dimenUpperI = 2131951959;
        public static int dimenUpperJ = 2131951960;
        public static int dimenUpperK = 2131951961;
        public static int dimenUpperL = 2131951962;
        public static int dimenUpperM = 2131951963;
        public static int dimenUpperN = 2131951964;
        public static int dimenUpperO = 2131951965;
        public static int dimenUpperP = 2131951966;
        public static int dimenUpperQ = 2131951967;
        public static int dimenUpperR = 2131951968;
        public static int dimenUpperS = 2131951969;
        public static int dimenUpperT = 2131951970;
        public static int dimenUpperU = 2131951971;
        public static int dimenUpperV = 2131951972;
        public static int dimenUpperW = 2131951973;
        public static int dimenUpperX = 2131951974;
        public static int dimenUpperY = 2131951975;
        public static int dimenUpperZ = 2131951976;
    }

    /**
     * A single literal identifier, with nothing else in its holder to relate it to.
     */
    public static final class Values {

        public static int valueA = 2131886089;
    }

    /**
     * Sixteen identifiers starting at 2131296256. They rise by one per letter, apart from a single
     * gap.
     */
    public static final class Mipmaps {

        public static int mipmap_a = 2131296256;
        public static int mipmap_b = 2131296257;
        public static int mipmap_c = 2131296258;
        public static int mipmap_d = 2131296259;
        public static int mipmap_e = 2131296260;
        public static int mipmap_f = 2131296261;
        public static int mipmap_g = 2131296262;
        public static int mipmap_h = 2131296263;
        public static int mipmap_i = 2131296264;
        public static int mipmap_j = 2131296265;
        /**
         * mipmap_k is two above mipmap_j (2131296265 to 2131296267), and no field holds
         * 2131296266. Adding a letter's position to mipmap_a therefore gives the right value only
         * up to j: mipmap_a + 10 = 2131296266, not mipmap_k.
         */
        public static int mipmap_k = 2131296267;
        public static int mipmap_l = 2131296268;
        public static int mipmap_m = 2131296269;
        public static int mipmap_n = 2131296270;
        public static int mipmap_o = 2131296271;
        public static int mipmap_p = 2131296272;
    }

    /**
     * Twenty-seven identifiers in one unbroken run, menuLower_a = 2131558463 through menuLower_z =
     * 2131558488, then menuUpperA.
     */
    public static final class Menus {

        public static int menuLower_a = 2131558463;
        public static int menuLower_b = 2131558464;
        public static int menuLower_c = 2131558465;
        public static int menuLower_d = 2131558466;
        public static int menuLower_e = 2131558467;
        public static int menuLower_f = 2131558468;
        public static int menuLower_g = 2131558469;
        public static int menuLower_h = 2131558470;
        public static int menuLower_i = 2131558471;
        public static int menuLower_j = 2131558472;
        public static int menuLower_k = 2131558473;
        public static int menuLower_l = 2131558474;
        public static int menuLower_m = 2131558475;
        public static int menuLower_n = 2131558476;
        public static int menuLower_o = 2131558477;
        public static int menuLower_p = 2131558478;
        public static int menuLower_q = 2131558479;
        public static int menuLower_r = 2131558480;
        public static int menuLower_s = 2131558481;
        public static int menuLower_t = 2131558482;
        public static int menuLower_u = 2131558483;
        public static int menuLower_v = 2131558484;
        public static int menuLower_w = 2131558485;
        public static int menuLower_x = 2131558486;
        public static int menuLower_y = 2131558487;
        public static int menuLower_z = 2131558488;

        /**
         * The only uppercase field, one above menuLower_z: 2131558488 + 1 = 2131558489.
         */
        public static int menuUpperA = 2131558489;
    }

    /**
     * Nine identifiers in ascending order with uneven gaps; eight of them reappear as the entries
     * of the Styleables arrays.
     */
    public static final class Layouts {

        public static int layoutA = 2130968639;
        /**
         * layoutB, 2130969099, is the one field here that neither Styleables array contains.
         */
        public static int layoutB = 2130969099;
        public static int layoutC = 2130969155;
        public static int layoutD = 2130969156;
        public static int layoutE = 2130969447;
        public static int layoutF = 2130969664;
        public static int layoutG = 2130969699;
        public static int layoutH = 2130969700;
        public static int layoutI = 2130969735;
    }

    /**
     * Two icon fields read from R.drawable, followed by a long literal run. The literals form one
     * unbroken sequence from drawableLower_a = 2131230982 to drawableLower_v2 = 2131231159, 178
     * values, ordered first by suffix level (plain, 0, 1, 2) and within each level lowercase
     * before uppercase.
     */
    public static final class Drawables {

        /** Icons of the live cards' play button. */
        public static int audioPlayIcon = com.velvatix.mobile.R.drawable.ic_play_small;
        /**
         * Read from R.drawable when Drawables initializes, as audioPlayIcon is, so it changes with
         * R and not with this file.
         */
        public static int videoPlayIcon = com.velvatix.mobile.R.drawable.ic_video;

        /**
         * The plain lowercase fields run a to z from 2131230982, and drawableUpperA follows
         * drawableLower_z at 2131231007 + 1 = 2131231008.
         */
        public static int drawableLower_a = 2131230982;
        /**
         * Each suffix level adds 52 to the same letter, covering the 26 lowercase and 26 uppercase
         * fields of the level before: drawableLower_a0 = 2131230982 + 52 = 2131231034.
         */
        public static int drawableLower_a0 = 2131231034;
        /**
         * Same step again: drawableLower_a1 = 2131231034 + 52 = 2131231086.
         */
        public static int drawableLower_a1 = 2131231086;
        /**
         * Level 2 has lowercase fields only, from a2 = 2131231086 + 52 = 2131231138 up to v2 =
         * 2131231159; there are no uppercase 2 fields and no w2 through z2.
         */
        public static int drawableLower_a2 = 2131231138;
        public static int drawableLower_b = 2131230983;
        public static int drawableLower_b0 = 2131231035;
        public static int drawableLower_b1 = 2131231087;
        public static int drawableLower_b2 = 2131231139;
        public static int drawableLower_c = 2131230984;
        public static int drawableLower_c0 = 2131231036;
        public static int drawableLower_c1 = 2131231088;
        public static int drawableLower_c2 = 2131231140;
        public static int drawableLower_d = 2131230985;
        public static int drawableLower_d0 = 2131231037;
        public static int drawableLower_d1 = 2131231089;
        public static int drawableLower_d2 = 2131231141;
        public static int drawableLower_e = 2131230986;
        public static int drawableLower_e0 = 2131231038;
        public static int drawableLower_e1 = 2131231090;
        public static int drawableLower_e2 = 2131231142;
        public static int drawableLower_f = 2131230987;
        public static int drawableLower_f0 = 2131231039;
        public static int drawableLower_f1 = 2131231091;
        public static int drawableLower_f2 = 2131231143;
        public static int drawableLower_g = 2131230988;
        public static int drawableLower_g0 = 2131231040;
        public static int drawableLower_g1 = 2131231092;
        public static int drawableLower_g2 = 2131231144;
        public static int drawableLower_h = 2131230989;
        public static int drawableLower_h0 = 2131231041;
        public static int drawableLower_h1 = 2131231093;
        public static int drawableLower_h2 = 2131231145;
        public static int drawableLower_i = 2131230990;
        public static int drawableLower_i0 = 2131231042;
        public static int drawableLower_i1 = 2131231094;
        public static int drawableLower_i2 = 2131231146;
        public static int drawableLower_j = 2131230991;
        public static int drawableLower_j0 = 2131231043;
        public static int drawableLower_j1 = 2131231095;
        public static int drawableLower_j2 = 2131231147;
        public static int drawableLower_k = 2131230992;
        public static int drawableLower_k0 = 2131231044;
        public static int drawableLower_k1 = 2131231096;
        public static int drawableLower_k2 = 2131231148;
        public static int drawableLower_l = 2131230993;
        public static int drawableLower_l0 = 2131231045;
        public static int drawableLower_l1 = 2131231097;
        public static int drawableLower_l2 = 2131231149;
        public static int drawableLower_m = 2131230994;
        public static int drawableLower_m0 = 2131231046;
        public static int drawableLower_m1 = 2131231098;
        public static int drawableLower_m2 = 2131231150;
        public static int drawableLower_n = 2131230995;
        public static int drawableLower_n0 = 2131231047;
        public static int drawableLower_n1 = 2131231099;
        public static int drawableLower_n2 = 2131231151;
        public static int drawableLower_o = 2131230996;
        public static int drawableLower_o0 = 2131231048;
        public static int drawableLower_o1 = 2131231100;
        public static int drawableLower_o2 = 2131231152;
        public static int drawableLower_p = 2131230997;
        public static int drawableLower_p0 = 2131231049;
        public static int drawableLower_p1 = 2131231101;
        public static int drawableLower_p2 = 2131231153;
        public static int drawableLower_q = 2131230998;
        public static int drawableLower_q0 = 2131231050;
        public static int drawableLower_q1 = 2131231102;
        public static int drawableLower_q2 = 2131231154;
        public static int drawableLower_r = 2131230999;
        public static int drawableLower_r0 = 2131231051;
        public static int drawableLower_r1 = 2131231103;
        public static int drawableLower_r2 = 2131231155;
        public static int drawableLower_s = 2131231000;
        public static int drawableLower_s0 = 2131231052;
        public static int drawableLower_s1 = 2131231104;
        public static int drawableLower_s2 = 2131231156;
        public static int drawableLower_t = 2131231001;
        public static int drawableLower_t0 = 2131231053;
        public static int drawableLower_t1 = 2131231105;
        public static int drawableLower_t2 = 2131231157;
        public static int drawableLower_u = 2131231002;
        public static int drawableLower_u0 = 2131231054;
        public static int drawableLower_u1 = 2131231106;
        public static int drawableLower_u2 = 2131231158;
        public static int drawableLower_v = 2131231003;
        public static int drawableLower_v0 = 2131231055;
        public static int drawableLower_v1 = 2131231107;
        public static int drawableLower_v2 = 2131231159;
        /**
         * From w onward a lowercase letter has only plain, 0 and 1 fields.
         */
        public static int drawableLower_w = 2131231004;
        public static int drawableLower_w0 = 2131231056;
        public static int drawableLower_w1 = 2131231108;
        public static int drawableLower_x = 2131231005;
        public static int drawableLower_x0 = 2131231057;
        public static int drawableLower_x1 = 2131231109;
        public static int drawableLower_y = 2131231006;
        public static int drawableLower_y0 = 2131231058;
        public static int drawableLower_y1 = 2131231110;
        public static int drawableLower_z = 2131231007;
        public static int drawableLower_z0 = 2131231059;
        public static int drawableLower_z1 = 2131231111;

        /**
         * Uppercase fields have plain, 0 and 1 levels, each 52 apart: drawableUpperA = 2131231008,
         * A0 = 2131231060, A1 = 2131231112.
         */
        public static int drawableUpperA = 2131231008;
        public static int drawableUpperA0 = 2131231060;
        public static int drawableUpperA1 = 2131231112;
        public static int drawableUpperB = 2131231009;
        public static int drawableUpperB0 = 2131231061;
        public static int drawableUpperB1 = 2131231113;
        public static int drawableUpperC = 2131231010;
        public static int drawableUpperC0 = 2131231062;
        public static int drawableUpperC1 = 2131231114;
        public static int drawableUpperD = 2131231011;
        public static int drawableUpperD0 = 2131231063;
        public static int drawableUpperD1 = 2131231115;
        public static int drawableUpperE = 2131231012;
        public static int drawableUpperE0 = 2131231064;
        public static int drawableUpperE1 = 2131231116;
        public static int drawableUpperF = 2131231013;
        public static int drawableUpperF0 = 2131231065;
        public static int drawableUpperF1 = 2131231117;
        public static int drawableUpperG = 2131231014;
        public static int drawableUpperG0 = 2131231066;
        public static int drawableUpperG1 = 2131231118;
        public static int drawableUpperH = 2131231015;
        public static int drawableUpperH0 = 2131231067;
        public static int drawableUpperH1 = 2131231119;
        public static int drawableUpperI = 2131231016;
        public static int drawableUpperI0 = 2131231068;
        public static int drawableUpperI1 = 2131231120;
        public static int drawableUpperJ = 2131231017;
        public static int drawableUpperJ0 = 2131231069;
        public static int drawableUpperJ1 = 2131231121;
        public static int drawableUpperK = 2131231018;
        public static int drawableUpperK0 = 2131231070;
        public static int drawableUpperK1 = 2131231122;
        public static int drawableUpperL = 2131231019;
        public static int drawableUpperL0 = 2131231071;
        public static int drawableUpperL1 = 2131231123;
        public static int drawableUpperM = 2131231020;
        public static int drawableUpperM0 = 2131231072;
        public static int drawableUpperM1 = 2131231124;
        public static int drawableUpperN = 2131231021;
        public static int drawableUpperN0 = 2131231073;
        public static int drawableUpperN1 = 2131231125;
        public static int drawableUpperO = 2131231022;
        public static int drawableUpperO0 = 2131231074;
        public static int drawableUpperO1 = 2131231126;
        public static int drawableUpperP = 2131231023;
        public static int drawableUpperP0 = 2131231075;
        public static int drawableUpperP1 = 2131231127;
        public static int drawableUpperQ = 2131231024;
        public static int drawableUpperQ0 = 2131231076;
        public static int drawableUpperQ1 = 2131231128;
        public static int drawableUpperR = 2131231025;
        public static int drawableUpperR0 = 2131231077;
        public static int drawableUpperR1 = 2131231129;
        public static int drawableUpperS = 2131231026;
        public static int drawableUpperS0 = 2131231078;
        public static int drawableUpperS1 = 2131231130;
        public static int drawableUpperT = 2131231027;
        public static int drawableUpperT0 = 2131231079;
        public static int drawableUpperT1 = 2131231131;
        public static int drawableUpperU = 2131231028;
        public static int drawableUpperU0 = 2131231080;
        public static int drawableUpperU1 = 2131231132;
        public static int drawableUpperV = 2131231029;
        public static int drawableUpperV0 = 2131231081;
        public static int drawableUpperV1 = 2131231133;
        public static int drawableUpperW = 2131231030;
        public static int drawableUpperW0 = 2131231082;
        public static int drawableUpperW1 = 2131231134;
        public static int drawableUpperX = 2131231031;
        public static int drawableUpperX0 = 2131231083;
        public static int drawableUpperX1 = 2131231135;
        public static int drawableUpperY = 2131231032;
        public static int drawableUpperY0 = 2131231084;
        public static int drawableUpperY1 = 2131231136;
        public static int drawableUpperZ = 2131231033;
        public static int drawableUpperZ0 = 2131231085;
        public static int drawableUpperZ1 = 2131231137;
    }

    // Attribute sets and the positions of their entries within each array.
    public static final class Styleables {

        /**
         * With no initializer, Java sets this to 0, the first position in primaryAttrs;
         * primaryAttrs[primaryAttrsLayoutAIndex] is 2130968639, the same number as
         * Layouts.layoutA.
         */
        public static int primaryAttrsLayoutAIndex;
        /**
         * Each index field must match the position of its value in the array. Here primaryAttrs[1]
         * is 2130969155, equal to Layouts.layoutC, and D, E and F follow at 2, 3 and 4.
         */
        public static int primaryAttrsLayoutCIndex = 1;
        public static int primaryAttrsLayoutDIndex = 2;
        public static int primaryAttrsLayoutEIndex = 3;
        public static int primaryAttrsLayoutFIndex = 4;
        public static int secondaryAttrsLayoutGIndex;
        public static int secondaryAttrsLayoutHIndex = 1;
        public static int secondaryAttrsLayoutIIndex = 2;
        /**
         * The entries are literal copies of the numbers in Layouts, in ascending order, not
         * references to those fields. Editing Layouts.layoutC therefore does not change
         * primaryAttrs[1]; change both together. Reordering the array also means renumbering the
         * index fields above, or a lookup by index returns the wrong entry.
         */
        public static int[] primaryAttrs = {2130968639, 2130969155, 2130969156, 2130969447, 2130969664};
        /**
         * Holds the last three Layouts values, layoutG, layoutH and layoutI, in ascending order,
         * matched by the three secondary index fields.
         */
        public static int[] secondaryAttrs = {2130969699, 2130969700, 2130969735};
    }
}
