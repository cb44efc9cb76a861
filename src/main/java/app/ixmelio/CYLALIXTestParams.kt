/*
 * Two mutable flags, both off by default, for adding verification and compliance scripts.
 */
package app.ixmelio

data class CYLALIXTestParams(
    var addVerificationScript: Boolean = false,
    var addComplianceScript: Boolean = false
)
