/*
 * Runs one level of a side-scrolling runner. The constructor loads the level's Tiled map, merges
 * each row of "ground" cells into platform rectangles, turns "obstacles" cells into narrowed hit
 * boxes, builds the hero and three dialog windows that share one body and one home button, and
 * updates counters in preferences. Each render call reads the back key and touches, acts on dialog
 * button clicks, resolves platform and obstacle collisions, and moves hero and camera at
 * config.gameSpeed. It then decides game over or victory and draws the background, map, hero,
 * dialogs, text and stage. The flags playing, pause, gameOver and victory decide which of these
 * steps run, and hide defers dispose until the frame is done.
 */
package com.elvatra.runjump.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.elvatra.runjump.MainGame;
import com.elvatra.runjump.model.Hero;
import com.elvatra.runjump.model.PauseButton;

public class GameScreen implements Screen {
	/**
	 * Shared game object that supplies textures, fonts, the batch, preferences, sounds, config and
	 * the platform handler used throughout.
	 */
	final MainGame game;
	private Texture backgroundT;
	/**
	 * Horizontal offset of the background pair in HUD coordinates; render keeps it between minus
	 * SCREEN_WIDTH and zero, so two copies drawn side by side always cover the screen.
	 */
	private float background_x;
	private boolean gameOver;
	/**
	 * One-shot guards: the sound conditions stay true on every later frame, so these flags make
	 * each sound play only once.
	 */
	private boolean gameoverSoundPlayed = false;
	private boolean victorySoundPlayed = false;
	private boolean pause = false;
	private boolean videoButtonTextureChanged = false;
	/**
	 * Cleared once the camera reaches the map's right end, which freezes the background while the
	 * hero keeps running.
	 */
	private boolean scrollBackground = true;
	
	/**
	 * jumpAccum grows while a touch is held during a jump, and longJump is set once it passes 400;
	 * both are reset whenever the hero lands on a platform.
	 */
	float jumpAccum;
	boolean longJump;
	private boolean debugRender;
	
	//pulsante utilizzayo per mettere in pausa il gioco
	Stage stage;
	private PauseButton pauseGameplayButton;
	ParticleEffect explosionEffect;
	
	//variabile che controlla se l'intro del game è partita o no
	private boolean playing;
	private boolean victory;
	
	
	/**
	 * Platform the hero is standing on; render sets it to null on any frame the hero is not
	 * running, so the side-push tests then apply to every platform.
	 */
	private Rectangle currentPlatform;
	/**
	 * Platform and obstacle rectangles are in map pixel units and are filled only by the
	 * constructor.
	 */
	private Array<Rectangle> platforms;
	private Array<Rectangle> obstacles;
	//TWEEN ANIMATIONS
		//GAMEOVER DIALOG
	private TweenObj dialogBody;
	private TweenObj gameoverTitle;
	private TweenObj replayButton;
	private TweenObj home1Button;
			//VICTORY DIALOG
	private TweenObj victoryTitle;
	private TweenObj playnextButton;
	private TweenObj shareButton;
	private DialogWindow victoryWindow;
	private DialogWindow gameoverWindow;
			//PAUSE DIALOG
	private TweenObj pauseTitle;
	private TweenObj play1Button;
	private TweenObj sound1Button;
	private TweenObj videoButton;
	private DialogWindow pauseWindow;
	
	
	/**
	 * Reused for every touch, so render creates no new vector per frame.
	 */
	private Vector3 touchPos;
	private ShapeRenderer shapeRender;
	/**
	 * camera scrolls with the level; cameraHUD is never translated, so the background drawn
	 * through it stays fixed to the screen.
	 */
	private OrthographicCamera camera;
	private OrthographicCamera cameraHUD;
	
	private TiledMap map;
	private OrthogonalTiledMapRenderer renderer;
	
	/**
	 * Set only when the current level is the highest unlocked one, which is also the only case in
	 * which it is drawn.
	 */
	private int attempt;
	
	//player
	private Hero player;
	
	/**
	 * reset comes before start so that an effect that has already finished plays again from the
	 * hero's current position.
	 */
	private void playEffect(ParticleEffect effect){
		effect.setPosition(player.x, player.y);
		effect.reset();
		effect.start();
	}
	
