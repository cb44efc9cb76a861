/*
 * Defines a node of a view-tree walk. A node reports a view's info as JSON and feeds views to a
 * visitor, which also receives the node to continue the walk from.
 */
package app.viewability;

import android.view.View;

import org.json.JSONObject;

public interface ViewTreeNode {
    JSONObject getViewInfo(View view);

    void traverse(View parentView, JSONObject json, ViewVisitor viewVisitor,
                  boolean byZOrder, boolean hasWindowFocus);

    interface ViewVisitor {
        void visit(View view, ViewTreeNode traverser, JSONObject parent, boolean hasWindowFocus);
    }
}
