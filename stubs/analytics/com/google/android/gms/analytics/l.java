// Stand-in for the analytics library, for running here.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the fields of an event: new l().a(category).b(action).c(label).a().
 */
public class l {
   private final Map<String, String> d = new HashMap<String, String>();

   public l a(String category) {
      this.d.put("category", category);
      return this;
   }

   public l b(String action) {
      this.d.put("action", action);
      return this;
   }

   public l c(String label) {
      this.d.put("label", label);
      return this;
   }

   public Map<String, String> a() {
      return new HashMap<String, String>(this.d);
   }
}
