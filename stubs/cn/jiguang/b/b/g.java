// Stand-in for an internal class of the push SDK: only the members f.java references, minimal no-ops.
package cn.jiguang.b.b;

import java.util.concurrent.atomic.AtomicBoolean;

class g {
    static final AtomicBoolean b_3 = new AtomicBoolean();

    void c() {
    }
}
