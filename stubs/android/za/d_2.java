package za;

/** Stand-in for the payment SDK's card token (the SDK can't be had): its id. */
public class d_2 {
    private final String id;

    public d_2(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
