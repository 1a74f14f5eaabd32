// Stand-in for the payment provider's app SDK (the alipay/pay order is handed to it), a billing
// service that cannot be had here: the app hands it the order its server made and gets the
// payment's result back. No payment can be made here, so it answers UNPAID. Only a test's own call
// to setTestAnswer makes it answer PAID.
package pay;

import android.app.Activity;

public final class PayService {
    /** The result of a payment that went through. */
    public static final String PAID = "9000";
    /** The result of a payment that did not happen. */
    public static final String UNPAID = "6001";

    private static String answer = UNPAID;

    public PayService(Activity activity) {
    }

    /** Pays the order: answers PAID or UNPAID. */
    public String pay(String order) {
        return answer;
    }

    /** For tests only: what pay answers from now on (PAID or UNPAID). */
    public static void setTestAnswer(String result) {
        answer = result;
    }
}
