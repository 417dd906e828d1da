package unnamed;

/**
 * An error code for the greenrobot event bus; NewspaperDetailActivity opens the package offers
 * for the code "erroCode".
 */
public class ErrorEvent {

    private final String code;

    public ErrorEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
