// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.b.b;

import android.content.Context;

class e {
    Context h_2;
    g a_4;

    void e() {
    }

    static void access$5000(e owner, long id) {
    }

    static void access$5800(e owner, long id, int arg) {
    }

    static void access$6600(e owner, boolean flag) {
    }

    static void access$6700(e owner) {
    }

    static void access$6800(e owner, long id) {
    }

    static void access$7000(e owner, long id) {
    }

    static void access$7100(e owner) {
    }
}
