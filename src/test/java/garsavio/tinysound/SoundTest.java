/*
 * Checks the sound library: files load from Ogg, the mixer sums voices at their volumes and clamps
 * the result to 16 bits, and music playback can be stopped, paused and resumed.
 */
package garsavio.tinysound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import garsavio.tinysound.internal.Mixer;

public class SoundTest {
	/** 16-bit signed little-endian samples. */
	private static byte[] pcm(int... samples) {
		byte[] data = new byte[samples.length * 2];
		for (int i = 0; i < samples.length; i++) {
			// The cast keeps the low 8 bits, so -1000 (0xFC18) is written as 0x18 and then 0xFC.
			data[2 * i] = (byte) samples[i];
			data[2 * i + 1] = (byte) (samples[i] >> 8);
		}
		return data;
	}

	/** Mixes the given number of frames and returns them as left, right, left, right, ... */
	private static int[] mix(Mixer mixer, int frames) {
		byte[] data = new byte[frames * 4];
		mixer.read(data);
		int[] samples = new int[frames * 2];
		// The mask stops the low byte from sign extending, and the short cast folds the sum back
		// to a signed 16-bit value.
		for (int i = 0; i < samples.length; i++) samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
		return samples;
	}

	@Test
	public void aSoundAndALoopingMusicLoadFromOgg() {
		TinySound.init();
		TinySound.mixer = new Mixer();
		assertNotNull(TinySound.loadSound("resources/se_coinget_1.ogg"));
		// A file that cannot be found gives null rather than an exception.
		assertNull(TinySound.loadSound("resources/none.ogg"));
		Music music = TinySound.loadMusic("resources/tanoshii21_110124_mukautokorotekinashi_wav.ogg");
		music.play(false);
		// At 44100 frames a second, the music is still playing after 3 seconds but has ended by 5,
		// so it lasts between 3 and 5 seconds.
		mix(TinySound.mixer, 44100 * 3);
		assertTrue(music.playing());
		mix(TinySound.mixer, 44100 * 2);
		assertFalse(music.playing());
		// With looping on, the same music is still playing after 5 seconds.
		music.play(true);
		mix(TinySound.mixer, 44100 * 5);
		assertTrue(music.playing());
	}

	@Test
	public void theMixerSumsAtTheirVolumesAndClamps() {
		Mixer mixer = new Mixer();
		Music music = new Music(pcm(1000, 1000, 1000), pcm(-1000, -1000, -1000), mixer);
		music.setVolume(0.5);
		music.play(true);
		new Sound(pcm(3000), pcm(3000), mixer, 0).play(2);
		Sound loud = new Sound(pcm(30000), pcm(-30000), mixer, 1);
		// Music at volume 0.5 gives 500 and -500, and play(2) adds 3000 × 2 on both sides: 500 +
		// 6000 = 6500 and -500 + 6000 = 5500.
		assertArrayEquals(new int[] { 6500, 5500 }, mix(mixer, 1));
		loud.play();
		loud.play();
		// Two plays of loud give 60000 + 500, which clamps to 32767, and -60500, which clamps to
		// -32768. The one-sample sounds are then done, so the next frame is the looping music
		// alone.
		assertArrayEquals(new int[] { 32767, -32768, 500, -500 }, mix(mixer, 2));
	}

	@Test
	public void stopRewindsAndPauseKeepsThePlace() {
		Mixer mixer = new Mixer();
		Music music = new Music(pcm(1, 2, 3, 4), pcm(1, 2, 3, 4), mixer);
		music.play(false);
		assertArrayEquals(new int[] { 1, 1, 2, 2 }, mix(mixer, 2));
		music.pause();
		// While paused, the music adds silence and holds its place.
		assertArrayEquals(new int[] { 0, 0 }, mix(mixer, 1));
		music.resume();
		// Resume carries on from the third sample.
		assertArrayEquals(new int[] { 3, 3 }, mix(mixer, 1));
		music.stop();
		assertFalse(music.playing());
		music.resume();
		// Stop rewound the music, so resume plays all four samples from the start and then gives
		// silence once it ends without looping.
		assertArrayEquals(new int[] { 1, 1, 2, 2, 3, 3, 4, 4, 0, 0 }, mix(mixer, 5));
		assertFalse(music.playing());
	}
}
