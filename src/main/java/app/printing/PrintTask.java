/*
 * Runs either a Bluetooth receipt print or one of four web view client callbacks forwarded to
 * Dart, chosen by kind. Kind 0 connects to the device over RFCOMM and streams the bytes under a 20
 * second timeout. It then posts the outcome and a clean-up task to the activity's handler. Each
 * other kind first checks that its client host is known to the registrar, then sends the host and
 * the callback arguments on a named pigeon channel; otherwise it reports a missing-instance error.
 * What subject, receiver, payload and extra hold depends on kind.
 */
package app.printing;

import C.i_2;

import T.j_2;

import Y.N_2;
import Y.c0_2;
import Y.k_2;
import Y.q_2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import channel.MethodResult;

import co.ke.vega.pos.MainActivity;

import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrintTask implements Runnable {

    /**
     * 0 prints, 1 forwards form resubmission, 2 an SSL error, 3 a request error, and any other
     * value an HTTP error.
     */
    public final int kind;
    public final Object subject;
    /**
     * Typed as KeyEvent.Callback because both the activity used by kind 0 and the WebView used by
     * the other kinds implement that interface.
     */
    public final KeyEvent.Callback receiver;
    public final Object payload;
    public final Object extra;

    public PrintTask(Object subject, KeyEvent.Callback receiver, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Declared once and assigned separately by each web view branch.
        c0_2 webViewClientHost = null;
        KeyEvent.Callback callback = this.receiver;
        switch (kind) {
            case 0:
                BluetoothDevice bluetoothDevice = (BluetoothDevice) subject;
                MainActivity activity = (MainActivity) callback;
                Handler handler = activity.mainHandler;
                byte[] bytes = (byte[]) payload;
                MethodResult methodResult = (MethodResult) extra;
                // Shared with the timeout task, which is the only code here that sets it to true.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                TimeoutOrMessageTask timeoutTask = null;
                BluetoothSocket bluetoothSocket = null;

                try {
                    // Serial Port Profile service UUID
                    UUID uuidFromString = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuidFromString);
                    // Closes the socket and flags a timeout if printing takes too long
                    timeoutTask = new TimeoutOrMessageTask(0, atomicBoolean, bluetoothSocket);
                    // The 20000 ms window covers the connect and every write; when the timer fires
                    // it closes the socket, which makes a blocking connect or write throw.
                    handler.postDelayed(timeoutTask, 20000L);

                    bluetoothSocket.connect();
                    OutputStream outputStream = bluetoothSocket.getOutputStream();
                    // Send the receipt in chunks of at most 512 bytes with a short pause between them
                    int offset = 0;
                    // For example, 1300 bytes go out as 512, 512 and 276 bytes, with a 20 ms sleep
                    // after each, about 60 ms of pauses in all. An empty array sends nothing and
                    // still reports success.
                    while (offset < bytes.length) {
                        int chunkSize = Math.min(512, bytes.length - offset);
                        outputStream.write(bytes, offset, chunkSize);
                        outputStream.flush();
                        offset += chunkSize;
                        Thread.sleep(20L);
                    }
                    // Catches a timeout that fired without making any write throw, so a late timer
                    // still turns the job into a failure.
                    if (atomicBoolean.get()) {
                        throw new IllegalStateException("Bluetooth print timed out.");
                    }
                    handler.post(new PrintResultCallback(methodResult, 0));
                } catch (Exception e) {
                    handler.post(new PrintResultCallback(methodResult, 1));
                } finally {
                    if (timeoutTask != null) {
                        // Removing the pending timer stops it from running after the job has
                        // already ended.
                        handler.removeCallbacks(timeoutTask);
                    }
                    if (bluetoothSocket != null) {
                        try {
                            // Close errors are ignored so they cannot replace the result that has
                            // already been posted.
                            bluetoothSocket.close();
                        } catch (Exception e) {
                        }
                    }
                    // Posted last on every path, so clearing the printing flag is queued on the
                    // same handler after the result reply.
                    handler.post(new DeferredActionTask(0, activity));
                }
                return;
            case 1:
                webViewClientHost = (c0_2) subject;
                WebView webView = (WebView) callback;
                Message dontResend = (Message) payload;
                Message resend = (Message) extra;
                k_2 clientFlutterApi = webViewClientHost.a;
                q_2 reply = new q_2(2);
                clientFlutterApi.getClass();
                // These checks run before the registrar lookup, so a null argument throws and
                // nothing is sent.
                Intrinsics.checkNotNullParameter(webView, "viewArg");
                Intrinsics.checkNotNullParameter(dontResend, "dontResendArg");
                Intrinsics.checkNotNullParameter(resend, "resendArg");
                N_2 apiRegistrar = clientFlutterApi.a;
                apiRegistrar.getClass();
                // Only hosts that b.d accepts are forwarded; the argument list starts with the
                // host, followed by the callback arguments in the channel's order.
                if (apiRegistrar.b.d(webViewClientHost)) {
                    T.f_2 binaryMessenger = apiRegistrar.a;
                    j_2 codec = apiRegistrar.a();
                    new i_2(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec).g(CollectionsKt.listOf(webViewClientHost, webView, dontResend, resend), new ChannelReply(2, reply));
                } else {
                    I.k_2.i("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", "");
                }
                return;
            case 2:
                webViewClientHost = (c0_2) subject;
                WebView webView2 = (WebView) callback;
                SslErrorHandler handler2 = (SslErrorHandler) payload;
                SslError error = (SslError) extra;
                k_2 clientFlutterApi2 = webViewClientHost.a;
                q_2 reply2 = new q_2(2);
                clientFlutterApi2.getClass();
                Intrinsics.checkNotNullParameter(webView2, "viewArg");
                Intrinsics.checkNotNullParameter(handler2, "handlerArg");
                Intrinsics.checkNotNullParameter(error, "errorArg");
                N_2 apiRegistrar2 = clientFlutterApi2.a;
                apiRegistrar2.getClass();
                if (apiRegistrar2.b.d(webViewClientHost)) {
                    T.f_2 binaryMessenger2 = apiRegistrar2.a;
                    j_2 codec2 = apiRegistrar2.a();
                    // Same flow as form resubmission, but ChannelReply kind 3 wraps the reply.
                    new i_2(binaryMessenger2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec2).g(CollectionsKt.listOf(webViewClientHost, webView2, handler2, error), new ChannelReply(3, reply2));
                } else {
                    I.k_2.i("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", "");
                }
                return;
            case 3:
                webViewClientHost = (c0_2) subject;
                WebView webView3 = (WebView) callback;
                WebResourceRequest request = (WebResourceRequest) payload;
                WebResourceError error2 = (WebResourceError) extra;
                k_2 clientFlutterApi3 = webViewClientHost.a;
                q_2 reply3 = new q_2(2);
                clientFlutterApi3.getClass();
                Intrinsics.checkNotNullParameter(webView3, "webViewArg");
                Intrinsics.checkNotNullParameter(request, "requestArg");
                Intrinsics.checkNotNullParameter(error2, "errorArg");
                N_2 apiRegistrar3 = clientFlutterApi3.a;
                apiRegistrar3.getClass();
                if (apiRegistrar3.b.d(webViewClientHost)) {
                    T.f_2 binaryMessenger3 = apiRegistrar3.a;
                    j_2 codec3 = apiRegistrar3.a();
                    i_2 basicMessageChannel = new i_2(binaryMessenger3, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec3);
                    // Here the channel is built first and then sent, and ChannelReply kind 29
                    // wraps the reply.
                    basicMessageChannel.g(CollectionsKt.listOf(webViewClientHost, webView3, request, error2), new ChannelReply(29, reply3));
                } else {
                    I.k_2.i("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", "");
                }
                return;
            // Any kind outside 0 to 3 lands here and forwards an HTTP error response together with
            // its request.
            default:
                webViewClientHost = (c0_2) subject;
                WebView webView4 = (WebView) callback;
                WebResourceRequest request2 = (WebResourceRequest) payload;
                WebResourceResponse errorResponse = (WebResourceResponse) extra;
                k_2 clientFlutterApi4 = webViewClientHost.a;
                q_2 reply4 = new q_2(2);
                clientFlutterApi4.getClass();
                Intrinsics.checkNotNullParameter(webView4, "webViewArg");
                Intrinsics.checkNotNullParameter(request2, "requestArg");
                Intrinsics.checkNotNullParameter(errorResponse, "responseArg");
                N_2 apiRegistrar4 = clientFlutterApi4.a;
                apiRegistrar4.getClass();
                if (apiRegistrar4.b.d(webViewClientHost)) {
                    T.f_2 binaryMessenger4 = apiRegistrar4.a;
                    j_2 codec4 = apiRegistrar4.a();
                    // ChannelReply kind 22 wraps the reply for this channel.
                    new i_2(binaryMessenger4, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec4).g(CollectionsKt.listOf(webViewClientHost, webView4, request2, errorResponse), new ChannelReply(22, reply4));
                } else {
                    I.k_2.i("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", "");
                }
                return;
        }
    }
}
