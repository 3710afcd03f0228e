package com.evdevex.rotator;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The example: a rotator filling the screen with three pictures named by drawable, the caption
 * on and auto play at its default, and a listener that puts the selected page in the title.
 */
public class RotatorExampleActivity extends Activity {
    /**
     * Package-visible so RotatorExampleTest can reach the rotator.
     */
    SfRotator rotator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<SfRotatorItem> items = new ArrayList<>();
        for (String name : new String[] {"picture_red", "picture_green", "picture_blue"}) {
            SfRotatorItem item = new SfRotatorItem();
            item.setImageContent(name);
            items.add(item);
        }
        rotator = new SfRotator(this);
        rotator.setDataSource(items);
        rotator.setTextVisible(true);
        rotator.setSelectionChangedListener(new SfRotator.SelectionChangedListener() {
            @Override
            public void SelectionChanged(Object sender, Object value) {
                // getSelectedIndex is zero-based, so the third dot gives "Page 2".
                setTitle("Page " + ((SfRotator) sender).getSelectedIndex());
            }
        });
        setContentView(rotator);
    }
}
