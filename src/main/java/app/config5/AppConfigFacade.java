/*
 * Loads a typed configuration object from up to three sources and keeps the last loaded copy in
 * memory. setup() must run first, because it supplies the context, target class and URL, and get()
 * and request() give up while no class is set. get() reads synchronously from cache, then assets,
 * and falls back to a no-arg instance. request() submits network, cache and assets requests
 * through RequestDispatcher, and a ResultHandler stores the outcome. Both paths share mConfig and
 * pass it through every registered interceptor, with false from get() and true from the handler.
 */
package app.config5;

import app.request.AssetsRequest;
import app.request.BaseRequest;
import app.request.CacheManager2;
import app.request.CacheRequest;
import app.request.NetworkRequest2;
import app.request.RequestDispatcher;
import app.request.Result2;
import app.request.ResultCallback;
import app.request.SimpleRequestInfo;

import android.content.Context;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置门面类
 */
@Instrumented
public class AppConfigFacade<T> {

    /**
     * Log tag, also used as the request name in the error result that request() builds.
     */
    private static final String TAG = "AppConfigFacade";

    /**
     * Created lazily by the first addInterceptor call; while it is null, no interceptors run.
     */
    private List<ConfigInterceptor<T>> mInterceptors;

    /**
     * Holds the application context rather than the caller's, or null; without it no assets
     * request is built.
     */
    private Context mContext;
    /**
     * Null until setup() runs; get() and request() check this field to detect a missing setup.
     */
    private Class<T> mClazz;
    /**
     * An empty or null URL leaves out both the cache request and the network request.
     */
    private String mUrl;
    /**
     * Memoized config: once it is non-null, get() returns it without reading any source, and only
     * a ResultHandler receiving data replaces it.
     */
    private T mConfig;

    /**
     * Adds an interceptor to handle the config object.
     */
    public void addInterceptor(ConfigInterceptor<T> interceptor) {
        // The list is filled only here, so rejecting null keeps the loops in get() and
        // ResultHandler from ever calling intercept on null.
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        if (mInterceptors == null) {
            // The capacity is only a starting size; duplicates are allowed, so an interceptor
            // added twice runs twice per delivery.
            mInterceptors = new ArrayList<ConfigInterceptor<T>>(2);
        }
        mInterceptors.add(interceptor);
    }

    /**
     * Cancels a pending request with the specified request id.
     *
     * @param requestId An identifier that uniquely identifies this request.
     * @see RequestDispatcher#cancel(int)
     */
    public void cancelRequest(int requestId) {
        // requestId is the value request() returned; a -1 from its setup check is handed to the
        // dispatcher unchanged.
        RequestDispatcher.cancel(requestId);
    }

    /**
     * Returns the config from cache or assets, falling back to the default instance.
     */
    public T get() {
        // Sources are read only while no config is held; later calls go straight to the
        // interceptors.
        if (mConfig == null) {
            if (mClazz == null) {
                LogInstrumentation.e(TAG, "setup() must be called before get()");
                return null;
            }

            // This order is the order handed to runUntilSuccess, cache first and then the bundled
            // assets file, and a source that cannot be built is skipped. For example, with no URL
            // the array holds only the assets request.
            final List<BaseRequest> list = new ArrayList<BaseRequest>(2);
            putIfNonNull(list, getCacheRequest());
            putIfNonNull(list, getAssetsRequest());

            final Result2<T> result = RequestDispatcher.runUntilSuccess(
                    ClassParser.of(mClazz),
                    list.toArray(new BaseRequest[list.size()])
            );
            // A result without data leaves mConfig null, so the default fallback below applies.
            if (result.hasData()) {
                mConfig = result.getData();
            }

            if (mConfig == null) {
                LogInstrumentation.w(TAG, "Falling back to the default instance. This should not "
                        + "happen during normal app operation. Please check your configuration setup.");
                // This can still be null if T has no accessible no-arg constructor, so callers of
                // get() may receive null.
                mConfig = getDefaultInstance();
            }
        }

        // Interceptors run on every get() call, not just the first load, and always with net set
        // to false; an OnceInterceptor stops once its compute returns true.
        if (mInterceptors != null) {
            for (final ConfigInterceptor<T> interceptor : mInterceptors) {
                interceptor.intercept(mConfig, false);
            }
        }

        return mConfig;
    }

    /**
     * Returns the config file path in {@code assets} folder.
     */
    public String getAssetsFilePath() {
        return "plist/application-settings.plist";
    }

