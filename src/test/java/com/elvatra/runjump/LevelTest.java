/*
 * Robolectric tests that play levels through simulated touches, keys and frames on a Device, then
 * read screen state through Peek's reflective field access. Each test starts at the menu, unlocks
 * a level with setAvailableLevel and enters it by tapping its grid cell. playToVictory automates a
 * run by tapping shortly before every gap and obstacle. The tests check winning, unlocking and
 * saving progress, the share text, and how a tap jump compares with a held one. They also check
 * that falls and collisions restart the level and count attempts, that the interstitial appears
 * after every third game, and that the back key, the pause button or an app pause opens the pause
 * dialog.
 */
package com.elvatra.runjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.elvatra.runjump.device.Device;
import com.elvatra.runjump.model.Hero;
import com.elvatra.runjump.screen.DialogWindow;
import com.elvatra.runjump.screen.GameScreen;
import com.elvatra.runjump.screen.StartScreen;
import com.elvatra.runjump.screen.TweenObj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** Levels played from the menu by taps: run, jump, win, lose and pause. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /** Dialog buttons sit 180 to 280 high; three share the 760 wide body from x 260, two split it in halves. */
    static final float DIALOG_Y = 230, LEFT_OF_3 = 387, MIDDLE_OF_3 = 640, RIGHT_OF_3 = 893, LEFT_OF_2 = 450;

    private Device device;
    private MainGame game;

    @Before
    public void openMenu() {
        // Each test gets its own Device from MenuTest.startAtMenu, already at the menu with its
        // button row at rest.
        device = MenuTest.startAtMenu();
        game = device.game();
    }

    /** Unlocks level n and plays it from the level select. */
    private GameScreen enter(int n) {
        // Unlocking first is what makes cell n open; MenuTest shows that locked cells ignore taps.
        game.setAvailableLevel(n);
        MenuTest.openLevelSelect(device);
        device.tap(MenuTest.levelX(n), MenuTest.levelY(n));
        // A locked or missed cell never switches screens, so the test fails here after 60 frames.
        assertTrue(device.framesUntil(() -> device.screen() instanceof GameScreen, 60));
        return (GameScreen) device.screen();
    }

    private static boolean flag(GameScreen level, String name) {
        // The result is unboxed to boolean, so a field holding null would throw here.
        return Peek.<Boolean>field(level, name);
    }

    /** Where each gap (a platform's right end) and each obstacle begins, left to right. */
    private static Array<Float> hazards(GameScreen level) {
        // Obstacles count from their left edge and gaps from the right end of each platform. The
        // last platform is skipped, so its end is not treated as a gap.
        Array<Float> hazards = new Array<Float>();
        for (Rectangle obstacle : Peek.<Array<Rectangle>>field(level, "obstacles")) {
            hazards.add(obstacle.x);
        }
        Array<Rectangle> platforms = Peek.field(level, "platforms");
        for (int i = 0; i < platforms.size - 1; i++) {
            hazards.add(platforms.get(i).x + platforms.get(i).width);
        }
        // Sorting merges both lists into the order the hero meets them. Example: platforms at x 0
        // width 500 and x 600 width 400, plus an obstacle at 300, give hazards 300 and 500.
        // playToVictory depends on this order because it only ever looks at the next index.
        hazards.sort();
        return hazards;
    }

    /** Starts the run and taps once, 110 px before each hazard, until the level is won. */
    private void playToVictory(GameScreen level) {
        Hero hero = Peek.field(level, "player");
        Array<Float> hazards = hazards(level);
        // This first tap only starts the run and is not spent on any hazard.
        device.tap(640, 360);
        int next = 0;
        while (!flag(level, "victory")) {
            // At most one action per loop pass: a jump when the hero is within 110 px of the next
            // hazard, otherwise one frame. Example: a gap at 1500 is jumped once hero.x reaches
            // 1390.
            if (next < hazards.size && hero.x >= hazards.get(next) - 110) {
                device.tap(640, 360);
                next++;
            } else {
                device.frame();
            }
            // Checked on every pass so a loss fails at once, with the level and position, instead
            // of the loop waiting for a victory that never comes.
            assertFalse("level " + game.getCurrentLevel() + " lost at x " + hero.x, flag(level, "gameOver"));
        }
    }

    @Test
    public void levelOneIsWonByRunningUnlocksLevelTwoAndSharesTheAttempts() {
        GameScreen level = enter(1);
        Hero hero = Peek.field(level, "player");
        float startX = hero.x;
        device.frames(30);
        assertEquals("the run waits for a tap", startX, hero.x, 0);

        device.tap(640, 360);
        // Level one needs no jump: running alone reaches victory within 400 frames.
        assertTrue(device.framesUntil(() -> hero.getState() == hero.STATE_RUNNING, 60));
        assertTrue(device.framesUntil(() -> flag(level, "victory"), 400));
        assertTrue(flag(level, "victorySoundPlayed"));
        assertEquals(2, game.getAvailableLevel());
        // The unlocked level is also written to the "game" shared preferences, not only kept in
        // memory.
        assertEquals(2, device.launcher.getSharedPreferences("game", Context.MODE_PRIVATE).getInt("level", 0));
        assertEquals(3, Peek.<DialogWindow>field(level, "victoryWindow").getButtons().size);

        // Of the three victory buttons, the middle one shares. The chooser wraps a send intent
        // whose text carries the level and the attempt count.
        device.tap(MIDDLE_OF_3, DIALOG_Y);
        device.frames(30);
        Intent send = shadowOf(device.launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I just finished level #1 after 1 attempts! \n"
                + "https://play.google.com/store/apps/details?id=com.icegirl.vs.fireboy", send.getStringExtra(Intent.EXTRA_TEXT));

        // The right button goes to the next level as a new GameScreen instance.
        device.tap(RIGHT_OF_3, DIALOG_Y);
        assertTrue(device.framesUntil(() -> device.screen() != level, 30));
        assertTrue(device.screen() instanceof GameScreen);
        assertEquals(2, game.getCurrentLevel());
    }

    @Test
    public void everyLevelIsWonWithJumpsAndTheLastHasNoNextAndUnlocksNothing() {
        GameScreen level = enter(1);
        // Levels 1 to 14 are each won and left through the next-level button. won is a final copy
        // of level because the lambda cannot capture the reassigned variable.
        for (int n = 1; n < 15; n++) {
            assertEquals(n, game.getCurrentLevel());
            playToVictory(level);
            assertEquals(n + 1, game.getAvailableLevel());
            device.tap(RIGHT_OF_3, DIALOG_Y);
            GameScreen won = level;
            assertTrue(device.framesUntil(() -> device.screen() != won, 30));
            level = (GameScreen) device.screen();
        }
        // Level 15 is the last: its dialog has only two buttons and availability stays at 15.
        playToVictory(level);
        assertEquals(2, Peek.<DialogWindow>field(level, "victoryWindow").getButtons().size);
        assertEquals(15, game.getAvailableLevel());

        device.tap(LEFT_OF_2, DIALOG_Y);
        assertTrue(device.framesUntil(() -> device.screen() instanceof StartScreen, 30));
    }

    @Test
    public void replayingAnEarlierLevelNeitherCountsAttemptsNorUnlocks() {
        game.setAvailableLevel(3);
        MenuTest.openLevelSelect(device);
        device.tap(MenuTest.levelX(2), MenuTest.levelY(2));
        assertTrue(device.framesUntil(() -> device.screen() instanceof GameScreen, 60));
        playToVictory((GameScreen) device.screen());
        // When level 2 was entered as the newest open level, the fall test counts attempt 1 at
        // once. Replayed below the available level, as here, it counts nothing.
        assertEquals(0, game.prefs.getInteger("level2attempt"));
        assertEquals(3, game.getAvailableLevel());
    }

    @Test
    public void aTapJumpsAndALongerHoldJumpsHigher() {
        GameScreen level = enter(1);
        Hero hero = Peek.field(level, "player");
        device.tap(640, 360);
        // Waiting until the hero is past x 200 means the ground height taken next is measured
        // while running.
        assertTrue(device.framesUntil(() -> hero.getState() == hero.STATE_RUNNING && hero.x > 200, 60));
        float ground = hero.y;

        // One frame after touch-down the jump has already begun; releasing straight away gives the
        // shortest jump.
        device.touchDown(640, 360);
        device.frame();
        assertEquals(hero.STATE_JUMP, hero.getState());
        device.touchUp(640, 360);
        float tapTop = 0;
        // Tracks the short jump's peak and stops once the hero has landed, that is a peak above 0
        // and the running state again, or after 60 frames.
        for (int i = 0; i < 60 && !(tapTop > 0 && hero.getState() == hero.STATE_RUNNING); i++) {
            device.frame();
            tapTop = Math.max(tapTop, hero.y);
        }

        device.touchDown(640, 360);
        float holdTop = 0;
        // A 25-frame hold must peak more than 50 px above the tap's peak, which shows that holding
        // extends the jump.
        for (int i = 0; i < 25; i++) {
            device.frame();
            holdTop = Math.max(holdTop, hero.y);
        }
        device.touchUp(640, 360);
        assertTrue(device.framesUntil(() -> hero.getState() == hero.STATE_RUNNING, 60));
        assertTrue("tap " + tapTop + " hold " + holdTop, tapTop > ground + 50 && holdTop > tapTop + 50);
    }

    @Test
    public void aFallExplodesRestartsReleasesTheOldMapCountsTheAttemptAndEveryThirdGameShowsTheInterstitial() {
        GameScreen level = enter(2);
        // Entering level 2 as the newest open level already counts the first attempt.
        assertEquals(1, game.prefs.getInteger("level2attempt"));
        // No jump is ever made, so each round ends in level 2's first gap. The interstitial count
        // stays 0 through all three rounds and is 1 only after the third game.
        for (int round = 1; round <= 3; round++) {
            assertEquals("the interstitial is shown after the third game only", 0, interstitialsShown());
            Hero hero = Peek.field(level, "player");
            device.tap(640, 360);
            GameScreen played = level;
            assertTrue(device.framesUntil(() -> flag(played, "gameOver"), 300));
            // A y below 0 tells a fall apart from a collision with an obstacle.
            assertTrue("fell into the gap", hero.y < 0);
            assertFalse(Peek.<ParticleEffect>field(level, "explosionEffect").isComplete());
            assertTrue(device.framesUntil(() -> device.screen() != played, 90));
            device.frame();
            // In libGDX a texture handle of 0 means the texture was deleted, so the replaced
            // screen's map has been disposed.
            assertEquals("the replaced screen's map is released", 0, Peek.<TiledMap>field(played, "map").getTileSets()
                    .getTileSet(0).getTile(1).getTextureRegion().getTexture().getTextureObjectHandle());
            level = (GameScreen) device.screen();
            // Both the saved counter and the new screen's attempt field rise by one per restart:
            // 2, 3 and 4 after rounds 1 to 3.
            assertEquals(round + 1, game.prefs.getInteger("level2attempt"));
            assertEquals(round + 1, (int) Peek.<Integer>field(level, "attempt"));
        }
        assertEquals(1, interstitialsShown());
    }

    private static long interstitialsShown() {
        // Every shown interstitial writes a log line starting with "shown" under this tag, as
        // LauncherTest also checks.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.startsWith("shown"))
                .collect(Collectors.counting());
    }

    @Test
    public void hittingAnObstacleExplodesAndRestartsTheLevel() {
        GameScreen level = enter(3);
        Hero hero = Peek.field(level, "player");
        // Only the first hazard is jumped and nothing after it, so the run ends on the level's
        // first obstacle, which must overlap the hero at game over.
        float gap = hazards(level).first();
        Rectangle obstacle = Peek.<Array<Rectangle>>field(level, "obstacles").first();
        device.tap(640, 360);
        assertTrue(device.framesUntil(() -> hero.x >= gap - 110, 300));
        device.tap(640, 360);
        assertTrue(device.framesUntil(() -> flag(level, "gameOver"), 300));
        assertTrue("hit the obstacle", hero.bounds.overlaps(obstacle));
        assertFalse(Peek.<ParticleEffect>field(level, "explosionEffect").isComplete());
        assertTrue(device.framesUntil(() -> device.screen() != level, 90));
        // The restart produces a new screen on the same level number.
        assertEquals(3, game.getCurrentLevel());
    }

    @Test
    public void backKeyPauseButtonAndAppPauseOpenThePauseDialogWithSoundResumeAndHome() throws InterruptedException {
        GameScreen level = enter(1);
        Hero hero = Peek.field(level, "player");
        device.tap(640, 360);
        device.frames(20);

        // The back key is sent as a down, one frame, then an up, and the pause is checked only
        // after the up.
        device.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        device.frame();
        device.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(flag(level, "pause"));
        float x = hero.x;
        device.frames(20);
        assertEquals("the run stops", x, hero.x, 0);

        // In the pause dialog the left button toggles sound, the right resumes and the middle goes
        // home.
        device.tap(LEFT_OF_3, DIALOG_Y);
        device.frames(30);
        assertFalse(game.isSoundOn());
        assertSame(game.soundOff1T, Peek.<TweenObj>field(level, "sound1Button").getTexture());

        device.tap(RIGHT_OF_3, DIALOG_Y);
        device.frames(30);
        assertFalse(flag(level, "pause"));
        assertTrue("the run goes on", hero.x > x);

        // The tap at 1150, 600 hits the pause button; it must pause without also counting as a
        // jump.
        device.tap(1150, 600);
        assertTrue("the pause button pauses", flag(level, "pause"));
        assertEquals("and does not jump", hero.STATE_RUNNING, hero.getState());
        device.tap(RIGHT_OF_3, DIALOG_Y);
        device.frames(30);
        assertFalse(flag(level, "pause"));

        // An activity pause also opens the dialog. After resume it is still open, since the middle
        // button is needed to leave.
        device.pause();
        assertTrue("the app pausing opens the dialog", flag(level, "pause"));
        device.controller.resume();
        device.frame();

        device.tap(MIDDLE_OF_3, DIALOG_Y);
        assertTrue(device.framesUntil(() -> device.screen() instanceof StartScreen, 30));
        assertNotSame(level, device.screen());
    }
}
