// Stand-in backend for the app, following the app's backend contract (api.md):
// one action of the server; the returned object is written back as the JSON reply.
package backend;

@FunctionalInterface
public interface Endpoint {
    Object handle(Form f) throws Exception;
}
