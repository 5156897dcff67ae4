package com.elladex.baseframe.appbase;

/**
 * MVP presenter 基类：subscribe 开始工作，unsubscribe 释放 view 与请求
 */
public interface IBasePresenter {

    void subscribe();

    void unsubscribe();
}
