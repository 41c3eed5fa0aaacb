// Stand-in for com.github.zackratos.ultimatebar.UltimateBar (a status-bar library not served here):
// with(activity).statusDark(b).create().immersionBar() makes the status bar transparent, content
// drawn under it, with dark icons when asked.
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The builder only carries the activity and the dark flag into immersionBar, which asks for dark
 * status-bar icons only from API 23, where that flag exists.
 */
public class UltimateBar {
    private final Activity activity;
    private final boolean statusDark;

    private UltimateBar(Activity activity, boolean statusDark) {
        this.activity = activity;
        this.statusDark = statusDark;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void immersionBar() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (statusDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static class Builder {
        private final Activity activity;
        private boolean statusDark;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder statusDark(boolean statusDark) {
            this.statusDark = statusDark;
            return this;
        }

        public UltimateBar create() {
            return new UltimateBar(activity, statusDark);
        }
    }
}
