// Stand-in for Kotlin's Function0 under its shrunk name: b() is invoke().
package j0;

public interface a_2 {
    Object b();
}
