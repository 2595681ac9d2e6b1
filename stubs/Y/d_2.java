// Stand-in for the webview plugin's instance manager: instances by identifier, cleaned up by h every k ms.
package Y;

import C.l_2;

import android.os.Handler;
import android.os.Looper;

import app.printing.DeferredActionTask;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class d_2 {

    public final l_2 a;
    /** Identifier to weak reference, and identifier to strongly held instance. */
    public final HashMap<Long, c_2> c = new HashMap<>();
    public final HashMap<Long, Object> d = new HashMap<>();
    public final ReferenceQueue<Object> e = new ReferenceQueue<>();
    public final HashMap<c_2, Long> f = new HashMap<>();
    public final Handler g = new Handler(Looper.getMainLooper());
    public final Runnable h = new DeferredActionTask(2, this);
    public boolean j;
    public final long k = 3000;

    public d_2(l_2 finalizationListener) {
        this.a = finalizationListener;
        g.postDelayed(h, k);
    }

    public final boolean d(Object instance) {
        return d.containsValue(instance);
    }
}
