package outline;

import go.Seq;

import java.util.Arrays;

import platerrors.PlatformError;

/**
 * Holds the Client produced by ClientConfig.new_ together with an Error, both read through native
 * getters.
 */
public final class NewClientResult implements Seq.Proxy {
    static {
        Outline.touch();
    }

    private final int refnum;

    public NewClientResult(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public NewClientResult() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    // setClient sets the created Client instance
    public final native void setClient(Client v);

    // client is the created Client instance
    public final native Client getClient();

    // setError sets the error of the client creation
    public final native void setError(PlatformError v);

    // error is the error of the client creation, or null
    public final native PlatformError getError();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof NewClientResult)) {
            return false;
        }
        NewClientResult that = (NewClientResult) o;
        // Client.equals ignores refnum and state, so this step only checks that both Clients are
        // null or both are non-null.
        Client thisClient = this.getClient();
        Client thatClient = that.getClient();
        if (thisClient == null) {
            if (thatClient != null) {
                return false;
            }
        } else if (!thisClient.equals(thatClient)) {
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
        // A non-null Client always hashes to 1. With a Client and a null Error this gives
        // 31*(31*1+1)+0 = 992.
        return Arrays.hashCode(new Object[]{
            this.getClient(),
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
        b.append("NewClientResult").append("{");
        // A Client always prints as "Client{}", so the output is, for example,
        // "NewClientResult{Client:Client{},Error:null,}".
        b.append("Client:").append(getClient()).append(",");
        b.append("Error:").append(getError()).append(",");
        b.append("}");
        return b.toString();
    }

}
