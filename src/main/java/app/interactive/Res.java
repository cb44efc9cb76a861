/*
 * Holds fixed integer identifiers, grouped into static nested classes so that callers read them as
 * qualified static fields such as Res.Attr.attr_a. In each plain group, every value carries that
 * group's own upper 16 bits (0x7f04 for Attr, 0x7f08 for Drawable2, and so on), so no value in one
 * group equals a value in another. Within a group, values rise strictly as names advance through
 * the sequence a to z, A to Z, a0 to z0, A0 to Z0, a1 and onward, even though the source declares
 * them in a different, interleaved order. Styleable instead holds int arrays that repeat many Attr
 * values as literals, plus small int fields that are positions within those arrays. The only state
 * is these public static fields, which every reader shares and which are set when each nested
 * class is first initialized.
 */
package app.interactive;

/**
 * Acts purely as a namespace, with no members besides the nested classes, and final blocks
 * subclassing. The JVM treats each nested class as a separate class, so reading Res.Strings
 * initializes Strings alone. The Styleable arrays are not allocated until Styleable itself is
 * first touched.
 */
public final class Res {
    /**
     * Uses the lowest prefix in Res, 0x7f03, and the two values differ only in their low 16 bits
     * (0x0005 and 0x001b).
     */
    public static final class Layout2 {
        /**
         * Declared public static but not final, like every field in Res, so it is not a
         * compile-time constant. Callers read the field at run time instead of copying the value
         * into their own class files. It cannot appear as a switch case label, and an assignment
         * anywhere changes what every later reader sees.
         */
        public static int layout2_a = 0x7f030005;
        public static int layout2_b = 0x7f03001b;
    }

    /**
     * Uses prefix 0x7f04, and the Styleable arrays refer to these values. Those arrays repeat the
     * numbers as literals rather than reading these fields, so changing a value here leaves every
     * array unchanged. For example, 0x7f04031e, held here as attr_O, is also element 1 of
     * Styleable.styleable_s.
     */
    public static final class Attr {
        /**
         * Declaration order pairs each capital with its 0-suffixed partner, which is not value
         * order. attr_A (0x7f040295) comes right after attr_z (0x7f040294) in value, while its
         * neighbour in the source, attr_A0, is 0x7f0405f7, well past attr_Z.
         */
        public static int attr_A = 0x7f040295;
        public static int attr_A0 = 0x7f0405f7;
        public static int attr_B = 0x7f040296;
        public static int attr_B0 = 0x7f0405f8;
        public static int attr_C = 0x7f040297;
        public static int attr_C0 = 0x7f040600;
        public static int attr_D = 0x7f040298;
        public static int attr_D0 = 0x7f040601;
        public static int attr_E = 0x7f040299;
        public static int attr_E0 = 0x7f040606;
        public static int attr_F = 0x7f04029a;
        public static int attr_F0 = 0x7f040607;
        public static int attr_G = 0x7f0402c0;
        public static int attr_G0 = 0x7f040608;
        public static int attr_H = 0x7f0402c1;
        public static int attr_I = 0x7f0402d7;
        public static int attr_J = 0x7f0402d8;
        public static int attr_K = 0x7f04030d;
        public static int attr_L = 0x7f040311;
        public static int attr_M = 0x7f040312;
        public static int attr_N = 0x7f04031d;
        public static int attr_O = 0x7f04031e;
        public static int attr_P = 0x7f04031f;
        public static int attr_Q = 0x7f040320;
        public static int attr_R = 0x7f040351;
        public static int attr_S = 0x7f04035b;
        public static int attr_T = 0x7f04035c;
        public static int attr_U = 0x7f040430;
        public static int attr_V = 0x7f040466;
        public static int attr_W = 0x7f040467;
        public static int attr_X = 0x7f040468;
        public static int attr_Y = 0x7f04048e;
        public static int attr_Z = 0x7f040498;
        /**
         * attr_a (0x7f04002b) is the smallest value in Attr and is element 0 of styleable_A,
         * styleable_D0, styleable_u1, styleable_M2 and styleable_n3. The first position field of
         * each of those arrays (styleable_B, styleable_E0, styleable_v1, styleable_N2,
         * styleable_o3, all 0) therefore selects it.
         */
        public static int attr_a = 0x7f04002b;
        public static int attr_a0 = 0x7f0404a1;
        public static int attr_b = 0x7f04002c;
        public static int attr_b0 = 0x7f0404a2;
        public static int attr_c = 0x7f040037;
        public static int attr_c0 = 0x7f0404a4;
        public static int attr_d = 0x7f040041;
        public static int attr_d0 = 0x7f0404ad;
        public static int attr_e = 0x7f040048;
        public static int attr_e0 = 0x7f0404b1;
        public static int attr_f = 0x7f040055;
        public static int attr_f0 = 0x7f0404b2;
        public static int attr_g = 0x7f040060;
        public static int attr_g0 = 0x7f0404b3;
        public static int attr_h = 0x7f040074;
        public static int attr_h0 = 0x7f0404b4;
        public static int attr_i = 0x7f040075;
        public static int attr_i0 = 0x7f0404b5;
        public static int attr_j = 0x7f0400bc;
        public static int attr_j0 = 0x7f0404d1;
        public static int attr_k = 0x7f0400c9;
        public static int attr_k0 = 0x7f0404de;
        public static int attr_l = 0x7f040139;
        public static int attr_l0 = 0x7f0404df;
        public static int attr_m = 0x7f040184;
        public static int attr_m0 = 0x7f0404e0;
        public static int attr_n = 0x7f0401b4;
        public static int attr_n0 = 0x7f0404e1;
        public static int attr_o = 0x7f0401b5;
        public static int attr_o0 = 0x7f0404e2;
        public static int attr_p = 0x7f0401e5;
        public static int attr_p0 = 0x7f0404e3;
        public static int attr_q = 0x7f040263;
        public static int attr_q0 = 0x7f0404e4;
        public static int attr_r = 0x7f040264;
        public static int attr_r0 = 0x7f0404e5;
        public static int attr_s = 0x7f040265;
        public static int attr_s0 = 0x7f0404e6;
        public static int attr_t = 0x7f040266;
        public static int attr_t0 = 0x7f0404ea;
        public static int attr_u = 0x7f040267;
        public static int attr_u0 = 0x7f0404fa;
        /**
         * attr_v (0x7f04028e) is element 5 of Styleable.styleable_Y, read through styleable_e0 =
         * 5, after five elements that carry the 0x0101 prefix instead of 0x7f04.
         */
        public static int attr_v = 0x7f04028e;
        public static int attr_v0 = 0x7f04050a;
        /**
         * attr_w and attr_x are elements 0 and 1 of Styleable.styleable_P, read through
         * styleable_Q and styleable_R. The values from attr_y to attr_C fill that array's later
         * positions.
         */
        public static int attr_w = 0x7f040290;
        public static int attr_w0 = 0x7f04051e;
        public static int attr_x = 0x7f040291;
        public static int attr_x0 = 0x7f040538;
        public static int attr_y = 0x7f040293;
        public static int attr_y0 = 0x7f0405bf;
        public static int attr_z = 0x7f040294;
        public static int attr_z0 = 0x7f0405df;
    }

    /**
     * Uses prefix 0x7f05. bool_a to bool_c are consecutive (low parts 0x1a to 0x1c) and bool_d
     * sits at 0x20, so the values cannot be derived from a base plus the letter's position.
     */
    public static final class Bool {
        public static int bool_a = 0x7f05001a;
        public static int bool_b = 0x7f05001b;
        public static int bool_c = 0x7f05001c;
        public static int bool_d = 0x7f050020;
    }

