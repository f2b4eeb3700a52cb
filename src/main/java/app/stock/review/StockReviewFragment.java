/*
 * Shows a finished trading record loaded by its history id and lets the viewer replay it in
 * KLineReviewActivity. The owner of the record can also share it to a WeChat chat. The arguments
 * from newInstance are read in onCreate, then onActivityCreated wires the buttons, hides the
 * owner-dependent views and starts loadHistory. bindHistory stores the record and sets isSelf,
 * which chooses between the user header and the share button and decides which note count is
 * shown. Sharing reads the stored record, and the share button becomes visible only after
 * bindHistory has run.
 */
package app.stock.review;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.InningHistoryDTO;
import cn.jalvorix.app.a.data.InningInfo;
import cn.jalvorix.app.a.ui.activity.kLine.KLineReviewActivity;
import cn.jalvorix.app.a.ui.view.StockInfoMsgView;
import cn.jalvorix.app.a.ui.view.StockInfoView;
import cn.jalvorix.app.a.ui.view.StockNoteInfoView;
import cn.jalvorix.app.a.ui.view.UserHeaderView;
import cn.jalvorix.app.basekit.dto.user.UserDTO;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.LifecycleTransformer;

import p4.BaseFragment;

import navigation.Navigator;

import l4.UserSession;

import toast.ToastUtils2;

import api.ApiClient;

import b4.ApiCallback;
import b4.ApiResponse;

import state.LoadState;

import app.stock.util.BitmapHelper;

public class StockReviewFragment extends BaseFragment {

    private static final String TAG = "StockReviewFragment";
    private String reviewType;
    private String historyId;
    /**
     * This stays true until bindHistory compares users, so a replay started before loading
     * finishes is marked as the user's own.
     */
    private boolean isSelf = true;
    private IWXAPI wxApi;

