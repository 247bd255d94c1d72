/*
 * A status reply that also carries the RegUser returned with it.
 */
package calrilor.mmstanley.stanleyapp.response;

public class RegResponse extends StatusResponse {

    private RegUser user;

    public RegUser getUser() {
        return user;
    }
}
