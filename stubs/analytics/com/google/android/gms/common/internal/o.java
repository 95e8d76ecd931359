// Stand-in for the analytics library, for running here.
package com.google.android.gms.common.internal;

public final class o {
   private o() {
   }

   /**
    * Returns the reference unchanged, or throws NullPointerException when it is null.
    */
   public static <T> T a(T reference) {
      if(reference == null) {
         throw new NullPointerException();
      } else {
         return reference;
      }
   }
}
