/*
 * Robolectric tests for the incoming-call, in-call and video-call screens. Each test opens a
 * screen with a caller index extra, taps its buttons, and checks what it starts, the toasts it
 * shows, and that each player it made ends released. The static helpers open, text, started and
 * installAppFor are shared with the other screen tests. The @Before hook gives every clip a length
 * of half a second. Idling the main looper past that lets a clip complete, so a test can see the
 * screen replace its player.
 */
package com.dorvilin.nun.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallingTest {
    @Before
    public void halfSecondClips() {
        // MediaInfo(500, 0) means a duration of 500 ms and a preparation delay of 0, so a clip is
        // ready at once and completes 500 ms after it starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * setup runs create through resume and makes the window visible before returning. A null key
     * sends the intent with no extras, as the video screen test does.
     */
    static <T extends Activity> T open(Class<T> screen, String key, int hero) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, hero);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Pops the oldest intent the screen started, so a second call sees the following start. If
     * nothing was started, getComponent throws on null and the test fails. The -1 default makes a
     * missing extra fail the check.
     */
    static Intent started(Activity screen, Class<?> next, String key, int hero) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertEquals(hero, intent.getIntExtra(key, -1));
        }
        return intent;
    }

    /** Installs an app whose activity takes the intents of the filter. */
    static void installAppFor(Activity screen, IntentFilter filter) {
        ComponentName app = new ComponentName("org.example.app", "Receiver");
        // Implicit intents sent through startActivity match only filters that carry
        // CATEGORY_DEFAULT, so without this line the installed app would never be chosen.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The component needs no real class. Once it is registered with this filter, the shadow
        // package manager resolves matching intents to it, and the screens start them instead of
        // showing their no-app toast.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    private static void assertReleased(MediaPlayer player) {
        // END is the state a shadowed MediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private static void assertLoops(MediaPlayer first, Activity screen) {
        assertTrue(first.isPlaying());
        // 600 ms passes the 500 ms clip length, so the first clip completes. The screen is then
        // expected to release it and start a new player in the same field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Video_waiting takes the first branch, because it extends Calling_waiting.
        MediaPlayer next = screen instanceof Calling_waiting
                ? ((Calling_waiting) screen).call_song : ((Calling_accept) screen).hero_song;
        assertNotSame(first, next);
        assertReleased(first);
        assertTrue(next.isPlaying());
    }

    @Test
    public void incomingCallRingsAndAcceptOpensTheCallForTheSameCaller() {
        // Caller index 2 shows hero_name3 and hero_number3: the index counts from 0, while the
        // resource suffixes count from 1.
        Calling_waiting waiting = open(Calling_waiting.class, "calling_hero", 2);
        assertEquals(waiting.getString(R.string.hero_name3), text(waiting, R.id.name_hero_1));
        assertEquals(waiting.getString(R.string.hero_number3), text(waiting, R.id.num_hero_1));
        assertLoops(waiting.call_song, waiting);

        // The player is read before the tap because the screen may replace or clear the field. The
        // test still needs a reference to check its release.
        MediaPlayer ring = waiting.call_song;
        waiting.findViewById(R.id.accept_button).performClick();
        started(waiting, Calling_accept.class, "accept_hero", 2);
        assertReleased(ring);
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void refusingOrLeavingStopsTheRing() {
        Calling_waiting waiting = open(Calling_waiting.class, "calling_hero", 5);
        MediaPlayer ring = waiting.call_song;
        waiting.findViewById(R.id.denied_button).performClick();
        assertEquals("Call denied ", ShadowToast.getTextOfLatestToast());
        assertReleased(ring);
        assertTrue(waiting.isFinishing());
        assertNull(shadowOf(waiting).getNextStartedActivity());

        waiting = open(Calling_waiting.class, "calling_hero", 0);
        ring = waiting.call_song;
        // Back must release the ring and finish the screen, just as the refuse button does.
        waiting.onBackPressed();
        assertReleased(ring);
        assertTrue(waiting.isFinishing());

        // Rotation or the system ends the screen without a tap.
        ActivityController<Calling_waiting> rotated = Robolectric.buildActivity(Calling_waiting.class).setup();
        ring = rotated.get().call_song;
        // destroy alone, with no tap and no finish call, must still release the player.
        rotated.destroy();
        assertReleased(ring);
    }

    @Test
    public void inCallScreenPlaysTheVoiceTimesTheCallAndEndsInTheChat() {
        Calling_accept call = open(Calling_accept.class, "accept_hero", 1);
        // Robolectric leaves the window hidden; the phone shows it, and so starts the timer.
        call.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(call.getString(R.string.hero_name2), text(call, R.id.name_hero_2));
        assertEquals(call.getString(R.string.hero_number2), text(call, R.id.num_hero_2));
        assertLoops(call.hero_song, call);
        // About 2.6 s have passed since the window was shown: 600 ms in assertLoops plus these 2
        // s. The label shows whole seconds as mm:ss, so it reads 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(call, R.id.second_cal));

        call.findViewById(R.id.add_vib).performClick();
        assertEquals("Vibrate Not Work", ShadowToast.getTextOfLatestToast());

        MediaPlayer voice = call.hero_song;
        // Ending the call is expected to reopen the chat for the same caller, index 1, and to
        // release the voice player.
        call.findViewById(R.id.finish_call).performClick();
        started(call, ChatBoot.class, "chat_hero", 1);
        assertEquals("Call Finish", ShadowToast.getTextOfLatestToast());
        assertReleased(voice);
        assertTrue(call.isFinishing());
    }

    @Test
    public void muteAndAddCallStopTheVoice() {
        Calling_accept call = open(Calling_accept.class, "accept_hero", 4);
        // Mute is only checked to stop playback; the player itself is not expected to be released
        // here.
        call.findViewById(R.id.muet).performClick();
        assertFalse(call.hero_song.isPlaying());
        assertEquals("Call Mute", ShadowToast.getTextOfLatestToast());

        ActivityController<Calling_accept> held = Robolectric.buildActivity(Calling_accept.class).setup();
        call = held.get();
        // This second screen is built without extras. Add call stops the voice and opens the
        // contact list, while its player stays unreleased until the screen is destroyed.
        call.findViewById(R.id.add_call).performClick();
        MediaPlayer voice = call.hero_song;
        assertFalse(voice.isPlaying());
        started(call, Contact_hero.class, null, 0);
        assertEquals("Call Finish", ShadowToast.getTextOfLatestToast());
        // The held call's screen is ended later by the system.
        held.destroy();
        assertReleased(voice);
    }

    @Test
    public void shareSendsTheStoreLinkOrSaysNoAppTakesIt() throws Exception {
        Calling_accept call = open(Calling_accept.class, "accept_hero", 0);
        // With no installed app accepting ACTION_SEND, the tap shows a toast and starts nothing.
        call.findViewById(R.id.send_app).performClick();
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(call).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        installAppFor(call, filter);
        // After a text/plain ACTION_SEND handler is installed, the same tap starts the share
        // intent itself, not a chooser. Its text is the app name followed by the store address for
        // this package.
        call.findViewById(R.id.send_app).performClick();
        Intent share = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(call.getString(R.string.app_name) + " ** Install from this link : "
                        + "https://play.google.com/store/apps/details?id=com.dorvilin.nun.simulator",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoCallRingsForTheFirstCallerAndAcceptOrRefuse() {
        // Opened with no extras, the video screen is expected to show caller 0, hero_name1, and to
        // be ringing already.
        Video_waiting video = open(Video_waiting.class, null, 0);
        assertEquals(video.getString(R.string.hero_name1), text(video, R.id.name_hero_1));
        assertTrue(video.call_song.isPlaying());
        video.findViewById(R.id.accept_button).performClick();
        started(video, Calling_accept.class, "accept_hero", 0);

        // A fresh instance is opened because the first one was left finishing by accept.
        video = open(Video_waiting.class, null, 0);
        video.findViewById(R.id.denied_button).performClick();
        assertTrue(video.isFinishing());
    }
}
