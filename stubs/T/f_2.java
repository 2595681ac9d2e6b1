// Stand-in for Flutter's binary messenger: delivers a message on a channel name to the Dart-side handler
// registered for that name and passes its answer to the reply (null where none listens).
package T;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

public class f_2 {

    private final Map<String, Function<Object, Object>> handlers = new HashMap<>();

    public final void setMessageHandler(String channel, Function<Object, Object> handler) {
        handlers.put(channel, handler);
    }

    public final void send(String channel, Object message, Consumer<Object> reply) {
        Function<Object, Object> handler = handlers.get(channel);
        reply.accept(handler == null ? null : handler.apply(message));
    }
}
