/*
 * Full-screen canvas that hosts one screen view at a time, routes screen changes through integer
 * event codes, and runs a background thread that repaints the current view about every INTERVAL
 * ms. The constructor reads the display size and loads Res. init then creates the thread, the
 * optional ad banner, the back command and all seven views, so it must run before startApp,
 * pauseApp or resumeApp, which use gameThread. Pointer, back-command and blocker callbacks all end
 * in handleEvent or forward to the current view. Level progress is kept in a record store through
 * RMSW, and music is toggled with static methods that share the enableMusic flag.
 */
package com.fenverel.flipcard.engine;

import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.game.Timer;
import com.fenverel.flipcard.main.Main;
import com.fenverel.flipcard.views.AboutView;
import com.fenverel.flipcard.views.EndGameView;
import com.fenverel.flipcard.views.GameView;
import com.fenverel.flipcard.views.HelpView;
import com.fenverel.flipcard.views.LevelView;
import com.fenverel.flipcard.views.MenuView;
import com.fenverel.flipcard.views.PauseView;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.interfaces.ActivityListener;
import com.am.activity.tools.AudioManager;
import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Settings;
import com.am.blockapplib.main.BlockerListener;
import com.am.resad.Ad;
import com.am.resad.BannerSprite;
import com.ittop.utils.RMSWorker;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class Engine extends GameCanvas implements CommandListener, ActivityListener, BlockerListener {

    //Banner
    private Ad ad;
    private BannerSprite bannerSprite;
    /**
     * Read once per Engine from Settings; only the exact string "TRUE" enables the banner, and any
     * other value leaves ad and bannerSprite null.
     */
    private final boolean SHOW_BANNER = Settings.get("BLOCKER_ENABLED").equals("TRUE");
    //Events
    public static final int EVENT_SHOW_MENU = 101;
    public static final int EVENT_SHOW_ABOUT = 102;
    public static final int EVENT_SHOW_HELP = 103;
    public static final int EVENT_SHOW_PAUSE = 104;
    public static final int EVENT_SHOW_CHOOSE_LEVEL = 105;
    public static final int EVENT_START_NEW_GAME = 106;
    public static final int EVENT_RESUME_GAME = 107;
    public static final int EVENT_SHOW_END_GAME = 108;
    public static final int EVENT_EXIT = 333;
    /**
     * Default time to wait before painting next screen.
     */
    public static long INTERVAL = 100;
    /**
     * MIDlet object
     */
    private static Main mainMIDlet;
    /**
     * Display size
     */
    public static int displayWidth;
    /**
     * Filled by calculateDisplayVariables in the constructor and passed to Res.init and to every
     * view.
     */
    public static int displayHeight;
    private Graphics g;
    /**
     * Screens variables
     */
    private ActivityInterface currentView;
    private ActivityInterface menuView;
    private ActivityInterface aboutView;
    private ActivityInterface helpView;
    private ActivityInterface gameView;
    private ActivityInterface pauseView;
    private ActivityInterface levelView;
    private ActivityInterface endGameView;
    /**
     * Back command
     */
    private Command backCommand;
    /**
     * Game Thread
     */
    private GameThread gameThread;
    /**
     * Assigned in init, so getInstance returns null until init has run.
     */
    private static Engine instance;
    public static boolean enableMusic;
    public static AudioManager audioManager;
    public static final String STORAGE_NAME = "FlowersMemoryGameAtteinedLevel";
    /**
     * Holds the level number that gameEnd writes and startNextLevel reads.
     */
    public final static RMSWorker RMSW = new RMSWorker(STORAGE_NAME);

    /**
     * Full screen is requested before the size is read, and the size is read before Res.init, so
     * resources are loaded for the full-screen size.
     */
    public Engine(Main midlet) {
        super(true);
        mainMIDlet = midlet;
        setFullScreenMode(true);
        calculateDisplayVariables();
        Res.init(displayWidth, displayHeight);
        AshaMidlet.getInstance().blocker.setBlockerListener(this);
    }

    /**
     * The render thread is started before the menu is shown, and gameThread must already exist
     * from init.
     */
    public void startApp() {
        Display.getDisplay(mainMIDlet).setCurrent(this);
        gameThread.requestStart();
        handleEvent(EVENT_SHOW_MENU);
    }

    /**
     * Switches to the pause view only when the game is showing. It then stops rendering and pauses
     * the game timer in every case.
     */
    public void pauseApp() {
        if (currentView == gameView) {
            handleEvent(EVENT_SHOW_PAUSE);
        }
        gameThread.requestPause();
        Timer timer = ((GameView) gameView).getTimer();
        if (timer != null) {
            timer.pauseTimer();
        }
    }

    /**
     * Only wakes the render loop; the current view is unchanged, so a game paused here stays on
     * the pause view.
     */
    public void resumeApp() {
        gameThread.requestStart();
    }

    /**
     * Stopping only sets a flag, so the loop exits on its next check, while the MIDlet exits at
     * once.
     */
    public void exitApp() {
        gameThread.requestStop();
        mainMIDlet.exitApp();
    }

    /**
     * Every branch except EVENT_EXIT ends in changeView. EVENT_SHOW_PAUSE pauses the timer first.
     * EVENT_START_NEW_GAME resets the game through startNewGame before showing it, while
     * EVENT_RESUME_GAME shows it as it was.
     */
    public void handleEvent(int event) {
        switch (event) {
            case EVENT_SHOW_MENU: {
                changeView(menuView);
                break;
            }
            case EVENT_SHOW_ABOUT: {
                changeView(aboutView);
                break;
            }
            case EVENT_SHOW_HELP: {
                changeView(helpView);
                break;
            }
            case EVENT_SHOW_PAUSE: {
                Timer timer = ((GameView) gameView).getTimer();
                if (timer != null) {
                    timer.pauseTimer();
                }
                changeView(pauseView);
                break;
            }
            case EVENT_SHOW_CHOOSE_LEVEL: {
                changeView(levelView);
                break;
            }
            case EVENT_START_NEW_GAME: {
                ((GameView) gameView).startNewGame();
                changeView(gameView);
                break;
            }
            case EVENT_RESUME_GAME: {
                changeView(gameView);
                break;
            }
            case EVENT_SHOW_END_GAME: {
                changeView(endGameView);
                break;
            }
            case EVENT_EXIT: {
                exitApp();
                break;
            }
        }
    }

    /**
     * The null checks mean a second call keeps the existing views and back command, though a new
     * GameThread, instance and audio setup are made each time. Each view gets initResources once,
     * right after it is created.
     */
    public void init() {
        instance = this;
        gameThread = new GameThread(this);
        
        // Music starts off; turnOnMusic, turnOffMusic and switchMusic all read and change this
        // flag.
        enableMusic = false;
        audioManager = AudioManager.getInstance();
        if (isShowBanner()) {
            ad = Ad.createInstance(mainMIDlet, displayWidth, displayHeight, isShowBanner());
            bannerSprite = Ad.getInstance().createBannerSprite(0, "left", "bottom");
        }
        if (backCommand == null) {
            backCommand = new Command("Back", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }
        if (gameView == null) {
            gameView = new GameView(displayWidth, displayHeight);
            gameView.initResources();
        }
        if (helpView == null) {
            helpView = new HelpView(displayWidth, displayHeight);
            helpView.initResources();
        }
        if (aboutView == null) {
            aboutView = new AboutView(displayWidth, displayHeight);
            aboutView.initResources();
        }

        if (menuView == null) {
            menuView = new MenuView(displayWidth, displayHeight);
            menuView.initResources();
        }
        if (pauseView == null) {
            pauseView = new PauseView(displayWidth, displayHeight);
            pauseView.initResources();
        }
        if (levelView == null) {
            levelView = new LevelView(displayWidth, displayHeight);
            levelView.initResources();
        }
        if (endGameView == null) {
            endGameView = new EndGameView(displayWidth, displayHeight);
            endGameView.initResources();
        }
    }

    /**
     * The banner is drawn after the view so it stays on top of every screen. A
     * NullPointerException thrown while painting is printed instead of ending the frame.
     */
    public void paint(Graphics g) {
        g.setColor(0xFF000000);
        try {
            if (currentView != null) {
                currentView.paint(g, 0, 0);
                if (isShowBanner()) {
                    if (bannerSprite != null) {
                        bannerSprite.paint(g);
                    }
                }
            }
        } catch (NullPointerException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Also turns the music off, and showNotify does not turn it back on.
     */
    protected void hideNotify() {
        pauseApp();
        turnOffMusic();
    }

    protected void showNotify() {
        resumeApp();
    }

    /**
     * Accepts levels 1 to 5 only: 3 sets level 3 and starts a new game, while 0 or 6 prints a
     * message and leaves the view unchanged.
     */
    public void startNewGame(int level) {
        if (level < 6 && level > 0) {
            ((GameView) gameView).setLevel(level);
            handleEvent(EVENT_START_NEW_GAME);
        } else {
            System.out.println("Wrong level choosed!");
        }
    }

    /**
     * Starts the level that gameEnd last stored, so it goes through the same 1 to 5 check.
     */
    public void startNextLevel() {
        startNewGame(RMSW.read());
    }

    /**
     * Render loop that calls Engine.render about every INTERVAL ms while not paused; it starts
     * paused and stays that way until the first requestStart.
     */
    class GameThread extends Thread {

        /**
         * True if thread is paused
         */
        private volatile boolean pause;
        /**
         * True if stopping the thread was requested
         */
        private volatile boolean stop;
        /**
         * True if thread was started
         */
        private boolean started;
        /**
         * Pointer to <code>GameCanvas</code> instance
         */
        private final Engine engine;

        /**
         * Constructs <code>GameThread</code> object.
         *
         * @param engine Pointer to <code>GameCanvas</code> object.
         */
        public GameThread(Engine engine) {
            this.engine = engine;
            this.pause = true;
            this.stop = false;
            this.started = false;
        }

        /**
         * Wakes thread up or starts it. Synchronized, since startApp and showNotify call it from
         * different threads.
         */
        public synchronized void requestStart() {
            this.pause = false;
            // A Thread may be started only once, so later calls wake the waiting loop with notify
            // instead.
            if (!started) {
                this.start();
                started = true;
            } else {
                synchronized (this) {
                    this.notify();
                }
            }
        }

        /**
         * Only sets the flag; the loop sees it on its next pass and then waits.
         */
        public void requestPause() {
            this.pause = true;
        }

        public void requestStop() {
            this.stop = true;
        }

        public void run() {
            System.out.println("Run start");
            long time = 0;
            while (!stop) {
                try {
                    // While paused the thread blocks until requestStart calls notify. The continue
                    // re-checks stop and pause after waking. The flag is read again under the lock,
                    // so a requestStart between the two reads is not missed.
                    if (pause) {
                        synchronized (this) {
                            if (pause) {
                                this.wait();
                            }
                        }
                        continue;
                    }
                    time = System.currentTimeMillis();
                    engine.render();
                    // Computes the time left in the frame: a 30 ms render gives a 70 ms sleep, and
                    // a 130 ms render gives -30, which is clamped to 0.
                    time = INTERVAL - (System.currentTimeMillis() - time);
                    Thread.sleep(time < 0 ? 0 : time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * refreshResources runs on every switch, including a return to the game view on resume. A null
     * target leaves nothing painted.
     */
    private void changeView(ActivityInterface targetView) {
        currentView = targetView;
        if (currentView != null) {
            currentView.refreshResources();
        }
    }

    /**
     * Draws into the GameCanvas off-screen buffer and then flushes it to the display; GameThread
     * calls this each frame.
     */
    public void render() {
        g = getGraphics();
        paint(g);
        this.flushGraphics();
    }

    /**
     * Input goes to the current view first, then to the banner when it is enabled, followed by a
     * repaint request.
     */
    protected void pointerPressed(int x, int y) {
        currentView.pointerPressed(x, y);
        if (isShowBanner()) {
            bannerSprite.touchDown(x, y);
        }
        this.repaint();
    }

    protected void pointerReleased(int x, int y) {
        currentView.pointerReleased(x, y);
        if (isShowBanner()) {
            bannerSprite.touchUp(x, y);
        }
    }

    protected void pointerDragged(int x, int y) {
        currentView.pointerDragged(x, y);
    }

    private void calculateDisplayVariables() {
        g = getGraphics();
        displayHeight = getHeight();
        displayWidth = getWidth();
    }

    /**
     * Back exits from the menu, goes to the menu from pause or end game, pauses from the game, and
     * returns to the menu from the about, help and level screens.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            if (currentView == menuView) {
                exitApp();
            } else if (currentView == pauseView || currentView == endGameView) {
                handleEvent(EVENT_SHOW_MENU);
            } else if (currentView == gameView) {
                handleEvent(EVENT_SHOW_PAUSE);
            } else {
                handleEvent(EVENT_SHOW_MENU);
            }
        }
    }

    public void changeState(int i) {
    }

    /**
     * A completed level stores the next level, capped at 5: finishing 3 writes 4, and finishing 5
     * writes 5 again. Both outcomes show the end view with the matching flag.
     */
    public void gameEnd(boolean isLevelComplete) {
        System.out.println("gameEnd");
        if (isLevelComplete) {
            int currentLevel = ((GameView) gameView).getCurrentLevel();
            System.out.println("currentLevel=" + currentLevel);
            if (currentLevel < 5) {
                currentLevel++;
            }
            RMSW.write(currentLevel);
            ((EndGameView) endGameView).setLevelComplete(true);
            handleEvent(EVENT_SHOW_END_GAME);
        } else {
            ((EndGameView) endGameView).setLevelComplete(false);
            handleEvent(EVENT_SHOW_END_GAME);
        }
    }

    public static Engine getInstance() {
        return instance;
    }

    /**
     * The flag keeps the music loop from being started twice, and turnOffMusic uses it the same
     * way for stopping.
     */
    public static void turnOnMusic() {
        if (!enableMusic) {
            enableMusic = true;
            audioManager.loopSample(Res.SND_MUSIC_PATH);
        }
    }

    public static void turnOffMusic() {
        if (enableMusic) {
            enableMusic = false;
            audioManager.stopPlayer(Res.SND_MUSIC_PATH);
        }
    }

    public static void switchMusic() {
        if (enableMusic) {
            turnOffMusic();
        } else {
            turnOnMusic();
        }
    }

    public boolean isShowBanner() {
        return SHOW_BANNER;
    }

    /**
     * Turns off ads through the Ad singleton once the app is unlocked.
     */
    @Override
    public void onAppUnlock() {
        System.out.println("onAppUnlock");
        Ad.getInstance().setEnabled(false);
    }

    /**
     * Pauses the game timer and shows the pause view while the blocker is displayed.
     */
    @Override
    public void onBlockerShow() {
        System.out.println("onBlockerShow");
        Timer timer = ((GameView) gameView).getTimer();
        if (timer != null) {
            timer.pauseTimer();
        }
        handleEvent(EVENT_SHOW_PAUSE);
    }

    /**
     * Only restarts rendering; the pause view stays until the user resumes.
     */
    @Override
    public void onBlockerHide() {
        System.out.println("onBlockerHide");
        resumeApp();
    }
}
