/*
 * Shows a web page inside the title-bar screen and ties it to the app's session and navigation.
 * onCreate reads the url and title arguments, createContentView builds the HeaderView, and
 * onActivityCreated fills the title bar before calling setUpWebView, which needs the content
 * container taken from that header. setUpWebView copies the session cookies into the CookieManager
 * for the url, then loads it with the headers from buildHeaders. Links with one of the three app
 * schemes are routed by handleUrlScheme instead of being loaded, and file uploads go out through a
 * system chooser and come back in onActivityResult.
 */
package app.stock.review;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.jalvorix.app.a.ui.activity.StockReviewActivity;
import cn.jalvorix.app.a.ui.view.MyWebView;
import cn.jalvorix.app.basekit.dto.RequestHeaderDTO;

import cn.jalvorix.app.a.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import navigation.Navigator;
import app.util.AesUtils;
import l4.DeviceInfo;
import l4.UserSession;
import toast.ToastUtils2;
import p4.BaseFragment;
import header.HeaderView;
import app.stock.util.ServiceLinks;

public class H5Fragment extends BaseFragment {
	/**
	 * Prefixes that handleUrlScheme intercepts; a link starting with any of them is never loaded
	 * by the WebView.
	 */
	public static final String SCHEME_APP = "jalvorix://";
	public static final String SCHEME_LEYI = "leyi0006://";
	public static final String SCHEME_STOCKCN = "stockcn://";
	/**
	 * Authority that opens StockReviewActivity; any other authority under these schemes only shows
	 * a toast.
	 */
	public static final String PATH_INNING = "inning";
	public static final int REQUEST_FILE_CHOOSER = 1;

	/**
	 * Pending upload callback from onShowFileChooser, held until onActivityResult answers it and
	 * clears it.
	 */
	public ValueCallback<Uri[]> filePathCallback;

	private WebView webView;
	private HeaderView titleBar;
	private ViewGroup container;
	private String url;
	private String title;
	private List<String> cookies;
	/**
	 * Read once when the fragment object is created, so buildHeaders sends the id that was current
	 * at that moment.
	 */
	private String userId = UserSession.getInstance().getUserId();
	private Gson gson = new Gson();

	public static final H5Fragment newInstance(String url, String title) {
		H5Fragment fragment = new H5Fragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("title", title);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Clears every cookie in the shared CookieManager and then sets each session cookie against
	 * the given url. The list is fetched from the device info only on the first call and reused
	 * after that.
	 */
	private void syncCookies(String url) {
		if (cookies == null) {
			cookies = UserSession.getDeviceInfo().getCookies();
		}

		CookieSyncManager.createInstance(activity);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieManager.setAcceptCookie(true);
		for (int i = 0; i < cookies.size(); i++) {
			cookieManager.setCookie(url, cookies.get(i));
		}
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public String getPageName() {
		return "H5Fragment";
	}

	/**
	 * Steps back through the WebView's history and consumes the press while there is any; with no
	 * history left it finishes the hosting activity.
	 */
	@Override
	public boolean onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			activity.finish();
		}
		return super.onBackPressed();
	}

	private void setUpWebView() {
		// The WebView is built in code and fills the whole content container, so container must
		// already be set.
		webView = new MyWebView(activity, null);
		container.addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				onPageLoaded();
			}

