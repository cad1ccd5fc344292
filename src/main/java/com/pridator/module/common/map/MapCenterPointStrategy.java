/*
 * Holds a static table of map center points, keyed first by scene id and then by car series
 * string, and applies the matching point to a map navi view controller. init fills the table for
 * seven scenes and must run before lookups, or every scene falls back to DEFAULT; addScene can
 * merge more entries later. setMapCenterPointByScene reads the series from DebugConfig and falls
 * back to DEFAULT when the scene, the series or its point is missing. The delayed variant posts
 * that same update to the UI thread, and an Interrupter can cancel it.
 */
package com.pridator.module.common.map;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.screen.ScreenHelper;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.utils.UiThreadHandler;
import com.pridator.utils.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * describe: center point strategy.
 */
public class MapCenterPointStrategy {


    private static final String TAG = "MapCenterPointStrategy";

    /**
     * The outer key is a Scene constant and the inner key is the series string from
     * DebugConfig.getCarBrandFlavor; every static method here shares this table.
     */
    private static Map<Integer, Map<String, MapCenterPoint>> sStrategies = new HashMap<>();
    /**
     * Fallback used whenever no entry matches the scene or series; like every point, it is a
     * fraction of the view width and height.
     */
    public static final MapCenterPoint DEFAULT = new MapCenterPoint(0.677734, 0.5733333);

