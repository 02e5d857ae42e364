/*
 * These tests drive the whole game through MidletRunner. Each test starts the MIDlet, then either
 * taps screen points or calls Engine methods directly. It checks the result by reading private
 * fields through reflection: the current view, card state, the timer and the level saved in
 * Engine.RMSW. The start method requires the menu to be showing. The exit method stops any running
 * game clock and leaves the MIDlet, so the next test starts from a fresh instance.
 */
package com.fenverel.flipcard.engine;

import static com.fenverel.flipcard.engine.MidletRunner.field;
import static com.fenverel.flipcard.engine.MidletRunner.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.am.activity.components.NewButton;
import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.game.Card;
import com.fenverel.flipcard.game.Timer;
import com.fenverel.flipcard.main.Main;
import com.fenverel.flipcard.views.EndGameView;
import com.fenverel.flipcard.views.GameView;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Each test runs a fresh MIDlet on a 240x320 touch screen with the banner shown. Taps land on
 * the centres of the buttons as the views lay them out there.
 */
public class EngineTest {

    private Engine engine;

    @Before
    public void start() throws Exception {
        engine = MidletRunner.start();
        assertShows("menuView");
    }

    @After
    public void exit() throws Exception {
        // gameView may have no timer when the test never started a game, hence the null check; a
        // game left running would otherwise keep counting down.
        Timer timer = game().getTimer();
        if (timer != null) {
            timer.stopTimer();
        }
        // Some tests already leave the MIDlet themselves, through the exit button or the menu's
        // back command, so exitApp is called only while Main is still current.
        if (MIDletBridge.getCurrentMIDlet() instanceof Main) {
            engine.exitApp();
        }
    }

    private void assertShows(String view) throws Exception {
        // Compares references, not equality: the named view field must be the very object held in
        // currentView, and the failure message names the expected view.
        assertSame(view, field(engine, view), field(engine, "currentView"));
    }

    private GameView game() throws Exception {
        return (GameView) field(engine, "gameView");
    }

    private EndGameView end() throws Exception {
        return (EndGameView) field(engine, "endGameView");
    }

    private Card[] cards() throws Exception {
        return (Card[]) field(game(), "cards");
    }

    private void tapCard(Card card) {
        // Taps the card's centre; for example, a card at x 10 with width 50 is tapped at x 35.
        tap(engine, card.getX() + card.getWidth() / 2, card.getY() + card.getHeight() / 2);
    }

    private void back() throws Exception {
        // Sends the back command as if its soft key were pressed, with the engine as the
        // displayable.
        engine.commandAction((Command) field(engine, "backCommand"), engine);
    }

    private int secondsLeft() throws Exception {
        return ((Integer) field(game(), "timeLeftSec")).intValue();
    }

    /**
     * Taps the cards pair by pair, as the ids lie.
     */
    private void clearAllPairs() throws Exception {
        // Maps an id to the card of that id still waiting for its mate.
        Hashtable open = new Hashtable();
        for (Card card : cards()) {
            // Removing the entry means that a third card of the same id starts a new pair. So any
            // even count per id is cleared, and each two taps in a row open a matching pair.
            Card mate = (Card) open.remove(new Integer(card.getId()));
            if (mate == null) {
                open.put(new Integer(card.getId()), card);
            } else {
                tapCard(mate);
                tapCard(card);
            }
        }
    }

    private void startLevelByTaps(int stored, int level) throws Exception {
        // The stored level is written before the level screen is opened, so the screen shows that
        // value.
        Engine.RMSW.write(stored);
        // The menu button that opens the level screen.
        tap(engine, 120, 250);
        assertShows("levelView");
        // Level buttons sit in one row at y 120, 45 pixels apart from x 25: level 1 at 25, level 3
        // at 115, level 4 at 160.
        tap(engine, 25 + 45 * (level - 1), 120);
    }

    @Test
    public void levelScreenEnablesOnlyTheSavedLevels() throws Exception {
        // With 3 saved, the tap on level 4 lands on a disabled button and fires nothing, so the
        // level screen stays open.
        startLevelByTaps(3, 4);
        NewButton[] levels = (NewButton[]) field(field(engine, "levelView"), "btns_level");
        for (int i = 0; i < levels.length; i++) {
            // Levels 1 to 3 (indexes 0 to 2) are enabled and every later one is disabled.
            assertEquals("level " + (i + 1), i < 3, levels[i].isEnabled());
        }
        assertShows("levelView");
        tap(engine, 115, 120);
        assertShows("gameView");
        assertEquals(3, game().getCurrentLevel());
    }

