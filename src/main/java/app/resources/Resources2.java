/*
 * Holds integer resource ids grouped by kind in nested classes, plus attribute-id arrays with
 * index constants into them. Every value is a literal, and nothing here is computed. The fields
 * are public static but not final, so they are not compile-time constants. They cannot be used as
 * switch case labels, they are read at run time, and any code can reassign them.
 */
package app.resources;

/**
 * Resource identifiers, each named after its id value.
 */
public final class Resources2 {

    /**
     * Single array id: 0x7f030005 is 0x7f030000 + 5, that is 2130903040 + 5 = 2130903045.
     */
    public static final class Array {

        public static int array_7f030005 = 2130903045;
    }

    /**
     * Attribute ids, all in the 0x7f04xxxx block, whose base is 2130968576, and listed in
     * ascending order. Most of them reappear inside the Styleable arrays below; for example
     * attr_7f040606 to attr_7f040608 make up attrs_7f040606_7f040608.
     */
    public static final class Attr {

        /**
         * 0x0037 = 55, so 2130968576 + 55 = 2130968631.
         */
        public static int attr_7f040037 = 2130968631;
        public static int attr_7f0400c9 = 2130968777;
        public static int attr_7f040139 = 2130968889;
        public static int attr_7f040184 = 2130968964;
        public static int attr_7f0401b5 = 2130969013;
        /**
         * The run from 0x7f04028e to 0x7f04029a is split between two Styleable arrays. 0290 to
         * 0297 go into attrs_7f040290_7f040297, while 028e and 0298 to 029a go into
         * attrs_01010532_7f0405f7.
         */
        public static int attr_7f04028e = 2130969230;
        public static int attr_7f040290 = 2130969232;
        public static int attr_7f040291 = 2130969233;
        public static int attr_7f040293 = 2130969235;
        public static int attr_7f040294 = 2130969236;
        public static int attr_7f040295 = 2130969237;
        public static int attr_7f040296 = 2130969238;
        public static int attr_7f040297 = 2130969239;
        public static int attr_7f040298 = 2130969240;
        public static int attr_7f040299 = 2130969241;
        public static int attr_7f04029a = 2130969242;
        public static int attr_7f0402d7 = 2130969303;
        public static int attr_7f0402d8 = 2130969304;
        public static int attr_7f040311 = 2130969361;
        public static int attr_7f040312 = 2130969362;
        public static int attr_7f04031e = 2130969374;
        public static int attr_7f04031f = 2130969375;
        public static int attr_7f040320 = 2130969376;
        public static int attr_7f040351 = 2130969425;
        public static int attr_7f04035b = 2130969435;
        public static int attr_7f04035c = 2130969436;
        public static int attr_7f040430 = 2130969648;
        public static int attr_7f04048e = 2130969742;
        public static int attr_7f0404ad = 2130969773;
        public static int attr_7f0404d1 = 2130969809;
        public static int attr_7f04051e = 2130969886;
        public static int attr_7f0405f7 = 2130970103;
        public static int attr_7f040606 = 2130970118;
        public static int attr_7f040607 = 2130970119;
        public static int attr_7f040608 = 2130970120;
    }

    /**
     * Boolean ids in the 0x7f05xxxx block, base 2131034112; 0x7f05001a is 2131034112 + 26 =
     * 2131034138.
     */
    public static final class Bool {

        public static int bool_7f05001a = 2131034138;
        public static int bool_7f05001b = 2131034139;
        public static int bool_7f05001c = 2131034140;
        public static int bool_7f050020 = 2131034144;
    }

    /**
     * Color ids in the 0x7f06xxxx block, base 2131099648; 0x7f06001b is base + 27 = 2131099675.
     * Entries 0x6d through 0x77 are eleven consecutive ids.
     */
    public static final class Color {

