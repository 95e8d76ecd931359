/*
 * Abstract owner of a root ae that is created in the constructor and marked with k(). l() hands
 * out copies of that root and passes each copy to every af in list c before returning it.
 */
package com.google.android.gms.b;

import com.google.android.gms.common.internal.o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ah {
   protected final ae a;
   private final ai b;
   private final List c;

   protected ah(ai service, w clock) {
      o.a(service);
      this.b = service;
      this.c = new ArrayList();
      ae root = new ae(this, clock);
      root.k();
      this.a = root;
   }

   /**
    * Empty hook that subclasses may override.
    */
   protected void a(ae model) {
   }

   protected void b(ae model) {
      Iterator iterator = this.c.iterator();

      while(iterator.hasNext()) {
         ((af)iterator.next()).a(this, model);
      }

   }

   public ae l() {
      ae copy = this.a.a();
      this.b(copy);
      return copy;
   }

   public ae m() {
      return this.a;
   }

   public List n() {
      return this.a.c();
   }

   protected ai o() {
      return this.b;
   }
}
