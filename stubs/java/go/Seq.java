// Stand-in for gomobile's go.Seq runtime class: only the members that the bound classes call,
// written from those callers. It loads the Go library stand-in (stubs/gojni) as libgojni.
package go;

import java.lang.ref.Cleaner;

public final class Seq {
    static {
        System.loadLibrary("gojni");
    }

    private static final Cleaner cleaner = Cleaner.create();

    private Seq() {
    }

    // Proxy is a Java object that stands for a Go value named by refnum.
    public interface Proxy {
        // incRefnum adds one count to the Go value and returns its refnum.
        int incRefnum();
    }

    // touch is called by the bound packages so that the native library is loaded first
    public static void touch() {
    }

    // trackGoRef releases the count the proxy holds on the Go value once the proxy is unreachable
    public static void trackGoRef(int refnum, Proxy proxy) {
        cleaner.register(proxy, () -> destroyRef(refnum));
    }

    // incGoRef adds one count to the Go value named by refnum
    public static native void incGoRef(int refnum, Proxy proxy);

    private static native void destroyRef(int refnum);
}
