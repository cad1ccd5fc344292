/*
 * RecyclerView adapter for a carousel of shared road reports, each card showing a photo or an
 * auto-started video with address, distance, time, event type, and like, chat and avatar actions.
 * setDatas replaces the list. onBindViewHolder looks up the card's views into adapter fields, and
 * the refresh helpers then write into those fields, so they act only on the card most recently
 * bound. Each bound video player is recorded by adapter position so a StartPlayInfo event can
 * restart it, and release empties that record. The adapter registers with EventBus when built,
 * turning voice commands into previous/next events and close taps into a close-window event.
 */
package com.pridator.module.tanlu.fragment.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerExploreWayItem;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.common.view.HeartLikeView;
import com.pridator.module.v2x.utils.ChartingUtil;
import com.pridator.module.v2x.view.RoundLayout;
import com.pridator.module.tanlu.R;
import com.pridator.module.tanlu.callback.IThumbsUpCallback;
import com.pridator.module.tanlu.model.TanluModelData;
import com.pridator.module.tanlu.model.event.CloseWindowInfo;
import com.pridator.module.tanlu.model.event.ControlClickUpInfo;
import com.pridator.module.tanlu.model.event.StartPlayInfo;
import com.pridator.module.tanlu.model.event.VoiceControlUpInfo;
import com.pridator.module.tanlu.util.StringUitlKt;
import com.pridator.module.tanlu.util.Utils;
import com.pridator.module.tanlu.video.SimpleCoverVideoPlayer;
import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.chat.DriverInfo;
import com.pridator.service.imageloader.IMogoImageloader;
import com.pridator.service.imageloader.MogoImageView;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.utils.TipToast;
import com.pridator.utils.logger.Logger;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车友分享轮播适配器
 */
public class TanluSlideAdapterNew extends RecyclerView.Adapter<TanluSlideViewHolderNew> {

    private static final String TAG = "TanluSlideAdapterNew";
    /**
     * Cards owned by the adapter; setDatas clears and refills this list in place rather than
     * swapping the reference.
     */
    private List<MarkerExploreWay> markerExploreWayList = new ArrayList<>();
    private Context mContext;
    /**
     * One builder reused for every video card; each bind sets its URL again before building onto
     * the player.
     */
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * These view fields hold the card onBindViewHolder bound last and are shared by the refresh
     * helpers; they do not refer to any other card.
     */
    private SimpleCoverVideoPlayer simpleCoverVideoPlayer;
    private String mVideoUrl = "";
    private TextView mAddressTv;
    private TextView mDistanceTv;
    private TextView mTimeTv;
    private IMogoImageloader mogoImageloader;
    private String mImageUrl = "";
    private IMogoAnalytics mAnalytics;
    private MogoImageView mHeadImage;
    private ImageView mChatImage;
    private HeartLikeView mLikeLayout;
    private MogoImageView autoZoomInImageView;
    private TanluModelData mTanluModelData;
    private TextView mTypeTv;
    /**
     * Maps adapter position to the player view bound there; each player instance appears under at
     * most one position, because onBindViewHolder removes its old entry before adding the new one.
     */
    private HashMap<Integer, SimpleCoverVideoPlayer> mPlayersByPosition;
    private RoundLayout mRoundLayout;
    private ImageView mCloseImage;

