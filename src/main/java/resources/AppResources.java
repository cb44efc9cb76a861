package resources;

/**
 * Partial R.java file.
 */
public final class AppResources {

  /**
   * All style resources.
   */
  public final static class StyleResources {

    /**
     * Same value as R2.StyleRes.styleF; a separate, non-final field, so changes don't propagate.
     */
    public static int styleMain = 2132017999;

  }

}
