/*
 * Base type for modules that init sets up with a LinearLayout and a MainActivitysms.
 */
package com.tencent.tmgp.wxfs;

import android.widget.LinearLayout;

public abstract class BaseModule
{
  public String name;
  protected MainActivitysms mMainActivity;

  public abstract void init(LinearLayout parent, MainActivitysms mainActivity);
}
