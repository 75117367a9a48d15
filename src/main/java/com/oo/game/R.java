package com.oo.game;

/** Wrapper class for application string resources. */
public final class R {

  private R() {}

  /** String resources. */
  public static final class string {

    private string() {}

    public static final int app_name = 2131820573;
  }
}
