/*
 * Data holder for a forum member's profile: follow counts, avatar, nickname, publish total and
 * per-type publish counts.
 */
package com.kx.taojin.entity;

import java.util.List;

public class BBSUserInfoBean {

    public String followNum;
    public String followPassiveNum;
    public String headImg;
    public String isFollow;
    public String level;
    public String memberId;
    public String mobile;
    public String nickname;
    public String publishTotal;
    public List<BbsMbPublishGroupByPtNumVoBean> bbsMbPublishGroupByPtNumVo;

    /**
     * Non-static inner class, so creating one needs an enclosing BBSUserInfoBean instance.
     */
    public class BbsMbPublishGroupByPtNumVoBean {

        public String bbsType;
        public String memberId;
        public String num;

    }
}
