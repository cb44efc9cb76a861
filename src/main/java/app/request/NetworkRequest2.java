/*
 * Performs one HTTP call with HttpURLConnection and parses the response with a StreamParser. For
 * body-less GET requests it also tees the bytes into the DiskCache while parsing. execute wraps
 * fetchAndParse and records a HurlRequestInfo. Unless data arrived, it then falls back to a
 * CacheRequest for the same url, provided fallbackToCache or useOnlyCache allows it and no body is
 * set. The Builder gathers the settings. Only responseCode and errorBody change after
 * construction; fetchAndParse fills them in.
 */
package app.request;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import app.body.ByteArrayBody;
import app.body.IoUtils;
import app.body.StringBody;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class NetworkRequest2 extends BaseRequest {
    public final Map<String, String> headers;
    public final String method;
    public final String url;
    public final boolean cacheResponse;
    public final boolean readErrorBody;
    public final BodyWriter body;
    public final boolean useOnlyCache;
    public final boolean fallbackToCache;
    public final int timeoutMs;
    /**
     * Written by fetchAndParse and copied by execute into the HurlRequestInfo; holds the last
     * status this instance saw.
     */
    public int responseCode;
    /**
     * Set only when readErrorBody is on and a status of 400 or more came back.
     */
    public String errorBody;

    public NetworkRequest2(final Builder builder) {
        url = builder.url;
        headers = builder.headers;
        timeoutMs = builder.timeoutMs;
        cacheResponse = builder.cacheResponse;
        fallbackToCache = builder.fallbackToCache;
        useOnlyCache = builder.useOnlyCache;
        readErrorBody = builder.readErrorBody;
        method = builder.method;
        body = builder.body;
    }


    @Override
    public <T> Result2<T> execute(final StreamParser<T> streamParser) {
        long startTime;
        long endTime;
        T data = null;
        Exception error = null;

        Result2<T> result = new Result2<>();
        // With useOnlyCache the network step is skipped entirely and no HurlRequestInfo is added.
        if (!useOnlyCache) {
            try {
                startTime = SystemClock.elapsedRealtime();
                data = fetchAndParse(streamParser);
                endTime = SystemClock.elapsedRealtime();
                RequestLog.info("[%s] hurl request duration - %dms", getCodeText(), (endTime - startTime));
            } catch (Exception ex) {
                error = ex;
                RequestLog.logFailure(ex, "[%s] network failed", getCodeText());
            }

            result.addRequestInfo(new HurlRequestInfo(error, responseCode, errorBody));
            result.setData(data);
        } else {
            RequestLog.verbose("[%s] network - skipping (useOnlyCache is true)", getCodeText());
        }

        // Do NOT fall back to cache in these cases:
        if (result.hasData()
                || !(fallbackToCache || useOnlyCache)
                || body != null) {
            // Examples: useOnlyCache with no body goes on to the cache, and fallbackToCache false
            // after a failure returns here. Any request with a body also returns here, even with
            // useOnlyCache set, which leaves a result with no data and no info.
            return result;
        }

        if (!useOnlyCache) {
            RequestLog.verbose("[%s] network - failed, falling back to cache", getCodeText());
        }

        // Keyed by the same url that createEntry passed to the cache editor, so a response cached
        // by an earlier call is read back.
        CacheRequest cacheRequest = CacheRequest.create(url);
        result.merge(cacheRequest.execute(streamParser));
        return result;
    }

    /**
     * Buffering applies in both branches. Caching needs cacheResponse, a cacheable request and a
     * cache that has been set up. Otherwise a StreamEntry passes the bytes straight through, and
     * its commit and abort do nothing.
     */
    public final CacheEntry createEntry(final InputStream inputStream) {
        final InputStream in = new BufferedInputStream(inputStream);
        if (cacheResponse && isCacheable()) {
            DiskCache cache = CacheManager2.getCache();
            if (cache != null) {
                return cache.edit(in, url);
            }
        }

        return new CacheEntry.StreamEntry(in);
    }

    /**
     * Qualifies only with no body and with either no method or "GET", compared case-sensitively.
     */
    public final boolean isCacheable() {
        return body == null && (method == null || "GET".equals(method));
    }

    /**
     * The builder copies the headers into a new map, so header edits on it leave this request
     * unchanged; the body writer is shared.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    // throws if the data cannot be retrieved or parsed
    public final <T> T fetchAndParse(final StreamParser<T> streamParser) throws Exception {
        //prevent running on the main UI thread, which will cause an NetworkOnMainThreadException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A thread without a Looper has a null myLooper(), which differs from the main looper,
            // so plain worker threads pass this check.
            throw new IllegalStateException("cannot run on the main thread");
        }

        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url empty or null");
        }

        if (streamParser == null) {
            throw new IllegalArgumentException("parser == null");
        }

        T result = null;
        InputStream inputStream;
        URLConnection connection;
        HttpURLConnection connectionHttp = null;
        try {
            RequestLog.verbose("[%s] network - initiating call for url - %s", getCodeText(), url);
            connection = new URL(url).openConnection();
            connectionHttp = (HttpURLConnection) URLConnectionInstrumentation.openConnection(connection);
            // The same timeout bounds connecting and each read: 8000 ms unless the builder changed
            // it.
            connectionHttp.setConnectTimeout(timeoutMs);
            connectionHttp.setReadTimeout(timeoutMs);
            // Bypasses the platform HTTP cache; responses are cached only through DiskCache.
            connectionHttp.setUseCaches(false);
            boolean methodIsSet = false;
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String name = entry.getKey();
                    String value = entry.getValue();
                    RequestLog.verbose("[%s] network - adding header - %s:%s", getCodeText(), name, value);
                    connectionHttp.addRequestProperty(name, value);
                }
            }

            if (body != null) {
                // setDoOutput(true) on its own turns a default GET into POST. Chunk length 0
                // selects the default chunk size, so the body streams out without being buffered
                // whole.
                connectionHttp.setDoOutput(true);
                connectionHttp.setChunkedStreamingMode(0);
                // The method has to be set before getOutputStream connects; methodIsSet keeps it
                // from being set a second time below.
                if (!TextUtils.isEmpty(method)) {
                    RequestLog.verbose("[%s] network - setting request method - %s", getCodeText(), method);
                    connectionHttp.setRequestMethod(method);
                    methodIsSet = true;
                }

                long startTime = SystemClock.elapsedRealtime();
                OutputStream out = new BufferedOutputStream(connectionHttp.getOutputStream());
                body.write(out);
                long endTime = SystemClock.elapsedRealtime();
                RequestLog.verbose("[%s] network - body write took - %dms", getCodeText(), (endTime - startTime));
            }

            if (!methodIsSet && !TextUtils.isEmpty(method)) {
                RequestLog.verbose("[%s] network - setting request method - %s", getCodeText(), method);
                connectionHttp.setRequestMethod(method);
            }

            // Sends the request if nothing has connected yet and blocks until the status line
            // arrives.
            responseCode = connectionHttp.getResponseCode();
            if (responseCode >= 400) {
                if (readErrorBody) {
                    try {
                        InputStream errorStream = new BufferedInputStream(connectionHttp.getErrorStream());
                        // Reading the error body is best effort. Any failure, including a null
                        // error stream, is ignored and the IOException below is still thrown.
                        errorBody = IoUtils.readUtf8(errorStream);
                    } catch (Exception ex) { }
                }
                throw new IOException("invalid response code: " + responseCode);
            }

            inputStream = connectionHttp.getInputStream();
            // The parser reads through the cache entry, so the cached copy is written as a side
            // effect of parsing.
            final CacheEntry cacheEntry = createEntry(inputStream);
            try {
                result = streamParser.parse(cacheEntry.openStream());
            } catch (Throwable throwable) {
                // On a parse failure the temp file is discarded and the original throwable is
                // rethrown.
                cacheEntry.abort();
                throw throwable;
            }

            // Per the StreamParser contract, null means unparseable: the copy is aborted and the
            // call fails with an IOException, which execute turns into the error.
            if (result != null) {
                cacheEntry.commit();
            } else {
                cacheEntry.abort();
            }

            if (result == null) {
               throw new IOException("data not successfully retrieved/parsed");
            }
        } finally {
            // disconnect runs on every path, thrown exceptions included, after the stream has been
            // consumed.
            if (connectionHttp != null) {
                connectionHttp.disconnect();
            }
        }

        return result;
    }

    /**
     * Defaults: an 8000 ms timeout, caching and cache fallback on, the network used, error bodies
     * not read, and no method, so the connection's default applies.
     */
    public static class Builder {
        public String url;
        public Map<String, String> headers;
        public String method;
        public int timeoutMs = 8000;
        public boolean cacheResponse = true;
        public boolean fallbackToCache = true;
        public boolean useOnlyCache = false;
        public boolean readErrorBody = false;
        public BodyWriter body;

        public Builder() {
        }

        public Builder(final NetworkRequest2 request) {
            url = request.url;
            if (request.headers != null) {
                headers = new HashMap<>(request.headers);
            }
            timeoutMs = request.timeoutMs;
            cacheResponse = request.cacheResponse;
            fallbackToCache = request.fallbackToCache;
            useOnlyCache = request.useOnlyCache;
            readErrorBody = request.readErrorBody;
            method = request.method;
            body = request.body;
        }

        /**
         * Empty or null keys are ignored; a repeated key replaces the earlier value.
         */
        public Builder addHeader(final String key, final String value) {
            if (!TextUtils.isEmpty(key)) {
                ensureHeaders();
                headers.put(key, value);
            }

            return this;
        }

        public Builder addHeaders(final Map<String, String> map) {
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    addHeader(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public NetworkRequest2 build() {
            return new NetworkRequest2(this);
        }

        public final void ensureHeaders() {
            if (headers == null) {
                headers = new HashMap<>(4);
            }
        }

        /**
         * A null string keeps any body already set; setBody(null) is the way to clear it.
         */
        public Builder setStringBody(final String body) {
            if (body != null) {
                this.body = new StringBody(body);
            }
            return this;
        }

        public Builder setByteBody(final byte[] body) {
            if (body != null) {
                this.body = new ByteArrayBody(body);
            }

            return this;
        }

        public Builder setBody(final BodyWriter body) {
            this.body = body;
            return this;
        }

        public Builder setFallbackToCache(final boolean fallbackToCache) {
            this.fallbackToCache = fallbackToCache;
            return this;
        }

        public Builder setCacheResponse(final boolean cacheResponse) {
            this.cacheResponse = cacheResponse;
            return this;
        }

        public Builder setReadErrorBody(final boolean readErrorBody) {
            this.readErrorBody = readErrorBody;
            return this;
        }

        public Builder setMethod(final String method) {
            this.method = method;
            return this;
        }

        public Builder setTimeoutMs(final int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public Builder setUseOnlyCache(final boolean useOnlyCache) {
            this.useOnlyCache = useOnlyCache;
            return this;
        }
    }


}
