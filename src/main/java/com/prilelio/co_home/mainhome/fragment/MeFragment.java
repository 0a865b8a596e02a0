/*
 * Builds the signed-in user's profile tab and sends each row tap to its own screen. It fills the
 * header from the locally stored user record, and it shows a red dot while the "isRead" preference
 * holds "1". A tap on the avatar sets up the shared ImagePicker, offers camera or album, and
 * starts the picker for a result. onActivityResult shows the chosen image and calls upDataHead,
 * which passes the first path to HttprequestCoHome.Comimit with this fragment as the
 * SetStringPresenter. setUrl then sends the new URL to the server. loadUserInfo runs on every
 * onStart and after a successful avatar change, saving the server's data locally and refreshing
 * the RongIM user cache.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hl.libs.base.BaseFragment;
import com.hl.libs.http.HttpBean;
import com.hl.libs.http.HttpInterface;
import com.hl.libs.http.HttpJsonBean;
import com.hl.libs.interfac.ChangeFragmentInter;
import com.hl.libs.util.ImageUtil;
import com.hl.libs.util.LogUtils;
import com.hl.libs.util.SPUtils;
import com.hl.libs.util.ToastUtils;
import com.hl.libs.view.MeUserInforHeadDialog;
import com.hl.libs.view.RoundedImageView;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.interfac.SetStringPresenter;
import com.prilelio.co_home.mainhome.fragment.bean.Member_idBean;
import com.prilelio.co_home.mainhome.utils.NewsMessage;
import com.prilelio.co_home.me.activity.InviteDetailActivity;
import com.prilelio.co_home.me.activity.MyBuyActivity;
import com.prilelio.co_home.me.activity.MySellActivity;
import com.prilelio.co_home.me.activity.PaymentMethodActivity;
import com.prilelio.co_home.me.activity.SystemNewsActivity;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.me.feedback.FeedBackActivity;
import com.prilelio.co_home.me.login.LoginCoActivity;
import com.prilelio.co_home.me.myadvertise.activity.MyAdvertise;
import com.prilelio.co_home.me.our.AboutOurActivity;
import com.prilelio.co_home.me.our.CallSenterActivity;
import com.prilelio.co_home.me.setting.SettingsMyActivity;
import com.prilelio.co_home.model.UserInfoBean;
import com.prilelio.co_home.precenter.HttprequestCoHome;
import com.prilelio.co_home.publish.view.PicassoImageLoader;
import com.prilelio.co_home.url_co.Url_co;
import com.prilelio.co_home.utils.Atteribute;
import com.prilelio.co_home.utils.BitmapUtils;
import com.prilelio.co_home.utils.CloseActivityClass;
import com.prilelio.vnbigotc.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/*个人*/
public class MeFragment extends BaseFragment implements SetStringPresenter {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.RimPerIcon)
    RoundedImageView roundedImageView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.red_dot_me1)
    ImageView red_dot_me1;

    @BindView(R.id.tvPerName)
    TextView tvPerName;
    @BindView(R.id.tvPerInformation)
    TextView tvPerInformation;

    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.rlMyAboutOur)
    RelativeLayout rlMyAboutOur;
    @BindView(R.id.rlMyAdvertise)
    RelativeLayout rlMyAdvertise;
    @BindView(R.id.rlMyBuy)
    RelativeLayout rlMyBuy;
    @BindView(R.id.rlMyCustomer)
    RelativeLayout rlMyCustomer;
    @BindView(R.id.rlMyExit)
    RelativeLayout rlMyExit;
    @BindView(R.id.rlMyFeedBack)
    RelativeLayout rlMyFeedBack;
    @BindView(R.id.rlMySell)
    RelativeLayout rlMySell;
    @BindView(R.id.rlNews)
    RelativeLayout rlNews;


    /**
     * Checked in onActivityResult only together with ImagePicker.RESULT_CODE_BACK, where the
     * images come from EXTRA_IMAGE_ITEMS.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Set in onAttach(Context) and used for intents, preferences, dialogs and reads of the stored
     * user record.
     */
    private Context context;
    private View mainView;
    private Activity activity;
    private ChangeFragmentInter changeFragment;
    private HttprequestCoHome httprequestCoHome;
    /**
     * Used for both the camera and the album launch, so onActivityResult treats the two sources
     * the same way.
     */
    public static final int REQUEST_CODE_SELECT = 100;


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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_me, null);
        // Binding has to happen before init, because init writes to the bound views straight away.
        ButterKnife.bind(this, mainView);
        init();
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from another screen refreshes the stored record
        // and the chat cache. The header texts are filled from that record in init.
        loadUserInfo();
    }

    public void setChangeFragmentInter(ChangeFragmentInter inter) {
        this.changeFragment = inter;
    }

    @Override
    public void showFragment() {
    }

    /**
     * Reads the "isRead" flag: "1" shows the red dot, "2" hides it, and any other value leaves the
     * dot as the layout sets it. An exception while reading is caught and printed, so init goes on
     * to set up the header either way.
     */
    private void init() {


        try {
            LogUtils.e("isRead", SPUtils.Read(context, "isRead", "isRead"));
            if (SPUtils.Read(context, "isRead", "isRead").equals("1")) {
                red_dot_me1.setVisibility(View.VISIBLE);
            } else if (SPUtils.Read(context, "isRead", "isRead").equals("2")) {
                red_dot_me1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request helper is created here, so setUrl and upDataHead depend on the view having
        // been created first.
        httprequestCoHome = new HttprequestCoHome(getActivity());

        imgBack.setVisibility(View.GONE);
        tvTitle.setText(getResources().getText(R.string.my));
        tvRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        LogUtils.e("favicon", UserInfoBean.getUserInfo(getActivity()).favicon);
        // The network avatar is loaded only when favicon is neither null nor empty; otherwise the
        // image from the layout stays.
        if (UserInfoBean.getUserInfo(getActivity()).favicon != null && !UserInfoBean.getUserInfo(getActivity()).favicon.equals(""))
            ImageUtil.loadNet(R.mipmap.my_img_s, roundedImageView, UserInfoBean.getUserInfo(getActivity()).favicon, getActivity());

        tvPerName.setText(UserInfoBean.getUserInfo(context).nickname);
        // Joins the two stats into one line; for example, 12 transactions and a rate of 98 give
        // the transaction label, then "12|", then the praise label, then "98%".
        tvPerInformation.setText(getResources().getText(R.string.transaction) + UserInfoBean.getUserInfo(context).transaction_count + "|" + getResources().getText(R.string.praise) + UserInfoBean.getUserInfo(context).favorable_rate + "%");
    }


    /**
     * Every id listed here is routed to this one method. rlPaymentMethod has no bound field but is
     * still wired for clicks through this annotation.
     */
    @OnClick({R.id.rlMyBuy, R.id.rlMySell, R.id.rlMyExit
            , R.id.imgRight, R.id.rlMyFeedBack, R.id.rlMyAdvertise, R.id.RimPerIcon,
            R.id.rlMyAboutOur, R.id.rlMyCustomer, R.id.rlNews, R.id.rlInvite, R.id.rlPaymentMethod})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rlMyBuy:
                startActivity(new Intent(context, MyBuyActivity.class));
                break;
            case R.id.rlMySell:
                startActivity(new Intent(context, MySellActivity.class));
                break;
            case R.id.rlMyExit://退出
                showAlertDialog();
                break;
            case R.id.imgRight://设置
                startActivity(new Intent(context, SettingsMyActivity.class));
                break;
            case R.id.rlMyFeedBack://我的反馈
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.rlMyAdvertise://我的广告
                startActivity(new Intent(context, MyAdvertise.class));
                break;
            // initImagePicker must run before selectImage so the picker singleton already has its
            // loader and crop settings when the grid opens.
            case R.id.RimPerIcon://头像
                initImagePicker();
                selectImage();
                break;
            case R.id.rlMyAboutOur://关于我们
                startActivity(new Intent(context, AboutOurActivity.class));
                break;
            case R.id.rlMyCustomer://客服中心
                startActivity(new Intent(context, CallSenterActivity.class));
                break;
            // Opening messages hides the dot now and stores "2", so init keeps it hidden later. It
            // also posts NewsMessage("2") on the default EventBus for any other subscriber.
            case R.id.rlNews://消息通知
                startActivity(new Intent(context, SystemNewsActivity.class));
                red_dot_me1.setVisibility(View.GONE);
                SPUtils.Writ(context, "isRead", "isRead", "2");
                EventBus.getDefault().post(new NewsMessage("2"));
                break;
            case R.id.rlInvite://邀请好友
                startActivity(new Intent(context, InviteDetailActivity.class));
                break;
            case R.id.rlPaymentMethod:
                startActivity(new Intent(context, PaymentMethodActivity.class));
                break;
        }
    }

    private SharedPreferences shared;
    /**
     * Path returned by BitmapUtils.prepareFile for the first picked image; it is the file shown in
     * the avatar view.
     */
    private String userHeadImage;


    /**
     * 退出提示
     */
    private void showAlertDialog() {
        // Confirming logs out; cancelling does nothing. Because the dialog is cancelable, Back or
        // a tap outside also just closes it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(getResources().getText(R.string.reminder));
        dialog.setMessage(getResources().getText(R.string.prompt78));
        dialog.setCancelable(true);
        dialog.setPositiveButton((String) getResources().getText(R.string.determine),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs the teardown in order: exitClient, then clearing the stored user,
                        // then resetting the ISLOGIN flag and the two "IsCheck" flags, and finally
                        // opening the login screen.
                        CloseActivityClass.exitClient(context);
                        UserInfoBean.clear(getActivity());
                        SPUtils.WritBoolean(context, Atteribute.ISLOGIN, Atteribute.ISLOGIN, false);
                        // commit writes both flags synchronously, before the login activity
                        // starts.
                        context.getSharedPreferences("IsCheck", Context.MODE_PRIVATE).edit().putBoolean("isCheck", false).putBoolean("AUTO_ISCHECK", false).commit();
                        startActivity(new Intent(context, LoginCoActivity.class));

                    }
                });
        dialog.setNegativeButton((String) getResources().getText(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog.show();
    }


    /**
     * 拍照获取图片
     */

    private ArrayList<ImageItem> images = null;

    /**
     * Offers two rows, camera at position 0 and album at position 1, and starts ImageGridActivity
     * for a result with REQUEST_CODE_SELECT. Each branch resets the select limit to 1 on the
     * shared picker.
     */
    private void selectImage() {

        List<String> names = new ArrayList<>();
        names.add((String) getResources().getText(R.string.photograph_img));

        names.add((String) getResources().getText(R.string.album));

        showDialog(new MeUserInforHeadDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0: // 直接调起相机
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        // EXTRAS_TAKE_PICKERS asks the grid activity to open the camera directly
                        // instead of showing the album.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                        // Hands the previous selection back to the grid. On the first pick the
                        // images field is still null.
                        intent1.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    /**
     * 提示显示
     */

    private MeUserInforHeadDialog showDialog(MeUserInforHeadDialog.SelectDialogListener listener, List<String> names) {

        // The dialog is shown only while the host activity is not finishing, but it is returned in
        // either case.
        MeUserInforHeadDialog dialog = new MeUserInforHeadDialog(getActivity(), R.style.dialog, listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    //头像相关
    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings stay in effect until
        // something else changes them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only result code RESULT_CODE_ITEMS paired with REQUEST_CODE_SELECT, or RESULT_CODE_BACK
        // paired with REQUEST_CODE_PREVIEW, is handled. Any other combination, or a null intent,
        // leaves the avatar unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first item is used, which matches the select limit of 1. An empty or
                // null list returns without touching the avatar.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null || images.size() <= 0) {
                    return;
                }
                BitmapUtils bitmapUtils = new BitmapUtils();
                // prepareFile is given the picked path, and the path it returns is what the view
                // shows.
                userHeadImage = bitmapUtils.prepareFile(images.get(0).path);
                try {
                    bitmapUtils = new BitmapUtils();
                    // The size is only logged. An IOException here is printed and the avatar is
                    // still displayed.
                    Log.e("BitmapUtils", "" + bitmapUtils.getImageSize(userHeadImage));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The new image is shown locally right away, before the upload below has finished.
                Uri uri = Uri.fromFile(new File(userHeadImage));
                roundedImageView.setImageURI(uri);
                upDataHead();

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview path reads EXTRA_IMAGE_ITEMS instead of EXTRA_RESULT_ITEMS and skips
                // the size logging; otherwise it matches the select branch.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images == null || images.size() <= 0) {
                    return;
                }
                BitmapUtils bitmapUtils = new BitmapUtils();
                userHeadImage = bitmapUtils.prepareFile(images.get(0).path);
                Uri uri = Uri.fromFile(new File(userHeadImage));
                roundedImageView.setImageURI(uri);

                upDataHead();
            }
        }
    }

    /*头像修改*/
    public void upDataHead() {
        // Gathers the paths of all picked items but uploads only the first. The uploaded path is
        // the one as picked, not the prepared file in userHeadImage.
        ArrayList<String> imageUrls = new ArrayList<>();
        for (ImageItem imageItem : images) {
            imageUrls.add(imageItem.path);
        }
        // Passes this fragment as the SetStringPresenter, so the upload's URL comes back through
        // setUrl.
        httprequestCoHome.Comimit(getActivity(), imageUrls.get(0), this);
    }

    /**
     * Called back with the URL of the uploaded image; replies that come after the fragment has left
     * its activity are dropped. The progress dialog is dismissed on both the error and the response
     * path of each request below.
     */
    @Override
    public void setUrl(String url) {
        if (getActivity() == null) return;
        // Shows the progress dialog once, before the two requests below start.
        myProgressDialog.setMessage(getResources().getText(R.string.revising));
        myProgressDialog.show();
        // The same bean, holding the member id and the new URL, goes to both requests.
        final Member_idBean member_idBean = new Member_idBean(UserInfoBean.getUserInfo(getActivity()).member_id, url);
        CoinMartHttp.sendRequest(member_idBean, Url_co.updata_headL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (getActivity() == null) return;
                myProgressDialog.dismiss();
                Gson gson = new Gson();
                // The reply is parsed as Login, and its msg list carries one text per language.
                Login bean = gson.fromJson(response, Login.class);
                SharedPreferences sp = getActivity().getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                sp.edit();
                // An "isfer" value of "2" picks message index 1. Any other value, including the
                // "null" default when the key is unset, picks index 0.
                String isFer = sp.getString("isfer", "null");

                if (bean.getCode() == 200) {

                    if (isFer.equals("2")) {
                        ToastUtils.showToast(getActivity(), bean.getMsg().get(1));
                    } else {
                        ToastUtils.showToast(getActivity(), bean.getMsg().get(0));
                    }
                    // Only a code of 200 reloads the user info. Any other code just shows the
                    // chosen message.
                    loadUserInfo();
                } else {
                    if (isFer.equals("2")) {
                        ToastUtils.showToast(getActivity(), bean.getMsg().get(1));
                    } else {
                        ToastUtils.showToast(getActivity(), bean.getMsg().get(0));
                    }
                }
            }
        });
        // This second request runs independently of the first, so a successful change can show two
        // toasts and trigger two reloads.
        httprequestCoHome.upDataHead(member_idBean, new HttpInterface() {
            @Override
            public void ok(String result, HttpBean bean) {
                if (getActivity() == null) return;
                SharedPreferences sp = getActivity().getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                sp.edit();
                String isFer = sp.getString("isfer", "null");
                // Uses the same language choice as above: "2" selects msg index 1, anything else
                // selects index 0.
                if (isFer.equals("2")) {
                    ToastUtils.showToast(getActivity(), bean.msg.get(1));
                } else {
                    ToastUtils.showToast(getActivity(), bean.msg.get(0));
                }
                loadUserInfo();
                myProgressDialog.dismiss();
            }

            @Override
            public void error(int code, String msg) {
                if (getActivity() == null) return;
                ToastUtils.showToast(getActivity(), msg);
                myProgressDialog.dismiss();
            }
        });
    }

    /*加载用户信息*/
    public void loadUserInfo() {

        // Only the member id is needed to fetch the profile, so the URL slot is null.
        Member_idBean member_idBean = new Member_idBean(UserInfoBean.getUserInfo(getActivity()).member_id, null);

        CoinMartHttp.sendRequest(member_idBean, Url_co.load_userinfoL, new StringCallback() {
            // A failed load is ignored, and the stored record stays as it was.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                HttpJsonBean<HttpBean> bean = new HttpJsonBean<>(response, HttpBean.class);
                if (bean != null) {
                    // Saves the server's data first, then reads it back through getUserInfo to
                    // build the chat profile.
                    UserInfoBean.savaUserInfo(getActivity(), bean.getBean().data);
                    // A null favicon gives a null Uri, so RongIM gets no avatar rather than an
                    // unparseable one.
                    Uri uri = UserInfoBean.getUserInfo(context).favicon == null ? null : Uri.parse(UserInfoBean.getUserInfo(context).favicon);
                    UserInfo userInfo = new UserInfo(UserInfoBean.getUserInfo(context).member_id, UserInfoBean.getUserInfo(context).nickname, uri);
                    // Refreshing the RongIM cache makes chat screens show the current nickname and
                    // avatar.
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }
        });
    }


}
