/*
 * Groups resource identifiers as int fields in nested classes, one class per kind such as
 * attributes, colors, ids, layouts and styles, read as R2.IdRes2.idA and so on. Every field is
 * public static but not final, so no value is a compile-time constant: callers read the field each
 * time, the values can't be switch case labels, and any code may reassign them for all readers.
 * StyleableRes also holds int arrays whose entries repeat AttrRes values, alongside small index
 * values.
 */
package cyroza;

public final class R2 {

  /**
   * A nested class here only gives its fields a namespace; AnimRes, like MenuRes, holds a single
   * identifier.
   */
  public final static class AnimRes {
    public static int animA = 2130903045;
  }

  /**
   * Field names run A, AA to AI, then B to Z, which is not value order: attrAA is 2130969648,
   * larger than any single-letter field. Every field except attrAA and attrE has its value copied
   * into at least one StyleableRes array, so a change here must be repeated there to keep the two
   * in step.
   */
  public final static class AttrRes {
    public static int attrA = 2130968631;
    public static int attrAA = 2130969648;
    public static int attrAB = 2130969742;
    public static int attrAC = 2130969773;
    public static int attrAD = 2130969809;
    public static int attrAE = 2130969886;
    public static int attrAF = 2130970103;
    public static int attrAG = 2130970118;
    public static int attrAH = 2130970119;
    public static int attrAI = 2130970120;
    public static int attrB = 2130968777;
    public static int attrC = 2130968889;
    public static int attrD = 2130968964;
    public static int attrE = 2130969013;
    public static int attrF = 2130969230;
    public static int attrG = 2130969232;
    public static int attrH = 2130969233;
    public static int attrI = 2130969235;
    public static int attrJ = 2130969236;
    public static int attrK = 2130969237;
    public static int attrL = 2130969238;
    public static int attrM = 2130969239;
    public static int attrN = 2130969240;
    public static int attrO = 2130969241;
    public static int attrP = 2130969242;
    public static int attrQ = 2130969303;
    public static int attrR = 2130969304;
    public static int attrS = 2130969361;
    public static int attrT = 2130969362;
    public static int attrU = 2130969374;
    public static int attrV = 2130969375;
    public static int attrW = 2130969376;
    public static int attrX = 2130969425;
    public static int attrY = 2130969435;
    public static int attrZ = 2130969436;
  }

  /**
   * boolA to boolC are consecutive, 2131034138 to 2131034140, but boolD is 2131034144, so adjacent
   * letters don't promise adjacent numbers.
   */
  public final static class BoolRes {
    public static int boolA = 2131034138;
    public static int boolB = 2131034139;
    public static int boolC = 2131034140;
    public static int boolD = 2131034144;
  }

  /**
   * Values come in runs rising by one, colorA to colorB, colorC to colorD, colorE to colorO and
   * colorP to colorQ, with gaps between; colorR is 2131100617 and colorS 2131100619.
   */
  public final static class ColorRes2 {
    public static int colorA = 2131099675;
    public static int colorB = 2131099676;
    public static int colorC = 2131099722;
    public static int colorD = 2131099723;
    public static int colorE = 2131099757;
    public static int colorF = 2131099758;
    public static int colorG = 2131099759;
    public static int colorH = 2131099760;
    public static int colorI = 2131099761;
    public static int colorJ = 2131099762;
    public static int colorK = 2131099763;
    public static int colorL = 2131099764;
    public static int colorM = 2131099765;
    public static int colorN = 2131099766;
    public static int colorO = 2131099767;
    public static int colorP = 2131100597;
    public static int colorQ = 2131100598;
    public static int colorR = 2131100617;
    public static int colorS = 2131100619;
  }

  /**
   * Two runs of consecutive values: dimenA to dimenG from 2131165334 to 2131165340, and dimenH to
   * dimenV from 2131166214 to 2131166228.
   */
  public final static class DimenRes2 {
    public static int dimenA = 2131165334;
    public static int dimenB = 2131165335;
    public static int dimenC = 2131165336;
    public static int dimenD = 2131165337;
    public static int dimenE = 2131165338;
    public static int dimenF = 2131165339;
    public static int dimenG = 2131165340;
    public static int dimenH = 2131166214;
    public static int dimenI = 2131166215;
    public static int dimenJ = 2131166216;
    public static int dimenK = 2131166217;
    public static int dimenL = 2131166218;
    public static int dimenM = 2131166219;
    public static int dimenN = 2131166220;
    public static int dimenO = 2131166221;
    public static int dimenP = 2131166222;
    public static int dimenQ = 2131166223;
    public static int dimenR = 2131166224;
    public static int dimenS = 2131166225;
    public static int dimenT = 2131166226;
    public static int dimenU = 2131166227;
    public static int dimenV = 2131166228;
  }

