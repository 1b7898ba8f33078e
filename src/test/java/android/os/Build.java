package android.os;

/**
 * Seen only outside Robolectric's sandbox, which loads the real, instrumented class from android-all:
 * RxJava and Conscrypt look the SDK level up through the system class loader, where the plain
 * android-all class can't initialise (its native SystemProperties are missing).
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
