/*
 * Collects the navigation routes out of the home screen as static NavDirections factories. Five
 * actions are local, and each wraps a distinct home-screen action id in an ActionOnlyNavDirections
 * with no arguments. The remaining four are global and forward to MobileNavigationDirections.
 * Callers pick a method and hand its result to the Navigation library's NavController, so nothing
 * here holds state or depends on call order.
 */
package com.example.administrator.excelthetutorial.ui.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;
import com.example.administrator.excelthetutorial.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  /**
   * Each local action builds a fresh object per call and carries only its id. The destinations it
   * reaches, play, more, temp, hot key or docs, get an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionHomeFragmentToPlayFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_playFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMoreFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_moreFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToTempFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_tempFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToHotKeyFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_hotKeyFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToDocsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_docsFragment);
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
