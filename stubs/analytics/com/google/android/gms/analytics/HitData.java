// Stand-in for the analytics library, for running here.
package com.google.android.gms.analytics;

import com.google.android.gms.b.ag;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one hit, stored in its ae. Public with a default constructor because ae creates
 * instances reflectively.
 */
public final class HitData extends ag {
   public final Map<String, String> fields = new HashMap<String, String>();

   public void a(ag other) {
      ((HitData)other).fields.putAll(this.fields);
   }
}
