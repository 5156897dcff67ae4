/*
 * Contract for MVP views: a view receives its presenter and shows toast messages by resource id or
 * by text.
 */
package com.elladex.baseframe.appbase;

/**
 * MVP view 基类
 */
public interface IBaseView<T> {

    void setPresenter(T presenter);

    void toastMsg(int resId);

    void toastMsg(String msg);
}
