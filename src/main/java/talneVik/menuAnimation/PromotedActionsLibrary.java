package talneVik.menuAnimation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Floating menu: a main button at the bottom right of a RelativeLayout that opens and closes a
 * column of item buttons above it. Each item carries the id it was added with and hands itself
 * to the listener when tapped.
 */
public class PromotedActionsLibrary {

    private static final int BUTTON_SIZE_DP = 56;
    private static final int MARGIN_DP = 16;

    private final PromoteMenuItemClickListener listener;
    private final List<View> items = new ArrayList<>();
    private Context context;
    private RelativeLayout container;
    private ImageView mainItem;
    private boolean menuOpen;

    public interface PromoteMenuItemClickListener {
        void PromoteMenuItemSelectedEvent(View item);
    }

    public PromotedActionsLibrary(PromoteMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setup(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Items are stacked upwards in the order they are added, hidden until the menu opens.
     */
    public void addItem(int id, int drawable) {
        ImageView item = addButton(drawable, items.size() + 1);
        item.setId(id);
        item.setVisibility(View.GONE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.PromoteMenuItemSelectedEvent(view);
                closeMenu();
            }
        });
        items.add(item);
    }

    public void addMainItem(int drawable, int color) {
        mainItem = addButton(drawable, 0);
        mainItem.setBackgroundColor(color);
        mainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuOpen) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });
    }

    public View getMainItem() {
        return mainItem;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void closeMenu() {
        setItemsVisibility(View.GONE);
        menuOpen = false;
    }

    private void openMenu() {
        setItemsVisibility(View.VISIBLE);
        menuOpen = true;
    }

    private void setItemsVisibility(int visibility) {
        for (View item : items) {
            item.setVisibility(visibility);
        }
    }

    /**
     * Adds a square button at the bottom right, slot places above the main button (slot 0).
     */
    private ImageView addButton(int drawable, int slot) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (BUTTON_SIZE_DP * density);
        int margin = (int) (MARGIN_DP * density);
        ImageView button = new ImageView(context);
        button.setImageResource(drawable);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, margin, margin + slot * (size + margin / 2));
        container.addView(button, params);
        return button;
    }
}
