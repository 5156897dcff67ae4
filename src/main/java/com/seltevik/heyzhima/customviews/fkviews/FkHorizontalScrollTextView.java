/*
 * Draws notification messages as single-line text that scrolls right to left across the view, one
 * message at a time, each repeated up to a configured number of passes. Messages are measured and
 * given order numbers when they are set or appended. The draw loop walks these order numbers
 * rather than list indices and removes a message once its passes are done. Callers must set
 * content before appending, then start the loop. onDraw moves the text and calls invalidate each
 * frame, so the animation runs only while the looping flag is set, and a listener hears each
 * stage.
 */
package com.seltevik.heyzhima.customviews.fkviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;
import java.util.LinkedList;

public class FkHorizontalScrollTextView extends TextView {
    /**
     * Holds speed, gap, pass count and max size; init replaces it wholesale.
     */
    private Config mConfig = new Config();
    private ArrayList<MyNotificationMsg> mShowingQueue;
    private LinkedList<MyNotificationMsg> mWaitingQueue;
    private int mViewWidth;
    private Paint mPaint;
    private boolean mIsLooping = false;
    /**
     * X position of the current text's left edge in pixels; it falls by the speed each frame and
     * goes negative as the text leaves on the left.
     */
    private int mTextShowStart = 0;
    /**
     * Order number, not list index, of the message being drawn.
     */
    private int mCurrentOrder;
    private OnLoopListener mOnLoopListener;

    private static final String TAG = FkHorizontalScrollTextView.class.getSimpleName();

    public void setOnLoopListener(OnLoopListener onLoopListener) {
        this.mOnLoopListener = onLoopListener;
    }

    public FkHorizontalScrollTextView(Context context) {
        this(context, null);
    }

