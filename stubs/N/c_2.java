// Stand-in for the Flutter engine: b is its loader, whose e is the engine's JNI.
package N;

public final class c_2 {

    public final Loader b = new Loader();

    public static final class Loader {
        public final Jni e = new Jni();
    }

    public static final class Jni {
        public boolean defaultFontManagerPrefetched;

        public void prefetchDefaultFontManager() {
            defaultFontManagerPrefetched = true;
        }
    }
}
