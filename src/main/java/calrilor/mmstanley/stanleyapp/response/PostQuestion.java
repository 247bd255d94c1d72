/*
 * Adds no fields; only StatusResponse's status and message are read from it.
 */
package calrilor.mmstanley.stanleyapp.response;

public class PostQuestion extends StatusResponse {
}
