package com.brightcove.ssai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.player.data.Optional;
import com.brightcove.ssai.ad.AdBreak;
import com.brightcove.ssai.ad.AdPod;

import java.util.Collection;
import java.util.Iterator;

final class ReplaceAdPlaceholderAdPodStrategy implements MergeStrategy<AdPod> {
    /**
     * This strategy will merge two {@link AdPod}(s). First, an empty {@link AdPod} object is created,
     * then both of the passed {@link AdPod} parameters will have their {@link AdBreak} collection traversed.
     * Slate {@link AdBreak} entries of the placeholder are replaced by non-slate entries of the new {@link AdPod}.
     *
     * @param placeholderAdPod a placeholder {@link AdPod} at this moment that may be updated anytime.
     * @param adPod            represents a new {@link AdPod} that may replace {@link AdBreak} entries
     * @return a merged {@link AdPod}, or empty if no entry was replaced.
     */
    @NonNull
    @Override
    public Optional<AdPod> merge(@NonNull AdPod placeholderAdPod, @NonNull AdPod adPod) {
        // The merged pod keeps the placeholder's relative start position.
        AdPod mergedAdPod = AdPod.create(placeholderAdPod.getRelativeStartPosition());
        Collection<AdBreak> placeholderAdBreaks = placeholderAdPod.getAdBreakList();
        Collection<AdBreak> adBreaks = adPod.getAdBreakList();
        Iterator<AdBreak> placeholderIterator = placeholderAdBreaks.iterator(), iterator = adBreaks.iterator();
        boolean hasSubstitution = false;

        // Breaks are paired in iteration order, and the loop stops at the shorter list. Extra
        // breaks in either pod are left out of the merged pod.
        loop: while (placeholderIterator.hasNext() && iterator.hasNext()) {
            AdBreak currentPlaceholderAdBreak = placeholderIterator.next(), currentAdBreak = iterator.next();

            // A break is replaced only when a slate placeholder meets a non-slate break. Otherwise
            // the placeholder break is kept, even if the new break differs.
            if (currentPlaceholderAdBreak.isSlate() && !currentAdBreak.isSlate()) {
                hasSubstitution = true;
                mergedAdPod.addAdBreak(currentAdBreak);
            } else {
                mergedAdPod.addAdBreak(currentPlaceholderAdBreak);
            }
        }

        Optional<AdPod> result;

        if (hasSubstitution) {
            result = new Optional<>(mergedAdPod);
        } else {
            // Empty means nothing was replaced, so the caller keeps the existing pod.
            result = Optional.empty();
        }

        return result;
    }
}
