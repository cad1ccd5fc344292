package com.pridator.module.v2x.utils;

/**
 * 角类计算工具类
 */
public class DrivingDirectionUtils {

    /**
     * 计算车角度与需要计算的POI角度；大于180解释
     * 根据参考点，计算角度；0-180为左侧夹角 180-360右侧夹角
     *
     * @param refLat 参考点纬度
     * @param refLng 参考点经度
     * @param objLat 目标点纬度
     * @param objLng 目标点经度
     * @param carDegree 车的方向角
     *
     * @return 目标点车辆之间的夹角
     */
    public static int getDegreeOfCar2Poi(double refLat, double refLng, double objLat, double objLng, int carDegree) {
        // resultD is 0–90, measured from the east–west axis using absolute differences. The
        // branches below turn it into 0–360, counterclockwise from due east. A target equally
        // north and east gives 45, north-west 135, south-west 225, south-east 315.
        double resultD = Math.atan2(Math.abs(refLat - objLat), Math.abs(refLng - objLng)) * (180 / Math.PI);
        int degress = 0;
        if (objLat > refLat) {
            if (objLng > refLng)   //第三象限
            {
                degress = (int) (resultD);
            } else                 //第四象限
            {
                degress = 180 - (int) (resultD);
            }
        } else if (objLng < refLng) //第一象限
        {
            degress = 180 + (int) (resultD);
        } else                      //第二象限
        {
            // Identical points land here with resultD 0, giving 360.
            degress = 360 - (int) resultD;
        }
        // 与车的方向角求夹角
        degress = calculationAngle(degress, carDegree);
        return degress;

    }


    /**
     * 获取a相对b的角度，大于180的处理
     * 0 正北，90东，180，南，270西
     * 根据车头点和车尾点的经纬度，求车的朝向夹角
     * @param aLog 进行角度计算的点1 经度
     * @param aLat 进行角度计算的点1 纬度
     * @param bLog 进行角度计算的点2 经度
     * @param bLat 进行角度计算的点2 纬度
     * @return 点1相对与点2的角度
     */
    public static int getCarAngle(double aLog, double aLat, double bLog, double bLat) {
        // The same quadrant mapping, for b relative to a. The (int) casts truncate, so 44.9
        // becomes 44.
        double resultD = Math.atan2(Math.abs(aLat - bLat), Math.abs(aLog - bLog)) * (180 / Math.PI);
        int degress = 0;
        if (bLat > aLat) {
            if (bLog > aLog)   //第三象限
            {
                degress = (int) (resultD);
            } else                 //第四象限
            {
                degress = 180 - (int) (resultD);
            }
        } else if (bLog < aLog) //第一象限
        {
            degress = 180 + (int) (resultD);
        } else                      //第二象限
        {
            degress = 360 - (int) resultD;
        }
        //处理特殊角度，地图的起始方向为0；但是当接近0度只有几度的时候，误差太大。会出现355-359 之间的数，如果出现此类数据让他为0
        if(degress >= 355){
            degress = 0;
        }
        return degress;
    }

    /**
     * 最终A角，B角的角度差
     * @param degreeA A角
     * @param degreeB B角
     * @return 两角之差，不大于180
     */
    public static int calculationAngle(int degreeA, int degreeB) {
        // For inputs in 0–360 the result is 0–180. For example, 10 and 350 give temp 340, then 180
        // - |190 - 350| = 20.
        int temp = Math.abs((degreeA - degreeB));
        if (temp > 180) {
            return 180 - Math.abs(((Math.min(degreeA, degreeB) + 180) - (Math.max(degreeA, degreeB))));
        }
        return temp;
    }
}
