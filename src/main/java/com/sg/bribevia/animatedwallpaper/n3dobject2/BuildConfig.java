package com.sg.bribevia.animatedwallpaper.n3dobject2;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
