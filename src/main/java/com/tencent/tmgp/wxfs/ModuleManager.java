/*
 * Lazily created singleton holding the module list, which the constructor fills once with
 * QQModule, WXModule and OthersFunction in that order. MainActivitysms reads modules directly.
 */
package com.tencent.tmgp.wxfs;

import java.util.ArrayList;

public class ModuleManager
{
  private static volatile ModuleManager instance;
  public static String LANG = null;
  public ArrayList<BaseModule> modules = new ArrayList();

  private ModuleManager()
  {
    this.modules.add(new QQModule());
    this.modules.add(new WXModule());
    this.modules.add(new OthersFunction());
  }

  public static ModuleManager getInstance()
  {
    if (instance == null)
      instance = new ModuleManager();
    return instance;
  }
}
