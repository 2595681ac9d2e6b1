// Stand-in for the webview plugin's instance manager Dart API: a is the messenger, b.a() the codec.
package Y;

import T.f_2;
import T.j_2;

public final class g_2 {

    public static final Companion b = new Companion();

    public final f_2 a;

    public g_2(f_2 messenger) {
        this.a = messenger;
    }

    public static final class Companion {
        private final j_2 codec = new j_2();

        public final j_2 a() {
            return codec;
        }
    }
}
