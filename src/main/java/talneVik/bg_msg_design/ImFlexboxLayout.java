/*
 * Sizes and places two children of a RelativeLayout, a TextView and a second view, so that the
 * second view sits to the right of the text when there is room and drops below it when there is
 * not. The two child ids come from styled attributes and are looked up when the view is attached
 * to a window. onMeasure lets RelativeLayout measure both children, then picks the container size
 * from the width of the text's last line. onLayout pins the text to the top-left and the second
 * view to the bottom-right inside the padding, using the sizes onMeasure saved.
 */
package talneVik.bg_msg_design;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calrilor.mmstanley.stanleyapp.R;

public class ImFlexboxLayout extends RelativeLayout
{

    private TextView viewPartMain;
    /**
     * Measured size plus margins, refreshed on each measure pass that finds both children;
     * onLayout reads the slave pair.
     */
    private int viewPartMainWidth;
    private int viewPartMainHeight;
    private RelativeLayout.LayoutParams viewPartMainLayoutParams;

    private View viewPartSlave;
    private int viewPartSlaveWidth;
    private int viewPartSlaveHeight;
    private RelativeLayout.LayoutParams viewPartSlaveLayoutParams;

    /**
     * Set only by the two-argument constructor and read on attach; null with the one-argument
     * constructor.
     */
    private TypedArray attributes;

    public ImFlexboxLayout(Context context)
    {
        super(context);
    }

    public ImFlexboxLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        attributes = context.obtainStyledAttributes(attrs, R.styleable.ImFlexboxLayout, 0, 0);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        try
        {
            // Index 0 holds the text view's id and index 1 the other view's. A missing id gives
            // -1, which finds no view, so the custom sizing is skipped. A null attributes array
            // throws here, and the catch leaves both views unset.
            int idViewPartMain = attributes.getResourceId(0, -1);

            viewPartMain = findViewById(idViewPartMain);

            int idViewPartSlave = attributes.getResourceId(1, -1);

            viewPartSlave = findViewById(idViewPartSlave);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measures the children first, so their measured sizes and the text's line layout are
        // current for the checks below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        
        int actualWidthSpace;

        int parentLayoutWidth;

        int parentLayoutHeight;

        // Without both children or a known width, the plain RelativeLayout measurement stands.
        if(viewPartMain != null && viewPartSlave != null && parentWidth > 0)
        {
            actualWidthSpace = parentWidth - getPaddingLeft() - getPaddingRight();

            viewPartMainLayoutParams = (LayoutParams) viewPartMain.getLayoutParams();

            viewPartMainWidth = viewPartMain.getMeasuredWidth() + viewPartMainLayoutParams.leftMargin + viewPartMainLayoutParams.rightMargin;

            viewPartMainHeight = viewPartMain.getMeasuredHeight() + viewPartMainLayoutParams.topMargin + viewPartMainLayoutParams.bottomMargin;


            viewPartSlaveLayoutParams = (LayoutParams) viewPartSlave.getLayoutParams();

            viewPartSlaveWidth = viewPartSlave.getMeasuredWidth() + viewPartSlaveLayoutParams.leftMargin + viewPartSlaveLayoutParams.rightMargin;

            viewPartSlaveHeight = viewPartSlave.getMeasuredHeight() + viewPartSlaveLayoutParams.topMargin + viewPartSlaveLayoutParams.bottomMargin;

            int mainLineCount = viewPartMain.getLineCount();

            float spaceBuffer;

            // getLineCount stays zero until the text has a layout, so getLayout is only read when
            // there is a last line to measure.
            if(mainLineCount > 0)
            {
                spaceBuffer = viewPartMain.getLayout().getLineWidth(mainLineCount - 1);
            }
            else
            {
                spaceBuffer = 0.0f;
            }

            parentLayoutWidth = getPaddingLeft() + getPaddingRight();

            parentLayoutHeight = getPaddingTop() + getPaddingBottom();

            if(mainLineCount > 1 && !((spaceBuffer + viewPartSlaveWidth) >= viewPartMain.getMeasuredWidth()))
            {
                parentLayoutWidth += viewPartMainWidth;

                parentLayoutHeight += viewPartMainHeight;
            }
            else if(mainLineCount > 1 && (spaceBuffer + viewPartSlaveWidth) >= actualWidthSpace)
            {
                parentLayoutWidth += viewPartMainWidth;

                parentLayoutHeight += (viewPartMainHeight + viewPartSlaveHeight);
            }
            else if(mainLineCount == 1 && (viewPartMainWidth + viewPartSlaveWidth) >= actualWidthSpace)
            {
                parentLayoutWidth += viewPartMain.getMeasuredWidth();

                parentLayoutHeight += (viewPartMainHeight + viewPartSlaveHeight);
            }
            else
            {
                parentLayoutWidth += (viewPartMainWidth + viewPartSlaveWidth);

                parentLayoutHeight += viewPartMainHeight;
            }

            // The second RelativeLayout pass re-measures the children against the chosen size as
            // exact specs.
            setMeasuredDimension(parentLayoutWidth, parentLayoutHeight);

            int widthSpec = MeasureSpec.makeMeasureSpec(parentLayoutWidth, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(parentLayoutHeight, MeasureSpec.EXACTLY);

            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // RelativeLayout places the children first; both are then moved to fixed corners,
        // overriding that placement.
        super.onLayout(changed, l, t, r, b);

        if(viewPartMain != null && viewPartSlave != null)
        {
            viewPartMain.layout(getPaddingLeft(), getPaddingTop(), viewPartMain.getWidth() + getPaddingLeft(), viewPartMain.getHeight() + getPaddingTop());

            // Bottom-right inside the padding, using the margin-inclusive size from onMeasure, so
            // in the tucked-in case it lands beside the text's last line.
            viewPartSlave.layout((r - l) - viewPartSlaveWidth - getPaddingRight(), (b - t) - getPaddingBottom() - viewPartSlaveHeight, (r - l) - getPaddingRight(), (b - t) - getPaddingBottom());
        }
    }
}
