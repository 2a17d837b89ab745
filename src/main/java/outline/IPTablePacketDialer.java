/*
 * Wraps a Go value behind an integer handle and can only be built from an existing handle;
 * equality, hashing and text ignore the handle entirely.
 */
package outline;

import go.Seq;

import java.util.Arrays;

public final class IPTablePacketDialer implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public IPTablePacketDialer(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof IPTablePacketDialer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // An empty array hashes to 1, so every instance hashes to 1, which stays consistent with
        // equals accepting any instance.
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
        b.append("IPTablePacketDialer").append("{");
        b.append("}");
        return b.toString();
    }

}
