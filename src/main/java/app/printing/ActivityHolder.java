package app.printing;

import co.ke.vega.pos.MainActivity;

public final class ActivityHolder implements j0.a_2 {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b() {
        int ignored = MainActivity.NONE;
        // Renaming this preferences file would lose the printer settings already saved under the
        // old name.
        return activity.getSharedPreferences("vega_receipt_printer", MainActivity.MODE_PRIVATE);
    }
}
