// Stand-in for the payment apps (WeChat Pay, channel 1; Alipay, channel 2): takes the server's
// order and answers as the user backing out, unpaid; only a test's call makes it answer paid.
package com.standin.pay;

import android.app.Activity;
import android.util.Log;

public class PayApp {
    public static final String PAID = "9000";
    public static final String CANCELLED = "6001";

    private static volatile boolean paid;

    public static String pay(Activity activity, int channel, String order) {
        Log.i("PayApp", "channel " + channel + " order " + order);
        return paid ? PAID : CANCELLED;
    }

    public static void answerPaidForTest(boolean paid) {
        PayApp.paid = paid;
    }
}
