// Stand-in for ADSuyi ad SDK: why no ad came.
package cn.admobiletop.adsuyi.ad.error;

public class ADSuyiError {
    private final int mCode;
    private final String mError;

    public ADSuyiError(int code, String error) {
        mCode = code;
        mError = error;
    }

    @Override
    public String toString() {
        return "ADSuyiError{" + mCode + ", " + mError + "}";
    }
}
