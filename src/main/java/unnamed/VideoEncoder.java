/*
 * Encodes raw camera frames into an H.264 MP4 file through MediaCodec and MediaMuxer. The
 * constructor picks an AVC encoder and its input colour format and fixes the output and temp
 * paths. startEncoding configures the codec and muxer, then starts an encode thread and a feed
 * thread. encodeFrame converts each frame into the codec's byte layout, queues it and drains
 * output until the codec has caught up. release stops the threads, recycles buffered frames and
 * deletes both the output file and the temp folder.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoEncoder {
   /**
    * Divisor for the output dimensions, starting at 1; startEncoding raises it to 2 or 4 for large
    * frames.
    */
   public float videoResize;
   public final InvalidationTask encodeRunnable;
   public int frameIndex;
   /**
    * Stays false until the first output format arrives, and samples produced before then are
    * released without being written.
    */
   public boolean muxerStarted;
   public MediaMuxer muxer;
   /**
    * Counts frames queued into the codec; encodeFrame keeps draining until encodedFrames catches
    * up with it.
    */
   public int inputFrameCount;
   public EncodeListener listener;
   public String outputPath;
   public Thread feedThread;
   public final AtomicInteger pendingCount;
   public final ArrayDeque pendingFrames;
   /**
    * Scratch arrays kept across encodeFrame calls: colorBuffer receives the source conversion and
    * semiPlanarBuffer the codec-layout copy.
    */
   public byte[] semiPlanarBuffer;
   public final Handler mainHandler;
   public final MediaCodecInfo encoderInfo;
   public boolean swapDimensions;
   public ExecutorService executor;
   public long lastTimestamp;
   public int dropCount;
   public final int colorFormat;
   public final ArrayBlockingQueue frameQueue;
   /**
    * Microsecond timestamp for the next queued frame, advanced by each frame's duration.
    */
   public long presentationTimeUs;
   public byte[] colorBuffer;
   public boolean running;
   public long startTimeMs;
   public int trackIndex;
   public int bufferCount;
   public final BytePool bufferPool;
   public int frameHeight;
   public int encodedFrames;
   /**
    * 0 after construction, 1 once the codec is running and 2 after release; isDrained treats 3 as
    * finished.
    */
   public int state;
   public int frameWidth;
   public final ArrayBlockingQueue pendingQueue;
   public final HashMap cache;
   public int encodedPasses;
   public Thread encodeThread;
   public final String tempDir;
   public MediaCodec codec;
   public MediaCodec.BufferInfo bufferInfo;
   /**
    * Chooses which backlog isDrained checks: pendingFrames when true, pendingQueue otherwise.
    */
   public final boolean realtime;
   public int addedTracks;

   /**
    * True only when state is 3 and the backlog for the current mode is empty. pendingFrames is
    * read under its own lock because release iterates and clears it under that same lock.
    */
   public static boolean isDrained(VideoEncoder encoder) {
      boolean drained = true;
      if (encoder.state != 3) {
         drained = false;
      } else if (encoder.realtime) {
         synchronized(encoder.pendingFrames) {
            drained = encoder.pendingFrames.isEmpty();
         }
      } else {
         drained = encoder.pendingQueue.isEmpty();
      }

      return drained;
   }

   public final void drainEncoder() {
      // Waits up to 10 ms, and each call handles one output buffer or one status code at most.
      int status = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000L);
      Logger2.log(
              new StringBuilder()
                      .append("Video encoderStatus = ")
                      .append(status)
                      .append(", presentationTimeUs = ")
                      .append(this.bufferInfo.presentationTimeUs)
                      .toString()
      );
      // -2: output format changed
      if (status == -2) {
         MediaFormat outputFormat = this.codec.getOutputFormat();
         Logger2.log(
                 new StringBuilder()
                         .append("output format changed. video format: ")
                         .append(outputFormat.toString())
                         .toString()
         );
         // The track is added from the codec's actual output format, and the muxer may only start
         // once a track exists.
         this.trackIndex = this.muxer.addTrack(outputFormat);
         ++this.addedTracks;
         // The muxer starts on the first added track; a later format change adds another track
         // without starting the muxer again.
         if (this.addedTracks == 1) {
            Logger2.log("started media muxer.");
            this.muxer.start();
            this.muxerStarted = true;
         }
      // -1: no output available yet
      } else if (status == -1) {
         Logger2.log("no output from video encoder available");
      } else {
         ByteBuffer outputBuffer = this.codec.getOutputBuffer(status);
         if (outputBuffer != null) {
            outputBuffer.position(this.bufferInfo.offset);
            // The sample view spans offset to offset + size inside the codec buffer; for example,
            // offset 0 and size 4096 give a limit of 4096.
            ByteBuffer sample = (ByteBuffer)outputBuffer.limit(this.bufferInfo.offset + this.bufferInfo.size);
            if (this.muxerStarted) {
               this.muxer.writeSampleData(this.trackIndex, sample, this.bufferInfo);
            }

            // Buffers are released even when not written, and each one counts toward encodedFrames
            // so the drain loop in encodeFrame can end.
            this.codec.releaseOutputBuffer(status, false);
            ++this.encodedFrames;
         } else {
            Logger2.log(new StringBuilder().append("encoderOutputBuffer ").append(status).append(" was null").toString());
         }
      }
   }

   /**
    * Searches down from width / videoResize for an even number that divides the width, so the
    * output shrinks by a whole factor. For example, width 1000 with videoResize 3 starts at 333
    * and stops at 250. An odd width has no such divisor, and the full width is returned.
    */
   public final int getAlignedWidth() {
      int width = this.frameWidth;

      int next;
      for(int candidate = (int)((float)width / this.videoResize); candidate >= 2; candidate = next) {
         next = candidate - 1;
         if (width % candidate == 0 && candidate % 2 == 0) {
            return candidate;
         }
      }

      return width;
   }

   /**
    * Same search for the height; for example, height 720 with videoResize 2 gives 360 at once.
    */
   public final int getAlignedHeight() {
      int height = this.frameHeight;

      int next;
      for(int candidate = (int)((float)height / this.videoResize); candidate >= 2; candidate = next) {
         next = candidate - 1;
         if (height % candidate == 0 && candidate % 2 == 0) {
            return candidate;
         }
      }

      return height;
   }

   public final void release() {
      Logger2.log("stop encode video");
      Thread thread = this.encodeThread;
      if (thread != null && thread.isAlive()) {
         this.encodeThread.interrupt();
      }

      if (this.executor != null) {
         this.executor.shutdownNow();
         this.executor = null;
      }

      // The backlog counter is zeroed before the feed thread is interrupted.
      this.pendingCount.set(0);
      thread = this.feedThread;
      if (thread != null) {
         thread.interrupt();
      }

      this.state = 2;
      synchronized(this.pendingFrames) {
         Iterator iterator = this.pendingFrames.iterator();

         while(iterator.hasNext()) {
            // Frames still waiting hand their data arrays back to bufferPool before the deque is
            // cleared.
            this.recycleFrame((VideoFrame)iterator.next());
         }

         this.pendingFrames.clear();
      }

      this.pendingQueue.clear();
      this.bufferPool.clear();
      // The output file is deleted here, so release throws away the recording; the log shows
      // whether the delete succeeded.
      Logger2.log(new StringBuilder().append("video file removed: ").append((new File(this.outputPath)).delete()).toString());
      ReaderUtils.deleteRecursively(this.tempDir);
      this.listener = null;
   }

   public final void encodeFrame(VideoFrame frame) {
      if (!this.running) {
         Logger2.log("already finished. can't add Frame");
         return;
      }

      // Waits up to 10 ms for an input buffer. If none is free, the frame is skipped and
      // inputFrameCount does not rise.
      int inputIndex = this.codec.dequeueInputBuffer(10000L);
      if (inputIndex >= 0) {
         int width = frame.width;
         int height = frame.height;
         // A 4:2:0 frame takes 12 bits per pixel, which is width * height * 3 / 2 bytes; for
         // example, 640x480 needs 460800.
         int bufferSize = width * height * 3 / 2;
         byte[] converted = this.colorBuffer;
         // The scratch arrays are reallocated only when the frame size changes, so equal-sized
         // frames reuse them.
         if (converted == null || converted.length != bufferSize) {
            converted = new byte[bufferSize];
         }

         this.colorBuffer = converted;
         byte[] encoded = this.semiPlanarBuffer;
         if (encoded == null || encoded.length != bufferSize) {
            encoded = new byte[bufferSize];
         }

         this.semiPlanarBuffer = encoded;
         // ImageFormat 17 is NV21 at 12 bits per pixel, so this equals bufferSize; for example, 12
         // * 307200 / 8 = 460800 for 640x480.
         int frameSize = ImageFormat.getBitsPerPixel(17) * (width * height) / 8;
         byte[] source = frame.data;
         // sourceFormat chooses a conversion into 4:2:0 bytes. Cases 0 and 4 send the flipped flag
         // to opposite converters, and case 4 writes into a fresh array. Any other value passes
         // frame.data through unchanged.
         switch (frame.sourceFormat) {
            case 0:
               if (converted.length != frameSize) {
                  converted = new byte[frameSize];
               }

               if (frame.flipped) {
                  DeviceFeatures.convertFrame(source, converted, frame.width, frame.height);
               } else {
                  DeviceFeatures.convertFrameReversed(source, converted, frame.width, frame.height);
               }

               // source now points at the converted copy, and frame.data itself is left unchanged.
               source = converted;
               break;
            case 1:
               if (converted.length != frameSize) {
                  converted = new byte[frameSize];
               }

               DeviceFeatures.convertPackedFrame(source, converted, frame.width, frame.height);
               source = converted;
               break;
            case 4:
               byte[] expanded = new byte[frame.width * frame.height * 3 / 2];
               if (frame.flipped) {
                  DeviceFeatures.convertFrameReversed(source, expanded, frame.width, frame.height);
               } else {
                  DeviceFeatures.convertFrame(source, expanded, frame.width, frame.height);
               }

               source = expanded;
               break;
            default:
               break;
         }

         // Here colorFormat is the frame's own target layout. For 19 and 20 (planar), the Y plane
         // is copied and the chroma pairs are deinterleaved. For 21, reorderChroma does the work.
         // Any other value uses the bytes as they are.
         switch (frame.colorFormat) {
            case 19:
            case 20: {
               if (encoded.length != frameSize) {
                  encoded = new byte[frameSize];
               }

               int lumaSize = frame.width * frame.height;
               System.arraycopy(source, 0, encoded, 0, lumaSize);
               // Split interleaved chroma into two separate planes
               for (int index = 0; index < lumaSize / 4; ++index) {
                  // Within each pair, the second byte goes to the first chroma plane and the first
                  // byte to the second. For example, a 4x2 frame has lumaSize 8, so pair 0 at
                  // bytes 8 and 9 is written to 10 and 8.
                  int chromaIndex = index * 2 + lumaSize;
                  encoded[lumaSize + index] = source[chromaIndex + 1];
                  encoded[lumaSize / 4 + lumaSize + index] = source[chromaIndex];
               }
               break;
            }
            case 21:
               if (encoded.length != frameSize) {
                  encoded = new byte[frameSize];
               }

               ImageLoader.reorderChroma(source, encoded, frame.width, frame.height);
               break;
            default:
               encoded = source;
         }

         if (encoded == null) {
            return;
         }

         ByteBuffer inputBuffer;
         try {
            // getInputBuffer throws IllegalStateException when the codec is not executing; the
            // frame is then dropped without being counted.
            inputBuffer = this.codec.getInputBuffer(inputIndex);
         } catch (IllegalStateException e) {
            Logger2.logError(e);
            inputBuffer = null;
         }

         if (inputBuffer != null) {
            inputBuffer.clear();
            inputBuffer.put(encoded);
            this.codec.queueInputBuffer(inputIndex, 0, encoded.length, this.presentationTimeUs, 0);
            ++this.inputFrameCount;
            long timestamp = this.presentationTimeUs;
            // The frame carries the current timestamp, then the clock moves on by its duration. A
            // duration of 0 ms counts as 33333 µs, about 30 fps; any other value is turned from ms
            // into µs, so 40 ms adds 40000.
            long frameDuration = frame.frameDurationMs;
            if (frameDuration == 0L) {
               frameDuration = 33333L;
            } else {
               frameDuration *= 1000L;
            }

            this.presentationTimeUs = timestamp + frameDuration;
         }
      }

      // Drains until every queued frame has produced an output buffer or encoding stops; a
      // format-change status does not count, so the loop goes on.
      while(this.inputFrameCount > this.encodedFrames && this.running) {
         this.drainEncoder();
      }
   }

   /**
    * Returns the frame's byte array to bufferPool and clears the reference, so a second call with
    * the same frame does not recycle the array again; a null frame is ignored.
    */
   public final void recycleFrame(VideoFrame frame) {
      if (frame == null) {
         return;
      }

      this.bufferPool.recycle(frame.data);
      frame.data = null;
   }

   /**
    * Sets up the codec and muxer, then starts the encode and feed threads. Setup errors are
    * logged and the threads are not started.
    */
   public final void startEncoding(EncodeListener listener) {
      Logger2.log("start encode video");
      this.state = 0;
      File tempFolder = new File(this.tempDir);
      if (!tempFolder.exists()) {
         tempFolder.mkdir();
      }

      int currentState = this.state;
      int resize = 2;
      if (currentState != 2) {
         if (currentState != 3) {
            this.listener = listener;
            this.startTimeMs = System.currentTimeMillis();
            this.running = true;
            this.inputFrameCount = 0;
            this.encodedFrames = 0;

            try {
               // The sum of aligned width and height picks the scale. Up to 3000 leaves
               // videoResize as it is, above 5000 uses 4, and anything between uses 2. For
               // example, 1920x1080 sums to 3000, while 2592x1944 sums to 4536 and gets 2.
               if (this.getAlignedWidth() + this.getAlignedHeight() <= 3000) {
                  resize = 1;
               } else if (this.getAlignedWidth() + this.getAlignedHeight() > 5000) {
                  resize = 4;
               }

               if (resize > 1) {
                  Logger2.log(new StringBuilder()
                     .append("upd videoResize from ")
                     .append(this.videoResize)
                     .append(" to ")
                     .append(resize)
                     .toString());
                  if ((float)resize >= 1.0F) {
                     this.videoResize = (float)resize;
                  }
               }

               this.bufferInfo = new MediaCodec.BufferInfo();
               if (this.encoderInfo != null) {
                  this.codec = MediaCodec.createByCodecName(encoderInfo.getName());
               } else {
                  this.codec = MediaCodec.createEncoderByType("video/avc");
               }

               MediaFormat format;
               // With swapDimensions false, the format's width is the aligned height and its
               // height is the aligned width; with true, they stay in order.
               if (this.swapDimensions) {
                  format = MediaFormat.createVideoFormat("video/avc", this.getAlignedWidth(), this.getAlignedHeight());
               } else {
                  format = MediaFormat.createVideoFormat("video/avc", this.getAlignedHeight(), this.getAlignedWidth());
               }

               // 3.6 Mbit/s at 30 fps with a key frame every 5 seconds, fed in the colour format
               // chosen in the constructor.
               format.setInteger("bitrate", 3600000);
               format.setInteger("frame-rate", 30);
               format.setInteger("i-frame-interval", 5);
               format.setInteger("color-format", this.colorFormat);
               // Flag 1 is CONFIGURE_FLAG_ENCODE; with no surface, frames reach the codec as byte
               // buffers from encodeFrame.
               this.codec.configure(format, null, null, 1);
               this.codec.start();
               this.muxer = new MediaMuxer(this.outputPath, 0);
            } catch (Exception e) {
               Logger2.logError(new RuntimeException("MediaMuxer creation failed", e));
               this.running = false;
               return;
            }

            this.state = 1;
            this.encodeThread = new Thread(this.encodeRunnable);
            this.encodeThread.setName("EncodeThread");
            this.encodeThread.start();
            this.feedThread = new Thread(new FeedRunnable(this));
            this.feedThread.start();
         }
      }
   }

   public VideoEncoder(CaptureController controller, boolean realtime, String outputDirectory) {
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.outputPath = null;
      this.state = 0;
      this.startTimeMs = 0L;
      this.inputFrameCount = 0;
      this.frameIndex = 0;
      this.bufferCount = 0;
      this.bufferPool = new BytePool(3);
      this.pendingCount = new AtomicInteger();
      this.lastTimestamp = -1L;
      // Both queues hold at most 15 entries and hand them to waiting threads in fair order.
      this.frameQueue = new ArrayBlockingQueue(15, true);
      this.pendingQueue = new ArrayBlockingQueue(15, true);
      this.cache = new HashMap();
      this.encodedPasses = 0;
      this.dropCount = 0;
      this.videoResize = 1.0F;
      this.encodeRunnable = new InvalidationTask(13, this);
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-SSS", Locale.getDefault());
      File outputDir = new File(outputDirectory);
      outputDir.mkdirs();
      // Temp frames go under the app's files folder, named after the output folder plus
      // /TEMP/VideoFrames_ and the current millis, so each encoder gets its own folder, which
      // release deletes.
      File framesDir = new File(
         controller.getFilesDir(),
              new StringBuilder().append(outputDir.getName()).append("/TEMP/VideoFrames_").append(System.currentTimeMillis()).toString()
      );
      if (!framesDir.exists()) {
         framesDir.mkdirs();
      }

      this.tempDir = framesDir.getPath();
      this.pendingFrames = new ArrayDeque();
      this.realtime = realtime;
      this.outputPath = (new File(outputDir, new StringBuilder().append("recording_").append(dateFormat.format(new Date(System.currentTimeMillis()))).append(".mp4").toString())).getPath();
      this.muxerStarted = false;
      this.running = false;
      this.addedTracks = 0;
      this.swapDimensions = false;
      this.presentationTimeUs = 0L;
      MediaCodecInfo selected = null;
      int codecCount = MediaCodecList.getCodecCount();

      // Prefer an AVC encoder that supports no other type
      searchCodecs:
      for (int codecIndex = 0; codecIndex < codecCount; ++codecIndex) {
         MediaCodecInfo candidate = MediaCodecList.getCodecInfoAt(codecIndex);
         if (candidate.isEncoder()) {
            String[] supportedTypes = candidate.getSupportedTypes();

            for (String type : supportedTypes) {
               if (type.equalsIgnoreCase("video/avc")) {
                  if (supportedTypes.length == 1) {
                     selected = candidate;
                     break searchCodecs;
                  }

                  // A multi-type AVC encoder is remembered but the search goes on; the last one
                  // found is kept unless a single-type encoder ends the search.
                  selected = candidate;
               }
            }
         }
      }

      this.encoderInfo = selected;
      int chosenFormat = 0;
      if (this.encoderInfo != null) {
         MediaCodecInfo.CodecCapabilities capabilities = this.encoderInfo.getCapabilitiesForType("video/avc");

         // Takes the first advertised format between 19 and 39. If none matches, an advertised
         // flexible format is taken, else the value stays 0; with no encoder at all it falls back
         // to 21 (semi-planar).
         for (int index = 0; index < capabilities.colorFormats.length; ++index) {
            int format = capabilities.colorFormats[index];
            if (format >= 19 && format <= 39) {
               if (format != 21) {
                  if (format != 39) {
                     if (format != 2135033992) {
                        switch(format) {
                           case 19:
                              Logger2.log("COLOR_FormatYUV420Planar");
                              break;
                           case 20:
                              Logger2.log("COLOR_FormatYUV420PackedPlanar");
                              break;
                           default:
                              break;
                        }
                     } else {
                        Logger2.log("COLOR_FormatYUV420Flexible");
                     }
                  } else {
                     Logger2.log("COLOR_FormatYUV420PackedSemiPlanar");
                  }
               } else {
                  Logger2.log("COLOR_FormatYUV420SemiPlanar");
               }

               chosenFormat = format;
               break;
            }
         }

         // This second pass runs only when the first found nothing in range, and takes the
         // flexible format if it is advertised.
         for (int index = 0; chosenFormat == 0 && index < capabilities.colorFormats.length; ++index) {
            if (capabilities.colorFormats[index] == 2135033992) {
               Logger2.log("COLOR_FormatYUV420Flexible");
               chosenFormat = 2135033992;
            }
         }
      } else {
         chosenFormat = 21;
      }

      this.colorFormat = chosenFormat;
   }
}
