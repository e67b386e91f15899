/*
 * Robolectric tests of the main menu and level select, driven by taps where the buttons are drawn
 * and checked through Peek's field reads. startAtMenu, openLevelSelect, levelX and levelY are also
 * used by LevelTest to reach levels. The tests cover the play transition, the sound toggle and its
 * persistence, sharing, the rate and quit dialogs, the grid of open and locked levels, and
 * scrolling that grid.
 */
package com.elvatra.runjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.utils.Array;
import com.elvatra.runjump.device.Device;
import com.elvatra.runjump.screen.GameScreen;
import com.elvatra.runjump.screen.SelectLevelScreen;
import com.elvatra.runjump.screen.StartScreen;
import com.elvatra.runjump.screen.TweenObj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main menu and level select, by taps where the buttons are drawn on the 1280x720 screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Button centres: the menu row lies at height 260 and the quit dialog's two answers at 230.
     */
    static final float ROW_Y = 260;
    static final float SOUND_X = 310, SHARE_X = 465, PLAY_X = 665, RATE_X = 865, QUIT_X = 1035;
    static final float DIALOG_Y = 230, YES_X = 450, NO_X = 830;

    private Device device;
    private MainGame game;

    @Before
    public void openMenu() {
        device = startAtMenu();
        game = device.game();
    }

    /** Starts the app and renders through the splash until the menu's button row has risen. */
    static Device startAtMenu() {
        Device device = Device.start();
        // Up to 300 frames for the splash to give way, then up to 300 more for the play button's
        // tween to settle at y 200. Only then are taps at ROW_Y aimed at a row at rest.
        assertTrue(device.framesUntil(() -> device.screen() instanceof StartScreen, 300));
        TweenObj play = Peek.field(device.screen(), "playButtonTween");
        assertTrue(device.framesUntil(() -> play.getY() == 200, 300));
        return device;
    }

    /** Taps and renders until the button's click pulse has run and the menu acted on it. */
    private void tap(float x, float y) {
        device.tap(x, y);
        device.frames(30);
    }

    static void openLevelSelect(Device device) {
        device.tap(PLAY_X, ROW_Y);
        assertTrue(device.framesUntil(() -> device.screen() instanceof SelectLevelScreen, 120));
        // Another 60 frames after the switch pass before any caller taps the grid.
        device.frames(60);
    }

    @Test
    public void playMovesTheRowAndTitleOutThenShowsLevelSelect() {
        StartScreen menu = (StartScreen) device.screen();
        TweenObj title = Peek.field(menu, "gameTitleTween");
        device.tap(PLAY_X, ROW_Y);
        assertTrue(device.framesUntil(() -> device.screen() instanceof SelectLevelScreen, 120));
        TweenObj play = Peek.field(menu, "playButtonTween");
        TweenObj quit = Peek.field(menu, "quitButtonTween");
        // Play and quit leave downward to y -200, and the title leaves above the 720 px top edge.
        assertEquals(-200, play.getY(), 0);
        assertEquals(-200, quit.getY(), 0);
        assertTrue(title.getY() > 720);
    }

    @Test
    public void soundTogglesIsSavedSwapsTextureDrivesMusicAndHoldsAfterRestart() {
        TweenObj sound = Peek.field(device.screen(), "soundButtonTween");
        assertTrue(game.soundController.mainMenuMusic.isPlaying());

        // Each toggle saves playSound, swaps the button texture and stops or starts the menu
        // music.
        tap(SOUND_X, ROW_Y);
        assertFalse(game.prefs.getBoolean("playSound"));
        assertSame(game.soundOffT, sound.getTexture());
        assertFalse(game.soundController.mainMenuMusic.isPlaying());

        tap(SOUND_X, ROW_Y);
        assertTrue(game.prefs.getBoolean("playSound"));
        assertSame(game.soundButtonT, sound.getTexture());
        assertTrue(game.soundController.mainMenuMusic.isPlaying());

        // A third toggle leaves sound off. A second app start must read that back from preferences
        // and show the off texture with the music silent.
        tap(SOUND_X, ROW_Y);
        Device restarted = startAtMenu();
        assertFalse(restarted.game().isSoundOn());
        assertSame(restarted.game().soundOffT, ((TweenObj) Peek.field(restarted.screen(), "soundButtonTween")).getTexture());
        assertFalse(restarted.game().soundController.mainMenuMusic.isPlaying());
    }

    @Test
    public void shareOpensTheChooserWithTheGamesText() {
        tap(SHARE_X, ROW_Y);
        Intent chooser = shadowOf(device.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Play new Android Game - Run and Jump!", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I am playing a challenging Android game!"));
    }

    @Test
    public void rateUsAsksAndYesOpensTheStoreNoCloses() {
        tap(RATE_X, ROW_Y);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you like Game?", shadowOf(dialog).getMessage().toString());
        // Idling the main looper lets the dismissal and any started activity happen before they
        // are checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(device.launcher).getNextStartedActivity());

        tap(RATE_X, ROW_Y);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Yes opens the game's own store page through a market link.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(device.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.icegirl.vs.fireboy", store.getDataString());
    }

    @Test
    public void quitDialogNoHidesItAndYesExits() {
        StartScreen menu = (StartScreen) device.screen();
        tap(QUIT_X, ROW_Y);
        assertTrue(Peek.<Boolean>field(menu, "quitDialogShown"));
        tap(SOUND_X, ROW_Y);
        assertTrue("menu buttons ignore taps under the dialog", game.isSoundOn());

        // No closes the dialog; the next sound tap then works again and turns sound off.
        tap(NO_X, DIALOG_Y);
        assertFalse(Peek.<Boolean>field(menu, "quitDialogShown"));
        tap(SOUND_X, ROW_Y);
        assertFalse("the menu answers taps again", game.isSoundOn());

        tap(QUIT_X, ROW_Y);
        // Yes finishes the launcher activity once the main looper has run the posted work.
        tap(YES_X, DIALOG_Y);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(device.launcher.isFinishing());
    }

    /** Centre of level n's button in the grid: 3 a row from x 350, rows 170 apart from y 430. */
    static float levelX(int n) {
        // Example for level 5: column (4 % 3) = 1, so x = 350 + 200 + 90 = 640. The +90 offset
        // from the button's corner is what the grid test checks.
        return 350 + 200 * ((n - 1) % 3) + 90;
    }

    static float levelY(int n) {
        // Rows go downward: for level 5, row (4 / 3) = 1 gives y = 430 - 170 + 75 = 335.
        return 430 - 170 * ((n - 1) / 3) + 75;
    }

    @Test
    public void levelSelectShowsOpenAndClosedLevelsAndPlaysOnlyOpenOnes() {
        game.setAvailableLevel(3);
        openLevelSelect(device);
        SelectLevelScreen select = (SelectLevelScreen) device.screen();
        Array<TweenObj> buttons = Peek.field(select, "levelButtons");
        // Fifteen buttons in level order: cells 1 to 3 are open and show their number, the rest
        // are closed with no text.
        assertEquals(15, buttons.size);
        for (int n = 1; n <= 15; n++) {
            TweenObj button = buttons.get(n - 1);
            assertEquals(levelX(n) - 90, button.getX(), 0);
            assertEquals(levelY(n) - 75, button.getY(), 0);
            assertSame(n <= 3 ? game.levelButtonT : game.levelClosedButtonT, button.getTexture());
            assertEquals(n <= 3 ? String.valueOf(n) : null, Peek.field(button, "text"));
        }

        // A tap on locked cell 4 leaves the same select screen after 60 frames.
        device.tap(levelX(4), levelY(4));
        device.frames(60);
        assertSame(select, device.screen());

        device.tap(levelX(2), levelY(2));
        assertTrue(device.framesUntil(() -> device.screen() instanceof GameScreen, 60));
        assertEquals(2, game.getCurrentLevel());
    }

    @Test
    public void scrollButtonsMoveTheGridAndStopAtItsEndsAndHomeReturns() {
        openLevelSelect(device);
        Array<TweenObj> buttons = Peek.field(device.screen(), "levelButtons");
        float topY = buttons.first().getY();

        // Holding the lower scroll button for 150 frames moves the grid up until the last row
        // stops between 20 and 30.
        device.touchDown(1210, 70);
        device.frames(150);
        device.touchUp(1210, 70);
        device.frame();
        float lastY = buttons.peek().getY();
        assertTrue("moved up to the bottom edge and stopped: " + lastY, lastY >= 20 && lastY < 30);

        // Holding the upper one brings the grid back until the first row is within 10 px below its
        // starting height.
        device.touchDown(1210, 530);
        device.frames(150);
        device.touchUp(1210, 530);
        device.frame();
        float firstY = buttons.first().getY();
        assertTrue("moved back down and stopped: " + firstY, firstY <= topY && firstY > topY - 10);

        // The tap at 1055, 332 returns to the start menu.
        device.tap(1055, 332);
        assertTrue(device.framesUntil(() -> device.screen() instanceof StartScreen, 60));
    }
}
