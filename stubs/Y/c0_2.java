// Stand-in for the webview plugin's WebViewClient host: a is its Dart API.
package Y;

public final class c0_2 {

    public final k_2 a;

    public c0_2(k_2 api) {
        this.a = api;
    }
}
