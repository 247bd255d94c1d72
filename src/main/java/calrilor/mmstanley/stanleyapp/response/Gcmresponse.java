/*
 * Adds no fields, so only StatusResponse's status and message are read.
 */
package calrilor.mmstanley.stanleyapp.response;

public class Gcmresponse extends StatusResponse {
}
