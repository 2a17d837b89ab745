package outline;

import go.Seq;

import java.util.Arrays;

import platerrors.PlatformError;

/**
 * Pairs the returned Value with an Error. Both are read through native getters on each call, so
 * nothing is cached on the Java side.
 */
public final class InvokeMethodResult implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    /**
     * Wraps an existing Go value, while the no-argument constructor allocates a new zero-valued
     * one.
     */
    public InvokeMethodResult(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public InvokeMethodResult() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    // setValue sets the value returned by the invoked method
    public final native void setValue(String v);

    // value is the value returned by the invoked method
    public final native String getValue();

    // setError sets the error of the method invocation
    public final native void setError(PlatformError v);

    // error is the error of the method invocation, or null
    public final native PlatformError getError();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof InvokeMethodResult)) {
            return false;
        }
        InvokeMethodResult that = (InvokeMethodResult) o;
        // Value is compared before Error, and each is read from native code. A null on one side is
        // equal only to a null on the other.
        String thisValue = this.getValue();
        String thatValue = that.getValue();
        if (thisValue == null) {
            if (thatValue != null) {
                return false;
            }
        } else if (!thisValue.equals(thatValue)) {
            return false;
        }
        PlatformError thisError = this.getError();
        PlatformError thatError = that.getError();
        if (thisError == null) {
            if (thatError != null) {
                return false;
            }
        } else if (!thisError.equals(thatError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Elements are hashed in the order Value, then Error. When both are null: 31*(31*1+0)+0 =
        // 961.
        return Arrays.hashCode(new Object[]{
            this.getValue(),
            this.getError()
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
        b.append("InvokeMethodResult").append("{");
        // Gives output such as "InvokeMethodResult{Value:ok,Error:null,}", with a comma after each
        // field.
        b.append("Value:").append(getValue()).append(",");
        b.append("Error:").append(getError()).append(",");
        b.append("}");
        return b.toString();
    }

}
