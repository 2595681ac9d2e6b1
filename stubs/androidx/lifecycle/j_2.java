// Stand-in for androidx lifecycle's registry: a(event) handles an event, which becomes its last one.
package androidx.lifecycle;

public final class j_2 {

    public Lifecycle.Event lastEvent;

    public final void a(Lifecycle.Event event) {
        lastEvent = event;
    }
}
