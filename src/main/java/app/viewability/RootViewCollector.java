/*
 * Acts as the top of a view-tree walk. Instead of descending from one parent, it gathers the root
 * views of all tracked views that are currently shown. It hands each root to the visitor with the
 * delegate as the traverser, so the delegate handles everything below a root. Its own info stands
 * for no single view.
 */
package app.viewability;

import android.view.View;

import androidx.annotation.NonNull;

import session.TrackedView;

import registry.ViewTrackerRegistry;

import util.JsonHelper;
import util.ScreenInfo;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RootViewCollector implements ViewTreeNode {

  public final ViewTreeNode delegate;

  public RootViewCollector(ViewTreeNode delegate) {
    this.delegate = delegate;
  }

  @Override
  public JSONObject getViewInfo(View view) {
    // The view argument is ignored; screen information is merged into a zero rectangle.
    JSONObject info = JsonHelper.rect(0, 0, 0, 0);
    JsonHelper.addInfo(info, ScreenInfo.get());
    return info;
  }

  @Override
  public void traverse(View parentView, JSONObject json, ViewVisitor viewVisitor,
                       boolean byZOrder, boolean hasWindowFocus) {
    // parentView and byZOrder are not used here; the visiting order comes from getRootViews,
    // lowest elevation first.
    ArrayList<View> views = getRootViews();
    for (View view : views) {
      viewVisitor.visit(view, delegate, json, hasWindowFocus);
    }
  }

  /**
   * Returns the distinct root views of the shown tracked views, sorted by ascending elevation.
   */
  @NonNull
  public ArrayList<View> getRootViews() {
    ArrayList<View> rootViews = new ArrayList<>();
    ViewTrackerRegistry registry = ViewTrackerRegistry.getInstance();
    // With no registry there are no tracked views, so the empty list is returned.
    if (registry == null) {
      return rootViews;
    }

    Collection<TrackedView> trackedViews = registry.getTrackedViews();
    // An identity map keeps each root once by reference, whatever its equals method says; the
    // capacity is only a sizing hint.
    Map<View, View> rootViewMap = new IdentityHashMap<>(trackedViews.size() * 2 + 3);

    for (TrackedView trackView : trackedViews) {
      View view = trackView.getView();
      if (view != null && ViewUtils.isShown(view)) {
        View rootView = view.getRootView();

        if (rootView != null && !rootViewMap.containsKey(rootView)) {
          rootViewMap.put(rootView, rootView);

          float rootViewElevation = ViewUtils.elevationOf(rootView);
          // Insertion sort on elevation that steps back only past strictly higher roots, so equal
          // elevations keep their discovery order. For example, roots found with elevations 4, 0,
          // 4, 2 end up as 0, 2, 4, 4, with the first 4 still ahead of the second.
          int index = rootViews.size();
          while (index > 0 && ViewUtils.elevationOf(rootViews.get(index - 1)) > rootViewElevation) {
            --index;
          }
          rootViews.add(index, rootView);
        }
      }
    }

    return rootViews;
  }

}
