package calrilor.mmstanley.stanleyapp.response;

/** A server answer: status "true" or "false", and a message saying why. */
public class StatusResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
