package platerrors;

import go.Seq;

import java.util.Arrays;

/**
 * An error of the Go library: a Code and a Message, both read through native getters. Only Go
 * creates these values, so the only constructor wraps a refnum.
 */
public final class PlatformError implements Seq.Proxy {
    static {
        Platerrors.touch();
    }

    private final int refnum;

    public PlatformError(int refnum) {
        this.refnum = refnum;
        // Registers this proxy with Seq under its refnum, tying the Go value's count to the proxy.
        Seq.trackGoRef(refnum, this);
    }

    // code is the error code
    public final native String getCode();

    // message is the error message
    public final native String getMessage();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PlatformError)) {
            return false;
        }
        PlatformError that = (PlatformError) o;
        // Equality is by Code and Message read from Go, not by refnum, so two distinct Go values
        // with equal fields are equal; a null field matches only null.
        String thisCode = this.getCode();
        String thatCode = that.getCode();
        if (thisCode == null) {
            if (thatCode != null) {
                return false;
            }
        } else if (!thisCode.equals(thatCode)) {
            return false;
        }
        String thisMessage = this.getMessage();
        String thatMessage = that.getMessage();
        if (thisMessage == null) {
            if (thatMessage != null) {
                return false;
            }
        } else if (!thisMessage.equals(thatMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal errors hash alike.
        return Arrays.hashCode(new Object[]{
            this.getCode(),
            this.getMessage()
        });
    }

    @Override
    public final int incRefnum() {
        // Each call adds one count on the Go value for whoever receives the refnum.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PlatformError").append("{");
        // Output looks like PlatformError{Code:X,Message:Y,}, with a comma after the last field.
        b.append("Code:").append(getCode()).append(",");
        b.append("Message:").append(getMessage()).append(",");
        b.append("}");
        return b.toString();
    }

}
