/*
 * Maps the three stream quality settings to and from their protobuf wire numbers 0 to 2. forNumber
 * is the single lookup: valueOf, the value map and the verifier all go through it, so a new
 * constant also needs a case in that switch. UNRECOGNIZED, at -1, marks numbers the switch does
 * not know, and it has no usable number of its own.
 */
package com.wd.mobile.core.datastore;

import com.google.protobuf.Internal;

/**
 * <pre>
 * Stream Quality
 * </pre>
 */
public enum StreamQualityProto
    implements Internal.EnumLite {
  /**
   * <code>UNSPECIFIED = 0;</code>
   */
  UNSPECIFIED(0),
  /**
   * <code>MOBILE = 1;</code>
   */
  MOBILE(1),
  /**
   * <code>HIGH = 2;</code>
   */
  HIGH(2),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>UNSPECIFIED = 0;</code>
   */
  public static final int UNSPECIFIED_VALUE = 0;
  /**
   * <code>MOBILE = 1;</code>
   */
  public static final int MOBILE_VALUE = 1;
  /**
   * <code>HIGH = 2;</code>
   */
  public static final int HIGH_VALUE = 2;


  @Override
  public final int getNumber() {
    // This check keeps -1 from ever being returned as a real number. Calling getNumber on
    // UNRECOGNIZED throws IllegalArgumentException instead.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static StreamQualityProto valueOf(int value) {
    return forNumber(value);
  }

  public static StreamQualityProto forNumber(int value) {
    switch (value) {
      case 0: return UNSPECIFIED;
      case 1: return MOBILE;
      case 2: return HIGH;
      // Any other number, for example 3 or -1, yields null rather than UNRECOGNIZED, so each
      // caller chooses its own fallback.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<StreamQualityProto>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      StreamQualityProto> internalValueMap =
        new Internal.EnumLiteMap<StreamQualityProto>() {
          @Override
          public StreamQualityProto findValueByNumber(int number) {
            return StreamQualityProto.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return StreamQualityProtoVerifier.INSTANCE;
  }

  public static final class StreamQualityProtoVerifier implements
      Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new StreamQualityProtoVerifier();
    private StreamQualityProtoVerifier() {
    }
    @Override
    public boolean isInRange(int number) {
      // isInRange(1) is true, while isInRange(5) and isInRange(-1) are false, because UNRECOGNIZED
      // has no case in forNumber.
      return StreamQualityProto.forNumber(number) != null;
    }
  };

  private final int value;

  private StreamQualityProto(int value) {
    this.value = value;
  }
}
