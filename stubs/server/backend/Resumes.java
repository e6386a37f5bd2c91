// Stand-in backend for the app, following the app's backend contract (api.md): résumés (cc21), owned by a
// person through acc200.
package backend;

public final class Resumes {
    private Resumes() {
    }

    public static void register(Server s) {
        // The person's résumés (no paging); the body must not contain "false".
        s.on("cc21Action_list.do", f -> Reply.ok(s.store.where("cc21",
                r -> r.getString("acc200").equals(f.get("cc21.cc20.id")))));
    }
}
