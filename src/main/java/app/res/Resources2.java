/*
 * Maps symbolic names to 32-bit resource identifiers, one nested class per resource type, and
 * groups attribute identifiers into ordered sets with position fields. Each identifier packs a top
 * byte of 0x7f, a type byte shared by every field in one nested class, and a 16-bit entry number.
 * Styleable links the halves: its arrays list identifiers, many with the 0x7f04 prefix that Attrs
 * uses, and its index fields give positions into those arrays. Nothing here runs as a method; all
 * state is public static fields set when each class initializes, and none is final, so any code
 * can reassign them.
 */
package app.res;

// Compiled resource identifiers, grouped by resource type; field names carry each resource's id in hex.
public final class Resources2 {
    /**
     * Type byte 0x03 covers this class. Worked value: 0x7f030005 = 0x7f000000 (2130706432) +
     * 0x030000 (196608) + 0x0005 = 2130903045, which matches the field below.
     */
    public static final class Arrays {
        /**
         * None of these fields is final, so none is a compile-time constant. It cannot be used as
         * a switch case label, and each read fetches the current value, which any code with access
         * may have reassigned.
         */
        public static int array_7f030005 = 2130903045;
        /**
         * Entry 0x1b is 27, so this id is 2130903045 + (27 - 5) = 2130903067. Entry numbers can
         * skip; the ids of neighbouring fields need not be consecutive.
         */
        public static int array_7f03001b = 2130903067;
    }

    /**
     * Type byte 0x04, so each value here is 2130706432 + 262144 + entry = 2130968576 + entry. Many
     * of these values reappear inside the Styleable arrays, where an attribute is addressed by its
     * position in a set rather than by the field itself. Fields alternate between two entry
     * ranges, but declaration order has no effect on any value or lookup.
     */
    public static final class Attrs {
        /**
         * Entry 0x295 is 661, giving 2130968576 + 661 = 2130969237. The same number sits at
         * position 5 of attrs08, so attrs08[attrs08_5] reads this identifier.
         */
        public static int attr_7f040295 = 2130969237;
        /**
         * Entry 0x5f7 is 1527, so the value is 2130970103, the last element of attrs09. Code that
         * reaches it through attrs09_9 depends on it staying in that slot.
         */
        public static int attr_7f0405f7 = 2130970103;
        public static int attr_7f040296 = 2130969238;
        public static int attr_7f0405f8 = 2130970104;
        public static int attr_7f040297 = 2130969239;
        public static int attr_7f040600 = 2130970112;
        public static int attr_7f040298 = 2130969240;
        public static int attr_7f040601 = 2130970113;
        public static int attr_7f040299 = 2130969241;
        /**
         * Entry 0x606 (1542) gives 2130970118, the first element of attrs01. The next two
         * 0x606-range fields give the rest of that set in order, 0x607 and 0x608, at indexes 1 and
         * 2.
         */
        public static int attr_7f040606 = 2130970118;
        public static int attr_7f04029a = 2130969242;
        public static int attr_7f040607 = 2130970119;
        /**
         * This and 0x2c1 give 2130969280 and 2130969281. They occupy positions 13 and 14 of
         * attrs14 but positions 10 and 11 of attrs18, so an index field from one set cannot stand
         * in for the other.
         */
        public static int attr_7f0402c0 = 2130969280;
        public static int attr_7f040608 = 2130970120;
        public static int attr_7f0402c1 = 2130969281;
        public static int attr_7f0402d7 = 2130969303;
        public static int attr_7f0402d8 = 2130969304;
        public static int attr_7f04030d = 2130969357;
        public static int attr_7f040311 = 2130969361;
        public static int attr_7f040312 = 2130969362;
        public static int attr_7f04031d = 2130969373;
        public static int attr_7f04031e = 2130969374;
        public static int attr_7f04031f = 2130969375;
        public static int attr_7f040320 = 2130969376;
        public static int attr_7f040351 = 2130969425;
        public static int attr_7f04035b = 2130969435;
        public static int attr_7f04035c = 2130969436;
        public static int attr_7f040430 = 2130969648;
        /**
         * Value 2130969702 shows why index fields are tied to their set. It is at position 5 in
         * attrs07, 13 in attrs13, 20 in attrs14, 7 in attrs17 and 13 in attrs18.
         */
        public static int attr_7f040466 = 2130969702;
        public static int attr_7f040467 = 2130969703;
        public static int attr_7f040468 = 2130969704;
        public static int attr_7f04048e = 2130969742;
        public static int attr_7f040498 = 2130969752;
        /**
         * Entry 0x2b is 43, giving 2130968619, the smallest 0x7f04 value listed here. It opens
         * each of attrs07, attrs13, attrs14, attrs17 and attrs18, so index 0 means this attribute
         * in all five sets.
         */
        public static int attr_7f04002b = 2130968619;
        public static int attr_7f0404a1 = 2130969761;
        public static int attr_7f04002c = 2130968620;
        public static int attr_7f0404a2 = 2130969762;
        public static int attr_7f040037 = 2130968631;
        public static int attr_7f0404a4 = 2130969764;
        public static int attr_7f040041 = 2130968641;
        public static int attr_7f0404ad = 2130969773;
        public static int attr_7f040048 = 2130968648;
        public static int attr_7f0404b1 = 2130969777;
        public static int attr_7f040055 = 2130968661;
        public static int attr_7f0404b2 = 2130969778;
        public static int attr_7f040060 = 2130968672;
        public static int attr_7f0404b3 = 2130969779;
        public static int attr_7f040074 = 2130968692;
        public static int attr_7f0404b4 = 2130969780;
        public static int attr_7f040075 = 2130968693;
        public static int attr_7f0404b5 = 2130969781;
        public static int attr_7f0400bc = 2130968764;
        public static int attr_7f0404d1 = 2130969809;
        public static int attr_7f0400c9 = 2130968777;
        public static int attr_7f0404de = 2130969822;
        public static int attr_7f040139 = 2130968889;
        public static int attr_7f0404df = 2130969823;
        public static int attr_7f040184 = 2130968964;
        public static int attr_7f0404e0 = 2130969824;
        public static int attr_7f0401b4 = 2130969012;
        public static int attr_7f0404e1 = 2130969825;
        public static int attr_7f0401b5 = 2130969013;
        public static int attr_7f0404e2 = 2130969826;
        public static int attr_7f0401e5 = 2130969061;
        public static int attr_7f0404e3 = 2130969827;
        public static int attr_7f040263 = 2130969187;
        public static int attr_7f0404e4 = 2130969828;
        public static int attr_7f040264 = 2130969188;
        public static int attr_7f0404e5 = 2130969829;
        public static int attr_7f040265 = 2130969189;
        public static int attr_7f0404e6 = 2130969830;
        public static int attr_7f040266 = 2130969190;
        public static int attr_7f0404ea = 2130969834;
        public static int attr_7f040267 = 2130969191;
        public static int attr_7f0404fa = 2130969850;
        public static int attr_7f04028e = 2130969230;
        public static int attr_7f04050a = 2130969866;
        public static int attr_7f040290 = 2130969232;
        public static int attr_7f04051e = 2130969886;
        public static int attr_7f040291 = 2130969233;
        public static int attr_7f040538 = 2130969912;
        public static int attr_7f040293 = 2130969235;
        public static int attr_7f0405bf = 2130970047;
        public static int attr_7f040294 = 2130969236;
        public static int attr_7f0405df = 2130970079;
    }