    /**
     * Uses prefix 0x7f06. The uppercase names hold the largest values (0x7f0603bd, then 0x7f0603c9
     * to 0x7f0603cb), all above color2_z at 0x7f0603b7, so they are listed first in the source yet
     * come last in value.
     */
    public static final class Color2 {
        public static int color2_A = 0x7f0603bd;
        public static int color2_B = 0x7f0603c9;
        public static int color2_C = 0x7f0603ca;
        public static int color2_D = 0x7f0603cb;
        public static int color2_a = 0x7f06001b;
        public static int color2_b = 0x7f06001c;
        public static int color2_c = 0x7f06004a;
        public static int color2_d = 0x7f06004b;
        /**
         * color2_e through color2_o form one unbroken run, 0x7f06006d to 0x7f060077, eleven values
         * one apart. color2_p to color2_w form another, 0x7f0600f1 to 0x7f0600f8.
         */
        public static int color2_e = 0x7f06006d;
        public static int color2_f = 0x7f06006e;
        public static int color2_g = 0x7f06006f;
        public static int color2_h = 0x7f060070;
        public static int color2_i = 0x7f060071;
        public static int color2_j = 0x7f060072;
        public static int color2_k = 0x7f060073;
        public static int color2_l = 0x7f060074;
        public static int color2_m = 0x7f060075;
        public static int color2_n = 0x7f060076;
        public static int color2_o = 0x7f060077;
        public static int color2_p = 0x7f0600f1;
        public static int color2_q = 0x7f0600f2;
        public static int color2_r = 0x7f0600f3;
        public static int color2_s = 0x7f0600f4;
        public static int color2_t = 0x7f0600f5;
        public static int color2_u = 0x7f0600f6;
        public static int color2_v = 0x7f0600f7;
        public static int color2_w = 0x7f0600f8;
        public static int color2_x = 0x7f0603b5;
        public static int color2_y = 0x7f0603b6;
        public static int color2_z = 0x7f0603b7;
    }

    /**
     * Uses prefix 0x7f07. dimen_h through dimen_S run without a gap from 0x7f070125 to 0x7f07014a,
     * so neighbouring names in that stretch differ by exactly one. For example, dimen_z is
     * 0x7f070137 and dimen_A, next in the run, is 0x7f070138.
     */
    public static final class Dimen {
        public static int dimen_A = 0x7f070138;
        public static int dimen_B = 0x7f070139;
        public static int dimen_C = 0x7f07013a;
        public static int dimen_D = 0x7f07013b;
        public static int dimen_E = 0x7f07013c;
        public static int dimen_F = 0x7f07013d;
        public static int dimen_G = 0x7f07013e;
        public static int dimen_H = 0x7f07013f;
        public static int dimen_I = 0x7f070140;
        public static int dimen_J = 0x7f070141;
        public static int dimen_K = 0x7f070142;
        public static int dimen_L = 0x7f070143;
        public static int dimen_M = 0x7f070144;
        public static int dimen_N = 0x7f070145;
        public static int dimen_O = 0x7f070146;
        public static int dimen_P = 0x7f070147;
        public static int dimen_Q = 0x7f070148;
        public static int dimen_R = 0x7f070149;
        public static int dimen_S = 0x7f07014a;
        public static int dimen_T = 0x7f07015d;
        public static int dimen_U = 0x7f07015e;
        public static int dimen_V = 0x7f07015f;
        /**
         * dimen_W to dimen_Z (0x7f070406 to 0x7f070409) continue straight into dimen_a0 to
         * dimen_k0 (0x7f07040a to 0x7f070414), fifteen consecutive values. dimen_k0 is the largest
         * in Dimen.
         */
        public static int dimen_W = 0x7f070406;
        public static int dimen_X = 0x7f070407;
        public static int dimen_Y = 0x7f070408;
        public static int dimen_Z = 0x7f070409;
        /**
         * dimen_a to dimen_g hold the smallest Dimen values, 0x7f070096 to 0x7f07009c, and then
         * the sequence jumps to dimen_h at 0x7f070125.
         */
        public static int dimen_a = 0x7f070096;
        public static int dimen_a0 = 0x7f07040a;
        public static int dimen_b = 0x7f070097;
        public static int dimen_b0 = 0x7f07040b;
        public static int dimen_c = 0x7f070098;
        public static int dimen_c0 = 0x7f07040c;
        public static int dimen_d = 0x7f070099;
        public static int dimen_d0 = 0x7f07040d;
        public static int dimen_e = 0x7f07009a;
        public static int dimen_e0 = 0x7f07040e;
        public static int dimen_f = 0x7f07009b;
        public static int dimen_f0 = 0x7f07040f;
        public static int dimen_g = 0x7f07009c;
        public static int dimen_g0 = 0x7f070410;
        public static int dimen_h = 0x7f070125;
        public static int dimen_h0 = 0x7f070411;
        public static int dimen_i = 0x7f070126;
        public static int dimen_i0 = 0x7f070412;
        public static int dimen_j = 0x7f070127;
        public static int dimen_j0 = 0x7f070413;
        public static int dimen_k = 0x7f070128;
        public static int dimen_k0 = 0x7f070414;
        public static int dimen_l = 0x7f070129;
        public static int dimen_m = 0x7f07012a;
        public static int dimen_n = 0x7f07012b;
        public static int dimen_o = 0x7f07012c;
        public static int dimen_p = 0x7f07012d;
        public static int dimen_q = 0x7f07012e;
        public static int dimen_r = 0x7f07012f;
        public static int dimen_s = 0x7f070130;
        public static int dimen_t = 0x7f070131;
        public static int dimen_u = 0x7f070132;
        public static int dimen_v = 0x7f070133;
        public static int dimen_w = 0x7f070134;
        public static int dimen_x = 0x7f070135;
        public static int dimen_y = 0x7f070136;
        public static int dimen_z = 0x7f070137;
    }

