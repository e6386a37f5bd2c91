// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.b.d;

import android.content.Context;
import android.os.Bundle;

public class b {
    public static void a() {
    }

    public static void a(Context context, String target, Bundle bundle) {
    }
}
