// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.b.d;

import android.content.Context;

public class h {
    private static final h instance = new h();

    public static h a() {
        return instance;
    }

    public void a(Context context) {
    }
}
