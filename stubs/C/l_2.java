// Stand-in for the webview plugin's finalization listener: c holds the instance manager's Dart API.
package C;

public final class l_2 {

    public final Object c;

    public l_2(Object c) {
        this.c = c;
    }
}
