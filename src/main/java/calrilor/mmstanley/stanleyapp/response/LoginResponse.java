/*
 * A status reply that also carries the LoginUser returned with it.
 */
package calrilor.mmstanley.stanleyapp.response;

public class LoginResponse extends StatusResponse {

    private LoginUser user;

    public LoginUser getUser() {
        return user;
    }
}
