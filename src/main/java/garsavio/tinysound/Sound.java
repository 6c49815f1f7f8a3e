/*
 * Keeps the decoded sample arrays and registers a fresh SoundReference on each play, so
 * overlapping plays mix together and the mixer drops each one once it runs out.
 */
package garsavio.tinysound;

import garsavio.tinysound.internal.Mixer;
import garsavio.tinysound.internal.SoundReference;

/**
 * A short clip held in memory; every play() mixes a new instance of it.
 */
public class Sound {
	private byte[] left;
	private byte[] right;
	private Mixer mixer;
	/**
	 * Comes from TinySound's running count, so each loaded sound gets a different one.
	 */
	private final int ID;

	Sound(byte[] left, byte[] right, Mixer mixer, int id) {
		this.left = left;
		this.right = right;
		this.mixer = mixer;
		ID = id;
	}

	public void play() {
		play(1.0);
	}

	public void play(double volume) {
		mixer.registerSoundReference(new SoundReference(left, right, volume, ID));
	}
}