    /**
     * Type byte 0x05 gives a base of 2130706432 + 327680 = 2131034112. Entry 0x1a (26) makes the
     * first field 2131034138.
     */
    public static final class Bools {
        public static int bool_7f05001a = 2131034138;
        public static int bool_7f05001b = 2131034139;
        public static int bool_7f05001c = 2131034140;
        /**
         * Entry 0x20 is 32, so 2131034112 + 32 = 2131034144. This is 4 above the previous field
         * because entries 0x1d through 0x1f have no field in this class.
         */
        public static int bool_7f050020 = 2131034144;
    }

    /**
     * Type byte 0x06 gives the base 2131099648. The first field's entry 0x3bd is 957, producing
     * 2131100605. Fields are listed in no numeric order, and nothing here depends on that order.
     */
    public static final class Colors {
        public static int color_7f0603bd = 2131100605;
        public static int color_7f0603c9 = 2131100617;
        public static int color_7f0603ca = 2131100618;
        public static int color_7f0603cb = 2131100619;
        /**
         * Entry 0x1b (27) gives 2131099648 + 27 = 2131099675. This is the smallest value in the
         * class even though it is declared after larger ones.
         */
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
        public static int color_7f0600f1 = 2131099889;
        public static int color_7f0600f2 = 2131099890;
        public static int color_7f0600f3 = 2131099891;
        public static int color_7f0600f4 = 2131099892;
        public static int color_7f0600f5 = 2131099893;
        public static int color_7f0600f6 = 2131099894;
        public static int color_7f0600f7 = 2131099895;
        public static int color_7f0600f8 = 2131099896;
        public static int color_7f0603b5 = 2131100597;
        public static int color_7f0603b6 = 2131100598;
        public static int color_7f0603b7 = 2131100599;
    }

    /**
     * Type byte 0x07 gives the base 2131165184. Entry 0x138 is 312, so the first field is
     * 2131165496.
     */
    public static final class Dimens {
        public static int dimen_7f070138 = 2131165496;
        public static int dimen_7f070139 = 2131165497;
        public static int dimen_7f07013a = 2131165498;
        public static int dimen_7f07013b = 2131165499;
        public static int dimen_7f07013c = 2131165500;
        public static int dimen_7f07013d = 2131165501;
        public static int dimen_7f07013e = 2131165502;
        public static int dimen_7f07013f = 2131165503;
        public static int dimen_7f070140 = 2131165504;
        public static int dimen_7f070141 = 2131165505;
        public static int dimen_7f070142 = 2131165506;
        public static int dimen_7f070143 = 2131165507;
        public static int dimen_7f070144 = 2131165508;
        public static int dimen_7f070145 = 2131165509;
        public static int dimen_7f070146 = 2131165510;
        public static int dimen_7f070147 = 2131165511;
        public static int dimen_7f070148 = 2131165512;
        public static int dimen_7f070149 = 2131165513;
        public static int dimen_7f07014a = 2131165514;
        public static int dimen_7f07015d = 2131165533;
        public static int dimen_7f07015e = 2131165534;
        public static int dimen_7f07015f = 2131165535;
        public static int dimen_7f070406 = 2131166214;
        public static int dimen_7f070407 = 2131166215;
        public static int dimen_7f070408 = 2131166216;
        public static int dimen_7f070409 = 2131166217;
        /**
         * From here the fields alternate between two runs, entries 0x96-0x9c and 0x406-0x414.
         * Entry 0x96 is 150, giving 2131165334, the smallest value in the class.
         */
        public static int dimen_7f070096 = 2131165334;
        public static int dimen_7f07040a = 2131166218;
        public static int dimen_7f070097 = 2131165335;
        public static int dimen_7f07040b = 2131166219;
        public static int dimen_7f070098 = 2131165336;
        public static int dimen_7f07040c = 2131166220;
        public static int dimen_7f070099 = 2131165337;
        public static int dimen_7f07040d = 2131166221;
        public static int dimen_7f07009a = 2131165338;
        public static int dimen_7f07040e = 2131166222;
        public static int dimen_7f07009b = 2131165339;
        public static int dimen_7f07040f = 2131166223;
        public static int dimen_7f07009c = 2131165340;
        public static int dimen_7f070410 = 2131166224;
        public static int dimen_7f070125 = 2131165477;
        public static int dimen_7f070411 = 2131166225;
        public static int dimen_7f070126 = 2131165478;
        public static int dimen_7f070412 = 2131166226;
        public static int dimen_7f070127 = 2131165479;
        public static int dimen_7f070413 = 2131166227;
        public static int dimen_7f070128 = 2131165480;
        public static int dimen_7f070414 = 2131166228;
        public static int dimen_7f070129 = 2131165481;
        /**
         * From this field onward only the 0x129-0x137 run remains. It continues upward to 0x137
         * (2131165495), which sits one entry below the class's first field at 0x138.
         */
        public static int dimen_7f07012a = 2131165482;
        public static int dimen_7f07012b = 2131165483;
        public static int dimen_7f07012c = 2131165484;
        public static int dimen_7f07012d = 2131165485;
        public static int dimen_7f07012e = 2131165486;
        public static int dimen_7f07012f = 2131165487;
        public static int dimen_7f070130 = 2131165488;
        public static int dimen_7f070131 = 2131165489;
        public static int dimen_7f070132 = 2131165490;
        public static int dimen_7f070133 = 2131165491;
        public static int dimen_7f070134 = 2131165492;
        public static int dimen_7f070135 = 2131165493;
        public static int dimen_7f070136 = 2131165494;
        public static int dimen_7f070137 = 2131165495;
    }

