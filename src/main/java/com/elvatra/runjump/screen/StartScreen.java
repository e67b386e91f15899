/*
 * Main menu: it stops looping game music, loops the menu music, and builds a title, a row of five
 * buttons below the screen and a four-part quit dialog. Each frame the title drops to y 419; once
 * it arrives, the buttons rise. Taps start click pulses, and each action fires only when that
 * button's isFinishedClick turns true. Play sends everything off screen, and SelectLevelScreen is
 * shown once the play button reaches y -200. quitDialogShown blocks menu taps and hides the menu
 * buttons while the dialog is up.
 */
package com.elvatra.runjump.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.elvatra.runjump.MainGame;

public class StartScreen implements Screen {

	final MainGame game;
	private Array<TweenObj> tweens;
	private TweenObj gameTitleTween, playButtonTween, rateUsButtonTween, quitButtonTween, soundButtonTween,
			shareButtonTween;
	private float gameTitleX, gameTitleY;
	private DialogWindow quitDialog;
	private TweenObj quitDialogBody, quitDialogTitle, quitDialogYes, quitDialogNo;
	private boolean quitDialogShown;

	private Vector3 touchPos;

	OrthographicCamera camera;

	public StartScreen(final MainGame gam) {
		this.game = gam;

		// Game music is stopped if it was left looping, so it does not play under the menu music.
		if (game.soundController.mainThemeMusic.isLooping()) {
			game.soundController.mainThemeMusic.stop();
		}

		game.soundController.mainMenuMusic.setLooping(true);

		gameTitleX = 251;
		gameTitleY = game.config.SCREEN_HEIGHT - 100;

		gameTitleTween = new TweenObj(game.gameTitleT, gameTitleX, game.config.SCREEN_HEIGHT + 150);
		gameTitleTween.setSpeed(200);

		soundButtonTween = new TweenObj(game.soundButtonT, 250, -game.sound1ButtonT.getHeight());

		if (game.isSoundOn()) {
			soundButtonTween.setTexture(game.soundButtonT);
		} else {
			soundButtonTween.setTexture(game.soundOffT);
		}

		// Each button is placed a fixed distance from the previous one; with sound at x 250 this
		// gives share 390, play 560, rate 790 and quit 960.
		shareButtonTween = new TweenObj(game.shareButton1T, soundButtonTween.getStartX() + 140,
				-game.playButtonT.getHeight());
		playButtonTween = new TweenObj(game.playButtonT, shareButtonTween.getX() + 170, shareButtonTween.getY());
		rateUsButtonTween = new TweenObj(game.rateUsButtonT, playButtonTween.getX() + 230, shareButtonTween.getY());
		quitButtonTween = new TweenObj(game.quitButtonT, rateUsButtonTween.getX() + 170,
				-game.shareButtonT.getHeight());

		// All four dialog parts start at x 260, one dialog-body height below the screen.
		quitDialogBody = new TweenObj(game.dialogBodyT, 260, -game.dialogBodyT.getHeight());
		quitDialogTitle = new TweenObj(game.dialogTitleT, 260, -game.dialogBodyT.getHeight());
		quitDialogYes = new TweenObj(game.dialogYesT, 260, -game.dialogBodyT.getHeight());
		quitDialogNo = new TweenObj(game.dialogNoT, 260, -game.dialogBodyT.getHeight());

		quitDialog = new DialogWindow(quitDialogBody, quitDialogTitle);
		quitDialog.addButtons(quitDialogYes, quitDialogNo);

		tweens = new Array<TweenObj>();

		// Holds only the six menu items for the shared update and draw loops; the dialog parts are
		// updated and drawn through quitDialog.
		tweens.addAll(gameTitleTween, playButtonTween, rateUsButtonTween, quitButtonTween, soundButtonTween,
				shareButtonTween);

		touchPos = new Vector3();

		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.config.SCREEN_WIDTH, game.config.SCREEN_HEIGHT);

