/*
 * Debug-only test hook that runs one of several map, navigation, UI or voice actions, chosen by
 * the integer "oper" extra of the incoming Intent. Most cases read one more extra, such as
 * "status", "msg", "bearing", "lat"/"lon" or "duration", and make one call on the services reached
 * through MarkerServiceHandler. Case 13 registers a navigation listener, requests a route and then
 * falls through into case 14. Case 14 adds a car marker, centres the map on the first point of a
 * fixed track and slides the marker along that track on a worker thread.
 */
package com.pridator.module.service.intent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.dialog.CommonDialog;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.R;
import com.pridator.service.entrance.ButtonIndex;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.navi.IMogoNaviListener;
import com.pridator.service.map.navi.MogoNaviInfo;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoGeocodeResult;
import com.pridator.service.map.search.geo.MogoRegeocodeResult;
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery;
import com.pridator.utils.TipToast;
import com.pridator.utils.WorkThreadHandler;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.utils.GsonUtil;

import java.util.ArrayList;

public class MockIntentHandler implements IntentHandler {
  private static final String TAG = "MockIntentHandler";

  @Override
  public void handle(Context context, Intent intent) {
    // Returns before reading any extra when debug is off, so none of the cases can run outside
    // debug builds.
    if (!DebugConfig.isDebug()) return;

    // A missing extra gives -1, and values with no case (for example 11 or 12) also fall out of
    // the switch, so both do nothing.
    int oper = intent.getIntExtra("oper", -1);
    switch (oper) {
      case 1:
        // The default is true, so an Intent without "status" shows the my-location display.
        boolean showMyLocation = intent.getBooleanExtra("status", true);
        MarkerServiceHandler.getMapUIController().showMyLocation(showMyLocation);
        break;
      case 2:
        // 用于测试求助状态
        boolean isSeekHelping = intent.getBooleanExtra("status", false);
        // The literal owner key identifies this caller to the status manager; the same key is
        // passed to the uploading setter in case 6.
        MarkerServiceHandler.getMogoStatusManager().setSeekHelping("MockIntentHandler", isSeekHelping);
        break;
      case 3:
        // toast
        String msg = intent.getStringExtra("msg");
        // Null and empty messages are both skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
          TipToast.shortTip(msg);
        }
        break;
      case 4:
        // Makes entrance BUTTON1 visible with a red background and a click listener that does
        // nothing; case 5 undoes this.
        TextView mockButton1 = MarkerServiceHandler.getApis().getEntranceButtonController()
            .getButton(ButtonIndex.BUTTON1);
        if (mockButton1 != null) {
          mockButton1.setVisibility(View.VISIBLE);
          mockButton1.setBackgroundColor(Color.RED);
          mockButton1.setOnClickListener(v -> {
          });
        }
        break;
      case 5:
        TextView mockButton = MarkerServiceHandler.getApis().getEntranceButtonController()
                .getButton(ButtonIndex.BUTTON1);
        if (mockButton == null) {
          // Returning here has the same effect as break, because nothing runs after the switch.
          return;
        }
        // The listener is cleared before the button is hidden, so a button set up by case 4 or 7
        // is fully reset.
        mockButton.setOnClickListener(null);
        mockButton.setVisibility(View.GONE);
        break;
      case 6:
        // 用于测试正在上传状态
        boolean isUploading = intent.getBooleanExtra("status", false);
        MarkerServiceHandler.getMogoStatusManager().setUploadingStatus("MockIntentHandler", isUploading);
        break;
      case 7:
        TextView lianluButton = MarkerServiceHandler.getApis().getEntranceButtonController()
                .getButton(ButtonIndex.BUTTON1);
        if (lianluButton != null) {
          lianluButton.setVisibility(View.VISIBLE);
          lianluButton.setBackgroundColor(Color.RED);
          lianluButton.setOnClickListener(v -> {
            Intent launchIntent = new Intent();
            launchIntent.setAction("android.intent.action.VIEW");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context is
            // not an Activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setData(Uri.parse("wechathelper://wechathelper.example/main/transform?type=navi&lon=" +
                    "116.327007&lat=39.977639&from=os2.0"));
            try {
              // The listener is removed before the launch, so a second tap cannot launch again
              // while the first is in flight.
              v.setOnClickListener(null);
              v.getContext().startActivity(launchIntent);
            } catch (Exception e) {
              // A failed launch, such as no app handling the URI, is only printed, and the button
              // is still hidden below because that step sits outside the try block.
              e.printStackTrace();
            }
            v.setVisibility(View.GONE);
          });
        }
        break;
      case 8:
        // 更改地图bearing
        float bearing = intent.getFloatExtra("bearing", 0f);
        MarkerServiceHandler.getMapUIController().changeBearing(bearing);
        break;
      case 9:
        // Both buttons only dismiss the dialog, and the result of neither is used anywhere else.
        new CommonDialog.Builder(context)
                .setOkButton("确认", (dialog, which) -> {
                   dialog.dismiss();
                })
                .setCancelButton("取消", (dialog, which) -> {
                   dialog.dismiss();
                })
                .setContent("内容内容内容内容内容内容内容内容")
                .build()
                .show();
        break;
      case 10:
        IMogoGeoSearch mogoGeoSearch = MarkerServiceHandler.getMapService().getGeoSearch(context);
        // 用于反查地理位置是否可以调通
        mogoGeoSearch.setGeoSearchListener(new IMogoGeoSearchListener() {
          @Override
          public void onRegeocodeSearched(MogoRegeocodeResult result) {
            // Only the reverse-geocode result is logged, serialised to JSON under TAG; forward
            // geocode results are ignored.
            Logger.d(TAG, GsonUtil.jsonFromObject(result));
          }

          @Override
          public void onGeocodeSearched(MogoGeocodeResult result) {

          }
        });
        MogoRegeocodeQuery query = new MogoRegeocodeQuery();
        query.setLatlngType("autonavi");
        // The coordinates are read as float, so precision is limited: near 116 degrees one float
        // step is 2^-17, about 7.6e-6 degrees. The defaults apply when an extra is absent.
        query.setPoint(new MogoLatLng(intent.getFloatExtra("lat", 39.917366f),
                intent.getFloatExtra("lon", 116.399620f)));
        // The search radius is 1000; the unit is whatever MogoRegeocodeQuery expects.
        query.setRadius(1000);
        // The search is asynchronous, so handle returns before the listener above is called.
        mogoGeoSearch.getFromLocationAsyn(query);
        break;
      case 13:
        // 模拟导航，之后继续执行 case 14 的 mock 数据
        double lat = intent.getFloatExtra("lat", 0f);
        double lon = intent.getFloatExtra("lon", 0f);
        boolean real = intent.getBooleanExtra("real", false);
        // Registered before naviTo so that an early calculation success is not missed. On success
        // the listener unregisters itself by the same owner key, then starts navigation with the
        // "real" flag. It also unregisters itself when calculation or navigation init fails.
        MarkerServiceHandler.getRegisterCenter().registerMogoNaviListener("MockIntentHandler",
                new IMogoNaviListener() {
                  @Override
                  public void onInitNaviSuccess() {

                  }

                  @Override
                  public void onStartNavi() {

                  }

                  @Override
                  public void onStopNavi() {

                  }

                  @Override
                  public void onCalculateSuccess() {
                    MarkerServiceHandler.getRegisterCenter().unregisterMogoNaviListener("MockIntentHandler");
                    MarkerServiceHandler.getNavi().startNavi(real);
                  }

                  @Override
                  public void onoCalculateFailed() {
                    MarkerServiceHandler.getRegisterCenter().unregisterMogoNaviListener("MockIntentHandler");
                  }

                  @Override
                  public void onNaviInfoUpdate(MogoNaviInfo mogoNaviInfo) {

                  }

                  @Override
                  public void onUpdateTraffic(MogoTraffic info) {

                  }

                  @Override
                  public void onInitNaviFailure() {
                    MarkerServiceHandler.getRegisterCenter().unregisterMogoNaviListener("MockIntentHandler");
                  }
                });

        // There is no break after this, so the mock track in case 14 always plays, whether or not
        // the route calculation later succeeds.
        MarkerServiceHandler.getNavi().naviTo(new MogoLatLng(lat, lon));
      case 14: {
        // mock 假数据
        ArrayList<MogoLatLng> track = new ArrayList<>();
        track.add(new MogoLatLng(39.615986, 116.396716));
        track.add(new MogoLatLng(39.616007, 116.396995));
        track.add(new MogoLatLng(39.616012, 116.397169));
        track.add(new MogoLatLng(39.616017, 116.397343));
        track.add(new MogoLatLng(39.616022, 116.397517));
        track.add(new MogoLatLng(39.616029, 116.397693));
        track.add(new MogoLatLng(39.616039, 116.397896));
        track.add(new MogoLatLng(39.616051, 116.398100));
        track.add(new MogoLatLng(39.616058, 116.398270));
        track.add(new MogoLatLng(39.616066, 116.398441));
        track.add(new MogoLatLng(39.616074, 116.398612));
        track.add(new MogoLatLng(39.616083, 116.398787));
        track.add(new MogoLatLng(39.616093, 116.398990));
        track.add(new MogoLatLng(39.616105, 116.399195));
        track.add(new MogoLatLng(39.616112, 116.399334));
        track.add(new MogoLatLng(39.616120, 116.399473));
        track.add(new MogoLatLng(39.616128, 116.399612));
        track.add(new MogoLatLng(39.616136, 116.399751));
        track.add(new MogoLatLng(39.616148, 116.399893));
        track.add(new MogoLatLng(39.616153, 116.400080));
        track.add(new MogoLatLng(39.616159, 116.400301));
        track.add(new MogoLatLng(39.616167, 116.400471));
        track.add(new MogoLatLng(39.616175, 116.400642));
        track.add(new MogoLatLng(39.616183, 116.400813));
        track.add(new MogoLatLng(39.616192, 116.400988));
        track.add(new MogoLatLng(39.616201, 116.401191));
        track.add(new MogoLatLng(39.616213, 116.401396));
        track.add(new MogoLatLng(39.616235, 116.401728));
        track.add(new MogoLatLng(39.616246, 116.401986));
        track.add(new MogoLatLng(39.616250, 116.402146));
        track.add(new MogoLatLng(39.616255, 116.402307));
        track.add(new MogoLatLng(39.616260, 116.402468));
        track.add(new MogoLatLng(39.616267, 116.402630));
        track.add(new MogoLatLng(39.616272, 116.402762));
        track.add(new MogoLatLng(39.616277, 116.402894));
        track.add(new MogoLatLng(39.616282, 116.403026));
        track.add(new MogoLatLng(39.616287, 116.403158));
        track.add(new MogoLatLng(39.616292, 116.403290));
        track.add(new MogoLatLng(39.616297, 116.403422));
        track.add(new MogoLatLng(39.616302, 116.403554));
        track.add(new MogoLatLng(39.616307, 116.403686));
        track.add(new MogoLatLng(39.616321, 116.403821));
        track.add(new MogoLatLng(39.616331, 116.404045));
        track.add(new MogoLatLng(39.616343, 116.404272));
        track.add(new MogoLatLng(39.616353, 116.404551));
        track.add(new MogoLatLng(39.616363, 116.404753));
        track.add(new MogoLatLng(39.616375, 116.404958));
        track.add(new MogoLatLng(39.616375, 116.405055));
        track.add(new MogoLatLng(39.616379, 116.405184));
        track.add(new MogoLatLng(39.616384, 116.405313));
        track.add(new MogoLatLng(39.616389, 116.405442));
        track.add(new MogoLatLng(39.616394, 116.405571));
        track.add(new MogoLatLng(39.616399, 116.405700));
        track.add(new MogoLatLng(39.616404, 116.405829));
        track.add(new MogoLatLng(39.616409, 116.405958));
        track.add(new MogoLatLng(39.616414, 116.406087));
        track.add(new MogoLatLng(39.616419, 116.406216));
        track.add(new MogoLatLng(39.616424, 116.406345));
        track.add(new MogoLatLng(39.616429, 116.406474));
        track.add(new MogoLatLng(39.616440, 116.406611));
        track.add(new MogoLatLng(39.616461, 116.406879));
        track.add(new MogoLatLng(39.616465, 116.407033));
        track.add(new MogoLatLng(39.616469, 116.407187));
        track.add(new MogoLatLng(39.616473, 116.407341));
        track.add(new MogoLatLng(39.616477, 116.407495));
        track.add(new MogoLatLng(39.616483, 116.407694));
        track.add(new MogoLatLng(39.616493, 116.407876));
        track.add(new MogoLatLng(39.616504, 116.408059));
        track.add(new MogoLatLng(39.616515, 116.408327));
        track.add(new MogoLatLng(39.616526, 116.408596));
        track.add(new MogoLatLng(39.616536, 116.408757));
        track.add(new MogoLatLng(39.616547, 116.409025));
        track.add(new MogoLatLng(39.616556, 116.409227));
        track.add(new MogoLatLng(39.616568, 116.409432));
        track.add(new MogoLatLng(39.616579, 116.409711));
        track.add(new MogoLatLng(39.616590, 116.409914));
        track.add(new MogoLatLng(39.616601, 116.410119));
        track.add(new MogoLatLng(39.616601, 116.410387));
        track.add(new MogoLatLng(39.616601, 116.410602));
        track.add(new MogoLatLng(39.616622, 116.410816));
        track.add(new MogoLatLng(39.616633, 116.411084));
        track.add(new MogoLatLng(39.616643, 116.411395));
        track.add(new MogoLatLng(39.616654, 116.411492));
        track.add(new MogoLatLng(39.616665, 116.411771));
        track.add(new MogoLatLng(39.616674, 116.411974));
        track.add(new MogoLatLng(39.616686, 116.412178));
        track.add(new MogoLatLng(39.616697, 116.412447));
        track.add(new MogoLatLng(39.616697, 116.412586));
        track.add(new MogoLatLng(39.616718, 116.412876));
        track.add(new MogoLatLng(39.616729, 116.413144));
        track.add(new MogoLatLng(39.616738, 116.413347));
        track.add(new MogoLatLng(39.616750, 116.413551));
        track.add(new MogoLatLng(39.616750, 116.413830));
        track.add(new MogoLatLng(39.616761, 116.414002));
        track.add(new MogoLatLng(39.616761, 116.414098));
        track.add(new MogoLatLng(39.616767, 116.414279));
        track.add(new MogoLatLng(39.616774, 116.414461));
        track.add(new MogoLatLng(39.616782, 116.414645));
        track.add(new MogoLatLng(39.616792, 116.414830));
        track.add(new MogoLatLng(39.616802, 116.415016));
        track.add(new MogoLatLng(39.616814, 116.415203));
        track.add(new MogoLatLng(39.616824, 116.415395));
        track.add(new MogoLatLng(39.616836, 116.415589));
        track.add(new MogoLatLng(39.616842, 116.415745));
        track.add(new MogoLatLng(39.616849, 116.415902));
        track.add(new MogoLatLng(39.616857, 116.416061));
        track.add(new MogoLatLng(39.616868, 116.416307));

        MogoMarkerOptions markerOptions = new MogoMarkerOptions();
        Resources resources = AbsMogoApplication.getApp().getResources();

        // The first track point serves as both the marker's start position and the camera centre
        // below. The icon is decoded from the application's resources, not from the Context passed
        // in.
        markerOptions.icon(BitmapFactory.decodeResource(resources, R.drawable.icon_map_marker_car_gray)).position(track.get(0))
                .owner("MockIntentHandler")
                .autoManager(false);

        // The default is 30. The same value drives both the refresh restart and the smooth-move
        // duration, so the two stay in step.
        int duration = intent.getIntExtra("duration", 30);

        MarkerServiceHandler.getApis().getRefreshStrategyControllerApi().restartAutoRefreshAtTime(duration);
        // The marker is registered under the same owner key used elsewhere in this class. This
        // handler never removes it.
        IMogoMarker iMogoMarker = MarkerServiceHandler.getMarkerManager().addMarker("MockIntentHandler", markerOptions);
        // Marks user interaction under this owner key before the camera moves to the start point.
        MarkerServiceHandler.getMogoStatusManager().setUserInteractionStatus("MockIntentHandler", true, false);
        MarkerServiceHandler.getMapUIController().moveToCenter(track.get(0));
        // Posting to the worker thread lets handle return at once. The lambda captures the local
        // track and marker, which are effectively final.
        WorkThreadHandler.getInstance().post(() -> iMogoMarker.startSmooth(track, duration));
        break;
      }
      case 17:{
        boolean openMogoStatus = intent.getBooleanExtra("status", true);
        // The default is true, so omitting "status" turns the online-car data request on.
        DebugConfig.setRequestOnlineCarData(openMogoStatus);
        break;
      }
      case 30:
        // 用于强制刷新
        MarkerServiceHandler.getMapService().getMapUIController().forceRender();
        break;
      case 31:
        // Builds a broadcast from a fixed action string and two fixed integer extras, then sends
        // it through the given Context.
        Intent autoIntent = new Intent();
        autoIntent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        autoIntent.putExtra("KEY_TYPE", 12404);
        autoIntent.putExtra("EXTRA_REQUEST_AUTO_STATE", 0);
        context.sendBroadcast(autoIntent);
        break;
      case 32:
        MarkerServiceHandler.getMapService().getMapUIController().setTrafficEnabled(true);
        break;
      case 33: {
        // Speaks a fixed test phrase through the TTS assistant obtained for this Context.
        AIAssist.getInstance(context).speakTTSVoice("张三说这个是一个 hard coding.");
        break;
      }
    }
  }
}
