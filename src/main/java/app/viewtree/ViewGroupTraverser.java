/*
 * Visits the direct children of a ViewGroup, either in child-index order or grouped by ascending
 * getZ(), and passes itself as the traverser so the visitor can recurse. getViewData reports a
 * view's on-screen position and size, using one int buffer held by the instance and reused on
 * every call.
 */
package app.viewtree;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ViewGroupTraverser implements ViewTreeTraverser {

    /**
     * Overwritten by every getViewData call, so concurrent calls on one instance share this
     * buffer.
     */
    public final int[] locationBuffer = new int[2];

    @Override
    public void traverse(final View rootView,
                         final JSONObject rootViewData,
                         final ViewVisitor visitor,
                         final boolean zOrderedTraversalEnabled,
                         final boolean permissiveParentSelectorsEnabled) {

        // A view that is not a ViewGroup has no children, so nothing is visited.
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        if (zOrderedTraversalEnabled) {
            traverseByZOrder((ViewGroup) rootView, rootViewData, visitor, permissiveParentSelectorsEnabled);
        } else {
            traverseChildren((ViewGroup) rootView, rootViewData, visitor, permissiveParentSelectorsEnabled);
        }
    }

    public final void traverseChildren(final ViewGroup rootViewGroup,
                                       final JSONObject rootViewGroupData,
                                       final ViewVisitor visitor,
                                       final boolean permissiveParentSelectorsEnabled) {
        // A null child returned by getChildAt would still be passed to the visitor.
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            final View view = rootViewGroup.getChildAt(i);
            visitor.visit(view, this, rootViewGroupData, permissiveParentSelectorsEnabled);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void traverseByZOrder(final ViewGroup rootViewGroup,
                                       final JSONObject rootViewGroupData,
                                       final ViewVisitor visitor,
                                       final boolean permissiveParentSelectorsEnabled) {
        // Keys are boxed Floats, and Float.equals compares bit patterns, so -0.0 and 0.0 form
        // separate groups while NaN values share one group.
        final Map<Float, ArrayList<View>> elevationGroups = new HashMap<>();

        // group views by Z value
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            final View view = rootViewGroup.getChildAt(i);
            ArrayList<View> group = elevationGroups.get(view.getZ());
            if (group == null) {
                group = new ArrayList<>();
                elevationGroups.put(view.getZ(), group);
            }

            // Within a group, views stay in child-index order.
            group.add(view);
        }

        final List<Float> sortedKeys = new ArrayList<>(elevationGroups.keySet());
        // Float ordering places -0.0 before 0.0 and NaN last. For example, children a, b, c, d
        // with Z values 2, 0, 2, 1 are visited as b, d, a, c.
        Collections.sort(sortedKeys);

        // Traverse each group in ascending Z order
        for (float z : sortedKeys) {
            final List<View> zGroup = elevationGroups.get(z);
            for (View view : zGroup) {
                visitor.visit(view, this, rootViewGroupData, permissiveParentSelectorsEnabled);
            }
        }
    }

    @Override
    public JSONObject getViewData(final View view) {
        // A null view yields a zero rectangle instead of throwing.
        if (view == null) {
            return x5.c_2.b(0, 0, 0, 0);
        }
        final int width = view.getWidth();
        final int height = view.getHeight();

        // Writes the view's screen x and y into the buffer; a 100x50 view at (10, 20) gives b(10,
        // 20, 100, 50).
        view.getLocationOnScreen(locationBuffer);
        return x5.c_2.b(locationBuffer[0], locationBuffer[1], width, height);
    }
}
