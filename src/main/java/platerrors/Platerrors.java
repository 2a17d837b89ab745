package platerrors;

import go.Seq;

/**
 * Namespace only. The private constructor means no instance is ever created.
 */
public abstract class Platerrors {
    static {
        // The native library must be loaded before _init, a native method, can run.
        Seq.touch(); // for loading the native library
        _init();
    }

    private Platerrors() {
    }

    // touch is called from other bound packages to initialize this package
    public static void touch() {
    }

    private static native void _init();

}