    /**
     * Type byte 0x08 gives the base 2131230720. Entry 0x1dc is 476, so the first field is
     * 2131231196. Fields interleave several runs of entries, and only the name of a field ties it
     * to its value.
     */
    public static final class Drawables {
        public static int drawable_7f0801dc = 2131231196;
        public static int drawable_7f080221 = 2131231265;
        public static int drawable_7f0801dd = 2131231197;
        public static int drawable_7f080222 = 2131231266;
        public static int drawable_7f0801de = 2131231198;
        public static int drawable_7f080223 = 2131231267;
        public static int drawable_7f0801df = 2131231199;
        public static int drawable_7f080224 = 2131231268;
        public static int drawable_7f0801e0 = 2131231200;
        public static int drawable_7f080225 = 2131231269;
        public static int drawable_7f0801e1 = 2131231201;
        public static int drawable_7f080226 = 2131231270;
        public static int drawable_7f0801e2 = 2131231202;
        public static int drawable_7f080227 = 2131231271;
        public static int drawable_7f0801e3 = 2131231203;
        public static int drawable_7f080228 = 2131231272;
        public static int drawable_7f0801e4 = 2131231204;
        public static int drawable_7f080229 = 2131231273;
        public static int drawable_7f0801e5 = 2131231205;
        public static int drawable_7f08022a = 2131231274;
        public static int drawable_7f0801e6 = 2131231206;
        public static int drawable_7f08022b = 2131231275;
        public static int drawable_7f0801e7 = 2131231207;
        public static int drawable_7f08022c = 2131231276;
        public static int drawable_7f0801e8 = 2131231208;
        public static int drawable_7f08022d = 2131231277;
        public static int drawable_7f0801e9 = 2131231209;
        public static int drawable_7f08022e = 2131231278;
        public static int drawable_7f0801ea = 2131231210;
        public static int drawable_7f08022f = 2131231279;
        public static int drawable_7f0801eb = 2131231211;
        public static int drawable_7f080230 = 2131231280;
        public static int drawable_7f0801ec = 2131231212;
        public static int drawable_7f080231 = 2131231281;
        public static int drawable_7f0801ed = 2131231213;
        public static int drawable_7f080234 = 2131231284;
        public static int drawable_7f0801ee = 2131231214;
        public static int drawable_7f080235 = 2131231285;
        public static int drawable_7f0801ef = 2131231215;
        public static int drawable_7f080236 = 2131231286;
        public static int drawable_7f0801f0 = 2131231216;
        public static int drawable_7f080237 = 2131231287;
        public static int drawable_7f0801f1 = 2131231217;
        public static int drawable_7f08023c = 2131231292;
        public static int drawable_7f0801f2 = 2131231218;
        public static int drawable_7f08023d = 2131231293;
        public static int drawable_7f0801f3 = 2131231219;
        public static int drawable_7f080246 = 2131231302;
        public static int drawable_7f0801f4 = 2131231220;
        public static int drawable_7f080247 = 2131231303;
        public static int drawable_7f0801f5 = 2131231221;
        public static int drawable_7f080248 = 2131231304;
        /**
         * Entry 0xb6 is 182, so 2131230720 + 182 = 2131230902, the lowest drawable value in the
         * class. It is declared in the middle of the list, which again shows that position in the
         * source says nothing about size.
         */
        public static int drawable_7f0800b6 = 2131230902;
        public static int drawable_7f0801f6 = 2131231222;
        public static int drawable_7f080249 = 2131231305;
        public static int drawable_7f0800f1 = 2131230961;
        public static int drawable_7f0801f7 = 2131231223;
        public static int drawable_7f08024a = 2131231306;
        public static int drawable_7f0800f2 = 2131230962;
        public static int drawable_7f0801f8 = 2131231224;
        public static int drawable_7f08024b = 2131231307;
        public static int drawable_7f0800f3 = 2131230963;
        public static int drawable_7f0801f9 = 2131231225;
        public static int drawable_7f0803d1 = 2131231697;
        public static int drawable_7f0800f4 = 2131230964;
        public static int drawable_7f0801fa = 2131231226;
        public static int drawable_7f0803d2 = 2131231698;
        public static int drawable_7f0800f5 = 2131230965;
        public static int drawable_7f0801fb = 2131231227;
        public static int drawable_7f0803d3 = 2131231699;
        public static int drawable_7f0800f6 = 2131230966;
        public static int drawable_7f0801fc = 2131231228;
        public static int drawable_7f0803d4 = 2131231700;
        public static int drawable_7f0800f7 = 2131230967;
        public static int drawable_7f0801fd = 2131231229;
        public static int drawable_7f0803d5 = 2131231701;
        public static int drawable_7f0800f8 = 2131230968;
        public static int drawable_7f0801fe = 2131231230;
        public static int drawable_7f0803d6 = 2131231702;
        public static int drawable_7f0800f9 = 2131230969;
        public static int drawable_7f0801ff = 2131231231;
        public static int drawable_7f0803d7 = 2131231703;
        public static int drawable_7f0800fa = 2131230970;
        public static int drawable_7f080200 = 2131231232;
        public static int drawable_7f0803d8 = 2131231704;
        public static int drawable_7f0800fb = 2131230971;
        public static int drawable_7f080201 = 2131231233;
        public static int drawable_7f0803d9 = 2131231705;
        public static int drawable_7f0800fc = 2131230972;
        public static int drawable_7f080202 = 2131231234;
        public static int drawable_7f0803da = 2131231706;
        public static int drawable_7f0800fd = 2131230973;
        public static int drawable_7f080203 = 2131231235;
        public static int drawable_7f0803db = 2131231707;
        public static int drawable_7f0800fe = 2131230974;
        public static int drawable_7f080204 = 2131231236;
        public static int drawable_7f0803dc = 2131231708;
        public static int drawable_7f0800ff = 2131230975;
        public static int drawable_7f080205 = 2131231237;
        public static int drawable_7f0803de = 2131231710;
        public static int drawable_7f080100 = 2131230976;
        public static int drawable_7f080217 = 2131231255;
        /**
         * Entry 0x41f is 1055, giving 2131231775, the highest drawable value in the class.
         */
        public static int drawable_7f08041f = 2131231775;
        public static int drawable_7f080101 = 2131230977;
        public static int drawable_7f080218 = 2131231256;
        public static int drawable_7f080102 = 2131230978;
        public static int drawable_7f080219 = 2131231257;
        public static int drawable_7f080103 = 2131230979;
        public static int drawable_7f08021a = 2131231258;
        public static int drawable_7f0801d6 = 2131231190;
        public static int drawable_7f08021b = 2131231259;
        public static int drawable_7f0801d7 = 2131231191;
        public static int drawable_7f08021c = 2131231260;
        public static int drawable_7f0801d8 = 2131231192;
        public static int drawable_7f08021d = 2131231261;
        public static int drawable_7f0801d9 = 2131231193;
        public static int drawable_7f08021e = 2131231262;
        public static int drawable_7f0801da = 2131231194;
        public static int drawable_7f08021f = 2131231263;
        public static int drawable_7f0801db = 2131231195;
        public static int drawable_7f080220 = 2131231264;
    }

    /**
     * The only font field: type byte 0x09 gives base 2131296256, and entry 0x0a adds 10, giving
     * 2131296266.
     */
    public static final class Fonts {
        public static int font_7f09000a = 2131296266;
    }

