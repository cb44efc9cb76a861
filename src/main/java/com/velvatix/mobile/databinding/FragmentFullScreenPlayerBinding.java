/*
 * Binds the layout AppResources.LayoutIds.player_bar into 28 typed child views under a
 * ConstraintLayout root: image views, text views, layouts, a card, a media route button, a
 * progress bar, a seek bar and a PlayButtonView. inflate creates the tree with attach false and
 * hands the root to bind. bind looks each id up in one fixed order, and either builds the binding
 * through the constructor or throws for the first missing id. Many field names differ from the ids
 * that fill them, so when editing the layout, follow the id each lookup uses, not the field name.
 */
package com.velvatix.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatix.mobile.core.designsystem.component.PlayButtonView;

import app.buildconfig2.AppResources;

/**
 * Binding for the player_bar layout. It keeps the root plus 28 children that must all be present.
 * Each field holds the exact view found in the tree, so keeping this object also keeps the whole
 * view hierarchy reachable.
 */
public final class FragmentFullScreenPlayerBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, cast to ConstraintLayout. getRoot returns this
     * field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Filled from artwork_image, the first id that bind looks up. The view must be an
     * AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView bgImage;

    /**
     * Filled from container_layout, a ConstraintLayout, so the field name does not match its id.
     */
    @NonNull
    public final ConstraintLayout closeBtn;

    /**
     * Filled from cast_button, third in order. The view under that id must be a MediaRouteButton.
     */
    @NonNull
    public final MediaRouteButton casting;

    /**
     * Filled from share_image, the fourth lookup.
     */
    @NonNull
    public final AppCompatImageView shareImage;

    /**
     * Filled from controls_layout. bind still searches the other controls from the root, not from
     * inside this layout.
     */
    @NonNull
    public final ConstraintLayout controlsLayout;

    /**
     * Filled from status_text, the sixth lookup, not from an id named after the field.
     */
    @NonNull
    public final AppCompatTextView durationText;

    /**
     * Filled from next_image, which is looked up seventh, right before play_image.
     */
    @NonNull
    public final AppCompatImageView forward;

    /**
     * playImage is looked up by play_image and playButton by play_button. They are two separate
     * views, and each must exist.
     */
    @NonNull
    public final AppCompatImageView playImage;

    /**
     * progressLayout, npLoading and seekBar come from three different ids. Neither bar is found
     * through progressLayout; each is searched from the root.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    /**
     * Filled from previous_image, tenth in order, after progress_layout.
     */
    @NonNull
    public final AppCompatImageView rewind;

    /**
     * Filled from elapsed_text, the eleventh lookup.
     */
    @NonNull
    public final AppCompatTextView elapsedText;

    /**
     * Filled from progress_bar. Any ProgressBar subclass under that id passes the cast.
     */
    @NonNull
    public final ProgressBar npLoading;

    /**
     * Filled from time_text, which is a separate id from both elapsed_text and status_text.
     */
    @NonNull
    public final AppCompatTextView timeTv;

    /**
     * Filled from play_button. The view must be a PlayButtonView, or the lookup's assignment
     * throws ClassCastException.
     */
    @NonNull
    public final PlayButtonView playButton;

    /**
     * Filled from info_layout, which must be a LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat nowPlayingView;

    /**
     * Filled from card_view, the sixteenth lookup.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Filled from more_image, so the field name and the id differ.
     */
    @NonNull
    public final AppCompatImageView sleepTimerView;

    /**
     * Filled from author_text, so the field name and the id differ.
     */
    @NonNull
    public final AppCompatTextView remainingTimeTv;

    /**
     * Filled from close_image, while closeBtn, despite its name, comes from container_layout.
     */
    @NonNull
    public final AppCompatImageView closeImage;

    /**
     * Filled from seek_bar. The view must be an AppCompatSeekBar, because a plain SeekBar fails
     * the cast.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;

    /**
     * Filled from thumbnail_image, the twenty-first lookup.
     */
    @NonNull
    public final AppCompatImageView presenterImage;

    /**
     * Filled from news_text, not from title_text, which goes to title.
     */
    @NonNull
    public final AppCompatTextView nowPlayingTitle;

    /**
     * Filled from actions_layout, which must be a LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat bottomRowContainer;

    /**
     * Filled from source_text, the twenty-fourth lookup.
     */
    @NonNull
    public final AppCompatTextView sourceText;

    /**
     * Filled from chapters_layout, twenty-fifth of twenty-eight.
     */
    @NonNull
    public final LinearLayoutCompat chaptersLayout;

    /**
     * Filled from subtitle_text.
     */
    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * Filled from title_text, second to last in the lookup order.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * Filled from footer_layout, the last lookup, so its absence is reported only when all 27
     * earlier views exist.
     */
    @NonNull
    public final LinearLayoutCompat footerLayout;

    /**
     * The constructor stores what it is given and checks nothing. Only bind enforces that every
     * view exists, so calling the constructor directly skips the missing-view error.
     */
    public FragmentFullScreenPlayerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView bgImage,
            @NonNull ConstraintLayout closeBtn,
            @NonNull MediaRouteButton casting,
            @NonNull AppCompatImageView shareImage,
            @NonNull ConstraintLayout controlsLayout,
            @NonNull AppCompatTextView durationText,
            @NonNull AppCompatImageView forward,
            @NonNull AppCompatImageView playImage,
            @NonNull ConstraintLayout progressLayout,
            @NonNull AppCompatImageView rewind,
            @NonNull AppCompatTextView elapsedText,
            @NonNull ProgressBar npLoading,
            @NonNull AppCompatTextView timeTv,
            @NonNull PlayButtonView playButton,
            @NonNull LinearLayoutCompat nowPlayingView,
            @NonNull CardView cardView,
            @NonNull AppCompatImageView sleepTimerView,
            @NonNull AppCompatTextView remainingTimeTv,
            @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatSeekBar seekBar,
            @NonNull AppCompatImageView presenterImage,
            @NonNull AppCompatTextView nowPlayingTitle,
            @NonNull LinearLayoutCompat bottomRowContainer,
            @NonNull AppCompatTextView sourceText,
            @NonNull LinearLayoutCompat chaptersLayout,
            @NonNull AppCompatTextView subtitle,
            @NonNull AppCompatTextView title,
            @NonNull LinearLayoutCompat footerLayout
    ) {
        // Plain reference assignments. The fields point at the live views, not at copies.
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.closeBtn = closeBtn;
        this.casting = casting;
        this.shareImage = shareImage;
        this.controlsLayout = controlsLayout;
        this.durationText = durationText;
        this.forward = forward;
        this.playImage = playImage;
        this.progressLayout = progressLayout;
        this.rewind = rewind;
        this.elapsedText = elapsedText;
        this.npLoading = npLoading;
        this.timeTv = timeTv;
        this.playButton = playButton;
        this.nowPlayingView = nowPlayingView;
        this.cardView = cardView;
        this.sleepTimerView = sleepTimerView;
        this.remainingTimeTv = remainingTimeTv;
        this.closeImage = closeImage;
        this.seekBar = seekBar;
        this.presenterImage = presenterImage;
        this.nowPlayingTitle = nowPlayingTitle;
        this.bottomRowContainer = bottomRowContainer;
        this.sourceText = sourceText;
        this.chaptersLayout = chaptersLayout;
        this.subtitle = subtitle;
        this.title = title;
        // The fields are assigned in declaration order. Every field is final, so a binding never
        // changes which views it refers to.
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the view that was bound. Callers attach or show this view, not any child field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // There is no null check. The field was set from the non-null view given to bind, or from
        // whatever a direct constructor call passed.
        return rootLayout;
    }

    /**
     * Looks up every required child of view and throws on the first one that is missing. The later
     * ids are never looked up. For example, if both seek_bar and title_text are absent, only
     * seek_bar is reported, because it is checked first. Reordering the checks changes which name
     * a broken layout reports.
     */
    @NonNull
    public static FragmentFullScreenPlayerBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup returns null, id still holds that
        // view's id for the error message.
        int id = AppResources.IdRes2.artwork_image;
        // findChildViewById searches the views below view, not view itself, and returns the first
        // match in child order. A duplicated id therefore fills the field from the earlier
        // subtree.
        AppCompatImageView bgImage = ViewBindings.findChildViewById(view, id);
        // Each branch continues only if the previous view was found. Any null falls through to the
        // throw after the nesting.
        if (bgImage != null) {
            id = AppResources.IdRes2.container_layout;
            // The lookup's generic result is cast at this assignment. A view of another class
            // under container_layout throws ClassCastException here instead of producing the
            // missing-view error.
            ConstraintLayout closeBtn = ViewBindings.findChildViewById(view, id);
            if (closeBtn != null) {
                id = AppResources.IdRes2.cast_button;
                MediaRouteButton casting = ViewBindings.findChildViewById(view, id);
                if (casting != null) {
                    id = AppResources.IdRes2.share_image;
                    AppCompatImageView shareImage = ViewBindings.findChildViewById(view, id);
                    if (shareImage != null) {
                        id = AppResources.IdRes2.controls_layout;
                        ConstraintLayout controlsLayout = ViewBindings.findChildViewById(view, id);
                        if (controlsLayout != null) {
                            // status_text is read into durationText. Swapping ids between lookups
                            // silently changes which view each field holds, without any error.
                            id = AppResources.IdRes2.status_text;
                            AppCompatTextView durationText = ViewBindings.findChildViewById(view, id);
                            if (durationText != null) {
                                id = AppResources.IdRes2.next_image;
                                AppCompatImageView forward = ViewBindings.findChildViewById(view, id);
                                if (forward != null) {
                                    // play_image is the eighth lookup. A layout that lacks it
                                    // stops here, before progress_layout is searched.
                                    id = AppResources.IdRes2.play_image;
                                    AppCompatImageView playImage = ViewBindings.findChildViewById(view, id);
                                    if (playImage != null) {
                                        id = AppResources.IdRes2.progress_layout;
                                        ConstraintLayout progressLayout = ViewBindings.findChildViewById(view, id);
                                        if (progressLayout != null) {
                                            id = AppResources.IdRes2.previous_image;
                                            AppCompatImageView rewind = ViewBindings.findChildViewById(view, id);
                                            if (rewind != null) {
                                                id = AppResources.IdRes2.elapsed_text;
                                                AppCompatTextView elapsedText = ViewBindings.findChildViewById(view, id);
                                                if (elapsedText != null) {
                                                    id = AppResources.IdRes2.progress_bar;
                                                    // The cast is to ProgressBar, so the lookup accepts
                                                    // any subclass of it under progress_bar.
                                                    ProgressBar npLoading = ViewBindings.findChildViewById(view, id);
                                                    if (npLoading != null) {
                                                        id = AppResources.IdRes2.time_text;
                                                        AppCompatTextView timeTv = ViewBindings.findChildViewById(view, id);
                                                        if (timeTv != null) {
                                                            id = AppResources.IdRes2.play_button;
                                                            PlayButtonView playButton = ViewBindings.findChildViewById(view, id);
                                                            if (playButton != null) {
                                                                id = AppResources.IdRes2.info_layout;
                                                                LinearLayoutCompat nowPlayingView = ViewBindings.findChildViewById(view, id);
                                                                if (nowPlayingView != null) {
                                                                    id = AppResources.IdRes2.card_view;
                                                                    CardView cardView = ViewBindings.findChildViewById(view, id);
                                                                    if (cardView != null) {
                                                                        id = AppResources.IdRes2.more_image;
                                                                        AppCompatImageView sleepTimerView = ViewBindings.findChildViewById(view, id);
                                                                        if (sleepTimerView != null) {
                                                                            id = AppResources.IdRes2.author_text;
                                                                            AppCompatTextView remainingTimeTv = ViewBindings.findChildViewById(view, id);
                                                                            if (remainingTimeTv != null) {
                                                                                id = AppResources.IdRes2.close_image;
                                                                                AppCompatImageView closeImage = ViewBindings.findChildViewById(view, id);
                                                                                if (closeImage != null) {
                                                                                    // seek_bar is the twentieth check, so in the
                                                                                    // two-missing example above, lookups 21 to 28 never
                                                                                    // run.
                                                                                    id = AppResources.IdRes2.seek_bar;
                                                                                    AppCompatSeekBar seekBar = ViewBindings.findChildViewById(view, id);
                                                                                    if (seekBar != null) {
                                                                                        id = AppResources.IdRes2.thumbnail_image;
                                                                                        AppCompatImageView presenterImage = ViewBindings.findChildViewById(view, id);
                                                                                        if (presenterImage != null) {
                                                                                            // news_text fills nowPlayingTitle, while title_text,
                                                                                            // five checks later, fills title.
                                                                                            id = AppResources.IdRes2.news_text;
                                                                                            AppCompatTextView nowPlayingTitle = ViewBindings.findChildViewById(view, id);
                                                                                            if (nowPlayingTitle != null) {
                                                                                                id = AppResources.IdRes2.actions_layout;
                                                                                                LinearLayoutCompat bottomRowContainer = ViewBindings.findChildViewById(view, id);
                                                                                                if (bottomRowContainer != null) {
                                                                                                    id = AppResources.IdRes2.source_text;
                                                                                                    AppCompatTextView sourceText = ViewBindings.findChildViewById(view, id);
                                                                                                    if (sourceText != null) {
                                                                                                        id = AppResources.IdRes2.chapters_layout;
                                                                                                        LinearLayoutCompat chaptersLayout = ViewBindings.findChildViewById(view, id);
                                                                                                        if (chaptersLayout != null) {
                                                                                                            id = AppResources.IdRes2.subtitle_text;
                                                                                                            AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
                                                                                                            if (subtitle != null) {
                                                                                                                id = AppResources.IdRes2.title_text;
                                                                                                                AppCompatTextView title = ViewBindings.findChildViewById(view, id);
                                                                                                                if (title != null) {
                                                                                                                    id = AppResources.IdRes2.footer_layout;
                                                                                                                    LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                    // When this lookup returns non-null, all 28
                                                                                                                    // references are set, and the only failure left is
                                                                                                                    // the root cast below.
                                                                                                                    if (footerLayout != null) {
                                                                                                                        // This cast is not checked. If the root of the given
                                                                                                                        // view is not a ConstraintLayout, a
                                                                                                                        // ClassCastException is thrown here instead of the
                                                                                                                        // missing-view error.
                                                                                                                        return new FragmentFullScreenPlayerBinding(
                                                                                                                            (ConstraintLayout) view,
                                                                                                                            bgImage,
                                                                                                                            closeBtn,
                                                                                                                            casting,
                                                                                                                            shareImage,
                                                                                                                            controlsLayout,
                                                                                                                            durationText,
                                                                                                                            forward,
                                                                                                                            playImage,
                                                                                                                            progressLayout,
                                                                                                                            rewind,
                                                                                                                            elapsedText,
                                                                                                                            npLoading,
                                                                                                                            timeTv,
                                                                                                                            playButton,
                                                                                                                            nowPlayingView,
                                                                                                                            cardView,
                                                                                                                            sleepTimerView,
                                                                                                                            remainingTimeTv,
                                                                                                                            closeImage,
                                                                                                                            seekBar,
                                                                                                                            presenterImage,
                                                                                                                            nowPlayingTitle,
                                                                                                                            bottomRowContainer,
                                                                                                                            sourceText,
                                                                                                                            chaptersLayout,
                                                                                                                            subtitle,
                                                                                                                            title,
                                                                                                                            footerLayout
                                                                                                                        );
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. id names the first missing view.
        // getResourceName throws Resources.NotFoundException if id has no resource name.
        String resourceName = view.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException carrying the resource name, not as a
        // checked exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes a null parent. Without a parent, the layout_* attributes on the layout's root tag are
     * not turned into layout params, so the caller must set them when adding the view.
     */
    @NonNull
    public static FragmentFullScreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, supplies layout params for the root. attachToParent decides whether
     * the root is also added to it.
     */
    @NonNull
    public static FragmentFullScreenPlayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Always inflates with attach false. With attach true, LayoutInflater returns the parent
        // instead of the inflated root, and bind would then look up children of the wrong view.
        View root = inflater.inflate(AppResources.LayoutIds.player_bar, parent, false);
        // parent may be null only when attachToParent is false. Otherwise parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the exception is thrown while
        // the root stays attached to parent.
        return bind(root);
    }
}