    /**
     * Returns a request from a config file in {@code assets} folder if possible.
     */
    public AssetsRequest getAssetsRequest() {
        final String path = getAssetsFilePath();
        // The path comes from an overridable method, so an override returning null or empty
        // disables the assets source.
        if (mContext == null || TextUtils.isEmpty(path)) { return null; }
        return AssetsRequest.create(mContext, path);
    }

    /**
     * Returns a request from cache if possible.
     */
    public CacheRequest getCacheRequest() {
        if (TextUtils.isEmpty(mUrl)) { return null; }
        return CacheRequest.create(mUrl);
    }

    public T getDefaultInstance() {
        if (mClazz != null) {
            try {
                // Reflection needs an accessible no-arg constructor; any exception is swallowed
                // and null is returned.
                return mClazz.newInstance();
            } catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Returns a request from network if possible.
     */
    public NetworkRequest2 getHurlRequest() {
        // Without a URL, request() leaves out the network source entirely.
        if (TextUtils.isEmpty(mUrl)) { return null; }
        // The request uses a 4000 ms timeout, has response caching on and cache fallback off.
        return new NetworkRequest2.Builder()
                .setUrl(mUrl)
                .setCacheResponse(true)
                .setFallbackToCache(false)
                .setTimeoutMs(4000)
                .build();
    }

    /**
     * Returns the url of backend if set.
     *
     * @see #setup(Context, Class, String)
     */
    public final String getUrl() {
        return mUrl;
    }

    /**
     * Keeps nulls out of the arrays passed to RequestDispatcher, so an unavailable source is
     * simply absent.
     */
    public final void putIfNonNull(List<BaseRequest> list, BaseRequest request) {
        if (request != null) {
            list.add(request);
        }
    }

    /**
     * Removes the interceptor.
     */
    public void removeInterceptor(ConfigInterceptor<T> interceptor) {
        if (mInterceptors != null) {
            // Removes only the first equal entry, so an interceptor added twice stays registered
            // once.
            mInterceptors.remove(interceptor);
        }
    }

    /**
     * Requests the config from network, cache and assets.
     * Returns -1 if {@link #setup(Context, Class, String)} has not been called.
     */
    public int request(ResultCallback<T> callback) {
        // Same guard as get(), but the failure is reported through the callback as a result
        // carrying an IllegalStateException, and -1 is returned instead of a request id.
        if (mClazz == null) {
            Result2<T> result = new Result2<>();
            Exception err = new IllegalStateException("setup() must be called before get()");
            result.addRequestInfo(new SimpleRequestInfo(TAG, err));

            if (callback != null) {
                callback.onResult(result);
            }
            return -1;
        }

        // Network first, then cache, then assets; the dispatcher receives them in this order,
        // minus any that could not be built.
        final List<BaseRequest> list = new ArrayList<BaseRequest>(3);
        putIfNonNull(list, getHurlRequest());
        putIfNonNull(list, getCacheRequest());
        putIfNonNull(list, getAssetsRequest());

        final ClassParser<T> parser = ClassParser.of(mClazz);
        // The returned id can be passed to cancelRequest. ResultHandler wraps the callback so that
        // mConfig and the interceptors are updated before the caller sees the result.
        return RequestDispatcher.submit(
                new ResultHandler(callback),
                parser,
                list.toArray(new BaseRequest[list.size()])
        );
    }

    /**
     * It can be called again to change the class or URL, but a config that is already loaded stays
     * in mConfig, and get() keeps returning it.
     */
    public void setup(Context context, Class<T> clazz, String url) {
        // A null context stays null, which disables the assets source.
        this.mContext = context != null ? context.getApplicationContext() : null;
        this.mClazz = clazz;
        this.mUrl = url;

        CacheManager2.setup(this.mContext);
    }

    /**
     * @see ResultCallback
     * @see ConfigInterceptor
     */
    public class ResultHandler implements ResultCallback<T> {

        /**
         * May be null; in that case a result only updates mConfig and runs the interceptors.
         */
        public final ResultCallback<T> callback;

        public ResultHandler(ResultCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(final Result2<T> result) {
            // A result without data keeps the earlier mConfig, which may be null, and the
            // interceptors still run with it.
            if (result.hasData()) {
                mConfig = result.getData();
            }

            if (mInterceptors != null) {
                for (final ConfigInterceptor<T> interceptor : mInterceptors) {
                    // true is passed for every delivered result, whichever source produced it.
                    interceptor.intercept(mConfig, true);
                }
            }

            if (callback != null) {
                callback.onResult(result);
            }
        }
    }
}