	public GameScreen(final MainGame gam, int level) {
		//THIS IS THE Game itself
		game = gam;
		
		//STOP MAIN MENU MUSIC
		if(game.soundController.mainMenuMusic.isLooping()) game.soundController.mainMenuMusic.stop();
		
		//LOOP MAIN THEME MUSIC
		game.soundController.mainThemeMusic.setLooping(true);
		
		//update total played game
		game.gamesPlayed ++;
		// the interstitial shown at the end of every third game is loaded while it is played
		if ((game.gamesPlayed % game.config.gamesBeforeBanner) == 0) game.handler.preloadInterstitials();
		
		//update the current level
		game.setCurrentLevel(level);
		
		//reset the reward value
		game.handler.resetReward();
		
		//set the font color
		game.font.setColor(Color.BLUE);
		
		// Creates the per-level key, for example "level3attempt", with 0, so the getInteger calls
		// below and in render find a stored value.
		if(!game.prefs.contains("level" + game.getCurrentLevel() + "attempt"))
			game.prefs.putInteger("level" + game.getCurrentLevel() + "attempt", 0);
		
		// Attempts are counted only on the highest unlocked level, and flush writes them at once;
		// for example, a stored 4 becomes 5 and is shown as "Attempt #5".
		if (game.getCurrentLevel() == game.getAvailableLevel()){
			attempt = game.prefs.getInteger("level" + game.getCurrentLevel() + "attempt");
			attempt ++;
			game.prefs.putInteger("level" + game.getCurrentLevel() + "attempt", attempt);
			game.prefs.flush();
		}
		
		// Levels up to 5 use background1T and the later ones background2T.
		if(level <= 5) backgroundT = game.background1T;
		if(level > 5) backgroundT = game.background2T;
		
		jumpAccum = 0;
		longJump = false;
		
		debugRender = false;
		
		playing = false;
		victory = false;
		
		//stage
		stage = new Stage();
		pauseGameplayButton = new PauseButton(game.pauseGameplayT);
		// The pause button lives in its own Stage, which has its own viewport and draws over
		// everything at the end of render.
		pauseGameplayButton.setPosition(1100, 550);
		// a touch on the pause button pauses like the back key, before render reads the touch as a jump
		pauseGameplayButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!gameOver && !victory) pause = true;
				return true;
			}
		});
		stage.addActor(pauseGameplayButton);
		
		explosionEffect = new ParticleEffect();
		// The second handle is the directory in which the effect's images are looked up, here the
		// root of the internal files.
		explosionEffect.load(Gdx.files.internal("particles/explosion.effect"), Gdx.files.internal(""));
		
		platforms = new Array<Rectangle>();
		obstacles = new Array<Rectangle>();
		
		//TWEEN ANIMATIONS
		dialogBody = new TweenObj(game.dialogT, 260, - game.dialogT.getHeight() - 20);
		//GAMEOVER
		gameoverTitle = new TweenObj(game.gameoverTitleT, 260, - game.dialogT.getHeight() - 20);
		replayButton =  new TweenObj(game.replayButtonT, 260, - game.dialogT.getHeight() - 20);
		home1Button = new TweenObj(game.home1ButtonT, 260, - game.dialogT.getHeight() - 20);
		//VICTORY
		victoryTitle =  new TweenObj(game.victoryTitleT, 260, - game.dialogT.getHeight() - 20);
		playnextButton = new TweenObj(game.playnextButtonT, 260, - game.dialogT.getHeight() - 20);
		shareButton = new TweenObj(game.shareButtonT, 260, - game.dialogT.getHeight() - 20);
		
		//assegno a victory window gli oggetti TweenObj creati
		victoryWindow = new DialogWindow(dialogBody, victoryTitle);
		//assegno al victoryMenu, i bottoni (nessun "next" all'ultimo livello, il 15)
		if(game.getCurrentLevel() == game.config.maxLevels)
			victoryWindow.addButtons(home1Button, shareButton);
		else
			victoryWindow.addButtons(home1Button, shareButton, playnextButton);
		
		//assegno a gameover window gli oggetti TweenObj
		gameoverWindow = new DialogWindow(dialogBody, gameoverTitle);
		// The game-over window gets replay and home, while the video button is handled separately
		// in render.
		gameoverWindow.addButtons(replayButton, home1Button);
		//PAUSE
		pauseTitle = new TweenObj(game.pauseTitleT, 260, - game.dialogT.getHeight() - 20);
		play1Button = new TweenObj(game.play1ButtonT, 260, - game.dialogT.getHeight() - 20);
		sound1Button = new TweenObj(game.sound1ButtonT, 260, - game.dialogT.getHeight() - 20);
		videoButton = new TweenObj(game.videoButtonT, 260, - game.dialogT.getHeight() - 100);
		// The sound button's starting texture matches the current sound setting; render swaps it
		// on each toggle.
		if(game.isSoundOn())
			sound1Button.setTexture(game.sound1ButtonT);
		else
			sound1Button.setTexture(game.soundOff1T);
		//assegno a pause windows gli oggetti TweenObj
		pauseWindow = new DialogWindow(dialogBody, pauseTitle);
		pauseWindow.addButtons(sound1Button, home1Button, play1Button);
		
		touchPos = new Vector3();
		shapeRender = new ShapeRenderer();
		//MAIN camera
		camera = new OrthographicCamera();
		// Both cameras get the same viewport, and setToOrtho centres each at half the screen width
		// and height.
		camera.setToOrtho(false, game.config.SCREEN_WIDTH, game.config.SCREEN_HEIGHT);
		//PERSONAL HUD camera
		cameraHUD = new OrthographicCamera();
		cameraHUD.setToOrtho(false, game.config.SCREEN_WIDTH, game.config.SCREEN_HEIGHT);
		
		//carica mappa
		TmxMapLoader loader = new TmxMapLoader();
		// The map file is picked by level number, for example "levels/level-7.tmx".
		map = loader.load("levels/level-" + level + ".tmx");
		renderer = new OrthogonalTiledMapRenderer(map);
		
		//LOAD LAYER
		TiledMapTileLayer ground_layer = (TiledMapTileLayer)map.getLayers().get("ground");
		// The obstacles layer may be absent (checked below), and both layers are looked up by
		// name.
		TiledMapTileLayer obstacles_layer = (TiledMapTileLayer)map.getLayers().get("obstacles");
		
		//controlla l'altezza totale del layer (celle da 65 pixel)
		int i = 0;
		int j = 0;
		int width = 0;
		int initX = 0;
		// Each row i is scanned left to right, and consecutive non-empty cells form one platform
		// rectangle one tile high; initX holds the run's first column and width its cell count.
		for(i = 0;i< ground_layer.getHeight();i++){
			width = 0;
			initX = 0;
			for(j=0; j< ground_layer.getWidth();j++){
				// A run of cells that reaches a solid last column never meets an empty cell to
				// close it, so it is closed here, also when it starts at that column. The +1 counts
				// the last column itself, which is not yet added below. Example: cells at columns
				// 7..9 of a 10-wide row give initX 7, width 3, x 455, w 195.
				if(j == ground_layer.getWidth()-1 && ground_layer.getCell(j, i) != null){
					if(width == 0) initX = j;
					width += 1;
					platforms.add(new Rectangle());
					platforms.peek().set(initX * game.config.tileWidth, i * game.config.tileHeight, width * game.config.tileWidth, game.config.tileHeight);
					width = 0;
					initX = 0;
				}
				if(ground_layer.getCell(j, i) != null){
					if(width == 0){
						initX = j;
					}
					width += 1;
					//l'altezza di ogni layers è 66 (e non 65)
					TiledMapTile t = ground_layer.getCell(j, i).getTile();
					t.getTextureRegion().setRegionWidth(66);
					t.getTextureRegion().setRegionHeight(66);
					//imposto il filtro per i vari layer
					t.getTextureRegion().getTexture().setFilter(TextureFilter.Nearest,  TextureFilter.Nearest);
				}else{
					// An empty cell closes any open run, so a gap of even one cell splits a row
					// into two platforms.
					if(width > 0){
						platforms.add(new Rectangle());
						platforms.peek().set(initX * game.config.tileWidth, i * game.config.tileHeight, width * game.config.tileWidth, game.config.tileHeight);
						width = 0;
						initX = 0;
					}
				}
			}
		}
		
		if(obstacles_layer != null){
			for(i = 0;i< obstacles_layer.getHeight();i++){
				for(j=0; j< obstacles_layer.getWidth();j++){
					if(obstacles_layer.getCell(j, i) != null){
						obstacles.add(new Rectangle());
						// Each obstacle cell gets its own box, inset 20 pixels on both sides and
						// as tall as the tile: x = j*tileWidth+20 and width = tileWidth-40.
						obstacles.peek().set(j * game.config.tileWidth + 20, i * game.config.tileHeight, game.config.tileWidth - 40, game.config.tileHeight);
					}
				}
			}
		}
		
		//creo nuovo player
		player = new Hero(game, game.playerRgn);
		// The start_position layer is optional; its first object's rectangle corner sets the
		// hero's start, and without it the hero keeps the position Hero gives it.
		if(map.getLayers().get("start_position") != null){
			RectangleMapObject rectObj = (RectangleMapObject)map.getLayers().get("start_position").getObjects().get(0);
			Rectangle start_pos = rectObj.getRectangle();
			player.x = start_pos.x;
			player.y = start_pos.y;
		}
		
		// Catching the back key keeps the platform from handling it, and render turns it into a
		// pause.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		float deltaTime = Gdx.graphics.getDeltaTime();
		
		//check key pressed
		if(Gdx.input.isKeyPressed(Keys.BACK)){
			if (!gameOver && !victory){
				pause = true;
			}
		}
				
		//MANAGER
		//GAME SOUND
		if(game.isSoundOn() == true)
			game.soundController.mainThemeMusic.play();
		else
			game.soundController.mainThemeMusic.stop();
							
		//CONTROLLO E AGGIORNAMENTO BACKGROUND SCROLL
		if(playing && !gameOver && scrollBackground && !pause){
			// The background moves at one fifth of gameSpeed and wraps by a full screen width; for
			// example, with width 1280 and a step of 1 pixel, an offset at or below -1279 jumps to
			// -1.
			if(background_x <= -game.config.SCREEN_WIDTH + (game.config.gameSpeed * deltaTime) / 5)
				background_x = -(game.config.gameSpeed * deltaTime) / 5;
			else
				background_x -= (game.config.gameSpeed * deltaTime) / 5;
		}
		
		// Until the first touch, playing stays false, so hero, camera and background stay still.
		if(!playing){
			if(Gdx.input.justTouched()) {
				playing = true;
			}
		}
		
		// A replay or level change builds a fresh GameScreen, so every field starts over.
		if (replayButton.isFinishedClick()){
			game.setScreen(new GameScreen(game, game.getCurrentLevel()));
		}
		if (shareButton.isFinishedClick()){
			shareButton.reset();
			game.handler.shareIt(game.getCurrentLevel(), game.prefs.getInteger("level" + game.getCurrentLevel() + "attempt"), game.handler.getShareMessage2(), game.handler.getShareMessage2());
		}
		
		if (playnextButton.isFinishedClick()){
			playnextButton.reset();
			game.setScreen(new GameScreen(game, game.getCurrentLevel() + 1));
		}
		
		if (home1Button.isFinishedClick()){
			game.setScreen(new StartScreen(game));
		}
		// Resuming clears pause, which stops the pause window from being updated and drawn.
		if(play1Button.isFinishedClick()){
			play1Button.reset();
			pause = false;
			gameoverWindow.setY(- game.dialogT.getHeight() - 50);
		
		}
		if(sound1Button.isFinishedClick()){
			sound1Button.reset();
			boolean isSoundOn = game.isSoundOn();
			game.setSound(!isSoundOn);
			// isSoundOn holds the value from before the toggle, so sound that was on gets the
			// "off" texture.
			if(isSoundOn == true){
				sound1Button.setTexture(game.soundOff1T);
			}else{
				sound1Button.setTexture(game.sound1ButtonT);
			}
		}
		
		if(videoButton.isFinishedClick()){
			videoButton.reset();
			// While the flag is false, a click asks for a video or reports no connection;
			// otherwise it opens the next level, unlocking it first if needed, except on the last
			// level.
			if(!videoButtonTextureChanged){
				if(game.handler.isInternetConnection()){
					game.handler.showAdColonyVideo();
				}else{
					game.handler.showMessage(game.config.NO_INTERNET_CONNECTION_STR);
				}
			}else{
				if (game.getCurrentLevel() != game.config.maxLevels){
					int newLevel = game.getCurrentLevel() + 1;
					if (game.getAvailableLevel() < newLevel)
						game.setAvailableLevel(newLevel);
					game.setScreen(new GameScreen(game, newLevel));
				}
			}
		}
		
		//input
		if (Gdx.input.isTouched()){
			// unproject turns screen pixels into world coordinates, which include the camera's
			// scroll, and the dialog button rectangles are tested in that space.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			if(gameOver){
				for(TweenObj b: gameoverWindow.getButtons()){
					if(b.getRect().contains(touchPos.x, touchPos.y)){
						b.doClick();
					}
				}
				if(videoButton.getRect().contains(touchPos.x, touchPos.y)){
					videoButton.doClick();
				}
			}
			
			if (victory){
				for(TweenObj b: victoryWindow.getButtons()){
					if(b.getRect().contains(touchPos.x, touchPos.y)){
						b.doClick();
					}
				}
			}
			
			if (pause){
				for(TweenObj b: pauseWindow.getButtons()){
					if(b.getRect().contains(touchPos.x, touchPos.y)){
						b.doClick();
					}
				}
			}
			
			// A jump starts only from running, past x 150, and not while paused.
			if(player.getState() == player.STATE_RUNNING && player.x > 150  & !pause){
				player.setState(player.STATE_JUMP);
				if(game.isSoundOn() && !gameOver)
					game.soundController.jumpSound.play();
			}
			
			// While isFlying, holding a touch sets the ascending state and releasing it sets the
			// descending state.
			if(player.isFlying){
				player.setState(player.STATE_JUMP_ASCENDING);
			}
			
			// The charge grows 2200 per second, so at a steady rate it passes 400 after about 0.18
			// s; jumpPower then jumps to 600 and grows 3500 per second while held, reaching about
			// 1020 after a 0.3 s hold.
			if (player.getState() == player.STATE_JUMP){
				jumpAccum += 2200 * deltaTime;
				if(jumpAccum > 400 && !longJump){
					longJump = true;
					player.jumpPower = 600;
				}
				if (longJump){
					player.jumpPower += 3500 * deltaTime;
				}
			}
		}else{
			if(player.isFlying){
				player.setState(player.STATE_JUMP_DESCENDING);
			}
		}
		
		//COLLISIONI CON LE PIATTAFORME
		
		for(Rectangle p : platforms){
			if(player.bounds.overlaps(p)){
				// Landing: the hero overlaps the platform by more than 20 pixels on each side and
				// its y is above the top minus 35, so it snaps onto the top, runs, and the jump
				// charge resets.
				if(player.x + player.rgn.getRegionWidth() > p.x + 20 && player.x < p.x + p.width - 20 && player.y > p.y + p.height - 35){
					currentPlatform = p;
					player.leftX = currentPlatform.x;
					player.rightX = currentPlatform.x + currentPlatform.width;
					player.y = p.y + p.height;
					player.setState(player.STATE_RUNNING);
					jumpAccum = 0;
					longJump = false;
				}
				// Side pushes skip the platform the hero stands on; otherwise a hero whose right
				// edge is short of p.x+30 is put against the left side, and one past the right
				// edge minus 20 against the right side.
				if(player.x + player.rgn.getRegionWidth() < p.x + 30 && currentPlatform != p){
					player.x = p.x - player.rgn.getRegionWidth();
				}
				if(player.x > p.x + p.width - 20 && currentPlatform != p){
					player.x = p.x + p.width;
				}
				// A hero whose top is below p.y+25 has hit the platform's underside, so it starts
				// falling from one pixel below it.
				if(player.x + player.rgn.getRegionWidth() > p.x && player.x < p.x + p.width && player.y + player.rgn.getRegionHeight() < p.y + 25){
					player.setState(player.STATE_FALLING);
					player.y = p.y - player.rgn.getRegionHeight() - 1;
				}
			}
		}
		
		for(Rectangle o:obstacles){
			// The !gameOver test makes the effect and hit sound fire for the first overlapping
			// obstacle only.
			if(player.bounds.overlaps(o) && !gameOver){
				playEffect(explosionEffect);
				if(game.isSoundOn())
					game.soundController.hitSound.play();
				gameOver = true;
			}
		}
		// While running, the hero is held on the current platform's top with its edges refreshed
		// for the walk-off test below.
		if(player.getState() == player.STATE_RUNNING){
			player.leftX = currentPlatform.x;
			player.rightX = currentPlatform.x + currentPlatform.width;
			player.y = currentPlatform.y + currentPlatform.height;
			player.rotation = 0;
		}else{
			currentPlatform = null;
		}
		
		//AGGIORNAMENTO POSIZIONE PLAYER
		if(playing && !gameOver && !pause){
			if(player.getState() == player.STATE_RUNNING && 
					(player.x + player.rgn.getRegionWidth() <= player.leftX || player.x >= player.rightX )){
				player.setState(player.STATE_FALLING);
			}
			// Within 100 pixels of the view's left edge the hero moves at 1.5 times the camera's
			// speed, gaining half of gameSpeed per second until clear.
			if(player.x < (camera.position.x - game.config.SCREEN_WIDTH / 2) + 100){
				player.x = (float) (player.x + game.config.gameSpeed * 1.5 * deltaTime);
			}else{
				player.x += game.config.gameSpeed * deltaTime;
			}
			// The camera stops once its right edge reaches the map's pixel width, and from then on
			// only the hero advances.
			if(camera.position.x < map.getProperties().get("width", Integer.class).intValue() * game.config.tileWidth - game.config.SCREEN_WIDTH / 2){
				camera.translate(game.config.gameSpeed * deltaTime, 0);
			}else{
				scrollBackground = false;
			}
			if(!victory) player.update(deltaTime);
		}
		
		//VISUALIZZAZIONE MESSAGGIO DI GAMEOVER, RESTART & HOME
		if(!gameOver && (player.y < -100 || player.x < camera.position.x - game.config.SCREEN_WIDTH / 2 - 100)){
			playEffect(explosionEffect);
			gameOver = true;
		}
		// Victory starts when the hero passes the map's right edge; the window is centred on the
		// camera, and the next level is unlocked only from the highest unlocked, non-final level.
		if (player.x > map.getProperties().get("width", Integer.class).intValue() * game.config.tileWidth && !victory){
			victory = true;
			victoryWindow.setY(game.config.SCREEN_HEIGHT / 2 - dialogBody.getHeight() / 2);
			victoryWindow.setX(camera.position.x - dialogBody.getWidth() / 2);
			if(game.isSoundOn()){
				if (!victorySoundPlayed){
					game.soundController.winSound.play();
					victorySoundPlayed = true;
				}
			}
			if (game.getCurrentLevel() == game.getAvailableLevel() && game.getCurrentLevel() != game.config.maxLevels)
				game.setAvailableLevel(game.getCurrentLevel() + 1);
		}
		
		if(gameOver){
			// The game-over window shows only while the explosion plays; once it completes, the
			// level restarts, after the interstitial when the game count is a multiple of
			// gamesBeforeBanner.
			if(explosionEffect.isComplete()){				
				if(game.isSoundOn()){
					if (!gameoverSoundPlayed){
						game.soundController.gameoverSound.play();
						gameoverSoundPlayed = true;
					}
				}
					
				//interstitial every 3 games played
				System.out.println("GAME PLAYED:"+ game.gamesPlayed + " GAME BEFORE BANNER:" + game.config.gamesBeforeBanner + " %:" + (game.gamesPlayed % game.config.gamesBeforeBanner));
				if ((game.gamesPlayed % game.config.gamesBeforeBanner)==0)
					game.handler.showInterstitials();
				
				game.setScreen(new GameScreen(game, game.getCurrentLevel()));
			}
		}
		//update TWEEN ANIMATION
		if(gameOver){
			gameoverWindow.update(deltaTime);
			videoButton.update(deltaTime);
		}
		if(victory){
			victoryWindow.update(deltaTime);
		}
		if(pause){
			// The pause window is re-centred on the camera each frame before it is updated.
			pauseWindow.setY(game.config.SCREEN_HEIGHT / 2 - dialogBody.getHeight() / 2);
			pauseWindow.setX(camera.position.x - dialogBody.getWidth() / 2);
			pauseWindow.update(deltaTime);
		}
		
		//SCROLLING BACKGROUND
		cameraHUD.update();
		//fixed projection for the background
		game.batch.setProjectionMatrix(cameraHUD.combined);
		game.batch.begin();
		game.batch.draw(backgroundT, background_x, 0);
		game.batch.draw(backgroundT, background_x + game.config.SCREEN_WIDTH, 0);
		game.batch.end();

		//setto la nostra camera sulla mappa
		camera.update();
		// The map and the batch below use the scrolling camera, so the hero and dialogs are placed
		// in world coordinates.
		renderer.setView(camera);
		renderer.render();
		
		game.batch.setProjectionMatrix(camera.combined);
		shapeRender.setProjectionMatrix(camera.combined);
		//begin a new batch and draw the player and the dialogs
		game.batch.begin();
		//draw the player
		if(!gameOver)
			game.batch.draw(player.rgn, player.x, player.y,
						player.rgn.getRegionWidth()/2, player.rgn.getRegionHeight()/2,
						player.rgn.getRegionWidth(), player.rgn.getRegionHeight(),
						1, 1, player.rotation);
		if(gameOver){
			explosionEffect.draw(game.batch, deltaTime);
			gameoverWindow.draw(game.batch);
			videoButton.draw(game.batch);
		}
		if(victory){
			victoryWindow.draw(game.batch);
		}
		if(pause){
			pauseWindow.draw(game.batch); 
		}
		game.font.draw(game.batch, "Level "+game.getCurrentLevel(), 20, 700);
		//draw attempt string number only if the current level is maximum available one
		if (game.getCurrentLevel() == game.getAvailableLevel())
			game.font.draw(game.batch, "Attempt #"+attempt, 20, 620);
		game.batch.end();
		
		//TEST FOR EXTERNAL HUD ELEMENTS
		cameraHUD.update();
		game.batch.setProjectionMatrix(cameraHUD.combined);
		game.batch.begin();
		
		game.batch.end();
		// The stage is drawn last, so the pause button stays above the map and dialogs.
		stage.act(deltaTime);
		stage.draw();
		// The debug overlay fills the hero, platform, obstacle and game-over button boxes in
		// translucent red, using world coordinates.
		if(debugRender){
			shapeRender.begin(ShapeType.Filled);
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRender.setColor(1, 0, 0, 0.5f);
			shapeRender.rect(player.bounds.x, player.bounds.y, player.bounds.width, player.bounds.height);
			for(Rectangle p:platforms){
				shapeRender.rect(p.x, p.y, p.width, p.height);
			}
			for(Rectangle o:obstacles){
				shapeRender.rect(o.x, o.y, o.width, o.height);
			}
			for(TweenObj b: gameoverWindow.getButtons())
				shapeRender.rect(b.getRect().x, b.getRect().y, b.getRect().width, b.getRect().height);
				
			shapeRender.end();
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// The stage takes input events only for the pause button, while render reads touches and
		// keys by polling Gdx.input.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		platforms.clear();
		obstacles.clear();
		// hide comes from setScreen in the middle of render, which still draws this frame, so the
		// screen is disposed once the frame is over
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispose();
			}
		});
	}

	@Override
	public void pause() {
		// A platform pause opens the pause dialog only during active play, not before the first
		// touch or after the run ends.
		if(playing && !gameOver && !victory)
			pause = true;
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// dispose releases the effect, renderers, map, stage and hero that this screen created.
		explosionEffect.dispose();
		platforms.clear();
		obstacles.clear();
		shapeRender.dispose();
		map.dispose();
		renderer.dispose();
		stage.dispose();
		player.dispose();
		System.out.println("Disposing GameScreen...");
	}

}
