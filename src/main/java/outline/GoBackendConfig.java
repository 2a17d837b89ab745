package outline;

import go.Seq;

import java.util.Arrays;

public final class GoBackendConfig implements Seq.Proxy {
    static {
        // Runs Outline's static initialisation once, before any native method here can run.
        Outline.touch();
    }

    private final int refnum;

    public GoBackendConfig(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public GoBackendConfig() {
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

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof GoBackendConfig)) {
            return false;
        }
        GoBackendConfig that = (GoBackendConfig) o;
        // Both sides are read through native getters. A null DataDir equals only a null DataDir.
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
        // A null DataDir gives 31 (31*1+0). Because the value is mutable through setDataDir, the
        // hash can differ between calls.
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
        b.append("GoBackendConfig").append("{");
        // Gives output such as "GoBackendConfig{DataDir:null,}"; the trailing comma is always
        // present.
        b.append("DataDir:").append(getDataDir()).append(",");
        b.append("}");
        return b.toString();
    }

}