    /**
     * Type byte 0x0a gives the base 2131361792. Entry 0x2e (46) makes the first field 2131361838.
     * Fields cycle through several entry runs three or four at a time, and the values keep the
     * order of their entries, not of the declarations.
     */
    public static final class Ids {
        public static int id_7f0a002e = 2131361838;
        public static int id_7f0a019a = 2131362202;
        public static int id_7f0a035a = 2131362650;
        public static int id_7f0a002f = 2131361839;
        public static int id_7f0a019b = 2131362203;
        public static int id_7f0a035b = 2131362651;
        public static int id_7f0a0030 = 2131361840;
        public static int id_7f0a019c = 2131362204;
        public static int id_7f0a03a4 = 2131362724;
        public static int id_7f0a0031 = 2131361841;
        public static int id_7f0a019d = 2131362205;
        public static int id_7f0a03b4 = 2131362740;
        public static int id_7f0a0032 = 2131361842;
        public static int id_7f0a019e = 2131362206;
        public static int id_7f0a03b5 = 2131362741;
        public static int id_7f0a0033 = 2131361843;
        public static int id_7f0a019f = 2131362207;
        public static int id_7f0a03c4 = 2131362756;
        public static int id_7f0a0034 = 2131361844;
        public static int id_7f0a01a0 = 2131362208;
        public static int id_7f0a03d0 = 2131362768;
        public static int id_7f0a0035 = 2131361845;
        public static int id_7f0a01a1 = 2131362209;
        public static int id_7f0a03d5 = 2131362773;
        public static int id_7f0a0040 = 2131361856;
        public static int id_7f0a01a2 = 2131362210;
        public static int id_7f0a03d6 = 2131362774;
        public static int id_7f0a0042 = 2131361858;
        public static int id_7f0a01a3 = 2131362211;
        public static int id_7f0a03d7 = 2131362775;
        public static int id_7f0a0043 = 2131361859;
        public static int id_7f0a01a4 = 2131362212;
        public static int id_7f0a03d8 = 2131362776;
        public static int id_7f0a0049 = 2131361865;
        public static int id_7f0a01a5 = 2131362213;
        public static int id_7f0a03db = 2131362779;
        public static int id_7f0a004a = 2131361866;
        public static int id_7f0a01a6 = 2131362214;
        public static int id_7f0a03dc = 2131362780;
        public static int id_7f0a0055 = 2131361877;
        public static int id_7f0a01a7 = 2131362215;
        public static int id_7f0a03dd = 2131362781;
        public static int id_7f0a0056 = 2131361878;
        public static int id_7f0a01a8 = 2131362216;
        public static int id_7f0a03de = 2131362782;
        public static int id_7f0a005d = 2131361885;
        public static int id_7f0a01a9 = 2131362217;
        public static int id_7f0a03df = 2131362783;
        public static int id_7f0a0068 = 2131361896;
        public static int id_7f0a01aa = 2131362218;
        public static int id_7f0a03e1 = 2131362785;
        public static int id_7f0a006e = 2131361902;
        public static int id_7f0a01ab = 2131362219;
        public static int id_7f0a03e2 = 2131362786;
        public static int id_7f0a0072 = 2131361906;
        public static int id_7f0a01ac = 2131362220;
        public static int id_7f0a03e3 = 2131362787;
        public static int id_7f0a0088 = 2131361928;
        public static int id_7f0a01ad = 2131362221;
        public static int id_7f0a03e4 = 2131362788;
        public static int id_7f0a008b = 2131361931;
        public static int id_7f0a01ae = 2131362222;
        public static int id_7f0a03ee = 2131362798;
        public static int id_7f0a00cb = 2131361995;
        public static int id_7f0a01af = 2131362223;
        public static int id_7f0a03ef = 2131362799;
        public static int id_7f0a00ec = 2131362028;
        public static int id_7f0a01b0 = 2131362224;
        public static int id_7f0a040a = 2131362826;
        public static int id_7f0a00f7 = 2131362039;
        public static int id_7f0a01b1 = 2131362225;
        public static int id_7f0a040d = 2131362829;
        public static int id_7f0a0122 = 2131362082;
        public static int id_7f0a01b2 = 2131362226;
        public static int id_7f0a0412 = 2131362834;
        public static int id_7f0a0147 = 2131362119;
        public static int id_7f0a01b3 = 2131362227;
        public static int id_7f0a041e = 2131362846;
        /**
         * Entry 0x14 (20) gives 2131361812, the lowest id in this class. The run 0x14-0x35
         * continues across the following lines, interleaved with entries near 0x160-0x200 and
         * 0x43a-0x461.
         */
        public static int id_7f0a0014 = 2131361812;
        public static int id_7f0a0164 = 2131362148;
        public static int id_7f0a01bc = 2131362236;
        public static int id_7f0a043a = 2131362874;
        public static int id_7f0a0015 = 2131361813;
        public static int id_7f0a0169 = 2131362153;
        public static int id_7f0a01c5 = 2131362245;
        public static int id_7f0a0442 = 2131362882;
        public static int id_7f0a0016 = 2131361814;
        public static int id_7f0a016c = 2131362156;
        public static int id_7f0a01cc = 2131362252;
        public static int id_7f0a0450 = 2131362896;
        public static int id_7f0a0017 = 2131361815;
        public static int id_7f0a0182 = 2131362178;
        public static int id_7f0a01cd = 2131362253;
        public static int id_7f0a0453 = 2131362899;
        public static int id_7f0a0018 = 2131361816;
        public static int id_7f0a0183 = 2131362179;
        public static int id_7f0a01d0 = 2131362256;
        public static int id_7f0a0461 = 2131362913;
        public static int id_7f0a0019 = 2131361817;
        public static int id_7f0a0184 = 2131362180;
        public static int id_7f0a01e3 = 2131362275;
        public static int id_7f0a001a = 2131361818;
        public static int id_7f0a0185 = 2131362181;
        public static int id_7f0a01ee = 2131362286;
        public static int id_7f0a001b = 2131361819;
        public static int id_7f0a0186 = 2131362182;
        public static int id_7f0a01f0 = 2131362288;
        public static int id_7f0a001c = 2131361820;
        public static int id_7f0a0187 = 2131362183;
        public static int id_7f0a01f1 = 2131362289;
        public static int id_7f0a001d = 2131361821;
        public static int id_7f0a0188 = 2131362184;
        public static int id_7f0a01ff = 2131362303;
        public static int id_7f0a001e = 2131361822;
        public static int id_7f0a0189 = 2131362185;
        public static int id_7f0a0204 = 2131362308;
        public static int id_7f0a001f = 2131361823;
        public static int id_7f0a018a = 2131362186;
        public static int id_7f0a0206 = 2131362310;
        public static int id_7f0a0020 = 2131361824;
        public static int id_7f0a018b = 2131362187;
        public static int id_7f0a0214 = 2131362324;
        public static int id_7f0a0021 = 2131361825;
        public static int id_7f0a018c = 2131362188;
        public static int id_7f0a0217 = 2131362327;
        public static int id_7f0a0022 = 2131361826;
        public static int id_7f0a018d = 2131362189;
        public static int id_7f0a0218 = 2131362328;
        public static int id_7f0a0023 = 2131361827;
        public static int id_7f0a018e = 2131362190;
        public static int id_7f0a0219 = 2131362329;
        public static int id_7f0a0024 = 2131361828;
        public static int id_7f0a018f = 2131362191;
        public static int id_7f0a0263 = 2131362403;
        public static int id_7f0a0025 = 2131361829;
        public static int id_7f0a0190 = 2131362192;
        public static int id_7f0a0265 = 2131362405;
        public static int id_7f0a0026 = 2131361830;
        public static int id_7f0a0191 = 2131362193;
        public static int id_7f0a02e4 = 2131362532;
        public static int id_7f0a0027 = 2131361831;
        public static int id_7f0a0192 = 2131362194;
        public static int id_7f0a02e9 = 2131362537;
        public static int id_7f0a0028 = 2131361832;
        public static int id_7f0a0193 = 2131362195;
        public static int id_7f0a02ea = 2131362538;
        public static int id_7f0a0029 = 2131361833;
        public static int id_7f0a0194 = 2131362196;
        public static int id_7f0a02ec = 2131362540;
        public static int id_7f0a002a = 2131361834;
        public static int id_7f0a0195 = 2131362197;
        public static int id_7f0a02ed = 2131362541;
        public static int id_7f0a002b = 2131361835;
        public static int id_7f0a0197 = 2131362199;
        public static int id_7f0a02ee = 2131362542;
        public static int id_7f0a002c = 2131361836;
        public static int id_7f0a0198 = 2131362200;
        public static int id_7f0a02f7 = 2131362551;
        public static int id_7f0a002d = 2131361837;
        public static int id_7f0a0199 = 2131362201;
        public static int id_7f0a0357 = 2131362647;
    }

