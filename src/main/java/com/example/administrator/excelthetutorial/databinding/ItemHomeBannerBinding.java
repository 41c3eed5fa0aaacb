/*
 * Base type for a banner page bound to one BannerInfo.Info. mBannerInfo is the value last passed
 * to setBannerInfo, which the Impl overrides to mark itself dirty and schedule a rebind.
 */
package com.example.administrator.excelthetutorial.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.excelthetutorial.entity.BannerInfo;

public abstract class ItemHomeBannerBinding extends ViewDataBinding {
  @Bindable
  protected BannerInfo.Info mBannerInfo;

  protected ItemHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBannerInfo(@Nullable BannerInfo.Info bannerInfo);
}
