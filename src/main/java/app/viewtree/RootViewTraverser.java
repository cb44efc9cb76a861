/*
 * Acts as the top-level traverser: it gathers the distinct root views of the entries reported by
 * the v5.c_2 singleton, orders them by ascending h.d elevation, and hands each to the visitor
 * together with the delegate traverser, so the delegate handles the deeper levels. Its own view
 * data is a zero rectangle passed through c_2.e, whatever view is given.
 */
package app.viewtree;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import t5.i;

import x5.e_2;
import x5.h;

public class RootViewTraverser implements ViewTreeTraverser {

    public final ViewTreeTraverser delegate;

    public RootViewTraverser(final ViewTreeTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject getViewData(final View view) {
        // The view argument is ignored, so every call starts from a zero rectangle before c_2.e
        // adds e_2.a() to it.
        final JSONObject viewData = x5.c_2.b(0, 0, 0, 0);

        x5.c_2.e(viewData, e_2.a());
        return viewData;
    }

    @Override
    public void traverse(final View rootView,
                         final JSONObject rootViewData,
                         final ViewVisitor visitor,
                         final boolean zOrderedTraversalEnabled,
                         final boolean permissiveParentSelectorsEnabled) {
        // rootView and zOrderedTraversalEnabled are unused here; passing delegate means the
        // visitor recurses through the delegate rather than through this root-level traverser.
        for (final View rootView_ : getRootViews()) {
            visitor.visit(rootView_, delegate, rootViewData, permissiveParentSelectorsEnabled);
        }
    }

    @NonNull
    public ArrayList<View> getRootViews() {
        final ArrayList<View> rootViews = new ArrayList<>();
        // When e() returns null, the loop is skipped and an empty list is returned.
        final v5.c_2 instance = v5.c_2.e();

        if (instance != null) {
            final Collection<i> entries = instance.a();
            // Sizes the identity map from the entry count; for example, 4 entries give 4 * 2 + 3 =
            // 11.
            int initialCapacity = (entries.size() * 2) + 3;
            final IdentityHashMap<View, View> visitedRootViews = new IdentityHashMap<>(initialCapacity);

            for (final i next : entries) {
                final View rootView = next.r();
                // Entries with no view, or whose view h.g rejects, add nothing.
                if (rootView != null && h.g(rootView)) {
                    final View rootViewDecor = rootView.getRootView();
                    // Several entries can share one root view; the identity map keeps only the
                    // first, comparing by reference rather than equals().
                    if (rootViewDecor != null && !visitedRootViews.containsKey(rootViewDecor)) {
                        visitedRootViews.put(rootViewDecor, rootViewDecor);
                        float rootViewElevation = h.d(rootViewDecor);

                        // Insert so that root views stay sorted by ascending elevation.
                        int insertIndex = rootViews.size();
                        // This is an insertion sort: strict > keeps equal elevations in arrival
                        // order. For example, with elevations [0, 4] already in place, a new view
                        // at 2 stops at index 1, giving [0, 2, 4]. h.d is called again for each
                        // comparison.
                        while (insertIndex > 0 && h.d(rootViews.get(insertIndex - 1)) > rootViewElevation) {
                            insertIndex--;
                        }

                        rootViews.add(insertIndex, rootViewDecor);
                    }
                }
            }
        }
        return rootViews;
    }
}
