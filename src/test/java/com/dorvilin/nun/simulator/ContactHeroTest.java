/*
 * Robolectric tests for the contact list: each test builds a fresh list, then taps a call button
 * or back. The first row is expected to start the incoming call at once. The fourth row first
 * shows an unlock dialog for caller index 3. That dialog's close button dismisses it without a
 * call, and its install button dismisses it and calls.
 */
package com.dorvilin.nun.simulator;

import static com.dorvilin.nun.simulator.CallingTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactHeroTest {
    private Contact_hero contacts;

    @Before
    public void openContacts() {
        // A new activity for each test keeps dialogs and started intents from carrying over
        // between tests.
        contacts = Robolectric.buildActivity(Contact_hero.class).setup().get();
    }

    @Test
    public void firstCallerIsCalledRightAway() {
        contacts.findViewById(R.id.call_1).performClick();
        started(contacts, Calling_waiting.class, "calling_hero", 0);
    }

    @Test
    public void unlockDialogShowsItsCallerAndClosesOrCalls() {
        contacts.findViewById(R.id.call_4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog names the hero_name4 resources, while the call it starts carries caller index
        // 3.
        assertEquals("Unlocked Call " + contacts.getString(R.string.hero_name4),
                ((TextView) dialog.findViewById(R.id.name_ads)).getText().toString());
        assertEquals(contacts.getString(R.string.hero_number4),
                ((TextView) dialog.findViewById(R.id.number_phone)).getText().toString());

        dialog.findViewById(R.id.close_unlocked).performClick();
        // Idling runs any work posted by the tap before the showing and started checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(contacts).getNextStartedActivity());

        contacts.findViewById(R.id.call_4).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening through call_4 yields a new dialog; its install button must both close it and
        // start the call for caller 3.
        dialog.findViewById(R.id.installCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        started(contacts, Calling_waiting.class, "calling_hero", 3);
    }

    @Test
    public void backReturnsHome() {
        contacts.findViewById(R.id.back_to_home).performClick();
        assertTrue(contacts.isFinishing());
    }
}
