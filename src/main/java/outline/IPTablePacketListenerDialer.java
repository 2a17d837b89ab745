/*
 * Wraps a Go value behind an integer handle, either adopting an existing handle or asking the
 * native side for a new zero-valued one; both paths register the handle with Seq.
 */
package outline;

import go.Seq;

import java.util.Arrays;

public final class IPTablePacketListenerDialer implements Seq.Proxy {
    static {
        // Runs Outline's static setup, which loads the native library and calls _init, before
        // __New can be reached.
        Outline.touch();
    }

    private final int refnum;

    public IPTablePacketListenerDialer(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public IPTablePacketListenerDialer() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof IPTablePacketListenerDialer)) {
            return false;
        }
        // Any two instances compare equal regardless of their handles.
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
        });
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IPTablePacketListenerDialer").append("{");
        b.append("}");
        return b.toString();
    }

}
