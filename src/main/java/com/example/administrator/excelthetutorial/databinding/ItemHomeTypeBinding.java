/*
 * Declares the binding contract for a layout that shows one image chosen by a nullable Integer
 * resource id, held in the @Bindable field.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeTypeBinding extends ViewDataBinding {
  @Bindable
  protected Integer mResId;

  protected ItemHomeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setResId(@Nullable Integer resId);
}