  /**
   * Names list drawableAA to drawableAN straight after drawableA, yet by value those come last:
   * drawableB to drawableZ all lie between drawableA, 2131230961, and drawableAA, 2131231307.
   * drawableA to drawableS rise by one each, and drawableAN is 2131231710.
   */
  public final static class DrawableRes2 {
    public static int drawableA = 2131230961;
    public static int drawableAA = 2131231307;
    public static int drawableAB = 2131231697;
    public static int drawableAC = 2131231698;
    public static int drawableAD = 2131231699;
    public static int drawableAE = 2131231700;
    public static int drawableAF = 2131231701;
    public static int drawableAG = 2131231702;
    public static int drawableAH = 2131231703;
    public static int drawableAI = 2131231704;
    public static int drawableAJ = 2131231705;
    public static int drawableAK = 2131231706;
    public static int drawableAL = 2131231707;
    public static int drawableAM = 2131231708;
    public static int drawableAN = 2131231710;
    public static int drawableB = 2131230962;
    public static int drawableC = 2131230963;
    public static int drawableD = 2131230964;
    public static int drawableE = 2131230965;
    public static int drawableF = 2131230966;
    public static int drawableG = 2131230967;
    public static int drawableH = 2131230968;
    public static int drawableI = 2131230969;
    public static int drawableJ = 2131230970;
    public static int drawableK = 2131230971;
    public static int drawableL = 2131230972;
    public static int drawableM = 2131230973;
    public static int drawableN = 2131230974;
    public static int drawableO = 2131230975;
    public static int drawableP = 2131230976;
    public static int drawableQ = 2131230977;
    public static int drawableR = 2131230978;
    public static int drawableS = 2131230979;
    public static int drawableT = 2131231292;
    public static int drawableU = 2131231293;
    public static int drawableV = 2131231302;
    public static int drawableW = 2131231303;
    public static int drawableX = 2131231304;
    public static int drawableY = 2131231305;
    public static int drawableZ = 2131231306;
  }

  /**
   * Names ending in 0 are separate fields with their own values, not aliases: idA is 2131361812
   * but idA0 is 2131362252, and every 0-suffixed field holds a higher value than every field
   * without the suffix. idA through idZ and then idAA through idAG rise by one from 2131361812 to
   * 2131361844.
   */
  public final static class IdRes2 {
    public static int idA = 2131361812;
    public static int idAA = 2131361838;
    public static int idAA0 = 2131362775;
    public static int idAB = 2131361839;
    public static int idAB0 = 2131362776;
    public static int idAC = 2131361840;
    public static int idAC0 = 2131362779;
    public static int idAD = 2131361841;
    public static int idAD0 = 2131362780;
    public static int idAE = 2131361842;
    public static int idAE0 = 2131362781;
    public static int idAF = 2131361843;
    public static int idAF0 = 2131362782;
    public static int idAG = 2131361844;
    public static int idAG0 = 2131362783;
    public static int idAH = 2131361856;
    public static int idAH0 = 2131362785;
    public static int idAI = 2131361858;
    public static int idAI0 = 2131362786;
    public static int idAJ = 2131361859;
    public static int idAJ0 = 2131362787;
    public static int idAK = 2131361865;
    public static int idAK0 = 2131362788;
    public static int idAL = 2131361866;
    public static int idAL0 = 2131362798;
    public static int idAM = 2131361877;
    public static int idAM0 = 2131362799;
    public static int idAN = 2131361878;
    public static int idAN0 = 2131362826;
    public static int idAO = 2131361896;
    public static int idAO0 = 2131362829;
    public static int idAP = 2131361902;
    public static int idAP0 = 2131362834;
    public static int idAQ = 2131361906;
    public static int idAQ0 = 2131362846;
    public static int idAR = 2131361928;
    public static int idAR0 = 2131362882;
    public static int idAS = 2131361931;
    public static int idAS0 = 2131362899;
    public static int idAT = 2131362039;
    public static int idAT0 = 2131362913;
    public static int idAU = 2131362082;
    public static int idAV = 2131362119;
    public static int idAW = 2131362148;
    public static int idAX = 2131362153;
    public static int idAY = 2131362236;
    public static int idAZ = 2131362245;
    public static int idA0 = 2131362252;
    public static int idB = 2131361813;
    public static int idB0 = 2131362253;
    public static int idC = 2131361814;
    public static int idC0 = 2131362256;
    public static int idD = 2131361815;
    public static int idD0 = 2131362275;
    public static int idE = 2131361816;
    public static int idE0 = 2131362286;
    public static int idF = 2131361817;
    public static int idF0 = 2131362288;
    public static int idG = 2131361818;
    public static int idG0 = 2131362289;
    public static int idH = 2131361819;
    public static int idH0 = 2131362303;
    public static int idI = 2131361820;
    public static int idI0 = 2131362308;
    public static int idJ = 2131361821;
    public static int idJ0 = 2131362324;
    public static int idK = 2131361822;
    public static int idK0 = 2131362327;
    public static int idL = 2131361823;
    public static int idL0 = 2131362328;
    public static int idM = 2131361824;
    public static int idM0 = 2131362329;
    public static int idN = 2131361825;
    public static int idN0 = 2131362537;
    public static int idO = 2131361826;
    public static int idO0 = 2131362538;
    public static int idP = 2131361827;
    public static int idP0 = 2131362540;
    public static int idQ = 2131361828;
    public static int idQ0 = 2131362541;
    public static int idR = 2131361829;
    public static int idR0 = 2131362542;
    public static int idS = 2131361830;
    public static int idS0 = 2131362647;
    public static int idT = 2131361831;
    public static int idT0 = 2131362650;
    public static int idU = 2131361832;
    public static int idU0 = 2131362651;
    public static int idV = 2131361833;
    public static int idV0 = 2131362740;
    public static int idW = 2131361834;
    public static int idW0 = 2131362741;
    public static int idX = 2131361835;
    public static int idX0 = 2131362768;
    public static int idY = 2131361836;
    public static int idY0 = 2131362773;
    public static int idZ = 2131361837;
    public static int idZ0 = 2131362774;
  }

