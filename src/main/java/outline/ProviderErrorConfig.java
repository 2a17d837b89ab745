/*
 * Holds a Go value through an integer handle, taken from the caller or made zero-valued by __New,
 * and registers it with Seq either way. No field is read, so all instances are equal, hash to 1
 * and print as "ProviderErrorConfig{}".
 */
package outline;

import go.Seq;

import java.util.Arrays;

public final class ProviderErrorConfig implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public ProviderErrorConfig(int refnum) {
        this.refnum = refnum;
        // Registers this proxy with Seq as the Java holder of the handle.
        Seq.trackGoRef(refnum, this);
    }

    public ProviderErrorConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ProviderErrorConfig)) {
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
        b.append("ProviderErrorConfig").append("{");
        b.append("}");
        return b.toString();
    }

}
