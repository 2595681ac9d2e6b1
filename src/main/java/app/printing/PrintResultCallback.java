/*
 * Delivers a print outcome to a method-channel result. Kind 0 reports success with no value. Any
 * other kind reports a PRINT_FAILED error whose message tells the user to check the printer's
 * power, connection and paper.
 */
package app.printing;

import channel.MethodResult;

public final class PrintResultCallback implements Runnable {

    public final int kind;
    public final MethodResult callback;

    public PrintResultCallback(MethodResult methodResult, int kind) {
        this.kind = kind;
        this.callback = methodResult;
    }

    @Override
    public final void run() {
        MethodResult methodResult = this.callback;
        switch (kind) {
            case 0:
                {
                    methodResult.success(null);
                    break;
                }
            default:
                {
                    methodResult.error("PRINT_FAILED", "Could not finish sending the receipt. Check printer power, connection and paper before retrying.", null);
                    break;
                }
        }
    }
}
