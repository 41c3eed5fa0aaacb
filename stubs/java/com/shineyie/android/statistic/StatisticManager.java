// Stand-in for com.shineyie.android.statistic.StatisticManager (a statistics SDK, not served
// here): init records nothing.
package com.shineyie.android.statistic;

import android.content.Context;

public class StatisticManager {
    public static void init(Context context, String channel, boolean debug) {
    }
}
