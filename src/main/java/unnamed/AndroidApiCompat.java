/*
 * Static helpers that each make one call into a platform API that only newer Android releases
 * offer, such as notification channels, outline clipping, BLE PHY selection and java.time.
 * getChannel and createChannel share one fixed channel ID, so a channel made by createChannel is
 * the one getChannel finds once it is registered with the manager.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothGatt;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class AndroidApiCompat {

   public static NotificationChannel getChannel(NotificationManager nm) {
      return nm.getNotificationChannel("com.google.android.gms.availability");
   }

   public static NotificationChannel createChannel(String name) {
      // IMPORTANCE_HIGH is fixed here; the caller only supplies the user-visible name.
      NotificationChannel channel = new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
      return channel;
   }

   // formats a LocalDateTime to ISO date string
   public static String formatIsoDate(LocalDateTime dateTime) {
      // ISO_LOCAL_DATE keeps only the date part, so the time of day is dropped.
      return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
   }

   // converts an Instant to an OffsetDateTime in UTC
   public static OffsetDateTime toOffsetUtc(java.time.Instant instant) {
      return instant.atOffset(ZoneOffset.UTC);
   }

   public static void registerReceiverCompat(BaseActivity activity, ActionReceiver receiverHandler, IntentFilter intentFilter) {
      activity.registerReceiver(receiverHandler, intentFilter, 4);
   }

   public static void setPreferredPhy(BluetoothGatt gatt) {
      gatt.setPreferredPhy(2, 2, 0);
   }

   public static void setColorMode(Configuration config, int colorMode) {
      // Writes the field on the given Configuration in place; nothing is returned.
      config.colorMode = colorMode;

   }

   public static void clipOutRectCompat(Canvas canvas, RectF roundedRect) {
      canvas.clipOutRect(roundedRect);

   }

   public static void detectUnbufferedIoCompat(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
      threadPolicyBuilder.detectUnbufferedIo();
   }
}
