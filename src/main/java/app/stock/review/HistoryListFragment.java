/*
 * Shows one type of stock history as a paged list that loads more on scroll and reloads on pull.
 * The type is read from the arguments in onCreate and is used both for the request and by the
 * adapter. setUpViews builds the list and starts a refresh. Pull-to-refresh goes through
 * reloadFirstPage and scrolling to the end through loadNextPage, and both call loadData, which
 * fetches the current page and advances page only on success. A RefreshMainEvent carrying the same
 * type also reloads from the first page.
 */
package app.stock.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.InningListDTO;
import cn.jalvorix.app.a.data.StockHistoryDTO;
import cn.jalvorix.app.a.event.RefreshMainEvent;
import cn.jalvorix.app.a.ui.activity.StockReviewActivity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StockAdapter;
import app.util.LifecycleTransformer;
import b4.ApiCallback;
import b4.ApiResponse;
import org.greenrobot.eventbus.Subscribe;
import toast.ToastUtils2;
import api.ApiClient;
import p4.BaseContentFragment;
import l4.UserSession;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.stock.util.StatusUtils;
import navigation.Navigator;

import org.greenrobot.eventbus.ThreadMode;

public class HistoryListFragment extends BaseContentFragment {

	private XRecyclerView listView;
	private StockAdapter adapter;
	/**
	 * Shared with the adapter by reference, so it is changed in place and the adapter is notified;
	 * it is never replaced.
	 */
	private ArrayList<StockHistoryDTO> items = new ArrayList<StockHistoryDTO>();
	private String type;
	/**
	 * Number of the next page to request, starting at 1; it grows only after a successful load.
	 */
	private int page = 1;

	@Override
	public View createContentView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_history_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public static final HistoryListFragment newInstance(String type) {
		HistoryListFragment fragment = new HistoryListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		type = bundle.getString("type");
	}

	@Override
	public boolean usesEventBus() {
		return true;
	}

	/**
	 * Events for any other type are ignored, so only the matching list reloads.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RefreshMainEvent event) {
		if (TextUtils.equals(event.getRefreshType(), type)) {
			reloadFirstPage();
		}
	}

	@Override
	public void setUpViews() {
		// initView must run first, because startRefresh uses listView, which initView assigns.
		initView();
		startRefresh();
	}

	@Override
	public String getPageName() {
		return "HistoryListFragment";
	}

	private void startRefresh() {
		// Starts the list's refresh, which reaches reloadFirstPage through the loading listener
		// set in initView.
		listView.refresh();
	}

	/**
	 * A failure leaves page unchanged, so the next attempt asks for the same page again.
	 */
	private void loadData() {
		ApiClient.getInstance()
				.getInningList(UserSession.getInstance().getUserId(), type,
						String.valueOf(page))
				.compose(LifecycleTransformer.bind(this))
				.subscribe(new ApiCallback<InningListDTO> (this, false, "") {
					@Override
					public void onFailure(String errorMessage, String code, boolean networkOnly) {
						ToastUtils2.show(errorMessage);
						listView.setLoadingMoreEnabled(true);
						listView.setPullRefreshEnabled(true);
						listView.refreshComplete();
						listView.loadMoreComplete();
					}

					@Override
					public void onSuccess(ApiResponse<InningListDTO> data) {
						List<StockHistoryDTO> pageItems = data.getData().getList();
						// A first-page result replaces the list, and later pages are appended to
						// it.
						if (page == 1) {
							items.clear();
						}
						items.addAll(pageItems);
						if (page == 1) {
							adapter.notifyDataSetChanged();
						} else {
							// Example: with 20 items before and 10 new ones, size is 30, so the
							// insert starts at 20 and covers 10 items.
							adapter.notifyItemRangeInserted(items.size() - pageItems.size(), pageItems.size());
						}
						page++;
						// Both gestures are re-enabled here and on failure, because reloadFirstPage
						// and loadNextPage each disable one of them while a load is running.
						listView.setLoadingMoreEnabled(true);
						listView.setPullRefreshEnabled(true);
						listView.refreshComplete();
						listView.loadMoreComplete();
						// The footer hint defaults to the end-of-list text; an empty list instead
						// prompts the user to start a round, with one wording for the custom type
						// and another for all others.
						String tip = "-- 我是有底线的 --";
						if (items.isEmpty()) {
							if (TextUtils.equals(type, "custom")) {
								tip = "-- 点击「定制盘」来一局吧! --";
							} else {
								tip = "-- 点击「开盘」来一局吧! --";
							}
						}

						listView.getDefaultFootView().setNoMoreHint(tip);
						// Whether more pages are offered is decided from the response's next value
						// through StatusUtils.
						listView.setNoMore(StatusUtils.isStatusNotOne(data.getData().getNext()));
					}
				});
	}

	private void initView() {
		listView = rootView.findViewById(R.id.xRecycleView);
		DividerItemDecoration dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
		dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycle_view));
		adapter = new StockAdapter(items, type, new StockAdapter.OnStockClickListener() {
			@Override
			public void onStockClick(StockHistoryDTO dto) {
				openReview(dto);
			}
		});
		listView.setLayoutManager(new LinearLayoutManager(activity));
		listView.addItemDecoration(dividerDecoration);
		listView.setAdapter(adapter);
		listView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				reloadFirstPage();
			}

			@Override
			public void onLoadMore() {
				loadNextPage();
			}
		});
	}

	/**
	 * Load-more is turned off while page 1 loads, so a scroll cannot request page 2 for a list
	 * that is about to be cleared.
	 */
	private void reloadFirstPage() {
		page = 1;
		listView.setLoadingMoreEnabled(false);
		loadData();
	}

	private void loadNextPage() {
		// Pull-to-refresh is turned off during a next-page load, so a reset of page cannot
		// interleave with it.
		listView.setPullRefreshEnabled(false);
		loadData();
	}

	/**
	 * Opens the review screen for the tapped item and passes its id under HISTORY_ID, the same key
	 * handleUrlScheme in H5Fragment uses.
	 */
	private void openReview(StockHistoryDTO dto) {
		Bundle bundle = new Bundle();
		bundle.putString("HISTORY_ID", dto.getId());
		Navigator.start(activity, StockReviewActivity.class, bundle);
	}
}
