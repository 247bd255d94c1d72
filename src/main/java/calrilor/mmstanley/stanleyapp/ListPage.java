package calrilor.mmstanley.stanleyapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled list of entries, each opening a screen. Subclasses give the title strings and add
 * their entries in addEntries.
 */
public abstract class ListPage extends LanguagePage {

    LinearLayout ll_entries;

    ListPage(int titleE, int titleT) {
        super(R.layout.activity_list_pages, titleE, titleT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_entries = (LinearLayout) findViewById(R.id.ll_entries);
        addEntries();
    }

    /**
     * Adds the entries through add, in the order they are listed.
     */
    abstract void addEntries();

    /**
     * Adds an entry labelled textE or textT that opens page, passing value as the extra "value"
     * when it is not null.
     */
    void add(int textE, int textT, Class<?> page, String value) {
        final Intent intent = new Intent(this, page);
        if (value != null) {
            intent.putExtra("value", value);
        }
        TextView entry = (TextView) getLayoutInflater().inflate(R.layout.list_pages_entry, ll_entries, false);
        // The tag keeps both labels for showTexts.
        entry.setTag(new int[]{textE, textT});
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        ll_entries.addView(entry);
    }

    @Override
    void showTexts(boolean inEnglish) {
        for (int i = 0; i < ll_entries.getChildCount(); i++) {
            TextView entry = (TextView) ll_entries.getChildAt(i);
            int[] texts = (int[]) entry.getTag();
            entry.setText(inEnglish ? texts[0] : texts[1]);
        }
    }
}
