/*
 * Splits a byte array into sequential packets, each with a one- or two-byte status header. The
 * byte[] constructor sets up a ChunkState whose offset and status change with each call. The View
 * constructor instead holds a view whose Y translation applyTranslationY sets from inset
 * animations. Each method works only on an instance built with the matching constructor; otherwise
 * the cast of dataState fails.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class DataChunker {


  public Object logTag;
  public final Object outBuffer;
  public int offset;
  public final Object dataState;
  public int lastChunkSize;

  // Header status: 1 = more chunks follow, 0 = last or only chunk
  public PacketEncoder createRequestChunk(int i) {
    byte[] bytes;
    Log.d((String) this.logTag, "getRequestMaxCommand mtu = " + i);
    ChunkState state = (ChunkState) this.dataState;
    int start = this.offset;
    byte[] data = state.data;
    if (i > data.length) {
      bytes = data;
      state.status = (byte) 0;
    } else {
      if (data.length - start - i > 0) {
        state.status = (byte) 1;
        bytes = new byte[i];
      } else {
        state.status = (byte) 0;
        int remaining = data.length - start;
        bytes = new byte[remaining];
        i = remaining;
      }
      System.arraycopy(data, start, bytes, 0, i);
    }
    this.offset += bytes.length;
    PacketEncoder fileTransferUpload = new PacketEncoder(1, false);
    fileTransferUpload.header = new byte[]{state.status};
    fileTransferUpload.payload = bytes;
    Log.d((String) this.logTag, "getRequestMaxCommand data.length = " + bytes.length + " header = " + ByteFormatter.format(fileTransferUpload.header));
    return fileTransferUpload;
  }


  /**
   * Returns true when the latest status is 1, 3 or 16.
   */
  public boolean isComplete() {
    byte status = ((ChunkState) this.dataState).status;
    return status == 1 || status == 3 || status == 16;
  }

  public void applyTranslationY(WindowInsetsCompat windowInsets, List list) {
    Iterator it = list.iterator();
    while (true) {
      if (!it.hasNext()) break;
      InsetsAnimation animation = (InsetsAnimation) it.next();
      // Only the first animation with bit 8 set in its type mask is applied; the rest are ignored.
      if ((animation.impl.getTypeMask() & 8) != 0) {
        float translation = MathUtils.lerp(lastChunkSize, animation.impl.getInterpolatedFraction(), 0);
        ((View) dataState).setTranslationY(translation);
        break;
      }
    }
  }


  public DataChunker(byte[] data) {
    this.logTag = DataChunker.class.getSimpleName();
    this.offset = 0;
    this.lastChunkSize = 0;
    ChunkState state = new ChunkState();
    state.status = (byte) 0;
    state.data = data;
    this.dataState = state;
    ReportCallback fileTransferUploadState = new ReportCallback(5);
    fileTransferUploadState.buffer = new byte[0];
    this.outBuffer = fileTransferUploadState;
  }

  public DataChunker(View view) {
    this.outBuffer = new int[2];
    this.dataState = view;
  }

  // Header status: 0 = whole data, 1 = first chunk, 3 = middle chunk, 2 = last chunk
  public PacketEncoder createChunk(int i) {
    byte status;
    byte[] chunk;
    ChunkState state = (ChunkState) this.dataState;
    int size = i + -13;
    int start = this.offset;
    byte[] data = state.data;
    // Status 0 needs the capacity to strictly exceed the data length. Data exactly as long as the
    // capacity is sent as one chunk with status 1.
    if (size > data.length) {
      chunk = data;
      state.status = (byte) 0;
      status = 0;
    } else {
      if (start == 0) {
        state.status = (byte) 1;
        status = 1;
      } else {
        if (data.length - start - size > 0) {
          state.status = (byte) 3;
          status = 3;
        } else {
          size = data.length - start;
          state.status = (byte) 2;
          status = 2;
        }
      }
      chunk = new byte[size];
      System.arraycopy(data, start, chunk, 0, size);
    }
    this.lastChunkSize = chunk.length;
    PacketEncoder fileTransferUpload = new PacketEncoder(4);
    fileTransferUpload.header = new byte[]{status, 0};
    fileTransferUpload.payload = chunk;
    return fileTransferUpload;
  }


}
