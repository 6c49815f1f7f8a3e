/*
 * Holds the registered music and sound references and, on each read from the output thread, sums
 * their next samples frame by frame. Registration and read are synchronized on the mixer, so
 * neither list changes in the middle of a chunk. Music stays registered for good and is skipped
 * while not playing, while sounds are removed once they are used up.
 */
package garsavio.tinysound.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sums every playing music and sound into 16-bit signed little-endian stereo frames.
 */
public class Mixer {
	private List<MusicReference> musics = new ArrayList<MusicReference>();
	private List<SoundReference> sounds = new ArrayList<SoundReference>();

	public synchronized void registerMusicReference(MusicReference music) {
		musics.add(music);
	}

	public synchronized void registerSoundReference(SoundReference sound) {
		sounds.add(sound);
	}

	/**
	 * Fills data with mixed frames, 4 bytes each. A sound that has run out is dropped; a music
	 * that does not loop stops at its end.
	 */
	public synchronized void read(byte[] data) {
		// Receives one left and one right value from each reference in turn, and is reused across
		// all frames.
		int[] sample = new int[2];
		// The i + 3 test writes only whole frames; 2048 bytes give 512 frames, and 1 to 3 trailing
		// bytes would stay untouched.
		for (int i = 0; i + 3 < data.length; i += 4) {
			// Sums are kept as doubles, so volume scaling and any number of overlapping sources
			// add up before one final clip.
			double left = 0, right = 0;
			for (MusicReference music : musics) {
				if (!music.getPlaying()) {
					continue;
				}
				// Fewer than 2 bytes left ends play here, and the flag stays false until play or
				// resume sets it again.
				if (music.bytesAvailable() < 2) {
					music.setPlaying(false);
					continue;
				}
				music.nextTwoBytes(sample, false);
				left += sample[0] * music.getVolume();
				right += sample[1] * music.getVolume();
			}
			Iterator<SoundReference> it = sounds.iterator();
			while (it.hasNext()) {
				SoundReference sound = it.next();
				if (sound.bytesAvailable() < 2) {
					// Removing through the iterator is what lets a finished sound leave the list
					// during the loop.
					it.remove();
					continue;
				}
				sound.nextTwoBytes(sample, false);
				left += sample[0] * sound.getVolume();
				right += sample[1] * sound.getVolume();
			}
			write(data, i, left);
			// Left is written before right, giving the L-then-R order of each 4-byte frame.
			write(data, i + 2, right);
		}
	}

	private static void write(byte[] data, int index, double value) {
		// Clamps to the 16-bit range, e.g. 40000 becomes 32767 and -40000 becomes -32768; the cast
		// then truncates toward zero, so 1.9 becomes 1.
		int v = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
		// Low byte first for little-endian, e.g. -2 is written as 0xFE then 0xFF.
		data[index] = (byte) v;
		data[index + 1] = (byte) (v >> 8);
	}
}
