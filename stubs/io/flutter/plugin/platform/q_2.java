// Stand-in for a Flutter platform-view part that takes a flag through f(boolean).
package io.flutter.plugin.platform;

public class q_2 {

    public boolean flag = true;

    public void f(boolean flag) {
        this.flag = flag;
    }
}
