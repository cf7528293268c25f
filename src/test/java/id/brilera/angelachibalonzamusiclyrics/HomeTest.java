package id.brilera.angelachibalonzamusiclyrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.brilera.angelachibalonzamusiclyrics.main.MainActivity;
import id.brilera.angelachibalonzamusiclyrics.utility.VerticalItemDecoration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHomeMenu() {
        MainActivity home = Screens.home();

        assertEquals(home.getString(R.string.app_name), home.getSupportActionBar().getTitle());
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertTrue(list.getItemDecorationAt(0) instanceof VerticalItemDecoration);
        String[] labels = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString();
            System.out.println("Home row " + i + ": " + labels[i]);
        }
        assertArrayEquals(new String[]{"Musics", "Lyrics", "Biography", "Facebook", "Twitter", "Tumblr", "More Apps"}, labels);
        FrameLayout banner = home.findViewById(R.id.container_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }
}
