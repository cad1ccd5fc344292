package com.pridator.module.v2x.entity.net;

import com.pridator.commons.data.BaseData;

import java.util.List;

/**
 * Demo users (getMockUserInfos): one user per demo scene type ("1", "2", "3") with location and
 * profile, called by the demo voice command.
 */
public class V2XDemoUserInfoRes extends BaseData {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean {
            private String sceneType;
            private LocationBean location;
            private UserInfoBean userInfo;

            public String getSceneType() {
                return sceneType;
            }

            public LocationBean getLocation() {
                return location;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            @Override
            public String toString() {
                return "UserListBean{sceneType='" + sceneType + "', sn=" + (userInfo == null ? null : userInfo.sn) + '}';
            }

            public static class LocationBean {
                private double lon;
                private double lat;

                public double getLon() {
                    return lon;
                }

                public double getLat() {
                    return lat;
                }
            }

            public static class UserInfoBean {
                private String sn;
                private String userHead;
                private String userName;
                private int gender;
                private int age;

                public String getSn() {
                    return sn;
                }

                public String getUserHead() {
                    return userHead;
                }

                public String getUserName() {
                    return userName;
                }

                public int getGender() {
                    return gender;
                }

                public int getAge() {
                    return age;
                }
            }
        }
    }
}
