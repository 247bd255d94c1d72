/*
 * Adds no fields; the reply carries only StatusResponse's status and message.
 */
package calrilor.mmstanley.stanleyapp.response;

public class ChPwdResponse extends StatusResponse {
}
