/*
 * Base type for an explore list item bound to one ExploreItem. mExploreItem is the value last
 * passed to setExploreItem, whose Impl override marks the binding dirty and schedules a rebind.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.ui.explore.ExploreItem;

public abstract class ItemExploreBinding extends ViewDataBinding {
  @Bindable
  protected ExploreItem mExploreItem;

  protected ItemExploreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setExploreItem(@Nullable ExploreItem exploreItem);
}
