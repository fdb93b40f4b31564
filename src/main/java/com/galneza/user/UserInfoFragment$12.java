package com.galneza.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galneza.util.ResourceUtil;
import com.galneza.update.UpdataDialog;

class UserInfoFragment$12
  implements UpdataDialog.UpdataListener
{
  final UserInfoFragment fragment;
  private final String updateUrl;

  UserInfoFragment$12(UserInfoFragment fragment, String updateUrl)
  {
    this.fragment = fragment;
    this.updateUrl = updateUrl;
  }

  @Override
  public void onClick(View view)
  {
    if (view.getId() == ResourceUtil.getResourceId(this.fragment.getActivity(), "button_updata", "id"))
    {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.updateUrl));
      this.fragment.startActivity(intent);
      UserInfoFragment.getUpdataDialog(this.fragment).dismiss();
      return;
    }
    if (view.getId() == ResourceUtil.getResourceId(this.fragment.getActivity(), "next_button_updata", "id"))
      UserInfoFragment.getUpdataDialog(this.fragment).dismiss();
  }
}
