package com.brightcove.ssai.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brightcove.iabparser.vast.Companion;
import com.brightcove.player.display.tasks.LoadImageTask;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.Ad;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Companion ad event handler.
 */
@Instrumented
@Emits(events = "renderedCompanion")
@ListensFor(events = {"startCompanion", "endCompanion"})
public class CompanionAdHandler extends AbstractComponent {

    /**
     * Companion click through handler.
     */
    @Instrumented
    public class CompanionClickHandler implements View.OnClickListener {
        /**
         * Tag for log lines from click-through failures.
         */
        private final String TAG = this.getClass().getSimpleName();
        private Companion mCompanion;

        /**
         * Constructor.
         *
         * @param companion The {@link Companion} object.
         */
        public CompanionClickHandler(Companion companion) {
            mCompanion = companion;
        }

        /**
         * Opens the companion's click-through URL in whatever app handles ACTION_VIEW. Failures
         * such as no handling app are logged, not thrown, so a bad URL cannot crash the click.
         */
        @Override
        public void onClick(View v) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mCompanion.getCompanionClickThrough()));
                // Needed because mContext need not be an Activity. Starting an activity from a
                // non-Activity context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            } catch (Exception e) {
                // Get the ID, if possible
                String id = (mCompanion.getId() != null) ? mCompanion.getId() : "<none>";
                String url = (mCompanion.getCompanionClickThrough() != null) ? mCompanion.getCompanionClickThrough() : "<none>";

                String message = String.format("Could not start the browser on URL: %s, for <CompanionClickThrough> with identifier '%s'.",
                        url, id);
                LogInstrumentation.e(TAG, message, e);
            }
        }
    }

    /**
     * endCompanion event listener.
     */
    public class EndCompanionListener implements EventListener {
        /**
         * Frees the container showing this companion, then stops at the first match. Matching is
         * by reference, so an equal but different Companion object is not found.
         */
        @Override
        public void processEvent(Event e) {

            Companion endingAd = getCompanion(e);

            if (endingAd == null) {
                return;
            }

            // Replacing the value of an existing key does not change a HashMap's structure, so the
            // put below is allowed while iterating keySet.
            for (ViewGroup viewGroup : mContainerMap.keySet()) {

                // find the view group containing the ImageView that holds the AD that is ending
                if (mContainerMap.get(viewGroup) == endingAd) {

                    // remove the ad associated with the view group
                    mContainerMap.put(viewGroup, null);

                    // hide the ImageView container to hide/remove the companion ad
                    viewGroup.setVisibility(View.INVISIBLE);

                    // get the ImageView that holds the companion ad and remove its image
                    ImageView imageView = getImageView(viewGroup);

                    // The container may have no ImageView if children were changed after setup.
                    if (imageView != null) {
                        imageView.setImageBitmap(null);
                    }

                    return;
                }
            }
        }
    }

    /**
     * startCompanion event listener.
     */
    public class StartCompanionListener implements EventListener {
        @Override
        public void processEvent(Event e) {
            setupCompanion(e, eventEmitter);
        }
    }

    private static final String TAG = CompanionAdHandler.class.getSimpleName();

    private Context mContext;

    // Maps an ImageView container for the companion to the Companion.  This mapping
    // facilitates the attribution of the companion to its view so that we can hide
    // 'the' view when the ad ends.
    private Map<ViewGroup, Companion> mContainerMap = new HashMap<>();

    /**
     * Constructor.
     *
     * @param context The {@link Context} for this component.
     * @param eventEmitter The {@link EventEmitter} for this component.
     */
    public CompanionAdHandler(@NonNull Context context, @NonNull EventEmitter eventEmitter) {
        // Java requires super() first, so the null checks below run after the base class already
        // has the emitter.
        super(eventEmitter, CompanionAdHandler.class);

        Objects.requireNonNull(context, "Context cannot be null");
        Objects.requireNonNull(eventEmitter, "EventEmitter cannot be null");

        mContext = context;

        // Start and end must both be registered. Otherwise a container stays mapped and is never
        // freed for the next companion.
        addListener("startCompanion", new StartCompanionListener());
        addListener("endCompanion", new EndCompanionListener());
    }

    /**
     * Adds a container for a companion ad, replacing any containers added before.
     *
     * @param container A view group to hold the companion ad image. An {@link ImageView} child is
     *        used if present, otherwise one is added.
     */
    public void addCompanionContainer(ViewGroup container) {
        // Only one container is kept at a time; any earlier one is dropped along with its
        // companion mapping.
        if (!mContainerMap.isEmpty()) {
            clearCompanionContainers();
        }
        mContainerMap.put(container, null);
    }

    /**
     * Clear all companion containers.  No companion ads can be shown after this method returns.
     */
    public void clearCompanionContainers() {
        mContainerMap.clear();
    }

    /**
     * Returns the companion object from the event.
     *
     * @param e The {@link Event} that contains the companion object.
     * @return The companion object, or null if one is not present.
     */
    private Companion getCompanion(Event e) {
        // The companion travels in the "vastCompanion" property. A missing value or a value of
        // another type logs an error and yields null.
        Object object = e.properties.get("vastCompanion");

        if (object instanceof Companion) {
            return (Companion) object;
        } else if (object != null) {
            LogInstrumentation.e(TAG, "Was expecting a Companion object and found the type: " + object.getClass().getSimpleName());
            return null;
        } else {
            LogInstrumentation.e(TAG, "Found a null companion ad!");
            return null;
        }
    }

    /**
     * Gets the {@link ImageView}, for display, from the given view group.
     *
     * @param viewGroup The view group.
     * @return The ImageView or null.
     */
    private ImageView getImageView(@NonNull ViewGroup viewGroup) {
        // Only direct children are searched, and the first ImageView wins. An ImageView nested
        // deeper is not found.
        if (viewGroup.getChildCount() > 0) {

            for (int x = 0; x < viewGroup.getChildCount(); x++) {

                View v = viewGroup.getChildAt(x);

                if (v instanceof ImageView) {
                    return (ImageView) v;
                }
            }
        }

        return null;
    }

    @Nullable
    private URI getStaticResource(Companion companion) {
        if (companion.getStaticResource() != null) {
            return companion.getStaticResource().getTextAsUri();
        }

        return null;
    }

    // Returns true once loading has been started on the thread pool, not when the image has
    // arrived. The container is shown and mapped before the bitmap is set.
    private boolean loadCompanionResource(ImageView imageView, Companion companion, final EventEmitter eventEmitter) {

        LoadImageTask task = new LoadImageTask(imageView, eventEmitter);

        URI staticResouce = getStaticResource(companion);

        if (staticResouce != null) {

            AsyncTaskInstrumentation.executeOnExecutor(task, AsyncTask.THREAD_POOL_EXECUTOR, staticResouce);
            return true;
        }

        return false;
    }

    // With no click-through URL, no listener is set and the image is not clickable.
    private void setupClickThroughHandler(Companion companion, ImageView imageView) {
        if (companion.getCompanionClickThrough() != null) {
            imageView.setOnClickListener(new CompanionClickHandler(companion));
        }
    }

    // Uses only the first free container. If the companion is missing or has no static resource,
    // it logs and returns without trying another container.
    private void setupCompanion(Event e, final EventEmitter eventEmitter) {

        // Find an available container
        for (ViewGroup viewGroup : mContainerMap.keySet()) {

            // Only the first free container is used, so that not all containers
            // are mapped to the same companion.
            if (mContainerMap.get(viewGroup) != null) {
                continue;
            }

            Companion companion = getCompanion(e);

            // Find the imageView(s) to use.
            ImageView imageView = getImageView(viewGroup);

            if (imageView == null) {
                imageView = new ImageView(mContext);
                // Fills the container when it holds no ImageView of its own.
                viewGroup.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (companion != null && loadCompanionResource(imageView, companion, eventEmitter)) {

                setupClickThroughHandler(companion, imageView);

                viewGroup.setVisibility(View.VISIBLE);

                // establish the mapping for disposal of the companion when the ad ends
                mContainerMap.put(viewGroup, companion);

                // Emit a renderedCompanion event and pass the Companion Ad object to notify any downstream consumers.
                Ad ad = e.getProperty("ssaiAd", Ad.class);

                // renderedCompanion is emitted only when the start event also carried an "ssaiAd".
                if (ad != null) {
                    emitRenderedCompanion(ad);
                }

                return;

            } else {
                LogInstrumentation.e(TAG, "Either no suitable companion ad exists or it could not be loaded. Ignoring.");
                return;
            }
        }

        // Reached only when every container already holds a companion, or none was added.
        LogInstrumentation.w(TAG, "All containers are being used.  Ignoring.");
    }

    /**
     * Emits event of current rendered companion ad. This can be used by UI components to render
     * companion ad tracking pixels and call them when required.
     *
     * @param ad {@link Ad}.
     */
    private void emitRenderedCompanion(Ad ad) {
        Map <String, Object> properties = new HashMap<>();
        properties.put("ssaiAd", ad);
        eventEmitter.emit("renderedCompanion", properties);
    }
}