    /**
     * Init.
     */
    public static void init() {
        // Read once per init call, so the mogo entries below keep the orientation of that moment
        // and do not follow a later rotation unless init runs again.
        boolean isPortrait = ScreenHelper.isPortrait();//非巡航时区分屏幕类型
        // 选择终点
        Map<String, MapCenterPoint> commonMap = new HashMap<>();
        // Every series uses the exact view center in this scene.
        commonMap.put("d80x", new MapCenterPoint(0.5, 0.5));
        commonMap.put("em4", new MapCenterPoint(0.5, 0.5));
        commonMap.put("e8xx", new MapCenterPoint(0.5, 0.5));
        commonMap.put("f80x", new MapCenterPoint(0.5, 0.5));
        commonMap.put("f8xx", new MapCenterPoint(0.5, 0.5));
        commonMap.put("leiding", new MapCenterPoint(0.5, 0.5));
        commonMap.put("mogo", new MapCenterPoint(0.5, 0.5));
        // put replaces any earlier map for the scene, so running init again discards entries that
        // addScene merged into these seven scenes.
        sStrategies.put(Scene.CHOOSE_POINT, commonMap);

        // 巡航中
        Map<String, MapCenterPoint> seaCenterMap = new HashMap<>();
        seaCenterMap.put("d80x", new MapCenterPoint(0.669444444444444, 0.573333333333));
        seaCenterMap.put("em4", new MapCenterPoint(0.734375, 0.573333333333));
        seaCenterMap.put("e8xx", new MapCenterPoint(0.734375, 0.573333333333));
        seaCenterMap.put("f80x", new MapCenterPoint(0.705208333, 0.575));
        seaCenterMap.put("f8xx", new MapCenterPoint(0.705208333, 0.575));
        seaCenterMap.put("leiding", new MapCenterPoint(0.6, 0.57));
        // Only mogo depends on orientation: portrait puts the point at the view center, and
        // landscape moves it right and slightly down.
        seaCenterMap.put("mogo", isPortrait?new MapCenterPoint(0.5, 0.5):new MapCenterPoint(0.66, 0.57));
        sStrategies.put(Scene.NAVI, seaCenterMap);

        // 巡航中道路事件
        Map<String, MapCenterPoint> seaCenterMapWithRoadEvent = new HashMap<>();
        // Each series keeps its NAVI x; the first five get a larger y, while leiding and mogo keep
        // their NAVI points.
        seaCenterMapWithRoadEvent.put("d80x", new MapCenterPoint(0.669444444444444, 0.73936170212766));
        seaCenterMapWithRoadEvent.put("em4", new MapCenterPoint(0.734375, 0.73936170212766));
        seaCenterMapWithRoadEvent.put("e8xx", new MapCenterPoint(0.734375, 0.73936170212766));
        seaCenterMapWithRoadEvent.put("f80x", new MapCenterPoint(0.705208333, 0.683333333333));
        seaCenterMapWithRoadEvent.put("f8xx", new MapCenterPoint(0.705208333, 0.683333333333));
        seaCenterMapWithRoadEvent.put("leiding", new MapCenterPoint(0.6, 0.57));
        seaCenterMapWithRoadEvent.put("mogo", isPortrait?new MapCenterPoint(0.5, 0.5):new MapCenterPoint(0.66, 0.57));
        sStrategies.put(Scene.NAVI_WITH_ROAD_EVENT, seaCenterMapWithRoadEvent);

        // 自由巡航中
        Map<String, MapCenterPoint> aimlessCenterMap = new HashMap<>();
        // The first five series keep their NAVI x but use y 0.5.
        aimlessCenterMap.put("d80x", new MapCenterPoint(0.669444444444444, 0.5));
        aimlessCenterMap.put("em4", new MapCenterPoint(0.734375, 0.5));
        aimlessCenterMap.put("e8xx", new MapCenterPoint(0.734375, 0.5));
        aimlessCenterMap.put("f80x", new MapCenterPoint(0.705208333, 0.5));
        aimlessCenterMap.put("f8xx", new MapCenterPoint(0.705208333, 0.5));
        aimlessCenterMap.put("leiding", new MapCenterPoint(0.6, 0.57));
        aimlessCenterMap.put("mogo", isPortrait?new MapCenterPoint(0.5, 0.5):new MapCenterPoint(0.66, 0.57));
        sStrategies.put(Scene.AIMLESS, aimlessCenterMap);

        // 自由巡航中道路事件
        Map<String, MapCenterPoint> aimlessCenterMapWithRoadEvent = new HashMap<>();
        // Same x as AIMLESS; the first five series get a larger y, while leiding and mogo repeat
        // their NAVI points.
        aimlessCenterMapWithRoadEvent.put("d80x", new MapCenterPoint(0.669444444444444, 0.68617));
        aimlessCenterMapWithRoadEvent.put("em4", new MapCenterPoint(0.734375, 0.68617));
        aimlessCenterMapWithRoadEvent.put("e8xx", new MapCenterPoint(0.734375, 0.68617));
        aimlessCenterMapWithRoadEvent.put("f80x", new MapCenterPoint(0.705208333, 0.599074074));
        aimlessCenterMapWithRoadEvent.put("f8xx", new MapCenterPoint(0.705208333, 0.599074074));
        aimlessCenterMapWithRoadEvent.put("leiding", new MapCenterPoint(0.6, 0.57));
        aimlessCenterMapWithRoadEvent.put("mogo", isPortrait?new MapCenterPoint(0.5, 0.5):new MapCenterPoint(0.66, 0.57));
        sStrategies.put(Scene.AIMLESS_WITH_ROAD_EVENT, aimlessCenterMapWithRoadEvent);

        // 计算路径中
        Map<String, MapCenterPoint> calPathMap = new HashMap<>();
        calPathMap.put("d80x", new MapCenterPoint(0.733398, 0.610833));
        calPathMap.put("em4", new MapCenterPoint(0.733398, 0.610833));
        calPathMap.put("e8xx", new MapCenterPoint(0.733398, 0.610833));
        calPathMap.put("f80x", new MapCenterPoint(0.703125, 0.6083333));
        calPathMap.put("f8xx", new MapCenterPoint(0.703125, 0.6083333));
        calPathMap.put("leiding", new MapCenterPoint(0.6, 0.57));
        // In this scene and CATEGORY_SEARCH, portrait mogo sits above center at y 0.36, and
        // landscape mogo uses y 0.5.
        calPathMap.put("mogo", isPortrait?new MapCenterPoint(0.5, 0.36):new MapCenterPoint(0.66, 0.5));
        sStrategies.put(Scene.CALCULATE_PATH, calPathMap);

        // 周边搜索
        Map<String, MapCenterPoint> seachCenterMap = new HashMap<>();
        seachCenterMap.put("d80x", new MapCenterPoint(0.733398, 0.5));
        seachCenterMap.put("em4", new MapCenterPoint(0.733398, 0.5));
        seachCenterMap.put("e8xx", new MapCenterPoint(0.733398, 0.5));
        seachCenterMap.put("f80x", new MapCenterPoint(0.733594, 0.5));
        seachCenterMap.put("f8xx", new MapCenterPoint(0.733594, 0.5));
        // leiding uses y 0.5 here, unlike the 0.57 it has in the navi, aimless, path and v2x
        // scenes.
        seachCenterMap.put("leiding", new MapCenterPoint(0.6, 0.5));
        seachCenterMap.put("mogo", isPortrait?new MapCenterPoint(0.5, 0.36):new MapCenterPoint(0.66, 0.5));
        sStrategies.put(Scene.CATEGORY_SEARCH, seachCenterMap);

        // 周边v2x
        Map<String, MapCenterPoint> v2xCenterMap = new HashMap<>();
        v2xCenterMap.put("d80x", new MapCenterPoint(0.669444444444444, 0.7));
        v2xCenterMap.put("em4", new MapCenterPoint(0.677734375, 0.7));
        v2xCenterMap.put("e8xx", new MapCenterPoint(0.677734375, 0.7));
        v2xCenterMap.put("f80x", new MapCenterPoint(0.6963541, 0.65));
        v2xCenterMap.put("f8xx", new MapCenterPoint(0.6963541, 0.65));
        v2xCenterMap.put("leiding", new MapCenterPoint(0.6, 0.57));
        v2xCenterMap.put("mogo", isPortrait?new MapCenterPoint(0.5, 0.5):new MapCenterPoint(0.66, 0.57));
        sStrategies.put(Scene.CATEGORY_V2X_EVENT, v2xCenterMap);
    }

