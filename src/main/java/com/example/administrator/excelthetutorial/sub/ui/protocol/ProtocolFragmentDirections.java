/*
 * Supplies ProtocolFragment with the four global navigation actions and no local ones. Each call
 * forwards to MobileNavigationDirections and returns its result unchanged.
 */
package com.example.administrator.excelthetutorial.sub.ui.protocol;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;

public class ProtocolFragmentDirections {
  /**
   * Not instantiable; use the static methods.
   */
  private ProtocolFragmentDirections() {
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