  /**
   * Two identifiers, integerA at 2131427347 and integerB at 2131427420, far apart in value.
   */
  public final static class IntegerRes {
    public static int integerA = 2131427347;
    public static int integerB = 2131427420;
  }

  /**
   * layoutB and layoutC, layoutD and layoutE, layoutF and layoutG, and layoutH and layoutI form
   * consecutive pairs; layoutA stands alone at 2131558490.
   */
  public final static class LayoutRes {
    public static int layoutA = 2131558490;
    public static int layoutB = 2131558560;
    public static int layoutC = 2131558561;
    public static int layoutD = 2131558640;
    public static int layoutE = 2131558641;
    public static int layoutF = 2131558648;
    public static int layoutG = 2131558649;
    public static int layoutH = 2131558653;
    public static int layoutI = 2131558654;
  }

  public final static class MenuRes {
    public static int menuA = 2131886088;
  }

  /**
   * stringAA is listed second but holds the largest value, 2131952807; stringB to stringH run from
   * 2131951752 to 2131951758 and stringI to stringZ from 2131951853 to 2131951870.
   */
  public final static class StringRes2 {
    public static int stringA = 2131951676;
    public static int stringAA = 2131952807;
    public static int stringB = 2131951752;
    public static int stringC = 2131951753;
    public static int stringD = 2131951754;
    public static int stringE = 2131951755;
    public static int stringF = 2131951756;
    public static int stringG = 2131951757;
    public static int stringH = 2131951758;
    public static int stringI = 2131951853;
    public static int stringJ = 2131951854;
    public static int stringK = 2131951855;
    public static int stringL = 2131951856;
    public static int stringM = 2131951857;
    public static int stringN = 2131951858;
    public static int stringO = 2131951859;
    public static int stringP = 2131951860;
    public static int stringQ = 2131951861;
    public static int stringR = 2131951862;
    public static int stringS = 2131951863;
    public static int stringT = 2131951864;
    public static int stringU = 2131951865;
    public static int stringV = 2131951866;
    public static int stringW = 2131951867;
    public static int stringX = 2131951868;
    public static int stringY = 2131951869;
    public static int stringZ = 2131951870;
  }

  public final static class StyleRes {
    public static int styleA = 2132017795;
    public static int styleB = 2132017796;
    public static int styleC = 2132017798;
    public static int styleD = 2132017801;
    public static int styleE = 2132017803;
    /**
     * Same number as styleMain in AppResources.StyleResources, so both names hold one value;
     * assigning either field leaves the other unchanged.
     */
    public static int styleF = 2132017999;
    public static int styleG = 2132018202;
    public static int styleH = 2132018203;
    public static int styleI = 2132018514;
  }