    /**
     * Uses prefix 0x7f08 and is the largest plain group, with three name tiers: plain letters,
     * letters with 0, and letters with 1 (a1 to o1 only). The longest unbroken run goes from
     * drawable2_t (0x7f0801d6) through all the capitals to drawable2_o0 (0x7f080205), 48 values
     * one apart.
     */
    public static final class Drawable2 {
        public static int drawable2_A = 0x7f0801dd;
        public static int drawable2_A0 = 0x7f080222;
        public static int drawable2_B = 0x7f0801de;
        public static int drawable2_B0 = 0x7f080223;
        public static int drawable2_C = 0x7f0801df;
        public static int drawable2_C0 = 0x7f080224;
        public static int drawable2_D = 0x7f0801e0;
        public static int drawable2_D0 = 0x7f080225;
        public static int drawable2_E = 0x7f0801e1;
        public static int drawable2_E0 = 0x7f080226;
        public static int drawable2_F = 0x7f0801e2;
        public static int drawable2_F0 = 0x7f080227;
        public static int drawable2_G = 0x7f0801e3;
        public static int drawable2_G0 = 0x7f080228;
        public static int drawable2_H = 0x7f0801e4;
        public static int drawable2_H0 = 0x7f080229;
        public static int drawable2_I = 0x7f0801e5;
        public static int drawable2_I0 = 0x7f08022a;
        public static int drawable2_J = 0x7f0801e6;
        public static int drawable2_J0 = 0x7f08022b;
        public static int drawable2_K = 0x7f0801e7;
        public static int drawable2_K0 = 0x7f08022c;
        public static int drawable2_L = 0x7f0801e8;
        public static int drawable2_L0 = 0x7f08022d;
        public static int drawable2_M = 0x7f0801e9;
        public static int drawable2_M0 = 0x7f08022e;
        public static int drawable2_N = 0x7f0801ea;
        public static int drawable2_N0 = 0x7f08022f;
        public static int drawable2_O = 0x7f0801eb;
        public static int drawable2_O0 = 0x7f080230;
        public static int drawable2_P = 0x7f0801ec;
        public static int drawable2_P0 = 0x7f080231;
        public static int drawable2_Q = 0x7f0801ed;
        public static int drawable2_Q0 = 0x7f080234;
        public static int drawable2_R = 0x7f0801ee;
        public static int drawable2_R0 = 0x7f080235;
        public static int drawable2_S = 0x7f0801ef;
        public static int drawable2_S0 = 0x7f080236;
        public static int drawable2_T = 0x7f0801f0;
        public static int drawable2_T0 = 0x7f080237;
        public static int drawable2_U = 0x7f0801f1;
        public static int drawable2_U0 = 0x7f08023c;
        public static int drawable2_V = 0x7f0801f2;
        public static int drawable2_V0 = 0x7f08023d;
        public static int drawable2_W = 0x7f0801f3;
        public static int drawable2_W0 = 0x7f080246;
        public static int drawable2_X = 0x7f0801f4;
        public static int drawable2_X0 = 0x7f080247;
        public static int drawable2_Y = 0x7f0801f5;
        public static int drawable2_Y0 = 0x7f080248;
        public static int drawable2_Z = 0x7f0801f6;
        public static int drawable2_Z0 = 0x7f080249;
        /**
         * drawable2_a to drawable2_s are the nineteen smallest values, 0x7f0800f1 to 0x7f080103,
         * one apart. drawable2_t then jumps to 0x7f0801d6.
         */
        public static int drawable2_a = 0x7f0800f1;
        public static int drawable2_a0 = 0x7f0801f7;
        /**
         * drawable2_a1 and drawable2_b1 (0x7f08024a, 0x7f08024b) follow drawable2_Z0 (0x7f080249)
         * directly, whereas drawable2_c1 jumps to 0x7f0803d1.
         */
        public static int drawable2_a1 = 0x7f08024a;
        public static int drawable2_b = 0x7f0800f2;
        public static int drawable2_b0 = 0x7f0801f8;
        public static int drawable2_b1 = 0x7f08024b;
        public static int drawable2_c = 0x7f0800f3;
        public static int drawable2_c0 = 0x7f0801f9;
        public static int drawable2_c1 = 0x7f0803d1;
        public static int drawable2_d = 0x7f0800f4;
        public static int drawable2_d0 = 0x7f0801fa;
        public static int drawable2_d1 = 0x7f0803d2;
        public static int drawable2_e = 0x7f0800f5;
        public static int drawable2_e0 = 0x7f0801fb;
        public static int drawable2_e1 = 0x7f0803d3;
        public static int drawable2_f = 0x7f0800f6;
        public static int drawable2_f0 = 0x7f0801fc;
        public static int drawable2_f1 = 0x7f0803d4;
        public static int drawable2_g = 0x7f0800f7;
        public static int drawable2_g0 = 0x7f0801fd;
        public static int drawable2_g1 = 0x7f0803d5;
        public static int drawable2_h = 0x7f0800f8;
        public static int drawable2_h0 = 0x7f0801fe;
        public static int drawable2_h1 = 0x7f0803d6;
        public static int drawable2_i = 0x7f0800f9;
        public static int drawable2_i0 = 0x7f0801ff;
        public static int drawable2_i1 = 0x7f0803d7;
        public static int drawable2_j = 0x7f0800fa;
        public static int drawable2_j0 = 0x7f080200;
        public static int drawable2_j1 = 0x7f0803d8;
        public static int drawable2_k = 0x7f0800fb;
        public static int drawable2_k0 = 0x7f080201;
        public static int drawable2_k1 = 0x7f0803d9;
        public static int drawable2_l = 0x7f0800fc;
        public static int drawable2_l0 = 0x7f080202;
        public static int drawable2_l1 = 0x7f0803da;
        public static int drawable2_m = 0x7f0800fd;
        public static int drawable2_m0 = 0x7f080203;
        public static int drawable2_m1 = 0x7f0803db;
        public static int drawable2_n = 0x7f0800fe;
        public static int drawable2_n0 = 0x7f080204;
        public static int drawable2_n1 = 0x7f0803dc;
        public static int drawable2_o = 0x7f0800ff;
        public static int drawable2_o0 = 0x7f080205;
        /**
         * drawable2_o1 is 0x7f0803de, two above drawable2_n1 (0x7f0803dc). This is the only step
         * in the 1-suffixed run from c1 that is not exactly one.
         */
        public static int drawable2_o1 = 0x7f0803de;
        public static int drawable2_p = 0x7f080100;
        /**
         * drawable2_p0 to drawable2_P0 run without a gap from 0x7f080217 to 0x7f080231, but
         * drawable2_Q0 starts at 0x7f080234, so no field here holds 0x7f080232 or 0x7f080233. A
         * value cannot be computed from a name's position across such steps.
         */
        public static int drawable2_p0 = 0x7f080217;
        public static int drawable2_q = 0x7f080101;
        public static int drawable2_q0 = 0x7f080218;
        public static int drawable2_r = 0x7f080102;
        public static int drawable2_r0 = 0x7f080219;
        public static int drawable2_s = 0x7f080103;
        public static int drawable2_s0 = 0x7f08021a;
        public static int drawable2_t = 0x7f0801d6;
        public static int drawable2_t0 = 0x7f08021b;
        public static int drawable2_u = 0x7f0801d7;
        public static int drawable2_u0 = 0x7f08021c;
        public static int drawable2_v = 0x7f0801d8;
        public static int drawable2_v0 = 0x7f08021d;
        public static int drawable2_w = 0x7f0801d9;
        public static int drawable2_w0 = 0x7f08021e;
        public static int drawable2_x = 0x7f0801da;
        public static int drawable2_x0 = 0x7f08021f;
        public static int drawable2_y = 0x7f0801db;
        public static int drawable2_y0 = 0x7f080220;
        public static int drawable2_z = 0x7f0801dc;
        public static int drawable2_z0 = 0x7f080221;
    }

    /**
     * Holds just one identifier. Its prefix, 0x7f09, appears in no other group and in no Styleable
     * array, so this value equals nothing else in Res.
     */
    public static final class Id {
        public static int id_a = 0x7f09000a;
    }

