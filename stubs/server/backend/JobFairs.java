// Stand-in backend for the app, following the app's backend contract (api.md): TODO.
package backend;

public final class JobFairs {
    private JobFairs() {
    }

    public static void register(Server s) {
    }
}
