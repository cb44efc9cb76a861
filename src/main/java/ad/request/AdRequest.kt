/*
 * Builds an ad request from a URL string, optional analytics custom data and an optional PAL nonce
 * handler. The nested Builder collects these values and passes them to the private constructor,
 * which first delegates to the primary constructor, so the analytics lifecycle is created from the
 * custom data, and then parses the URL.
 */
package ad.request

import android.net.Uri
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsLifecycle
import ad.pal.PalNonceHandler

class AdRequest(
    data: AnalyticsCustomData? = null
) {

    var url: Uri? = null
    var retries: Int = 0
    var verbose: Boolean = false
    var palNonceHandler: PalNonceHandler? = null
    val lifecycle: AnalyticsLifecycle

    private constructor(
        url: String,
        data: AnalyticsCustomData?,
        palNonceHandler: PalNonceHandler?
    ) : this(data) {
        this.url = Uri.parse (url)
        this.palNonceHandler = palNonceHandler
    }

    class Builder {
        var url: String? = null
            private set
        var customData: AnalyticsCustomData? = null
            private set
        var palNonceHandler : PalNonceHandler? = null
            private set

        //region Builder
        fun setUrl(urlString: String) = apply {
            url = urlString
        }

        fun setCustomData(customData: AnalyticsCustomData?) = apply {
            this.customData = customData
        }

        fun setPalNonceHandler(palNonceHandler: PalNonceHandler) = apply {
            this.palNonceHandler = palNonceHandler
        }

        /**
         * Throws the missing-URL SDK error when setUrl was never called, while custom data and the
         * nonce handler may stay null.
         */
        fun build (): AdRequest {
            return AdRequest (
                url ?: throw SDKError.create(SDKError.SDKErrorCode.MISSING_URL),
                customData,
                palNonceHandler
            )
        }
        //endregion
    }

    init {
        lifecycle = AnalyticsLifecycle(data)
    }
}
