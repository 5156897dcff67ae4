// Stand-in for Umeng analytics: records nothing outside the app.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }
}
