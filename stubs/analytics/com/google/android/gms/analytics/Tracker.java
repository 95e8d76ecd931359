// Stand-in for the analytics library, for running here.
package com.google.android.gms.analytics;

import com.google.android.gms.b.ae;
import com.google.android.gms.b.ah;
import com.google.android.gms.common.internal.o;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
   private final ah a;
   private String b;

   Tracker(ah owner) {
      this.a = o.a(owner);
   }

   /** Sets the screen name and reports the screen. The name is added as "screen" to every later hit of this tracker. */
   public void a(String screenName) {
      this.b = screenName;
      send(new HashMap<String, String>());
   }

   // The app only ever switches these three on; nothing here depends on them.
   public void a(boolean enabled) {
   }

   public void b(boolean enabled) {
   }

   public void c(boolean enabled) {
   }

   /** Hands one hit, a copy of the owner's root model holding these fields, to the service. */
   public void send(Map<String, String> params) {
      o.a(params);
      HitData data = new HitData();
      if(this.b != null) {
         data.fields.put("screen", this.b);
      }

      data.fields.putAll(params);
      ae hit = this.a.l();
      hit.a(data);
      hit.e();
   }
}