        public static int color_7f06001b = 2131099675;
        public static int color_7f06001c = 2131099676;
        public static int color_7f06004a = 2131099722;
        public static int color_7f06004b = 2131099723;
        public static int color_7f06006d = 2131099757;
        public static int color_7f06006e = 2131099758;
        public static int color_7f06006f = 2131099759;
        public static int color_7f060070 = 2131099760;
        public static int color_7f060071 = 2131099761;
        public static int color_7f060072 = 2131099762;
        public static int color_7f060073 = 2131099763;
        public static int color_7f060074 = 2131099764;
        public static int color_7f060075 = 2131099765;
        public static int color_7f060076 = 2131099766;
        public static int color_7f060077 = 2131099767;
        public static int color_7f0603b5 = 2131100597;
        public static int color_7f0603b6 = 2131100598;
        public static int color_7f0603c9 = 2131100617;
        public static int color_7f0603cb = 2131100619;
    }

    /**
     * Dimension ids in the 0x7f07xxxx block, base 2131165184; 0x7f070096 is base + 150 =
     * 2131165334. The entries form two consecutive runs, 0x96 to 0x9c and 0x406 to 0x414.
     */
    public static final class Dimen {

        public static int dimen_7f070096 = 2131165334;
        public static int dimen_7f070097 = 2131165335;
        public static int dimen_7f070098 = 2131165336;
        public static int dimen_7f070099 = 2131165337;
        public static int dimen_7f07009a = 2131165338;
        public static int dimen_7f07009b = 2131165339;
        public static int dimen_7f07009c = 2131165340;
        public static int dimen_7f070406 = 2131166214;
        public static int dimen_7f070407 = 2131166215;
        public static int dimen_7f070408 = 2131166216;
        public static int dimen_7f070409 = 2131166217;
        public static int dimen_7f07040a = 2131166218;
        public static int dimen_7f07040b = 2131166219;
        public static int dimen_7f07040c = 2131166220;
        public static int dimen_7f07040d = 2131166221;
        public static int dimen_7f07040e = 2131166222;
        public static int dimen_7f07040f = 2131166223;
        public static int dimen_7f070410 = 2131166224;
        public static int dimen_7f070411 = 2131166225;
        public static int dimen_7f070412 = 2131166226;
        public static int dimen_7f070413 = 2131166227;
        public static int dimen_7f070414 = 2131166228;
    }

    /**
     * Drawable ids in the 0x7f08xxxx block, base 2131230720; 0x7f0800f1 is base + 241 =
     * 2131230961. The values follow hex order across the carry from 0x00ff to 0x0100, so
     * 2131230975 is followed by 2131230976.
     */
    public static final class Drawable {

        public static int drawable_7f0800f1 = 2131230961;
        public static int drawable_7f0800f2 = 2131230962;
        public static int drawable_7f0800f3 = 2131230963;
        public static int drawable_7f0800f4 = 2131230964;
        public static int drawable_7f0800f5 = 2131230965;
        public static int drawable_7f0800f6 = 2131230966;
        public static int drawable_7f0800f7 = 2131230967;
        public static int drawable_7f0800f8 = 2131230968;
        public static int drawable_7f0800f9 = 2131230969;
        public static int drawable_7f0800fa = 2131230970;
        public static int drawable_7f0800fb = 2131230971;
        public static int drawable_7f0800fc = 2131230972;
        public static int drawable_7f0800fd = 2131230973;
        public static int drawable_7f0800fe = 2131230974;
        public static int drawable_7f0800ff = 2131230975;
        public static int drawable_7f080100 = 2131230976;
        public static int drawable_7f080101 = 2131230977;
        public static int drawable_7f080102 = 2131230978;
        public static int drawable_7f080103 = 2131230979;
        public static int drawable_7f08023c = 2131231292;
        public static int drawable_7f08023d = 2131231293;
        public static int drawable_7f080246 = 2131231302;
        public static int drawable_7f080247 = 2131231303;
        public static int drawable_7f080248 = 2131231304;
        public static int drawable_7f080249 = 2131231305;
        public static int drawable_7f08024a = 2131231306;
        public static int drawable_7f08024b = 2131231307;
        public static int drawable_7f0803d1 = 2131231697;
        public static int drawable_7f0803d2 = 2131231698;
        public static int drawable_7f0803d3 = 2131231699;
        public static int drawable_7f0803d4 = 2131231700;
        public static int drawable_7f0803d5 = 2131231701;
        public static int drawable_7f0803d6 = 2131231702;
        public static int drawable_7f0803d7 = 2131231703;
        public static int drawable_7f0803d8 = 2131231704;
        public static int drawable_7f0803d9 = 2131231705;
        public static int drawable_7f0803da = 2131231706;
        public static int drawable_7f0803db = 2131231707;
        public static int drawable_7f0803dc = 2131231708;
        /**
         * The sequence jumps from 0x03dc to 0x03de, so the value steps by 2 here, from 2131231708
         * to 2131231710, rather than by 1.
         */
        public static int drawable_7f0803de = 2131231710;
    }

