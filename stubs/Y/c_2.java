// Stand-in for the webview plugin's weak reference to an instance.
package Y;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class c_2 extends WeakReference<Object> {

    public c_2(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
