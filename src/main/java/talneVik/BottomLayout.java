package talneVik;

import android.support.v7.widget.CardView;
import android.view.ViewGroup;

/**
 * Gives the last card of a page room at its bottom, so the floating menu button (56dp with a
 * 16dp margin) does not cover its text when the page is scrolled to the end.
 */
public class BottomLayout {

    private static final int BOTTOM_ROOM_DP = 88;

    public BottomLayout(CardView lastCard) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lastCard.getLayoutParams();
        params.bottomMargin = (int) (BOTTOM_ROOM_DP * lastCard.getResources().getDisplayMetrics().density);
        lastCard.setLayoutParams(params);
    }
}
