/*
 * Sets up audio output and turns classpath resources into in-memory sample arrays for Sound and
 * Music. init creates the single shared Mixer and, if an output line opens, a daemon thread that
 * pulls 2048-byte chunks from it forever. loadSound and loadMusic both decode through load and
 * hand the shared mixer to the new object. init must run first, because Music registers with that
 * mixer in its constructor.
 */
package garsavio.tinysound;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

import garsavio.tinysound.internal.Mixer;

/**
 * Entry point of the library: init() opens the output line and starts mixing; loadSound and
 * loadMusic decode a classpath resource into memory.
 */
public class TinySound {
	/**
	 * The output format: 44.1 kHz, 16-bit, stereo, signed, little-endian.
	 */
	private static final AudioFormat FORMAT = new AudioFormat(44100, 16, 2, true, false);

	/**
	 * Created once by init and kept even when no line opens, so Sound and Music still get a mixer
	 * then.
	 */
	static Mixer mixer;
	/**
	 * Numbers the loaded sounds from 0 upward and is never reset.
	 */
	private static int soundCount = 0;

	/**
	 * Opens the line and starts a daemon thread that mixes a short chunk at a time into it. The
	 * line's blocking write paces the thread. Without a line the program goes on silent.
	 */
	public static synchronized void init() {
		// A second call returns here, including after a failed line open, so init never retries.
		if (mixer != null) {
			return;
		}
		mixer = new Mixer();
		final SourceDataLine line;
		try {
			line = AudioSystem.getSourceDataLine(FORMAT);
			// 8192 bytes hold 2048 frames of 4 bytes each, about 46 ms at 44.1 kHz.
			line.open(FORMAT, 8192);
		} catch (Exception e) {
			System.out.println("No sound line, playing silently: " + e);
			return;
		}
		line.start();
		final Mixer output = mixer;
		Thread thread = new Thread(new Runnable() {
			public void run() {
				// 2048 bytes are 512 stereo frames, about 11.6 ms of sound per chunk.
				byte[] data = new byte[2048];
				while (true) {
					// read holds the mixer's lock while it fills the chunk, so register calls from
					// the game wait at most that long.
					output.read(data);
					line.write(data, 0, data.length);
				}
			}
		});
		// As a daemon, this endless loop does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	public static Sound loadSound(String name) {
		byte[][] data = load(name);
		// A missing or undecodable resource gives null here, and callers must check for it.
		if (data == null) {
			return null;
		}
		// The post-increment gives the first sound ID 0.
		return new Sound(data[0], data[1], mixer, soundCount++);
	}

	public static Music loadMusic(String name) {
		byte[][] data = load(name);
		if (data == null) {
			return null;
		}
		return new Music(data[0], data[1], mixer);
	}

	/**
	 * Decodes a resource into 16-bit signed little-endian samples, split into left and right
	 * arrays (mono gives the same samples in both).
	 */
	private static byte[][] load(String name) {
		// The leading slash looks the name up from the classpath root, whatever this class's
		// package.
		URL url = TinySound.class.getResource("/" + name);
		if (url == null) {
			System.out.println(name + " not found");
			return null;
		}
		try (AudioInputStream in = AudioSystem.getAudioInputStream(url)) {
			AudioFormat source = in.getFormat();
			int channels = source.getChannels();
			// Only sample size, sign and byte order are converted; the sample rate and channel
			// count stay as in the source.
			AudioFormat pcm = new AudioFormat(source.getSampleRate(), 16, channels, true, false);
			AudioInputStream decoded = AudioSystem.getAudioInputStream(pcm, in);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = decoded.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			byte[] all = out.toByteArray();
			// A frame is 2 bytes per channel, e.g. 4000 stereo bytes give 1000 frames; integer
			// division drops any partial trailing frame.
			int frames = all.length / (2 * channels);
			byte[] left = new byte[frames * 2];
			byte[] right = new byte[frames * 2];
			for (int i = 0; i < frames; i++) {
				int l = i * 2 * channels;
				// l is the first byte of frame i, e.g. stereo i = 3 gives l = 12 and r = 14; for
				// mono r equals l, so both sides get the same sample, and channels past the second
				// are skipped.
				int r = (channels > 1 ? l + 2 : l);
				left[2 * i] = all[l];
				left[2 * i + 1] = all[l + 1];
				right[2 * i] = all[r];
				right[2 * i + 1] = all[r + 1];
			}
			return new byte[][] { left, right };
		} catch (Exception e) {
			// Any failure, an unsupported conversion among them, is printed and reported as null,
			// the same as a missing file.
			e.printStackTrace();
			return null;
		}
	}
}
