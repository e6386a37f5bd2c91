// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.a.c;

import android.content.Context;

public class c {
    public static void a(Context context) {
    }
}
