package com.velvatix.mobile.core.datastore;

/**
 * Maps the email verification states to their wire numbers. PENDING is the zero entry.
 */
public enum EmailVerificationStatusProto
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>PENDING = 0;</code>
   */
  PENDING(0),
  /**
   * <code>NOT_VERIFIED = 1;</code>
   */
  NOT_VERIFIED(1),
  /**
   * <code>VERIFIED = 2;</code>
   */
  VERIFIED(2),
  /**
   * Stands for a wire number that matches no entry here. It has no number of its own, so getNumber
   * throws for it and forNumber never returns it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>PENDING = 0;</code>
   */
  public static final int PENDING_VALUE = 0;
  /**
   * <code>NOT_VERIFIED = 1;</code>
   */
  public static final int NOT_VERIFIED_VALUE = 1;
  /**
   * <code>VERIFIED = 2;</code>
   */
  public static final int VERIFIED_VALUE = 2;


  public final int getNumber() {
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
  public static EmailVerificationStatusProto valueOf(int value) {
    // Gives the same result as forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static EmailVerificationStatusProto forNumber(int value) {
    switch (value) {
      case 0: return PENDING;
      case 1: return NOT_VERIFIED;
      case 2: return VERIFIED;
      // Unknown numbers give null, not UNRECOGNIZED. Both forNumber(3) and forNumber(-1) are null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<EmailVerificationStatusProto>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      EmailVerificationStatusProto> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<EmailVerificationStatusProto>() {
          @java.lang.Override
          public EmailVerificationStatusProto findValueByNumber(int number) {
            // The protobuf runtime looks numbers up here, so it also gets null for unknown
            // numbers.
            return EmailVerificationStatusProto.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
    return EmailVerificationStatusVerifier.INSTANCE;
  }

  public static final class EmailVerificationStatusVerifier implements
       com.google.protobuf.Internal.EnumVerifier {
          public static final com.google.protobuf.Internal.EnumVerifier
              INSTANCE = new EmailVerificationStatusVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True exactly for 0, 1 and 2, the numbers forNumber maps.
            return EmailVerificationStatusProto.forNumber(number) != null;
          }
        };

  private final int value;

  private EmailVerificationStatusProto(int value) {
    this.value = value;
  }
}
