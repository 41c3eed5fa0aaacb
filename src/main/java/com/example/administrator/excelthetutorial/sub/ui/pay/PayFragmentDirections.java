/*
 * Supplies navigation actions for PayFragment: one local action to NoticeFragment, and the four
 * global actions forwarded to MobileNavigationDirections. Nothing is stored between calls, so each
 * method simply returns a fresh directions object.
 */
package com.example.administrator.excelthetutorial.sub.ui.pay;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;
import com.example.administrator.excelthetutorial.R;

public class PayFragmentDirections {
  private PayFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPayFragmentToNoticeFragment() {
    // Built fresh on each call from the action id alone, with no arguments attached.
    return new ActionOnlyNavDirections(R.id.action_payFragment_to_noticeFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPayFragment() {
    return MobileNavigationDirections.actionGlobalPayFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return MobileNavigationDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPhoneActiveFragment() {
    return MobileNavigationDirections.actionGlobalPhoneActiveFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return MobileNavigationDirections.actionGlobalPolicyFragment();
  }
}
