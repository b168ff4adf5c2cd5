package com.jalnenor.library.resources;

public final class DataBindingIds {
  public static final class Id {
    /**
     * Holds the same value as EventIds.Id.dataBinding, so both constants name one id.
     */
    public static final int dataBinding = 0x7f090031;

  }
}
