/*
 * Converts a stored ErrorEntity into an ErrorReportBody by copying each field through its getter.
 * The stack trace is the only field that is reshaped. It is passed with a newline delimiter to
 * l0_2.o5, and the result is stored as a list of strings. A null stack trace stays null.
 */
package com.welredor.android.internal.errorreporting;

import com.welredor.android.context.Platform;
import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody;

import errorlog.ErrorEntity;

import java.util.Date;
import java.util.List;

import kotlin.text.l0_2;

public final class ErrorReportMapper {
    /**
     * Delegates to mapToErrorReportBody and returns the same result.
     */
    public static final ErrorReportBody toErrorReportBody(ErrorEntity error) {
        return mapToErrorReportBody(error);
    }

    public static final ErrorReportBody mapToErrorReportBody(ErrorEntity error) {
        Platform platform = error.getPlatformValue();
        String sdkVersion = error.getSdkVersionValue();
        String qlRuntimeVersion = error.getQlRuntimeVersionValue();
        String welredorJavascriptVersion = error.getWelredorJavascriptVersionValue();
        Date timeStamp = error.getTimeStampValue();
        String userId = error.getUserId();
        String errorMessage = error.getErrorMessageValue();
        List<String> stackTraceLines = null;
        String stackTrace = error.getStackTraceValue();
        // A null trace skips the l0_2.o5 call, so the body receives null for its stack trace
        // lines.
        if (stackTrace != null) {
            stackTraceLines = l0_2.o5(stackTrace, new String[]{"\n"}, false, 0, 6, null);
        }

        // Arguments follow the order of the ErrorReportBody constructor. The additional details,
        // host app and device values come straight from their getters, without any conversion.
        return new ErrorReportBody(platform, sdkVersion, qlRuntimeVersion, welredorJavascriptVersion, timeStamp, userId, errorMessage, stackTraceLines, error.getAdditionDetailsValue(), error.getHostAppValue(), error.getDeviceValue());
    }
}
