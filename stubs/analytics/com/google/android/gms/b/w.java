// Stand-in for the analytics library, for running here.
package com.google.android.gms.b;

/**
 * Clock handed to ah and ae. They only receive it and call it, so any implementation will do.
 */
public interface w {
   /** Wall-clock time in milliseconds. */
   long a();

   /** Milliseconds since boot, unaffected by wall-clock changes. */
   long b();
}
