// Stand-in backend for the app, following the app's backend contract (api.md): TODO.
package backend;

public final class Services {
    private Services() {
    }

    public static void register(Server s) {
    }
}
