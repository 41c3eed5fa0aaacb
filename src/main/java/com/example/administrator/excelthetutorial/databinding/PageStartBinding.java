/*
 * Binding for a page layout with a background image and a bottom image, both non-null views set
 * once by the constructor. The page's bindable value is a pair of integers held in mPair. Callers
 * pass it through setPair, which a subclass implements and which accepts null.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kotlin.Pair;

public abstract class PageStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageView bottomIm;

  @Bindable
  protected Pair<Integer, Integer> mPair;

  protected PageStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImageView, ImageView bottomIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImageView = bgImageView;
    this.bottomIm = bottomIm;
  }

  public abstract void setPair(@Nullable Pair<Integer, Integer> pair);
}