    /**
     * View id constants in the 0x7f0axxxx block, base 2131361792; 0x7f0a0014 is base + 20 =
     * 2131361812. The first 33 entries, 0x14 through 0x34, are consecutive; after them the ids are
     * sparse but still ascending.
     */
    public static final class Id {

        public static int id_7f0a0014 = 2131361812;
        public static int id_7f0a0015 = 2131361813;
        public static int id_7f0a0016 = 2131361814;
        public static int id_7f0a0017 = 2131361815;
        public static int id_7f0a0018 = 2131361816;
        public static int id_7f0a0019 = 2131361817;
        public static int id_7f0a001a = 2131361818;
        public static int id_7f0a001b = 2131361819;
        public static int id_7f0a001c = 2131361820;
        public static int id_7f0a001d = 2131361821;
        public static int id_7f0a001e = 2131361822;
        public static int id_7f0a001f = 2131361823;
        public static int id_7f0a0020 = 2131361824;
        public static int id_7f0a0021 = 2131361825;
        public static int id_7f0a0022 = 2131361826;
        public static int id_7f0a0023 = 2131361827;
        public static int id_7f0a0024 = 2131361828;
        public static int id_7f0a0025 = 2131361829;
        public static int id_7f0a0026 = 2131361830;
        public static int id_7f0a0027 = 2131361831;
        public static int id_7f0a0028 = 2131361832;
        public static int id_7f0a0029 = 2131361833;
        public static int id_7f0a002a = 2131361834;
        public static int id_7f0a002b = 2131361835;
        public static int id_7f0a002c = 2131361836;
        public static int id_7f0a002d = 2131361837;
        public static int id_7f0a002e = 2131361838;
        public static int id_7f0a002f = 2131361839;
        public static int id_7f0a0030 = 2131361840;
        public static int id_7f0a0031 = 2131361841;
        public static int id_7f0a0032 = 2131361842;
        public static int id_7f0a0033 = 2131361843;
        public static int id_7f0a0034 = 2131361844;
        /**
         * The sequence jumps from 0x0034 to 0x0040 here, a gap of 12 in value, from 2131361844 to
         * 2131361856.
         */
        public static int id_7f0a0040 = 2131361856;
        public static int id_7f0a0042 = 2131361858;
        public static int id_7f0a0043 = 2131361859;
        public static int id_7f0a0049 = 2131361865;
        public static int id_7f0a004a = 2131361866;
        public static int id_7f0a0055 = 2131361877;
        public static int id_7f0a0056 = 2131361878;
        public static int id_7f0a0068 = 2131361896;
        public static int id_7f0a006e = 2131361902;
        public static int id_7f0a0072 = 2131361906;
        public static int id_7f0a0088 = 2131361928;
        public static int id_7f0a008b = 2131361931;
        public static int id_7f0a00f7 = 2131362039;
        public static int id_7f0a0122 = 2131362082;
        public static int id_7f0a0147 = 2131362119;
        public static int id_7f0a0164 = 2131362148;
        public static int id_7f0a0169 = 2131362153;
        public static int id_7f0a01bc = 2131362236;
        public static int id_7f0a01c5 = 2131362245;
        public static int id_7f0a01cc = 2131362252;
        public static int id_7f0a01cd = 2131362253;
        public static int id_7f0a01d0 = 2131362256;
        public static int id_7f0a01e3 = 2131362275;
        public static int id_7f0a01ee = 2131362286;
        public static int id_7f0a01f0 = 2131362288;
        public static int id_7f0a01f1 = 2131362289;
        public static int id_7f0a01ff = 2131362303;
        public static int id_7f0a0204 = 2131362308;
        public static int id_7f0a0214 = 2131362324;
        public static int id_7f0a0217 = 2131362327;
        public static int id_7f0a0218 = 2131362328;
        public static int id_7f0a0219 = 2131362329;
        public static int id_7f0a02e9 = 2131362537;
        public static int id_7f0a02ea = 2131362538;
        public static int id_7f0a02ec = 2131362540;
        public static int id_7f0a02ed = 2131362541;
        public static int id_7f0a02ee = 2131362542;
        public static int id_7f0a0357 = 2131362647;
        public static int id_7f0a035a = 2131362650;
        public static int id_7f0a035b = 2131362651;
        public static int id_7f0a03b4 = 2131362740;
        public static int id_7f0a03b5 = 2131362741;
        public static int id_7f0a03d0 = 2131362768;
        public static int id_7f0a03d5 = 2131362773;
        public static int id_7f0a03d6 = 2131362774;
        public static int id_7f0a03d7 = 2131362775;
        public static int id_7f0a03d8 = 2131362776;
        public static int id_7f0a03db = 2131362779;
        public static int id_7f0a03dc = 2131362780;
        public static int id_7f0a03dd = 2131362781;
        public static int id_7f0a03de = 2131362782;
        public static int id_7f0a03df = 2131362783;
        public static int id_7f0a03e1 = 2131362785;
        public static int id_7f0a03e2 = 2131362786;
        public static int id_7f0a03e3 = 2131362787;
        public static int id_7f0a03e4 = 2131362788;
        public static int id_7f0a03ee = 2131362798;
        public static int id_7f0a03ef = 2131362799;
        public static int id_7f0a040a = 2131362826;
        public static int id_7f0a040d = 2131362829;
        public static int id_7f0a0412 = 2131362834;
        public static int id_7f0a041e = 2131362846;
        public static int id_7f0a0442 = 2131362882;
        public static int id_7f0a0453 = 2131362899;
        public static int id_7f0a0461 = 2131362913;
    }

