package com.galneza.user;

import com.galneza.common.TipsDialog;

class UserInfoFragment$11
  implements TipsDialog.DialogListener
{
  final UserInfoFragment fragment;

  UserInfoFragment$11(UserInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick()
  {
    // Closing the tips dialog needs no further action.
  }
}
