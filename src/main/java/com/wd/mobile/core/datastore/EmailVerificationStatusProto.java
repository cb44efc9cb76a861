/*
 * Maps the three email verification states to and from their protobuf wire numbers 0 to 2.
 * forNumber is the single lookup: valueOf, the value map and the verifier all go through it, so a
 * new constant also needs a case in that switch. UNRECOGNIZED, at -1, marks numbers the switch
 * does not know, and it has no usable number of its own.
 */
package com.wd.mobile.core.datastore;

import com.google.protobuf.Internal;

public enum EmailVerificationStatusProto
    implements Internal.EnumLite {
  PENDING(0),
  NOT_VERIFIED(1),
  VERIFIED(2),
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
  public static EmailVerificationStatusProto valueOf(int value) {
    return forNumber(value);
  }

  public static EmailVerificationStatusProto forNumber(int value) {
    switch (value) {
      case 0: return PENDING;
      case 1: return NOT_VERIFIED;
      case 2: return VERIFIED;
      // Any other number, for example 3 or -1, yields null rather than UNRECOGNIZED, so each
      // caller chooses its own fallback.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<EmailVerificationStatusProto>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      EmailVerificationStatusProto> internalValueMap =
        new Internal.EnumLiteMap<EmailVerificationStatusProto>() {
          @Override
          public EmailVerificationStatusProto findValueByNumber(int number) {
            return EmailVerificationStatusProto.forNumber(number);
          }
        };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return EmailVerificationStatusProtoVerifier.INSTANCE;
  }

  public static final class EmailVerificationStatusProtoVerifier implements
      Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new EmailVerificationStatusProtoVerifier();
    private EmailVerificationStatusProtoVerifier() {
    }
    @Override
    public boolean isInRange(int number) {
      // isInRange(2) is true, while isInRange(3) and isInRange(-1) are false, because UNRECOGNIZED
      // has no case in forNumber.
      return EmailVerificationStatusProto.forNumber(number) != null;
    }
  };

  private final int value;

  private EmailVerificationStatusProto(int value) {
    this.value = value;
  }
}
