/*
 * A StatusResponse that also carries a list of Question entries.
 */
package calrilor.mmstanley.stanleyapp.response;

import java.util.List;

public class Conversationlist extends StatusResponse {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
