/*
 * Binds comm_ring_way to the int field callType and the dwellers array to a list of DwellerMember.
 * The value of callType chooses between calling straight away and showing that list. The Java
 * field name differs from its JSON key.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallTypeResult {

    /**
     * comm_ring_way : 1
     * dwellers : [{"id":1,"name":""},{}]
     */

    @SerializedName("comm_ring_way")
    private int callType;   //字段comm_ring_way。1用于呼叫，2用于查看。当comm_ring_way的值为1时，前端应该调用呼叫住户接口，当值为2时应该展示住户列表界面
    @SerializedName("dwellers")
    private List<DwellerMember> mMemberList;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public List<DwellerMember> getMemberList() {
        return mMemberList;
    }

    public void setMemberList(List<DwellerMember> mMemberList) {
        this.mMemberList = mMemberList;
    }
}
