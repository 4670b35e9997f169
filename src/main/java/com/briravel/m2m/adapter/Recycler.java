/*
 * Keeps one stack of detached views per slot number so callers can reuse them, last in first out,
 * with slot 0 holding left headers. getRecycledView returns null for an empty stack, while a slot
 * outside the constructor's count throws ArrayIndexOutOfBoundsException.
 */
package com.briravel.m2m.adapter;

import android.view.View;

import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

public class Recycler {

  private Stack<View> views[];

  @SuppressWarnings("unchecked")
  public Recycler(int nbViews) {
    views = new Stack[nbViews];

    for (int i = 0; i < nbViews; i++) {
      views[i] = new Stack<View>();
    }
  }

  public void addRecycledView(View view, int position) {
    views[position].push(view);
  }

  public View getRecycledView(int position) {
    try {
      return views[position].pop();
    } catch (EmptyStackException ex) {
      return null;
    }
  }

  // Pushed in reverse so the first header is popped first
  public void addLeftHeader(List<View> leftHeaderViews) {
    Stack<View> leftHeaders = views[0];

    for (int i = leftHeaderViews.size() - 1; i >= 0; i--) {
      leftHeaders.push(leftHeaderViews.get(i));
    }
  }

}
