/*
 * Gives typed field access at Unsafe offsets, converting float and double values through their
 * Float and Double bit patterns and routing boolean reads and writes to zzhj according to its zza
 * flag.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhh
  extends zzhi
{
  zzhh(Unsafe unsafe)
  {
    super(unsafe);
  }
  
  /**
   * The offset must name an eight-byte slot in object; getLong reads it whole and longBitsToDouble
   * reinterprets the bits without numeric conversion, so 0x3FF0000000000000 reads as 1.0.
   */
  @Override
  public final double zza(Object object, long offset)
  {
    return Double.longBitsToDouble(zza.getLong(object, offset));
  }
  
  @Override
  public final float zzb(Object object, long offset)
  {
    return Float.intBitsToFloat(zza.getInt(object, offset));
  }
  
  @Override
  public final void zzc(Object object, long offset, boolean value)
  {
    if (zzhj.zza) {
      zzhj.access$12100(object, offset, value);
    } else {
      zzhj.access$12300(object, offset, value);
    }
  }
  
  @Override
  public final void zzd(Object object, long offset, double value)
  {
    zza.putLong(object, offset, Double.doubleToLongBits(value));
  }
  
  @Override
  public final void zze(Object object, long offset, float value)
  {
    // floatToIntBits canonicalises NaN, so a NaN written here and read back through zzb comes back
    // with the standard NaN bit pattern; all other values round-trip exactly.
    zza.putInt(object, offset, Float.floatToIntBits(value));
  }
  
  @Override
  public final boolean zzf(Object object, long offset)
  {
    if (zzhj.zza) {
      return zzhj.zzq(object, offset);
    }
    return zzhj.zzr(object, offset);
  }
}
