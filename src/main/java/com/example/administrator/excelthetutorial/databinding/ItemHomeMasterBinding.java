/*
 * Declares the binding contract for a row bound to one ItemData. The @Bindable field holds the
 * current item, and subclasses implement the setter that stores it and triggers a refresh of the
 * views.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.entity.ItemData;

public abstract class ItemHomeMasterBinding extends ViewDataBinding {
  @Bindable
  protected ItemData mItemData;

  protected ItemHomeMasterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable ItemData itemData);
}
