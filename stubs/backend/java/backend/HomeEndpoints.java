package backend;

/**
 * Part of the backend stand-in (see Backend): the endpoints of one area of screens.
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void install(Backend backend) {
    }
}