		Gdx.input.setCatchBackKey(true);


	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);

		// Checked every frame, so the menu music follows the sound setting as soon as it is
		// toggled.
		if (game.isSoundOn()) {
			game.soundController.mainMenuMusic.play();
		} else {
			game.soundController.mainMenuMusic.stop();
		}

		gameTitleTween.setTargetY(419);

		// The !playButtonTween.isFinished guard stops the rise targets being set again once play
		// has arrived; without it, the -200 targets set after a play click would be pushed back to
		// 210 and 200.
		if (gameTitleTween.isFinished() && !playButtonTween.isFinished()) {

			playButtonTween.setTargetY(200);
			shareButtonTween.setTargetY(210);
			rateUsButtonTween.setTargetY(210);
			quitButtonTween.setTargetY(210);
			soundButtonTween.setTargetY(210);
		}

		if (Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);

			// While the dialog is shown, the menu buttons ignore taps; the dialog buttons below
			// are hit-tested either way.
			if (!quitDialogShown) {
				if (playButtonTween.getRect().contains(touchPos.x, touchPos.y)) {
					playButtonTween.doClick();

				}

				if (soundButtonTween.getRect().contains(touchPos.x, touchPos.y)) {
					soundButtonTween.doClick();
				}

				if (shareButtonTween.getRect().contains(touchPos.x, touchPos.y)) {
					shareButtonTween.doClick();
				}

				if (quitButtonTween.getRect().contains(touchPos.x, touchPos.y)) {
					quitButtonTween.doClick();
				}

				if (rateUsButtonTween.getRect().contains(touchPos.x, touchPos.y)) {
					rateUsButtonTween.doClick();
				}
			}


			for (TweenObj button : quitDialog.getButtons()) {
				if (button.getRect().contains(touchPos.x, touchPos.y)) {
					button.doClick();
				}
			}

		}

		// Resetting the quit button clears its isFinishedClick; otherwise the quit check further
		// down would reopen the dialog on the next frame.
		if (quitDialogNo.isFinishedClick()) {
			quitButtonTween.reset();
			quitDialog.setY(-game.dialogBodyT.getHeight() - 20);
			quitDialogNo.reset();
			quitDialogShown = false;
		}

		if (quitDialogYes.isFinishedClick()) {
			Gdx.app.exit();
		}

		// Play's isFinishedClick is never reset, so these exit targets are set again every frame
		// after the click.
		if (playButtonTween.isFinishedClick()) {

			 playButtonTween.setTargetY(-200);
			 quitButtonTween.setTargetY(-200); soundButtonTween.setTargetY(-200);
			 shareButtonTween.setTargetY(-200); rateUsButtonTween.setTargetY(-200);
			 gameTitleTween.setTargetY(game.config.SCREEN_HEIGHT + 50); 
			 gameTitleTween.setSpeed(1900);

		}

		// Stays true until "No" resets the quit button, so the dialog is placed at y 150 every
		// frame while it is open.
		if (quitButtonTween.isFinishedClick()) {
			quitDialog.setY(150);
			quitDialogShown = true;
		}

		// Reset first so the toggle happens once per click; `on` holds the old value, so true
		// means sound is now off and the off texture is shown.
		if (soundButtonTween.isFinishedClick()) {
			soundButtonTween.reset();
			boolean on = game.isSoundOn();
			game.setSound(!on);
			if (on) {
				soundButtonTween.setTexture(game.soundOffT);
			} else {
				soundButtonTween.setTexture(game.soundButtonT);
			}
		}

		if (shareButtonTween.isFinishedClick()) {
			shareButtonTween.reset();
			game.handler.shareIt(game.config.subjectStr, game.config.bodyStr1);
		}

		if (rateUsButtonTween.isFinishedClick()) {
			rateUsButtonTween.reset();
			game.handler.rateUs();
		}

		// isFinished is already true from the rise, so the transition really waits on the y ==
		// -200 check, which moveVertical reaches exactly by snapping.
		if (playButtonTween.isFinished() && playButtonTween.getY() == -200) {
			game.setScreen(new SelectLevelScreen(game));
		}

		for (TweenObj tween : tweens) {
			tween.update(delta);
		}

		quitDialog.update(delta);

		game.batch.begin();

		game.batch.draw(game.backgroundT, 0, 0);

		// With the dialog open, only the title from the menu items is drawn behind it.
		if (!quitDialogShown) {
			for (TweenObj tween : tweens) {
				tween.draw(game.batch);
			}
		}

		if (quitDialogShown) {
			gameTitleTween.draw(game.batch);
		}

		quitDialog.draw(game.batch);

		game.batch.end();

		// Keeps the play button pulsing between scale 1 and 1.1, with a step of 0.1 * delta per
		// frame.
		playButtonTween.animate(0.1f * delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// Calls dispose directly, which only empties the tween list and frees no textures.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		tweens.clear();
	}

}
