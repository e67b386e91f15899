/*
 * Sets up and tears down the assets shared by every screen of a libGDX game, and keeps its saved
 * settings. create() seeds the "game" preferences with default sound and level values, builds the
 * sprite batch and a FreeType font, loads sounds and textures, and only then opens the splash
 * screen. Screens reach these public fields and the level and sound accessors through the instance
 * they are given. The unlocked level and the sound flag are written to preferences at once, while
 * the current level lives only in memory. dispose() releases the font, the textures, the batch and
 * the sounds.
 */
package com.elvatra.runjump;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.elvatra.runjump.screen.SplashScreen;
import com.elvatra.runjump.utils.ActionResolver;
import com.elvatra.runjump.utils.Config;
import com.elvatra.runjump.utils.SoundController;

/**
 * Root libGDX Game object; the platform launcher builds it with its ActionResolver, and render()
 * hands each frame to whichever screen is current.
 */
public class MainGame extends Game {

    public SpriteBatch batch;

    public BitmapFont font;
    public Config config;
    public Preferences prefs;
    public SoundController soundController;
    public TextureRegion playerRgn;
    public Texture backgroundT, background1T, background2T;
    public Texture scrollUpT, scrollDownT, selectLevelTitleT;
    public Texture playButtonT, replayButtonT, homeButtonT, videoButtonT, rateUsButtonT,sound1ButtonT,play1ButtonT,playnextButtonT,shareButtonT, shareButton1T, levelButtonT, levelClosedButtonT;
    public Texture quitButtonT, home1ButtonT, dialogT, dialogYesT, dialogNoT, dialogBodyT, dialogTitleT, pauseTitleT,playnextlevelButtonT;
    public Texture gameoverTitleT,victoryTitleT;
    public Texture playerT, soundButtonT, soundOffT, soundOff1T, gameTitleT, pauseGameplayT;
    public int gamesPlayed;
    /**
     * Cached copy of the "playSound" preference, refreshed by each isSoundOn() and setSound()
     * call.
     */
    private boolean playSound;
    /**
     * Level picked for the running session; it is never stored in preferences, so it starts at 0
     * on each launch until a screen sets it.
     */
    private int currentLevel;
    /**
     * Platform callbacks (sharing, ads, messages) supplied by the launcher, so shared game code
     * can reach platform features without platform types.
     */
    public ActionResolver handler;


    /**
     * Stores the resolver only; every asset and preference is loaded later in create(), once the
     * libGDX context exists.
     */
    public MainGame(ActionResolver handler){
      this.handler = handler;
    }

    @Override
    public void create() {
        // save prefs
        prefs = Gdx.app.getPreferences("game");

        // Seeds defaults on first run only, so a saved sound setting or unlocked level is never
        // overwritten; each flush writes the change to storage at once.
        if(!prefs.contains("playSound")){
            prefs.putBoolean("playSound", true);
            prefs.flush();
        }

        if(!prefs.contains("level")){
            prefs.putInteger("level", 1);
            prefs.flush();
        }

        if(!prefs.contains("playSound")){
            prefs.putBoolean("playSound", true);
            prefs.flush();
        }

        // create game configuration
        config = new Config();

        // Stops the Android back key from closing the app, so screens can handle it themselves.
        Gdx.input.setCatchBackKey(true);
        batch=new SpriteBatch();

        //font
        FileHandle fontFile = Gdx.files.internal("fonts/"+ config.FONT_NAME);
        // The generator rasterises the TTF file at FONT_SIZE from Config; Config must be built
        // first because the font name and size come from it.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter  parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = config.FONT_SIZE;
        font = generator.generateFont(parameter);
        font.setColor(Color.BLACK);
        // The generated BitmapFont keeps its own glyph textures, so the generator can be released
        // right after generateFont.
        generator.dispose();

        // sound controller holds global sources
        soundController = new SoundController();
        // Sounds are loaded once here and kept for the app's lifetime; disposeSounds() in
        // dispose() releases them.
        soundController.loadSounds();

        // texture imgs
        backgroundT = new Texture(Gdx.files.internal("StartScreen.png"));
        selectLevelTitleT = new Texture(Gdx.files.internal("select-level-title.png"));
        scrollUpT = new Texture(Gdx.files.internal("scrolllevel-up.png"));
        scrollDownT = new Texture(Gdx.files.internal("scrolllevel-down.png"));
        gameTitleT = new Texture(Gdx.files.internal("game-title.png"));
        playerT = new Texture(Gdx.files.internal("player.png"));
        // Region spans the whole player texture, so playerT must outlive any screen that draws
        // playerRgn.
        playerRgn = new TextureRegion(playerT);
        playButtonT = new Texture(Gdx.files.internal("play-button.png"));
        soundButtonT = new Texture(Gdx.files.internal("sound-button.png"));
        soundOffT = new Texture(Gdx.files.internal("sound-button-off.png"));
        soundOff1T = new Texture(Gdx.files.internal("sound-1-button-off.png"));
        sound1ButtonT = new Texture(Gdx.files.internal("sound-1-button.png"));
        play1ButtonT = new Texture(Gdx.files.internal("play-1-button.png"));
        rateUsButtonT = new Texture(Gdx.files.internal("rateus.png"));
        videoButtonT = new Texture(Gdx.files.internal("video-button.png"));
        playnextlevelButtonT = new Texture(Gdx.files.internal("playnextlevel-button.png"));
        quitButtonT = new Texture(Gdx.files.internal("quit-button.png"));
        // Both dialogBodyT and dialogT load window.png but are separate Texture objects, each with
        // its own GPU memory and its own dispose call.
        dialogBodyT = new Texture(Gdx.files.internal("window.png"));
        dialogTitleT = new Texture(Gdx.files.internal("quit-title.png"));
        pauseTitleT = new Texture(Gdx.files.internal("pause-title.png"));
        dialogYesT = new Texture(Gdx.files.internal("yes-button.png"));
        dialogNoT = new Texture(Gdx.files.internal("no-button.png"));
        background1T = new Texture(Gdx.files.internal("background1.png"));
        background2T = new Texture(Gdx.files.internal("background2.png"));
        dialogT = new Texture(Gdx.files.internal("window.png"));
        replayButtonT = new Texture(Gdx.files.internal("replay-button.png"));
        homeButtonT = new Texture(Gdx.files.internal("home-button.png"));
        home1ButtonT = new Texture(Gdx.files.internal("home-button-1.png"));
        gameoverTitleT = new Texture(Gdx.files.internal("gameover-title.png"));
        victoryTitleT = new Texture(Gdx.files.internal("victory-title.png"));
        playnextButtonT = new Texture(Gdx.files.internal("playnext-button.png"));
        shareButtonT = new Texture(Gdx.files.internal("share-button.png"));
        shareButton1T = new Texture(Gdx.files.internal("share-button1.png"));
        levelButtonT = new Texture(Gdx.files.internal("level-button.png"));
        levelClosedButtonT = new Texture(Gdx.files.internal("level-closed.png"));
        pauseGameplayT = new Texture(Gdx.files.internal("pause-gameplay.png"));


        // Set last, so the splash screen and the screens after it find every field above already
        // filled.
        this.setScreen(new SplashScreen(this));
    }

