// Stand-in for the Open Measurement service script (the real one ships with the OM SDK, which is not served here).
// The OM SDK stand-in (stubs/java/com/iab/omid/library/obleno) records session events itself and runs no script.
var omidStandIn = { version: "stand-in" };
