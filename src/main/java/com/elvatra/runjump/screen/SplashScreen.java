/*
 * Clears the screen and draws logo.png centred, adding up frame deltas until
 * config.splashScreenTimer is passed, then hands over to StartScreen. The screen owns logoT: it
 * loads it in the constructor and releases it in dispose, which hide schedules.
 */
package com.elvatra.runjump.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.elvatra.runjump.MainGame;

public class SplashScreen implements Screen {
	final MainGame game;
	private Texture logoT;
	private float timer;

	OrthographicCamera camera;

	public SplashScreen(final MainGame gam) {
		this.game = gam;
		logoT = new Texture(Gdx.files.internal("logo.png"));

		camera = new OrthographicCamera();
		camera.setToOrtho(false, game.config.SCREEN_WIDTH, game.config.SCREEN_HEIGHT);

		// Back is not caught on the splash screen, so the platform handles it; StartScreen catches
		// it again.
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(255, 255, 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);

		// Adds up frame deltas in seconds; with splashScreenTimer 2, the switch happens on the
		// first frame after two seconds have passed.
		timer += delta;

		// setScreen calls hide, which disposes logoT once this frame, which still draws it, is over.
		if (timer > game.config.splashScreenTimer) {
			game.setScreen(new StartScreen(game));
		}

		game.batch.begin();

		// Centres the logo; a 400×200 logo on a 1280×720 screen is drawn at (440, 260).
		game.batch.draw(logoT, game.config.SCREEN_WIDTH / 2 - logoT.getWidth() / 2, game.config.SCREEN_HEIGHT / 2
				- logoT.getHeight() / 2);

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
		// The Runnable runs on the render thread after the current render call returns.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispose();
			}
		});
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		System.out.println("DEBUG: SplashScreen->Dispose()");
		logoT.dispose();
	}

}
