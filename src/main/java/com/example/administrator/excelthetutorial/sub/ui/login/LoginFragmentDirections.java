/*
 * Supplies navigation actions for LoginFragment: four local actions, to RegisterFragment,
 * ForgetFragment, ProtocolFragment and UserInfoFragment, and the four global actions forwarded to
 * MobileNavigationDirections. Each local action wraps an action id in ActionOnlyNavDirections, so
 * none of them passes arguments. Nothing is stored, so repeated calls return independent objects.
 */
package com.example.administrator.excelthetutorial.sub.ui.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;
import com.example.administrator.excelthetutorial.R;

public class LoginFragmentDirections {
  /**
   * The private constructor makes the class a holder of static factories only.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToForgetFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgetFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToProtocolFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_protocolFragment);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToUserInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_userInfoFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPayFragment() {
    // Global actions resolve the same way from every screen, since each of these classes forwards
    // to the same MobileNavigationDirections method.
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
