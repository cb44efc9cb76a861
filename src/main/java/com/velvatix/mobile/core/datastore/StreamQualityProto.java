package com.velvatix.mobile.core.datastore;

public enum StreamQualityProto
    implements com.google.protobuf.Internal.EnumLite {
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
  /**
   * Used for a wire number with no matching entry. Calling getNumber on it throws, and forNumber
   * never returns it.
   */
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


  public final int getNumber() {
    // UNSPECIFIED, the zero entry, still has a number; only UNRECOGNIZED is refused.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static StreamQualityProto valueOf(int value) {
    // Deprecated alias that behaves exactly like forNumber.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static StreamQualityProto forNumber(int value) {
    switch (value) {
      case 0: return UNSPECIFIED;
      case 1: return MOBILE;
      case 2: return HIGH;
      // Anything outside 0 to 2 yields null. forNumber(-1) is null even though UNRECOGNIZED holds
      // -1.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<StreamQualityProto>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      StreamQualityProto> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<StreamQualityProto>() {
          @java.lang.Override
          public StreamQualityProto findValueByNumber(int number) {
            // The protobuf runtime looks numbers up here and gets null for numbers forNumber does
            // not map.
            return StreamQualityProto.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return StreamQualityVerifier.INSTANCE;
  }

  public static final class StreamQualityVerifier implements 
       com.google.protobuf.Internal.EnumVerifier {
          public static final com.google.protobuf.Internal.EnumVerifier 
              INSTANCE = new StreamQualityVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Accepts exactly 0, 1 and 2.
            return StreamQualityProto.forNumber(number) != null;
          }
        };

  private final int value;

  private StreamQualityProto(int value) {
    this.value = value;
  }
}