    /**
     * Type byte 0x0b gives the base 2131427328. Entry 0x04 yields 2131427332, and entry 0x5c (92)
     * on the last field yields 2131427420.
     */
    public static final class Integers {
        public static int integer_7f0b0004 = 2131427332;
        public static int integer_7f0b0011 = 2131427345;
        public static int integer_7f0b0012 = 2131427346;
        public static int integer_7f0b0013 = 2131427347;
        public static int integer_7f0b005c = 2131427420;
    }

    /**
     * Type byte 0x0d gives the base 2130706432 + 851968 = 2131558400. Entry 0xfc (252) makes the
     * first field 2131558652.
     */
    public static final class Layouts {
        public static int layout_7f0d00fc = 2131558652;
        public static int layout_7f0d00fd = 2131558653;
        public static int layout_7f0d00fe = 2131558654;
        /**
         * Entry 0x5a is 90, giving 2131558490, the lowest layout value. The three fields above it,
         * 0xfc-0xfe, belong to the same run that the class ends with at 0xf0-0xfb.
         */
        public static int layout_7f0d005a = 2131558490;
        public static int layout_7f0d0079 = 2131558521;
        public static int layout_7f0d007c = 2131558524;
        public static int layout_7f0d007d = 2131558525;
        public static int layout_7f0d007e = 2131558526;
        public static int layout_7f0d007f = 2131558527;
        public static int layout_7f0d0080 = 2131558528;
        public static int layout_7f0d0081 = 2131558529;
        public static int layout_7f0d0082 = 2131558530;
        public static int layout_7f0d0083 = 2131558531;
        public static int layout_7f0d0084 = 2131558532;
        public static int layout_7f0d0085 = 2131558533;
        public static int layout_7f0d00a0 = 2131558560;
        public static int layout_7f0d00a1 = 2131558561;
        public static int layout_7f0d00f0 = 2131558640;
        public static int layout_7f0d00f1 = 2131558641;
        public static int layout_7f0d00f2 = 2131558642;
        public static int layout_7f0d00f3 = 2131558643;
        public static int layout_7f0d00f4 = 2131558644;
        public static int layout_7f0d00f5 = 2131558645;
        public static int layout_7f0d00f6 = 2131558646;
        public static int layout_7f0d00f7 = 2131558647;
        public static int layout_7f0d00f8 = 2131558648;
        public static int layout_7f0d00f9 = 2131558649;
        public static int layout_7f0d00fa = 2131558650;
        public static int layout_7f0d00fb = 2131558651;
    }

    /**
     * Type byte 0x11 (17) gives an offset of 0x110000 = 1114112, so the base is 2131820544.
     * Entries 4 and 5 give 2131820548 and 2131820549.
     */
    public static final class Plurals {
        public static int plurals_7f110004 = 2131820548;
        public static int plurals_7f110005 = 2131820549;
    }

    /**
     * Type byte 0x12 gives the base 2131886080. Entry 0x03 gives 2131886083, and entry 0x0a (10)
     * gives 2131886090.
     */
    public static final class Raws {
        public static int raw_7f120003 = 2131886083;
        public static int raw_7f12000a = 2131886090;
    }

    /**
     * Type byte 0x13 gives the base 2131951616. Entry 0x224 is 548, producing 2131952164. Low
     * entries near 0x3c and 0x88-0xfe interleave with the 0x224-0x25b run, and 0x4a7 is the
     * largest.
     */
    public static final class Strings {
        public static int string_7f130224 = 2131952164;
        public static int string_7f13025b = 2131952219;
        public static int string_7f130225 = 2131952165;
        public static int string_7f1304a7 = 2131952807;
        public static int string_7f130226 = 2131952166;
        public static int string_7f130227 = 2131952167;
        public static int string_7f130228 = 2131952168;
        public static int string_7f130229 = 2131952169;
        public static int string_7f13022a = 2131952170;
        public static int string_7f13022b = 2131952171;
        public static int string_7f13022c = 2131952172;
        public static int string_7f13022d = 2131952173;
        public static int string_7f13022e = 2131952174;
        public static int string_7f13022f = 2131952175;
        public static int string_7f130230 = 2131952176;
        public static int string_7f130231 = 2131952177;
        public static int string_7f130232 = 2131952178;
        public static int string_7f130233 = 2131952179;
        public static int string_7f130234 = 2131952180;
        public static int string_7f130235 = 2131952181;
        public static int string_7f130236 = 2131952182;
        public static int string_7f130237 = 2131952183;
        public static int string_7f130238 = 2131952184;
        public static int string_7f130239 = 2131952185;
        public static int string_7f13023a = 2131952186;
        public static int string_7f13023b = 2131952187;
        public static int string_7f13023c = 2131952188;
        public static int string_7f13023d = 2131952189;
        /**
         * Entry 0x3c is 60, so this is 2131951616 + 60 = 2131951676, the smallest string value
         * here.
         */
        public static int string_7f13003c = 2131951676;
        public static int string_7f13023e = 2131952190;
        public static int string_7f130088 = 2131951752;
        public static int string_7f13023f = 2131952191;
        public static int string_7f130089 = 2131951753;
        public static int string_7f130240 = 2131952192;
        public static int string_7f13008a = 2131951754;
        public static int string_7f130241 = 2131952193;
        public static int string_7f13008b = 2131951755;
        public static int string_7f130242 = 2131952194;
        public static int string_7f13008c = 2131951756;
        public static int string_7f130243 = 2131952195;
        public static int string_7f13008d = 2131951757;
        public static int string_7f130244 = 2131952196;
        public static int string_7f13008e = 2131951758;
        public static int string_7f130245 = 2131952197;
        public static int string_7f1300ed = 2131951853;
        public static int string_7f130246 = 2131952198;
        public static int string_7f1300ee = 2131951854;
        public static int string_7f130247 = 2131952199;
        public static int string_7f1300ef = 2131951855;
        public static int string_7f13024b = 2131952203;
        public static int string_7f1300f0 = 2131951856;
        public static int string_7f13024c = 2131952204;
        public static int string_7f1300f1 = 2131951857;
        public static int string_7f13024d = 2131952205;
        public static int string_7f1300f2 = 2131951858;
        public static int string_7f13024e = 2131952206;
        public static int string_7f1300f3 = 2131951859;
        public static int string_7f13024f = 2131952207;
        public static int string_7f1300f4 = 2131951860;
        public static int string_7f130250 = 2131952208;
        public static int string_7f1300f5 = 2131951861;
        public static int string_7f130251 = 2131952209;
        public static int string_7f1300f6 = 2131951862;
        public static int string_7f130252 = 2131952210;
        public static int string_7f1300f7 = 2131951863;
        public static int string_7f130253 = 2131952211;
        public static int string_7f1300f8 = 2131951864;
        public static int string_7f130254 = 2131952212;
        public static int string_7f1300f9 = 2131951865;
        public static int string_7f130255 = 2131952213;
        public static int string_7f1300fa = 2131951866;
        public static int string_7f130256 = 2131952214;
        public static int string_7f1300fb = 2131951867;
        public static int string_7f130257 = 2131952215;
        public static int string_7f1300fc = 2131951868;
        public static int string_7f130258 = 2131952216;
        public static int string_7f1300fd = 2131951869;
        public static int string_7f130259 = 2131952217;
        public static int string_7f1300fe = 2131951870;
        public static int string_7f13025a = 2131952218;
    }

