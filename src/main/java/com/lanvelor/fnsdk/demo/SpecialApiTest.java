/*
 * Demo screen logic that exposes channel-specific SDK calls as buttons on a host activity. init
 * stores the activity, asks SsjjFNSpecial which tagged APIs the current channel supports, and
 * reveals and wires only those buttons. A single shared click listener routes each press by view
 * id to a private method, which builds the request data and calls the matching SsjjFNSpecial
 * method. Results come back through SsjjFNSpecialAdapter listener callbacks, which report with
 * toasts or alert dialogs and close any progress dialog. The friend-list call stores a user id in
 * a field that the other-user info button later reads, so those two presses depend on order.
 */
package com.lanvelor.fnsdk.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.example.rlsz.R;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.SsjjFNSpecialAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;

import java.io.File;
import java.util.ArrayList;

/**
 * 渠道特殊接口调用测试
 */
public class SpecialApiTest {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static SpecialApiTest mSpecialApiTest = null;

    /**
     * Host activity set by init. Every button lookup, dialog and toast uses it, so it stays null
     * until init has run.
     */
    private Activity mActivity = null;

    /**
     * Private so that instances come only from getInstance.
     */
    private SpecialApiTest() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SpecialApiTest getInstance() {
        if (mSpecialApiTest == null) {
            mSpecialApiTest = new SpecialApiTest();
        }

        return mSpecialApiTest;
    }

    /**
     * Looks the view up by id in the activity's current content view, so the layout must already
     * contain that id or findViewById returns null and the call fails. It makes the button enabled
     * and visible and attaches the shared onClick listener. Buttons never passed here keep
     * whatever state the layout gives them.
     */
    private void enableButton(int id) {
        mActivity.findViewById(id).setEnabled(true);
        mActivity.findViewById(id).setVisibility(View.VISIBLE);
        mActivity.findViewById(id).setOnClickListener(onClick);
    }

