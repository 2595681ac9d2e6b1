// Stand-in for androidx lifecycle's registry: a(event) handles an event, which becomes its last one.
package androidx.lifecycle;

public final class j_2 {

    public d_2 lastEvent;

    public final void a(d_2 event) {
        lastEvent = event;
    }
}
