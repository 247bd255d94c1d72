package calrilor.mmstanley.stanleyapp.response.question_details;

/** A reply in a thread; usertype is "doctor" or "patient". */
public class QuestionReply {

    private String usertype;
    private String reply;
    private String replydate;

    public String getUsertype() {
        return usertype;
    }

    public String getReply() {
        return reply;
    }

    public String getReplydate() {
        return replydate;
    }
}
