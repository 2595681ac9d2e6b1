// Stand-in for androidx lifecycle's process lifecycle dispatcher: started (a) and resumed (b) counts,
// pause (c) and stop (d) sent, and its registry f.
package androidx.lifecycle;

public final class m_2 {

    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final j_2 f = new j_2();
}