    /**
     * Uses prefix 0x7f0a, with four name tiers: plain letters, 0, 1, and 2 (a2 to e2 only). Value
     * order runs through whole tiers: integers_z is 0x7f0a002d and integers_A is 0x7f0a002e, and
     * integers_Z0 is 0x7f0a01b3 while integers_a1 is 0x7f0a01bc. integers_e2, at 0x7f0a0461, is
     * the largest.
     */
    public static final class Integers {
        public static int integers_A = 0x7f0a002e;
        /**
         * integers_A0 to integers_Z0 form an unbroken run of 26, 0x7f0a019a to 0x7f0a01b3,
         * directly after integers_z0 at 0x7f0a0199.
         */
        public static int integers_A0 = 0x7f0a019a;
        public static int integers_A1 = 0x7f0a035a;
        public static int integers_B = 0x7f0a002f;
        public static int integers_B0 = 0x7f0a019b;
        public static int integers_B1 = 0x7f0a035b;
        public static int integers_C = 0x7f0a0030;
        public static int integers_C0 = 0x7f0a019c;
        public static int integers_C1 = 0x7f0a03a4;
        public static int integers_D = 0x7f0a0031;
        public static int integers_D0 = 0x7f0a019d;
        public static int integers_D1 = 0x7f0a03b4;
        public static int integers_E = 0x7f0a0032;
        public static int integers_E0 = 0x7f0a019e;
        public static int integers_E1 = 0x7f0a03b5;
        public static int integers_F = 0x7f0a0033;
        public static int integers_F0 = 0x7f0a019f;
        public static int integers_F1 = 0x7f0a03c4;
        public static int integers_G = 0x7f0a0034;
        public static int integers_G0 = 0x7f0a01a0;
        public static int integers_G1 = 0x7f0a03d0;
        public static int integers_H = 0x7f0a0035;
        public static int integers_H0 = 0x7f0a01a1;
        public static int integers_H1 = 0x7f0a03d5;
        public static int integers_I = 0x7f0a0040;
        public static int integers_I0 = 0x7f0a01a2;
        public static int integers_I1 = 0x7f0a03d6;
        public static int integers_J = 0x7f0a0042;
        public static int integers_J0 = 0x7f0a01a3;
        public static int integers_J1 = 0x7f0a03d7;
        public static int integers_K = 0x7f0a0043;
        public static int integers_K0 = 0x7f0a01a4;
        public static int integers_K1 = 0x7f0a03d8;
        public static int integers_L = 0x7f0a0049;
        public static int integers_L0 = 0x7f0a01a5;
        public static int integers_L1 = 0x7f0a03db;
        public static int integers_M = 0x7f0a004a;
        public static int integers_M0 = 0x7f0a01a6;
        public static int integers_M1 = 0x7f0a03dc;
        public static int integers_N = 0x7f0a0055;
        public static int integers_N0 = 0x7f0a01a7;
        public static int integers_N1 = 0x7f0a03dd;
        public static int integers_O = 0x7f0a0056;
        public static int integers_O0 = 0x7f0a01a8;
        public static int integers_O1 = 0x7f0a03de;
        public static int integers_P = 0x7f0a005d;
        public static int integers_P0 = 0x7f0a01a9;
        public static int integers_P1 = 0x7f0a03df;
        public static int integers_Q = 0x7f0a0068;
        public static int integers_Q0 = 0x7f0a01aa;
        public static int integers_Q1 = 0x7f0a03e1;
        public static int integers_R = 0x7f0a006e;
        public static int integers_R0 = 0x7f0a01ab;
        public static int integers_R1 = 0x7f0a03e2;
        public static int integers_S = 0x7f0a0072;
        public static int integers_S0 = 0x7f0a01ac;
        public static int integers_S1 = 0x7f0a03e3;
        public static int integers_T = 0x7f0a0088;
        public static int integers_T0 = 0x7f0a01ad;
        public static int integers_T1 = 0x7f0a03e4;
        public static int integers_U = 0x7f0a008b;
        public static int integers_U0 = 0x7f0a01ae;
        public static int integers_U1 = 0x7f0a03ee;
        public static int integers_V = 0x7f0a00cb;
        public static int integers_V0 = 0x7f0a01af;
        public static int integers_V1 = 0x7f0a03ef;
        public static int integers_W = 0x7f0a00ec;
        public static int integers_W0 = 0x7f0a01b0;
        public static int integers_W1 = 0x7f0a040a;
        public static int integers_X = 0x7f0a00f7;
        public static int integers_X0 = 0x7f0a01b1;
        public static int integers_X1 = 0x7f0a040d;
        public static int integers_Y = 0x7f0a0122;
        public static int integers_Y0 = 0x7f0a01b2;
        public static int integers_Y1 = 0x7f0a0412;
        public static int integers_Z = 0x7f0a0147;
        public static int integers_Z0 = 0x7f0a01b3;
        public static int integers_Z1 = 0x7f0a041e;
        /**
         * integers_a through integers_H form the group's longest gap-free run, 0x7f0a0014 to
         * 0x7f0a0035, thirty-four values. integers_I then jumps to 0x7f0a0040.
         */
        public static int integers_a = 0x7f0a0014;
        public static int integers_a0 = 0x7f0a0164;
        public static int integers_a1 = 0x7f0a01bc;
        /**
         * integers_a2 to integers_e2 are the top five values, 0x7f0a043a to 0x7f0a0461, with
         * uneven gaps between them.
         */
        public static int integers_a2 = 0x7f0a043a;
        public static int integers_b = 0x7f0a0015;
        public static int integers_b0 = 0x7f0a0169;
        public static int integers_b1 = 0x7f0a01c5;
        public static int integers_b2 = 0x7f0a0442;
        public static int integers_c = 0x7f0a0016;
        public static int integers_c0 = 0x7f0a016c;
        public static int integers_c1 = 0x7f0a01cc;
        public static int integers_c2 = 0x7f0a0450;
        public static int integers_d = 0x7f0a0017;
        public static int integers_d0 = 0x7f0a0182;
        public static int integers_d1 = 0x7f0a01cd;
        public static int integers_d2 = 0x7f0a0453;
        public static int integers_e = 0x7f0a0018;
        public static int integers_e0 = 0x7f0a0183;
        public static int integers_e1 = 0x7f0a01d0;
        public static int integers_e2 = 0x7f0a0461;
        public static int integers_f = 0x7f0a0019;
        public static int integers_f0 = 0x7f0a0184;
        public static int integers_f1 = 0x7f0a01e3;
        public static int integers_g = 0x7f0a001a;
        public static int integers_g0 = 0x7f0a0185;
        public static int integers_g1 = 0x7f0a01ee;
        public static int integers_h = 0x7f0a001b;
        public static int integers_h0 = 0x7f0a0186;
        public static int integers_h1 = 0x7f0a01f0;
        public static int integers_i = 0x7f0a001c;
        public static int integers_i0 = 0x7f0a0187;
        public static int integers_i1 = 0x7f0a01f1;
        public static int integers_j = 0x7f0a001d;
        public static int integers_j0 = 0x7f0a0188;
        public static int integers_j1 = 0x7f0a01ff;
        public static int integers_k = 0x7f0a001e;
        public static int integers_k0 = 0x7f0a0189;
        public static int integers_k1 = 0x7f0a0204;
        public static int integers_l = 0x7f0a001f;
        public static int integers_l0 = 0x7f0a018a;
        public static int integers_l1 = 0x7f0a0206;
        public static int integers_m = 0x7f0a0020;
        public static int integers_m0 = 0x7f0a018b;
        public static int integers_m1 = 0x7f0a0214;
        public static int integers_n = 0x7f0a0021;
        public static int integers_n0 = 0x7f0a018c;
        public static int integers_n1 = 0x7f0a0217;
        public static int integers_o = 0x7f0a0022;
        public static int integers_o0 = 0x7f0a018d;
        public static int integers_o1 = 0x7f0a0218;
        public static int integers_p = 0x7f0a0023;
        public static int integers_p0 = 0x7f0a018e;
        public static int integers_p1 = 0x7f0a0219;
        public static int integers_q = 0x7f0a0024;
        public static int integers_q0 = 0x7f0a018f;
        public static int integers_q1 = 0x7f0a0263;
        public static int integers_r = 0x7f0a0025;
        public static int integers_r0 = 0x7f0a0190;
        public static int integers_r1 = 0x7f0a0265;
        public static int integers_s = 0x7f0a0026;
        public static int integers_s0 = 0x7f0a0191;
        public static int integers_s1 = 0x7f0a02e4;
        public static int integers_t = 0x7f0a0027;
        public static int integers_t0 = 0x7f0a0192;
        public static int integers_t1 = 0x7f0a02e9;
        public static int integers_u = 0x7f0a0028;
        public static int integers_u0 = 0x7f0a0193;
        public static int integers_u1 = 0x7f0a02ea;
        public static int integers_v = 0x7f0a0029;
        public static int integers_v0 = 0x7f0a0194;
        public static int integers_v1 = 0x7f0a02ec;
        public static int integers_w = 0x7f0a002a;
        public static int integers_w0 = 0x7f0a0195;
        public static int integers_w1 = 0x7f0a02ed;
        public static int integers_x = 0x7f0a002b;
        public static int integers_x0 = 0x7f0a0197;
        public static int integers_x1 = 0x7f0a02ee;
        public static int integers_y = 0x7f0a002c;
        public static int integers_y0 = 0x7f0a0198;
        public static int integers_y1 = 0x7f0a02f7;
        public static int integers_z = 0x7f0a002d;
        public static int integers_z0 = 0x7f0a0199;
        public static int integers_z1 = 0x7f0a0357;
    }