    /**
     * Highest unlocked level; create() seeds it to 1 on first run, so it is at least 1 unless
     * setAvailableLevel stores less.
     */
    public int getAvailableLevel(){
        return   prefs.getInteger("level");
    }
    /**
     * Flushes at once so the unlocked level survives if the app is killed before a normal exit.
     */
    public  void setAvailableLevel(int level){
        prefs.putInteger("level", level);
        prefs.flush();
    }
    public int getCurrentLevel(){
        return this.currentLevel;
    }
    public void  setCurrentLevel(int level){
          this.currentLevel = level;
    }


    /**
     * Reads preferences on each call instead of the cached field, so it always reflects the last
     * stored value.
     */
    public boolean isSoundOn(){
        this.playSound = prefs.getBoolean("playSound");
        return  this.playSound;
    }

    /**
     * Stores the choice, flushes it and updates the cache, so isSoundOn() returns it at once and
     * after a restart.
     */
    public void setSound(boolean sound){
        prefs.putBoolean("playSound", sound);
        prefs.flush();
        this.playSound = sound;
    }

    @Override
    public void render() {
        // Passes the frame to the current screen; without the super call nothing would be drawn.
        super.render();
    }


    @Override
    public void dispose() {
        // Frees the font's glyph textures, then each texture, then the batch and the sounds.
        // libGDX calls this once when the app closes.
        font.dispose();
        backgroundT.dispose();
        scrollUpT.dispose();
        scrollDownT.dispose();
        selectLevelTitleT.dispose();
        playButtonT.dispose();
        videoButtonT.dispose();
        playnextlevelButtonT.dispose();
        soundButtonT.dispose();

        soundOff1T.dispose();
        soundOffT.dispose();
        background2T.dispose();
        quitButtonT.dispose();
        gameTitleT.dispose();
        levelButtonT.dispose();
        levelClosedButtonT.dispose();
        background1T.dispose();
        replayButtonT.dispose();
        homeButtonT.dispose();
        home1ButtonT.dispose();
        dialogBodyT.dispose();
        gameoverTitleT.dispose();
        victoryTitleT.dispose();
        shareButtonT.dispose();
        shareButton1T.dispose();
        playnextButtonT.dispose();
        sound1ButtonT.dispose();
        play1ButtonT.dispose();
        playerT.dispose();
        rateUsButtonT.dispose();
        dialogT.dispose();
        dialogTitleT.dispose();
        dialogYesT.dispose();
        dialogNoT.dispose();
        pauseTitleT.dispose();
        pauseGameplayT.dispose();
        batch.dispose();
        soundController.disposeSounds();

    }


}
