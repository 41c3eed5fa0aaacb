/*
 * Declares the binding contract for a template cell whose preview comes from a TempData item, held
 * in the @Bindable mTemp and set through setTemp.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.ui.temp.TempData;

public abstract class ItemTempBinding extends ViewDataBinding {
  @Bindable
  protected TempData mTemp;

  protected ItemTempBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTemp(@Nullable TempData temp);
}
