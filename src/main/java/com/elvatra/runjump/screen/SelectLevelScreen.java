/*
 * Builds a grid of level buttons that starts one screen width to the right, and each frame slides
 * the buttons left into place, hit-tests taps and changes screen once a click animation finishes.
 * The constructor lays out ROW_ITEMS × COLUMN_ITEMS TweenObj buttons in row-major order. The first
 * getAvailableLevel() of them get a numbered label and the rest get the closed texture. render
 * then sets targets, handles taps and the optional scroll buttons, updates every button and draws
 * the background, buttons, title and scroll arrows in that order.
 */
package com.elvatra.runjump.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.elvatra.runjump.MainGame;

public class SelectLevelScreen implements Screen {
	final MainGame game;
	Array<TweenObj> levelButtons;
	private Sprite scrollUp, scrollDown;
	private float padding, startY;
	private TweenObj homeButtonTween;
	private Vector3 touchPos;

	OrthographicCamera camera;

	public SelectLevelScreen(final MainGame gam) {
		this.game = gam;
		game.font.setColor(Color.WHITE);
		homeButtonTween = new TweenObj(game.homeButtonT, game.config.SCREEN_WIDTH - 300,
				game.config.SCREEN_HEIGHT + 50);
		touchPos = new Vector3();
		levelButtons = new Array<TweenObj>();

		if (game.config.showScrollButtons) {
			scrollUp = new Sprite(game.scrollUpT);
			scrollUp.setX(game.config.SCREEN_WIDTH - game.scrollUpT.getWidth() - 20);
			scrollUp.setY(game.config.SCREEN_HEIGHT - game.selectLevelTitleT.getHeight() - game.scrollUpT.getHeight()
					- 20);

			scrollDown = new Sprite(game.scrollDownT);
			scrollDown.setX(game.config.SCREEN_WIDTH - game.scrollDownT.getWidth() - 20);
			scrollDown.setY(20);
		}

		padding = 20;
		// Subtracts half of the row width (ROW_ITEMS button widths plus padding * 2) from the
		// screen centre; for example, a screen 1280 wide with 100-wide buttons, 5 per row and
		// padding 20 gives 640 - 540 / 2 = 370.
		float startX = game.config.SCREEN_WIDTH / 2
				- ((padding * 2 + game.levelButtonT.getWidth() * game.config.ROW_ITEMS) / 2);

		float gridHeight = padding * (game.config.COLUMN_ITEMS - 1) + game.levelButtonT.getHeight()
				* game.config.COLUMN_ITEMS;

		// The top row sits 20 px below the title texture; render also uses this value as the upper
		// limit for scrolling up.
		startY = game.config.SCREEN_HEIGHT - game.selectLevelTitleT.getHeight() - game.levelButtonT.getHeight() - 20;

		// Buttons start off-screen to the right; unlocked levels get a number label
		int itemsAmount = 0;
		for (int i = 0; i < game.config.COLUMN_ITEMS; i++) {
			for (int j = 0; j < game.config.ROW_ITEMS; j++) {
				// Counts from 1 in row-major order, so it equals the level number; with 5 per row,
				// row i = 1 and column j = 2 give 8.
				itemsAmount++;
				float x, y;
				// Both branches give startX + j * (width + padding), because padding * 0 is 0;
				// with width 100 and padding 20, column 2 sits at startX + 240.
				if (j == 0) {
					x = startX + game.levelButtonT.getWidth() * j;
				} else {
					x = (startX + game.levelButtonT.getWidth() * j) + padding * j;
				}

				// Rows go down the screen, each one button height plus padding lower than the
				// last.
				y = startY - game.levelButtonT.getHeight() * i - padding * i;

				if (itemsAmount <= game.getAvailableLevel()) {
					levelButtons.add(new TweenObj(game.levelButtonT, game.config.SCREEN_WIDTH + x, y,
							String.valueOf(itemsAmount), game.font));
				} else {
					levelButtons.add(new TweenObj(game.levelClosedButtonT, game.config.SCREEN_WIDTH + x, y));
				}
			}
		}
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

		homeButtonTween.setTargetY(282);

		for (TweenObj button : levelButtons) {
			button.setTargetX(button.getStartX() - game.config.SCREEN_WIDTH);
		}

		if (Gdx.input.justTouched()) {

			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Turns window pixels (y down) into camera coordinates (y up), so they can be compared
			// with the sprite rectangles.
			camera.unproject(touchPos);
			for (TweenObj button : levelButtons) {
				if (button.getRect().contains(touchPos.x, touchPos.y)
						&& levelButtons.indexOf(button, true) <= game.getAvailableLevel() - 1) {
					button.doClick();
				}
			}

			if (homeButtonTween.getRect().contains(touchPos.x, touchPos.y)) {
				homeButtonTween.doClick();
			}
		}

		// Waits for isFinishedClick, which is set only when the click scale pulse has shrunk back
		// to 1, so the press animation plays before the screen changes.
		if (homeButtonTween.isFinishedClick()) {
			game.setScreen(new StartScreen(game));
		}

		if (game.config.showScrollButtons) {

			// Uses isTouched rather than justTouched, so scrolling continues for as long as an
			// arrow is held.
			if (Gdx.input.isTouched()) {
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(touchPos);

				// Scrolling down is allowed only while the last button is below y 20. Each held
				// frame moves every target 300 * delta, which is 5 px at delta 1/60.
				if (scrollDown.getBoundingRectangle().contains(touchPos.x, touchPos.y)
						&& levelButtons.peek().getY() < 20) {
					// scroll
					for (TweenObj button : levelButtons) {
						button.setTargetY(button.getY() + (300 * delta));
					}

				}

				// Scrolling up is allowed only while the first button is above its original row y,
				// startY.
				if (scrollUp.getBoundingRectangle().contains(touchPos.x, touchPos.y)
						&& levelButtons.first().getY() > startY) {
					// scroll
					for (TweenObj button : levelButtons) {
						button.setTargetY(button.getY() - (300 * delta));
					}
				}
			}

		}

		for (TweenObj button : levelButtons) {
			button.update(delta);

			if (button.isFinishedClick()) {
				// The level passed to GameScreen is the button's index plus one, the same number
				// shown on its label.
				game.setScreen(new GameScreen(game, levelButtons.indexOf(button, true) + 1));
			}
		}

		game.batch.begin();

		game.batch.draw(game.backgroundT, 0, 0);

		homeButtonTween.update(delta);
		homeButtonTween.draw(game.batch);

		for (TweenObj button : levelButtons) {
			button.draw(game.batch);
		}

		// Drawn after the buttons, so the title covers any button scrolled up beneath it.
		game.batch.draw(game.selectLevelTitleT, 0, game.config.SCREEN_HEIGHT - game.selectLevelTitleT.getHeight());
		if (game.config.showScrollButtons) {
			scrollUp.draw(game.batch);
			scrollDown.draw(game.batch);
		}
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only empties the list; the textures come from game and are not disposed here.
		levelButtons.clear();
	}

}
