/*
 * Robolectric tests of the messages screens against the Hyphenate chat client. An employer account
 * writes first, then the signed-in person opens the conversation list from the home screen, taps
 * the employer's conversation and replies in the chat. Shared AppTest helpers start activities,
 * click views and poll with waitFor, and openMessages is the common route from the home screen's
 * news button to NewsActivity. Chat user ids are strings: "1" is the test person, "2" the employer
 * and "3" the company reached from a booth screen.
 */
package com.rensatix.newperson.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.rensatix.newperson.AppTest;
import com.rensatix.newperson.MainActivity;
import com.rensatix.newperson.R;
import com.rensatix.newperson.StationInfo;
import com.rensatix.newperson.activity.login.LoginActivty;
import com.rensatix.newperson.activity.news.ChatActivity;
import com.rensatix.newperson.activity.news.NewsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessagesTest extends AppTest {

    /** An employer (chat user "2") writes to the test person first. */
    private static void employerWrites(String text) throws Exception {
        // Any exception from createAccount is ignored, so a repeated run goes on to the login with
        // the account that already exists.
        try {
            EMClient.getInstance().createAccount("2", "123456");
        } catch (Exception exists) {
            // made by an earlier test
        }
        // The callback does nothing in any case, and sendMessage below is issued straight after
        // the login call.
        EMClient.getInstance().login("2", "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        // The text message is addressed to chat user "1", which is why the person's list later
        // holds a conversation whose id is "2".
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, "1"));
    }

    private static NewsActivity openMessages() {
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_news);
        // The news screen is started asynchronously, so the poll waits until the home activity has
        // recorded a started activity before next() reads it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, NewsActivity.class);
    }

    @Test
    public void messagesListConversationsAndChatSends() throws Exception {
        employerWrites("您好，请来面试");
        // The employer's message exists before the person signs in, so the conversation is already
        // there when the list loads.
        signIn();
        NewsActivity news = openMessages();
        ListView conversations = news.findViewById(R.id.listview);
        // Adapter items are EMConversation objects in an order the test does not fix, so the index
        // of conversation "2" is found by scanning from 0.
        int employer = 0;
        while (!((EMConversation) conversations.getAdapter().getItem(employer)).conversationId().equals("2")) {
            employer++;
        }
        shadowOf(conversations).performItemClick(employer);
        ChatActivity chat = next(news, ChatActivity.class);
        ListView messages = chat.findViewById(R.id.listview);
        // At first the chat holds only the employer's one message.
        assertEquals(1, messages.getAdapter().getCount());
        ((EditText) chat.findViewById(R.id.message)).setText("好的，谢谢");
        // Sending adds the typed text to the same adapter, so the count goes from 1 to 2 and row 1
        // is the new message.
        click(chat, R.id.send);
        assertEquals(2, messages.getAdapter().getCount());
        TextView last = messages.getAdapter().getView(1, null, messages).findViewById(R.id.name);
        // A sent row shows the sender id "1", a full-width colon, then the text.
        assertEquals("1：好的，谢谢", last.getText().toString());
    }

    @Test
    public void boothContactOpensTheChatWithTheCompany() {
        signIn();
        openMessages(); // makes the person's chat account before the booth's chat
        // The booth screen is started directly with its extras; "acb200" carries "3", which the
        // assertion below expects as the chat's userId.
        Intent booth = new Intent(RuntimeEnvironment.getApplication(), StationInfo.class)
                .putExtra("acb210", "9").putExtra("acb200", "3").putExtra("acb350", "1");
        StationInfo station = start(StationInfo.class, booth);
        // Tapping gtyx starts the chat asynchronously, hence the wait before next().
        click(station, R.id.gtyx);
        waitFor(() -> shadowOf(station).peekNextStartedActivity() != null);
        ChatActivity chat = next(station, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.message)).setText("请问还招人吗");
        click(chat, R.id.send);
        ListView messages = chat.findViewById(R.id.listview);
        // This chat opens empty, so the sent message is row 0.
        TextView last = messages.getAdapter().getView(0, null, messages).findViewById(R.id.name);
        assertEquals("1：请问还招人吗", last.getText().toString());
        assertEquals("3", chat.getIntent().getStringExtra("userId"));
        // Creating account "3" a second time must fail with error code 203, which the test takes
        // as proof that the booth flow made the company's account; a success reaches fail().
        try {
            EMClient.getInstance().createAccount("3", "123456");
            fail("the company's chat account was not made");
        } catch (HyphenateException made) {
            assertEquals(203, made.getErrorCode());
        }
    }

    @Test
    public void messagesOpenAgainWhenTheChatAccountExists() {
        signIn();
        openMessages();
        openMessages();
    }

    @Test
    public void messagesAskForLoginFirst() {
        // Without signIn, the news button routes to the login screen, and the intent is read at
        // once without waiting.
        MainActivity home = start(MainActivity.class);
        click(home, R.id.home_news);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivty.class.getName(), next.getComponent().getClassName());
    }
}
