// Stand-in for the webview plugin callback of removeStrongReference: logs a failure.
package Y;

import android.util.Log;

import java.util.function.Consumer;

public final class j_2 implements Consumer<Object> {

    public final long identifier;

    public j_2(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public final void accept(Object outcome) {
        if (outcome instanceof Throwable) {
            Log.e("InstanceManager", "Failed to remove Dart strong reference with identifier: " + identifier);
        }
    }
}