    @Test
    public void levelScreenOpensOnlyLevelOneForAStoredLevelOutOfRange() throws Exception {
        // A stored 9 lies beyond the level buttons, so the screen falls back to opening level 1
        // alone.
        Engine.RMSW.write(9);
        tap(engine, 120, 250);
        NewButton[] levels = (NewButton[]) field(field(engine, "levelView"), "btns_level");
        assertTrue(levels[0].isEnabled());
        assertFalse(levels[1].isEnabled());
    }

    @Test
    public void levelDealsSixPairsRemovesAMatchAndClosesAMiss() throws Exception {
        startLevelByTaps(0, 1);
        assertShows("gameView");
        Card[] cards = cards();
        assertEquals(12, cards.length);
        // The ids are expected to fall in 0 to 12, and each must occur an even number of times so
        // that every card has a mate.
        int[] count = new int[13];
        for (Card card : cards) {
            assertTrue(card.isVisible());
            assertFalse(card.isOpen());
            count[card.getId()]++;
        }
        for (int id = 0; id < 13; id++) {
            assertEquals("cards of id " + id, 0, count[id] % 2);
        }
        Card first = cards[0];
        Card other = null;
        Card mate = null;
        // After the loop, mate is the last card sharing the first card's id, and other is the last
        // card with a different id.
        for (int i = 1; i < cards.length; i++) {
            if (cards[i].getId() == first.getId()) {
                mate = cards[i];
            } else {
                other = cards[i];
            }
        }
        tapCard(first);
        assertTrue(first.isOpen());
        // A miss closes both cards by the time the tap returns; they stay on the board.
        tapCard(other);
        assertTrue(first.isVisible() && other.isVisible());
        assertFalse(first.isOpen() || other.isOpen());
        // Opening the first card again and then its mate takes both cards off the board, while the
        // missed card remains.
        tapCard(first);
        tapCard(mate);
        assertFalse(first.isVisible() || mate.isVisible());
        assertTrue(other.isVisible());
    }

    @Test
    public void clearingAllPairsCompletesTheLevelAndSavesTheNext() throws Exception {
        engine.startNewGame(2);
        clearAllPairs();
        assertShows("endGameView");
        assertTrue(end().isLevelComplete());
        // Completing level 2 saves 3, the next level to unlock.
        assertEquals(3, Engine.RMSW.read());
    }

    @Test
    public void completingLevelFiveSavesFiveAgain() throws Exception {
        engine.startNewGame(5);
        clearAllPairs();
        assertTrue(end().isLevelComplete());
        // Level 5 is the last level, so completing it saves 5 rather than 6.
        assertEquals(5, Engine.RMSW.read());
    }

    @Test
    public void startNewGameTakesOnlyLevelsOneToFive() throws Exception {
        // Both 0 and 6 fall outside 1 to 5 and are ignored, so the menu stays shown.
        engine.startNewGame(0);
        engine.startNewGame(6);
        assertShows("menuView");
        engine.startNewGame(1);
        assertShows("gameView");
        assertEquals(1, game().getCurrentLevel());
    }

    /**
     * The timeout bounds the wait for the level 5 clock to run out. The loop polls every 200 ms
     * until endGameView becomes current.
     */
    @Test(timeout = 40000)
    public void theClockRunningOutShowsGameOver() throws Exception {
        engine.startNewGame(5);
        while (field(engine, "currentView") != end()) {
            Thread.sleep(200);
        }
        assertFalse(end().isLevelComplete());
        // After the loss, the saved level is expected to read 0.
        assertEquals(0, Engine.RMSW.read());
    }

    @Test
    public void pauseStopsTheClockAndItsButtonsResumeReplayAndLeave() throws Exception {
        engine.startNewGame(1);
        // Lets the clock run briefly before pausing.
        Thread.sleep(300);
        back();
        assertShows("pauseView");
        // This wait lets any tick already under way land before the paused value is sampled.
        Thread.sleep(1200);
        int paused = secondsLeft();
        // Over 2.1 s, a clock that was still running would lose at least two seconds.
        Thread.sleep(2100);
        assertEquals(paused, secondsLeft());
        // Resume button on the pause screen.
        tap(engine, 190, 160);
        assertShows("gameView");
        Thread.sleep(2200);
        assertTrue(secondsLeft() < paused);
        Timer running = game().getTimer();
        back();
        // The replay button starts the level again with a new Timer object rather than reusing the
        // old one.
        tap(engine, 120, 160);
        assertShows("gameView");
        assertNotSame(running, game().getTimer());
        back();
        // Leave button, back to the menu.
        tap(engine, 50, 160);
        assertShows("menuView");
    }

