/*
 * The user's id, name, email and mobile as read-only strings; RegUser extends it, so RegResponse's
 * user has these same four fields.
 */
package calrilor.mmstanley.stanleyapp.response;

public class LoginUser {

    private String userid;
    private String name;
    private String email;
    private String mobile;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
