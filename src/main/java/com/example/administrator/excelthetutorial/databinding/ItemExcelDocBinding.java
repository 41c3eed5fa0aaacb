/*
 * Base type for a document row bound to one ExcelData. shareImage exposes, as a public field, the
 * one view the layout reaches by id. setData is left to the Impl subclass, which stores the value
 * in mData and schedules a rebind.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.entity.ExcelData;

public abstract class ItemExcelDocBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareImage;

  @Bindable
  protected ExcelData mData;

  protected ItemExcelDocBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView shareImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareImage = shareImage;
  }

  public abstract void setData(@Nullable ExcelData data);
}
