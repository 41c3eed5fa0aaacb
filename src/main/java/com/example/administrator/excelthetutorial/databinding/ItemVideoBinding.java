/*
 * Declares the binding contract for a video list row driven by a VideoItem, held in the @Bindable
 * mVideoItem and set through setVideoItem.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.ui.play.VideoItem;

public abstract class ItemVideoBinding extends ViewDataBinding {
  @Bindable
  protected VideoItem mVideoItem;

  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVideoItem(@Nullable VideoItem videoItem);
}