    /**
     * Uses prefix 0x7f0b. menu_b to menu_d are consecutive (low parts 0x11 to 0x13) and sit
     * between menu_a (0x04) and menu_e (0x5c).
     */
    public static final class Menu {
        public static int menu_a = 0x7f0b0004;
        public static int menu_b = 0x7f0b0011;
        public static int menu_c = 0x7f0b0012;
        public static int menu_d = 0x7f0b0013;
        public static int menu_e = 0x7f0b005c;
    }

    /**
     * Uses prefix 0x7f0d. raw_o through raw_C run unbroken from 0x7f0d00f0 to 0x7f0d00fe, fifteen
     * values. raw_c to raw_l form a shorter run of ten, 0x7f0d007c to 0x7f0d0085.
     */
    public static final class Raw {
        public static int raw_A = 0x7f0d00fc;
        public static int raw_B = 0x7f0d00fd;
        public static int raw_C = 0x7f0d00fe;
        public static int raw_a = 0x7f0d005a;
        public static int raw_b = 0x7f0d0079;
        public static int raw_c = 0x7f0d007c;
        public static int raw_d = 0x7f0d007d;
        public static int raw_e = 0x7f0d007e;
        public static int raw_f = 0x7f0d007f;
        public static int raw_g = 0x7f0d0080;
        public static int raw_h = 0x7f0d0081;
        public static int raw_i = 0x7f0d0082;
        public static int raw_j = 0x7f0d0083;
        public static int raw_k = 0x7f0d0084;
        public static int raw_l = 0x7f0d0085;
        public static int raw_m = 0x7f0d00a0;
        public static int raw_n = 0x7f0d00a1;
        public static int raw_o = 0x7f0d00f0;
        public static int raw_p = 0x7f0d00f1;
        public static int raw_q = 0x7f0d00f2;
        public static int raw_r = 0x7f0d00f3;
        public static int raw_s = 0x7f0d00f4;
        public static int raw_t = 0x7f0d00f5;
        public static int raw_u = 0x7f0d00f6;
        public static int raw_v = 0x7f0d00f7;
        public static int raw_w = 0x7f0d00f8;
        public static int raw_x = 0x7f0d00f9;
        public static int raw_y = 0x7f0d00fa;
        public static int raw_z = 0x7f0d00fb;
    }

    /**
     * Uses prefix 0x7f11, and its two values are one apart (low parts 0x0004 and 0x0005).
     */
    public static final class Animator2 {
        public static int animator2_a = 0x7f110004;
        public static int animator2_b = 0x7f110005;
    }

    /**
     * Uses prefix 0x7f13. strings_A through strings_j0 form a run of 36 consecutive values,
     * 0x7f130224 to 0x7f130247. strings_k0 resumes at 0x7f13024b, and strings_B0, the largest,
     * stands alone at 0x7f1304a7.
     */
    public static final class Strings {
        public static int strings_A = 0x7f130224;
        public static int strings_A0 = 0x7f13025b;
        public static int strings_B = 0x7f130225;
        public static int strings_B0 = 0x7f1304a7;
        public static int strings_C = 0x7f130226;
        public static int strings_D = 0x7f130227;
        public static int strings_E = 0x7f130228;
        public static int strings_F = 0x7f130229;
        public static int strings_G = 0x7f13022a;
        public static int strings_H = 0x7f13022b;
        public static int strings_I = 0x7f13022c;
        public static int strings_J = 0x7f13022d;
        public static int strings_K = 0x7f13022e;
        public static int strings_L = 0x7f13022f;
        public static int strings_M = 0x7f130230;
        public static int strings_N = 0x7f130231;
        public static int strings_O = 0x7f130232;
        public static int strings_P = 0x7f130233;
        public static int strings_Q = 0x7f130234;
        public static int strings_R = 0x7f130235;
        public static int strings_S = 0x7f130236;
        public static int strings_T = 0x7f130237;
        public static int strings_U = 0x7f130238;
        public static int strings_V = 0x7f130239;
        public static int strings_W = 0x7f13023a;
        public static int strings_X = 0x7f13023b;
        public static int strings_Y = 0x7f13023c;
        public static int strings_Z = 0x7f13023d;
        public static int strings_a = 0x7f13003c;
        public static int strings_a0 = 0x7f13023e;
        public static int strings_b = 0x7f130088;
        public static int strings_b0 = 0x7f13023f;
        public static int strings_c = 0x7f130089;
        public static int strings_c0 = 0x7f130240;
        public static int strings_d = 0x7f13008a;
        public static int strings_d0 = 0x7f130241;
        public static int strings_e = 0x7f13008b;
        public static int strings_e0 = 0x7f130242;
        public static int strings_f = 0x7f13008c;
        public static int strings_f0 = 0x7f130243;
        public static int strings_g = 0x7f13008d;
        public static int strings_g0 = 0x7f130244;
        public static int strings_h = 0x7f13008e;
        public static int strings_h0 = 0x7f130245;
        /**
         * strings_i to strings_z run from 0x7f1300ed to 0x7f1300fe, eighteen values one apart.
         * strings_b to strings_h form a separate run of seven, 0x7f130088 to 0x7f13008e.
         */
        public static int strings_i = 0x7f1300ed;
        public static int strings_i0 = 0x7f130246;
        public static int strings_j = 0x7f1300ee;
        public static int strings_j0 = 0x7f130247;
        public static int strings_k = 0x7f1300ef;
        public static int strings_k0 = 0x7f13024b;
        public static int strings_l = 0x7f1300f0;
        public static int strings_l0 = 0x7f13024c;
        public static int strings_m = 0x7f1300f1;
        public static int strings_m0 = 0x7f13024d;
        public static int strings_n = 0x7f1300f2;
        public static int strings_n0 = 0x7f13024e;
        public static int strings_o = 0x7f1300f3;
        public static int strings_o0 = 0x7f13024f;
        public static int strings_p = 0x7f1300f4;
        public static int strings_p0 = 0x7f130250;
        public static int strings_q = 0x7f1300f5;
        public static int strings_q0 = 0x7f130251;
        public static int strings_r = 0x7f1300f6;
        public static int strings_r0 = 0x7f130252;
        public static int strings_s = 0x7f1300f7;
        public static int strings_s0 = 0x7f130253;
        public static int strings_t = 0x7f1300f8;
        public static int strings_t0 = 0x7f130254;
        public static int strings_u = 0x7f1300f9;
        public static int strings_u0 = 0x7f130255;
        public static int strings_v = 0x7f1300fa;
        public static int strings_v0 = 0x7f130256;
        public static int strings_w = 0x7f1300fb;
        public static int strings_w0 = 0x7f130257;
        public static int strings_x = 0x7f1300fc;
        public static int strings_x0 = 0x7f130258;
        public static int strings_y = 0x7f1300fd;
        public static int strings_y0 = 0x7f130259;
        public static int strings_z = 0x7f1300fe;
        public static int strings_z0 = 0x7f13025a;
    }

