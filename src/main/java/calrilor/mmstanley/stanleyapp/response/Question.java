/*
 * Holds one question as six strings, each with a getter and setter, so it can be built or changed
 * as well as read. Nothing here checks any value: date has no parsed form, and replies and unread
 * stay text.
 */
package calrilor.mmstanley.stanleyapp.response;

/** One of the user's questions: replies is the count of replies, unread those not yet read. */
public class Question {

    private String questid;
    private String question;
    private String date;
    /**
     * A count kept as text; parsing it with Integer.parseInt throws on an empty or non-numeric
     * string.
     */
    private String replies;
    private String unread;
    private String lastmessage;

    public String getQuestid() {
        return questid;
    }

    public void setQuestid(String questid) {
        this.questid = questid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getLastmessage() {
        return lastmessage;
    }

    public void setLastmessage(String lastmessage) {
        this.lastmessage = lastmessage;
    }
}