  /**
   * Holds two kinds of field: int arrays of identifiers and plain ints from 0 to 11. The plain
   * ints restart at 0 several times, as at styleableUI, styleableUT, styleableB, styleableF and
   * styleableG0, so one number stands under many names; 11, from styleableE0, is a valid position
   * only in styleableArraySS, the one array with twelve entries, and lies outside every other
   * array.
   */
  public final static class StyleableRes {
    public static int styleableUA = 1;
    public static int styleableUB = 2;
    public static int styleableUC = 3;
    public static int styleableUD = 4;
    public static int styleableUE = 5;
    public static int styleableUF = 6;
    public static int styleableUG = 7;
    public static int styleableUI = 0;
    public static int styleableUJ = 1;
    public static int styleableUK = 2;
    public static int styleableUL = 3;
    public static int styleableUM = 4;
    public static int styleableUN = 5;
    public static int styleableUO = 6;
    public static int styleableUP = 7;
    public static int styleableUQ = 8;
    public static int styleableUR = 9;
    public static int styleableUT = 0;
    public static int styleableUU = 1;
    public static int styleableUV = 2;
    public static int styleableUW = 3;
    public static int styleableUX = 4;
    public static int styleableUY = 5;
    public static int styleableUZ = 6;
    public static int styleableA0 = 7;
    public static int styleableB = 0;
    public static int styleableB0 = 8;
    public static int styleableC = 1;
    public static int styleableC0 = 9;
    public static int styleableD = 2;
    public static int styleableD0 = 10;
    public static int styleableE0 = 11;
    public static int styleableF = 0;
    public static int styleableG = 1;
    public static int styleableG0 = 0;
    public static int styleableH0 = 1;
    public static int styleableI = 0;
    public static int styleableJ = 1;
    public static int styleableJ0 = 0;
    public static int styleableK = 2;
    public static int styleableK0 = 1;
    public static int styleableL = 3;
    public static int styleableL0 = 2;
    public static int styleableM = 4;
    public static int styleableN0 = 0;
    public static int styleableO = 0;
    public static int styleableO0 = 1;
    public static int styleableP = 1;
    public static int styleableP0 = 2;
    public static int styleableR = 0;
    public static int styleableS = 1;
    public static int styleableT = 2;
    public static int styleableU = 3;
    public static int styleableV = 4;
    public static int styleableW = 5;
    public static int styleableX = 6;
    public static int styleableZ = 0;
    /**
     * Holds the values of AttrRes.attrAG, attrAH and attrAI in that order; each array field is
     * static, non-final and mutable, so writing an element changes it for every reader.
     */
    public static int[] styleableArrayA = { 2130970118, 2130970119, 2130970120 };
    /**
     * Values of attrAB then attrAD.
     */
    public static int[] styleableArrayE = { 2130969742, 2130969809 };
    /**
     * Three values well below any AttrRes field come first, then attrA and attrT; as in every
     * array here the entries ascend, and inserting one shifts the position of each later entry, so
     * any index value pointing past it must shift too.
     */
    public static int[] styleableArrayH = { 16843173, 16843551, 16844359, 2130968631, 2130969362 };
    /**
     * Values of attrS then attrAE.
     */
    public static int[] styleableArrayN = { 2130969361, 2130969886 };
    /**
     * One low value, 16842931, then attrU through attrZ in name order, seven entries in all.
     */
    public static int[] styleableArrayQ = { 16842931, 2130969374, 2130969375, 2130969376, 2130969425, 2130969435, 2130969436 };
    /**
     * Eight ascending values covering attrG to attrM, with 2130969234 sitting between attrH and
     * attrI.
     */
    public static int[] styleableArrayY = { 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239 };
    /**
     * Five low values, then attrF, attrN, attrO, attrP and attrAF, ten entries in all.
     */
    public static int[] styleableArrayHH = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969230, 2130969240, 2130969241, 2130969242, 2130970103 };
    /**
     * Twelve values, all below the AttrRes range, making this the longest array, with positions 0
     * to 11.
     */
    public static int[] styleableArraySS = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    /**
     * Its first value, 16843173, is also the first entry of styleableArrayH.
     */
    public static int[] styleableArrayF0 = { 16843173, 16844052 };
    /**
     * Values of attrC, attrQ and attrR.
     */
    public static int[] styleableArrayI0 = { 2130968889, 2130969303, 2130969304 };
    /**
     * Values of attrB, attrD and attrAC.
     */
    public static int[] styleableArrayM0 = { 2130968777, 2130968964, 2130969773 };
  }

}
