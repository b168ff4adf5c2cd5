package com.android.databinding.library.baseAdapters;

public final class R {
  public static final class id {
    /**
     * Equals com.android.databinding.library.R.id.dataBinding. The other three ids each hold a distinct value.
     */
    public static final int dataBinding = 0x7f090031;

    public static final int onAttachStateChangeListener = 0x7f09006f;

    public static final int onDateChanged = 0x7f090070;

    public static final int textWatcher = 0x7f0900a3;

  }
}
