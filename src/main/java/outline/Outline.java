package outline;

import go.Seq;

import platerrors.Platerrors;

/**
 * Namespace only. The private constructor means no instance is ever created.
 */
public abstract class Outline {
    static {
        // The order matters: the native library must be loaded before _init or any native method.
        // Platerrors is initialised before _init because results carry PlatformError.
        Seq.touch(); // for loading the native library
        Platerrors.touch();
        _init();
    }

    private Outline() {
    }

    // touch is called from other bound packages to initialize this package
    public static void touch() {
    }

    private static native void _init();

    /**
     * TCP and UDP outcomes are reported separately in the returned result.
     */
    public static native TCPAndUDPConnectivityResult checkTCPAndUDPConnectivity(Client client);

    // getBackendConfig returns the Go backend config
    public static native GoBackendConfig getBackendConfig();

    // invokeMethod invokes the named method of the Outline service with the given input
    public static native InvokeMethodResult invokeMethod(String name, String input);

    // MethodCloseVPN closes the VPN
    public static final String MethodCloseVPN = "CloseVPN";

    // MethodEraseServiceStorage erases the persisted service data
    public static final String MethodEraseServiceStorage = "EraseServiceStorage";

    // MethodEstablishVPN establishes the VPN
    public static final String MethodEstablishVPN = "EstablishVPN";

    // MethodFetchResource fetches a resource
    public static final String MethodFetchResource = "FetchResource";

    // MethodParseTunnelConfig parses a tunnel config
    public static final String MethodParseTunnelConfig = "ParseTunnelConfig";

    // MethodSetVPNStateChangeListener sets the VPN state change listener
    public static final String MethodSetVPNStateChangeListener = "SetVPNStateChangeListener";

}
