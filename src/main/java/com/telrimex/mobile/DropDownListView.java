/*
 * A ListView with a pull-to-refresh header. The constructor measures the header and hides it above
 * the list with a negative top padding. onTouchEvent tracks a drag that begins while the first row
 * is visible and moves the header down by half the finger distance. The state steps from DONE to
 * PULL_TO_REFRESH to RELEASE_TO_REFRESH to REFRESHING, and changeHeaderView redraws the header for
 * each state. Letting go past the header's height calls the listener, and the owner must then call
 * onRefreshComplete to hide the header again.
 */
package com.telrimex.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @description 下拉刷新列表：列表在顶部时下拉超过表头并松开，触发一次刷新
 */
public class DropDownListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与表头移动距离之比
	private static final int RATIO = 2;

	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	/**
	 * Natural header height, taken once in the constructor; it is both the hidden padding and the
	 * pull distance that arms a refresh.
	 */
	private int headContentHeight;
	private int state = DONE;
	/**
	 * -1 means no drag is being tracked; any other value is the y where tracking began.
	 */
	private float startY = -1;
	private OnRefreshListener refreshListener;

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.drop_down_list_header, this, false);
		arrowImageView = (ImageView) headView.findViewById(R.id.lvHeaderArrowIv);
		progressBar = (ProgressBar) headView.findViewById(R.id.lvHeaderProgressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.lvHeaderTipsTv);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.lvHeaderLastUpdatedTv);
		// The header has not been laid out yet, so UNSPECIFIED specs are needed to get its natural
		// height.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headContentHeight, 0, 0);
		// Passing false makes the header unselectable, so it does not take item clicks.
		addHeaderView(headView, null, false);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Until this is called the state stays REFRESHING, and ACTION_MOVE ignores every pull.
	 */
	public void onRefreshComplete() {
		state = DONE;
		lastUpdatedTextView.setText("最近更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		changeHeaderView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag only counts if it starts with the list at its top.
			startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Starts tracking when the list reaches the top partway through a drag.
			if (startY < 0 && getFirstVisiblePosition() == 0)
				startY = event.getY();
			if (startY >= 0 && state != REFRESHING) {
				// The cast comes before the division. With a 60 px header, a 150 px drag gives
				// offset 75, RELEASE_TO_REFRESH and padding 15. An 80 px drag gives offset 40,
				// PULL_TO_REFRESH and padding -20.
				int offset = (int) (event.getY() - startY) / RATIO;
				// Upward or zero movement falls through to super, so the list scrolls as usual.
				if (offset > 0) {
					state = offset >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					changeHeaderView();
					headView.setPadding(0, offset - headContentHeight, 0, 0);
					// Consuming the move keeps the list from scrolling while the header moves.
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		// A cancel is handled like a lift, so a cancel past the header also starts a refresh.
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				changeHeaderView();
				if (refreshListener != null)
					refreshListener.onRefresh();
			} else if (state == PULL_TO_REFRESH) {
				state = DONE;
				changeHeaderView();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private void changeHeaderView() {
		switch (state) {
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText("松开刷新");
			break;
		case REFRESHING:
			// Pins the header fully in view for the length of the refresh.
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText("正在刷新...");
			break;
		default:
			// DONE hides the header again behind its negative padding.
			headView.setPadding(0, -headContentHeight, 0, 0);
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setText("下拉刷新");
			break;
		}
	}
}
