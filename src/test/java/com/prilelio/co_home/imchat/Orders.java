/*
 * Helpers the order tests share. order inserts an advert of the seller's and an order on it
 * straight into Store. ordersTab, tab and rows log a member in and wait for the Orders tab's list.
 * open clicks the list's first row and launches the conversation screen it asks for. pickImage
 * walks through the image picker and waits for the upload to finish. open expects exactly one
 * order to be listed for the member, so tests call order once before it.
 */
package com.prilelio.co_home.imchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.prilelio.co_home.AppTest;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.api.Store;

/** Steps the order tests share: an order between two members, and what a user does on the screens. */
public final class Orders {

    /** An advert of the seller's and an order of 0.5 BTC for 3000 CNY on it, in the given state (payment_id); codes as the app sends them. */
    public static Store.Rec order(Store.Member buyer, Store.Member seller, int state) {
        Store.Rec ad = new Store.Rec();
        ad.put("type", "2");
        ad.put("coin_type", "1");
        ad.put("currency_code", "CNY");
        ad.put("price", "6000");
        ad.put("payment", "3");
        ad.put("member_id", seller.id);
        ad.put("shelves", "1");
        Store.Rec o = new Store.Rec();
        o.put("product_id", Store.insert("adverts", ad).s("id"));
        o.put("buyer_id", buyer.id);
        o.put("seller_id", seller.id);
        // nanoTime keeps order numbers distinct when a test creates several orders.
        o.put("order_num", "O" + System.nanoTime());
        o.put("coin_type", "1");
        o.put("coin_num", "0.5");
        // 0.5 coins at the advert's price of 6000 come to 3000.
        o.put("price", "3000");
        o.put("product_price", "6000");
        o.put("currency_code", "CNY");
        // Stored as an Integer, which is why the tests compare state with int literals.
        o.put("payment_id", state);
        o.put("create_time", "2024-01-01 12:00:00");
        o.put("message", "");
        return Store.insert("orders", o);
    }

    /** Logs in on the login screen and opens the Orders tab of the main window it starts. */
    public static HomeActivity ordersTab(Store.Member m) throws Exception {
        HomeActivity home = AppTest.launch(AppTest.logIn(m));
        AppTest.click(home, R.id.tabOrders);
        return home;
    }

    /** The Orders tab's view (the market tab has views with the same ids). */
    public static View tab(HomeActivity home) {
        // Looked up by fragment tag because the market tab has views with the same ids, and a
        // search on the whole activity could return the market's list.
        return home.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    /** Waits until the Orders tab lists n rows and returns its list. */
    public static RecyclerView rows(HomeActivity home, int n) throws Exception {
        RecyclerView list = tab(home).findViewById(R.id.recyclerViewCo1);
        // Also waiting for a child means the list has been laid out, so getChildAt(0) is not null.
        AppTest.waitFor(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0);
        return list;
    }

    /** The member opens the first order of the Orders tab (the conversation screen the IM kit opens) and waits for its details. */
    public static BuyOrderActivity open(Store.Member m) throws Exception {
        HomeActivity home = ordersTab(m);
        AppTest.click(rows(home, 1).getChildAt(0));
        Intent conversation = AppTest.waitForStarted(home);
        // The row starts an implicit intent, the IM kit's conversation uri; resolving it fills in
        // the component that AppTest.launch needs.
        conversation.setComponent(conversation.resolveActivity(home.getPackageManager()));
        BuyOrderActivity order = AppTest.launch(conversation);
        // An empty order number means the order details have not arrived yet.
        AppTest.waitFor(() -> ((TextView) order.findViewById(R.id.tvOrderNum)).length() > 0);
        return order;
    }

    /** Picks a picture on the image picker the screen opens from its add button, and waits for its upload. */
    public static void pickImage(Activity screen, int addButton) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Writes one picture file into the public Pictures folder for the picker's grid to show.
        Files.write(new File(pictures, "proof.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        AppTest.click(screen, addButton);
        Dialog choices = ShadowDialog.getLatestDialog();
        ((ListView) ((ViewGroup) choices.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        Intent picker = AppTest.waitForStarted(screen);
        ImageGridActivity grid = AppTest.launch(picker);
        grid.getListView().performItemClick(null, 0, 0);
        // Clicking the first picture must finish the grid with the items result, which is then
        // delivered to the screen by hand.
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultCode());
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultIntent());
        // Read right after the result is delivered, so it is the upload's progress dialog; the
        // wait ends when that dialog closes.
        Dialog upload = ShadowDialog.getLatestDialog();
        AppTest.waitFor(() -> !upload.isShowing());
    }
}
