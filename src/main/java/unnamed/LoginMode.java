package unnamed;

/**
 * Where a login started, which decides where LoginManager goes after it: the splash auto login,
 * the sign-in screen, a token re-authentication, or the offline screen.
 */
public enum LoginMode {
    SPLASH, SIGN_IN, AUTHENTICATION, OFFLINE
}
