// Stand-in for the analytics library, for running here.
package com.google.android.gms.b;

/**
 * Sees each copy ah.l() makes, before it is returned.
 */
public interface af {
   void a(ah owner, ae copy);
}
