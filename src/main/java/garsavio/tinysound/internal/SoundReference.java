package garsavio.tinysound.internal;

/**
 * Represents a single instance of an in-memory, short sound clip.
 * <p>
 * Each Sound keeps both left and right channel sample arrays in memory regardless of whether they are stereo or mono.
 * <p>
 * All methods are public.
 */
public class SoundReference {
	public final int SOUND_ID;
	/**
	 * Sample array for the left audio channel.
	 */
	private byte[] left;
	/**
	 * Sample array for the right audio channel.
	 */
	private byte[] right;
	/**
	 * The index of the next sample.
	 */
	private int position;
	/**
	 * Sound volume.
	 */
	private double volume;
	
	/**
	 * Creates a new Sound clip with the given parameters.  No optimization is performed on the sample arrays as references
	 * will be kept to them.
	 * <p>
	 * Both left and right channels need to be the same length.
	 * 
	 * @param left audio samples on the left channel (using either signed 8-bit format or signed, little-endian 16-bit format)
	 * @param right audio samples on the right channel (using either signed 8-bit format or signed, little-endian 16-bit format)
	 * @param volume sound volume (negative values fall back to 1.0)
	 * @param soundID identifier of the sound
	 */
	public SoundReference(byte[] left, byte[] right, double volume, int soundID) {
		this.left = left;
		this.right = right;
		// Negative volume is replaced by 1. Zero is kept as silence.
		this.volume = (volume >= 0 ? volume : 1);
		position = 0;
		SOUND_ID = soundID;
	}

	/**
	 * Returns the sound's volume.
	 * @return the sound's volume
	 */
	public double getVolume() {
		return volume;
	}
	
	/**
	 * Returns the number of bytes left until the end of the clip.
	 * @return the number of bytes left until the end of the clip
	 */
	public int bytesAvailable() {
		return (left.length - position);
	}
	
	/**
	 * Skips a specified number of bytes without loading any samples.  This should only ever be called when it is guaranteed
	 * that there are enough samples.
	 * @param num the number of bytes to skip
	 */
	public synchronized void skipBytes(int num) {
		// No bounds check. Overshooting makes bytesAvailable negative.
		position += num;
	}
	

	/**
	 * Loads the next pair of samples.  This method should only ever be called when it is guaranteed that there will be at least one left.
	 * @param data an array of at least length two that will serve as an output buffer to the samples
	 */
	public void nextByte(byte[] data) {
		data[0] = left[position];
		data[1] = right[position];
		// There is no loop. The clip is finished once bytesAvailable reaches 0.
		position++;
	}
	
	/**
	 * Loads the next pair of samples.  This method should only ever be called when it is guaranteed that there will be at least two left.
	 * @param data an array of at least length two that will serve as an output buffer to the samples
	 * @param bigEndian is the audio file being read in big-endian or little-endian
	 */
	public void nextTwoBytes(int[] data, boolean bigEndian) {
		if (bigEndian) {
			data[0] = (left[position] << 8)  | (left[position + 1] & 0xFF);
			data[1] = (right[position] << 8)  | (right[position + 1] & 0xFF);
		} else {
			data[0] = (left[position + 1] << 8)  | (left[position] & 0xFF);
			data[1] = (right[position + 1] << 8)  | (right[position] & 0xFF);
		}
		position += 2;
	}
}