    /**
     * Type byte 0x14 gives the base 2132017152, the highest of any class here. Entry 0x174 (372)
     * yields 2132017524. Every value stays positive because the top byte 0x7f is below 0x80; a top
     * byte of 0x80 or more would make a Java int negative.
     */
    public static final class Styles {
        public static int style_7f140174 = 2132017524;
        public static int style_7f140175 = 2132017525;
        public static int style_7f140176 = 2132017526;
        public static int style_7f140177 = 2132017527;
        public static int style_7f140178 = 2132017528;
        public static int style_7f140179 = 2132017529;
        public static int style_7f140283 = 2132017795;
        public static int style_7f140284 = 2132017796;
        public static int style_7f140285 = 2132017797;
        public static int style_7f140286 = 2132017798;
        public static int style_7f140287 = 2132017799;
        public static int style_7f140288 = 2132017800;
        public static int style_7f140289 = 2132017801;
        public static int style_7f14028a = 2132017802;
        public static int style_7f14028b = 2132017803;
        public static int style_7f14028c = 2132017804;
        public static int style_7f14034f = 2132017999;
        public static int style_7f14041a = 2132018202;
        public static int style_7f14041b = 2132018203;
        /**
         * Entry 0x552 is 1362, giving 2132018514, the largest id anywhere in the file. It still
         * lies below Integer.MAX_VALUE, 2147483647.
         */
        public static int style_7f140552 = 2132018514;
        public static int style_7f14015a = 2132017498;
        public static int style_7f14015b = 2132017499;
        public static int style_7f14015c = 2132017500;
        public static int style_7f14015d = 2132017501;
        public static int style_7f14015e = 2132017502;
        public static int style_7f14015f = 2132017503;
        public static int style_7f140160 = 2132017504;
        public static int style_7f140161 = 2132017505;
        public static int style_7f140162 = 2132017506;
        public static int style_7f140163 = 2132017507;
        public static int style_7f140164 = 2132017508;
        public static int style_7f140165 = 2132017509;
        public static int style_7f140166 = 2132017510;
        public static int style_7f140167 = 2132017511;
        public static int style_7f140168 = 2132017512;
        public static int style_7f140169 = 2132017513;
        public static int style_7f14016a = 2132017514;
        public static int style_7f14016b = 2132017515;
        public static int style_7f14016c = 2132017516;
        public static int style_7f14016d = 2132017517;
        public static int style_7f14016e = 2132017518;
        public static int style_7f14016f = 2132017519;
        public static int style_7f140170 = 2132017520;
        public static int style_7f140171 = 2132017521;
        public static int style_7f140172 = 2132017522;
        public static int style_7f140173 = 2132017523;
    }

