/*
 * Fetches the members of one dweller record for the view and answers two questions about such a
 * list: whether the signed-in user is its manager, and which member is flagged as manager.
 * getDwellerMembers sends the request through ApiBase with the lifecycle transformer given at
 * construction and passes the list to the view in onNext. isManager reads the stored login user on
 * every call, so its answer follows whoever is signed in at that moment. unsubscribe clears only
 * the view reference and leaves the transformer set.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.util.List;

public class DwellerMembersPresenter implements DwellerMembersContract.Presenter {

    /**
     * Receives request results; set by the constructor and cleared by unsubscribe.
     */
    private DwellerMembersContract.View mView;

    /**
     * Passed with every request so the call is tied to the lifecycle of the screen that built this
     * presenter.
     */
    private LifecycleTransformer mLifecycleTransformer;

    public DwellerMembersPresenter(DwellerMembersContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void unsubscribe() {
        mView = null;
    }

    @Override
    public void getDwellerMembers(Context context, int dwellerId) {
        ApiBase.getInstance().toRequest(
                ApiBase.getInstance().getDwellersApi().dwellerMembers(dwellerId),
                new ProgressObserver<List<DwellerMember>>(context) {
                    @Override
                    public void onNext(List<DwellerMember> dwellerMemberList) {
                        mView.onGetDwellerMembers(dwellerMemberList);
                    }
                }, mLifecycleTransformer
        );
    }

    @Override
    public boolean isManager(List<DwellerMember> dwellerMemberList) {
        // An absent or empty list cannot contain the user, so the answer is false.
        if (dwellerMemberList == null || dwellerMemberList.isEmpty()) {
            return false;
        }
        // The current user comes from login storage; with nobody signed in the answer is false.
        ZlpUser zlpUser = LoginSpUtil.getUserInfo(ZlpApplication.getInstance());
        if (zlpUser == null) {
            return false;
        }
        for (int i = 0; i < dwellerMemberList.size(); i++) {
            DwellerMember dwellerMember = dwellerMemberList.get(i);
            // The first non-null entry whose user id matches decides the result, and later entries
            // for the same user are never checked. E.g. [A(user 5, manager false), B(user 5,
            // manager true)] with user 5 returns false from A.
            if (dwellerMember != null && zlpUser.getUserId() == dwellerMember.getUserId()) {
                if (dwellerMember.isManager()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // No entry belonged to the signed-in user.
        return false;
    }

    @Override
    public DwellerMember getManager(List<DwellerMember> dwellerMembers) {
        // Returns the first member flagged as manager in list order, or null when none is flagged;
        // an empty list also gives null.
        for (int i = 0; i < dwellerMembers.size(); i++) {
            DwellerMember dwellerMember = dwellerMembers.get(i);
            if (dwellerMember.isManager()) {
                return dwellerMember;
            }
        }
        return null;
    }

    @Override
    public void subscribe() {

    }
}
