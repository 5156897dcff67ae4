/*
 * Drives the key-sorting flow end to end under Robolectric. It logs in as the owner, opens the
 * main screen and reads the first two keys from the Key tab's pager adapter. It then clicks the
 * all-keys entry and the sort button, each time reading the started intent and building the next
 * activity from it. On the sort screen it moves the first row below the second through the adapter
 * callback and fires the toolbar save item. Finally it polls until both the backend key list and
 * the pager on the still-open main screen put the former second key first.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.base.TestSupport.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.vpadapter.MainKeyListVpAdapter;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.ui.key.AllKeysActivity;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.utils.itemtouchhelper.ItemTouchHelperAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All keys from the Key tab, then my keys: a dragged order is saved to the backend and the Key tab follows it. */
@RunWith(RobolectricTestRunner.class)
public class MyKeyListActivityTest {

    @Test
    public void sortIsSavedAndTheKeyTabFollows() {
        TestSupport.login(TestSupport.OWNER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        ViewPager pager = main.findViewById(R.id.vpKey);
        // The pager adapter fills asynchronously after setup. Waiting for more than two pages
        // guarantees that indices 0 and 1 exist below.
        await(() -> pager.getAdapter().getCount() > 2);
        List<DwellerKey> before = ((MainKeyListVpAdapter) pager.getAdapter()).getKeyList();
        // The device ids are captured before any navigation, so the final assertions compare
        // against the original order rather than a refreshed list.
        int first = before.get(0).getDeviceId(), second = before.get(1).getDeviceId();

        main.findViewById(R.id.llAllKeys).performClick();
        // Running queued main-looper work makes sure the click's startActivity has been recorded
        // before getNextStartedActivity reads it; without it the intent can be null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AllKeysActivity.class.getName(), next.getComponent().getClassName());
        AllKeysActivity all = Robolectric.buildActivity(AllKeysActivity.class, next).setup().get();
        all.findViewById(R.id.btnSort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(all).getNextStartedActivity();
        assertEquals(MyKeyListActivity.class.getName(), next.getComponent().getClassName());
        MyKeyListActivity mine = Robolectric.buildActivity(MyKeyListActivity.class, next).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvData);
        // The sort list loads on its own. Waiting for the same count as the Key tab means every
        // key is present before a row is moved.
        await(() -> list.getAdapter().getItemCount() == before.size());

        // what the drag helper hands the adapter when the first row is dragged below the second
        ((ItemTouchHelperAdapter) list.getAdapter()).onItemMove(0, 1);
        Toolbar toolbar = mine.findViewById(R.id.toolbar);
        // performIdentifierAction runs the save item's handler as if it were selected, so the
        // toolbar never has to be laid out or opened.
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // Both conditions must hold together: the key-list call, read with blockingFirst, proves
        // the order reached the server, and the pager list proves the main screen refreshed. For
        // keys A,B moved from 0 to 1, both must start with B.
        await(() -> ApiBase.getInstance().getKeyApi().keyList("").blockingFirst().getData().get(0).getDeviceId() == second
                && ((MainKeyListVpAdapter) pager.getAdapter()).getKeyList().get(0).getDeviceId() == second);
        // Checking that the old first key is now second shows the keys were swapped rather than
        // one being dropped.
        assertEquals(first, ((MainKeyListVpAdapter) pager.getAdapter()).getKeyList().get(1).getDeviceId());
    }
}
