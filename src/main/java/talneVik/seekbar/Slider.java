/*
 * Maps a SeekBar's 0-based progress onto a range of whole values read from layout attributes. Each
 * progress change is reported to one OnPositionChangeListener, both as fractions and as values.
 * mProgress keeps the last progress reported, so each report carries the old and the new state.
 */
package talneVik.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import calrilor.mmstanley.stanleyapp.R;

/**
 * A SeekBar over the whole numbers sl_minValue..sl_maxValue (layout attributes), starting at
 * sl_value. Progress is value - min; positions are fractions 0..1 of the range.
 */
public class Slider extends SeekBar {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    private int mMinValue;
    private int mProgress;
    private OnPositionChangeListener mListener;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Slider);
        mMinValue = a.getInteger(R.styleable.Slider_sl_minValue, 0);
        // setMax must come before setProgress because SeekBar clamps progress to the current max;
        // with min 10, max 20 and value 15 this gives max 10 and progress 5.
        setMax(a.getInteger(R.styleable.Slider_sl_maxValue, 100) - mMinValue);
        setProgress(a.getInteger(R.styleable.Slider_sl_value, mMinValue) - mMinValue);
        a.recycle();
        // Read after the attributes are applied; the change listener is not set yet, so it heard
        // none of those changes.
        mProgress = getProgress();

        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int oldProgress = mProgress;
                mProgress = progress;
                if (mListener != null) {
                    mListener.onPositionChanged(Slider.this, fromUser, oldProgress / (float) getMax(),
                            progress / (float) getMax(), oldProgress + mMinValue, progress + mMinValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        mListener = listener;
    }

    /**
     * Moves to the nearest whole value within the range; the listener hears of a change.
     */
    public void setValue(float value, boolean animate) {
        // Rounded to the nearest whole value, and SeekBar clamps the progress to 0..max; with min
        // 10 and max 20, value 17.6 gives progress 8, so the listener gets positions 0.5 to 0.8
        // and values 15 to 18.
        int progress = Math.round(value) - mMinValue;
        // setProgress with an animate flag exists only from API 24 (N); older versions jump to the
        // new value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setProgress(progress, animate);
        } else {
            setProgress(progress);
        }
    }
}
