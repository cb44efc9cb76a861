/*
 * The flags are process-wide mutable statics that Java also reads as static accessors, and they
 * stay set until code resets them.
 */
package config

/**
 * Test switches for Open Measurement: when set, trackers also load the validation and the compliance
 * verification scripts. Both are off unless a test turns them on.
 */
object OmsdkTestConfig {
    @JvmStatic
    var addVerificationScript: Boolean = false

    @JvmStatic
    var addComplianceScript: Boolean = false
}
