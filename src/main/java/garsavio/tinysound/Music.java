/*
 * Wraps one MusicReference that the mixer holds from construction onward. Each control method only
 * changes that reference's playing flag, position, loop or volume, and the mixer's next read picks
 * the change up.
 */
package garsavio.tinysound;

import garsavio.tinysound.internal.Mixer;
import garsavio.tinysound.internal.MusicReference;

/**
 * A music track held in memory, known to the mixer from the start; it plays, pauses, resumes
 * and stops in place.
 */
public class Music {
	private MusicReference reference;

	Music(byte[] left, byte[] right, Mixer mixer) {
		reference = new MusicReference(left, right, false, false, 0, 0, 1.0);
		// Registered at once and never removed by this class, so the mixer keeps visiting it and
		// skips it while it is not playing.
		mixer.registerMusicReference(reference);
	}

	/**
	 * Plays from the start, looping back at the end if loop is set.
	 */
	public void play(boolean loop) {
		// Rewinding and setting loop before the playing flag means that once the mixer sees it
		// playing, it plays from the start.
		reference.setPosition(0);
		reference.setLoop(loop);
		reference.setPlaying(true);
	}

	public void pause() {
		reference.setPlaying(false);
	}

	/**
	 * Keeps the position that pause left, unlike play, which rewinds.
	 */
	public void resume() {
		reference.setPlaying(true);
	}

	/**
	 * Stops and rewinds to the start.
	 */
	public void stop() {
		reference.setPlaying(false);
		reference.setPosition(0);
	}

	public boolean playing() {
		return reference.getPlaying();
	}

	public void setVolume(double volume) {
		// Mixer.read multiplies each sample by this value; a sum beyond the 16-bit range is
		// clipped there.
		reference.setVolume(volume);
	}
}
