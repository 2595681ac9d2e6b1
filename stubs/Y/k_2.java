// Stand-in for the webview plugin's Dart API of a proxied class: a is the registrar.
package Y;

public final class k_2 {

    public final N_2 a;

    public k_2(N_2 registrar) {
        this.a = registrar;
    }
}
