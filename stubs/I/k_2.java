// Stand-in for the webview plugin's error: a code, a message and details.
package I;

public final class k_2 extends RuntimeException {

    public final String code;
    public final Object details;

    private k_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public static k_2 i(String code, String message, Object details) {
        return new k_2(code, message, details);
    }
}
