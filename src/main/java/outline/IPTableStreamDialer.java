/*
 * Wraps a Go value behind an integer handle given by the caller; the handle is registered with Seq
 * on construction and handed out again through incRefnum.
 */
package outline;

import go.Seq;

import java.util.Arrays;

public final class IPTableStreamDialer implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public IPTableStreamDialer(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof IPTableStreamDialer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // An empty array hashes to 1, so all instances share that hash.
        return Arrays.hashCode(new Object[]{
        });
    }

    @Override
    public final int incRefnum() {
        // Takes one more Go reference before returning the handle.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IPTableStreamDialer").append("{");
        b.append("}");
        return b.toString();
    }

}
