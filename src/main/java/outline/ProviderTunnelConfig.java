package outline;

import go.Seq;

import java.util.Arrays;

public final class ProviderTunnelConfig implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public ProviderTunnelConfig(int refnum) {
        this.refnum = refnum;
        // Registers this proxy with Seq under the handle it was given.
        Seq.trackGoRef(refnum, this);
    }

    public ProviderTunnelConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ProviderTunnelConfig)) {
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
        // Registers one more reference with Seq for this handle before returning it to the caller.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ProviderTunnelConfig").append("{");
        b.append("}");
        return b.toString();
    }

}
