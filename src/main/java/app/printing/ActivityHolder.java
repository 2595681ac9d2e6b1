/*
 * Supplies the activity's private preferences file named vega_receipt_printer on each invoke call,
 * so callers can fetch printer settings lazily through a Kotlin Function0.
 */
package app.printing;

import android.content.SharedPreferences;

import co.ke.vega.pos.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityHolder implements Function0<SharedPreferences> {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final SharedPreferences invoke() {
        return activity.getSharedPreferences("vega_receipt_printer", MainActivity.MODE_PRIVATE);
    }
}
