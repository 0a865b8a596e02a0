/*
 * Shows the address for receiving a coin together with its QR image, and lets the user copy the
 * address or save the QR image to the gallery. When the view is created, sendHttp asks the server
 * for the wallet of the default coin; show then writes the address and QR image and posts the
 * balance figures over EventBus. A MessageWallet3 event, received only between onStart and onStop,
 * replaces the address and QR image directly. qrCode holds the image URL and stays empty until one
 * of these two paths fills it, and its value decides whether tapping the QR opens the enlarged
 * view.
 */
package com.prilelio.co_home.wallet.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.MessageBrand_wallet;
import com.prilelio.co_home.mainhome.utils.MessageWallet3;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.model.WalletInR;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.vnbigotc.R;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收币
 */
public class ReceiveFragment extends Fragment {
    @BindView(R.id.imgReWaQus)
    ImageView imgReWaQus;
    @BindView(com.prilelio.co_home.R.id.tvCodeLocWall)
    TextView tvCodeLocWall;
    @BindView(R.id.imgCodeWall)
    ImageView imgCodeWall;
    @BindView(R.id.btCopyWall)
    Button btCopyWall;
    private Context context;
    private Activity activity;
    /**
     * Set in onCreateView from a string resource and sent with the wallet request.
     */
    private String coin = "";
/**
 * URL of the QR image; while it is empty, tapping the QR shows a prompt instead of the popup.
 */
private String qrCode="";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        this.context = context;
    }

    /**
     * Shared by both popups; each showing builds a new window and overwrites this field, so the
     * dismiss listeners act on the most recently built one.
     */
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.prilelio.co_home.R.layout.fragment_receive, null);
        ButterKnife.bind(this, view);
        coin = (String) getResources().getText(com.prilelio.co_home.R.string.btc_e);
        sendHttp();
        return view;
    }

    @OnClick({R.id.imgReWaQus, R.id.btCopyWall, R.id.imgCodeWall})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.prilelio.co_home.R.id.imgReWaQus) {
            // The question icon opens a full-screen notice whose title is the cancel string and
            // whose body is prompt122.
            showPopupWindows((String) getResources().getText(com.prilelio.co_home.R.string.cancel), (String) getResources().getText(com.prilelio.co_home.R.string.prompt122));
        } else if (id == com.prilelio.co_home.R.id.btCopyWall) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever the address view currently shows, so before any reply it copies the
            // layout's default text.
            cm.setText("" + tvCodeLocWall.getText().toString());
            ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.replicating_success));
        } else if (id == com.prilelio.co_home.R.id.imgCodeWall) {
            if(qrCode.equals("")){
                ToastUtils.showToast(context, (String) getResources().getText(com.prilelio.co_home.R.string.prompt123));
            }else{
            showQrCodePopup();
            }
        }
    }

    /**
     * Builds a full-screen, focusable popup with a transparent background; a tap anywhere on its
     * layout closes it.
     */
    private void showPopupWindows(String title, String content) {
        View view = LayoutInflater.from(context).inflate(com.prilelio.co_home.R.layout.item_popup, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView tv_pop = (TextView) view.findViewById(com.prilelio.co_home.R.id.tv_pop);
        tv_pop.setText(title);
        TextView tv_pop_content = (TextView) view.findViewById(com.prilelio.co_home.R.id.tv_pop_content);
        tv_pop_content.setText(content);

        View rootview = LayoutInflater.from(context).inflate(com.prilelio.co_home.R.layout.fragment_send, null);
        popupWindow.showAtLocation(rootview, Gravity.TOP, 0, 0);
    }

    private void sendHttp() {
        String member_id = UserInfoBean.getUserInfo(context).member_id;
        LogUtils.e("ReceiveFragment", member_id + "````" + coin);
        WalletInR walletInR = new WalletInR(coin, member_id);
        CoinMartHttp.sendRequest(walletInR, Url_co.indexL, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that comes after the user has left the screen is dropped.
                if (getActivity() == null) return;
                LogUtils.e("response", response);
                // HttpJsonBean parses the reply into a WalletInforBean; if the bean comes back
                // null, the generic prompt87 message is shown.
                HttpJsonBean<WalletInforBean> jsonBean = new HttpJsonBean<>(response, WalletInforBean.class);
                if (jsonBean != null) {
                    WalletInforBean walletInforBean = jsonBean.getBean();
                    if (walletInforBean == null) {
                        ToastUtils.showToast(context, (String) getActivity().getResources().getText(com.prilelio.co_home.R.string.prompt87));
                    } else {
                        if (walletInforBean.getCode() == 200) {
                            show(walletInforBean);
                        } else {
                            // The stored isfer flag picks which server message to show: "2" shows
                            // the second entry, and any other value, including a missing key read
                            // as "null", shows the first.
                            SharedPreferences sp = getActivity().getSharedPreferences("CoinMart", Context.MODE_PRIVATE);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：文件的打开模式）

                            sp.edit();
                            if (sp.getString("isfer", "null").equals("2")) {
                                ToastUtils.showToast(context, walletInforBean.getMsg().get(1));
                            } else {
                                ToastUtils.showToast(context, walletInforBean.getMsg().get(0));
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(context, (String) getActivity().getResources().getText(com.prilelio.co_home.R.string.prompt87));
                }
            }
        });
    }

    /**
     * Runs on the UI thread because it touches views. It stores the QR URL first so a later tap
     * can open the enlarged code, then posts getTotal, getCoin and getCoind as strings in that
     * order.
     */
    private void show(final WalletInforBean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                qrCode=bean.getData().getQrcode();
                tvCodeLocWall.setText(bean.getData().getCoinaddress());
                // ARGB_4444 uses half the memory per pixel of ARGB_8888, at the cost of colour
                // depth.
                Picasso.with(context).load(bean.getData().getQrcode()).config(Bitmap.Config.ARGB_4444).into(imgCodeWall);
                EventBus.getDefault().post(new MessageBrand_wallet("" + bean.getData().getTotal(), "" + bean.getData().getCoin(), "" + bean.getData().getCoind()));
            }
        });
    }

    /**
     * Lets another screen swap in a different address: getMsg supplies the address text and
     * getmMsg1 the QR URL.
     */
    @Subscribe
    public void onMessageEvent(MessageWallet3 msg) {
        qrCode = msg.getmMsg1();
        tvCodeLocWall.setText( msg.getMsg());
        Picasso.with(context).load(qrCode).config(Bitmap.Config.ARGB_4444).into(imgCodeWall);
    }

    /**
     * Shows the QR code large, with the bundled qrcode image shown while it loads and if loading
     * fails. A long press saves the shown image under Camera/VOTC on external storage and then
     * adds it to the gallery.
     */
    private void showQrCodePopup() {
        View view = LayoutInflater.from(context).inflate(com.prilelio.co_home.R.layout.qrcode_wallet, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //窗口外部点击后消失
        popupWindow.setOutsideTouchable(true);
        final ImageView imgQrCode = (ImageView) view.findViewById(com.prilelio.co_home.R.id.imgQrCode);
        Picasso.with(context).load(qrCode).config(Bitmap.Config.ARGB_4444).error(com.prilelio.co_home.R.mipmap.qrcode).placeholder(com.prilelio.co_home.R.mipmap.qrcode).into(imgQrCode);
        imgQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myPermission();
                // The file name is the clock time in milliseconds, so each save makes a new file;
                // for example, 1500000000000 gives Camera/VOTC/1500000000000.jpg.
                long time = System.currentTimeMillis();
                String path = getSDPath() + "/Camera/VOTC/" + time + ".jpg";
                ReceiveFragment.saveBitmap(imgQrCode, path);
                insertImageAlbum(path);
                return true;
            }
        });


        View rootview = LayoutInflater.from(context).inflate(com.prilelio.co_home.R.layout.fragment_receive, null);
        popupWindow.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);

        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Subscribed only while started, so MessageWallet3 events sent while the fragment is stopped
     * are missed.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the external storage root as a path string when that storage is mounted.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }


    /**
     * Writes the image view's current bitmap as a quality-100 JPEG to path, creating any missing
     * parent folders and the file first. Nothing is written when the view has no drawable or when
     * path names a directory. The drawable must be a BitmapDrawable for the cast to succeed, and
     * IO errors are printed, not rethrown.
     */
    public static void saveBitmap(ImageView view, String path) {
        //获取到所截屏的imageview的图片对象
        Drawable drawable = view.getDrawable();
        if (drawable != null) {

            // 取得sdcard文件路径
            File file = new File(path);
            if (!file.isDirectory()) {
                // 目标目录可能还不存在
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Opening the stream truncates any file already at this path.
                    FileOutputStream outStream = new FileOutputStream(file);
                    //Drawable转换成Bitmap
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Adds the saved file to the system image store, named after the last path segment; for
     * example, …/VOTC/1500000000000.jpg gives 1500000000000.jpg. On any exception or out-of-memory
     * error the error is printed and the success toast is skipped.
     */
    public void insertImageAlbum(String picPath) {
        try {
            String[] picPaths = picPath.split("/");
            String fileName = picPaths[picPaths.length - 1];
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), picPath, fileName, null);
            ToastUtils.showToast(getActivity(), (String) getResources().getText(com.prilelio.co_home.R.string.prompt164));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Request code sent with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Checks only write access and, if it is missing, asks for both read and write through the
     * host activity.
     */
    public void myPermission() {
        int permission = ActivityCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
