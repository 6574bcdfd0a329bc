/*
 * Holds one friend-invitation record: the sender, time, reason, nickname and picture, plus a
 * status naming the request's direction and outcome.
 */
package com.velderel.fjhealth.ui.chat.domain;

public class InviteMessage{
    public InviteMesageStatus status;
    public String from;
    public long time;
    public String reason;
    public String nickname;
    public String pic;
    
    
    public enum InviteMesageStatus{
//                            接收的邀请 	对方拒绝了你的好友请求 	对方同意了你的好友请求 	发出的添加好友邀请 	 同意好友请求 	拒绝好友请求
                            BEINVITEED,		BEREFUSED,			BEAGREED,		BEAPPLYED,		AGREED,		REFUSED,
    }

   

 
}
