package ua;

/**
 * Stand-in for the payment SDK's tokenizing callback (the SDK can't be had): a token on success,
 * the SDK's error when the card is refused, or a failure of the call itself.
 */
public interface a_2 {
    void b(za.d_2 token);

    void a(za.c_2 error);

    void onError(Throwable e);
}