    /**
     * Uses prefix 0x7f14. style_a through style_F are 32 consecutive values, 0x7f14015a to
     * 0x7f140179, and style_G to style_P are a run of ten from 0x7f140283. style_Q, the pair
     * style_R and style_S, and style_T stand apart; style_T is the largest, at 0x7f140552.
     */
    public static final class Style {
        public static int style_A = 0x7f140174;
        public static int style_B = 0x7f140175;
        public static int style_C = 0x7f140176;
        public static int style_D = 0x7f140177;
        public static int style_E = 0x7f140178;
        public static int style_F = 0x7f140179;
        public static int style_G = 0x7f140283;
        public static int style_H = 0x7f140284;
        public static int style_I = 0x7f140285;
        public static int style_J = 0x7f140286;
        public static int style_K = 0x7f140287;
        public static int style_L = 0x7f140288;
        public static int style_M = 0x7f140289;
        public static int style_N = 0x7f14028a;
        public static int style_O = 0x7f14028b;
        public static int style_P = 0x7f14028c;
        public static int style_Q = 0x7f14034f;
        public static int style_R = 0x7f14041a;
        public static int style_S = 0x7f14041b;
        public static int style_T = 0x7f140552;
        public static int style_a = 0x7f14015a;
        public static int style_b = 0x7f14015b;
        public static int style_c = 0x7f14015c;
        public static int style_d = 0x7f14015d;
        public static int style_e = 0x7f14015e;
        public static int style_f = 0x7f14015f;
        public static int style_g = 0x7f140160;
        public static int style_h = 0x7f140161;
        public static int style_i = 0x7f140162;
        public static int style_j = 0x7f140163;
        public static int style_k = 0x7f140164;
        public static int style_l = 0x7f140165;
        public static int style_m = 0x7f140166;
        public static int style_n = 0x7f140167;
        public static int style_o = 0x7f140168;
        public static int style_p = 0x7f140169;
        public static int style_q = 0x7f14016a;
        public static int style_r = 0x7f14016b;
        public static int style_s = 0x7f14016c;
        public static int style_t = 0x7f14016d;
        public static int style_u = 0x7f14016e;
        public static int style_v = 0x7f14016f;
        public static int style_w = 0x7f140170;
        public static int style_x = 0x7f140171;
        public static int style_y = 0x7f140172;
        public static int style_z = 0x7f140173;
    }

