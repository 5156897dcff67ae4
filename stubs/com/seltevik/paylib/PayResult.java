// Stand-in for the maker's billing library: the outcome of a payment.
package com.seltevik.paylib;

public class PayResult {
    private final PayState mPayState;

    PayResult(PayState payState) {
        mPayState = payState;
    }

    public PayState getPayState() {
        return mPayState;
    }

    public enum PayState {
        SUCCESS, FAIL, UNKNOW_ERROR
    }
}
