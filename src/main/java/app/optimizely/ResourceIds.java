/*
 * Android resource ids held as non-final static ints, four for colors and one for a style.
 */
package app.optimizely;

public final class ResourceIds {
  public static final class ColorIds {
    public static int colorOne = 2131034138;

    public static int colorTwo = 2131034139;

    public static int colorThree = 2131034140;

    public static int colorFour = 2131034144;
  }

  public static final class StyleIds {
    public static int styleOne = 2131951676;
  }
}
