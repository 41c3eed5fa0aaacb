/*
 * Declares the binding contract for a payment amount row. The image and action text views are
 * exposed as public final fields for direct access, and the @Bindable field holds the AmountData
 * being shown.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.sub.eneity.AmountData;

public abstract class ItemPayFragmentBinding extends ViewDataBinding {
  /**
   * These two views are reached by their layout ids rather than written by the binding, so callers
   * can set them up themselves.
   */
  @NonNull
  public final ImageView tagImageView;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected AmountData mAmountItem;

  /**
   * The two id-based views are handed in by the subclass after it maps the tree, and they are
   * stored once here.
   */
  protected ItemPayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView tagImageView, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagImageView = tagImageView;
    this.actionText = actionText;
  }

  public abstract void setAmountItem(@Nullable AmountData amountItem);
}
