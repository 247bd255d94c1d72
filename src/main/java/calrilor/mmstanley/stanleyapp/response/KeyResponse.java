/*
 * Holds one key string and, not extending StatusResponse, no status or message.
 */
package calrilor.mmstanley.stanleyapp.response;

public class KeyResponse {

    private String key;

    public String getKey() {
        return key;
    }
}