    public FkHorizontalScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FkHorizontalScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index, with defaults of 10 for the max size, 2 pixels
        // per frame for speed, 100 pixels for the gap and 3 passes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FkHorizontalScrollTextView);
        int max = ta.getInt(1, 10);
        int speed = ta.getInt(3, 2);
        int space = ta.getInt(2, 100);
        int loopCount = ta.getInt(0, 3);
        ta.recycle();
        mConfig.setShowingMaxSize(max);
        mConfig.setSpeed(speed);
        mConfig.setSpace(space);
        mConfig.setLoopCount(loopCount);
        init(mConfig);
    }

    public void init(Config config) {
        this.mConfig = config;
        // Uses the TextView's own paint, so measured widths match the drawn text's font and size.
        mPaint = getPaint();
        mPaint.setColor(getResources().getColor(R.color.textBlue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The cached width is where each following message re-enters from the right.
        mViewWidth = getWidth();
    }

    public void setShowContent(ArrayList<MyNotificationMsg> shows) {
        if (shows == null)
            return;
        if (shows.isEmpty())
            return;

        // Entries with null or empty text are removed from the caller's list in place; the
        // decrement keeps the loop from skipping the element that slides into the freed index.
        for (int i = 0; i < shows.size(); i++) {
            MyNotificationMsg show = shows.get(i);
            if (show == null) {
                shows.remove(i--);
                continue;
            }

            String content = show.getShowContent();
            if (TextUtils.isEmpty(content)) {
                shows.remove(i--);
                continue;
            }

            float contentLength = mPaint.measureText(content);
            show.setContentLength(contentLength);
            // Order is assigned after removals, so kept messages get 0, 1, 2 with no gaps; for
            // example [a, null, b] becomes [a, b] with orders 0 and 1.
            show.setOrder(i);
            ZlpLog.d("test", "content show count : " + show.getShowCount());
        }
        // Keeps the caller's list itself, so later edits by either side are shared.
        mShowingQueue = shows;
    }

    public void setCachedContent(ArrayList<MyNotificationMsg> shows) {
        if (shows == null)
            return;
        if (shows.isEmpty())
            return;

        // Unlike setShowContent, this keeps every entry and leaves existing order numbers and show
        // counts as they were, so a saved queue can resume; only widths are re-measured.
        for (int i = 0; i < shows.size(); i++) {
            MyNotificationMsg show = shows.get(i);
            if (show == null)
                continue;

            String content = show.getShowContent();
            if (TextUtils.isEmpty(content))
                continue;

            float contentLength = mPaint.measureText(content);
            show.setContentLength(contentLength);
            ZlpLog.d("test", "cache content show count : " + show.getShowCount());
        }
        mShowingQueue = shows;
    }

    public void appendShowContent(LinkedList<MyNotificationMsg> shows) {
        if (shows == null)
            return;
        if (shows.isEmpty())
            return;

        // Content must have been set first, since the showing queue is read here without a null
        // check.
        for (int i = 0; i < shows.size(); i++) {
            MyNotificationMsg show = shows.get(i);
            if (show == null) {
                shows.remove(i--);
                continue;
            }

            String content = show.getShowContent();
            if (TextUtils.isEmpty(content)) {
                shows.remove(i--);
                continue;
            }

            float contentLength = mPaint.measureText(content);
            show.setContentLength(contentLength);
            // The last order is read before addAll, so it stays fixed through the loop: with a
            // last order of 4, appended items get 5, 6, 7.
            if (mShowingQueue.isEmpty()) show.setOrder(i);
            else show.setOrder(getLast(mShowingQueue).getOrder() + (i+1));
        }
        mShowingQueue.addAll(shows);

    }

    public void appendShowContent(MyNotificationMsg show) {
        ZlpLog.d(TAG, "appendSingleShowContent");
        if (show == null)
            return;

        String content = show.getShowContent();
        if (TextUtils.isEmpty(content))
            return;

        float contentLength = mPaint.measureText(content);
        show.setContentLength(contentLength);
        // A single message takes the next order after the current last one, or 0 when the queue is
        // empty; the queue must already exist.
        if (mShowingQueue.isEmpty())
            show.setOrder(0);
        else
            show.setOrder(getLast(mShowingQueue).getOrder() + 1);
        mShowingQueue.add(show);

        ZlpLog.d(TAG, "current last order : " + getLast(mShowingQueue).getOrder());
    }

    public void startLoop() {
        // Posted so it runs on the UI thread after pending layout, when the width is known.
        post(new Runnable() {
            @Override
            public void run() {
                if (mShowingQueue == null || mShowingQueue.isEmpty()) {
                    ZlpLog.e(TAG, "you don't have need show content!");
                    return;
                }
                if (mOnLoopListener != null) mOnLoopListener.onLoopStart();
                // Starts from order 0 but looks it up at index 0; these match for content set
                // through setShowContent. The x position is not reset here.
                mCurrentOrder = 0;
                mIsLooping = true;
                if (mOnLoopListener != null)
                    mOnLoopListener.onLooping(mShowingQueue.get(mCurrentOrder).getUniqueId());
                invalidate();
            }
        });

    }

    public void startLoopAt(final int order) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mShowingQueue == null || mShowingQueue.isEmpty()) {
                    ZlpLog.e(TAG, "you don't have need show content!");
                    return;
                }
                if (mOnLoopListener != null) mOnLoopListener.onLoopStart();
                // Resolves the message by its order field, so the order must belong to a message
                // still in the queue.
                mCurrentOrder = order;
                mIsLooping = true;
                if (mOnLoopListener != null)
                    mOnLoopListener.onLooping(getTextContentByOrder(mCurrentOrder).getUniqueId());
                invalidate();
            }
        });

    }

    public void stopLoop() {
        // Only clears the flag; onDraw then returns before invalidate, freezing the text where it
        // is.
        mIsLooping = false;
    }

    public void restartLoop() {
        // Resumes from the frozen spot, because mTextShowStart and mCurrentOrder are kept.
        mIsLooping = true;
        invalidate();
    }

    public boolean isLooping() {
        return mIsLooping;
    }

    public int getCurrentOrder() {
        return mCurrentOrder;
    }

    public ArrayList<MyNotificationMsg> getShowingQueue() {
        return mShowingQueue;
    }

    private boolean isLastShowContent() {
        // True only when exactly one message remains and its pass count equals the configured
        // count, so the whole loop is about to end.
        if (mShowingQueue.size() != 1)
            return false;
        else {
            if (mShowingQueue.get(0).getShowCount() == mConfig.getLoopCount()) {
                ZlpLog.d("test", "is last show content");
                return true;
            } else
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsLooping)
            return;
        if (mShowingQueue == null)
            return;
        // An emptied queue reports completion only when a listener is set; either way the lookup
        // below finds nothing and drawing stops.
        if (mShowingQueue.isEmpty()) {
            if (mOnLoopListener != null) {
                mIsLooping = false;
                mOnLoopListener.onLoopComplete();
            }
        }

        // Returning here skips invalidate, so no further frame is scheduled until something
        // invalidates the view.
        if (getTextContentByOrder(mCurrentOrder) == null)
            return;   // 当前序号没有可显示的内容

        // The baseline sits one text size below the top padding.
        canvas.drawText(getTextContentByOrder(mCurrentOrder).getShowContent(), mTextShowStart, getTextSize() + getPaddingTop()
                , mPaint);
        // A pass ends once the text's width plus the gap has moved past the left side: with width
        // 150 and gap 100 that is x <= -250, which from x 0 at speed 2 takes 125 frames.
        if (mTextShowStart <= -(getTextContentByOrder(mCurrentOrder).getContentLength() + mConfig.getSpace())) {
            ZlpLog.d("test", "done : " + mTextShowStart);
            getTextContentByOrder(mCurrentOrder).addMyMsgCount();
            ZlpLog.d("test", "current show count : " + getTextContentByOrder(mCurrentOrder).getShowCount());
            // Finished messages are removed. The single last one instead resets all state and ends
            // the loop, so the queue is never left empty mid-draw.
            if (getTextContentByOrder(mCurrentOrder).getShowCount() >= mConfig.getLoopCount()) {
                if (mOnLoopListener != null)
                    mOnLoopListener.onContentLoopFinish(getTextContentByOrder(mCurrentOrder).getUniqueId());
                if (isLastShowContent()) {  // 单一显示内容循环结束
                    mIsLooping = false;
                    mTextShowStart = 0;
                    mCurrentOrder = 0;
                    mShowingQueue.clear();
                    if (mOnLoopListener != null)
                        mOnLoopListener.onLoopComplete();
                    return;
                }
                mShowingQueue.remove(getTextContentByOrder(mCurrentOrder));
            }

            // Advance to the next order, wrapping to the first message's order, which need not be
            // 0 after removals.
            if (mCurrentOrder >= getLast(mShowingQueue).getOrder()) {
                mCurrentOrder = mShowingQueue.get(0).getOrder();
            } else {
                mCurrentOrder++;
            }
            // The next message enters from the right edge; at width 1080 the example pass above
            // takes (1080 + 250) / 2 = 665 frames.
            mTextShowStart = mViewWidth;
            if (mOnLoopListener != null)
                mOnLoopListener.onLooping(getTextContentByOrder(mCurrentOrder).getUniqueId());
            ZlpLog.d("test", "mTextShowStart : " + mTextShowStart);
        }
        // Each frame shifts the text by speed pixels, and invalidate schedules the next onDraw,
        // which keeps the animation going.
        mTextShowStart -= mConfig.getSpeed();
        invalidate();
    }

    private MyNotificationMsg getTextContentByOrder(int order) {
        // Linear scan on the order field; returns null when no message has that order.
        if (mShowingQueue.isEmpty())
            return null;
        for (int i = 0; i < mShowingQueue.size(); i++) {
            if (mShowingQueue.get(i).getOrder() == order)
                return mShowingQueue.get(i);
        }
        return null;
    }

    /**
     * Same lookup as getTextContentByOrder but tolerates a null queue, for callers outside the
     * draw loop.
     */
    public MyNotificationMsg getCurrentMsg() {
        ArrayList<MyNotificationMsg> shows = getShowingQueue();
        if (shows == null)
            return null;
        for (int i = 0; i < shows.size(); i++) {
            if (shows.get(i).getOrder() == mCurrentOrder)
                return shows.get(i);
        }
        return null;
    }

    /**
     * Returns null for a null or empty list, so callers that dereference the result assume a
     * non-empty queue.
     */
    private <T> T getLast(ArrayList<T> queue) {
        if (queue == null)
            return null;
        if (queue.isEmpty())
            return null;
        return queue.get(queue.size() - 1);
    }

    /**
     * Inner class, so an instance needs an enclosing view; its fields start at the same values the
     * constructor uses as defaults.
     */
    public class Config {
        private static final int DEFAULT_SHOWING_MAX_SIZE = 10;
        private static final int DEFAULT_SPEED = 2;
        private static final int DEFAULT_SPACE = 100;
        private static final int DEFAUL_LOOP_COUNT = 3;

        private int mShowingMaxSize = 10;
        private int mSpeed = 2;
        private int mSpace = 100;
        private int mLoopCount = 3;

        public int getShowingMaxSize() {
            return mShowingMaxSize;
        }

        public void setShowingMaxSize(int showingMaxSize) {
            this.mShowingMaxSize = showingMaxSize;
        }

        public int getSpeed() {
            return mSpeed;
        }

        public void setSpeed(int speed) {
            this.mSpeed = speed;
        }

        public int getSpace() {
            return mSpace;
        }

        public void setSpace(int space) {
            this.mSpace = space;
        }

        public int getLoopCount() {
            return mLoopCount;
        }

        public void setLoopCount(int loopCount) {
            this.mLoopCount = loopCount;
        }
    }

    /**
     * Calls arrive in this order: onLoopStart, then onLooping with each message's id as it begins,
     * onContentLoopFinish when a message reaches its pass count, and onLoopComplete once the queue
     * is done.
     */
    public interface OnLoopListener {
        void onLoopStart();

        void onLooping(int uniqueId);

        void onContentLoopFinish(int uniqueId);

        void onLoopComplete();

    }
}
