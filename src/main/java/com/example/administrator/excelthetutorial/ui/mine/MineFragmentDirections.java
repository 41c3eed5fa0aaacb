/*
 * Gathers the navigation routes from the mine screen as static NavDirections factories. Five local
 * actions each wrap their own action id in an ActionOnlyNavDirections with no arguments. Four
 * global actions defer to MobileNavigationDirections. No state is kept, so the methods can be
 * called in any order and any number of times.
 */
package com.example.administrator.excelthetutorial.ui.mine;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;
import com.example.administrator.excelthetutorial.R;

public class MineFragmentDirections {
  private MineFragmentDirections() {
  }

  /**
   * Each local action here returns a new object built from a mine-screen action id alone; none of
   * them passes arguments to its destination.
   */
  @NonNull
  public static NavDirections actionMineFragmentToOpinionFragment() {
    return new ActionOnlyNavDirections(R.id.action_mineFragment_to_opinionFragment);
  }

  @NonNull
  public static NavDirections actionMineFragmentToCollectFragment() {
    return new ActionOnlyNavDirections(R.id.action_mineFragment_to_collectFragment);
  }

  @NonNull
  public static NavDirections actionMineFragmentToAboutFragment() {
    return new ActionOnlyNavDirections(R.id.action_mineFragment_to_aboutFragment);
  }

  @NonNull
  public static NavDirections actionMineFragmentToUserInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_mineFragment_to_userInfoFragment);
  }

  /**
   * Uses the mine screen's own action id rather than delegating, unlike actionGlobalLoginFragment
   * below. Editing the global login action therefore leaves this route as it is.
   */
  @NonNull
  public static NavDirections actionMineFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_mineFragment_to_loginFragment);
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