    public TanluSlideAdapterNew(Context context,
                                IMogoAnalytics analytics,
                                TanluModelData tanluModelData,
                                IMogoImageloader mogoImageloader,
                                IMogoRegisterCenter mogoRegisterCenter) {
        super();
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        mPlayersByPosition = new HashMap<>();
        this.mContext = context;
        this.mAnalytics = analytics;
        this.mTanluModelData = tanluModelData;
        this.mogoImageloader = mogoImageloader;
        // Registration makes onPushInfo and onHandlePlay receive posted events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public TanluSlideViewHolderNew onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tanlu_item_main_media_recycler, parent, false);
        TanluSlideViewHolderNew tanluSlideViewHolder = new TanluSlideViewHolderNew(view);
        return tanluSlideViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(TanluSlideViewHolderNew holder, final int position) {
        // Resets screen density before binding, once globally and once for a 720 dp design size;
        // the false flag makes AutoSize scale by height rather than width.
        AutoSizeCompat.autoConvertDensityOfGlobal(holder.itemView.getResources());
        AutoSizeCompat.autoConvertDensity(holder.itemView.getResources(), 720, false);

        // A null entry returns early and leaves the recycled card showing whatever it held before.
        final MarkerExploreWay markerExploreWay = markerExploreWayList.get(position);
        if (markerExploreWay == null) {
            return;
        }

        // These lookups must run before handleMarkerExploreWay, which writes into the fields set
        // here.
        mAddressTv = holder.itemView.findViewById(R.id.tv_information_media_content);
        mDistanceTv = holder.itemView.findViewById(R.id.tv_information_media_distance);
        mTimeTv = holder.itemView.findViewById(R.id.tv_information_media_time);
        simpleCoverVideoPlayer = holder.itemView.findViewById(R.id.video_player_main);
        autoZoomInImageView = holder.itemView.findViewById(R.id.tanlu_photo_imageView);
        mHeadImage = holder.itemView.findViewById(R.id.tanlu_head_imageView);
        mChatImage = holder.itemView.findViewById(R.id.tanlu_chat_imageView);
        mLikeLayout = holder.itemView.findViewById(R.id.tanlu_like_layout);
        mTypeTv = holder.itemView.findViewById(R.id.tv_information_type);
        mCloseImage = holder.itemView.findViewById(R.id.tanlu_close_imageView);
        mRoundLayout = holder.itemView.findViewById(R.id.media_layout);

        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CloseWindowInfo());
            }
        });

        // Each bind starts in the video layout; the photo paths below switch it when needed.
        simpleCoverVideoPlayer.setVisibility(View.VISIBLE);
        autoZoomInImageView.setVisibility(View.GONE);
        // Drops the entry this recycled player had at its old position. Example: a view bound at 0
        // and then recycled to 3 leaves only key 3, so a StartPlayInfo for 0 finds nothing.
        mPlayersByPosition.values().remove(simpleCoverVideoPlayer);
        mPlayersByPosition.put(position, simpleCoverVideoPlayer);

        mTypeTv.setText(getTypeName(markerExploreWay.getPoiType()));
        // Only code 10015 gets the blue badge; every other code, including ones getTypeName does
        // not list, gets red. A null poi type would already throw in getTypeName's switch.
        if (markerExploreWay.getPoiType().equals("10015")){
            mTypeTv.setBackgroundResource(R.drawable.tanlu_type_button_blue_bg);
        }else{
            mTypeTv.setBackgroundResource(R.drawable.tanlu_event_type_red_bg);
        }


        mHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHead(markerExploreWay);
            }
        });
        if (mogoImageloader != null){
            // Cards without user info load an empty URL into the avatar.
            mogoImageloader.displayImage(markerExploreWay.getUserInfo()!=null?markerExploreWay.getUserInfo().getUserHead():"",mHeadImage);
        }
        handleMarkerExploreWay(markerExploreWay);


        mChatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the chat action (type 2) with empty strings for a missing id or sn, then
                // opens a chat with the sharer at the report's location.
                traceTypeData(markerExploreWay.getInfoId() == null ? "" : markerExploreWay.getInfoId(), "2", markerExploreWay.getSn() != null ? markerExploreWay.getSn() : "");
                ChartingUtil.callChatting(markerExploreWay.getUserInfo(), markerExploreWay.getLocation());

            }
        });

        mLikeLayout.setOnClickCallListener(new HeartLikeView.OnClickCallListener() {
            @Override
            public void onClicked(View view) {
                // The like is traced before the id check, so a card with no info id is still
                // counted but sends no request and only shows the failure toast.
                traceTypeData(markerExploreWay.getInfoId() == null ? "" : markerExploreWay.getInfoId(), "1", markerExploreWay.getSn() != null ? markerExploreWay.getSn() : "");
                //发送点赞请求,通知后台
                if (TextUtils.isEmpty(markerExploreWay.getInfoId())) {
                    TipToast.shortTip("点赞失败");
                    return;
                }
                // The callbacks only toast and log; the card's view is not refreshed here.
                mTanluModelData.thumbsUp(markerExploreWay, new IThumbsUpCallback() {
                    @Override
                    public void onThumbsUpSuccess() {
                        TipToast.shortTip("点赞成功");
                        Logger.d(TAG, "onThumbsUpSuccess -------->");
                    }

                    @Override
                    public void onThumbsUpFail() {
                        TipToast.shortTip("点赞失败");
                        Logger.e(TAG, "onThumbsUpFail -------->");
                    }
                });
            }
        });
    }


    /**
     * Copies the sharer's profile into a DriverInfo, turning a null sn or user name into an empty
     * string while gender and head pass through unchanged; a card without user info shows an empty
     * DriverInfo.
     */
    public void clickHead(MarkerExploreWay markerExploreWay){
        //点击头像，弹出用户信息弹窗
        DriverInfo driverInfo = new DriverInfo();
        MarkerUserInfo info = markerExploreWay.getUserInfo();
        if (info!=null){
            driverInfo.setAge(info.getAgeNumber());
            driverInfo.setGender(info.getGender()==null?null:info.getGender());
            driverInfo.setSn(info.getSn()==null?"":info.getSn());
            driverInfo.setUserName(info.getUserName()==null?"":info.getUserName());
            driverInfo.setUserHead(info.getUserHead());
        }

        MogoApisHandler.getInstance().getApis().getMogoModuleServiceApi().showUserWindow(driverInfo);
    }

    @Override
    public int getItemCount() {
        return markerExploreWayList == null ? 0 : markerExploreWayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow positions, not items, when the list changes.
        return position;
    }


    /**
     * Copies the given list into the adapter's own list without notifying observers, so the caller
     * must call a notify method afterward; a null argument throws from addAll after the old items
     * are already cleared.
     */
    public void setDatas(List<MarkerExploreWay> mStParses) {
        if (markerExploreWayList != null) {
            markerExploreWayList.clear();
            markerExploreWayList.addAll(mStParses);
            Logger.e(TAG, "setDatas  size = " + markerExploreWayList.size());
        }
    }


    /**
     * Routes by file type: 0 goes to the photo path, 1 to the video path, and any other value
     * leaves the views as the bind set them.
     */
    private void handleMarkerExploreWay(MarkerExploreWay markerExploreWay) {
        if (markerExploreWay != null) {
            Logger.d(TAG, "markerExploreWay.getFileType() =" + markerExploreWay.getFileType());
            if (markerExploreWay.getFileType() == 0) {
                refreshPhotoData(markerExploreWay);
            } else if (markerExploreWay.getFileType() == 1) {
                refreshVideoData(markerExploreWay);
            }
        } else {
            Logger.e(TAG, "handleMarkerExploreWay == null");
        }
    }

    /**
     * Uses only the first item: its URL is the video and its thumbnail the cover.
     */
    private void refreshVideoData(MarkerExploreWay markerExploreWay) {
        if (markerExploreWay.getItems() == null) {
            showDefaultImage();
            return;
        }

        if (markerExploreWay.getItems().size() == 0) {
            showDefaultImage();
            return;
        }
        String videoUrl = markerExploreWay.getItems().get(0).getUrl();
        mImageUrl = markerExploreWay.getItems().get(0).getThumbnail();
        Logger.d(TAG, "refreshVideoData mImageUrl = " + mImageUrl);
        mAddressTv.setText(markerExploreWay.getAddr());
        Logger.e(TAG, "refreshVideoData markerExploreWay.getAddr() = " + markerExploreWay.getAddr() + " >>>>videoUrl = " + videoUrl);
        mDistanceTv.setText("距离" + Utils.handleDistance(markerExploreWay.getDistance()));
        mTimeTv.setText(StringUitlKt.formatDate(markerExploreWay.getGenerateTime()));

        autoZoomInImageView.setVisibility(View.GONE);
        mVideoUrl = videoUrl;


        // If either the video URL or the thumbnail is empty, the card falls back to a still image
        // and loads the thumbnail, possibly empty, into the photo view. Example: a video with no
        // thumbnail shows the photo view, not the player.
        if (TextUtils.isEmpty(videoUrl)||TextUtils.isEmpty(mImageUrl)) {
            simpleCoverVideoPlayer.setVisibility(View.GONE);
            autoZoomInImageView.setVisibility(View.VISIBLE);
            mogoImageloader.displayImage(mImageUrl, autoZoomInImageView);
        } else {
            autoZoomInImageView.setVisibility(View.GONE);
            simpleCoverVideoPlayer.setVisibility(View.VISIBLE);
            simpleCoverVideoPlayer.loadCoverImage(mImageUrl, mContext);

            // Builds onto this card's player with caching during playback off and the adapter's
            // tag as the play tag.
            gsyVideoOptionBuilder.setUrl(videoUrl)
                    .setCacheWithPlay(false)
                    .setPlayTag(TAG)
                    .build(simpleCoverVideoPlayer);

            // Simulates a tap on start so the video plays as soon as it is bound.
            simpleCoverVideoPlayer.getStartButton().performClick();
        }
        // Counted whenever the item list is non-empty, even when the card fell back to a still
        // image.
        traceVideoPlayStatusData();
    }

    /**
     * Shows the first item's URL as the photo; later items are not shown.
     */
    private void refreshPhotoData(MarkerExploreWay markerExploreWay) {
        if (markerExploreWay.getItems() == null) {
            Logger.e(TAG, "refreshPhotoData markerExploreWay.getItems() == null");
            showDefaultImage();
            return;
        }

        if (markerExploreWay.getItems().size() == 0) {
            Logger.e(TAG, "refreshPhotoData markerExploreWay.getItems().size() == 0");
            showDefaultImage();
            return;
        }

        mAddressTv.setText(markerExploreWay.getAddr());
        mDistanceTv.setText("距离 " + Utils.handleDistance(markerExploreWay.getDistance()));
        mTimeTv.setText(StringUitlKt.formatDate(markerExploreWay.getGenerateTime()));

        String imageUrl = markerExploreWay.getItems().get(0).getUrl();
        simpleCoverVideoPlayer.setVisibility(View.GONE);
        autoZoomInImageView.setVisibility(View.VISIBLE);
        Logger.d(TAG, "refreshPhotoData imageUrl = " + imageUrl);
        mogoImageloader.displayImage(imageUrl, autoZoomInImageView);

    }


    /**
     * Clears the text fields and the photo that the previous bind set.
     */
    private void showDefaultImage() {
        simpleCoverVideoPlayer.setVisibility(View.GONE);
        autoZoomInImageView.setVisibility(View.VISIBLE);
        mAddressTv.setText("");
        mDistanceTv.setText("");
        mTimeTv.setText("");
        mogoImageloader.displayImage("", autoZoomInImageView);
    }


    /**
     * Records one play event with no extra fields, skipped when no analytics instance was
     * supplied.
     */
    private void traceVideoPlayStatusData() {
        if (mAnalytics != null) {
            mAnalytics.track("CarNet_user_video_play",null);
        }
    }

    /**
     * 统计内容点击数据
     *
     * @param infoId     车友分享id数据
     * @param actionType 1 点赞，2 聊天
     */
    private void traceTypeData(String infoId, String actionType, String sn) {
        // Sends the id, action type and sn under the keys dbid, type and sn.
        Map<String, Object> map = new HashMap<>();
        map.put("dbid", infoId);
        map.put("type", actionType);
        map.put("sn", sn);
        mAnalytics.track("v2x_road_event", map);
    }

    private void handlePrevious() {
        Logger.d(TAG, " handlePrevious  >> size= " + markerExploreWayList.size());
        // The adapter does not move the carousel itself; it reposts the command as a
        // ControlClickUpInfo for a subscriber elsewhere.
        EventBus.getDefault().post(new ControlClickUpInfo("1"));
    }

    private void handleNext() {
        Logger.d(TAG, " handleNext  >> size= " + markerExploreWayList.size());
        EventBus.getDefault().post(new ControlClickUpInfo("2"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushInfo(VoiceControlUpInfo item) {
        Logger.d(TAG, "TanluSlideAdapter onPushInfo -----type = "+item.type);
        // Type 1 maps to previous and 2 to next; any other type is ignored.
        if (item.type.equals("1")) {
            handlePrevious();
        } else if (item.type.equals("2")) {
            handleNext();
        }
    }

    /**
     * Releases the player last bound at the given position and starts it again through its start
     * button. That position must have been bound since the last release(), or
     * mPlayersByPosition.get returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandlePlay(StartPlayInfo item) {
        int finalPosition = item.mPosition;
        Logger.d(TAG, "onHandlePlay  size  = " + mPlayersByPosition.size() + " >> info.mPosition = " + item.mPosition + " >> finalPosition = " + finalPosition);
        SimpleCoverVideoPlayer player = mPlayersByPosition.get(finalPosition);
        if (player == null) {
            return;
        }
        // Released before the start tap so playback begins again on a reset player.
        player.release();
        player.getStartButton().performClick();
        traceVideoPlayStatusData();
    }

    /**
     * Only forgets the position-to-player mapping; the players themselves are not released here,
     * and StartPlayInfo events do nothing until cards are bound again.
     */
    public void release() {
        if (mPlayersByPosition != null) {
            mPlayersByPosition.clear();
        }
    }

    /**
     * Maps a poi type code to its badge label; codes not listed, 10015 among them, keep the
     * default label.
     */
    private String getTypeName(String poitype) {
        String result = "实时路况";
        switch (poitype) {
            case "10002":
                result = "交通检查";
                break;
            case "10003":
                result = "封路";
                break;
            case "10006":
                result = "施工";
                break;
            case "10007":
                result = "拥堵";
                break;
            case "10008":
                result = "道路积水";
                break;
            case "10010":
                result = "浓雾";
                break;
            case "10011":
                result = "道路结冰";
                break;
            case "10013":
                result = "交通事故";
                break;
        }
        return result;
    }

}
