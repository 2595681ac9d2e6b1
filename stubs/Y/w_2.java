// Stand-in for the webview plugin's JavaScriptChannel host: b is its Dart API.
package Y;

public final class w_2 {

    public final k_2 b;

    public w_2(k_2 api) {
        this.b = api;
    }
}
