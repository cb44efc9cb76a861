/*
 * Turns ad verification data into the script resources an ad session is built from, and appends
 * optional test and compliance scripts. parseVerificationScripts reads a JSON array into
 * Verification models and hands them to toVerificationResources for conversion. It then passes the
 * result to addTestResources, which calls addValidationScript and addCertificationScript2
 * according to its flags. Parsing and URL failures are logged and skipped rather than thrown, so a
 * caller may get back a list that holds only the test scripts. The object keeps no state beyond
 * its constants and default parameters.
 */
package app.ixmelio

import app.logging.DebugLog
import com.ad.core.utils.common.extension.CharSequence_UtilsKt
import com.iab.omid.library.obleno.adsession.VerificationScriptResource
import vast.model.JavaScriptResource2
import vast.model.Verification
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal object CylalixUtil {

    private const val TAG = "CylalixUtil"

    /**
     * These are fixed script locations; if building a URL from one fails, the add methods log the
     * MalformedURLException instead of rethrowing it.
     */
    private const val CERTIFICATION_URL =
        "https://cdn.cylalix.example/compliance-js/omid-validation-verification-script-v1-05122023.js"

    private const val VALIDATION_VERIFICATION_URL =
        "https://www.cylalix.example/static/ads/cylalix-v1_3/omid-validation-verification-script-v1-pinglocal.js"

//region ##################   Test and compliance scripts

    /**
     * Add optional CYLALIX test and compliance script.
     */
    @JvmStatic
    fun addTestResources(
        cylalixTestParams: CYLALIXTestParams,
        resources: MutableList<VerificationScriptResource>
    ) {
        // Validation is appended before certification, so with both flags set the list ends with
        // the validation script followed by the certification script.
        if (cylalixTestParams.addVerificationScript) {
            addValidationScript(resources)
        }
        if (cylalixTestParams.addComplianceScript) {
            addCertificationScript2(resources)
        }
    }
//endregion ##################################################

//region ##################   WebPlayer to SDK compatibility
    private val DEFAULT_PARAMS = CYLALIXTestParams()

    /**
     * Both return paths append the test scripts after the parsed ones, so the test scripts always
     * sit at the end of the returned list.
     */
    @JvmStatic
    fun parseVerificationScripts(
        adVerificationsJsonString: String?,
        cylalixTestParams: CYLALIXTestParams = DEFAULT_PARAMS
    ): List<VerificationScriptResource> {
        val verificationList = mutableListOf<Verification>()
        // Null or blank input yields only the test resources chosen by cylalixTestParams.
        if (!CharSequence_UtilsKt.isEmptyOrBlank(adVerificationsJsonString)) {
            val jsonArray = try {
                JSONArray(adVerificationsJsonString)
            } catch (je: JSONException) {
                DebugLog.errorWithException(
                    TAG,
                    "toVerificationScriptResources() called with: " +
                            "adVerificationsJsonString = [$adVerificationsJsonString]",
                    je
                )
                // Nothing has been collected yet when the top-level parse fails, so the result
                // holds only the test scripts.
                return toVerificationResources(verificationList).also { addTestResources(cylalixTestParams, it) }
            }
            // A failing element is logged and skipped while the rest are kept; for example, with
            // three elements where the second lacks a vendor string, two verifications remain.
            for (i in 0 until jsonArray.length()) {
                try {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val vendor = jsonObject.getString("vendor")
                    // Only vendor is required here, because missing parameters or resources do not
                    // throw; their values are checked only later, when toVerificationResources
                    // builds URLs.
                    val parameters = jsonObject.optString("parameters")
                    val resources = jsonObject.optString("resources")
                    // Each element yields exactly one script, which wraps its raw resources
                    // string.
                    val scripts = mutableListOf(JavaScriptResource2("omid", null, resources))
                    verificationList.add(Verification(scripts, null, null, parameters, vendor))

                } catch (je: JSONException) {
                    DebugLog.errorWithException(
                        TAG,
                        "toVerificationScriptResources() called with: " +
                                "adVerificationsJsonString = [$adVerificationsJsonString]", je
                    )
                }
            }
        }
        return toVerificationResources(verificationList).also { addTestResources(cylalixTestParams, it) }
    }

    /**
     * A null list is accepted; the resource is then still built and logged but stored nowhere.
     */
    fun addCertificationScript2(
        verificationScriptResourceList: MutableList<VerificationScriptResource>?
    ) {
        try {
            // Unlike the validation script, this one carries a vendor key and parameters.
            val verificationScriptResource =
                VerificationScriptResource.createVerificationScriptResourceWithParameters(
                    "iabtechlab.com-omid",
                    URL(CERTIFICATION_URL),

                    "iabtechlab-obleno"
                )
            verificationScriptResourceList?.add(verificationScriptResource)
            DebugLog.debug(
                TAG,
                "addCertificationScript() adding addCertificationScript = ["
                        + verificationScriptResource.resourceUrl + "]"
            )
        } catch (e: MalformedURLException) {
            DebugLog.errorWithException(TAG, "CylalixTracker called with bad CERTIFICATION_URL??? = [" + CERTIFICATION_URL + "]",e)
        }
    }

    /**
     * Builds the validation script without a vendor or parameters and appends it to the given
     * list.
     */
    fun addValidationScript(resources: MutableList<VerificationScriptResource>) {
        try {
            val verificationScriptResource =
                VerificationScriptResource.createVerificationScriptResourceWithoutParameters( URL(VALIDATION_VERIFICATION_URL))
            resources.add(verificationScriptResource)

            DebugLog.debug(TAG, "toVerificationScriptResources() adding verificationScriptResource = [" + verificationScriptResource.resourceUrl + "]")

        } catch (e: MalformedURLException) {
            DebugLog.errorWithException(
                TAG, "CylalixTracker called with bad VALIDATION_VERIFICATION_URL??? = [" + VALIDATION_VERIFICATION_URL + "]",e)

        }
    }


//endregion ##################################################

//region ##################   Conversion


    fun toVerificationResources(obleNoVerificationData: List<Verification>) =
        mutableListOf<VerificationScriptResource>().apply {
            for (verification in obleNoVerificationData) {
                // The try wraps the whole loop over a verification's scripts. If the second script
                // fails, the third is skipped but the first is kept, and later verifications still
                // convert.
                try {
                    val vendor = verification.vendor
                    val parameters = verification.verificationParameters
                    val javaScriptResources = verification.javaScriptResources
                    // toSet drops script entries that are equal under the resource type's equals
                    // and keeps the order in which each first appears, so a script listed twice
                    // for one verification becomes one resource.
                    val uniqueJavaScriptResources = javaScriptResources?.toSet()?.toList()
                    // A verification with no script list adds nothing.
                    uniqueJavaScriptResources?.forEach { scriptResource ->
                        val scriptVerificationResource = if (parameters == null || CharSequence_UtilsKt.isEmptyOrBlank(parameters)
                            || CharSequence_UtilsKt.isEmptyOrBlank(vendor)
                        ) {
                            // Parameters are attached only when both parameters and vendor are
                            // non-blank; for example, a vendor with blank parameters falls into
                            // this branch and its vendor is not used.
                            DebugLog.debug(
                                TAG,
                                "toVerificationScriptResources(): Creating verificationScriptResourceWithoutParams [vendor = "
                                        + vendor + "]" + "[url = " + scriptResource + "]"
                            )
                            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                                URL(scriptResource.value)
                            )
                        } else {
                            DebugLog.debug(
                                TAG,
                                "toVerificationScriptResources(): Creating verificationScriptResourceWithParams [vendor = "
                                        + vendor + "]" + "[url = " + scriptResource + "]" + "[params = "
                                        + parameters
                            )
                            VerificationScriptResource
                                .createVerificationScriptResourceWithParameters(vendor, URL(scriptResource.value), parameters)
                        }
                        add(scriptVerificationResource)
                    }
                } catch (e: MalformedURLException) {
                    DebugLog.errorWithException(
                        TAG,
                        "toVerificationScriptResources() called with: Verification = [$verification]",
                        e
                    )
                } catch (e: Exception) {
                    // Any other exception is handled the same way, so one bad verification does
                    // not abort the conversion of the others.
                    DebugLog.errorWithException(
                        TAG,
                        "toVerificationScriptResources() called with: Verification = [$verification]",
                        e
                    )
                }
            }
        }

}
