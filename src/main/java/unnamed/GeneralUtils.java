package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.android.gms.internal.measurement.zzmq;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;
import com.ralnevio.dr.fullauthrfid.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; it is declared abstract, so it cannot be instantiated directly.
 */
public abstract class GeneralUtils {
   public static Method reflectedMethod;
   public static boolean reflectedMethodResolved;
   /**
    * Zero-length array that toObjectArray returns for every empty or already-exhausted collection,
    * so those callers all share this one instance instead of getting a new array each time.
    */
   public static final Object[] EMPTY_ARRAY = new Object[0];
   public static final Object SENTINEL = new Object();

   /**
    * Drains a cursor whose rows carry id, seq, from and to columns and turns each row into a
    * ForeignKeyInfo in cursor order. Lists of zero or one entry are returned as they are; longer
    * lists are sorted by ForeignKeyInfo's own ordering, so callers see a stable order whatever
    * order the database yields. The cursor is read to its end but not closed here, so the caller
    * still owns it and must close it.
    */
   public static final List readForeignKeys(Cursor cursor) {
      int idColumn = cursor.getColumnIndex("id");
      int seqColumn = cursor.getColumnIndex("seq");
      int fromColumn = cursor.getColumnIndex("from");
      int toColumn = cursor.getColumnIndex("to");
      // Column indices are looked up once before the loop so each row costs only the typed
      // getters.
      MutableListBuilder builder = FieldCopier.newListBuilder();

      while (cursor.moveToNext()) {
         int id = cursor.getInt(idColumn);
         int seq = cursor.getInt(seqColumn);
         String from = cursor.getString(fromColumn);
         String to = cursor.getString(toColumn);
         builder.add(new ForeignKeyInfo(from, to, id, seq));
      }

      // Finalizes the builder into the list used below; its size decides whether sorting is needed
      // at all.
      MutableListBuilder keys = FieldCopier.buildList(builder);
      // With zero or one key there is nothing to order, so the list is handed back without copying
      // into an array.
      if (keys.getSize() <= 1) {
         return ListUtils.toList(keys);
      }

      // The array is typed as Comparable so Arrays.sort can order entries by their natural
      // comparison; the resulting order replaces the cursor order.
      Object[] array = keys.toArray(new Comparable[0]);
      Comparable[] comparables = (Comparable[]) array;
      if (comparables.length > 1) {
         Arrays.sort(comparables);
      }

      // Arrays.asList wraps the sorted array as a fixed-size list, so callers can read or replace
      // entries but cannot add or remove them.
      List list = Arrays.asList(array);
      return list;
   }

