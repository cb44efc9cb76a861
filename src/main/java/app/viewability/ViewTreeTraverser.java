/*
 * Walks the direct children of a ViewGroup, either in index order or grouped by z value. Each
 * child goes to the visitor together with this traverser, so the visitor can recurse into it. A
 * view is described as its on-screen rectangle.
 */
package app.viewability;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import util.JsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public class ViewTreeTraverser implements ViewTreeNode {
  /**
   * Scratch buffer reused by every getViewInfo call. Its values are overwritten each time and are
   * valid only until the next call.
   */
  public final int[] location = new int[2];

  @Override
  public JSONObject getViewInfo(View view) {
    // A null view yields a zero rectangle instead of an exception.
    if (view == null) {
      return JsonHelper.rect(0, 0, 0, 0);
    } else {
      int width = view.getWidth();
      int height = view.getHeight();
      // Coordinates are on-screen, not relative to the parent. For example, a 100 by 50 view whose
      // top-left is at 20, 300 on screen gives rect(20, 300, 100, 50).
      view.getLocationOnScreen(location);
      return JsonHelper.rect(location[0], location[1], width, height);
    }
  }

  @Override
  public void traverse(View parentView, JSONObject json, ViewVisitor viewVisitor,
                       boolean byZOrder, boolean hasWindowFocus) {
    // A view that is not a ViewGroup has no children, so nothing is visited.
    if (parentView instanceof ViewGroup) {
      ViewGroup parentViewGroup = (ViewGroup) parentView;
      if (byZOrder) {
        traverseByZOrder(parentViewGroup, json, viewVisitor, hasWindowFocus);
      } else {
        traverseChildren(parentViewGroup, json, viewVisitor, hasWindowFocus);
      }
    }
  }

  public final void traverseChildren(ViewGroup parentView, JSONObject json, ViewVisitor viewVisitor,
                                     boolean hasWindowFocus) {
    for (int i = 0; i < parentView.getChildCount(); i++) {
      View child = parentView.getChildAt(i);
      viewVisitor.visit(child, this, json, hasWindowFocus);
    }
  }

  /**
   * getZ exists from API 21. traverse calls this method whenever byZOrder is true and does not
   * check the version itself.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public final void traverseByZOrder(ViewGroup parentView, JSONObject json, ViewVisitor viewVisitor,
                                     boolean hasWindowFocus) {
    // Children with the same z value share one list, keyed by the boxed Float.
    HashMap<Float, ArrayList<View>> orderMap = new HashMap<Float, ArrayList<View>>();
    for (int i = 0; i < parentView.getChildCount(); i++) {
      View child = parentView.getChildAt(i);
      ArrayList<View> list = orderMap.get(child.getZ());
      if (list == null) {
        list = new ArrayList<View>();
        orderMap.put(child.getZ(), list);
      }
      list.add(child);
    }

    // Extract and sort z values.
    ArrayList<Float> zs = new ArrayList<Float>(orderMap.keySet());
    // Keys sort in ascending Float order, so children with lower z are visited first, and children
    // with the same z keep their index order. For example, children with z 2, 0, 2 are visited as
    // the second, then the first, then the third.
    Collections.sort(zs);

    for (Float z : zs) {
      ArrayList<View> views = orderMap.get(z);
      for (View view : views) {
        viewVisitor.visit(view, this, json, hasWindowFocus);
      }
    }
  }
}
