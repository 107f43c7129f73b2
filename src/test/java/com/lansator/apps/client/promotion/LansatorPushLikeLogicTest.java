/*
 * Checks that LansatorPushLikeLogic toggles likes: the first likePush on id 7 returns true and
 * isLike then reports it, while a second likePush on that id returns false and clears it.
 */
package com.lansator.apps.client.promotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LansatorPushLikeLogicTest {

    @Test
    public void aLikeIsKeptUntilItIsTakenBack() {
        LansatorPushLikeLogic logic = new LansatorPushLikeLogic(RuntimeEnvironment.getApplication());
        assertTrue(logic.likePush("7", null));
        assertTrue(logic.isLike("7", null));
        assertFalse(logic.likePush("7", null));
        assertFalse(logic.isLike("7", null));
    }
}
