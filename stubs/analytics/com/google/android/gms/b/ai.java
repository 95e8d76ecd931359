// Stand-in for the analytics library, for running here.
package com.google.android.gms.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the models submitted through ae.e(). Nothing is sent anywhere; each model is stamped and
 * kept, in submission order.
 */
public class ai {
   private final List<ae> a = Collections.synchronizedList(new ArrayList<ae>());

   void a(ae model) {
      if(model.j()) {
         throw new IllegalStateException("the root model can't be submitted, only its copies");
      } else {
         model.g();
         this.a.add(model);
      }
   }

   /** The submitted models, oldest first. The list is live, so it can be cleared. */
   public List<ae> handed() {
      return this.a;
   }
}
