package garsavio.tinysound.internal;

/**
 * Thread-safe representation of a concurrent, streaming music track.
 * <p>
 * Each Music track keeps both left and right channel sample arrays in memory regardless of whether they are stereo or mono.
 * <p>
 * All methods are public.
 */
public class MusicReference {
	/**
	 * Sample array for the left audio channel.
	 */
	private byte[] left;
	/**
	 * Sample array for the right audio channel.
	 */
	private byte[] right;
	/**
	 * Indicates whether or not the music is currently playing.
	 */
	private boolean playing;
	/**
	 * Indicates whether or not the music loops once it ends.
	 */
	private boolean loop;
	/**
	 * Next byte to loop back to once the music ends.
	 */
	private int loopPosition;
	/**
	 * The index of the next sample.
	 */
	private int position;
	/**
	 * Music volume.
	 */
	private double volume;

	/**
	 * Creates a new Music object with the given parameters.  No optimization is performed on the sample arrays as references
	 * will be kept to them.
	 * <p>
	 * Left and right need to be the same length.
	 * 
	 * @param left audio samples on the left channel (using either signed 8-bit format or signed, little-endian 16-bit format)
	 * @param right audio samples on the right channel (using either signed 8-bit format or signed, little-endian 16-bit format)
	 * @param playing is the music currently playing
	 * @param loop indicates whether the music should loop back when it ends
	 * @param loopPosition the next byte to loop back to (if looping is enabled)
	 * @param position the next byte to check
	 * @param volume music volume
	 */
	public MusicReference(byte[] left, byte[] right, boolean playing, boolean loop, int loopPosition, int position, double volume) {
		// The arrays are shared, not copied. Bounds checks use only left.length, so right must be
		// at least as long.
		this.left = left;
		this.right = right;
		this.playing = playing;
		this.loop = loop;
		this.loopPosition = loopPosition;
		this.position = position;
		this.volume = volume;
	}

	/**
	 * Returns whether or not the music is currently playing.
	 * @return the value of playing
	 */
	public synchronized boolean getPlaying() {
		return playing;
	}

	/**
	 * Returns whether or not the music is currently set to loop.
	 * @return the value of loop
	 */
	public synchronized boolean getLoop() {
		return loop;
	}

	/**
	 * Returns the music's position.
	 * @return the value of position
	 */
	public synchronized int getPosition() {
		return position;
	}

	/**
	 * Returns the music's loop position.
	 * @return the value of loopPosition
	 */
	public synchronized int getLoopPosition() {
		return loopPosition;
	}
	
	/**
	 * Returns the music volume.
	 * 
	 * @return the volume value
	 */
	public synchronized double getVolume() {
		return volume;
	}

	/**
	 * Sets whether or not the music is currently playing.
	 * @param playing either pause or play the music
	 */
	public synchronized void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * Sets whether or not the music is currently set to loop
	 * @param loop the new loop status
	 */
	public synchronized void setLoop(boolean loop) {
		this.loop = loop;
	}

	/**
	 * Sets the music's position.
	 * @param position the new position (if valid)
	 */
	public synchronized void setPosition(int position) {
		// Out-of-range values are silently ignored and the old position is kept.
		if (position >= 0 && position < left.length) this.position = position;
	}

	/**
	 * Sets the music's loop position.
	 * @param loopPosition the new loop position (if valid)
	 */
	public synchronized void setLoopPosition(int loopPosition) {
		// Out-of-range values are silently ignored and the old loop position is kept.
		if (loopPosition >= 0 && loopPosition < left.length) this.loopPosition = loopPosition;
	}
	
	/**
	 * Sets the music's volume.
	 * <p>
	 * Any value is accepted; no range check is performed.
	 * 
	 * @param volume the new music volume
	 */
	public synchronized void setVolume(double volume) {
		this.volume = volume;
	}

	/**
	 * Returns the number of bytes left until the next loop.
	 * @return the number of bytes left until the next loop
	 */
	public synchronized int bytesAvailable() {
		// Counts only to the array end, even when looping. Without looping it reaches 0 at the
		// end.
		return (left.length - position);
	}

	/**
	 * Skips a specified number of bytes without loading any samples.  This should only ever be called when it is guaranteed
	 * that there are enough samples.
	 * @param num the number of bytes to skip
	 */
	public synchronized void skipBytes(int num) {
		// Steps one byte at a time so the loop wrap is applied at the right point within a long
		// skip. Without looping, position can pass left.length.
		for (int i = 0; i < num; i++) {
			position++;
			// Wrapping restarts at loopPosition, not at 0.
			if (loop && position >= left.length) position = loopPosition;
		}
	}

	/**
	 * Loads the next pair of samples.  This method should only ever be called when it is guaranteed that there will be at least one left.
	 * @param data an array of at least length two that will serve as an output buffer to the samples
	 */
	public synchronized void nextByte(byte[] data) {
		data[0] = left[position];
		data[1] = right[position];
		position++;
		// Without looping, position stops at left.length and the caller must check bytesAvailable
		// first.
		if (loop && position >= left.length) position = loopPosition;
	}

	/**
	 * Loads the next pair of samples.  This method should only ever be called when it is guaranteed that there will be at least two left.
	 * @param data an array of at least length two that will serve as an output buffer to the samples
	 * @param bigEndian is the audio file being read in big-endian or little-endian
	 */
	public synchronized void nextTwoBytes(int[] data, boolean bigEndian) {
		if (bigEndian) {
			// The high byte keeps its sign and the low byte is masked to stop sign extension. E.g.
			// bytes 0xFF, 0x01 give -255.
			data[0] = (left[position] << 8)  | (left[position + 1] & 0xFF);
			data[1] = (right[position] << 8)  | (right[position + 1] & 0xFF);
		} else {
			data[0] = (left[position + 1] << 8)  | (left[position] & 0xFF);
			data[1] = (right[position + 1] << 8)  | (right[position] & 0xFF);
		}
		position += 2;
		// A wrap lands on loopPosition, so with 16-bit data an odd loopPosition would misalign the
		// byte pairs.
		if (loop && position >= left.length) position = loopPosition;
	}
}