    /**
     * Add scene center points. If the scene has been added, it will append the configs to previous one.
     */
    public static void addScene(int scene, Map<String, MapCenterPoint> strategyMap) {
        // This only logs; the merge below happens whether or not the key exists.
        if (sStrategies.containsKey(scene)) {
            Logger.w(TAG, "scene has already defined, append config...");
        }
        // An existing map for the scene takes the new entries, which replace matching series.
        // Otherwise the caller's map object itself is stored, so later calls for that scene add
        // into it. Example: adding only mogo to NAVI keeps the other six series and replaces mogo.
        if (sStrategies.get(scene) != null) {
           sStrategies.get(scene).putAll(strategyMap);
        } else {
            sStrategies.put(scene, strategyMap);
        }
    }

    /**
     * Set navi controller center point by scene.
     */
    public static void setMapCenterPointByScene(IMapNaviViewController controller,
                                                int scene) {
        // A null controller makes the call a no-op, with no log.
        if (controller == null) {
            return;
        }
        // There are three fallbacks, and each logs and applies DEFAULT: unknown scene, series
        // absent from the scene, or series mapped to null through addScene. Example: init never
        // fills Scene.COMMON, so it gets DEFAULT unless addScene registers it.
        if (!sStrategies.containsKey(scene)) {
            Logger.w(TAG, "no strategy for scene: %s, use DEFAULT", scene);
            controller.setPointToCenter(DEFAULT.x, DEFAULT.y);
            return;
        }
        Map<String, MapCenterPoint> strategiesOfScene = sStrategies.get(scene);
        // Read on every call rather than cached, so the same scene can resolve to a different
        // point when the series value changes.
        String series = DebugConfig.getCarBrandFlavor();
        if (!strategiesOfScene.containsKey(series)) {
            Logger.w(TAG, "no strategy for series: %s, use DEFAULT", series);
            controller.setPointToCenter(DEFAULT.x, DEFAULT.y);
            return;
        }
        MapCenterPoint center = strategiesOfScene.get(series);
        if (center == null) {
            Logger.w(TAG, "no strategy config for series: %s, use DEFAULT", series);
            controller.setPointToCenter(DEFAULT.x, DEFAULT.y);
            return;
        }
        // The values are passed as fractions; for example, f80x in NAVI passes 0.705208333 and
        // 0.575.
        controller.setPointToCenter(center.x, center.y);
    }

   public static void setMapCenterPointBySceneAndDelay(
           IMapNaviViewController controller,
           int scene,
           long delayMillis,
           Interrupter interrupter) {
       // The interrupter is checked only when the posted task runs after delayMillis, so it can
       // still cancel an update that is already scheduled.
       UiThreadHandler.postDelayed(() -> {
           if (interrupter != null && interrupter.interrupt()) {
               return;
           }
           setMapCenterPointByScene(controller, scene);
           // setShowMode(1) follows the center update and is skipped when the controller is null
           // or the task was interrupted.
           if (controller != null) {
               controller.setShowMode(1);
           }
       }, delayMillis);
   }
}
