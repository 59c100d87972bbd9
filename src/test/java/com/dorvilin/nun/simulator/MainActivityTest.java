/*
 * Checks that tapping the home screen's button starts the contact list. Only the class name of the
 * next started activity's component is compared, so no extras are checked.
 */
package com.dorvilin.nun.simulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeButtonOpensTheContactList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.open_contacts).performClick();
        assertEquals(Contact_hero.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
