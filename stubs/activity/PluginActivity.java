// Stand-in for the Flutter activity, the host of the Dart side: it carries the app's method channels by name.
package activity;

import android.app.Activity;

import channel.MethodResult;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import message.MethodCall;

public class PluginActivity extends Activity {

    private final Map<String, BiConsumer<MethodCall, MethodResult>> handlers = new HashMap<>();

    public final void setMethodCallHandler(String channel, BiConsumer<MethodCall, MethodResult> handler) {
        handlers.put(channel, handler);
    }

    /** What the Dart side does: calls the handler registered on the channel. */
    public final void invokeMethod(String channel, MethodCall call, MethodResult result) {
        handlers.get(channel).accept(call, result);
    }
}