    // Attribute sets; each attrsNN_K field is the index of the K-th attribute within set attrsNN.
    public static final class Styleable {
        /**
         * With no initializer, a static int field starts at 0 under Java rules. That makes
         * attrs12_0 index 0, so attrs12[attrs12_0] is 2130968889, entry 0x139 of Attrs. The
         * attrsNN_0 fields all rely on this default.
         */
        public static int attrs12_0;
        /**
         * Reads attrs14[5] = 2130968692, which is entry 0x74 (116) of Attrs. Index fields are not
         * tied to their array's length: after an array shrinks, a stale index throws
         * ArrayIndexOutOfBoundsException when used.
         */
        public static int attrs14_5 = 5;
        public static int attrs15_4 = 4;
        /**
         * Reads attrs18[12] = 2130969357, which is entry 0x30d (781) plus base 2130968576. The
         * index fields of different sets are declared in no grouped order, so read a field's set
         * from its prefix, never from its neighbours.
         */
        public static int attrs18_12 = 12;
        public static int attrs07_0;
        public static int attrs12_1 = 1;
        public static int attrs14_6 = 6;
        public static int attrs15_5 = 5;
        public static int attrs18_13 = 13;
        /**
         * Reads attrs07[1] = 2130968620 (entry 0x2c). attrs13_1, attrs14_1, attrs17_1 and
         * attrs18_1 reach the same value, because those four sets also begin with 0x2b and 0x2c.
         */
        public static int attrs07_1 = 1;
        public static int attrs12_2 = 2;
        public static int attrs14_7 = 7;
        public static int attrs15_6 = 6;
        public static int attrs18_14 = 14;
        public static int attrs07_2 = 2;
        public static int attrs14_8 = 8;
        public static int attrs15_7 = 7;
        public static int attrs18_15 = 15;
        public static int attrs07_3 = 3;
        /**
         * Defaults to 0, so it selects the first of attrs13's 42 elements, 2130968619.
         */
        public static int attrs13_0;
        public static int attrs14_9 = 9;
        public static int attrs15_8 = 8;
        public static int attrs18_16 = 16;
        public static int attrs07_4 = 4;
        public static int attrs13_1 = 1;
        public static int attrs14_10 = 10;
        public static int attrs15_9 = 9;
        public static int attrs18_17 = 17;
        public static int attrs07_5 = 5;
        public static int attrs13_2 = 2;
        public static int attrs14_11 = 11;
        public static int attrs15_10 = 10;
        public static int attrs18_18 = 18;
        public static int attrs07_6 = 6;
        public static int attrs13_3 = 3;
        public static int attrs14_12 = 12;
        public static int attrs15_11 = 11;
        public static int attrs18_19 = 19;
        public static int attrs07_7 = 7;
        public static int attrs13_4 = 4;
        public static int attrs14_13 = 13;
        public static int attrs18_20 = 20;
        public static int attrs07_8 = 8;
        public static int attrs13_5 = 5;
        public static int attrs14_14 = 14;
        /**
         * Defaults to 0, so it selects attrs16[0] = 2130968777, which is entry 0xc9 (201) plus
         * base 2130968576.
         */
        public static int attrs16_0;
        public static int attrs18_21 = 21;
        public static int attrs07_9 = 9;
        public static int attrs13_6 = 6;
        public static int attrs14_15 = 15;
        public static int attrs16_1 = 1;
        public static int attrs18_22 = 22;
        public static int attrs07_10 = 10;
        public static int attrs13_7 = 7;
        public static int attrs14_16 = 16;
        public static int attrs16_2 = 2;
        public static int attrs18_23 = 23;
        public static int attrs07_11 = 11;
        public static int attrs13_8 = 8;
        public static int attrs14_17 = 17;
        public static int attrs18_24 = 24;
        public static int attrs07_12 = 12;
        public static int attrs13_9 = 9;
        public static int attrs14_18 = 18;
        /**
         * Defaults to 0, so it selects attrs17[0]. The set's indexes then run up to attrs17_25,
         * its 26th and final element.
         */
        public static int attrs17_0;
        public static int attrs18_25 = 25;
        public static int attrs07_13 = 13;
        public static int attrs13_10 = 10;
        public static int attrs14_19 = 19;
        public static int attrs17_1 = 1;
        public static int attrs18_26 = 26;
        public static int attrs13_11 = 11;
        public static int attrs14_20 = 20;
        public static int attrs17_2 = 2;
        public static int attrs18_27 = 27;
        /**
         * Defaults to 0, so it selects attrs08[0] = 2130969232, which is entry 0x290 (656) plus
         * base 2130968576.
         */
        public static int attrs08_0;
        public static int attrs13_12 = 12;
        public static int attrs14_21 = 21;
        public static int attrs17_3 = 3;
        public static int attrs18_28 = 28;
        public static int attrs08_1 = 1;
        public static int attrs13_13 = 13;
        public static int attrs14_22 = 22;
        public static int attrs17_4 = 4;
        public static int attrs18_29 = 29;
        public static int attrs08_2 = 2;
        public static int attrs13_14 = 14;
        public static int attrs14_23 = 23;
        public static int attrs17_5 = 5;
        public static int attrs18_30 = 30;
        public static int attrs08_3 = 3;
        public static int attrs13_15 = 15;
        public static int attrs14_24 = 24;
        public static int attrs17_6 = 6;
        public static int attrs18_31 = 31;
        public static int attrs08_4 = 4;
        public static int attrs13_16 = 16;
        public static int attrs14_25 = 25;
        public static int attrs17_7 = 7;
        public static int attrs18_32 = 32;
        public static int attrs08_5 = 5;
        public static int attrs13_17 = 17;
        public static int attrs14_26 = 26;
        public static int attrs17_8 = 8;
        public static int attrs18_33 = 33;
        public static int attrs08_6 = 6;
        public static int attrs13_18 = 18;
        public static int attrs14_27 = 27;
        public static int attrs17_9 = 9;
        public static int attrs18_34 = 34;
        public static int attrs08_7 = 7;
        public static int attrs13_19 = 19;
        public static int attrs14_28 = 28;
        public static int attrs17_10 = 10;
        public static int attrs13_20 = 20;
        public static int attrs14_29 = 29;
        public static int attrs17_11 = 11;
        /**
         * Defaults to 0, so it selects attrs09[0] = 16844082 = 0x01010532. That value's top byte
         * is 0x01 rather than 0x7f, so it is not one of this file's 0x7f-prefixed identifiers.
         */
        public static int attrs09_0;
        public static int attrs13_21 = 21;
        public static int attrs14_30 = 30;
        public static int attrs17_12 = 12;
        public static int attrs09_1 = 1;
        public static int attrs13_22 = 22;
        public static int attrs14_31 = 31;
        public static int attrs17_13 = 13;
        /**
         * Defaults to 0 and selects attrs01[0] = 2130970118, the value of attr_7f040606.
         */
        public static int attrs01_0;
        public static int attrs09_2 = 2;
        public static int attrs13_23 = 23;
        public static int attrs14_32 = 32;
        public static int attrs17_14 = 14;
        public static int attrs01_1 = 1;
        public static int attrs09_3 = 3;
        public static int attrs13_24 = 24;
        public static int attrs14_33 = 33;
        public static int attrs17_15 = 15;
        public static int attrs01_2 = 2;
        public static int attrs09_4 = 4;
        public static int attrs13_25 = 25;
        public static int attrs14_34 = 34;
        public static int attrs17_16 = 16;
        public static int attrs09_5 = 5;
        public static int attrs13_26 = 26;
        public static int attrs14_35 = 35;
        public static int attrs17_17 = 17;
        /**
         * Defaults to 0. attrs02 has exactly one element, so 0 is its only valid index and returns
         * 2130969762 (entry 0x4a2).
         */
        public static int attrs02_0;
        public static int attrs09_6 = 6;
        public static int attrs13_27 = 27;
        public static int attrs14_36 = 36;
        public static int attrs17_18 = 18;
        public static int attrs09_7 = 7;
        public static int attrs13_28 = 28;
        public static int attrs14_37 = 37;
        public static int attrs17_19 = 19;
        /**
         * Defaults to 0 and selects 2130969742 (entry 0x48e). attrs03_1 selects the set's other
         * element, 2130969809 (entry 0x4d1).
         */
        public static int attrs03_0;
        public static int attrs09_8 = 8;
        public static int attrs13_29 = 29;
        public static int attrs14_38 = 38;
        public static int attrs17_20 = 20;
        public static int attrs03_1 = 1;
        public static int attrs09_9 = 9;
        public static int attrs13_30 = 30;
        public static int attrs14_39 = 39;
        public static int attrs17_21 = 21;
        public static int attrs13_31 = 31;
        public static int attrs14_40 = 40;
        public static int attrs17_22 = 22;
        /**
         * Defaults to 0 and selects attrs04[0] = 16843173 = 0x010101a5. The same number is
         * attrs11[0], so attrs04_0 and attrs11_0 name one identifier in two different sets.
         */
        public static int attrs04_0;
        /**
         * Defaults to 0. All twelve values in attrs10 are below 0x7f000000, so none of the indexes
         * 0 to 11 reaches a 0x7f04 identifier.
         */
        public static int attrs10_0;
        public static int attrs13_32 = 32;
        public static int attrs14_41 = 41;
        public static int attrs17_23 = 23;
        public static int attrs04_1 = 1;
        public static int attrs10_1 = 1;
        public static int attrs13_33 = 33;
        public static int attrs14_42 = 42;
        public static int attrs17_24 = 24;
        public static int attrs04_2 = 2;
        public static int attrs10_2 = 2;
        public static int attrs13_34 = 34;
        public static int attrs14_43 = 43;
        public static int attrs17_25 = 25;
        public static int attrs04_3 = 3;
        public static int attrs10_3 = 3;
        public static int attrs13_35 = 35;
        public static int attrs14_44 = 44;
        public static int attrs04_4 = 4;
        public static int attrs10_4 = 4;
        public static int attrs13_36 = 36;
        public static int attrs14_45 = 45;
        /**
         * Defaults to 0. attrs18 has 35 elements, and its indexes run from here through
         * attrs18_34.
         */
        public static int attrs18_0;
        public static int attrs10_5 = 5;
        public static int attrs13_37 = 37;
        public static int attrs14_46 = 46;
        public static int attrs18_1 = 1;
        /**
         * Defaults to 0 and selects 2130969361 (entry 0x311). attrs05_1 selects 2130969886 (entry
         * 0x51e).
         */
        public static int attrs05_0;
        public static int attrs10_6 = 6;
        public static int attrs13_38 = 38;
        public static int attrs14_47 = 47;
        public static int attrs18_2 = 2;
        public static int attrs05_1 = 1;
        public static int attrs10_7 = 7;
        public static int attrs13_39 = 39;
        public static int attrs14_48 = 48;
        public static int attrs18_3 = 3;
        public static int attrs10_8 = 8;
        public static int attrs13_40 = 40;
        public static int attrs14_49 = 49;
        public static int attrs18_4 = 4;
        /**
         * Defaults to 0 and selects attrs06[0] = 16842931, the single element of that set below
         * 0x7f000000. Indexes 1 to 6 then select the 0x7f04 entries.
         */
        public static int attrs06_0;
        public static int attrs10_9 = 9;
        public static int attrs13_41 = 41;
        public static int attrs14_50 = 50;
        public static int attrs18_5 = 5;
        public static int attrs06_1 = 1;
        public static int attrs10_10 = 10;
        public static int attrs14_51 = 51;
        public static int attrs18_6 = 6;
        public static int attrs06_2 = 2;
        public static int attrs10_11 = 11;
        /**
         * Defaults to 0. attrs14 is the largest set, with 52 elements, so its valid indexes are 0
         * to 51.
         */
        public static int attrs14_0;
        public static int attrs18_7 = 7;
        public static int attrs06_3 = 3;
        public static int attrs14_1 = 1;
        /**
         * Defaults to 0 and selects 16842948. The first three elements of attrs15 sit below
         * 0x7f000000; from attrs15_3 onward the values are 0x7f04 entries 0x263 and up.
         */
        public static int attrs15_0;
        public static int attrs18_8 = 8;
        public static int attrs06_4 = 4;
        /**
         * Defaults to 0. attrs11 holds two values, both below 0x7f000000, at indexes 0 and 1.
         */
        public static int attrs11_0;
        public static int attrs14_2 = 2;
        public static int attrs15_1 = 1;
        public static int attrs18_9 = 9;
        public static int attrs06_5 = 5;
        public static int attrs11_1 = 1;
        public static int attrs14_3 = 3;
        public static int attrs15_2 = 2;
        public static int attrs18_10 = 10;
        public static int attrs06_6 = 6;
        public static int attrs14_4 = 4;
        public static int attrs15_3 = 3;
        public static int attrs18_11 = 11;
        /**
         * Each attrsNN array lists a set in ascending numeric order, and its attrsNN_K fields run
         * from 0 to length minus 1. Reordering, inserting or removing an element shifts the
         * meaning of every later index without changing any index field. The arrays are mutable:
         * any code can overwrite an element or replace the whole array reference. Here the values
         * are entries 0x606, 0x607 and 0x608.
         */
        public static int[] attrs01 = {2130970118, 2130970119, 2130970120};
        public static int[] attrs02 = {2130969762};
        public static int[] attrs03 = {2130969742, 2130969809};
        /**
         * Ascending order places the three values below 0x7f000000 ahead of 0x7f04 entries 0x37
         * and 0x312, which sit at indexes 3 and 4.
         */
        public static int[] attrs04 = {16843173, 16843551, 16844359, 2130968631, 2130969362};
        public static int[] attrs05 = {2130969361, 2130969886};
        public static int[] attrs06 = {16842931, 2130969374, 2130969375, 2130969376, 2130969425, 2130969435, 2130969436};
        /**
         * Holds 14 elements, matching attrs07_0 through attrs07_13. The last two, entries 0x5df
         * and 0x5f8, are the largest values in the set.
         */
        public static int[] attrs07 = {2130968619, 2130968620, 2130968692, 2130968693, 2130968764, 2130969702, 2130969703,
                2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130970079, 2130970104};
        /**
         * Holds eight consecutive identifiers, entries 0x290 to 0x297, so attrs08[K] = 2130969232
         * + K for K from 0 to 7.
         */
        public static int[] attrs08 = {2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
                2130969239};
        /**
         * Five values below 0x7f000000 occupy indexes 0 to 4. Entries 0x28e, 0x298, 0x299, 0x29a
         * and 0x5f7 follow at 5 to 9.
         */
        public static int[] attrs09 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241,
                2130969242, 2130970103};
        /**
         * Holds twelve values, every one below 0x7f000000, in ascending order. attrs10_11 selects
         * the largest, 16844051.
         */
        public static int[] attrs10 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        /**
         * Holds two values. The first equals attrs04[0], so the same number appears in two sets at
         * the same index.
         */
        public static int[] attrs11 = {16843173, 16844052};
        public static int[] attrs12 = {2130968889, 2130969303, 2130969304};
        /**
         * Holds 42 ascending values at indexes 0 to 41. The first seven equal the first seven of
         * attrs17, so attrs13_K and attrs17_K agree for K below 7 and then diverge, since
         * attrs13[7] is 2130969192 but attrs17[7] is 2130969702.
         */
        public static int[] attrs13 = {2130968619, 2130968620, 2130968641, 2130968692, 2130968693, 2130968764, 2130969012,
                2130969192, 2130969248, 2130969249, 2130969650, 2130969686, 2130969701, 2130969702, 2130969703,
                2130969731, 2130969758, 2130969759, 2130969760, 2130969761, 2130969765, 2130969777, 2130969778,
                2130969779, 2130969780, 2130969781, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827,
                2130969828, 2130969829, 2130969830, 2130969832, 2130969833, 2130969903, 2130969904, 2130970047,
                2130970079, 2130970104, 2130970128};
        /**
         * Holds 52 ascending values at indexes 0 to 51. Entries 0x600 and 0x601 sit at 49 and 50,
         * and the set closes with 2130970128.
         */
        public static int[] attrs14 = {2130968619, 2130968620, 2130968641, 2130968648, 2130968661, 2130968692, 2130968693,
                2130968764, 2130969012, 2130969061, 2130969192, 2130969248, 2130969249, 2130969280, 2130969281,
                2130969310, 2130969357, 2130969650, 2130969686, 2130969701, 2130969702, 2130969703, 2130969704,
                2130969731, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969765, 2130969777,
                2130969778, 2130969779, 2130969780, 2130969781, 2130969822, 2130969827, 2130969828, 2130969829,
                2130969830, 2130969832, 2130969833, 2130969834, 2130969903, 2130969904, 2130969912, 2130970047,
                2130970079, 2130970104, 2130970112, 2130970113, 2130970128};
        /**
         * Three values below 0x7f000000 come first, followed by entries 0x263 to 0x267 at indexes
         * 3 to 7 and four higher entries at 8 to 11.
         */
        public static int[] attrs15 = {16842948, 16842987, 16842993, 2130969187, 2130969188, 2130969189, 2130969190,
                2130969191, 2130969373, 2130969764, 2130969850, 2130969866};
        /**
         * Holds three values, entries 0xc9, 0x184 and 0x4ad, at indexes 0 to 2.
         */
        public static int[] attrs16 = {2130968777, 2130968964, 2130969773};
        /**
         * Holds 26 ascending values at indexes 0 to 25. Entries 0x4df through 0x4e6 run
         * consecutively from index 15 to index 22.
         */
        public static int[] attrs17 = {2130968619, 2130968620, 2130968641, 2130968692, 2130968693, 2130968764, 2130969012,
                2130969702, 2130969703, 2130969761, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781,
                2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830,
                2130970047, 2130970079, 2130970104};
        /**
         * Holds 35 ascending values at indexes 0 to 34. It shares its first two elements with
         * attrs14 but gives attrs14[2] = 2130968641 while attrs14[13] = 2130969280 appears here at
         * index 10, so index fields cannot be swapped between the two sets.
         */
        public static int[] attrs18 = {2130968619, 2130968620, 2130968641, 2130968648, 2130968661, 2130968692, 2130968693,
                2130968764, 2130969012, 2130969061, 2130969280, 2130969281, 2130969357, 2130969702, 2130969703,
                2130969704, 2130969761, 2130969762, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781,
                2130969822, 2130969827, 2130969828, 2130969829, 2130969830, 2130969834, 2130969912, 2130970047,
                2130970079, 2130970104, 2130970112, 2130970113};
    }
}
