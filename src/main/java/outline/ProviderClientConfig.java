/*
 * Java proxy for a Go value held by integer handle, built either from a given handle or from a
 * fresh zero value via __New. It exposes no fields, so equality, hashing and text come out the
 * same for every instance.
 */
package outline;

import go.Seq;

import java.util.Arrays;

public final class ProviderClientConfig implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public ProviderClientConfig(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ProviderClientConfig() {
        // __New runs only after the static block has loaded the native library, and the handle it
        // returns is tracked just like a supplied one.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ProviderClientConfig)) {
            return false;
        }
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
        b.append("ProviderClientConfig").append("{");
        b.append("}");
        return b.toString();
    }

}