    /**
     * Integer ids in the 0x7f0bxxxx block, base 2131427328: 0x13 = 19 gives 2131427347, and 0x5c =
     * 92 gives 2131427420.
     */
    public static final class Integers {

        public static int integer_7f0b0013 = 2131427347;
        public static int integer_7f0b005c = 2131427420;
    }

    /**
     * Layout ids in the 0x7f0dxxxx block, base 2131558400; 0x5a = 90 gives 2131558490.
     */
    public static final class Layout {

        public static int layout_7f0d005a = 2131558490;
        public static int layout_7f0d00a0 = 2131558560;
        public static int layout_7f0d00a1 = 2131558561;
        public static int layout_7f0d00f0 = 2131558640;
        public static int layout_7f0d00f1 = 2131558641;
        public static int layout_7f0d00f8 = 2131558648;
        public static int layout_7f0d00f9 = 2131558649;
        public static int layout_7f0d00fd = 2131558653;
        public static int layout_7f0d00fe = 2131558654;
    }

    /**
     * String ids in the 0x7f13xxxx block, base 2131951616; 0x3c = 60 gives 2131951676. 0xed
     * through 0xfe form a consecutive run from 2131951853 to 2131951870.
     */
    public static final class Strings {

        public static int string_7f13003c = 2131951676;
        public static int string_7f130088 = 2131951752;
        public static int string_7f130089 = 2131951753;
        public static int string_7f13008a = 2131951754;
        public static int string_7f13008b = 2131951755;
        public static int string_7f13008c = 2131951756;
        public static int string_7f13008d = 2131951757;
        public static int string_7f13008e = 2131951758;
        public static int string_7f1300ed = 2131951853;
        public static int string_7f1300ee = 2131951854;
        public static int string_7f1300ef = 2131951855;
        public static int string_7f1300f0 = 2131951856;
        public static int string_7f1300f1 = 2131951857;
        public static int string_7f1300f2 = 2131951858;
        public static int string_7f1300f3 = 2131951859;
        public static int string_7f1300f4 = 2131951860;
        public static int string_7f1300f5 = 2131951861;
        public static int string_7f1300f6 = 2131951862;
        public static int string_7f1300f7 = 2131951863;
        public static int string_7f1300f8 = 2131951864;
        public static int string_7f1300f9 = 2131951865;
        public static int string_7f1300fa = 2131951866;
        public static int string_7f1300fb = 2131951867;
        public static int string_7f1300fc = 2131951868;
        public static int string_7f1300fd = 2131951869;
        public static int string_7f1300fe = 2131951870;
        public static int string_7f1304a7 = 2131952807;
    }

