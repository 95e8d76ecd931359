// Stand-in for the analytics library, for running here.
package com.google.android.gms.analytics;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.b.ah;
import com.google.android.gms.b.ai;
import com.google.android.gms.b.w;
import com.google.android.gms.common.internal.o;

/**
 * One per process. It owns the service and the ah whose root model every hit is copied from.
 */
public final class GoogleAnalytics {
   private static GoogleAnalytics a;
   private final ai b;
   private final ah c;

   private GoogleAnalytics() {
      this.b = new ai();
      w clock = new w() {
         public long a() {
            return System.currentTimeMillis();
         }

         public long b() {
            return SystemClock.elapsedRealtime();
         }
      };
      this.c = new ah(this.b, clock) {
      };
   }

   public static synchronized GoogleAnalytics getInstance(Context context) {
      o.a(context);
      if(a == null) {
         a = new GoogleAnalytics();
      }

      return a;
   }

   /** Hits go straight to the service, so there is nothing to dispatch. */
   public void setLocalDispatchPeriod(int seconds) {
   }

   /** The configuration resource is not read. All trackers share this instance's service. */
   public Tracker newTracker(int configResId) {
      return new Tracker(this.c);
   }

   /** The service the hits are handed to. */
   public ai service() {
      return this.b;
   }
}
