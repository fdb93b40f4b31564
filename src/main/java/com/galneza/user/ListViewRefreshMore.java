package com.galneza.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneza.config.AppConfig;

/**
 * 下拉刷新、滑到底部加载更多的列表；第 0 项是下拉头部
 */
public class ListViewRefreshMore extends ListView implements AbsListView.OnScrollListener {

	// 手指移动距离与头部下拉距离之比
	private static final int RATIO = 3;
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	private Context context;
	private View headView, footView;
	private ImageView arrowImageView;
	private ProgressBar progressBar, loadMoreProgress;
	private TextView tipsTextview, loadMoreText;
	private CharSequence moreText;
	private int headContentHeight;
	private int startY;
	private boolean isRecored;
	private int state = DONE;
	private boolean isLoadingMore, isLoadFull;
	private OnRefreshLoadingMoreListener refreshListener;

	public ListViewRefreshMore(Context context) {
		super(context);
		init(context);
	}

	public ListViewRefreshMore(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = inflater.inflate(AppConfig.resourceId(context, "sjhead", "layout"), null);
		arrowImageView = (ImageView) headView.findViewById(AppConfig.resourceId(context, "head_arrowImageView", "id"));
		progressBar = (ProgressBar) headView.findViewById(AppConfig.resourceId(context, "head_progressBar", "id"));
		tipsTextview = (TextView) headView.findViewById(AppConfig.resourceId(context, "head_tipsTextView", "id"));
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headContentHeight = headView.getMeasuredHeight();
		addHeaderView(headView);

		footView = inflater.inflate(AppConfig.resourceId(context, "sjfooter_on_net", "layout"), null);
		loadMoreProgress = (ProgressBar) footView.findViewById(AppConfig.resourceId(context,
				"load_more_refresh_progress_on_net", "id"));
		loadMoreText = (TextView) footView.findViewById(AppConfig.resourceId(context, "load_more_text_view", "id"));
		moreText = loadMoreText.getText();
		addFooterView(footView, null, false);

		setOnScrollListener(this);
		changeHeaderViewByState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshListener != null && state != REFRESHING) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isRecored && getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = y;
				}
				if (isRecored) {
					int offset = (y - startY) / RATIO;
					if (offset >= headContentHeight) {
						state = RELEASE_TO_REFRESH;
					} else if (offset > 0) {
						state = PULL_TO_REFRESH;
					} else {
						state = DONE;
					}
					changeHeaderViewByState();
					if (offset > 0) {
						headView.setPadding(0, offset - headContentHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isRecored = false;
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeaderViewByState();
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeaderViewByState();
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText(text("sjrelease_refresh"));
			break;
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText(text("sjdrop_down"));
			break;
		case REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextview.setText(text("sjrefreshing"));
			break;
		default:
			headView.setPadding(0, -headContentHeight, 0, 0);
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText(text("sjdrop_down"));
			break;
		}
	}

	private String text(String name) {
		return context.getString(AppConfig.resourceId(context, name, "string"));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && refreshListener != null && !isLoadingMore && !isLoadFull
				&& state != REFRESHING && getLastVisiblePosition() == getCount() - 1) {
			isLoadingMore = true;
			loadMoreProgress.setVisibility(View.VISIBLE);
			loadMoreText.setText(text("sjloading_more"));
			refreshListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void setOnRefreshListener(OnRefreshLoadingMoreListener listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		state = DONE;
		changeHeaderViewByState();
	}

	// flag 为 true 表示已全部加载
	public void onLoadMoreComplete(boolean flag) {
		isLoadingMore = false;
		isLoadFull = flag;
		loadMoreProgress.setVisibility(View.GONE);
		loadMoreText.setText(flag ? "没有更多了" : moreText);
	}

	public interface OnRefreshLoadingMoreListener {
		void onRefresh();

		void onLoadMore();
	}

}
