package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of one area of screens.
 */
final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void install(Backend backend) {
    }
}
