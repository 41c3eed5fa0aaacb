/*
 * Supplies the NavDirections values usable from the course screen. The single local action wraps a
 * course-specific action id in an ActionOnlyNavDirections that carries no arguments. The four
 * global actions delegate to MobileNavigationDirections, which keeps them shared with every other
 * screen's direction class.
 */
package com.example.administrator.excelthetutorial.ui.course;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.administrator.excelthetutorial.MobileNavigationDirections;
import com.example.administrator.excelthetutorial.R;

public class CourseFragmentDirections {
  private CourseFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCourseFragmentToPlayFragment() {
    return new ActionOnlyNavDirections(R.id.action_courseFragment_to_playFragment);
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
