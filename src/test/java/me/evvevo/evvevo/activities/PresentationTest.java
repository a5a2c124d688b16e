/*
 * Walks the six-page introduction once and checks that it survives the activity being recreated
 * and that finishing it is remembered. The activity is opened from the intent LoginActivity starts
 * after a sign-in, recreated, moved to its last page and closed with the start button. A later
 * plain launch goes straight to the main screen. hasText looks for a visible label anywhere under
 * a view group.
 */
package me.evvevo.evvevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.evvevo.evvevo.AppTestBase;
import me.evvevo.evvevo.R;

@RunWith(RobolectricTestRunner.class)
public class PresentationTest extends AppTestBase {

    @Test
    public void sixPagesWithTheirIndicatorThenSeenIsRememberedAndSkipped() {
        signIn("new@example.org");
        // After a sign-in, LoginActivity starts PresentationActivity; that started intent is
        // reused below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityController<PresentationActivity> controller = Robolectric.buildActivity(PresentationActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        // Turned and back: the system makes the activity and its pages again.
        PresentationActivity presentation = controller.recreate().get();

        ViewPager pager = presentation.findViewById(R.id.activity_presentation_viewpager);
        ViewGroup indicator = presentation.findViewById(R.id.activity_presentation_indicator);
        // The indicator has one child per page, six in all.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, indicator.getChildCount());
        // Passing false jumps without smooth scrolling, and idling lets the pager lay out the page
        // it moved to.
        pager.setCurrentItem(5, false);
        shadowOf(presentation.getMainLooper()).idle();
        assertTrue(presentation.findViewById(R.id.activity_presentation_viewpager).isShown());
        // Only a label for which isShown holds counts, so the last title must be visible and not
        // merely present in the tree.
        assertTrue(hasText(pager, presentation.getString(R.string.presentation_6_title)));

        presentation.findViewById(R.id.activity_presentation_start).performClick();
        assertEquals(FragmentActivity.class.getName(),
                shadowOf(presentation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(presentation.isFinishing());

        // Launched without the login intent, the activity still moves straight on, because the
        // earlier run was remembered.
        PresentationActivity again = Robolectric.buildActivity(PresentationActivity.class).setup().get();
        assertEquals(FragmentActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    private static boolean hasText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            // isShown holds only when the view and every ancestor are visible and the view is
            // attached to a window.
            if (child instanceof android.widget.TextView && ((android.widget.TextView) child).getText().toString().equals(text)
                    && child.isShown()) {
                return true;
            }
            // The search recurses depth-first and stops at the first visible match.
            if (child instanceof ViewGroup && hasText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