    @Test
    public void endScreenButtonsGoToMenuReplayAndLevels() throws Exception {
        engine.startNewGame(2);
        engine.gameEnd(false);
        assertShows("endGameView");
        // The end screen buttons lie at y 180: replay at x 120, which restarts the same level,
        // levels at x 170 and menu at x 70.
        tap(engine, 120, 180);
        assertShows("gameView");
        assertEquals(2, game().getCurrentLevel());
        engine.gameEnd(false);
        tap(engine, 170, 180);
        assertShows("levelView");
        engine.startNewGame(2);
        engine.gameEnd(false);
        tap(engine, 70, 180);
        assertShows("menuView");
    }

    @Test
    public void helpAndAboutOpenAndGoBack() throws Exception {
        // Help button at (20, 260), and the top-right button at (220, 20) goes back to the menu.
        tap(engine, 20, 260);
        assertShows("helpView");
        tap(engine, 220, 20);
        assertShows("menuView");
        // About button at (20, 220).
        tap(engine, 20, 220);
        assertShows("aboutView");
        assertTrue(Res.ABOUT_STR, Res.ABOUT_STR.startsWith("FlipCard v 1.0.0 "));
        assertTrue(Res.ABOUT_STR, Res.ABOUT_STR.endsWith(": fenverel. Feedback and bug reports: feedback@example.com"));
        tap(engine, 220, 20);
        assertShows("menuView");
    }

    @Test
    public void soundButtonSwitchesTheMusic() throws Exception {
        // The sound button at (220, 220) toggles the music; the first tap turns it on, so music is
        // off at start.
        tap(engine, 220, 220);
        assertTrue(Engine.enableMusic);
        tap(engine, 220, 220);
        assertFalse(Engine.enableMusic);
    }

    @Test
    public void backCommandLeadsBackFromEachScreenAndExitsFromTheMenu() throws Exception {
        // These three arrays run in parallel: the view to open and the x and y of its menu button.
        String[] opens = {"levelView", "helpView", "aboutView"};
        int[] y = {250, 260, 220};
        int[] x = {120, 20, 20};
        for (int i = 0; i < opens.length; i++) {
            tap(engine, x[i], y[i]);
            assertShows(opens[i]);
            back();
            assertShows("menuView");
        }
        engine.startNewGame(1);
        back();
        assertShows("pauseView");
        back();
        assertShows("menuView");
        engine.startNewGame(1);
        engine.gameEnd(false);
        // Back from the end screen goes straight to the menu.
        back();
        assertShows("menuView");
        // Back from the menu leaves the MIDlet.
        back();
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
    }

    @Test
    public void exitButtonEndsTheMidlet() throws Exception {
        // The exit button at (220, 260) ends the MIDlet and also sets the game loop's stop flag.
        tap(engine, 220, 260);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
        assertTrue((Boolean) field(field(engine, "gameThread"), "stop"));
    }

    @Test
    public void blockerShowPausesHideRestartsTheLoopAndUnlockStopsTheBanner() throws Exception {
        engine.startNewGame(1);
        // The blocker showing during a game switches to the pause screen.
        engine.onBlockerShow();
        assertShows("pauseView");
        // hideNotify sets the pause flag of the loop thread.
        engine.hideNotify();
        Thread loop = (Thread) field(engine, "gameThread");
        assertTrue((Boolean) field(loop, "pause"));
        // Holding the loop's lock stops it between reading the pause flag and waiting.
        synchronized (loop) {
            Thread.sleep(300);
            // onBlockerHide must clear the pause flag while the loop is held off.
            engine.onBlockerHide();
        }
        assertFalse((Boolean) field(loop, "pause"));
        // Rendering waits for repaints too, so the loop runs if it is ever seen not waiting.
        Thread.State state = Thread.State.WAITING;
        // The state is polled up to 40 times, 25 ms apart, for about one second in all.
        for (int i = 0; i < 40 && state == Thread.State.WAITING; i++) {
            Thread.sleep(25);
            state = loop.getState();
        }
        assertNotEquals(Thread.State.WAITING, state);
        // onAppUnlock must change what is drawn at the sampled point.
        int banner = bottomPixel();
        engine.onAppUnlock();
        assertNotEquals(banner, bottomPixel());
    }

    private int bottomPixel() {
        // Paints a full 240x320 frame off screen. The pixel read at (120, 310) lies in the bottom
        // 40-pixel strip where the banner is drawn.
        Image screen = Image.createImage(240, 320);
        engine.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 120, 310, 1, 1);
        return pixel[0];
    }
}
