// Stand-in for the webview plugin's API registrar: a is the messenger, b the instance manager, a() the codec.
package Y;

import T.f_2;
import T.j_2;

public final class N_2 {

    public final f_2 a;
    public final d_2 b;

    public N_2(f_2 messenger, d_2 instanceManager) {
        this.a = messenger;
        this.b = instanceManager;
    }

    public final j_2 a() {
        return g_2.b.a();
    }
}
