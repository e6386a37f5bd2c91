// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.e;

import android.content.Context;

public class a_2 {
    public static void h(Context context) {
    }
}
