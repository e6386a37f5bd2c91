// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.b.b;

class h {
    private static final h instance = new h();

    static h a() {
        return instance;
    }

    void a(long id, String s, Object obj) {
    }

    void a(i request) {
    }

    void b(byte[] bytes, String s, int n) {
    }

    void b(i request) {
    }
}