    private Button shareButton;
    private UserHeaderView userHeaderView;
    private StockInfoView stockInfoView;
    private StockInfoMsgView stockInfoMsgView;
    private StockNoteInfoView stockNoteInfoView;
    private View noteRootView;
    /**
     * Set only in bindHistory; onShareClick reads it.
     */
    private InningHistoryDTO history;

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_review, container, false);
    }

    /**
     * All clicks go to onShareClick, which checks the view id itself.
     */
    private View.OnClickListener clickListener = this::onShareClick;

    /**
     * Stores the arguments under "type" and "historyId", the keys onCreate reads back.
     */
    public final static StockReviewFragment newInstance(String reviewType, String historyId) {
        StockReviewFragment fragment = new StockReviewFragment();
        Bundle args = new Bundle();
        args.putString("type", reviewType);
        args.putString("historyId", historyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rootView.findViewById(R.id.start_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the value of isSelf comes from the latest
                // bindHistory.
                startReview(historyId, isSelf);
            }
        });
        initViews();
        loadHistory();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        reviewType = args.getString("type");
        historyId = args.getString("historyId");
        // The WeChat API object used both for the install check and for sending the share request.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void reload() {
        loadHistory();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Passes the history id and the ownership flag to KLineReviewActivity under the keys that
     * activity reads.
     */
    private void startReview(String historyId, boolean isSelf) {
        Bundle bundle = new Bundle();
        bundle.putString("HISTORY_ID", historyId);
        bundle.putBoolean("IS_REVIEW_SELF", isSelf);
        Navigator.start(getActivity(), KLineReviewActivity.class, bundle);
    }

    /**
     * Shows the loading page and ties the request to this fragment's lifecycle through
     * LifecycleTransformer; a failure shows the error state with the server message, and a success
     * shows the content and binds the record.
     */
    private void loadHistory() {
        showLoadingPage();
        ApiClient.getInstance().getInningHistory(historyId)
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<InningHistoryDTO>() {
                    @Override
                    public void onFailure(String message, String code, boolean isNetError) {
                        ToastUtils2.show(message);
                        hideLoadingPage();
                        stateLayout.showState(LoadState.ERROR, stateView ->
                                stateView.setMessage(message));
                    }

                    @Override
                    public void onSuccess(ApiResponse<InningHistoryDTO> response) {
                        stateLayout.showContent();
                        bindHistory(response.getData());
                    }
                });
    }


    /**
     * The header and the share button both start hidden, and bindHistory shows one of them
     * depending on ownership.
     */
    private void initViews() {
        userHeaderView = rootView.findViewById(R.id.userHeaderView);
        stockInfoView = rootView.findViewById(R.id.stockInfoView);
        stockInfoMsgView = rootView.findViewById(R.id.stockInfoMsgView);
        stockNoteInfoView = rootView.findViewById(R.id.stockNoteInfoMsgView);
        noteRootView = rootView.findViewById(R.id.stockNoteInfoMsgView_rootView);
        stockInfoView.adjustImageHeight();
        shareButton = rootView.findViewById(R.id.start_share);
        shareButton.setOnClickListener(clickListener);
        userHeaderView.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
    }


    private void onShareClick(View v) {
        if (v.getId() == R.id.start_share) {
            // Without WeChat installed nothing is loaded or sent.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils2.show("您还没有安装微信");
                return;
            }

            InningInfo inningInfo = history.getInning_info();
            UserDTO userDTO = history.getUser_info();
            String shareImageUrl = inningInfo.getImage_url();
            // Glide loads the cover image as a bitmap, and the share request is sent only after
            // that load ends.
            Glide.with(getActivity()).asBitmap()
                    .load(shareImageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareToWeChat(inningInfo, userDTO, resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // If the image fails to load, the share is still sent, only without a
                            // thumbnail.
                            shareToWeChat(inningInfo, userDTO, null);

                        }
                    });
        }
    }

    /**
     * Builds a webpage message that links to the record by its id, titled with the owner's
     * nickname, and sends it to a chat session; the thumbnail is added only when a bitmap is
     * supplied.
     */
    private void shareToWeChat(InningInfo inningInfo, UserDTO userDTO, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = String.format("https://dl.app.example/inning?id=%s", inningInfo.getId());
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = userDTO.getNick() + "的操盘记录";
        msg.description = String.format("%sAPP", getResources().getString(R.string.app_name));
        if (bitmap != null) {
            // The image is scaled to 150 by 150 whatever its aspect ratio, then encoded as PNG
            // bytes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            msg.thumbData = BitmapHelper.toPngBytes(thumbBmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private void bindHistory(InningHistoryDTO inningHistory) {
        history = inningHistory;
        UserDTO user = inningHistory.getUser_info();
        stockInfoView.bind(inningHistory);
        stockInfoMsgView.fillFinalInfo(inningHistory);
        // The record is the user's own when its user id equals the logged-in user's id.
        isSelf = TextUtils.equals(user.getId(), UserSession.getInstance().getUserId());
        if (isSelf) {
            userHeaderView.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            userHeaderView.setVisibility(View.VISIBLE);
            userHeaderView.bind(inningHistory.getUser_info());
            shareButton.setVisibility(View.GONE);

        }
        InningInfo inningInfo = inningHistory.getInning_info();
        // The owner sees the total count of notes, while other users see only the count of open
        // notes.
        int noteNumber = isSelf ? inningInfo.getNote_total_num() : inningInfo.getNote_open_num();
        boolean indicatorStatus = TextUtils.equals("1", inningInfo.getIndicators_status());

        // The notes section is hidden only when there are no notes and indicators are not "1";
        // zero notes with indicators "1" still shows it.
        if (noteNumber <= 0 && !indicatorStatus) {
            noteRootView.setVisibility(View.GONE);
        } else {
            // The buy-point flag is applied only to other users' records.
            boolean buyPointStatus = !isSelf && TextUtils.equals("1", inningInfo.getBuy_note_status());
            stockNoteInfoView.bind(noteNumber, indicatorStatus, buyPointStatus);
            noteRootView.setVisibility(View.VISIBLE);
        }
    }
}
