package com.android.databinding.library;

public final class R {
  public static final class id {
    /**
     * Holds the same value as baseAdapters.R.id.dataBinding, so both constants name one id.
     */
    public static final int dataBinding = 0x7f090031;

  }
}
