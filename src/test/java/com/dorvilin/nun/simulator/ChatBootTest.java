/*
 * Robolectric tests for the chat screen. A message is typed into the box and sent with the send
 * button, then the main looper is idled so the delayed reply appears. Sent and received messages
 * are TableRows in the message container, and the first child of each holds the text. The tests
 * pin the timings: a known reply within 2 s, the help list at 2.5 s, and a requested call 6 s
 * after sending. The reply a text draws depends on pattern lists tried in order, with the whole
 * text matched against whole patterns.
 */
package com.dorvilin.nun.simulator;

import static com.dorvilin.nun.simulator.CallingTest.installAppFor;
import static com.dorvilin.nun.simulator.CallingTest.open;
import static com.dorvilin.nun.simulator.CallingTest.started;
import static com.dorvilin.nun.simulator.CallingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChatBootTest {
    /**
     * Only the opening of the help reply is compared; the rest of that text is not checked.
     */
    private static final String HELP = " if you want to ask me some question like :\n";

    private static void send(ChatBoot chat, String text) {
        ((EditText) chat.findViewById(R.id.MessageBox)).setText(text);
        chat.findViewById(R.id.sendMessage).performClick();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static LinearLayout messages(ChatBoot chat) {
        return (LinearLayout) chat.findViewById(R.id.msgContainer);
    }

    /** The text of the newest bubble, or null where the newest row is not a bubble. */
    private static String lastBubble(ChatBoot chat) {
        LinearLayout messages = messages(chat);
        // On an empty container the index is -1, and getChildAt returns null for it. The
        // instanceof test turns that null into a null result.
        Object row = messages.getChildAt(messages.getChildCount() - 1);
        return row instanceof TableRow ? ((TextView) ((TableRow) row).getChildAt(0)).getText().toString() : null;
    }

    /** Sends the text and returns the reply shown 2 s later. */
    private static String reply(ChatBoot chat, String text) {
        send(chat, text);
        // 2000 ms covers a known reply. Unknown text is answered only at 2500 ms, so for such text
        // this returns the sent bubble itself, as the "hello there" case expects.
        idle(2000);
        return lastBubble(chat);
    }

    @Test
    public void sentTextShowsAndTheCallerReplies() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 2);
        assertEquals(chat.getString(R.string.hero_name3), text(chat, R.id.hero_name_chat));
        assertEquals(chat.getString(R.string.online), text(chat, R.id.onlineText));
        assertTrue(((LinearLayout) chat.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        send(chat, "hello");
        TableRow sent = (TableRow) messages(chat).getChildAt(messages(chat).getChildCount() - 1);
        assertEquals("hello", ((TextView) sent.getChildAt(0)).getText().toString());
        // The second child is the time stamp, which is only required to be non-empty.
        assertTrue(((TextView) sent.getChildAt(1)).getText().length() > 0);
        assertEquals("", ((EditText) chat.findViewById(R.id.MessageBox)).getText().toString());
        // Right after sending, the box is cleared and the status reads typing until the reply
        // lands; then it goes back to online.
        assertEquals(chat.getString(R.string.typing), text(chat, R.id.onlineText));

        idle(2000);
        assertEquals(chat.getString(R.string.recive_msg1_text), lastBubble(chat));
        assertEquals(chat.getString(R.string.online), text(chat, R.id.onlineText));
    }

    @Test
    public void firstMatchingPatternWins() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 0);
        // A near miss like "hlo" hits a correction list and gets a hint, not the help list.
        assertEquals("plz correct your word ! like : Hello or Hi ", reply(chat, "hlo"));
        // "from" stands in both the phrase list and its correction list.
        assertEquals(chat.getString(R.string.recive_msg6_text), reply(chat, "from"));
        // "like" stands in the food and the app correction lists.
        assertEquals("what ? plz correct your word ! Like :what kind of food you like ", reply(chat, "like"));
        // Patterns match the whole text only.
        assertEquals("hello there", reply(chat, "hello there"));
    }

    @Test
    public void nameReplyIsTheCallersOwn() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 4);
        // Caller index 4 gets the hero5 name reply, since the index counts from 0 and the resource
        // suffix from 1.
        assertEquals(chat.getString(R.string.recive_msg3_text_hero5), reply(chat, "what your name"));
        // Questions as the help reply lists them, question mark and all.
        assertEquals(chat.getString(R.string.recive_msg3_text_hero5), reply(chat, "What your name ?"));
        assertEquals(chat.getString(R.string.recive_msg2_text), reply(chat, "How are you ?"));
    }

    @Test
    public void unknownTextGetsTheHelpListAfterTwoAndAHalfSeconds() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 0);
        send(chat, "abracadabra");
        // At 2400 ms the sent text is still the newest row. 100 ms more reaches 2500 ms, and the
        // help list arrives.
        idle(2400);
        assertEquals("abracadabra", lastBubble(chat));
        idle(100);
        assertTrue(lastBubble(chat).startsWith(HELP));
    }

    @Test
    public void emptyBoxSendsNothing() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 0);
        int rows = messages(chat).getChildCount();
        // Empty text adds no row, and even after 3 s the status never leaves online.
        send(chat, "");
        idle(3000);
        assertEquals(rows, messages(chat).getChildCount());
        assertEquals(chat.getString(R.string.online), text(chat, R.id.onlineText));
    }

    @Test
    public void callMeRepliesThenRingsSixSecondsAfterSending() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 3);
        // The "call me" reply is recive_msg13_text plus a wait suffix, shown within 2 s.
        assertEquals(chat.getString(R.string.recive_msg13_text) + " plz wait 2s..", reply(chat, "call me"));
        // 2 s plus 3.9 s makes 5.9 s after sending, with no call yet. The next 100 ms reaches 6 s,
        // when the incoming call opens for the same caller, 3.
        idle(3900);
        assertNull(shadowOf(chat).getNextStartedActivity());
        idle(100);
        started(chat, Calling_waiting.class, "calling_hero", 3);
    }

    @Test
    public void phoneCallsTheCaller() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 5);
        chat.findViewById(R.id.phoneImg).performClick();
        started(chat, Calling_waiting.class, "calling_hero", 5);
    }

    @Test
    public void videoCallOnlyForTheFirstCaller() {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 0);
        chat.findViewById(R.id.cameraImg).performClick();
        // Only caller 0 gets the video screen, started without any caller extra. Any other caller
        // gets a toast instead.
        started(chat, Video_waiting.class, null, 0);

        chat = open(ChatBoot.class, "chat_hero", 1);
        chat.findViewById(R.id.cameraImg).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals("Video Not Available Now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensThePrivacyPolicyOrSaysNoAppTakesItAndMailsFeedback() throws Exception {
        ChatBoot chat = open(ChatBoot.class, "chat_hero", 0);
        chat.findViewById(R.id.infoImg).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());

        about.findViewById(R.id.about_privacy_poilicy).performClick();
        // With no app handling VIEW for https, the privacy link shows a toast and starts nothing.
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        installAppFor(chat, filter);
        about.findViewById(R.id.about_privacy_poilicy).performClick();
        Intent web = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(chat.getString(R.string.privacy_policy)), web.getData());

        about.findViewById(R.id.feedback_email).performClick();
        // The feedback tap also starts nothing while no ACTION_SEND handler exists.
        assertNull(shadowOf(chat).getNextStartedActivity());

        filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        installAppFor(chat, filter);
        about.findViewById(R.id.feedback_email).performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        // The mail intent goes out wrapped in a chooser. Its EXTRA_INTENT carries the address from
        // R.string.Email as the first EXTRA_EMAIL entry.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(chat.getString(R.string.Email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // One tap, one picker.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
