package za;

/** Stand-in for the payment SDK's error (the SDK can't be had): its message. */
public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