    /**
     * Style ids in the 0x7f14xxxx block, base 2132017152; 0x283 = 643 gives 2132017795.
     */
    public static final class Style {

        public static int style_7f140283 = 2132017795;
        public static int style_7f140284 = 2132017796;
        public static int style_7f140286 = 2132017798;
        public static int style_7f140289 = 2132017801;
        public static int style_7f14028b = 2132017803;
        public static int style_7f14034f = 2132017999;
        public static int style_7f14041a = 2132018202;
        public static int style_7f14041b = 2132018203;
        public static int style_7f140552 = 2132018514;
    }

    /**
     * Attribute arrays, each named after its first and last attribute id, followed by the
     * indices into it.
     */
    public static final class Styleable {

        /**
         * This array holds the values of attr_7f040606 to attr_7f040608 as literals, not
         * references to those fields, so reassigning an Attr field leaves it unchanged. Every
         * array here is in ascending numeric order. When an array is passed to Android's
         * obtainStyledAttributes, the returned TypedArray follows array order, and the _N
         * constants are those positions; here index 2 selects 2130970120.
         */
        public static int[] attrs_7f040606_7f040608 = {2130970118, 2130970119, 2130970120};
        public static int attrs_7f040606_7f040608_0 = 0;
        public static int attrs_7f040606_7f040608_1 = 1;
        public static int attrs_7f040606_7f040608_2 = 2;
        /**
         * Two 0x7f04 ids, 0x48e and 0x4d1 (2130969742 and 2130969809), at indices 0 and 1.
         */
        public static int[] attrs_7f04048e_7f0404d1 = {2130969742, 2130969809};
        public static int attrs_7f04048e_7f0404d1_0 = 0;
        public static int attrs_7f04048e_7f0404d1_1 = 1;
        /**
         * Mixes smaller 0x0101xxxx ids with Attr ids. 16843173, 16843551 and 16844359 sort before
         * 2130968631 (attr_7f040037) and 2130969362 (attr_7f040312), so those two Attr ids sit at
         * indices 3 and 4.
         */
        public static int[] attrs_010101a5_7f040312 = {16843173, 16843551, 16844359, 2130968631, 2130969362};
        public static int attrs_010101a5_7f040312_0 = 0;
        public static int attrs_010101a5_7f040312_1 = 1;
        public static int attrs_010101a5_7f040312_2 = 2;
        public static int attrs_010101a5_7f040312_3 = 3;
        public static int attrs_010101a5_7f040312_4 = 4;
        /**
         * attr_7f040311 and attr_7f04051e, at indices 0 and 1.
         */
        public static int[] attrs_7f040311_7f04051e = {2130969361, 2130969886};
        public static int attrs_7f040311_7f04051e_0 = 0;
        public static int attrs_7f040311_7f04051e_1 = 1;
        /**
         * One 0x0101xxxx id, 16842931, at index 0, then six 0x7f04 ids; the consecutive 0x31e to
         * 0x320 take indices 1 to 3.
         */
        public static int[] attrs_010100b3_7f04035c = {16842931, 2130969374, 2130969375, 2130969376, 2130969425, 2130969435, 2130969436};
        public static int attrs_010100b3_7f04035c_0 = 0;
        public static int attrs_010100b3_7f04035c_1 = 1;
        public static int attrs_010100b3_7f04035c_2 = 2;
        public static int attrs_010100b3_7f04035c_3 = 3;
        public static int attrs_010100b3_7f04035c_4 = 4;
        public static int attrs_010100b3_7f04035c_5 = 5;
        public static int attrs_010100b3_7f04035c_6 = 6;
        /**
         * Eight consecutive ids, 0x7f040290 to 0x7f040297, at indices 0 to 7; index 2 holds
         * 2130969234 (0x7f040292), an id listed only here and not in Attr.
         */
        public static int[] attrs_7f040290_7f040297 = {2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
                2130969239};
        public static int attrs_7f040290_7f040297_0 = 0;
        public static int attrs_7f040290_7f040297_1 = 1;
        public static int attrs_7f040290_7f040297_2 = 2;
        public static int attrs_7f040290_7f040297_3 = 3;
        public static int attrs_7f040290_7f040297_4 = 4;
        public static int attrs_7f040290_7f040297_5 = 5;
        public static int attrs_7f040290_7f040297_6 = 6;
        public static int attrs_7f040290_7f040297_7 = 7;
        /**
         * Ten ids. Five 0x0101xxxx values take indices 0 to 4, and attr_7f04028e, attr_7f040298 to
         * attr_7f04029a and attr_7f0405f7 take indices 5 to 9.
         */
        public static int[] attrs_01010532_7f0405f7 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240,
                2130969241, 2130969242, 2130970103};
        public static int attrs_01010532_7f0405f7_0 = 0;
        public static int attrs_01010532_7f0405f7_1 = 1;
        public static int attrs_01010532_7f0405f7_2 = 2;
        public static int attrs_01010532_7f0405f7_3 = 3;
        public static int attrs_01010532_7f0405f7_4 = 4;
        public static int attrs_01010532_7f0405f7_5 = 5;
        public static int attrs_01010532_7f0405f7_6 = 6;
        public static int attrs_01010532_7f0405f7_7 = 7;
        public static int attrs_01010532_7f0405f7_8 = 8;
        public static int attrs_01010532_7f0405f7_9 = 9;
        /**
         * Twelve 0x0101xxxx ids and no Attr ids; the last four, 16844048 to 16844051, are
         * consecutive at indices 8 to 11.
         */
        public static int[] attrs_0101009d_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static int attrs_0101009d_01010513_0 = 0;
        public static int attrs_0101009d_01010513_1 = 1;
        public static int attrs_0101009d_01010513_2 = 2;
        public static int attrs_0101009d_01010513_3 = 3;
        public static int attrs_0101009d_01010513_4 = 4;
        public static int attrs_0101009d_01010513_5 = 5;
        public static int attrs_0101009d_01010513_6 = 6;
        public static int attrs_0101009d_01010513_7 = 7;
        public static int attrs_0101009d_01010513_8 = 8;
        public static int attrs_0101009d_01010513_9 = 9;
        public static int attrs_0101009d_01010513_10 = 10;
        public static int attrs_0101009d_01010513_11 = 11;
        /**
         * Two 0x0101xxxx ids, 16843173 and 16844052. 16843173 also opens attrs_010101a5_7f040312,
         * so the same id has index 0 in both arrays.
         */
        public static int[] attrs_010101a5_01010514 = {16843173, 16844052};
        public static int attrs_010101a5_01010514_0 = 0;
        public static int attrs_010101a5_01010514_1 = 1;
        /**
         * attr_7f040139 at index 0, then the consecutive attr_7f0402d7 and attr_7f0402d8 at
         * indices 1 and 2.
         */
        public static int[] attrs_7f040139_7f0402d8 = {2130968889, 2130969303, 2130969304};
        public static int attrs_7f040139_7f0402d8_0 = 0;
        public static int attrs_7f040139_7f0402d8_1 = 1;
        public static int attrs_7f040139_7f0402d8_2 = 2;
        /**
         * attr_7f0400c9, attr_7f040184 and attr_7f0404ad at indices 0 to 2. Each array's index
         * constants restart at 0, so an index only has meaning together with its own array.
         */
        public static int[] attrs_7f0400c9_7f0404ad = {2130968777, 2130968964, 2130969773};
        public static int attrs_7f0400c9_7f0404ad_0 = 0;
        public static int attrs_7f0400c9_7f0404ad_1 = 1;
        public static int attrs_7f0400c9_7f0404ad_2 = 2;
    }
}
