/*
 * Reads and writes float, double and boolean values at raw field offsets through the Unsafe handle
 * that zzhi holds as zza. Floats and doubles move as their int and long bit patterns, while
 * boolean access goes to zzhj helpers chosen by the static flag zzhj.zza.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhg
  extends zzhi
{
  zzhg(Unsafe unsafe)
  {
    super(unsafe);
  }
  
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
    // doubleToLongBits folds every NaN into one canonical pattern, so a NaN written here and read
    // back through zza stays NaN but loses its original payload bits.
    zza.putLong(object, offset, Double.doubleToLongBits(value));
  }
  
  @Override
  public final void zze(Object object, long offset, float value)
  {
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
