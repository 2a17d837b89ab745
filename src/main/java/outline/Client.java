package outline;

import go.Seq;

import java.util.Arrays;

/**
 * Proxy for a Go value named by refnum; the Java object keeps no other state, so every call that
 * reads state crosses into native code.
 */
public final class Client implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public Client(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Client() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    /**
     * endSession ends a client session.
     */
    public native void endSession();

    @Override
    public boolean equals(Object o) {
        // No fields are compared and refnum is ignored, so any two Client instances are equal,
        // even when they wrap different Go values.
        if (o == null || !(o instanceof Client)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing an empty array always gives 1, which keeps hashCode consistent with equals.
        return Arrays.hashCode(new Object[]{});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * startSession starts a client session.
     */
    public native void startSession();

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Client").append("{");
        b.append("}");
        return b.toString();
    }

}