    /**
     * Must be called after the activity has set a layout containing these buttons. Each support
     * check is independent, so a channel that supports, say, only API_qihooShare ends up with just
     * the share button shown. Calling init again with another activity points the shared instance
     * at that activity.
     */
    public void init(Activity activity) {
        mActivity = activity;

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooRegRealName)) {
            enableButton(R.id.fn_btn_360_realname);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooQueryAntiAddiction)) {
            enableButton(R.id.fn_btn_360_antiaddiction);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooShare)) {
            enableButton(R.id.fn_btn_360_share);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_ucShowVipPage)) {
            enableButton(R.id.fn_btn_uc_show_vip);
        }

        // The single API_momoGetUserInfo flag gates two buttons: this one for the current user's
        // own profile and the next one for another user's profile. Both buttons end in
        // SsjjFNSpecial.momoGetUserInfo, one without a user id and one with it.
        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
            enableButton(R.id.fn_btn_momo_userInfo_personal);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
            enableButton(R.id.fn_btn_momo_userInfo_other);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetShareWithUiItent)) {
            enableButton(R.id.fn_btn_momo_share);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFeed)) {
            enableButton(R.id.fn_btn_momo_feedshare);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFriend)) {
            enableButton(R.id.fn_btn_momo_friendshare);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetFriendList)) {
            enableButton(R.id.fn_btn_momo_friend_list);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenterLogo)) {
            enableButton(R.id.fn_btn_momo_show_user_center_logo);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoHideUserCenterLogo)) {
            enableButton(R.id.fn_btn_momo_hide_user_center_logo);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenter)) {
            enableButton(R.id.fn_btn_momo_show_user_center);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoFeedback)) {
            enableButton(R.id.fn_btn_momo_feed);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_wxLogin)) {
            enableButton(R.id.fn_btn_tengxun_wxlogin);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_gfanModifyUser)) {
            enableButton(R.id.fn_btn_gfan_modifyUser);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_gfanIsLoginGuest)) {
            enableButton(R.id.fn_btn_gfan_loginGuest);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_cwNearbyUser)) {
            enableButton(R.id.fn_btn_changwan_nearbyUser);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_yybShare)) {
            enableButton(R.id.fn_btn_yyb_share);
        }

        if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_yybShareWithPhoto)) {
            enableButton(R.id.fn_btn_yyb_share_with_photo);
        }
    }

    /**
     * Single listener shared by all wired buttons. It compares the clicked view's id against each
     * button id in turn and calls at most one handler.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fn_btn_360_realname) {
                qihooRegRealName();
            } else if (v.getId() == R.id.fn_btn_360_antiaddiction) {
                qihooQueryAntiAddiction();
            } else if (v.getId() == R.id.fn_btn_360_share) {
                qihooShare();
            } else if (v.getId() == R.id.fn_btn_uc_show_vip) {
                ucShowVipPage();
            } else if (v.getId() == R.id.fn_btn_momo_friend_list) {
                momoGetFriendList();
            } else if (v.getId() == R.id.fn_btn_momo_userInfo_personal) {
                momoGetUserInfo();
            } else if (v.getId() == R.id.fn_btn_momo_userInfo_other) {
                // Passes the field filled by the friend-list handler. It stays null until a friend
                // list with at least one entry has been received, and the overload called here
                // checks for that.
                momoGetUserInfo(momoOtherUid);
            } else if (v.getId() == R.id.fn_btn_momo_share) {
                momoGetShareWithUiItent();
            } else if (v.getId() == R.id.fn_btn_momo_feedshare) {
                momoShareToFeed();
            } else if (v.getId() == R.id.fn_btn_momo_friendshare) {
                momoShareToFriend();
            } else if (v.getId() == R.id.fn_btn_momo_feed) {
                momoFeedback();
            } else if (v.getId() == R.id.fn_btn_momo_show_user_center_logo) {
                momoShowUserCenterLogo();
            } else if (v.getId() == R.id.fn_btn_momo_hide_user_center_logo) {
                momoHideUserCenterLogo();
            } else if (v.getId() == R.id.fn_btn_momo_show_user_center) {
                momoShowUserCenter();
            } else if (v.getId() == R.id.fn_btn_tengxun_wxlogin) {
                tengxunWxLogin();
            } else if (v.getId() == R.id.fn_btn_changwan_nearbyUser) {
                cwNearbyUser();
            } else if (v.getId() == R.id.fn_btn_yyb_share) {
                yybShare();
            } else if (v.getId() == R.id.fn_btn_yyb_share_with_photo) {
                yybShareWithPhoto();
            }
        }
    };

    /**
     * Starts the real-name registration flow on the activity. The result string reaches
     * onCompleted but is not acted on here.
     */
    private void qihooRegRealName() {
        SsjjFNSpecial.getInstance().qihooRegRealName(mActivity, new SsjjFNSpecialAdapter.QihooRegRealNameListener() {
            @Override
            public void onCompleted(String result) {
            }
        });
    }

    private void qihooQueryAntiAddiction() {
        SsjjFNSpecial.getInstance().qihooQueryAntiAddiction(mActivity, new SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener() {
            @Override
            public void onCompleted(String result) {
                // Putting the literal first means a null result matches no branch instead of
                // throwing.
                if ("0".equals(result)) {

                } else if ("1".equals(result)) {

                } else if ("2".equals(result)) {

                }
            }
        });
    }

    /**
     * The share data uses local file paths for the picture and icon, an empty background image and
     * landscape orientation. Success and failure each show a short toast, and the type and
     * errorInfo strings are not displayed.
     */
    private void qihooShare() {
        SsjjFNSpecialAdapter.QihooShareInfo shareInfo = new SsjjFNSpecialAdapter.QihooShareInfo();
        shareInfo.title = "测试";
        shareInfo.desc = "这是一个测试！";
        shareInfo.picture = "/sdcard/gdlricon.png";
        shareInfo.icon = "/sdcard/gdlricon.png";
        shareInfo.bgImg = "";
        shareInfo.isLandScape = true;

        SsjjFNSpecial.getInstance().qihooShare(mActivity, shareInfo, new SsjjFNSpecialAdapter.QihooShareListener() {
            @Override
            public void onSuccess(String type) {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String errorInfo) {
                Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Link share: a title, a description, a web URL and an image URL are filled in alongside a
     * local image path, with isOpenQQShare false. The listener handles three outcomes (success,
     * failure and user cancel), each with its own toast.
     */
    private void yybShare() {
        SsjjFNSpecialAdapter.YybShareInfo shareInfo = new SsjjFNSpecialAdapter.YybShareInfo();
        shareInfo.title = "title";
        shareInfo.desc = "desc";
        shareInfo.url = "http://www.qq.com";
        shareInfo.imgUrl = "http://imgcache.qq.com/music/photo/mid_album_300/g/l/002ma2S64Gjtgl.jpg";
        shareInfo.imgPath = "/sdcard/gdlricon.png";
        shareInfo.isOpenQQShare = false;

        SsjjFNSpecial.getInstance().yybShare(mActivity, shareInfo, new SsjjFNSpecialAdapter.YybShareListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String errorInfo) {
                Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same YybShareInfo as yybShare, but with empty url and imgUrl, only imgPath set, and
     * isOpenQQShare true. It is sent through yybShareWithPhoto, and its three callbacks report the
     * same way.
     */
    private void yybShareWithPhoto() {
        SsjjFNSpecialAdapter.YybShareInfo shareInfo = new SsjjFNSpecialAdapter.YybShareInfo();
        shareInfo.title = "title";
        shareInfo.desc = "desc";
        shareInfo.url = "";
        shareInfo.imgUrl = "";
        shareInfo.imgPath = "/sdcard/gdlricon.png";
        shareInfo.isOpenQQShare = true;

        SsjjFNSpecial.getInstance().yybShareWithPhoto(mActivity, shareInfo, new SsjjFNSpecialAdapter.YybShareListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String errorInfo) {
                Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both the page-exit callback and the failure callback are empty, so the user gets no feedback
     * either way.
     */
    private void ucShowVipPage() {
        SsjjFNSpecial.getInstance().ucShowVipPage(mActivity, new SsjjFNSpecialAdapter.UCShowVipPageListener() {
            @Override
            public void onExitPage() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Filled by momoGetFriendList and read by the other-user info button. The loop overwrites it
     * for each friend, so it holds the last friend's userId from the most recent list: friends A,
     * B and C leave C's id.
     */
    private String momoOtherUid;

    private void momoGetFriendList() {
        // The last two arguments make the dialog indeterminate and not cancelable, so it closes
        // only when a listener callback calls dismiss. Every method here that shows a
        // ProgressDialog follows the same pattern.
        final ProgressDialog dialog =
                ProgressDialog.show(mActivity, "朋友信息", "正在获取朋友信息，请稍后...", true, false);

        int type = 0;
        SsjjFNSpecial.getInstance().momoGetFriendList(type,
                new SsjjFNSpecialAdapter.MomoFriendListListener() {
                    @Override
                    public void onFriendListSuccess(ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friends) {
                        StringBuffer buf = new StringBuffer();
                        // Builds the alert message with one name per line. An empty list leaves
                        // the message blank and leaves momoOtherUid unchanged, which may still be
                        // null.
                        for (SsjjFNSpecialAdapter.MomoUserInfo friend : friends) {
                            buf.append(friend.name).append("\n");
                            momoOtherUid = friend.userId;
                        }

                        new AlertDialog.Builder(mActivity).setTitle("朋友资料")
                                .setMessage(buf.toString())
                                .show();
                        // On success the alert is shown before the progress dialog is dismissed.
                        // On failure the dialog is only dismissed, with no message to the user.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendListFailed() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Fetches the logged-in user's own profile and shows userInfo.toString() in an alert, or a
     * toast on failure. Either path dismisses the progress dialog.
     */
    private void momoGetUserInfo() {
        final ProgressDialog dialog =
                ProgressDialog.show(mActivity, "信息", "正在获取信息，请稍后...", true, false);

        SsjjFNSpecial.getInstance().momoGetUserInfo(new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
            @Override
            public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
                new AlertDialog.Builder(mActivity).setTitle("个人资料")
                        .setMessage(userInfo.toString())
                        .show();
                dialog.dismiss();
            }

            @Override
            public void onGetInfoFailed() {
                Toast.makeText(mActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Overload for another user's profile. The click handler passes momoOtherUid, which only
     * momoGetFriendList sets, so a null value means no friend list has arrived yet and the user is
     * asked to fetch one.
     */
    private void momoGetUserInfo(String otherUid) {
        if (otherUid == null) {
            Toast.makeText(mActivity, "请先获取好友列表资料。", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog is created only after the null check, so the early return never
        // leaves a non-cancelable dialog on screen.
        final ProgressDialog dialog =
                ProgressDialog.show(mActivity, "信息", "正在获取信息，请稍后...", true, false);

        SsjjFNSpecial.getInstance().momoGetUserInfo(otherUid, new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {
            @Override
            public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
                new AlertDialog.Builder(mActivity).setTitle("他人资料")
                        .setMessage(userInfo.toString())
                        .show();
                dialog.dismiss();
            }

            @Override
            public void onGetInfoFailed() {
                Toast.makeText(mActivity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Shares through the SDK's own UI with a fixed shareType, text, local image path and key.
     * Success, failure and cancel each show a toast and dismiss the progress dialog, so the dialog
     * closes once the SDK answers.
     */
    private void momoGetShareWithUiItent() {
        final ProgressDialog dialog =
                ProgressDialog.show(mActivity, "分享", "正在分享，请稍后...", true, false);

        int shareType = 2;
        String content = "分享内容";
        String imageUrl = "/mnt/sdcard/test.png";
        String key = "U678";
        SsjjFNSpecial.getInstance().momoGetShareWithUiItent(mActivity, shareType, content, imageUrl, key,
                new SsjjFNSpecialAdapter.MomoShareListener() {
                    @Override
                    public void onShareSuccess() {
                        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareFailed() {
                        Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Feed share with text and a key, and a null File for the image, so the request carries no
     * picture. The callbacks behave like those in momoGetShareWithUiItent.
     */
    private void momoShareToFeed() {
        final ProgressDialog dialog =
                ProgressDialog.show(mActivity, "分享到留言板", "正在分享，请稍后...", true, false);

        String content = "分享内容";
        File image = null;
        String key = "U678";
        SsjjFNSpecial.getInstance().momoShareToFeed(mActivity, content, image, key,
                new SsjjFNSpecialAdapter.MomoShareListener() {
                    @Override
                    public void onShareSuccess() {
                        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareFailed() {
                        Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Friend share that passes an empty friendId along with the text and key. Its result handling
     * matches the other share methods.
     */
    private void momoShareToFriend() {
        final ProgressDialog dialog =
                ProgressDialog.show(mActivity, "分享到好友", "正在分享，请稍后...", true, false);

        String friendId = "";
        String content = "分享内容";
        String key = "U678";
        SsjjFNSpecial.getInstance().momoShareToFriend(mActivity, friendId, content, key,
                new SsjjFNSpecialAdapter.MomoShareListener() {

                    @Override
                    public void onShareSuccess() {
                        Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareFailed() {
                        Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * This handler and the ones below register no listener. They pass the activity, and for the
     * logo a fixed position, to SsjjFNSpecial, so no result reaches this class.
     */
    private void momoFeedback() {
        SsjjFNSpecial.getInstance().momoFeedback(mActivity);
    }

    private void momoShowUserCenterLogo() {
        int position = 2;
        SsjjFNSpecial.getInstance().momoShowUserCenterLogo(mActivity, position);
    }

    private void momoHideUserCenterLogo() {
        SsjjFNSpecial.getInstance().momoHideUserCenterLogo(mActivity);
    }

    private void momoShowUserCenter() {
        SsjjFNSpecial.getInstance().momoShowUserCenter(mActivity);
    }

    /**
     * Calls SsjjFNSpecial.wxLogin with only the activity. No callback is registered here.
     */
    private void tengxunWxLogin() {
        SsjjFNSpecial.getInstance().wxLogin(mActivity);
    }

    /**
     * The button's handler calls SsjjFNSpecial.cwEntryThirdNearbyUser, whose name differs from the
     * handler's.
     */
    private void cwNearbyUser() {
        SsjjFNSpecial.getInstance().cwEntryThirdNearbyUser(mActivity);
    }

}
