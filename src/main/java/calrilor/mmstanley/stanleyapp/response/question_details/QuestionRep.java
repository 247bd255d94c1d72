/*
 * Holds the list of QuestionId entries, each a question with its replies.
 */
package calrilor.mmstanley.stanleyapp.response.question_details;

import java.util.List;

public class QuestionRep {

    private List<QuestionId> questions;

    public List<QuestionId> getQuestions() {
        return questions;
    }
}
