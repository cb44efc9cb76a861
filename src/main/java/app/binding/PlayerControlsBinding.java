/*
 * Binds the live_game_row layout to ten typed references in one pass. bind collects nine child
 * views into an array in a fixed ID order and stops at the first one absent. Only after that does
 * it cast each slot to its field type by position, so every view is checked for presence before
 * any is checked for type. The constructor takes the views in that same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatix.mobile.core.designsystem.component.PlayButtonView;

import com.velvatix.mobile.R;

/** ViewBinding for the live game row: the two teams with their logos, league, date or live tag, station and play button. */
public final class PlayerControlsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView homeTeamLogo;

    @NonNull
    public final AppCompatTextView homeTeamName;

    /**
     * Holds the view from R.id.away_team_logo, array slot 2.
     */
    @NonNull
    public final AppCompatImageView artwork;

    /**
     * Holds the view from R.id.away_team_name, array slot 3.
     */
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView leagueTextView;

    @NonNull
    public final AppCompatTextView dateTextView;

    @NonNull
    public final AppCompatTextView liveTag;

    @NonNull
    public final AppCompatImageView stationLogo;

    @NonNull
    public final PlayButtonView playButton;

    public PlayerControlsBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView homeTeamLogo,
            @NonNull AppCompatTextView homeTeamName, @NonNull AppCompatImageView artwork,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView leagueTextView,
            @NonNull AppCompatTextView dateTextView, @NonNull AppCompatTextView liveTag,
            @NonNull AppCompatImageView stationLogo, @NonNull PlayButtonView playButton) {
        this.rootLayout = rootLayout;
        this.homeTeamLogo = homeTeamLogo;
        this.homeTeamName = homeTeamName;
        this.artwork = artwork;
        this.titleText = titleText;
        this.leagueTextView = leagueTextView;
        this.dateTextView = dateTextView;
        this.liveTag = liveTag;
        this.stationLogo = stationLogo;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent only to get layout params; attaching is left to the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.live_game_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view of the row that is missing. */
    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // Order matters: index i here must match the cast and argument at position i below, so
        // adding or moving an ID means changing both lists together.
        int[] ids = {R.id.home_team_logo, R.id.home_team_name, R.id.away_team_logo, R.id.away_team_name, R.id.league_text,
                R.id.date_text, R.id.live_tag, R.id.station_logo, R.id.game_play_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // For example, if league_text is missing, the loop stops at i = 4 and names it,
                // and the IDs after it are never looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // These casts run only after all nine views exist. A widget that is not a PlayButtonView
        // at game_play_button throws ClassCastException here, not during the lookups.
        return new PlayerControlsBinding((ConstraintLayout) rootView, (AppCompatImageView) views[0], (AppCompatTextView) views[1],
                (AppCompatImageView) views[2], (AppCompatTextView) views[3], (AppCompatTextView) views[4],
                (AppCompatTextView) views[5], (AppCompatTextView) views[6], (AppCompatImageView) views[7],
                (PlayButtonView) views[8]);
    }
}
