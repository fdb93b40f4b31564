package com.tencent.tmgp.wxfs;

public final class BuildConfig
{
  public static final boolean DEBUG = false;
}
