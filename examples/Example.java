import outline.InvokeMethodResult;
import outline.Outline;

// Parses the tunnel config given as the first argument and prints the result.
public class Example {
    public static void main(String[] args) {
        // args[0] must be given; with no argument this throws ArrayIndexOutOfBoundsException
        // before any call.
        InvokeMethodResult result = Outline.invokeMethod(Outline.MethodParseTunnelConfig, args[0]);
        if (result.getError() != null) {
            System.out.println("Error: " + result.getError());
        } else {
            System.out.println("Value: " + result.getValue());
        }
    }
}
