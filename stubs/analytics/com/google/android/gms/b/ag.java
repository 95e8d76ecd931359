// Stand-in for the analytics library, for running here.
package com.google.android.gms.b;

/**
 * Data object stored in an ae, one per type. ae accepts only direct subclasses that have an
 * accessible no-argument constructor.
 */
public abstract class ag {
   /** Copies this object's content into other, which is always of the same type. */
   public abstract void a(ag other);
}
