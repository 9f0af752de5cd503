package ua;

/**
 * Stand-in for the payment SDK's entry point (the SDK and its card processor can't be had). It
 * checks the card as the SDK would and then tokenizes it; no charge can be authorized here, so
 * the answer is unpaid (an error) unless a test's own call has set {@link #authorizeCharges}.
 */
public class b_2 {
    private static boolean authorizing = false;

    /** Makes tokenizing succeed; only a test calls this. */
    public static void authorizeCharges(boolean authorize) {
        authorizing = authorize;
    }

    /** Tokenizes the card and answers the listener. */
    public void a(za.a_2 card, a_2 listener) {
        if (!card.c(card.number()) || !card.e(card.year(), card.month()) || !card.b(card.cvv())) {
            listener.a(new za.c_2("Los datos de la tarjeta no son validos"));
        } else if (!authorizing) {
            listener.a(new za.c_2("El pago no fue realizado: el cargo no fue autorizado"));
        } else {
            listener.b(new za.d_2("tok_" + java.util.UUID.randomUUID().toString().replace("-", "")));
        }
    }
}
