// Stand-in for Flutter's message codec; messages stay objects here, so it encodes nothing.
package T;

public final class j_2 {
}
