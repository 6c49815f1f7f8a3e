/*
 * Loads sound effects and music tracks from the resources folder into tables keyed by
 * caller-chosen integers and plays them through TinySound. The on flag gates sound playback and
 * the starting, pausing and resuming of music, but not stopMusic or setVolume. bgm holds the track
 * last picked by playMusic, which the pause, resume and stop methods act on.
 */
package com.meldarix.Game;

import java.util.Hashtable;

import garsavio.tinysound.Music;
import garsavio.tinysound.Sound;
import garsavio.tinysound.TinySound;

/**
 * used to add sound and music clips. Then you can play, resume, pause,
 * etc.
 * 
 *
 */
public class SoundPlayer {
	// add music clips, and play, pause, resume, etc
	private boolean on;
	private Hashtable<Integer, Sound> sounds;
	private Hashtable<Integer, Music> musics;
	private Music bgm;

	public SoundPlayer() {
		TinySound.init();
		sounds = new Hashtable<Integer, Sound>();
		musics = new Hashtable<Integer, Music>();
		on = true;
	}

	/**
	 * Reusing an index replaces the clip stored under it.
	 */
	public void addSound(int index, String file) {
		sounds.put(index, TinySound.loadSound("resources/" + file));
	}

	public void addMusic(int index, String file) {
		musics.put(index, TinySound.loadMusic("resources/" + file));
	}

	public void playSound(int index) {
		if (on)
			sounds.get(index).play();
	}

	public void playSound(int index, double volume) {
		if (on)
			sounds.get(index).play(volume);
	}

	public void playMusic(int index) {
		// bgm is replaced even for an unknown index or while sound is off, so later pause, resume
		// and stop act on this track, or do nothing if it is null.
		bgm = musics.get(index);
		if (bgm == null)
			return;
		if (on)
			if (bgm != null) {
				bgm.play(true);
			}
	}

	public void resumeMusic() {
		if (bgm == null)
			return;
		if (on)
			if (!bgm.playing()) {
				bgm.resume();
			}
	}

	public void pauseMusic() {
		if (bgm == null)
			return;
		if (on)
			if (bgm.playing()) {
				bgm.pause();
			}
	}

	public void stopMusic() {
		if (bgm != null)
			bgm.stop();
	}

	public void setVolume(int index, double volume) {
		if (musics.get(index) != null)
			musics.get(index).setVolume(volume);
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}
}
