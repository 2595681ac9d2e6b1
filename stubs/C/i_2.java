// Stand-in for Flutter's BasicMessageChannel: g(message, reply) sends on its name.
package C;

import T.f_2;
import T.j_2;

import java.util.function.Consumer;

public final class i_2 {

    private final f_2 messenger;
    private final String name;

    public i_2(f_2 messenger, String name, j_2 codec) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void g(Object message, Consumer<Object> reply) {
        messenger.send(name, message, reply);
    }
}
