/*
 * Serves two uses chosen by kind. Kind 0 is the print job's timeout: it marks the shared flag and
 * closes the Bluetooth socket to abort a blocked connect or write. Any other kind forwards a
 * JavaScript channel message string to Dart over a pigeon channel, but only when the registrar
 * knows the channel host.
 */
package app.printing;

import C.i_2;

import T.j_2;

import Y.N_2;
import Y.k_2;
import Y.q_2;
import Y.w_2;

import android.bluetooth.BluetoothSocket;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimeoutOrMessageTask implements Runnable {

    public final int kind;
    public final Object subject;
    public final Object payload;

    public TimeoutOrMessageTask(int kind, Object subject, Object payload) {
        this.kind = kind;
        this.subject = subject;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AtomicBoolean atomicBoolean = (AtomicBoolean) subject;
                BluetoothSocket bluetoothSocket = (BluetoothSocket) payload;
                // The flag is set before closing, so the print job sees the timeout whether the
                // close makes its connect or write throw or its write loop simply ends.
                atomicBoolean.set(true);
                try {
                    // A failure to close is swallowed; the flag alone is still enough to make the
                    // print report failure.
                    bluetoothSocket.close();
                    break;
                } catch (Exception e) {
                    break;
                }
            default:
                w_2 javaScriptChannelHost = (w_2) subject;
                String str = (String) payload;
                k_2 clientFlutterApi = javaScriptChannelHost.b;
                q_2 reply = new q_2(0);
                Intrinsics.checkNotNullParameter(str, "messageArg");
                N_2 apiRegistrar = clientFlutterApi.a;
                apiRegistrar.getClass();
                // Unknown hosts get a missing-instance error instead of a message; known ones
                // receive the arguments as host followed by the message, and ChannelReply kind 6
                // wraps the reply.
                if (apiRegistrar.b.d(javaScriptChannelHost)) {
                    T.f_2 binaryMessenger = apiRegistrar.a;
                    j_2 codec = apiRegistrar.a();
                    new i_2(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec).g(CollectionsKt.listOf(javaScriptChannelHost, str), new ChannelReply(6, reply));
                } else {
                    I.k_2.i("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                }
                break;
        }
    }
}