   public static final IndexInfo readIndexInfo(Database database, String name, boolean unique) throws IOException {
      String sql = ResourceStrings.format("PRAGMA index_xinfo(`", name, "`)");
      Cursor cursor = database.query(new DecisionValue(sql, 1));
      IndexInfo indexInfo;
      try {
         int seqnoColumn = cursor.getColumnIndex("seqno");
         int cidColumn = cursor.getColumnIndex("cid");
         int nameColumn = cursor.getColumnIndex("name");
         int descColumn = cursor.getColumnIndex("desc");
         if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
            indexInfo = null;
         } else {
            // Both maps are keyed by seqno, the column's position inside the index, so their
            // values come out in key order even if rows arrive in another order; a duplicate seqno
            // would keep only the last row's values.
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();

            while (cursor.moveToNext()) {
               // negative column ids belong to the rowid, not to a named column
               if (cursor.getInt(cidColumn) < 0) {
                  continue;
               }

               int seqno = cursor.getInt(seqnoColumn);
               String columnName = cursor.getString(nameColumn);
               // The desc column is 1 for a descending key; any positive value maps to "DESC" and
               // zero to "ASC". For example, rows (seqno 0, name b, desc 1) and (seqno 1, name a,
               // desc 0) give columns [b, a] and orders [DESC, ASC].
               String order = cursor.getInt(descColumn) > 0 ? "DESC" : "ASC";
               columns.put(seqno, columnName);
               orders.put(seqno, order);
            }

            // The two lists are built from the maps' values in ascending seqno order, so index i
            // in one list lines up with index i in the other.
            List columnList = ListUtils.toList((Iterable) columns.values());
            List orderList = ListUtils.toList((Iterable) orders.values());
            indexInfo = new IndexInfo(name, unique, columnList, orderList);
         }
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseableUtils.closeFinally(cursor, e);
         }
      }

      // Reached only on the normal path; the failure path has already closed the cursor in the
      // catch block above.
      cursor.close();
      return indexInfo;
   }

   /**
    * Runs a suspend block on the calling thread and blocks until it finishes, returning its result
    * or throwing its failure. The context comes from the thread's event loop, plus the default
    * dispatcher when no interceptor is present. The thread alternates between running queued
    * events and parking. Interrupting the thread cancels the coroutine and rethrows
    * InterruptedException.
    */
   public static Object runBlocking(SuspendFunction2 block) {
      Thread thread = Thread.currentThread();
      Defaults interceptorKey = Defaults.INTERCEPTOR;
      // The thread-local event loop serves twice: as the base coroutine context and as the queue
      // the wait loop below pumps, so work the block dispatches back to this thread runs here.
      EventLoopBase eventLoop = ThreadLocalEventLoop.getEventLoop();
      // Folding with HAS_COPYABLE_ELEMENTS checks whether any context element needs copying; only
      // then is the slower FOLD_COPIES pass run to build the combined context.
      boolean hasCopyable = (Boolean) eventLoop.fold(Boolean.FALSE, ContextKeys.HAS_COPYABLE_ELEMENTS);
      ParentContext combined;
      if (!hasCopyable) {
         combined = eventLoop;
      } else {
         ParentContext empty = Dispatchers.EMPTY;
         combined = (ParentContext) (hasCopyable ? eventLoop.fold(empty, ContextKeys.FOLD_COPIES) : eventLoop);
         empty.plus(combined);
      }

      SchedulerDispatcher defaultDispatcher = DefaultDispatchers.DEFAULT;
      // If the context has no interceptor, the default dispatcher is added so that the coroutine
      // has somewhere to dispatch; a context that already is the default dispatcher or already
      // carries an interceptor is used as is.
      ParentContext context = combined != defaultDispatcher && combined.get(interceptorKey) == null
              ? combined.plus(defaultDispatcher)
              : combined;
      // The coroutine remembers the blocked thread and the event loop, so that finishing can wake
      // this thread from parkNanos below.
      BlockingCoroutine coroutine = new BlockingCoroutine(context, thread, eventLoop);
      coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
      EventLoopBase loop = coroutine.eventLoop;
      if (loop != null) {
         // Raising the loop's use count before waiting and lowering it in the finally block keeps
         // the use count balanced even when the wait exits by an exception.
         loop.incrementUseCount(false);
      }

      try {
         while (true) {
            // Thread.interrupted() also clears the interrupt flag; the coroutine is cancelled with
            // a new InterruptedException, which is then rethrown unchecked through sneakyThrow.
            if (Thread.interrupted()) {
               InterruptedException interrupted = new InterruptedException();
               coroutine.cancelWith(interrupted);
               throw sneakyThrow(interrupted);
            }

            // processNextEvent runs one queued task and returns how long the thread may sleep
            // before the next timed task; with no event loop the thread parks without a time limit
            // until unparked.
            long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
            // The state is checked after running events and before parking, so a block that
            // completes during processNextEvent is seen at once instead of after a pointless park.
            if (!(coroutine.getState() instanceof IncompleteState)) {
               break;
            }

            // Parking on the coroutine object as blocker shows it in thread dumps; spurious
            // wakeups only cause one more pass of the loop.
            LockSupport.parkNanos(coroutine, parkNanos);
         }
      } finally {
         if (loop != null) {
            loop.decrementUseCount(false);
         }
      }

      // ResultHelper.unwrap strips any wrapper around the final state; an exceptional completion
      // is rethrown as its original cause, and any other state is returned as the block's result.
      Object state = ResultHelper.unwrap(coroutine.getState());
      CompletedExceptionally failure;
      if (state instanceof CompletedExceptionally) {
         failure = (CompletedExceptionally) state;
      } else {
         failure = null;
      }

      if (failure != null) {
         throw sneakyThrow(failure.cause);
      }

      return state;
   }

   /**
    * Writes the bytes to a file under the app's private files directory, in the subfolder dirName,
    * and overwrites any existing file content. Errors are printed and swallowed, so the caller
    * gets no signal that the write failed.
    */
   public static void writeBytesToFile(Context context, byte[] data, String dirName, String fileName) {
      String dirPath = context.getFilesDir() + "/" + dirName;
      File dir = new File(dirPath);
      if (!dir.exists()) {
         // mkdirs creates every missing parent, so a nested dirName such as "a/b" works; its
         // boolean result is ignored, and a failure here shows up as an exception from the stream
         // below.
         dir.mkdirs();
      }

      File file = new File(dirPath, fileName);
      try {
         if (!file.exists()) {
            // Creating the file first is not needed for FileOutputStream, which creates or
            // truncates it anyway; the stream then truncates the existing content before writing.
            file.createNewFile();
         }

         // try-with-resources closes the stream even if write throws; that exception then reaches
         // the outer catch and is printed.
         try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(data);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Switches the window between drawing under the system bars and fitting inside them. On API 35
    * and above and on API 30 to 34, the work goes to WindowInsetsHelper; older versions toggle the
    * legacy system UI visibility flags on the decor view.
    */
   public static void setFullscreenMode(Window window, boolean visible) {
      int sdk = Build.VERSION.SDK_INT;
      // Checks run from the newest API down, so each device takes exactly one path.
      if (sdk >= 35) {
         WindowInsetsHelper.setDecorFitsApi35(window, visible);
         return;
      }

      if (sdk >= 30) {
         WindowInsetsHelper.setDecorFitsApi30(window, visible);
         return;
      }

      View decor = window.getDecorView();
      // The current flags are read first so that only the three layout bits change and any other
      // visibility flags stay as they were; visible clears them, otherwise they are set.
      int visibility = decor.getSystemUiVisibility();
      // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
      decor.setSystemUiVisibility(visible ? visibility & ~0x700 : visibility | 0x700);
   }

   // MurmurHash3 mixing step
   public static int scrambleHash(int value) {
      // Multiplies by the first constant, rotates left by 15 bits, then multiplies by the second;
      // the long products are cast back to int, keeping the low 32 bits exactly as int overflow
      // would.
      return (int) (Integer.rotateLeft((int) (value * -862048943L), 15) * 461845907L);
   }

   /**
    * Copies a collection into a new Object array sized by the collection's reported size, but
    * trusts the iterator rather than size(): if the iterator yields fewer elements the array is
    * trimmed, and if it yields more the array grows by about half each time. This tolerates
    * collections whose size changes during the copy.
    */
   public static final Object[] toObjectArray(Collection collection) {
      int size = collection.size();
      // An empty collection, or one whose iterator yields nothing despite a non-zero size, falls
      // through to the shared EMPTY_ARRAY at the end.
      if (size != 0) {
         Iterator iterator = collection.iterator();
         if (iterator.hasNext()) {
            Object[] result = new Object[size];
            int index = 0;

            while (true) {
               int next = index + 1;
               result[index] = iterator.next();
               // The array is full; if the iterator is also exhausted, the array is exactly the
               // right size and is returned without copying.
               if (next >= result.length) {
                  if (!iterator.hasNext()) {
                     return result;
                  }

                  // More elements remain than were reported, so the capacity grows to about 1.5
                  // times plus one: with next 4, (4*3+1)>>>1 is 6, so a collection that reported 4
                  // but yields 6 ends in an array of exactly 6.
                  int newSize = next * 3 + 1 >>> 1;
                  // If next*3+1 overflowed, newSize is not larger than next; the capacity is then
                  // pinned near Integer.MAX_VALUE, and OutOfMemoryError is thrown once even that
                  // is reached.
                  if (newSize <= next) {
                     newSize = 2147483645;
                     if (next >= 2147483645) {
                        throw new OutOfMemoryError();
                     }
                  }

                  result = Arrays.copyOf(result, newSize);
               } else if (!iterator.hasNext()) {
                  // The iterator ran out before the array filled, so the array is cut to the count
                  // actually read: size 5 with 3 elements yields an array of length 3.
                  return Arrays.copyOf(result, next);
               }

               index = next;
            }
         }
      }

      return EMPTY_ARRAY;
   }

   /**
    * Follows the Collection.toArray(T[]) contract: the elements go into the given array when it is
    * large enough, otherwise into a new array of the same component type. It uses the same grow
    * and trim steps as toObjectArray when the iterator count differs from size().
    */
   public static final Object[] toTypedArray(Collection collection, Object[] array) {
      int size = collection.size();
      int index = 0;
      if (size == 0) {
         // An empty collection with room in the array marks the end by writing null at index 0 and
         // returns the caller's array; with a zero-length array that array is returned untouched.
         if (array.length > 0) {
            array[0] = null;
            return array;
         }
      } else {
         Iterator iterator = collection.iterator();
         if (iterator.hasNext()) {
            Object[] result;
            // The caller's array is reused when it can hold the reported size, so the result may
            // be the very array passed in.
            if (size <= array.length) {
               result = array;
            } else {
               // A new array is created by reflection with the same component type as the
               // argument, so a String[] argument yields a String[] result and not an Object[].
               result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
            }

            while (true) {
               int next = index + 1;
               result[index] = iterator.next();
               if (next >= result.length) {
                  if (!iterator.hasNext()) {
                     return result;
                  }

                  int newSize = next * 3 + 1 >>> 1;
                  if (newSize <= next) {
                     newSize = 2147483645;
                     if (next >= 2147483645) {
                        throw new OutOfMemoryError();
                     }
                  }

                  result = Arrays.copyOf(result, newSize);
               } else if (!iterator.hasNext()) {
                  // When filling the caller's larger array, the slot after the last element is set
                  // to null so the caller can find where the data ends; a trailing slot always
                  // exists here, because the array had not filled.
                  if (result == array) {
                     array[next] = null;
                     return array;
                  }

                  // A grown or newly made array is trimmed to the element count instead of getting
                  // a null marker.
                  return Arrays.copyOf(result, next);
               }

               index = next;
            }
         }

         // Reached when size() was non-zero but the iterator yielded nothing; this is handled the
         // same way as an empty collection.
         if (array.length > 0) {
            array[0] = null;
         }
      }

      return array;
   }

   /**
    * Returns whether the given uid owns the package, using AppOpsManager.checkPackage, which
    * throws SecurityException on a mismatch; that exception becomes false, while a missing app-ops
    * service throws NullPointerException instead.
    */
   public static boolean checkOpPackage(int uid, Context context, String packageName) {
      AppOpsHelper helper = AppOpsHelperFactory.wrap(context);

      try {
         // The service is looked up through the helper's own context, the one wrapped from the
         // argument.
         AppOpsManager appOps = (AppOpsManager) helper.context.getSystemService("appops");
         if (appOps == null) {
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
         }

         // checkPackage returns nothing on success, so reaching the next line means the uid and
         // package match.
         appOps.checkPackage(uid, packageName);
         return true;
      } catch (SecurityException e) {
         return false;
      }
   }

   /**
    * Sizes a progress bar inside its parent by a width percentage taken from one of two values,
    * chosen by mode. The chosen value is halved: 0.8 becomes a widthPercent of 0.4, and both
    * horizontal constraints are set to 0. A value of exactly zero gives zero width with only the
    * start constraint set to 0 and endToEnd set to -1. A negative value leaves the params as they
    * were, but they are still reapplied.
    */
   public static void setProgressWidthPercent(ProgressBar progressBar, double primary, double secondary, int mode) {
      ConstraintParams params = (ConstraintParams) progressBar.getLayoutParams();
      // Any non-zero mode selects the secondary value; mode 0 keeps the primary.
      if (mode != 0) {
         primary = secondary;
      }

      if (primary > 0.0) {
         // Multiplying by 50 and dividing by 100 halves the value before it is narrowed to float.
         params.widthPercent = (float) (primary * 50.0 / 100.0);
         params.endToEnd = 0;
         params.startToStart = 0;
      } else if (primary == 0.0) {
         params.widthPercent = 0.0F;
         params.startToStart = 0;
         params.endToEnd = -1;
      }

      // Setting the layout params again is what makes the view request a new layout with the
      // changed fields.
      progressBar.setLayoutParams(params);
   }

   /**
    * Runs a suspend block in the caller's context merged with the given one and picks the cheapest
    * of three paths. If the merged context equals the old one, the block runs in place without
    * dispatch. If the interceptor differs, a dispatched coroutine is started and the call either
    * returns its already-finished result or suspends. If only other elements differ, the block
    * runs in place with the thread context switched for its duration.
    */
   public static final Object withContextSuspend(ParentContext context, SuspendFunction2 block, Continuation continuation) {
      ParentContext oldContext = continuation.getContext();
      ParentContext newContext;
      // A plain plus is enough when no element needs copying; otherwise combineContext merges
      // copyable elements properly.
      if (!(Boolean) context.fold(Boolean.FALSE, ContextKeys.HAS_COPYABLE_ELEMENTS)) {
         newContext = oldContext.plus(context);
      } else {
         newContext = DeviceUtils.combineContext(oldContext, context, false);
      }

      // Fails before doing any work if the merged context's Job is already cancelled or completed.
      ensureActive(newContext);
      Object result;
      // An unchanged context means no dispatch and no thread-context switch is needed; the block
      // starts undispatched on this thread.
      if (newContext == oldContext) {
         ImmediateContinuation scope = new ImmediateContinuation(continuation, newContext);
         result = ReaderUtils.startUndispatched(scope, scope, block);
      } else {
         Defaults interceptorKey = Defaults.INTERCEPTOR;
         // A different interceptor means the block must run on another dispatcher, so the caller
         // has to suspend unless the coroutine has already finished.
         if (!FieldUtils.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
            DispatchedScopeCoroutine coroutine = new DispatchedScopeCoroutine(continuation, newContext);
            SdkUtils.startCoroutine(coroutine, coroutine, block);
            AtomicIntegerFieldUpdater updater = DispatchedScopeCoroutine.stateUpdater;
            // The coroutine's state field decides who wins: 0 is undecided, 1 means this caller
            // suspended, and 2 means it already completed. The CAS from 0 to 1 claims suspension,
            // and the loop retries only if the state changed in between.
            do {
               int state = updater.get(coroutine);
               if (state != 0) {
                  // Completion won the race, so the result is returned synchronously, or its
                  // failure rethrown, instead of suspending.
                  if (state == 2) {
                     result = ResultHelper.unwrap(coroutine.getState());
                     if (result instanceof CompletedExceptionally) {
                        throw sneakyThrow(((CompletedExceptionally) result).cause);
                     }

                     return result;
                  }

                  // Any state other than 0 or 2 means suspension was already claimed for this
                  // coroutine; that is logged and null is returned.
                  DebugLogger.warn("Already suspended");
                  return null;
               }
            } while (!updater.compareAndSet(coroutine, 0, 1));

            // The COROUTINE_SUSPENDED marker tells the caller's state machine that it will be
            // resumed later by the dispatched coroutine.
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         }

         ScopedContinuation scoped = new ScopedContinuation(continuation, newContext);
         ParentContext scopedContext = scoped.context;
         // The thread's context elements are switched to the new context before the block starts
         // and restored in finally, even when the block throws.
         Object previousState = ThreadContextUtils.updateThreadContext(scopedContext, null);
         try {
            result = ReaderUtils.startUndispatched(scoped, scoped, block);
         } finally {
            ThreadContextUtils.restoreThreadContext(scopedContext, previousState);
         }
      }

      return result;
   }

   /**
    * Zips the directory at path into a sibling file named path plus ".zip" and returns that file's
    * path, or null on any failure. With replaceSpaces, spaces become underscores only in the zip
    * file's own name: "/data/my files/scan 1" becomes "/data/my files/scan_1.zip". Entries are
    * named under the directory's own name.
    */
   public static String zipDirectory(String path, boolean replaceSpaces) {
      String zipPath = ResourceStrings.concat(path, ".zip");
      if (replaceSpaces) {
         File zipFile = new File(zipPath);
         // Only getName is changed; getParent keeps any spaces in the parent folders, because
         // those folders must already exist.
         zipPath = new File(zipFile.getParent(), zipFile.getName().replace(" ", "_")).getPath();
      }

      try (FileOutputStream fileStream = new FileOutputStream(zipPath);
           ZipOutputStream zipStream = new ZipOutputStream(new BufferedOutputStream(fileStream))) {
         // An empty parent path makes addDirectoryToZip use the directory's own name as the top
         // folder inside the archive.
         addDirectoryToZip("", path, zipStream);
         zipStream.flush();
         zipStream.close();
         return zipPath;
      } catch (Exception e) {
         e.printStackTrace();
         // A half-written archive is deleted so that a failed call leaves no partial zip behind;
         // the return of null is then the only signal of failure.
         new File(zipPath).delete();
         return null;
      }
   }

   /**
    * Maps ordinals 0, 1 and 2 to the values 1, 2 and 3; any other ordinal, negative or too large,
    * falls back to 1. For example, ordinal 1 matches value 2 because 2 - 1 == 1.
    */
   public static int mapEnumValue(int ordinal) {
      int[] values = {1, 2, 3};
      for (int i = 0; i < 3; i++) {
         int value = values[i];
         if (value - 1 == ordinal) {
            return value;
         }
      }
      return 1;
   }

   /**
    * Decodes a protobuf base-128 varint (seven data bits per byte, high bit set when more bytes
    * follow) and stores it in state.intValue, returning the position after it. A single
    * non-negative byte is the whole value, so it is stored directly; longer encodings go to
    * readVarint32Slow.
    */
   public static int readVarint32(byte[] buffer, int pos, ParseState state) {
      int next = pos + 1;
      byte b = buffer[pos];
      if (b >= 0) {
         state.intValue = b;
         return next;
      }
      // The first byte is passed on already read, so the slow path resumes at the next position.
      return readVarint32Slow(b, buffer, next, state);
   }

   /**
    * Completes a multi-byte varint whose first byte has its continuation bit set. Each later byte
    * adds seven bits at shifts 7, 14, 21 and 28; a byte without the continuation bit ends the
    * value. For bytes 0xAC 0x02: firstByte gives 0x2C = 44; 0x02 ends the value, giving 44 | 2<<7
    * = 300.
    */
   public static int readVarint32Slow(int firstByte, byte[] buf, int pos, ParseState state) {
      int b;
      // The mask drops the continuation bit of the first byte, leaving its seven data bits.
      int result = firstByte & 0x7F;

      b = buf[pos++];
      if (b >= 0) {
         // A final byte is non-negative, so it has no continuation bit to mask and can be shifted
         // in directly.
         state.intValue = result | b << 7;
         return pos;
      }
      result |= (b & 0x7F) << 7;

      b = buf[pos++];
      if (b >= 0) {
         state.intValue = result | b << 14;
         return pos;
      }
      result |= (b & 0x7F) << 14;

      b = buf[pos++];
      if (b >= 0) {
         state.intValue = result | b << 21;
         return pos;
      }
      result |= (b & 0x7F) << 21;

      b = buf[pos++];
      if (b >= 0) {
         state.intValue = result | b << 28;
         return pos;
      }
      // After five bytes all 32 bits are filled; the shift by 28 leaves only the lowest four data
      // bits of this byte inside the int.
      result |= (b & 0x7F) << 28;

      // skip the remaining bytes of an over-long varint
      while (buf[pos++] < 0) { }

      // Extra bytes, as written for negative int32 values, are consumed but not used, so only the
      // low 32 bits are kept.
      state.intValue = result;
      return pos;
   }

   /**
    * Decodes a 64-bit varint into state.longValue and returns the position after it; like
    * readVarint32, a single non-negative byte is the whole value.
    */
   public static int readVarint64(byte[] buf, int pos, ParseState state) {
      long first = buf[pos];
      int next = pos + 1;
      if (first >= 0L) {
         state.longValue = first;
         return next;
      }

      int position = pos + 2;
      byte b = buf[next];
      // The first two bytes are combined before the loop; the loop then continues only while the
      // most recent byte still carries the continuation bit.
      long result = first & 0x7fL | (long) (b & 0x7f) << 7;
      int shift = 7;
      // Each later byte is shifted seven bits further; the loop stops at the first byte whose high
      // bit is clear.
      while (b < 0) {
         b = buf[position];
         shift += 7;
         result |= (long) (b & 0x7f) << shift;
         position++;
      }

      state.longValue = result;
      return position;
   }

   /**
    * Reads four bytes as a little-endian int: bytes 01 02 03 04 give 0x04030201. Masking with 0xff
    * stops sign extension of bytes above 0x7F.
    */
   public static int readLittleEndian32(byte[] buffer, int pos) {
      int b0 = buffer[pos] & 0xff;
      int b1 = buffer[pos + 1] & 0xff;
      int b2 = buffer[pos + 2] & 0xff;
      return (buffer[pos + 3] & 0xff) << 24 | (b1 << 8 | b0 | b2 << 16);
   }

   /**
    * Reads eight bytes as a little-endian long; each byte is masked as a long before shifting, so
    * shifts of 32 and above keep their bits.
    */
   public static long readLittleEndian64(byte[] buffer, int pos) {
      return buffer[pos] & 0xffL
              | (buffer[pos + 1] & 0xffL) << 8
              | (buffer[pos + 2] & 0xffL) << 16
              | (buffer[pos + 3] & 0xffL) << 24
              | (buffer[pos + 4] & 0xffL) << 32
              | (buffer[pos + 5] & 0xffL) << 40
              | (buffer[pos + 6] & 0xffL) << 48
              | (buffer[pos + 7] & 0xffL) << 56;
   }

   /**
    * Reads a length-prefixed UTF-8 string into state.objectValue and returns the position just
    * after its bytes. It first copies an ASCII run, then decodes 1- to 4-byte sequences into
    * chars, writing code points above U+FFFF as surrogate pairs. Malformed or truncated sequences,
    * overlong forms and UTF-16 surrogate code points are reported through
    * Preconditions.throwFailure, as is a negative length.
    */
   public static int readUtf8String(byte[] buf, int pos, ParseState state) throws zzmq {
      int position = readVarint32(buf, pos, state);
      int length = state.intValue;
      if (length >= 0) {
         // A zero length gives the empty string without any buffer access.
         if (length == 0) {
            state.objectValue = "";
            return position;
         }

         int bufferLength = buf.length;
         // OR-ing the three signed values is negative if any one is negative, so a single test
         // catches a negative position, a negative length and a string running past the buffer.
         // For example, buffer length 10, position 3 and length 8 gives 10-3-8 = -1, so it throws.
         if ((bufferLength - position - length | (position | length)) < 0) {
            String message = String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bufferLength),
                    Integer.valueOf(position), Integer.valueOf(length));
            throw new ArrayIndexOutOfBoundsException(message);
         }

         int limit = position + length;
         // The char array is sized by the byte length, an upper bound, since every UTF-8 byte
         // sequence yields no more chars than it has bytes; count tracks the chars actually
         // written.
         char[] chars = new char[length];
         int count = 0;
         // ASCII fast path
         while (position < limit) {
            byte b = buf[position];
            if (b < 0) {
               break;
            }
            position++;
            chars[count] = (char) b;
            count++;
         }

         // General decoding loop, entered at the first non-ASCII byte; each branch consumes one
         // whole sequence.
         while (position < limit) {
            int next = position + 1;
            byte first = buf[position];
            // An ASCII byte inside mixed text restarts the tight ASCII loop, so runs of plain text
            // stay cheap.
            if (first >= 0) {
               chars[count] = (char) first;
               count++;
               position = next;
               while (position < limit) {
                  byte b = buf[position];
                  if (b < 0) {
                     break;
                  }
                  position++;
                  chars[count] = (char) b;
                  count++;
               }
               continue;
            }

            // two-byte sequence
            if (first < -32) {
               // Lead bytes below -32 are 0x80 to 0xDF; a second byte must lie before limit, or
               // the sequence is truncated.
               if (next < limit) {
                  byte second = buf[next];
                  position += 2;
                  // Lead bytes below -62 (continuation bytes and the overlong leads 0xC0 and 0xC1)
                  // are rejected, and the second byte must be accepted by the
                  // Utf8Bytes.isNotTrailingByte check.
                  if (first >= -62 && !Utf8Bytes.isNotTrailingByte(second)) {
                     // The low five bits of the lead and six of the second form the char: 0xC3
                     // 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
                     chars[count] = (char) (second & 0x3f | (first & 0x1f) << 6);
                     count++;
                     continue;
                  }
                  Preconditions.throwFailure("Protocol message had invalid UTF-8.");
                  return 0;
               }
               Preconditions.throwFailure("Protocol message had invalid UTF-8.");
               return 0;
            }

            // three-byte sequence
            if (first < -16) {
               // Lead bytes 0xE0 to 0xEF need two more bytes, so the second must lie at or before
               // limit - 2.
               if (next < limit - 1) {
                  byte second = buf[next];
                  byte third = buf[position + 2];
                  position += 3;
                  if (!Utf8Bytes.isNotTrailingByte(second)) {
                     // Lead 0xE0 with a second byte below 0xA0 would encode a value below U+0800,
                     // an overlong form.
                     if (first == -32 && second < -96) {
                        Preconditions.throwFailure("Protocol message had invalid UTF-8.");
                        return 0;
                     }
                     // Lead 0xED with a second byte of 0xA0 or more would encode U+D800 to U+DFFF,
                     // the UTF-16 surrogate range that UTF-8 may not carry.
                     if (first == -19 && second >= -96) {
                        Preconditions.throwFailure("Protocol message had invalid UTF-8.");
                        return 0;
                     }
                     if (!Utf8Bytes.isNotTrailingByte(third)) {
                        // Four bits from the lead and six from each continuation byte give one
                        // 16-bit char.
                        chars[count] = (char) ((second & 0x3f) << 6 | (first & 0xf) << 12 | third & 0x3f);
                        count++;
                        continue;
                     }
                  }
                  Preconditions.throwFailure("Protocol message had invalid UTF-8.");
                  return 0;
               }
               Preconditions.throwFailure("Protocol message had invalid UTF-8.");
               return 0;
            }

            // four-byte sequence, decoded into a surrogate pair
            if (next < limit - 2) {
               // Remaining lead bytes need three continuation bytes, all of which must lie before
               // limit.
               byte second = buf[next];
               byte third = buf[position + 2];
               byte fourth = buf[position + 3];
               position += 4;
               // The sum of the second byte plus 112 and the lead shifted left by 28 must leave
               // zero in its top two bits; this single test rejects overlong four-byte forms and
               // code points above U+10FFFF.
               if (!Utf8Bytes.isNotTrailingByte(second) && second + 112 + (first << 28) >> 30 == 0
                       && !Utf8Bytes.isNotTrailingByte(third) && !Utf8Bytes.isNotTrailingByte(fourth)) {
                  // Three bits from the lead and six from each of the next three bytes give a code
                  // point from U+10000 to U+10FFFF.
                  int codePoint = (second & 0x3f) << 12 | (first & 7) << 18 | (third & 0x3f) << 6 | fourth & 0x3f;
                  // The high surrogate is (cp >>> 10) + 0xD7C0, which equals 0xD800 + ((cp -
                  // 0x10000) >>> 10), and the low surrogate is 0xDC00 plus the low ten bits. For
                  // U+1F600 this yields 0xD83D then 0xDE00.
                  chars[count] = (char) ((codePoint >>> 10) + 55232);
                  chars[count + 1] = (char) ((codePoint & 0x3ff) + 56320);
                  count += 2;
                  continue;
               }
               Preconditions.throwFailure("Protocol message had invalid UTF-8.");
               return 0;
            }
            Preconditions.throwFailure("Protocol message had invalid UTF-8.");
            return 0;
         }

         // Only the first count chars are used, because multi-byte sequences produce fewer chars
         // than the bytes allotted.
         state.objectValue = new String(chars, 0, count);
         // Returning limit rather than position ties the result to the declared length, and the
         // loop always ends with position equal to limit.
         return limit;
      }

      // Reached only for a negative decoded length, as when a five-byte varint sets the sign bit.
      Preconditions.throwFailure("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
      return 0;
   }

   /**
    * Reads a length-prefixed byte field into state.objectValue as a byte string copied out of the
    * buffer, so later changes to buf do not affect it. It returns the position past the bytes.
    */
   public static int readBytesString(byte[] buf, int pos, ParseState state) throws zzmq {
      int value;
      pos = readVarint32(buf, pos, state);
      value = state.intValue;
      if (value < 0) {
         Preconditions.throwFailure("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
         return 0;
      } else if (value > buf.length - pos) {
         Preconditions.throwFailure("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
         return 0;
      } else if (value == 0) {
         // Zero-length fields share ByteStrings.EMPTY instead of copying nothing.
         state.objectValue = ByteStrings.EMPTY;
         return pos;
      } else {
         state.objectValue = ByteStrings.copyFrom(buf, pos, value);
         return pos + value;
      }
   }

   /**
    * Reads one length-delimited embedded message: decodes its byte length, checks it against
    * limit, then has the schema merge the bytes from pos up to pos + length into message. It
    * stores message in state.objectValue and returns the end offset. Nesting is capped through
    * state.depth.
    */
   public static int readMessageField(
           Object message,
           LiteSchema schema,
           byte[] buf,
           int pos,
           int limit,
           ParseState state) throws zzmq {
      int length;
      // The first length byte is read inline; only a byte with the continuation bit set goes to
      // readVarint32Slow, with that byte passed along.
      length = buf[pos++];
      if (length < 0) {
         pos = readVarint32Slow(length, buf, pos, state);
         length = state.intValue;
      }

      // The message must end within limit, not merely within the buffer, so an inner message
      // cannot spill past its enclosing one.
      if (length < 0 || length > limit - pos) {
         Preconditions.throwFailure("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
         return 0;
      }

      // depth is raised before the check, so the 100th level fails and at most 99 levels can be
      // open at once. The depth is lowered again only after a successful merge.
      ++state.depth;
      if (state.depth < 100) {
         int end = pos + length;
         // mergeFrom gets end as its own limit, which confines the nested parse to this field's
         // bytes.
         schema.mergeFrom(message, buf, pos, end, state);
         --state.depth;
         state.objectValue = message;
         return end;
      } else {
         Preconditions.throwFailure("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
         return 0;
      }
   }

   /**
    * Passes a group-style nested message to the schema's parseRepeated, which reads up to limit
    * using the given tag; the nesting depth is counted as in readMessageField. The schema must be
    * a RepeatedMessageSchema, as the cast requires.
    */
   public static int readNestedMessage(
           Object message,
           LiteSchema schema,
           byte[] data,
           int position,
           int limit,
           int tag,
           ParseState state) throws zzmq {
      RepeatedMessageSchema targetSchema = (RepeatedMessageSchema) schema;
      state.depth++;
      if (state.depth < 100) {
         int endPosition = targetSchema.parseRepeated(message, data, position, limit, tag, state);
         state.depth--;
         state.objectValue = message;
         return endPosition;
      } else {
         Preconditions.throwFailure("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
         return 0;
      }
   }

   /**
    * Reads a non-packed repeated varint field: the value at pos goes into the list, and then as
    * long as the next tag equals tag, that tag is skipped and its value added. It returns the
    * position of the first byte not consumed.
    */
   public static int readRepeatedInts(
           int tag, byte[] buf, int pos, int limit, ListField target, ParseState state) {
      IntArrayList list = (IntArrayList) target;
      pos = readVarint32(buf, pos, state);
      list.addInt(state.intValue);
      // The next tag is read into nextPos without moving pos, so when a different tag follows, pos
      // still points at that tag for the caller to read.
      while (pos < limit) {
         int nextPos = readVarint32(buf, pos, state);
         if (tag != state.intValue) {
            break;
         }
         pos = readVarint32(buf, nextPos, state);
         list.addInt(state.intValue);
      }
      return pos;
   }

   /**
    * Reads a packed repeated varint field: a byte length, then varints filling exactly that many
    * bytes. For bytes 03 01 AC 02 the length is 3, and the values 1 and 300 end exactly at the
    * limit.
    */
   public static int readPackedInts(byte[] buf, int pos, ListField target, ParseState state) throws zzmq {
      IntArrayList list = (IntArrayList) target;
      pos = readVarint32(buf, pos, state);
      // successLimit is an absolute end offset, the length plus the position just after the length
      // prefix.
      int successLimit = state.intValue + pos;
      while (pos < successLimit) {
         pos = readVarint32(buf, pos, state);
         list.addInt(state.intValue);
      }
      // A varint that runs past the declared length leaves pos beyond successLimit, which is
      // reported as a truncated field.
      if (pos != successLimit) {
         Preconditions.throwFailure("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
         return 0;
      }
      return pos;
   }

   /**
    * Reads a non-packed repeated embedded message field: it makes a new message, fills it, freezes
    * it and appends it, and then repeats while the next tag equals tag. On return pos points at
    * the first different tag, as in readRepeatedInts.
    */
   public static int readRepeatedMessages(
           LiteSchema schema,
           int tag,
           byte[] buf,
           int pos,
           int limit,
           ListField target,
           ParseState state) throws zzmq {
      ProtoMessage subMessage = schema.newMessage();
      pos = readMessageField(subMessage, schema, buf, pos, limit, state);
      // Each element is made immutable before it enters the list, so stored elements are never
      // changed after parsing.
      schema.makeImmutable(subMessage);
      state.objectValue = subMessage;
      target.add(subMessage);
      while (pos < limit) {
         int nextPos = readVarint32(buf, pos, state);
         if (tag != state.intValue) {
            break;
         }
         subMessage = schema.newMessage();
         pos = readMessageField(subMessage, schema, buf, nextPos, limit, state);
         schema.makeImmutable(subMessage);
         state.objectValue = subMessage;
         target.add(subMessage);
      }
      return pos;
   }

   /**
    * Decodes one field whose tag the schema does not know and stores it in target, keyed by the
    * full tag, so it can be kept. It returns the position after the field. The low three tag bits
    * pick the wire type; types 4, 6 and 7 fall to the invalid-tag failure.
    */
   public static int readUnknownField(
           int tag, byte[] data, int pos, int limit, UnknownFields target, ParseState state) throws zzmq {
      // Field number zero is never valid in protobuf, so the tag is rejected before its wire type
      // is looked at.
      int fieldNumber = tag >>> 3;
      if (fieldNumber == 0) {
         Preconditions.throwFailure("Protocol message contained an invalid tag (zero).");
         return 0;
      }

      switch (tag & 0x7) {
         case 0: // varint
            pos = readVarint64(data, pos, state);
            target.addField(tag, state.longValue);
            return pos;
         case 1: // fixed64
            // The 8 bytes are not bounds-checked here; an index past the buffer surfaces as
            // ArrayIndexOutOfBoundsException.
            target.addField(tag, readLittleEndian64(data, pos));
            return pos + 8;
         case 2: // length-delimited
            pos = readVarint32(data, pos, state);
            int length = state.intValue;
            if (length < 0) {
               Preconditions.throwFailure("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
               return 0;
            }
            if (length > data.length - pos) {
               Preconditions.throwFailure("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
               return 0;
            }
            if (length == 0) {
               target.addField(tag, ByteStrings.EMPTY);
            } else {
               target.addField(tag, ByteStrings.copyFrom(data, pos, length));
            }
            return pos + length;
         case 3: // start group; the group ends at the matching end-group tag
            // The matching end tag keeps the field number and sets wire type 4: tag 0x1B (field 3,
            // start group) expects 0x1C.
            int endTag = tag & ~7 | 4;
            UnknownFields subFields = UnknownFields.newInstance();
            // Groups count as nesting, so a deep chain of groups hits the same limit as nested
            // messages.
            state.depth++;
            if (state.depth >= 100) {
               Preconditions.throwFailure("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
               return 0;
            }
            int parsedTag = 0;
            while (pos < limit) {
               pos = readVarint32(data, pos, state);
               parsedTag = state.intValue;
               if (parsedTag == endTag) {
                  break;
               }
               pos = readUnknownField(parsedTag, data, pos, limit, subFields, state);
            }
            state.depth--;
            // A group that runs past limit or ends without its end tag is rejected; the depth has
            // already been lowered, so the counter stays balanced.
            if (pos > limit || parsedTag != endTag) {
               Preconditions.throwFailure("Failed to parse the message.");
               return 0;
            }
            // The whole group is stored as one nested set of unknown fields under the start tag.
            target.addField(tag, subFields);
            return pos;
         case 5: // fixed32
            target.addField(tag, readLittleEndian32(data, pos));
            return pos + 4;
         default:
            Preconditions.throwFailure("Protocol message contained an invalid tag (zero).");
            return 0;
      }
   }

   /**
    * Adds one path to the zip stream: a directory recurses through addDirectoryToZip, and a file
    * becomes an entry named parentPath + "/" + file name, copied in 1 KB chunks. The input file is
    * closed in finally even when writing fails.
    */
   public static void addToZip(String parentPath, String path, ZipOutputStream zipStream) throws IOException {
      File file = new File(path);
      if (file.isDirectory()) {
         addDirectoryToZip(parentPath, path, zipStream);
         return;
      }

      byte[] buffer = new byte[1024];
      FileInputStream input = new FileInputStream(path);
      try {
         // putNextEntry begins the entry that the following writes fill; the entry is closed by
         // the next putNextEntry or when the stream closes.
         zipStream.putNextEntry(new ZipEntry(ResourceStrings.joinBuilder(parentPath, "/").append(file.getName()).toString()));
         while (true) {
            int read = input.read(buffer);
            // read returns -1 at end of file; a zero count also stops the copy.
            if (read <= 0) {
               return;
            }
            zipStream.write(buffer, 0, read);
         }
      } finally {
         input.close();
      }
   }

   /**
    * Skips one field without storing it, mirroring readUnknownField's wire-type dispatch, and
    * returns the position just after it. It does not check the positions it computes against the
    * buffer or limit, except for a group's end.
    */
   public static int skipUnknownField(
           int tag, byte[] data, int pos, int limit, ParseState state) throws zzmq {
      int fieldNumber = tag >>> 3;
      if (fieldNumber == 0) {
         Preconditions.throwFailure("Protocol message contained an invalid tag (zero).");
         return 0;
      }

      switch (tag & 0x7) {
         case 0: // varint
            return readVarint64(data, pos, state);
         case 1: // fixed64
            return pos + 8;
         case 2: // length-delimited
            pos = readVarint32(data, pos, state);
            // The length-delimited branch returns pos plus the decoded length without checking it;
            // the caller relies on its own limit.
            return pos + state.intValue;
         case 3: // start group; the group ends at the matching end-group tag
            int endTag = tag & ~7 | 4;
            int parsedTag = 0;
            // Fields inside the group are skipped recursively until the matching end tag; unlike
            // readUnknownField, this path does not change state.depth.
            while (pos < limit) {
               pos = readVarint32(data, pos, state);
               parsedTag = state.intValue;
               if (parsedTag == endTag) {
                  break;
               }
               pos = skipUnknownField(parsedTag, data, pos, limit, state);
            }
            if (pos > limit || parsedTag != endTag) {
               Preconditions.throwFailure("Failed to parse the message.");
               return 0;
            }
            return pos;
         case 5: // fixed32
            return pos + 4;
         default:
            Preconditions.throwFailure("Protocol message contained an invalid tag (zero).");
            return 0;
      }
   }

   /**
    * Zips each child of the directory, naming entries under parentPath plus this directory's name,
    * so nesting in the archive follows the file tree. A top folder "scan" holding sub/x.jpg gives
    * the entry "scan/sub/x.jpg".
    */
   public static void addDirectoryToZip(String parentPath, String path, ZipOutputStream zipStream) throws IOException {
      File dir = new File(path);
      // File.list returns null when path is not a readable directory, and iterating it then throws
      // NullPointerException; zipDirectory catches it and returns null.
      for (String child : dir.list()) {
         // At the top level no leading slash is wanted, so the directory's own name alone becomes
         // the prefix.
         if (parentPath.equals("")) {
            addToZip(dir.getName(), path + "/" + child, zipStream);
         } else {
            addToZip(ResourceStrings.joinBuilder(parentPath, "/").append(dir.getName()).toString(), path + "/" + child, zipStream);
         }
      }
   }

   /**
    * Starts a standalone coroutine in the scope's context with an empty extra context and default
    * start, and returns it at once without waiting; the caller keeps the handle to cancel or join
    * it.
    */
   public static StandaloneCoroutine launchCoroutine(LaunchScope scope, SuspendFunction2 block) {
      ParentContext context = DeviceUtils.newCoroutineContext(scope, Dispatchers.EMPTY);
      StandaloneCoroutine coroutine = new StandaloneCoroutine(context, true, 0);
      coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
      return coroutine;
   }

   /**
    * Cancels the Job in the context with the given cause; a context without a Job is left alone.
    */
   public static final void cancelJob(ParentContext context, CancellationException cause) {
      Job job = (Job) context.get(JobKey.INSTANCE);
      if (job != null) {
         job.cancel(cause);
      }
   }

   /**
    * Does nothing for true; false is reported through Preconditions.throwIllegalArgument.
    */
   public static void checkTrue(boolean condition) {
      if (condition) {
         return;
      }
      Preconditions.throwIllegalArgument();
   }

   /**
    * Accepts radixes 2 to 36, as Character.digit does; 1 or 37 throws IllegalArgumentException
    * with a message that includes the value and the valid range.
    */
   public static void checkRadix(int radix) {
      if (2 > radix || radix >= 37) {
         throw new IllegalArgumentException(ConfigEditor.buildMessage("radix ", radix, " was not in valid range ").append(new IntRange(2, 36, 1)).toString());
      }
   }

   /**
    * Stacks foreground over background in a LayerDrawable, centring the foreground and scaling it
    * down, with its aspect kept, when it would overflow the background. If one drawable is null,
    * the other is returned unchanged. A width or height of -1 means using the foreground's
    * intrinsic size, or else the background's.
    */
   public static Drawable createLayeredDrawable(Drawable background, Drawable foreground, int width, int height) {
      if (background == null) {
         return foreground;
      }
      if (foreground == null) {
         return background;
      }

      // getIntrinsicWidth returns -1 for drawables with no natural size, hence the second fallback
      // to the background's width.
      if (width == -1) {
         width = foreground.getIntrinsicWidth();
         if (width == -1) {
            width = background.getIntrinsicWidth();
         }
      }

      if (height == -1) {
         height = foreground.getIntrinsicHeight();
         if (height == -1) {
            height = background.getIntrinsicHeight();
         }
      }

      // shrink the foreground to fit inside the background, keeping its aspect ratio
      if (width > background.getIntrinsicWidth() || height > background.getIntrinsicHeight()) {
         // Example: background 100x50, foreground 200x200. Ratio 1.0 is below the background's
         // 2.0, so the height is fitted: height 50, width 50.
         float ratio = (float) width / height;
         if (ratio >= (float) background.getIntrinsicWidth() / background.getIntrinsicHeight()) {
            width = background.getIntrinsicWidth();
            height = (int) (width / ratio);
         } else {
            height = background.getIntrinsicHeight();
            width = (int) (ratio * height);
         }
      }

      LayerDrawable layered = new LayerDrawable(new Drawable[]{background, foreground});
      // Layer 1 is the foreground; gravity 17 is Gravity.CENTER, centring it within the
      // background's bounds at the computed size.
      layered.setLayerSize(1, width, height);
      layered.setLayerGravity(1, 17);
      return layered;
   }

   /**
    * Copies source to target in 1 KB chunks, creating or truncating target. Both streams are
    * closed by try-with-resources, and any IOException reaches the caller.
    */
   public static void copyFile(File source, File target) throws IOException {
      try (InputStream input = new FileInputStream(source); OutputStream output = new FileOutputStream(target)) {
         byte[] buffer = new byte[1024];
         while (true) {
            int read = input.read(buffer);
            if (read <= 0) {
               break;
            }
            output.write(buffer, 0, read);
         }
      }
   }

   /**
    * Applies a tint list, and a blend mode if one is given, to a drawable and returns it. A null
    * drawable gives null, and a null tint returns the drawable unchanged and unmutated.
    */
   public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
      if (drawable == null) {
         return null;
      }
      if (tint != null) {
         // mutate gives this drawable its own state, so the tint does not spread to other
         // drawables loaded from the same resource.
         drawable = drawable.mutate();
         drawable.setTintList(tint);
         if (mode != null) {
            drawable.setTintMode(mode);
         }
      }

      return drawable;
   }

   /**
    * Throws the Job's failure when the context's Job is no longer active; a context without a Job
    * always passes.
    */
   public static final void ensureActive(ParentContext context) {
      Job job = (Job) context.get(JobKey.INSTANCE);
      if (job != null && !job.isActive()) {
         throw ((JobSupport) job).getFailure();
      }
   }

   /**
    * Compares two chars for equality, ignoring case only when ignoreCase is set. Identical chars
    * match at once. Otherwise both are uppercased, and if that fails both uppercased forms are
    * lowercased, since for some letters only the lowercase forms agree. For 'a' and 'A', both
    * uppercase to 'A'.
    */
   public static final boolean charEqualsIgnoreCase(char first, char second, boolean ignoreCase) {
      if (first == second) {
         return true;
      }
      if (!ignoreCase) {
         return false;
      }

      char upperFirst = Character.toUpperCase(first);
      char upperSecond = Character.toUpperCase(second);
      return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
   }

   /**
    * Returns a state set that includes android.R.attr.state_checked. An array already holding it
    * is returned as is. Otherwise the first 0 slot is filled in a clone, or the array is copied
    * one longer with the state at the end. The input array is never modified.
    */
   public static int[] withCheckedState(int[] states) {
      for (int i = 0; i < states.length; i++) {
         int state = states[i];
         if (state == android.R.attr.state_checked) {
            return states;
         }
         // A 0 entry is taken as free space, so {enabled, 0} becomes {enabled, checked} without
         // growing; this happens only if checked did not appear before that slot.
         if (state == 0) {
            int[] result = states.clone();
            result[i] = android.R.attr.state_checked;
            return result;
         }
      }

      // Without a free slot the copy is one longer, with the checked state appended at the last
      // index.
      int[] result = Arrays.copyOf(states, states.length + 1);
      result[states.length] = android.R.attr.state_checked;
      return result;
   }

   /**
    * Gets a ColorStateList back from a plain color drawable: a ColorDrawable yields its single
    * color, a ColorStateListDrawable on API 29 or later yields its list, and any other drawable
    * gives null.
    */
   public static ColorStateList extractColorStateList(Drawable originalDrawable) {
      if (originalDrawable instanceof ColorDrawable) {
         return ColorStateList.valueOf(((ColorDrawable) originalDrawable).getColor());
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && originalDrawable instanceof ColorStateListDrawable) {
         // ColorStateListDrawable exists only from API 29, which the SDK check guards.
         return ((ColorStateListDrawable) originalDrawable).getColorStateList();
      } else {
         return null;
      }
   }

   /**
    * Gets or creates the owner's ViewModelLike through a provider built with ViewModelLike.FACTORY
    * and the shared creation extras, keyed by the class's name after the same default-key prefix
    * that ViewModelProvider uses.
    */
   public static ViewModelLike getViewModel(Qualifier owner) {
      CreationExtrasHolder extras = CreationExtrasHolder.INSTANCE;
      JsScope provider = new JsScope(owner, ViewModelLike.FACTORY, extras);
      KClassImpl modelClass = ReflectionFactoryHolder.getKClass(ViewModelLike.class);
      String keyName = modelClass.getKeyName();
      if (keyName != null) {
         // The same owner and class always give the same key, so repeated calls return the stored
         // instance instead of creating a new one.
         return (ViewModelLike) provider.getOrCreate(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(keyName));
      }

      // Local and anonymous classes have no key name, so no stable key exists; this is logged and
      // null returned.
      DebugLogger.error("Local and anonymous classes can not be ViewModels");
      return null;
   }

   /**
    * Loads every file in the asset folder into a PKDCertificate, setting its raw bytes and a
    * resource type derived from the file extension. An unreadable folder, or an error partway
    * through, returns the certificates read so far instead of throwing.
    */
   public static ArrayList loadAssetCertificates(Context context, String assetFolder) {
      ArrayList<PKDCertificate> certificates = new ArrayList<PKDCertificate>();
      AssetManager assetManager = context.getAssets();

      try {
         String[] fileList = assetManager.list(assetFolder);

         // assetManager.list can return null or an empty array for a missing folder; both give an
         // empty result.
         if (fileList != null && fileList.length > 0) {
            for (String file : fileList) {
               String[] parts = file.split("\\.");
               // The last dot-separated part is lowercased before lookup, so "csca.CER" and
               // "csca.cer" give the same type. A name made only of dots splits to nothing and
               // gets type 0.
               int resourceType = parts.length > 0 ? ReaderUtils.parseFileTypeCode(parts[parts.length - 1].toLowerCase()) : 0;
               byte[] buffer;
               try (InputStream inputStream = assetManager.open(assetFolder + "/" + file)) {
                  // The buffer is sized by available() and filled with a single read; the asset
                  // stream is closed by try-with-resources before the certificate is built.
                  buffer = new byte[inputStream.available()];
                  inputStream.read(buffer);
               }
               PKDCertificate cert = new PKDCertificate();

               cert.binaryData = buffer;
               cert.resourceType = resourceType;

               certificates.add(cert);
            }
         }
         return certificates;
      } catch (IOException e) {
         e.printStackTrace();
         return certificates;
      }
   }

   /**
    * Returns the nested Bundle stored under key; Bundle.getBundle gives null for a missing key or
    * a value of another type, and that case is logged before null is returned.
    */
   public static final Bundle requireBundle(String key, Bundle bundle) {
      Bundle result = bundle.getBundle(key);
      if (result != null) {
         return result;
      }

      DebugLogger.error(ResourceStrings.format("No valid saved state was found for the key '", key,
              "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
      return null;
   }

   /**
    * Maps a numeric field type to its localized display name from string resources. A null context
    * gives the empty string before any lookup. Tags with no branch return their decimal text.
    */
   public static String getFieldDisplayName(Context context, int tag) {
      if (context == null) {
         return "";
      }
      String displayedName = "";
      com.ralnevio.documentreader.api.ReaderFacade.instance();
      // Each branch reads one string resource through ResourceStrings.getString; the codes run 0
      // to 200, then 220 and 221, then 251 to 710.
      if (tag == 0) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentClassCode);
      } else if (tag == 1) {
         displayedName = ResourceStrings.getString(context, R.string.strIssuingStateCode);
      } else if (tag == 2) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentNumber);
      } else if (tag == 3) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofExpiry);
      } else if (tag == 4) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofIssue);
      } else if (tag == 5) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofBirth);
      } else if (tag == 6) {
         displayedName = ResourceStrings.getString(context, R.string.strPlaceofBirth);
      } else if (tag == 7) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonalNumber);
      } else if (tag == 8) {
         displayedName = ResourceStrings.getString(context, R.string.strSurname);
      } else if (tag == 9) {
         displayedName = ResourceStrings.getString(context, R.string.strGivenNames);
      } else if (tag == 10) {
         displayedName = ResourceStrings.getString(context, R.string.strMothersName);
      } else if (tag == 11) {
         displayedName = ResourceStrings.getString(context, R.string.strNationality);
      } else if (tag == 12) {
         displayedName = ResourceStrings.getString(context, R.string.strSex);
      } else if (tag == 13) {
         displayedName = ResourceStrings.getString(context, R.string.strHeight);
      } else if (tag == 14) {
         displayedName = ResourceStrings.getString(context, R.string.strWeight);
      } else if (tag == 15) {
         displayedName = ResourceStrings.getString(context, R.string.strEyesColor);
      } else if (tag == 16) {
         displayedName = ResourceStrings.getString(context, R.string.strHairColor);
      } else if (tag == 17) {
         displayedName = ResourceStrings.getString(context, R.string.strAddress);
      } else if (tag == 18) {
         displayedName = ResourceStrings.getString(context, R.string.strDonor);
      } else if (tag == 19) {
         displayedName = ResourceStrings.getString(context, R.string.strSocialSecurityNumber);
      } else if (tag == 20) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClass);
      } else if (tag == 21) {
         displayedName = ResourceStrings.getString(context, R.string.strDLEndorsed);
      } else if (tag == 22) {
         displayedName = ResourceStrings.getString(context, R.string.strDLRestrictionCode);
      } else if (tag == 23) {
         displayedName = ResourceStrings.getString(context, R.string.strDLUnder21Date);
      } else if (tag == 24) {
         displayedName = ResourceStrings.getString(context, R.string.strAuthority);
      } else if (tag == 25) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameAndGivenNames);
      } else if (tag == 26) {
         displayedName = ResourceStrings.getString(context, R.string.strNationalityCode);
      } else if (tag == 27) {
         displayedName = ResourceStrings.getString(context, R.string.strPassportNumber);
      } else if (tag == 28) {
         displayedName = ResourceStrings.getString(context, R.string.strInvitationNumber);
      } else if (tag == 29) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaID);
      } else if (tag == 30) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaClass);
      } else if (tag == 31) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaSubClass);
      } else if (tag == 32) {
         displayedName = ResourceStrings.getString(context, R.string.strMRZString1);
      } else if (tag == 33) {
         displayedName = ResourceStrings.getString(context, R.string.strMRZString2);
      } else if (tag == 34) {
         displayedName = ResourceStrings.getString(context, R.string.strMRZString3);
      } else if (tag == 35) {
         displayedName = ResourceStrings.getString(context, R.string.strMRZType);
      } else if (tag == 36) {
         displayedName = ResourceStrings.getString(context, R.string.strOptionalData);
      } else if (tag == 37) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentClassName);
      } else if (tag == 38) {
         displayedName = ResourceStrings.getString(context, R.string.strIssuingStateName);
      } else if (tag == 39) {
         displayedName = ResourceStrings.getString(context, R.string.strPlaceOfIssue);
      } else if (tag == 40) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentNumberChecksum);
      } else if (tag == 41) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofBirthChecksum);
      } else if (tag == 42) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofExpiryChecksum);
      } else if (tag == 43) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonalNumberChecksum);
      } else if (tag == 44) {
         displayedName = ResourceStrings.getString(context, R.string.strFinalChecksum);
      } else if (tag == 45) {
         displayedName = ResourceStrings.getString(context, R.string.strPassportNumberChecksum);
      } else if (tag == 46) {
         displayedName = ResourceStrings.getString(context, R.string.strInvitationNumberChecksum);
      } else if (tag == 47) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaIDChecksum);
      } else if (tag == 48) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameAndGivenNamesChecksum);
      } else if (tag == 49) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaValidUntilChecksum);
      } else if (tag == 50) {
         displayedName = ResourceStrings.getString(context, R.string.strOther);
      } else if (tag == 51) {
         displayedName = ResourceStrings.getString(context, R.string.strMRZStrings);
      } else if (tag == 52) {
         displayedName = ResourceStrings.getString(context, R.string.strNameSuffix);
      } else if (tag == 53) {
         displayedName = ResourceStrings.getString(context, R.string.strNamePrefix);
      } else if (tag == 54) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofIssueChecksum);
      } else if (tag == 55) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofIssueCheckDigit);
      } else if (tag == 56) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentSeries);
      } else if (tag == 57) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertRegNumber);
      } else if (tag == 58) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertCarModel);
      } else if (tag == 59) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertCarColor);
      } else if (tag == 60) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertBodyNumber);
      } else if (tag == 61) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertCarType);
      } else if (tag == 62) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertMaxWeight);
      } else if (tag == 63) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertWeight);
      } else if (tag == 64) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressArea);
      } else if (tag == 65) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressState);
      } else if (tag == 66) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressBuilding);
      } else if (tag == 67) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressHouse);
      } else if (tag == 68) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressFlat);
      } else if (tag == 69) {
         displayedName = ResourceStrings.getString(context, R.string.strPlaceofRegistration);
      } else if (tag == 70) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofRegistration);
      } else if (tag == 71) {
         displayedName = ResourceStrings.getString(context, R.string.strResidentFrom);
      } else if (tag == 72) {
         displayedName = ResourceStrings.getString(context, R.string.strResidentUntil);
      } else if (tag == 73) {
         displayedName = ResourceStrings.getString(context, R.string.strAuthorityCode);
      } else if (tag == 74) {
         displayedName = ResourceStrings.getString(context, R.string.strPlaceofBirthArea);
      } else if (tag == 75) {
         displayedName = ResourceStrings.getString(context, R.string.strPlaceOfBirthStateCode);
      } else if (tag == 76) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressStreet);
      } else if (tag == 77) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressCity);
      } else if (tag == 78) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressJurisdictionCode);
      } else if (tag == 79) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressPostalCode);
      } else if (tag == 80) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentNumberCheckDigit);
      } else if (tag == 81) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofBirthCheckDigit);
      } else if (tag == 82) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofExpiryCheckDigit);
      } else if (tag == 83) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonalNumberCheckDigit);
      } else if (tag == 84) {
         displayedName = ResourceStrings.getString(context, R.string.strFinalCheckDigit);
      } else if (tag == 85) {
         displayedName = ResourceStrings.getString(context, R.string.strPassportNumberCheckDigit);
      } else if (tag == 86) {
         displayedName = ResourceStrings.getString(context, R.string.strInvitationNumberCheckDigit);
      } else if (tag == 87) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaIDCheckDigit);
      } else if (tag == 88) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameAndGivenNamesCheckDigit);
      } else if (tag == 89) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaValidUntilCheckDigit);
      } else if (tag == 90) {
         displayedName = ResourceStrings.getString(context, R.string.strPermitDLClass);
      } else if (tag == 91) {
         displayedName = ResourceStrings.getString(context, R.string.strPermitDateofExpiry);
      } else if (tag == 92) {
         displayedName = ResourceStrings.getString(context, R.string.strPermitIdentifier);
      } else if (tag == 93) {
         displayedName = ResourceStrings.getString(context, R.string.strPermitDateofIssue);
      } else if (tag == 94) {
         displayedName = ResourceStrings.getString(context, R.string.strPermitRestrictionCode);
      } else if (tag == 95) {
         displayedName = ResourceStrings.getString(context, R.string.strPermitEndorsed);
      } else if (tag == 96) {
         displayedName = ResourceStrings.getString(context, R.string.strIssueTimestamp);
      } else if (tag == 97) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberofDuplicates);
      } else if (tag == 98) {
         displayedName = ResourceStrings.getString(context, R.string.strMedicalIndicatorCodes);
      } else if (tag == 99) {
         displayedName = ResourceStrings.getString(context, R.string.strNonResidentIndicator);
      } else if (tag == 100) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaType);
      } else if (tag == 101) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaValidFrom);
      } else if (tag == 102) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaValidUntil);
      } else if (tag == 103) {
         displayedName = ResourceStrings.getString(context, R.string.strDurationofStay);
      } else if (tag == 104) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberofEntries);
      } else if (tag == 105) {
         displayedName = ResourceStrings.getString(context, R.string.strDay);
      } else if (tag == 106) {
         displayedName = ResourceStrings.getString(context, R.string.strMonth);
      } else if (tag == 107) {
         displayedName = ResourceStrings.getString(context, R.string.strYear);
      } else if (tag == 108) {
         displayedName = ResourceStrings.getString(context, R.string.strUniqueCustomerIdentifier);
      } else if (tag == 109) {
         displayedName = ResourceStrings.getString(context, R.string.strCommercialVehicleCodes);
      } else if (tag == 110) {
         displayedName = ResourceStrings.getString(context, R.string.strAKADateofBirth);
      } else if (tag == 111) {
         displayedName = ResourceStrings.getString(context, R.string.strAKASocialSecurityNumber);
      } else if (tag == 112) {
         displayedName = ResourceStrings.getString(context, R.string.strAKASurname);
      } else if (tag == 113) {
         displayedName = ResourceStrings.getString(context, R.string.strAKAGivenNames);
      } else if (tag == 114) {
         displayedName = ResourceStrings.getString(context, R.string.strAKANameSuffix);
      } else if (tag == 115) {
         displayedName = ResourceStrings.getString(context, R.string.strAKANamePrefix);
      } else if (tag == 116) {
         displayedName = ResourceStrings.getString(context, R.string.strMailingAddressStreet);
      } else if (tag == 117) {
         displayedName = ResourceStrings.getString(context, R.string.strMailingAddressCity);
      } else if (tag == 118) {
         displayedName = ResourceStrings.getString(context, R.string.strMailingAddressJurisdictionCode);
      } else if (tag == 119) {
         displayedName = ResourceStrings.getString(context, R.string.strMailingAddressPostalCode);
      } else if (tag == 120) {
         displayedName = ResourceStrings.getString(context, R.string.strAuditInformation);
      } else if (tag == 121) {
         displayedName = ResourceStrings.getString(context, R.string.strInventoryNumber);
      } else if (tag == 122) {
         displayedName = ResourceStrings.getString(context, R.string.strRaceEthnicity);
      } else if (tag == 123) {
         displayedName = ResourceStrings.getString(context, R.string.strJurisdictionVehicleClass);
      } else if (tag == 124) {
         displayedName = ResourceStrings.getString(context, R.string.strJurisdictionEndorsementCode);
      } else if (tag == 125) {
         displayedName = ResourceStrings.getString(context, R.string.strJurisdictionRestrictionCode);
      } else if (tag == 126) {
         displayedName = ResourceStrings.getString(context, R.string.strFamilyName);
      } else if (tag == 127) {
         displayedName = ResourceStrings.getString(context, R.string.strGivenNamesRUS);
      } else if (tag == 128) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaIDRUS);
      } else if (tag == 129) {
         displayedName = ResourceStrings.getString(context, R.string.strFathersName);
      } else if (tag == 130) {
         displayedName = ResourceStrings.getString(context, R.string.strFathersNameRUS);
      } else if (tag == 131) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameAndGivenNamesRUS);
      } else if (tag == 132) {
         displayedName = ResourceStrings.getString(context, R.string.strPlaceOfBirthRUS);
      } else if (tag == 133) {
         displayedName = ResourceStrings.getString(context, R.string.strAuthorityRUS);
      } else if (tag == 134) {
         displayedName = ResourceStrings.getString(context, R.string.strIssuingStateCodeNumeric);
      } else if (tag == 135) {
         displayedName = ResourceStrings.getString(context, R.string.strNationalityCodeNumeric);
      } else if (tag == 136) {
         displayedName = ResourceStrings.getString(context, R.string.strEnginePower);
      } else if (tag == 137) {
         displayedName = ResourceStrings.getString(context, R.string.strEngineVolume);
      } else if (tag == 138) {
         displayedName = ResourceStrings.getString(context, R.string.strChassisNumber);
      } else if (tag == 139) {
         displayedName = ResourceStrings.getString(context, R.string.strEngineNumber);
      } else if (tag == 140) {
         displayedName = ResourceStrings.getString(context, R.string.strEngineModel);
      } else if (tag == 141) {
         displayedName = ResourceStrings.getString(context, R.string.strVehicleCategory);
      } else if (tag == 142) {
         displayedName = ResourceStrings.getString(context, R.string.strIdentityCardNumber);
      } else if (tag == 143) {
         displayedName = ResourceStrings.getString(context, R.string.strControlNo);
      } else if (tag == 144) {
         displayedName = ResourceStrings.getString(context, R.string.strParrentsGivenNames);
      } else if (tag == 145) {
         displayedName = ResourceStrings.getString(context, R.string.strSecondSurname);
      } else if (tag == 146) {
         displayedName = ResourceStrings.getString(context, R.string.strMiddleName);
      } else if (tag == 147) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertVIN);
      } else if (tag == 148) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertVINCheckDigit);
      } else if (tag == 149) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertVINChecksum);
      } else if (tag == 150) {
         displayedName = ResourceStrings.getString(context, R.string.strLine1CheckDigit);
      } else if (tag == 151) {
         displayedName = ResourceStrings.getString(context, R.string.strLine2CheckDigit);
      } else if (tag == 152) {
         displayedName = ResourceStrings.getString(context, R.string.strLine3CheckDigit);
      } else if (tag == 153) {
         displayedName = ResourceStrings.getString(context, R.string.strLine1Checksum);
      } else if (tag == 154) {
         displayedName = ResourceStrings.getString(context, R.string.strLine2Checksum);
      } else if (tag == 155) {
         displayedName = ResourceStrings.getString(context, R.string.strLine3Checksum);
      } else if (tag == 156) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertRegNumberCheckDigit);
      } else if (tag == 157) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertRegNumberChecksum);
      } else if (tag == 158) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertVehicleITSCode);
      } else if (tag == 159) {
         displayedName = ResourceStrings.getString(context, R.string.strCardAccessNumber);
      } else if (tag == 160) {
         displayedName = ResourceStrings.getString(context, R.string.strMaritalStatus);
      } else if (tag == 161) {
         displayedName = ResourceStrings.getString(context, R.string.strCompanyName);
      } else if (tag == 162) {
         displayedName = ResourceStrings.getString(context, R.string.strSpecialNotes);
      } else if (tag == 163) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameofSpose);
      } else if (tag == 164) {
         displayedName = ResourceStrings.getString(context, R.string.strTrackingNumber);
      } else if (tag == 165) {
         displayedName = ResourceStrings.getString(context, R.string.strBookletNumber);
      } else if (tag == 166) {
         displayedName = ResourceStrings.getString(context, R.string.strChildren);
      } else if (tag == 167) {
         displayedName = ResourceStrings.getString(context, R.string.strCopy);
      } else if (tag == 168) {
         displayedName = ResourceStrings.getString(context, R.string.strSerialNumber);
      } else if (tag == 169) {
         displayedName = ResourceStrings.getString(context, R.string.strDossierNumber);
      } else if (tag == 170) {
         displayedName = ResourceStrings.getString(context, R.string.strAKASurnameAndGivenNames);
      } else if (tag == 171) {
         displayedName = ResourceStrings.getString(context, R.string.strTerritorialValidity);
      } else if (tag == 172) {
         displayedName = ResourceStrings.getString(context, R.string.strMRZStringsWithCorrectCheckSums);
      } else if (tag == 173) {
         displayedName = ResourceStrings.getString(context, R.string.strDLCDLRestrictionCode);
      } else if (tag == 174) {
         displayedName = ResourceStrings.getString(context, R.string.strDLUnder18Date);
      } else if (tag == 175) {
         displayedName = ResourceStrings.getString(context, R.string.strDLRecordCreated);
      } else if (tag == 176) {
         displayedName = ResourceStrings.getString(context, R.string.strDLDuplicateDate);
      } else if (tag == 177) {
         displayedName = ResourceStrings.getString(context, R.string.strDLIssType);
      } else if (tag == 178) {
         displayedName = ResourceStrings.getString(context, R.string.strMilitaryBookNumber);
      } else if (tag == 179) {
         displayedName = ResourceStrings.getString(context, R.string.strDestination);
      } else if (tag == 180) {
         displayedName = ResourceStrings.getString(context, R.string.strBloodGroup);
      } else if (tag == 181) {
         displayedName = ResourceStrings.getString(context, R.string.strSequenceNumber);
      } else if (tag == 182) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertBodyType);
      } else if (tag == 183) {
         displayedName = ResourceStrings.getString(context, R.string.strRegCertCarMark);
      } else if (tag == 184) {
         displayedName = ResourceStrings.getString(context, R.string.strTransactionNumber);
      } else if (tag == 185) {
         displayedName = ResourceStrings.getString(context, R.string.strAge);
      } else if (tag == 186) {
         displayedName = ResourceStrings.getString(context, R.string.strFolioNumber);
      } else if (tag == 187) {
         displayedName = ResourceStrings.getString(context, R.string.strVoterKey);
      } else if (tag == 188) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressMunicipality);
      } else if (tag == 189) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressLocation);
      } else if (tag == 190) {
         displayedName = ResourceStrings.getString(context, R.string.strSection);
      } else if (tag == 191) {
         displayedName = ResourceStrings.getString(context, R.string.strOCRNumber);
      } else if (tag == 192) {
         displayedName = ResourceStrings.getString(context, R.string.strFederalElections);
      } else if (tag == 193) {
         displayedName = ResourceStrings.getString(context, R.string.strReferenceNumber);
      } else if (tag == 194) {
         displayedName = ResourceStrings.getString(context, R.string.strOptionalDataChecksum);
      } else if (tag == 195) {
         displayedName = ResourceStrings.getString(context, R.string.strOptionalDataCheckDigit);
      } else if (tag == 196) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaNumber);
      } else if (tag == 197) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaNumberChecksum);
      } else if (tag == 198) {
         displayedName = ResourceStrings.getString(context, R.string.strVisaNumberCheckDigit);
      } else if (tag == 199) {
         displayedName = ResourceStrings.getString(context, R.string.strVoter);
      } else if (tag == 200) {
         displayedName = ResourceStrings.getString(context, R.string.strPreviousType);
      } else if (tag == 220) {
         displayedName = ResourceStrings.getString(context, R.string.strFieldFromMRZ);
      } else if (tag == 221) {
         displayedName = ResourceStrings.getString(context, R.string.strCurrentDate);
      } else if (tag == 251) {
         displayedName = ResourceStrings.getString(context, R.string.strStatusDateofExpiry);
      } else if (tag == 252) {
         displayedName = ResourceStrings.getString(context, R.string.strBanknoteNumber);
      } else if (tag == 253) {
         displayedName = ResourceStrings.getString(context, R.string.strCSCCode);
      } else if (tag == 254) {
         displayedName = ResourceStrings.getString(context, R.string.strArtisticName);
      } else if (tag == 255) {
         displayedName = ResourceStrings.getString(context, R.string.strAcademicTitle);
      } else if (tag == 256) {
         displayedName = ResourceStrings.getString(context, R.string.strAdressCountry);
      } else if (tag == 257) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressZipcode);
      } else if (tag == 258) {
         displayedName = ResourceStrings.getString(context, R.string.streIDResidencePermit1);
      } else if (tag == 259) {
         displayedName = ResourceStrings.getString(context, R.string.streIDResidencePermit2);
      } else if (tag == 260) {
         displayedName = ResourceStrings.getString(context, R.string.streIDPlaceOfBirthStreet);
      } else if (tag == 261) {
         displayedName = ResourceStrings.getString(context, R.string.streIDPlaceOfBirthCity);
      } else if (tag == 262) {
         displayedName = ResourceStrings.getString(context, R.string.streIDPlaceOfBirthState);
      } else if (tag == 263) {
         displayedName = ResourceStrings.getString(context, R.string.streIDPlaceOfBirthCountry);
      } else if (tag == 264) {
         displayedName = ResourceStrings.getString(context, R.string.streIDPlaceOfBirthZipcode);
      } else if (tag == 265) {
         displayedName = ResourceStrings.getString(context, R.string.strCDLClass);
      } else if (tag == 266) {
         displayedName = ResourceStrings.getString(context, R.string.strDLUnder19Date);
      } else if (tag == 267) {
         displayedName = ResourceStrings.getString(context, R.string.strWeightPound);
      } else if (tag == 268) {
         displayedName = ResourceStrings.getString(context, R.string.strLimitedDurationDocumentIndicator);
      } else if (tag == 269) {
         displayedName = ResourceStrings.getString(context, R.string.strEndorsementExpirationDate);
      } else if (tag == 270) {
         displayedName = ResourceStrings.getString(context, R.string.strRevisionDate);
      } else if (tag == 271) {
         displayedName = ResourceStrings.getString(context, R.string.strComplianceType);
      } else if (tag == 272) {
         displayedName = ResourceStrings.getString(context, R.string.strFamilyNameTruncation);
      } else if (tag == 273) {
         displayedName = ResourceStrings.getString(context, R.string.strFirstNameTruncation);
      } else if (tag == 274) {
         displayedName = ResourceStrings.getString(context, R.string.strMiddleNameTruncation);
      } else if (tag == 275) {
         displayedName = ResourceStrings.getString(context, R.string.strExamDate);
      } else if (tag == 276) {
         displayedName = ResourceStrings.getString(context, R.string.strOrganization);
      } else if (tag == 277) {
         displayedName = ResourceStrings.getString(context, R.string.strDepartment);
      } else if (tag == 278) {
         displayedName = ResourceStrings.getString(context, R.string.strPayGrade);
      } else if (tag == 279) {
         displayedName = ResourceStrings.getString(context, R.string.strRank);
      } else if (tag == 280) {
         displayedName = ResourceStrings.getString(context, R.string.strBenefitsNumber);
      } else if (tag == 281) {
         displayedName = ResourceStrings.getString(context, R.string.strSponsorService);
      } else if (tag == 282) {
         displayedName = ResourceStrings.getString(context, R.string.strSponsorStatus);
      } else if (tag == 283) {
         displayedName = ResourceStrings.getString(context, R.string.strSponsor);
      } else if (tag == 284) {
         displayedName = ResourceStrings.getString(context, R.string.strRelationship);
      } else if (tag == 285) {
         displayedName = ResourceStrings.getString(context, R.string.strUSCIS);
      } else if (tag == 286) {
         displayedName = ResourceStrings.getString(context, R.string.strCategory);
      } else if (tag == 287) {
         displayedName = ResourceStrings.getString(context, R.string.strConditions);
      } else if (tag == 288) {
         displayedName = ResourceStrings.getString(context, R.string.strIdentifier);
      } else if (tag == 289) {
         displayedName = ResourceStrings.getString(context, R.string.strConfiguration);
      } else if (tag == 290) {
         displayedName = ResourceStrings.getString(context, R.string.strDiscretionaryData);
      } else if (tag == 291) {
         displayedName = ResourceStrings.getString(context, R.string.strLine1OptionalData);
      } else if (tag == 292) {
         displayedName = ResourceStrings.getString(context, R.string.strLine2OptionalData);
      } else if (tag == 293) {
         displayedName = ResourceStrings.getString(context, R.string.strLine3OptionalData);
      } else if (tag == 294) {
         displayedName = ResourceStrings.getString(context, R.string.strEQVCode);
      } else if (tag == 295) {
         displayedName = ResourceStrings.getString(context, R.string.strALTCode);
      } else if (tag == 296) {
         displayedName = ResourceStrings.getString(context, R.string.strBinaryCode);
      } else if (tag == 297) {
         displayedName = ResourceStrings.getString(context, R.string.strPseudoCode);
      } else if (tag == 298) {
         displayedName = ResourceStrings.getString(context, R.string.strFee);
      } else if (tag == 299) {
         displayedName = ResourceStrings.getString(context, R.string.strStampNumber);
      } else if (tag == 300) {
         displayedName = ResourceStrings.getString(context, R.string.strSBHSecurityOptions);
      } else if (tag == 301) {
         displayedName = ResourceStrings.getString(context, R.string.strSBHIntegrityOptions);
      } else if (tag == 302) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofCreation);
      } else if (tag == 303) {
         displayedName = ResourceStrings.getString(context, R.string.strValidityPeriod);
      } else if (tag == 304) {
         displayedName = ResourceStrings.getString(context, R.string.strPatronHeaderVersion);
      } else if (tag == 305) {
         displayedName = ResourceStrings.getString(context, R.string.strBDBType);
      } else if (tag == 306) {
         displayedName = ResourceStrings.getString(context, R.string.strBiometricType);
      } else if (tag == 307) {
         displayedName = ResourceStrings.getString(context, R.string.strBiometricSubtype);
      } else if (tag == 308) {
         displayedName = ResourceStrings.getString(context, R.string.strBiometricProductID);
      } else if (tag == 309) {
         displayedName = ResourceStrings.getString(context, R.string.strBiometricFormatOwner);
      } else if (tag == 310) {
         displayedName = ResourceStrings.getString(context, R.string.strBiometricFormatType);
      } else if (tag == 311) {
         displayedName = ResourceStrings.getString(context, R.string.strPhone);
      } else if (tag == 312) {
         displayedName = ResourceStrings.getString(context, R.string.strProfession);
      } else if (tag == 313) {
         displayedName = ResourceStrings.getString(context, R.string.strTitle);
      } else if (tag == 314) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonalSummary);
      } else if (tag == 315) {
         displayedName = ResourceStrings.getString(context, R.string.strOtherValidID);
      } else if (tag == 316) {
         displayedName = ResourceStrings.getString(context, R.string.strCustodyInfo);
      } else if (tag == 317) {
         displayedName = ResourceStrings.getString(context, R.string.strOtherName);
      } else if (tag == 318) {
         displayedName = ResourceStrings.getString(context, R.string.strObservations);
      } else if (tag == 319) {
         displayedName = ResourceStrings.getString(context, R.string.strTax);
      } else if (tag == 320) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofPersonalization);
      } else if (tag == 321) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonalizationSN);
      } else if (tag == 322) {
         displayedName = ResourceStrings.getString(context, R.string.strOtherPersonName);
      } else if (tag == 323) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonToNotifyDateofRecord);
      } else if (tag == 324) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonToNotifyName);
      } else if (tag == 325) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonToNotifyPhone);
      } else if (tag == 326) {
         displayedName = ResourceStrings.getString(context, R.string.strPersonToNotifyAddress);
      } else if (tag == 327) {
         displayedName = ResourceStrings.getString(context, R.string.strDSCertificateIssuer);
      } else if (tag == 328) {
         displayedName = ResourceStrings.getString(context, R.string.strDSCertificateSubject);
      } else if (tag == 329) {
         displayedName = ResourceStrings.getString(context, R.string.strDSCertificateValidFrom);
      } else if (tag == 330) {
         displayedName = ResourceStrings.getString(context, R.string.strDSCertificateValidTo);
      } else if (tag == 331) {
         displayedName = ResourceStrings.getString(context, R.string.strVRCDataObjectEntry);
      } else if (tag == 332) {
         displayedName = ResourceStrings.getString(context, R.string.strTypeApprovalNumber);
      } else if (tag == 333) {
         displayedName = ResourceStrings.getString(context, R.string.strAdministrativeNumber);
      } else if (tag == 334) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentDiscriminator);
      } else if (tag == 335) {
         displayedName = ResourceStrings.getString(context, R.string.strDataDiscriminator);
      } else if (tag == 336) {
         displayedName = ResourceStrings.getString(context, R.string.strISOIssuerIDNumber);
      } else if (tag == 337) {
         displayedName = ResourceStrings.getString(context, R.string.strDTC_Version);
      } else if (tag == 338) {
         displayedName = ResourceStrings.getString(context, R.string.strDTC_ID);
      } else if (tag == 339) {
         displayedName = ResourceStrings.getString(context, R.string.strDTC_DateOfExpiry);
      } else if (tag == 340) {
         displayedName = ResourceStrings.getString(context, R.string.strGNIBNumber);
      } else if (tag == 341) {
         displayedName = ResourceStrings.getString(context, R.string.strDeptNumber);
      } else if (tag == 342) {
         displayedName = ResourceStrings.getString(context, R.string.strTelexCode);
      } else if (tag == 343) {
         displayedName = ResourceStrings.getString(context, R.string.strAllergies);
      } else if (tag == 344) {
         displayedName = ResourceStrings.getString(context, R.string.strSpCode);
      } else if (tag == 345) {
         displayedName = ResourceStrings.getString(context, R.string.strCourtCode);
      } else if (tag == 346) {
         displayedName = ResourceStrings.getString(context, R.string.strCty);
      } else if (tag == 347) {
         displayedName = ResourceStrings.getString(context, R.string.strSponsorSSN);
      } else if (tag == 348) {
         displayedName = ResourceStrings.getString(context, R.string.strDoDNumber);
      } else if (tag == 349) {
         displayedName = ResourceStrings.getString(context, R.string.strMCNoviceDate);
      } else if (tag == 350) {
         displayedName = ResourceStrings.getString(context, R.string.strDUFNumber);
      } else if (tag == 351) {
         displayedName = ResourceStrings.getString(context, R.string.strAGY);
      } else if (tag == 352) {
         displayedName = ResourceStrings.getString(context, R.string.strPNRCode);
      } else if (tag == 353) {
         displayedName = ResourceStrings.getString(context, R.string.strFromAirportCode);
      } else if (tag == 354) {
         displayedName = ResourceStrings.getString(context, R.string.strToAirportCode);
      } else if (tag == 355) {
         displayedName = ResourceStrings.getString(context, R.string.strFlightNumber);
      } else if (tag == 356) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofFlight);
      } else if (tag == 357) {
         displayedName = ResourceStrings.getString(context, R.string.strSeatNumber);
      } else if (tag == 358) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofIssueBoardingPass);
      } else if (tag == 359) {
         displayedName = ResourceStrings.getString(context, R.string.strCCWUntil);
      } else if (tag == 360) {
         displayedName = ResourceStrings.getString(context, R.string.strReferenceNumberChecksum);
      } else if (tag == 361) {
         displayedName = ResourceStrings.getString(context, R.string.strReferenceNumberCheckDigit);
      } else if (tag == 362) {
         displayedName = ResourceStrings.getString(context, R.string.strRoomNumber);
      } else if (tag == 363) {
         displayedName = ResourceStrings.getString(context, R.string.strReligion);
      } else if (tag == 364) {
         displayedName = ResourceStrings.getString(context, R.string.strRemainderTerm);
      } else if (tag == 365) {
         displayedName = ResourceStrings.getString(context, R.string.strElectronicTicketIndicator);
      } else if (tag == 366) {
         displayedName = ResourceStrings.getString(context, R.string.strCompartmentCode);
      } else if (tag == 367) {
         displayedName = ResourceStrings.getString(context, R.string.strCheckInSequenceNumber);
      } else if (tag == 368) {
         displayedName = ResourceStrings.getString(context, R.string.strAirlineDesignatorofboardingpassissuer);
      } else if (tag == 369) {
         displayedName = ResourceStrings.getString(context, R.string.strAirlineNumericCode);
      } else if (tag == 370) {
         displayedName = ResourceStrings.getString(context, R.string.strTicketNumber);
      } else if (tag == 371) {
         displayedName = ResourceStrings.getString(context, R.string.strFrequentFlyerAirlineDesignator);
      } else if (tag == 372) {
         displayedName = ResourceStrings.getString(context, R.string.strFrequentFlyerNumber);
      } else if (tag == 373) {
         displayedName = ResourceStrings.getString(context, R.string.strFreeBaggageAllowance);
      } else if (tag == 374) {
         displayedName = ResourceStrings.getString(context, R.string.strPDF417Codec);
      } else if (tag == 375) {
         displayedName = ResourceStrings.getString(context, R.string.strIdentityCardNumberChecksum);
      } else if (tag == 376) {
         displayedName = ResourceStrings.getString(context, R.string.strIdentityCardNumberCheckDigit);
      } else if (tag == 377) {
         displayedName = ResourceStrings.getString(context, R.string.strVeteran);
      } else if (tag == 378) {
         // From here on, licence-class tags come in triples of From, To and Notes for one class
         // code.
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA1From);
      } else if (tag == 379) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA1To);
      } else if (tag == 380) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA1Notes);
      } else if (tag == 381) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeAFrom);
      } else if (tag == 382) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeATo);
      } else if (tag == 383) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeANotes);
      } else if (tag == 384) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBFrom);
      } else if (tag == 385) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBTo);
      } else if (tag == 386) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBNotes);
      } else if (tag == 387) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC1From);
      } else if (tag == 388) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC1To);
      } else if (tag == 389) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC1Notes);
      } else if (tag == 390) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCFrom);
      } else if (tag == 391) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCTo);
      } else if (tag == 392) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCNotes);
      } else if (tag == 393) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD1From);
      } else if (tag == 394) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD1To);
      } else if (tag == 395) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD1Notes);
      } else if (tag == 396) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeDFrom);
      } else if (tag == 397) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeDTo);
      } else if (tag == 398) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeDNotes);
      } else if (tag == 399) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBEFrom);
      } else if (tag == 400) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBETo);
      } else if (tag == 401) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBENotes);
      } else if (tag == 402) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC1EFrom);
      } else if (tag == 403) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC1ETo);
      } else if (tag == 404) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC1ENotes);
      } else if (tag == 405) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCEFrom);
      } else if (tag == 406) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCETo);
      } else if (tag == 407) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCENotes);
      } else if (tag == 408) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD1EFrom);
      } else if (tag == 409) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD1ETo);
      } else if (tag == 410) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD1ENotes);
      } else if (tag == 411) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeDEFrom);
      } else if (tag == 412) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeDETo);
      } else if (tag == 413) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeDENotes);
      } else if (tag == 414) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMFrom);
      } else if (tag == 415) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMTo);
      } else if (tag == 416) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMNotes);
      } else if (tag == 417) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLFrom);
      } else if (tag == 418) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLTo);
      } else if (tag == 419) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLNotes);
      } else if (tag == 420) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTFrom);
      } else if (tag == 421) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTTo);
      } else if (tag == 422) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTNotes);
      } else if (tag == 423) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeAMFrom);
      } else if (tag == 424) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeAMTo);
      } else if (tag == 425) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeAMNotes);
      } else if (tag == 426) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA2From);
      } else if (tag == 427) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA2To);
      } else if (tag == 428) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA2Notes);
      } else if (tag == 429) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB1From);
      } else if (tag == 430) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB1To);
      } else if (tag == 431) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB1Notes);
      } else if (tag == 432) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameAtBirth);
      } else if (tag == 433) {
         displayedName = ResourceStrings.getString(context, R.string.strCivilStatus);
      } else if (tag == 434) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberofSeats);
      } else if (tag == 435) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberofStandingPlaces);
      } else if (tag == 436) {
         displayedName = ResourceStrings.getString(context, R.string.strMaxSpeed);
      } else if (tag == 437) {
         displayedName = ResourceStrings.getString(context, R.string.strFuelType);
      } else if (tag == 438) {
         displayedName = ResourceStrings.getString(context, R.string.strECEnvironmentalType);
      } else if (tag == 439) {
         displayedName = ResourceStrings.getString(context, R.string.strPowerWeightRatio);
      } else if (tag == 440) {
         displayedName = ResourceStrings.getString(context, R.string.strMaxMassofTrailerBraked);
      } else if (tag == 441) {
         displayedName = ResourceStrings.getString(context, R.string.strMaxMassofTrailerUnbraked);
      } else if (tag == 442) {
         displayedName = ResourceStrings.getString(context, R.string.strTransmissionType);
      } else if (tag == 443) {
         displayedName = ResourceStrings.getString(context, R.string.strTrailerHitch);
      } else if (tag == 444) {
         displayedName = ResourceStrings.getString(context, R.string.strAccompaniedby);
      } else if (tag == 445) {
         displayedName = ResourceStrings.getString(context, R.string.strPoliceDistrict);
      } else if (tag == 446) {
         displayedName = ResourceStrings.getString(context, R.string.strFirstIssueDate);
      } else if (tag == 447) {
         displayedName = ResourceStrings.getString(context, R.string.strPayloadCapacity);
      } else if (tag == 448) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberofAxels);
      } else if (tag == 449) {
         displayedName = ResourceStrings.getString(context, R.string.strPermissibleAxleLoad);
      } else if (tag == 450) {
         displayedName = ResourceStrings.getString(context, R.string.strPrecinct);
      } else if (tag == 451) {
         displayedName = ResourceStrings.getString(context, R.string.strInvitedBy);
      } else if (tag == 452) {
         displayedName = ResourceStrings.getString(context, R.string.strPurposeOfEntry);
      } else if (tag == 453) {
         displayedName = ResourceStrings.getString(context, R.string.strSkinColor);
      } else if (tag == 454) {
         displayedName = ResourceStrings.getString(context, R.string.strComplexion);
      } else if (tag == 455) {
         displayedName = ResourceStrings.getString(context, R.string.strAirportFrom);
      } else if (tag == 456) {
         displayedName = ResourceStrings.getString(context, R.string.strAirportTo);
      } else if (tag == 457) {
         displayedName = ResourceStrings.getString(context, R.string.strAirlineName);
      } else if (tag == 458) {
         displayedName = ResourceStrings.getString(context, R.string.strAirlineNameFrequentFlyer);
      } else if (tag == 459) {
         displayedName = ResourceStrings.getString(context, R.string.strLicenseNumber);
      } else if (tag == 460) {
         displayedName = ResourceStrings.getString(context, R.string.strInTanks);
      } else if (tag == 461) {
         displayedName = ResourceStrings.getString(context, R.string.strExeptInTanks);
      } else if (tag == 462) {
         displayedName = ResourceStrings.getString(context, R.string.strFastTrack);
      } else if (tag == 463) {
         displayedName = ResourceStrings.getString(context, R.string.strOwner);
      } else if (tag == 464) {
         displayedName = ResourceStrings.getString(context, R.string.strMRZLinesICAORFID);
      } else if (tag == 465) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberOfCardIssuance);
      } else if (tag == 466) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberOfCardIssuanceChecksum);
      } else if (tag == 467) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberOfCardIssuanceCheckDigit);
      } else if (tag == 468) {
         displayedName = ResourceStrings.getString(context, R.string.strCenturyDateOfBirth);
      } else if (tag == 469) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA3From);
      } else if (tag == 470) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA3To);
      } else if (tag == 471) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeA3Notes);
      } else if (tag == 472) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC2From);
      } else if (tag == 473) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC2To);
      } else if (tag == 474) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC2Notes);
      } else if (tag == 475) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB2From);
      } else if (tag == 476) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB2To);
      } else if (tag == 477) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB2Notes);
      } else if (tag == 478) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD2From);
      } else if (tag == 479) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD2To);
      } else if (tag == 480) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD2Notes);
      } else if (tag == 481) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB2EFrom);
      } else if (tag == 482) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB2ETo);
      } else if (tag == 483) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB2ENotes);
      } else if (tag == 484) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeGFrom);
      } else if (tag == 485) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeGTo);
      } else if (tag == 486) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeGNotes);
      } else if (tag == 487) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeJFrom);
      } else if (tag == 488) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeJTo);
      } else if (tag == 489) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeJNotes);
      } else if (tag == 490) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLCFrom);
      } else if (tag == 491) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLCTo);
      } else if (tag == 492) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLCNotes);
      } else if (tag == 493) {
         displayedName = ResourceStrings.getString(context, R.string.strBankCardNumber);
      } else if (tag == 494) {
         displayedName = ResourceStrings.getString(context, R.string.strBankCardValidThru);
      } else if (tag == 495) {
         displayedName = ResourceStrings.getString(context, R.string.strTaxNumber);
      } else if (tag == 496) {
         displayedName = ResourceStrings.getString(context, R.string.strHealthNumber);
      } else if (tag == 497) {
         displayedName = ResourceStrings.getString(context, R.string.strGrandfatherName);
      } else if (tag == 498) {
         displayedName = ResourceStrings.getString(context, R.string.strSelecteeIndicator);
      } else if (tag == 499) {
         displayedName = ResourceStrings.getString(context, R.string.strMotherSurname);
      } else if (tag == 500) {
         displayedName = ResourceStrings.getString(context, R.string.strMotherGivenName);
      } else if (tag == 501) {
         displayedName = ResourceStrings.getString(context, R.string.strFatherSurname);
      } else if (tag == 502) {
         displayedName = ResourceStrings.getString(context, R.string.strFatherGivenName);
      } else if (tag == 503) {
         displayedName = ResourceStrings.getString(context, R.string.strMotherDateOfBirth);
      } else if (tag == 504) {
         displayedName = ResourceStrings.getString(context, R.string.strFatherDateOfBirth);
      } else if (tag == 505) {
         displayedName = ResourceStrings.getString(context, R.string.strMotherPersonalNumber);
      } else if (tag == 506) {
         displayedName = ResourceStrings.getString(context, R.string.strFatherPersonalNumber);
      } else if (tag == 507) {
         displayedName = ResourceStrings.getString(context, R.string.strMotherPlaceOfBirth);
      } else if (tag == 508) {
         displayedName = ResourceStrings.getString(context, R.string.strFatherPlaceOfBirth);
      } else if (tag == 509) {
         displayedName = ResourceStrings.getString(context, R.string.strMotherCountryOfBirth);
      } else if (tag == 510) {
         displayedName = ResourceStrings.getString(context, R.string.strFatherCountryOfBirth);
      } else if (tag == 511) {
         displayedName = ResourceStrings.getString(context, R.string.strDateFirstRenewal);
      } else if (tag == 512) {
         displayedName = ResourceStrings.getString(context, R.string.strDateSecondRenewal);
      } else if (tag == 513) {
         displayedName = ResourceStrings.getString(context, R.string.strPlaceOfExamination);
      } else if (tag == 514) {
         displayedName = ResourceStrings.getString(context, R.string.strApplicationNumber);
      } else if (tag == 515) {
         displayedName = ResourceStrings.getString(context, R.string.strVoucherNumber);
      } else if (tag == 516) {
         displayedName = ResourceStrings.getString(context, R.string.strAuthorizationNumber);
      } else if (tag == 517) {
         displayedName = ResourceStrings.getString(context, R.string.strFaculty);
      } else if (tag == 518) {
         displayedName = ResourceStrings.getString(context, R.string.strFormOfEducation);
      } else if (tag == 519) {
         displayedName = ResourceStrings.getString(context, R.string.strDNINumber);
      } else if (tag == 520) {
         displayedName = ResourceStrings.getString(context, R.string.strRetirementNumber);
      } else if (tag == 521) {
         displayedName = ResourceStrings.getString(context, R.string.strProfessionalIdNumber);
      } else if (tag == 522) {
         displayedName = ResourceStrings.getString(context, R.string.strAgeAtIssue);
      } else if (tag == 523) {
         displayedName = ResourceStrings.getString(context, R.string.strYearsSinceIssue);
      } else if (tag == 524) {
         // In this run the triples are ordered From, Notes, To, so the middle tag of each triple
         // is Notes.
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBTPFrom);
      } else if (tag == 525) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBTPNotes);
      } else if (tag == 526) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeBTPTo);
      } else if (tag == 527) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC3From);
      } else if (tag == 528) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC3Notes);
      } else if (tag == 529) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeC3To);
      } else if (tag == 530) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeEFrom);
      } else if (tag == 531) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeENotes);
      } else if (tag == 532) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeETo);
      } else if (tag == 533) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFFrom);
      } else if (tag == 534) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFNotes);
      } else if (tag == 535) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFTo);
      } else if (tag == 536) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFAFrom);
      } else if (tag == 537) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFANotes);
      } else if (tag == 538) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFATo);
      } else if (tag == 539) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFA1From);
      } else if (tag == 540) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFA1Notes);
      } else if (tag == 541) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFA1To);
      } else if (tag == 542) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFBFrom);
      } else if (tag == 543) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFBNotes);
      } else if (tag == 544) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeFBTo);
      } else if (tag == 545) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeG1From);
      } else if (tag == 546) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeG1Notes);
      } else if (tag == 547) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeG1To);
      } else if (tag == 548) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHFrom);
      } else if (tag == 549) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHNotes);
      } else if (tag == 550) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHTo);
      } else if (tag == 551) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeIFrom);
      } else if (tag == 552) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeINotes);
      } else if (tag == 553) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeITo);
      } else if (tag == 554) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeKFrom);
      } else if (tag == 555) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeKNotes);
      } else if (tag == 556) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeKTo);
      } else if (tag == 557) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLKFrom);
      } else if (tag == 558) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLKNotes);
      } else if (tag == 559) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLKTo);
      } else if (tag == 560) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeNFrom);
      } else if (tag == 561) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeNNotes);
      } else if (tag == 562) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeNTo);
      } else if (tag == 563) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeSFrom);
      } else if (tag == 564) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeSNotes);
      } else if (tag == 565) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeSTo);
      } else if (tag == 566) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTBFrom);
      } else if (tag == 567) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTBNotes);
      } else if (tag == 568) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTBTo);
      } else if (tag == 569) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTMFrom);
      } else if (tag == 570) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTMNotes);
      } else if (tag == 571) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTMTo);
      } else if (tag == 572) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTRFrom);
      } else if (tag == 573) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTRNotes);
      } else if (tag == 574) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTRTo);
      } else if (tag == 575) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTVFrom);
      } else if (tag == 576) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTVNotes);
      } else if (tag == 577) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTVTo);
      } else if (tag == 578) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeVFrom);
      } else if (tag == 579) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeVNotes);
      } else if (tag == 580) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeVTo);
      } else if (tag == 581) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeWFrom);
      } else if (tag == 582) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeWNotes);
      } else if (tag == 583) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeWTo);
      } else if (tag == 584) {
         displayedName = ResourceStrings.getString(context, R.string.strURL);
      } else if (tag == 585) {
         displayedName = ResourceStrings.getString(context, R.string.strCaliber);
      } else if (tag == 586) {
         displayedName = ResourceStrings.getString(context, R.string.strModel);
      } else if (tag == 587) {
         displayedName = ResourceStrings.getString(context, R.string.strMake);
      } else if (tag == 588) {
         displayedName = ResourceStrings.getString(context, R.string.strNumberOfCylinders);
      } else if (tag == 589) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameOfHusbandAfterRegistration);
      } else if (tag == 590) {
         displayedName = ResourceStrings.getString(context, R.string.strSurnameOfWifeAfterRegistration);
      } else if (tag == 591) {
         displayedName = ResourceStrings.getString(context, R.string.strDateOfBirthOfWife);
      } else if (tag == 592) {
         displayedName = ResourceStrings.getString(context, R.string.strDateOfBirthOfHusband);
      } else if (tag == 593) {
         displayedName = ResourceStrings.getString(context, R.string.strCitizenshipOfFirstPerson);
      } else if (tag == 594) {
         displayedName = ResourceStrings.getString(context, R.string.strCitizenshipOfSecondPerson);
      } else if (tag == 595) {
         displayedName = ResourceStrings.getString(context, R.string.strCVV);
      } else if (tag == 596) {
         displayedName = ResourceStrings.getString(context, R.string.strDateOfInsuranceExpiry);
      } else if (tag == 597) {
         displayedName = ResourceStrings.getString(context, R.string.strMortgageBy);
      } else if (tag == 598) {
         displayedName = ResourceStrings.getString(context, R.string.strOldDocumentNumber);
      } else if (tag == 599) {
         displayedName = ResourceStrings.getString(context, R.string.strOldDateOfIssue);
      } else if (tag == 600) {
         displayedName = ResourceStrings.getString(context, R.string.strOldPlaceOfIssue);
      } else if (tag == 601) {
         // The ordering goes back to From, To, Notes for this run of classes.
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLRFrom);
      } else if (tag == 602) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLRTo);
      } else if (tag == 603) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeLRNotes);
      } else if (tag == 604) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMRFrom);
      } else if (tag == 605) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMRTo);
      } else if (tag == 606) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMRNotes);
      } else if (tag == 607) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHRFrom);
      } else if (tag == 608) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHRTo);
      } else if (tag == 609) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHRNotes);
      } else if (tag == 610) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHCFrom);
      } else if (tag == 611) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHCTo);
      } else if (tag == 612) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeHCNotes);
      } else if (tag == 613) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMCFrom);
      } else if (tag == 614) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMCTo);
      } else if (tag == 615) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeMCNotes);
      } else if (tag == 616) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeREFrom);
      } else if (tag == 617) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRETo);
      } else if (tag == 618) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRENotes);
      } else if (tag == 619) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRFrom);
      } else if (tag == 620) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRTo);
      } else if (tag == 621) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRNotes);
      } else if (tag == 622) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCAFrom);
      } else if (tag == 623) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCATo);
      } else if (tag == 624) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCANotes);
      } else if (tag == 625) {
         displayedName = ResourceStrings.getString(context, R.string.strCitizenshipStatus);
      } else if (tag == 626) {
         displayedName = ResourceStrings.getString(context, R.string.strMilitaryServiceFrom);
      } else if (tag == 627) {
         displayedName = ResourceStrings.getString(context, R.string.strMilitaryServiceTo);
      } else if (tag == 628) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeNTFrom);
      } else if (tag == 629) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeNTTo);
      } else if (tag == 630) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeNTNotes);
      } else if (tag == 631) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTNFrom);
      } else if (tag == 632) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTNTo);
      } else if (tag == 633) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeTNNotes);
      } else if (tag == 634) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD3From);
      } else if (tag == 635) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD3To);
      } else if (tag == 636) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeD3Notes);
      } else if (tag == 637) {
         displayedName = ResourceStrings.getString(context, R.string.strAltDateOfExpiry);
      } else if (tag == 638) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCDFrom);
      } else if (tag == 639) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCDTo);
      } else if (tag == 640) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeCDNotes);
      } else if (tag == 641) {
         displayedName = ResourceStrings.getString(context, R.string.strIssuerIdentificationNumber);
      } else if (tag == 642) {
         displayedName = ResourceStrings.getString(context, R.string.strPaymentPeriodFrom);
      } else if (tag == 643) {
         displayedName = ResourceStrings.getString(context, R.string.strPaymentPeriodTo);
      } else if (tag == 644) {
         displayedName = ResourceStrings.getString(context, R.string.strVaccinationCertificateIdentifier);
      } else if (tag == 645) {
         displayedName = ResourceStrings.getString(context, R.string.strFirstName);
      } else if (tag == 646) {
         displayedName = ResourceStrings.getString(context, R.string.strDateOfArrival);
      } else if (tag == 647) {
         displayedName = ResourceStrings.getString(context, R.string.strSecondName);
      } else if (tag == 648) {
         displayedName = ResourceStrings.getString(context, R.string.strThirdName);
      } else if (tag == 649) {
         displayedName = ResourceStrings.getString(context, R.string.strFourthName);
      } else if (tag == 650) {
         displayedName = ResourceStrings.getString(context, R.string.strLastName);
      } else if (tag == 651) {
         // The ordering switches again to From, Notes, To for these classes.
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRMFrom);
      } else if (tag == 652) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRMNotes);
      } else if (tag == 653) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeRMTo);
      } else if (tag == 654) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodePWFrom);
      } else if (tag == 655) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodePWNotes);
      } else if (tag == 656) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodePWTo);
      } else if (tag == 657) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeEBFrom);
      } else if (tag == 658) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeEBNotes);
      } else if (tag == 659) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeEBTo);
      } else if (tag == 660) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeECFrom);
      } else if (tag == 661) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeECNotes);
      } else if (tag == 662) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeECTo);
      } else if (tag == 663) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeEC1From);
      } else if (tag == 664) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeEC1Notes);
      } else if (tag == 665) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeEC1To);
      } else if (tag == 666) {
         displayedName = ResourceStrings.getString(context, R.string.streIDPlaceOfBirthCity);
      } else if (tag == 667) {
         displayedName = ResourceStrings.getString(context, R.string.strYearOfBirth);
      } else if (tag == 668) {
         displayedName = ResourceStrings.getString(context, R.string.strYearOfExpiry);
      } else if (tag == 669) {
         displayedName = ResourceStrings.getString(context, R.string.strGrandfatherNameMaternal);
      } else if (tag == 670) {
         displayedName = ResourceStrings.getString(context, R.string.strFirstSurname);
      } else if (tag == 671) {
         displayedName = ResourceStrings.getString(context, R.string.strMonthOfBirth);
      } else if (tag == 672) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressFloorNumber);
      } else if (tag == 673) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressEntrance);
      } else if (tag == 674) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressBlockNumber);
      } else if (tag == 675) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressStreetNumber);
      } else if (tag == 676) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressStreetType);
      } else if (tag == 677) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressCitySector);
      } else if (tag == 678) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressCountyType);
      } else if (tag == 679) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressCityType);
      } else if (tag == 680) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressBuildingType);
      } else if (tag == 681) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofRetirement);
      } else if (tag == 682) {
         displayedName = ResourceStrings.getString(context, R.string.strDocumentStatus);
      } else if (tag == 683) {
         displayedName = ResourceStrings.getString(context, R.string.strSignature);
      } else if (tag == 684) {
         displayedName = ResourceStrings.getString(context, R.string.strUniqueCertificateIdentifier);
      } else if (tag == 685) {
         displayedName = ResourceStrings.getString(context, R.string.strEmail);
      } else if (tag == 686) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofSpecimenCollection);
      } else if (tag == 687) {
         displayedName = ResourceStrings.getString(context, R.string.strTypeOfTesting);
      } else if (tag == 688) {
         displayedName = ResourceStrings.getString(context, R.string.strResultOfTesting);
      } else if (tag == 689) {
         displayedName = ResourceStrings.getString(context, R.string.strMethodOfTesting);
      } else if (tag == 690) {
         displayedName = ResourceStrings.getString(context, R.string.strDigitalTravelAuthorizationNumber);
      } else if (tag == 691) {
         displayedName = ResourceStrings.getString(context, R.string.strDateofFirstPositiveTestResult);
      } else if (tag == 692) {
         displayedName = ResourceStrings.getString(context, R.string.strEFCardAccess);
      } else if (tag == 693) {
         displayedName = ResourceStrings.getString(context, R.string.strShortFlightNumber);
      } else if (tag == 694) {
         displayedName = ResourceStrings.getString(context, R.string.strAirlineCode);
      } else if (tag == 695) {
         displayedName = ResourceStrings.getString(context, R.string.strMVCAgency);
      } else if (tag == 696) {
         displayedName = ResourceStrings.getString(context, R.string.strIssuingStateCodeAlpha2);
      } else if (tag == 697) {
         displayedName = ResourceStrings.getString(context, R.string.strNationalityCodeAlpha2);
      } else if (tag == 698) {
         displayedName = ResourceStrings.getString(context, R.string.strFirstIssueDateCheckDigit);
      } else if (tag == 699) {
         displayedName = ResourceStrings.getString(context, R.string.strFirstIssueDateChecksum);
      } else if (tag == 700) {
         displayedName = ResourceStrings.getString(context, R.string.strExpiryTimestamp);
      } else if (tag == 701) {
         displayedName = ResourceStrings.getString(context, R.string.strCommercialIndicator);
      } else if (tag == 702) {
         displayedName = ResourceStrings.getString(context, R.string.strNonDomiciledIndicator);
      } else if (tag == 703) {
         displayedName = ResourceStrings.getString(context, R.string.strJurisdictionSpecificData);
      } else if (tag == 704) {
         displayedName = ResourceStrings.getString(context, R.string.strDataDateOfExpiry);
      } else if (tag == 705) {
         displayedName = ResourceStrings.getString(context, R.string.strConsul);
      } else if (tag == 706) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB3From);
      } else if (tag == 707) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB3To);
      } else if (tag == 708) {
         displayedName = ResourceStrings.getString(context, R.string.strDLClassCodeB3Notes);
      } else if (tag == 709) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressPostOffice);
      } else if (tag == 710) {
         displayedName = ResourceStrings.getString(context, R.string.strAddressLot);
      } else {
         // Unmapped tags, including 201 to 219 and 222 to 250, come back as their number; tag 250
         // gives "250".
         displayedName = String.valueOf(tag);
      }
      return displayedName;
   }

   /**
    * Passes an unhandled coroutine exception to each registered handler in turn. A handler that
    * throws ExceptionSuccessfullyProcessed ends delivery at once. A handler that throws anything
    * else has that error reported to the thread's uncaught handler, and the loop goes on. If no
    * handler claims the exception, it gets the context's text attached as a suppressed exception
    * and then goes to the uncaught handler itself.
    */
   public static final void handleCoroutineException(ParentContext context, Throwable exception) {
      // Handlers come from the shared ServiceLoaderHolder list, in that list's order.
      for (ExceptionHandlerElement handler : (Collection<ExceptionHandlerElement>) ServiceLoaderHolder.handlers) {
         try {
            if (false) {
               // keeps the checked catch clause below legal
               throw (ExceptionSuccessfullyProcessed) null;
            }
            handler.handleException(exception);
         } catch (ExceptionSuccessfullyProcessed processed) {
            // This exception type is the signal that a handler fully dealt with the exception, so
            // the uncaught handler is not called.
            return;
         } catch (Throwable handlerError) {
            Throwable reported;
            // If the handler rethrew the same exception, it is reported as is; otherwise a wrapper
            // is built with the original exception added as suppressed, so neither is lost.
            if (exception == handlerError) {
               reported = exception;
            } else {
               reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
               ExceptionUtils.addSuppressed(reported, exception);
            }
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
         }
      }

      try {
         // Attaching the context as a suppressed RuntimeException puts the coroutine's context
         // into the stack trace; any failure while doing so is ignored so that delivery still
         // happens.
         ExceptionUtils.addSuppressed(exception, new RuntimeException(String.valueOf(context)));
      } catch (Throwable ignored) {
      }

      Thread thread = Thread.currentThread();
      // The original exception, not a wrapper, goes to the current thread's uncaught handler.
      thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
   }

   /**
    * Supplies default arguments for invokeOnCompletion: bit 0 of mask sets onCancelling to false,
    * and bit 1 sets invokeImmediately to true; without bit 1 it stays false. A JobSupport
    * registers the handler directly.
    */
   public static CompletionHandle invokeOnCompletion$default(Job job, boolean onCancelling, CompletionHandler handler, int mask) {
      boolean invokeImmediately = false;
      if ((mask & 1) != 0) {
         onCancelling = false;
      }

      if ((mask & 2) != 0) {
         invokeImmediately = true;
      }

      // The usual path: the handler goes straight to invokeOnCompletionInternal with the resolved
      // flags.
      if (job instanceof JobSupport) {
         return ((JobSupport) job).invokeOnCompletionInternal(onCancelling, invokeImmediately, handler);
      }

      // Otherwise the handler is wrapped as a function reference to ErrorHandler.invoke(Throwable)
      // inside a HandlerWrapper before registration.
      FunctionReference reference = new FunctionReference(1, handler, ErrorHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 0);
      JobSupport support = (JobSupport) job;
      return support.invokeOnCompletionInternal(onCancelling, invokeImmediately, new HandlerWrapper(reference));
   }

   /**
    * Checks whether blacklist.db exists in a fixed subfolder of the app's external files
    * directory. If getExternalFilesDir returns null, File treats the child as a relative path, so
    * the check runs against the process's working directory.
    */
   public static boolean hasBlacklistFile(Context context) {
      String path = ResourceStrings.concat(new File(context.getExternalFilesDir(null), "Regula").getPath(), "/blacklist.db");
      return new File(path).exists();
   }

   /**
    * Checks that uid owns the com.google.android.gms package and that the package is signed with
    * accepted signatures. Test-key signatures are accepted only when TestKeyPolicy allows them for
    * the verifier's app context. A missing package, a uid mismatch or a failed signature check
    * each give false.
    */
   public static boolean isGmsSignatureValid(Context context, int uid) {
      // The uid check comes first, so a caller cannot pass by naming a package it does not own.
      if (!checkOpPackage(uid, context, "com.google.android.gms")) {
         return false;
      }

      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo;
      try {
         // Flag 64 is PackageManager.GET_SIGNATURES, which fills in the signatures the verifier
         // checks.
         packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
      } catch (PackageManager.NameNotFoundException e) {
         // Level 3 is Log.DEBUG, so the message is written only when debug logging is on for that
         // tag.
         if (Log.isLoggable("UidVerifier", 3)) {
            Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
         }
         return false;
      }

      GoogleSignatureVerifier verifier = GoogleSignatureVerifier.getInstance(context);
      if (packageInfo == null) {
         return false;
      }

      // The first check is for normal signatures; only when it fails is the test-key check tried.
      if (!GoogleSignatureVerifier.isSignatureValid(packageInfo, false)) {
         if (!GoogleSignatureVerifier.isSignatureValid(packageInfo, true)) {
            return false;
         }
         if (!TestKeyPolicy.isTestKeysAccepted((Context) verifier.appContext)) {
            Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
            return false;
         }
      }
      return true;
   }

   /**
    * Decides whether the system will ignore the activity's orientation lock: true only when both
    * the app's target SDK and the device SDK are at least 36 and the smallest screen width is at
    * least 600 dp. Every call logs its inputs and result as JSON. A phone with sw 411 dp gets
    * false even on SDK 36.
    */
   public static boolean isOrientationLockIgnored(CaptureController activity) {
      int appTargetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
      int deviceSdkVersion = Build.VERSION.SDK_INT;
      int smallestScreenWidthDp = activity.getResources().getConfiguration().smallestScreenWidthDp;
      boolean isIgnored = appTargetSdkVersion >= 36 && deviceSdkVersion >= 36 && smallestScreenWidthDp >= 600;
      try {
         // JSON errors are logged and do not change the returned value.
         JSONObject json = new JSONObject()
                 .put("isOrientationLockIgnored", new JSONObject()
                         .put("appTargetSdkVersion", appTargetSdkVersion)
                         .put("deviceSdkVersion", deviceSdkVersion)
                         .put("smallestScreenWidthDp", smallestScreenWidthDp)
                         .put("isIgnored", isIgnored));
         Logger2.log(json.toString());
      } catch (JSONException e) {
         Logger2.logError(e);
      }
      return isIgnored;
   }

   /**
    * Combines both JDK tests, since Character.isWhitespace excludes no-break spaces such as U+00A0
    * while Character.isSpaceChar includes them; a char passing either counts.
    */
   public static final boolean isWhitespaceChar(char c) {
      return Character.isWhitespace(c) || Character.isSpaceChar(c);
   }

   /**
    * Supplies default arguments for a launch call: bit 0 of mask replaces context with the empty
    * context, and bit 1 replaces start with CoroutineStart.DEFAULT. A LAZY start builds a
    * LazyCoroutine that holds the block until it is started; any other start builds an active
    * StandaloneCoroutine, and the coroutine is returned without waiting.
    */
   public static StandaloneCoroutine launchAsync(CoroutineScope scope, CoroutineContextBase context, CoroutineStart start, SuspendFunction2 block, int mask) {
      ParentContext effectiveContext = context;
      if ((mask & 1) != 0) {
         effectiveContext = Dispatchers.EMPTY;
      }

      if ((mask & 2) != 0) {
         start = CoroutineStart.DEFAULT;
      }

      ParentContext newContext = DeviceUtils.newCoroutineContext(scope, effectiveContext);
      StandaloneCoroutine coroutine;
      if (start == CoroutineStart.LAZY) {
         coroutine = new LazyCoroutine(newContext, block);
      } else {
         coroutine = new StandaloneCoroutine(newContext, true, 1);
      }

      // For LAZY, start only arms the coroutine; it runs on a later start or join.
      coroutine.start(start, coroutine, block);
      return coroutine;
   }

   /**
    * Wraps the block as a Flow through a DispatchAdapter bound to the context with default start;
    * the block runs only when the flow is collected.
    */
   public static Flow createFlow(ParentContext context, SuspendFunction2 block) {
      return FieldCopier.toFlow(new DispatchAdapter(context, CoroutineStart.DEFAULT, block, 11));
   }

   /**
    * Reads blacklist.json from a fixed asset subfolder and returns its lines joined without
    * newline separators. It returns null when the asset is not listed. A read error partway
    * through returns the text read so far.
    */
   public static String readBlacklistJson(Context context) {
      StringBuilder buf = new StringBuilder();
      InputStream inStream = null;
      InputStreamReader inStreamReader = null;
      BufferedReader bufferReader = null;
      String str;
      try {
         // Listing the folder first lets an absent file return null rather than an empty string;
         // list is called twice, once for the null check and once for the search.
         if (context.getAssets().list("Regula") == null
                 || !Arrays.asList(context.getAssets().list("Regula")).contains("blacklist.json")) {
            Log.e("FileUtil", "asset: blacklist.json is absent");
            return null;
         }
      } catch (IOException e) {
         // If listing fails, the error is printed and the method still tries to open the file.
         e.printStackTrace();
      }
      try {
         inStream = context.getAssets().open("Regula/blacklist.json");
         inStreamReader = new InputStreamReader(inStream);
         bufferReader = new BufferedReader(inStreamReader);
         // readLine drops line terminators, so lines "{", "\"a\":1" and "}" become "{\"a\":1}".
         while ((str = bufferReader.readLine()) != null) {
            buf.append(str);
         }
      } catch (Exception e) {
         e.getMessage();
      } finally {
         try {
            if (inStreamReader != null) {
               inStreamReader.close();
            }
            if (inStream != null) {
               inStream.close();
            }
            if (bufferReader != null) {
               bufferReader.close();
            }
         } catch (Exception e) {
            e.getMessage();
         }
      }
      // Any read error leaves buf with the lines read so far, so the caller cannot tell partial
      // content from a complete file.
      return buf.toString();
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type variable T is erased at runtime, so a checked exception leaves here
      // without being declared. The RuntimeException return type lets callers write throw
      // sneakyThrow(e) so the compiler sees the path end.
      throw (T) thrown;
   }

    /** Sets the image quality checks expected to pass from a mask: bit n set means check n. */
    public static void applyPassChecksMask(int mask) {
        // bitCount sizes the array to exactly the number of set bits, so every slot is filled.
        int[] checks = new int[Integer.bitCount(mask)];
        for (int bit = 0, i = 0; bit < 32; bit++) {
            // Bits are scanned from 0 up, so check numbers come out ascending: mask 11 (binary
            // 1011) gives {0, 1, 3}. Bit 31 works too, since 1 << 31 is a negative int that the
            // AND still tests correctly.
            if ((mask & (1 << bit)) != 0) {
                checks[i++] = bit;
            }
        }
        // The array replaces the expected-pass list in the reader facade's shared image-quality
        // parameters, so it affects every later processing run that reads them.
        com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.imageQa.expectedPass = checks;
    }
}
