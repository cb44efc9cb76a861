package app.viewtree;

import android.view.View;

import org.json.JSONObject;

/**
 * Implementations decide which views reach the visitor and in what order; the traverser passed to
 * visit is the one used for the next level down.
 */
public interface ViewTreeTraverser {

    /**
     * Passes views to the given visitor.
     *
     * @param rootView view to start from.
     * @param rootViewData current {@link JSONObject} data associated with the rootView.
     * @param visitor the {@link ViewVisitor} that receives the visited views.
     * @param zOrderedTraversalEnabled true if view z-ordered traversal is enabled, otherwise false.
     * @param permissiveParentSelectorsEnabled flag passed on to the visitor.
     */
    void traverse(final View rootView,
                  final JSONObject rootViewData,
                  final ViewVisitor visitor,
                  final boolean zOrderedTraversalEnabled,
                  final boolean permissiveParentSelectorsEnabled);

    /**
     * Returns the data computed for the given view.
     */
    JSONObject getViewData(final View view);

    /**
     * A {@link ViewVisitor} which receives views during the traversal.
     */
    interface ViewVisitor {
        /**
         * Called once per visited view; viewData is the data passed to traverse, not the visited
         * view's own data.
         */
        void visit(final View v,
                   final ViewTreeTraverser traverser,
                   final JSONObject viewData,
                   final boolean permissiveParentSelectorsEnabled);
    }
}
