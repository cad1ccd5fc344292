/*
 * Holds one target object of a driving warning: its id, object type, moving state, message type,
 * time, approach and threat levels, current position, heading, speed, distance, road and lane ids,
 * lane relation to the own car, and two position tracks. Only getters are declared, so nothing in
 * this class changes the fields after construction. toString prints every field, including both
 * tracks in full.
 */
package com.pridator.module.common.entity;

import java.util.List;

public class AdvanceWarningBean {

    private String objectId; //编号
    private int objectType; //目标物类型，0：机动车，1：非机动车，2：行人，3：路侧设备事件，4：Cipv
    private int status;//目标物状态，0：不动，1：移动
    private int typeId;//消息类型
    private long time;//创建时间
    private int level;//接近等级，0：没有接近，1：远离， 2接近
    /**
     * The scale used for this value depends on objectType: the 1 to 4 levels apply to motor
     * vehicles, while non-motor vehicles, pedestrians and roadside events use other word lists.
     */
    private int threatLevel;//威胁等级机动车，1：不构成/可疑威胁，2：提示预警等级，3：辅助预警等级，4：紧急预警等级非机动车或行人为：词表3；路侧预警为：词表2
    private Position position;//当前出现的位置
    private double heading;//航向角，与正北方向的夹角，顺时针[0-360]
    private double speed;//速度，单位m/s
    private double distance;//车辆/自己与障碍物的最短距离，单位m
    private String roadId;//车种基图的roadId
    private String laneId;//基图laneId
    /**
     * -1 is a sentinel meaning a different lane, so check for it before using the value as a lane
     * offset.
     */
    private int laneNum;//目标物在自车右数几个车道，从0开始，-1表示不在同一个车道
    /**
     * Both track lists are null unless filled; toString then prints the text null for them.
     */
    private List<Position> gdLocusList;//高德坐标系的移动轨迹
    private List<Position> locusList;//经过偏转后的移动轨迹


    public String getObjectId() {
        return objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }

    public long getTime() {
        return time;
    }

    public int getLevel() {
        return level;
    }

    public int getThreatLevel() {
        return threatLevel;
    }

    public Position getPosition() {
        return position;
    }

    public double getHeading() {
        return heading;
    }

    public double getSpeed() {
        return speed;
    }

    public double getDistance() {
        return distance;
    }

    public String getRoadId() {
        return roadId;
    }

    public String getLaneId() {
        return laneId;
    }

    public int getLaneNum() {
        return laneNum;
    }

    public List<Position> getGdLocusList() {
        return gdLocusList;
    }

    public List<Position> getLocusList() {
        return locusList;
    }

    @Override
    public String toString() {
        return "AdvanceWarningBean{" +
                "objectId='" + objectId + '\'' +
                ", objectType=" + objectType +
                ", status=" + status +
                ", typeId=" + typeId +
                ", time=" + time +
                ", level=" + level +
                ", threatLevel=" + threatLevel +
                ", position=" + position +
                ", heading=" + heading +
                ", speed=" + speed +
                ", distance=" + distance +
                ", roadId='" + roadId + '\'' +
                ", laneId='" + laneId + '\'' +
                ", laneNum=" + laneNum +
                ", gdLocusList=" + gdLocusList +
                ", locusList=" + locusList +
                '}';
    }

    /**
     * Because Position is private, code outside this class can call getPosition but cannot name
     * the returned type, so it can only hold the result as Object; being non-static, each instance
     * is tied to an enclosing AdvanceWarningBean.
     */
    private class Position {

        private double lat;//纬度
        private double lon;//经度

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

    }
}
