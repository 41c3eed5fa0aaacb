/*
 * Supplies navigation actions for UserInfoFragment: one local action to RemoveFragment, built from
 * its action id, and the four global actions. The global actions are each forwarded to
 * MobileNavigationDirections, so their ids are defined in one place. All methods are static and
 * stateless.
 */
package com.example.administrator.excelthetutorial.sub.ui.info;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;
import com.example.administrator.excelthetutorial.R;

public class UserInfoFragmentDirections {
  private UserInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUserInfoFragmentToRemoveFragment() {
    // The action carries no arguments, so the destination receives an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_userInfoFragment_to_removeFragment);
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
