/*
 * Shows a draggable floating icon in a window managed by a WindowManager, and opens one of two
 * five-button menus when the icon is tapped. Touch events move the window by writing the shared
 * static params and calling updateViewLayout. When the finger lifts with no menu showing, upPoll
 * snaps the icon to the nearest screen edge. A daemon Timer then posts message 1 after three
 * seconds, and upView shrinks the icon to a narrow sliver at that edge. The view must already be
 * attached to wm with params before the first touch, because every size or position change goes
 * through updateViewLayout.
 */
package com.galneza.floatPoat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.gift.news.GiftActivity;
import com.galneza.user.UserCenterActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MyTextView extends ImageView implements View.OnClickListener {
	private final String TAG = MyTextView.class.getSimpleName();

	private WindowManager wm;
	/**
	 * Static, so every instance shares it; width and height come from the density buckets below,
	 * and x and y are window offsets.
	 */
	public static WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	PointF downP = new PointF();
	/**
	 * Touch point relative to the view; on release it turns the raw x into the view's left edge on
	 * screen.
	 */
	PointF curP = new PointF();

	private TimerTask task;
	/**
	 * Replaced on each release and cancelled at the start of every touch, so a pending collapse
	 * never fires while the finger is down.
	 */
	public static Timer timer;

	/**
	 * Supplied by the caller; it is the x offset for menus shown with showAtLocation and is also
	 * used in enlargeFloat's edge test.
	 */
	private int mState = 0;
	/**
	 * Cleared by both shrink methods, so the first tap on a collapsed icon only re-expands and
	 * snaps it (upPoll sets this back to true) instead of opening a menu.
	 */
	private boolean canOpenMenu = true;

	private float left, right;

	/**
	 * Finger offset inside the view at ACTION_DOWN; updatePosition subtracts it so the icon does
	 * not jump to put its corner under the finger.
	 */
	private float startX;
	private float startY;
	/**
	 * Raw screen coordinates of the latest event, with y reduced by TOOL_BAR_HIGH.
	 */
	private float x;
	private float y;

	public Button button1, button2, button3, button4, button5,
	button_l_1, button_l_2, button_l_3, button_l_4, button_l_5;
	private View rightMenu, leftMenu;
	private float downX;
	private float downY;
	/**
	 * Subtracted from every raw y; it stays 0 unless other code assigns it.
	 */
	public static int TOOL_BAR_HIGH = 0;
	
	public static PopupWindow popupWindow;
	private Context mcontext;
	/**
	 * Read once in the constructor, so a later rotation does not update these values.
	 */
	private int screenwidth, screenheight;
	private float dpi;

	Handler handler;
	private LayoutInflater inflater;

	//构造函数
	public MyTextView(Context context, int state, WindowManager wm) {
		super(context);
		setBackgroundColor(Color.argb(0, 255, 255, 255));

		// 设置图片
		this.setImageDrawable(context.getResources().getDrawable(
				context.getResources().getIdentifier("sjtuoyuan", "drawable",
						context.getPackageName())));
		inflater = LayoutInflater.from(context);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// 获得机器屏幕的宽高
		screenwidth = display.getWidth();
		screenheight = display.getHeight();
		dpi = dm.density;
		mcontext = context;
		mState = state;
		this.wm = wm;
		timer = new Timer(true);
		// A no-argument Handler binds to the constructing thread's looper; the Timer thread posts
		// message 1 here so that upView touches the window on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message mes) {
				switch (mes.what) {
				case 1:
					upView();
					break;
				}
				super.handleMessage(mes);
			}
		};

		Initwindow();
	}

	// 浮动球的按钮初始化
	public void Initwindow() {
		// Both menus are inflated once, and each PopupWindow created in port or land reuses them.
		leftMenu = inflater
				.inflate(
						AppConfig.resourceId(mcontext, "sjtext", "layout"),
						null);
		rightMenu = inflater.inflate(
				AppConfig.resourceId(mcontext, "sjtestone", "layout"), null);
		button1 = (Button) leftMenu.findViewById(AppConfig.resourceId(mcontext,
				"button1", "id"));
		button2 = (Button) leftMenu.findViewById(AppConfig.resourceId(mcontext,
				"button2", "id"));
		button3 = (Button) leftMenu.findViewById(AppConfig.resourceId(mcontext,
				"button3", "id"));
		button4 = (Button) leftMenu.findViewById(AppConfig.resourceId(mcontext,
				"button4", "id"));
		button5 = (Button) leftMenu.findViewById(AppConfig.resourceId(mcontext,
				"button5", "id"));
		button_l_1 = (Button) rightMenu.findViewById(AppConfig.resourceId(mcontext,
				"button_l_1", "id"));
		button_l_2 = (Button) rightMenu.findViewById(AppConfig.resourceId(mcontext,
				"button_l_2", "id"));
		button_l_3 = (Button) rightMenu.findViewById(AppConfig.resourceId(mcontext,
				"button_l_3", "id"));
		button_l_4 = (Button) rightMenu.findViewById(AppConfig.resourceId(mcontext,
				"button_l_4", "id"));
		button_l_5 = (Button) rightMenu.findViewById(AppConfig.resourceId(mcontext,
				"button_l_5", "id"));

		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		button4.setOnClickListener(this);
		button5.setOnClickListener(this);
		button_l_1.setOnClickListener(this);
		button_l_2.setOnClickListener(this);
		button_l_3.setOnClickListener(this);
		button_l_4.setOnClickListener(this);
		button_l_5.setOnClickListener(this);
		// Must run after the buttons are looked up, because it hides some of them.
		hiddenItem();

		// Placeholder, so that isShowing in onTouchEvent has an object to query before the first
		// tap.
		popupWindow = new PopupWindow(leftMenu, 300, 100);
	}

	/**
	 * Each feature key hides one button in each menu: client hides button4/button_l_2, gift hides
	 * button2/button_l_4, moreGame hides button5/button_l_1, service hides button3/button_l_3,
	 * user hides button1/button_l_5. Only the exact string "false" hides a button, and an empty
	 * map leaves every button shown.
	 */
	public void hiddenItem() {
		if (AppConfig.initMap.size() != 0) {
			if (AppConfig.initMap.get("client").equals("false")) {
				button4.setVisibility(View.GONE);
				button_l_2.setVisibility(View.GONE);
			}
			if (AppConfig.initMap.get("gift").equals("false")) {
				button2.setVisibility(View.GONE);
				button_l_4.setVisibility(View.GONE);
			}
			if (AppConfig.initMap.get("moreGame").equals("false")) {
				button5.setVisibility(View.GONE);
				button_l_1.setVisibility(View.GONE);
			}
			if (AppConfig.initMap.get("service").equals("false")) {
				button3.setVisibility(View.GONE);
				button_l_3.setVisibility(View.GONE);
			}
			if (AppConfig.initMap.get("user").equals("false")) {
				button1.setVisibility(View.GONE);
				button_l_5.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 归位计时清空
		if (Sjyx.timer != null) {
			Sjyx.timer.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		// 获取相对屏幕的坐标，即以屏幕左上角为原点
		x = event.getRawX();
		y = event.getRawY() - TOOL_BAR_HIGH;
		curP.x = event.getX();
		curP.y = event.getY();
		// Called on every event, so any touch restores the full-size icon even when it was
		// collapsed.
		enlargeFloat();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// 获取相对View的坐标，即以此View左上角为原点

			startX = event.getX();
			startY = event.getY();
			downP.x = event.getX();
			downP.y = event.getY();
			// 得到点击的最开始位置
			downX = event.getRawX();
			downY = event.getRawY() - TOOL_BAR_HIGH;
			break;

		case MotionEvent.ACTION_MOVE:
			enlargeFloat();
			// 让其跟着移动
			if (!popupWindow.isShowing()) {
				// Both the x and the y must differ from the down point before the window follows
				// the finger.
				if (downX != event.getRawX() && downY != event.getRawY() - TOOL_BAR_HIGH) {
					updatePosition();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// Screen x of the view's left edge, for example a raw x of 500 with a touch 40 px
			// inside the view gives 460.
			left = x - curP.x;
			// 点击手指与抬起手指坐标距离判断
			if (Math.abs(downX - event.getRawX()) > 5
					|| Math.abs(downY - (event.getRawY() - TOOL_BAR_HIGH)) > 5) {
				// 判断是否是移动
				// 手松开初始化位置为0,0
				if (!popupWindow.isShowing()) {
					// In landscape the icon stays where it is dropped. In portrait it snaps to an
					// edge: with screenwidth 1080, left 460 gives x=0 and left 700 gives x=1080.
					if (!AppConfig.ISPORTRAIT) {
						updatePosition();
						startY = 0;
						startX = 0;
					} else {
						if (AppConfig.ISPORTRAIT) {
							if (0 <= left && left < screenwidth / 2) {
								params.x = 0;
								wm.updateViewLayout(this, params); // 刷新显示
							} else {
								params.x = screenwidth;
								wm.updateViewLayout(this, params); // 刷新显示
							}
						}
					}
				}
			} else {
				if (canOpenMenu) {
					initPopWindow();
				}
			}

			// With no menu open, the icon snaps to an edge and the collapse is scheduled 3000 ms
			// later.
			if (!popupWindow.isShowing()) {
				upPoll();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				};
				timer = new Timer(true);
				timer.schedule(task, 3000, 3000);
			}

			break;
		}
		// Consuming every event keeps the MOVE and UP events coming to this view.
		return true;
	}

	/**
	 * A tap closes an open menu, otherwise it opens the menu that suits the orientation.
	 */
	private void initPopWindow() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			if (AppConfig.ISPORTRAIT) {
				port();  //竖屏
			} else {
				land();  //横屏
			}
		}
	}

	/**
	 * The half of the screen holding the icon's left edge picks the menu, sized wrap_content by
	 * 55dp (density 2.0 gives 55*2+0.5, truncated to 110 px). On the left half, the menu drops
	 * below the icon when at most 330dp remain to its right, and is otherwise pinned to the left
	 * edge at offset mState. On the right half, it drops below when left is under 280dp, and is
	 * otherwise pinned to the right edge.
	 */
	public void port() {
		if (0 <= left && left < screenwidth / 2) {
			popupWindow = new PopupWindow(leftMenu,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					(int) (55 * dpi + 0.5f)); // 控制显示菜单大小
			if ((screenwidth - left) <= (int) (330 * dpi + 0.5f)) {
				popupWindow.showAsDropDown(this);
			} else {
				popupWindow.showAtLocation(this, Gravity.LEFT,
						mState, 0);
			}
		} else {
			popupWindow = new PopupWindow(rightMenu,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					(int) (55 * dpi + 0.5f)); // 控制显示菜单大小
			if (left < (int) (280 * dpi + 0.5f)) {
				popupWindow.showAsDropDown(this);
			} else {
				popupWindow.showAtLocation(this, Gravity.RIGHT,
						mState, 0);
			}
		}
	}

	/**
	 * Same placement as port, except that the left menu is also chosen for a negative left or for
	 * left exactly at screenwidth/2.
	 */
	public void land() {
		if (left <= screenwidth / 2) {
			popupWindow = new PopupWindow(leftMenu,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					(int) (55 * dpi + 0.5f)); // 控制显示菜单大小
			if ((screenwidth - left) <= (int) (330 * dpi + 0.5f)) {
				popupWindow.showAsDropDown(this);
			} else {
				popupWindow.showAtLocation(this, Gravity.LEFT,
						mState, 0);
			}
		} else {
			popupWindow = new PopupWindow(rightMenu,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					(int) (55 * dpi + 0.5f)); // 控制显示菜单大小
			if (left < (int) (280 * dpi + 0.5f)) {
				popupWindow.showAsDropDown(this);
			} else {
				popupWindow.showAtLocation(this, Gravity.RIGHT,
						mState, 0);
			}
		}
	}

	/**
	 * With x=500 and startX=40, params.x becomes 460, so the finger keeps its grip point on the
	 * icon.
	 */
	private void updatePosition() {
		// 更新浮动窗口位置参数
		params.x = (int) (x - startX);
		params.y = (int) (y - startY);
		wm.updateViewLayout(this, params); // 刷新显示
	}

	/**
	 * Resource ids are looked up again on each click, and paired buttons in the two menus open the
	 * same activity. After any click, including an unmatched id, Sjyx.icon is hidden and
	 * Sjyx.isShow is cleared.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(mcontext, "button1", "id")) {
			turnToIntent("info", UserCenterActivity.class);
		} else if (v
				.getId() == AppConfig.resourceId(mcontext, "button2", "id")) {
			turnToIntent("", GiftActivity.class);
		} else if (v
				.getId() == AppConfig.resourceId(mcontext, "button3", "id")) {
			turnToIntent("", CustomerActivity.class);
		} else if (v
				.getId() == AppConfig.resourceId(mcontext, "button4", "id")) {
			turnToIntent("", ShareActivity.class);
		} else if (v
				.getId() == AppConfig.resourceId(mcontext, "button5", "id")) {
			turnToIntent("", MoreGameActivity.class);
		} else if (v.getId() == AppConfig.resourceId(mcontext, "button_l_1",
				"id")) {
			turnToIntent("", MoreGameActivity.class);
		} else if (v.getId() == AppConfig.resourceId(mcontext, "button_l_2",
				"id")) {
			turnToIntent("", ShareActivity.class);
		} else if (v.getId() == AppConfig.resourceId(mcontext, "button_l_3",
				"id")) {
			turnToIntent("", CustomerActivity.class);
		} else if (v.getId() == AppConfig.resourceId(mcontext, "button_l_4",
				"id")) {
			turnToIntent("", GiftActivity.class);
		} else if (v.getId() == AppConfig.resourceId(mcontext, "button_l_5",
				"id")) {
			turnToIntent("info", UserCenterActivity.class);
		}
		Sjyx.isShow = false;
		Sjyx.icon.setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	private void turnToIntent(String from, Class<?> cls) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!from.isEmpty()) {
			intent.putExtra("from", from);
		}
		intent.setClass(mcontext, cls);
		mcontext.startActivity(intent);
	}

	// 修改悬浮球大小
	public void enlargeFloat() {
		// 触摸时放大
		if (mState < x || x < (screenwidth - mState / 2)) {
			if (dpi > 0 && dpi <= 1.0) {
				params.width = 60;
				params.height = 60;
			}
			if (dpi > 1.0 && dpi <= 1.5) {
				params.width = 80;
				params.height = 80;
			}
			if (dpi > 1.5 && dpi <= 2) {
				params.width = 100;
				params.height = 100;
			}
			if (dpi > 2 && dpi <= 2.5) {
				params.width = 110;
				params.height = 110;
			}
			if (dpi > 2.5) {
				params.width = 145;
				params.height = 145;
			}

			wm.updateViewLayout(this, params); // 刷新显示
			// 设置图片
			this.setImageDrawable(mcontext.getResources().getDrawable(
					mcontext.getResources().getIdentifier("sjtuoyuan",
							"drawable", mcontext.getPackageName())));
		}
	}

	/**
	 * Collapses without moving: only Sjyx.timer is cancelled and params.x is kept. The image faces
	 * the half that x lies in, and density 1.0 gives a 15x35 px window.
	 */
	public void shrinkInPlace() {
		canOpenMenu = false;
		if (Sjyx.timer != null) {
			Sjyx.timer.cancel();
		}
		if (dpi > 0 && dpi <= 1.0) {
			params.width = 15;
			params.height = 35;
		}
		if (dpi > 1.0 && dpi <= 1.5) {
			params.width = 20;
			params.height = 45;
		}
		if (dpi > 1.5 && dpi <= 2) {
			params.width = 30;
			params.height = 70;
		}
		if (dpi > 2 && dpi <= 2.5) {
			params.width = 30;
			params.height = 70;
		}
		if (dpi > 2.5) {
			params.width = 30;
			params.height = 70;
		}
		params.format = PixelFormat.RGBA_8888;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		wm.updateViewLayout(MyTextView.this, params); // 刷新显示
		if (x <= screenwidth / 2) {
			setImageDrawable(mcontext.getResources().getDrawable(
					mcontext.getResources().getIdentifier("sjhalftuoyuan",
							"drawable", mcontext.getPackageName())));
		} else {
			setImageDrawable(mcontext.getResources().getDrawable(
					mcontext.getResources().getIdentifier("sjhalftuoyuanround",
							"drawable", mcontext.getPackageName())));
		}
	}

	/**
	 * Runs from the handler; cancelling timer stops the repeating task after its first run. It
	 * shrinks with the same buckets as shrinkInPlace, then moves the window to x=0 or
	 * x=screenwidth and picks the matching half image.
	 */
	public void upView() {
		// 回弹
		canOpenMenu = false;
		if (timer != null) {
			timer.cancel();
		}
		if (dpi > 0 && dpi <= 1.0) {
			params.width = 15;
			params.height = 35;
		}
		if (dpi > 1.0 && dpi <= 1.5) {
			params.width = 20;
			params.height = 45;
		}
		if (dpi > 1.5 && dpi <= 2) {
			params.width = 30;
			params.height = 70;
		}
		if (dpi > 2 && dpi <= 2.5) {
			params.width = 30;
			params.height = 70;
		}
		if (dpi > 2.5) {
			params.width = 30;
			params.height = 70;
		}
		if (x <= screenwidth / 2) {
			params.x = 0;
			wm.updateViewLayout(MyTextView.this, params); // 刷新显示
			setImageDrawable(mcontext.getResources().getDrawable(
					mcontext.getResources().getIdentifier("sjhalftuoyuan",
							"drawable", mcontext.getPackageName())));
		}
		if (x > screenwidth / 2) {
			params.x = screenwidth;
			wm.updateViewLayout(MyTextView.this, params); // 刷新显示
			setImageDrawable(mcontext.getResources().getDrawable(
					mcontext.getResources().getIdentifier("sjhalftuoyuanround",
							"drawable", mcontext.getPackageName())));
		}
	}

	/**
	 * Re-enables the menu and moves the window to the edge nearest x, keeping its current size.
	 */
	public void upPoll() {
		canOpenMenu = true;
		if (x <= screenwidth / 2) {
			params.x = 0;
			wm.updateViewLayout(MyTextView.this, params); // 刷新显示
		}
		if (x > screenwidth / 2) {
			params.x = screenwidth;
			wm.updateViewLayout(MyTextView.this, params); // 刷新显示
		}
	}

}
