/*
 * A question's text and its QuestionReply list, without the id, date or counts Question has.
 */
package calrilor.mmstanley.stanleyapp.response.question_details;

import java.util.List;

public class QuestionId {

    private String question;
    private List<QuestionReply> replies;

    public String getQuestion() {
        return question;
    }

    public List<QuestionReply> getReplies() {
        return replies;
    }
}
