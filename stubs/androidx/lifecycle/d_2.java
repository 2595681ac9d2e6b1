// Stand-in for androidx lifecycle's events.
package androidx.lifecycle;

public enum d_2 {
    ON_PAUSE,
    ON_STOP
}
