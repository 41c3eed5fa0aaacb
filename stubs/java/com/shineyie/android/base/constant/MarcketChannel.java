// Stand-in for com.shineyie.android.base.constant.MarcketChannel (the statistics SDK's market
// channel names): only the one the app uses.
package com.shineyie.android.base.constant;

public class MarcketChannel {
    public static final String OTHERS = "others";
}