			// Scheme links are consumed here; every other link falls through to the default
			// handling.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (handleUrlScheme(url)) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		WebChromeClient webChromeClient = new WebChromeClient() {
			// A non-empty page title replaces the one taken from the arguments or the app-name
			// fallback.
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (!TextUtils.isEmpty(title)) {
					titleBar.setTitle(title);
				}
			}

			// Returning true tells the WebView the request is handled here, so the stored callback
			// must later receive a result in onActivityResult.
			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				H5Fragment.this.filePathCallback = filePathCallback;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// Any MIME type is offered, whatever accept filter the page sets in
				// fileChooserParams.
				intent.setType("*/*");
				startActivityForResult(Intent.createChooser(intent, "File Chooser"),
						REQUEST_FILE_CHOOSER);
				return true;
			}
		};

		webView.setWebChromeClient(webChromeClient);

		// Without a url the WebView stays blank and no cookies are set.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		// Cookies are set before loadUrl so that the first request already carries them.
		syncCookies(url);

		webView.loadUrl(url, buildHeaders());
		showProgressMessage("正在加载...");
	}

	/**
	 * The user_id header is left out for an empty id, while app-token is always sent and carries
	 * the same id together with the device udid.
	 */
	private Map<String, String> buildHeaders() {
		Map<String, String> headers = new HashMap<>();
		if (!TextUtils.isEmpty(userId)) {
			headers.put("user_id", userId);
		}

		DeviceInfo info = UserSession.getDeviceInfo();
		RequestHeaderDTO tokenRequest = new RequestHeaderDTO();
		tokenRequest.setUser_id(userId);
		tokenRequest.setDevice_udid(info.getUdid());
		// The request is serialised by gson and then AES-encrypted into the app-token
		// header.
		headers.put("app-token",
				AesUtils.encrypt(gson.toJson(tokenRequest)));
		return headers;
	}

	@Override
	public View createContentView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		titleBar = HeaderView.create(fragmentActivity, inflater, container);
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title argument is shown until the page reports its own title; without an argument
		// the app name is used.
		titleBar.setTitle(TextUtils.isEmpty(title) ? this.getResources()
				.getString(R.string.app_name) : title);
		titleBar.showActionView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		// The copy-link icon appears only when ServiceLinks.isAgreed() holds at this point. It
		// copies the page's current URL, which can differ from the starting url after navigation.
		if (ServiceLinks.isAgreed()) {
			titleBar.showIcon(R.drawable.icon_copy_link, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(webView == null) {
						return;
					}
					String url = webView.getUrl();
					ClipboardManager clipboardManager = (ClipboardManager) activity
							.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪切板管理再
					clipboardManager.setPrimaryClip(ClipData.newPlainText(
							"OcrText", url));
					ToastUtils2.show("链接已经复制成功!");
				}
			});
		}

		// container must be set before setUpWebView, which adds the WebView to it.
		this.container = titleBar.getContentContainer();
		setUpWebView();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		url = args.getString("url");
		title = args.getString("title");
	}

	/**
	 * Hands the chooser's file to the page; a cancelled chooser hands null, which the WebView needs
	 * before it opens another.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
			boolean chosen = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
			filePathCallback.onReceiveValue(chosen ? new Uri[]{data.getData()} : null);
			filePathCallback = null;
		}
	}

	/**
	 * Returns null until onActivityCreated has run setUpWebView.
	 */
	public static WebView getWebView(H5Fragment fragment) {
		return fragment.webView;
	}

	/**
	 * 根据URL scheme进行特定路由
	 **/
	public boolean handleUrlScheme(String fullUrl) {
		if (TextUtils.isEmpty(fullUrl)) {
			return false;
		}

		// Example: SCHEME_STOCKCN followed by inning?id=42 parses to authority inning and id 42,
		// so StockReviewActivity starts with HISTORY_ID 42. A scheme link with any other authority
		// only shows the update toast, yet still returns true so the WebView does not try to load
		// it.
		if (fullUrl.startsWith(SCHEME_APP) || fullUrl.startsWith(SCHEME_LEYI)
				|| fullUrl.startsWith(SCHEME_STOCKCN)) {
			Uri uri = Uri.parse(fullUrl);
			String path = uri.getAuthority();
			if (TextUtils.equals(path, PATH_INNING)) {
				// A missing id parameter gives null, which is passed on unchanged.
				String historyId = uri.getQueryParameter("id");
				Bundle bundle = new Bundle();
				bundle.putString("HISTORY_ID", historyId);
				Navigator.start(getActivity(), StockReviewActivity.class, bundle);
			} else {
				ToastUtils2.show("当前版本不支持,请更新版本");
			}
			return true;
		}
		return false;
	}

}
