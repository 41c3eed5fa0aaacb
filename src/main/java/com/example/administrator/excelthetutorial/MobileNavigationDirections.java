/*
 * Static factories, one for each global navigation action, that wrap an R.id action id in
 * ActionOnlyNavDirections, which carries no arguments. The result is meant to be passed to
 * NavController.navigate. The private constructor means the class cannot be instantiated.
 */
package com.example.administrator.excelthetutorial;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalPayFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_payFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPhoneActiveFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_phoneActiveFragment);
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_policyFragment);
  }
}
