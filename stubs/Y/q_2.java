// Stand-in for a webview plugin callback that takes Dart's outcome: logs a failure.
package Y;

import android.util.Log;

import java.util.function.Consumer;

public final class q_2 implements Consumer<Object> {

    public q_2(int kind) {
    }

    @Override
    public final void accept(Object outcome) {
        if (outcome instanceof Throwable) {
            Log.e("WebViewBridge", ((Throwable) outcome).getMessage());
        }
    }
}
