/*
 * Creates an Android UpdateSignalsRequest builder for the given URI.
 */
package signals;

import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

public final class SignalsRequests {

    public static UpdateSignalsRequest.Builder createBuilder(Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }

}
