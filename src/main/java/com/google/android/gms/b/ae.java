/*
 * Keeps one ag object per class in a map keyed by that class, plus a list, several long values and
 * two flags, and belongs to an ah owner. b(Class) creates an entry on first request and returns
 * that same entry after. a(ag) passes the matching entry to the given object. The copy constructor
 * builds a new ae with fresh entries and a new list. g() sets d from e or from the w.
 */
package com.google.android.gms.b;

import com.google.android.gms.common.internal.o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class ae {
   private final ah a;
   private final w b;
   private long d;
   private long e;
   private long f;
   private long g;
   private long h;
   private final List k;
   private final Map j;
   private boolean c;
   private boolean i;

   /**
    * Flags c and i are not copied, so every copy starts with both false until g() or k() is called
    * on it.
    */
   ae(ae source) {
      this.a = source.a;
      this.b = source.b;
      this.d = source.d;
      this.e = source.e;
      this.f = source.f;
      this.g = source.g;
      this.h = source.h;
      this.k = new ArrayList(source.k);
      this.j = new HashMap(source.j.size());
      Iterator iterator = source.j.entrySet().iterator();

      // Every stored data object is copied into a fresh instance of its own type
      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         // The key class needs an accessible no-argument constructor, or c throws
         // IllegalArgumentException.
         ag copy = c((Class)entry.getKey());
         ((ag)entry.getValue()).a(copy);
         this.j.put((Class)entry.getKey(), copy);
      }

   }

   ae(ah owner, w clock) {
      o.a(owner);
      o.a(clock);
      this.a = owner;
      this.b = clock;
      this.g = 1800000L;
      this.h = 3024000000L;
      this.j = new HashMap();
      this.k = new ArrayList();
   }

   private static ag c(Class dataType) {
      try {
         return (ag)dataType.newInstance();
      } catch (InstantiationException e) {
         throw new IllegalArgumentException("dataType doesn't have default constructor", e);
      } catch (IllegalAccessException e) {
         throw new IllegalArgumentException("dataType default constructor is not accessible", e);
      }
   }

   public ae a() {
      return new ae(this);
   }

   public ag a(Class type) {
      return (ag)this.j.get(type);
   }

   public void a(long timestamp) {
      this.e = timestamp;
   }

   public void a(ag data) {
      o.a(data);
      Class type = data.getClass();
      // Only classes that extend ag directly are accepted; a subclass of a subclass throws
      // IllegalArgumentException.
      if(type.getSuperclass() != ag.class) {
         throw new IllegalArgumentException();
      } else {
         data.a(this.b(type));
      }
   }

   public ag b(Class type) {
      ag data = (ag)this.j.get(type);
      if(data == null) {
         data = c(type);
         this.j.put(type, data);
      }

      return data;
   }

   public Collection b() {
      return this.j.values();
   }

   public List c() {
      return this.k;
   }

   public long d() {
      return this.d;
   }

   public void e() {
      this.i().a(this);
   }

   public boolean f() {
      return this.c;
   }

   void g() {
      this.f = this.b.b();
      // Zero in e means unset. With e = 0, d comes from b.a(); with e = 500, d is 500.
      if(this.e != 0L) {
         this.d = this.e;
      } else {
         this.d = this.b.a();
      }

      this.c = true;
   }

   ah h() {
      return this.a;
   }

   ai i() {
      return this.a.o();
   }

   boolean j() {
      return this.i;
   }

   void k() {
      this.i = true;
   }
}
