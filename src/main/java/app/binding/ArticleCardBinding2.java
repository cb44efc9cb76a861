/*
 * Binds the article-card layout: a ConstraintLayout root holding a CardView, many image and text
 * views, and two included layouts, each wrapped in its own LottieBinding. inflate builds
 * R.layout.live_article_card and hands the root to bind. bind runs nineteen ID lookups in a fixed
 * order and turns the two include roots into nested bindings through LottieBinding.bind. It either
 * returns a fully populated binding or throws, naming the first missing ID. Because the
 * constructor only stores its arguments, bind is the single place here where the presence of every
 * view is checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for the article card layout. */
public final class ArticleCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView playIcon;

    /**
     * Nested binding for the included layout found under R.id.article_status; the views inside
     * that include are reached through this object rather than through fields on the card binding.
     */
    @NonNull
    public final LottieBinding statusInclude;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView bookmarkIcon;

    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final AppCompatImageView moreIcon;

    /**
     * Refers to the same ConstraintLayout object as rootLayout, because bind assigns both from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * A second, separate LottieBinding instance, built from the view found under
     * R.id.article_footer rather than from the status include.
     */
    @NonNull
    public final LottieBinding footerInclude;

    @NonNull
    public final AppCompatImageView background;

    @NonNull
    public final AppCompatImageView presenterImage;

    @NonNull
    public final AppCompatImageView fallbackIv;

    @NonNull
    public final AppCompatImageView onicLogoImage;

    @NonNull
    public final AppCompatTextView logoText;

    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * Stores each reference exactly as given, with no null or type checks. Code that calls this
     * directly instead of bind must supply matching views itself.
     */
    public ArticleCardBinding2(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView thumbnail,
            @NonNull AppCompatImageView avatar, @NonNull CardView card,
            @NonNull AppCompatImageView playIcon, @NonNull LottieBinding statusInclude,
            @NonNull AppCompatImageView shareIcon, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView bookmarkIcon, @NonNull AppCompatImageView likeIcon,
            @NonNull AppCompatImageView moreIcon, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView dateText,
            @NonNull LottieBinding footerInclude, @NonNull AppCompatImageView background,
            @NonNull AppCompatImageView presenterImage, @NonNull AppCompatImageView fallbackIv,
            @NonNull AppCompatImageView onicLogoImage, @NonNull AppCompatTextView logoText,
            @NonNull AppCompatImageView logoImage) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.avatar = avatar;
        this.card = card;
        this.playIcon = playIcon;
        this.statusInclude = statusInclude;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.bookmarkIcon = bookmarkIcon;
        this.likeIcon = likeIcon;
        this.moreIcon = moreIcon;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.footerInclude = footerInclude;
        this.background = background;
        this.presenterImage = presenterImage;
        this.fallbackIv = fallbackIv;
        this.onicLogoImage = onicLogoImage;
        this.logoText = logoText;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ArticleCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the card comes back detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params. The
        // optional addView below does the attaching and needs a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.live_article_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleCardBinding2 bind(@NonNull View rootView) {
        // id tracks the ID of the lookup in progress, so a break out of the labeled block leaves
        // the failing ID available for the error message after the block.
        int id;
        missingId: {
            id = R.id.article_thumbnail;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.article_avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.article_card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.article_play_icon;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.article_status;
            // The include is fetched as a plain View because only its root is needed here.
            // Whatever LottieBinding.bind requires of the views inside that include is checked
            // there, not in this method.
            View statusIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (statusIncludeView == null) {
                break missingId;
            }
            // Runs only after the null check above, so LottieBinding.bind is never handed a null
            // include root.
            LottieBinding statusInclude = LottieBinding.bind(statusIncludeView);

            id = R.id.article_share_icon;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.article_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.article_bookmark_icon;
            AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIcon == null) {
                break missingId;
            }

            id = R.id.article_like_icon;
            AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.article_more_icon;
            AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            // No lookup or null check is needed because this is the root itself. If the root is
            // not a ConstraintLayout, this cast throws ClassCastException before the subtitle or
            // any later ID is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.article_subtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.article_date;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.article_footer;
            View footerIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (footerIncludeView == null) {
                break missingId;
            }
            // Like the status include, this nested bind happens mid-chain. A missing background,
            // presenter image or logo is therefore only reported after the footer include has
            // already been bound.
            LottieBinding footerInclude = LottieBinding.bind(footerIncludeView);

            id = R.id.article_background;
            AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.article_presenter_image;
            AppCompatImageView presenterImage = ViewBindings.findChildViewById(rootView, id);
            if (presenterImage == null) {
                break missingId;
            }

            id = R.id.article_fallback_image;
            AppCompatImageView fallbackIv = ViewBindings.findChildViewById(rootView, id);
            if (fallbackIv == null) {
                break missingId;
            }

            id = R.id.article_onic_logo;
            AppCompatImageView onicLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (onicLogoImage == null) {
                break missingId;
            }

            id = R.id.article_logo_text;
            AppCompatTextView logoText = ViewBindings.findChildViewById(rootView, id);
            if (logoText == null) {
                break missingId;
            }

            // Last lookup in the chain. Only the first failure reaches the error message, so the
            // order of these checks decides which ID is reported when several views are absent.
            id = R.id.article_logo_image;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many neighbouring
            // parameters share the type AppCompatImageView, so swapping two would still compile
            // but would put views in the wrong fields.
            return new ArticleCardBinding2((ConstraintLayout) rootView, thumbnail, avatar,
                    card, playIcon, statusInclude, shareIcon, titleText,
                    bookmarkIcon, likeIcon, moreIcon, contentLayout,
                    subtitleText, dateText, footerInclude, background, presenterImage,
                    fallbackIv, onicLogoImage, logoText, logoImage);
        }
        // getResourceName returns a package:type/entry string. A missing avatar, for example,
        // yields a message ending in id/article_avatar.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means every binding this method returns has all
        // of its @NonNull fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
