package app.printing;

import java.util.List;
import java.util.function.Consumer;

/**
 * Turns what Dart answered on a message channel into the outcome for callback: a list of at most
 * one item is success (kotlin.Unit), a list of code, message and details is that error, and
 * anything else means no listener, a channel error.
 */
public final class ChannelReply implements Consumer<Object> {

    public final int kind;
    public final Consumer<Object> callback;

    public ChannelReply(int kind, Consumer<Object> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object reply) {
        Object outcome;
        if (!(reply instanceof List)) {
            outcome = I.k_2.i("channel-error", "Unable to establish connection on channel.", "");
        } else if (((List) reply).size() > 1) {
            List error = (List) reply;
            outcome = I.k_2.i((String) error.get(0), (String) error.get(1), error.get(2));
        } else {
            outcome = kotlin.Unit.INSTANCE;
        }
        this.callback.accept(outcome);
    }
}
