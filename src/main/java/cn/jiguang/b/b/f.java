/*
 * Dispatches messages on a supplied Looper by message.what, either to the owning e instance or to
 * helpers in other packages. Each message is logged first. Then a string from its data bundle is
 * checked, and some messages are forwarded whole through cn.jiguang.b.d.b instead of being handled
 * here. Codes 1006, 1007, 1010 and 1011 form a timer scheme in which this handler posts messages
 * to itself. An exception in any case ends handling of that message.
 */
package cn.jiguang.b.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.b.a_2;

final class f extends Handler
{

    /**
     * Binding to the given Looper makes every case run on that Looper's thread, one message at a
     * time.
     */
    public f(e owner, Looper looper)
    {
        super(looper);
        a_4 = owner;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        cn.jiguang.c.d.a(z[5], (new StringBuilder(z[1])).append(message.toString()).toString());
        try
        {
            String s = "";
            Bundle bundle = message.getData();
            if(bundle != null)
                s = bundle.getString(z[10]);
            // The message is forwarded only when j.a(s) is false and s is not a_2.a_4; otherwise
            // it falls through to the switch.
            if(!cn.jiguang.e.j.a(s) && !s.equals(a_2.a_4))
            {
                // messages addressed to another target are forwarded
                cn.jiguang.b.d.b.a();
                cn.jiguang.b.d.b.a(a_4.h_2, s, bundle);
                return;
            }
            switch(message.what)
            {
            case 1001:
                cn.jiguang.c.d.c(z[5], z[2]);
                cn.jiguang.e.a_2.h(a_4.h_2.getApplicationContext());
                cn.jiguang.b.d.c.a(a_4.h_2, a.b);
                break;

            case 1002:
                cn.jiguang.a.c.c.a(a_4.h_2);
                break;

            case 1003:
                e.access$6700(a_4);
                break;

            case 1004:
                e.access$6600(a_4, true);
                break;

            case 1005:
                e.access$6600(a_4, false);
                break;

            // Restarts a 3000 ms timer by dropping pending 1011 and 1010 messages before posting a
            // new 1011. So 1006 at 0 ms and again at 2000 ms yields a single 1011 at 5000 ms, and
            // any 1010 queued by 1007 is cancelled.
            case 1006:
                removeMessages(1011);
                removeMessages(1010);
                sendEmptyMessageDelayed(1011, 3000L);
                break;

            // Nothing pending is removed here, so two 1007 messages 100 ms apart post two 1010
            // messages unless a 1006 clears them first.
            case 1007:
                sendEmptyMessageDelayed(1010, 200L);
                break;

            case 1010:
                if(a_4.a_4 != null)
                    a_4.a_4.c();
                break;

            case 1011:
                a_4.e();
                break;

            case 1022:
                e.access$7100(a_4);
                break;

            case 1031:
                cn.jiguang.e.a_2.h(a_4.h_2.getApplicationContext());
                break;

            case 1032:
                cn.jiguang.b.d.h.a().a(a_4.h_2);
                break;

            case 7301:
                // Cases 7301, 7303, 7304 and 7306 all pass the owner the long stored under key
                // z[6]; 7306 also passes arg2.
                e.access$6800(a_4, message.getData().getLong(z[6]));
                break;

            case 7303:
                e.access$7000(a_4, message.getData().getLong(z[6]));
                break;

            case 7304:
                e.access$5000(a_4, message.getData().getLong(z[6]));
                break;

            case 7306:
                e.access$5800(a_4, message.getData().getLong(z[6]), message.arg2);
                break;

            case 7307:
                g.b_3.set(false);
                break;

            case 7401:
                Bundle bundle1 = message.getData();
                if(bundle1 == null)
                {
                    cn.jiguang.c.d.h(z[5], z[3]);
                } else
                {
                    int intExtra = bundle1.getInt(z[0]);
                    byte bytes[] = bundle1.getByteArray(z[4]);
                    String stringExtra = bundle1.getString(z[9]);
                    // The three values read above reach h.a().b in the order bytes, string, int.
                    h.a().b(bytes, stringExtra, intExtra);
                }
                break;

            case 7402:
                Bundle bundle2 = message.getData();
                if(bundle2 == null)
                {
                    cn.jiguang.c.d.h(z[5], z[11]);
                } else
                {
                    String s1 = bundle2.getString(z[9]);
                    h.a().a(message.getData().getLong(z[6]), s1, message.obj);
                }
                break;

            // Cases 7403 and 7404 both need message.obj to be an i. A null obj and an obj of
            // another type are each logged with their own text and dropped.
            case 7403:
                if(message.obj == null)
                {
                    cn.jiguang.c.d.g(z[5], z[14]);
                } else
                if(message.obj instanceof i)
                    h.a().b((i)message.obj);
                else
                    cn.jiguang.c.d.g(z[5], z[7]);
                break;

            case 7404:
                if(message.obj == null)
                {
                    cn.jiguang.c.d.g(z[5], z[12]);
                } else
                if(message.obj instanceof i)
                    h.a().a((i)message.obj);
                else
                    cn.jiguang.c.d.g(z[5], z[13]);
                break;

            default:
                cn.jiguang.c.d.g(z[5], (new StringBuilder(z[8])).append(message.what).toString());
                break;
            }
        }
        catch(Exception exception)
        {
        }
    }

    private static final String z[];

    /**
     * Runs once at class load and fills z, which every log tag, log text and bundle key in
     * handleMessage indexes into; each result is interned.
     */
    static 
    {
        // strings are stored XOR-encoded with a rolling five-value key
        String encoded[] = {
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String decoded[] = new String[15];
        for(int i = 0; i < encoded.length; i++)
        {
            char chars[] = encoded[i].toCharArray();
            for(int j = 0; j < chars.length; j++)
                chars[j] = (char)(chars[j] ^ (char)(j % 5 == 0 ? 106 : j % 5 == 1 ? 72 : j % 5 == 2 ? 115 : j % 5 == 3 ? 36 : 3));
            decoded[i] = new String(chars).intern();
        }
        z = decoded;
    }

    /**
     * Owner passed to the constructor; cases reach its h_2 context, its a_4 field and its methods
     * through it.
     */
    final e a_4;
}
