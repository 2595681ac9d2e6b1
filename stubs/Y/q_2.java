// Stand-in for a webview plugin callback that keeps Dart's outcome: kotlin.Unit or the plugin's error.
package Y;

import java.util.function.Consumer;

public final class q_2 implements Consumer<Object> {

    public Object outcome;

    public q_2(int kind) {
    }

    @Override
    public final void accept(Object outcome) {
        this.outcome = outcome;
    }
}
