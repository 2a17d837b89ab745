package outline;

import go.Seq;

import java.util.Arrays;

public final class ClientConfig implements Seq.Proxy {
    static {
        // Touching Outline first runs its static block, so the native library is loaded before any
        // native method of this class is called.
        Outline.touch();
    }

    private final int refnum;

    public ClientConfig(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ClientConfig() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // __New returns a reference to a new Go
    // value initialized to the zero value of its type.
    private static native int __New();

    // setDataDir sets the file storage path for Outline service state
    public final native void setDataDir(String v);

    // dataDir is the file storage path for Outline service state
    public final native String getDataDir();

    // new_ creates an Outline service Client from the two given strings.
    public native NewClientResult new_(String apiUrl, String certFingerprint);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ClientConfig)) {
            return false;
        }
        ClientConfig that = (ClientConfig) o;
        // Each getter call goes to native code, so equality follows the DataDir held at that
        // moment and can change after setDataDir.
        String thisDataDir = this.getDataDir();
        String thatDataDir = that.getDataDir();
        if (thisDataDir == null) {
            if (thatDataDir != null) {
                return false;
            }
        } else if (!thisDataDir.equals(thatDataDir)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With one element, a null DataDir hashes to 31, otherwise 31 plus the string's hash.
        // Calling setDataDir while the object is a hash key changes the hash.
        return Arrays.hashCode(new Object[]{
            this.getDataDir()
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
        b.append("ClientConfig").append("{");
        // Gives output such as "ClientConfig{DataDir:/tmp,}", with the trailing comma kept; a null
        // DataDir prints as "null".
        b.append("DataDir:").append(getDataDir()).append(",");
        b.append("}");
        return b.toString();
    }

}