    /**
     * Pairs int arrays with position fields. Taking names in the sequence a to z, A to Z, a0 to
     * z0, A0 to Z0, a1 and onward, each array is followed by fields numbered 0 up to its length
     * minus one, and the next array's name ends the run. For example, styleable_s has seven
     * elements and styleable_t to styleable_z hold 0 to 6, so styleable_s[styleable_u] is
     * styleable_s[1], 0x7f04031e, the value of Attr.attr_O. Inserting, removing or reordering an
     * element requires renumbering every position field after it.
     */
    public static final class Styleable {
        /**
         * styleable_A0, styleable_B0 and styleable_C0 (0, 1, 2) are positions in styleable_z0. The
         * bare letter, styleable_A, names an array instead, so the suffix alone decides whether a
         * Styleable field is an array or a position.
         */
        public static int styleable_A0 = 0;
        /**
         * styleable_A1 is 5 because styleable_u1's positions start at styleable_v1 = 0 and run v1,
         * w1, x1, y1, z1 before reaching A1. styleable_u1[5] is 0x7f040074, equal to Attr.attr_h.
         */
        public static int styleable_A1 = 5;
        /**
         * styleable_A2 is 4 and indexes styleable_v2, whose positions begin at styleable_w2 = 0.
         * styleable_v2[4] is 0x7f040264, Attr.attr_r, because the first three elements carry the
         * 0x0101 prefix and have no Attr field.
         */
        public static int styleable_A2 = 4;
        /**
         * styleable_A3 is 12 because styleable_n3's positions run o3 to z3 (0 to 11) before the
         * capitals begin. styleable_n3[12] is 0x7f04030d, Attr.attr_K.
         */
        public static int styleable_A3 = 12;
        /**
         * styleable_B to styleable_O hold 0 to 13, one per element of styleable_A, all fourteen of
         * whose entries equal Attr fields. styleable_A[styleable_O] is 0x7f0405f8, Attr.attr_B0.
         */
        public static int styleable_B = 0;
        public static int styleable_B0 = 1;
        public static int styleable_B1 = 6;
        public static int styleable_B2 = 5;
        public static int styleable_B3 = 13;
        public static int styleable_C = 1;
        public static int styleable_C0 = 2;
        public static int styleable_C1 = 7;
        public static int styleable_C2 = 6;
        public static int styleable_C3 = 14;
        public static int styleable_D = 2;
        public static int styleable_D1 = 8;
        public static int styleable_D2 = 7;
        public static int styleable_D3 = 15;
        public static int styleable_E = 3;
        /**
         * styleable_E0 starts the positions of styleable_D0: E0 to Z0 hold 0 to 21 and a1 to t1
         * hold 22 to 41, covering all 42 elements. styleable_D0[styleable_t1] is therefore the
         * last one, 0x7f040610.
         */
        public static int styleable_E0 = 0;
        public static int styleable_E1 = 9;
        public static int styleable_E2 = 8;
        public static int styleable_E3 = 16;
        public static int styleable_F = 4;
        public static int styleable_F0 = 1;
        public static int styleable_F1 = 10;
        public static int styleable_F2 = 9;
        public static int styleable_F3 = 17;
        public static int styleable_G = 5;
        public static int styleable_G0 = 2;
        public static int styleable_G1 = 11;
        public static int styleable_G2 = 10;
        public static int styleable_G3 = 18;
        public static int styleable_H = 6;
        public static int styleable_H0 = 3;
        public static int styleable_H1 = 12;
        public static int styleable_H2 = 11;
        public static int styleable_H3 = 19;
        public static int styleable_I = 7;
        public static int styleable_I0 = 4;
        public static int styleable_I1 = 13;
        public static int styleable_I3 = 20;
        public static int styleable_J = 8;
        public static int styleable_J0 = 5;
        public static int styleable_J1 = 14;
        /**
         * styleable_J2 to styleable_L2 (0 to 2) index styleable_I2, giving Attr.attr_k, attr_m and
         * attr_d0 in turn.
         */
        public static int styleable_J2 = 0;
        public static int styleable_J3 = 21;
        public static int styleable_K = 9;
        public static int styleable_K0 = 6;
        public static int styleable_K1 = 15;
        public static int styleable_K2 = 1;
        public static int styleable_K3 = 22;
        public static int styleable_L = 10;
        public static int styleable_L0 = 7;
        public static int styleable_L1 = 16;
        public static int styleable_L2 = 2;
        public static int styleable_L3 = 23;
        public static int styleable_M = 11;
        public static int styleable_M0 = 8;
        public static int styleable_M1 = 17;
        public static int styleable_M3 = 24;
        public static int styleable_N = 12;
        public static int styleable_N0 = 9;
        public static int styleable_N1 = 18;
        /**
         * styleable_N2 starts the 26 positions of styleable_M2: N2 to Z2 hold 0 to 12 and a3 to m3
         * hold 13 to 25.
         */
        public static int styleable_N2 = 0;
        public static int styleable_N3 = 25;
        public static int styleable_O = 13;
        public static int styleable_O0 = 10;
        public static int styleable_O1 = 19;
        public static int styleable_O2 = 1;
        public static int styleable_O3 = 26;
        public static int styleable_P0 = 11;
        public static int styleable_P1 = 20;
        public static int styleable_P2 = 2;
        public static int styleable_P3 = 27;
        /**
         * styleable_Q to styleable_X (0 to 7) index styleable_P. Position 2, styleable_S, reads
         * 0x7f040292, which no Attr field holds, so Attr.attr_y sits at styleable_T = 3 rather
         * than 2.
         */
        public static int styleable_Q = 0;
        public static int styleable_Q0 = 12;
        public static int styleable_Q1 = 21;
        public static int styleable_Q2 = 3;
        public static int styleable_Q3 = 28;
        public static int styleable_R = 1;
        public static int styleable_R0 = 13;
        public static int styleable_R1 = 22;
        public static int styleable_R2 = 4;
        public static int styleable_R3 = 29;
        public static int styleable_S = 2;
        public static int styleable_S0 = 14;
        public static int styleable_S1 = 23;
        public static int styleable_S2 = 5;
        public static int styleable_S3 = 30;
        public static int styleable_T = 3;
        public static int styleable_T0 = 15;
        public static int styleable_T1 = 24;
        public static int styleable_T2 = 6;
        public static int styleable_T3 = 31;
        public static int styleable_U = 4;
        public static int styleable_U0 = 16;
        public static int styleable_U1 = 25;
        public static int styleable_U2 = 7;
        public static int styleable_U3 = 32;
        public static int styleable_V = 5;
        public static int styleable_V0 = 17;
        public static int styleable_V1 = 26;
        public static int styleable_V2 = 8;
        public static int styleable_V3 = 33;
        public static int styleable_W = 6;
        public static int styleable_W0 = 18;
        public static int styleable_W1 = 27;
        public static int styleable_W2 = 9;
        public static int styleable_W3 = 34;
        public static int styleable_X = 7;
        public static int styleable_X0 = 19;
        public static int styleable_X1 = 28;
        public static int styleable_X2 = 10;
        public static int styleable_Y0 = 20;
        public static int styleable_Y1 = 29;
        public static int styleable_Y2 = 11;
        /**
         * styleable_Z, then styleable_a0 to styleable_i0, hold 0 to 9 for the ten elements of
         * styleable_Y. The run crosses from the capital tier to the 0-suffixed tier with no gap in
         * numbering.
         */
        public static int styleable_Z = 0;
        public static int styleable_Z0 = 21;
        public static int styleable_Z1 = 30;
        public static int styleable_Z2 = 12;
        public static int styleable_a0 = 1;
        public static int styleable_a1 = 22;
        public static int styleable_a2 = 31;
        public static int styleable_a3 = 13;
        /**
         * styleable_b to styleable_d (0 to 2) index styleable_a, whose elements equal
         * Attr.attr_E0, attr_F0 and attr_G0.
         */
        public static int styleable_b = 0;
        public static int styleable_b0 = 2;
        public static int styleable_b1 = 23;
        public static int styleable_b2 = 32;
        public static int styleable_b3 = 14;
        public static int styleable_c = 1;
        public static int styleable_c0 = 3;
        public static int styleable_c1 = 24;
        public static int styleable_c2 = 33;
        public static int styleable_c3 = 15;
        public static int styleable_d = 2;
        public static int styleable_d0 = 4;
        public static int styleable_d1 = 25;
        public static int styleable_d2 = 34;
        public static int styleable_d3 = 16;
        public static int styleable_e0 = 5;
        public static int styleable_e1 = 26;
        public static int styleable_e2 = 35;
        public static int styleable_e3 = 17;
        /**
         * styleable_f = 0 is the only position in the one-element styleable_e. No later letter
         * continues the run, because styleable_g starts the next array.
         */
        public static int styleable_f = 0;
        public static int styleable_f0 = 6;
        public static int styleable_f1 = 27;
        public static int styleable_f2 = 36;
        public static int styleable_f3 = 18;
        public static int styleable_g0 = 7;
        public static int styleable_g1 = 28;
        public static int styleable_g2 = 37;
        public static int styleable_g3 = 19;
        /**
         * styleable_h and styleable_i index styleable_g, reading Attr.attr_Y and Attr.attr_j0.
         */
        public static int styleable_h = 0;
        public static int styleable_h0 = 8;
        public static int styleable_h1 = 29;
        public static int styleable_h2 = 38;
        public static int styleable_h3 = 20;
        public static int styleable_i = 1;
        public static int styleable_i0 = 9;
        public static int styleable_i1 = 30;
        public static int styleable_i2 = 39;
        public static int styleable_i3 = 21;
        public static int styleable_j1 = 31;
        public static int styleable_j2 = 40;
        public static int styleable_j3 = 22;
        /**
         * styleable_k to styleable_o (0 to 4) cover styleable_j. Only positions 3 and 4
         * (styleable_n, styleable_o) read values held in Attr, namely attr_c and attr_M.
         */
        public static int styleable_k = 0;
        /**
         * styleable_k0 to styleable_v0 (0 to 11) cover styleable_j0, and none of that array's
         * elements has the 0x7f04 prefix.
         */
        public static int styleable_k0 = 0;
        public static int styleable_k1 = 32;
        public static int styleable_k2 = 41;
        public static int styleable_k3 = 23;
        public static int styleable_l = 1;
        public static int styleable_l0 = 1;
        public static int styleable_l1 = 33;
        public static int styleable_l2 = 42;
        public static int styleable_l3 = 24;
        public static int styleable_m = 2;
        public static int styleable_m0 = 2;
        public static int styleable_m1 = 34;
        public static int styleable_m2 = 43;
        public static int styleable_m3 = 25;
        public static int styleable_n = 3;
        public static int styleable_n0 = 3;
        public static int styleable_n1 = 35;
        public static int styleable_n2 = 44;
        public static int styleable_o = 4;
        public static int styleable_o0 = 4;
        public static int styleable_o1 = 36;
        public static int styleable_o2 = 45;
        /**
         * styleable_o3 starts the 35 positions of styleable_n3: o3 to z3 hold 0 to 11 and A3 to W3
         * hold 12 to 34. styleable_n3[styleable_W3] is therefore Attr.attr_D0.
         */
        public static int styleable_o3 = 0;
        public static int styleable_p0 = 5;
        public static int styleable_p1 = 37;
        public static int styleable_p2 = 46;
        public static int styleable_p3 = 1;
        /**
         * styleable_q and styleable_r index styleable_p, reading Attr.attr_L and Attr.attr_w0.
         */
        public static int styleable_q = 0;
        public static int styleable_q0 = 6;
        public static int styleable_q1 = 38;
        public static int styleable_q2 = 47;
        public static int styleable_q3 = 2;
        public static int styleable_r = 1;
        public static int styleable_r0 = 7;
        public static int styleable_r1 = 39;
        public static int styleable_r2 = 48;
        public static int styleable_r3 = 3;
        public static int styleable_s0 = 8;
        public static int styleable_s1 = 40;
        public static int styleable_s2 = 49;
        public static int styleable_s3 = 4;
        /**
         * styleable_t = 0 reads 0x10100b3, the one value in styleable_s without an Attr
         * counterpart.
         */
        public static int styleable_t = 0;
        public static int styleable_t0 = 9;
        public static int styleable_t1 = 41;
        public static int styleable_t2 = 50;
        public static int styleable_t3 = 5;
        public static int styleable_u = 1;
        public static int styleable_u0 = 10;
        public static int styleable_u2 = 51;
        public static int styleable_u3 = 6;
        public static int styleable_v = 2;
        public static int styleable_v0 = 11;
        /**
         * styleable_v1 starts the 52 positions of styleable_u1, the longest run here: v1 to z1
         * hold 0 to 4, A1 to Z1 hold 5 to 30, and a2 to u2 hold 31 to 51.
         */
        public static int styleable_v1 = 0;
        public static int styleable_v3 = 7;
        public static int styleable_w = 3;
        public static int styleable_w1 = 1;
        /**
         * styleable_w2 to styleable_H2 (0 to 11) cover styleable_v2, and the first three positions
         * read values with the 0x0101 prefix.
         */
        public static int styleable_w2 = 0;
        public static int styleable_w3 = 8;
        public static int styleable_x = 4;
        /**
         * styleable_x0 and styleable_y0 index styleable_w0, both of whose elements carry the
         * 0x0101 prefix.
         */
        public static int styleable_x0 = 0;
        public static int styleable_x1 = 2;
        public static int styleable_x2 = 1;
        public static int styleable_x3 = 9;
        public static int styleable_y = 5;
        public static int styleable_y0 = 1;
        public static int styleable_y1 = 3;
        public static int styleable_y2 = 2;
        public static int styleable_y3 = 10;
        public static int styleable_z = 6;
        public static int styleable_z1 = 4;
        public static int styleable_z2 = 3;
        public static int styleable_z3 = 11;
        /**
         * Every Styleable array lists its elements in ascending numeric order, with
         * 0x0101-prefixed values before 0x7f04-prefixed ones. This array holds the values of
         * Attr.attr_E0, attr_F0 and attr_G0. Reordering or inserting elements in any array shifts
         * what each position field in its run reads.
         */
        public static int[] styleable_a = new int[]{0x7f040606, 0x7f040607, 0x7f040608};
        /**
         * Holds one element, equal to Attr.attr_b0; any index other than 0 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static int[] styleable_e = new int[]{0x7f0404a2};
        /**
         * Holds two elements, equal to Attr.attr_Y and Attr.attr_j0.
         */
        public static int[] styleable_g = new int[]{0x7f04048e, 0x7f0404d1};
        /**
         * Holds three 0x0101 values, which no field in Res holds, followed by Attr.attr_c and
         * Attr.attr_M. 0x10101a5 also opens styleable_w0, so the same value can appear in several
         * arrays, each time read through that array's own position field.
         */
        public static int[] styleable_j = new int[]{0x10101a5, 0x101031f, 0x1010647, 0x7f040037, 0x7f040312};
        /**
         * Holds two elements, equal to Attr.attr_L and Attr.attr_w0.
         */
        public static int[] styleable_p = new int[]{0x7f040311, 0x7f04051e};
        /**
         * Holds seven elements: one 0x0101 value, then Attr.attr_O to Attr.attr_T in name order,
         * matching the ascending values those fields hold.
         */
        public static int[] styleable_s = new int[]{0x10100b3, 0x7f04031e, 0x7f04031f, 0x7f040320, 0x7f040351, 0x7f04035b, 0x7f04035c};
        /**
         * Holds fourteen elements, each equal to an Attr field, starting with attr_a and ending
         * with attr_B0.
         */
        public static int[] styleable_A = new int[]{0x7f04002b, 0x7f04002c, 0x7f040074, 0x7f040075, 0x7f0400bc, 0x7f040466, 0x7f040467, 0x7f0404b1, 0x7f0404b2, 0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0405df, 0x7f0405f8};
        /**
         * Holds eight consecutive values, 0x7f040290 to 0x7f040297, one apart.
         */
        public static int[] styleable_P = new int[]{0x7f040290, 0x7f040291, 0x7f040292, 0x7f040293, 0x7f040294, 0x7f040295, 0x7f040296, 0x7f040297};
        /**
         * Holds five 0x0101 values, then Attr.attr_v, attr_D, attr_E, attr_F and attr_A0.
         */
        public static int[] styleable_Y = new int[]{0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04028e, 0x7f040298, 0x7f040299, 0x7f04029a, 0x7f0405f7};
        /**
         * Holds twelve elements, all with the 0x0101 prefix, so none can be matched against an
         * Attr field.
         */
        public static int[] styleable_j0 = new int[]{0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
        /**
         * Holds two 0x0101 values.
         */
        public static int[] styleable_w0 = new int[]{0x10101a5, 0x1010514};
        /**
         * Holds Attr.attr_l, attr_I and attr_J, in that order.
         */
        public static int[] styleable_z0 = new int[]{0x7f040139, 0x7f0402d7, 0x7f0402d8};
        /**
         * Holds 42 elements, all with the 0x7f04 prefix. Several, such as 0x7f040268 and
         * 0x7f040610, match no Attr field, while the rest repeat Attr values.
         */
        public static int[] styleable_D0 = new int[]{0x7f04002b, 0x7f04002c, 0x7f040041, 0x7f040074, 0x7f040075, 0x7f0400bc, 0x7f0401b4, 0x7f040268, 0x7f0402a0, 0x7f0402a1, 0x7f040432, 0x7f040456, 0x7f040465, 0x7f040466, 0x7f040467, 0x7f040483, 0x7f04049e, 0x7f04049f, 0x7f0404a0, 0x7f0404a1, 0x7f0404a5, 0x7f0404b1, 0x7f0404b2, 0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0404df, 0x7f0404e0, 0x7f0404e1, 0x7f0404e2, 0x7f0404e3, 0x7f0404e4, 0x7f0404e5, 0x7f0404e6, 0x7f0404e8, 0x7f0404e9, 0x7f04052f, 0x7f040530, 0x7f0405bf, 0x7f0405df, 0x7f0405f8, 0x7f040610};
        /**
         * Holds 52 elements, all 0x7f04. Like styleable_D0 it ends with 0x7f040610, but many
         * shared values sit at different positions in the two arrays; for example, 0x7f040074 is
         * styleable_D0[3] but styleable_u1[5], so position fields cannot be swapped between them.
         */
        public static int[] styleable_u1 = new int[]{0x7f04002b, 0x7f04002c, 0x7f040041, 0x7f040048, 0x7f040055, 0x7f040074, 0x7f040075, 0x7f0400bc, 0x7f0401b4, 0x7f0401e5, 0x7f040268, 0x7f0402a0, 0x7f0402a1, 0x7f0402c0, 0x7f0402c1, 0x7f0402de, 0x7f04030d, 0x7f040432, 0x7f040456, 0x7f040465, 0x7f040466, 0x7f040467, 0x7f040468, 0x7f040483, 0x7f04049e, 0x7f04049f, 0x7f0404a0, 0x7f0404a1, 0x7f0404a2, 0x7f0404a5, 0x7f0404b1, 0x7f0404b2, 0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0404de, 0x7f0404e3, 0x7f0404e4, 0x7f0404e5, 0x7f0404e6, 0x7f0404e8, 0x7f0404e9, 0x7f0404ea, 0x7f04052f, 0x7f040530, 0x7f040538, 0x7f0405bf, 0x7f0405df, 0x7f0405f8, 0x7f040600, 0x7f040601, 0x7f040610};
        /**
         * Holds three 0x0101 values, then Attr.attr_q to attr_u, attr_N, attr_c0, attr_u0 and
         * attr_v0.
         */
        public static int[] styleable_v2 = new int[]{0x10100c4, 0x10100eb, 0x10100f1, 0x7f040263, 0x7f040264, 0x7f040265, 0x7f040266, 0x7f040267, 0x7f04031d, 0x7f0404a4, 0x7f0404fa, 0x7f04050a};
        /**
         * Holds Attr.attr_k, attr_m and attr_d0.
         */
        public static int[] styleable_I2 = new int[]{0x7f0400c9, 0x7f040184, 0x7f0404ad};
        /**
         * Holds 26 elements, each also present in styleable_D0 but at other positions. Attr.attr_V
         * (0x7f040466) is styleable_M2[styleable_U2], position 7, but styleable_D0[styleable_R0],
         * position 13.
         */
        public static int[] styleable_M2 = new int[]{0x7f04002b, 0x7f04002c, 0x7f040041, 0x7f040074, 0x7f040075, 0x7f0400bc, 0x7f0401b4, 0x7f040466, 0x7f040467, 0x7f0404a1, 0x7f0404b1, 0x7f0404b2, 0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0404df, 0x7f0404e0, 0x7f0404e1, 0x7f0404e2, 0x7f0404e3, 0x7f0404e4, 0x7f0404e5, 0x7f0404e6, 0x7f0405bf, 0x7f0405df, 0x7f0405f8};
        /**
         * Holds 35 elements, each also present in styleable_u1, and a position field belongs to
         * one array only. styleable_A3 (12) reads Attr.attr_K from this array, but the same index
         * in styleable_u1 gives 0x7f0402a1. attr_K is styleable_u1[styleable_L1], position 16.
         */
        public static int[] styleable_n3 = new int[]{0x7f04002b, 0x7f04002c, 0x7f040041, 0x7f040048, 0x7f040055, 0x7f040074, 0x7f040075, 0x7f0400bc, 0x7f0401b4, 0x7f0401e5, 0x7f0402c0, 0x7f0402c1, 0x7f04030d, 0x7f040466, 0x7f040467, 0x7f040468, 0x7f0404a1, 0x7f0404a2, 0x7f0404b1, 0x7f0404b2, 0x7f0404b3, 0x7f0404b4, 0x7f0404b5, 0x7f0404de, 0x7f0404e3, 0x7f0404e4, 0x7f0404e5, 0x7f0404e6, 0x7f0404ea, 0x7f040538, 0x7f0405bf, 0x7f0405df, 0x7f0405f8, 0x7f040600, 0x7f040601};
    }
}
