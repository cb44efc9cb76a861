/*
 * Holds one verification entry's data: script, executable and tracking lists, parameters, vendor
 * and raw XML, with null lists and an empty vendor by default.
 */
package vast.model

data class Verification @JvmOverloads constructor(
    var javaScriptResources: MutableList<JavaScriptResource2>? = null,
    var executableResources: MutableList<ExecutableResource>? = null,
    var trackingEvents: MutableList<TrackingVerification>? = null,
    var verificationParameters: String? = null,
    var vendor: String = "",
    override var xmlString: String? = null

)  : VastElement {
    companion object {
        const val VENDOR_KEY = "vendor"
    }
}
