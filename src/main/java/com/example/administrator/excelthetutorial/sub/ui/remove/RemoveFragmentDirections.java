/*
 * Exposes the navigation routes open to the remove screen as static factories of NavDirections
 * values. It declares no local action: each of its four methods forwards to
 * MobileNavigationDirections, so these global routes are the same here as on the other screens.
 */
package com.example.administrator.excelthetutorial.sub.ui.remove;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;

public class RemoveFragmentDirections {
  /**
   * The private constructor blocks instances; callers use only the static methods.
   */
  private RemoveFragmentDirections() {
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
