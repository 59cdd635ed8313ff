/*
 * Callable that reads length bytes from the channel at an absolute position and returns them as a
 * new byte array.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Callable;

public final class FileChunkReader implements Callable {
	public final FileChannel channel;
	public final int length;
	public final long position;

	public FileChunkReader(long j, int i, FileChannel fileChannel) {
		this.position = j;
		this.length = i;
		this.channel = fileChannel;
	}

	@Override
	public final Object call() throws IOException {
		System.out.println("Reading the channel: " + this.position + ":" + this.length);
		ByteBuffer allocate = ByteBuffer.allocate(this.length);
		// A positional read leaves the channel's own position unchanged; one read may fill fewer
		// than length bytes, and the rest of the array stays zero.
		this.channel.read(allocate, this.position);
		((Buffer) allocate).clear();
		return allocate.array();
	}
}
