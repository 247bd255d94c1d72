/*
 * Reply to the feedback form, holding just the fields StatusResponse declares.
 */
package calrilor.mmstanley.stanleyapp.retroGit;

import calrilor.mmstanley.stanleyapp.response.StatusResponse;

public class FeedResponse extends StatusResponse {
}
