/*
 * Loads two libGDX music tracks and four sound effects from internal asset files, then frees them.
 * loadSounds must run before any field is read or disposeSounds is called, since the fields stay
 * null until then. After disposeSounds, the objects hold released native audio and must not be
 * played.
 */
package com.elvatra.runjump.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundController {
	
	/**
	 * In libGDX, Music streams from the file, while Sound is decoded fully into memory for short,
	 * repeatable effects.
	 */
	public Music mainThemeMusic, mainMenuMusic;
	public Sound hitSound, jumpSound, winSound, gameoverSound;
	
	public void loadSounds(){
		
		mainThemeMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/main_theme.mp3"));
		mainMenuMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/main_menu_music.mp3"));
		hitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hit.mp3"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jump_grass.mp3"));
		winSound = Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3"));
		gameoverSound = Gdx.audio.newSound(Gdx.files.internal("sounds/gameover.mp3"));

	}

	public void disposeSounds(){

		mainThemeMusic.dispose();
		mainMenuMusic.dispose();
		hitSound.dispose();
		jumpSound.dispose();
		winSound.dispose();
		gameoverSound.dispose();
	}

}
