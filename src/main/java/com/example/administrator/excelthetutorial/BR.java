/*
 * Integer ids for the bindable property names used by data binding, numbered 0 to 11 with _all as
 * 0; the InnerBrLookup table in DataBinderMapperImpl maps these same numbers back to the same
 * names.
 */
package com.example.administrator.excelthetutorial;

public class BR {
  public static final int _all = 0;

  public static final int amountItem = 1;

  public static final int bannerInfo = 2;

  public static final int content = 3;

  public static final int data = 4;

  public static final int exploreItem = 5;

  public static final int imageRes = 6;

  public static final int itemData = 7;

  public static final int pair = 8;

  public static final int resId = 9;

  public static final int temp = 10;

  public static final int videoItem = 11;
}
