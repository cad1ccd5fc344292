/*
 * Builds a car marker from a layout with a car image and a brand badge, then turns the view into a
 * bitmap through fromView. updateView pulls car and user info from the bound MarkerOnlineCar, sets
 * the car icon by vehicle type, rotates it to the location's angle and picks the badge from the
 * serial-number prefix. Prefixes outside the known set fall back to a brand chosen from the last
 * character of the serial, and getCarBrandNameBySn applies the same rule to names. Every decoded
 * bitmap sits in static soft-reference maps shared by all instances.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.common.entity.MarkerCarInfo;
import com.pridator.module.common.entity.MarkerOnlineCar;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.common.entity.MarkerUserInfo;
import com.pridator.module.service.R;
import com.pridator.service.map.marker.MogoMarkerOptions;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class OnlineCarMarkerViewNew extends MapMarkerBaseView {
    private String TAG = "OnlineCarMarkerViewNew";

    private ImageView ivCar;
    private ImageView ivCarBrand;

    private static final String SN_PREFIX_BYD = "X10";  //比亚迪
    private static final String SN_PREFIX_BENTENG_B70 = "X22";  //奔腾
    private static final String SN_PREFIX_CHANGAN = "X15";  //长安
    private static final String SN_PREFIX_YWK = "X16";  //依维柯
    private static final String SN_PREFIX_QIRUI = "X18";  //奇瑞汽车
    private static final String SN_PREFIX_BEIQI = "X30";  //北汽
    private static final String SN_PREFIX_MOGO = "X19";
    private static final String SN_PREFIX_SIHAO_X4 = "X17"; //思皓x4
    private static final String SN_PREFIX_SIHAO_X5 = "X23"; //思皓x5

    /**
     * Indexed by getCarBrandRandomCode; its nine entries line up by position with
     * RANDOM_CAR_BRAND_NAME_ARRAY, so a fallback serial gets a matching icon and name.
     */
    private static final Integer[] RANDOM_CAR_BRAND_ICON_ARRAY = {
            R.drawable.icon_car_brand_dazhong,
            R.drawable.icon_car_brand_benchi,
            R.drawable.icon_car_brand_baoma,
            R.drawable.icon_car_brand_audi,
            R.drawable.icon_car_brand_xiandai,
            R.drawable.icon_car_brand_richan,
            R.drawable.icon_car_brand_dongfeng,
            R.drawable.icon_car_brand_changcheng,
            R.drawable.icon_car_brand_jili
    };

    private static final String[] RANDOM_CAR_BRAND_NAME_ARRAY = {
            "大众", "奔驰", "宝马", "奥迪", "现代", "日产", "东风", "长城", "吉利"
    };

    /**
     * Static caches shared across all marker instances: car icons keyed by vehicle type, fallback
     * badges keyed by array index, known badges keyed by the upper-cased serial prefix.
     */
    private static Map<Integer, SoftReference<Bitmap>> defaultCarIconRef = new HashMap<>();
    private static Map<Integer, SoftReference<Bitmap>> selectedCarIconRef = new HashMap<>();
    private static Map<Integer, SoftReference<Bitmap>> randomCarIconRef = new HashMap<>();
    private static Map<String, SoftReference<Bitmap>> defaultCarBrandIconRef = new HashMap<>();

    public OnlineCarMarkerViewNew(Context context) {
        super(context);
    }

    public OnlineCarMarkerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineCarMarkerViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the options, then fills the views from the entity at once; updateView writes to ivCar
     * and ivCarBrand, so initView must already have inflated the layout by this point.
     */
    public OnlineCarMarkerViewNew(Context context, MarkerShowEntity markerShowEntity, MogoMarkerOptions pOptions) {
        super(context);
        mOptions = pOptions;
        updateView(markerShowEntity);
    }

    @Override
    public Bitmap getBitmap(int pVehicleType) {
        //车图标
        this.ivCar.setImageBitmap(getDefaultCarBitmapByType(pVehicleType));
        // The car image is swapped in before fromView, so the returned bitmap shows the default
        // icon for this type while the badge keeps whatever image it already had.
        return fromView(this);
    }

    public Bitmap getSelectedBitmap(int pVehicleType) {
        //车图标
        this.ivCar.setImageBitmap(getSelectedCarBitmapByType(pVehicleType));
        return fromView(this);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_marker_car_with_brand, this);
        ivCar = findViewById(R.id.ivCar);
        ivCarBrand = findViewById(R.id.ivBand);

    }

    @Override
    public void updateView(MarkerShowEntity pMarkerShowEntity) {

        // Any failure, such as a bind object that is not a MarkerOnlineCar or missing car info, is
        // printed and the remaining steps are skipped, leaving earlier changes in place.
        try {
            MarkerOnlineCar onlineCar = (MarkerOnlineCar) pMarkerShowEntity.getBindObj();

            MarkerCarInfo carInfo = onlineCar.getCarInfo();
            MarkerUserInfo userInfo = onlineCar.getUserInfo();
            //车图标
            ivCar.setImageBitmap(getDefaultCarBitmapByType(carInfo.getVehicleType()));

            // Only the car image turns with the heading; the brand badge stays upright.
            ivCar.setRotation((float) pMarkerShowEntity.getMarkerLocation().getAngle());

            // A null user info yields an empty prefix and serial, which match no known prefix and
            // so fall through to the fallback badge at index 0.
            String snPrefix = userInfo != null ? userInfo.getSnPrefix() : "";
            snPrefix = snPrefix.toUpperCase();
            String sn = userInfo != null ? userInfo.getSn() : "";
            //品牌图标
            Bitmap carBrandBitmap = getCarBrandBitmap(snPrefix, sn);
            ivCarBrand.setImageBitmap(carBrandBitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Bitmap getDefaultCarBitmapByType(int pCarType) {

        // Rebuilds when the entry is absent, its soft reference was cleared, or the bitmap was
        // recycled; type 2 gets the type2 drawable and every other type the gray one.
        if (defaultCarIconRef.get(pCarType) == null || defaultCarIconRef.get(pCarType).get() == null || defaultCarIconRef.get(pCarType).get().isRecycled()) {
            if (pCarType != 2) {
                defaultCarIconRef.put(pCarType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_gray)));
            } else {
                defaultCarIconRef.put(pCarType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_type2)));
            }
        }
        return defaultCarIconRef.get(pCarType).get();
    }

    private Bitmap getSelectedCarBitmapByType(int pCarType) {

        // Same rule for the selected icon; type 2 shows the same type2 drawable whether selected
        // or not.
        if (selectedCarIconRef.get(pCarType) == null || selectedCarIconRef.get(pCarType).get() == null || selectedCarIconRef.get(pCarType).get().isRecycled()) {
            if (pCarType != 2) {
                selectedCarIconRef.put(pCarType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_gray_selected)));
            } else {
                selectedCarIconRef.put(pCarType, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_map_marker_car_type2)));
            }
        }
        return selectedCarIconRef.get(pCarType).get();
    }

    private Bitmap getCarBrandBitmap(String pSnPrefix, String sn) {

        // Known prefixes are cached under the prefix itself, so X17 and X23 each hold their own
        // decoded copy of the sihao badge.
        if (defaultCarBrandIconRef.get(pSnPrefix) == null || defaultCarBrandIconRef.get(pSnPrefix).get() == null || defaultCarBrandIconRef.get(pSnPrefix).get().isRecycled()) {
            switch (pSnPrefix) {
                case SN_PREFIX_BYD: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_byd)));
                }
                break;
                case SN_PREFIX_BENTENG_B70: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_benteng)));
                }
                break;
                case SN_PREFIX_CHANGAN: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_changan)));
                }
                break;
                case SN_PREFIX_YWK: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_ywk)));
                }
                break;
                case SN_PREFIX_BEIQI: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_beiqi)));
                }
                break;
                case SN_PREFIX_QIRUI: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_qirui)));
                }
                break;
                case SN_PREFIX_SIHAO_X4:
                case SN_PREFIX_SIHAO_X5: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_sihao)));
                }
                break;
                case SN_PREFIX_MOGO: {
                    defaultCarBrandIconRef.put(pSnPrefix, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), R.drawable.icon_car_brand_mogo)));
                }
                break;

                default:
                    // Unknown prefixes skip this cache entirely and go through the index-keyed
                    // fallback cache on every call.
                    return getRandomCarBitmap(sn);
            }

        }
        return defaultCarBrandIconRef.get(pSnPrefix).get();
    }

    /**
     * Maps a serial to an index in the fallback arrays: the last character's code modulo the array
     * length, or 0 for a null or empty serial. A serial ending in '7' has code 55, and 55 % 9 = 1,
     * so it picks the second entry.
     */
    private static int getCarBrandRandomCode(String sn) {
        int len = RANDOM_CAR_BRAND_ICON_ARRAY.length;

        if (!TextUtils.isEmpty(sn)) {
            try {
                char c = sn.charAt(sn.length() - 1);
                return c % len;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private Bitmap getRandomCarBitmap(String sn) {

        int carBrandRandomCode = getCarBrandRandomCode(sn);

        if (randomCarIconRef.get(carBrandRandomCode) == null
                || randomCarIconRef.get(carBrandRandomCode).get() == null
                || randomCarIconRef.get(carBrandRandomCode).get().isRecycled()) {

            // The index is always within 0 to 8, since char values are never negative, so this
            // array lookup stays in range.
            randomCarIconRef.put(carBrandRandomCode, new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(), RANDOM_CAR_BRAND_ICON_ARRAY[carBrandRandomCode])));
        }
        return randomCarIconRef.get(carBrandRandomCode).get();
    }

    /**
     * Returns the brand name for a prefix using the same table and fallback as the badge, so name
     * and icon agree; matching is case-sensitive, so "x10" falls to the fallback. A null prefix
     * makes the string switch throw NullPointerException, which is caught and turns into an empty
     * string.
     */
    public static String getCarBrandNameBySn(String pSnPrefix, String sn) {
        try {
            switch (pSnPrefix) {
                case SN_PREFIX_BYD:
                    return "比亚迪";
                case SN_PREFIX_BENTENG_B70:
                    return "奔腾";
                case SN_PREFIX_CHANGAN:
                    return "长安";
                case SN_PREFIX_YWK:
                    return "依维柯";
                case SN_PREFIX_QIRUI:
                    return "奇瑞";
                case SN_PREFIX_BEIQI:
                    return "北汽";
                case SN_PREFIX_MOGO:
                    return "蘑菇";
                case SN_PREFIX_SIHAO_X4:
                case SN_PREFIX_SIHAO_X5:
                    return "思皓";
                default: {
                    int carBrandRandomCode = getCarBrandRandomCode(sn);
                    return RANDOM_CAR_BRAND_NAME_ARRAY[carBrandRandomCode];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
