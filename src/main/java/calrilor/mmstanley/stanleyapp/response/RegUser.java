package calrilor.mmstanley.stanleyapp.response;

/** The same fields as a logged-in user. */
public class RegUser extends LoginUser {
}
