package outline;

import go.Seq;

import java.util.Arrays;

import platerrors.PlatformError;

/**
 * Holds separate TCP and UDP error statuses. Each getter reads from native code on every call, so
 * results reflect later setter calls.
 */
public final class TCPAndUDPConnectivityResult implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public TCPAndUDPConnectivityResult(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Allocates a new zero-valued Go value, while the int constructor wraps one created elsewhere.
     */
    public TCPAndUDPConnectivityResult() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    // setTCPError sets the connectivity test error status over TCP
    public final native void setTCPError(PlatformError v);

    // tCPError is connectivity test error status over TCP
    public final native PlatformError getTCPError();

    // setUDPError sets the connectivity test error status over UDP
    public final native void setUDPError(PlatformError v);

    // uDPError is connectivity test error status over UDP
    public final native PlatformError getUDPError();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof TCPAndUDPConnectivityResult)) {
            return false;
        }
        TCPAndUDPConnectivityResult that = (TCPAndUDPConnectivityResult) o;
        // TCPError is compared before UDPError. In each pair, null is equal only to null;
        // otherwise PlatformError.equals decides.
        PlatformError thisTCPError = this.getTCPError();
        PlatformError thatTCPError = that.getTCPError();
        if (thisTCPError == null) {
            if (thatTCPError != null) {
                return false;
            }
        } else if (!thisTCPError.equals(thatTCPError)) {
            return false;
        }
        PlatformError thisUDPError = this.getUDPError();
        PlatformError thatUDPError = that.getUDPError();
        if (thisUDPError == null) {
            if (thatUDPError != null) {
                return false;
            }
        } else if (!thisUDPError.equals(thatUDPError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Elements are hashed in the order TCP, then UDP. When both are null: 31*(31*1+0)+0 = 961.
        return Arrays.hashCode(new Object[]{
            this.getTCPError(),
            this.getUDPError()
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
        b.append("TCPAndUDPConnectivityResult").append("{");
        // Gives output such as "TCPAndUDPConnectivityResult{TCPError:null,UDPError:null,}", with a
        // trailing comma after each field.
        b.append("TCPError:").append(getTCPError()).append(",");
        b.append("UDPError:").append(getUDPError()).append(",");
        b.append("}");
        return b.toString();
    }

}
